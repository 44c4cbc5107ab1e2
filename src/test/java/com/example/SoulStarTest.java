/*
 * Builds a soulStar element through Host with the three-item LIST and checks what its sphere of
 * planets shows and what the page is told. Planets are found through R.id.soulPlanetView, and taps
 * and drags go to that sphere. The onTap and PanGesture lines they cause are read back from
 * host.page. Whether an image load started is judged by the request tag Glide leaves on a view.
 */
package com.example;

import static android.view.MotionEvent.ACTION_CANCEL;
import static android.view.MotionEvent.ACTION_DOWN;
import static android.view.MotionEvent.ACTION_MOVE;
import static android.view.MotionEvent.ACTION_UP;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.alibaba.fastjson.JSONArray;
import com.example.wd_soulStar.R;
import com.example.wd_soulStar.soulStar;

import java.util.Arrays;

import me.haowen.soulplanet.view.PlanetView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w1080dp-h1920dp")
public class SoulStarTest {
    /**
     * Only item a has an icon, so only the first planet should start an image load.
     */
    private static final String LIST = "[{\"name\":\"a\",\"icon\":\"/a.png\"},{\"name\":\"b\"},{\"name\":\"c\"}]";
    private final Host host = new Host();

    private ViewGroup sphere() {
        return host.activity.findViewById(R.id.soulPlanetView);
    }

    private static Object glideRequest(View view) {
        return view.getTag(com.bumptech.glide.R.id.glide_custom_view_target_tag);
    }

    @Test
    public void rendersOnePlanetPerItemOverTheBackground() throws Exception {
        ViewGroup view = host.soulStar("list", LIST).getHostView();

        // Child 0 of the host view is the background, loaded from the default 1.png bgImage that
        // Host adds.
        assertTrue(String.valueOf(glideRequest(view.getChildAt(0))).contains(host.image("1.png")));
        assertEquals(3, sphere().getChildCount());
        for (int i = 0; i < 3; i++) {
            PlanetView planet = (PlanetView) sphere().getChildAt(i);
            assertEquals(JSONArray.parseArray(LIST).get(i), planet.getObject());
            assertTrue(planet.getWidth() >= 60 && planet.getWidth() < 180);
        }
        // Item b has no icon, yet its planet is still expected to show a drawable.
        assertNotNull(((ImageView) sphere().getChildAt(1)).getDrawable());
    }

    @Test
    public void tapOnAPlanetFiresOnTapWithItsItem() throws Exception {
        host.soulStar("list", LIST);
        View planet = sphere().getChildAt(2);
        // The centre of the layout bounds stays inside the planet even when it is scaled, since
        // scaling pivots about the centre by default.
        Host.touch(sphere(), (planet.getLeft() + planet.getRight()) / 2f, (planet.getTop() + planet.getBottom()) / 2f,
                ACTION_DOWN, ACTION_UP);

        // Only the last line is checked, as the down and up also send PanGesture lines before the
        // posted click.
        assertEquals("keepAlive {\"type\":\"onTap\",\"value\":{\"name\":\"c\"}}", host.page.get(host.page.size() - 1));
    }

    @Test
    public void dragFiresPanGestureStatesAndCancelNothing() throws Exception {
        host.soulStar("list", LIST);
        Host.touch(sphere(), 10, 10, ACTION_DOWN);
        // The move to 200, 60 is about 196 px from the down, past the touch slop; the cancel is
        // expected to add no line.
        Host.touch(sphere(), 200, 60, ACTION_MOVE, ACTION_UP, ACTION_CANCEL);

        String pan = "keepAlive {\"type\":\"PanGesture\",\"value\":\"State";
        assertEquals(Arrays.asList(pan + "Began\"}", pan + "Changed\"}", pan + "Ended\"}"), host.page);
    }

    @Test
    public void syncListRebuildsPlanetsAndGrowsTheAreaPast26Items() throws Exception {
        soulStar star = host.soulStar("list", LIST);
        star.syncList(JSONArray.parseArray("[{}" + ",{}".repeat(25) + "]"));
        Host.idle();
        // 26 items are expected to give a 1080 x 1856 sphere, while 57 below make it a 1260 x 1260
        // square.
        assertEquals(Arrays.asList(26, 1080, 1856), Arrays.asList(sphere().getChildCount(), sphere().getWidth(), sphere().getHeight()));

        star.syncList(JSONArray.parseArray("[{}" + ",{}".repeat(56) + "]"));
        Host.idle();
        assertEquals(Arrays.asList(57, 1260, 1260), Arrays.asList(sphere().getChildCount(), sphere().getWidth(), sphere().getHeight()));
    }

    @Test
    public void attributesIconsLoadUnlessShowUserIconIsFalseAndNoListShowsNoPlanets() throws Exception {
        host.soulStar("list", LIST);
        assertNotNull(glideRequest(sphere().getChildAt(0)));
        assertNull(glideRequest(sphere().getChildAt(1)));
        // This call replaces the first element in the activity, so sphere() now finds the new one.
        host.soulStar("list", LIST, "showUserIcon", "false");
        assertNull(glideRequest(sphere().getChildAt(0)));

        host.soulStar();
        assertEquals(0, sphere().getChildCount());
        host.soulStar("list", "[]");
        assertEquals(0, sphere().getChildCount());
    }
}
