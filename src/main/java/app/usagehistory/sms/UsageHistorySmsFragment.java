/*
 * Shows a customer number's SMS usage as incoming and outgoing pie charts plus a list held by
 * CallSMSController, with three tabs choosing last month, current month or all time. onViewCreated
 * reads the plan type and number from the arguments, subscribes to the view model's LiveData,
 * selects the tab for the requested period and then asks for the contacts permission. Each tab
 * selection requests usage from the view model, and results come back through the pie observer to
 * showUsageData, which fills the charts, the list and the period label. A contacts result with
 * entries triggers one more usage load for the current period.
 */
package app.usagehistory.sms;

import android.Manifest;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.lifecycle.Observer;

import app.analytics.FlowState;
import app.analytics.event.AppScreen;
import app.binding.SmsUsageDetailsBinding;
import app.payment.ui.BaseBindingFragment;
import app.usage.details.UsageDetailViewModel;
import app.usage2.UsagePieData;

import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.PieEntry;
import com.google.android.material.tabs.TabLayout;

import o4.c_2;

import java.util.ArrayList;
import java.util.List;

import s4.d_2;

import org.joda.time.DateTime;

import sa.friendimobile.vm.R;
import sa.dalnevan.vm.model.number.NumberDetails;
import sa.dalnevan.vm.type.UsagePeriod;
import sa.dalnevan.vm.type.plan.PlanType;
import sa.dalnevan.vm.ui.usagehistorydetails.controllers.CallSMSController;
import sa.dalnevan.vm.ui.usagehistorydetails.objects.PhoneContact;
import sa.dalnevan.vm.ui.usagehistorysummary.objects.PeriodObject;
import sa.dalnevan.vm.util.ListUtils;
import sa.dalnevan.vm.util.PermissionRequester;
import sa.dalnevan.vm.util.PieChartUtils;

import com.annimon.stream.Stream;

public class UsageHistorySmsFragment extends BaseBindingFragment implements TabLayout.OnTabSelectedListener, d_2 {

    /**
     * Joda patterns for the period label: the day pattern is used for the two month periods and
     * the month pattern for all time.
     */
    public static String DAY_FORMAT = "dd MMMM";
    public static String MONTH_FORMAT = "MMMM YYYY";
    private CallSMSController callSmsController;
    private sa.dalnevan.vm.type.plan.PlanType planType;
    private NumberDetails customerNumber;
    /**
     * Shared period state, overwritten from the arguments in initView and on every tab change;
     * updateDateRange and each reload read it.
     */
    private UsagePeriod periodType = UsagePeriod.LAST_MONTH;

    private UsageDetailViewModel viewModel;

    private SmsUsageDetailsBinding binding;

    /**
     * Position 2 is the all-time tab, the only one that puts the list into grouped mode; grouping
     * is set before setData so the new data is laid out in the matching mode.
     */
    private void showUsageData(UsagePieData result) {
        if (binding.tabLayout.getSelectedTabPosition() == 2) {
            callSmsController.setGrouped(true);
        }
        else callSmsController.setGrouped(false);
        setPieData(result.getPrimaryEntries(), result.getSecondaryEntries());
        callSmsController.setData(result);
        updateDateRange(result);
    }

    /**
     * Reloads usage for the current period with the same plan and number, then clears charts and
     * list; when the contact list has no entries, the data already shown is left as it is.
     */
    private void onContactsLoaded(List<PhoneContact> contacts) {
        if (ListUtils.isNotEmpty(contacts)) {
            viewModel.loadUsageDetails(planType, customerNumber, periodType);
            clearCharts();
        }
    }

    private void fetchContacts() {
        viewModel.loadPhoneContacts(getHostActivity());
    }

    /**
     * A null title adds no tab; tags stay null because onTabSelected identifies the period by
     * position alone.
     */
    private void addTab(int idx, String title) {
        if (title == null) return;
        TabLayout.Tab tab = binding.tabLayout.newTab();
        tab.setTag(null);
        binding.tabLayout.addTab(tab.setText(title));
    }

    /**
     * These keys must match the ones read in onViewCreated and initView, or the fragment falls
     * back to no data or the default period.
     */
    public static UsageHistorySmsFragment newInstance(PlanType planType, NumberDetails customerNumber, UsagePeriod periodType) {
        Bundle args = new Bundle();
        args.putSerializable("args_plan_type", planType);
        args.putParcelable("argument_customer_number", customerNumber);
        args.putSerializable(UsagePeriod.TAG(), periodType);

        UsageHistorySmsFragment fragment = new UsageHistorySmsFragment();
        fragment.setArguments(args);
        return fragment;
    }

