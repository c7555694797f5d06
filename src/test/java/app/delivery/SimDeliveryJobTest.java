package app.delivery;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.location.Address;
import android.location.Geocoder;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.ViewModelProvider;

import java.util.Collections;
import java.util.HashMap;
import java.util.Locale;

import org.json.JSONObject;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.xms.g.maps.model.LatLng;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.util.ReflectionHelpers;

import apiserver.ApiServer;
import dialogs.InfoDialog;
import app.elvelix.SessionNavigator;
import app.onboarding.OnBoardingDeliveryFragment;
import onboarding.OnboardingStep;
import sa.dalnevan.vm.AppUser;
import sa.dalnevan.vm.JobSteps;
import sa.dalnevan.vm.TestApi;
import sa.dalnevan.vm.model.DialogViewModel;
import sa.dalnevan.vm.type.SimRequestType;
import sa.dalnevan.vm.ui.auth.SignInSteps;
import sa.dalnevan.vm.ui.signup.activationdelivery.ActivationDeliveryActivity;
import sa.dalnevan.vm.ui.signup.activationdelivery.model.DeliveryInfoBundle;
import sa.dalnevan.vm.view.materialedittext.VirginInputTextLayout;
import sa.friendimobile.vm.R;

/**
 * Job: a new customer has the SIM delivered. From the sign-up's store-or-delivery step, "Continue" opens the delivery
 * screens: a point tapped on the map (no map SDK draws under Robolectric, so the tap is the picker's onMapClick) with
 * the device geocoder's address for it, then the contact's name, phone and instructions (a number too short is
 * refused); the booking reaches the server, the tracking shows its driver, and confirming the arrival ends the step.
 */
@RunWith(RobolectricTestRunner.class)
public class SimDeliveryJobTest {

    private static ApiServer server;

    @BeforeClass
    public static void startServer() throws Exception {
        server = TestApi.server();
    }

    @Test
    public void aSimIsBookedForDeliveryTrackedAndConfirmed() throws Exception {
        AppUser.fresh(server);
        Activity home = JobSteps.launch();
        // the graph walked from its root once the steps before the SIM are done (as SimTypeJobTest walks it)
        HashMap<String, Object> flags = new HashMap<>(SessionNavigator.getOnboardingFlowInfo().getFlowStatusFlags());
        for (String done : new String[]{"plan_type_selected", "PlanSelected", "is_eligible", "NumberSelected", "IsLoggedInViaEmail", "PlansSaved", "OCRSubmitted", "selfie_submitted", "SignatureSubmitted"}) flags.put(done, true);
        SessionNavigator.getSessionManager().navigate(home, flags);
        Activity simType = JobSteps.next(home);
        assertTrue("SIM ways", AppUser.until(() -> JobSteps.withText(simType.getWindow().getDecorView(), "Deliver sim") != null));
        SignInSteps.pause(1600);
        JobSteps.clickItem(simType.getWindow().getDecorView(), "Deliver sim");
        Activity storeOrDelivery = JobSteps.next(simType);
        assertTrue("store or delivery", AppUser.until(() -> top(storeOrDelivery) instanceof OnBoardingDeliveryFragment));

        SignInSteps.pause(1600);
        SignInSteps.tap(storeOrDelivery, R.id.btn_continue);
        Activity delivery = JobSteps.next(JobSteps.next(storeOrDelivery)); // the graph's next node, delivery_flow
        assertTrue(String.valueOf(delivery), delivery instanceof ActivationDeliveryActivity);
        pickOnMap(delivery);
        // a mistake the form checks: a number too short for the country keeps Confirm disabled, with the code's message
        SignInSteps.type(delivery, R.id.edit_contact_name, "Sara Ali");
        SignInSteps.type(delivery, R.id.edit_phone_number, "05012");
        assertFalse(delivery.findViewById(R.id.btn_confirm_delivery).isEnabled());
        assertEquals(delivery.getString(R.string.error_telephone_number), String.valueOf(((VirginInputTextLayout) delivery.findViewById(R.id.edit_phone_number)).getEditTextView().getError()));
        String bookingId = book(delivery);
        assertEquals("Fahad", ((TextView) delivery.findViewById(R.id.courier_name)).getText().toString());
        JSONObject booking = new JSONObject(AppUser.get(server, "deliveries?delivery_id=" + bookingId));
        assertEquals("Sara Ali", booking.getString("customer_name"));
        assertEquals("Gate 3", booking.getString("navigation_instructions"));
        assertEquals(24.7136, booking.getDouble("latitude"), 1e-6);
        assertEquals(46.6753, booking.getDouble("longitude"), 1e-6);
        assertTrue(booking.getString("mobile_number"), booking.getString("mobile_number").endsWith("501234567"));

        SignInSteps.tap(delivery, R.id.btn_confirm_delivery);
        assertTrue("step ended", AppUser.until(delivery::isFinishing));
        assertEquals(Activity.RESULT_OK, shadowOf(delivery).getResultCode());
    }

