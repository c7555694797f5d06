/*
 * These tests take a new device's sign-up to the payment step against a test API server, then pay
 * and check the result both on screen and on the server. paymentStep clears the session and cached
 * numbers, makes an account from the kept number and saves a plan on the server. It then marks the
 * earlier onboarding flags done and walks the graph to the payment fragment. payWithNewCard queues
 * a card token on the SDK session and runs the 3-D Secure page in a PaymentHandleActivity built by
 * hand; the other paid test answers the in-app bank page directly. The server's paid switch is on
 * only around the bank's answer and is reset in finally blocks, because the one static server is
 * shared by every test in the class.
 */
package app.onboarding.payment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.ViewGroup;
import android.webkit.WebView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import java.util.HashMap;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import apiserver.ApiServer;
import app.elvelix.SessionNavigator;
import app.login.LoginViewModel;
import app.repository.NumberRepository;
import company.tap.gosellapi.internal.api.models.Token;
import company.tap.gosellapi.internal.api.models.TokenizedCard;
import company.tap.gosellapi.open.controllers.SDKSession;
import sa.dalnevan.vm.AppUser;
import sa.dalnevan.vm.model.MyNumbers;
import sa.dalnevan.vm.model.number.NumberDetails;
import sa.dalnevan.vm.JobSteps;
import sa.dalnevan.vm.TestApi;
import sa.dalnevan.vm.type.DataSource;
import sa.dalnevan.vm.type.OrderStatus;
import sa.dalnevan.vm.ui.auth.SignInSteps;
import sa.dalnevan.vm.ui.base.ServiceProvider;
import sa.dalnevan.vm.ui.paymentcards.addcreditcard.paymenthandle.PaymentHandleActivity;
import sa.dalnevan.vm.util.UserSessionHelper;
import sa.friendimobile.vm.R;

