// Stand-in for the Weex SDK, the host that runs pages: one page on an activity.
package com.taobao.weex;

import android.content.Context;

import com.taobao.weex.bridge.JSCallback;

import java.util.HashMap;
import java.util.Map;

public class WXSDKInstance {
    private final Context context;
    private final Map<String, JSCallback> globalEventListeners = new HashMap<>();

    public WXSDKInstance(Context context) {
        this.context = context;
    }

    public Context getContext() {
        return context;
    }

    /** What the page's globalEvent.addEventListener(name, callback) does. */
    public void addEventListener(String eventName, JSCallback callback) {
        // A second listener for the same name replaces the first in this stub; Weex keeps a list
        // per event and calls each.
        globalEventListeners.put(eventName, callback);
    }

    public void fireGlobalEventCallback(String eventName, Map<String, Object> params) {
        JSCallback callback = globalEventListeners.get(eventName);
        if (callback != null) {
            callback.invokeAndKeepAlive(params);
        }
    }
}
