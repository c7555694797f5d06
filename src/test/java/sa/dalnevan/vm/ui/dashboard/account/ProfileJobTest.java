/*
 * Covers the paths from the More tab to a line's profile against the test server. moreTab builds
 * the signed-in HomeActivity and shows the More tab, profile follows the arrow to ProfileActivity,
 * and row taps a labelled row; line reads the server's first numbers entry to confirm a change was
 * stored. The tests rename the line and look for the name on the dashboard, save a chosen avatar,
 * open a line from the numbers list of a seeded account, change the login e-mail through its
 * password dialog, and update the e-mail through EmailRepository without the UI.
 */
package sa.dalnevan.vm.ui.dashboard.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static sa.dalnevan.vm.ui.auth.SignInSteps.next;
import static sa.dalnevan.vm.ui.auth.SignInSteps.pause;
import static sa.dalnevan.vm.ui.auth.SignInSteps.shown;
import static sa.dalnevan.vm.ui.auth.SignInSteps.tap;
import static sa.dalnevan.vm.ui.auth.SignInSteps.type;
import static sa.dalnevan.vm.ui.auth.SignInSteps.withText;

import android.app.Activity;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import org.json.JSONObject;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import apiserver.ApiServer;
import app.dashboard.NavigationItem;
import app.repository.EmailRepository;
import sa.dalnevan.vm.AppUser;
import sa.dalnevan.vm.JobSteps;
import sa.dalnevan.vm.TestApi;
import sa.dalnevan.vm.ui.changeemail.ChangeEmailActivity;
import sa.dalnevan.vm.ui.changepassword.ChangePasswordActivity;
import sa.dalnevan.vm.ui.dashboard.home.HomeActivity;
import sa.dalnevan.vm.util.UserSessionHelper;
import sa.dalnevan.vm.view.materialedittext.VirginPasswordEditTextUpdated;
import sa.friendimobile.vm.R;

