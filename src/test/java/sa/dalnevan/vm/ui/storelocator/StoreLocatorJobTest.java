package sa.dalnevan.vm.ui.storelocator;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;

import androidx.test.core.app.ApplicationProvider;

import io.branch.referral.Branch;

import java.lang.reflect.Field;

import org.json.JSONObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import app.analytics.UserPreferences;
import app.services.OptionalNavigation;
import sa.dalnevan.vm.AppUser;
import sa.dalnevan.vm.JobSteps;
import sa.dalnevan.vm.PlayServicesLocationSettings;
import sa.dalnevan.vm.TestApi;
import sa.dalnevan.vm.ui.branchgetway.BranchIoGatewayActivity;
import sa.dalnevan.vm.ui.usagehistorydetails.MoreFragmentLoaderActivity;
import sa.dalnevan.vm.util.UserSessionHelper;
import sa.friendimobile.vm.R;

/**
 * M. Store locator, from the services list (More -> Optional services -> Store locator: Play services' location
 * settings, answered by the test's stand-in, then the location permission) or as a "stores" link opens it: the server's stores, searched by city; a
 * store's card and its directions. No map draws here (no Play services), so the cards come from the search.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w411dp-h891dp-xxhdpi", shadows = PlayServicesLocationSettings.class)
public class StoreLocatorJobTest {

    /** The store list opened from the services list, or as a "stores" link opens it, and searched for a city. */
    private static StoreLocatorActivity search(String city, boolean fromLink) throws Exception {
        AppUser.fresh(TestApi.server());
        Application app = ApplicationProvider.getApplicationContext();
        Activity from;
        if (fromLink) {
            JobSteps.launch(); // Home, which keeps the line it shows; the link opens the stores for it
            assertTrue(AppUser.until(() -> UserPreferences.getHomeSelectedNumber() != null));
            BranchIoGatewayActivity gateway = Robolectric.buildActivity(BranchIoGatewayActivity.class,
                    new Intent(Intent.ACTION_VIEW, Uri.parse("https://vm.example.app.link/stores"))).create().get();
            Field link = BranchIoGatewayActivity.class.getDeclaredField("branchListener"); // the Branch SDK's callback
            link.setAccessible(true);
            ((Branch.BranchReferralInitListener) link.get(gateway)).onInitFinished(new JSONObject("{\"type\":\"stores\"}"), null);
            from = gateway;
        } else {
            shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION); // the user allowed it before
            MoreFragmentLoaderActivity services = Robolectric.buildActivity(MoreFragmentLoaderActivity.class,
                    MoreFragmentLoaderActivity.newIntent(app, UserSessionHelper.getActivatedNumber(), OptionalNavigation.Services)).setup().get();
            AppUser.idle();
            assertTrue(JobSteps.clickItem(services.findViewById(R.id.optional_list), services.getString(R.string.scr_3600_AA_item_store_locator)));
            from = services;
        }
        Intent opened = JobSteps.started(from, StoreLocatorActivity.class);
        assertNotNull(opened);
        StoreLocatorActivity stores = Robolectric.buildActivity(StoreLocatorActivity.class, opened).setup().get();
        AppUser.idle();
        EditText box = stores.findViewById(R.id.etSearch);
        box.setText(city);
        box.onEditorAction(EditorInfo.IME_ACTION_DONE);
        AppUser.idle();
        return stores;
    }

    @Test
    public void findsAStoreByCityAndOpensItsDirections() throws Exception {
        StoreLocatorActivity stores = search("Jeddah", false);
        View cards = stores.findViewById(R.id.rcvStores);
        cards.setVisibility(View.VISIBLE); // as a store marker's tap shows them (showPanel); no map draws here
        assertTrue(AppUser.until(() -> JobSteps.withText(cards, "Red Sea Mall") != null));
        assertNull(JobSteps.withText(cards, "Riyadh Park"));
        cards.findViewById(R.id.direction_button).performClick();
        Intent maps = shadowOf((Application) ApplicationProvider.getApplicationContext()).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, maps.getAction());
        assertTrue(maps.getDataString().startsWith("google.navigation:q=21.627"));
    }

    @Test
    public void aCityWithoutStoresSaysSo() throws Exception {
        StoreLocatorActivity stores = search("Tabuk", true);
        String message = stores.getString(R.string.scr_9_1_store_dialog_message);
        assertTrue(AppUser.until(() -> JobSteps.dialogTexts(stores).contains(message)));
    }
}
