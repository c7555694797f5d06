// Stand-in for MPAndroidChart (not served by Maven Central): only the members the app's code calls.
// Obfuscated method names (c, f, k, n, a) are kept as the app's code calls them.
package com.github.mikephil.charting.data;

import android.graphics.drawable.Drawable;

/** One point of a chart: x, y, an optional payload (data) and an optional icon. */
public class Entry {
    private float x;
    private float y;
    private Object data;
    private Drawable icon;

    public Entry() {
    }

    public Entry(float x, float y) {
        this.x = x;
        this.y = y;
    }

    public Entry(float x, float y, Object data) {
        this(x, y);
        this.data = data;
    }

    public Entry(float x, float y, Drawable icon) {
        this(x, y);
        this.icon = icon;
    }

    public float getX() { return x; }

    public void setX(float x) { this.x = x; }

    public float getY() { return y; }

    public void setY(float y) { this.y = y; }

    /** getY under its obfuscated name. */
    public float c() { return y; }

    /** getX under its obfuscated name. */
    public float f() { return x; }

    public Object getData() { return data; }

    public void setData(Object data) { this.data = data; }

    /** getData under its obfuscated name. */
    public Object a() { return data; }

    public Drawable getIcon() { return icon; }

    public void setIcon(Drawable icon) { this.icon = icon; }

    @Override
    public String toString() { return "Entry, x: " + x + " y: " + y; }
}
