/*
 * Drives DragViewModule through its show, icon, hide and helper calls under Robolectric on a 1080
 * x 1920 dp screen, with Host standing in for the page and its callback. Each test shows a
 * floating window from JSON options. It then checks where FloatWindow placed the window, what
 * reached host.page and what ShadowLog caught under the module's tags. The window lives in
 * FloatWindow's static last field, so every test ends with hide to leave none behind.
 */
package com.example;

import static android.view.MotionEvent.ACTION_DOWN;
import static android.view.MotionEvent.ACTION_UP;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;

import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;
import android.widget.ImageView;

import com.alibaba.fastjson.JSONObject;
import com.example.wd_DragView.DragViewModule;
import com.yhao.floatwindow.FloatWindow;

import java.util.Arrays;
import java.util.List;
import java.util.stream.Collectors;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w1080dp-h1920dp")
public class DragViewModuleTest {
    /**
     * One click as the page sees it: Host writes keepAlive before data it gets through
     * invokeAndKeepAlive, so each click is expected to come that way.
     */
    private static final String CLICK = "keepAlive {\"event\":\"click\"}";
    private final Host host = new Host();
    private final DragViewModule module = host.module();

    /**
     * Options are extra JSON members without braces, added after a bgImage that points at the
     * cached copy of asset 2.png; the shown view is read back through FloatWindow.get().
     */
    private View show(String options) throws Exception {
        module.show(JSONObject.parseObject("{\"bgImage\":\"" + host.image("2.png") + "\"," + options + "}"), host);
        return FloatWindow.get().getView();
    }

    @After
    public void hideLeftWindow() {
        module.hide();
    }

    /**
     * X, y and the layout width and height in one list, so a test checks a whole placement with
     * one assert.
     */
    private static List<Object> place(View window) {
        return Arrays.asList(window.getX(), window.getY(), window.getLayoutParams().width, window.getLayoutParams().height);
    }

    private static List<String> logs(String tag) {
        return ShadowLog.getLogsForTag(tag).stream().map(item -> item.msg).collect(Collectors.toList());
    }

    @Test
    public void showPlacesAWindowWhoseEveryClickCallsBack() throws Exception {
        View window = show("\"width\":50,\"height\":40");

        // The expected sizes are three times the width and height given, 50 x 40 becoming 150 x
        // 120.
        assertEquals(Arrays.asList(714f, 1344f, 150, 120), place(window));
        assertSame(host.activity.getWindow().getDecorView(), window.getParent());
        assertEquals(Arrays.asList("onShow"), logs("DragViewModule"));
        // Two down and up pairs at 10, 10 never move past the touch slop, so both are expected to
        // count as clicks.
        Host.touch(window, 10, 10, ACTION_DOWN, ACTION_UP, ACTION_DOWN, ACTION_UP);
        assertEquals(Arrays.asList(CLICK, CLICK), host.page);
    }

    @Test
    public void leftAndTopPlaceTheWindowAndASecondShowReplacesTheFirst() throws Exception {
        View first = show("\"width\":50,\"height\":40");
        View second = show("\"width\":100,\"height\":10,\"left\":0.5,\"top\":0.25");

        // The first view is expected off the decor view, so after two shows only the second stays
        // attached.
        assertNull(first.getParent());
        assertEquals(Arrays.asList(240f, 480f, 300, 30), place(second));
    }

    @Test
    public void iconSwapsTheBitmapAndWithoutAWindowOnlyLogs() throws Exception {
        ImageView window = (ImageView) show("\"width\":50,\"height\":40");
        String icon = host.image("3.png");
        module.icon(icon);
        assertEquals(BitmapFactory.decodeFile(icon).getPixel(32, 32),
                ((BitmapDrawable) window.getDrawable()).getBitmap().getPixel(32, 32));

        module.hide();
        module.icon(icon);
        // With no window left, this icon call is expected only to add one log line under that tag.
        assertEquals(1, logs("icon  #######").size());
    }

    @Test
    public void hideRemovesTheWindow() throws Exception {
        View window = show("\"width\":50,\"height\":40");
        module.hide();

        assertNull(FloatWindow.get());
        assertNull(window.getParent());
        assertEquals(Arrays.asList("onShow", "onDismiss"), logs("DragViewModule"));
    }

    @Test
    public void helpersCallBackOnceOrKeepAliveAndMeasureTheScreen() {
        // The boolean picks the callback kind: true is expected to keep it alive, false to invoke
        // it once.
        DragViewModule.detailData(host, true, JSONObject.parseObject("{\"a\":1}"));
        DragViewModule.detailData(host, false, JSONObject.parseObject("{\"a\":2}"));
        module.onActivityDestroy();

        assertEquals(Arrays.asList("keepAlive {\"a\":1}", "invoke {\"a\":2}"), host.page);
        assertEquals(1080, module.getScreenWidth(host.activity));
        assertEquals(Arrays.asList("onActivityDestroy"), logs("####"));
    }
}
