/*
 * One test drives the home screen's payment tab into the saved-card list and adds a card twice
 * through a queued SDK token and the 3-D Secure page. The first attempt is left unpaid, the second
 * is paid. After each attempt, cards() reads the server's list again, so the checks go by what the
 * server holds rather than by what the screen shows. The new card is then made the default with
 * its radio button, and the other card is removed through the confirmation dialog.
 */
package app.payment.ui2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import androidx.recyclerview.widget.RecyclerView;
import androidx.test.core.app.ApplicationProvider;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import apiserver.ApiServer;
import app.dashboard.NavigationItem;
import app.repository.ConfigRepository;
import company.tap.gosellapi.internal.api.models.Token;
import company.tap.gosellapi.internal.api.models.TokenizedCard;
import company.tap.gosellapi.open.controllers.SDKSession;
import sa.dalnevan.vm.AppUser;
import sa.dalnevan.vm.JobSteps;
import sa.dalnevan.vm.TestApi;
import sa.dalnevan.vm.type.DataSource;
import sa.dalnevan.vm.ui.auth.SignInSteps;
import sa.dalnevan.vm.ui.dashboard.home.HomeActivity;
import sa.friendimobile.vm.R;

/** H. Saved cards: the payment tab's card list; a new card through the payment SDK and 3-D Secure, and the default; removing the other. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w411dp-h891dp-xxhdpi")
public class PaymentMethodsJobTest {

    /**
     * Shared by the class; the paid switch is turned on only around the second add and reset in
     * finally.
     */
    private static ApiServer server;

    @BeforeClass
    public static void startServer() throws Exception {
        server = TestApi.server();
    }

    /**
     * Each call fetches the list anew from the server; a reply without PaymentMethods throws
     * JSONException, which the polling lambdas below treat as not yet.
     */
    private static JSONArray cards() throws Exception {
        return new JSONObject(AppUser.get(server, "payments/user_payments_methods")).getJSONArray("PaymentMethods");
    }

    @Test
    public void aSecondCardIsAddedOnlyWhenPaidBecomesTheDefaultAndTheFirstIsRemoved() throws Exception {
        AppUser.fresh(server); // the server gives a new customer one card
        // The theme is awaited from the cache before the home screen is built.
        AppUser.await(ConfigRepository.getInstance().getTheme(DataSource.CACHE));
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class,
                HomeActivity.createLoginIntent(ApplicationProvider.getApplicationContext(), true)).setup().get();
        // The bottom navigation's views use the enum's ordinal as their id, so the tab is looked
        // up by NavigationItem.PAYMENT.ordinal().
        AppUser.until(() -> home.findViewById(NavigationItem.PAYMENT.ordinal()) != null);
        home.findViewById(NavigationItem.PAYMENT.ordinal()).performClick();
        assertTrue(AppUser.until(() -> home.findViewById(R.id.action_change) != null));
        home.findViewById(R.id.action_change).performClick();
        assertTrue(AppUser.until(() -> home.findViewById(R.id.add_new_card_container) != null));

        // left unpaid, the bank's check does not add the card
        SDKSession.setNextCardToken(new Token("tok_unpaid", new TokenizedCard("512345", "0008", 12, 2030, "Card Owner")), true);
        home.findViewById(R.id.add_new_card_container).performClick();
        assertTrue(AppUser.until(() -> JobSteps.inDialog(home, R.id.webview) != null));
        JobSteps.secure3d(home, "2");
        AppUser.idle();
        // Still one card: an unpaid check adds nothing on the server.
        assertEquals(1, cards().length());

        Thread.sleep(SignInSteps.NEXT_TAP_WAIT); // the button takes one tap in 1.5 s
        server.setPaymentsPaid(true);
        try {
            SDKSession.setNextCardToken(new Token("tok_paid", new TokenizedCard("512345", "0008", 12, 2030, "Card Owner")), true);
            home.findViewById(R.id.add_new_card_container).performClick();
            assertTrue(AppUser.until(() -> JobSteps.inDialog(home, R.id.webview) != null));
            JobSteps.secure3d(home, "2");
            AppUser.idle();
        } finally {
            server.setPaymentsPaid(false);
        }
        assertEquals(2, cards().length());

        RecyclerView list = home.findViewById(R.id.list_credit_cards);
        // The adapter must hold both cards before any row is touched, or the row looked up below
        // may not exist yet.
        assertTrue(AppUser.until(() -> list.getAdapter().getItemCount() == 2));
        list.scrollToPosition(1);
        AppUser.idle();
        // A RecyclerView's children are only its bound rows, so after scrolling to position 1 the
        // last child is taken as that second card.
        list.getChildAt(list.getChildCount() - 1).findViewById(R.id.radio_button).performClick();
        assertTrue(AppUser.until(() -> {
            try {
                // Index 1 is the card added last, assuming the server lists cards in the order
                // they were added.
                return cards().getJSONObject(1).getBoolean("IsDefaultForNonRecurring");
            } catch (Exception e) {
                return false;
            }
        }));

        list.scrollToPosition(0);
        AppUser.idle();
        list.getChildAt(0).findViewById(R.id.action_remove).performClick(); // the first card
        // the confirmation is the dialog shown last (the unpaid attempt's error dialog is still open below it)
        assertTrue(AppUser.until(() -> ShadowDialog.getLatestDialog().findViewById(R.id.view_positive_icon) != null));
        ShadowDialog.getLatestDialog().findViewById(R.id.view_positive_icon).performClick(); // Yes
        assertTrue(AppUser.until(() -> {
            try {
                return cards().length() == 1;
            } catch (Exception e) {
                return false;
            }
        }));
        // With the first card gone, the one left must be the default, the one chosen above.
        assertTrue(cards().getJSONObject(0).getBoolean("IsDefaultForNonRecurring"));
    }
}
