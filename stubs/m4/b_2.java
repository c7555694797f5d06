// Stand-in for MPAndroidChart (not served by Maven Central), under the obfuscated name the app's code uses;
// obfuscated member names are kept as the app's code calls them.
// b_2: BarDataSet (L0 = setColor, Z0 = setBarShadowColor).
package m4;

import android.graphics.Color;
import com.github.mikephil.charting.data.BarEntry;
import java.util.List;

public class b_2 extends d_2<BarEntry> {
    private int barShadowColor = Color.rgb(215, 215, 215);

    public b_2(List<BarEntry> entries, String label) {
        super(entries, label);
    }

    public void L0(int color) { setColor(color); }

    public void Z0(int color) { barShadowColor = color; }

    public int getBarShadowColor() { return barShadowColor; }
}
