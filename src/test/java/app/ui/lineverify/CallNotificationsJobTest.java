/*
 * Drives the missed-call switch on the settings screen of a running HomeActivity and checks each
 * tap against the test server's record of the customer service. A fresh account is made and the
 * cached theme is awaited before the activity is built. The settings pack is then selected, and
 * the switch is tapped twice with a pause between. After each tap the test polls the server until
 * the missed_call entry reads true, then false.
 */
package app.ui.lineverify;

import static org.junit.Assert.assertTrue;

import android.widget.CompoundButton;

import androidx.test.core.app.ApplicationProvider;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import apiserver.ApiServer;
import app.dashboard.NavigationItem;
import app.repository.ConfigRepository;
import sa.dalnevan.vm.AppUser;
import sa.dalnevan.vm.TestApi;
import sa.dalnevan.vm.type.DataSource;
import sa.dalnevan.vm.ui.auth.SignInSteps;
import sa.dalnevan.vm.ui.dashboard.home.HomeActivity;
import sa.friendimobile.vm.R;

/** O. The missed-call service, from the account settings of the More menu: switched on, then off, on the server. */
@RunWith(RobolectricTestRunner.class)
public class CallNotificationsJobTest {

    private static ApiServer server;

    @BeforeClass
    public static void startServer() throws Exception {
        server = TestApi.server();
    }

    /**
     * Matches the raw JSON text, so ServiceType must come directly before IsActivate with no
     * spaces; state is "true" or "false". A failed request becomes an AssertionError, which is
     * unchecked, so this can be called from the polling lambda.
     */
    private static boolean serverSays(String state) {
        try {
            return AppUser.get(server, "calls_notifications/customer_service").contains("\"ServiceType\":\"missed_call\",\"IsActivate\":" + state);
        } catch (Exception e) {
            throw new AssertionError(e);
        }
    }

    @Test
    public void theMissedCallServiceIsSwitchedOnAndOff() throws Exception {
        AppUser.fresh(server);
        AppUser.await(ConfigRepository.getInstance().getTheme(DataSource.CACHE));
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class,
                HomeActivity.createLoginIntent(ApplicationProvider.getApplicationContext(), true)).setup().get();
        AppUser.idle();
        home.onPackSelected(NavigationItem.SETTINGS, true);
        // The settings views appear only after the selection is handled, so the lookup is polled
        // rather than done once.
        assertTrue(AppUser.until(() -> home.findViewById(R.id.switch_enable_miss_calls) != null));
        AppUser.idle();
        CompoundButton missedCalls = home.findViewById(R.id.switch_enable_miss_calls);

        missedCalls.performClick();
        assertTrue(AppUser.until(() -> serverSays("true")));
        Thread.sleep(SignInSteps.NEXT_TAP_WAIT); // the switch takes one tap in 1.5 s
        missedCalls.performClick();
        assertTrue(AppUser.until(() -> serverSays("false")));
    }
}
