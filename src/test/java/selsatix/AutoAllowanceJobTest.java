package selsatix;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.View;

import androidx.test.core.app.ApplicationProvider;

import org.json.JSONObject;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.concurrent.atomic.AtomicBoolean;

import allowance.type.AllowanceType;
import apiserver.ApiServer;
import app.repository.NumberRepository;
import sa.dalnevan.vm.AppUser;
import sa.dalnevan.vm.JobSteps;
import sa.dalnevan.vm.TestApi;
import sa.dalnevan.vm.ui.dashboard.home.HomeActivity;
import sa.dalnevan.vm.view.NumberPickerRuler;
import sa.friendimobile.vm.R;

/** G. The auto allowance of a line, in the wallet sheet that the number menu's "auto allowance" opens: an amount and the saved card, kept on the server. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w411dp-h891dp-xxhdpi")
public class AutoAllowanceJobTest {

    private static ApiServer server;

    @BeforeClass
    public static void startServer() throws Exception {
        server = TestApi.server();
    }

    @Test
    public void anAmountWithTheSavedCardIsKeptOnTheServer() throws Exception {
        String number = AppUser.fresh(server);
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class,
                HomeActivity.createLoginIntent(ApplicationProvider.getApplicationContext(), true)).setup().get();
        AtomicBoolean updated = new AtomicBoolean();
        WalletBottomSheet sheet = WalletBottomSheet.newInstance(AllowanceType.AUTO_TOP_UP, AppUser.await(NumberRepository.getInstance().getNumberDetails(number)), 0.0);
        sheet.setCallback(() -> updated.set(true)); // as HomeActivity shows it
        sheet.show(home.getSupportFragmentManager(), sheet.getTag());
        assertTrue(AppUser.until(() -> JobSteps.inDialog(home, R.id.spinner_topup_data) != null
                && ((NumberPickerRuler) JobSteps.inDialog(home, R.id.spinner_topup_data)).getMaxValue() > 0));
        NumberPickerRuler amounts = (NumberPickerRuler) JobSteps.inDialog(home, R.id.spinner_topup_data);
        View save = JobSteps.inDialog(home, R.id.btn_topup);
        assertFalse("no amount chosen yet", save.isEnabled());

        JobSteps.tapTick(amounts, 2); // 20 SAR
        assertTrue(save.isEnabled());
        save.performClick();
        assertTrue(AppUser.until(() -> JobSteps.inDialog(home, R.id.btn_done) != null));
        JSONObject auto = new JSONObject(AppUser.get(server, "topup/auto"));
        assertTrue(auto.getBoolean("AutoRechargeStatus"));
        assertEquals(Double.parseDouble(amounts.getDisplayedValues()[2]), auto.getDouble("RechargeAmount"), 0.001);

        JobSteps.inDialog(home, R.id.btn_done).performClick();
        assertTrue(AppUser.until(updated::get));
    }
}