/**
 * A. Profile: from the More tab, the line's avatar; through the arrow beside the number, the profile screen: rename the
 * line (the dashboard shows the new name), change the login e-mail (after the password), the numbers list (the account's
 * commitment lines) and a line's details.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w411dp-h891dp-xxhdpi")
public class ProfileJobTest {

    private static ApiServer server;

    @BeforeClass
    public static void startServer() throws Exception {
        server = TestApi.server();
    }

    private static HomeActivity moreTab() {
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class,
                HomeActivity.createLoginIntent(RuntimeEnvironment.getApplication(), true)).setup().get();
        // Lets the dashboard settle before the navigation item, found by its enum ordinal as view
        // id, is tapped.
        pause(1000);
        tap(home.findViewById(NavigationItem.MORE.ordinal()));
        return home;
    }

    private static Activity profile(HomeActivity home) {
        tap(home, R.id.ic_arrow);
        Activity profile = next(home);
        assertTrue(String.valueOf(profile), profile instanceof ProfileActivity);
        return profile;
    }

    private static void row(Activity screen, int label) {
        // The label itself is not clickable, so the loop below climbs to the clickable row that
        // holds it.
        View row = withText(screen.getWindow().getDecorView(), screen.getString(label));
        while (!row.isClickable()) row = (View) row.getParent();
        tap(row);
    }

    private static JSONObject line(String number) throws Exception {
        // The first entry of the numbers array in numbers.json, read for its Name and AvatarName
        // fields.
        return new JSONObject(AppUser.get(server, "numbers.json")).getJSONArray("numbers").getJSONObject(0);
    }

    @Test
    public void theRenamedLineShowsOnTheDashboard() throws Exception {
        String number = AppUser.fresh(server);
        HomeActivity home = moreTab();
        Activity profile = profile(home);
        row(profile, R.string.scr_4020_lbl_change_name);

        // A name of spaces alone must leave Save off, so blank input counts as empty.
        type(profile, R.id.edit_user_name, "   ");
        assertFalse(profile.findViewById(R.id.btn_save).isEnabled());

        type(profile, R.id.edit_user_name, "Travel line");
        tap(profile, R.id.btn_save);
        // The server's entry carries the new name once Save has answered.
        assertEquals("Travel line", line(number).getString("Name"));
        assertNull(profile.findViewById(R.id.btn_save)); // the name page closes on the new name
        profile.onBackPressed();
        // The profile's result is handed back to the home, whose dashboard tab is then shown and
        // must carry the new name.
        JobSteps.returnResult(home, profile.getIntent(), profile);
        tap(home.findViewById(NavigationItem.DASHBOARD.ordinal()));
        assertTrue(shown(home), shown(home).contains("Travel line"));
    }

    @Test
    public void theChosenAvatarIsSaved() throws Exception {
        String number = AppUser.fresh(server);
        HomeActivity home = moreTab();
        tap(home, R.id.ic_photo_user);
        RecyclerView avatars = (RecyclerView) JobSteps.inDialog(home, R.id.avatar_list);
        // Laid out by hand so the item at adapter position 3 has a view holder; without it
        // findViewHolderForAdapterPosition would return null.
        avatars.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1500, View.MeasureSpec.EXACTLY));
        avatars.layout(0, 0, 1080, 1500);
        tap(avatars.findViewHolderForAdapterPosition(3).itemView); // "", avatar_1, avatar_2, avatar_3 ...
        tap(JobSteps.inDialog(home, R.id.action_change));
        assertEquals("avatar_3", line(number).getString("AvatarName"));
        // No dialog is left open once the change is saved.
        assertTrue(JobSteps.dialogTexts(home).isEmpty());
    }

    @Test
    public void theNumbersListOpensALinesDetails() throws Exception {
        // A seeded account with several lines, so the numbers list has entries to show.
        AppUser.signIn("966500000004", "Layla123!");
        Activity profile = profile(moreTab());
        row(profile, R.string.scr_4020_lbl_my_numbers);
        assertTrue(shown(profile), shown(profile).contains("+966 50 0000006")); // the account's lines, handed ones too
        assertTrue(JobSteps.clickItem(profile.getWindow().getDecorView(), "005"));
        pause(1000);
        // The opened line's details show its number in local form.
        assertTrue(shown(profile), shown(profile).contains("050 000 0005"));
    }

    @Test
    public void theChangedEmailSignsIn() throws Exception {
        // The new e-mail is built from the number, so each run asks for one that no other account
        // holds.
        String number = AppUser.fresh(server), email = "new" + number + "@example.com";
        Activity profile = profile(moreTab());
        row(profile, R.string.scr_4020_lbl_change_mail);
        Activity change = next(profile);
        assertTrue(String.valueOf(change), change instanceof ChangeEmailActivity);
        type(change, R.id.edit_email, email);
        // Two passes through the same dialog: the wrong password first, then the current one.
        for (String password : new String[]{"Wrong1234", "Fresh123!"}) {
            tap(change, R.id.btn_change_email);
            ((VirginPasswordEditTextUpdated) JobSteps.inDialog(change, R.id.password_edit)).getEditTextView().setText(password);
            tap(JobSteps.inDialog(change, R.id.submit_button));
            if (password.startsWith("Wrong")) { // the server's refusal, the e-mail kept
                assertTrue(shown(change), shown(change).contains(change.getString(R.string.error_7128)));
                // After the refusal the server's profile still holds the fresh account's own
                // address, derived from its number.
                assertEquals(number + "@fresh.example.com", new JSONObject(AppUser.get(server, "securitymanagement/me")).getJSONObject("Profile").getString("EmailAddress"));
            }
        }
        assertTrue(String.valueOf(change), next(change) instanceof ChangePasswordActivity); // its success page
        // The session now holds the new e-mail.
        assertEquals(email, UserSessionHelper.getEmail2());
        AppUser.signIn(email, "Fresh123!");
        // Signing in with the new e-mail and the unchanged password reaches the same line.
        assertEquals(number, UserSessionHelper.getActivatedNumber().getNumber());
    }

    @Test
    public void theEmailRepositoryUpdatesTheLoginEmail() throws Exception {
        String number = AppUser.fresh(server), email = "upd" + number + "@example.com";
        AppUser.await(EmailRepository.getInstance().updateEmail(email, "Fresh123!", null, number));
        // The server's profile holds the e-mail the repository sent.
        assertEquals(email, new JSONObject(AppUser.get(server, "securitymanagement/me")).getJSONObject("Profile").getString("EmailAddress"));
    }
}
