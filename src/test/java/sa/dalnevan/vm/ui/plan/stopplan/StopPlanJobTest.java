package sa.dalnevan.vm.ui.plan.stopplan;

import static org.junit.Assert.assertTrue;

import android.app.Activity;

import androidx.test.core.app.ApplicationProvider;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import actions.ActionType;
import sa.dalnevan.vm.AppUser;
import sa.dalnevan.vm.JobSteps;
import sa.dalnevan.vm.TestApi;
import sa.dalnevan.vm.ui.dashboard.home.HomeActivity;
import sa.friendimobile.vm.R;

import static sa.dalnevan.vm.ui.plan.changeplan.ManagePlanJobTest.click;
import static sa.dalnevan.vm.ui.plan.changeplan.ManagePlanJobTest.plan;

/** Stop (pause) the plan: the StopPlan deep link opens HomeActivity, which opens StopPlanActivity once the plan is loaded. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w411dp-h891dp-xxhdpi")
public class StopPlanJobTest {

    @BeforeClass
    public static void startServer() throws Exception {
        TestApi.server();
    }

    @Test
    public void stoppingThePlanPausesItsRenewal() throws Exception {
        String number = AppUser.active(TestApi.server(), 200, "101");
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class,
                HomeActivity.newIntent(ApplicationProvider.getApplicationContext(), ActionType.StopPlan)).setup().get();
        Activity stop = JobSteps.next(home);
        assertTrue(stop instanceof StopPlanActivity);
        click(stop.findViewById(R.id.btn_pause_plan));
        click(JobSteps.inDialog(stop, R.id.btn_positive)); // "Yes"

        assertTrue(plan(number).getJSONObject("NextPlansRenewalDetails").getBoolean("IsPlanPaused"));
        assertTrue(AppUser.until(stop::isFinishing));
    }
}
