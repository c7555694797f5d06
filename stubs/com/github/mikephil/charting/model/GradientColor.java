// Stand-in for MPAndroidChart (not served by Maven Central): only the members the app's code calls.
package com.github.mikephil.charting.model;

/** A vertical gradient of a bar, from its start colour to its end colour. */
public class GradientColor {
    private int startColor;
    private int endColor;

    public GradientColor(int startColor, int endColor) {
        this.startColor = startColor;
        this.endColor = endColor;
    }

    public int getStartColor() { return startColor; }

    public void setStartColor(int startColor) { this.startColor = startColor; }

    public int getEndColor() { return endColor; }

    public void setEndColor(int endColor) { this.endColor = endColor; }
}
