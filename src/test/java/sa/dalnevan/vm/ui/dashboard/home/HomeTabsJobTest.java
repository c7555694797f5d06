/*
 * Tests `HomeActivity`'s bottom navigation and its More menu. Tab views and menu items use
 * `NavigationItem` ordinals as ids, which lets the tests map each tab to the fragment it should
 * show in the container. Each More entry is opened from a newly selected More tab. Its outcome is
 * then recorded as an activity, a fragment or a dialog. The last test walks every tab and fails on
 * any text that still holds a raw format argument.
 */
package sa.dalnevan.vm.ui.dashboard.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.Menu;

import androidx.fragment.app.Fragment;

import com.google.android.material.bottomnavigation.BottomNavigationView;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import app.dashboard.DashboardFragment;
import app.dashboard.NavigationItem;
import app.dashboard.more.MoreDashboardFragment;
import payments.PaymentsTabsFragment;
import sa.dalnevan.vm.AppUser;
import sa.dalnevan.vm.JobSteps;
import sa.dalnevan.vm.StartTest;
import sa.dalnevan.vm.TestApi;
import sa.dalnevan.vm.ui.pack_buy.PackBuyFragment;
import sa.dalnevan.vm.ui.usagehistorysummary.UsageHistorySummaryFragment;
import sa.friendimobile.vm.R;

/** HomeActivity's bottom tabs (as the business config lists them) and the entries of its More menu. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w411dp-h891dp-xxhdpi")
public class HomeTabsJobTest {

    @BeforeClass
    public static void startServer() throws Exception {
        TestApi.server();
    }

    @Test
    public void eachBottomTabOpensItsScreen() throws Exception {
        AppUser.fresh(TestApi.server());
        HomeActivity home = DashboardJobTest.openDashboard();
        // The fragment class each tab must show.
        Map<NavigationItem, Class<?>> screens = Map.of(NavigationItem.DASHBOARD, DashboardFragment.class, NavigationItem.PLANS, PackBuyFragment.class,
                NavigationItem.PAYMENT, PaymentsTabsFragment.class, NavigationItem.USAGE, UsageHistorySummaryFragment.class,
                NavigationItem.MORE, MoreDashboardFragment.class);
        Menu tabs = ((BottomNavigationView) home.findViewById(R.id.bottom_navigation)).getMenu();
        // Equal sizes mean the tabs from the business config match these five entries exactly.
        assertEquals(screens.size(), tabs.size());
        // from the last tab back to the first, so that each tap changes the tab
        for (int i = tabs.size() - 1; i >= 0; i--) {
            // Menu item ids are `NavigationItem` ordinals, so the id maps back to its tab.
            NavigationItem tab = NavigationItem.ofOrdinal(tabs.getItem(i).getItemId());
            home.findViewById(tabs.getItem(i).getItemId()).performClick();
            // The wait ends once the container holds the tab's fragment. The assert then names the
            // tab if it never did.
            AppUser.until(() -> screens.get(tab).isInstance(DashboardJobTest.current(home)));
            assertEquals(tab.name(), screens.get(tab), DashboardJobTest.current(home).getClass());
        }
    }

    @Test
    public void eachMoreMenuEntryOpensItsScreen() throws Exception {
        AppUser.fresh(TestApi.server());
        HomeActivity home = DashboardJobTest.openDashboard();
        // Insertion order is kept, so the printed map lists the entries in menu order.
        Map<String, String> opened = new LinkedHashMap<>();
        for (String entry : List.of("Optional services", "Inbox", "Help center", "Redeem rewards", "Offers", "Title refer a friend", "Spin the wheel", "Settings",
                "Raise complaint")) {
            // Going to the dashboard and back to More gives each entry a newly shown More
            // fragment, even after the previous entry replaced it.
            home.findViewById(NavigationItem.DASHBOARD.ordinal()).performClick();
            AppUser.idle();
            home.findViewById(NavigationItem.MORE.ordinal()).performClick();
            AppUser.until(() -> DashboardJobTest.current(home) instanceof MoreDashboardFragment);
            Fragment more = DashboardJobTest.current(home);
            assertTrue(entry, JobSteps.clickItem(more.requireView(), entry));
            AppUser.idle();
            Intent started = shadowOf(home).getNextStartedActivity();
            Fragment shown = DashboardJobTest.current(home);
            // The outcome is checked in order. A started activity gives its short class name, or
            // its action and data when it has no component. Otherwise a new fragment gives its
            // simple name. Otherwise any dialog text gives "dialog". If none of these happened,
            // the entry gets null and the assert fails.
            opened.put(entry, started != null ? (started.getComponent() != null ? started.getComponent().getShortClassName() : started.getAction() + " " + started.getData())
                    : shown != more ? shown.getClass().getSimpleName() : JobSteps.dialogTexts(home).isEmpty() ? null : "dialog");
            assertTrue(entry + " opened nothing", opened.get(entry) != null);
        }
        System.out.println("More menu: " + opened);
    }

    @Test
    public void noTabShowsARawFormatArgument() throws Exception {
        AppUser.fresh(TestApi.server());
        HomeActivity home = DashboardJobTest.openDashboard();
        for (NavigationItem tab : List.of(NavigationItem.MORE, NavigationItem.USAGE, NavigationItem.PAYMENT, NavigationItem.PLANS, NavigationItem.DASHBOARD)) {
            // Tabs are selected by clicking the view whose id is the tab's ordinal.
            home.findViewById(tab.ordinal()).performClick();
            // Idling twice lets work posted during the first pass finish before the texts are
            // read.
            AppUser.idle();
            AppUser.idle();
            List<String> texts = StartTest.describe(home.getWindow().getDecorView(), new ArrayList<>());
            // The pattern matches %s, %d or %f, with an optional position such as %1$s. (?s) lets
            // it match across line breaks in multi-line texts.
            assertTrue(tab + ": " + texts, texts.stream().noneMatch(t -> t.matches("(?s).*%(\\d+\\$)?[sdf].*")));
        }
    }
}
