/*
 * Shows how much of a number's data plan is shared, lets the user change per-member shares in a
 * list, and saves or removes sharing entries. onViewCreated reads the number, connects to
 * DataPoolShareViewModel through getFragmentHostViewModel, attaches a ConfigureController and
 * loads the cached summary. Each summary resets the view model's picked totals, refills the
 * controller's pickers, rewrites the summary labels and redraws the pie chart. The controller
 * reports edits back through the SharingListener methods, which update the picked total, the chart
 * and the save button. A successful save shows a confirmation and reloads the summary, while a
 * removal response closes the screen through the host's NumberActionsListener.
 */
package datapool;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.lifecycle.Observer;

import app.analytics.FlowState;
import app.analytics.event.AppScreen;
import app.binding.DataPoolConfigureBinding;
import app.dashboard.NotificationDialogFragment;
import app.number2.DataPoolShareViewModel;
import app.number2.NumberActionsListener;
import app.payment.ui.VirginFragment2;

import com.github.mikephil.charting.data.PieEntry;

import dialogs.ConfirmBottomSheet;

import m4.g;
import app.chart.data.m_2;
import app.chart.data.n_2;

import pelterio.PieValueFormatter;

import q4.h;

import retrofit2.Response;

import sa.friendimobile.vm.R;
import sa.dalnevan.vm.model.DialogViewModel;
import sa.dalnevan.vm.model.data_pool.DataPoolShareSummary;
import sa.dalnevan.vm.model.data_pool.SharingConfigure;
import sa.dalnevan.vm.model.number.NumberDetails;
import sa.dalnevan.vm.ui.data_pool_sharing.configure.controller.ConfigureController;
import sa.dalnevan.vm.util.ColorUtils;
import sa.dalnevan.vm.util.HtmlTextUtils;
import sa.dalnevan.vm.util.UsageValueFactory;
import sa.dalnevan.vm.util.ViewUtils;
import sa.dalnevan.vm.util.PieChartUtils;

import sharing.SharingListener;

import java.util.ArrayList;

public class DataPoolConfigureFragment extends VirginFragment2 implements SharingListener {
    private ConfigureController configureController;
    private DataPoolShareViewModel viewModel;
    /**
     * Null until the first summary arrives; calculateShareLimit dereferences it whenever the save
     * button state is computed.
     */
    private DataPoolShareSummary summary;
    private NumberDetails numberDetails;
    /**
     * Set from the host context in onAttach.
     */
    private NumberActionsListener callback;
    private DataPoolConfigureBinding binding;

    public static DataPoolConfigureFragment newInstance(NumberDetails numberDetails) {
        Bundle args = new Bundle();
        DataPoolConfigureFragment fragment = new DataPoolConfigureFragment();
        args.putParcelable("arg.data_pool.main_number", numberDetails);
        fragment.setArguments(args);
        return fragment;
    }

    private void updateSharingList(ArrayList<SharingConfigure> sharingConfigureList) {
        configureController.setSharingConfigureList(sharingConfigureList);
        // The controller gets the new list before the save button is re-evaluated against it.
        onSharingConfigsReceived(sharingConfigureList);
    }

    @Override
    public void onSharingConfigsReceived(ArrayList<SharingConfigure> sharingConfigureArrayList) {
        // Save needs a changed list and a share limit above zero. When the picked total exceeds
        // totalPicked, it may do so by at most 1 << 10, that is 1024. Example: picked 5000 against
        // 4500 is over by 500 and still allowed; picked 6000 is over by 1500 and blocked.
        if (viewModel.getPickedTotal() <=
                viewModel.getTotalPicked()) {
            binding.btnSave
                    .setEnabled(viewModel.hasPickedChanged(sharingConfigureArrayList)
                            && viewModel.getPickedTotal() <=
                            viewModel.getTotalPicked() && calculateShareLimit(summary) > 0.0);
        } else {
            binding.btnSave
                    .setEnabled(viewModel.hasPickedChanged(sharingConfigureArrayList)
                            && (viewModel.getPickedTotal() - viewModel.getTotalPicked() <= 1 << 10)
                            && calculateShareLimit(summary) > 0.0);
        }
    }

