/*
 * Covers two ad features against the test API server. The first test opens the advertisement
 * consent screen for a fresh line and waits until the all-advertising box loads checked. It then
 * unticks the box, saves, and reads the consents from the server: outside advertising calls must
 * be refused while internal ones stay allowed. The second test fetches the line's first ad and
 * shows its bottom sheet over a home screen, checking that an ad without promotion content still
 * builds its view.
 */
package sa.dalnevan.vm.ui.dashboard.otherservices.advertisment;

import static org.junit.Assert.assertTrue;

import android.widget.CompoundButton;

import androidx.test.core.app.ApplicationProvider;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import ads.AdsBottomSheet;
import apiserver.ApiServer;
import app.repository.AdsRepository;
import app.repository.NumberRepository;
import sa.dalnevan.vm.AppUser;
import sa.dalnevan.vm.TestApi;
import sa.dalnevan.vm.model.ads.AdsDetails;
import sa.dalnevan.vm.model.number.NumberDetails;
import sa.dalnevan.vm.ui.dashboard.home.HomeActivity;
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
        // The box starting checked is the premise the single click relies on, since one click must
        // leave it unchecked.
        assertTrue("consents loaded", AppUser.until(() -> activity.findViewById(R.id.cbAllAdvertisement) != null
                && ((CompoundButton) activity.findViewById(R.id.cbAllAdvertisement)).isChecked()));

        activity.findViewById(R.id.cbAllAdvertisement).performClick();
        activity.findViewById(R.id.btn_save).performClick();

        // The save is awaited on the server's text. The internal-call flag is then checked once,
        // because unticking the all-advertising box must change only the external flag.
        assertTrue(AppUser.until(() -> get("customer_preference/consents?number=" + number).contains("\"AllowedExternalCall\":false")));
        assertTrue(get("customer_preference/consents?number=" + number).contains("\"AllowedInternalCall\":true"));
    }

    /** The line's offer ad (UID 7) comes without promotion content; its sheet opens all the same. */
    @Test
    public void anAdWithoutPromotionContentOpensItsSheet() throws Exception {
        String number = AppUser.fresh(server);
        AdsDetails ad = AppUser.await(AdsRepository.getInstance().getAdsDetails(number)).getAdsDetailsList().get(0);
        // Guards the premise: if this ad ever came with promotion content, the test would no
        // longer cover the empty case.
        assertTrue(ad.getPromotionContentDetails() == null);
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class,
                HomeActivity.createLoginIntent(ApplicationProvider.getApplicationContext(), true)).setup().get();
        AdsBottomSheet sheet = AdsBottomSheet.newInstance(ad);
        sheet.show(home.getSupportFragmentManager(), sheet.getTag());
        AppUser.idle();
        // The sheet must be both added and have a view, so a sheet that failed to build its layout
        // does not pass.
        assertTrue(sheet.isAdded() && sheet.getView() != null);
    }

    /**
     * Turns any failure of AppUser.get into an AssertionError carrying the cause, so callers such
     * as the until condition above need not handle a checked exception.
     */
    private static String get(String path) {
        try {
            return AppUser.get(server, path);
        } catch (Exception e) {
            throw new AssertionError(e);
        }
    }
}
