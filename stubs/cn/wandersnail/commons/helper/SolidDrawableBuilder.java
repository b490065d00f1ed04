package cn.wandersnail.commons.helper;

import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;

/**
 * Working replacement for the maker's commons library (not served): builds a drawable of one
 * solid colour with rounded corners. A later corner call overrides what {@code round} set for
 * that corner.
 */
public class SolidDrawableBuilder {
    private int normalColor;
    // x, y radius pairs: top left, top right, bottom right, bottom left
    private final float[] radii = new float[8];

    public SolidDrawableBuilder setNormalColor(int color) {
        normalColor = color;
        return this;
    }

    public SolidDrawableBuilder round(float radius) {
        return round(radius, radius);
    }

    public SolidDrawableBuilder round(float rx, float ry) {
        for (int corner = 0; corner < 4; corner++) setCorner(corner, rx, ry);
        return this;
    }

    public SolidDrawableBuilder roundRightBottom(float rx, float ry) {
        setCorner(2, rx, ry);
        return this;
    }

    public SolidDrawableBuilder roundLeftBottom(float rx, float ry) {
        setCorner(3, rx, ry);
        return this;
    }

    private void setCorner(int corner, float rx, float ry) {
        radii[corner * 2] = rx;
        radii[corner * 2 + 1] = ry;
    }

    public Drawable build() {
        GradientDrawable drawable = new GradientDrawable();
        drawable.setShape(GradientDrawable.RECTANGLE);
        drawable.setColor(normalColor);
        drawable.setCornerRadii(radii.clone());
        return drawable;
    }
}
