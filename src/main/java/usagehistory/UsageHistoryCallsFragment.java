/*
 * Shows a number's call usage as incoming and outgoing pie charts plus a list, for a period picked
 * from three tabs. A tab selection sets the shared period field, asks UsageDetailViewModel to load
 * usage, and clears the charts. The view model's pie data comes back through bindData, which fills
 * both charts, the list controller and the date range text. After the UI is set up, the fragment
 * asks for the contacts permission, and a non-empty contacts list reloads the current period.
 * observeViewModel has to run before initUi, because initUi's tab selection calls into the view
 * model.
 */
package usagehistory;

import android.os.Bundle;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.lifecycle.Observer;

import app.analytics.FlowState;
import app.analytics.event.AppScreen;
import app.binding.CallUsageDetailsFragmentBinding;
import app.payment.ui.BaseBindingFragment;
import app.usage.details.UsageDetailViewModel;
import app.usage2.UsagePieData;
import app.usagehistory.sms.UsageHistorySmsFragment;

import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.PieEntry;
import com.google.android.material.tabs.TabLayout;

import com.annimon.stream.Stream;

import java.util.ArrayList;
import java.util.List;

import o4.c_2;

import org.joda.time.DateTime;

import s4.d_2;

import sa.friendimobile.vm.R;
import sa.dalnevan.vm.model.number.NumberDetails;
import sa.dalnevan.vm.type.UsagePeriod;
import sa.dalnevan.vm.type.plan.PlanType;
import sa.dalnevan.vm.ui.usagehistorydetails.controllers.CallSMSController;
import sa.dalnevan.vm.ui.usagehistorydetails.objects.PhoneContact;
import sa.dalnevan.vm.ui.usagehistorysummary.objects.PeriodObject;
import sa.dalnevan.vm.util.ListUtils;
import sa.dalnevan.vm.util.PieChartUtils;
import sa.dalnevan.vm.util.PermissionRequester;

public class UsageHistoryCallsFragment extends BaseBindingFragment implements TabLayout.OnTabSelectedListener, d_2 {

    /**
     * Created in initUi; resetCharts and bindData both call it, so neither may run earlier.
     */
    private CallSMSController callSmsController;
    private PlanType planType;
    private UsageDetailViewModel viewModel;
    private NumberDetails numberDetails;

    /**
     * Default used when the arguments carry no period; initUi and each tab selection replace it,
     * and updateDateRange reads it to decide the shown range.
     */
    private UsagePeriod period = UsagePeriod.LAST_MONTH;
    /**
     * Valid only between bindView and unBindView; any callback that reads it after unBindView
     * finds null.
     */
    private CallUsageDetailsFragmentBinding binding;


    /**
     * Packs the arguments under the keys that onViewCreated and initUi read back; the period key
     * comes from UsagePeriod.TAG().
     */
    public static UsageHistoryCallsFragment newInstance(PlanType planType, NumberDetails numberDetails, UsagePeriod period) {
        Bundle arguments = new Bundle();
        arguments.putSerializable("args_plan_type", planType);
        arguments.putParcelable("argument_customer_number", numberDetails);
        arguments.putSerializable(UsagePeriod.TAG(), period);
        UsageHistoryCallsFragment fragment = new UsageHistoryCallsFragment();
        fragment.setArguments(arguments);
        return fragment;
    }

    private Observer<UsagePieData> createDataObserver() {
        return this::bindData;
    }

    /**
     * A null value only clears the period text and leaves the charts and list as they were. The
     * all-time tab (position 2) switches the list to grouped mode, and grouping is set before
     * setData hands over the data.
     */
    private void bindData(UsagePieData data) {
        if (data == null) {
            binding.tvPeriod.setText("");
            return;
        }

        if (binding.tabLayout.getSelectedTabPosition() == 2) {
            callSmsController.setGrouped(true);
        } else {
            callSmsController.setGrouped(false);
        }
        setPieData(data.getPrimaryEntries(), data.getSecondaryEntries());
        callSmsController.setData(data);
        updateDateRange(data);
    }

    private Observer<List<PhoneContact>> createContactsObserver() {
        return this::onContactsLoaded;
    }

