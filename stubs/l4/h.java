// Stand-in for MPAndroidChart (not served by Maven Central), under the obfuscated name the app's code uses;
// obfuscated member names are kept as the app's code calls them.
// h: IMarker, the view drawn over a selected entry (b = refreshContent, which the app's code also calls by its real name).
package l4;

import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.utils.MPPointF;

public interface h {
    default void setChartView(com.github.mikephil.charting.charts.Chart<?> chart) {
    }

    /** refreshContent: updates the marker for the selected entry */
    default void refreshContent(Entry e, Highlight highlight) {
    }

    /** refreshContent under its obfuscated name */
    default void b(Entry e, o4.c_2 highlight) {
        refreshContent(e, highlight);
    }

    /** where the marker is drawn relative to the selected point */
    default MPPointF getOffset() {
        return new MPPointF();
    }
}
