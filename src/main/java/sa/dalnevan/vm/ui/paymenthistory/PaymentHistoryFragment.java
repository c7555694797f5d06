/*
 * Shows one number's payment history as a grouped bar chart and a list, and lets the user switch
 * the date range or request the history as a PDF. When the view is created, the fragment reads the
 * number from its arguments, observes the view model's LiveData, and builds the tabs and the list
 * controller. Selecting a tab sets startDate and period, clears the chart and list, and asks the
 * view model for transactions. The resulting Schedule then draws the chart and fills the list. The
 * startDate, endDate and period fields are shared by fetching, chart and list grouping, and the
 * PDF request.
 */
package sa.dalnevan.vm.ui.paymenthistory;

import android.graphics.Typeface;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.lifecycle.Observer;

import app.binding.PaymentHistoryBinding;
import app.payment.ui.BaseFragment;
import app.payment.ui.VirginFragment2;

import app.analytics.FlowState;
import app.analytics.event.AppFeature;
import app.analytics.event.AppScreen;

import app.chart.axis.DateAxisFormatter;

import app.period.Period;
import app.time.DateTimeHolder;
import app.schedule.Schedule;
import app.schedule.Trip;

import com.annimon.stream.Stream;

import java.util.ArrayList;
import java.util.List;

import l4.i_2;
import l4.j_2;

import org.joda.time.DateTime;
import org.joda.time.DateTimeZone;

import dialogs.ConfirmDialogFragment;
import dialogs.Orientation;

import sa.friendimobile.vm.R;
import sa.dalnevan.vm.model.DialogViewModel;
import sa.dalnevan.vm.model.number.NumberDetails;
import sa.dalnevan.vm.ui.base.AmountFormatter;
import sa.dalnevan.vm.ui.base.AxisLabelRenderer;
import sa.dalnevan.vm.util.ListUtils;
import sa.dalnevan.vm.util.UserSessionHelper;
import sa.dalnevan.vm.view.BarChartMarkerView;
import sa.dalnevan.vm.view.RoundedBarChartRenderer;

import period.PeriodType;

import com.github.mikephil.charting.charts.BarChart;
import com.github.mikephil.charting.data.BarEntry;
import com.google.android.material.tabs.TabLayout;

public class PaymentHistoryFragment extends VirginFragment2 implements TabLayout.OnTabSelectedListener, PaymentHistoryController.PdfExportListener {
    private PaymentHistoryBinding binding;
    private PaymentHistoryViewModel viewModel;
    private PaymentHistoryController paymentHistoryController;
    /**
     * Starts as the current UTC time and is only replaced when the view model reports a selected
     * date; selectRange never changes it.
     */
    private DateTime endDate = new DateTime(DateTimeZone.UTC);
    private DateTime startDate = new DateTime(DateTimeZone.UTC);
    /**
     * Picks the chart's axis grouping in updateChart and the list grouping in updateList;
     * selectRange overwrites it before each fetch.
     */
    private PeriodType period = PeriodType.DAYS30;
    /**
     * Read from the fragment arguments in onViewCreated; its number is sent with every transaction
     * fetch and PDF request.
     */
    private NumberDetails numberDetails;

    public PaymentHistoryFragment() {
    }

