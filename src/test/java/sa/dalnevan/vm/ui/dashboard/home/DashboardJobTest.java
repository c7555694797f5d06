package sa.dalnevan.vm.ui.dashboard.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.test.core.app.ApplicationProvider;

import org.json.JSONObject;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import app.dashboard.NavigationItem;
import app.repository.ConfigRepository;
import sa.dalnevan.vm.type.DataSource;
import app.dashboard.more.MoreDashboardFragment;
import sa.dalnevan.vm.AppUser;
import sa.dalnevan.vm.TestApi;
import sa.friendimobile.vm.R;

/** D. Dashboard (F04): the dashboard in HomeActivity, as the login opens it, for a signed-in customer. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w411dp-h891dp-xxhdpi")
public class DashboardJobTest {

    @BeforeClass
    public static void startServer() throws Exception {
        TestApi.server();
    }

    private static HomeActivity openDashboard() throws Exception {
        AppUser.fresh(TestApi.server());
        // the app has the theme cached before the dashboard reads it on the main thread (ThemeColors)
        AppUser.await(ConfigRepository.getInstance().getTheme(DataSource.CACHE));
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class,
                HomeActivity.createLoginIntent(ApplicationProvider.getApplicationContext(), true)).setup().get();
        AppUser.until(() -> home.findViewById(R.id.balance_value) != null
                && ((TextView) home.findViewById(R.id.balance_value)).getText().length() > 0);
        return home;
    }

    @Test
    public void dashboardShowsTheLinesBalance() throws Exception {
        HomeActivity home = openDashboard();
        double balance = new JSONObject(AppUser.get(TestApi.server(), "me/current_balance")).getDouble("remaining_balance_value");
        TextView shown = home.findViewById(R.id.balance_value);
        assertEquals(balance, Double.parseDouble(shown.getText().toString()), 0.001);
    }

    @Test
    public void moreTabOpensTheMoreMenu() throws Exception {
        HomeActivity home = openDashboard();
        home.findViewById(NavigationItem.MORE.ordinal()).performClick();
        AppUser.until(() -> current(home) instanceof MoreDashboardFragment);
        assertTrue(current(home) instanceof MoreDashboardFragment);
    }

    private static Fragment current(HomeActivity home) {
        return home.getSupportFragmentManager().findFragmentById(R.id.container_fragment);
    }
}
