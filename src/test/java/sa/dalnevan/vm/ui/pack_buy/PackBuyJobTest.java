/*
 * Exercises buying a data pack from the home screen's packs tab against the shared test API
 * server. summaryOfSecondDataPack builds the home screen, opens the packs tab and taps the second
 * offer. It then builds the summary screen by hand from the intent that tap recorded. Each test
 * confirms from that screen. It then reads the wallet and the current packs back from the server
 * to see whether the price was taken or nothing was bought.
 */
package sa.dalnevan.vm.ui.pack_buy;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import androidx.recyclerview.widget.RecyclerView;
import androidx.test.core.app.ApplicationProvider;

import org.json.JSONObject;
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
import sa.dalnevan.vm.ui.topup.topup_voucher.OneOffVoucherActivity;
import sa.friendimobile.vm.R;

/** F. Buying a pack from HomeActivity's packs tab: the data packs the server offers, a pack's summary, confirm. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w411dp-h891dp-xxhdpi")
public class PackBuyJobTest {

    private static ApiServer server;

    @BeforeClass
    public static void startServer() throws Exception {
        server = TestApi.server();
    }

    /**
     * Reads the wallet's remaining balance from the server as a double; callers compare it with a
     * 0.001 tolerance.
     */
    private static double balance() throws Exception {
        return new JSONObject(AppUser.get(server, "me/current_balance")).getDouble("remaining_balance_value");
    }

    /** HomeActivity as the login opens it, the packs tab tapped, the second data pack (Data 5 GB, 35) tapped: its summary. */
    private static Activity summaryOfSecondDataPack() {
        // Puts the theme in the cache, as the splash would, before HomeActivity is built.
        AppUser.await(ConfigRepository.getInstance().getTheme(DataSource.CACHE));
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class,
                HomeActivity.createLoginIntent(ApplicationProvider.getApplicationContext(), true)).setup().get();
        // The navigation tabs are looked up with the NavigationItem ordinal as view id, so the tab
        // can be found only once the navigation has been built.
        AppUser.until(() -> home.findViewById(NavigationItem.PLANS.ordinal()) != null);
        home.findViewById(NavigationItem.PLANS.ordinal()).performClick();
        // Waits for exactly two offers, so a different list from the server fails here instead of
        // tapping some other pack.
        assertTrue(AppUser.until(() -> home.findViewById(R.id.list_available_packs) != null
                && ((RecyclerView) home.findViewById(R.id.list_available_packs)).getAdapter().getItemCount() == 2));
        RecyclerView list = home.findViewById(R.id.list_available_packs);
        // Scrolls so the second item is laid out; findViewHolderForAdapterPosition returns null
        // for an item that is not bound.
        list.scrollToPosition(1);
        AppUser.idle();
        list.findViewHolderForAdapterPosition(1).itemView.performClick();
        AppUser.idle();
        // Robolectric records the started intent instead of launching it, so the target class is
        // checked and the intent is used to build the summary screen.
        Intent next = shadowOf(home).getNextStartedActivity();
        assertEquals(PackBuySummaryActivity.class.getName(), next.getComponent().getClassName());
        Activity summary = Robolectric.buildActivity(PackBuySummaryActivity.class, next).setup().get();
        AppUser.idle();
        return summary;
    }

    @Test
    public void buysAPackWithAutoRenewOff() throws Exception {
        AppUser.active(server, 200, "101");
        double before = balance();
        Activity summary = summaryOfSecondDataPack();
        summary.findViewById(R.id.autoRenewSwitch).performClick(); // auto-renew off: the app explains it in a pop-up
        assertTrue(AppUser.until(() -> JobSteps.inDialog(summary, R.id.view_positive_icon) != null));
        JobSteps.inDialog(summary, R.id.view_positive_icon).performClick();
        AppUser.idle();
        summary.findViewById(R.id.btn_action_confirm).performClick();
        assertTrue(AppUser.until(() -> JobSteps.inDialog(summary, R.id.view_positive_icon) != null)); // the purchase pop-up
        // The first current pack must be D5 with auto-renew off, and the wallet must be exactly 35
        // lower than before the purchase.
        JSONObject pack = new JSONObject(AppUser.get(server, "pack/current")).getJSONArray("Packs").getJSONObject(0);
        assertEquals("D5", pack.getString("Code"));
        assertFalse(pack.getBoolean("AutoRenew"));
        assertEquals(before - 35, balance(), 0.001);
    }

    @Test
    public void packBeyondTheBalanceOffersATopUp() throws Exception {
        AppUser.fresh(server); // a new line: nothing in the wallet
        Activity summary = summaryOfSecondDataPack();
        // With an empty wallet, the confirm leads to a pop-up whose positive button starts the
        // one-off voucher top-up rather than a purchase.
        summary.findViewById(R.id.btn_action_confirm).performClick();
        assertTrue(AppUser.until(() -> JobSteps.inDialog(summary, R.id.view_positive_icon) != null));
        JobSteps.inDialog(summary, R.id.view_positive_icon).performClick();
        AppUser.idle();
        Intent next = shadowOf(summary).getNextStartedActivity();
        assertEquals(OneOffVoucherActivity.class.getName(), next.getComponent().getClassName());
        // The server still lists no packs, so the failed purchase added nothing.
        assertEquals("{\"Packs\":[],\"showBuyAndEarn\":false}", AppUser.get(server, "pack/current"));
    }
}
