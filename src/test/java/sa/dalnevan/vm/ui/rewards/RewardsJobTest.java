/*
 * Drives the rewards screens under Robolectric against one test API server, which is started once
 * for the class and shared by both tests. The first test gives a fresh line a promo code through
 * the server. It then opens the home screen, goes to the More tab and taps the cash-back section.
 * It expects the rewards screen to show a rate containing "5" and its history to show a value
 * containing "10". The second test opens the rewards screen directly for a fresh line's details,
 * recreates it, and checks that its fragment container holds one child.
 */
package sa.dalnevan.vm.ui.rewards;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.test.core.app.ApplicationProvider;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import apiserver.ApiServer;
import sa.dalnevan.vm.AppUser;
import sa.dalnevan.vm.JobSteps;
import sa.dalnevan.vm.TestApi;
import app.dashboard.NavigationItem;
import app.repository.NumberRepository;
import sa.dalnevan.vm.model.number.NumberDetails;
import sa.dalnevan.vm.ui.dashboard.home.HomeActivity;
import sa.friendimobile.vm.R;

/** Rewards and reward history, from the More tab's cash-back section (shown for a line with the top-up bonus). */
@RunWith(RobolectricTestRunner.class)
public class RewardsJobTest {

    /**
     * Each test creates its own line with AppUser.fresh, so the two tests keep their data apart on
     * this shared server.
     */
    private static ApiServer server;

    @BeforeClass
    public static void startServer() throws Exception {
        server = TestApi.server();
    }

    @Test
    public void theCashBackSectionOpensTheRewardsAndTheirHistory() throws Exception {
        String number = AppUser.fresh(server);
        // The promo is redeemed under the current session before the home screen is built, and the
        // history assertion at the end looks for "10".
        AppUser.http(server, "POST", "promo/redeem", "number=" + number + "&code=WELCOME10", sa.dalnevan.vm.util.UserSessionHelper.getSessionId());
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class,
                HomeActivity.createLoginIntent(ApplicationProvider.getApplicationContext(), true)).setup().get();
        AppUser.idle();
        // The More tab is found by passing NavigationItem.MORE's ordinal as a view id, so this
        // relies on the navigation items using their enum ordinals as ids.
        home.findViewById(NavigationItem.MORE.ordinal()).performClick();
        // The null check runs first, so isShown is never called on a view the tab has not yet
        // added.
        assertTrue(AppUser.until(() -> home.findViewById(R.id.cash_back_section) != null && home.findViewById(R.id.cash_back_section).isShown()));
        home.findViewById(R.id.cash_back_section).performClick();
        Activity rewards = JobSteps.next(home);
        assertTrue(rewards instanceof RewardsActivity);
        TextView rate = rewards.findViewById(R.id.lbl_cashback_five);
        assertTrue(AppUser.until(() -> rate.isShown() && rate.getText().toString().contains("5")));
        Thread.sleep(1600); // one tap in 1.5 s
        rewards.findViewById(R.id.action_history).performClick();
        assertTrue(AppUser.until(() -> rewards.findViewById(R.id.lbl_all_value) != null
                && ((TextView) rewards.findViewById(R.id.lbl_all_value)).getText().toString().contains("10")));
    }

    @Test
    public void turningTheScreenKeepsOneRewardsPage() throws Exception {
        String number = AppUser.fresh(server);
        // The line's details come from the repository because RewardsActivity.createIntent needs
        // them, not just the number.
        NumberDetails line = AppUser.await(NumberRepository.getInstance().getNumberDetails(number));
        ActivityController<RewardsActivity> screen = Robolectric.buildActivity(RewardsActivity.class,
                RewardsActivity.createIntent(ApplicationProvider.getApplicationContext(), line)).setup();
        AppUser.idle();
        // recreate destroys and rebuilds the activity; two children in the container afterwards
        // would mean the rewards fragment was added again beside the restored one.
        screen.recreate();
        AppUser.idle();
        ViewGroup container = screen.get().findViewById(R.id.reward_container_fragment);
        assertEquals(1, container.getChildCount());
    }
}
