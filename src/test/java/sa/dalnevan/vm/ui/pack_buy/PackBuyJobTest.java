package sa.dalnevan.vm.ui.pack_buy;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import apiserver.ApiServer;
import app.repository.PacksRepository;
import sa.dalnevan.vm.AppUser;
import sa.dalnevan.vm.JobSteps;
import sa.dalnevan.vm.TestApi;
import sa.dalnevan.vm.model.number.NumberDetails;
import sa.dalnevan.vm.model.packs.StandalonePack;
import sa.dalnevan.vm.ui.topup.topup_voucher.OneOffVoucherActivity;
import sa.friendimobile.vm.R;

/** Buying a pack from its summary screen: a balance short of the price offers a top-up and buys nothing. */
@RunWith(RobolectricTestRunner.class)
public class PackBuyJobTest {

    private static ApiServer server;

    @BeforeClass
    public static void startServer() throws Exception {
        server = TestApi.server();
    }

    /** Whether the server lists the 1 GB data pack among the line's current packs. */
    private static boolean hasDataPack(String number) {
        try {
            return AppUser.get(server, "pack/current?number=" + number).contains("\"D1\"");
        } catch (java.io.IOException e) {
            throw new AssertionError(e);
        }
    }

    @Test
    public void packBeyondTheBalanceOffersATopUp() throws Exception {
        String number = AppUser.fresh(server); // a new line: nothing in the wallet
        StandalonePack pack = null;
        for (StandalonePack p : AppUser.await(PacksRepository.getInstance().getStandalonePacks(number, null, null)))
            if ("D1".equals(p.getPackCode())) pack = p;
        assertNotNull(pack);
        Activity list = Robolectric.buildActivity(Activity.class).setup().get();
        Intent intent = PackBuySummaryActivity.createIntent(list, new NumberDetails(number, null), pack);
        Activity screen = Robolectric.buildActivity(PackBuySummaryActivity.class, intent).setup().get();
        AppUser.idle();
        screen.findViewById(R.id.btn_action_confirm).performClick();
        // the confirmation pop-up, where the remote config turns it on
        AppUser.until(() -> JobSteps.inDialog(screen, R.id.btn_buy) != null || JobSteps.inDialog(screen, R.id.view_positive_icon) != null);
        if (JobSteps.inDialog(screen, R.id.btn_buy) != null) JobSteps.inDialog(screen, R.id.btn_buy).performClick();
        assertTrue(AppUser.until(() -> JobSteps.inDialog(screen, R.id.view_positive_icon) != null));
        JobSteps.inDialog(screen, R.id.view_positive_icon).performClick();
        AppUser.idle();
        Intent next = shadowOf(screen).getNextStartedActivity();
        assertEquals(OneOffVoucherActivity.class.getName(), next.getComponent().getClassName());
        assertFalse(hasDataPack(number));
    }
}
