// Stand-in for MPAndroidChart (not served by Maven Central), under the obfuscated name the app's code uses;
// obfuscated member names are kept as the app's code calls them.
// b_2: BarDataSet (L0 = setColor, Z0 = setBarShadowColor, a1 = setBarBorderWidth; N0, O0 and L from its bases).
package m4;

import android.graphics.Color;
import com.github.mikephil.charting.data.BarEntry;
import com.github.mikephil.charting.interfaces.datasets.IBarDataSet;
import com.github.mikephil.charting.model.GradientColor;
import java.util.List;

public class b_2 extends d_2<BarEntry> implements IBarDataSet {
    private int barShadowColor = Color.rgb(215, 215, 215);
    private float barBorderWidth;
    private int barBorderColor = Color.BLACK;
    private int highLightColor = Color.rgb(255, 187, 115);
    private int highLightAlpha = 120;

    public b_2(List<BarEntry> entries, String label) {
        super(entries, label);
    }

    public void L0(int color) { setColor(color); }

    public void Z0(int color) { barShadowColor = color; }

    @Override
    public int getBarShadowColor() { return barShadowColor; }

    /** setBarBorderWidth */
    public void a1(float width) { barBorderWidth = width; }

    @Override
    public float getBarBorderWidth() { return barBorderWidth; }

    public void setBarBorderColor(int color) { barBorderColor = color; }

    @Override
    public int getBarBorderColor() { return barBorderColor; }

    @Override
    public int getHighLightColor() { return highLightColor; }

    @Override
    public int getHighLightAlpha() { return highLightAlpha; }

    @Override
    public GradientColor getGradientColor() { return null; }

    @Override
    public List<GradientColor> getGradientColors() { return null; }

    @Override
    public GradientColor getGradientColor(int index) { return null; }

    /** stacked when an entry holds several values */
    @Override
    public boolean isStacked() { return getStackSize() > 1; }

    @Override
    public int getStackSize() {
        int size = 1;
        for (BarEntry e : q) if (e.getYVals() != null) size = Math.max(size, e.getYVals().length);
        return size;
    }
}
