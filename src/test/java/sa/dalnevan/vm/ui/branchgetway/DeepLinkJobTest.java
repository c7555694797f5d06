/*
 * Checks where Branch deep links lead, against the test API server. open() builds
 * BranchIoGatewayActivity on a fixed link URI, feeds the link data straight to its branchListener
 * as the SDK's callback would, and returns the first activity it started; assertOpens then
 * compares that intent's target class and its arg.navigation.destinations extra. The verify_email
 * test uses started() instead, which also starts the gateway, and opened(), which collects every
 * intent started apart from the splash. The user's state is set beforehand through AppUser and
 * SignInSteps, and one test resolves a NavigationRouter intent directly.
 */
package sa.dalnevan.vm.ui.branchgetway;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static sa.dalnevan.vm.ui.auth.SignInSteps.pause;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

import actions.ActionType;
import apiserver.ApiServer;
import sa.dalnevan.vm.AppUser;
import sa.dalnevan.vm.JobSteps;
import sa.dalnevan.vm.TestApi;
import sa.dalnevan.vm.model.number.NumberDetails;
import sa.dalnevan.vm.navigationrouter.NavigationDetails;
import sa.dalnevan.vm.navigationrouter.NavigationRouter;
import sa.dalnevan.vm.ui.auth.SignInSteps;
import sa.dalnevan.vm.ui.changeemail.ChangeEmailActivity;
import sa.dalnevan.vm.ui.dashboard.home.HomeActivity;
import sa.dalnevan.vm.ui.splash.SplashActivity;
import sa.friendimobile.vm.R;

