/*
 * Shows a data-transfer error screen whose subtitle is a message passed in at creation, with a
 * generic unknown-error string as the fallback. newInstance stores the text in the arguments
 * bundle, and onViewCreated reads it back before filling the view.
 */
package app.datatransfer;

import android.os.Bundle;
import android.view.View;

import androidx.annotation.Nullable;

import app.analytics.FlowState;
import app.analytics.event.AppScreen;
import app.binding.DataTransferErrorBinding;
import app.payment.ui.VirginFragment2;

import sa.friendimobile.vm.R;
import sa.dalnevan.vm.ui.base.DefaultBaseViewModel;

public class ErrorFragment extends VirginFragment2 {

  private String errorMessage;

  private DefaultBaseViewModel viewModel;
  private DataTransferErrorBinding binding;

  public static ErrorFragment newInstance(String errorMessage) {
    Bundle args = new Bundle();
    // The key must match the one read in onViewCreated. A null message passed here still ends up
    // as the unknown-error text, because Bundle.getString with a default also returns the default
    // when the stored value is null.
    args.putString("argument_error_message", errorMessage);
    ErrorFragment fragment = new ErrorFragment();
    fragment.setArguments(args);
    return fragment;
  }

  private void setupView() {
    setTitle(R.string.scr_3735_header);
    binding.lblSubtitle.setText(errorMessage);
  }

  private void setupViewModel() {
    viewModel = getBaseViewModel();
  }

  @Override protected View bindView() {
    binding = DataTransferErrorBinding.inflate(getLayoutInflater());
    return binding.getRoot();
  }

  @Override protected void unBindView() {
    binding = null;
  }

  @Override public void onStart() {
    super.onStart();
    // This runs on every start, so returning to this screen marks it as the current one again.
    FlowState.setScreen(AppScreen.DATA_TRANSFER_NOT_ALLOWED);
  }

  @Override public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
    super.onViewCreated(view, savedInstanceState);
    if (getArguments() != null) {
      errorMessage = getArguments().getString("argument_error_message",
              getString(R.string.general_error_unknown));
    } else {
      errorMessage = getString(R.string.general_error_unknown);
    }
    setupViewModel();
    setupView();
  }
}
