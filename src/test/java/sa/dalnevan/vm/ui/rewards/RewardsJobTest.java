package sa.dalnevan.vm.ui.rewards;

import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.widget.TextView;

import androidx.test.core.app.ApplicationProvider;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import apiserver.ApiServer;
import sa.dalnevan.vm.AppUser;
import sa.dalnevan.vm.TestApi;
import sa.dalnevan.vm.model.number.NumberDetails;
import sa.friendimobile.vm.R;

/** Section K: rewards and reward history. */
@RunWith(RobolectricTestRunner.class)
public class RewardsJobTest {

    private static ApiServer server;

    @BeforeClass
    public static void startServer() throws Exception {
        server = TestApi.server();
    }

    @Test
    public void rewardHistoryShowsTheLinesRewardTotal() throws Exception {
        String number = AppUser.fresh(server);
        AppUser.http(server, "POST", "promo/redeem", "number=" + number + "&code=WELCOME10", sa.dalnevan.vm.util.UserSessionHelper.getSessionId());
        Activity screen = Robolectric.buildActivity(RewardsActivity.class, RewardsActivity.createIntentWithHistory(
                ApplicationProvider.getApplicationContext(), new NumberDetails(number, null), true)).setup().get();
        TextView total = screen.findViewById(R.id.lbl_all_value);
        assertTrue(AppUser.until(() -> total.getText().toString().contains("10")));
    }
}
