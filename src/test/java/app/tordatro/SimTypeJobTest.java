package app.tordatro;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import java.util.HashMap;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import apiserver.ApiServer;
import app.elvelix.SessionNavigator;
import app.onboarding.OnBoardingDeliveryFragment;
import sa.dalnevan.vm.AppUser;
import sa.dalnevan.vm.JobSteps;
import sa.dalnevan.vm.TestApi;
import sa.dalnevan.vm.ui.auth.SignInSteps;
import sa.dalnevan.vm.ui.storelocator.StoreLocatorActivity;
import sa.friendimobile.vm.R;

/**
 * Job: how a new customer gets the SIM. The sign-up's SIM step lists the ways the server allows; choosing to
 * have a SIM sent is recorded on the server (choose_need_sim) and leads to the store-or-delivery choice, where
 * the store leads to the store locator; a SIM picked up in a store leads there too.
 */
@RunWith(RobolectricTestRunner.class)
public class SimTypeJobTest {

    private static ApiServer server;

    @BeforeClass
    public static void startServer() throws Exception {
        server = TestApi.server();
    }

    @Test
    public void aSimToBeSentLeadsToTheStoreOrDeliveryChoice() throws Exception {
        AppUser.fresh(server);
        Activity home = JobSteps.launch();
        // the graph walked from its root once the plan type, plan, eligibility, number, account and ID are done
        HashMap<String, Object> flags = new HashMap<>(SessionNavigator.getOnboardingFlowInfo().getFlowStatusFlags());
        for (String done : new String[]{"plan_type_selected", "PlanSelected", "is_eligible", "NumberSelected", "IsLoggedInViaEmail", "PlansSaved", "OCRSubmitted", "selfie_submitted", "SignatureSubmitted"}) flags.put(done, true);
        SessionNavigator.getSessionManager().navigate(home, flags);
        Activity simType = JobSteps.next(home);
        assertTrue("SIM ways", AppUser.until(() -> shown(simType, TordaTroFragment.class)
                && JobSteps.withText(simType.getWindow().getDecorView(), "Deliver sim") != null));

        SignInSteps.pause(1600);
        assertTrue(JobSteps.clickItem(simType.getWindow().getDecorView(), "Deliver sim"));
        Activity storeOrDelivery = JobSteps.next(simType);
        assertNotNull(storeOrDelivery);
        assertTrue(AppUser.until(() -> shown(storeOrDelivery, OnBoardingDeliveryFragment.class)));
        assertTrue(AppUser.get(server, "onboarding/activation_status?service_name=choose_need_sim").contains("\"is_activate\":true"));

        SignInSteps.tap(storeOrDelivery, R.id.btn_store);
        Activity storeStep = JobSteps.next(storeOrDelivery);
        Intent locator = shadowOf(storeStep).getNextStartedActivity();
        assertNotNull("store locator", locator);
        assertEquals(StoreLocatorActivity.class.getName(), locator.getComponent().getClassName());
    }

    /** A SIM picked up in a store: no SIM code yet, and the store-or-delivery choice follows with no error. */
    @Test
    public void aSimPickedUpInAStoreLeadsToTheStoreOrDeliveryChoice() throws Exception {
        AppUser.fresh(server);
        Activity home = JobSteps.launch();
        HashMap<String, Object> flags = new HashMap<>(SessionNavigator.getOnboardingFlowInfo().getFlowStatusFlags());
        for (String done : new String[]{"plan_type_selected", "PlanSelected", "is_eligible", "NumberSelected", "IsLoggedInViaEmail", "PlansSaved", "OCRSubmitted", "selfie_submitted", "SignatureSubmitted"}) flags.put(done, true);
        SessionNavigator.getSessionManager().navigate(home, flags);
        Activity simType = JobSteps.next(home);
        // the ways listed (the first shown); picking up in a store comes after 'have a SIM', past the first screenful
        assertTrue("SIM ways", AppUser.until(() -> JobSteps.withText(simType.getWindow().getDecorView(), "Deliver sim") != null));
        SignInSteps.pause(1600);
        assertTrue(JobSteps.clickItem(simType.getWindow().getDecorView(), "Pick up sim"));
        Activity storeOrDelivery = JobSteps.next(simType);
        assertNotNull(storeOrDelivery);
        assertTrue(AppUser.until(() -> shown(storeOrDelivery, OnBoardingDeliveryFragment.class)));
        String error = simType.getString(R.string.general_error_unknown);
        assertTrue(!SignInSteps.shown(simType).contains(error) && !SignInSteps.shown(storeOrDelivery).contains(error));
    }

    private static boolean shown(Activity screen, Class<? extends Fragment> type) {
        return ((FragmentActivity) screen).getSupportFragmentManager().getFragments().stream().anyMatch(f -> type.isInstance(f) && f.isResumed());
    }
}
