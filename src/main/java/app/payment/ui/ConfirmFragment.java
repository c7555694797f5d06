/*
 * Shows a confirmation screen once fingerprint login has been switched on. Each time its view is
 * created, it records the user's opt-in, clears the helper's fingerprint state, and wires the done
 * button to the listener. The back key is claimed and swallowed, so the done button, which calls
 * ConfirmListener.onContinueClicked, is the only way on.
 */
package app.payment.ui;

import android.os.Bundle;
import android.view.View;

import androidx.annotation.Nullable;

import app.binding.FingerprintEnableSuccessBinding;

import sa.dalnevan.vm.ui.base.DefaultBaseViewModel;
import sa.dalnevan.vm.util.FingerprintHelper;

/**
 * Screen confirming that fingerprint login has been enabled.
 */
public class ConfirmFragment extends VirginFragment2 {

    /**
     * Must be set through setListener before the user taps done, since the click handler calls it
     * without a check.
     */
    private ConfirmListener listener;

    private DefaultBaseViewModel viewModel;
    private FingerprintEnableSuccessBinding binding;

    /**
     * Factory method to create a {@link ConfirmFragment}
     *
     * @return new {@link ConfirmFragment} instance
     */
    public static ConfirmFragment newInstance() {

        Bundle args = new Bundle();

        ConfirmFragment fragment = new ConfirmFragment();
        fragment.setArguments(args);
        return fragment;
    }

    private void setupListeners() {
        // The view model's click helper routes done taps to the listener.
        viewModel.addRxClick(binding.btnDone, view -> this.listener.onContinueClicked());
    }

    private void setupView() {

        // Records the opt-in before clearing the helper's pending state; this runs again on every
        // view recreation.
        FingerprintHelper.setFingerprintEnabledByUser(getHolderActivity2(), true);
        FingerprintHelper.clearFingerprintState();
    }

    private void setupViewModel() {
        viewModel = getBaseViewModel();
    }

    public void setListener(ConfirmListener listener) {
        this.listener = listener;
    }

    @Override
    protected View bindView() {
        binding = FingerprintEnableSuccessBinding.inflate(getLayoutInflater());
        return binding.getRoot();
    }

    /**
     * Returning true makes onAttach register this fragment as a back-press handler with the holder
     * activity.
     */
    @Override
    protected boolean notifyBackKeyClicks() {
        return true;
    }

    @Override
    public boolean onBackPressed() {
        // Consumes the back press so the user stays here until done is tapped.
        return true;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The view model must be fetched before setupListeners, which dereferences it.
        setupViewModel();
        setupView();
        setupListeners();
    }

    @Override
    protected void unBindView() {
        // Releases the views with the destroyed view; bindView inflates fresh ones on recreation.
        this.binding = null;
    }

    public interface ConfirmListener {

        void onContinueClicked();
    }
}
