// Small replacement for the planet-sphere library, written from its callers: one planet, carrying its list item.
package me.haowen.soulplanet.view;

import android.content.Context;
import android.widget.ImageView;

public class PlanetView extends ImageView {
    private Object object;

    public PlanetView(Context context) {
        super(context);
    }

    public void setObject(Object object) {
        this.object = object;
    }

    public Object getObject() {
        return object;
    }
}
