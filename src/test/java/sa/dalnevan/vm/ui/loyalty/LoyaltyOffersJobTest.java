/*
 * Exercises the loyalty offers screens in Robolectric against the shared test API server. Most
 * checks read the server's loyalty state by posting an action to its root, which shows the result
 * of favouring, reviewing, saving and redeeming. The main test goes from a category's offer list
 * to the offer's details, then its voucher, the saved-vouchers dialog, the voucher screen, and the
 * PIN dialog, in that order. Other tests check the PIN sheet's delayed keyboard request, a nearby
 * offer's parcel round trip, and the chat and help buttons on the offers tab.
 */
package sa.dalnevan.vm.ui.loyalty;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.os.Parcel;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;
import androidx.test.core.app.ApplicationProvider;

import org.json.JSONObject;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.time.Duration;
import java.util.ArrayList;

import apiserver.ApiServer;
import app.dashboard.NavigationItem;
import app.dashboard.more.MoreDashboardFragment;
import app.loyalty.ui.DashboardLoyaltyFragment;
import com.google.gson.Gson;
import sa.dalnevan.vm.AppUser;
import sa.dalnevan.vm.JobSteps;
import sa.dalnevan.vm.StartTest;
import sa.dalnevan.vm.TestApi;
import sa.dalnevan.vm.chat.ui.chat.ChatActivity;
import sa.dalnevan.vm.model.loyalty.CategoryDatum;
import sa.dalnevan.vm.model.loyalty.GetNearByOffers;
import sa.dalnevan.vm.model.loyalty.NearByOffer;
import sa.dalnevan.vm.model.number.NumberDetails;
import sa.dalnevan.vm.ui.auth.SignInSteps;
import sa.dalnevan.vm.ui.dashboard.home.HomeActivity;
import sa.dalnevan.vm.ui.help.main.HelpCenterActivity;
import sa.friendimobile.vm.R;

/** Loyalty merchant offers, from a category of the offers tab: an offer made a favourite and reviewed, its voucher saved, then redeemed with the outlet PIN. */
@RunWith(RobolectricTestRunner.class)
public class LoyaltyOffersJobTest {

    /**
     * Set once before the tests and shared by all of them.
     */
    private static ApiServer server;

    @BeforeClass
    public static void startServer() throws Exception {
        server = TestApi.server();
    }

    /**
     * Extra parameters travel inside the action string, as in "getCategoryOfferDetails&offerID=2".
     * Failures become AssertionError so the method can be used inside polled lambdas.
     */
    private static String loyalty(String number, String action) {
        try {
            return AppUser.http(server, "POST", "", "MSISDN=" + number + "&xAction=" + action, null);
        } catch (Exception e) {
            throw new AssertionError(e);
        }
    }

