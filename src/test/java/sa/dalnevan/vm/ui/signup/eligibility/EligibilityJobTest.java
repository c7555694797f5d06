/*
 * Robolectric tests for the sign-up eligibility form, run against a shared test server. Each test
 * signs out, launches the app for a guest session and builds EligibilityActivity directly. It
 * fills nationality, city, contact number and the terms box, then sends the ID number "12345",
 * which leaves the screen on ConfirmNumberFragment. Going back and sending "1012345678" finishes
 * the screen. The server's stored check is then read back to confirm the ID number in one test and
 * the ID type in the other. The helpers text and pick type into VirginInputTextLayout fields and
 * choose rows from the field's picker dialog.
 */
package sa.dalnevan.vm.ui.signup.eligibility;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.widget.CheckBox;
import android.widget.ListView;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.FragmentActivity;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import apiserver.ApiServer;
import app.eligibility.ConfirmNumberFragment;
import sa.dalnevan.vm.AppUser;
import sa.dalnevan.vm.JobSteps;
import sa.dalnevan.vm.TestApi;
import sa.dalnevan.vm.ui.auth.SignInSteps;
import sa.dalnevan.vm.view.materialedittext.VirginInputTextLayout;
import sa.friendimobile.vm.R;

/** Job: the sign-up's eligibility check (ID type, number, nationality, city, contact number): eligible goes on; an ID that the server finds ineligible stays for confirming. */
@RunWith(RobolectricTestRunner.class)
public class EligibilityJobTest {

    /**
     * Both tests use this one server, so a check stored by one case is reset at the start of the
     * other.
     */
    private static ApiServer server;

    @BeforeClass
    public static void startServer() throws Exception {
        server = TestApi.server();
    }

    @Test
    public void eligibleIdGoesOnAndAnIneligibleOneIsHeldForConfirming() throws Exception {
        SignInSteps.signOut(); // a new device before sign-up
        JobSteps.launch(); // the splash's guest session and configuration
        // as SignupNavigator opens the eligibility_check_flow step
        Activity screen = Robolectric.buildActivity(EligibilityActivity.class, EligibilityActivity.createIntent(RuntimeEnvironment.getApplication())).setup().get();
        // The city field is the wait target, and the null check runs first so isShown is never
        // called on a view not yet inflated.
        assertTrue("form", AppUser.until(() -> screen.findViewById(R.id.edit_id_city) != null && screen.findViewById(R.id.edit_id_city).isShown()));
        // Indexes 0 and 1 are row positions in the picker dialogs, not values; whatever label sits
        // at that row is chosen.
        pick(screen, R.id.edit_id_nationality, 0);
        pick(screen, R.id.edit_id_city, 1);
        text(screen, R.id.edit_number, "501234567");
        ((CheckBox) screen.findViewById(R.id.cb_virgin_tnc)).setChecked(true);

        text(screen, R.id.edit_nationality_id_number, "12345");
        // The button is clicked only after it reports enabled for the completed form.
        assertTrue("form complete", AppUser.until(() -> screen.findViewById(R.id.btn_check).isEnabled()));
        screen.findViewById(R.id.btn_check).performClick();
        assertTrue("held for confirming", AppUser.until(() -> ((FragmentActivity) screen).getSupportFragmentManager().getFragments().stream()
                .anyMatch(f -> f instanceof ConfirmNumberFragment && f.isResumed())));
        assertFalse(screen.isFinishing());
        // a refused check is no eligible check: the form reopened to re-enter reads it and opens empty
        assertTrue(org.junit.Assert.assertThrows(AssertionError.class, () -> AppUser.http(server, "GET", "eligibility/check_eligibility", null, null)).getMessage().contains("404"));

        // Back leaves the confirm step for the form, and only the ID number is retyped below, so
        // the other entries are expected to survive the return.
        screen.onBackPressed();
        AppUser.idle();
        text(screen, R.id.edit_nationality_id_number, "1012345678");
        Thread.sleep(SignInSteps.NEXT_TAP_WAIT); // the check button takes one click in 1.5 s
        screen.findViewById(R.id.btn_check).performClick();
        assertTrue("eligible", AppUser.until(screen::isFinishing));
        // The finished screen's result code must equal 9420, the value its caller is given for an
        // eligible check.
        assertEquals(9420, shadowOf(screen).getResultCode());
        // The stored check is matched on an exact JSON fragment, so this depends on the server's
        // field name and quoting.
        assertTrue(AppUser.http(server, "GET", "eligibility/check_eligibility", null, null).contains("\"id_number\":\"1012345678\""));
    }

