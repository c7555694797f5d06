/*
 * Robolectric tests drive the family-line flow of FamilyNewRouterActivity and its child screens
 * against a local API server shared by every test, then check both the views and the server's
 * JSON. Each test signs in a new customer with AppUser.fresh, usually caches the theme, and sets
 * the server's booking state with direct HTTP posts, so the flow opens at whatever step that state
 * implies. openSummary, payOnTheSummary and pay chain together: a status post sets the member's
 * SIM, the flow opens on the payment summary with an expected total, and pay goes through the CVV
 * screen to the bank's page. Waiting is done by polling with AppUser.until and idling the main
 * looper, not by sleeping, except where a tap throttle needs real time.
 */
package sa.dalnevan.vm.ui.family_new.router;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import org.json.JSONObject;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.time.Duration;
import java.util.List;

import actions.ActionType;
import apiserver.ApiServer;
import app.repository.ConfigRepository;
import app.repository.FamilyRepository;
import app.repository.NumberRepository;
import app.repository.ProductRepository;
import onboarding.OnboardingStep;
import sa.dalnevan.vm.AppUser;
import sa.dalnevan.vm.JobSteps;
import sa.dalnevan.vm.TestApi;
import sa.dalnevan.vm.model.family.PendingSIM;
import sa.dalnevan.vm.type.DataSource;
import sa.dalnevan.vm.type.onboarding.OnboardingBundle;
import sa.dalnevan.vm.type.plan.CategoryType;
import sa.dalnevan.vm.ui.auth.SignInSteps;
import sa.dalnevan.vm.ui.mnp_new.MNPNewActivity;
import sa.dalnevan.vm.ui.signup.scan_code.ScanCodeActivity;
import sa.dalnevan.vm.ui.storefront.StorefrontActivity;
import sa.dalnevan.vm.util.UserSessionHelper;
import sa.friendimobile.vm.R;

