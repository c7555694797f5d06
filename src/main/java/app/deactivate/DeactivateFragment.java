/*
 * Shows a screen where the user picks a deactivation reason from a dialog and confirms it, handing
 * the chosen id to the hosting activity. onViewCreated gets the shared DeactivateViewModel, sets
 * the title and the starting button state, wires the clicks, then asks the view model to load
 * reasons. Tapping the reason field builds labels from the loaded reasons and shows them in a
 * dialog. Picking one stores its id in the view model and re-checks the continue button. The view
 * model holds the selected id and the reason list, while the binding exists only between bindView
 * and unBindView.
 */
package app.deactivate;

import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;

import app.binding.DeactivateNumberBinding;

import app.payment.ui.VirginFragment2;

import app.analytics.FlowState;

import app.analytics.event.AppScreen;

import sa.friendimobile.vm.R;
import sa.dalnevan.vm.model.deactivate.ReasonItem;
import sa.dalnevan.vm.util.LocaleStrings;
import sa.dalnevan.vm.util.ListUtils;
import sa.dalnevan.vm.util.ViewUtils;

public class DeactivateFragment extends VirginFragment2 {

    /**
     * Set in onAttach from the host context; it receives the confirmed reason id.
     */
    private DeactivateListener listener;
    private DeactivateViewModel viewModel;
    private DeactivateNumberBinding binding;

    /**
     * Sends whatever id the view model holds; updateConfirmEnabled enables continue only when
     * ViewUtils.isNotEmpty accepts that id.
     */
    private void notifyReasonSelected() {
        listener.onReasonSelected(viewModel.getReasonId());
    }

    /**
     * The parameter shadows the listener field and is the item-click callback here. A null array,
     * which buildReasonLabels returns before reasons have loaded, shows no dialog, so early taps
     * do nothing.
     */
    private void showReasonDialog(String[] reasons, DialogInterface.OnClickListener listener) {
        if (reasons == null)
            return;

        AlertDialog.Builder builder = new AlertDialog.Builder(getContext(), R.style.VirginAlertDialogTheme);

        builder.setItems(reasons, listener);
        builder.setNegativeButton(getString(R.string.general_action_cancel), null);

        builder.show();
    }


    /**
     * which is the tapped row index; the labels come from the same reasons list in the same order,
     * so it maps straight back. Example: with reasons of ids 3 and 7, tapping the second row gives
     * which 1, id 7, and the text from key deactivation_reason_7.
     */
    private void onReasonPicked(DialogInterface dialog, int which) {
        if (ListUtils.isNullOrEmpty(viewModel.getReasons2())) {
            return;
        }

        ReasonItem reason = viewModel.getReasons2().get(which);

        binding.editReasons.setText(LocaleStrings.getStringFromLokaliseOrResources(getContext(), "deactivation_reason_" + reason.getId()));
        viewModel.setReasonId(reason.getId());

        updateConfirmEnabled();
    }


    public static DeactivateFragment newInstance() {

        Bundle args = new Bundle();

        DeactivateFragment fragment = new DeactivateFragment();
        fragment.setArguments(args);
        return fragment;
    }

    private void updateConfirmEnabled() {
        binding.btnContinue.setEnabled(ViewUtils.isNotEmpty(viewModel.getReasonId()));
    }

    private void setupListeners() {
        viewModel.addRxClick(binding.btnContinue, (v) -> notifyReasonSelected());
        viewModel.addRxClick(binding.editReasons, (v) -> {
            showReasonDialog(viewModel.buildReasonLabels(getContext()), this::onReasonPicked);
        });
    }

    private void setupView() {
        setTitle(R.string.scr_3230_a_lbl_header);
        updateConfirmEnabled();
    }

    private void setupViewModel() {
        viewModel = getFragmentHostViewModel(this, DeactivateViewModel.class);
    }

    @Override
    protected View bindView() {
        // Reuses the existing binding until unBindView clears it.
        if (binding == null) {
            binding = DeactivateNumberBinding.inflate(getLayoutInflater());
        }

        return binding.getRoot();
    }

    @Override
    protected View getProgress() {
        // Reads the binding, so it is valid only between bindView and unBindView.
        return binding.progressBar.progressView;
    }

    @Override
    protected boolean notifyBackKeyClicks() {
        return true;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The host activity must implement DeactivateListener, or this cast throws
        // ClassCastException.
        listener = (DeactivateListener) context;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setHasOptionsMenu(true);
    }

    @Override
    public void onStart() {
        super.onStart();
        FlowState.setScreen(AppScreen.DEACTIVATE_SIM);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Must run first, because setupView and setupListeners both read viewModel.
        setupViewModel();
        setupView();
        setupListeners();

        viewModel.loadReasons();
    }

    @Override
    protected void unBindView() {
        binding = null;
    }
}
