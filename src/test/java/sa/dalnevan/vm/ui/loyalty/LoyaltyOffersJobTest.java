package sa.dalnevan.vm.ui.loyalty;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.EditText;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;
import androidx.test.core.app.ApplicationProvider;

import org.json.JSONObject;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;

import apiserver.ApiServer;
import com.google.gson.Gson;
import sa.dalnevan.vm.AppUser;
import sa.dalnevan.vm.JobSteps;
import sa.dalnevan.vm.StartTest;
import sa.dalnevan.vm.TestApi;
import sa.dalnevan.vm.model.loyalty.CategoryDatum;
import sa.dalnevan.vm.model.number.NumberDetails;
import sa.friendimobile.vm.R;

/** Section K: loyalty merchant offers, from a category of the offers tab: an offer, its voucher, the outlet PIN. */
@RunWith(RobolectricTestRunner.class)
public class LoyaltyOffersJobTest {

    private static ApiServer server;

    @BeforeClass
    public static void startServer() throws Exception {
        server = TestApi.server();
    }

    private static String loyalty(String number, String action) throws Exception {
        return AppUser.http(server, "POST", "", "MSISDN=" + number + "&xAction=" + action, null);
    }

    @Test
    public void aVoucherIsRedeemedWithTheOutletPinAndAWrongPinIsRefused() throws Exception {
        String number = AppUser.fresh(server);
        // as the offers tab opens a category without a known location
        CategoryDatum dining = new Gson().fromJson("{\"categoryID\":2,\"offerCategoryID\":2,\"categoryTitle\":\"Dining\"}", CategoryDatum.class);
        FragmentActivity screen = Robolectric.buildActivity(LoyaltyOffersActivity.class, LoyaltyOffersActivity.newIntent(
                ApplicationProvider.getApplicationContext(), dining, new NumberDetails(number, null), 0, 0, false, false, false, "", false)).setup().get();
        RecyclerView offers = screen.findViewById(R.id.epoxy_loyalty_offers);
        assertTrue(AppUser.until(() -> offers.getAdapter().getItemCount() == 1));
        offers.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.EXACTLY));
        offers.layout(0, 0, 1080, 2000);
        offers.getChildAt(0).findViewById(R.id.content_layout).performClick();
        assertTrue(AppUser.until(() -> StartTest.describe(screen.getWindow().getDecorView(), new ArrayList<>()).contains("Partner merchant 2")));
        screen.findViewById(R.id.action_get_offer).performClick();
        assertTrue(AppUser.until(() -> screen.findViewById(R.id.action_merchant_pin) != null));
        screen.findViewById(R.id.action_merchant_pin).performClick();
        AppUser.idle();

        EditText pin = (EditText) JobSteps.inDialog(screen, R.id.edit_merchant_pin);
        pin.setText("9999");
        JobSteps.inDialog(screen, R.id.btn_redeem).performClick();
        assertTrue(AppUser.until(() -> JobSteps.dialogTexts(screen).contains("The outlet PIN is wrong")));
        String voucher = new JSONObject(loyalty(number, "getMyVoucherList")).getJSONArray("data").getJSONObject(0).toString();
        assertFalse(voucher, voucher.contains("dateRedemption"));

        pin.setText("1232");
        Thread.sleep(1600); // the redeem button takes one tap in 1.5 s
        JobSteps.inDialog(screen, R.id.btn_redeem).performClick();
        assertTrue(AppUser.until(() -> {
            try {
                return new JSONObject(loyalty(number, "totalSavings")).getDouble("totalSavings") == 30.0;
            } catch (Exception e) {
                throw new AssertionError(e);
            }
        }));
        assertEquals(1, new JSONObject(loyalty(number, "getMyVoucherList")).getJSONArray("data").length());
    }
}