    /**
     * Draws only when the schedule is non-null, has segments and is finished; otherwise the chart
     * keeps whatever resetChart left.
     */
    private void updateChart(Schedule schedule) {
        if (schedule != null && !ListUtils.isEmpty(schedule.getSegments()) && schedule.isFinished()) {
            int count = 0 + schedule.getSegments().size();
            ArrayList<BarEntry> min = new ArrayList();
            ArrayList<BarEntry> max = new ArrayList();
            ArrayList<BarEntry> average = new ArrayList();
            List<DateTime> dateTimes = new ArrayList<>();
            m4.b_2 set1 = null;
            m4.b_2 set2 = null;
            m4.b_2 set3 = null;

            // Prepare data
            for (int i = 0; i < count; i++) {
                Trip trip = schedule.getSegments().get(i);
                dateTimes.add(trip.getStartTime());
                min.add(new BarEntry(i, (float) trip.getMinValue()));
                max.add(new BarEntry(i, (float) trip.getMaxValue()));
                average.add(new BarEntry(i, (float) trip.getAverage()));
            }
            Period parentGroupType;
            Period groupType;
            // The 30-day range is labelled by day within month; MONTH6, MONTH12 and any other
            // period are labelled by month within year.
            if (period == PeriodType.DAYS30) {
                parentGroupType = Period.DAY;
                groupType = Period.MONTH;
            } else {
                parentGroupType = Period.MONTH;
                groupType = Period.YEAR;
            }
            binding.barChart.getXAxis().R(new DateAxisFormatter(dateTimes, parentGroupType, groupType));
            // If the chart already holds data, the entries of the first three data sets are
            // replaced in place, which assumes those three sets exist. Otherwise three coloured
            // sets are built.
            if (binding.barChart.getData() != null && binding.barChart.getData().g() > 0) {
                set1 = (m4.b_2) binding.barChart.getData().f(0);
                set2 = (m4.b_2) binding.barChart.getData().f(1);
                set3 = (m4.b_2) binding.barChart.getData().f(2);
                set1.U0(min);
                set2.U0(max);
                set3.U0(average);

                binding.barChart.getData().t();
                binding.barChart.y();
            } else {
                // The series built from min values is labelled "Paid", the one from max values
                // "Spent", and the one from averages "Received".
                set1 = new m4.b_2(min, "Paid");
                set1.L0(ContextCompat.getColor(requireContext(), R.color.interactive_brand));
                set2 = new m4.b_2(max, "Spent");
                set2.L0(ContextCompat.getColor(requireContext(), R.color.color_background_accent_primary));
                set3 = new m4.b_2(average, "Received");
                set3.L0(ContextCompat.getColor(requireContext(), R.color.color_background_status_warning_primary));
                m4.a_2 data = new m4.a_2(set1, set2, set3);
                data.u(false);
                data.w(new AmountFormatter());

                data.z(Typeface.SANS_SERIF);
                set1.Z0(getResources().getColor(R.color.color_background_secondary));
                set2.Z0(getResources().getColor(R.color.color_background_secondary));
                set3.Z0(getResources().getColor(R.color.color_background_secondary));
                binding.barChart.setData(data);
            }
            binding.barChart.setRenderer(new RoundedBarChartRenderer(requireContext(), binding.barChart, binding.barChart.getAnimator(), binding.barChart.getViewPortHandler()));
            binding.barChart.getBarData().D(0.2f);
            binding.barChart.getXAxis().I(0);
            binding.barChart.getData().v(true);
            // groupSpace and barSpace are used by each of the next three chart calls, so changing
            // a constant here changes all of them together.
            float barSpace = 0.03f;
            float groupSpace = 0.61f;

            binding.barChart.getBarData().B(groupSpace, barSpace);
            binding.barChart.getXAxis().H(0 + binding.barChart.getBarData().B(groupSpace, barSpace) * count);
            binding.barChart.a0(0, groupSpace, barSpace);
            binding.barChart.h(750, j4.b_2.n);
            binding.barChart.invalidate();
            binding.barChart.W(dateTimes.size());
        }
    }

    /**
     * Both views are refreshed from the same schedule, so the chart and the list always show one
     * fetch's data.
     */
    private void onPaymentsLoaded(Schedule schedule) {
        updateChart(schedule);
        updateList(schedule);
    }


    /**
     * Both dates are set to the chosen instant, but selectRange(1) then recomputes startDate. Only
     * endDate keeps the selected value, and the six-month range is fetched.
     */
    private void onDateSelected(DateTimeHolder dateTimeHolder) {
        if (dateTimeHolder != null) {
            startDate = dateTimeHolder.getUtcDateTime();
            endDate = dateTimeHolder.getUtcDateTime();
            selectRange(1);
        }
    }

    /**
     * Uses the range fields as they are when the user confirms the dialog, so it matches the last
     * range selected.
     */
    private void requestPdf() {
        viewModel.downloadPdf(numberDetails.getNumber(), startDate.getMillis(), endDate.getMillis());
    }

    /**
     * Null headings are skipped. Tabs are appended in call order, so their positions match
     * selectRange's cases.
     */
    private void addTab(int index, String text) {
        if (text == null) {
            return;
        }
        TabLayout.Tab tab = binding.tabLayout.newTab();
        tab.setTag(null);
        binding.tabLayout.addTab(tab.setText(text));
    }

    /**
     * The argument key must match the one read in onViewCreated, or the fragment returns early
     * there.
     */
    public static PaymentHistoryFragment newInstance(NumberDetails numberDetails) {
        Bundle args = new Bundle();
        args.putParcelable("argument_customer_number", numberDetails);
        PaymentHistoryFragment fragment = new PaymentHistoryFragment();
        fragment.setArguments(args);
        return fragment;
    }

    private Observer<? super Schedule> observePayments() {
        return schedule -> onPaymentsLoaded(schedule);
    }