    /**
     * Only a list that ListUtils reports as non-empty triggers a reload of the current period and
     * a chart reset; otherwise nothing changes.
     */
    private void onContactsLoaded(List<PhoneContact> entries) {
        if (ListUtils.isNotEmpty(entries)) {
            viewModel.loadUsageDetails(planType, numberDetails, period);
            resetCharts();
        }
    }

    /**
     * Contacts are loaded only from the onGranted callback; the request also asks for settings to
     * open on denial.
     */
    private void requestContactsPermission() {
        PermissionRequester.PermissionRequest.PermissionRequestBuilder contactRequest = PermissionRequester.PermissionRequest.builder();
        contactRequest.permission("android.permission.READ_CONTACTS");
        contactRequest.titleResId(R.string.popup_13_1_3_lbl_title);
        contactRequest.messageResId(R.string.popup_13_1_3_lbl_description);
        contactRequest.onGranted(() -> {
            this.loadContacts();
        });
        contactRequest.openSettingsOnDeny(true);
        getHolderNavigator().requestPermission(contactRequest.build());
    }

    private void loadContacts() {
        viewModel.loadPhoneContacts(getHostActivity());

    }

    /**
     * Primary entries go to the incoming chart and secondary entries to the outgoing chart, each
     * with its own label.
     */
    private void setPieData(List<PieEntry> incomingEntries, List<PieEntry> outgoingEntries) {
        PieChartUtils.setupPieData(requireContext(), binding.incomingChart, incomingEntries, "incoming");
        PieChartUtils.setupPieData(requireContext(), binding.outgoingChart, outgoingEntries, "outgoing");

    }

    private void updateDateRange(UsagePieData data) {
        String dateFormat = "";

        // A missing period, start or end blanks the text instead of formatting it.
        if (data != null &&
                data.getPeriod() != null &&
                data.getPeriod().getStart() != null &&
                data.getPeriod().getEnd() != null) {

            DateTime now = viewModel.getReferenceDateTime();
            PeriodObject period = data.getPeriod();

            // The switch reads the field period, which holds the selected tab, while the local
            // PeriodObject also named period is what gets rewritten; for the two month cases the
            // data's own range is replaced in place.
            switch (this.period) {
                case LAST_MONTH: {
                    dateFormat = UsageHistorySmsFragment.DAY_FORMAT;
                    // With a reference time on the 17th, this spans the 1st to the last day of the
                    // previous month, whatever that month's length.
                    DateTime start = now.minusMonths(1).withDayOfMonth(1);
                    period.setStart(start);
                    period.setEnd(start.dayOfMonth().withMaximumValue());
                }
                break;

                case CURRENT_MONTH:
                    dateFormat = UsageHistorySmsFragment.DAY_FORMAT;
                    // Runs from the 1st of the reference month up to the reference time itself,
                    // e.g. the 1st to the 17th.
                    period.setStart(now.withDayOfMonth(1));
                    period.setEnd(now);
                    break;

                // Keeps the range delivered with the data and shows it by month.
                case ALL_TIME:
                    dateFormat = UsageHistorySmsFragment.MONTH_FORMAT;
                    break;
            }

            binding.tvPeriod.setText(getString(R.string.general_date_from_to_formater,
                    period.getStart().toString(dateFormat),
                    period.getEnd().toString(dateFormat)));

        } else {
            binding.tvPeriod.setText("");
        }
    }

    /**
     * Adds three tabs whose positions 0, 1 and 2 onTabSelected maps to last month, current month
     * and all time. Tab 1 is selected before the listener is attached, so that selection triggers
     * no load.
     */
    private void setupTabs() {
        List<String> textArray = new ArrayList<>();
        textArray.add(getString(R.string.scr_13_1_1_tab_heading_1));
        textArray.add(getString(R.string.scr_13_1_1_tab_heading_2));
        textArray.add(getString(R.string.scr_13_1_1_tab_heading_3));

        Stream.of(textArray).forEachIndexed((index, label) -> addTab(index, label));

        binding.tabLayout.getTabAt(1).select();
        binding.tabLayout.addOnTabSelectedListener(this);
    }

    /**
     * Each tab gets no tag and is appended in order, so its position follows the order of the
     * label list.
     */
    private void addTab(int index, String label) {
        if (label != null) {
            TabLayout.Tab tab = binding.tabLayout.newTab();
            tab.setTag(null);
            binding.tabLayout.addTab(tab.setText(label));
        }
    }

