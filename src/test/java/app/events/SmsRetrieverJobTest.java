/*
 * Drives the SIM deactivation screen to its code step against the test API server, then broadcasts
 * an SMS-retrieved intent the way Play services would and checks that the code field holds the
 * server's one-time code. The steps must run in order: a reason has to be picked before Continue
 * works, and the server has to have issued a code before the broadcast can quote it.
 */
package app.events;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.EditText;
import android.widget.ListView;

import androidx.appcompat.app.AlertDialog;

import com.google.android.gms.auth.api.phone.SmsRetriever;
import com.google.android.gms.common.api.CommonStatusCodes;
import com.google.android.gms.common.api.Status;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import apiserver.ApiServer;
import app.repository.NumberRepository;
import sa.dalnevan.vm.AppUser;
import sa.dalnevan.vm.TestApi;
import sa.dalnevan.vm.model.number.NumberDetails;
import sa.dalnevan.vm.ui.deactivation.DeactivateSIMActivity;
import sa.friendimobile.vm.R;

/** Job: the SMS code fills itself in when Play services hands the retrieved SMS to the app (here on the SIM deactivation's code step). */
@RunWith(RobolectricTestRunner.class)
public class SmsRetrieverJobTest {

    @Test
    public void theRetrievedSmsFillsInTheCode() throws Exception {
        ApiServer server = TestApi.server();
        String number = AppUser.fresh(server);
        NumberDetails line = AppUser.await(NumberRepository.getInstance().getNumberDetails(number));
        // The activity is built from the fresh line's details, read back through the number
        // repository.
        DeactivateSIMActivity activity = Robolectric.buildActivity(DeactivateSIMActivity.class,
                DeactivateSIMActivity.createIntent(RuntimeEnvironment.getApplication(), line, line)).setup().get();
        AppUser.idle();
        activity.findViewById(R.id.edit_reasons).performClick();
        assertTrue(AppUser.until(() -> ShadowDialog.getLatestDialog() instanceof AlertDialog));
        ListView reasons = ((AlertDialog) ShadowDialog.getLatestDialog()).getListView();
        // Position 1 picks the second reason in the dialog's list. The adapter's row view is
        // passed so the list's click handling gets a real row.
        reasons.performItemClick(reasons.getAdapter().getView(1, null, reasons), 1, 1);
        activity.findViewById(R.id.action_continue).performClick();
        // Both conditions are needed: the server has issued a code for the number, so the
        // broadcast has one to quote, and the code field exists to be filled.
        assertTrue("code step", AppUser.until(() -> server.otp(number) != null && activity.findViewById(R.id.edit_otp) != null));

        // The message wraps the code in other text, so the screen has to pull the code out of it.
        // The broadcast is sent with SmsRetriever.SEND_PERMISSION, the permission Play services'
        // own broadcast carries.
        RuntimeEnvironment.getApplication().sendBroadcast(new Intent(SmsRetriever.SMS_RETRIEVED_ACTION)
                .putExtra(SmsRetriever.EXTRA_STATUS, new Status(CommonStatusCodes.SUCCESS))
                .putExtra(SmsRetriever.EXTRA_SMS_MESSAGE, "Your code is " + server.otp(number) + "."), SmsRetriever.SEND_PERMISSION);
        // Idles so the broadcast is delivered and the field is updated before the check.
        AppUser.idle();

        assertEquals(server.otp(number), ((EditText) activity.findViewById(R.id.edit_otp)).getText().toString());
    }
}
