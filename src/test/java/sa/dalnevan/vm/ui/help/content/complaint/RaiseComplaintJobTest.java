/*
 * Drives the complaint screen in Robolectric against the shared test API server. A fresh user's
 * number is typed in its local form, a verification code is requested, and the test reads the code
 * the server issued so it can enter a wrong one and then the right one. Helpers find the text
 * field inside the app's wrapping input layouts by walking the view tree, pick the first entry of
 * a selection dialog, and tap after waiting out the button throttle. Each test builds its own
 * activity, and success is judged by what the server records.
 */
package sa.dalnevan.vm.ui.help.content.complaint;

import static org.junit.Assert.assertTrue;

import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.test.core.app.ApplicationProvider;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import apiserver.ApiServer;
import help.complaint.ComplaintFragment;
import otp.OtpVerificationFragment;
import sa.dalnevan.vm.AppUser;
import sa.dalnevan.vm.TestApi;
import sa.dalnevan.vm.model.number.NumberDetails;
import sa.dalnevan.vm.ui.auth.SignInSteps;
import sa.friendimobile.vm.R;

/** A complaint, as the More menu's entry opens it: the number verified by a one-time code, then the form sent. */
@RunWith(RobolectricTestRunner.class)
public class RaiseComplaintJobTest {

    /**
     * Started once before any test runs and shared by both tests, so every test's fresh user lives
     * on the same server.
     */
    private static ApiServer server;

    @BeforeClass
    public static void startServer() throws Exception {
        server = TestApi.server();
    }

    /** The text field inside one of the app's input layouts; a tap on the layout goes to it. */
    private static EditText field(FragmentActivity screen, int id) {
        // Looks the layout up by id, then returns the first EditText found below it (or the view
        // itself if it is one).
        return edit(screen.findViewById(id));
    }

    /**
     * Depth-first search in child order. A view that is neither an EditText nor a ViewGroup, or a
     * null view, gives null, because instanceof is false for null.
     */
    private static EditText edit(View v) {
        if (v instanceof EditText) return (EditText) v;
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
            EditText e = edit(((ViewGroup) v).getChildAt(i));
            if (e != null) return e;
        }
        return null;
    }

    private static void tapSubmit(FragmentActivity screen, int id) throws InterruptedException {
        // Without this wait the click would fall inside the throttle window and be dropped.
        Thread.sleep(SignInSteps.NEXT_TAP_WAIT); // one tap in 1.5 s passes
        screen.findViewById(id).performClick();
        // Runs the click's queued main-looper work, so callers see its result or can start
        // polling.
        AppUser.idle();
    }

    private static void pickFirst(FragmentActivity screen, int id) {
        // Clicking the field opens its picker. The newest dialog is taken to be an AlertDialog
        // backed by a list.
        field(screen, id).performClick();
        ListView items = ((AlertDialog) ShadowDialog.getLatestDialog()).getListView();
        // performItemClick needs a row view, so row 0 is built from the adapter and clicked as
        // position 0, id 0.
        items.performItemClick(items.getAdapter().getView(0, null, items), 0, 0);
        AppUser.idle();
    }

    private static Fragment shown(FragmentActivity screen) {
        // Whichever fragment is currently in the screen's container, or null if there is none.
        return screen.getSupportFragmentManager().findFragmentById(R.id.container_fragment);
    }

    /** The number typed again after a code was sent: the screen goes back to sending, and its button stays on. */
    @Test
    public void aNumberEditedAfterTheCodeWasSentCanBeSentAgain() throws Exception {
        String number = AppUser.fresh(server);
        // The local form keeps everything after the first three characters, behind a leading zero.
        // For example, 966512345678 gives 0512345678.
        String local = "0" + number.substring(3);
        FragmentActivity screen = Robolectric.buildActivity(RaiseComplaintActivity.class, RaiseComplaintActivity.startWithDetails(
                ApplicationProvider.getApplicationContext(), "Complaint", new NumberDetails(number, null))).setup().get();
        field(screen, R.id.et_phone_number).setText(local);
        tapSubmit(screen, R.id.btn_send_verification);
        // The code field only becomes visible once the server has accepted the send.
        assertTrue(AppUser.until(() -> screen.findViewById(R.id.et_code).getVisibility() == View.VISIBLE));

        // Setting the same text again still counts as an edit, and the test expects it to hide the
        // code field.
        field(screen, R.id.et_phone_number).setText(local);
        assertTrue(AppUser.until(() -> screen.findViewById(R.id.et_code).getVisibility() != View.VISIBLE));
        Thread.sleep(1000); // the cleared code field's watcher answers half a second later
        AppUser.idle();
        // The point of the test is that the send button is enabled again, so the number can be
        // verified once more.
        assertTrue(screen.findViewById(R.id.btn_send_verification).isEnabled());
    }

    @Test
    public void aComplaintIsSentAfterTheNumberIsVerifiedAndAWrongCodeIsRefused() throws Exception {
        String number = AppUser.fresh(server);
        String local = "0" + number.substring(3);
        FragmentActivity screen = Robolectric.buildActivity(RaiseComplaintActivity.class, RaiseComplaintActivity.startWithDetails(
                ApplicationProvider.getApplicationContext(), "Complaint", new NumberDetails(number, null))).setup().get();
        field(screen, R.id.et_phone_number).setText(local);
        tapSubmit(screen, R.id.btn_send_verification);
        // Polls until the server has recorded a code for this number; otherwise the code read
        // below could be null.
        assertTrue(AppUser.until(() -> server.otp(number) != null));

        String otp = server.otp(number);
        // Chooses whichever of the two fixed codes differs from the one that was sent, so the
        // entry is sure to be wrong.
        field(screen, R.id.et_code).setText(otp.equals("000000") ? "111111" : "000000");
        tapSubmit(screen, R.id.btn_send_verification);
        AppUser.idle();
        // A refused code must leave the verification step in the container.
        assertTrue(shown(screen) instanceof OtpVerificationFragment);

        field(screen, R.id.et_code).setText(otp);
        tapSubmit(screen, R.id.btn_send_verification);
        // Only the right code replaces it with the complaint form.
        assertTrue(AppUser.until(() -> shown(screen) instanceof ComplaintFragment));
        AppUser.idle();
        // The three lists are picked in the form's order: category, sub-category, then the fraud
        // choice.
        pickFirst(screen, R.id.spinner_category);
        pickFirst(screen, R.id.spinner_sub_category);
        pickFirst(screen, R.id.spinner_fraud);
        field(screen, R.id.et_email).setText("me@example.com");
        field(screen, R.id.et_phone_number).setText(local);
        field(screen, R.id.et_subject).setText("Charged twice");
        field(screen, R.id.et_description).setText("I was charged twice for my pack");
        tapSubmit(screen, R.id.btn_submit);
        // Sending is judged on the server side: the message centre summary must carry the subject.
        // The IOException is rethrown as AssertionError because the polled lambda cannot throw
        // checked exceptions.
        assertTrue(AppUser.until(() -> {
            try {
                return AppUser.get(server, "messages_center/summary").contains("We received your complaint: Charged twice");
            } catch (java.io.IOException e) {
                throw new AssertionError(e);
            }
        }));
    }
}
