package sa.dalnevan.vm.ui.signup;

import static org.junit.Assert.assertEquals;

import android.app.Activity;

import java.util.HashMap;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import app.elvelix.SessionNavigator;
import sa.dalnevan.vm.JobSteps;
import sa.dalnevan.vm.TestApi;
import sa.dalnevan.vm.ui.auth.SignInSteps;
import sa.dalnevan.vm.ui.signup.eligibility.EligibilityActivity;
import sa.dalnevan.vm.ui.storefront.StorefrontActivity;
import sa.friendimobile.vm.R;

/**
 * Job: the server-driven sign-up graph. The intro's new-customer button starts a new order at the graph's root
 * (the storefront); once a plan is chosen, the walk from the root passes over the storefront to the next screen.
 */
@RunWith(RobolectricTestRunner.class)
public class SignupGraphJobTest {

    @BeforeClass
    public static void startServer() throws Exception {
        TestApi.server();
    }

    @Test
    public void walksFromTheStorefrontToEligibilityOnceAPlanIsChosen() throws Exception {
        SignInSteps.signOut(); // a signed-out device settles on the intro
        Activity intro = JobSteps.launch();
        JobSteps.withText(intro.getWindow().getDecorView(), intro.getString(R.string.scr_1100_a_action_new_customer)).performClick();
        Activity storefront = JobSteps.follow(intro);
        assertEquals(StorefrontActivity.class, storefront.getClass());

        HashMap<String, Object> flags = new HashMap<>(SessionNavigator.getOnboardingFlowInfo().getFlowStatusFlags());
        flags.put("PlanSelected", true);
        SessionNavigator.getSessionManager().navigate(storefront, flags);
        assertEquals(EligibilityActivity.class, JobSteps.follow(storefront).getClass());
    }
}
