/*
 * Books usage for a fresh line on the test server, opens HomeActivity with a login intent and
 * checks the usage tab against what the server reports. thisMonth sums the server's daily usage
 * for a plan type, shown reads the total usage text, and bars reads the chart's values. The
 * screen's figures are compared to these server sums rounded to whole units. The tests cover the
 * all-time chart folding this month's calls into one bar, the SMS details screen offering device
 * settings when contacts are refused, and switching between call and SMS totals before opening the
 * call details.
 */
package sa.dalnevan.vm.ui.usagehistorysummary;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.TextView;

import androidx.test.core.app.ApplicationProvider;

import com.github.mikephil.charting.charts.BarChart;
import com.github.mikephil.charting.data.BarEntry;
import com.google.android.material.tabs.TabLayout;

import java.util.List;

import org.json.JSONArray;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import apiserver.ApiServer;
import app.dashboard.NavigationItem;
import app.repository.ConfigRepository;
import sa.dalnevan.vm.AppUser;
import sa.dalnevan.vm.JobSteps;
import sa.dalnevan.vm.TestApi;
import sa.dalnevan.vm.type.DataSource;
import sa.dalnevan.vm.ui.dashboard.home.HomeActivity;
import sa.dalnevan.vm.ui.usagehistorydetails.UsageDetailsActivity;
import sa.friendimobile.vm.R;
import usagehistory.UsageHistoryCallsFragment;

