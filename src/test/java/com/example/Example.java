/*
 * Runs one page end to end and prints what happens instead of asserting. A soulStar sphere of
 * three planets is tapped, dragged and refilled with 40 items, and then DragViewModule shows,
 * clicks, reskins and hides its floating window. After each step print writes the view's placement
 * and every line host.page got since the step before, then clears the list.
 */
package com.example;

import static android.view.MotionEvent.ACTION_DOWN;
import static android.view.MotionEvent.ACTION_MOVE;
import static android.view.MotionEvent.ACTION_UP;

import android.view.View;
import android.view.ViewGroup;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.example.wd_DragView.DragViewModule;
import com.example.wd_soulStar.R;
import com.example.wd_soulStar.soulStar;
import com.yhao.floatwindow.FloatWindow;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** The start: a page with a soulStar element that then calls DragViewModule, run as the Weex host would. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w1080dp-h1920dp")
public class Example {
    private final Host host = new Host();

    private void print(String screen, View view) {
        System.out.println(screen + " at " + view.getX() + ", " + view.getY() + ", " + view.getWidth() + " x " + view.getHeight());
        host.page.forEach(line -> System.out.println("  page got: " + line));
        host.page.clear();
    }

    @Test
    public void page() throws Exception {
        String list = "[{\"name\":\"Ann\",\"icon\":\"" + host.image("5.png") + "\"},{\"name\":\"Bo\"},{\"name\":\"Cy\"}]";
        soulStar star = host.soulStar("list", list, "bgImage", host.image("4.png"));
        ViewGroup sphere = host.activity.findViewById(R.id.soulPlanetView);
        print(sphere.getChildCount() + " planets", sphere);
        View planet = sphere.getChildAt(1);
        // The centre of planet 1 in the sphere's own coordinates, since the touch goes to the
        // sphere, which routes it to the child under it.
        Host.touch(sphere, planet.getX() + planet.getWidth() / 2f, planet.getY() + planet.getHeight() / 2f, ACTION_DOWN, ACTION_UP);
        print("tap on planet 1", planet);
        // The down at 100, 100 and the move to 300, 150 lie about 206 px apart, past the touch
        // slop, so the sphere takes the gesture as a drag.
        Host.touch(sphere, 100, 100, ACTION_DOWN);
        Host.touch(sphere, 300, 150, ACTION_MOVE, ACTION_UP);
        print("drag on the sphere", sphere);
        // One Di item and 39 Ed items, 40 in all.
        star.syncList(JSONArray.parseArray("[{\"name\":\"Di\"}" + ",{\"name\":\"Ed\"}".repeat(39) + "]"));
        Host.idle();
        print("syncList: " + sphere.getChildCount() + " planets", sphere);

        DragViewModule module = host.module();
        module.show(JSONObject.parseObject("{\"width\":50,\"height\":40,\"bgImage\":\"" + host.image("2.png") + "\"}"), host);
        View window = FloatWindow.get().getView();
        // Lets the window be laid out first, as its width and height read 0 until then.
        Host.idle();
        print("floating window", window);
        Host.touch(window, 10, 10, ACTION_DOWN, ACTION_UP);
        print("click on the floating window", window);
        module.icon(host.image("3.png"));
        module.hide();
        System.out.println("icon swapped, then hidden: window " + FloatWindow.get());
    }
}
