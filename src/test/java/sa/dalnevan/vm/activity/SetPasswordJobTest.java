/*
 * Follows a number-only customer from sign-up to setting a password, with raw HTTP calls to the
 * test server for setup and the real screens for the job itself. It checks that Home starts
 * SetPasswordByNumberActivity for a result, then reaches the same screen through the More tab and
 * the profile row. It enters a wrong code, then the code the server holds, and finally proves the
 * new password works by logging in over HTTP.
 */
package sa.dalnevan.vm.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static sa.dalnevan.vm.ui.auth.SignInSteps.next;
import static sa.dalnevan.vm.ui.auth.SignInSteps.pause;
import static sa.dalnevan.vm.ui.auth.SignInSteps.shown;
import static sa.dalnevan.vm.ui.auth.SignInSteps.tap;
import static sa.dalnevan.vm.ui.auth.SignInSteps.type;
import static sa.dalnevan.vm.ui.auth.SignInSteps.withText;

import android.app.Activity;
import android.view.View;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import apiserver.ApiServer;
import app.dashboard.NavigationItem;
import sa.dalnevan.vm.AppUser;
import sa.dalnevan.vm.TestApi;
import sa.dalnevan.vm.ui.dashboard.account.ProfileActivity;
import sa.dalnevan.vm.ui.dashboard.home.HomeActivity;
import sa.friendimobile.vm.R;

/**
 * A. Set a password by number, for a customer who signed up with the number and its texted code alone: Home asks
 * for one, and so does the profile's password row (More tab -> profile), which opens SetPasswordByNumberActivity
 * for the line: the password, then the code texted to the number; a wrong code is refused; the right one sets the
 * password, which then signs in.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w411dp-h891dp-xxhdpi")
public class SetPasswordJobTest {

    private static ApiServer server;

    @BeforeClass
    public static void startServer() throws Exception {
        server = TestApi.server();
    }

    @Test
    public void theTextedCodeSetsThePassword() throws Exception {
        // Builds a fresh number from the clock so repeated runs against the shared server don't
        // collide. For example, a nanoTime of 123456789012 gives 6789012, so the number is
        // 966586789012.
        String number = String.format("96658%07d", System.nanoTime() % 10_000_000);
        // Requests a code, then registers and logs in with the code the server reports for the
        // number.
        AppUser.http(server, "POST", "securitymanagement/register_by_number_otp", "number=" + number, null);
        AppUser.http(server, "POST", "securitymanagement/register_and_login", "number=" + number + "&otp=" + server.otp(number), null);
        // A second request issues a new code, and that is the one signIn uses, because server.otp
        // is read after it.
        AppUser.http(server, "POST", "securitymanagement/register_by_number_otp", "number=" + number, null);
        AppUser.signIn(number, server.otp(number)); // the number and its texted code

        Activity home = Robolectric.buildActivity(HomeActivity.class,
                HomeActivity.createLoginIntent(RuntimeEnvironment.getApplication(), true)).setup().get();
        // Gives Home's start-up calls time to decide that a password is missing before the started
        // activity is checked.
        pause(1000);
        assertEquals(SetPasswordByNumberActivity.class.getName(),
                shadowOf(home).getNextStartedActivityForResult().intent.getComponent().getClassName());
        // Bottom navigation items are found by using NavigationItem.MORE's ordinal as the view id,
        // so reordering that enum changes which view this finds.
        tap(home.findViewById(NavigationItem.MORE.ordinal()));
        tap(home, R.id.ic_arrow);
        Activity profile = next(home);
        assertTrue(String.valueOf(profile), profile instanceof ProfileActivity);
        View row = withText(profile.getWindow().getDecorView(), profile.getString(R.string.scr_4020_lbl_change_password));
        while (!row.isClickable()) row = (View) row.getParent();
        tap(row);
        Activity setPassword = next(profile);
        assertTrue(String.valueOf(setPassword), setPassword instanceof SetPasswordByNumberActivity);

        type(setPassword, R.id.edit_password, "Chosen123!");
        // Submitting the password asks the server for a code, so the code is read only after this
        // tap.
        tap(setPassword, R.id.btn_set_password);
        String code = server.otp(number);
        // Enters a code that is sure to differ from the real one: 111111 when the real code is
        // 000000, otherwise 000000.
        type(setPassword, R.id.edit_otp, code.equals("000000") ? "111111" : "000000");
        tap(setPassword, R.id.btn_verify_otp);
        // Uses the shown text as the failure message, so a failing run prints what the screen
        // displayed.
        assertTrue(shown(setPassword), shown(setPassword).contains(setPassword.getString(R.string.scr_21_2_otp_invalid)));
        type(setPassword, R.id.edit_otp, code);
        tap(setPassword, R.id.btn_verify_otp);
        // RESULT_OK is how the screen reports success to the activity that started it.
        assertEquals(Activity.RESULT_OK, shadowOf(setPassword).getResultCode());
        // A body containing SessionID shows that the chosen password now signs the number in.
        assertTrue(AppUser.http(server, "POST", "securitymanagement/login_with_email_or_number",
                "email_or_number=" + number + "&password=Chosen123!", null).contains("SessionID"));
    }
}
