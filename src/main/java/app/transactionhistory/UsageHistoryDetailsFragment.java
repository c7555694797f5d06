/*
 * Shows one number's usage records for a single plan type over the current month and lets the user
 * download a usage summary file. onViewCreated reads the plan type and number from the arguments
 * that newInstance stored, registers observers on the shared TransactionHistoryViewModel's usage
 * and download-result LiveData, and then requests the usage. The observers switch between the list
 * and the empty-state label, or show a snackbar with the download outcome. The view model's
 * loading flag is set true when a load or download starts and false when its result arrives, and
 * each change is followed by an options menu invalidation.
 */
package app.transactionhistory;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.util.Pair;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.lifecycle.Observer;

import app.analytics.FlowState;
import app.analytics.event.AppScreen;
import app.binding.UhsDetailsBinding;
import app.network.ApiException2;
import app.payment.ui.VirginFragment2;
import okhttp.tracing.Trace;
import app.usage.UsageDetails;

import com.google.android.material.snackbar.Snackbar;

import java.io.File;
import java.util.List;

import sa.friendimobile.vm.R;
import sa.dalnevan.vm.model.number.NumberDetails;
import sa.dalnevan.vm.type.UsagePeriod;
import sa.dalnevan.vm.type.plan.PlanType;
import sa.dalnevan.vm.ui.usagehistory_simple.controller.UHSDetailsController;
import sa.dalnevan.vm.util.DownloadUtils;
import sa.dalnevan.vm.util.ListUtils;
import sa.dalnevan.vm.util.ViewUtils;

public class UsageHistoryDetailsFragment extends VirginFragment2 {

    private @NonNull UHSDetailsController controller;
    private @NonNull TransactionHistoryViewModel viewModel;

    private @NonNull UhsDetailsBinding binding;

    private @NonNull NumberDetails details;
    private @NonNull PlanType planType;

    /**
     * DownloadUtils creates the target file for the number; when it returns null, a (false, null)
     * result is posted so that the same download observer reports the failure and clears the
     * loading flag.
     */
    private void downloadFile() {
        viewModel.getLoading().setValue(true);
        getHostActivity().invalidateOptionsMenu();
        File file = DownloadUtils.createUsageSummaryFile(getContext(), details.getNumber());
        if (file != null) {
            viewModel.downloadFile(details.getNumber(), file);
        } else {
            viewModel.getDownloadResult().postValue(new Pair<>(false, null));
        }
    }

    private Observer<Pair<Boolean, Uri>> createDownloadObserver() {
        return this::showDownloadResult;
    }

    // Runs the "show" action click inside the click trace.
    private static void dispatchShowPdfClick(UsageHistoryDetailsFragment fragment, Pair<Boolean, Uri> downloadResult, View v) {
        Trace.enterClick(v);
        try {
            fragment.onShowPdfClicked(downloadResult, v);
        } finally {
            Trace.exitClick();
        }
    }

    /**
     * A download counts as successful only when the flag is true and the URI is non-null, and only
     * then is the Show action attached. The loading flag is cleared for both outcomes.
     */
    private void showDownloadResult(Pair<Boolean, Uri> result) {
        Snackbar snackbar = Snackbar.make(binding.contentLayout, (result.first && result.second != null) ? getString(R.string.scr_4411_a_lbl_downloaded) : getString(R.string.scr_4411_a_lbl_failed_download), Snackbar.LENGTH_LONG);
        if (result.first && result.second != null) {
            snackbar.setAction(getString(R.string.scr_4411_a_action_show), v -> dispatchShowPdfClick(this, result, v));
            snackbar.setActionTextColor(ContextCompat.getColor(getContext(), R.color.color_text_interactive_primary));
        }
        snackbar.show();
        viewModel.getLoading().setValue(false);
        getHostActivity().invalidateOptionsMenu();
    }

    private void updateUsageHistory(List<UsageDetails> usageDetails) {
        // An empty or null list hides usageList and shows emptyStateLabel; a list with one or more
        // items does the reverse.
        ViewUtils.setVisibleOrGone(binding.usageList, ListUtils.isNotEmpty(usageDetails));
        ViewUtils.setVisibleOrGone(binding.emptyStateLabel, ListUtils.isEmpty(usageDetails));
        // Loading ends once the usage list arrives, whether it is empty or not.
        viewModel.getLoading().setValue(false);
        controller.setUHSBundles(usageDetails);
        getHostActivity().invalidateOptionsMenu();
    }

    /**
     * The plan type is stored as a Serializable and the details as a Parcelable, under the keys
     * that onViewCreated reads back.
     */
    public static UsageHistoryDetailsFragment newInstance(PlanType type, NumberDetails details) {
        Bundle args = new Bundle();
        args.putSerializable(ARG_PLAN_TYPE, type);
        args.putParcelable(ARG_NUMBER_DETAILS, details);

        UsageHistoryDetailsFragment fragment = new UsageHistoryDetailsFragment();
        fragment.setArguments(args);

        return fragment;
    }

