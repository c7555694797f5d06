/*
 * Drives e-mail registration through the login screen against the test API server. A fresh number
 * is typed, the one-time code the server issued for it is read back from the server and entered,
 * and the code screen's outcome is handed back to the login screen, which then asks for an e-mail
 * and a password. A taken e-mail must be refused before the new one is accepted. The run must end
 * on the dashboard with the new e-mail in the session and the number stored on the server.
 */
package sa.dalnevan.vm.ui.auth;

import static org.junit.Assert.assertEquals;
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
import sa.dalnevan.vm.AppUser;
import sa.dalnevan.vm.JobSteps;
import sa.dalnevan.vm.StartTest;
import sa.dalnevan.vm.TestApi;
import sa.dalnevan.vm.ui.auth.login_otp.OTPLoginActivity;
import sa.dalnevan.vm.ui.dashboard.home.HomeActivity;
import sa.dalnevan.vm.util.UserSessionHelper;
import sa.friendimobile.vm.R;

/**
 * A. Register an e-mail through the login: a number without an account gets its code by SMS, then the e-mail (one
 * already taken is refused) and a password, which sign in.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w411dp-h891dp-xxhdpi")
public class RegisterEmailJobTest {

    /**
     * Set once before any test runs; the test asks it for the issued code and for the stored
     * numbers.
     */
    private static ApiServer server;

    @BeforeClass
    public static void startServer() throws Exception {
        server = TestApi.server();
    }

    @Test
    public void aNewNumberRegistersItsEmailAndSignsIn() throws Exception {
        String number = String.format("96659%07d", System.nanoTime() % 10_000_000), email = "reg" + number + "@example.com";
        // Ends any session an earlier test left, so the login screen starts signed out.
        SignInSteps.signOut();
        StartTest.launch();
        Activity login = Robolectric.buildActivity(LoginActivity.class,
                LoginActivity.createIntent(RuntimeEnvironment.getApplication(), null, false)).setup().get();
        type(login, R.id.edit_email, number);
        tap(login, R.id.btn_sign_in);
        Activity otp = next(login);
        assertTrue(String.valueOf(otp), otp instanceof OTPLoginActivity);
        type(otp, R.id.otp_view, server.otp(number));
        tap(otp, R.id.next_button);
        // JobSteps.returnResult hands the code screen's outcome to the login screen, which stays
        // open under it; the e-mail step that follows happens on the login screen, not on a new
        // activity.
        JobSteps.returnResult(login, otp.getIntent(), otp);
        // A second lets the login screen react to that result before the e-mail is typed.
        SignInSteps.pause(1000);

        type(login, R.id.edit_email, "sara@example.com");
        tap(login, R.id.btn_set_email);
        assertTrue(shown(login), shown(login).contains(login.getString(R.string.error_email_already_registered)));
        type(login, R.id.edit_email, email);
        tap(login, R.id.btn_set_email);
        tap(login, R.id.btn_continue);
        type(login, R.id.edit_password, "Regist12!");
        tap(login, R.id.btn_set_password);
        Activity home = next(login);
        assertTrue(String.valueOf(home), home instanceof HomeActivity);
        // The server's numbers.json is matched against the literal JSON text "MSISDN":"<number>",
        // so the number must be stored exactly as typed.
        assertEquals(email, UserSessionHelper.getEmail2());
        assertTrue(AppUser.get(server, "numbers.json").contains("\"MSISDN\":\"" + number + "\""));
    }
}
