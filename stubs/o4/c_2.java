// Stand-in for MPAndroidChart (not served by Maven Central), under the obfuscated name the app's code uses;
// obfuscated member names are kept as the app's code calls and overrides them.
// c_2: Highlight, a selected entry (x value and data set index).
package o4;

import com.github.mikephil.charting.highlight.Highlight;

public class c_2 extends Highlight {
    public c_2(float x, float y, int dataSetIndex) {
        super(x, y, dataSetIndex);
    }

    /** getDataSetIndex */
    public int c() { return getDataSetIndex(); }

    /** getX */
    public float g() { return getX(); }
}