    private Observer<? super DateTimeHolder> observeDateSelection() {
        return (Observer<DateTimeHolder>) date -> onDateSelected(date);
    }


    /**
     * Each case takes the first day of the month some months back, keeping today's time of day.
     * For example, on 15 March the cases give 1 February, 1 September of the previous year, and 1
     * March of the previous year. An index outside 0–2 leaves startDate at today and period
     * unchanged.
     */
    private void selectRange(int index) {
        DateTime today = new DateTime();
        startDate = today;
        switch (index) {
            case 0: {
                startDate = today.minusMonths(1).dayOfMonth().withMinimumValue();
                period = PeriodType.DAYS30;
                binding.barChart.getXAxis().O(6);
                break;
            }
            case 1: {
                startDate = today.minusMonths(6).dayOfMonth().withMinimumValue();
                period = PeriodType.MONTH6;
                binding.barChart.getXAxis().O(6);
                break;
            }
            case 2: {
                startDate = today.minusMonths(12).dayOfMonth().withMinimumValue();
                period = PeriodType.MONTH12;
                binding.barChart.getXAxis().O(6);
                break;
            }
        }
        // Clearing first means the old range's bars and rows are not shown while the new request
        // is loading.
        resetChart();
        viewModel.fetchTransactions(numberDetails.getNumber(), startDate.getMillis(), endDate.getMillis(), period);
    }

    /**
     * The 30-day range lists transactions flat, and the six- and twelve-month ranges group them.
     * Any other period keeps the previous grouping.
     */
    private void updateList(Schedule schedule) {
        switch (period) {
            case DAYS30:
                paymentHistoryController.setGrouped(false);
                break;
            case MONTH6:
            case MONTH12:
                paymentHistoryController.setGrouped(true);
                break;
        }
        paymentHistoryController.setPaymentBundleObjects(schedule.getSegments());
    }

