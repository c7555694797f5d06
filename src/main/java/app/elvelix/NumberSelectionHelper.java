/*
 * Drives the back-press and number-selection steps of an onboarding flow. It picks the active
 * number from the session, may ask the user to confirm, then calls a repository (change number, or
 * MNP porting info for MNP numbers). After that it clears the stored customer number and resets
 * the "NumberSelected" flag, and finally either saves onboarding flags or steps the
 * NavigationStepListener. Each repository call is subscribed through the activity's
 * DefaultBaseViewModel, with the next step placed in its callback, and several entry points cast
 * context to BaseActivity3 without a check. Static state is shared across calls: flowName selects
 * the storefront branch and dialogShown keeps back presses from stacking dialogs.
 */
package app.elvelix;

import app.numberselect.NumberSelectFragment;

import android.content.Context;

import androidx.fragment.app.FragmentActivity;

import app.repository.MnpRepository;
import app.repository.PlanRepository3;
import app.repository.NumberRepository;
import app.repository.OnboardingRepository;

import java.util.HashMap;

import retrofit2.Response;

import sa.friendimobile.vm.R;
import sa.dalnevan.vm.activity.BaseActivity3;
import sa.dalnevan.vm.model.MyNumbers;
import sa.dalnevan.vm.model.OnBoardingFlowInfo;
import sa.dalnevan.vm.model.mnp.MnpCancelResponse;
import sa.dalnevan.vm.model.number.NumberDetails;
import sa.dalnevan.vm.type.DataSource;
import sa.dalnevan.vm.ui.base.DefaultBaseViewModel;
import sa.dalnevan.vm.util.UserSessionHelper;
import sa.dalnevan.vm.util.DialogUtils;
import sa.dalnevan.vm.util.DialogBuilder;
import sa.dalnevan.vm.util.ViewUtils;

import app.navigation.NavigationStepListener;

/**
 * Holds only static members, so its state lives in the two static fields and in the session flow
 * flags.
 */
public class NumberSelectionHelper {

  /**
   * Must be set before applyStorefrontFlow or handleNumberSelectedResult runs, because both call
   * equalsIgnoreCase on it; only "storefront_selection", in any case, changes their behaviour.
   */
  public static String flowName;
  /**
   * True from the moment a back-press dialog is shown until one of its buttons runs; while true,
   * handleBackPress returns at once, so repeated back presses open no second dialog.
   */
  private static boolean dialogShown;

  /**
   * Callback for restoreActiveNumber; the response is not read and the listener steps only when
   * both listener and context are non-null.
   */
  private static void finishFromResult(NavigationStepListener listener, Context context,
      Response result) throws Exception {
    if (listener != null && context != null) {
      listener.onStep(context);
    }
  }

  private static void applyStorefrontFlow(Context context, NavigationStepListener listener,
      OnBoardingFlowInfo it) throws Exception {
    // The emitted flow info is not read; flags come from SessionNavigator.getOnboardingFlowInfo().
    // Outside the storefront flow nothing is saved.
    if (flowName.equalsIgnoreCase("storefront_selection")) {
      // saveFlowFlags receives a new HashMap filled from the onboarding info's flags rather than
      // that info's own map instance.
      HashMap updatedFlowInfo = new HashMap(
          SessionNavigator.getOnboardingFlowInfo().getFlowStatusFlags());

      SessionNavigator.getSessionManager().saveFlowFlags(context, updatedFlowInfo);
    }
  }

  private static void subscribeFlowStatus(DefaultBaseViewModel baseViewModel, Context context,
      NavigationStepListener listener, Response result) throws Exception {
    baseViewModel.addDisposableDefault(
        OnboardingRepository.getInstance().getOnBoardingFlow(),
        it -> applyStorefrontFlow(context, listener, it)
    );
  }

  /**
   * Confirm handler of the MNP dialog: clears the guard first so a later back press can show a
   * dialog again, then takes the porting-info path.
   */
  private static void onMnpPopupConfirm(Context context, NumberDetails details,
                                        NavigationStepListener listener) {
    dialogShown = false;
    processNumberDetails(context, details, listener);
  }

  private static void dismissMnpPopup() {
    dialogShown = false;
  }

