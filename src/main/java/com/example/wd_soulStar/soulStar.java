/*
 * Weex component that shows a SoulPlanetsView over a Glide-loaded background image inside a
 * FrameLayout. The three-argument constructor reads the attributes and captures the Activity. list
 * goes to the static arrayList and showUserIcon to a static flag, while bgImage and blur are kept
 * per instance. initComponentHostView inflates the layout, forwards taps and touch states to JS as
 * global "onevent" events, and attaches a TestAdapter that reads those statics. syncList replaces
 * the list from JS, enlarges the planet area beyond 26 items and attaches a fresh adapter. The
 * statics are shared by every instance, so the latest constructor or syncList call wins.
 */
package com.example.wd_soulStar;

import android.app.Activity;
import android.content.Context;
import android.view.Display;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.bumptech.glide.Glide;
import com.taobao.weex.WXSDKInstance;
import com.taobao.weex.annotation.JSMethod;
import com.taobao.weex.dom.WXAttr;
import com.taobao.weex.ui.action.BasicComponentData;
import com.taobao.weex.ui.component.WXComponent;
import com.taobao.weex.ui.component.WXVContainer;

import me.haowen.soulplanet.view.PlanetView;
import me.haowen.soulplanet.view.SoulPlanetsView;

public class soulStar extends WXComponent<FrameLayout> {
    private static final String TAG = "Aliplay component";
    private float mBlur;
    /**
     * Static so TestAdapter can read it without a reference to this component.
     */
    public static JSONArray arrayList;

    private FrameLayout MainView;
    /**
     * root：用于添加SoulPlanetsView
     */
    private View root;
    public static Boolean showUserIcon;
    private SoulPlanetsView PlanetsView;
    private String bgImage;
    public Activity MainActivity;
    public Context MainContext;



    @Override protected FrameLayout initComponentHostView(Context context) {
        MainView = new FrameLayout(context);
        // Uses MainActivity rather than the context parameter, so the three-argument constructor
        // must have set it first.
        LayoutInflater inflater = (LayoutInflater) MainActivity.getSystemService(Context.
                LAYOUT_INFLATER_SERVICE);
        //初始化根布局
        root = inflater.inflate(R.layout.fragment_main, null);
        PlanetsView = root.findViewById(R.id.soulPlanetView);
        PlanetsView.setOnTagClickListener(new SoulPlanetsView.OnTagClickListener() {

            @Override
            public void onItemClick(ViewGroup parent, View view, int position) {
                PlanetView planetView = (PlanetView)view;
                JSONObject result = new JSONObject();

                result.put("type", "onTap");
                // The value is the item JSON that TestAdapter attached to the tapped view.
                result.put("value", planetView.getObject());
                // ON_TAP equals "onevent", so taps and pan gestures share one event name and JS
                // tells them apart by the type field.
                getInstance().fireGlobalEventCallback(ON_TAP, result);

            }

            @Override
            public void onItemMotionEvent(int state) {
                // Down maps to began, move to changed and up to ended. Any other state sends
                // nothing.
                if(state==MotionEvent.ACTION_DOWN){
                    JSONObject result = new JSONObject();
                    result.put("type", "PanGesture");
                    result.put("value", "StateBegan");
                    getInstance().fireGlobalEventCallback("onevent", result);

                }else
                if(state==MotionEvent.ACTION_MOVE){
                    JSONObject result = new JSONObject();
                    result.put("type", "PanGesture");
                    result.put("value", "StateChanged");
                    getInstance().fireGlobalEventCallback("onevent", result);
                } else
                if(state==MotionEvent.ACTION_UP){
                    JSONObject result = new JSONObject();
                    result.put("type", "PanGesture");
                    result.put("value", "StateEnded");
                    getInstance().fireGlobalEventCallback("onevent", result);
                }
            }
        });
        // The adapter builds its views from the static arrayList and showUserIcon set in the
        // constructor.
        PlanetsView.setAdapter(new TestAdapter());
        PlanetsView.setAutoScrollMode(0);
        ImageView imageView =new ImageView(MainActivity);
        // bgImage comes from the constructor's attribute or its fallback.
        Glide.with(MainActivity)
                .load(bgImage)
                .into(imageView);
        imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        // The background is added before root, so the planets draw on top of it.
        MainView.addView(imageView);
        MainView.addView(root);
        return MainView;
    }


    public soulStar(WXSDKInstance instance, WXVContainer parent, int type, BasicComponentData
            basicComponentData) {
        // This constructor reads no attributes, so MainActivity and bgImage stay unset and the
        // statics keep their values from an earlier instance.
        super(instance, parent, type, basicComponentData);
    }

    public soulStar(WXSDKInstance instance, WXVContainer parent, BasicComponentData
            basicComponentData) {
        super(instance, parent, basicComponentData);

        WXAttr attr = basicComponentData.getAttrs();
        this.MainActivity=(Activity)instance.getContext();
        // list is read as a JSON array string and replaces the list shared with every other
        // instance.
        arrayList = JSONArray.parseArray((String) attr.get("list"));
        if (attr.containsKey("blur")) {
            // blur must parse as a float, or NumberFormatException is thrown; it defaults to 0.3.
            mBlur = Float.parseFloat((String) attr.get("blur"));
        } else {
            mBlur = 0.3f;
        }
        if (attr.containsKey("showUserIcon")) {
            // parseBoolean gives true only for "true" in any case, and false for any other text.
            showUserIcon = Boolean.parseBoolean((String) attr.get("showUserIcon"));
        } else {
            showUserIcon = true;
        }
        if (attr.containsKey("bgImage")) {
            this.bgImage = (String) attr.get("bgImage");
        } else {
           // Falls back to a fixed remote image when no bgImage attribute is given.
           this.bgImage = "https://gimg2.baidu.com/image_search/src=http%3A%2F%2Fgss0.baidu.com%2F94o3dSag_xI4khGko9WTAnF6hhy%2Fzhidao%2Fpic%2Fitem%2F9213b07eca806538849c4c5994dda144ad348202.jpg&refer=http%3A%2F%2Fgss0.baidu.com&app=2002&size=f9999,10000&q=a80&n=0&g=0n&fmt=jpeg?sec=1648794192&t=7ab659b527ad592719d2c8f70dcfe64c";
        }

    }



    private static final String ON_TAP = "onevent";

    @JSMethod(uiThread = true) public void syncList(JSONArray data) {
        arrayList = data;
        Display display = ((WindowManager) MainActivity.getSystemService(Context.WINDOW_SERVICE))
                .getDefaultDisplay();
        int width = display.getWidth();
        // the planet area is kept square, both sides come from the screen width
        int height = display.getWidth();
        // data comes straight from JS; a null array makes size() throw here.
        int size = arrayList.size();
        // beyond 26 items the planet area grows with the item count
        if (size > 26) {
            // Example: width 1080 and 57 items give 1080 * 3 * 31 / 558 = 180, so the area becomes
            // 1260 by 1260.
            int wd = (int) (width * 3.0 * (size - 26) / 558.0);
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(width + wd, wd + height);
            layoutParams.gravity = Gravity.CENTER;
            PlanetsView.setLayoutParams(layoutParams);
        }
        // A new adapter makes the view rebuild from the new list. With 26 or fewer items the
        // earlier layout params are left as they were.
        PlanetsView.setAdapter(new TestAdapter());
    }

}