/**
 * Job: family lines. A member is added (age range and name), the number and plan are booked, a SIM from stock is
 * assigned (a code not in stock is refused), the member is paid for on the payment summary (the card's CVV, the bank's
 * page) and its line activated; an unpaid payment leaves the member unpaid, and leaving the flow before payment removes
 * the reserved member.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w411dp-h891dp-xxhdpi")
public class FamilyJobTest {

    /**
     * Created once for the class and shared by all tests, so server switches such as
     * setPaymentsPaid must be put back by the test that flips them.
     */
    private static ApiServer server;

    @BeforeClass
    public static void startServer() throws Exception {
        server = TestApi.server();
    }

    /**
     * Awaits the customer's number details synchronously before building the intent; setup runs
     * the activity to resumed, and which step then shows depends only on the server's booking
     * state.
     */
    static FamilyNewRouterActivity openFamily(String number) {
        // HomeActivity's "add new SIM" opens the flow this way
        return Robolectric.buildActivity(FamilyNewRouterActivity.class, FamilyNewRouterActivity.createIntentWithDetails(RuntimeEnvironment.getApplication(),
                CategoryType.FAMILY, AppUser.await(NumberRepository.getInstance().getNumberDetails(number)), "", false)).setup().get();
    }

    /** Books a family number with a plan, as the storefront and plan steps do; returns it. */
    private static String bookMember() throws Exception {
        // Takes the first number family/numbers offers, so an empty list fails here with a
        // JSONException; each post carries the session id, so AppUser.fresh must have signed the
        // customer in first.
        String member = new JSONObject(AppUser.get(server, "family/numbers")).getJSONArray("numbers").getJSONObject(0).getString("MSISDN");
        AppUser.http(server, "POST", "family/save_selected_plan", "selected_subscription_type_ids=101&product_code=1", UserSessionHelper.getSessionId());
        AppUser.http(server, "POST", "family/add_member", "number=" + member, UserSessionHelper.getSessionId());
        return member;
    }

    /** The flow for a booked member with a SIM from stock (an eSIM: no code) resumes at the payment summary, with its total. */
    static FamilyNewRouterActivity openSummary(String number, String member, String simCode, String total) throws Exception {
        // The status post attaches simCode to the member's booking; the poll then waits until the
        // summary exists and its total text equals total exactly, so "60" would not match a shown
        // "60.00".
        AppUser.http(server, "POST", "family/status", "booking_uuid=" + member + "&onboarding_ids=" + simCode, UserSessionHelper.getSessionId());
        FamilyNewRouterActivity activity = openFamily(number);
        assertTrue("summary", AppUser.until(() -> activity.findViewById(R.id.payment_summary) != null
                && total.contentEquals(((TextView) activity.findViewById(R.id.payment_summary).findViewById(R.id.price_total).findViewById(R.id.tv_price)).getText())));
        return activity;
    }

    /**
     * Leaves the activity on the bank's page; the caller decides the outcome by setting
     * setPaymentsPaid before calling JobSteps.secure3d.
     */
    static FamilyNewRouterActivity payOnTheSummary(String number, String member, String simCode, String total) throws Exception {
        FamilyNewRouterActivity activity = openSummary(number, member, simCode, total);
        pay(activity);
        return activity;
    }

    /** The payment summary: taps Pay, gives the CVV; the bank's page follows. */
    static void pay(FamilyNewRouterActivity activity) throws Exception {
        // peekNextStartedActivity leaves the CVV intent queued so JobSteps.next can still open it,
        // while the kept copy lets returnResult route the CVV screen's result back to the flow.
        tap(activity.findViewById(R.id.submit_button));
        Intent cvvIntent = shadowOf(activity).peekNextStartedActivity();
        Activity cvv = JobSteps.next(activity);
        ((EditText) cvv.findViewById(R.id.edit_cvv)).setText("123");
        tap(cvv.findViewById(R.id.btn_confirm));
        JobSteps.returnResult(activity, cvvIntent, cvv);
        // The bank's page is looked for as a WebView inside a dialog of the flow, which is what
        // later secure3d calls act on.
        assertTrue("3-D Secure page", AppUser.until(() -> JobSteps.inDialog(activity, R.id.webview) != null));
    }

    /**
     * Advances the main looper two seconds before clicking so a throttled button does not drop the
     * tap, then idles so the work the click posted has run before the caller looks.
     */
    static void tap(View view) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2)); // past the tap throttle
        view.performClick();
        AppUser.idle();
    }

    /**
     * Depth-first search that returns the first TextView whose whole text equals text, checking a
     * view before its children, or null when nothing matches.
     */
    private static View withText(View v, String text) {
        if (v instanceof TextView && text.contentEquals(((TextView) v).getText())) return v;
        if (v instanceof ViewGroup) for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
            View f = withText(((ViewGroup) v).getChildAt(i), text);
            if (f != null) return f;
        }
        return null;
    }

    @Test
    public void addsAMemberWithAgeRangeAndName() throws Exception {
        String number = AppUser.fresh(server);
        // The flow reads the theme from the cache, so it is loaded into the cache first, as the
        // app's splash would.
        AppUser.await(ConfigRepository.getInstance().getTheme(DataSource.CACHE)); // the splash caches the theme
        FamilyNewRouterActivity activity = openFamily(number);
        assertTrue("welcome", AppUser.until(() -> activity.findViewById(R.id.action_ok) != null));
        activity.findViewById(R.id.action_ok).performClick();
        // The age ranges load asynchronously, so the list is polled until the "Under 12" entry
        // exists before it is clicked.
        assertTrue("age ranges", AppUser.until(() -> withText(activity.findViewById(R.id.list_ages), "Under 12") != null));
        withText(activity.findViewById(R.id.list_ages), "Under 12").performClick();
        ((EditText) activity.findViewById(R.id.edit_name).findViewById(R.id.edit_value)).setText("Noura");
        assertTrue("continue", AppUser.until(() -> activity.findViewById(R.id.btn_continue).isEnabled()));
        activity.findViewById(R.id.btn_continue).performClick();

        // the member is recorded and the flow goes on to the storefront for the plan and number
        Intent next = null;
        // Idles up to 100 times waiting for the next started activity; if none appears, next stays
        // null and the getComponent call below fails the test.
        for (int i = 0; i < 100 && next == null; i++) {
            AppUser.idle();
            next = shadowOf(activity).getNextStartedActivity();
        }
        assertEquals(StorefrontActivity.class.getName(), next.getComponent().getClassName());
        // The server's flow info shows the chosen age range was recorded, not only that the screen
        // moved on.
        assertTrue(AppUser.get(server, "family/flow_info").contains("\"IsAgeRangeSelected\":true"));
    }

    /** Started without the customer's number details (the intent allows it): the storefront's MNP answer opens MNP. */
    @Test
    public void theStorefrontsMnpAnswerOpensMnpWithoutNumberDetails() throws Exception {
        AppUser.fresh(server);
        AppUser.await(ConfigRepository.getInstance().getTheme(DataSource.CACHE));
        // Passes null number details, which the intent accepts, unlike openFamily which awaits
        // them.
        FamilyNewRouterActivity activity = Robolectric.buildActivity(FamilyNewRouterActivity.class, FamilyNewRouterActivity.createIntentWithDetails(
                RuntimeEnvironment.getApplication(), CategoryType.FAMILY, null, "", false)).setup().get();
        assertTrue("welcome", AppUser.until(() -> activity.findViewById(R.id.action_ok) != null));
        activity.findViewById(R.id.action_ok).performClick();
        assertTrue("age ranges", AppUser.until(() -> withText(activity.findViewById(R.id.list_ages), "Under 12") != null));
        withText(activity.findViewById(R.id.list_ages), "Under 12").performClick();
        ((EditText) activity.findViewById(R.id.edit_name).findViewById(R.id.edit_value)).setText("Noura");
        assertTrue("continue", AppUser.until(() -> activity.findViewById(R.id.btn_continue).isEnabled()));
        activity.findViewById(R.id.btn_continue).performClick();
        // A one-element array lets the polling lambda store the intent it found.
        Intent[] storefront = new Intent[1];
        assertTrue(AppUser.until(() -> (storefront[0] = shadowOf(activity).getNextStartedActivity()) != null));
        // Answers the storefront as if a number was chosen with the MNP call to action, which
        // should make the flow start MNPNewActivity.
        shadowOf(activity).receiveResult(storefront[0], Activity.RESULT_OK, new Intent()
                .putExtra(StorefrontActivity.numberSelectedKey, true).putExtra(StorefrontActivity.ctaKey, ActionType.TYPE_CTA_MNP_TAP.getValue()));
        AppUser.idle();
        assertEquals(MNPNewActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void assignsASimFromStockOnly() throws Exception {
        AppUser.fresh(server);
        String member = bookMember();
        // The bundle below copies what the flow's SIM step builds for its first pending SIM, so
        // the scanner opens without the router.
        List<PendingSIM> pending = AppUser.await(FamilyRepository.getInstance().getPendingSims(CategoryType.FAMILY));
        // the family flow's SIM step (FamilyNewRouterActivity.launchScanCode) for its first pending SIM
        OnboardingBundle bundle = OnboardingBundle.newBuilder().setSimType(OnboardingStep.OnboardingFamily).setMobileNumber(pending.get(0).getMobileNumber()).build();
        ScanCodeActivity activity = Robolectric.buildActivity(ScanCodeActivity.class, ScanCodeActivity.createIntent(RuntimeEnvironment.getApplication(), bundle)).setup().get();
        AppUser.idle();
        EditText code = activity.findViewById(R.id.layout_scan_code).findViewById(R.id.input_sim_code).findViewById(R.id.edit_value);

        // A code outside the server's stock must bring up a refusal dialog and leave the SIM
        // unattached on the server.
        code.setText("8996601000000000099"); // not in stock
        activity.findViewById(R.id.btn_confirm).performClick();
        assertTrue("refused", AppUser.until(() -> JobSteps.inDialog(activity, R.id.btn_positive) != null));
        assertTrue(AppUser.get(server, "family/pending_sims").contains("\"IsSimAttached\":false"));

        JobSteps.inDialog(activity, R.id.btn_positive).performClick();
        code.setText("8996601000000000005");
        // Waits NEXT_TAP_WAIT of real time so the confirm button accepts this second tap.
        Thread.sleep(SignInSteps.NEXT_TAP_WAIT); // the button takes one tap in 1.5 s
        activity.findViewById(R.id.btn_confirm).performClick();
        assertTrue("SIM step done", AppUser.until(activity::isFinishing));
        String pendingNow = AppUser.get(server, "family/pending_sims");
        // The scanner finishing is not enough; the server must list the booked member with its SIM
        // attached.
        assertTrue(pendingNow, pendingNow.contains("\"MSISDN\":\"" + member + "\"") && pendingNow.contains("\"IsSimAttached\":true"));
    }

    @Test
    public void paysForTheMemberAndActivatesItsLine() throws Exception {
        String number = AppUser.fresh(server);
        AppUser.await(ConfigRepository.getInstance().getTheme(DataSource.CACHE));
        String member = bookMember();
        // Plan with a physical SIM code totals "60" on the summary.
        FamilyNewRouterActivity activity = payOnTheSummary(number, member, "8996601000000000006", "60");
        server.setPaymentsPaid(true); // the bank approves
        // The finally puts the server back to unpaid even when the assertions fail, since later
        // tests share the server and expect unpaid payments.
        try {
            JobSteps.secure3d(activity, "2");
            assertTrue("payment completed", AppUser.until(() -> activity.findViewById(R.id.lbl_your_payment) != null));
        } finally {
            server.setPaymentsPaid(false);
        }
        assertEquals("60", ((TextView) activity.findViewById(R.id.lbl_price)).getText().toString());
        // The server records the payment, then the flow goes on through continue and activation.
        assertTrue(AppUser.get(server, "family/pending_sims").contains("\"IsPaid\":true"));
        tap(activity.findViewById(R.id.btn_continue));
        assertTrue("activation step", AppUser.until(() -> activity.findViewById(R.id.btn_activate) != null));
        tap(activity.findViewById(R.id.btn_activate));
        assertTrue("activated", AppUser.until(() -> activity.findViewById(R.id.btn_get_started) != null));
        String lines = AppUser.get(server, "customer/numbers");
        // The member's number now appears among the customer's lines with booking code, status 5
        // and description Active.
        assertTrue(lines, lines.contains("\"MSISDN\":\"" + member + "\",\"BookingCode\":\"B" + member + "\",\"Status\":\"5\",\"StatusDesc\":\"Active\""));
    }

    /** A member without a SIM: the SIM step's "Deliver sim" leads to the payment summary (then delivery, once paid). */
    @Test
    public void aSimToBeDeliveredIsPaidOnTheSummary() throws Exception {
        String number = AppUser.fresh(server);
        AppUser.await(ConfigRepository.getInstance().getTheme(DataSource.CACHE));
        bookMember();
        // No SIM is attached to the booking, so the flow opens at the SIM step that lists the ways
        // to get one.
        FamilyNewRouterActivity activity = openFamily(number); // resumes at the SIM step
        assertTrue("SIM ways", AppUser.until(() -> JobSteps.withText(activity.getWindow().getDecorView(), "Deliver sim") != null));
        // Clears the tap throttle before clicking the list item.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertTrue(JobSteps.clickItem(activity.getWindow().getDecorView(), "Deliver sim"));
        assertTrue("summary", AppUser.until(() -> activity.findViewById(R.id.submit_button) != null && activity.findViewById(R.id.submit_button).isEnabled()));
        // The summary fragment must have been opened with the delivery method for a delivered SIM.
        assertEquals(app.tordatro.DeliveryMethod.DeliverSim.value, ((app.lorlalio.LorlaLioFragment) activity.getSupportFragmentManager().findFragmentById(R.id.container_fragment))
                .getArguments().getString("arg.delivery.method"));
    }

    /** A customer whose product offers the eSIM: the SIM step lists "Have sim" (the scanner) and "Activate esim" (the eSIM's summary). */
    @Test
    public void theSimStepOffersAScanAndAnEsim() throws Exception {
        String number = AppUser.fresh(server);
        AppUser.await(ConfigRepository.getInstance().getTheme(DataSource.CACHE));
        // The feature is allowed before the product is fetched from the API, so the cached product
        // carries the eSIM option the SIM step reads.
        server.allowFeature(number, "choose_esim");
        AppUser.await(ProductRepository.getInstance().getProductResponseByType(DataSource.API)); // the product as the splash caches it
        String member = bookMember();
        FamilyNewRouterActivity activity = openFamily(number);
        assertTrue("SIM ways", AppUser.until(() -> JobSteps.withText(activity.getWindow().getDecorView(), "Activate esim") != null));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        // "Have sim" only starts the scanner, leaving the SIM step in place so "Activate esim" can
        // be tried next.
        assertTrue(JobSteps.clickItem(activity.getWindow().getDecorView(), "Have sim"));
        assertEquals(ScanCodeActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertTrue(JobSteps.clickItem(activity.getWindow().getDecorView(), "Activate esim"));
        assertTrue("eSIM summary", AppUser.until(() -> activity.findViewById(R.id.payment_summary) != null
                && "75".contentEquals(((TextView) activity.findViewById(R.id.payment_summary).findViewById(R.id.price_total).findViewById(R.id.tv_price)).getText())));
        // Choosing the eSIM attaches a SIM on the server and brings the summary total to "75".
        assertTrue(AppUser.get(server, "family/pending_sims").contains("\"MSISDN\":\"" + member + "\",\"Status\":\"1\",\"IsSimAttached\":true"));
    }

    /** The member's first top-up on the payment summary: "Top up" -> the next amount -> Save; the summary's total follows. */
    @Test
    public void topsUpTheMemberOnTheSummary() throws Exception {
        String number = AppUser.fresh(server);
        AppUser.await(ConfigRepository.getInstance().getTheme(DataSource.CACHE));
        String member = bookMember();
        // the number step's first top-up (FamilyFlowViewModel.applyFamilyTopUp: the config's family_sim_initial_topup, 20)
        AppUser.http(server, "POST", "topup/recharge_setting", "number=" + member + "&amount=20", UserSessionHelper.getSessionId());
        // Total traced: plan 50 plus eSIM 25 plus the first top-up 20 gives "95"; the empty SIM
        // code means the eSIM.
        FamilyNewRouterActivity activity = openSummary(number, member, "", "95"); // plan 50, eSIM 25, top-up 20
        ViewGroup allowance = activity.findViewById(R.id.allowance_section);
        // Only direct children of the allowance section are searched, and the last one with the id
        // wins.
        View topUpButton = null; // the section's own button (the summary holds other views with its id)
        for (int i = 0; i < allowance.getChildCount(); i++) if (allowance.getChildAt(i).getId() == R.id.top_up_button) topUpButton = allowance.getChildAt(i);
        tap(topUpButton);
        Activity topUp = JobSteps.next(activity);
        TextView amount = topUp.findViewById(R.id.top_up_edit_text);
        assertEquals("20", amount.getText().toString());
        tap(topUp.findViewById(R.id.next_icon));
        // One tap on the next arrow moves the amount from 20 to the next offered amount, 50.
        assertEquals("50", amount.getText().toString());
        tap(topUp.findViewById(R.id.save_button));
        assertTrue("saved", AppUser.until(topUp::isFinishing));
        // The saved amount reaches the family summary on the server as an allowance of 50.0.
        assertTrue(AppUser.get(server, "family/summary?booking_uuid=Family").contains("\"Allowance\":50.0"));
    }

    /** A top-up with a decimal part is offered among the amounts: the top-up screen opens on it. */
    @Test
    public void aDecimalTopUpOpensTheTopUpScreen() throws Exception {
        String number = AppUser.fresh(server);
        AppUser.await(ConfigRepository.getInstance().getTheme(DataSource.CACHE));
        String member = bookMember();
        // A top-up of 12.5 is set on the server; the status post with no onboarding ids then opens
        // the flow on the summary.
        AppUser.http(server, "POST", "topup/recharge_setting", "number=" + member + "&amount=12.5", UserSessionHelper.getSessionId());
        AppUser.http(server, "POST", "family/status", "booking_uuid=" + member + "&onboarding_ids=", UserSessionHelper.getSessionId());
        FamilyNewRouterActivity activity = openFamily(number);
        // Here any non-empty total is enough, since only the top-up screen's starting amount is
        // checked.
        assertTrue("summary", AppUser.until(() -> activity.findViewById(R.id.payment_summary) != null
                && ((TextView) activity.findViewById(R.id.payment_summary).findViewById(R.id.price_total).findViewById(R.id.tv_price)).length() > 0));
        ViewGroup allowance = activity.findViewById(R.id.allowance_section);
        // Taps every direct child with the top-up id; the screen it opens must start on "12.5",
        // not a rounded amount.
        for (int i = 0; i < allowance.getChildCount(); i++) if (allowance.getChildAt(i).getId() == R.id.top_up_button) tap(allowance.getChildAt(i));
        Activity topUp = JobSteps.next(activity);
        assertEquals("12.5", ((TextView) topUp.findViewById(R.id.top_up_edit_text)).getText().toString());
    }

    @Test
    public void anUnpaidPaymentLeavesTheMemberUnpaid() throws Exception {
        String number = AppUser.fresh(server);
        AppUser.await(ConfigRepository.getInstance().getTheme(DataSource.CACHE));
        String member = bookMember();
        FamilyNewRouterActivity activity = payOnTheSummary(number, member, "8996601000000000007", "60");
        // Payments stay unpaid because setPaymentsPaid was not switched on, so the bank's answer
        // leads to a failure dialog.
        JobSteps.secure3d(activity, "2"); // the payment stand-in answers unpaid
        assertTrue(JobSteps.dialogTexts(activity).toString(), AppUser.until(() -> JobSteps.dialogTexts(activity).contains("The payment was not completed")));
        // The Pay button is still shown, so the customer can try again; the server keeps the
        // member unpaid.
        assertTrue(activity.findViewById(R.id.submit_button).isShown());
        assertTrue(AppUser.get(server, "family/pending_sims").contains("\"IsPaid\":false"));
    }

    @Test
    public void leavingBeforePaymentRemovesTheReservedMember() throws Exception {
        String number = AppUser.fresh(server);
        AppUser.await(ConfigRepository.getInstance().getTheme(DataSource.CACHE));
        String member = bookMember();
        // The booked member has no SIM yet, so the flow resumes at the SIM type step; back then
        // asks whether to keep the reservation.
        FamilyNewRouterActivity activity = openFamily(number); // resumes at the SIM type step
        AppUser.idle();
        activity.onBackPressed(); // "No" to keeping the reservation
        assertTrue("leave dialog", AppUser.until(() -> JobSteps.inDialog(activity, R.id.btn_neutral) != null));
        // The neutral button is the choice not to keep it; the flow ends and the server drops the
        // member from its pending SIMs.
        JobSteps.inDialog(activity, R.id.btn_neutral).performClick();
        assertTrue("flow ended", AppUser.until(activity::isFinishing));
        assertFalse(AppUser.get(server, "family/pending_sims").contains(member));
    }
}
