package sa.dalnevan.vm.ui.scanner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static sa.dalnevan.vm.ui.auth.SignInSteps.next;
import static sa.dalnevan.vm.ui.auth.SignInSteps.pause;
import static sa.dalnevan.vm.ui.auth.SignInSteps.tap;

import android.app.Activity;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;

import androidx.fragment.app.FragmentActivity;

import java.time.Duration;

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
import app.verification.PaciVerificationFragment;
import sa.dalnevan.vm.AppUser;
import sa.dalnevan.vm.JobSteps;
import sa.dalnevan.vm.TestApi;
import sa.dalnevan.vm.ui.auth.SignInSteps;
import sa.dalnevan.vm.ui.dashboard.home.HomeActivity;
import sa.friendimobile.vm.R;

/**
 * Job: update the civil ID. From the profile's Update ID, the ID number typed is checked with the civil-ID registry;
 * with a record, the verification waits for its holder to confirm in the national-ID app: confirmed, the screen shows
 * success and the ID is the customer's on the server (Done closes the update); not confirmed in time, the failure offers member care.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w411dp-h891dp-xxhdpi")
public class UpdateIdJobTest {

    private static ApiServer server;

    @BeforeClass
    public static void startServer() throws Exception {
        server = TestApi.server();
    }

    /** A fresh customer's profile, Update ID, Scan ID, the civil ID typed and sent: the verification screen. */
    private static Activity verification(String civilId) throws Exception {
        String number = AppUser.fresh(server);
        server.allowFeature(number, "profile_update_id");
        AppUser.signIn(number, "Fresh123!"); // the next sign-in reads the product's features
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class,
                HomeActivity.createLoginIntent(RuntimeEnvironment.getApplication(), true)).setup().get();
        pause(1000);
        tap(home.findViewById(NavigationItem.MORE.ordinal()));
        tap(home, R.id.ic_arrow);
        Activity profile = next(home);
        View row = JobSteps.withText(profile.getWindow().getDecorView(), profile.getString(R.string.scr_4020_lbl_update_id));
        while (!row.isClickable()) row = (View) row.getParent();
        tap(row);
        Activity update = next(profile);
        assertTrue(String.valueOf(update), update instanceof UpdateCITRAIdActivity);
        tap(update, R.id.action_scan_id);
        EditText typed = update.findViewById(R.id.et_enter_passport_number);
        typed.setText(civilId);
        assertTrue("valid", AppUser.until(() -> update.findViewById(R.id.action_next_paci).isEnabled()));
        pause(1600);
        tap(update, R.id.action_next_paci);
        assertTrue("verification", AppUser.until(() -> ((FragmentActivity) update).getSupportFragmentManager().getFragments().stream()
                .anyMatch(f -> f instanceof PaciVerificationFragment && f.isResumed())));
        return update;
    }

    @Test
    public void theConfirmedCivilIdIsTheCustomers() throws Exception {
        Activity update = verification("290010100011");
        server.paciConfirm("290010100011");
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(31)); // the status's next poll
        assertTrue("success", AppUser.until(() -> update.findViewById(R.id.layout_paci_success).isShown()));
        assertEquals(update.getString(R.string.scr_1416_cb_action_done), ((android.widget.TextView) update.findViewById(R.id.action_next)).getText().toString());
        assertEquals("290010100011", new JSONObject(AppUser.get(server, "securitymanagement/me")).getString("IdNumber"));
        pause(1600);
        tap(update, R.id.action_next); // Done
        assertTrue(update.isFinishing());
    }

    /** A civil ID that expires within a month: the dashboard's card tells the days left and opens Update ID. */
    @Test
    public void anIdNearItsExpiryIsShownOnTheDashboard() throws Exception {
        String number = AppUser.fresh(server);
        server.allowFeature(number, "profile_update_id");
        AppUser.get(server, "paci/check_submit?civil_id=295050500039&is_update=true"); // confirmed earlier, as above
        server.paciConfirm("295050500039");
        AppUser.signIn(number, "Fresh123!");
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class,
                HomeActivity.createLoginIntent(RuntimeEnvironment.getApplication(), true)).setup().get();
        assertTrue("card", AppUser.until(() -> home.findViewById(R.id.action_update_id) != null));
        assertTrue(SignInSteps.shown(home), SignInSteps.shown(home).contains("20 Days"));
        pause(1600);
        tap(home, R.id.action_update_id);
        assertTrue(String.valueOf(home), next(home) instanceof UpdateCITRAIdActivity);
    }

    @Test
    public void notConfirmedInTimeTheFailureOffersMemberCare() throws Exception {
        Activity update = verification("290010100011");
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(121)); // the registry's 120 s
        assertTrue("failed", AppUser.until(() -> update.findViewById(R.id.layout_paci_failed).isShown()
                && update.findViewById(R.id.action_call_member_care).isShown()));
        assertTrue(!"290010100011".equals(new JSONObject(AppUser.get(server, "securitymanagement/me")).getString("IdNumber")));
    }
}
