// Stand-in for MPAndroidChart (not served by Maven Central): only the members the app's code calls.
// Highlight under its real name; o4.c_2 (its obfuscated name) extends it.
package com.github.mikephil.charting.highlight;

/** A selected entry: its x and y value, its data set, the stack part (-1 for none) and where to draw it. */
public class Highlight {
    private final float x;
    private final float y;
    private final int dataSetIndex;
    private int stackIndex = -1;
    private float drawX;
    private float drawY;

    public Highlight(float x, float y, int dataSetIndex) {
        this.x = x;
        this.y = y;
        this.dataSetIndex = dataSetIndex;
    }

    public Highlight(float x, float y, int dataSetIndex, int stackIndex) {
        this(x, y, dataSetIndex);
        this.stackIndex = stackIndex;
    }

    public float getX() { return x; }

    public float getY() { return y; }

    public int getDataSetIndex() { return dataSetIndex; }

    public int getStackIndex() { return stackIndex; }

    public void setDraw(float x, float y) {
        drawX = x;
        drawY = y;
    }

    public float getDrawX() { return drawX; }

    public float getDrawY() { return drawY; }
}
