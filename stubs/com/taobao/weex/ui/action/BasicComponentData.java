// Stand-in for the Weex SDK, the host that runs pages: what a page's element gives its component.
package com.taobao.weex.ui.action;

import com.taobao.weex.dom.WXAttr;

public class BasicComponentData {
    private final WXAttr attrs;

    public BasicComponentData(WXAttr attrs) {
        this.attrs = attrs;
    }

    public WXAttr getAttrs() {
        return attrs;
    }
}
