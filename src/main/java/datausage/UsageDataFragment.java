/*
 * onViewCreated reads the plan type and number from the arguments, starts observing the host view
 * model's chart data, and then sets up the tabs, the list controller and the starting tab. Every
 * load goes through onTabSelected, which sets the period field, empties the list and asks the view
 * model for that plan, number and period. The results come back through the observer into
 * bindData, which fills the list, chart, total and date label. The period field is shared:
 * onTabSelected writes it and updateDateRange reads it. Tab positions 0, 1 and 2 stand for last
 * month, current month and all time in every method that maps them.
 */
package datausage;

import android.os.Bundle;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.lifecycle.Observer;

import app.analytics.FlowState;
import app.analytics.event.AppScreen;
import app.binding.FragmentDataUsageDetailsBinding;
import app.payment.ui.BaseBindingFragment;
import app.usage2.ChartData;
import app.usage2.UsageData;
import app.usagehistory.sms.UsageHistorySmsFragment;

import com.github.mikephil.charting.data.Entry;
import com.google.android.material.tabs.TabLayout;

import com.annimon.stream.Stream;

import java.util.ArrayList;
import java.util.List;

import sa.friendimobile.vm.R;
import sa.dalnevan.vm.model.number.NumberDetails;
import sa.dalnevan.vm.type.UsagePeriod;
import sa.dalnevan.vm.type.plan.PlanType;
import sa.dalnevan.vm.ui.usagehistorydetails.controllers.DataUsageController;
import sa.dalnevan.vm.util.ListUtils;
import sa.dalnevan.vm.util.UsageValueFactory;
import sa.dalnevan.vm.util.ViewUtils;

import usage.viewmodel.UsageDetailsViewModel;

/**
 * Data usage of one plan type for the period picked on the tabs (last month, current month, all
 * time): the usage line chart, the total for the period and the list of records, grouped by
 * month for all time.
 */
public class UsageDataFragment extends BaseBindingFragment implements TabLayout.OnTabSelectedListener {

    private FragmentDataUsageDetailsBinding binding;
    private DataUsageController dataUsageController;
    private UsageDetailsViewModel viewModel;
    private PlanType planType;
    private NumberDetails numberDetails;
    private UsagePeriod period = UsagePeriod.LAST_MONTH;

    /**
     * The argument keys are the ones the calls and SMS usage screens use.
     */
    public static UsageDataFragment newInstance(PlanType planType, NumberDetails numberDetails, UsagePeriod period) {
        Bundle arguments = new Bundle();
        arguments.putSerializable("args_plan_type", planType);
        arguments.putParcelable("argument_customer_number", numberDetails);
        // Stored under UsagePeriod.TAG(), the same key initUi uses to read the period back.
        arguments.putSerializable(UsagePeriod.TAG(), period);
        UsageDataFragment fragment = new UsageDataFragment();
        fragment.setArguments(arguments);
        return fragment;
    }

    private Observer<ChartData> createChartObserver() {
        return this::bindData;
    }

    /**
     * Null data clears the period label and the total and leaves the chart and list as they were.
     */
    private void bindData(ChartData data) {
        if (data == null) {
            binding.tvPeriod.setText("");
            ViewUtils.hide(binding.groupTotal);
            return;
        }

        // Only the all-time tab groups the list by month.
        dataUsageController.setGrouped(binding.tabLayout.getSelectedTabPosition() == 2);
        dataUsageController.setItems(data.getUsages());

        setChartData(data.getEntries());
        updateTotal(data);
        updateDateRange(data);
    }

    private void setChartData(List<Entry> entries) {
        // Null or empty entries skip building chart data and the invalidate call.
        if (ListUtils.isEmpty(entries)) {
            binding.lineChart.j();
            return;
        }
        binding.lineChart.setData(new m4.g<>(new m4.h<>(entries, "")));
        // invalidate makes the chart redraw with the data just set.
        binding.lineChart.invalidate();
    }

    /**
     * The sum of the period's usage, in the unit of its records.
     */
    private void updateTotal(ChartData data) {
        if (ListUtils.isEmpty(data.getUsages()) || data.getType() == null) {
            ViewUtils.hide(binding.groupTotal);
            return;
        }
        // Sums every record's value. For example, records of 1.5 and 2.5 give 4.0, which is then
        // formatted together with the full unit name for the data's type.
        double total = Stream.of(data.getUsages()).mapToDouble(UsageData::getValue).sum();
        binding.tvTotalValue.setText(UsageValueFactory.create(total, data.getType()).formatted()
                + " " + UsageValueFactory.create(total, data.getType()).fullTypeOnly(getContext()));
        // The group is shown again explicitly because earlier data may have hidden it.
        ViewUtils.setVisibleOrGone(binding.groupTotal, true);
    }

