/*
 * Drives ReplaceSimRouterActivity through the switch-to-eSIM and SIM replacement flows for an
 * active line on the test server. acknowledge opens the router for a flow, ticks the
 * acknowledgement, goes on and submits the password dialog. toTheWayStep then waits for a new SMS
 * code, enters it and waits for the way step. From there the tests continue to payment and the QR
 * screen, to the lost-SIM page, or back out of payment, and one stops at a wrong password. Each
 * tap goes through tap, so no click is lost to the screen's throttle.
 */
package sa.dalnevan.vm.ui.replacesim;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import java.time.Duration;

import org.json.JSONObject;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import apiserver.ApiServer;
import app.repository.NumberRepository;
import app.sim.replacement2.SimFlowType;
import sa.dalnevan.vm.AppUser;
import sa.dalnevan.vm.JobSteps;
import sa.dalnevan.vm.TestApi;
import sa.dalnevan.vm.ui.activation.ActivationQRActivity;
import sa.dalnevan.vm.ui.replacesim.lostsim.LostSIMLandingActivity;
import sa.dalnevan.vm.view.materialedittext.VirginPasswordEditTextUpdated;
import sa.friendimobile.vm.R;

/** Job: switch a line to an eSIM (acknowledge, password, SMS code, way, card payment, the eSIM's QR); a wrong password is refused. */
@RunWith(RobolectricTestRunner.class)
public class ReplaceSimJobTest {

    /**
     * Started once for the class and shared; tests that turn on paid payments reset it in finally.
     */
    private static ApiServer server;

    @BeforeClass
    public static void startServer() throws Exception {
        server = TestApi.server();
    }

    /** Taps a view once the 1.5 s tap throttle of the screen has passed. */
    private static void tap(View view) {
        // Advancing the main looper 2 s, more than the 1.5 s throttle, means a tap right after the
        // previous one is still taken.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        view.performClick();
        AppUser.idle();
    }

    /** The number menu's entry (flow) for a signed-in customer's active line, acknowledged and confirmed with the password. */
    private static ReplaceSimRouterActivity acknowledge(String number, String password, SimFlowType flow) {
        // The router needs the line's NumberDetails, which are loaded from the repository and
        // awaited before the activity is built.
        ReplaceSimRouterActivity router = Robolectric.buildActivity(ReplaceSimRouterActivity.class, ReplaceSimRouterActivity.createIntent(
                RuntimeEnvironment.getApplication(), flow, AppUser.await(NumberRepository.getInstance().getNumberDetails(number))))
                .setup().get();
        AppUser.idle();
        tap(router.findViewById(R.id.check_deactivate_sim));
        tap(router.findViewById(R.id.btn_deactivate_sim));
        ((VirginPasswordEditTextUpdated) JobSteps.inDialog(router, R.id.password_edit)).getEditTextView().setText(password);
        tap(JobSteps.inDialog(router, R.id.submit_button));
        return router;
    }

    /** Acknowledged and confirmed, then the SMS code that the server sent as the code step opened. */
    private static ReplaceSimRouterActivity toTheWayStep(String number, SimFlowType flow) {
        // The code already on the server from registration is kept so the wait below can tell a
        // newly sent code from it.
        String registrationCode = server.otp(number);
        ReplaceSimRouterActivity router = acknowledge(number, "Fresh123!", flow);
        // Waits for both the code step's field and a code different from the earlier one, so the
        // code entered is the one this step sent.
        assertTrue("code step", AppUser.until(() -> router.findViewById(R.id.edit_otp) != null && server.otp(number) != null && !server.otp(number).equals(registrationCode)));
        ((EditText) router.findViewById(R.id.edit_otp)).setText(server.otp(number));
        tap(router.findViewById(R.id.btn_confirm_otp));
        assertTrue("way step", AppUser.until(() -> router.findViewById(R.id.view_background) != null));
        return router;
    }

