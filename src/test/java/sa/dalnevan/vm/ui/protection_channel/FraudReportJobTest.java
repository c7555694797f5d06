/*
 * Files fraud reports through ProtectionChannelActivity for a fresh number on the test server.
 * Each test opens the screen and picks Scam SMS from the dialog list that the type field opens. It
 * fills the fields, waits for the report button to be enabled, submits, and waits for
 * FraudReportResultFragment to fill the container. The edit helper finds the EditText inside each
 * field's view, so text and clicks always go to the input itself. The second test also switches
 * the sender choice to a sender name, which brings a name field instead of the number.
 */
package sa.dalnevan.vm.ui.protection_channel;

import static org.junit.Assert.assertTrue;

import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.FragmentActivity;
import androidx.test.core.app.ApplicationProvider;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import apiserver.ApiServer;
import app.fraud.FraudReportResultFragment;
import sa.dalnevan.vm.AppUser;
import sa.dalnevan.vm.TestApi;
import sa.dalnevan.vm.model.number.NumberDetails;
import sa.friendimobile.vm.R;

/** A fraud report, from the services tab's protection channel: a fraud type of the server's, the number and the message. */
@RunWith(RobolectricTestRunner.class)
public class FraudReportJobTest {

    /**
     * Started once for the class and shared by both tests, each of which makes its own fresh
     * number.
     */
    private static ApiServer server;

    @BeforeClass
    public static void startServer() throws Exception {
        server = TestApi.server();
    }

    /**
     * Depth-first search that returns the first EditText at or under v, or null if there is none,
     * so the same call works whether the id names the EditText itself or a layout around it.
     */
    private static EditText edit(View v) {
        if (v instanceof EditText) return (EditText) v;
        // The instanceof test in the loop condition ends the loop at once for a view that is not a
        // group, so the casts inside are only made on a ViewGroup.
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
            EditText e = edit(((ViewGroup) v).getChildAt(i));
            if (e != null) return e;
        }
        return null;
    }

    @Test
    public void anSmsFraudIsReported() throws Exception {
        String number = AppUser.fresh(server);
        FragmentActivity screen = Robolectric.buildActivity(ProtectionChannelActivity.class, ProtectionChannelActivity.newIntent(
                ApplicationProvider.getApplicationContext(), new NumberDetails(number, null))).setup().get();
        AppUser.idle();
        // Clicking the field opens an AlertDialog listing the fraud types; the latest dialog is
        // taken to be that one.
        edit(screen.findViewById(R.id.spinner_choose_spam)).performClick();
        ListView types = ((AlertDialog) ShadowDialog.getLatestDialog()).getListView();
        // Row 1 is checked by its label first, so a change in the server's order of types fails
        // here instead of reporting under the wrong type.
        assertTrue(types.getAdapter().getItem(1).toString().equals("Scam SMS"));
        // Passing row 1's view, position 1 and id 1 acts like a tap on that row.
        types.performItemClick(types.getAdapter().getView(1, null, types), 1, 1);
        // Lets the screen react to the chosen type before the next fields are looked up.
        AppUser.idle();
        edit(screen.findViewById(R.id.edit_mobile_number)).setText("501234567");
        edit(screen.findViewById(R.id.edit_sms_content)).setText("You won a prize, send your PIN");
        assertTrue(AppUser.until(() -> screen.findViewById(R.id.btn_report).isEnabled())); // once the form has checked the fields
        screen.findViewById(R.id.btn_report).performClick();
        // Polled because the result fragment only replaces the form after the server has answered
        // the report.
        assertTrue(AppUser.until(() -> screen.getSupportFragmentManager().findFragmentById(R.id.container_fragment) instanceof FraudReportResultFragment));
    }

    /** A scam SMS from a sender name: its message may be longer than a name may be (30). */
    @Test
    public void anSmsFraudFromASenderNameIsReported() throws Exception {
        String number = AppUser.fresh(server);
        FragmentActivity screen = Robolectric.buildActivity(ProtectionChannelActivity.class, ProtectionChannelActivity.newIntent(
                ApplicationProvider.getApplicationContext(), new NumberDetails(number, null))).setup().get();
        AppUser.idle();
        edit(screen.findViewById(R.id.spinner_choose_spam)).performClick();
        ListView types = ((AlertDialog) ShadowDialog.getLatestDialog()).getListView();
        types.performItemClick(types.getAdapter().getView(1, null, types), 1, 1); // Scam SMS
        AppUser.idle();
        // A second dialog list chooses how the sender is given; row 1 must be Sender name before
        // it is tapped.
        edit(screen.findViewById(R.id.spinner_name_or_number)).performClick();
        ListView details = ((AlertDialog) ShadowDialog.getLatestDialog()).getListView();
        assertTrue(details.getAdapter().getItem(1).toString().equals("Sender name"));
        details.performItemClick(details.getAdapter().getView(1, null, details), 1, 1);
        AppUser.idle();
        // The name has 9 characters and the message below has 42, so the message is longer than
        // the 30 a name may have, which is the case this test covers.
        edit(screen.findViewById(R.id.edit_name)).setText("PrizeDesk");
        edit(screen.findViewById(R.id.edit_sms_content)).setText("You won a prize, send your PIN to claim it");
        // Polled because the button is enabled only once the form has checked the new fields.
        assertTrue(AppUser.until(() -> screen.findViewById(R.id.btn_report).isEnabled()));
        screen.findViewById(R.id.btn_report).performClick();
        assertTrue(AppUser.until(() -> screen.getSupportFragmentManager().findFragmentById(R.id.container_fragment) instanceof FraudReportResultFragment));
    }
}