    @Override
    public void onDataUsageChanged(double newUsageData) {
        // Stored first, because updatePieChart reads the picked total back from the view model.
        viewModel.setPickedTotal(newUsageData);
        if (newUsageData <=
                viewModel.getTotalPicked()) {
            // -1 draws the real split of remaining plan against the shared amount; the other
            // branch passes 0.0 and draws the empty chart when the pick exceeds the total.
            updatePieChart(binding, -1.0);
            binding.lblUsing.setText(String.format(getString(R.string.scr_3753_lbl_available_to_share),
                    viewModel.getRemainingText(getContext())));
        } else {
            updatePieChart(binding, 0.0);
            binding.lblUsing.setText(String.format(getString(R.string.scr_3753_lbl_available_to_share),
                    viewModel.getZeroText(getContext())));
        }
    }

    @Override
    public void onMessageReceived(String message) {
        // The message is passed on as the sharing id that removeSharing later receives.
        showRemoveDialog(message);
    }

    /**
     * Resets the picked values in the view model, fills the picker lists,
     * stores the summary and refreshes the summary text and the chart.
     *
     * @param dataPoolShareSummary current data summary to be displayed
     */
    private void updateSummary(DataPoolShareSummary dataPoolShareSummary) {
        // These resets must come before populatePickerLists, which receives the two totals as its
        // starting values.
        viewModel.setPickedTotal(viewModel.getUsedTotal());
        viewModel.setTotalPicked(viewModel.getTotalPlan2());
        configureController.setDataPoolSummery(dataPoolShareSummary);
        configureController.populatePickerLists(dataPoolShareSummary,
                getContext(), viewModel.getPickedTotal(),
                viewModel.getTotalPicked());

        // Stored before updateSummaryText and setupChart run, so later save-button checks see the
        // same summary.
        this.summary = dataPoolShareSummary;
        updateSummaryText(dataPoolShareSummary);
        setupChart(binding);
    }

    private double calculateShareLimit(DataPoolShareSummary summary) {
        double shareLimit = 0.0;
        // Zero or negative maxAllowedConsumers leaves the limit at 0.0, which keeps the save
        // button disabled.
        if (summary.getMaxAllowedConsumers() > 0) {
            boolean limitAsTotal = summary.getTotalPlan() < summary.getMaxAllowedConsumers() * summary.getMaxAllowedLimit();
            // Example with 4 consumers and a limit of 10, giving a cap of 40: totalPlan 30 gives
            // 30, totalPlan 50 gives 40, and a negative totalPlan such as -1 gives 10.
            shareLimit = limitAsTotal ? summary.getTotalPlan() < 0 ? summary.getMaxAllowedLimit() : summary.getTotalPlan() : summary.getMaxAllowedConsumers() * summary.getMaxAllowedLimit();
        }
        return shareLimit;
    }

