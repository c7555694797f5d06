/*
 * Adds line drawing options to EntryDataSet: spacing, stepping, whether the line is drawn, and its
 * dash effect.
 */
package chart.dataset;

import android.graphics.DashPathEffect;

import com.github.mikephil.charting.data.Entry;

public interface LineBaseDataSet<T extends Entry> extends EntryDataSet<T> {

    float getLineSpacing();

    boolean isStepped();

    boolean isDrawLineEnabled();

    DashPathEffect getLineDashPathEffect();
}
