// Stand-in for MPAndroidChart (not served by Maven Central): only the members the app's code calls.
// PieDataSet under its real name (q4.h is its interface under the obfuscated name: P = getSliceSpace, H = getSelectionShift).
package com.github.mikephil.charting.data;

import java.util.List;

/** The slices of a pie chart, with the space between them and how far a selected slice moves out. */
public class PieDataSet extends m4.h<PieEntry> implements q4.h {
    private float sliceSpace;
    private float selectionShift = 18f;

    public PieDataSet(List<PieEntry> entries, String label) {
        super(entries, label);
    }

    public void setDrawIcons(boolean enabled) { O0(enabled); }

    /** space between the slices in dp, at most 20 */
    public void setSliceSpace(float spaceDp) {
        sliceSpace = com.github.mikephil.charting.utils.Utils.convertDpToPixel(Math.max(0f, Math.min(20f, spaceDp)));
    }

    @Override
    public float P() { return sliceSpace; }

    public float getSliceSpace() { return sliceSpace; }

    public void setSelectionShift(float shiftDp) {
        selectionShift = com.github.mikephil.charting.utils.Utils.convertDpToPixel(shiftDp);
    }

    @Override
    public float H() { return selectionShift; }

    public float getSelectionShift() { return selectionShift; }
}
