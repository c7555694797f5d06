/*
 * Drives password login through the real LoginActivity after a full app start, and checks which
 * screen follows and what the screens show. Each test begins signed out. Email and password are
 * entered in two steps, each confirmed with the sign-in button. Afterwards StartTest.launch shows
 * where the next start lands.
 */
package sa.dalnevan.vm.ui.auth;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static sa.dalnevan.vm.ui.auth.SignInSteps.next;
import static sa.dalnevan.vm.ui.auth.SignInSteps.shown;
import static sa.dalnevan.vm.ui.auth.SignInSteps.tap;
import static sa.dalnevan.vm.ui.auth.SignInSteps.type;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.webkit.WebView;
import android.widget.TextView;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import sa.dalnevan.vm.StartTest;
import sa.dalnevan.vm.TestApi;
import sa.dalnevan.vm.ui.dashboard.home.HomeActivity;
import sa.dalnevan.vm.ui.legalstuff.LegalStuffActivity;
import sa.dalnevan.vm.util.UserSessionHelper;
import sa.friendimobile.vm.R;

/** A. Password login (intro -> login), and the signed-in customer's next start (launcher -> HomeActivity). */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w411dp-h891dp-xxhdpi")
public class LoginJobTest {

    @BeforeClass
    public static void startServer() throws Exception {
        TestApi.server();
    }

    /**
     * Signing out before each test means the launch goes to the intro and no session from an
     * earlier test makes a login succeed.
     */
    @Before
    public void signedOut() throws Exception {
        SignInSteps.signOut();
    }

    /** The login screen as the intro's "existing customer" button opens it, after the app's start. */
    static Activity openLogin() {
        // Runs the real start first, so the start-up work is done as on a device; where it lands
        // is ignored.
        StartTest.launch();
        return Robolectric.buildActivity(LoginActivity.class, LoginActivity.createIntent(RuntimeEnvironment.getApplication(), null, false))
                .setup().get();
    }

    @Test
    public void passwordLoginOpensHomeAndTheNextStartToo() {
        Activity login = openLogin();
        // The first tap submits only the email, which brings up the password field that the second
        // tap submits.
        type(login, R.id.edit_email, "sara@example.com");
        tap(login, R.id.btn_sign_in);
        type(login, R.id.edit_password, "Passw0rd!");
        tap(login, R.id.btn_sign_in);
        Activity home = next(login);
        assertTrue(String.valueOf(home), home instanceof HomeActivity);
        String dashboard = shown(home);
        // The dashboard must show the account's name, its formatted number and its balance.
        assertTrue(dashboard, dashboard.contains("Sara") && dashboard.contains("050 000 0001") && dashboard.contains("100"));

        // The session kept after login makes the next start skip the intro and land on Home.
        assertEquals(HomeActivity.class, StartTest.launch().getClass());
    }

    @Test
    public void wrongPasswordOrEmptyFieldSignsNoOneIn() {
        Activity login = openLogin();
        // Tapping with nothing entered must show the email error without calling the server.
        tap(login, R.id.btn_sign_in);
        assertTrue(shown(login), shown(login).contains(login.getString(R.string.error_email_not_valid)));

        type(login, R.id.edit_email, "sara@example.com");
        tap(login, R.id.btn_sign_in);
        type(login, R.id.edit_password, "Wrong1234");
        tap(login, R.id.btn_sign_in);
        // The server's refusal is shown as this error text, no session is stored, and no screen is
        // started.
        assertTrue(shown(login), shown(login).contains(login.getString(R.string.error_107)));
        assertFalse(UserSessionHelper.isLoggedIn());
        assertTrue(next(login) == null);
    }

    @Test
    public void facebookButtonFailsQuietly() {
        Activity login = openLogin();
        assertTrue(login.findViewById(R.id.btn_facebook).isShown());
        // The tap must neither close the screen nor sign anyone in.
        tap(login, R.id.btn_facebook);
        assertFalse(login.isFinishing());
        assertFalse(UserSessionHelper.isLoggedIn());
    }

    @Test
    public void theTermsLinkOpensTheLegalPage() {
        Activity login = openLogin();
        TextView info = login.findViewById(R.id.tv_info);
        ((Spanned) info.getText()).getSpans(0, info.length(), ClickableSpan.class)[0].onClick(info);
        Activity legal = next(login);
        assertTrue(String.valueOf(legal), legal instanceof LegalStuffActivity);
        // The legal page loads from the test server's base URL followed by legal/en.
        assertEquals(System.getProperty("vm.api.url") + "legal/en", shadowOf((WebView) legal.findViewById(R.id.webview)).getLastLoadedUrl());
    }
}