/**
 * Job: the sign-up's payment step. Its summary (the sliding panel's screen) shows the server's total for the plan
 * saved; a new card goes through the payment SDK's stand-in and the bank's page. Unpaid, the payment screen shows
 * the server's refusal and the number stays held; paid, the number is the customer's and the confirmation shows.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w411dp-h891dp-xxhdpi")
public class OnboardingPaymentJobTest {

    /**
     * Set once per class in startServer and shared by all three tests, so any switch a test turns
     * on must be turned off again before it ends.
     */
    private static ApiServer server;

    @BeforeClass
    public static void startServer() throws Exception {
        server = TestApi.server();
    }

    /** A new device's sign-up up to the payment: a random number kept, the account made, a plan saved, then the graph walked. */
    private static Activity paymentStep() throws Exception {
        // Signing out first makes the session id read below a guest's, so the change of id can
        // show that the account was made.
        SignInSteps.signOut();
        for (OrderStatus status : OrderStatus.values()) // nor the numbers an earlier sign-up in this process had
            NumberRepository.getInstance().deleteFromCache(new NumberDetails(status));
        NumberRepository.getInstance().deleteFromCache(new MyNumbers());
        Activity intro = JobSteps.launch();
        // The number offered to the new device is read before the reset, and that same number
        // becomes the account's login name below.
        String number = AppUser.await(NumberRepository.getInstance().getNumberDetails2()).getNumber();
        AppUser.await(NumberRepository.getInstance().resetNumbers());
        // The guest id is captured so the wait below can detect the sign-up by the session id
        // changing, not by a fixed delay.
        String guest = UserSessionHelper.getSessionId();
        ServiceProvider.getInstance().create(LoginViewModel.class).signUpWithPhone(number.substring(number.length() - 9) + "@numbers.local", "Newpass123!");
        assertTrue("account made", AppUser.until(() -> !guest.equals(UserSessionHelper.getSessionId())));
        // The plan is saved with the new account's session id, so the summary's total comes from
        // the server for plan 102.
        AppUser.http(server, "POST", "plans/saved_plans", "plan_ids=102", UserSessionHelper.getSessionId());
        // A copy is changed, not the map the flow info returns, so the app's own flags are left as
        // they were.
        HashMap<String, Object> flags = new HashMap<>(SessionNavigator.getOnboardingFlowInfo().getFlowStatusFlags());
        // All these steps, including SimAttached and choose_need_sim, are marked done so that the
        // walk from the root stops at payment and no earlier step.
        for (String done : new String[]{"plan_type_selected", "PlanSelected", "is_eligible", "NumberSelected", "IsLoggedInViaEmail", "PlansSaved", "OCRSubmitted", "selfie_submitted", "SignatureSubmitted", "SimAttached", "choose_need_sim"})
            flags.put(done, true);
        SessionNavigator.getSessionManager().navigate(intro, flags);
        Activity pay = JobSteps.next(intro);
        // The step counts as shown only once the payment fragment is resumed and the server's
        // total is on screen.
        assertTrue("payment step", AppUser.until(() -> shown(pay, OnboardingPaymentFragment.class)
                && JobSteps.withText(pay.getWindow().getDecorView(), "90") != null)); // Plus 30, VAT included
        return pay;
    }

    /** Pays with a new card: the ways to pay, the last one a new card, the SDK's token, the bank's page (approved; paid as the server is set). */
    private static Activity payWithNewCard(Activity pay, boolean paid) {
        SignInSteps.pause(1600);
        SDKSession.setNextCardToken(new Token("tok_signup", new TokenizedCard("512345", "0008", 12, 2030, "New Customer")), false);
        SignInSteps.tap(pay, R.id.btn_action);
        // The dialog's list must hold three ways before a row is picked; row index 2, the last, is
        // the new card.
        assertTrue("ways to pay", AppUser.until(() -> JobSteps.inDialog(pay, R.id.list_cc) != null
                && ((ViewGroup) JobSteps.inDialog(pay, R.id.list_cc)).getChildCount() == 3));
        assertTrue(JobSteps.dialogTexts(pay).contains(pay.getString(R.string.scr_3111_b_lbl_pay_debit_card)));
        ViewGroup ways = (ViewGroup) JobSteps.inDialog(pay, R.id.list_cc);
        SignInSteps.pause(3100);
        ways.getChildAt(2).findViewById(R.id.container).performClick();
        AppUser.idle();
        // Robolectric records the started intent but does not open the activity, so the intent is
        // checked here and the activity is built from it below.
        Intent payment = shadowOf(pay).getNextStartedActivity();
        assertEquals(PaymentHandleActivity.class.getName(), payment.getComponent().getClassName());
        Activity pending = Robolectric.buildActivity(PaymentHandleActivity.class, payment).setup().get();
        assertTrue("bank's page", AppUser.until(() -> JobSteps.inDialog(pending, R.id.webview) != null));
        // Paid or not is decided only for the bank's answer; the finally block returns the shared
        // server to unpaid even if the page step throws.
        server.setPaymentsPaid(paid);
        try {
            JobSteps.secure3d(pending, "2");
            AppUser.idle();
        } finally {
            server.setPaymentsPaid(false);
        }
        // Only a finished PaymentHandleActivity has a result to hand back to the payment screen;
        // left unpaid, it stays open showing the refusal, and the caller gets it either way.
        if (pending.isFinishing()) JobSteps.returnResult(pay, payment, pending);
        return pending;
    }

    @Test
    public void paidTheNumberIsTheCustomersAndTheConfirmationShows() throws Exception {
        Activity pay = paymentStep();
        payWithNewCard(pay, true);
        Activity confirmed = JobSteps.next(pay);
        assertNotNull(confirmed);
        assertTrue("confirmed", AppUser.until(() -> shown(confirmed, PaymentConfirmedFragment.class)));
        // The server's own record of the number is checked, not just the screen, so the payment
        // must have reached the server.
        assertTrue(AppUser.get(server, "numbers.json").contains("\"Status\":\"2\""));
    }

    /** The payment page: KNET's Pay opens the bank's page in the app; the payer pays, and the number is committed. */
    @Test
    public void paidOnTheBanksPageTheConfirmationShows() throws Exception {
        Activity pay = paymentStep();
        SignInSteps.pause(1600);
        SignInSteps.tap(pay, R.id.btn_action);
        assertTrue("ways to pay", AppUser.until(() -> JobSteps.inDialog(pay, R.id.list_cc) != null
                && ((ViewGroup) JobSteps.inDialog(pay, R.id.list_cc)).getChildCount() == 3));
        SignInSteps.pause(3100);
        ((ViewGroup) JobSteps.inDialog(pay, R.id.list_cc)).getChildAt(0).findViewById(R.id.pay_button).performClick(); // KNET
        assertTrue("bank page", AppUser.until(() -> JobSteps.inDialog(pay, R.id.webview) != null));
        WebView page = (WebView) JobSteps.inDialog(pay, R.id.webview);
        // The URL the page last loaded is the one the bank's redirect is built from.
        String url = shadowOf(page).getLastLoadedUrl();
        server.setPaymentsPaid(true);
        try {
            // The bank's return is simulated by rewriting the path, e.g. ".../payments/knet/abc"
            // becomes ".../payments/knet/result?status=success&order=abc", and handing it to the
            // page's WebViewClient as a navigation.
            shadowOf(page).getWebViewClient().shouldOverrideUrlLoading(page, url.replace("payments/knet/", "payments/knet/result?status=success&order="));
            AppUser.idle();
        } finally {
            server.setPaymentsPaid(false);
        }
        Activity confirmed = JobSteps.next(pay);
        // The null check comes first inside the condition, so a missing next screen fails the
        // assertion rather than throwing in the wait.
        assertTrue("confirmed", confirmed != null && AppUser.until(() -> shown(confirmed, PaymentConfirmedFragment.class)));
        assertTrue(AppUser.get(server, "numbers.json").contains("\"Status\":\"2\""));
    }

    @Test
    public void unpaidTheRefusalShowsAndTheNumberStaysHeld() throws Exception {
        // Unpaid, the bank's page stays open, so the refusal is read from it rather than from the
        // payment screen.
        Activity pending = payWithNewCard(paymentStep(), false);
        assertTrue("refusal", AppUser.until(() -> SignInSteps.shown(pending).contains("The payment was not completed")));
        // The number's status is read from the API, not the cache, so it reflects what the server
        // holds after the refused payment.
        assertEquals(OrderStatus.INITIAL, AppUser.await(NumberRepository.getInstance().getMyNumbersByType(DataSource.API)).getNumbers().get(0).getStatus());
    }

    /**
     * True only when a fragment of the given type is both present and resumed; a fragment still in
     * the manager but paused does not count. The screen must be a FragmentActivity or the cast
     * throws.
     */
    private static boolean shown(Activity screen, Class<? extends Fragment> type) {
        return ((FragmentActivity) screen).getSupportFragmentManager().getFragments().stream().anyMatch(f -> type.isInstance(f) && f.isResumed());
    }
}
