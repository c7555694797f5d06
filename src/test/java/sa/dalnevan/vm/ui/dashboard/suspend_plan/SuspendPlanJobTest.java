/*
 * Covers pausing a plan against the test server on a fixed phone-sized screen. The three cases are
 * pausing from the manage-plan menu and then reactivating, extending an existing suspension from
 * the home dashboard, and the limit shown when no suspensions remain. The screens are driven with
 * the manage-plan test's helpers, and plan state and balance are read back from the server after
 * each step. Each test therefore checks both the screen flow and the stored result.
 */
package sa.dalnevan.vm.ui.dashboard.suspend_plan;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;

import androidx.fragment.app.FragmentActivity;
import androidx.test.core.app.ApplicationProvider;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import sa.dalnevan.vm.AppUser;
import sa.dalnevan.vm.JobSteps;
import sa.dalnevan.vm.TestApi;
import sa.dalnevan.vm.ui.dashboard.home.HomeActivity;
import sa.dalnevan.vm.util.UserSessionHelper;
import sa.friendimobile.vm.R;

import static sa.dalnevan.vm.ui.plan.changeplan.ManagePlanJobTest.balance;
import static sa.dalnevan.vm.ui.plan.changeplan.ManagePlanJobTest.click;
import static sa.dalnevan.vm.ui.plan.changeplan.ManagePlanJobTest.managePlan;
import static sa.dalnevan.vm.ui.plan.changeplan.ManagePlanJobTest.plan;

/** Pause (suspend) a plan from the manage-plan screen's menu, cancel it, extend it from the dashboard (SuspendPlanActivity). */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w411dp-h891dp-xxhdpi")
public class SuspendPlanJobTest {

    @BeforeClass
    public static void startServer() throws Exception {
        TestApi.server();
    }

    /**
     * Suspends the line straight on the server with the current session, skipping the screens;
     * used to set up the extend and limit cases.
     */
    static void suspendOnServer(String number) throws Exception {
        AppUser.http(TestApi.server(), "POST", "plan_suspenssion/suspend", "number=" + number, UserSessionHelper.getSessionId());
    }

    @Test
    public void pausingThePlanSuspendsTheLineAndReactivatingCancelsIt() throws Exception {
        String number = AppUser.active(TestApi.server(), 200, "101");
        FragmentActivity manage = managePlan();
        assertTrue(shadowOf(manage).clickMenuItem(R.id.action_pause));
        Activity suspend = JobSteps.next(manage);
        assertTrue(suspend instanceof SuspendPlanActivity);
        click(suspend.findViewById(R.id.action_suspend));
        click(JobSteps.inDialog(suspend, R.id.btn_positive)); // "Yes, pause"

        assertEquals(7, plan(number).getInt("RenewalStatus")); // suspended
        assertEquals(140, balance(number), 0.001); // its cost
        // Polled until the reactivate action exists before it is clicked.
        assertTrue(AppUser.until(() -> suspend.findViewById(R.id.action_reactivate) != null));
        click(suspend.findViewById(R.id.action_reactivate));
        // Reactivation brings the status back to 2, the same value the limit test expects for a
        // line that is not paused, and it closes the screen.
        assertEquals(2, plan(number).getInt("RenewalStatus"));
        assertTrue(suspend.isFinishing());
    }

    @Test
    public void extendingTheSuspensionFromTheDashboard() throws Exception {
        String number = AppUser.active(TestApi.server(), 200, "101");
        suspendOnServer(number);
        // The expiry before extending, compared below to show that the extension moved it.
        String until = plan(number).getJSONObject("PlanSuspension").getString("ExpiryDate");
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class,
                HomeActivity.createLoginIntent(ApplicationProvider.getApplicationContext(), true)).setup().get();
        // Polled until the suspend description both exists and is shown on the dashboard.
        assertTrue(AppUser.until(() -> home.findViewById(R.id.lbl_suspend_description) != null && home.findViewById(R.id.lbl_suspend_description).isShown()));
        click(home.findViewById(R.id.lbl_suspend_description));
        click(JobSteps.inDialog(home, R.id.btn_positive)); // "Extend"
        // Confirming the dialog starts SuspendPlanActivity, and its suspend action is what extends
        // the suspension here.
        Activity extend = JobSteps.next(home);
        assertTrue(extend instanceof SuspendPlanActivity);
        click(extend.findViewById(R.id.action_suspend));

        assertNotNull(plan(number).getJSONObject("PlanSuspension").optJSONObject("Extension"));
        // compareTo differs from 0 only when the two date strings differ, so any change of expiry
        // passes.
        assertTrue(plan(number).getJSONObject("PlanSuspension").getString("ExpiryDate").compareTo(until) != 0);
        assertEquals(130, balance(number), 0.001);
    }

    @Test
    public void noSuspensionLeftShowsTheLimit() throws Exception {
        String number = AppUser.active(TestApi.server(), 200, "101");
        // Each round suspends on the server and then deletes the suspension, leaving the line
        // unsuspended but with one suspension spent.
        for (int i = 0; i < 2; i++) { // both of the line's suspensions used
            suspendOnServer(number);
            AppUser.http(TestApi.server(), "DELETE", "plan_suspenssion/suspend?number=" + number, null, UserSessionHelper.getSessionId());
        }
        FragmentActivity manage = managePlan();
        assertTrue(shadowOf(manage).clickMenuItem(R.id.action_pause));
        AppUser.idle();

        // the limit dialog: its title and, as its text, the subtitle
        assertTrue(JobSteps.dialogTexts(manage).contains(manage.getString(R.string.popup_9040_t_title)));
        assertTrue(JobSteps.dialogTexts(manage).contains(manage.getString(R.string.popup_9040_t_description_limit)));
        // No screen was started: the limit dialog takes the place of the suspend screen.
        assertNull(shadowOf(manage).getNextStartedActivity());
        assertEquals(2, plan(number).getInt("RenewalStatus"));
    }
}
