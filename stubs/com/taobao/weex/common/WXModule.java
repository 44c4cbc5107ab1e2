// Stand-in for the Weex SDK, the host that runs pages: a module that a page calls.
package com.taobao.weex.common;

import com.taobao.weex.WXSDKInstance;

public abstract class WXModule {
    /** Set by the host before the page calls the module. */
    public WXSDKInstance mWXSDKInstance;

    public void onActivityDestroy() {
    }
}
