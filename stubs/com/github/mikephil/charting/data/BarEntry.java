// Stand-in for MPAndroidChart (not served by Maven Central): only the members the app's code calls.
// Obfuscated method names (c, f, k, n, a) are kept as the app's code calls them.
package com.github.mikephil.charting.data;

import com.github.mikephil.charting.highlight.Range;

/** A bar: one value, or a stack of values (yVals) whose sum is the bar's y. */
public class BarEntry extends Entry {
    private float[] yVals;
    private float negativeSum;
    private float positiveSum;
    private Range[] ranges;

    public BarEntry(float x, float y) {
        super(x, y);
    }

    public BarEntry(float x, float[] vals) {
        super(x, sum(vals));
        this.yVals = vals;
        for (float v : vals) {
            if (v < 0) negativeSum += -v; else positiveSum += v;
        }
        ranges = new Range[vals.length];
        float neg = -negativeSum, pos = 0f;
        for (int i = 0; i < vals.length; i++) {
            if (vals[i] < 0) { ranges[i] = new Range(neg, neg - vals[i]); neg -= vals[i]; }
            else { ranges[i] = new Range(pos, pos + vals[i]); pos += vals[i]; }
        }
    }

    private static float sum(float[] vals) {
        float s = 0f;
        if (vals != null) for (float v : vals) s += v;
        return s;
    }

    public float[] getYVals() { return yVals; }

    /** getYVals under its obfuscated name. */
    public float[] n() { return yVals; }

    public boolean isStacked() { return yVals != null; }

    public float getNegativeSum() { return negativeSum; }

    /** getNegativeSum under its obfuscated name. */
    public float k() { return negativeSum; }

    public float getPositiveSum() { return positiveSum; }

    public Range[] getRanges() { return ranges; }
}
