package sa.dalnevan.vm.ui.signup.new_customer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import app.repository.OnboardingRepository;
import sa.dalnevan.vm.AppUser;
import sa.dalnevan.vm.JobSteps;
import sa.dalnevan.vm.TestApi;
import sa.dalnevan.vm.type.DataSource;
import sa.dalnevan.vm.ui.auth.SignInSteps;
import sa.dalnevan.vm.ui.signup.eligibility.EligibilityActivity;
import sa.friendimobile.vm.R;

/**
 * Job: a new customer's first question in the sign-up graph. The intro's new-customer button walks the graph from its
 * root to NewCustomerActivity; "have a SIM" (the operator offers quick-SIM activation) is kept as choose_qsa on the
 * server and leads on, past the plan type and storefront, to the eligibility check. "Get a SIM": SignupGraphJobTest.
 */
@RunWith(RobolectricTestRunner.class)
public class NewCustomerJobTest {

    @BeforeClass
    public static void startServer() throws Exception {
        TestApi.server();
    }

    @Test
    public void haveASimLeadsToTheEligibilityCheck() throws Exception {
        SignInSteps.signOut(); // a signed-out device settles on the intro
        Activity intro = JobSteps.launch();
        JobSteps.withText(intro.getWindow().getDecorView(), intro.getString(R.string.scr_1100_a_action_new_customer)).performClick();
        Activity signup = JobSteps.next(intro);
        Intent asked = JobSteps.started(signup, NewCustomerActivity.class);
        Activity newCustomer = Robolectric.buildActivity(NewCustomerActivity.class, asked).setup().get();
        assertTrue(newCustomer.findViewById(R.id.action_have_sim).isShown());
        SignInSteps.tap(newCustomer, R.id.action_have_sim);
        assertTrue(newCustomer.isFinishing());
        JobSteps.returnResult(signup, asked, newCustomer);
        assertEquals(EligibilityActivity.class, JobSteps.follow(signup).getClass());
        assertTrue(AppUser.await(OnboardingRepository.getInstance().getOnBoardingFlowByType(DataSource.API)).isFlowStatusFlagSet("choose_qsa"));
    }
}
