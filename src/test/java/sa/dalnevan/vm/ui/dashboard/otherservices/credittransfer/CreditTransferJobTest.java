/*
 * Runs the local credit transfer screen against the test API server in three cases. In the first,
 * a signed-in account moves credit between two known lines through receiver, confirm and SMS code,
 * and both balances are checked on the server. A fresh line with no credit, and one credited with
 * exactly the first amount, must each leave Next disabled. The open helper builds the screen from
 * the line's number details, and the balance helper reads a given line's remaining balance from
 * the server.
 */
package sa.dalnevan.vm.ui.dashboard.otherservices.credittransfer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.widget.EditText;
import android.widget.TextView;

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
import sa.dalnevan.vm.TestApi;
import sa.friendimobile.vm.R;

/** Job: local credit transfer (amount, receiver, confirm, SMS code); a transfer beyond the balance is refused. */
@RunWith(RobolectricTestRunner.class)
public class CreditTransferJobTest {

    private static ApiServer server;

    @BeforeClass
    public static void startServer() throws Exception {
        server = TestApi.server();
    }

    private static TransferCreditActivity open(String number) {
        return Robolectric.buildActivity(TransferCreditActivity.class, TransferCreditActivity.createIntent(RuntimeEnvironment.getApplication(),
                AppUser.await(NumberRepository.getInstance().getNumberDetails(number)))).setup().get();
    }

    private static double balance(String number) throws Exception {
        return new JSONObject(AppUser.get(server, "me/current_balance?number=" + number)).getDouble("remaining_balance_value");
    }

    @Test
    public void transfersTheAmountToTheOtherLine() throws Exception {
        AppUser.signIn("sara@example.com", "Passw0rd!");
        // Both balances are read before the transfer, so the assertions compare changes rather
        // than absolute values.
        double from = balance("966500000001"), to = balance("966500000002");
        TransferCreditActivity activity = open("966500000001");
        ((EditText) activity.findViewById(R.id.number_input).findViewById(R.id.edit_value)).setText("500000002");
        assertTrue("next enabled", AppUser.until(() -> activity.findViewById(R.id.next_button).isEnabled()));
        activity.findViewById(R.id.next_button).performClick();
        assertTrue("confirm step", AppUser.until(() -> activity.findViewById(R.id.btn_confirm_total).isShown()));
        activity.findViewById(R.id.btn_confirm_total).performClick();
        // The code is read from the server's record for the sender's number, and the input field
        // must be visible before it is filled.
        assertTrue("code sent", AppUser.until(() -> server.otp("966500000001") != null && activity.findViewById(R.id.otp_input).isShown()));
        ((EditText) activity.findViewById(R.id.otp_input)).setText(server.otp("966500000001"));
        activity.findViewById(R.id.submit_button).performClick();
        // The activity finishing is the signal that the transfer completed.
        assertTrue("transfer done", AppUser.until(activity::isFinishing));
        assertEquals(from - 10 - 1, balance("966500000001"), 0.001); // the amount and the 1 SAR fee
        // The receiver gains only the 10; the fee falls on the sender alone.
        assertEquals(to + 10, balance("966500000002"), 0.001);
    }

    @Test
    public void anAmountBeyondTheBalanceIsRefused() throws Exception {
        String number = AppUser.fresh(server); // a new line has no credit
        TransferCreditActivity activity = open(number);
        // The balance text turning all digits marks the balance as loaded; only after that is the
        // low-balance label's visibility meaningful.
        assertTrue("balance shown", AppUser.until(() -> ((TextView) activity.findViewById(R.id.balance_text)).getText().toString().matches("[0-9.,]+")));
        assertTrue("low balance shown", activity.findViewById(R.id.low_balance_label).isShown());
        ((EditText) activity.findViewById(R.id.number_input).findViewById(R.id.edit_value)).setText("500000002");
        Thread.sleep(600); // the number field's watcher waits for typing to pause
        AppUser.idle();
        // Next stays disabled and the server balance is still 0, so nothing was sent.
        assertFalse(activity.findViewById(R.id.next_button).isEnabled());
        assertEquals(0, balance(number), 0.001);
    }

    @Test
    public void theFeeCountsAgainstTheBalance() throws Exception {
        String number = AppUser.fresh(server);
        server.credit(number, 10); // the first amount, 10 SAR, but not its 1 SAR fee
        TransferCreditActivity activity = open(number);
        // Waits for the 10 to appear, so the check runs against the credited balance and not the
        // initial zero.
        assertTrue("balance shown", AppUser.until(() -> ((TextView) activity.findViewById(R.id.balance_text)).getText().toString().startsWith("10")));
        ((EditText) activity.findViewById(R.id.number_input).findViewById(R.id.edit_value)).setText("500000002");
        Thread.sleep(600); // the number field's watcher waits for typing to pause
        AppUser.idle();
        // With 10 on hand but 10 plus the 1 fee needed, Next must stay disabled, which shows the
        // fee is counted.
        assertFalse(activity.findViewById(R.id.next_button).isEnabled());
    }
}
