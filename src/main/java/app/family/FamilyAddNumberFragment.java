/*
 * Runs one screen of the family add-SIM flow: it shows a proposed phone number and lets the user
 * accept it, ask for another one, or start the MNP process. onViewCreated reads the arguments,
 * subscribes to LiveData on a view model shared with the host, then wires the click handlers.
 * onResume picks what to load based on the process type. When a number is already shown, clicks
 * and back presses go through fetchAndPostAction, whose pending action comes back to handleChoice
 * as a flag result. Without a number, the result is set directly. The expired-number path
 * activates the pending SIM once, then turns itself into the add-SIM path.
 */
package app.family;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.lifecycle.Observer;

import app.analytics.FlowState;
import app.analytics.event.AppFeature;
import app.analytics.event.AppScreen;
import app.binding.RandomNumberSelectBinding;
import app.feature.FeatureGate;
import app.network.ApiException2;
import app.payment.ui.VirginFragment2;
import app.repository.FamilyRepository;
import app.sim.SimBackAction;
import app.sim.SimProcessType;

import gy.FamilyFlowViewModel;

import sa.friendimobile.vm.R;
import sa.dalnevan.vm.application.EndpointConfig;
import sa.dalnevan.vm.model.EvveViaDetails;
import sa.dalnevan.vm.model.VanityDetailsList;
import sa.dalnevan.vm.model.family.PendingSIM;
import sa.dalnevan.vm.model.number.NumberDetails;
import sa.dalnevan.vm.type.FeatureFlag;
import sa.dalnevan.vm.type.plan.CategoryType;
import sa.dalnevan.vm.util.DialogBuilder;
import sa.dalnevan.vm.util.PhoneNumberUtils2;
import sa.dalnevan.vm.util.ViewUtils;

public class FamilyAddNumberFragment extends VirginFragment2 {

  /**
   * Used only by the JUST_CANCEL branch of handleChoice, which cancels the flow before setting its
   * result.
   */
  private final FamilyFlowNavigator navigator = new FamilyFlowNavigator();
  /**
   * Obtained in setupViewModel through getFragmentHostViewModel, so its LiveData state is shared
   * with the host rather than owned by this fragment.
   */
  private FamilyFlowViewModel viewModel;
  /**
   * Set in bindView and cleared in unBindView, so view code must run only while the view exists.
   */
  private RandomNumberSelectBinding binding;

  /**
   * Starts from the arguments. onResume may switch it from EXPIRED_NUMBER_PROCESS_TYPE to
   * ADD_SIM_PROCESS_TYPE and write it back.
   */
  private SimProcessType processType;
  @Nullable
  private PendingSIM pendingSim;
  @Nullable
  private String initialNumber;
  @Nullable
  private String initialEmail;
  /**
   * When true, onResume in the add-SIM path skips loadNumberAndCheck. markRequestedFlag is what
   * sets it.
   */
  public boolean requested = false;

  /**
   * Reveals the number group, puts the bidi-formatted number in the label and enables the three
   * action controls.
   */
  private void showNumber(String number) {

    beginAnimation();

    ViewUtils.show(binding.numberGroup);

    binding.numberLabel.setText(PhoneNumberUtils2.formatBidi(number));

    binding.loveItButton.setEnabled(true);
    binding.vipNumberCard.setEnabled(true);
    binding.chooseOwnCard.setEnabled(true);
  }

  /**
   * Despite its name, it only forwards number results to onNumberDetailsChanged and leaves the
   * requested flag alone.
   */
  private Observer<NumberDetails> markRequested() {
    return numberDetails -> onNumberDetailsChanged(numberDetails);
  }

  private Observer<VanityDetailsList> numberObserver() {
    return (vanityDetailsList) -> onVanityDetailsChanged(vanityDetailsList);
  }

  private void onNumberDetailsChanged(NumberDetails nd) {
    // A null result, or one without a mobile number, leaves the display unchanged.
    if (nd == null || nd.getMobileNumber().getNumber() == null) return;

    showNumber(nd.getMobileNumber().getNumber());
  }

