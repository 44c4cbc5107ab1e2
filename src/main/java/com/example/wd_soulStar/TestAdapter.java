/*
 * Supplies the planet view with one PlanetView per entry of soulStar's static arrayList, reading
 * that shared list and soulStar.showUserIcon directly. The list must therefore be set before the
 * adapter is queried. Each view carries its item's JSON and starts with a random bundled asset
 * image. It gets a random square size, and when the flag is on and the item has an icon URL, Glide
 * draws that URL circle-cropped over the asset image. Popularity is simply the position modulo 10.
 */
package com.example.wd_soulStar;

import android.content.Context;
import android.content.res.AssetManager;
import android.graphics.BitmapFactory;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.alibaba.fastjson.JSONObject;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;

import java.io.InputStream;
import java.io.UnsupportedEncodingException;
import java.util.Random;

import me.haowen.soulplanet.adapter.PlanetAdapter;
import me.haowen.soulplanet.view.PlanetView;

public class TestAdapter extends PlanetAdapter {
  AssetManager assetManager = null;

  @Override
  public int getCount() {
    // A null or empty list yields 0, so the planet view creates no children.
    if (soulStar.arrayList != null && soulStar.arrayList.size() != 0) {

      return soulStar.arrayList.size();
    } else {
      return 0;
    }
  }

  @Override
  public View getView(final Context context, int position, ViewGroup root) {
    PlanetView planetView = new PlanetView(context);
    final JSONObject data = soulStar.arrayList.getJSONObject(position);
    planetView.setObject(data);
    planetView.setScaleType(ImageView.ScaleType.CENTER_CROP);

    Random random = new Random();
    // nextInt(26) + 1 gives 1 to 26, e.g. a draw of 0 opens "1.png".
    String fileName = random.nextInt(26) + 1 + ".png";
    assetManager = context.getAssets();
    // try-with-resources closes the asset stream. A missing file leaves the view without a bitmap
    // and only logs.
    try (InputStream stream = assetManager.open(fileName)) {
      planetView.setImageBitmap(BitmapFactory.decodeStream(stream));
    } catch (Exception e) {
      Log.e("sdfsd", "");
    }
    //头像大小
    int      size         = random.nextInt(120) + 60;
    // Width and height both come from size, which ranges from 60 to 179 pixels.
    planetView.setLayoutParams(new ViewGroup.LayoutParams(size, size));
    String url=data.getString("icon");
    // Without a URL, or with the flag off, the random asset image stays as the picture.
    if(url!=null&& soulStar.showUserIcon){

      RequestOptions options = RequestOptions.circleCropTransform();
      Glide.with(context)
              .load(url)
              .apply(options)
              .skipMemoryCache(true)
              .into(planetView);

    }

    return planetView;
  }

  /**
   * Builds a string of 1 to 12 characters, each from getRandomSingleCharacter.
   */
  private String getRandomNick() {
    int nickLength = new Random().nextInt(12) + 1;
    StringBuilder stringBuilder = new StringBuilder();
    for (int i = 0; i < nickLength; i++) {
      stringBuilder.append(getRandomSingleCharacter());
    }
    return stringBuilder.toString();
  }

  /**
   * Decodes two random bytes as GBK. If decoding throws, the trace is printed and str keeps its
   * initial value.
   */
  private String getRandomSingleCharacter() {
    String str  = "";
    Random rand = new Random();
    //定义高低位
    int highPos, lowPos;
    /**
     * 获取高位值，范围是0xB0到0xD6
     */
    highPos = (176 + Math.abs(rand.nextInt(39)));
    /**
     * 获取低位值，范围是0xA1到0xFD
     */
    lowPos = (161 + Math.abs(rand.nextInt(93)));
    byte[] bytes = new byte[2];
    bytes[0] = (byte) highPos;
    bytes[1] = (byte) lowPos;
    try {
      str = new String(bytes, "GBK");
    } catch (UnsupportedEncodingException e) {
      e.printStackTrace();
    }
    return str;
  }

  @Override
  public Object getItem(int position) {
    // Item data is not served here; getView attaches it to each view with setObject instead.
    return null;
  }

  @Override
  public int getPopularity(int position) {
    // Example: position 23 gives popularity 3.
    return position % 10;
  }

  @Override
  public void onThemeColorChanged(View view, int themeColor) {

  }
}
