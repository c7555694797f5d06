/*
 * Checks that the home screen refetches the signed-in account when it comes back only if enough
 * time has passed. A fresh line is created and the home screen is set up. The line is then renamed
 * directly on the server, so only a reload from the server could show the new name. The activity
 * is cycled twice through pause, stop, start and resume: a quick return must still show the old
 * name, and a return after a wait past the limit must show the renamed one.
 */
package sa.dalnevan.vm.ui.dashboard.home;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static sa.dalnevan.vm.ui.auth.SignInSteps.shown;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

import apiserver.ApiServer;
import app.repository.ConfigRepository;
import sa.dalnevan.vm.AppUser;
import sa.dalnevan.vm.TestApi;
import sa.dalnevan.vm.type.DataSource;
import sa.dalnevan.vm.ui.auth.SignInSteps;
import sa.dalnevan.vm.util.UserSessionHelper;

/** A. Session expiry: HomeActivity reloads the account from the server only when it comes back more than 5 s after it left. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w411dp-h891dp-xxhdpi")
public class SessionExpiryJobTest {

    /**
     * Set once before the test and passed to every AppUser call that talks to the server.
     */
    private static ApiServer server;

    @BeforeClass
    public static void startServer() throws Exception {
        server = TestApi.server();
    }

    @Test
    public void homeReloadsTheAccountOnlyAfterFiveSecondsAway() throws Exception {
        String number = AppUser.fresh(server);
        AppUser.await(ConfigRepository.getInstance().getTheme(DataSource.CACHE));
        ActivityController<HomeActivity> home = Robolectric.buildActivity(HomeActivity.class,
                HomeActivity.createLoginIntent(RuntimeEnvironment.getApplication(), true)).setup();
        SignInSteps.pause(1500);
        // The rename bypasses the screen and goes straight to the server with the current session
        // id, so the home screen can learn of it only by reloading.
        AppUser.http(server, "POST", "numbers/set_name", "number=" + number + "&email=&name=Renamed", UserSessionHelper.getSessionId());

        home.pause().stop();
        home.start().resume();
        SignInSteps.pause(1500);
        // The assertion message is the displayed text, so a failure prints what the screen
        // actually showed.
        assertFalse(shown(home.get()), shown(home.get()).contains("Renamed"));

        home.pause().stop();
        // 5200 ms is just past the limit, while the first cycle resumed immediately after
        // stopping.
        Thread.sleep(5200);
        home.start().resume();
        SignInSteps.pause(1500);
        assertTrue(shown(home.get()), shown(home.get()).contains("Renamed"));
    }
}
