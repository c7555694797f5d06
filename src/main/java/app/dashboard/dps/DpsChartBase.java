/*
 * Builds the data-pool dashboard card: a subtitle with the plan total, a pie chart of usage, and a
 * nested list with a plan row, member rows and a total row. bind captures the context, fills the
 * subtitle, rebuilds the nested list, styles the chart, hands the pie data build to
 * addDisposableCallable and wires the manage button. The plan's own usage and at most five sharing
 * members are drawn, and one position indexes colors for both a pie slice and its legend row so
 * the two match.
 */
package app.dashboard.dps;

import android.content.Context;
import android.graphics.Color;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;

import app.binding.PieChartCardBinding;
import app.dashboard.callbacks.DashboardListener;
import com.github.mikephil.charting.data.PieData;
import com.github.mikephil.charting.data.PieDataSet;
import app.chart.transform.ValueRange;

import com.airbnb.epoxy.EpoxyController;
import com.airbnb.epoxy.EpoxyHolder;
import com.github.mikephil.charting.data.PieEntry;

import pelterio.PieValueFormatter;

import java.util.ArrayList;

import sa.friendimobile.vm.R;
import sa.dalnevan.vm.model.data_pool.DataPoolShareSummary;
import sa.dalnevan.vm.model.data_pool.SharingData;
import sa.dalnevan.vm.ui.base.BaseRxController;
import sa.dalnevan.vm.util.ColorUtils;
import sa.dalnevan.vm.util.PieChartUtils;
import sa.dalnevan.vm.util.UsageValueFactory;

import com.annimon.stream.Stream;

public abstract class DpsChartBase extends BaseRxController<DpsChartBase.DpsChartHolder> {
    DataPoolShareSummary summary;

    DashboardListener listener;

    boolean loading;

    double totalConsumption;

    private Context context;

    /**
     * One color resource per shown member; both limit(5) calls keep every index used with this
     * array in 0..4.
     */
    private int[] colors = {
            R.color.color_icon_interactive_primary,
            R.color.color_icon_accent_primary,
            R.color.color_premium_3,
            R.color.color_premium_1,
            R.color.color_premium_4
    };

    private static void addEntry(ArrayList<PieEntry> entries, SharingData sharingData) {
        // Only the used amount becomes the slice value; the entry carries no label.
        entries.add(new PieEntry((float) sharingData.getUsed()));
    }

    private PieData buildChartData(boolean loading, DataPoolShareSummary summary) throws Exception {
        ArrayList<PieEntry> entries = new ArrayList<>();
        // While in placeholder mode the chart gets one slice of 1, which fills the whole ring in
        // the inactive color set below.
        if (loading) entries.add(new PieEntry(1));
        else {
            // Slices run plan usage first, then up to five members in list order; the color list
            // below follows the same order.
            entries.add(new PieEntry((float) summary.getUsed()));
            Stream.of(summary.getActiveAndRemovedSharing())
                    .limit(5)
                    .forEach(sharingData -> addEntry(entries, sharingData));
        }
        PieDataSet pieDataSet = new PieDataSet(entries, "Family Plan");
        pieDataSet.setDrawIcons(false);
        pieDataSet.setSliceSpace(6f);
        pieDataSet.setIconsOffset(new ValueRange(0f, 60f));
        pieDataSet.setSelectionShift(0f);

        ArrayList<Integer> integerArrayList = new ArrayList<>();
        // Six colors for up to six slices: the primary icon color for the plan slice, then the
        // five member colors, each passed through ColorUtils.withAlpha with 0.8.
        integerArrayList.add(ColorUtils.withAlpha(ContextCompat.getColor(context, R.color.color_icon_primary), .8f));
        for (int color : colors)
            integerArrayList.add(ColorUtils.withAlpha(ContextCompat.getColor(context, color), .8f));

        if (loading)
            pieDataSet.setColor(ContextCompat.getColor(context, R.color.inactive_graph));
        else
            pieDataSet.setColors(integerArrayList);

        PieData pieData = new PieData(pieDataSet);
        pieData.setValueFormatter(new PieValueFormatter());
        pieData.setValueTextSize(11f);
        // Value text is transparent, so slice numbers stay hidden and the legend rows carry the
        // figures.
        pieData.setValueTextColor(Color.TRANSPARENT);

        return pieData;
    }