    /**
     * Plan types without a case here leave the current title unchanged.
     */
    private void updateTitle() {
        switch (planType) {
            case VOICE_LOCAL:
                setTitle(R.string.scr_4411_header);
                break;
            case SMS_LOCAL:
                setTitle(R.string.scr_4412_header);
                break;
            case DATA:
                setTitle(R.string.scr_4410_header);
                break;
            case VOICE_INTERNATIONAL:
                setTitle(R.string.scr_4413_header);
                break;
            case SMS_INTERNATIONAL:
                setTitle(R.string.scr_4414_header);
                break;
        }
    }

    private @NonNull Observer<List<UsageDetails>> createHistoryObserver() {
        return this::updateUsageHistory;
    }

    /**
     * This must run after planType is assigned, because switching on a null enum in updateTitle
     * would throw a NullPointerException.
     */
    private void setupView() {
        controller = new UHSDetailsController();
        binding.usageList.setController(controller);
        updateTitle();
    }

    /**
     * The loading flag is set before the usage request so that progress shows until the usage
     * observer clears it. Both observers are bound to the view lifecycle, so they stop once the
     * view is destroyed.
     */
    private void setupViewModel() {
        viewModel = getFragmentHostViewModel(this, TransactionHistoryViewModel.class);
        viewModel.getLoading().setValue(true);
        viewModel.getUsage().observe(getViewLifecycleOwner(), createHistoryObserver());
        viewModel.getDownloadResult().observe(getViewLifecycleOwner(), createDownloadObserver());
    }

    /**
     * Because the binding is cleared here, getProgress and the observers that reach into the
     * binding must not run after the view is unbound.
     */
    @Override protected void unBindView() { binding = null; }

    @Override protected View bindView() {
        binding = UhsDetailsBinding.inflate(getLayoutInflater());
        return binding.getRoot();
    }

    @Override protected View getProgress() { return binding.progress.progressBar; }

    @Override public void onCreateOptionsMenu(@NonNull Menu menu, @NonNull MenuInflater inflater) {
        super.onCreateOptionsMenu(menu, inflater);
        inflater.inflate(R.menu.menu_download, menu);
    }

    @Override public boolean onOptionsItemSelected(@NonNull MenuItem item) {
        if (item.getItemId() == R.id.action_download) {
            downloadFile();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override public void onPrepareOptionsMenu(@NonNull Menu menu) {
        super.onPrepareOptionsMenu(menu);
        menu.findItem(R.id.action_download);
    }

    /**
     * planType stays null until onViewCreated reads the arguments, or for good when the arguments
     * are missing, so the guard prevents a NullPointerException in the switch. SMS_LOCAL leads to
     * the SMS screen; SMS_INTERNATIONAL and any other type leave the current screen unchanged.
     */
    @Override public void onStart() {

        super.onStart();

        if (planType == null) return;

        switch (planType) {
            case VOICE_LOCAL:
                FlowState.setScreen(AppScreen.USAGE_HISTORY_CALLS_SIMPLE);
                break;
            case SMS_LOCAL:
                FlowState.setScreen(AppScreen.USAGE_HISTORY_SMS_SIMPLE);
                break;
            case DATA:
                FlowState.setScreen(AppScreen.USAGE_HISTORY_DATA_SIMPLE);
                break;
            case VOICE_INTERNATIONAL:
                FlowState.setScreen(AppScreen.USAGE_HISTORY_INTERNATIONAL_CALLS_SIMPLE);
        }
    }

    @Override public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {

        super.onViewCreated(view, savedInstanceState);

        // Without arguments an error popup is shown and setup stops, leaving details, planType and
        // viewModel unassigned.
        if (getArguments() == null) {
            showErrorPopup(new ApiException2(24904));
            return;
        }

        details = getArguments().getParcelable(ARG_NUMBER_DETAILS);
        planType = (PlanType) getArguments().getSerializable(ARG_PLAN_TYPE);

        // setupViewModel runs before setupView creates the controller. LiveData delivers to an
        // observer only once its lifecycle owner is started, so updateUsageHistory finds the
        // controller in place.
        setupViewModel();
        setupView();

        viewModel.loadUsage(planType, details.getNumber(), UsagePeriod.CURRENT_MONTH);
    }

    private static final String ARG_NUMBER_DETAILS = "arg.number";
    private static final String ARG_PLAN_TYPE = "arg.plan.type";

    /**
     * downloadResult.second is non-null here, because showDownloadResult attaches this action only
     * when the URI is present.
     */
    private void onShowPdfClicked(Pair<Boolean, Uri> downloadResult, View v) {
        openPdf(downloadResult.second);
    }

    /**
     * The view intent carries the PDF MIME type, and its read and write grant flags let the chosen
     * app open the content URI. NEW_TASK is added to the chooser intent that is actually started.
     */
    private void openPdf(Uri uri) {
        Intent intent1 = new Intent(Intent.ACTION_VIEW);
        intent1.setDataAndType(uri, "application/pdf");
        intent1.setFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_GRANT_WRITE_URI_PERMISSION);

        Intent intent = Intent.createChooser(intent1, "Open File");
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

        startActivity(intent);
    }
}
