package sa.dalnevan.vm.ui.family_new.router;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.time.Duration;

import apiserver.ApiServer;
import app.repository.ConfigRepository;
import app.repository.ProductRepository;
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

    /**
     * Member Noura (the welcome step) on plan 101 (the storefront): the number step's "port my number", her number
     * ported from the given operator; the SIM step's eSIM; paid on the summary, then Activate.
     */
    private static FamilyNewRouterActivity portAndActivate(String ported, int operator) throws Exception {
        String number = AppUser.fresh(server);
        AppUser.await(ConfigRepository.getInstance().getTheme(DataSource.CACHE));
        server.allowFeature(number, "choose_esim");
        AppUser.await(ProductRepository.getInstance().getProductResponseByType(DataSource.API)); // the product as the splash caches it
        AppUser.http(server, "POST", "family/new_member", "age_range_id=3&name=Noura", UserSessionHelper.getSessionId());
        AppUser.http(server, "POST", "family/save_selected_plan", "selected_subscription_type_ids=101&product_code=1", UserSessionHelper.getSessionId());
        FamilyNewRouterActivity activity = FamilyJobTest.openFamily(number); // resumes at the number step
        assertTrue("number step", AppUser.until(() -> activity.findViewById(R.id.btn_love_it) != null && activity.findViewById(R.id.btn_love_it).isEnabled())); // a number offered
        FamilyJobTest.tap(activity.findViewById(R.id.btn_mnp));
        Intent mnpIntent = JobSteps.started(activity, MNPNewActivity.class);
        MNPNewActivity mnp = Robolectric.buildActivity(MNPNewActivity.class, mnpIntent).setup().get();
        MNPNewJobTest.port(mnp, ported, operator);
        assertTrue("request sent", AppUser.until(mnp::isFinishing));
        JobSteps.returnResult(activity, mnpIntent, mnp);

        assertTrue("SIM step", AppUser.until(() -> JobSteps.withText(activity.getWindow().getDecorView(), "Activate esim") != null));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2)); // past the tap throttle
        assertTrue(JobSteps.clickItem(activity.getWindow().getDecorView(), "Activate esim"));
        assertTrue("summary", AppUser.until(() -> activity.findViewById(R.id.payment_summary) != null && "75".contentEquals( // plan 50, eSIM 25
                ((TextView) activity.findViewById(R.id.payment_summary).findViewById(R.id.price_total).findViewById(R.id.tv_price)).getText())));
        FamilyJobTest.pay(activity);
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

    @Test
    public void aRefusedPortCallsSupport() throws Exception {
        FamilyNewRouterActivity activity = portAndActivate("551234570", 0); // STC named for Mobily's number
        assertTrue("refused", AppUser.until(() -> activity.findViewById(R.id.layout_failed) != null && activity.findViewById(R.id.layout_failed).isShown()));
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CALL_PHONE); // the user allows calls
        FamilyJobTest.tap(activity.findViewById(R.id.layout_failed).findViewById(R.id.layout_error).findViewById(R.id.btn_call_support));
        assertTrue("support called", AppUser.until(() -> {
            Intent next = shadowOf(activity).getNextStartedActivity();
            return next != null && Intent.ACTION_CALL.equals(next.getAction()) && "tel:966500000000".equals(next.getDataString()); // the config's support number
        }));
    }
}
