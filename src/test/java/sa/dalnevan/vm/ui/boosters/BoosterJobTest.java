/*
 * Buys data boosters through the dashboard against the test API server. Each test makes an active
 * user through AppUser, reads the balance from the API so the app holds no older cached figure,
 * and then drives the screens; checks read back the server's balance, plans and booster expiry.
 * payFirstBooster is the shared path from the dashboard's Boost action through BoosterActivity to
 * the pay dialog. The two purchase tests differ only in the starting amount passed to
 * AppUser.active: with 200 the booster's 5 is paid, with 50 the app offers a top-up instead. The
 * details test buys its booster on the server directly and only opens the dashboard's booster
 * sheet.
 */
package sa.dalnevan.vm.ui.boosters;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.test.core.app.ApplicationProvider;

import org.json.JSONObject;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import apiserver.ApiServer;
import app.repository.BalanceRepository2;
import app.repository.ConfigRepository;
import sa.dalnevan.vm.AppUser;
import sa.dalnevan.vm.JobSteps;
import sa.dalnevan.vm.TestApi;
import sa.dalnevan.vm.model.payment.ActionCardType;
import sa.dalnevan.vm.type.DataSource;
import sa.dalnevan.vm.ui.dashboard.home.HomeActivity;
import sa.dalnevan.vm.ui.topup.topup_voucher.OneOffVoucherActivity;
import sa.dalnevan.vm.util.UserSessionHelper;
import sa.friendimobile.vm.R;

