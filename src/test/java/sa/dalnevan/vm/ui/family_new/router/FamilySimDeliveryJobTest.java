package sa.dalnevan.vm.ui.family_new.router;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import androidx.fragment.app.Fragment;

import org.json.JSONObject;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import apiserver.ApiServer;
import app.delivery.SimDeliveryJobTest;
import app.onboarding.OnBoardingDeliveryFragment;
import app.repository.ConfigRepository;
import app.repository.NumberRepository;
import sa.dalnevan.vm.AppUser;
import sa.dalnevan.vm.JobSteps;
import sa.dalnevan.vm.TestApi;
import sa.dalnevan.vm.type.DataSource;
import sa.dalnevan.vm.type.plan.CategoryType;
import sa.dalnevan.vm.ui.auth.SignInSteps;
import sa.dalnevan.vm.ui.signup.activationdelivery.ActivationDeliveryActivity;
import sa.dalnevan.vm.ui.signup.scan_code.ScanCodeActivity;
import sa.dalnevan.vm.util.UserSessionHelper;
import sa.friendimobile.vm.R;

/**
 * Job: a family member's physical SIM delivered. The flow of a member paid for with no SIM yet resumes at the
 * store-or-delivery step; "Continue" opens the delivery screens (the sign-up's, whose steps SimDeliveryJobTest checks),
 * and once the delivery is confirmed there the flow goes on to the member's SIM code.
 */
@RunWith(RobolectricTestRunner.class)
public class FamilySimDeliveryJobTest {

    private static ApiServer server;

    @BeforeClass
    public static void startServer() throws Exception {
        server = TestApi.server();
    }

    @Test
    public void aPaidMemberWithNoSimHasItDelivered() throws Exception {
        String number = AppUser.fresh(server);
        AppUser.await(ConfigRepository.getInstance().getTheme(DataSource.CACHE)); // the splash caches the theme
        // a member booked with its plan and paid for, as the family flow's earlier steps leave it
        String member = new JSONObject(AppUser.get(server, "family/numbers")).getJSONArray("numbers").getJSONObject(0).getString("MSISDN");
        AppUser.http(server, "POST", "family/save_selected_plan", "selected_subscription_type_ids=101&product_code=1", UserSessionHelper.getSessionId());
        AppUser.http(server, "POST", "family/add_member", "number=" + member, UserSessionHelper.getSessionId());
        server.setPaymentsPaid(true);
        try {
            AppUser.http(server, "POST", "family/pay", "cvv=123&booking_codes=" + member, UserSessionHelper.getSessionId());
        } finally {
            server.setPaymentsPaid(false);
        }

        // HomeActivity's "add new SIM" opens the flow this way
        FamilyNewRouterActivity family = Robolectric.buildActivity(FamilyNewRouterActivity.class, FamilyNewRouterActivity.createIntentWithDetails(
                RuntimeEnvironment.getApplication(), CategoryType.FAMILY, AppUser.await(NumberRepository.getInstance().getNumberDetails(number)), "", false)).setup().get();
        assertTrue("store or delivery", AppUser.until(() -> shown(family) instanceof OnBoardingDeliveryFragment));
        SignInSteps.pause(1600);
        SignInSteps.tap(family, R.id.btn_continue);

        Intent started = shadowOf(family).getNextStartedActivity();
        assertNotNull("delivery", started);
        Activity delivery = Robolectric.buildActivity(ActivationDeliveryActivity.class, started).setup().get();
        SimDeliveryJobTest.pickOnMap(delivery);
        SimDeliveryJobTest.book(delivery);
        SignInSteps.tap(delivery, R.id.btn_confirm_delivery);
        JobSteps.returnResult(family, started, delivery);

        AppUser.idle();
        Intent scan = shadowOf(family).getNextStartedActivity();
        assertNotNull("SIM code step", scan);
        assertEquals(ScanCodeActivity.class.getName(), scan.getComponent().getClassName());
    }

    private static Fragment shown(Activity screen) {
        Fragment top = null;
        for (Fragment f : ((androidx.fragment.app.FragmentActivity) screen).getSupportFragmentManager().getFragments()) if (f.isResumed()) top = f;
        return top;
    }
}