    /**
     * The list controller is created here, and resetChart and updateList both use it, so this must
     * run before any tab or period callback reaches selectRange.
     */
    private void setupToolbar() {
        setTitle(R.string.src_13_0_2_2_header_payment_history);
        binding.lblTitle.setText(R.string.src_13_0_2_2_header_payment_history);
        setupTabs();
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        }
        binding.tabLayout.addOnTabSelectedListener(this);
        paymentHistoryController = new PaymentHistoryController(this::onExportPdf);
        binding.epoxyList.setController(paymentHistoryController);
    }

    private void observeViewModel() {

        // Observers are bound to the view lifecycle, so they stop with the view and are
        // re-registered on each onViewCreated.
        viewModel = getFragmentScopedViewModel(this, PaymentHistoryViewModel.class);
        viewModel.getSimpleProgressLoading().observe(getViewLifecycleOwner(), observerProgressSpinner());
        viewModel.getErrorResponse().observe(getViewLifecycleOwner(), observerError());
        viewModel.getHistoryData().observe(getViewLifecycleOwner(), observePayments());
        viewModel.getPeriodData().observe(getViewLifecycleOwner(), observeDateSelection());
        styleChart(binding.barChart);
    }

    /**
     * The second heading is selected before the listener is attached, so that selection does not
     * itself trigger selectRange.
     */
    private void setupTabs() {
        ArrayList<String> items = new ArrayList<>();
        items.add(getString(R.string.scr_13_0_2_2_tab_heading_1));
        items.add(getString(R.string.scr_13_0_2_2_tab_heading_2));
        items.add(getString(R.string.scr_13_0_2_2_tab_heading_3));
        Stream.of(items).forEachIndexed((integer, s) -> addTab(integer, s));
        binding.tabLayout.getTabAt(1).select();
        binding.tabLayout.addOnTabSelectedListener(this);
    }

    @Override
    protected View bindView() {
        binding = PaymentHistoryBinding.inflate(getLayoutInflater());
        return binding.getRoot();
    }

    /**
     * The data-dependent call is skipped when the chart has no data yet, as on the first fetch.
     */
    public void resetChart() {
        binding.barChart.H();
        if (binding.barChart.getData() != null) {
            binding.barChart.j();
        }
        binding.barChart.H();
        paymentHistoryController.clear();
    }


    /**
     * Applies the fixed look: no-data text, no double-tap zoom, full-bar highlighting, extra
     * bottom and left offsets, a custom x-axis label renderer, and a marker view. Amounts on the
     * left axis use AmountFormatter.
     */
    public void styleChart(BarChart chart) {

        chart.setNoDataTextColor(ContextCompat.getColor(requireContext(), R.color.color_text_primary));
        chart.setNoDataText(getString(R.string.general_history_no_graph_data));
        chart.setDoubleTapToZoomEnabled(false);
        chart.setHighlightFullBarEnabled(true);
        chart.setDrawGridBackground(false);
        chart.getLegend().g(false);

        chart.getDescription().g(false);

        chart.getAxisLeft().I(0);
        chart.getAxisRight().g(false);

        chart.setExtraBottomOffset(30);
        chart.setExtraLeftOffset(20);
        chart.setExtraLeftOffset(20);

        chart.setXAxisRenderer(new AxisLabelRenderer (chart.getViewPortHandler(), chart.getXAxis(),
                chart.e(j_2.a_2.LEFT)));

        // The marker view is given the chart so it can stay inside the chart's bounds when shown.
        l4.h mv = new BarChartMarkerView(requireContext(), R.layout.custom_marker_view, chart);

        mv.setChartView(chart); // For bounds control
        chart.setMarker(mv); // Set the marker to the chart

        i_2 xAxis = chart.getXAxis();
        xAxis.j(Typeface.SANS_SERIF);
        xAxis.h(ContextCompat.getColor(requireContext(), R.color.color_text_primary));
        xAxis.M(1f);


        xAxis.J(true);
        xAxis.K(false);
        xAxis.L(false);
        xAxis.O(6);
        xAxis.W(i_2.a_2.BOTTOM);

        j_2 leftAxis = chart.getAxisLeft();
        leftAxis.j(Typeface.SANS_SERIF);

        leftAxis.h(ContextCompat.getColor(requireContext(), R.color.color_text_primary));
        leftAxis.N(ContextCompat.getColor(requireContext(), R.color.color_text_primary));
        leftAxis.R(new AmountFormatter());
        leftAxis.K(false);
        leftAxis.L(true);
        leftAxis.m(20,20,0);
        leftAxis.I(0f);
        leftAxis.k(-4f);
    }


    @Override
    public View getProgress() {
        return binding.progressBar.progressView;
    }

    /**
     * The holder activity is told before the superclass tears down the view, mirroring the attach
     * call in onViewCreated.
     */
    @Override
    public void onDestroyView() {
        getHolderActivity().onChildScreenDetached();
        super.onDestroyView();
    }

    /**
     * Runs on every start, so the analytics screen returns to the graphs screen after the PDF
     * dialog changes it.
     */
    @Override
    public void onStart() {
        super.onStart();
        FlowState.setFeature(AppFeature.PAYMENT_HISTORY);
        FlowState.setScreen(AppScreen.PAYMENT_HISTORY_GRAPHS);
    }

    @Override
    public void onTabReselected(TabLayout.Tab tab) {

    }

    /**
     * Tab positions 0, 1 and 2 map straight to the three ranges in selectRange.
     */
    @Override
    public void onTabSelected(TabLayout.Tab tab) {
        int index = tab.getPosition();
        selectRange(index);
    }

    @Override
    public void onTabUnselected(TabLayout.Tab tab) {

    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Without arguments nothing is observed or set up, and the fragment shows only its bare
        // layout.
        if (getArguments() == null) {
            return;
        }
        numberDetails = getArguments().getParcelable("argument_customer_number");
        getHolderActivity().onChildScreenAttached();
        observeViewModel();
        setupToolbar();
        viewModel.fetchBundles();
    }

    /**
     * The binding is released here, so view access is valid only between bindView and this call.
     */
    @Override
    protected void unBindView() {
        binding = null;
    }

    /**
     * Called by the list controller. It marks the PDF screen for analytics and asks the user to
     * confirm sending to the session's e-mail address. Only the positive button triggers
     * requestPdf.
     */
    @Override
    public void onExportPdf() {
        FlowState.setScreen(AppScreen.PAYMENT_HISTORY_SEND_PDF);
        String description = getString(R.string.popup_13_0_2_2_D_lbl_description, UserSessionHelper.getUserEmail());
        final ConfirmDialogFragment fragment =
                ConfirmDialogFragment.newInstance(DialogViewModel.newBuilder()
                        .withTitle(getString(R.string.popup_13_0_2_2_D_lbl_title))
                        .withMessage(description)
                        .withPositiveTitle(getString(R.string.popup_13_0_2_2_D_action_yes))
                        .withNegativeTitle(getString(R.string.popup_13_0_2_2_D_action_cancel))
                        .withButtonType(Orientation.HORIZONTAL)
                        .build());
        fragment.setConfirmListener(() -> requestPdf());
        fragment.show(getChildFragmentManager(), ConfirmDialogFragment.TAG);
    }
}