    private void updatePieChart(DataPoolConfigureBinding binding,
                                Double value) {
        ArrayList<PieEntry> entries = new ArrayList<>();
        double share;
        share = viewModel.getPickedTotal();

        // A zero remaining plan also selects the single-slice branch below, not only a value other
        // than -1.
        double dataRemaining = viewModel.getRemainingPlan();

        // Any value other than -1 draws the chart as empty
        if (value != -1) dataRemaining = 0.0;

        if (dataRemaining == 0.0) {
            // One slice of size 1 fills the whole ring, so an empty chart still draws a full
            // circle.
            entries.add(new PieEntry((float) 1));
        } else {
            entries.add(new PieEntry((float) dataRemaining));
            // Remaining comes first and shared second.
            entries.add(new PieEntry((float) share));
        }
        n_2 dataSet = new n_2(entries, "Shared Data");
        dataSet.O0(false);
        dataSet.X0(0f);
        dataSet.Y0(10f);

        ArrayList<Integer> colors = new ArrayList<>();


        colors.add(ColorUtils.withAlpha(ContextCompat.getColor(getContext(),
                R.color.color_icon_accent_primary), 1.0f));
        colors.add(ColorUtils.withAlpha(ContextCompat.getColor(getContext(),
                R.color.color_icon_tertiary), 1.0f));
        // The empty case passes only the tertiary color; otherwise the two-color list goes in,
        // accent for remaining and tertiary for shared.
        if (dataRemaining == 0) {
            dataSet.L0(ContextCompat.getColor(getContext(),
                    R.color.color_icon_tertiary));
        } else {
            dataSet.M0(colors);
        }

        g<h> chartData = new m_2(dataSet);
        chartData.w(new PieValueFormatter());
        chartData.y(11f);
        chartData.x(Color.TRANSPARENT);
        binding.chart.setData(chartData);

        binding.chart.s(null);
        binding.chart.invalidate();
    }

    private void setupChart(DataPoolConfigureBinding binding) {
        PieChartUtils.stylePieChart(requireContext(), binding.chart, false);
        // Percent values make the slices show shares of the whole rather than raw amounts.
        binding.chart.setUsePercentValues(true);
        binding.chart.getDescription().g(false);
        binding.chart.z(5, 10, 5, 5);

        binding.chart.setDragDecelerationFrictionCoef(0.95f);

        binding.chart.setDrawHoleEnabled(true);
        binding.chart.setHoleColor(ContextCompat.getColor(requireContext(),
                R.color.color_background_secondary));

        binding.chart.setTransparentCircleColor(ContextCompat.getColor(requireContext(),
                R.color.color_background_secondary));
        binding.chart.setHoleRadius(35f);
        binding.chart.setTransparentCircleRadius(50f);

        binding.chart.setDrawCenterText(false);

        binding.chart.setRotationAngle(270);

        // Rotation and tap highlighting are off, so the chart only changes when the picked values
        // change.
        binding.chart.setRotationEnabled(false);
        binding.chart.setHighlightPerTapEnabled(false);

        binding.chart.getLegend().g(false);

        // Ends with the real split, so every summary redraws the chart with the current remaining
        // plan.
        updatePieChart(binding, -1.0);
    }

    /**
     * Updates the summary text by combining the usage text and a summary of the data plan.
     *
     * @param summary the current data summary including plan details
     */
    private void updateSummaryText(DataPoolShareSummary summary) {
        // The displayed plan value is the share limit, not the raw plan; a negative planData
        // overrides it with the unlimited label.
        String valuePlan  = UsageValueFactory.create(calculateShareLimit(summary),
                summary.getUnit()).withShortType(getContext());

        if (summary.getPlanData() < 0) {
            valuePlan = getString(R.string.scr_3401_lbl_unlimited);
        }

        // The usage label starts from the used text; onDataUsageChanged later swaps it for the
        // remaining or zero text.
        binding.lblUsing.setText(String.format(getString(R.string.scr_3753_lbl_available_to_share),
                viewModel.getUsedText(getContext())));

        HtmlTextUtils.setHtmlText(String.format(getString(R.string.scr_3753_lbl_out_of_your_total_data_plan), valuePlan), binding.lblSharing);
    }

    private void showRemoveDialog(String sharingId) {
        ConfirmBottomSheet.newBuilder().setTitle(
                        ViewUtils.wrapBold(getString(R.string.popup_9042_b_title)))
                .setDescription(getString(R.string.popup_9042_b_subtitle))
                .setCancelText(getString(R.string.popup_9042_b_action_cancel))
                .setConfirmText(getString(R.string.popup_9042_b_action_remove))
                .setDestructive(true)
                .setListener(new ConfirmBottomSheet.ConfirmListener() {
                    @Override
                    public void onConfirm2() {
                        // Only the confirm path removes the entry; cancel does nothing and the
                        // entry stays.
                        viewModel
                                .removeSharing(numberDetails.getNumber(), sharingId);
                    }

                    @Override
                    public void onCancel2() {
                    }
                }).setDisposable(AppScreen.DESTRUCTIVE_POP_UP)
                .build()
                .show(getChildFragmentManager(), ConfirmBottomSheet.class.getSimpleName());
    }