  private void onVanityDetailsChanged(VanityDetailsList vanityDetailsList) {
    // A null promotion hides the discount label. Otherwise only the first promotion's value is
    // shown: an amount discount shows the plain value with the subtitle, and any other discount
    // appends a percent sign, so a value of 20 shows as "20%" with no subtitle.
    EvveViaDetails nvd = viewModel.findPromotion(vanityDetailsList);

    if (nvd != null) {
      ViewUtils.show(binding.discountLabelLayout);

      if (nvd.isVanityAmountDiscount()) {
        binding.priceDiscountLabel.setPrice(nvd.getPromotion().get(0).getValue());
        binding.priceDiscountLabel.showSubTitle();
      } else {
        binding.priceDiscountLabel.setPrice(nvd.getPromotion().get(0).getValue() + "%");
        binding.priceDiscountLabel.hideSubTitle();
      }
    } else {
      ViewUtils.hide(binding.discountLabelLayout);
    }
  }

  /**
   * <h2>showNumberDetails</h2>
   * <p>
   * Method to show number details
   * </p>
   */
  private void showNumberDetails(NumberDetails nd) {
    // Fed by the selected-number observer. It reads getNumber directly, unlike the number-result
    // path, which goes through getMobileNumber.
    showNumber(nd.getNumber());
  }

  /**
   * <h2>handleChoice</h2>
   * <p>
   * Method to handle choice event
   * </p>
   * @param choice selected item choice
   */
  private void handleChoice(SimBackAction choice) {
    // Reached through the pending-action observer after fetchAndPostAction. Each choice becomes a
    // result key, and an enum value without a case does nothing.
    switch (choice) {
      case CHOOSE_ANOTHER:
        // call choose another number
        setFlagResult("result.choose.another.number");
        break;

      case CHOOSE_MNP:
        // call mnp
        setFlagResult("result.start.mnp.process");
        break;

      case JUST_CANCEL:
          navigator.cancelFlow(this);
          setFlagResult("result.cancel.family.number");
        break;

      case BACK_PRESSED:
        // This is the same key onBackPressed sets directly when no number is shown.
        setFlagResult("RESULT_ADD_NUMBER");
        break;
    }

  }

  private void onChooseAnotherClick(View view) throws Exception {
    // With a number on screen, the view model is asked to act first and the choice returns through
    // handleChoice. Without one, the result is set at once.
    if (viewModel.getNumberResult().getValue() != null) {
      viewModel.fetchAndPostAction(viewModel.getNumberResult().getValue().getNumber(),
          SimBackAction.CHOOSE_ANOTHER);
    } else {
      setFlagResult("result.choose.another.number");
    }
  }

  /**
   * Same logic as onChooseAnotherClick, wired to the VIP number card.
   */
  private void onChooseAnotherButtonClick(View view) throws Exception {
    if (viewModel.getNumberResult().getValue() != null) {
      viewModel.fetchAndPostAction(viewModel.getNumberResult().getValue().getNumber(),
          SimBackAction.CHOOSE_ANOTHER);
    } else {
      setFlagResult("result.choose.another.number");
    }
  }

  /**
   * Accepting the shown number sets the result without calling the view model.
   */
  private void onRandomNumberClick(View view) throws Exception {
    setFlagResult("result.selected.random.number");
  }

  private void onMnpClick(View view) throws Exception {
    if (viewModel.getNumberResult().getValue() != null) {
      viewModel.fetchAndPostAction(viewModel.getNumberResult().getValue().getNumber(),
          SimBackAction.CHOOSE_MNP);
    } else {
      setFlagResult("result.start.mnp.process");
    }
  }

