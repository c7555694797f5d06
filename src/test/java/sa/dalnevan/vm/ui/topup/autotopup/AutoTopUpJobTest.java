/*
 * Exercises the auto top-up screen against the test server in two tests. The first sets an amount
 * and threshold with the saved card while payments are unpaid. It expects the error_7190 dialog,
 * yet finds the settings stored and the balance at zero. It then saves again with payments marked
 * paid and waits for the balance to equal the amount. The second test stores a setting directly on
 * the server, opens the screen, turns the amount to zero and confirms the removal dialog, after
 * which the server must report auto recharge off. Both tests read server state through AppUser.get
 * on the one server started for the class.
 */
package sa.dalnevan.vm.ui.topup.autotopup;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.widget.TextView;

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
import app.repository.NumberRepository;
import sa.dalnevan.vm.AppUser;
import sa.dalnevan.vm.JobSteps;
import sa.dalnevan.vm.TestApi;
import sa.dalnevan.vm.ui.auth.SignInSteps;
import sa.dalnevan.vm.util.UserSessionHelper;
import sa.dalnevan.vm.view.NumberPickerRuler;
import sa.friendimobile.vm.R;

/** G. Auto top-up from the payment tab's wallet: an amount, a threshold and the saved card, kept on the server. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w411dp-h891dp-xxhdpi")
public class AutoTopUpJobTest {

    /**
     * Shared across the tests. Each setPaymentsPaid(true) below is undone in a finally block, so
     * the server is left with payments unpaid.
     */
    private static ApiServer server;

    @BeforeClass
    public static void startServer() throws Exception {
        server = TestApi.server();
    }

    @Test
    public void setWithTheSavedCardChargesNowOnlyWhenPaid() throws Exception {
        String number = AppUser.fresh(server); // an empty wallet, below any threshold: the card is charged at once
        AutoTopupActivity screen = Robolectric.buildActivity(AutoTopupActivity.class, AutoTopupActivity.createIntent(RuntimeEnvironment.getApplication(),
                AppUser.await(NumberRepository.getInstance().getNumberDetails(number)))).setup().get();
        // Lets the screen's start-up work finish before the rulers are set.
        AppUser.idle();
        ((NumberPickerRuler) screen.findViewById(R.id.auto_top_up_ruler)).setValue(2);
        ((NumberPickerRuler) screen.findViewById(R.id.credit_threshold_ruler)).setValue(1);
        // Opens the payment method sheet. Its list may fill late, hence the polling below.
        screen.findViewById(R.id.pay_using_view).performClick();
        assertTrue(AppUser.until(() -> {
            RecyclerView methods = (RecyclerView) JobSteps.inDialog(screen, R.id.list_cc);
            if (methods != null) methods.scrollToPosition(0); // the saved cards come first
            return methods != null && methods.findViewById(R.id.item_container) != null;
        }));
        // Picks the first row, which after the scroll to position 0 is a saved card.
        JobSteps.inDialog(screen, R.id.list_cc).findViewById(R.id.item_container).performClick();
        AppUser.idle();
        // Reads back the values the screen derived from the ruler positions 2 and 1, so the server
        // checks compare with what the screen will actually send.
        double amount = screen.getSelectedAmount(), threshold = screen.getSelectedThreshold();

        screen.findViewById(R.id.save_button).performClick();
        // With payments unpaid, the immediate charge fails and the error_7190 text must show in
        // the dialog.
        assertTrue(AppUser.until(() -> JobSteps.inDialog(screen, R.id.dialog_text) != null && screen.getString(R.string.error_7190)
                .equals(((TextView) JobSteps.inDialog(screen, R.id.dialog_text)).getText().toString())));
        // The setting is still saved on the server despite the failed charge: status on, with
        // amount and threshold equal to the screen's choice, and the balance still 0.
        JSONObject auto = new JSONObject(AppUser.get(server, "topup/auto"));
        assertTrue(auto.getBoolean("AutoRechargeStatus"));
        assertEquals(amount, auto.getDouble("RechargeAmount"), 0.001);
        assertEquals(threshold, auto.getDouble("MinimumRechargeBalance"), 0.001);
        assertEquals(0.0, new JSONObject(AppUser.get(server, "me/current_balance")).getDouble("remaining_balance_value"), 0.001);

        Thread.sleep(SignInSteps.NEXT_TAP_WAIT); // the button takes one tap in 1.5 s
        // From here the server treats payments as paid. The finally block turns that off again
        // even when an assertion fails.
        server.setPaymentsPaid(true);
        try {
            screen.findViewById(R.id.save_button).performClick();
            assertTrue(AppUser.until(() -> {
                try {
                    // The wallet was empty, below the threshold, so the paid save charges the card
                    // and the balance becomes exactly the amount. Read errors count as not yet.
                    return new JSONObject(AppUser.get(server, "me/current_balance")).getDouble("remaining_balance_value") == amount;
                } catch (Exception e) {
                    return false;
                }
            }));
        } finally {
            server.setPaymentsPaid(false);
        }
    }

    @Test
    public void aZeroAmountSwitchesItOffAfterConfirming() throws Exception {
        String number = AppUser.fresh(server);
        // Takes the first Id's digits from the payment methods JSON: the lazy prefix stops at the
        // first Id field, the greedy tail discards the rest, and only the captured number remains.
        String card = AppUser.get(server, "payments/user_payments_methods").replaceAll("(?s).*?\"Id\":(\\d+).*", "$1");
        // Stores amount 20 and threshold 10 with that card directly on the server, so the screen
        // opens with auto top-up already on.
        AppUser.http(server, "POST", "topup/auto", "number=" + number + "&amount=20&auto_recharge_status=true&topup_plan_amount=false&payment_method_id="
                + card + "&minimum_recharge_balance=10", UserSessionHelper.getSessionId()); // set up earlier
        AutoTopupActivity screen = Robolectric.buildActivity(AutoTopupActivity.class, AutoTopupActivity.createIntent(RuntimeEnvironment.getApplication(),
                AppUser.await(NumberRepository.getInstance().getNumberDetails(number)))).setup().get();
        NumberPickerRuler amounts = screen.findViewById(R.id.auto_top_up_ruler);
        // Waits until the screen shows the stored amount of 20 before changing it.
        assertTrue(AppUser.until(() -> screen.getSelectedAmount() == 20));
        JobSteps.tapTick(amounts, -amounts.getValue()); // to 0
        // The screen must now report a zero amount, which on save brings up the removal
        // confirmation checked below.
        assertEquals(0.0, screen.getSelectedAmount(), 0.001);
        screen.findViewById(R.id.save_button).performClick();
        assertTrue(AppUser.until(() -> JobSteps.dialogTexts(screen).contains(screen.getString(R.string.popup_1750_remove_auto_topup))));
        // Confirming is what sends the change. The check below polls the server until the status
        // reads false, treating read errors as not yet.
        JobSteps.inDialog(screen, R.id.btn_positive).performClick();
        assertTrue(AppUser.until(() -> {
            try {
                return !new JSONObject(AppUser.get(server, "topup/auto")).getBoolean("AutoRechargeStatus");
            } catch (Exception e) {
                return false;
            }
        }));
    }
}