    private Observer<UsagePieData> createUsageObserver() {
        return result -> showUsageData(result);
    }

    private Observer<List<PhoneContact>> createContactsObserver() {
        return contacts -> this.onContactsLoaded(contacts);
    }

    /**
     * fetchContacts runs only from the granted callback, so contacts are never loaded without
     * READ_CONTACTS; the request is handed to the holder navigator to show.
     */
    private void requestContactsPermission() {
        PermissionRequester.PermissionRequest.PermissionRequestBuilder builder = PermissionRequester.PermissionRequest.builder();
        builder.permission(Manifest.permission.READ_CONTACTS);
        builder.onGranted(this::fetchContacts);
        builder.openSettingsOnDeny(true);
        getHolderNavigator().requestPermission(builder.build());
    }

    /**
     * Primary entries always feed the incoming chart and secondary entries the outgoing chart.
     */
    private void setPieData(List<PieEntry> primaryEntries, List<PieEntry> secondaryEntries) {
        PieChartUtils.setupPieData(requireContext(), binding.incomingChart, primaryEntries, "incoming");
        PieChartUtils.setupPieData(requireContext(), binding.outgoingChart, secondaryEntries, "outgoing");
    }

    private void updateDateRange(UsagePieData result) {
        String dateFormat = "";
        // A result without a period, start or end blanks the label instead of formatting a null
        // date.
        if (result == null
                || result.getPeriod() == null
                || result.getPeriod().getStart() == null
                || result.getPeriod().getEnd() == null) {
            binding.lblPeriod.setText("");
            return;
        }

        // For the month periods, the label's start and end come from the view model's reference
        // date, and they replace the dates in the result's period object.
        DateTime referenceDate = viewModel.getReferenceDateTime();
        PeriodObject period = result.getPeriod();

        switch (periodType) {
            case CURRENT_MONTH: {
                dateFormat = DAY_FORMAT;
                // With a reference on day 15 of a month, the range runs from day 1 to day 15 of
                // that same month.
                DateTime start = referenceDate.withDayOfMonth(1);
                period.setStart(start);
                period.setEnd(referenceDate);
                break;
            }
            case LAST_MONTH: {
                dateFormat = DAY_FORMAT;
                // With a reference in month M, the range runs from day 1 of M-1 to its last day.
                DateTime start = referenceDate.minusMonths(1).withDayOfMonth(1);
                period.setStart(start);
                // withMaximumValue picks that month's real last day, such as 28 or 29 for February
                // and 31 for a 31-day month.
                period.setEnd(start.dayOfMonth().withMaximumValue());
                break;
            }
            // All time keeps the result's own start and end and only switches to the month-level
            // pattern.
            case ALL_TIME: {
                dateFormat = MONTH_FORMAT;
            }
            break;
        }

        binding.lblPeriod.setText(getString(
                R.string.general_date_from_to_formater,
                period.getStart().toString(dateFormat),
                period.getEnd().toString(dateFormat)));
    }

    /**
     * Charts are styled once, with true passed for both, before any data arrives.
     */
    private void hideChartValues() {
        PieChartUtils.stylePieChart(requireContext(), binding.incomingChart, true);
        PieChartUtils.stylePieChart(requireContext(), binding.outgoingChart, true);
    }

    /**
     * Observers are bound to the view lifecycle owner, so LiveData drops them when the view is
     * destroyed; this must run before initView, whose onTabSelected call uses viewModel.
     */
    private void observeViewModel() {
        viewModel = getFragmentScopedViewModel(this, UsageDetailViewModel.class);
        viewModel.getErrorResponse()
                .observe(getViewLifecycleOwner(), observerError());
        viewModel.getSimpleProgressLoading()
                .observe(getViewLifecycleOwner(), observerProgressSpinner());
        viewModel.getPieLiveData()
                .observe(getViewLifecycleOwner(), createUsageObserver());
        viewModel.getContacts()
                .observe(getViewLifecycleOwner(), createContactsObserver());
    }

