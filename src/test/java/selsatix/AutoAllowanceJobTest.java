/*
 * Robolectric tests of WalletBottomSheet shown over a HomeActivity started with its login intent,
 * each for a fresh number on the shared test server. Each test builds the sheet with
 * WalletBottomSheet.newInstance and shows it on the activity's fragment manager, then finds the
 * dialog's views through JobSteps.inDialog, waiting with AppUser.until until they exist. The two
 * auto top-up tests choose an amount on the NumberPickerRuler, by tick or by a touch drag, and
 * watch the save button; the first also reads back what the server stored. The top-up test pays by
 * debit card through the sheet's web page and checks the pay-back group. The qualifiers fix the
 * screen at xxhdpi, so density-based pixel distances are known.
 */
package selsatix;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import static org.robolectric.Shadows.shadowOf;

import android.view.MotionEvent;
import android.view.View;
import android.webkit.WebView;
import android.widget.EditText;

import androidx.test.core.app.ApplicationProvider;

import org.json.JSONObject;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.concurrent.atomic.AtomicBoolean;

import allowance.type.AllowanceType;
import apiserver.ApiServer;
import app.repository.NumberRepository;
import sa.dalnevan.vm.AppUser;
import sa.dalnevan.vm.JobSteps;
import sa.dalnevan.vm.TestApi;
import sa.dalnevan.vm.ui.dashboard.home.HomeActivity;
import sa.dalnevan.vm.view.NumberPickerRuler;
import sa.friendimobile.vm.R;