  /**
   * Confirm handler of the non-MNP dialog: clears the guard, then takes the change-number path.
   */
  private static void onCancelBookingConfirmed(Context context, NumberDetails details,
                                               NavigationStepListener listener) {
    dialogShown = false;
    processSelectedNumber(context, details, listener);
  }

  private static void dismissCancelBookingPopup() {
    dialogShown = false;
  }

  private static void finishOnNumberSelected(NavigationStepListener listener, Context context,
      Boolean aBoolean) throws Exception {
    if (listener != null && context != null) {
      listener.onStep(context);
    }
  }

  /**
   * Sets "NumberSelected" to the inverse of NumberSelectFragment.isMnpSelected (true for a non-MNP
   * pick, false for MNP) and steps once that emits; context must be a BaseActivity3 because of the
   * unchecked cast.
   */
  static void observeNumberSelected(Context context, NavigationStepListener listener) {
    DefaultBaseViewModel viewModel = ((BaseActivity3)context).getDefaultViewModel();
    viewModel.addDisposableDefault(
        SessionNavigator.setFlowStatusFlag("NumberSelected", !NumberSelectFragment.isMnpSelected,
            false),
        aBoolean -> {
          finishOnNumberSelected(listener, context, aBoolean);
        });
  }

  private static void handleNumberSelectedResult(Context context, NavigationStepListener listener,
      Boolean aBoolean) throws Exception {
    // Storefront case where neither flag is set yet: the onboarding flags are copied into the
    // session and the listener is not stepped. Every other case clears three flags and steps.
    if (!SessionNavigator.isFlowStatusFlagSet("PlanSelected") &&
        !SessionNavigator.isFlowStatusFlagSet("NumberSelected") &&
        flowName.equalsIgnoreCase("storefront_selection")) {

      HashMap updatedFlowInfo = new HashMap(
          SessionNavigator.getOnboardingFlowInfo().getFlowStatusFlags());

      SessionNavigator.getSessionManager().saveFlowFlags(context, updatedFlowInfo);
    } else {
      // These puts change the session manager's map in place; unlike markNumberSelected, no
      // saveFlowFlags call follows them.
      SessionNavigator.getSessionManager().getFlowFlags()
          .put("NumberSelected", false);
      SessionNavigator.getSessionManager().getFlowFlags()
          .put("PlanSelected", false);
      SessionNavigator.getSessionManager().getFlowFlags()
          .put("choose_mnp", false);
      if (listener != null) {
        listener.onStep(context);
      }
    }
  }

  /**
   * A context that is not a BaseActivity3, null included, has no view model to subscribe on, so it
   * steps at once when both values are non-null. Otherwise "NumberSelected" is reset to false and
   * handleNumberSelectedResult decides what follows.
   */
  private static void subscribeNumberSelected(Context context, NavigationStepListener listener) {
    if (!(context instanceof BaseActivity3)) {
      if (listener != null && context != null) {
        listener.onStep(context);
      }
      return;
    }
    DefaultBaseViewModel viewModel = ((BaseActivity3)context).getDefaultViewModel();
    viewModel.addDisposableDefault(
        SessionNavigator.setFlowStatusFlag("NumberSelected", false, false),
        aBoolean -> {
          handleNumberSelectedResult(context, listener, aBoolean);
        });
  }


  /**
   * Runs after the MNP porting-info call without reading the response. A logged-in session drops
   * the number, the stored customer number is cleared and NumberSelected is reset. These are the
   * same steps as saveNumberAndSubscribe, which follows changeNumber instead.
   */
  private static void onMnpNumberSaved(NumberDetails details, Context context,
                                       NavigationStepListener listener,
                                       MnpCancelResponse result)
      throws Exception {
    if (UserSessionHelper.isLoggedIn()) {
      UserSessionHelper.removeNumber(details);
    }
    NumberRepository.getInstance().clearCustomerNumber();
    subscribeNumberSelected(context, listener);
  }

  private static void saveNumberAndSubscribe(NumberDetails details, Context context,
      NavigationStepListener listener, Response result) throws Exception {
    if (UserSessionHelper.isLoggedIn()) {
      UserSessionHelper.removeNumber(details);
    }
    NumberRepository.getInstance().clearCustomerNumber();
    subscribeNumberSelected(context, listener);
  }

