/*
 * Shows usage history for the number currently selected in the shared home view model. Two tab
 * rows pick a plan type and a time frame, and a switch picks cumulative display; each change asks
 * the fragment-scoped summary view model to load or refresh usage. Loaded summaries come back
 * through LiveData and drive the bar chart, the Epoxy list controller, the total line and the date
 * range. onViewCreated must observe the view models before setupViews and setupListeners run,
 * because the tab listener and the click handler both read the view model fields.
 */
package sa.dalnevan.vm.ui.usagehistorysummary;

import android.graphics.Typeface;
import android.os.Bundle;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.lifecycle.Observer;
import androidx.transition.AutoTransition;

import app.binding.UsageHistoryBinding;

import chart.animation.Easing;

import app.chart.axis.DateAxisFormatter;

import app.analytics.AnalyticsEvents2;
import app.analytics.FlowState;
import app.analytics.event.AppFeature;
import app.analytics.event.AppScreen;

import app.network.ApiException2;

import app.payment.ui.VirginFragment2;

import app.period.Period;

import app.usagehistory.sms.UsageHistorySmsFragment;

import com.github.mikephil.charting.charts.BarChart;
import com.google.android.material.tabs.TabLayout;

import com.annimon.stream.Stream;

import java.util.ArrayList;
import java.util.List;

import l4.XAxis;
import l4.YAxis;
import l4.MarkerView;

import sa.friendimobile.vm.R;
import sa.dalnevan.vm.model.number.NumberDetails;
import sa.dalnevan.vm.type.UsagePeriod;
import sa.dalnevan.vm.type.plan.PlanType;
import sa.dalnevan.vm.ui.base.AmountFormatter;
import sa.dalnevan.vm.ui.base.AxisLabelRenderer;
import sa.dalnevan.vm.ui.dashboard.home.HomeViewModel;
import sa.dalnevan.vm.ui.usagehistorydetails.UsageDetailsActivity;
import sa.dalnevan.vm.util.ContentServiceNames;
import sa.dalnevan.vm.util.ListUtils;
import sa.dalnevan.vm.util.UsageValueFactory;
import sa.dalnevan.vm.util.ViewUtils;
import sa.dalnevan.vm.view.BarChartMarkerView;
import sa.dalnevan.vm.view.RoundedBarChartRenderer;

import usagechart.UsageChartSummary;

public class UsageHistorySummaryFragment extends VirginFragment2 implements TabLayout.OnTabSelectedListener {

    /**
     * Valid only between bindView and unBindView; unBindView sets it to null, so any method here
     * that touches views must not run after the view is destroyed.
     */
    private UsageHistoryBinding binding;
    private UsageHistorySummaryViewModel usageViewModel;
    private HomeViewModel homeViewModel;
    private UsageHistoryController usageController;
    /**
     * Created in setupChart and reconfigured by onTabSelected, so setupChart has to run before any
     * time-frame tab selection reaches the listener.
     */
    private DateAxisFormatter xAxisFormatter;

    private List<PlanType> planTypes = PlanType.getListOfPlanType();
    /**
     * Defaults match the initial tab state: setupTimeFrameTabs selects position 1, which
     * onTabSelected maps to CURRENT_MONTH.
     */
    private PlanType selectedPlanType = PlanType.VOICE_LOCAL;
    private UsagePeriod selectedTimeFrame = UsagePeriod.CURRENT_MONTH;

    /**
     * Shared by the tab listener and the number observer. It assumes a selected number exists;
     * both callers check this first. The cumulative flag is read straight from the switch, so a
     * reload keeps whatever the user last chose.
     */
    private void refreshUsage() {
        binding.usageHistoryTitle.setText(getString(R.string.scr_13_1_1_history, ContentServiceNames.getContentServiceName(requireContext(), selectedPlanType)));
        usageViewModel.loadUsage(homeViewModel.getSelectedNumber().getNumber(), selectedPlanType, selectedTimeFrame, binding.cumulativeSwitch.isChecked());
    }

    /**
     * Five colors, with the accent color at both index 1 and index 3. Colors are resolved on every
     * call through requireContext, so this must only run while the fragment is attached.
     */
    private int[] getChartColors() {
        return new int[] {
                ContextCompat.getColor(requireContext(), R.color.color_text_primary),
                ContextCompat.getColor(requireContext(), R.color.color_background_accent_primary),
                ContextCompat.getColor(requireContext(), R.color.color_background_interactive_primary),
                ContextCompat.getColor(requireContext(), R.color.color_background_accent_primary),
                ContextCompat.getColor(requireContext(), R.color.color_background_status_warning_primary)
        };
    }