/** G. The auto allowance of a line, in the wallet sheet that the number menu's "auto allowance" opens: an amount and the saved card, kept on the server. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w411dp-h891dp-xxhdpi")
public class AutoAllowanceJobTest {

    /**
     * Started once for the class and shared by all three tests, so server-side switches must be
     * reset by the test that sets them.
     */
    private static ApiServer server;

    @BeforeClass
    public static void startServer() throws Exception {
        server = TestApi.server();
    }

    @Test
    public void anAmountWithTheSavedCardIsKeptOnTheServer() throws Exception {
        String number = AppUser.fresh(server);
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class,
                HomeActivity.createLoginIntent(ApplicationProvider.getApplicationContext(), true)).setup().get();
        // Set by the sheet's callback and read at the end to check that the callback ran.
        AtomicBoolean updated = new AtomicBoolean();
        WalletBottomSheet sheet = WalletBottomSheet.newInstance(AllowanceType.AUTO_TOP_UP, AppUser.await(NumberRepository.getInstance().getNumberDetails(number)), 0.0);
        sheet.setCallback(() -> updated.set(true)); // as HomeActivity shows it
        sheet.show(home.getSupportFragmentManager(), sheet.getTag());
        // The ruler exists before its amounts load. A maximum above 0 shows that the amounts list
        // is in place, so ticks can be chosen.
        assertTrue(AppUser.until(() -> JobSteps.inDialog(home, R.id.spinner_topup_data) != null
                && ((NumberPickerRuler) JobSteps.inDialog(home, R.id.spinner_topup_data)).getMaxValue() > 0));
        NumberPickerRuler amounts = (NumberPickerRuler) JobSteps.inDialog(home, R.id.spinner_topup_data);
        View save = JobSteps.inDialog(home, R.id.btn_topup);
        // With no amount chosen, the save button must start disabled.
        assertFalse("no amount chosen yet", save.isEnabled());

        JobSteps.tapTick(amounts, 2); // 20 SAR
        assertTrue(save.isEnabled());
        save.performClick();
        // The done button appears only after the save has gone through, so the server is read only
        // after that.
        assertTrue(AppUser.until(() -> JobSteps.inDialog(home, R.id.btn_done) != null));
        // Reads the stored auto top-up settings back from the server, rather than trusting the
        // sheet's own display.
        JSONObject auto = new JSONObject(AppUser.get(server, "topup/auto"));
        assertTrue(auto.getBoolean("AutoRechargeStatus"));
        // The expected amount is the ruler's displayed value at index 2, parsed as a double, so
        // the test holds whatever amounts the list serves. The comparison allows a difference of
        // 0.001.
        assertEquals(Double.parseDouble(amounts.getDisplayedValues()[2]), auto.getDouble("RechargeAmount"), 0.001);

        JobSteps.inDialog(home, R.id.btn_done).performClick();
        // The callback is awaited after done is tapped.
        assertTrue(AppUser.until(updated::get));
    }

    @Test
    public void aDraggedAmountEnablesSaving() throws Exception {
        String number = AppUser.fresh(server);
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class,
                HomeActivity.createLoginIntent(ApplicationProvider.getApplicationContext(), true)).setup().get();
        WalletBottomSheet sheet = WalletBottomSheet.newInstance(AllowanceType.AUTO_TOP_UP, AppUser.await(NumberRepository.getInstance().getNumberDetails(number)), 0.0);
        sheet.show(home.getSupportFragmentManager(), sheet.getTag());
        assertTrue(AppUser.until(() -> JobSteps.inDialog(home, R.id.spinner_topup_data) != null
                && ((NumberPickerRuler) JobSteps.inDialog(home, R.id.spinner_topup_data)).getMaxValue() > 0));
        NumberPickerRuler amounts = (NumberPickerRuler) JobSteps.inDialog(home, R.id.spinner_topup_data);
        View save = JobSteps.inDialog(home, R.id.btn_topup);
        // As in the first test, the save button is disabled before any amount is picked.
        assertFalse(save.isEnabled());

        // a slow drag two ticks to the left (ticks 64 dp apart), let go without a fling
        float x = amounts.getWidth() / 2f, y = amounts.getHeight() / 2f, to = x - 2 * 64 * amounts.getResources().getDisplayMetrics().density;
        // At xxhdpi the density is 3, so the target point is x minus 2 × 64 × 3 = 384 px. The DOWN
        // event is at 0 ms and the MOVE at 500 ms. The UP comes 500 ms later at the same point, so
        // the finger has stopped when it lifts.
        amounts.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, x, y, 0));
        amounts.dispatchTouchEvent(MotionEvent.obtain(0, 500, MotionEvent.ACTION_MOVE, to, y, 0));
        amounts.dispatchTouchEvent(MotionEvent.obtain(0, 1000, MotionEvent.ACTION_UP, to, y, 0));
        // Lets the ruler settle and report its value before the checks.
        AppUser.idle();
        // Index 2 is where two ticks of 64 dp should bring the ruler.
        assertEquals(2, amounts.getValue());
        assertTrue("the dragged amount is told to the sheet", save.isEnabled());
    }

    @Test
    public void aTopUpWhileAnAdvanceRunsShowsWhatPaysItBack() throws Exception {
        String number = AppUser.fresh(server);
        AppUser.get(server, "advance_credit/subscribe"); // 20 borrowed earlier
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class,
                HomeActivity.createLoginIntent(ApplicationProvider.getApplicationContext(), true)).setup().get();
        WalletBottomSheet sheet = WalletBottomSheet.newInstance(AllowanceType.TOP_UP, AppUser.await(NumberRepository.getInstance().getNumberDetails(number)), 0.0);
        // The sheet gets a callback that does nothing; this test doesn't check it.
        sheet.setCallback(() -> { });
        sheet.show(home.getSupportFragmentManager(), sheet.getTag()); // as the number menu's top-up shows it
        assertTrue(AppUser.until(() -> JobSteps.inDialog(home, R.id.edit_top_up) != null));
        EditText amount = (EditText) JobSteps.inDialog(home, R.id.edit_top_up);
        amount.requestFocus();
        // The amount is 30. The advance set up above is 20, which is what the pay-back group
        // reports on.
        amount.setText("30");
        AppUser.idle();
        // Makes the server treat payments as paid. The finally block turns this off again, because
        // the server is shared with the class's other tests.
        server.setPaymentsPaid(true);
        try {
            JobSteps.inDialog(home, R.id.view_pay_using).performClick(); // the debit card: its payment ends on the result
            String debitCard = home.getString(R.string.scr_3111_b_lbl_pay_debit_card);
            // Waits for the payment list to exist and to hold a row whose text is the debit card
            // label.
            assertTrue(AppUser.until(() -> JobSteps.inDialog(home, R.id.list_cc) != null && JobSteps.withText(JobSteps.inDialog(home, R.id.list_cc), debitCard) != null));
            // The match may be a view inside the row, so the loop below climbs parents until one
            // holds R.id.container.
            View row = JobSteps.withText(JobSteps.inDialog(home, R.id.list_cc), debitCard);
            while (row.findViewById(R.id.container) == null) row = (View) row.getParent();
            row.findViewById(R.id.container).performClick();
            AppUser.idle();
            // Choosing the debit card opens the bank's web page inside the dialog.
            assertTrue("bank page", AppUser.until(() -> JobSteps.inDialog(home, R.id.webview) != null));
            WebView page = (WebView) JobSteps.inDialog(home, R.id.webview);
            // Pretends the bank page navigated to its success result. The last loaded URL has
            // "payments/knet/" replaced, so ".../payments/knet/<id>" becomes
            // ".../payments/knet/result?status=success&order=<id>". That URL is then handed to the
            // page's WebViewClient as a navigation.
            shadowOf(page).getWebViewClient().shouldOverrideUrlLoading(page, shadowOf(page).getLastLoadedUrl().replace("payments/knet/", "payments/knet/result?status=success&order="));
            // The pay-back group appearing marks the end of the payment.
            assertTrue(AppUser.until(() -> JobSteps.inDialog(home, R.id.group_paid_back) != null));
            assertEquals(View.VISIBLE, JobSteps.inDialog(home, R.id.group_paid_back).getVisibility());
        } finally {
            // Restored even when an assertion fails, so later tests start with payments not paid.
            server.setPaymentsPaid(false);
        }
    }
}
