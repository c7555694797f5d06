// Stand-in for MPAndroidChart (not served by Maven Central): only the members the app's code calls.
package com.github.mikephil.charting.utils;

/** A point or an offset in pixels (x, y). */
public class MPPointF {
    public float x;
    public float y;

    public MPPointF() {
    }

    public MPPointF(float x, float y) {
        this.x = x;
        this.y = y;
    }

    public static MPPointF getInstance(float x, float y) { return new MPPointF(x, y); }

    public static MPPointF getInstance(MPPointF copy) { return new MPPointF(copy.x, copy.y); }

    /** a copy of a point in the app's own point type (app.chart.transform.ValueRange) */
    public static MPPointF getInstance(app.chart.transform.ValueRange copy) { return new MPPointF(copy.x, copy.y); }

    /** nothing is pooled here */
    public static void recycleInstance(MPPointF instance) {
    }

    public float getX() { return x; }

    public float getY() { return y; }
}
