/*
 * Checks refer-a-friend with two fresh customers on the test server. The referrer's code is read
 * from MGM/code_details and the referrer's screen is opened. A second customer then enters that
 * code on PromoInsertActivity, is sent to ReferralRewardCategoryActivity and confirms there.
 * Finally the test polls the referrer's referee list for the friend and checks the current pack.
 * The referrer's session is saved before the friend is created, because the referee list is read
 * later with it.
 */
package sa.dalnevan.vm.ui.refer_a_friend;

import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;

import androidx.fragment.app.FragmentActivity;
import androidx.test.core.app.ApplicationProvider;

import org.json.JSONObject;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;

import java.util.ArrayList;

import apiserver.ApiServer;
import sa.dalnevan.vm.AppUser;
import sa.dalnevan.vm.JobSteps;
import sa.dalnevan.vm.StartTest;
import sa.dalnevan.vm.TestApi;
import sa.dalnevan.vm.model.number.NumberDetails;
import sa.dalnevan.vm.ui.promo.PromoInsertActivity;
import sa.dalnevan.vm.ui.promo.ReferralRewardCategoryActivity;
import sa.dalnevan.vm.util.UserSessionHelper;
import sa.friendimobile.vm.R;

/** Refer a friend: the referrer's screen, then a friend enters the code where promo codes go and takes the reward. */
@RunWith(RobolectricTestRunner.class)
public class ReferAFriendJobTest {

    private static ApiServer server;

    @BeforeClass
    public static void startServer() throws Exception {
        server = TestApi.server();
    }

    @Test
    public void aFriendSubmitsTheCodeAndIsListedAsTheReferrersReferee() throws Exception {
        String referrer = AppUser.fresh(server);
        // Read right after fresh, while the referrer's session is the current one.
        String code = new JSONObject(AppUser.get(server, "MGM/code_details")).getString("Code");
        String referrerSession = UserSessionHelper.getSessionId();
        Activity refer = Robolectric.buildActivity(ReferAFriendActivity.class, ReferAFriendActivity.createIntent(
                ApplicationProvider.getApplicationContext(), new NumberDetails(referrer, null))).setup().get();
        // Waits until the screen's texts include the remaining count of 10 for a new referrer.
        assertTrue(AppUser.until(() -> StartTest.describe(refer.getWindow().getDecorView(), new ArrayList<>()).contains("You can still refer 10")));

        String friend = AppUser.fresh(server);
        FragmentActivity promo = Robolectric.buildActivity(PromoInsertActivity.class, PromoInsertActivity.createIntent(
                ApplicationProvider.getApplicationContext(), new NumberDetails(friend, null))).setup().get();
        AppUser.idle();
        ((EditText) promo.findViewById(R.id.edit_code)).setText(code);
        promo.findViewById(R.id.submit_btn).performClick();
        // A one-element array lets the lambda keep the intent it finds.
        Intent[] next = new Intent[1];
        // (the referrer's screen asked for the contacts permission before: a system screen, not one of the app's)
        assertTrue(AppUser.until(() -> (next[0] = Shadows.shadowOf(promo).getNextStartedActivity()) != null && next[0].getComponent() != null));
        FragmentActivity rewards = (FragmentActivity) Robolectric.buildActivity(ReferralRewardCategoryActivity.class, next[0]).setup().get();
        AppUser.idle();
        // Remind-me-later opens a confirm dialog; its positive button completes the step after
        // which the friend is listed.
        rewards.findViewById(R.id.btn_remind_me_later).performClick();
        assertTrue(AppUser.until(() -> JobSteps.inDialog(rewards, R.id.btn_positive) != null));
        JobSteps.inDialog(rewards, R.id.btn_positive).performClick();
        assertTrue(AppUser.until(() -> {
            try {
                // Uses the referrer's saved session, since the referee list belongs to the
                // referrer and the current session is the friend's.
                return AppUser.http(server, "GET", "MGM/recent_referees", null, referrerSession).contains(friend);
            } catch (java.io.IOException e) {
                throw new AssertionError(e);
            }
        }));
        // Read with the current session, the friend's, whose pack must now contain D1.
        assertTrue(AppUser.get(server, "pack/current").contains("\"D1\""));
    }
}