/** N. Usage history: HomeActivity's usage tab shows the usage that the server booked for the line. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w411dp-h891dp") // a phone-sized screen: the calls list has room for its rows
public class UsageHistoryJobTest {

    /**
     * One server for the class; each test books usage on its own fresh number.
     */
    private static ApiServer server;

    @BeforeClass
    public static void startServer() throws Exception {
        server = TestApi.server();
    }

    /** The sum of the line's usage of one plan type this month, as the server reports it. */
    private static double thisMonth(String number, int planType) throws Exception {
        // Asks the server for one plan type's daily usage on this number; the answer is a JSON
        // array with one object per day.
        JSONArray days = new JSONArray(AppUser.get(server, "history/usage_daily?plan_types=" + planType + "&number=" + number + "&filter_id=2"));
        double sum = 0;
        // Adds only the first Usage entry's Value of each day, so values in later entries are not
        // counted. An empty array gives 0. For example, days holding 12 and 7 minutes sum to 19.
        for (int i = 0; i < days.length(); i++) sum += days.getJSONObject(i).getJSONArray("Usage").getJSONObject(0).getDouble("Value");
        return sum;
    }

    private static String shown(HomeActivity home) {
        TextView total = home.findViewById(R.id.total_usage_value);
        // Returns an empty string while the total view is not in the layout, so polling callers
        // see a non-match instead of a null.
        return total == null ? "" : total.getText().toString();
    }

    /** The chart's bars, each the sum of its stacked values. */
    private static float[] bars(HomeActivity home) {
        BarChart chart = home.findViewById(R.id.bar_chart);
        // A missing chart, missing data or zero data sets all give an empty array, which the
        // polling treats as not ready.
        if (chart == null || chart.getData() == null || chart.getData().getDataSetCount() == 0) return new float[0];
        List<BarEntry> entries = ((m4.b_2) chart.getData().getDataSetByIndex(0)).getValues();
        float[] ys = new float[entries.size()];
        for (int i = 0; i < ys.length; i++) ys[i] = entries.get(i).getY();
        return ys;
    }

    @Test
    public void allTimeChartsTheMonthsCallsInOneBar() throws Exception {
        String number = AppUser.fresh(server);
        // Two calls of 12 and 7 minutes on the same line, expected to total 19 in this month's
        // single bar.
        server.recordUsage(number, "VOICE-LCL", 12, "MINUTE");
        Thread.sleep(1100); // the second call is booked a second later the same day
        server.recordUsage(number, "VOICE-LCL", 7, "MINUTE");
        // Loads the theme from the cache and waits for it before HomeActivity is built.
        AppUser.await(ConfigRepository.getInstance().getTheme(DataSource.CACHE));
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class,
                HomeActivity.createLoginIntent(ApplicationProvider.getApplicationContext(), true)).setup().get();
        // The usage item is found by the NavigationItem ordinal used as its view id. This wait is
        // not asserted: if the item never appeared, the click below would throw.
        AppUser.until(() -> home.findViewById(NavigationItem.USAGE.ordinal()) != null);

        home.findViewById(NavigationItem.USAGE.ordinal()).performClick();
        // The expected figure comes from the server, rounded to whole minutes. The shown total
        // must start with it plus a space, so a total of 19 does not match a shown 190.
        long calls = Math.round(thisMonth(number, 1));
        assertTrue(AppUser.until(() -> shown(home).startsWith(calls + " ")));
        // all time: one bar a month, this month's bar holding both calls
        ((TabLayout) home.findViewById(R.id.tab_layout)).getTabAt(2).select();
        // All time must show exactly one bar whose rounded height equals the month's calls; a
        // second bar would mean the calls were split across months.
        assertTrue(AppUser.until(() -> bars(home).length == 1 && Math.round(bars(home)[0]) == calls));
    }

    @Test
    public void smsDetailsWithContactsDeniedOfferTheSettings() throws Exception {
        String number = AppUser.fresh(server);
        // Three SMS, so the SMS category has a non-zero total to show.
        server.recordUsage(number, "SMS-LCL", 3, "SMS");
        AppUser.await(ConfigRepository.getInstance().getTheme(DataSource.CACHE));
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class,
                HomeActivity.createLoginIntent(ApplicationProvider.getApplicationContext(), true)).setup().get();
        AppUser.until(() -> home.findViewById(NavigationItem.USAGE.ordinal()) != null);

        home.findViewById(NavigationItem.USAGE.ordinal()).performClick();
        // Waits for the category tabs to exist with more than one tab before selecting the second,
        // the SMS category.
        assertTrue(AppUser.until(() -> home.findViewById(R.id.categories_tab_layout) != null
                && ((TabLayout) home.findViewById(R.id.categories_tab_layout)).getTabCount() > 1));
        ((TabLayout) home.findViewById(R.id.categories_tab_layout)).getTabAt(1).select();
        long sms = Math.round(thisMonth(number, 2));
        assertTrue(AppUser.until(() -> shown(home).startsWith(sms + " ")));
        // The tap starts UsageDetailsActivity; the test builds that screen itself from the next
        // started intent.
        home.findViewById(R.id.total_call_view).performClick();
        AppUser.idle();
        UsageDetailsActivity screen = Robolectric.buildActivity(UsageDetailsActivity.class,
                shadowOf(home).getNextStartedActivity()).setup().get();
        // the contacts permission is refused (not granted here): the screen offers the device settings
        String title = screen.getString(R.string.general_popup_android_permission_navigate_to_device_settings_title);
        // Matching with contains lets the title sit inside a longer dialog text.
        assertTrue(AppUser.until(() -> JobSteps.dialogTexts(screen).stream().anyMatch(t -> t.contains(title))));
    }

    @Test
    public void usageTabShowsThisMonthsCallsAndOpensTheirDetails() throws Exception {
        String number = AppUser.fresh(server);
        server.recordUsage(number, "VOICE-LCL", 12, "MINUTE");
        // Two calls and one SMS on the same number; unlike the all-time test, no pause separates
        // the calls.
        server.recordUsage(number, "VOICE-LCL", 7, "MINUTE");
        server.recordUsage(number, "SMS-LCL", 3, "SMS");
        AppUser.await(ConfigRepository.getInstance().getTheme(DataSource.CACHE));
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class,
                HomeActivity.createLoginIntent(ApplicationProvider.getApplicationContext(), true)).setup().get();
        AppUser.until(() -> home.findViewById(NavigationItem.USAGE.ordinal()) != null);

        home.findViewById(NavigationItem.USAGE.ordinal()).performClick();
        // local calls are the first plan type: the calls booked this month, in minutes
        long calls = Math.round(thisMonth(number, 1));
        // 19 is the 12 plus 7 minutes booked above. The server's sum may be higher but not lower.
        assertTrue(calls >= 19);
        assertTrue(AppUser.until(() -> shown(home).startsWith(calls + " ")));

        ((TabLayout) home.findViewById(R.id.categories_tab_layout)).getTabAt(1).select();
        long sms = Math.round(thisMonth(number, 2));
        assertTrue(AppUser.until(() -> shown(home).startsWith(sms + " ")));

        ((TabLayout) home.findViewById(R.id.categories_tab_layout)).getTabAt(0).select();
        // Back to the calls category. This wait is not asserted, but the details tap below relies
        // on the calls total being shown.
        AppUser.until(() -> shown(home).startsWith(calls + " "));
        home.findViewById(R.id.total_call_view).performClick();
        AppUser.idle();
        Intent details = shadowOf(home).getNextStartedActivity();
        // The tap must open UsageDetailsActivity, checked by the component's class name before the
        // screen is built from that intent.
        assertEquals(UsageDetailsActivity.class.getName(), details.getComponent().getClassName());
        UsageDetailsActivity screen = Robolectric.buildActivity(UsageDetailsActivity.class, details).setup().get();
        // The details screen must hold the calls fragment in its container, matching the calls
        // category selected before the tap.
        assertTrue(AppUser.until(() -> screen.getSupportFragmentManager().findFragmentById(R.id.container_fragment) instanceof UsageHistoryCallsFragment));
        // each call by its duration: the 7-minute one
        String minutes = screen.getString(R.string.general_plan_units_minutes_many_short);
        // Each call is listed by its own duration, so the 7-minute call is found by its text
        // anywhere in the window.
        assertTrue(AppUser.until(() -> JobSteps.withText(screen.getWindow().getDecorView(), "7 " + minutes) != null));
    }
}