    /**
     * Null details are ignored, so no load starts until a number is selected. With a number
     * present, each change reloads with the current plan type and time frame.
     */
    private void onNumberDetailsChanged(NumberDetails d) {
        if (d == null) {
            return;
        }
        refreshUsage();
    }

    /**
     * beginAnimation is called before the updates below so the transition starts from the views'
     * old state. The list, chart, summary and date range are then all filled from the same summary
     * object.
     */
    private void onUsageChanged(UsageChartSummary s) {
        if (s != null) {
            beginAnimation();
            usageController.setItems(s);
            updateChart(s);
            updateSummary(s);
            updateDateRange(s);
        }
    }

    /**
     * Only asks the view model to rebuild the chart for the current time frame with the new
     * cumulative flag; refreshUsage is not called, so no new load is requested here.
     */
    private void onShowCurrentChanged(CompoundButton b, boolean check){
        usageViewModel.refreshChart(selectedTimeFrame, check);
    }

    /**
     * Passes the selected number, plan type and time frame to the details screen, so it opens on
     * the same selection shown here.
     */
    private void onDetailsClicked(View v) throws Exception {
        startActivity(UsageDetailsActivity.createIntent(getHostActivity(),
                homeViewModel.getSelectedNumber(), selectedPlanType, selectedTimeFrame));
    }


    /**
     * Each plan-type tab stores its PlanType as its tag. onTabSelected relies on a non-null tag to
     * tell these tabs from the time-frame tabs, which share the same listener. The category image
     * in the shared tab layout is hidden here.
     */
    private void addPlanTypeTab(int index, PlanType planType){
        if(planType!=null){
            TabLayout.Tab tab = binding.categoriesTabLayout.newTab();
            tab.setCustomView(R.layout.view_tab_item);

            View view = tab.getCustomView();
            TextView title = view.findViewById(R.id.text_title);
            title.setText(planType.getName(requireContext()));
            tab.setTag(planType);
            ViewUtils.hide(view.findViewById(R.id.img_category));
            binding.categoriesTabLayout.addTab(tab);
        }
    }

    /**
     * Time-frame tabs get a null tag on purpose. onTabSelected reads a null tag as a time-frame
     * tab and chooses the period from the tab position alone. The index argument is not used.
     */
    private void addTimeFrameTab(int index, String s){
        if(s != null){
            TabLayout.Tab it = binding.tabLayout.newTab();
            it.setTag(null);
            binding.tabLayout.addTab(it.setText(s));
        }
    }



    /**
     * Arguments are an empty Bundle; all state is taken later from the view models.
     */
    public static UsageHistorySummaryFragment newInstance() {
        Bundle bundle = new Bundle();
        UsageHistorySummaryFragment f = new UsageHistorySummaryFragment();
        f.setArguments(bundle);
        return f;
    }

    private Observer<NumberDetails> createNumberObserver() {
        return this::onNumberDetailsChanged;
    }

    private Observer<UsageChartSummary> createUsageObserver() {
        return this::onUsageChanged;
    }

    /**
     * Does nothing unless both the entry list and the date list are non-empty. Otherwise, a new
     * rounded renderer is installed and the x-axis formatter gets the dates that label the bars.
     * Then either a new data set is built with getChartColors, or the entries are swapped into the
     * chart's existing first data set.
     */
    private void updateChart(final UsageChartSummary s) {
        if (s != null && !ListUtils.isEmpty(s.getEntries()) && !ListUtils.isEmpty(s.getDates())) {
            binding.barChart.setRenderer(new RoundedBarChartRenderer(requireContext(), binding.barChart, binding.barChart.getAnimator(),  binding.barChart.getViewPortHandler()));
            xAxisFormatter.setDates(s.getDates());
            if (binding.barChart.getData() == null || binding.barChart.getData().g() <= 0){
                m4.b_2 dataSet = new m4.b_2(s.getEntries(),"");
                dataSet.O0(false);
                dataSet.N0(getChartColors());
                dataSet.a1(4.0F);
                dataSet.L(false);
                dataSet.Z0(getResources().getColor(R.color.color_background_secondary));
                List<m4.b_2> bars = new ArrayList<>();
                bars.add(dataSet);
                m4.a_2 sData = new m4.a_2(bars);
                binding.barChart.setData(sData);
            }else{
                m4.b_2 dataSet2 = (m4.b_2) binding.barChart.getData().f(0);
                dataSet2.U0(s.getEntries());
                dataSet2.a1(5.0F);
                binding.barChart.getData().t();
                binding.barChart.y();

            }
            binding.barChart.invalidate();
            binding.barChart.h(1000, Easing.QUAD_IN_OUT);
        }

    }

