package app.numberselect;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.google.android.material.tabs.TabLayout;

import java.util.HashMap;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import apiserver.ApiServer;
import app.elvelix.SessionNavigator;
import app.login.SignInFragment;
import app.onboarding.payment.OnboardingPaymentFragment;
import app.onboarding.payment.PaymentConfirmedFragment;
import app.repository.NumberRepository;
import company.tap.gosellapi.internal.api.models.Token;
import company.tap.gosellapi.internal.api.models.TokenizedCard;
import company.tap.gosellapi.open.controllers.SDKSession;
import sa.dalnevan.vm.AppUser;
import sa.dalnevan.vm.JobSteps;
import sa.dalnevan.vm.TestApi;
import sa.dalnevan.vm.model.EvveViaDetails;
import sa.dalnevan.vm.model.MyNumbers;
import sa.dalnevan.vm.model.number.NumberDetails;
import sa.dalnevan.vm.type.DataSource;
import sa.dalnevan.vm.type.OrderStatus;
import sa.dalnevan.vm.ui.auth.SignInSteps;
import sa.dalnevan.vm.ui.paymentcards.addcreditcard.paymenthandle.PaymentHandleActivity;
import sa.dalnevan.vm.util.UserSessionHelper;
import sa.dalnevan.vm.view.materialedittext.VirginPasswordEditTextUpdated;
import vanity.number.VanityNumberFragment;
import sa.friendimobile.vm.R;

