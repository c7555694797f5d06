// Stand-in for MPAndroidChart (not served by Maven Central), under the obfuscated name the app's code uses;
// obfuscated member names are kept as the app's code calls them.
// a_2: AxisBase, an axis's range, labels, formatter and grid lines.
package l4;

import android.graphics.Color;

public abstract class a_2 extends b_2 {
    protected Object formatter;
    protected boolean drawGridLines = true;
    protected boolean drawAxisLine = true;
    protected boolean drawLabels = true;
    protected boolean granularityEnabled;
    protected float granularity = 1f;
    protected int labelCount = 6;
    protected boolean forceLabels;
    protected float axisMinimum = Float.NaN;
    protected float axisMaximum = Float.NaN;
    protected int gridColor = Color.GRAY;
    protected int axisLineColor = Color.GRAY;
    protected float gridLineLength = 10f, gridSpaceLength = 10f, gridPhase;
    /** the label values, their positions when centred, and their count (the renderer reads them) */
    public float[] l = new float[0];
    public float[] m = new float[0];
    public int n;

    /** setAxisMaximum */
    public void H(float max) { axisMaximum = max; }

    /** setAxisMinimum */
    public void I(float min) { axisMinimum = min; }

    /** setGranularityEnabled */
    public void J(boolean enabled) { granularityEnabled = enabled; }

    /** setDrawAxisLine */
    public void K(boolean draw) { drawAxisLine = draw; }

    /** setDrawGridLines */
    public void L(boolean draw) { drawGridLines = draw; }

    /** setGranularity */
    public void M(float granularity) { this.granularity = granularity; granularityEnabled = true; }

    /** setAxisLineColor */
    public void N(int color) { axisLineColor = color; }

    /** setLabelCount */
    public void O(int count) { labelCount = count; }

    /** setLabelCount(count, force) */
    public void P(int count, boolean force) { labelCount = count; forceLabels = force; }

    /** setValueFormatter */
    public void R(Object formatter) { this.formatter = formatter; }

    /** getValueFormatter: a formatter that is no n4.g labels with the value itself */
    public n4.g y() {
        return formatter instanceof n4.g ? (n4.g) formatter : (value, axis) -> String.valueOf(value);
    }

    /** isCenterAxisLabelsEnabled */
    public boolean z() { return false; }

    /** enableGridDashedLine(lineLength, spaceLength, phase) */
    public void m(float lineLength, float spaceLength, float phase) {
        gridLineLength = lineLength; gridSpaceLength = spaceLength; gridPhase = phase;
    }

    public float getAxisMinimum() { return axisMinimum; }

    public float getAxisMaximum() { return axisMaximum; }
}
