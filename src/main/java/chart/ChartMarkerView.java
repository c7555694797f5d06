package chart;

import android.content.Context;

import l4.MarkerView;

/**
 * The marker of the pie charts: the given layout, shown over the selected slice.
 */
public class ChartMarkerView extends MarkerView {

    public ChartMarkerView(Context context, int layoutResource) {
        super(context, layoutResource);
    }
}
