/*
 * Marker popup for a bar chart. On each highlight it tints its root layout with the highlighted
 * dataset's colour and shows the entry's value, placed centred above the touched point.
 */
package sa.dalnevan.vm.view;

import android.content.Context;
import android.content.res.ColorStateList;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.github.mikephil.charting.charts.BarChart;
import com.github.mikephil.charting.data.CandleEntry;
import com.github.mikephil.charting.data.Entry;

import l4.MarkerView;
import com.github.mikephil.charting.data.BarData;
import com.github.mikephil.charting.interfaces.datasets.IBarDataSet;
import com.github.mikephil.charting.highlight.Highlight;

import sa.friendimobile.vm.R;
import sa.dalnevan.vm.util.FormattingUtils;

import com.github.mikephil.charting.utils.MPPointF;
import com.github.mikephil.charting.utils.Utils;

public class BarChartMarkerView extends MarkerView {

    private final TextView contentText;
    private Context appContext;

    private BarChart chart;
    private ConstraintLayout rootLayout;


    public BarChartMarkerView(Context context, int layoutResource,BarChart chart) {
        super(context, layoutResource);
        rootLayout = findViewById(R.id.root);
        contentText = (TextView) findViewById(R.id.tvContent);
        this.chart=chart;
        appContext = context;
    }

    // callbacks every time the MarkerView is redrawn, can be used to update the
    // content (user-interface)
    @Override
    public void refreshContent(Entry e, Highlight highlight) {
        // Tinting needs the chart to look up the highlighted dataset by index. The constructor
        // without a chart leaves it null, so markers built that way keep their default background.
        if (chart!=null) {
            BarData data = chart.getBarData();
            int dataset = highlight.getDataSetIndex();
            IBarDataSet iDataset = data.getDataSets().get(dataset);
            ColorStateList currentColor = ColorStateList.valueOf(iDataset.getColor());
            rootLayout.setBackgroundTintList(currentColor);
        }
        // Candle entries show their high value with no decimals. Every other entry shows its y
        // value with two digits.
        if (e instanceof CandleEntry) {
            CandleEntry ce = (CandleEntry) e;
            contentText.setText(Utils.formatNumber(ce.getHigh(),0,true));
        } else {
            contentText.setText(FormattingUtils.formatWithDigits(e.getY(), 2,2,false));
        }
        super.refreshContent(e, highlight);
    }

    @Override
    public MPPointF getOffset() {
        // Shifts the marker left by half its width and up by its full height, so its bottom centre
        // sits on the point. For example, a marker 120 by 60 gets offset (-60, -60).
        return new MPPointF(-(getWidth() / 2),-getHeight());
    }

    /**
     * Builds a marker without a chart, so refreshContent only sets the text.
     */
    public BarChartMarkerView(Context context, int layoutResource) {
        super(context, layoutResource);
        appContext = context;
        contentText = (TextView) findViewById(R.id.tvContent);
    }
}
