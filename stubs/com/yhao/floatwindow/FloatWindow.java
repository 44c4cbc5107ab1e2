// Small replacement for the floating-window library, written from its callers: one draggable view over the activity
// that built it. Only in-app windows are made, so no overlay permission is ever asked for.
package com.yhao.floatwindow;

import android.animation.TimeInterpolator;
import android.app.Activity;
import android.content.Context;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.FrameLayout;

public class FloatWindow {
    private static FloatWindow last;

    private final Activity activity;
    private View view;
    private int width, height, x, y, moveType;
    private long duration;
    private TimeInterpolator interpolator;
    private ViewStateListener listener;
    private float downX, downY, startX, startY;
    private boolean moved;

    private FloatWindow(Activity activity) {
        this.activity = activity;
    }

    /**
     * The context must be an Activity here, as the cast shows; the library takes any context.
     */
    public static FloatWindow with(Context context) {
        return new FloatWindow((Activity) context);
    }

    /** The window built last, or null when there is none. */
    public static FloatWindow get() {
        return last;
    }

    public static void destroy() {
        if (last != null) {
            if (last.view.getParent() != null) {
                ((ViewGroup) last.view.getParent()).removeView(last.view);
            }
            last.listener.onDismiss();
            last = null;
        }
    }

    public FloatWindow setView(View view) {
        this.view = view;
        return this;
    }

    public FloatWindow setWidth(int width) {
        this.width = width;
        return this;
    }

    public FloatWindow setHeight(int height) {
        this.height = height;
        return this;
    }

    public FloatWindow setX(int x) {
        this.x = x;
        return this;
    }

    public FloatWindow setY(int y) {
        this.y = y;
        return this;
    }

    /** 3 slides the window, on release, to the nearer side edge. */
    public FloatWindow setMoveType(int moveType) {
        this.moveType = moveType;
        return this;
    }

    public FloatWindow setMoveStyle(long duration, TimeInterpolator interpolator) {
        this.duration = duration;
        this.interpolator = interpolator;
        return this;
    }

    /** Windows stay over their activity here; showing them on the desktop is not replaced. */
    public FloatWindow setDesktopShow(boolean show) {
        return this;
    }

    /** No permission is asked for an in-app window, so the listener is never called. */
    public FloatWindow setPermissionListener(PermissionListener listener) {
        return this;
    }

    public FloatWindow setViewStateListener(ViewStateListener listener) {
        this.listener = listener;
        return this;
    }

    public void build() {
        int touchSlop = ViewConfiguration.get(activity).getScaledTouchSlop();
        view.setOnTouchListener((v, event) -> {
            float dx = event.getRawX() - downX, dy = event.getRawY() - downY;
            if (event.getActionMasked() == MotionEvent.ACTION_DOWN) {
                downX = event.getRawX();
                downY = event.getRawY();
                startX = v.getX();
                startY = v.getY();
                moved = false;
            } else if (event.getActionMasked() == MotionEvent.ACTION_MOVE && (moved || Math.hypot(dx, dy) > touchSlop)) {
                // A drag is no click: unpressed, the view lets the release pass.
                moved = true;
                v.setPressed(false);
                v.setX(startX + dx);
                v.setY(startY + dy);
                listener.onPositionUpdate((int) v.getX(), (int) v.getY());
            } else if (event.getActionMasked() == MotionEvent.ACTION_UP && moved && moveType == 3) {
                int parentWidth = ((View) v.getParent()).getWidth();
                v.animate().x(v.getX() + v.getWidth() / 2f < parentWidth / 2f ? 0 : parentWidth - v.getWidth())
                        .setDuration(duration).setInterpolator(interpolator)
                        .withStartAction(listener::onMoveAnimStart)
                        .setUpdateListener(a -> listener.onPositionUpdate((int) v.getX(), (int) v.getY()))
                        .withEndAction(listener::onMoveAnimEnd);
            }
            return false;
        });
        // A second build simply replaces the last window here, while the library throws when
        // another window is built under the same tag.
        last = this;
    }

    public void show() {
        ((ViewGroup) activity.getWindow().getDecorView()).addView(view, new FrameLayout.LayoutParams(width, height));
        view.setX(x);
        view.setY(y);
        listener.onShow();
    }

    public View getView() {
        return view;
    }
}
