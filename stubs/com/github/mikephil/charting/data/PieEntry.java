// Stand-in for MPAndroidChart (not served by Maven Central): only the members the app's code calls.
// Obfuscated method names (c, f, k, n, a) are kept as the app's code calls them.
package com.github.mikephil.charting.data;

/** A pie slice: its value (y), a label and an optional payload. */
public class PieEntry extends Entry {
    private String label;

    public PieEntry(float value) {
        super(0f, value);
    }

    public PieEntry(float value, String label) {
        super(0f, value);
        this.label = label;
    }

    public PieEntry(float value, String label, Object data) {
        super(0f, value, data);
        this.label = label;
    }

    public float getValue() { return getY(); }

    public String getLabel() { return label; }

    public void setLabel(String label) { this.label = label; }
}
