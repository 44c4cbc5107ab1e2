/*
 * Shows, re-icons and hides one draggable floating image window through the FloatWindow library's
 * global instance, exposed to Weex JavaScript. show removes any current window, stores the Weex
 * context as the static Activity, and builds an ImageView from a local file path whose clicks are
 * reported back through a kept-alive JS callback. It then places the window from screen fractions
 * and shows it. icon and hide act on the window that show built. Exceptions in icon and in
 * building the window are caught and logged only.
 */
package com.example.wd_DragView;

import android.app.Activity;
import android.content.Context;
import android.graphics.BitmapFactory;
import android.graphics.Point;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;
import android.view.animation.AccelerateInterpolator;
import android.widget.ImageView;

import com.alibaba.fastjson.JSONObject;
import com.taobao.weex.annotation.JSMethod;
import com.taobao.weex.bridge.JSCallback;
import com.taobao.weex.common.WXModule;
import com.yhao.floatwindow.FloatWindow;
import com.yhao.floatwindow.PermissionListener;
import com.yhao.floatwindow.ViewStateListener;

public class DragViewModule extends WXModule {

    public String TAG = "DragViewModule";
    public static Context mContext;
    public static Activity Mainactivity;

    @JSMethod(uiThread = true)
    public void icon(String filePath) {
        // The cast holds because show always installs an ImageView; a failure to decode the file
        // or reach the window is only logged and never reported to JS.
        try{
            ((ImageView) FloatWindow.get().getView()).setImageBitmap(BitmapFactory.decodeFile(filePath));
        }catch (Exception e){
            Log.e("icon  #######", e.getLocalizedMessage() + " ");

        }
    }
    @JSMethod(uiThread = true)
    public void show(JSONObject options, JSCallback jsCallback) {
        // Destroying first means the window built below is the one that icon and hide later reach
        // through FloatWindow.get().
        FloatWindow.destroy();
        mContext = mWXSDKInstance.getContext();
        // The Weex context must be an Activity; otherwise this cast throws before the try block.
        Mainactivity = (Activity) mWXSDKInstance.getContext();
        // width and height are required: a missing key gives null, and unboxing it into int
        // throws.
        int px = options.getInteger("width");
        int py = options.getInteger("height");
        String bgImage = options.getString("bgImage");
        // top and left are fractions of the screen height and width, defaulting to 0.7 and 0.8.
        float top = 0.7f;
        if (options.containsKey("top")) {
            top = options.getFloat("top");
        }
        float left = 0.8f;
        if (options.containsKey("left")) {
            left = options.getFloat("left");
        }
        ImageView imageView = new ImageView(Mainactivity);
        imageView.setImageBitmap(BitmapFactory.decodeFile(bgImage));
        imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                JSONObject data = new JSONObject();
                data.put("event", "click");
                // invokeAndKeepAlive lets the same callback fire on every click rather than only
                // the first.
                jsCallback.invokeAndKeepAlive(data);
            }
        });
        try {
            FloatWindow
                    .with(Mainactivity)
                    .setView(imageView)
                    .setWidth(px*3)
                    .setHeight(py*3)
                    .setX((int) (Mainactivity.getWindowManager().getDefaultDisplay().getWidth() * left-px*3))
                    .setY((int) (Mainactivity.getWindowManager().getDefaultDisplay().getHeight() * top))
                    .setMoveType(3)
                    .setMoveStyle(300, new AccelerateInterpolator())
                    .setDesktopShow(false)
                    .setViewStateListener(mViewStateListener)
                    .setPermissionListener(mPermissionListener)
                    .build();
            FloatWindow.get().show();
        }catch (Exception e){
            Log.e("#####dfg", e.getLocalizedMessage() + " ");
        }
    }

    /**
     * Reads the display size into a Point and returns its x, the width in pixels.
     */
    public  int getScreenWidth(Context context){
        Point outSize = new Point();
        WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        wm.getDefaultDisplay().getSize(outSize);
        return outSize.x;
    }

    @JSMethod(uiThread = true)
    public void hide() {
        FloatWindow.destroy();

    }

    /**
     * Logs the payload, then delivers it. recycle true keeps the callback alive for later calls,
     * while false invokes it a single time.
     */
    public static  void detailData(JSCallback jsCallback, boolean recycle, JSONObject data) {
        Log.e("#####", data.toJSONString() + " ");
        if (recycle) {
            jsCallback.invokeAndKeepAlive(data);
        } else {

            jsCallback.invoke(data);
        }

    }
    @Override
    public void onActivityDestroy() {

        Log.e("####","onActivityDestroy");


    }
    private PermissionListener mPermissionListener = new PermissionListener() {
        @Override
        public void onSuccess() {
            Log.d("TAG", "onSuccess");
        }

        @Override
        public void onFail() {
            Log.d("TAG", "onFail");
        }
    };

    private ViewStateListener mViewStateListener = new ViewStateListener() {
        @Override
        public void onPositionUpdate(int x, int y) {
            Log.d(TAG, "onPositionUpdate: x=" + x + " y=" + y);
        }

        @Override
        public void onShow() {
            Log.d(TAG, "onShow");
        }

        @Override
        public void onHide() {
            Log.d(TAG, "onHide");
        }

        @Override
        public void onDismiss() {
            Log.d(TAG, "onDismiss");
        }

        @Override
        public void onMoveAnimStart() {
            Log.d(TAG, "onMoveAnimStart");
        }

        @Override
        public void onMoveAnimEnd() {
            Log.d(TAG, "onMoveAnimEnd");
        }

        @Override
        public void onBackToDesktop() {
            Log.d(TAG, "onBackToDesktop");
        }
    };


}