    /**
     * Inflates a fresh binding each time the view is created, so the tab layouts start empty again
     * after the view is rebuilt.
     */
    @Override
    protected View bindView() {
        binding = UsageHistoryBinding.inflate(getLayoutInflater());
        return binding.getRoot();
    }

    @Override
    protected void unBindView() {
        binding = null;
    }

    @Override
    public String getHelpLinkSlug() {
        return "";
    }

    @Override
    public View getProgress() {
        return binding.progress.progressView;
    }

    /**
     * Time-frame tabs are built before setupChart creates xAxisFormatter. This only works because
     * setupTimeFrameTabs selects its default tab before adding the listener, so onTabSelected is
     * not called while the formatter is still null.
     */
    private void setupViews() {
        setTitle(getString(R.string.scr_13_1_1_header));

        setupTimeFrameTabs();
        setupPlanTypeTabs();

        usageController = new UsageHistoryController();
        binding.epoxyList.setController(usageController);

        setupChart(binding.barChart);

        // The switch is wired last, so building the tabs and the chart cannot trigger a chart
        // refresh.
        binding.cumulativeSwitch.setOnCheckedChangeListener(((b,s) ->onShowCurrentChanged(b,s)));
    }

    /**
     * setupViews passes binding.barChart, so the parameter and the binding field refer to the same
     * chart and are used interchangeably below.
     */
    public void setupChart(BarChart barChart) {
        xAxisFormatter = new DateAxisFormatter();
        binding.barChart.getXAxis().R(xAxisFormatter);
        binding.barChart.setNoDataText(getString(R.string.general_history_no_graph_data));
        binding.barChart.setNoDataTextColor(ContextCompat.getColor(requireContext(), R.color.color_text_primary));


        // Set a custom marker view to show the selected value.
        MarkerView markerView = new BarChartMarkerView(requireContext(), R.layout.custom_marker_view);
        // The marker needs its chart set before it is attached, so it can lay itself out against
        // that chart.
        markerView.setChartView(binding.barChart);
        binding.barChart.setMarker(markerView);

        barChart.setFitBars(true);
        barChart.setDoubleTapToZoomEnabled(false);
        barChart.setHighlightFullBarEnabled(true);
        barChart.setDrawGridBackground(false);

        barChart.getLegend().g(false);
        barChart.getDescription().g(false);

        barChart.getAxisRight().I(0f);
        barChart.getAxisRight().g(false);

        // The extra bottom offset leaves room below the bars for the labels drawn by the custom
        // x-axis renderer.
        barChart.setExtraBottomOffset(30.5f);
        barChart.setExtraLeftOffset(20.0f);
        barChart.setExtraRightOffset(20.0f);

        barChart.setXAxisRenderer(new AxisLabelRenderer(barChart.getViewPortHandler(), barChart.getXAxis(), barChart.e(YAxis.AxisDependency.LEFT)));

        XAxis xAxis = barChart.getXAxis();
        xAxis.j(Typeface.SANS_SERIF);
        xAxis.h(ContextCompat.getColor(requireContext(), R.color.color_text_primary));
        xAxis.K(false);
        xAxis.L(false);
        xAxis.W(XAxis.XAxisPosition.BOTTOM);
        xAxis.M(1F);


        YAxis leftAxis = barChart.getAxisLeft();
        leftAxis.j(Typeface.SANS_SERIF);
        leftAxis.h(ContextCompat.getColor(requireContext(), R.color.color_text_primary));
        leftAxis.N(ContextCompat.getColor(requireContext(), R.color.color_text_primary));
        // Left-axis values go through AmountFormatter.
        AmountFormatter amountFormatter = new AmountFormatter();
        leftAxis.R(amountFormatter);
        leftAxis.K(false);
        leftAxis.L(true);
        leftAxis.I(0F);
        leftAxis.k(-8.0f);
        leftAxis.m(20,20,0);
    }