  /**
   * The keys written here must match the ones read in onViewCreated and onResume. advancePayment
   * is read back under "arg.six.month.plan" when loading or activating.
   */
  public static FamilyAddNumberFragment newInstance( SimProcessType processType, @Nullable PendingSIM pendingSim, boolean advancePayment, String mobile, String email) {
    Bundle args = new Bundle();
    args.putSerializable("arg.family.add.edit.process.type", processType);
    args.putParcelable("arg.pending.sim", pendingSim);
    args.putBoolean("arg.six.month.plan", advancePayment);
    args.putString("arg.initial.number", mobile);
    args.putString("arg.initial.email", email);

    FamilyAddNumberFragment f = new FamilyAddNumberFragment();
    f.setArguments(args);

    return f;
  }

  private Observer<NumberDetails> selectedNumberObserver() {
    return numberDetails -> showNumberDetails(numberDetails);
  }

  private Observer<SimBackAction> choiceObserver() {
    return (simBackAction) -> handleChoice(simBackAction);
  }

  /**
   * <h2>setupView</h2>
   * <p>
   * Method to setup view
   * </p>
   */
  private void setupView() {
    setTitle(R.string.scr_1300_b_header);
    binding.titleLabel.setText(getString(R.string.scr_1300_b_your_additional_number));

    // With an initial number, activateTopUp runs as soon as the view is set up, and onResume then
    // skips its own number load.
    if (TextUtils.isEmpty(initialNumber) == false) {
      viewModel.activateTopUp(initialNumber, initialEmail, getBusinessConfig2());
    }

    ViewUtils.setVisibleOrGone(binding.vipNumberLayout, EndpointConfig.isDebugLogging());

    // Click handlers are wired only for the add-SIM and expired-number types. The MNP click is
    // registered even when the feature flag hides its card.
    switch (processType) {
      case ADD_SIM_PROCESS_TYPE:
      case EXPIRED_NUMBER_PROCESS_TYPE:
        viewModel.addRxClick(binding.chooseOwnCard, this::onChooseAnotherClick);
        viewModel.addRxClick(binding.vipNumberCard, this::onChooseAnotherButtonClick);
        viewModel.addRxClick(binding.loveItButton, this::onRandomNumberClick);

        ViewUtils.setVisibleOrGone(binding.mnpCard, FeatureGate.isEnabled(FeatureFlag.MNP_FAMILY));
        viewModel.addRxClick(binding.mnpCard, this::onMnpClick);

        break;
    }

    ViewUtils.setVisibleOrGone(binding.vipNumberCard, EndpointConfig.isDebugLogging());
  }

  /**
   * <h2>setupViewModel</h2>
   * <p>
   * Method to setup ViewModel
   * </p>
   */
  private void setupViewModel() {

    // Every observer uses the view lifecycle owner, so it is removed when the view is destroyed
    // and not registered twice when the view is recreated.
    viewModel = getFragmentHostViewModel(this, FamilyFlowViewModel.class);

    viewModel.getProgressLoadingSpinner().observe(getViewLifecycleOwner(), observerProgressSpinner());
    viewModel.getNumberResult().observe(getViewLifecycleOwner(), markRequested());
    viewModel.getPendingAction().observe(getViewLifecycleOwner(), choiceObserver());
    viewModel.getErrorResponse().observe(this.getViewLifecycleOwner(), observerError());
    // Family status only drives the discount label, through onVanityDetailsChanged.
    viewModel.getFamilyStatus().observe(this.getViewLifecycleOwner(), numberObserver());
    viewModel.getSelectedNumber().observe(this.getViewLifecycleOwner(), selectedNumberObserver());
  }

  /**
   * <h2>showErrorDialog</h2>
   * @param apiError present a api error dialog.
   */
  private void showErrorDialog(ApiException2 apiError) {
    DialogBuilder.create()
        .setError(apiError)
        .setContext(requireContext())
        .build()
        .show(getChildFragmentManager());
  }

  public void markRequestedFlag() {
    this.requested = true;
  }
  /**
   * <h2>bindView</h2>
   * @return view
   */
  @Override
  protected View bindView() {

    binding = RandomNumberSelectBinding.inflate(getLayoutInflater());

    return binding.getRoot();
  }

  @Override
  public String getHelpLinkSlug() { return "number"; }

  /**
   * <h2>getProgress</h2>
   * @return progress bar view.
   */
  @Override
  protected View getProgress() {
    return binding.progressBar;
  }

