// Stand-in for MPAndroidChart (not served by Maven Central), under the obfuscated name the app's code uses;
// obfuscated member names are kept as the app's code calls and overrides them.
// g: ChartData, the data sets a chart shows.
package m4;

import com.github.mikephil.charting.data.Entry;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@SuppressWarnings({"rawtypes", "unchecked"})
public class g<T extends q4.i_2> {
    protected List<T> i;
    private boolean highlightEnabled = true;

    public g() {
        i = new ArrayList<>();
    }

    @SafeVarargs
    public g(T... sets) {
        i = new ArrayList<>(Arrays.asList(sets));
    }

    public g(List<T> sets) {
        i = sets;
    }

    /** getDataSetByIndex */
    public T f(int index) {
        return index >= 0 && index < i.size() ? i.get(index) : null;
    }

    /** getDataSetCount */
    public int g() { return i.size(); }

    public List<T> getDataSets() { return i; }

    /** getEntryForHighlight */
    public Entry j(o4.c_2 highlight) {
        T set = f(highlight.c());
        return set == null ? null : set.s((int) highlight.g());
    }

    /** notifyDataChanged */
    public void t() {
    }

    /** setHighlightEnabled */
    public void v(boolean enabled) {
        highlightEnabled = enabled;
        for (T set : i) if (set instanceof h) ((h<?>) set).setHighlightEnabled(enabled);
    }

    private boolean drawValues = true;
    private Object valueFormatter;
    private int valueTextColor = android.graphics.Color.BLACK;
    private float valueTextSize = 10f;
    private android.graphics.Typeface valueTypeface;

    /** setDrawValues */
    public void u(boolean enabled) {
        drawValues = enabled;
        for (T set : i) if (set instanceof h) ((h<?>) set).L(enabled);
    }

    /** setValueFormatter */
    public void w(Object formatter) {
        valueFormatter = formatter;
        for (T set : i) if (set instanceof h) ((h<?>) set).setValueFormatter(formatter);
    }

    /** setValueTextColor */
    public void x(int color) {
        valueTextColor = color;
        for (T set : i) if (set instanceof h) ((h<?>) set).e0(color);
    }

    /** setValueTextSize */
    public void y(float size) {
        valueTextSize = size;
        for (T set : i) if (set instanceof h) ((h<?>) set).setValueTextSize(size);
    }

    /** setValueTypeface */
    public void z(android.graphics.Typeface typeface) { valueTypeface = typeface; }

    /** getYMax over all data sets */
    public float p() {
        float max = -Float.MAX_VALUE;
        for (T set : i) if (set instanceof h) max = Math.max(max, ((h<?>) set).getYMax());
        return max;
    }

    /** getYMin over all data sets */
    public float r() {
        float min = Float.MAX_VALUE;
        for (T set : i) if (set instanceof h) min = Math.min(min, ((h<?>) set).getYMin());
        return min;
    }

    public boolean isHighlightEnabled() { return highlightEnabled; }
}
