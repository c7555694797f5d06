/*
 * Copies the intent's five extras into fields in onCreate, and later steps build their fragments
 * from those fields. onFragmentResult drives the flow: each result is matched by the sending
 * fragment's type and a boolean flag, and then the next step is shown, sometimes after the whole
 * back stack is cleared. clearFragments and onBackPressed both work on the support back stack, so
 * the order of steps comes from that stack. Each onStart tags FlowState with the delivery feature.
 */
package sa.dalnevan.vm.ui.signup.activationdelivery;

import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import app.analytics.FlowState;
import app.analytics.event.AppFeature;
import app.binding.ActivationDeliveryBinding;
import app.delivery.DeliverySimFragment;
import app.delivery.DeliveryTrackingFragment;
import app.delivery.LocationPickerFragment;
import app.sim.replacement2.SimFlowType;

import onboarding.OnboardingStep;

import sa.dalnevan.vm.activity.BaseActivity4;
import sa.dalnevan.vm.model.number.NumberDetails;
import sa.dalnevan.vm.type.SimRequestType;
import sa.dalnevan.vm.ui.signup.activationdelivery.model.DeliveryInfoBundle;

/**
 * SIM delivery flow: the customer picks the delivery point on the map, fills in the delivery
 * request, then follows the driver until the SIM arrives. Arrival returns RESULT_OK with
 * "result_sim_arrived"; leaving with back returns 875, as the other sign-up screens do.
 */
public class ActivationDeliveryActivity extends BaseActivity4 {

    /**
     * Keys for the intent extras; the two written only by createIntentWithDetails read back as
     * null when the plain createIntent was used.
     */
    private static final String ARG_ONBOARDING_STEP = "arg.onboarding.type";
    private static final String ARG_OPERATION_TYPE = "extra_operation_type";
    private static final String ARG_IS_ONBOARDING = "extra_is_onboarding";
    private static final String ARG_NUMBER_DETAILS = "arg.number.details";
    private static final String ARG_SIM_TYPE = "arg.sim.type";

    private ActivationDeliveryBinding binding;
    private OnboardingStep onboardingStep;
    private SimRequestType operationType;
    private boolean isOnboarding;
    private NumberDetails numberDetails;
    private SimFlowType simType;

    /**
     * onboardingStep and operationType travel as Serializable extras; when isOnboarding is missing
     * it reads back as false.
     */
    public static Intent createIntent(Context context, OnboardingStep onboardingStep,
                                      SimRequestType operationType, boolean isOnboarding) {
        Intent intent = new Intent(context, ActivationDeliveryActivity.class);
        intent.putExtra(ARG_ONBOARDING_STEP, onboardingStep);
        intent.putExtra(ARG_OPERATION_TYPE, operationType);
        intent.putExtra(ARG_IS_ONBOARDING, isOnboarding);
        return intent;
    }

    /**
     * Same as createIntent, and also carries the line and the SIM flow the delivery is for.
     */
    public static Intent createIntentWithDetails(Context context, OnboardingStep onboardingStep,
                                                 SimRequestType operationType, boolean isOnboarding,
                                                 NumberDetails numberDetails, SimFlowType simType) {
        Intent intent = createIntent(context, onboardingStep, operationType, isOnboarding);
        intent.putExtra(ARG_NUMBER_DETAILS, numberDetails);
        intent.putExtra(ARG_SIM_TYPE, simType);
        return intent;
    }

    @Override
    protected View bindView() {
        binding = ActivationDeliveryBinding.inflate(getLayoutInflater());
        return binding.getRoot();
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The fields are read on every creation, recreation included, because they are not kept in
        // the saved state and the intent is still there.
        onboardingStep = (OnboardingStep) getIntent().getSerializableExtra(ARG_ONBOARDING_STEP);
        operationType = (SimRequestType) getIntent().getSerializableExtra(ARG_OPERATION_TYPE);
        isOnboarding = getIntent().getBooleanExtra(ARG_IS_ONBOARDING, false);
        numberDetails = getIntent().getParcelableExtra(ARG_NUMBER_DETAILS);
        simType = (SimFlowType) getIntent().getSerializableExtra(ARG_SIM_TYPE);
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        }
        // A recreated activity keeps the fragments it had.
        if (savedInstanceState == null) {
            replaceFragment(LocationPickerFragment.newInstance(), true);
        }
    }

    @Override
    protected void onStart() {
        super.onStart();
        FlowState.setFeature(AppFeature.DELIVERY);
    }

    @Override
    public void onFragmentResult(Fragment fragment, Bundle data) {
        super.onFragmentResult(fragment, data);
        // This is checked before the fragment type, so any step that reports arrival ends the
        // flow. data is read without a null check, so every result sent here must carry a bundle.
        if (data.getBoolean("result_sim_arrived")) {
            Intent result = new Intent();
            result.putExtra("result_sim_arrived", true);
            setResult(RESULT_OK, result);
            finish();
        } else if (fragment instanceof LocationPickerFragment && data.getBoolean("result_selected_location")) {
            // The picked point becomes a new delivery form, together with the operation type and
            // on-boarding flag taken from the intent.
            Location location = data.getParcelable("extra_location");
            replaceFragment(DeliverySimFragment.newInstanceForLocation(location, operationType, isOnboarding), true);
        } else if (fragment instanceof DeliverySimFragment && data.getBoolean("result_request_completed")) {
            // The booked request cannot be edited any more: tracking replaces the whole flow.
            DeliveryInfoBundle deliveryInfo = data.getParcelable("extra_delivery_bundle_info");
            // After every entry is popped, back can no longer reach the form or the picker from
            // the tracking screen.
            clearFragments();
            showFragment(DeliveryTrackingFragment.newInstance(deliveryInfo), true);
        } else if (fragment instanceof DeliveryTrackingFragment && data.getBoolean("result_delivery_again")) {
            // The driver cancelled: the form opens again, filled in with the same request.
            DeliveryInfoBundle deliveryInfo = data.getParcelable("delivery_info_bundle");
            clearFragments();
            // The form is rebuilt from the bundle the tracking screen returned, so the earlier
            // contact and point are shown again.
            showFragment(DeliverySimFragment.newInstanceForDelivery(deliveryInfo, isOnboarding), true);
        } else if (data.getBoolean("result.canceled.delivery")) {
            // A cancelled request starts over from the delivery point.
            clearFragments();
            showFragment(LocationPickerFragment.newInstance(), false);
        }
    }

    private void clearFragments() {
        // A null name with POP_BACK_STACK_INCLUSIVE pops every entry. The immediate variant runs
        // at once, so the next fragment goes onto an empty stack.
        getSupportFragmentManager().popBackStackImmediate(null, FragmentManager.POP_BACK_STACK_INCLUSIVE);
    }

    @Override
    public void onBackPressed() {
        // Steps are unwound first; leaving the first one closes the flow with 875.
        if (getSupportFragmentManager().getBackStackEntryCount() > 0) {
            // Only one step is removed per press.
            getSupportFragmentManager().popBackStack();
        } else {
            setResult(875);
            finish();
        }
    }

    @Override
    protected void unBindView() {
        binding = null;
    }
}
