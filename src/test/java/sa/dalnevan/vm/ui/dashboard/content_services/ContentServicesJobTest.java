package sa.dalnevan.vm.ui.dashboard.content_services;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;

import androidx.test.core.app.ApplicationProvider;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import app.repository.ConfigRepository;
import sa.dalnevan.vm.AppUser;
import sa.dalnevan.vm.JobSteps;
import sa.dalnevan.vm.TestApi;
import sa.dalnevan.vm.type.DataSource;
import sa.dalnevan.vm.ui.dashboard.home.HomeActivity;

/** F. Content services: the dashboard's streaming section, Explore, the services the server offers the line with their prices. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w411dp-h891dp-xxhdpi")
public class ContentServicesJobTest {

    @Test
    public void listsTheServersContentServices() throws Exception {
        AppUser.active(TestApi.server(), 200, "101");
        AppUser.await(ConfigRepository.getInstance().getTheme(DataSource.CACHE));
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class,
                HomeActivity.createLoginIntent(ApplicationProvider.getApplicationContext(), true)).setup().get();
        assertTrue(AppUser.until(() -> home.findViewById(sa.friendimobile.vm.R.id.action_boost) != null)); // the dashboard is drawn
        assertTrue(JobSteps.clickItem(home.getWindow().getDecorView(), "Explore"));
        Activity services = JobSteps.next(home);
        assertEquals(GarviToActivity.class, services.getClass());
        View root = services.getWindow().getDecorView();
        String currency = services.getString(sa.friendimobile.vm.R.string.general_currency_short);
        assertTrue(AppUser.until(() -> JobSteps.withText(root, currency + " 20") != null));
        assertNotNull(JobSteps.withText(root, currency + " 35")); // Anghami 20, Starzplay 35
    }
}
