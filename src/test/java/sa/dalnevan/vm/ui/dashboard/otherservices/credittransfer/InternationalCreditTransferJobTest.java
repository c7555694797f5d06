/*
 * Drives the international credit transfer screen against the test API server. chooseAmount opens
 * the screen for a line, types a recipient abroad, continues, and taps Transfer on the first
 * amount, leaving the summary or a short-balance dialog for the test. One test then confirms,
 * enters the SMS code and checks that value and fee are taken. Another checks that a fresh line is
 * refused with no code sent. A third tops up from the short-balance dialog through the voucher
 * screen and expects the new balance to be shown.
 */
package sa.dalnevan.vm.ui.dashboard.otherservices.credittransfer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import java.time.Duration;

import org.json.JSONObject;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import apiserver.ApiServer;
import app.repository.NumberRepository;
import sa.dalnevan.vm.AppUser;
import sa.dalnevan.vm.JobSteps;
import sa.dalnevan.vm.TestApi;
import sa.dalnevan.vm.ui.topup.topup_voucher.OneOffVoucherActivity;
import sa.dalnevan.vm.util.FormattingUtils;
import sa.dalnevan.vm.view.materialedittext.VirginInputTextLayout;
import sa.friendimobile.vm.R;

/** Job: international credit transfer (recipient, first denomination, summary, SMS code); beyond the balance is refused. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w411dp-h891dp-xxhdpi")
public class InternationalCreditTransferJobTest {

    private static ApiServer server;

    @BeforeClass
    public static void startServer() throws Exception {
        server = TestApi.server();
    }

    /**
     * Every tap in this class goes through here: the two-second idle comes first so back-to-back
     * taps are each accepted, and the idle afterwards lets the click's work finish before the next
     * step.
     */
    private static void tap(View view) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2)); // past the tap throttle
        view.performClick();
        AppUser.idle();
    }

    private static double balance(String number) throws Exception {
        return new JSONObject(AppUser.get(server, "me/current_balance?number=" + number)).getDouble("remaining_balance_value");
    }

    /** The Services tab's "international credit transfer" for the line; a recipient abroad, the first amount, Transfer. */
    private static Activity chooseAmount(String number) throws InterruptedException {
        // The intent is created from a plain Activity built only to supply a context.
        Activity screen = Robolectric.buildActivity(InternationalCreditTransferActivity.class, InternationalCreditTransferActivity.createIntent(
                Robolectric.buildActivity(Activity.class).setup().get(), AppUser.await(NumberRepository.getInstance().getNumberDetails(number)))).setup().get();
        AppUser.idle();
        View input = screen.findViewById(R.id.layoutInput);
        ((VirginInputTextLayout) input.findViewById(R.id.edit_phone_number)).getEditTextView().setText("+201001234567");
        Thread.sleep(600); // the field is checked half a second after typing
        // Continue, then Transfer, both through tap, so the throttle cannot drop the second tap.
        tap(input.findViewById(R.id.btn_continue));
        tap(screen.findViewById(R.id.layoutConfirm).findViewById(R.id.btn_transfer));
        return screen;
    }

    @Test
    public void theTransferTakesTheValueAndFeeWithTheCode() throws Exception {
        String number = AppUser.active(server, 200, "101");
        double before = balance(number);
        Activity screen = chooseAmount(number);
        tap(screen.findViewById(R.id.layoutSummary).findViewById(R.id.btn_confirm_total));
        // The code is taken from the server's record for this number once one exists.
        assertTrue("code sent", AppUser.until(() -> server.otp(number) != null));
        View otp = screen.findViewById(R.id.layoutOtp);
        ((TextView) otp.findViewById(R.id.otp_input)).setText(server.otp(number));
        tap(otp.findViewById(R.id.verify_button));
        // The screen finishing marks the verified transfer as done.
        assertTrue(AppUser.until(screen::isFinishing));
        assertEquals(before - 4.5 - 2, balance(number), 0.001); // 100 INR = 4.50 SAR, fee 2
    }

    @Test
    public void aTransferBeyondTheBalanceIsRefused() throws Exception {
        String number = AppUser.fresh(server);
        Activity screen = chooseAmount(number);
        // The dialog texts double as the failure message, so a mismatch shows what was actually
        // displayed.
        assertTrue(JobSteps.dialogTexts(screen).toString(),
                JobSteps.dialogTexts(screen).contains(screen.getString(R.string.popup_3703_a_insufficient_balance_message)));
        // No code was issued, so the refusal came before the SMS step.
        assertNull(server.otp(number));
        assertEquals(0, balance(number), 0.001);
    }

    @Test
    public void aVoucherTopUpFromTheShortBalanceDialogShowsTheNewBalance() throws Exception {
        String number = AppUser.fresh(server);
        Activity screen = chooseAmount(number);
        // performClick returns true only if a click listener ran, so the assertion fails if the
        // positive button has no handler.
        assertTrue(JobSteps.withText(JobSteps.inDialog(screen, R.id.dialog_text).getRootView(),
                screen.getString(R.string.popup_3703_a_insufficient_balance_positive_button)).performClick());
        // Robolectric records the started activity without running it, so the voucher screen is
        // built from that intent and its result is handed back by returnResult.
        Intent started = JobSteps.started(screen, OneOffVoucherActivity.class);
        Activity voucher = Robolectric.buildActivity(OneOffVoucherActivity.class, started).setup().get();
        AppUser.idle();
        ((EditText) voucher.findViewById(R.id.edit_voucher_code)).setText("5555666677778888");
        AppUser.idle();
        voucher.findViewById(R.id.btn_topup_voucher).performClick();
        // The code field clearing is taken as the voucher top-up having finished.
        assertTrue(AppUser.until(() -> ((EditText) voucher.findViewById(R.id.edit_voucher_code)).length() == 0));
        JobSteps.returnResult(screen, started, voucher);
        // The expected balance of 30 goes through formatPrice the same way the screen formats it,
        // so the text comparison matches exactly.
        assertTrue(AppUser.until(() -> FormattingUtils.formatPrice(30.0).equals(((TextView) screen.findViewById(R.id.balance_value)).getText().toString())));
    }
}