    /**
     * All time shows months, the other periods days; without a start and end the label is empty.
     */
    private void updateDateRange(ChartData data) {
        if (data.getFrom() == null || data.getTo() == null) {
            binding.tvPeriod.setText("");
            return;
        }
        // The format comes from the period field set by the latest onTabSelected, not from the
        // data itself.
        String dateFormat = period == UsagePeriod.ALL_TIME
                ? UsageHistorySmsFragment.MONTH_FORMAT
                : UsageHistorySmsFragment.DAY_FORMAT;
        binding.tvPeriod.setText(getString(R.string.general_date_from_to_formater,
                data.getFrom().toString(dateFormat),
                data.getTo().toString(dateFormat)));
    }

    private void setupTabs() {
        List<String> textArray = new ArrayList<>();
        textArray.add(getString(R.string.scr_13_1_1_tab_heading_1));
        textArray.add(getString(R.string.scr_13_1_1_tab_heading_2));
        textArray.add(getString(R.string.scr_13_1_1_tab_heading_3));

        // Tabs are added in the order above, which gives them positions 0, 1 and 2, the positions
        // that initUi and onTabSelected map to periods.
        Stream.of(textArray).forEach(label -> binding.tabLayout.addTab(binding.tabLayout.newTab().setText(label)));
    }

    private void observeViewModel() {
        viewModel = getFragmentHostViewModel(this, UsageDetailsViewModel.class);
        // The observer is tied to the view's lifecycle, so it stops receiving chart data once the
        // view is destroyed.
        viewModel.getChartData().observe(getViewLifecycleOwner(), createChartObserver());
    }

    private void initUi() {
        setupTabs();

        dataUsageController = new DataUsageController();
        // The controller must exist before the first onTabSelected below, which clears it.
        binding.epoxyRecyclerView.setController(dataUsageController);

        // A missing period argument falls back to LAST_MONTH.
        period = (UsagePeriod) getArguments().getSerializable(UsagePeriod.TAG());
        if (period == null) {
            period = UsagePeriod.LAST_MONTH;
        }

        // Selecting the tab of the requested period loads its data.
        int position;
        switch (period) {
            case CURRENT_MONTH:
                position = 1;
                break;
            case ALL_TIME:
                position = 2;
                break;
            case LAST_MONTH:
            default:
                position = 0;
                break;
        }
        // This selection does not reach this fragment, because its listener is only added below.
        // The load is therefore started by the explicit onTabSelected call, and adding the
        // listener afterwards keeps the load from running twice.
        binding.tabLayout.getTabAt(position).select();
        onTabSelected(binding.tabLayout.getTabAt(position));

        binding.tabLayout.addOnTabSelectedListener(this);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Without arguments nothing is observed or set up.
        if (getArguments() == null) {
            return;
        }

        numberDetails = (NumberDetails) getArguments().getParcelable("argument_customer_number");
        planType = (PlanType) getArguments().getSerializable("args_plan_type");

        // Before initUi, which loads through onTabSelected.
        observeViewModel();

        initUi();
    }

    @Override
    public void onTabSelected(TabLayout.Tab tab) {
        // No other position matches, so any other value keeps the previous period.
        switch (tab.getPosition()) {
            case 0:
                period = UsagePeriod.LAST_MONTH;
                break;

            case 1:
                period = UsagePeriod.CURRENT_MONTH;
                break;

            case 2:
                period = UsagePeriod.ALL_TIME;
                break;
        }
        // The previous period's rows are dropped before the new load is asked for.
        dataUsageController.clear();
        viewModel.loadUsage(planType, numberDetails, period);
    }

    @Override
    public void onTabUnselected(TabLayout.Tab tab) {

    }

    @Override
    public void onTabReselected(TabLayout.Tab tab) {

    }

    @Override
    protected View bindView() {
        // binding is valid from here until unBindView sets it to null, and every method that
        // touches the views relies on that window.
        binding = FragmentDataUsageDetailsBinding.inflate(getLayoutInflater());
        return binding.getRoot();
    }

    @Override
    protected void unBindView() {
        binding = null;
    }

    @Override
    public View getProgress() {
        // Reads through binding, so it can be used only while the view is bound.
        return binding.progress.progressBar;
    }

    @Override
    public void onStart() {
        super.onStart();
        // Runs on every start, so the analytics screen is set again whenever the fragment comes
        // back to the foreground.
        FlowState.setScreen(AppScreen.USAGE_HISTORY_DATA);
    }
}
