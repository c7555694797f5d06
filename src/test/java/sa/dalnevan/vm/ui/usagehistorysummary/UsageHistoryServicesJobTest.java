/*
 * Robolectric tests that open MoreFragmentLoaderActivity for a line with
 * OptionalNavigation.UsageHistory, using the test API server that is started once for the class.
 * The line's details are loaded through NumberRepository before the activity is built, and the
 * intent carries them. One test records usage on the server and waits for it to appear; the other
 * rebuilds the activity and counts the fragments in its container.
 */
package sa.dalnevan.vm.ui.usagehistorysummary;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.widget.TextView;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import apiserver.ApiServer;
import app.repository.NumberRepository;
import app.services.OptionalNavigation;
import sa.dalnevan.vm.AppUser;
import sa.dalnevan.vm.TestApi;
import sa.dalnevan.vm.model.number.NumberDetails;
import sa.dalnevan.vm.ui.usagehistorydetails.MoreFragmentLoaderActivity;
import sa.friendimobile.vm.R;

/** N. Usage history from More -> Services: its own screen shows the line's calls of this month, as the usage tab does. */
@RunWith(RobolectricTestRunner.class)
public class UsageHistoryServicesJobTest {

    /**
     * Shared by both tests; each test makes its own number on it with AppUser.fresh.
     */
    private static ApiServer server;

    @BeforeClass
    public static void startServer() throws Exception {
        server = TestApi.server();
    }

    @Test
    public void showsTheLinesCalls() throws Exception {
        String number = AppUser.fresh(server);
        // The usage is recorded before the details are fetched and the screen opened. The later
        // check accepts any total of at least 12 minutes, not exactly 12.
        server.recordUsage(number, "VOICE-LCL", 12, "MINUTE");
        NumberDetails line = AppUser.await(NumberRepository.getInstance().getNumberDetails(number));
        MoreFragmentLoaderActivity screen = Robolectric.buildActivity(MoreFragmentLoaderActivity.class,
                MoreFragmentLoaderActivity.newIntent(RuntimeEnvironment.getApplication(), line, OptionalNavigation.UsageHistory)).setup().get();
        // The suffix is a space followed by the app's own short plural minutes string, so the
        // check follows whatever the resources hold. For a shown text of "12" followed by that
        // suffix, cutting the suffix's length off the end leaves "12".
        String minutes = " " + screen.getString(R.string.general_plan_units_minutes_many_short);
        // The usage loads after the screen is set up, so the text is checked repeatedly through
        // AppUser.until instead of being read once.
        assertTrue(AppUser.until(() -> {
            String shown = ((TextView) screen.findViewById(R.id.total_usage_value)).getText().toString();
            // The endsWith check runs first, so text without the unit, such as an empty
            // placeholder, yields false rather than being parsed.
            return shown.endsWith(minutes) && Integer.parseInt(shown.substring(0, shown.length() - minutes.length())) >= 12;
        }));
    }

    @Test
    public void aTurnedScreenKeepsOneUsageScreen() throws Exception {
        String number = AppUser.fresh(server);
        NumberDetails line = AppUser.await(NumberRepository.getInstance().getNumberDetails(number));
        ActivityController<MoreFragmentLoaderActivity> screen = Robolectric.buildActivity(MoreFragmentLoaderActivity.class,
                MoreFragmentLoaderActivity.newIntent(RuntimeEnvironment.getApplication(), line, OptionalNavigation.UsageHistory)).setup();
        // Lets pending work finish so the first fragment is in place before the rebuild.
        AppUser.idle();
        screen.recreate(); // turned: the activity is made again from its saved state
        AppUser.idle();
        // Exactly one fragment may sit in container_fragment after the rebuild. A count of 2 would
        // mean the activity added a new fragment beside the one restored from saved state.
        assertEquals(1, screen.get().getSupportFragmentManager().getFragments().stream()
                .filter(f -> f.getId() == R.id.container_fragment).count());
    }
}