    /**
     * The home view model comes from the host activity, so the selected number is shared with
     * other screens. The summary view model is scoped to this fragment. All observers use the view
     * lifecycle, so they stop receiving updates when the view is destroyed.
     */
    private void observeViewModels() {
        homeViewModel = getViewModel(getHostActivity(), HomeViewModel.class);
        homeViewModel.getSelectedNumberLiveData()
                .observe(getViewLifecycleOwner(), createNumberObserver());

        usageViewModel = getFragmentScopedViewModel(this, UsageHistorySummaryViewModel.class);
        usageViewModel.getSummaryLiveData().observe(getViewLifecycleOwner(), createUsageObserver());
        usageViewModel.getSimpleProgressLoading().observe(getViewLifecycleOwner(), observerProgressSpinner());
        usageViewModel.getErrorResponse().observe(getViewLifecycleOwner(), observerError());
    }

    /**
     * Runs only when both dates are present. Example: CURRENT_MONTH or LAST_MONTH format both ends
     * with DAY_FORMAT, and ALL_TIME formats them with MONTH_FORMAT. Any other period keeps the
     * initial DAY_FORMAT.
     */
    private void updateDateRange(UsageChartSummary summary) {
        if(summary.getStartDate() != null && summary.getEndDate() != null){
            String pattern = UsageHistorySmsFragment.DAY_FORMAT;
            switch (selectedTimeFrame) {
                case LAST_MONTH:
                case CURRENT_MONTH:
                    pattern = UsageHistorySmsFragment.DAY_FORMAT;
                    break;
                case ALL_TIME:
                    pattern = UsageHistorySmsFragment.MONTH_FORMAT;
                    break;
            }
            binding.usageHistoryValue.setText(getString(R.string.general_date_from_to_formater, summary.getStartDate().toString(pattern), summary.getEndDate().toString(pattern)));
        }
    }

    /**
     * Returns early when there are no plan types or tabs already exist, so calling it again on the
     * same binding adds no duplicate tabs or listeners.
     */
    private void setupPlanTypeTabs() {
        if (ListUtils.isEmpty(planTypes)) {
            return;
        }

        if (binding.categoriesTabLayout.getTabCount() != 0)
            return;

        // Tabs are added in list order, so a tab's position is its index in planTypes;
        // onTabSelected uses that index to look the plan type up again.
        Stream
                .of(planTypes)
                .forEachIndexed(this::addPlanTypeTab);
        binding.categoriesTabLayout.addOnTabSelectedListener(this);

    }

    private void setupTimeFrameTabs() {
        List<String> timeFrames = new ArrayList<>();
        timeFrames.add(getString(R.string.scr_13_1_1_tab_heading_1));
        timeFrames.add(getString(R.string.scr_13_1_1_tab_heading_2));
        timeFrames.add(getString(R.string.scr_13_1_1_tab_heading_3));

        Stream
                .of(timeFrames)
                .forEachIndexed(this::addTimeFrameTab);

        // The default tab is selected before the listener is attached, so this selection does not
        // fire onTabSelected or start a load.
        if(binding.tabLayout.getTabAt(1) != null){
            binding.tabLayout.getTabAt(1).select();
        }
        binding.tabLayout.addOnTabSelectedListener(this);
    }

    @Override
    public void onStart() {
        super.onStart();
        // Runs on every start, including a return from the details activity, so FlowState points
        // at this feature and screen again.
        FlowState.setFeature(AppFeature.USAGE_HISTORY);
        FlowState.setScreen(AppScreen.USAGE_HISTORY_MAIN);
    }