    /** An ID corrected after a refused check goes out with the ID type picked on the form, not the refused ID's number. */
    @Test
    public void aCorrectedIdKeepsItsType() throws Exception {
        SignInSteps.signOut();
        JobSteps.launch();
        AppUser.http(server, "POST", "eligibility/check_eligibility", "id_number=0", null); // no eligible check left by another case: the form opens empty
        Activity screen = Robolectric.buildActivity(EligibilityActivity.class, EligibilityActivity.createIntent(RuntimeEnvironment.getApplication())).setup().get();
        assertTrue("form", AppUser.until(() -> screen.findViewById(R.id.edit_id_city) != null && screen.findViewById(R.id.edit_id_city).isShown()));
        pick(screen, R.id.edit_id_nationality, 0);
        pick(screen, R.id.edit_id_city, 1);
        text(screen, R.id.edit_number, "501234567");
        ((CheckBox) screen.findViewById(R.id.cb_virgin_tnc)).setChecked(true);
        text(screen, R.id.edit_nationality_id_number, "12345");
        assertTrue("form complete", AppUser.until(() -> screen.findViewById(R.id.btn_check).isEnabled()));
        screen.findViewById(R.id.btn_check).performClick();
        assertTrue("held for confirming", AppUser.until(() -> ((FragmentActivity) screen).getSupportFragmentManager().getFragments().stream()
                .anyMatch(f -> f instanceof ConfirmNumberFragment && f.isResumed())));

        screen.onBackPressed();
        AppUser.idle();
        text(screen, R.id.edit_nationality_id_number, "1012345678");
        Thread.sleep(SignInSteps.NEXT_TAP_WAIT);
        screen.findViewById(R.id.btn_check).performClick();
        assertTrue("eligible", AppUser.until(screen::isFinishing));
        // The ID type is never picked in this test, so the form's initial type must be stored as
        // the string "1".
        assertTrue(AppUser.http(server, "GET", "eligibility/check_eligibility", null, null).contains("\"id_type\":\"1\""));
    }

    /**
     * Sets the text on the layout's inner edit field, then calls AppUser.idle so the form reacts
     * before the next step.
     */
    private static void text(Activity screen, int id, String value) {
        ((VirginInputTextLayout) screen.findViewById(id)).getEditTextView().setText(value);
        AppUser.idle();
    }

    /**
     * Clicking the field opens its choices, and the wait requires the latest dialog to be a
     * showing AlertDialog. For example, pick(screen, R.id.edit_id_city, 1) clicks the list's
     * second row.
     */
    private static void pick(Activity screen, int id, int item) {
        ((VirginInputTextLayout) screen.findViewById(id)).getEditTextView().performClick();
        // The message carries the field's resource id, so a failed wait names which picker did not
        // open.
        assertTrue("choices of " + id, AppUser.until(() -> ShadowDialog.getLatestDialog() instanceof AlertDialog && ShadowDialog.getLatestDialog().isShowing()));
        ListView list = ((AlertDialog) ShadowDialog.getLatestDialog()).getListView();
        // The adapter builds a fresh row view for the click, and item is passed as both the
        // position and the row id.
        list.performItemClick(list.getAdapter().getView(item, null, list), item, item);
        AppUser.idle();
    }
}
