// Stand-in for MPAndroidChart (not served by Maven Central): only the members the app's code calls.
package com.github.mikephil.charting.highlight;

/** The span of one segment of a stacked bar. */
public final class Range {
    public final float from;
    public final float to;

    public Range(float from, float to) {
        this.from = from;
        this.to = to;
    }

    public boolean contains(float value) { return value > from && value <= to; }
}
