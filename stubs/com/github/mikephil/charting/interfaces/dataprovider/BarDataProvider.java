// Stand-in for MPAndroidChart (not served by Maven Central): only the members the app's code calls.
// BarDataProvider under its real name; the stand-in BarChart implements it.
package com.github.mikephil.charting.interfaces.dataprovider;

import com.github.mikephil.charting.data.BarData;
import com.github.mikephil.charting.utils.Transformer;

public interface BarDataProvider {
    BarData getBarData();

    Transformer getTransformer(l4.j_2.a_2 axis);

    boolean isInverted(l4.j_2.a_2 axis);

    boolean isDrawBarShadowEnabled();

    boolean isDrawValueAboveBar();

    boolean isHighlightFullBarEnabled();

    /** how many entries may show their values */
    int getMaxVisibleCount();
}
