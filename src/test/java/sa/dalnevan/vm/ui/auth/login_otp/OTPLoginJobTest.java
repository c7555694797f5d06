/*
 * Signs in with a one-time code against the test API server, starting from a signed-out app. The
 * login screen takes a fixed number, SignInSteps follows it to the code screen, and the code the
 * server holds for that number is read straight from the server. A wrong code is entered first and
 * must show the refusal text while leaving the user signed out; the right code must then open the
 * dashboard showing the account's name and its number in local format.
 */
package sa.dalnevan.vm.ui.auth.login_otp;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static sa.dalnevan.vm.ui.auth.SignInSteps.next;
import static sa.dalnevan.vm.ui.auth.SignInSteps.shown;
import static sa.dalnevan.vm.ui.auth.SignInSteps.tap;
import static sa.dalnevan.vm.ui.auth.SignInSteps.type;

import android.app.Activity;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import apiserver.ApiServer;
import sa.dalnevan.vm.StartTest;
import sa.dalnevan.vm.TestApi;
import sa.dalnevan.vm.ui.auth.LoginActivity;
import sa.dalnevan.vm.ui.auth.SignInSteps;
import sa.dalnevan.vm.ui.dashboard.home.HomeActivity;
import sa.dalnevan.vm.util.UserSessionHelper;
import sa.friendimobile.vm.R;

/** A. OTP login: the login screen takes a number, the code screen the code that the server "sent". */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w411dp-h891dp-xxhdpi")
public class OTPLoginJobTest {

    private static ApiServer server;

    @BeforeClass
    public static void startServer() throws Exception {
        server = TestApi.server();
    }

    @Test
    public void theTextedCodeSignsInAndAWrongOneIsRefused() throws Exception {
        SignInSteps.signOut();
        StartTest.launch();
        Activity login = Robolectric.buildActivity(LoginActivity.class,
                LoginActivity.createIntent(RuntimeEnvironment.getApplication(), null, false)).setup().get();
        // 966500000003 is a number the server already knows; the last assertion expects its name,
        // Omar, on the dashboard.
        type(login, R.id.edit_email, "966500000003");
        tap(login, R.id.btn_sign_in);
        Activity otp = next(login);
        assertTrue(String.valueOf(otp), otp instanceof OTPLoginActivity);
        String code = server.otp("966500000003");

        // The wrong code is any code other than the real one: 000000, or 111111 when the real code
        // happens to be 000000.
        type(otp, R.id.otp_view, code.equals("000000") ? "111111" : "000000");
        tap(otp, R.id.next_button);
        assertTrue(shown(otp), shown(otp).contains(otp.getString(R.string.error_7076)));
        // The refused code must not have signed anyone in.
        assertFalse(UserSessionHelper.isLoggedIn());

        type(otp, R.id.otp_view, code);
        tap(otp, R.id.next_button);
        Activity home = next(otp);
        assertTrue(String.valueOf(home), home instanceof HomeActivity);
        // The dashboard shows 966500000003 in local form, 050 000 0003.
        assertTrue(shown(home), shown(home).contains("Omar") && shown(home).contains("050 000 0003"));
    }
}