    private void showSuccessDialog() {
        NotificationDialogFragment dialogFragment = NotificationDialogFragment
                .newInstance(DialogViewModel.newBuilder()
                        .withSecondTitle(getString(R.string.scr_3753_d_lbl_successfully_saved))
                        .withNegativeTitle(getString(R.string.popup_3230_title_action_okay))
                        .withImageResource(R.drawable.ic_notification_bell)
                        .withSmallButton(true)
                        .build());
        dialogFragment.show(getChildFragmentManager(), dialogFragment.getTag());
    }

    private void onSaveSuccess(Boolean isSuccess) {
        showSuccessDialog();
        // Reloading runs updateSummary again, which resets the picked totals to the saved state
        // and redraws the chart.
        viewModel.loadCachedSummary(numberDetails.getNumber());
    }

    private void onShareComplete(Response<Void> result) {
        // Any removal response, whatever its status code, closes the screen through the host.
        callback.onClose();
    }

    private void setupListeners() {
        // The list is read from the controller at click time, so the latest edits are sent.
        viewModel.addRxClick(binding.btnSave, click -> viewModel
                .saveSharingConfigures(numberDetails.getNumber(),
                        configureController.getConfigureList()));
    }

    private void setupView() {
        // The fragment, which implements SharingListener, is passed to the controller, so edits
        // come back through the listener methods here.
        configureController = new ConfigureController(this);
        binding.listNumbers.setController(configureController);
    }

    private void setupViewModel() {
        // The observers below are bound to the view lifecycle, so they stop delivering once the
        // view is destroyed.
        viewModel = getFragmentHostViewModel(this, DataPoolShareViewModel.class);
        viewModel.getSummary().observe(getViewLifecycleOwner(), summaryObserver());
        viewModel.getSharingConfigures().observe(getViewLifecycleOwner(), sharingListObserver());
        viewModel.getSharingUpdated().observe(getViewLifecycleOwner(), saveStateObserver());
        viewModel.getSharingRemoved().observe(getViewLifecycleOwner(), responseObserver());
    }

    private Observer<DataPoolShareSummary> summaryObserver() {
        return this::updateSummary;
    }

    private Observer<ArrayList<SharingConfigure>> sharingListObserver() {
        return this::updateSharingList;
    }

    private Observer<Boolean> saveStateObserver() {
        return this::onSaveSuccess;
    }

    private Observer<Response<Void>> responseObserver() {
        return this::onShareComplete;
    }

    @Override
    protected View bindView() {
        binding = DataPoolConfigureBinding.inflate(getLayoutInflater());
        return binding.getRoot();
    }

    @Override
    protected View getProgress() {
        return binding.layoutProgress.progressBar;
    }

    @Override
    protected void unBindView() {
        binding = null;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The host must implement NumberActionsListener; any other context throws
        // ClassCastException here.
        callback = (NumberActionsListener) context;
    }

    @Override
    public void onStart() {
        super.onStart();
        FlowState.setScreen(AppScreen.DATA_POOL_CONFIGURE);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // A missing argument shows the general error, while a present but null number returns
        // silently with nothing set up.
        if (getArguments() == null || !getArguments().containsKey("arg.data_pool.main_number")) {
            showGeneralError();
            return;
        }
        numberDetails = getArguments().getParcelable("arg.data_pool.main_number");
        if (numberDetails == null) return;
        // The view model and the controller must exist before loadCachedSummary, because the
        // summary observer fills the controller.
        setupViewModel();
        setupView();
        setupListeners();
        viewModel.loadCachedSummary(numberDetails.getNumber());
    }
}
