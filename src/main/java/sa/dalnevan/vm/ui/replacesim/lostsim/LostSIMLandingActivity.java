/*
 * Landing screen for the lost-SIM flow. It reads the customer number, a replacement flag and a
 * flow type from intent extras, shows the number, and wires two actions. The nearby-stores label
 * opens the store locator for a result. The activate button either opens QR activation for a
 * result or restarts at the home screen. When the store locator reports 201, this screen returns
 * 201 to its own caller and closes, so the outcome passes back up the chain.
 */
package sa.dalnevan.vm.ui.replacesim.lostsim;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.Nullable;

import app.analytics.FlowState;
import app.analytics.event.AppScreen;
import app.binding.LostSimLandingBinding;
import app.sim.replacement2.SimFlowType;

import sa.friendimobile.vm.R;
import sa.dalnevan.vm.activity.BaseBindingActivity;
import sa.dalnevan.vm.application.EndpointConfig;
import sa.dalnevan.vm.model.number.NumberDetails;
import sa.dalnevan.vm.type.plan.ProductType;
import sa.dalnevan.vm.ui.activation.ActivationQRActivity;
import sa.dalnevan.vm.ui.base.DefaultBaseViewModel;
import sa.dalnevan.vm.ui.dashboard.home.HomeActivity;
import sa.dalnevan.vm.ui.storelocator.StoreLocatorActivity;

/**
 * DESCRIPTION:
 *
 * <p> This activity falls under Lost_SIM submodule and leads to {@link ActivationQRActivity}
 */
public class LostSIMLandingActivity extends BaseBindingActivity {

  protected SimFlowType replacementType;
  /**
   * Request code for the QR activation screen; onActivityResult never checks it, so that screen's
   * result goes only to the superclass.
   */
  private final int activationRequestCode = 2222;
  private LostSimLandingBinding binding;
  private NumberDetails customerNumber;
  private boolean isSimReplacement;
  private DefaultBaseViewModel clickHelper;

  /**
   * The extra keys written here must match the ones read in onCreate, or the screen opens with a
   * null number, a false flag and a null flow type.
   */
  public static Intent createIntent(
      Activity activity,
      NumberDetails customerNumberDetail,
      boolean isSimReplacement,
      SimFlowType replacementType) {
    Intent intent = new Intent(activity, LostSIMLandingActivity.class);
    intent.putExtra("argument_customer_number", customerNumberDetail);
    intent.putExtra("x-sim-replacement", isSimReplacement);
    intent.putExtra("x-sim-replacement-type", replacementType);
    return intent;
  }

  @Override
  public String getToolbarTitle() {
    return null;
  }

  @Override
  protected View bindView() {
    binding = LostSimLandingBinding.inflate(getLayoutInflater());
    return binding.getRoot();
  }

  @Override
  protected void onActivityResult(int requestCode, int resultCode, Intent data) {
    // 104 is the request code used in openStoreLocator; only that screen's 201 result closes this
    // screen and returns 201 to the caller.
    if (requestCode == 104 && resultCode == 201) {
      setResult(201);
      finish();
    }
    super.onActivityResult(requestCode, resultCode, data);
  }

  @Override
  protected void onCreate(@Nullable Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    // Without an intent the fields keep their defaults: customerNumber null, isSimReplacement
    // false and replacementType null.
    if (getIntent() != null) {
      customerNumber = getIntent().getParcelableExtra("argument_customer_number");
      isSimReplacement = getIntent().getBooleanExtra("x-sim-replacement", false);
      replacementType = (SimFlowType) getIntent().getSerializableExtra("x-sim-replacement-type");
    }
    // The click helper must exist before bindClickListeners registers clicks on it, and setupView
    // and bindClickListeners both read the binding views.
    initClickHelper();
    setupView();
    bindClickListeners();
  }

  @Override
  protected void onStart() {
    super.onStart();
    FlowState.setScreen(AppScreen.SETTINGS_MSISDN_VALIDATION);
  }

  @Override
  protected void unBindView() {
    binding = null;
  }

  private void openStoreLocator(View view) throws Exception {
    startActivityForResult(
        StoreLocatorActivity.createIntentWithDetails(
            this, ProductType.LOST_SIM, replacementType, customerNumber),
        104);
  }

  private void openActivationOrHome(View view) throws Exception {
    // With the replacement flag set, activation opens as a sub-screen; otherwise the user leaves
    // the flow entirely.
    if (isSimReplacement) {
      startActivityForResult(
          ActivationQRActivity.createIntent(this, ProductType.REGULAR, null, null),
          activationRequestCode);
    } else {
      Intent intent = new Intent(this, HomeActivity.class);
      // NEW_TASK together with CLEAR_TASK drops the whole back stack, so home becomes the only
      // activity and Back cannot return into this flow.
      intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
      startActivity(intent);
    }
  }

  private void bindClickListeners() {
    clickHelper.addRxClick(binding.nearbyStoresLabel, view -> openStoreLocator(view));
    clickHelper.addRxClick(binding.activateButton, view -> openActivationOrHome(view));
  }

  private void initClickHelper() {
    clickHelper = getDefaultViewModel();
  }

  private void setupView() {
    setupToolbar();
    // With debug logging enabled the header text changes and the activate button is hidden,
    // leaving the store locator as the only action.
    if (EndpointConfig.isDebugLogging()) {
      setTitle(R.string.scr_13_4_3_1_4_header);
      binding.activateButton.setVisibility(View.GONE);
    }
    if (customerNumber != null) {
      binding.msisdnLabel.setText(customerNumber.getNumber());
    } else {
      // Fallback sample text when no customer number came with the intent.
      binding.msisdnLabel.setText(R.string.scr_15_1_e_lbl_card_number_sample);
    }
  }
}
