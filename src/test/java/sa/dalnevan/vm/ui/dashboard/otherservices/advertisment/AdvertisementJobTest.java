package sa.dalnevan.vm.ui.dashboard.otherservices.advertisment;

import static org.junit.Assert.assertTrue;

import android.widget.CompoundButton;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import apiserver.ApiServer;
import app.repository.NumberRepository;
import sa.dalnevan.vm.AppUser;
import sa.dalnevan.vm.TestApi;
import sa.dalnevan.vm.model.number.NumberDetails;
import sa.friendimobile.vm.R;

/** Job: ad call-block consent (opt out of advertising calls). */
@RunWith(RobolectricTestRunner.class)
public class AdvertisementJobTest {

    private static ApiServer server;

    @BeforeClass
    public static void startServer() throws Exception {
        server = TestApi.server();
    }

    @Test
    public void blocksOutsideAdvertisingCalls() throws Exception {
        String number = AppUser.fresh(server);
        NumberDetails line = AppUser.await(NumberRepository.getInstance().getNumberDetails(number));
        AdvertisementActivity activity = Robolectric.buildActivity(AdvertisementActivity.class,
                AdvertisementActivity.createIntent(RuntimeEnvironment.getApplication(), line)).setup().get();
        assertTrue("consents loaded", AppUser.until(() -> activity.findViewById(R.id.cbAllAdvertisement) != null
                && ((CompoundButton) activity.findViewById(R.id.cbAllAdvertisement)).isChecked()));

        activity.findViewById(R.id.cbAllAdvertisement).performClick();
        activity.findViewById(R.id.btn_save).performClick();

        assertTrue(AppUser.until(() -> get("customer_preference/consents?number=" + number).contains("\"AllowedExternalCall\":false")));
        assertTrue(get("customer_preference/consents?number=" + number).contains("\"AllowedInternalCall\":true"));
    }

    private static String get(String path) {
        try {
            return AppUser.get(server, path);
        } catch (Exception e) {
            throw new AssertionError(e);
        }
    }
}
