/*
 * Tests the SIM replacement flow for a family line of the seed customer, from the dashboard's
 * number menu through to the one-time code that the server sends. The family line is found on the
 * server, its menu is opened from the numbers list, and the started `ReplaceSimRouterActivity`
 * intent is launched as a real activity. The flow is then confirmed with the customer's password.
 * A fresh code on the server is the proof that the replacement reached the sending step.
 */
package sa.dalnevan.vm.ui.dashboard.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;

import java.time.Duration;

import org.json.JSONArray;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import apiserver.ApiServer;
import sa.dalnevan.vm.AppUser;
import sa.dalnevan.vm.JobSteps;
import sa.dalnevan.vm.TestApi;
import sa.dalnevan.vm.ui.replacesim.ReplaceSimRouterActivity;
import sa.dalnevan.vm.view.materialedittext.VirginPasswordEditTextUpdated;
import sa.friendimobile.vm.R;

/**
 * Job: the SIM replacement of a family line (a line of the account that isn't its primary one), which the number menu
 * offers when the operator allows the line replace_sim_child: the replacement opens for that line and, once confirmed
 * with the password, sends its code to that line.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w411dp-h891dp-xxhdpi")
public class FamilyLineSimReplacementJobTest {

    /**
     * Set once by `startServer`. It is also used to read the lines and the codes sent to them.
     */
    private static ApiServer server;

    @BeforeClass
    public static void startServer() throws Exception {
        server = TestApi.server();
    }

    private static void tap(View view) {
        // Moves the main looper's clock two seconds ahead before each tap, so throttled buttons
        // accept it.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2)); // past the tap throttle
        view.performClick();
        AppUser.idle();
    }

    @Test
    public void aFamilyLineGetsItsSimReplaced() throws Exception {
        AppUser.signIn(DashboardJobTest.LAYLA, DashboardJobTest.LAYLA_PASSWORD);
        JSONArray lines = new JSONArray(AppUser.get(server, "customer/numbers"));
        // Keeps the last line that is neither primary nor handed to another user. If there is
        // none, `child` stays null and `substring` fails below.
        String child = null;
        for (int i = 0; i < lines.length(); i++)
            if (!lines.getJSONObject(i).getBoolean("IsPrimary") && "customer".equals(lines.getJSONObject(i).getString("AccessTypeName")))
                child = lines.getJSONObject(i).getString("MSISDN");
        HomeActivity home = DashboardJobTest.openDashboard();
        ((androidx.swiperefreshlayout.widget.SwipeRefreshLayout.OnRefreshListener) DashboardJobTest.current(home)).onRefresh(); // loads the lines' features
        AppUser.idle();
        assertTrue(JobSteps.clickItem(DashboardJobTest.numbers(home), child.substring(5)));
        View menu = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        assertTrue(JobSteps.clickItem(menu, home.getString(R.string.popup_3902_a_action_sim_replacement)));

        Intent started = shadowOf(home).getNextStartedActivity();
        assertEquals(ReplaceSimRouterActivity.class.getName(), started.getComponent().getClassName());
        // The code before the flow, so the final assert can tell a newly sent code from an old
        // one.
        String before = server.otp(child);
        // The intent recorded by the shadow is launched here, since the shadow only records
        // intents and nothing starts the activity.
        ReplaceSimRouterActivity router = Robolectric.buildActivity(ReplaceSimRouterActivity.class, started).setup().get();
        AppUser.idle();
        // The confirmation box must be ticked before the deactivate button acts.
        tap(router.findViewById(R.id.check_deactivate_sim));
        tap(router.findViewById(R.id.btn_deactivate_sim));
        ((VirginPasswordEditTextUpdated) JobSteps.inDialog(router, R.id.password_edit)).getEditTextView().setText(DashboardJobTest.LAYLA_PASSWORD);
        tap(JobSteps.inDialog(router, R.id.submit_button));
        // An effectively final copy of `child`, so the lambda below can read it.
        String line = child;
        assertTrue("code step", AppUser.until(() -> router.findViewById(R.id.edit_otp) != null && server.otp(line) != null));
        assertNotEquals(before, server.otp(child));
    }
}
