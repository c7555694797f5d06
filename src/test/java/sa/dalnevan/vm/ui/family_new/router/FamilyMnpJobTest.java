package sa.dalnevan.vm.ui.family_new.router;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.widget.TextView;

import org.json.JSONObject;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import apiserver.ApiServer;
import app.repository.ConfigRepository;
import onboarding.OnboardingStep;
import sa.dalnevan.vm.AppUser;
import sa.dalnevan.vm.JobSteps;
import sa.dalnevan.vm.TestApi;
import sa.dalnevan.vm.type.DataSource;
import sa.dalnevan.vm.ui.activation.ActivationQRActivity;
import sa.dalnevan.vm.ui.introductionscreen.IntroductionActivity;
import sa.dalnevan.vm.ui.mnp_new.MNPNewActivity;
import sa.dalnevan.vm.ui.mnp_new.MNPNewJobTest;
import sa.dalnevan.vm.util.UserSessionHelper;
import sa.friendimobile.vm.R;

/**
 * Job: a family member who keeps a number from another operator. The port request is the member's booking; once paid
 * and given its SIM, the line's activation shows the porting status (MnpProcessFragment): at the Port step it asks for
 * the port code (the request resubmitted) and the number moves; a port that the operator refuses shows its message and
 * the request is cancelled there.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w411dp-h891dp-xxhdpi")
public class FamilyMnpJobTest {

    private static ApiServer server;

    @BeforeClass
    public static void startServer() throws Exception {
        server = TestApi.server();
        FamilyJobTest.startServer(); // its summary steps
    }

    /** Member Noura (the welcome step) on plan 101 (the storefront), her number ported from the given operator, an eSIM; paid on the summary, then Activate. */
    private static FamilyNewRouterActivity portAndActivate(String ported, int operator) throws Exception {
        String number = AppUser.fresh(server);
        AppUser.await(ConfigRepository.getInstance().getTheme(DataSource.CACHE));
        AppUser.http(server, "POST", "family/new_member", "age_range_id=3&name=Noura", UserSessionHelper.getSessionId());
        AppUser.http(server, "POST", "family/save_selected_plan", "selected_subscription_type_ids=101&product_code=1", UserSessionHelper.getSessionId());
        // the storefront's "port my number" (FamilyNewRouterActivity, TYPE_CTA_MNP_TAP)
        MNPNewActivity mnp = Robolectric.buildActivity(MNPNewActivity.class, MNPNewActivity.createIntentWithDetails(
                RuntimeEnvironment.getApplication(), OnboardingStep.OnboardingFamily, new JSONObject(AppUser.get(server, "family/flow_info")).optString("PendingEmail"), number)).setup().get();
        MNPNewJobTest.port(mnp, ported, operator);
        assertTrue("request sent", AppUser.until(mnp::isFinishing));
        assertTrue(AppUser.get(server, "family/pending_sims").contains(ported));

        FamilyNewRouterActivity activity = FamilyJobTest.payOnTheSummary(number, ported, "", "75"); // an eSIM: plan 50, eSIM 25
        server.setPaymentsPaid(true);
        try {
            JobSteps.secure3d(activity, "2");
            assertTrue("payment completed", AppUser.until(() -> activity.findViewById(R.id.lbl_your_payment) != null));
        } finally {
            server.setPaymentsPaid(false);
        }
        FamilyJobTest.tap(activity.findViewById(R.id.btn_continue));
        assertTrue("activation step", AppUser.until(() -> activity.findViewById(R.id.btn_activate) != null));
        FamilyJobTest.tap(activity.findViewById(R.id.btn_activate));
        return activity;
    }

    @Test
    public void thePortCodeStepMovesTheNumber() throws Exception {
        FamilyNewRouterActivity activity = portAndActivate("551234568", 1); // 055: Mobily's
        assertTrue("activated", AppUser.until(() -> JobSteps.started(activity, ActivationQRActivity.class) != null)); // the eSIM's QR code
        assertTrue(AppUser.get(server, "mnp/check_status?number=551234568").contains("\"mnp_status\":\"3\""));
        String lines = AppUser.get(server, "customer/numbers");
        assertTrue(lines, lines.contains("\"MSISDN\":\"966551234568\",\"BookingCode\":\"B966551234568\",\"Status\":\"5\""));
    }

    @Test
    public void aPortTheOperatorRefusesIsCancelled() throws Exception {
        FamilyNewRouterActivity activity = portAndActivate("551234569", 0); // STC named for Mobily's number
        assertTrue("refused", AppUser.until(() -> activity.findViewById(R.id.layout_failed) != null && activity.findViewById(R.id.layout_failed).isShown()));
        TextView message = activity.findViewById(R.id.layout_failed).findViewById(R.id.layout_error).findViewById(R.id.tv_message);
        assertTrue(message.getText().toString(), message.getText().toString().contains("The number is with Mobily, not the operator given"));
        FamilyJobTest.tap(activity.findViewById(R.id.layout_failed).findViewById(R.id.layout_error).findViewById(R.id.btn_cancel));
        assertTrue("cancelled", AppUser.until(() -> JobSteps.inDialog(activity, R.id.btn_positive) != null));
        JobSteps.inDialog(activity, R.id.btn_positive).performClick();
        assertNotNull("back to the intro", JobSteps.started(activity, IntroductionActivity.class));
        assertTrue(AppUser.get(server, "mnp/check_status?number=551234569").contains("\"mnp_status\":\"4\""));
    }
}
