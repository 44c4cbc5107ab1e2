// Stand-in for the Weex SDK, the host that runs pages: a callback into the page.
package com.taobao.weex.bridge;

public interface JSCallback {
    void invoke(Object data);

    void invokeAndKeepAlive(Object data);
}