  /**
   * Details without a number, or a context that is not a BaseActivity3, skip changeNumber and go
   * straight to resetting NumberSelected, which only steps on when the context is not a BaseActivity3.
   */
  private static void processSelectedNumber(Context context, NumberDetails details,
      NavigationStepListener listener) {
    if (details == null || details.getMobileNumber().getNumber() == null ||
        !(context instanceof BaseActivity3)) {
      subscribeNumberSelected(context, listener);
      return;
    }
    DefaultBaseViewModel viewModel = ((BaseActivity3) context).getDefaultViewModel();
    // The number is removed from the session and the flags are reset only after changeNumber
    // emits.
    viewModel.addDisposableDefault(
        NumberRepository.getInstance().changeNumber(details.getMobileNumber().getNumber()),
        result -> saveNumberAndSubscribe(details, context, listener, result)
    );
  }

  /**
   * The fetched list is not used; the active number comes from the session via
   * getActiveNumberDetails, so the fetch only has to complete before that lookup.
   */
  private static void onNumbersFetched(Context context, NavigationStepListener listener,
      MyNumbers it) throws Exception {
    NumberDetails selected = getActiveNumberDetails();
    processSelectedNumber(context, selected, listener);
  }

  /**
   * Counterpart of processSelectedNumber for MNP numbers, with the same guard and fallback, but it
   * asks MnpRepository for porting info instead of calling changeNumber.
   */
  private static void processNumberDetails(Context context, NumberDetails details,
      NavigationStepListener listener) {
    if (details == null || details.getMobileNumber().getNumber() == null ||
        !(context instanceof BaseActivity3)) {
      subscribeNumberSelected(context, listener);
      return;
    }
    DefaultBaseViewModel viewModel = ((BaseActivity3) context).getDefaultViewModel();

    viewModel.addDisposableDefault(
        MnpRepository.getInstance().getMnpPortingInfo(details.getMobileNumber().getNumber()),
        result -> onMnpNumberSaved(details, context, listener, result)
    );
  }

  /**
   * Has no type check, so context must be a BaseActivity3. Loads numbers from DataSource.API, then
   * runs the change-number path for the active session number.
   */
  public static void fetchMyNumbers(Context context, NavigationStepListener listener) {
    DefaultBaseViewModel viewModel = ((BaseActivity3) context).getDefaultViewModel();
    viewModel.addDisposableDefault(
        NumberRepository.getInstance().getMyNumbersByType(DataSource.API),
        it -> onNumbersFetched(context, listener, it)
    );
  }

  /**
   * If there is no primary number or its number string is empty, this returns before subscribing,
   * and the listener gets no callback in that case.
   */
  static void restoreActiveNumber(Context context, NavigationStepListener listener) {
    DefaultBaseViewModel viewModel = ((BaseActivity3)context).getDefaultViewModel();

    NumberDetails activeNumber = NumberRepository.getInstance()
        .getPrimaryNumberDetails();

    if (activeNumber == null || !ViewUtils.isNotEmpty(activeNumber.getNumber()))
      return;

    viewModel.addDisposableSilentDefault(
        NumberRepository.getInstance().changeNumber(activeNumber.getNumber()),
        result -> {
          finishFromResult(listener, context, result);
        });
  }

  /**
   * Calls clearPlan, then reloads the onboarding flow and saves its flags for the storefront flow.
   *
   * @param context  current activity
   * @param listener navigation step callback
   */
  static void observeFlowStatus(Context context, NavigationStepListener listener) {
    DefaultBaseViewModel viewModel = ((BaseActivity3) context).getDefaultViewModel();

    // The onboarding flow is only fetched once clearPlan emits, so storefront flags are saved
    // after the plan is cleared.
    viewModel.addDisposableSilentDefault(
        PlanRepository3.getInstance().clearPlan(),
        result -> {
          subscribeFlowStatus(viewModel, context, listener, result);
        }
    );
  }

