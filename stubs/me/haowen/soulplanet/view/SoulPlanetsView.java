// Small replacement for the planet-sphere library, written from its callers: the adapter's planets spread over a
// sphere, smaller and fainter the farther back they are; a drag rotates it.
package me.haowen.soulplanet.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;

import me.haowen.soulplanet.adapter.PlanetAdapter;

public class SoulPlanetsView extends ViewGroup {

    public interface OnTagClickListener {
        void onItemClick(ViewGroup parent, View view, int position);

        /** Each touch's action on the sphere: down 0, up 1, move 2. */
        void onItemMotionEvent(int state);
    }

    private OnTagClickListener listener;
    private float[][] points;
    private float lastX, lastY;
    private boolean dragging;

    public SoulPlanetsView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setOnTagClickListener(OnTagClickListener listener) {
        this.listener = listener;
    }

    /** Mode 0, the only one used, leaves the sphere still between drags. */
    public void setAutoScrollMode(int mode) {
    }

    public void setAdapter(PlanetAdapter adapter) {
        removeAllViews();
        int count = adapter.getCount();
        points = new float[count][];
        for (int i = 0; i < count; i++) {
            // Evenly spread points on the unit sphere (Fibonacci lattice).
            float y = 1 - 2 * (i + 0.5f) / count;
            double r = Math.sqrt(1 - y * y), phi = i * 2.39996;
            points[i] = new float[] {(float) (Math.cos(phi) * r), y, (float) (Math.sin(phi) * r)};
            final int position = i;
            View planet = adapter.getView(getContext(), i, this);
            planet.setOnClickListener(v -> listener.onItemClick(this, v, position));
            addView(planet);
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        measureChildren(widthMeasureSpec, heightMeasureSpec);
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        float radius = Math.min(r - l, b - t) / 2f;
        for (int i = 0; i < getChildCount(); i++) {
            View planet = getChildAt(i);
            float[] p = points[i];
            int x = (int) ((r - l) / 2f + p[0] * radius * 0.8f - planet.getMeasuredWidth() / 2f);
            int y = (int) ((b - t) / 2f + p[1] * radius * 0.8f - planet.getMeasuredHeight() / 2f);
            planet.layout(x, y, x + planet.getMeasuredWidth(), y + planet.getMeasuredHeight());
            float depth = (p[2] + 2) / 3;
            planet.setScaleX(depth);
            planet.setScaleY(depth);
            planet.setAlpha(depth);
            planet.setTranslationZ(p[2]);
        }
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        listener.onItemMotionEvent(event.getActionMasked());
        return super.dispatchTouchEvent(event);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        if (event.getActionMasked() == MotionEvent.ACTION_DOWN) {
            lastX = event.getX();
            lastY = event.getY();
            dragging = false;
        } else if (event.getActionMasked() == MotionEvent.ACTION_MOVE) {
            dragging |= Math.hypot(event.getX() - lastX, event.getY() - lastY) > ViewConfiguration.get(getContext()).getScaledTouchSlop();
        }
        return dragging;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (event.getActionMasked() == MotionEvent.ACTION_MOVE) {
            rotate((event.getX() - lastX) / getWidth() * 3, (event.getY() - lastY) / getHeight() * 3);
            lastX = event.getX();
            lastY = event.getY();
        }
        return true;
    }

    /** Turns the sphere about its vertical axis by a and its horizontal one by b. */
    private void rotate(double a, double b) {
        for (float[] p : points) {
            double x = p[0] * Math.cos(a) + p[2] * Math.sin(a), z = p[2] * Math.cos(a) - p[0] * Math.sin(a);
            p[0] = (float) x;
            p[2] = (float) (z * Math.cos(b) - p[1] * Math.sin(b));
            p[1] = (float) (p[1] * Math.cos(b) + z * Math.sin(b));
        }
        requestLayout();
    }
}
