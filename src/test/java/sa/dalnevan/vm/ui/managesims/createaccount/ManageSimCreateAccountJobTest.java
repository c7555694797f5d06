/*
 * Drives the SIM create-account screen under Robolectric against the shared test API server and
 * checks the outcome on the server. Each test sets up an active line, opens the screen with that
 * number's details and types name and email through type(). The first test then goes through the
 * password dialog and reads the line back with line(). The second checks that Continue stays
 * disabled and that the server is unchanged.
 */
package sa.dalnevan.vm.ui.managesims.createaccount;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;

import java.time.Duration;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import apiserver.ApiServer;
import app.repository.NumberRepository;
import sa.dalnevan.vm.AppUser;
import sa.dalnevan.vm.JobSteps;
import sa.dalnevan.vm.TestApi;
import sa.dalnevan.vm.view.materialedittext.VirginInputTextLayout;
import sa.dalnevan.vm.view.materialedittext.VirginPasswordEditTextUpdated;
import sa.friendimobile.vm.R;

/** Job: assign a line's SIM to a new user (the number menu's "assign SIM", name and email, password); a malformed email is refused. */
@RunWith(RobolectricTestRunner.class)
public class ManageSimCreateAccountJobTest {

    /**
     * Set once by startServer before any test runs, then read by line() to see what the server
     * holds for the line.
     */
    private static ApiServer server;

    @BeforeClass
    public static void startServer() throws Exception {
        server = TestApi.server();
    }

    /**
     * createIntent takes the number's details rather than the number, so they are fetched through
     * the repository and waited on first; AppUser.idle() then lets the screen's start-up work
     * finish before the test touches its views.
     */
    private static ManageSimCreateAccountActivity open(String number) {
        ManageSimCreateAccountActivity screen = Robolectric.buildActivity(ManageSimCreateAccountActivity.class, ManageSimCreateAccountActivity.createIntent(
                RuntimeEnvironment.getApplication(), AppUser.await(NumberRepository.getInstance().getNumberDetails(number)))).setup().get();
        AppUser.idle();
        return screen;
    }

    /** Types into a field; its checks run after the half-second debounce of the field's watcher. */
    private static void type(ManageSimCreateAccountActivity screen, int field, String text) throws InterruptedException {
        ((VirginInputTextLayout) screen.findViewById(field)).getEditTextView().setText(text);
        // A real-time wait longer than the 500 ms debounce, so the watcher's delayed check has
        // fired before the loopers are drained.
        Thread.sleep(600);
        AppUser.idle();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2)); // past the tap throttle
    }

    /** The signed-in customer's only line as the server lists it. */
    private static JSONObject line() throws Exception {
        // Takes index 0, which picks the right line only while the signed-in customer has a single
        // one.
        return new JSONArray(AppUser.get(server, "customer/numbers")).getJSONObject(0);
    }

    @Test
    public void theLineGoesToTheNewUserUnderTheTypedName() throws Exception {
        String number = AppUser.active(server, 100, "101");
        ManageSimCreateAccountActivity screen = open(number);
        type(screen, R.id.edit_name, "Huda");
        type(screen, R.id.edit_email, "huda@example.com");
        screen.findViewById(R.id.continue_button).performClick();
        // Lets the Continue click's work finish so the password dialog exists before inDialog
        // looks for its field.
        AppUser.idle();
        ((VirginPasswordEditTextUpdated) JobSteps.inDialog(screen, R.id.password_edit)).getEditTextView().setText("Fresh123!");
        JobSteps.inDialog(screen, R.id.submit_button).performClick();
        // The screen finishing marks the end of submission; the server reads below come after it.
        assertTrue("screen closes", AppUser.until(screen::isFinishing));

        JSONObject line = line();
        assertEquals("huda@example.com", line.getString("Email"));
        assertEquals("Huda", line.getString("Name"));
    }

    @Test
    public void aMalformedEmailKeepsContinueDisabled() throws Exception {
        String number = AppUser.active(server, 100, "101");
        ManageSimCreateAccountActivity screen = open(number);
        type(screen, R.id.edit_name, "Huda");
        // The address has no @, so the email check fails and Continue must stay disabled.
        type(screen, R.id.edit_email, "huda.example.com");
        View next = screen.findViewById(R.id.continue_button);
        assertFalse(next.isEnabled());
        assertTrue(sa.dalnevan.vm.StartTest.describe(screen.getWindow().getDecorView(), new java.util.ArrayList<>())
                .contains(screen.getString(R.string.error_invalid_email)));
        // The server still holds the address the line was set up with, so the refused email never
        // reached the server.
        assertEquals(number + "@fresh.example.com", line().getString("Email"));
    }
}