  /**
   * <h2>notifyBackKeyClicks</h2>
   * @return is back key  notified
   */
  @Override
  protected boolean notifyBackKeyClicks() {
    return true;
  }

  /**
   * <h2>observerError</h2>
   * @return observe the error
   */
  @Override
  protected Observer<ApiException2> observerError() {
    return this::showErrorDialog;
  }

  /**
   * <h2>onBackPressed</h2>
   * @return is back key pressed action consumed.
   */
  @Override
  public boolean onBackPressed() {

    // Back is consumed in both branches. With a number, a BACK_PRESSED action is posted and ends
    // in handleChoice as "RESULT_ADD_NUMBER". Without one, the same key is set directly.
    NumberDetails nd = viewModel.getNumberResult().getValue();

    if (nd != null && ViewUtils.isNotEmpty(nd.getNumber())) {

      viewModel.fetchAndPostAction(viewModel.getNumberResult().getValue().getNumber(),
          SimBackAction.BACK_PRESSED);

      return true;
    } else {
      setFlagResult("RESULT_ADD_NUMBER");
    }

    return true;
  }

  @Override
  public void onResume() {
    super.onResume();

    // Any process type not listed falls through to fetchFamilyStatus.
    switch (processType) {
      case ADD_SIM_PROCESS_TYPE:

        // A number is loaded only if none is shown and no initial number was passed. Example: no
        // number, no initial number, reservation flag false and requested false leads to
        // loadNumberAndCheck, then fetchFamilyStatus. If a number is already shown, the method
        // returns early and skips the status fetch.
        if (viewModel.getNumberResult().getValue() == null && TextUtils.isEmpty(initialNumber)) {
          boolean hasReservationFlag = (boolean) FamilyRepository.getFamilyFlowInfo().getFlowStatusFlags().get("HasPendingFamilyReservation");
          if (!hasReservationFlag && !requested) {
            viewModel.loadNumberAndCheck(FamilyRepository.getFamilyFlowInfo().getPendingEmail(),
                CategoryType.FAMILY,
                getBusinessConfig2(),
                getArguments().getBoolean("arg.six.month.plan", false));
          }
          break;
        }
        return;

      case EXPIRED_NUMBER_PROCESS_TYPE:
        // Without a pending SIM, this returns before fetchFamilyStatus.
        if (pendingSim == null)
          return;

        viewModel.activateByFlow(pendingSim.getNumber(),
            FamilyRepository.getFamilyFlowInfo().getPendingEmail(),
            CategoryType.FAMILY,
            getBusinessConfig2(),
            getArguments().getBoolean("arg.six.month.plan", false));

        // swap process types
        pendingSim = null;
        // The swap makes later resumes take the add-SIM branch instead of activating the pending
        // SIM again. Updating the arguments keeps the swap if the fragment is recreated.
        processType = SimProcessType.ADD_SIM_PROCESS_TYPE;
        getArguments().putSerializable("arg.family.add.edit.process.type", processType);
        getArguments().remove("arg.pending.sim");
        break;
    }

    viewModel.fetchFamilyStatus();
  }

  @Override
  public void onStart() {
    super.onStart();
    FlowState.setFeature(AppFeature.SELECT_NUMBER);
    FlowState.setScreen(AppScreen.NUMBER_START);
  }

  @Override
  public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
    super.onViewCreated(view, savedInstanceState);

    // processType must come from newInstance arguments, because setupView switches on it and a
    // null enum in a switch throws.
    if (getArguments() != null){
      processType = (SimProcessType) getArguments().getSerializable("arg.family.add.edit.process.type");
      pendingSim = getArguments().getParcelable("arg.pending.sim");
      initialNumber = getArguments().getString("arg.initial.number");
      initialEmail = getArguments().getString("arg.initial.email");
    }

    // setupViewModel must run first, since setupView calls the view model.
    setupViewModel();
    setupView();
  }

  @Override
  protected void unBindView() {
    binding = null;
  }

}
