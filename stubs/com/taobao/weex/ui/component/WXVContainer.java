// Stand-in for the Weex SDK, the host that runs pages: a component that holds others; none is made here.
package com.taobao.weex.ui.component;

/**
 * Weex's WXVContainer extends WXComponent; this one extends nothing.
 */
public abstract class WXVContainer {
}
