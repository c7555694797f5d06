package sa.dalnevan.vm.ui.call_barring.blocked_numbers;

import android.os.Bundle;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.lifecycle.Observer;

import app.binding.BlockedNumbersBinding;
import app.norvitro.BarringAction;
import app.norvitro.BlockRequest;
import app.norvitro.NorviTroViewModel;
import app.payment.ui.BaseBindingFragment;
import dialogs.ConfirmBottomSheet;
import dialogs.ConfirmDialogFragment;
import dialogs.Orientation;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import sa.friendimobile.vm.R;
import sa.dalnevan.vm.model.DialogViewModel;
import sa.dalnevan.vm.model.PhoneNumber;
import sa.dalnevan.vm.util.ViewUtils;
import sa.dalnevan.vm.view.fab_menu.IconTextUtils;

/**
 * Screen that lists blocked numbers and removes them. LiveData from NorviTroViewModel drives it:
 * the numbers list fills the controller or shows the empty state, the editing flag switches rows
 * between checkbox and delete-icon mode, and the remove result ends editing. Selection lives in
 * selectedPhones, which the controller reads through getCheckedPhones. Both a single-row delete
 * and confirmRemoveSelected go through one confirmation dialog before unblockNumbers is called.
 */
public class BlockedNumbersFragment extends BaseBindingFragment
    implements BlockedNumbersController.NumberSelectionListener {

  private BlockedNumbersBinding binding;

  private BlockedNumbersController controller;

  private NorviTroViewModel viewModel;

  /**
   * getCheckedPhones hands out this same list, and it is cleared whenever the editing mode changes
   * and after every remove result.
   */
  private List<PhoneNumber> selectedPhones;

  private void showPhoneNumbers(@Nullable List<PhoneNumber> phones) {
    // In this branch the controller is not updated; its rows are only hidden behind the
    // empty-state views.
    if (phones == null || phones.isEmpty()) {
      ViewUtils.hide(binding.phoneList);
      ViewUtils.show(binding.emptyFolderIcon);
      binding.countriesBlockedStatus
          .setText(getString(R.string.scr_3781_c_lbl_your_blocked_numbers));
      binding.description
          .setText(getString(R.string.scr_3781_a_lbl_empty_block_list_numbers));
    } else {
      // Passing true replaces the controller's list with these phones.
      controller.updatePhoneNumbers(phones, true);
      ViewUtils.show(binding.phoneList);
      ViewUtils.hide(binding.emptyFolderIcon);
      binding.countriesBlockedStatus.setText(getString(R.string.scr_3781_c_lbl_list_blocked_numbers));
      binding.description.setText(getString(R.string.scr_3781_c_lbl_your_blocked_numbers));
    }
  }

  private void handleRemoveEvent(BlockRequest result) {
    // Plan and balance are reloaded only for a Remove result, but editing is always turned off and
    // the selection cleared.
    if (result.getTarget() == BarringAction.Remove) {
      viewModel.loadPlanAndBalance();
    }
    // postValue reaches onEditableChanged through the observer, which clears the selection again
    // and rebuilds the rows as non-selectable.
    viewModel.getEditing().postValue(false);
    selectedPhones.clear();
  }

  private void removeSelectedNumbers(List numbers) {
    // No request is sent without a standalone plan, because unblocking needs its plan id.
    if (viewModel.getStandalonePlan() == null) return;
    viewModel.unblockNumbers(BarringAction.Remove, viewModel.getStandalonePlan().getPlanId(), numbers, null);
  }

  private void onAddNumbersClicked(View view) throws Exception {
    // Adding numbers is handed back to the host through a result flag instead of being handled
    // here.
    setFlagResult("flag.result_call_barring_block_more_numbers");
  }

  private void onPhonesLoaded(List list) {
    showPhoneNumbers(list);
  }

  private void onEditableChanged(Boolean editable) {
    selectedPhones.clear();
    controller.updateEditableStatus(editable);
  }

  public static BlockedNumbersFragment newInstance() {
    Bundle args = new Bundle();
    BlockedNumbersFragment fragment = new BlockedNumbersFragment();
    fragment.setArguments(args);
    return fragment;
  }

  private Observer<? super BlockRequest> createRemoveObserver() {
    return result -> handleRemoveEvent(result);
  }

  private void showRemoveConfirmation(List<PhoneNumber> phones) {
    // An empty selection opens no dialog.
    if (phones.isEmpty()) return;
    // The numbers are collected now, so the dialog removes exactly the phones chosen when it
    // opened, even if the selection changes afterwards.
    List numbers = new ArrayList();
    for (PhoneNumber number : phones) {
      numbers.add(number.getNumber());
    }
    String title;
    String body;
    // Picks singular or plural texts; a delete-icon tap passes a one-item list and so always gets
    // the single-number texts.
    if (phones.size() == 1) {
      title = getString(R.string.popup_9042_d_lbl_title);
      body = getString(R.string.popup_9042_d_lbl_description);
    } else {
      title = getString(R.string.popup_9042_e_lbl_title);
      body = getString(R.string.popup_9042_e_lbl_description);
    }
    ConfirmDialogFragment dialog = ConfirmDialogFragment.newInstance(DialogViewModel.newBuilder()
        .withTitle(title)
        .withMessage(body)
        .withPositiveTitle(getString(R.string.popup_9042_f_action_yes))
        .withNegativeTitle(getString(R.string.popup_9042_f_action_cancel))
        .withImageResource(R.drawable.ic_confirm)
        .withButtonType(Orientation.HORIZONTAL)
        .build());
    dialog.setConfirmListener(() -> removeSelectedNumbers(numbers));
    dialog.show(getChildFragmentManager(), ConfirmBottomSheet.class.getSimpleName());
  }

  private void observeViewModel() {
    // All three observers are tied to the view lifecycle, so they stop when the view is destroyed.
    viewModel.getNumbers().observe(getViewLifecycleOwner(), list -> onPhonesLoaded(list));
    viewModel.getEditing().observe(getViewLifecycleOwner(), editable -> onEditableChanged(editable));
    viewModel.getRemoveResult().observe(getViewLifecycleOwner(), createRemoveObserver());
  }

  private void setupListeners() {
    viewModel.addRxClick(binding.addNumberLabel, view -> onAddNumbersClicked(view));
  }

  private void setupView() {
    // The controller's first build has no phones, so it does not read selectedPhones before
    // onViewCreated creates it.
    controller = new BlockedNumbersController(this);
    viewModel = getActivityViewModel(getBaseActivity(), NorviTroViewModel.class);
    binding.phoneList.setController(controller);

    binding.addNumberLabel.setText(IconTextUtils.withIcon(getResources().getDrawable(R.drawable.ic_new_plus),
        getString(R.string.scr_3781_c_action_add_numbers)));
  }

  @Override
  public void onPhoneClicked(PhoneNumber phone) {
    showRemoveConfirmation(Collections.singletonList(phone));
  }

  @Override
  public void onPhoneCheckedChanged(boolean checked, PhoneNumber phone) {
    if (checked) {
      selectedPhones.add(phone);
    } else {
      selectedPhones.remove(phone);
    }
    // A rebuild makes each row's checked flag follow the updated list; only rows whose checked
    // value changed compare as different.
    controller.requestModelBuild();
  }

  @Override protected View bindView() {
    binding = BlockedNumbersBinding.inflate(getLayoutInflater());
    return binding.getRoot();
  }

  public void confirmRemoveSelected() {
    // Removes every checked phone through the same confirmation used for a single delete.
    showRemoveConfirmation(selectedPhones);
  }

  @Override
  public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
    super.onViewCreated(view, savedInstanceState);
    setupView();
    setupListeners();
    observeViewModel();
    selectedPhones = new ArrayList<>();
  }

  @Override
  public List<PhoneNumber> getCheckedPhones() {
    return selectedPhones;
  }

  @Override protected void unBindView() {
    // The binding is dropped when the view is unbound, so the fragment keeps no view references.
    binding = null;
    super.unBindView();
  }
}