    private void setupCharts() {
        PieChartUtils.stylePieChart(requireContext(), binding.incomingChart, true);
        PieChartUtils.stylePieChart(requireContext(), binding.outgoingChart, true);
    }

    /**
     * The observers are tied to the view lifecycle owner, so they are removed when the view is
     * destroyed and added again on the next onViewCreated.
     */
    private void observeViewModel() {
        viewModel = getFragmentHostViewModel(this, UsageDetailViewModel.class);
        viewModel.getPieLiveData().observe(getViewLifecycleOwner(), createDataObserver());
        viewModel.getContacts().observe(getViewLifecycleOwner(), createContactsObserver());
    }

    private void initUi() {
        setupTabs();

        callSmsController = new CallSMSController();
        binding.recyclerView.setController(callSmsController);

        setupCharts();

        // getArguments is non-null here because onViewCreated returns early without arguments; a
        // missing period falls back to last month.
        period = (UsagePeriod) getArguments().getSerializable(UsagePeriod.TAG());
        if (period == null) {
            period = UsagePeriod.LAST_MONTH;
        }

        // setupTabs left tab 1 selected and this fragment registered as listener. So select() on
        // tab 0 or 2 already reaches onTabSelected through the listener, while select() on tab 1
        // counts as a reselection, which this fragment ignores; the direct call makes a load
        // happen in every case.
        switch (period) {
            case LAST_MONTH:
                binding.tabLayout.getTabAt(0).select();
                this.onTabSelected(binding.tabLayout.getTabAt(0));
                break;

            case CURRENT_MONTH:
                binding.tabLayout.getTabAt(1).select();
                this.onTabSelected(binding.tabLayout.getTabAt(1));

                break;

            case ALL_TIME:
                binding.tabLayout.getTabAt(2).select();
                this.onTabSelected(binding.tabLayout.getTabAt(2));
                break;
        }

        binding.tabLayout.addOnTabSelectedListener(this);
    }

    @Override
    public void Q1() {
    }

    /**
     * Without arguments the method returns before anything is set up: no observers, tabs, list
     * controller or permission request. numberDetails and planType must be read before initUi,
     * whose tab selection passes them to the load.
     */
    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        if (getArguments() == null) {
            return;
        }

        numberDetails = (NumberDetails) getArguments().getParcelable("argument_customer_number");
        planType = (PlanType) getArguments().getSerializable("args_plan_type");

        observeViewModel();

        initUi();

        requestContactsPermission();
    }

    @Override
    protected void unBindView() {
        binding = null;
    }

    @Override
    protected View bindView() {
        binding = CallUsageDetailsFragmentBinding.inflate(getLayoutInflater());
        return binding.getRoot();
    }

    @Override
    public void onTabSelected(TabLayout.Tab tab) {
        // Positions outside 0 to 2 keep the previous period but still trigger a reload.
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
        // The charts and list are cleared right after the load request, so the old period's values
        // are not left showing.
        viewModel.loadUsageDetails(planType, numberDetails, period);
        resetCharts();
    }

    @Override
    public void onTabUnselected(TabLayout.Tab tab) {

    }

    @Override
    public void onTabReselected(TabLayout.Tab tab) {

    }

    /**
     * Charts with no data are skipped; the list controller is always cleared, so callSmsController
     * must already exist.
     */
    protected void resetCharts() {
        if (this.binding.incomingChart.getData() != null) {
            this.binding.incomingChart.k();
            this.binding.incomingChart.j();
        }
        if (this.binding.outgoingChart.getData() != null) {
            this.binding.outgoingChart.k();
            this.binding.outgoingChart.j();
        }
        callSmsController.clear();
    }

    @Override
    public View getProgress() {
        return this.binding.progress.progressBar;
    }

    /**
     * Forwards the entry and highlight to the outgoing chart's marker only.
     */
    @Override
    public void i2(Entry e, c_2 highlight) {
        this.binding.outgoingChart.getMarker().b(e, highlight);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    /**
     * Records this screen in FlowState on every start, including a return to a fragment that was
     * already created.
     */
    @Override
    public void onStart() {
        super.onStart();
        FlowState.setScreen(AppScreen.USAGE_HISTORY_CALLS);
    }
}