/**
 * Job: a new customer picks a vanity number. The number search's Gold tab lists Gold numbers; the one picked is
 * held for the device as the sign-up's number, the account is made, the sign-up's payment charges the plan and the
 * Gold number, and the card payment (paid, as the server is set) commits that number on the server.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w411dp-h891dp-xxhdpi")
public class VanityNumberJobTest {

    private static ApiServer server;

    @BeforeClass
    public static void startServer() throws Exception {
        server = TestApi.server();
    }

    @Test
    public void picksAGoldNumberPaysAndTheNumberIsCommitted() throws Exception {
        SignInSteps.signOut(); // a new device before sign-up
        for (OrderStatus status : OrderStatus.values()) // nor the numbers an earlier sign-up in this process had
            NumberRepository.getInstance().deleteFromCache(new NumberDetails(status));
        NumberRepository.getInstance().deleteFromCache(new MyNumbers());
        Activity intro = JobSteps.launch();
        HashMap<String, Object> flags = new HashMap<>(SessionNavigator.getOnboardingFlowInfo().getFlowStatusFlags());
        for (String done : new String[]{"plan_type_selected", "PlanSelected", "is_eligible"}) flags.put(done, true);
        flags.put("NumberSelected", false);
        SessionNavigator.getSessionManager().navigate(intro, flags);
        Activity offer = JobSteps.next(intro);
        assertTrue("random number offered", AppUser.until(() -> ((TextView) offer.findViewById(R.id.lbl_number)).getText().length() > 0));
        SignInSteps.pause(1600);
        SignInSteps.tap(offer, R.id.btn_choose_your_own);
        Activity search = JobSteps.next(offer);
        SignInSteps.tap(search, R.id.btn_got_it);
        assertTrue("free numbers", AppUser.until(() -> JobSteps.withText(search.getWindow().getDecorView(), " 658 ") != null));

        TabLayout tabs = search.findViewById(R.id.tl_tabs);
        assertEquals(3, tabs.getTabCount()); // all, Standard, Gold
        tabs.getTabAt(2).select();
        assertTrue("Gold numbers", AppUser.until(() -> gold(search) != null && gold(search).getView() != null
                && JobSteps.withText(gold(search).getView(), " 658 ") != null));
        // the tab reloads its first page as its filters arrive, so the list may be rebuilt under the tap: each try
        // taps a number that the list shows then
        String[] shown = new String[1];
        assertTrue(AppUser.until(() -> JobSteps.withText(gold(search).getView(), " 658 ") != null && JobSteps.clickItem(gold(search).getView(),
                shown[0] = ((TextView) JobSteps.withText(gold(search).getView(), " 658 ")).getText().toString())));
        String number = shown[0];
        assertTrue("confirm", AppUser.until(() -> JobSteps.inDialog(search, R.id.btn_get_it) != null));
        SignInSteps.pause(1600);
        SignInSteps.tap(JobSteps.inDialog(search, R.id.btn_get_it));
        String msisdn = number.replaceAll("\\D", "");

        Activity account = JobSteps.next(search);
        assertTrue("account step", AppUser.until(() -> shown(account, SignInFragment.class)));
        NumberDetails held = AppUser.await(NumberRepository.getInstance().getMyNumbersByType(DataSource.API)).getNumbers().get(0);
        assertTrue(held.getNumber().endsWith(msisdn));
        assertEquals(2, held.getVanityId()); // Gold, held for the sign-up
        ((VirginPasswordEditTextUpdated) account.findViewById(R.id.edit_password)).getEditTextView().setText("Newpass123!");
        SignInSteps.pause(1600);
        SignInSteps.tap(account, R.id.btn_create_account);
        assertTrue("account made", JobSteps.started(account, account.getClass()) != null && UserSessionHelper.isLoggedIn()); // signed in before the sign-up ends: it ends when the app goes on

        // the plan saved and the later steps done, the graph walked to the payment
        AppUser.http(server, "POST", "plans/saved_plans", "plan_ids=102", UserSessionHelper.getSessionId());
        flags = new HashMap<>(SessionNavigator.getOnboardingFlowInfo().getFlowStatusFlags());
        for (String done : new String[]{"plan_type_selected", "PlanSelected", "is_eligible", "NumberSelected", "IsLoggedInViaEmail", "PlansSaved", "OCRSubmitted", "selfie_submitted", "SignatureSubmitted", "SimAttached", "choose_need_sim"})
            flags.put(done, true);
        SessionNavigator.getSessionManager().navigate(intro, flags);
        Activity pay = JobSteps.next(intro);
        assertTrue("payment step", AppUser.until(() -> shown(pay, OnboardingPaymentFragment.class)
                && JobSteps.withText(pay.getWindow().getDecorView(), "490") != null)); // the plan's 90 and the Gold number's 400

        // a new card: the SDK's token, the bank's page, paid
        SignInSteps.pause(1600);
        SDKSession.setNextCardToken(new Token("tok_vanity", new TokenizedCard("512345", "0008", 12, 2030, "New Customer")), false);
        SignInSteps.tap(pay, R.id.btn_action);
        assertTrue("ways to pay", AppUser.until(() -> JobSteps.inDialog(pay, R.id.list_cc) != null
                && ((ViewGroup) JobSteps.inDialog(pay, R.id.list_cc)).getChildCount() == 3));
        SignInSteps.pause(3100);
        ((ViewGroup) JobSteps.inDialog(pay, R.id.list_cc)).getChildAt(2).findViewById(R.id.container).performClick();
        AppUser.idle();
        Intent payment = shadowOf(pay).getNextStartedActivity();
        Activity bank = Robolectric.buildActivity(PaymentHandleActivity.class, payment).setup().get();
        assertTrue("bank's page", AppUser.until(() -> JobSteps.inDialog(bank, R.id.webview) != null));
        server.setPaymentsPaid(true);
        try {
            JobSteps.secure3d(bank, "2");
            AppUser.until(bank::isFinishing); // the payment confirmed (a request) while the server takes it as paid
        } finally {
            server.setPaymentsPaid(false);
        }
        if (bank.isFinishing()) JobSteps.returnResult(pay, payment, bank);
        Activity confirmed = JobSteps.next(pay);
        assertTrue("confirmed", confirmed != null && AppUser.until(() -> shown(confirmed, PaymentConfirmedFragment.class)));
        assertTrue(AppUser.get(server, "numbers.json").contains("\"MSISDN\":\"" + held.getNumber() + "\",\"BookingCode\":\"B" + held.getNumber() + "\",\"Status\":\"2\""));
    }

    /** The number search's Gold tab. */
    private static Fragment gold(Activity search) {
        for (Fragment f : ((FragmentActivity) search).getSupportFragmentManager().getFragments())
            if (f instanceof NumberOnboardingFragment)
                for (Fragment tab : f.getChildFragmentManager().getFragments())
                    if (tab instanceof VanityNumberFragment && "2".equals(((EvveViaDetails) tab.getArguments().getParcelable("extra_args")).getId())) return tab;
        return null;
    }

    private static boolean shown(Activity screen, Class<? extends Fragment> type) {
        return ((FragmentActivity) screen).getSupportFragmentManager().getFragments().stream().anyMatch(f -> type.isInstance(f) && f.isResumed());
    }
}