/** F. Boosters: the dashboard's data plan card, its Boost button, the server's boosters, Get booster, pay. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w411dp-h891dp-xxhdpi")
public class BoosterJobTest {

    /**
     * Set once before any test runs and shared by all tests and helpers.
     */
    private static ApiServer server;

    @BeforeClass
    public static void startServer() throws Exception {
        server = TestApi.server();
    }

    /**
     * Reads remaining_balance_value from the server's me/current_balance, so checks see the
     * server's figure rather than what the app shows.
     */
    private static double balance() throws Exception {
        return new JSONObject(AppUser.get(server, "me/current_balance")).getDouble("remaining_balance_value");
    }

    /** HomeActivity as the login opens it; the plan card's Boost; the first booster (1 GB, 5) picked; Get booster, Pay. */
    private static Activity payFirstBooster() {
        AppUser.await(ConfigRepository.getInstance().getTheme(DataSource.CACHE));
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class,
                HomeActivity.createLoginIntent(ApplicationProvider.getApplicationContext(), true)).setup().get();
        // The Boost action appears only after the dashboard has loaded, so it is waited for as
        // present and on screen before it is clicked.
        assertTrue(AppUser.until(() -> home.findViewById(R.id.action_boost) != null && home.findViewById(R.id.action_boost).isShown()));
        home.findViewById(R.id.action_boost).performClick();
        // JobSteps.started gives the intent that the dashboard sent for BoosterActivity, and the
        // activity is built from it, since Robolectric does not run started activities by itself.
        Activity booster = Robolectric.buildActivity(BoosterActivity.class, JobSteps.started(home, BoosterActivity.class)).setup().get();
        assertTrue(AppUser.until(() -> booster.findViewById(R.id.btn_get_booster).isEnabled()));
        booster.findViewById(R.id.btn_get_booster).performClick();
        // Paying is confirmed in a dialog whose positive icon is the Pay button.
        assertTrue(AppUser.until(() -> JobSteps.inDialog(booster, R.id.view_positive_icon) != null));
        JobSteps.inDialog(booster, R.id.view_positive_icon).performClick();
        AppUser.idle();
        return booster;
    }

    @Test
    public void buysABoosterAndShowsItsConfirmation() throws Exception {
        String number = AppUser.active(server, 200, "101");
        // Read through the API so the app caches this new number's balance before the dashboard
        // shows it.
        AppUser.await(BalanceRepository2.getInstance().getBalance(DataSource.API, number, ActionCardType.DEFAULT)); // no earlier balance cached
        double before = balance();
        Activity booster = payFirstBooster();
        // the confirmation screen, once the purchase has answered (under a loaded whole suite that may take more than one wait)
        assertTrue(AppUser.until(() -> booster.findViewById(R.id.btn_close) != null) || AppUser.until(() -> booster.findViewById(R.id.btn_close) != null));
        // The booster costs 5, so a starting 200 must become 195 on the server.
        assertEquals(before - 5, balance(), 0.001);
        // The plans must now hold a fresh 1 GB bucket with nothing used, matched as literal JSON
        // text.
        assertTrue(AppUser.get(server, "plans").contains("\"Value\":1.0,\"Remaining\":1.0,\"Used\":0,\"RemainingUnit\":\"GB\""));
        assertTrue(new JSONObject(AppUser.get(server, "boosters/expiry_date")).has("ExpiryDate"));
    }

    @Test
    public void boosterBeyondTheBalanceOffersATopUp() throws Exception {
        String number = AppUser.active(server, 50, "101"); // the plan takes the whole balance
        AppUser.await(BalanceRepository2.getInstance().getBalance(DataSource.API, number, ActionCardType.DEFAULT)); // no earlier balance cached
        Activity booster = payFirstBooster();
        // A second dialog with the same positive icon now offers a top-up instead of paying.
        assertTrue(AppUser.until(() -> JobSteps.inDialog(booster, R.id.view_positive_icon) != null)); // top up first
        JobSteps.inDialog(booster, R.id.view_positive_icon).performClick();
        AppUser.idle();
        // Accepting the top-up must start OneOffVoucherActivity, while the balance stays at 0 and
        // no booster plan is added.
        assertEquals(OneOffVoucherActivity.class.getName(), shadowOf(booster).getNextStartedActivity().getComponent().getClassName());
        assertEquals(0, balance(), 0.001);
        assertFalse(AppUser.get(server, "plans").contains("\"isBooster\":true"));
    }

    @Test
    public void boosterDetailsShowWhatIsLeftOfTheBooster() throws Exception {
        String number = AppUser.active(server, 200, "101");
        // The booster is bought on the server with the app's session id, so only the details sheet
        // is driven through the app.
        AppUser.http(server, "POST", "boosters", "plan_id=201", UserSessionHelper.getSessionId()); // the 1 GB booster
        // 10.25 GB used: the plan's 10 GB, then 0.25 of the 1 GB booster, leaving the 0.75 GB
        // asserted below.
        server.recordUsage(number, "DATA", 10.25, "GB"); // the plan's 10 GB, then a quarter of the booster
        AppUser.await(ConfigRepository.getInstance().getTheme(DataSource.CACHE));
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class,
                HomeActivity.createLoginIntent(ApplicationProvider.getApplicationContext(), true)).setup().get();
        // img_arrow may occur in several rows, so the first one on screen is taken.
        assertTrue(AppUser.until(() -> shown(home.getWindow().getDecorView(), R.id.img_arrow) != null)); // the booster row's info icon
        shown(home.getWindow().getDecorView(), R.id.img_arrow).performClick();
        assertTrue(AppUser.until(() -> JobSteps.inDialog(home, R.id.tv_used) != null));
        AppUser.idle(); // the sheet's list of boosters binds
        // The row text must be booster_left_value_txt formatted with "0.75 GB".
        assertEquals(home.getString(R.string.booster_left_value_txt, "0.75 GB"), ((TextView) JobSteps.inDialog(home, R.id.tv_used)).getText().toString());
    }

    /** The first view with the id under v that is on screen, or null. */
    private static View shown(View v, int id) {
        // Depth-first search in child order: the view itself wins if it has the id and isShown,
        // which needs it and all its ancestors visible and attached; otherwise the first match
        // among its children, or null.
        if (v.getId() == id && v.isShown()) return v;
        // The instanceof test comes before the cast, so a leaf view runs no iterations.
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
            View found = shown(((ViewGroup) v).getChildAt(i), id);
            if (found != null) return found;
        }
        return null;
    }
}
