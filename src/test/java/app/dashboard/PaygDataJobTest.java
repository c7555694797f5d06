/*
 * Runs the dashboard for a fresh user under Robolectric against a test API server started once and
 * shared by the class. The pay-as-you-go switch is found by walking the visible view tree. Each
 * flip goes through the switch's confirmation dialog, and the server's flag is then read back. The
 * test waits for the switch to appear before the first flip, and for it to read checked before
 * checking the server.
 */
package app.dashboard;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;

import androidx.test.core.app.ApplicationProvider;

import org.json.JSONObject;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import apiserver.ApiServer;
import sa.dalnevan.vm.AppUser;
import sa.dalnevan.vm.JobSteps;
import sa.dalnevan.vm.TestApi;
import sa.dalnevan.vm.ui.dashboard.home.HomeActivity;
import sa.friendimobile.vm.R;

/** G. Pay-as-you-go data on the dashboard's plan card of a line without a plan: switched on and off, each confirmed, kept on the server. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w411dp-h891dp-xxhdpi")
public class PaygDataJobTest {

    private static ApiServer server;

    @BeforeClass
    public static void startServer() throws Exception {
        server = TestApi.server();
    }

    /**
     * Depth-first search from the given view: returns the first view with id action_pay_g that is
     * currently shown, else null, so hidden copies are passed over; the instanceof test in the
     * loop condition ends the loop at once for leaf views.
     */
    private static CompoundButton shownSwitch(View v) {
        if (v.getId() == R.id.action_pay_g && v.isShown()) return (CompoundButton) v;
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
            CompoundButton s = shownSwitch(((ViewGroup) v).getChildAt(i));
            if (s != null) return s;
        }
        return null;
    }

    /**
     * Parses the server's plans/payg_data reply and returns is_payg_data_active; getBoolean throws
     * if the field is absent.
     */
    private static boolean paygOnServer() throws Exception {
        return new JSONObject(AppUser.get(server, "plans/payg_data")).getBoolean("is_payg_data_active");
    }

    /** Flips the switch and answers its confirmation dialog. */
    private static void flipAndConfirm(HomeActivity home) {
        CompoundButton payg = shownSwitch(home.getWindow().getDecorView());
        payg.performClick();
        // The dialog appears asynchronously, so its positive button is polled for before it is
        // clicked.
        assertTrue(AppUser.until(() -> JobSteps.inDialog(home, R.id.btn_positive) != null));
        JobSteps.inDialog(home, R.id.btn_positive).performClick();
        AppUser.idle();
    }

    @Test
    public void switchedOnAndOffOnTheServer() throws Exception {
        AppUser.fresh(server);
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class,
                HomeActivity.createLoginIntent(ApplicationProvider.getApplicationContext(), true)).setup().get();
        assertTrue(AppUser.until(() -> shownSwitch(home.getWindow().getDecorView()) != null));
        assertEquals(false, paygOnServer());

        flipAndConfirm(home);
        // Waiting for the checked state gives the confirmed request time to reach the server
        // before the flag is read.
        assertTrue(AppUser.until(() -> shownSwitch(home.getWindow().getDecorView()).isChecked()));
        assertEquals(true, paygOnServer());

        flipAndConfirm(home);
        assertEquals(false, paygOnServer());
    }
}
