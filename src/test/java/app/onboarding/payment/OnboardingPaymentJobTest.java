package app.onboarding.payment;

import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import java.util.HashMap;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import app.elvelix.SessionNavigator;
import sa.dalnevan.vm.AppUser;
import sa.dalnevan.vm.JobSteps;
import sa.dalnevan.vm.TestApi;
import sa.dalnevan.vm.ui.auth.SignInSteps;
import sa.dalnevan.vm.util.UserSessionHelper;
import sa.friendimobile.vm.R;

/**
 * Job: the sign-up's payment step. Its summary (on the sliding panel's screen) shows what the server totals for
 * the plan saved, and paying opens the ways to pay.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w411dp-h891dp-xxhdpi")
public class OnboardingPaymentJobTest {

    @BeforeClass
    public static void startServer() throws Exception {
        TestApi.server();
    }

    @Test
    public void thePaymentStepShowsTheTotalAndTheWaysToPay() throws Exception {
        AppUser.fresh(TestApi.server());
        AppUser.http(TestApi.server(), "POST", "plans/saved_plans", "plan_ids=102", UserSessionHelper.getSessionId()); // the plan step's choice
        Activity home = JobSteps.launch();
        // the graph walked from its root once every step before the payment is done (a SIM to be delivered)
        HashMap<String, Object> flags = new HashMap<>(SessionNavigator.getOnboardingFlowInfo().getFlowStatusFlags());
        for (String done : new String[]{"plan_type_selected", "PlanSelected", "is_eligible", "NumberSelected", "IsLoggedInViaEmail", "OCRSubmitted", "SimAttached", "choose_need_sim"})
            flags.put(done, true);
        SessionNavigator.getSessionManager().navigate(home, flags);
        Activity pay = JobSteps.next(home);
        assertTrue("payment step", AppUser.until(() -> shown(pay, OnboardingPaymentFragment.class)
                && JobSteps.withText(pay.getWindow().getDecorView(), "90") != null)); // Plus 30, VAT included

        SignInSteps.pause(1600);
        SignInSteps.tap(pay, R.id.btn_action);
        assertTrue("ways to pay", AppUser.until(() -> JobSteps.inDialog(pay, R.id.list_cc) != null
                && ((ViewGroup) JobSteps.inDialog(pay, R.id.list_cc)).getChildCount() == 3));
        assertTrue(JobSteps.dialogTexts(pay).contains(pay.getString(R.string.scr_3111_b_lbl_pay_debit_card)));
    }

    private static boolean shown(Activity screen, Class<? extends Fragment> type) {
        return ((FragmentActivity) screen).getSupportFragmentManager().getFragments().stream().anyMatch(f -> type.isInstance(f) && f.isResumed());
    }
}