    @Test
    public void anOfferIsFavouredAndReviewedAndItsSavedVoucherRedeemedWithTheOutletPin() throws Exception {
        String number = AppUser.fresh(server);
        // as the offers tab opens a category without a known location
        CategoryDatum dining = new Gson().fromJson("{\"categoryID\":2,\"offerCategoryID\":2,\"categoryTitle\":\"Dining\"}", CategoryDatum.class);
        // The two zero coordinates stand for the case where no location is known.
        FragmentActivity screen = Robolectric.buildActivity(LoyaltyOffersActivity.class, LoyaltyOffersActivity.newIntent(
                ApplicationProvider.getApplicationContext(), dining, new NumberDetails(number, null), 0, 0, false, false, false, "", false)).setup().get();
        RecyclerView offers = screen.findViewById(R.id.epoxy_loyalty_offers);
        // The Dining category on the test server has exactly one offer.
        assertTrue(AppUser.until(() -> offers.getAdapter().getItemCount() == 1));
        layout(offers);
        // The click goes on the row's content layout. Once the details load, they name the offer's
        // merchant.
        offers.getChildAt(0).findViewById(R.id.content_layout).performClick();
        assertTrue(AppUser.until(() -> StartTest.describe(screen.getWindow().getDecorView(), new ArrayList<>()).contains("Partner merchant 2")));

        screen.findViewById(R.id.action_favorite).performClick();
        // The favourite is confirmed on the server, not on the screen.
        assertTrue(AppUser.until(() -> loyalty(number, "getFavouriteOffer").contains("20% off dining")));

        // a review: Save stays off until a star and a text are given
        screen.findViewById(R.id.lbl_add_edit_review).performClick();
        AppUser.idle();
        View review = screen.getSupportFragmentManager().findFragmentById(R.id.loyalty_container_fragment).requireView();
        review.findViewById(R.id.iv_start4).performClick();
        // A star alone must not enable Save.
        assertFalse(review.findViewById(R.id.action_save).isEnabled());
        ((EditText) review.findViewById(R.id.edit_review)).setText("Great food");
        // Polled, because Save may be enabled only after the text change is handled.
        assertTrue(AppUser.until(() -> review.findViewById(R.id.action_save).isEnabled()));
        review.findViewById(R.id.action_save).performClick();
        // The server must have stored the four stars and the text together.
        assertTrue(AppUser.until(() -> loyalty(number, "getCategoryOfferDetails&offerID=2").contains("\"rating\":4,\"review\":\"Great food\"")));

        // the voucher, saved for later, is listed under my vouchers and opened from there
        assertTrue(AppUser.until(() -> screen.findViewById(R.id.action_get_offer) != null));
        screen.findViewById(R.id.action_get_offer).performClick();
        // Save voucher is tapped only after the voucher's code has loaded, because saving needs
        // it.
        assertTrue(AppUser.until(() -> screen.findViewById(R.id.action_save_voucher) != null && screen.findViewById(R.id.action_save_voucher).isShown()
                && ((TextView) screen.findViewById(R.id.lbl_barcode_number)).length() > 0)); // the voucher loaded: Save needs its code
        screen.findViewById(R.id.action_save_voucher).performClick();
        // Saving opens a dialog listing saved vouchers, which must hold just this one.
        assertTrue(AppUser.until(() -> JobSteps.inDialog(screen, R.id.epoxy_loyalty_saved_history) != null
                && ((RecyclerView) JobSteps.inDialog(screen, R.id.epoxy_loyalty_saved_history)).getAdapter().getItemCount() == 1));
        RecyclerView saved = (RecyclerView) JobSteps.inDialog(screen, R.id.epoxy_loyalty_saved_history);
        // Laid out by hand so the saved row exists before it is clicked.
        layout(saved);
        saved.getChildAt(0).performClick();
        // The saved row starts a voucher screen, and next builds it.
        FragmentActivity voucher = (FragmentActivity) JobSteps.next(screen);
        assertTrue(AppUser.until(() -> voucher.findViewById(R.id.action_merchant_pin) != null && ((TextView) voucher.findViewById(R.id.lbl_barcode_number)).length() > 0));
        voucher.findViewById(R.id.action_merchant_pin).performClick();
        AppUser.idle();

        EditText pin = (EditText) JobSteps.inDialog(voucher, R.id.edit_merchant_pin);
        pin.setText("9999");
        JobSteps.inDialog(voucher, R.id.btn_redeem).performClick();
        // A wrong PIN shows this message and must leave the voucher unredeemed on the server.
        assertTrue(AppUser.until(() -> JobSteps.dialogTexts(voucher).contains("The outlet PIN is wrong")));
        assertFalse(loyalty(number, "getMyVoucherList").contains("dateRedemption"));

        // The correct PIN. The same dialog's field is reused, and the redeem button is tapped
        // again after the throttle.
        pin.setText("1232");
        Thread.sleep(SignInSteps.NEXT_TAP_WAIT); // the redeem button takes one tap in 1.5 s
        JobSteps.inDialog(voucher, R.id.btn_redeem).performClick();
        // Redeeming adds this offer's saving, giving a total of 30.0, and the voucher list still
        // has one entry.
        assertTrue(AppUser.until(() -> loyalty(number, "totalSavings").contains("\"totalSavings\":30.0")));
        assertEquals(1, new JSONObject(loyalty(number, "getMyVoucherList")).getJSONArray("data").length());
    }

