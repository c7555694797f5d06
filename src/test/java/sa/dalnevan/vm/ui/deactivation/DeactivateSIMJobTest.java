/*
 * Checks SIM deactivation against the test server. Each test takes a line from AppUser.fresh
 * through toTheCodeStep, which picks a reason and waits for the SMS code. The test then confirms
 * with the right code, rebuilds the code step first, sends a wrong code, or asks for a new one.
 * Results are read from the server's numbers.json, where the line's StatusDesc must turn Inactive
 * on success and stay Active on a wrong code.
 */
package sa.dalnevan.vm.ui.deactivation;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import apiserver.ApiServer;
import app.otp.OtpFragment;
import app.repository.NumberRepository;
import sa.dalnevan.vm.AppUser;
import sa.dalnevan.vm.JobSteps;
import sa.dalnevan.vm.TestApi;
import sa.dalnevan.vm.model.number.NumberDetails;
import sa.friendimobile.vm.R;

/** Job: deactivate a SIM (pick a reason, confirm with the SMS code). */
@RunWith(RobolectricTestRunner.class)
public class DeactivateSIMJobTest {

    private static ApiServer server;

    @BeforeClass
    public static void startServer() throws Exception {
        server = TestApi.server();
    }

    /** The line's deactivation with its second reason picked, at the SMS code step. */
    private static DeactivateSIMActivity toTheCodeStep(String number) {
        NumberDetails line = AppUser.await(NumberRepository.getInstance().getNumberDetails(number));
        DeactivateSIMActivity activity = Robolectric.buildActivity(DeactivateSIMActivity.class,
                DeactivateSIMActivity.createIntent(org.robolectric.RuntimeEnvironment.getApplication(), line, line)).setup().get();
        AppUser.idle();

        activity.findViewById(R.id.edit_reasons).performClick();
        // Clicking the reasons field opens an AlertDialog list, reached through Robolectric's
        // latest dialog.
        assertTrue("reasons shown", AppUser.until(() -> ShadowDialog.getLatestDialog() instanceof AlertDialog));
        ListView reasons = ((AlertDialog) ShadowDialog.getLatestDialog()).getListView();
        // Clicks position 1, the second reason, with the adapter's own row view so the list's item
        // listener runs as it would for a real tap.
        reasons.performItemClick(reasons.getAdapter().getView(1, null, reasons), 1, 1);
        activity.findViewById(R.id.action_continue).performClick();
        // The code step is ready when the server has issued a code for this number and the code
        // field exists.
        assertTrue("code requested", AppUser.until(() -> server.otp(number) != null && activity.findViewById(R.id.edit_otp) != null));
        return activity;
    }

    @Test
    public void deactivatesTheLineWithTheReasonAndCode() throws Exception {
        String number = AppUser.fresh(server);
        DeactivateSIMActivity activity = toTheCodeStep(number);

        ((EditText) activity.findViewById(R.id.edit_otp)).setText(server.otp(number));
        activity.findViewById(R.id.btn_confirm_otp).performClick();
        // Up to three rounds of polling numbers.json for an Inactive line; a failed request counts
        // as not yet inactive, so that round just keeps waiting.
        boolean inactive = false;
        for (int wait = 0; wait < 3 && !inactive; wait++) {
            inactive = AppUser.until(() -> {
                try {
                    return AppUser.get(server, "numbers.json").contains("\"StatusDesc\":\"Inactive\"");
                } catch (Exception e) {
                    return false;
                }
            });
        }
        // On failure the message shows the server's numbers and the code left in the field.
        assertTrue(AppUser.get(server, "numbers.json") + " after code " + ((EditText) activity.findViewById(R.id.edit_otp)).getText(), inactive);
    }

    /** The code step as the system rebuilds it (after a rotation or process death): from its arguments alone. */
    @Test
    public void aRebuiltCodeStepStillDeactivatesTheLine() throws Exception {
        String number = AppUser.fresh(server);
        DeactivateSIMActivity activity = toTheCodeStep(number);
        // The tag under which the shown code step is found; the replacement below reuses it.
        String tag = "STEP:" + OtpFragment.class.getName();
        Fragment shown = activity.getSupportFragmentManager().findFragmentByTag(tag);
        // The subtitle before the rebuild, compared afterwards to show the new fragment restores
        // it from its arguments.
        String subtitle = ((TextView) activity.findViewById(R.id.label_otp_subtitle)).getText().toString();
        // Replaces the step with a new OtpFragment built from the old one's arguments alone;
        // commitNow makes the swap happen before the next lines read the views.
        activity.getSupportFragmentManager().beginTransaction()
                .replace(R.id.container_fragment, OtpFragment.newInstance(shown.getArguments()), tag).commitNow();
        AppUser.idle();
        assertEquals(subtitle, ((TextView) activity.findViewById(R.id.label_otp_subtitle)).getText().toString());

        ((EditText) activity.findViewById(R.id.edit_otp)).setText(server.otp(number));
        activity.findViewById(R.id.btn_confirm_otp).performClick();
        // A single polling round here; the failure message is the numbers list fetched before the
        // wait, since Java evaluates the message argument first.
        assertTrue(AppUser.get(server, "numbers.json"), AppUser.until(() -> {
            try {
                return AppUser.get(server, "numbers.json").contains("\"StatusDesc\":\"Inactive\"");
            } catch (Exception e) {
                return false;
            }
        }));
    }

    @Test
    public void aWrongCodeIsRefused() throws Exception {
        String number = AppUser.fresh(server);
        DeactivateSIMActivity activity = toTheCodeStep(number);
        ((EditText) activity.findViewById(R.id.edit_otp)).setText(server.otp(number).equals("000000") ? "111111" : "000000");
        activity.findViewById(R.id.btn_confirm_otp).performClick();
        assertTrue(JobSteps.dialogTexts(activity).toString(), AppUser.until(() -> JobSteps.dialogTexts(activity).contains("The verification code is wrong or expired")));
        // The refused code leaves the line Active on the server.
        assertTrue(AppUser.get(server, "numbers.json").contains("\"StatusDesc\":\"Active\""));
    }

    @Test
    public void aResentCodeKeepsTheOneCodeStep() throws Exception {
        String number = AppUser.fresh(server);
        DeactivateSIMActivity activity = toTheCodeStep(number);
        String first = server.otp(number);
        activity.findViewById(R.id.btn_send_otp_again).performClick();
        // The resend counts as done once the server's code for the number differs from the first
        // one.
        assertTrue("code sent again", AppUser.until(() -> !first.equals(server.otp(number))));
        AppUser.idle();
        // Resending must not push a second code step: the back stack keeps exactly one entry.
        assertEquals("code steps on the back stack", 1, activity.getSupportFragmentManager().getBackStackEntryCount());
    }
}
