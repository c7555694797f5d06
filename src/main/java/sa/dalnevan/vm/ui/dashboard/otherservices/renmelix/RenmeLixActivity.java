/*
 * Runs the call-me-back flow around a CallMeBackViewModel. onCreate sets the title and up arrow,
 * subscribes to the view model's request-result, limit and reset streams, and shows the number
 * fragment first. An error response swaps in the request fragment and hides the up arrow, while a
 * reset event restores both. A true limit flag records a pop-up screen and opens an error dialog.
 */
package sa.dalnevan.vm.ui.dashboard.otherservices.renmelix;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.lifecycle.Observer;

import app.binding.FragmentHolderBinding;

import app.analytics.FlowState;
import app.analytics.event.AppScreen;

import app.choice.DialogAction;
import app.choice.MaterialDialog;

import retrofit2.Response;

import sa.friendimobile.vm.R;
import sa.dalnevan.vm.activity.BaseActivity4;
import sa.dalnevan.vm.model.number.NumberDetails;
import sa.dalnevan.vm.util.DialogUtils;

import renmelix.CallMeBackNumberFragment;
import renmelix.CallMeBackRequestFragment;
import renmelix.CallMeBackViewModel;

public class RenmeLixActivity extends BaseActivity4 {

  private static final String ARGUMENT_CURRENT_NUMBER = "arg.call_me_back.current_number";
  private FragmentHolderBinding binding;
  private CallMeBackViewModel viewModel;

  @Override protected View bindView() {
    binding = FragmentHolderBinding.inflate(getLayoutInflater());
    return binding.getRoot();
  }

  @Override protected void unBindView() {
    binding = null;
  }

  @Override protected void onCreate(@Nullable Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);

    setupView();
    observeViewModel();
    showSuccessFragment();
  }

  private void observeViewModel() {
    // Subscriptions are registered before checkLimit is called, so whatever the check posts is
    // delivered to the observers.
    viewModel = getViewModel(RenmeLixActivity.this, CallMeBackViewModel.class);
    // If the extra is absent, getParcelableExtra returns null, and that null is what the view
    // model receives.
    viewModel.setNumberDetails(getIntent().getParcelableExtra(ARGUMENT_CURRENT_NUMBER));
    // Any value on this stream is treated as a failure; the response itself is not inspected.
    viewModel.getRequestResult().observe(this, createErrorObserver());
    viewModel.getLimitReached().observe(this, createFlagObserver());
    viewModel.getResetEvent().observe(this, createVoidObserver());
    viewModel.checkLimit();
  }

  private void onErrorResponse(Response<Void> response) {
    showFailureFragment();
  }

  private void onErrorFlagChanged(Boolean onLimitReached) {
    // Only true opens the dialog; false leaves the current screen unchanged.
    if (onLimitReached) {
      showErrorDialog();
    }
  }

  /**
   * Restores the up arrow hidden by showFailureFragment before bringing the number fragment back.
   */
  private void onRequestSuccess(Void aVoid) {
    showNavigationUp();
    showSuccessFragment();
  }

  /**
   * Matches the dialog callback shape so it can be passed as a method reference; it dismisses the
   * dialog whichever action was pressed.
   */
  private static void dismissDialog(final MaterialDialog md, final DialogAction which) {
    md.dismiss();
  }

  private void showSuccessFragment() {
    replaceFragment(CallMeBackNumberFragment.newInstance(), true);
  }

  private void showFailureFragment() {
    hideNavigationUp();
    replaceFragment(CallMeBackRequestFragment.newInstance(), false);
  }

  private Observer<? super Response<Void>> createErrorObserver() {
    return response -> onErrorResponse(response);
  }

  private Observer<? super Boolean> createFlagObserver() {
    return onLimitReached -> onErrorFlagChanged(onLimitReached);
  }

  private Observer<? super Void> createVoidObserver() {
    return aVoid -> onRequestSuccess(aVoid);
  }

  public static Intent createIntent(Context ctx, NumberDetails numberDetails) {
    Intent intent = new Intent(ctx, RenmeLixActivity.class);
    intent.putExtra(ARGUMENT_CURRENT_NUMBER, numberDetails);
    return intent;
  }

  private void showErrorDialog() {
    // Records the pop-up as the current analytics screen before the dialog is built.
    FlowState.setScreen(AppScreen.GENERIC_POP_UP);
    DialogUtils.createCancelableDialog(this, getString(R.string.scr_9040_r_lbl_error_title),
        getString(R.string.scr_9040_r_lbl_error_description), getString(R.string.scr_9040_r_action_ok),
        RenmeLixActivity::dismissDialog, false);
  }

  private void setupView() {
    setTitle(R.string.src_3790_a_lbl_title);
    showNavigationUp();
  }

  @Override public String getScreenName() {
    return null;
  }
}