    @Test
    public void thePinSheetClosedAtOnceLeavesTheVoucherShown() throws Exception {
        // as my vouchers opens a saved voucher
        FragmentActivity voucher = Robolectric.buildActivity(LoyaltyOffersActivity.class, LoyaltyOffersActivity.newIntent(
                ApplicationProvider.getApplicationContext(), null, new NumberDetails(AppUser.fresh(server), null), 0, 0, false, false, true, "2", true)).setup().get();
        assertTrue(AppUser.until(() -> voucher.findViewById(R.id.action_merchant_pin) != null && ((TextView) voucher.findViewById(R.id.lbl_barcode_number)).length() > 0));
        voucher.findViewById(R.id.action_merchant_pin).performClick();
        // the sheet opens, and is closed before its first second is up
        for (int i = 0; i < 500 && (JobSteps.inDialog(voucher, R.id.btn_close) == null || !JobSteps.inDialog(voucher, R.id.btn_close).isAttachedToWindow()); i++)
            shadowOf(Looper.getMainLooper()).runOneTask();
        JobSteps.inDialog(voucher, R.id.btn_close).performClick();
        // the sheet asks for the keyboard a second after it opens
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        // The voucher screen must still be showing after that request runs.
        assertTrue(voucher.findViewById(R.id.action_merchant_pin).isShown());
    }

    @Test
    public void aNearbyOfferKeepsItsOutletThroughAParcel() throws Exception {
        // as MerchantOffersSheet gets the nearby offer in its arguments
        NearByOffer near = new Gson().fromJson(loyalty(AppUser.fresh(server), "getNearByOffers&latitude=24.7&longitude=46.6"), GetNearByOffers.class).getData().get(0);
        Parcel parcel = Parcel.obtain();
        near.writeToParcel(parcel, 0);
        // Rewinds the parcel so it is read from the start, not from where writing ended.
        parcel.setDataPosition(0);
        assertEquals(near.getOutletData().getOutletName(), NearByOffer.CREATOR.createFromParcel(parcel).getOutletData().getOutletName());
    }

    @Test
    @Config(qualifiers = "w411dp-h891dp-xxhdpi")
    public void theOffersScreensChatAndHelpOpenTheChatAndTheHelpCenter() throws Exception {
        AppUser.fresh(server);
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class,
                HomeActivity.createLoginIntent(ApplicationProvider.getApplicationContext(), true)).setup().get();
        AppUser.idle();
        // The bottom navigation items use their enum ordinals as view ids.
        home.findViewById(NavigationItem.MORE.ordinal()).performClick();
        // The result of this wait is not asserted; the instanceof check below catches a wrong
        // fragment.
        AppUser.until(() -> home.getSupportFragmentManager().findFragmentById(R.id.container_fragment) instanceof MoreDashboardFragment);
        assertTrue(JobSteps.clickItem(home.getSupportFragmentManager().findFragmentById(R.id.container_fragment).requireView(), "Offers"));
        Fragment offers = home.getSupportFragmentManager().findFragmentById(R.id.container_fragment);
        assertTrue(offers instanceof DashboardLoyaltyFragment);
        while (shadowOf(home).getNextStartedActivity() != null) ;
        offers.requireView().findViewById(R.id.ic_help).performClick();
        AppUser.idle();
        Intent help = shadowOf(home).getNextStartedActivity();
        // The null check makes a missing start fail this assertion and not throw a
        // NullPointerException.
        assertEquals(HelpCenterActivity.class.getName(), help == null ? null : help.getComponent().getClassName());
        offers.requireView().findViewById(R.id.iv_chat).performClick();
        AppUser.idle();
        Intent chat = shadowOf(home).getNextStartedActivity();
        assertEquals(ChatActivity.class.getName(), chat == null ? null : chat.getComponent().getClassName());
    }

    private static void layout(RecyclerView list) {
        // Same fixed 1080×2000 pass as elsewhere, so the list creates the rows that the tests
        // click.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 2000);
    }
}
