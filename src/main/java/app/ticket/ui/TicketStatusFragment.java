/*
 * Shows the result of a ticket submission. newInstance packs the phone, ticket id, error code and
 * error message into the argument bundle, and onCreate copies the ticket id, message and code into
 * fields. onViewCreated then gets a fragment-scoped TicketViewModel, fills the views and wires the
 * two buttons. Success or failure is decided only by whether the ticket id is empty, and each
 * button ends by passing a fixed flag string to setFlagResult.
 */
package app.ticket.ui;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import app.binding.ComplaintSubmittedResultBinding;

import app.payment.ui.BaseBindingFragment;

import sa.friendimobile.vm.R;
import sa.dalnevan.vm.util.ViewUtils;

import app.ticket.viewmodel.TicketViewModel;

public class TicketStatusFragment extends BaseBindingFragment {

  private ComplaintSubmittedResultBinding binding;
  private String ticketId, errorMsg;
  /**
   * Keeps -1 only when the fragment has no argument bundle at all, because newInstance always
   * stores a code.
   */
  int errorCode = -1;
  private TicketViewModel viewModel;

  private void onGoBackClicked(View v) throws Exception {
    setFlagResult("arg_go_back");
  }

  private void onCloseClicked(View v) throws Exception {
    setFlagResult("arg_close");
  }

  public static TicketStatusFragment newInstance(
      String phone, String ticketId, int errorCode, String errorMsg
  ) {
    TicketStatusFragment fragment = new TicketStatusFragment();
    Bundle args = new Bundle();
    args.putString("arg_phone", phone);
    args.putString("arg_ticket_id", ticketId);
    args.putInt("arg_error_code", errorCode);
    args.putString("arg_error_msg", errorMsg);
    fragment.setArguments(args);
    return fragment;
  }

  private void bindClicks() {
    // The continue button reports "arg_close" and the try-again text reports "arg_go_back". Both
    // registrations go through the view model rather than plain listeners.
    viewModel.addRxClick(binding.btnContinue, this::onCloseClicked);
    viewModel.addRxClick(binding.tvTryAgain, this::onGoBackClicked);
  }

  private void populateViews() {
    // TextUtils.isEmpty is true for both null and "", so a missing ticket id also shows the error
    // icon, the try-again text and errorMsg.
    if (TextUtils.isEmpty(ticketId)) { // failure
      binding.ivIcon.setImageDrawable(ContextCompat.getDrawable(getContext(), R.drawable.ic_error));
      ViewUtils.show(binding.tvTryAgain);
      binding.tvMessage.setText(errorMsg);
      ViewUtils.hide(binding.tvTicketNumber);
      ViewUtils.hide(binding.tvTicketNumber);
    } else { // success
      binding.ivIcon.setImageDrawable(ContextCompat.getDrawable(getContext(), R.drawable.ic_bill_check));
      // The label and the id sit on two lines. For example, id "T123" shows the label text, a line
      // break, then "T123".
      binding.tvTicketNumber.setText(getString(R.string.scr_5352_a_ticket_id) + "\n" + ticketId);
      ViewUtils.hide(binding.tvTryAgain);
      binding.tvMessage.setText(getString(R.string.scr_5352_a_ticket_submitted_successfully));
    }
  }

  private void initViewModel() {
    viewModel = getFragmentScopedViewModel(this, TicketViewModel.class);
  }

  @Override
  protected View bindView() {
    binding = ComplaintSubmittedResultBinding.inflate(getLayoutInflater());
    return binding.getRoot();
  }

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    if (getArguments() != null) {
      ticketId = getArguments().getString("arg_ticket_id");
      errorMsg = getArguments().getString("arg_error_msg");
      errorCode = getArguments().getInt("arg_error_code");
    }
  }

  @Override
  public void onViewCreated(
      View view, @Nullable Bundle savedInstanceState
  ) {
    super.onViewCreated(view, savedInstanceState);
    // The view model has to exist before bindClicks, which dereferences it. populateViews only
    // needs the binding and the argument fields.
    initViewModel();
    populateViews();
    bindClicks();
  }

  @Override
  protected void unBindView() {
    // Once the binding is dropped, populateViews and bindClicks must not run again until bindView
    // inflates a new one.
    binding = null;
  }
}
