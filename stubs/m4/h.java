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

    /** Rounding: which entry a lookup by x picks when no entry sits exactly there. */
    public enum a_2 { UP, DOWN, CLOSEST }
}