    /** The picked point's address reads street and building, then city and country, apart. */
    @Test
    public void thePickedAddressKeepsStreetAndCityApart() throws Exception {
        AppUser.fresh(server);
        Activity delivery = Robolectric.buildActivity(ActivationDeliveryActivity.class, ActivationDeliveryActivity.createIntent(
                RuntimeEnvironment.getApplication(), OnboardingStep.OnboardingSignUp, SimRequestType.JUST_SIM_DELIVERY, false)).setup().get();
        tapOnMap(delivery);
        assertEquals("King Fahd Road 12, Riyadh Saudi Arabia", ((TextView) delivery.findViewById(R.id.tv_address)).getText().toString());
    }

    /** The finding-driver dialog as the system rebuilds it after a rotation (from its arguments alone): its cancel still closes it. */
    @Test
    public void aRebuiltFindingDriverDialogClosesOnCancel() throws Exception {
        AppUser.fresh(server);
        FragmentActivity delivery = Robolectric.buildActivity(ActivationDeliveryActivity.class, ActivationDeliveryActivity.createIntent(
                RuntimeEnvironment.getApplication(), OnboardingStep.OnboardingSignUp, SimRequestType.JUST_SIM_DELIVERY, false)).setup().get();
        String title = delivery.getString(R.string.popup_10_2_title);
        InfoDialog.newInstance(DialogViewModel.newBuilder().withTitle(title).withProgressBar(true).build())
                .show(delivery.getSupportFragmentManager(), "finding");
        AppUser.idle();
        assertTrue(JobSteps.dialogTexts(delivery).contains(title));
        SignInSteps.pause(1600);
        SignInSteps.tap(JobSteps.inDialog(delivery, R.id.btn_cancel));
        assertFalse(JobSteps.dialogTexts(delivery).contains(title));
    }

    /** The user's first step on the delivery screens: a point tapped on the map (the device geocoder answers its address), confirmed. */
    public static void pickOnMap(Activity delivery) {
        tapOnMap(delivery);
        SignInSteps.tap(delivery, R.id.btn_confirm);
        assertTrue("contact form", AppUser.until(() -> top(delivery) instanceof DeliverySimFragment));
    }

    private static void tapOnMap(Activity delivery) {
        assertTrue("map", AppUser.until(() -> top(delivery) instanceof LocationPickerFragment));
        LocationPickerFragment picker = (LocationPickerFragment) top(delivery);
        Address address = new Address(Locale.ENGLISH);
        address.setThoroughfare("King Fahd Road");
        address.setSubThoroughfare("12");
        address.setLocality("Riyadh");
        address.setCountryName("Saudi Arabia");
        address.setAddressLine(0, "12 King Fahd Road, Riyadh");
        // the app's view model holds its own Geocoder: its shadow is reached through that field
        shadowOf(ReflectionHelpers.<Geocoder>getField(new ViewModelProvider(picker).get(DeliveryViewModel.class), "geocoder")).setFromLocation(Collections.singletonList(address));
        picker.onMapClick(new LatLng(24.7136, 46.6753));
        AppUser.idle();
        assertTrue("address shown", delivery.findViewById(R.id.btn_confirm).isShown());
    }

    /** The contact form: name, phone and instructions, "Confirm delivery"; returns the booking's id once tracking shows it. */
    public static String book(Activity delivery) {
        SignInSteps.type(delivery, R.id.edit_contact_name, "Sara Ali");
        SignInSteps.type(delivery, R.id.edit_phone_number, "0501234567");
        SignInSteps.type(delivery, R.id.edit_delivery_instruction, "Gate 3");
        SignInSteps.tap(delivery, R.id.btn_confirm_delivery);
        assertTrue("tracking", AppUser.until(() -> top(delivery) instanceof DeliveryTrackingFragment
                && ((TextView) delivery.findViewById(R.id.courier_name)).getText().length() > 0));
        return top(delivery).requireArguments().<DeliveryInfoBundle>getParcelable("delivery_info_bundle").getAddress();
    }

    static Fragment top(Activity screen) {
        Fragment shown = null;
        for (Fragment f : ((FragmentActivity) screen).getSupportFragmentManager().getFragments()) if (f.isResumed()) shown = f;
        return shown;
    }
}