    private static void bindChartData(PieChartCardBinding binding, PieData pieData) throws Exception {
        binding.chart.setData(pieData);
        binding.chart.invalidate();
    }

    private void addChartItem(EpoxyController controller, int pos, SharingData sharingData) {
        // pos is the member's index in the limited stream, so colors[pos] is the color of pie
        // slice pos + 1.
        new ChartDetailsModel()
                .setSharingData(sharingData)
                .setColor(colors[pos])
                .setPrimary(false)
                .id(pos + "chart item" + sharingData.getNumber())
                .addTo(controller);
    }

    private void addChartItems(DataPoolShareSummary summary, double totalConsumption, EpoxyController controller) {
        // The plan row comes first with a fixed id and the primary icon color, the same hue as the
        // first slice.
        new ChartDetailsModel()
                .setSummary(summary)
                .setColor(R.color.color_icon_primary)
                .setPrimary(true)
                .id("chart item primary")
                .addTo(controller);

        Stream.of(summary.getActiveAndRemovedSharing())
                .limit(5)
                .forEachIndexed((pos, sharingData) -> addChartItem(controller, pos, sharingData));

        // The total row shows the totalConsumption passed in, formatted in the summary's unit.
        new ChartTotalModel()
                .setTotal(totalConsumption)
                .setUnit(summary.getUnit())
                .id("chart total")
                .addTo(controller);
    }

    private void onChartClicked(View __) throws Exception {
        // With no listener the tap does nothing.
        if (listener == null) return;
        listener.showNoPlans();
    }

    private void bindChart(PieChartCardBinding binding, DataPoolShareSummary summary) {
        bindChartItems(binding, summary, totalConsumption);
        // Placeholder mode is chosen by totalConsumption <= 0, not by the loading field; a total
        // of 0 draws the single inactive slice even when loading is false.
        bindChartView(binding, summary, totalConsumption <= 0);
    }

    private void bindChartAsync(PieChartCardBinding binding, DataPoolShareSummary summary, boolean loading) {
        // buildChartData reads the context field, so this must run after bind has set it; the
        // resulting PieData goes to bindChartData.
        addDisposableCallable(() -> buildChartData(loading, summary), pieData -> bindChartData(binding, pieData));
    }

    private void bindChartView(PieChartCardBinding binding, DataPoolShareSummary summary, boolean loading) {
        PieChartUtils.stylePieChart(context, binding.chart, false);
        bindChartAsync(binding, summary, loading);
    }

    private void bindChartItems(PieChartCardBinding binding, DataPoolShareSummary summary, double totalConsumption) {
        // Each bind replaces the nested list's models with the plan row, up to five member rows
        // and the total row.
        binding.epoxyChart.withModels(c -> { addChartItems(summary, totalConsumption, c); return kotlin.Unit.INSTANCE; });
    }

    private void bindTotalText(PieChartCardBinding binding, DataPoolShareSummary summary) {
        // The subtitle resource is a format string whose placeholder receives the plan total with
        // its unit.
        binding.lblSubtitle.setText(String.format(context.getString(R.string.scr_3100_ml_subtitle_family_plan), UsageValueFactory.create(summary.getTotalPlan(), summary.getUnit()).withFullType(context)));
    }

    private void bindClickListener(PieChartCardBinding binding) {
        this.addRxClick(binding.actionManage, this::onChartClicked);
    }

    @Override
    public void bind(@NonNull DpsChartHolder holder) {
        super.bind(holder);
        if (summary == null) return;
        // A null summary returns before this line, leaving the context unset and the reused card
        // unchanged.
        context = holder.binding.rootHeader.getContext();

        bindTotalText(holder.binding, summary);
        bindChart(holder.binding, summary);
        bindClickListener(holder.binding);
        // The manage action is disabled while loading, independent of the chart's placeholder
        // mode.
        holder.binding.actionManage.setEnabled(!loading);
    }

    public static class DpsChartHolder extends EpoxyHolder {
        PieChartCardBinding binding;

        @Override
        protected void bindView(@NonNull View itemView) {
            binding = PieChartCardBinding.bind(itemView);
        }
    }
}