    @Test
    public void switchToEsimPutsTheLineOnAnEsim() throws Exception {
        String number = AppUser.active(server, 100, "101");
        ReplaceSimRouterActivity router = toTheWayStep(number, SimFlowType.SWITCH_TO_ESIM);
        tap(router.findViewById(R.id.view_background));
        assertTrue("payment step", AppUser.until(() -> router.findViewById(R.id.btn_action) != null && router.findViewById(R.id.btn_action).isEnabled()));

        tap(router.findViewById(R.id.btn_action));
        // Peeked rather than taken, so JobSteps.next can still start it, while the intent is kept
        // for returnResult.
        Intent cvvIntent = shadowOf(router).peekNextStartedActivity();
        Activity cvv = JobSteps.next(router);
        ((EditText) cvv.findViewById(R.id.edit_cvv)).setText("123");
        tap(cvv.findViewById(R.id.btn_confirm));
        // Hands the CVV screen's result back to the router, after which the 3-D Secure page must
        // open.
        JobSteps.returnResult(router, cvvIntent, cvv);
        assertTrue("3-D Secure page", AppUser.until(() -> JobSteps.inDialog(router, R.id.webview) != null));
        server.setPaymentsPaid(true); // the bank approves
        // The paid switch covers only the approval and the wait for continue; finally resets it
        // for the other tests on the shared server.
        try {
            JobSteps.secure3d(router, "2");
            assertTrue("paid", AppUser.until(() -> router.findViewById(R.id.action_continue) != null));
        } finally {
            server.setPaymentsPaid(false);
        }
        tap(router.findViewById(R.id.action_continue));
        Activity qr = JobSteps.next(router);
        assertEquals(ActivationQRActivity.class, qr.getClass());

        // The server's SIM record for the number must now report is_esim.
        JSONObject sim = new JSONObject(AppUser.get(server, "family/sim_details?sim_number=" + number));
        assertTrue(sim.toString(), sim.getBoolean("is_esim"));
        // The QR screen receives the activation code as the arg.smdp.url extra, which must begin
        // with LPA:1$.
        assertTrue(qr.getIntent().getStringExtra("arg.smdp.url").startsWith("LPA:1$"));
    }

    @Test
    public void aWrongPasswordIsRefusedAndNoCodeIsSent() throws Exception {
        String number = AppUser.active(server, 100, "101");
        String registrationCode = server.otp(number);
        ReplaceSimRouterActivity router = acknowledge(number, "Wrong1234!", SimFlowType.SWITCH_TO_ESIM);
        assertTrue(JobSteps.dialogTexts(router).toString(),
                AppUser.until(() -> JobSteps.dialogTexts(router).contains(router.getString(R.string.error_invalid_password))));
        // No code field means the code step never opened after the refused password.
        assertNull(router.findViewById(R.id.edit_otp));
        // The code on the server is still the registration one, so no new SMS was sent.
        assertEquals(registrationCode, server.otp(number));
    }

    /** Lost SIM: a SIM replacement picked up in a store opens the lost-SIM page of the line. */
    @Test
    public void pickUpInStoreOpensTheLostSimPage() throws Exception {
        String number = AppUser.active(server, 100, "101");
        server.allowFeature(number, "sim_selection_pick_in_store"); // the way step offers pick-up only with it
        AppUser.signIn(number, "Fresh123!"); // the next sign-in reads the product's features
        ReplaceSimRouterActivity router = toTheWayStep(number, SimFlowType.SIM_REPLACEMENT);
        // isShown checks that the view and all its parents are visible, not only that the view
        // exists.
        assertTrue(router.findViewById(R.id.view_pick_store).isShown());
        tap(router.findViewById(R.id.view_pick_store));
        Activity page = JobSteps.next(router);
        assertEquals(LostSIMLandingActivity.class, page.getClass());
        // The lost-SIM page must show the same number the flow started with, exactly as given.
        assertEquals(number, ((TextView) page.findViewById(R.id.label_msisdn)).getText().toString());
    }

    @Test
    public void leavingAtThePaymentClosesTheReplacement() throws Exception {
        String number = AppUser.active(server, 100, "101");
        ReplaceSimRouterActivity router = toTheWayStep(number, SimFlowType.SIM_REPLACEMENT);
        tap(router.findViewById(R.id.view_background));
        assertTrue("payment step", AppUser.until(() -> router.findViewById(R.id.btn_action) != null));
        // Going back at the payment step asks for confirmation instead of leaving at once.
        router.onBackPressed();
        AppUser.idle();
        View yes = null;
        // Looks through all fragments for a ConfirmDialogFragment whose dialog exists and takes
        // its Yes view by text; if none is found, yes stays null and the tap below fails.
        for (androidx.fragment.app.Fragment f : router.getSupportFragmentManager().getFragments())
            if (f instanceof dialogs.ConfirmDialogFragment && ((dialogs.ConfirmDialogFragment) f).getDialog() != null)
                yes = JobSteps.withText(((dialogs.ConfirmDialogFragment) f).getDialog().getWindow().getDecorView(), router.getString(R.string.popup_2001_a_action_yes));
        tap(yes);
        // Polled because the router finishes only after the confirmation has been handled.
        assertTrue(JobSteps.dialogTexts(router).toString(), AppUser.until(router::isFinishing));
    }
}
