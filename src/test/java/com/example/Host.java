/*
 * Plays the host for the tests: it builds a resumed Activity with a WXSDKInstance on it and
 * registers itself as the instance's onevent listener. Every event a component fires there, and
 * every module callback, lands in page as one line. It also makes soulStar components and
 * DragViewModules as the host would, copies assets into files for image paths, and feeds touches,
 * running the main looper after each one.
 */
package com.example;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;

import com.alibaba.fastjson.JSON;
import com.example.wd_DragView.DragViewModule;
import com.example.wd_soulStar.soulStar;
import com.taobao.weex.WXSDKInstance;
import com.taobao.weex.bridge.JSCallback;
import com.taobao.weex.dom.WXAttr;
import com.taobao.weex.ui.action.BasicComponentData;

import java.io.File;
import java.io.InputStream;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;
import java.util.ArrayList;
import java.util.List;

import org.robolectric.Robolectric;

/** Does the Weex host's part for the example and the tests, and keeps what the page is told. */
class Host implements JSCallback {
    /**
     * Each callback as invoke or keepAlive followed by its data in JSON, in the order received.
     */
    final List<String> page = new ArrayList<>();
    final Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
    final WXSDKInstance instance = new WXSDKInstance(activity);

    Host() {
        instance.addEventListener("onevent", this);
    }

    @Override
    public void invoke(Object data) {
        page.add("invoke " + JSON.toJSONString(data));
    }

    @Override
    public void invokeAndKeepAlive(Object data) {
        page.add("keepAlive " + JSON.toJSONString(data));
    }

    /** Makes the element's component from its attributes (name, value, ...), with a local bgImage, and shows it. */
    soulStar soulStar(String... attributes) throws Exception {
        WXAttr attrs = new WXAttr();
        // The default background goes in first, so a bgImage pair in attributes overwrites it;
        // attributes must come as name, value pairs, as an odd count runs past the array's end.
        attrs.put("bgImage", image("1.png"));
        for (int i = 0; i < attributes.length; i += 2) {
            attrs.put(attributes[i], attributes[i + 1]);
        }
        soulStar star = new soulStar(instance, null, new BasicComponentData(attrs));
        // Setting the content replaces any earlier element, so after a later call findViewById
        // finds only the newest one.
        activity.setContentView(star.getHostView());
        idle();
        return star;
    }

    DragViewModule module() {
        DragViewModule module = new DragViewModule();
        module.mWXSDKInstance = instance;
        return module;
    }

    /** Copies an asset to a file, as a page's image. */
    String image(String asset) throws Exception {
        File file = new File(activity.getCacheDir(), asset);
        try (InputStream in = activity.getAssets().open(asset)) {
            // REPLACE_EXISTING lets the same asset be copied again within one test; without it
            // Files.copy throws once the file exists.
            Files.copy(in, file.toPath(), StandardCopyOption.REPLACE_EXISTING);
        }
        return file.getPath();
    }

    /** Touches the view at x, y with each action in turn. */
    static void touch(View view, float x, float y, int... actions) {
        for (int action : actions) {
            view.dispatchTouchEvent(MotionEvent.obtain(0, 0, action, x, y, 0));
            // A view posts its click on release, so the looper must run for the click to happen
            // before the next action.
            idle();
        }
    }

    static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }
}
