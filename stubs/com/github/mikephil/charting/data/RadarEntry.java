// Stand-in for MPAndroidChart (not served by Maven Central): only the members the app's code calls.
// Obfuscated method names (c, f, k, n, a) are kept as the app's code calls them.
package com.github.mikephil.charting.data;

public class RadarEntry extends Entry {
    public RadarEntry(float value) {
        super(0f, value);
    }

    public float getValue() { return getY(); }
}
