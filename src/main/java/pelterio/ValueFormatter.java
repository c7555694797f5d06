/*
 * Base formatter for chart labels. Every chart-specific hook funnels into format(float), which
 * defaults to String.valueOf, so a subclass that overrides format alone changes axis, bar, pie,
 * point and radar labels at once.
 */
package pelterio;

import com.github.mikephil.charting.data.BarEntry;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.PieEntry;
import com.github.mikephil.charting.data.RadarEntry;

import l4.a_2;

public abstract class ValueFormatter implements n4.g {
    public ValueFormatter() {
    }

    public String getAxisLabel(float value, a_2 axis) {
        return this.format(value);
    }

    /**
     * Implements the n4.g method by delegating to getAxisLabel, so subclasses override
     * getAxisLabel rather than this method.
     */
    @Override
    public String a(float value, a_2 axis) {
        return this.getAxisLabel(value, axis);
    }

    public String getBarLabel(BarEntry barEntry) {
        return this.format(barEntry.c());
    }

    /**
     * Stacked labels format the segment value passed in and ignore the entry.
     */
    public String getBarStackedLabel(float value, BarEntry stackedEntry) {
        return this.format(value);
    }

    public String format(float value) {
        return String.valueOf(value);
    }

    public String getPieLabel(float value, PieEntry pieEntry) {
        return this.format(value);
    }

    public String getPointLabel(Entry entry) {
        return this.format(entry.c());
    }

    public String getRadarLabel(RadarEntry radarEntry) {
        return this.format(radarEntry.c());
    }
}
