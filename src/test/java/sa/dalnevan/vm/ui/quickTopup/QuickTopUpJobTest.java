/*
 * Runs the quick top-up from entry to result against the test API server. open or started builds
 * QuickTopUpActivity, and type fills the number and amount fields. payWithNewCard goes from the
 * summary through the payment-method list, a new card, PaymentHandleActivity's 3-D Secure page and
 * back, and returns the texts the screen then shows. Tests check those texts for the expected
 * message and compare the line's balance, read from the server, before and after. The server's
 * paid switch is turned on only inside a try block and reset in finally, since every test in the
 * class shares the one server.
 */
package sa.dalnevan.vm.ui.quickTopup;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Consumer;

import org.json.JSONObject;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import actions.ActionType;
import apiserver.ApiServer;
import app.payment.ui.WebPaymentDialog;
import app.repository.BusinessConfigRepository;
import company.tap.gosellapi.internal.api.models.Token;
import company.tap.gosellapi.internal.api.models.TokenizedCard;
import company.tap.gosellapi.open.controllers.SDKSession;
import sa.dalnevan.vm.AppUser;
import sa.dalnevan.vm.JobSteps;
import sa.dalnevan.vm.StartTest;
import sa.dalnevan.vm.TestApi;
import sa.dalnevan.vm.navigationrouter.NavigationDetails;
import sa.dalnevan.vm.navigationrouter.NavigationRouter;
import sa.dalnevan.vm.type.DataSource;
import sa.dalnevan.vm.ui.dashboard.home.HomeActivity;
import sa.dalnevan.vm.ui.paymentcards.addcreditcard.paymenthandle.PaymentHandleActivity;
import sa.dalnevan.vm.util.UserSessionHelper;
import sa.friendimobile.vm.R;

