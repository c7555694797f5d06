/*
 * One test gives a fresh customer the store-rating feature on the server, then signs in and builds
 * the home screen. It taps the fourth star and Rate, expects the thank-you dialog by its tag, and
 * asks the server whether the popup would show on the next login.
 */
package app.rating;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static sa.dalnevan.vm.ui.auth.SignInSteps.pause;
import static sa.dalnevan.vm.ui.auth.SignInSteps.tap;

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
import sa.dalnevan.vm.ui.dashboard.home.HomeActivity;
import sa.dalnevan.vm.util.UserSessionHelper;
import sa.friendimobile.vm.R;

/** A. In-app rating: a customer with the store-rating feature is asked at sign-in; the stars are saved and not asked again. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w411dp-h891dp-xxhdpi")
public class RatingJobTest {

    private static ApiServer server;

    @BeforeClass
    public static void startServer() throws Exception {
        server = TestApi.server();
    }

    @Test
    public void theRatingIsSavedAndNotAskedAgain() throws Exception {
        String number = AppUser.fresh(server);
        // The feature is allowed before signing in, because the sign-in is what loads the
        // product's features.
        server.allowFeature(number, "app_rating_store");
        AppUser.signIn(number, "Fresh123!"); // the next sign-in reads the product's features
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class,
                HomeActivity.createLoginIntent(RuntimeEnvironment.getApplication(), true)).setup().get();
        // Gives the rating dialog a second to appear before the taps.
        pause(1000);
        tap(JobSteps.inDialog(home, R.id.iv_start4));
        tap(JobSteps.inDialog(home, R.id.btn_rate));
        assertTrue(home.getSupportFragmentManager().findFragmentByTag(ThankYouDialog.class.getName()) != null);
        // Posting a login action returns the server's decision; false means the saved rating stops
        // the popup from coming back.
        assertEquals("{\"ShowRatingPopup\":false}", AppUser.http(server, "POST", "app_rating/submit_user_action", "action=login", UserSessionHelper.getSessionId()));
    }
}
