// Stand-in for the Weex SDK, the host that runs pages: an element's attributes.
package com.taobao.weex.dom;

import java.util.HashMap;

public class WXAttr extends HashMap<String, Object> {
}
