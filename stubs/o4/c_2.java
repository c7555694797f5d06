// Stand-in for MPAndroidChart (not served by Maven Central), under the obfuscated name the app's code uses;
// obfuscated member names are kept as the app's code calls and overrides them.
// c_2: Highlight, a selected entry (x value and data set index).
package o4;

public class c_2 {
    private final float x;
    private final float y;
    private final int dataSetIndex;

    public c_2(float x, float y, int dataSetIndex) {
        this.x = x;
        this.y = y;
        this.dataSetIndex = dataSetIndex;
    }

    /** getDataSetIndex */
    public int c() { return dataSetIndex; }

    /** getX */
    public float g() { return x; }

    public float getY() { return y; }
}
