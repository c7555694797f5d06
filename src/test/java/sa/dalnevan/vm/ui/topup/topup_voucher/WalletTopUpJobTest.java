package sa.dalnevan.vm.ui.topup.topup_voucher;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.View;
import android.webkit.WebView;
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
import company.tap.gosellapi.internal.api.models.Token;
import company.tap.gosellapi.internal.api.models.TokenizedCard;
import company.tap.gosellapi.open.controllers.SDKSession;
import sa.dalnevan.vm.AppUser;
import sa.dalnevan.vm.JobSteps;
import sa.dalnevan.vm.TestApi;
import sa.dalnevan.vm.ui.auth.SignInSteps;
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
        Thread.sleep(SignInSteps.NEXT_TAP_WAIT); // the button takes one tap in 1.5 s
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

        Thread.sleep(SignInSteps.NEXT_TAP_WAIT);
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

    /** Picks the payment option of the card sheet that shows this text (its pay button, or the row). */
    private static void payWith(Activity screen, int option) {
        screen.findViewById(R.id.view_pay_using).performClick();
        assertTrue(AppUser.until(() -> JobSteps.inDialog(screen, R.id.list_cc) != null && JobSteps.withText(JobSteps.inDialog(screen, R.id.list_cc), screen.getString(option)) != null));
        View row = JobSteps.withText(JobSteps.inDialog(screen, R.id.list_cc), screen.getString(option));
        while (row.findViewById(R.id.container) == null) row = (View) row.getParent();
        View pay = row.findViewById(R.id.pay_button);
        (pay != null && pay.isShown() ? pay : row.findViewById(R.id.container)).performClick();
        AppUser.idle();
    }

    /** The bank's page in the KNET / debit card dialog: the payer pays, and the page goes on to the configured success address. */
    private static void bankPays(Activity screen) {
        assertTrue("bank page", AppUser.until(() -> JobSteps.inDialog(screen, R.id.webview) != null));
        WebView page = (WebView) JobSteps.inDialog(screen, R.id.webview);
        String url = shadowOf(page).getLastLoadedUrl();
        shadowOf(page).getWebViewClient().shouldOverrideUrlLoading(page, url.replace("payments/knet/", "payments/knet/result?status=success&order="));
        AppUser.idle();
    }

    /** Tops up 20 with the payment option: unpaid, the code's failure shows and the balance stays; paid, the balance follows. */
    private static void topUpOnlyWhenPaid(int option, int failure) throws Exception {
        Activity screen = open();
        type(screen, R.id.edit_top_up, "20");
        payWith(screen, option);
        bankPays(screen);
        assertTrue(shows(screen, failure));
        assertEquals(0.0, balance(), 0.001);

        Thread.sleep(SignInSteps.NEXT_TAP_WAIT); // "pay using" takes one tap in 1.5 s
        server.setPaymentsPaid(true);
        try {
            payWith(screen, option);
            bankPays(screen);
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

    @Test
    public void knetTopUpGoesThroughOnlyWhenPaid() throws Exception {
        topUpOnlyWhenPaid(R.string.src_1729_lbl_k_net, R.string.error_7190);
    }

    @Test
    public void debitCardTopUpGoesThroughOnlyWhenPaid() throws Exception {
        // the view model reads the refusal's body to see whether to retry, so the dialog finds it read: the generic error
        topUpOnlyWhenPaid(R.string.scr_3111_b_lbl_pay_debit_card, R.string.error_4200033);
    }

    /** Tops up 20 with a new card (the card SDK's stand-in hands its token over) and plays the bank's 3-D Secure page. */
    private static Activity topUpWithNewCard() throws Exception {
        Activity screen = open();
        type(screen, R.id.edit_top_up, "20");
        SDKSession.setNextCardToken(new Token("tok_wallet", new TokenizedCard("512345", "0008", 12, 2030, "Payer")), true);
        payWith(screen, R.string.scr_1730_g_cc_title);
        assertTrue("3-D Secure page", AppUser.until(() -> JobSteps.inDialog(screen, R.id.webview) != null));
        JobSteps.secure3d(screen, "2");
        AppUser.idle();
        return screen;
    }

    @Test
    public void newCardTopUpGoesThroughThreeDSecureOnlyWhenPaid() throws Exception {
        Activity screen = topUpWithNewCard();
        assertTrue(AppUser.until(() -> JobSteps.dialogTexts(screen).contains(screen.getString(R.string.error_7190))));
        assertEquals(0.0, balance(), 0.001);

        server.setPaymentsPaid(true);
        try {
            topUpWithNewCard();
            assertEquals(20.0, balance(), 0.001);
        } finally {
            server.setPaymentsPaid(false);
        }
    }
}
