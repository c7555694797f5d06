// Stand-in for MPAndroidChart (not served by Maven Central), under the obfuscated name the app's code uses;
// obfuscated member names are kept as the app's code calls and overrides them.
// h: DataSet, the entries of one series with its label, colours and y range.
package m4;

import android.graphics.Color;
import com.github.mikephil.charting.data.Entry;
import java.util.ArrayList;
import java.util.List;

public class h<T extends Entry> implements q4.i_2<T> {
    protected List<T> q;
    private String label;
    private List<Integer> colors = new ArrayList<>();
    private int valueTextColor = Color.BLACK;
    private float yMin = Float.MAX_VALUE;
    private float yMax = -Float.MAX_VALUE;

    public h(List<T> entries, String label) {
        this.q = entries == null ? new ArrayList<>() : entries;
        this.label = label;
        colors.add(Color.rgb(140, 234, 255));
        for (T e : q) Q0(e);
    }

    /** calcMinMax for one entry */
    protected void Q0(T e) {
        if (e == null) return;
        S0(e);
    }

    /** calcMinMaxY for one entry */
    protected void S0(T e) {
        yMin = Math.min(yMin, e.getY());
        yMax = Math.max(yMax, e.getY());
    }

    @Override
    public int A0() { return q.size(); }

    @Override
    public T s(int index) { return q.get(index); }

    public List<T> getValues() { return q; }

    /** setValues */
    public void U0(List<T> values) {
        q = values == null ? new ArrayList<>() : values;
        for (T e : q) Q0(e);
    }

    @Override
    public String getLabel() { return label; }

    public void setLabel(String label) { this.label = label; }

    public float getYMin() { return yMin; }

    public float getYMax() { return yMax; }

    /** setColors */
    public void M0(List<Integer> colors) { this.colors = new ArrayList<>(colors); }

    public void setColors(List<Integer> colors) { M0(colors); }

    public void setColor(int color) {
        colors = new ArrayList<>();
        colors.add(color);
    }

    public List<Integer> getColors() { return colors; }

    @Override
    public int getColor(int index) { return colors.isEmpty() ? Color.GRAY : colors.get(index % colors.size()); }

    /** setValueTextColor */
    public void e0(int color) { valueTextColor = color; }

    public int getValueTextColor() { return valueTextColor; }

    public int getColor() { return getColor(0); }

    /** setColors(int...) */
    public void N0(int[] colors) {
        this.colors = new ArrayList<>();
        for (int c : colors) this.colors.add(c);
    }

    public int getEntryCount() { return A0(); }

    public T getEntryForIndex(int index) { return s(index); }

    /** the entry at x, or the one closest to it; among several at that x, the one closest to closestToY */
    public T getEntryForXValue(float xValue, float closestToY) {
        T best = null;
        for (T e : q) {
            if (best == null) { best = e; continue; }
            float d = Math.abs(e.getX() - xValue), bd = Math.abs(best.getX() - xValue);
            if (d < bd || (d == bd && Math.abs(e.getY() - closestToY) < Math.abs(best.getY() - closestToY))) best = e;
        }
        return best;
    }

    public boolean isVisible() { return visible; }

    public void setVisible(boolean visible) { this.visible = visible; }

    public l4.j_2.a_2 getAxisDependency() { return axisDependency; }

    public void setAxisDependency(l4.j_2.a_2 dependency) { axisDependency = dependency; }

    /** setValueFormatter: a pelterio.ValueFormatter formats the values, anything else leaves the default */
    public void setValueFormatter(Object formatter) {
        if (formatter instanceof pelterio.ValueFormatter) valueFormatter = (pelterio.ValueFormatter) formatter;
    }

    public pelterio.ValueFormatter getValueFormatter() { return valueFormatter; }

    public int getValueTextColor(int index) { return valueTextColor; }

    public void setValueTextSize(float size) { valueTextSize = size; }

    public float getValueTextSize() { return valueTextSize; }

    /** setDrawValues */
    public void L(boolean enabled) { drawValues = enabled; }

    public boolean isDrawValuesEnabled() { return drawValues; }

    /** setDrawIcons */
    public void O0(boolean enabled) { drawIcons = enabled; }

    public boolean isDrawIconsEnabled() { return drawIcons; }

    public void setIconsOffset(app.chart.transform.ValueRange offset) { iconsOffset = new app.chart.transform.ValueRange(offset.x, offset.y); }

    public app.chart.transform.ValueRange getIconsOffset() { return iconsOffset; }

    public void setHighlightEnabled(boolean enabled) { highlightEnabled = enabled; }

    public boolean isHighlightEnabled() { return highlightEnabled; }

    private boolean visible = true;
    private l4.j_2.a_2 axisDependency = l4.j_2.a_2.LEFT;
    private pelterio.ValueFormatter valueFormatter = new pelterio.ValueFormatter() { };
    private float valueTextSize = 17f;
    private boolean drawValues = true;
    private boolean drawIcons = true;
    private app.chart.transform.ValueRange iconsOffset = new app.chart.transform.ValueRange(0f, 0f);
    private boolean highlightEnabled = true;

    /** Rounding: which entry a lookup by x picks when no entry sits exactly there. */
    public enum a_2 { UP, DOWN, CLOSEST }
}
