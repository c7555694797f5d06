/*
 * Checks that a minimum version above the app's own makes the launch route end on the update
 * screen. It uses the server shared with the other tests, so the minimum version is put back in a
 * finally block.
 */
package sa.dalnevan.vm.activity;

import static org.junit.Assert.assertEquals;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import apiserver.ApiServer;
import app.repository.BusinessConfigRepository;
import sa.dalnevan.vm.AppUser;
import sa.dalnevan.vm.StartTest;
import sa.dalnevan.vm.TestApi;
import sa.dalnevan.vm.type.DataSource;
import sa.dalnevan.vm.ui.auth.SignInSteps;

/** A. App update: a business config whose minimum version is above the app's routes the splash to AppUpdateActivity. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w411dp-h891dp-xxhdpi")
public class AppUpdateJobTest {

    private static ApiServer server;

    @BeforeClass
    public static void startServer() throws Exception {
        server = TestApi.server();
    }

    @Test
    public void aMajorUpdateOpensTheUpdateScreen() throws Exception {
        // Signing out first keeps a session left by another test from changing the launch route.
        SignInSteps.signOut();
        server.setMinimumVersion("99.0.0");
        try {
            assertEquals(AppUpdateActivity.class, StartTest.launch().getClass());
        } finally {
            // Restoring the minimum version even when the assert fails keeps later tests in the
            // same sandbox from being sent to the update screen.
            server.setMinimumVersion("1.0.0");
            // Fetches the config again from the API so the repository holds the restored version
            // before the next test uses it.
            AppUser.await(BusinessConfigRepository.getInstance().getBusinessConfig(DataSource.API));
        }
    }
}
