package app.chart.data;

import com.github.mikephil.charting.data.PieEntry;

import java.util.List;

import app.chart.transform.ValueRange;

/**
 * The slices of a pie chart (a pie data set): its entries and colours, with the space between
 * slices, how far a selected slice moves out, whether icons are drawn and where.
 */
public class n_2 extends m4.h<PieEntry> implements q4.h {

    /** Where the value labels of the slices are drawn. */
    public enum a_2 {
        INSIDE_SLICE,
        OUTSIDE_SLICE
    }

    private float sliceSpace;
    private float selectionShift = 18f;
    private boolean drawIcons = true;
    private ValueRange iconsOffset = new ValueRange(0f, 0f);

    public n_2(List<PieEntry> entries, String label) {
        super(entries, label);
    }

    /** How far a selected slice moves out of the pie, in dp. */
    public void X0(float shiftDp) {
        selectionShift = shiftDp;
    }

    public float getSliceSpace() {
        return sliceSpace;
    }

    @Override
    public float P() {
        return sliceSpace;
    }

    /** Space between the slices, in dp, at most 20. */
    public void Y0(float spaceDp) {
        sliceSpace = Math.max(0f, Math.min(20f, spaceDp));
    }

    public float getSelectionShift() {
        return selectionShift;
    }

    /** Whether the entries' icons are drawn. */
    public void O0(boolean enabled) {
        drawIcons = enabled;
    }

    public boolean isDrawIconsEnabled() {
        return drawIcons;
    }

    /** Offset of the icons from their slices. */
    public void P0(ValueRange offset) {
        iconsOffset = new ValueRange(offset.x, offset.y);
    }

    public ValueRange getIconsOffset() {
        return iconsOffset;
    }

    /** One colour for every slice. */
    public void L0(int color) {
        setColor(color);
    }
}
