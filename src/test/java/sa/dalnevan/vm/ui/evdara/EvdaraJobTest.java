package sa.dalnevan.vm.ui.evdara;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static sa.dalnevan.vm.ui.auth.SignInSteps.pause;
import static sa.dalnevan.vm.ui.auth.SignInSteps.shown;
import static sa.dalnevan.vm.ui.auth.SignInSteps.tap;

import android.app.Activity;
import android.webkit.WebView;

import org.json.JSONObject;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import apiserver.ApiServer;
import onboarding.OnboardingStep;
import sa.dalnevan.vm.AppUser;
import sa.dalnevan.vm.TestApi;
import sa.dalnevan.vm.util.UserSessionHelper;
import sa.friendimobile.vm.R;

/**
 * A. National-ID web login (Evdara), opened as the sign-up's evdara_flow step opens it: the intro's Next loads the login page that
 * the config names; the page's return link (IamToken, CreationDate) is linked to the customer and the success page
 * carries the result back. A token the login did not hand out is refused.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w411dp-h891dp-xxhdpi")
public class EvdaraJobTest {

    private static ApiServer server;

    @BeforeClass
    public static void startServer() throws Exception {
        server = TestApi.server();
    }

    /** The login page that the intro's Next loads: the config's address with the customer's national ID and e-mail. */
    private static String openLoginPage(Activity screen) {
        pause(1000);
        tap(screen, R.id.btn_login);
        String url = shadowOf((WebView) screen.findViewById(R.id.webview_evdara)).getLastLoadedUrl();
        assertEquals(server.baseUrl() + "evdara/login?isPortIn=false&id_number=" + UserSessionHelper.getIdNumber() + "&Email=" + UserSessionHelper.getEmail2(), url);
        return url;
    }

    private static Activity open() {
        return Robolectric.buildActivity(EvdaraActivity.class,
                EvdaraActivity.createIntent(RuntimeEnvironment.getApplication(), OnboardingStep.OnboardingSignUp, false)).setup().get();
    }

    private static void redirect(Activity screen, String url) {
        WebView page = screen.findViewById(R.id.webview_evdara);
        shadowOf(page).getWebViewClient().shouldOverrideUrlLoading(page, url);
        pause(1600);
    }

    @Test
    public void theNationalIdLoginCarriesItsTokenOn() throws Exception {
        AppUser.fresh(server);
        Activity screen = open();
        String page = AppUser.http(server, "GET", openLoginPage(screen).substring(server.baseUrl().length()), null, null);
        String back = page.replaceAll("(?s).*href=\"([^\"]+)\".*", "$1");
        redirect(screen, back);

        tap(screen, R.id.confirm_button); // the success page
        assertEquals(Activity.RESULT_OK, shadowOf(screen).getResultCode());
        assertTrue(shadowOf(screen).getResultIntent().getBooleanExtra("result.asbher.success", false));
        assertEquals(back.replaceAll(".*IamToken=([^&]+).*", "$1"), new JSONObject(AppUser.get(server, "sim/evdara_details")).getString("token"));
    }

    @Test
    public void aTokenTheLoginDidNotHandOutIsRefused() throws Exception {
        AppUser.fresh(server);
        Activity screen = open();
        openLoginPage(screen);
        redirect(screen, server.baseUrl() + "evdara/done?IamToken=forged&CreationDate=2026-01-01");
        assertTrue(shown(screen), shown(screen).contains(screen.getString(R.string.error_7301)));
        assertFalse(screen.isFinishing());
        assertTrue(new JSONObject(AppUser.get(server, "sim/evdara_details")).isNull("token"));
    }
}