/**
 * A. Branch deep links: the link opens BranchIoGatewayActivity, and the Branch SDK hands it the link's data (here
 * the test does, as the SDK's callback: no Branch server is reachable); open_app opens the splash, a screen key opens
 * that screen through NavigationRouter for a signed-in user, and is kept for after the sign-in of a signed-out one;
 * verify_email checks the e-mail's code on the server and opens the dashboard as verified.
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
        // A null second argument is the callback's success case, with no Branch error.
        gateway.branchListener.onInitFinished(new JSONObject(data), null);
        // Half a second of main-looper time lets the gateway start its next screen.
        pause(500);
        // Only the first started intent is returned; any later ones stay queued on the shadow.
        return shadowOf(gateway).getNextStartedActivity();
    }

    private static void assertOpens(Class<? extends Activity> screen, String destination, Intent opened) {
        assertEquals(screen.getName(), opened.getComponent().getClassName());
        // With no extras the destination is null, but a missing key among other extras yields the
        // text "null", so expecting null needs an intent with no extras at all.
        assertEquals(destination, opened.getExtras() == null ? null : String.valueOf(opened.getExtras().get("arg.navigation.destinations")));
    }

    @Test
    public void linksOpenTheirScreens() throws Exception {
        AppUser.fresh(server);
        // open_app and open_screen both go to the splash with no destination, while a bare screen
        // key such as UsageHistory or Settings goes to the dashboard with that key as its
        // destination.
        assertOpens(SplashActivity.class, null, open("{\"type\":\"open_app\"}"));
        assertOpens(SplashActivity.class, null, open("{\"type\":\"open_screen\",\"screen_name\":\"UsageHistory\"}"));
        assertOpens(HomeActivity.class, "UsageHistory", open("{\"type\":\"UsageHistory\"}"));
        assertOpens(HomeActivity.class, "Settings", open("{\"type\":\"Settings\"}"));
        // change_email carries its code as a params entry, which must reach ChangeEmailActivity as
        // extra_verification_code.
        Intent changeEmail = open("{\"type\":\"change_email\",\"params\":[{\"key\":\"verification_code\",\"value\":\"123456\"}]}");
        assertEquals(ChangeEmailActivity.class.getName(), changeEmail.getComponent().getClassName());
        assertEquals("123456", changeEmail.getStringExtra("extra_verification_code"));
    }

    @Test
    public void aOneOffAllowanceLinkOpensOnlyForTheUsersOwnNumber() throws Exception {
        String number = AppUser.fresh(server);
        // 966599 plus six zero-padded digits from the clock, for example 966599000042, used as
        // someone else's number.
        String other = "966599" + String.format("%06d", System.nanoTime() % 1_000_000);
        // Another number's allowance link goes only to the splash; the user's own goes to the
        // dashboard with the number's details attached.
        assertOpens(SplashActivity.class, null, open("{\"type\":\"OneOffAllowance\",\"MSISDN\":\"" + other + "\",\"amount\":\"50\"}"));
        Intent own = open("{\"type\":\"OneOffAllowance\",\"MSISDN\":\"" + number + "\",\"amount\":\"50\"}");
        assertOpens(HomeActivity.class, "OneOffAllowance", own);
        assertEquals(number, own.<NumberDetails>getParcelableExtra("arg.data_share_customer_number_detail").getNumber());
    }

    @Test
    public void anEsimQrActionWithoutNumberDetailsOpensHome() throws Exception {
        AppUser.fresh(server);
        // EsimQR is given with no number details, and the router must still fall back to the
        // dashboard.
        Intent home = new NavigationRouter().resolveIntent(RuntimeEnvironment.getApplication(), new NavigationDetails(ActionType.EsimQR));
        assertEquals(HomeActivity.class.getName(), home.getComponent().getClassName());
    }

    @Test
    public void aSignedOutUsersLinkWaitsForTheSignIn() throws Exception {
        SignInSteps.signOut();
        // Signed out, the link opens only the splash and its destination is kept.
        assertOpens(SplashActivity.class, null, open("{\"type\":\"UsageHistory\"}"));
        AppUser.fresh(server);
        Activity home = Robolectric.buildActivity(HomeActivity.class,
                HomeActivity.createLoginIntent(RuntimeEnvironment.getApplication(), true)).setup().get();
        pause(500);
        // After sign-in, the dashboard built from the login intent must itself start the kept
        // UsageHistory destination within half a second.
        assertOpens(HomeActivity.class, "UsageHistory", shadowOf(home).getNextStartedActivity());
    }

    @Test
    public void theVerifyEmailLinkVerifiesTheEmail() throws Exception {
        // a customer signed up with an e-mail not yet verified (its code "sent"), who then set a password
        String number = "96650" + String.format("%07d", System.nanoTime() % 10_000_000), email = number + "@verify.example.com";
        AppUser.http(server, "POST", "otp/request_otp", "number=" + number, null);
        AppUser.http(server, "POST", "otp/validate_otp", "number=" + number + "&otp=" + server.otp(number), null);
        // Signing up with the e-mail makes the server issue the e-mail's code, read back on the
        // next line.
        AppUser.http(server, "POST", "securitymanagement/sign_up", "number=" + number + "&email=" + email, null);
        String code = server.otp(email);
        // A reset code for the number lets the password Verify123 be set, which verified() later
        // signs in with.
        AppUser.http(server, "POST", "password/reset_otp", "email_or_number=" + number, null);
        AppUser.http(server, "POST", "password", "email_or_number=" + number + "&code=" + server.otp(number) + "&password=Verify123", null);
        AppUser.signIn(number, "Verify123");
        String link = "{\"type\":\"verify_email\",\"params\":[{\"key\":\"email\",\"value\":\"" + email + "\"},{\"key\":\"verification_code\",\"value\":\"%s\"}]}";

        // The wrong code is 000000, or 111111 when the real code is 000000.
        BranchIoGatewayActivity wrong = started(String.format(link, "000000".equals(code) ? "111111" : "000000"));
        // A wrong code must open no screen besides the splash, must show the retry dialog and must
        // leave the server's flag unset.
        assertTrue(opened(wrong).isEmpty());
        assertNotNull(JobSteps.inDialog(wrong, R.id.btn_resend)); // the retry dialog: send the link again or cancel
        assertFalse(verified(number));

        boolean home = false;
        for (Intent i : opened(started(String.format(link, code))))
            home |= HomeActivity.class.getName().equals(i.getComponent().getClassName()) && i.getBooleanExtra("extra_email_verified", false);
        assertTrue(home);
        assertTrue(verified(number));
    }

    /** The gateway given the link with this data, and started (its view model answers a started screen). */
    private static BranchIoGatewayActivity started(String data) throws Exception {
        // Created first, so branchListener exists before the link data is fed and before start.
        ActivityController<BranchIoGatewayActivity> gateway = Robolectric.buildActivity(BranchIoGatewayActivity.class,
                new Intent(Intent.ACTION_VIEW, Uri.parse("https://vm.example.app.link/abc"))).create();
        gateway.get().branchListener.onInitFinished(new JSONObject(data), null);
        gateway.start();
        // Two seconds let the code check reach the server and its answer open a screen.
        pause(2000);
        return gateway.get();
    }

    /** The screens that the gateway opened, but the splash that the Branch SDK itself may open, finding no network. */
    private static List<Intent> opened(Activity gateway) {
        List<Intent> started = new ArrayList<>();
        // Each getNextStartedActivity call removes the intent it returns, so the loop drains the
        // queue and stops at null.
        for (Intent i; (i = shadowOf(gateway).getNextStartedActivity()) != null; )
            if (!SplashActivity.class.getName().equals(i.getComponent().getClassName())) started.add(i);
        return started;
    }

    private static boolean verified(String number) throws Exception {
        // Signs in with the number and Verify123 and reads IsEmailVerified from the returned
        // Profile.
        return new JSONObject(AppUser.http(server, "POST", "securitymanagement/login_with_email_or_number", "email_or_number=" + number + "&password=Verify123", null))
                .getJSONObject("Profile").getBoolean("IsEmailVerified");
    }
}
