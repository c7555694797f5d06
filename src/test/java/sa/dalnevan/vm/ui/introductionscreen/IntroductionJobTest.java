/*
 * Checks the intro screen that a signed-out launch lands on. Tapping its existing-customer button
 * starts login, and tapping its quick top-up button starts top-up. Each button is found by its
 * string resource text and followed to the activity it starts.
 */
package sa.dalnevan.vm.ui.introductionscreen;

import static org.junit.Assert.assertTrue;
import static sa.dalnevan.vm.ui.auth.SignInSteps.next;
import static sa.dalnevan.vm.ui.auth.SignInSteps.tap;
import static sa.dalnevan.vm.ui.auth.SignInSteps.withText;

import android.app.Activity;
import android.view.View;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import sa.dalnevan.vm.StartTest;
import sa.dalnevan.vm.TestApi;
import sa.dalnevan.vm.ui.auth.LoginActivity;
import sa.dalnevan.vm.ui.auth.SignInSteps;
import sa.dalnevan.vm.ui.quickTopup.QuickTopUpActivity;
import sa.friendimobile.vm.R;

/** A. The intro, where a fresh install settles: its buttons open login and quick top-up. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w411dp-h891dp-xxhdpi")
public class IntroductionJobTest {

    @BeforeClass
    public static void startServer() throws Exception {
        // Only starts the shared test server; the launch below needs it running.
        TestApi.server();
    }

    @Test
    public void buttonsOpenLoginAndQuickTopUp() throws Exception {
        // Signing out first makes the launch settle on the intro and not on a signed-in screen.
        SignInSteps.signOut();
        Activity intro = StartTest.launch();
        assertTrue(String.valueOf(intro), intro instanceof IntroductionActivity);
        View root = intro.getWindow().getDecorView();

        tap(withText(root, intro.getString(R.string.scr_1100_a_action_exist_customer)));
        // next returns the activity the intro started from that tap.
        Activity login = next(intro);
        assertTrue(String.valueOf(login), login instanceof LoginActivity);

        // Uses the intro's same root again, because the login activity is only built and never
        // shown over it.
        tap(withText(root, intro.getString(R.string.scr_1100_quick_topup)));
        Activity topUp = next(intro);
        assertTrue(String.valueOf(topUp), topUp instanceof QuickTopUpActivity);
    }
}
