package sa.dalnevan.vm.ui.branchgetway;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;
import static sa.dalnevan.vm.ui.auth.SignInSteps.pause;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

import org.json.JSONObject;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import apiserver.ApiServer;
import sa.dalnevan.vm.AppUser;
import sa.dalnevan.vm.TestApi;
import sa.dalnevan.vm.ui.auth.SignInSteps;
import sa.dalnevan.vm.ui.changeemail.ChangeEmailActivity;
import sa.dalnevan.vm.ui.dashboard.home.HomeActivity;
import sa.dalnevan.vm.ui.splash.SplashActivity;

/**
 * A. Branch deep links: the link opens BranchIoGatewayActivity, and the Branch SDK hands it the link's data (here
 * the test does, as the SDK's callback: no Branch server is reachable); open_app opens the splash, a screen key opens
 * that screen through NavigationRouter for a signed-in user, and is kept for after the sign-in of a signed-out one.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w411dp-h891dp-xxhdpi")
public class DeepLinkJobTest {

    private static ApiServer server;

    @BeforeClass
    public static void startServer() throws Exception {
        server = TestApi.server();
    }

    /** The screen that the link with this data opens. */
    private static Intent open(String data) throws Exception {
        Intent link = new Intent(Intent.ACTION_VIEW, Uri.parse("https://vm.example.app.link/abc"));
        BranchIoGatewayActivity gateway = Robolectric.buildActivity(BranchIoGatewayActivity.class, link).create().get();
        gateway.branchListener.onInitFinished(new JSONObject(data), null);
        pause(500);
        return shadowOf(gateway).getNextStartedActivity();
    }

    private static void assertOpens(Class<? extends Activity> screen, String destination, Intent opened) {
        assertEquals(screen.getName(), opened.getComponent().getClassName());
        assertEquals(destination, opened.getExtras() == null ? null : String.valueOf(opened.getExtras().get("arg.navigation.destinations")));
    }

    @Test
    public void linksOpenTheirScreens() throws Exception {
        AppUser.fresh(server);
        assertOpens(SplashActivity.class, null, open("{\"type\":\"open_app\"}"));
        assertOpens(SplashActivity.class, null, open("{\"type\":\"open_screen\",\"screen_name\":\"UsageHistory\"}"));
        assertOpens(HomeActivity.class, "UsageHistory", open("{\"type\":\"UsageHistory\"}"));
        assertOpens(HomeActivity.class, "Settings", open("{\"type\":\"Settings\"}"));
        Intent changeEmail = open("{\"type\":\"change_email\",\"params\":[{\"key\":\"verification_code\",\"value\":\"123456\"}]}");
        assertEquals(ChangeEmailActivity.class.getName(), changeEmail.getComponent().getClassName());
        assertEquals("123456", changeEmail.getStringExtra("extra_verification_code"));
    }

    @Test
    public void aSignedOutUsersLinkWaitsForTheSignIn() throws Exception {
        SignInSteps.signOut();
        assertOpens(SplashActivity.class, null, open("{\"type\":\"UsageHistory\"}"));
        AppUser.fresh(server);
        Activity home = Robolectric.buildActivity(HomeActivity.class,
                HomeActivity.createLoginIntent(RuntimeEnvironment.getApplication(), true)).setup().get();
        pause(500);
        assertOpens(HomeActivity.class, "UsageHistory", shadowOf(home).getNextStartedActivity());
    }
}