    /**
     * Example: selecting time-frame position 2 gives ALL_TIME, with month labels and a year as the
     * secondary label. Positions 0 and 1 use day labels with a month as the secondary label. With
     * no selected number, a time-frame change returns quietly, while a plan-type change shows an
     * error popup. Otherwise usage is reloaded and the chart and list are cleared.
     */
    @Override
    public void onTabSelected(TabLayout.Tab tab) {
        if (tab.getTag() == null) {
            switch (tab.getPosition()) {
                case 0:
                    selectedTimeFrame = UsagePeriod.LAST_MONTH;
                    xAxisFormatter.setGranularity(Period.DAY);
                    xAxisFormatter.setSecondaryGranularity(Period.MONTH);
                    break;
                case 1:
                    selectedTimeFrame = UsagePeriod.CURRENT_MONTH;
                    xAxisFormatter.setGranularity(Period.DAY);
                    xAxisFormatter.setSecondaryGranularity(Period.MONTH);
                    break;
                case 2:
                    selectedTimeFrame = UsagePeriod.ALL_TIME;
                    xAxisFormatter.setGranularity(Period.MONTH);
                    xAxisFormatter.setSecondaryGranularity(Period.YEAR);
                    break;
            }
            if (homeViewModel.getSelectedNumber() == null
                    || homeViewModel.getSelectedNumber().getNumber() == null) {
                return;
            }
        } else {
            // Looks the plan type up by tab position, which matches the list order used in
            // setupPlanTypeTabs.
            selectedPlanType = planTypes.get(tab.getPosition());

            if (homeViewModel.getSelectedNumber() == null
                    || homeViewModel.getSelectedNumber().getNumber() == null) {
                showErrorPopup(new ApiException2(24920));
                return;
            }
        }
        refreshUsage();
        resetChart();
    }

    @Override
    public void onTabUnselected(TabLayout.Tab tab) {

    }

    @Override
    public void onTabReselected(TabLayout.Tab tab) {
    }

    /**
     * Hides the details group and empties the list controller, so no stale totals or rows are left
     * showing from the previous selection.
     */
    public void resetChart() {
        ViewUtils.hide(binding.detailsGroup);
        binding.barChart.H();
        if(binding.barChart.getData() != null) {
            binding.barChart.k();
            binding.barChart.j();
        }
        binding.barChart.H();
        usageController.clear();
    }

    /**
     * Epoxy list children are excluded from the transition, so the list's own item changes are not
     * animated by it.
     */
    @Override
    public void beginAnimation() {
        AutoTransition transition = new AutoTransition();
        transition.excludeChildren(binding.epoxyList, true);
        beginAnimation(transition);
    }

    /**
     * The details group is shown only when the summary has details. Everything else depends on a
     * non-null unit. The unit picks the icon and title: GB and Bytes show data, Milliseconds and
     * MINUTE show calls, and SMS shows the SMS label. Any other unit keeps the previous icon and
     * title.
     */
    private void updateSummary(UsageChartSummary summary) {
        ViewUtils.setVisibleOrGone(binding.detailsGroup, summary != null && summary.getDetails() != null);
        if(summary.getUnit() != null) {
            switch (summary.getUnit()) {
                case GB:
                case Bytes:
                    binding.planIcon.setImageDrawable(ContextCompat.getDrawable(requireContext(), R.drawable.ic_data));
                    binding.totalTitle.setText(getString(R.string.scr_13_1_1_a_label_data_usage));
                    break;
                case Milliseconds:
                case MINUTE:
                    binding.planIcon.setImageDrawable(ContextCompat.getDrawable(requireContext(), R.drawable.ic_call));
                    binding.totalTitle.setText(getString(R.string.scr_13_1_1_a_label_total_calls));
                    break;
                case SMS:
                    binding.planIcon.setImageDrawable(ContextCompat.getDrawable(requireContext(), R.drawable.ic_call));
                    binding.totalTitle.setText(getString(R.string.scr_13_1_1_a_label_sms_usage));
                    break;
                default:
            }

            // The total is the formatted amount, a space, then the unit's full name.
            String value = UsageValueFactory.create(summary.getTotal(), summary.getUnit()).formatted()
                    + " " + UsageValueFactory.create(summary.getTotal(), summary.getUnit()).fullTypeOnly(getContext());
            binding.totalUsageValue.setText(value);

            // Both analytics events send the same values: the time frame id, the formatted total
            // and the plan type name.
            AnalyticsEvents2.logUsageWithScreen(
                    "usage_history_timeframe_selected",
                    String.valueOf(selectedTimeFrame.getId()),
                    UsageValueFactory.create(summary.getTotal(), summary.getUnit()).formatted(),
                    selectedPlanType.getName(requireContext()));

            AnalyticsEvents2.logUsage(
                    "usage_history_category_selected",
                    String.valueOf(selectedTimeFrame.getId()),
                    UsageValueFactory.create(summary.getTotal(), summary.getUnit()).formatted(),
                    selectedPlanType.getName(requireContext()));
        }
    }

    /**
     * The details click goes through the view model's addRxClick instead of a plain listener.
     */
    private void setupListeners() {
        usageViewModel.addRxClick(binding.totalCallView, this::onDetailsClicked);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        observeViewModels();
        setupViews();
        setupListeners();
    }

}
