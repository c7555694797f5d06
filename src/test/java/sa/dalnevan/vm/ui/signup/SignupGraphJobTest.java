package sa.dalnevan.vm.ui.signup;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;

import java.util.HashMap;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import app.elvelix.SessionNavigator;
import app.repository.OnboardingRepository;
import sa.dalnevan.vm.AppUser;
import sa.dalnevan.vm.JobSteps;
import sa.dalnevan.vm.TestApi;
import sa.dalnevan.vm.type.DataSource;
import sa.dalnevan.vm.ui.auth.SignInSteps;
import sa.dalnevan.vm.ui.signup.eligibility.EligibilityActivity;
import sa.dalnevan.vm.ui.signup.new_customer.NewCustomerActivity;
import sa.dalnevan.vm.ui.storefront.StorefrontActivity;
import sa.friendimobile.vm.R;

/**
 * Job: the server-driven sign-up graph. The intro's new-customer button starts a new order at the graph's root
 * (the new customer's question; get a SIM: the plan type, then the storefront); once a plan is chosen, the walk from
 * the root passes over them to the next screen.
 */
@RunWith(RobolectricTestRunner.class)
public class SignupGraphJobTest {

    @BeforeClass
    public static void startServer() throws Exception {
        TestApi.server();
    }

    @Test
    public void walksFromThePlanTypeAndStorefrontToEligibility() throws Exception {
        SignInSteps.signOut(); // a signed-out device settles on the intro
        Activity intro = JobSteps.launch();
        JobSteps.withText(intro.getWindow().getDecorView(), intro.getString(R.string.scr_1100_a_action_new_customer)).performClick();
        Activity signup = JobSteps.next(intro);
        // the new customer's first question: get a SIM, then the plan type
        Intent asked = JobSteps.started(signup, NewCustomerActivity.class);
        Activity newCustomer = Robolectric.buildActivity(NewCustomerActivity.class, asked).setup().get();
        SignInSteps.tap(newCustomer, R.id.action_get_sim);
        JobSteps.returnResult(signup, asked, newCustomer);
        signup = JobSteps.next(signup);
        Intent started = JobSteps.started(signup, ServiceTypeSelectionActivity.class);
        Activity planType = Robolectric.buildActivity(ServiceTypeSelectionActivity.class, started).setup().get();
        // a guest's choice: the flags are kept for the device's session on the server
        SignInSteps.tap(planType, R.id.prepaid_plan_container);
        SignInSteps.tap(planType, R.id.next_button);
        assertTrue(planType.isFinishing());
        JobSteps.returnResult(signup, started, planType);
        Activity storefront = JobSteps.follow(signup);
        assertEquals(StorefrontActivity.class, storefront.getClass());
        assertTrue(AppUser.await(OnboardingRepository.getInstance().getOnBoardingFlowByType(DataSource.API)).isFlowStatusFlagSet("plan_type_selected"));

        HashMap<String, Object> flags = new HashMap<>(SessionNavigator.getOnboardingFlowInfo().getFlowStatusFlags());
        flags.put("PlanSelected", true);
        SessionNavigator.getSessionManager().navigate(storefront, flags);
        assertEquals(EligibilityActivity.class, JobSteps.follow(storefront).getClass());
    }
}
