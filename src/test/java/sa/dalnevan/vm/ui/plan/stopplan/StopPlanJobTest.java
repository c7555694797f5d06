/*
 * Pauses a line's plan by two routes and checks the pause flag in the line's renewal details on
 * the shared test API server. One test opens HomeActivity with the StopPlan action and follows it
 * to the stop screen. The other walks from More through the profile to the number row and on to
 * the stop screen. It then builds a new dashboard and resumes the plan from the plan card.
 * Throttled clicks go through ManagePlanJobTest.click, and plan() reads the server's state.
 */
package sa.dalnevan.vm.ui.plan.stopplan;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;

import androidx.test.core.app.ApplicationProvider;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import actions.ActionType;
import app.dashboard.NavigationItem;
import sa.dalnevan.vm.AppUser;
import sa.dalnevan.vm.JobSteps;
import sa.dalnevan.vm.TestApi;
import sa.dalnevan.vm.ui.auth.SignInSteps;
import sa.dalnevan.vm.ui.dashboard.home.HomeActivity;
import sa.friendimobile.vm.R;

import static sa.dalnevan.vm.ui.plan.changeplan.ManagePlanJobTest.click;
import static sa.dalnevan.vm.ui.plan.changeplan.ManagePlanJobTest.plan;

/**
 * Stop (pause) the plan: the StopPlan deep link opens HomeActivity, which opens StopPlanActivity once the plan is loaded;
 * the number menu (More, the profile, my number) opens it too; the dashboard's plan card resumes a paused plan.
 */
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
        // Built with the StopPlan action, HomeActivity starts the stop screen by itself; next
        // returns the activity it started.
        Activity stop = JobSteps.next(home);
        assertTrue(stop instanceof StopPlanActivity);
        click(stop.findViewById(R.id.btn_pause_plan));
        click(JobSteps.inDialog(stop, R.id.btn_positive)); // "Yes"

        // click idles after pressing, so the pause request has reached the server before this
        // check and before the screen is seen closing.
        assertTrue(plan(number).getJSONObject("NextPlansRenewalDetails").getBoolean("IsPlanPaused"));
        assertTrue(AppUser.until(stop::isFinishing));
    }

    @Test
    public void theNumberMenuStopsThePlanAndTheDashboardResumesIt() throws Exception {
        String number = AppUser.active(TestApi.server(), 200, "101");
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class,
                HomeActivity.createLoginIntent(ApplicationProvider.getApplicationContext(), true)).setup().get();
        // Lets the dashboard settle before its navigation is tapped.
        SignInSteps.pause(1000);
        SignInSteps.tap(home.findViewById(NavigationItem.MORE.ordinal()));
        SignInSteps.tap(home, R.id.ic_arrow);
        Activity profile = SignInSteps.next(home);
        View row = SignInSteps.withText(profile.getWindow().getDecorView(), profile.getString(R.string.scr_4020_lbl_my_number));
        while (!row.isClickable()) row = (View) row.getParent();
        SignInSteps.tap(row);
        click(profile.findViewById(R.id.view_stop_plan));
        Activity stop = JobSteps.next(profile);
        assertTrue(stop instanceof StopPlanActivity);
        click(stop.findViewById(R.id.btn_pause_plan));
        click(JobSteps.inDialog(stop, R.id.btn_positive)); // "Yes"
        assertTrue(plan(number).getJSONObject("NextPlansRenewalDetails").getBoolean("IsPlanPaused"));

        // A new dashboard loads the plan in its paused state, so its plan card offers the resume
        // button.
        HomeActivity again = Robolectric.buildActivity(HomeActivity.class,
                HomeActivity.createLoginIntent(ApplicationProvider.getApplicationContext(), true)).setup().get();
        AppUser.idle();
        assertTrue(JobSteps.clickItem(again.getWindow().getDecorView(), again.getString(R.string.scr_3100_k_btn_resume_plan)));
        click(JobSteps.inDialog(again, R.id.btn_positive)); // "Confirm"
        // After the confirm, the server reports the plan as no longer paused.
        assertFalse(plan(number).getJSONObject("NextPlansRenewalDetails").getBoolean("IsPlanPaused"));
    }
}
