/*
 * Drives the sign-up SIM-code screen against the shared test server. A fresh user opens
 * ScanCodeActivity with a sign-up onboarding bundle, types a code the server refuses, and then one
 * it accepts. The refusal is checked through the dialog texts and by the screen staying open. The
 * acceptance is checked by the screen finishing with RESULT_OK and by the server's sim record
 * holding the expected imsi.
 */
package sa.dalnevan.vm.ui.signup.scan_code;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import apiserver.ApiServer;
import onboarding.OnboardingStep;
import sa.dalnevan.vm.AppUser;
import sa.dalnevan.vm.JobSteps;
import sa.dalnevan.vm.TestApi;
import sa.dalnevan.vm.type.onboarding.OnboardingBundle;
import sa.dalnevan.vm.ui.auth.SignInSteps;
import sa.dalnevan.vm.view.materialedittext.VirginInputTextLayout;
import sa.friendimobile.vm.R;

/** Job: the sign-up's SIM code (typed; the camera scanner is not here): a code in stock links the SIM, a wrong one is refused. */
@RunWith(RobolectricTestRunner.class)
public class SimCodeJobTest {

    /**
     * One server for the whole class, set in startServer before the test runs; the final check
     * reads its state through AppUser.get.
     */
    private static ApiServer server;

    @BeforeClass
    public static void startServer() throws Exception {
        server = TestApi.server();
    }

    @Test
    public void linksACodeInStockAndRefusesAWrongOne() throws Exception {
        // Creates a new user on the shared server before the screen is built; the last assertion
        // reads that user's sim record.
        AppUser.fresh(server);
        // as SignupNavigator opens the scan_sim step
        Activity screen = Robolectric.buildActivity(ScanCodeActivity.class, ScanCodeActivity.createIntent(RuntimeEnvironment.getApplication(),
                OnboardingBundle.newBuilder().setSimType(OnboardingStep.OnboardingSignUp).build())).setup().get();
        // Lets the screen's start-up work finish before the input view is looked up.
        AppUser.idle();
        VirginInputTextLayout input = screen.findViewById(R.id.sim_input);

        input.getEditTextView().setText("8996601000000000999");
        screen.findViewById(R.id.btn_confirm).performClick();
        // The dialog texts are joined into one string, so the refusal is found even when it is
        // split across views. The texts also go into the failure message to show what did appear.
        assertTrue("refusal shown " + JobSteps.dialogTexts(screen), AppUser.until(() -> String.join(" ", JobSteps.dialogTexts(screen)).contains("The SIM code is not valid or already used")));
        // A refused code must leave the screen open, since finishing is the sign that a SIM was
        // linked.
        assertTrue("nothing linked", !screen.isFinishing());

        input.getEditTextView().setText("8996601000000000008");
        // Waits until confirm is enabled again after the refused attempt, then taps it.
        AppUser.until(() -> screen.findViewById(R.id.btn_confirm).isEnabled());
        Thread.sleep(SignInSteps.NEXT_TAP_WAIT); // the confirm button takes one click in 1.5 s
        screen.findViewById(R.id.btn_confirm).performClick();
        // Success is read three ways: the activity finishes, its result is RESULT_OK, and the
        // server's sim record for the user carries the linked imsi.
        assertTrue("SIM linked", AppUser.until(screen::isFinishing));
        assertEquals(Activity.RESULT_OK, shadowOf(screen).getResultCode());
        assertTrue(AppUser.get(server, "sim").contains("\"imsi\":\"420050000000008\""));
    }
}
