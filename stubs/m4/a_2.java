// Stand-in for MPAndroidChart (not served by Maven Central), under the obfuscated name the app's code uses;
// obfuscated member names are kept as the app's code calls them.
// a_2: BarData (D = setBarWidth, B = groupBars' group width); the real-named BarData is its base.
package m4;

import com.github.mikephil.charting.data.BarData;
import java.util.List;

public class a_2 extends BarData {
    public a_2(b_2... sets) {
        super(sets);
    }

    public a_2(List<b_2> sets) {
        super(sets);
    }

    public void D(float width) { setBarWidth(width); }

    /** the width of one group of bars: each set's bar plus the bar space, plus the group space */
    public float B(float groupSpace, float barSpace) {
        return g() * (barWidth + barSpace) + groupSpace;
    }
}
