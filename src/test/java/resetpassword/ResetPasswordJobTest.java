/*
 * Walks the forgot-password flow on the login screen for a newly registered number, then checks
 * the result at the HTTP level. The server records the texted code, which the test reads back. A
 * wrong code must show the invalid-code message. The right code must open SetPasswordActivity,
 * whose buttons lead back to LoginActivity. After that, the new password must sign in and the
 * registration password must be refused with 401.
 */
package resetpassword;

import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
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
import sa.dalnevan.vm.StartTest;
import sa.dalnevan.vm.TestApi;
import sa.dalnevan.vm.ui.auth.LoginActivity;
import sa.dalnevan.vm.ui.auth.SignInSteps;
import sa.dalnevan.vm.ui.changepassword.setpassword.SetPasswordActivity;
import sa.friendimobile.vm.R;

/** A. Forgot password on the login screen, by number: the texted code, then a new password that signs in. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w411dp-h891dp-xxhdpi")
public class ResetPasswordJobTest {

    private static ApiServer server;

    @BeforeClass
    public static void startServer() throws Exception {
        server = TestApi.server();
    }

    @Test
    public void theTextedCodeSetsANewPassword() throws Exception {
        // fresh registers the number with the password Fresh123! and signs in; that old password
        // is tried again at the end.
        String number = AppUser.fresh(server);
        SignInSteps.signOut();
        StartTest.launch();
        Activity login = Robolectric.buildActivity(LoginActivity.class,
                LoginActivity.createIntent(RuntimeEnvironment.getApplication(), null, false)).setup().get();
        type(login, R.id.edit_email, number);
        tap(login, R.id.btn_forget_password);
        tap(login, R.id.v_phone);
        type(login, R.id.edit_email_number, number);
        tap(login, R.id.btn_sent);
        // Reads the code the server issued to this number, so it must follow the tap on btn_sent
        // that asks for it.
        String code = server.otp(number);

        // Whichever of the two six-digit codes differs from the real one is typed, so this attempt
        // is always wrong.
        type(login, R.id.et_otp, code.equals("000000") ? "111111" : "000000");
        tap(login, R.id.btn_verify);
        assertTrue(shown(login), shown(login).contains(login.getString(R.string.scr_21_2_otp_invalid)));

        type(login, R.id.et_otp, code);
        tap(login, R.id.btn_verify);
        // next idles up to 30 rounds waiting for a started activity, then builds and resumes it,
        // or returns null. The assertion message prints "null" in that case.
        Activity set = next(login);
        assertTrue(String.valueOf(set), set instanceof SetPasswordActivity);
        type(set, R.id.edit_password, "Renewed99");
        tap(set, R.id.btn_continue);
        tap(set, R.id.btn_rest);
        assertTrue(next(set) instanceof LoginActivity);

        // No session is sent. A return without an exception means the server accepted the new
        // password.
        AppUser.http(server, "POST", "securitymanagement/login_with_email_or_number", "email_or_number=" + number + "&password=Renewed99", null);
        // If the old password were accepted, fail's own AssertionError would land in this catch as
        // well. Its message has no "401", so the check below would still fail the test.
        try {
            AppUser.http(server, "POST", "securitymanagement/login_with_email_or_number", "email_or_number=" + number + "&password=Fresh123!", null);
            fail("the old password still signs in");
        } catch (AssertionError refused) {
            assertTrue(refused.getMessage(), refused.getMessage().contains("401"));
        }
    }
}
