package sa.dalnevan.vm.ui.storelocator;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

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

import sa.dalnevan.vm.AppUser;
import sa.dalnevan.vm.JobSteps;
import sa.dalnevan.vm.TestApi;
import sa.dalnevan.vm.ui.branchgetway.BranchIoGatewayActivity;
import sa.friendimobile.vm.R;

/**
 * M. Store locator, as a "stores" link opens it (Services -> Store locator waits for Play services' location settings,
 * which no Play services here answer): the server's stores, searched by city; a store's card and its directions.
 * No map draws here (no Play services), so the cards come from the search.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w411dp-h891dp-xxhdpi")
public class StoreLocatorJobTest {

    private static StoreLocatorActivity search(String city) throws Exception {
        AppUser.fresh(TestApi.server());
        BranchIoGatewayActivity gateway = Robolectric.buildActivity(BranchIoGatewayActivity.class,
                new Intent(Intent.ACTION_VIEW, Uri.parse("https://vm.example.app.link/stores"))).create().get();
        Field link = BranchIoGatewayActivity.class.getDeclaredField("branchListener"); // the Branch SDK's callback
        link.setAccessible(true);
        ((Branch.BranchReferralInitListener) link.get(gateway)).onInitFinished(new JSONObject("{\"type\":\"stores\"}"), null);
        StoreLocatorActivity stores = Robolectric.buildActivity(StoreLocatorActivity.class,
                JobSteps.started(gateway, StoreLocatorActivity.class)).setup().get();
        AppUser.idle();
        EditText box = stores.findViewById(R.id.etSearch);
        box.setText(city);
        box.onEditorAction(EditorInfo.IME_ACTION_DONE);
        AppUser.idle();
        return stores;
    }

    @Test
    public void findsAStoreByCityAndOpensItsDirections() throws Exception {
        StoreLocatorActivity stores = search("Jeddah");
        View cards = stores.findViewById(R.id.rcvStores);
        assertTrue(AppUser.until(() -> JobSteps.withText(cards, "Red Sea Mall") != null));
        assertNull(JobSteps.withText(cards, "Riyadh Park"));
        cards.findViewById(R.id.direction_button).performClick();
        Intent maps = shadowOf((Application) ApplicationProvider.getApplicationContext()).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, maps.getAction());
        assertTrue(maps.getDataString().startsWith("google.navigation:q=21.627"));
    }

    @Test
    public void aCityWithoutStoresSaysSo() throws Exception {
        StoreLocatorActivity stores = search("Tabuk");
        String message = stores.getString(R.string.scr_9_1_store_dialog_message);
        assertTrue(AppUser.until(() -> JobSteps.dialogTexts(stores).contains(message)));
    }
}