  /**
   * Prefers an MNP reserved number. Logged in with an MNP reserved number returns it. Logged in
   * with a non-MNP reserved number returns the initial number, or that reserved number again when
   * there is no initial one. Logged out returns the initial number or null.
   */
  public static NumberDetails getActiveNumberDetails() {
    NumberDetails reserved =
        UserSessionHelper.isLoggedIn()
            ? UserSessionHelper.getInitialReservedNumber()
            : null;

    // Keep the reserved number only if it is MNP, otherwise use the initial number
    if (reserved == null || !reserved.isMNP()) {
      reserved = UserSessionHelper.getInitialNumber();
    }

    // Final fallback: if nothing found, but user is logged in, check reserved number again
    if (reserved == null && UserSessionHelper.isLoggedIn()) {
      reserved = UserSessionHelper.getInitialReservedNumber();
    }

    return reserved;
  }

  public static void handleBackPress(Context context, NavigationStepListener listener) {
    NumberDetails activeNumber = getActiveNumberDetails();

    // A null active number with a non-null context steps on with no dialog; a null context returns
    // with nothing done, since onStep needs a context.
    if (activeNumber == null || context == null) {
      if (listener != null && context != null) {
        listener.onStep(context);
      }
      return;
    }

    // Without a broadband plan, ask before cancelling the booking
    if (!SessionNavigator.isFlowStatusFlagSet("is_broadband_plan_selected")) {

      // A dialog is already open; this press is ignored until one of its buttons clears
      // dialogShown.
      if (dialogShown) {
        return;
      }

      //For Mnp
      if (activeNumber.isMNP() && context instanceof FragmentActivity) {
        DialogUtils.showImageConfirmDialog(
            ((FragmentActivity) context),
            context.getString(R.string.popup_4_4_e_title),
            context.getString(R.string.popup_4_4_e_message),
            context.getString(R.string.popup_4_4_e_action_confirm),
            context.getString(R.string.popup_4_4_e_action_cancel),
            () -> onMnpPopupConfirm(context, activeNumber, listener),
            () -> dismissMnpPopup(),
            false,
            R.drawable.ic_confirm
        );
        // Set after the dialog is shown and left true until its confirm or dismiss callback runs.
        dialogShown = true;
        return;
      }

      //For Non Mnp
      DialogBuilder.create()
          .setTitle(context.getString(R.string.popup_cancel_booking_on_back_title))
          .setMessage(context.getString(
              R.string.popup_cancel_booking_on_back_text_with_var,
              activeNumber.getMobileNumber().getNumberForDisplay()
          ))
          .setPositiveButtonText(context.getString(R.string.popup_cancel_booking_on_back_action_confirm))
          .setOnPositiveClick(() -> onCancelBookingConfirmed(context, activeNumber, listener))
          .setNegativeButtonText(context.getString(R.string.popup_cancel_booking_on_back_action_cancel))
          .setOnNegativeClick(() -> dismissCancelBookingPopup())
          .setCancelable(false)
          .build()
          .show(
              ((FragmentActivity) context).getSupportFragmentManager()
          );

      dialogShown = true;

    } else {
      // With a broadband plan selected there is no prompt; the active number goes straight through
      // the change-number path.
      processSelectedNumber(context, activeNumber, listener);
    }
  }

  /**
   * Saves the onboarding flow's status flags to the session.
   *
   * @param context current activity
   */
  public static void saveFlowStatus(Context context) {
    // Unlike applyStorefrontFlow, this passes the onboarding info's own map rather than a copy and
    // makes no flowName check.
    HashMap updatedFlowInfo = SessionNavigator.getOnboardingFlowInfo().getFlowStatusFlags();
    SessionNavigator.getSessionManager().saveFlowFlags(context, updatedFlowInfo);
  }

  /**
   * Marks "NumberSelected" as set and "PlanSelected" as unset in the session map, then saves it.
   *
   * @param context current activity
   */
  public static void markNumberSelected(Context context) {
    // The session's own map is changed in place and then saved back, so any other keys already in
    // it are kept.
    HashMap<String, Object> flowInfo = SessionNavigator.getSessionManager().getFlowFlags();
    flowInfo.put("NumberSelected", true);
    flowInfo.put("PlanSelected", false);
    SessionNavigator.getSessionManager().saveFlowFlags(context, flowInfo);
  }
}
