/*
 * Drives the password change against the test API server, with the server started once for the
 * class and each test creating its own line. The first test goes from a signed-in HomeActivity
 * through the More tab's arrow to the profile, then through the change-password row to
 * ChangePasswordActivity; there a wrong current password must bring the server's error text before
 * the right one is submitted and a login with the new password is sent. The second test opens
 * ChangePasswordActivity directly and checks that the submit button follows the new-password
 * field.
 */
package sa.dalnevan.vm.ui.changepassword;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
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

/** A. Change password from the profile (More tab -> profile): the current password is checked, the new one then signs in. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w411dp-h891dp-xxhdpi")
public class ChangePasswordJobTest {

    private static ApiServer server;

    @BeforeClass
    public static void startServer() throws Exception {
        server = TestApi.server();
    }

    @Test
    public void theCurrentPasswordIsCheckedAndTheNewOneSignsIn() throws Exception {
        // A new line for this test; its number is kept for the closing login, and "Fresh123!" is
        // the current password the form takes further down.
        String number = AppUser.fresh(server);
        Activity home = Robolectric.buildActivity(HomeActivity.class,
                HomeActivity.createLoginIntent(RuntimeEnvironment.getApplication(), true)).setup().get();
        // Gives the home screen a second to load before its bottom navigation is touched.
        pause(1000);
        // The navigation item's view id is the enum's ordinal, so MORE.ordinal() finds the More
        // tab's button.
        tap(home.findViewById(NavigationItem.MORE.ordinal()));
        tap(home, R.id.ic_arrow);
        Activity profile = next(home);
        assertTrue(String.valueOf(profile), profile instanceof ProfileActivity);
        // The label's own view takes no tap, so the loop below climbs from it to its nearest
        // clickable ancestor, the row that opens the change screen.
        View row = withText(profile.getWindow().getDecorView(), profile.getString(R.string.scr_4020_lbl_change_password));
        while (!row.isClickable()) row = (View) row.getParent();
        tap(row);
        Activity change = next(profile);
        assertTrue(String.valueOf(change), change instanceof ChangePasswordActivity);

        type(change, R.id.edit_old_password, "Wrong1234");
        type(change, R.id.edit_new_password, "Changed77");
        tap(change, R.id.btn_change_password);
        // Passing the screen's texts as the message makes a failure print what was shown instead
        // of the expected error.
        assertTrue(shown(change), shown(change).contains(change.getString(R.string.error_7128)));

        // Only the current-password field is retyped; the new-password field still holds
        // "Changed77" from the refused attempt.
        type(change, R.id.edit_old_password, "Fresh123!");
        tap(change, R.id.btn_change_password);
        // Form-encoded login posted straight to the server with the number and the new password,
        // outside the UI.
        AppUser.http(server, "POST", "securitymanagement/login_with_email_or_number", "email_or_number=" + number + "&password=Changed77", null);
    }

    @Test
    public void aNewPasswordClearedAgainCannotBeSubmitted() throws Exception {
        // Called for the signed-in session it leaves; the number it returns is not needed here.
        AppUser.fresh(server);
        Activity change = Robolectric.buildActivity(ChangePasswordActivity.class,
                ChangePasswordActivity.newIntent(RuntimeEnvironment.getApplication())).setup().get();
        type(change, R.id.edit_old_password, "Fresh123!");
        type(change, R.id.edit_new_password, "Changed77");
        assertTrue(change.findViewById(R.id.btn_change_password).isEnabled());
        // Emptying the new password must turn the enabled button off again, not just keep it from
        // turning on.
        type(change, R.id.edit_new_password, "");
        assertFalse(change.findViewById(R.id.btn_change_password).isEnabled());
    }
}
