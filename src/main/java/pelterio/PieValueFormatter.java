/*
 * Formats pie chart values with one decimal place, adding a percent sign only when an attached
 * chart's R() check passes.
 */
package pelterio;

import com.github.mikephil.charting.charts.PieChart;
import com.github.mikephil.charting.data.PieEntry;

import java.text.DecimalFormat;

public class PieValueFormatter extends ValueFormatter {
    /**
     * Public and reassignable, so callers can swap the pattern; both format and getPieLabel read
     * it.
     */
    public DecimalFormat format = new DecimalFormat("###,###,##0.0");
    private PieChart pieChart;

    public PieValueFormatter() {
    }

    @Override
    public String format(float value) {
        return this.format.format((double)value) + " %";
    }

    @Override
    public String getPieLabel(float value, PieEntry pieEntry) {
        // Without a chart, or when R() is false, the label is the bare number, e.g. 12.3 instead
        // of 12.3 %.
        return this.pieChart != null && this.pieChart.R() ? this.format(value) : this.format.format((double)value);
    }

    public PieValueFormatter(PieChart pieChart) {
        this();
        this.pieChart = pieChart;
    }
}
