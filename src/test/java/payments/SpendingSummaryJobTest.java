/*
 * Checks that the payment tab's spending summary sums only what the balance paid this month for
 * the seed line. The test signs in, buys two boosters over the server's HTTP API, opens the home
 * screen, and shows the summary fragment built from the line's details, which are fetched through
 * the app's repository. It then idles the main looper until the balance text matches.
 */
package payments;

import static org.junit.Assert.assertTrue;

import android.widget.TextView;

import androidx.test.core.app.ApplicationProvider;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import apiserver.ApiServer;
import app.repository.NumberRepository;
import sa.dalnevan.vm.AppUser;
import sa.dalnevan.vm.TestApi;
import sa.dalnevan.vm.util.UserSessionHelper;
import sa.dalnevan.vm.ui.dashboard.home.HomeActivity;
import sa.friendimobile.vm.R;

/** H. The payment tab's spending summary: what the balance paid this month (two boosters), summed; earlier months left out. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w411dp-h891dp-xxhdpi")
public class SpendingSummaryJobTest {

    private static ApiServer server;

    @BeforeClass
    public static void startServer() throws Exception {
        server = TestApi.server();
    }

    @Test
    public void thisMonthsSpendingIsSummed() throws Exception {
        String number = "966500000003"; // the seed line that also spent 20 in each of the last two months
        AppUser.signIn("omar@example.com", "Secret123");
        // Each POST buys plan 201 for the number under the signed-in session. http throws on any
        // error status, so getting past this loop means both purchases were accepted: 2 × 5 = 10
        // this month.
        for (int i = 0; i < 2; i++) AppUser.http(server, "POST", "boosters", "number=" + number + "&plan_id=201", UserSessionHelper.getSessionId()); // 5 each
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class,
                HomeActivity.createLoginIntent(ApplicationProvider.getApplicationContext(), true)).setup().get();
        // Lets the home screen's start-up requests answer before the line's details are fetched.
        AppUser.idle();
        SpendingSummaryFragment summary = SpendingSummaryFragment.newInstance(AppUser.await(NumberRepository.getInstance().getNumberDetails(number)));
        home.showFragment(summary, true);
        // The expected text is built from the app's own string resources with the sum "10", so the
        // check follows their format rather than a typed-out currency string.
        String expected = home.getString(R.string.general_space, home.getString(R.string.general_currency_short), "10");
        // getView stays null until the fragment is laid out. until idles the looper in 20 ms steps
        // and returns false after 1500 tries, which fails the assertion.
        assertTrue(AppUser.until(() -> summary.getView() != null
                && ((TextView) summary.getView().findViewById(R.id.balance_value)).getText().toString().equals(expected)));
    }
}
