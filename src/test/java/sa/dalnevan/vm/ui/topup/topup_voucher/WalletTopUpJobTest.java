package sa.dalnevan.vm.ui.topup.topup_voucher;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.widget.EditText;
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
import sa.friendimobile.vm.R;

/** G. One-off top-up of the wallet (the payment tab's top-up): by voucher code, or by the saved card. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w411dp-h891dp-xxhdpi")
public class WalletTopUpJobTest {

    private static ApiServer server;

    @BeforeClass
    public static void startServer() throws Exception {
        server = TestApi.server();
    }

    /** The top-up screen as the payment tab's wallet opens it, for a new customer's line. */
    private static Activity open() throws Exception {
        String number = AppUser.fresh(server);
        Activity screen = Robolectric.buildActivity(OneOffVoucherActivity.class, OneOffVoucherActivity.newIntent(RuntimeEnvironment.getApplication(),
                AppUser.await(NumberRepository.getInstance().getNumberDetails(number)), 0.0)).setup().get();
        AppUser.idle();
        return screen;
    }

    private static double balance() throws Exception {
        return new JSONObject(AppUser.get(server, "me/current_balance")).getDouble("remaining_balance_value");
    }

    private static void type(Activity screen, int field, String text) {
        EditText input = screen.findViewById(field);
        input.requestFocus();
        input.setText(text);
        AppUser.idle();
    }

    /** The message of the dialog the screen shows last. */
    private static boolean shows(Activity screen, int message) {
        return AppUser.until(() -> JobSteps.inDialog(screen, R.id.dialog_text) != null
                && screen.getString(message).equals(((TextView) JobSteps.inDialog(screen, R.id.dialog_text)).getText().toString()));
    }

    @Test
    public void voucherTheServerHoldsTopsUpAndAWrongOneIsRefused() throws Exception {
        Activity screen = open();
        type(screen, R.id.edit_voucher_code, "5555666677778888");
        screen.findViewById(R.id.btn_topup_voucher).performClick();
        // the screen clears the code once the server has taken it
        assertTrue(AppUser.until(() -> ((EditText) screen.findViewById(R.id.edit_voucher_code)).length() == 0));
        assertEquals(30.0, balance(), 0.001);
        Thread.sleep(1600); // the button takes one tap in 1.5 s
        type(screen, R.id.edit_voucher_code, "9999888877776666");
        screen.findViewById(R.id.btn_topup_voucher).performClick();
        assertTrue(shows(screen, R.string.error_7178));
        assertEquals(30.0, balance(), 0.001);
    }

    @Test
    public void savedCardTopUpGoesThroughOnlyWhenPaid() throws Exception {
        Activity screen = open();
        type(screen, R.id.edit_top_up, "20");
        screen.findViewById(R.id.view_pay_using).performClick();
        assertTrue(AppUser.until(() -> {
            RecyclerView methods = (RecyclerView) JobSteps.inDialog(screen, R.id.list_cc);
            if (methods != null) methods.scrollToPosition(0); // the saved cards come first
            return methods != null && methods.findViewById(R.id.item_container) != null;
        }));
        JobSteps.inDialog(screen, R.id.list_cc).findViewById(R.id.item_container).performClick(); // the saved card
        AppUser.idle();
        screen.findViewById(R.id.btn_top_up).performClick();
        assertTrue(shows(screen, R.string.error_7190));
        assertEquals(0.0, balance(), 0.001);

        Thread.sleep(1600);
        server.setPaymentsPaid(true);
        try {
            screen.findViewById(R.id.btn_top_up).performClick();
            assertTrue(AppUser.until(() -> {
                try {
                    return balance() == 20.0;
                } catch (Exception e) {
                    return false;
                }
            }));
        } finally {
            server.setPaymentsPaid(false);
        }
    }
}
