// Stand-in for MPAndroidChart (not served by Maven Central): only the members the app's code calls.
// Obfuscated method names (c, f, k, n, a) are kept as the app's code calls them.
package com.github.mikephil.charting.data;

public class CandleEntry extends Entry {
    private float high;
    private float low;
    private float open;
    private float close;

    public CandleEntry(float x, float high, float low, float open, float close) {
        super(x, (high + low) / 2f);
        this.high = high;
        this.low = low;
        this.open = open;
        this.close = close;
    }

    public float getHigh() { return high; }

    public float getLow() { return low; }

    public float getOpen() { return open; }

    public float getClose() { return close; }
}