    private void initView() {
        setupTabs();

        //Setup list
        callSmsController = new CallSMSController();
        // The controller is created before any tab selection because showUsageData and clearCharts
        // both dereference it.
        binding.recyclerView.setController(callSmsController);

        hideChartValues();
        // onViewCreated returns early when arguments are null, so getArguments is non-null here; a
        // missing period falls back to LAST_MONTH.
        periodType = (UsagePeriod)getArguments().getSerializable(UsagePeriod.TAG());
        if (periodType == null)
            periodType = UsagePeriod.LAST_MONTH;

        // Uses the same index-to-period mapping as onTabSelected (0 last month, 1 current month, 2
        // all time), and the direct onTabSelected call issues the load for the requested period.
        switch (periodType) {
            case ALL_TIME:
                binding.tabLayout.getTabAt(2).select();
                this.onTabSelected(binding.tabLayout.getTabAt(2));
                break;
            case CURRENT_MONTH:
                binding.tabLayout.getTabAt(1).select();
                this.onTabSelected(binding.tabLayout.getTabAt(1));
                break;
            case LAST_MONTH:
                binding.tabLayout.getTabAt(0).select();
                this.onTabSelected(binding.tabLayout.getTabAt(0));
                break;
        }
        binding.tabLayout.addOnTabSelectedListener(this);

        clearCharts();
    }

    /**
     * Builds the three tabs in the fixed order the position mapping relies on; index 1 is
     * preselected here, and initView then selects the tab that matches the period.
     */
    private void setupTabs() {

        List<String> tabs = new ArrayList<>();
        tabs.add(getString(R.string.scr_13_1_1_tab_heading_1));
        tabs.add(getString(R.string.scr_13_1_1_tab_heading_2));
        tabs.add(getString(R.string.scr_13_1_1_tab_heading_3));
        Stream.of(tabs).forEachIndexed((idx, title) -> addTab(idx, title));

        TabLayout.Tab tab = binding.tabLayout.getTabAt(1);
        tab.select();
        binding.tabLayout.addOnTabSelectedListener(this);
    }

    @Override
    public void Q1() {

    }

    @Override
    protected View bindView() {
        binding = SmsUsageDetailsBinding.inflate(getLayoutInflater());
        return binding.getRoot();
    }

    /**
     * Only charts that already hold data are notified and redrawn; the list is always cleared, so
     * callSmsController must exist first.
     */
    protected void clearCharts() {
        if (binding.incomingChart.getData() != null) {
            binding.incomingChart.notifyDataSetChanged();
            binding.incomingChart.redraw();
        }
        if (binding.outgoingChart.getData() != null) {
            binding.outgoingChart.notifyDataSetChanged();
            binding.outgoingChart.redraw();
        }
        callSmsController.clear();
    }

    @Override
    public View getProgress() {
        return binding.progress.progressBar;
    }

    /**
     * Forwards the highlighted entry only to the outgoing chart's marker; the incoming chart's
     * marker is not refreshed here.
     */
    @Override
    public void i2(Entry e, c_2 h) {
        binding.outgoingChart.getMarker().refreshContent(e, h);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    /**
     * Records the analytics screen on every start, including a return from the background.
     */
    @Override
    public void onStart() {
        super.onStart();
        FlowState.setScreen(AppScreen.USAGE_HISTORY_SMS);
    }

    @Override
    public void onTabReselected(TabLayout.Tab tab) {

    }

    @Override
    public void onTabSelected(TabLayout.Tab tab) {

        // Any other position leaves the previous periodType in place, and usage is still reloaded
        // for it.
        switch (tab.getPosition()) {
            case 0: {
                periodType = UsagePeriod.LAST_MONTH;
                break;
            }
            case 1: {
                periodType = UsagePeriod.CURRENT_MONTH;
                break;
            }
            case 2: {
                periodType = UsagePeriod.ALL_TIME;
                break;
            }
        }

        // Reselecting the same tab does not reach here, because onTabReselected is empty.
        viewModel.loadUsageDetails(planType, customerNumber, periodType);
    }

    @Override
    public void onTabUnselected(TabLayout.Tab tab) {

    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Without arguments, no observers, tabs or permission request are set up.
        if (getArguments() == null) return;
        customerNumber = getArguments().getParcelable("argument_customer_number");
        planType = (PlanType)getArguments().getSerializable("args_plan_type");

        // The arguments must be read first, because the tab selection inside initView passes
        // planType and customerNumber to the view model.
        observeViewModel();
        initView();

        // Requested last, so the contacts observer is already registered when fetchContacts can
        // run.
        requestContactsPermission();
    }

    /**
     * Releases the view binding; LiveData removes the view-lifecycle observers along with the
     * view.
     */
    @Override
    protected void unBindView() {
        binding = null;
    }
}