/** G. Quick top-up (guests and other numbers): a number, an amount, the summary, a new card through 3-D Secure. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w411dp-h891dp-xxhdpi")
public class QuickTopUpJobTest {

    /**
     * Started once for the class and shared by every test; tests that change its payment switch
     * reset it themselves.
     */
    private static ApiServer server;

    @BeforeClass
    public static void startServer() throws Exception {
        server = TestApi.server();
    }

    /** The quick top-up as the intro's button opens it (the splash has loaded the business configuration). */
    private static QuickTopUpActivity open() {
        // The business configuration is put in the repository before the screen starts, as the
        // splash would have done.
        AppUser.await(BusinessConfigRepository.getInstance().getBusinessConfig(DataSource.CACHE_THEN_API));
        return started(QuickTopUpActivity.createIntent(RuntimeEnvironment.getApplication(), 0.0));
    }

    private static QuickTopUpActivity started(Intent intent) {
        // setup takes the activity through create, start and resume; the idle that follows runs
        // the work those steps posted.
        QuickTopUpActivity screen = Robolectric.buildActivity(QuickTopUpActivity.class, intent).setup().get();
        AppUser.idle();
        return screen;
    }

    /** Types into a field of the number row as a user does (the row listens while the field has focus). */
    private static void type(Activity screen, int field, String text) {
        EditText input = screen.findViewById(field);
        input.requestFocus();
        input.setText(text);
        // Idling after each field lets the row check the value, including any lookup of the
        // number, before the next field or button is used.
        AppUser.idle();
    }

    /** Goes on to the summary and pays it with a new card (the payment SDK's stand-in tokenizes it); the bank approves. */
    private static List<String> payWithNewCard(QuickTopUpActivity screen) {
        // No action at the bank's page and the approving status.
        return payWithNewCard(screen, "2", pending -> { });
    }

    /** As above; on the bank's page atTheBank runs first, then the bank answers with that status (2 approved, 3 cancelled). */
    private static List<String> payWithNewCard(QuickTopUpActivity screen, String status, Consumer<FragmentActivity> atTheBank) {
        screen.findViewById(R.id.btn_next).performClick();
        // The summary step is recognised by its pay-using view being present.
        assertTrue("summary", AppUser.until(() -> screen.findViewById(R.id.view_pay_using) != null));
        // The token is set before the payment methods open, so it is in place when the new card is
        // added.
        SDKSession.setNextCardToken(new Token("tok_quick", new TokenizedCard("512345", "0008", 12, 2030, "Payer")), false);
        screen.findViewById(R.id.view_pay_using).performClick();
        // Waits both for the list and for at least one row, because the new-card entry is taken as
        // the last row.
        assertTrue("payment methods", AppUser.until(() -> JobSteps.inDialog(screen, R.id.list_cc) != null
                && ((ViewGroup) JobSteps.inDialog(screen, R.id.list_cc)).getChildCount() > 0));
        ViewGroup methods = (ViewGroup) JobSteps.inDialog(screen, R.id.list_cc);
        // The click goes to the row's container view, the part that takes it.
        methods.getChildAt(methods.getChildCount() - 1).findViewById(R.id.container).performClick(); // add a new card
        // Robolectric only records the start request, so the test reads the intent and builds
        // PaymentHandleActivity from it itself.
        Intent payment = shadowOf(screen).getNextStartedActivity();
        assertEquals(PaymentHandleActivity.class.getName(), payment.getComponent().getClassName());
        Activity pending = Robolectric.buildActivity(PaymentHandleActivity.class, payment).setup().get();
        // The bank's page is a webview shown in a dialog of the payment activity.
        assertTrue("3-D Secure page", AppUser.until(() -> JobSteps.inDialog(pending, R.id.webview) != null));
        // Runs while the bank's page is open and before its answer, so a test can act on the
        // payment screen in that state.
        atTheBank.accept((FragmentActivity) pending);
        JobSteps.secure3d(pending, status);
        // Waiting for the payment activity to finish means its result is set before returnResult
        // hands it to the top-up screen.
        assertTrue(AppUser.until(pending::isFinishing));
        JobSteps.returnResult(screen, payment, pending);
        AppUser.idle();
        // Collects every text the screen's views now show; callers search this list for the
        // expected message.
        return StartTest.describe(screen.getWindow().getDecorView(), new ArrayList<>());
    }

    /**
     * Reads remaining_balance_value with an explicit session, so a line can be read with its
     * owner's session while the app runs as a guest.
     */
    private static double balance(String number, String session) throws Exception {
        return new JSONObject(AppUser.http(server, "GET", "me/current_balance?number=" + number, null, session)).getDouble("remaining_balance_value");
    }

    @Test
    public void guestPaymentLeftUnpaidShowsTheFailureAndTopsNothingUp() throws Exception {
        // The owner's session is used only to read balances; the top-up itself goes through the
        // app without it.
        String owner = new JSONObject(AppUser.http(server, "POST", "securitymanagement/login_with_email_or_number",
                "email_or_number=sara%40example.com&password=Passw0rd!", null)).getString("SessionID");
        double before = balance("966500000002", owner);
        QuickTopUpActivity screen = open();
        // 0500000002 is the local form of 966500000002, the line whose balance is read: the 966
        // prefix is replaced by a 0.
        type(screen, R.id.number_input, "0500000002");
        type(screen, R.id.amount_input, "30");
        // The paid switch is not turned on here, so although the bank page answers 2 the payment
        // stays unpaid on the server and the screen must show error_7190.
        List<String> result = payWithNewCard(screen);
        assertTrue(result.toString(), result.contains(screen.getString(R.string.error_7190)));
        // The 0.001 delta allows for double arithmetic; equal balances mean nothing was added.
        assertEquals(before, balance("966500000002", owner), 0.001);
    }

    /** Cancelled on the bank's page: the card payment's failure shows (not a success sent on to be confirmed) and nothing is topped up. */
    @Test
    public void cancelledAtTheBankShowsTheCardFailureAndTopsNothingUp() throws Exception {
        String owner = new JSONObject(AppUser.http(server, "POST", "securitymanagement/login_with_email_or_number",
                "email_or_number=sara%40example.com&password=Passw0rd!", null)).getString("SessionID");
        double before = balance("966500000002", owner);
        QuickTopUpActivity screen = open();
        type(screen, R.id.number_input, "0500000002");
        type(screen, R.id.amount_input, "30");
        List<String> result = payWithNewCard(screen, "3", pending -> { });
        // error_creditcard_payment, not the error_7190 of the unpaid case, is what tells a cancel
        // at the bank apart from an unpaid confirmation.
        assertTrue(result.toString(), result.contains(screen.getString(R.string.error_creditcard_payment)));
        assertEquals(before, balance("966500000002", owner), 0.001);
    }

    /** The payment screen's view made again while the bank's page is open (a return to it) starts no second payment. */
    @Test
    public void thePaymentScreenMadeAgainStartsNoSecondPayment() {
        QuickTopUpActivity screen = open();
        type(screen, R.id.number_input, "0500000002");
        type(screen, R.id.amount_input, "30");
        payWithNewCard(screen, "2", pending -> {
            FragmentManager fragments = pending.getSupportFragmentManager();
            Fragment payment = fragments.findFragmentById(R.id.container_fragment);
            // Detach and attach, each committed at once, rebuild the payment fragment's view while
            // the bank's page is open.
            fragments.beginTransaction().detach(payment).commitNow();
            fragments.beginTransaction().attach(payment).commitNow();
            AppUser.idle();
            // Exactly one WebPaymentDialog child must remain after the rebuild; a second one would
            // mean a second payment was started.
            assertEquals(1, payment.getChildFragmentManager().getFragments().stream().filter(f -> f instanceof WebPaymentDialog).count());
        });
    }

    @Test
    public void signedInCustomerFromHomePaysAndTheBalanceGrows() throws Exception {
        String number = AppUser.fresh(server);
        // The router's QuickTopup action resolves to an intent for HomeActivity, which then starts
        // the top-up screen itself.
        Intent home = new NavigationRouter().resolveIntent(RuntimeEnvironment.getApplication(), new NavigationDetails(ActionType.QuickTopup));
        Activity homeScreen = Robolectric.buildActivity(HomeActivity.class, home).setup().get();
        Intent next = null;
        // Polls at most 50 times, idling before each look; if no start is seen, next stays null
        // and the getComponent call below fails the test.
        for (int i = 0; i < 50 && next == null; i++) {
            AppUser.idle();
            next = shadowOf(homeScreen).getNextStartedActivity();
        }
        assertEquals(QuickTopUpActivity.class.getName(), next.getComponent().getClassName());
        QuickTopUpActivity screen = started(next);
        // Read with the current session, the one belonging to the fresh customer.
        double before = balance(number, UserSessionHelper.getSessionId());
        // Turns the number into its local form: for 966500000002, dropping the first three
        // characters and adding a 0 gives 0500000002.
        type(screen, R.id.number_input, "0" + number.substring(3));
        type(screen, R.id.amount_input, "25");
        // Turned on just for this payment and reset in finally even if payment fails, so later
        // tests on the shared server see unpaid payments again.
        server.setPaymentsPaid(true);
        try {
            payWithNewCard(screen);
        } finally {
            server.setPaymentsPaid(false);
        }
        // An approved and paid top-up of 25 must raise the balance by exactly 25, within the 0.001
        // delta.
        assertEquals(before + 25, balance(number, UserSessionHelper.getSessionId()), 0.001);
        // The result fragment in the container confirms the screen reached its success step.
        assertTrue(screen.getSupportFragmentManager().findFragmentById(R.id.container_fragment) instanceof TopUpResultFragment);
    }

    @Test
    public void numberWithoutALineIsRefused() {
        QuickTopUpActivity screen = open();
        type(screen, R.id.number_input, "0599999998"); // no line of ours
        type(screen, R.id.amount_input, "30");
        TextView error = screen.findViewById(R.id.error_text);
        // Nothing is clicked: the number is checked as it is typed, so the error shows and next
        // stays disabled.
        assertEquals(screen.getString(R.string.error_quick_topup_number_not_eligible_text), error.getText().toString());
        assertFalse(screen.findViewById(R.id.btn_next).isEnabled());
    }

    @Test
    public void loneDecimalPointInTheAmountKeepsTheScreen() {
        QuickTopUpActivity screen = open();
        type(screen, R.id.number_input, "0500000002");
        // A lone decimal point is typed before a valid amount; the screen must survive it and then
        // accept 30 and enable next.
        type(screen, R.id.amount_input, ".");
        type(screen, R.id.amount_input, "30");
        assertTrue(screen.findViewById(R.id.btn_next).isEnabled());
    }
}
