/*
 * Runs the extend validity flow against the test API server and checks the line on the server
 * afterwards. payFirstOption opens the screen for a number, or takes one already built, waits for
 * the two options, keeps the first, continues to the summary and confirms in the dialog. One test
 * expects the seven-day extension and its charge. Another recreates the activity on the result
 * screen and expects the result to stay, with the option list gone. A third starts with no balance
 * left and expects the top-up prompt showing the price, with validity and balance unchanged.
 */
package sa.dalnevan.vm.ui.dashboard.otherservices.extendvalidity.presentation;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import androidx.recyclerview.widget.RecyclerView;

import org.json.JSONObject;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

import java.util.concurrent.TimeUnit;

import apiserver.ApiServer;
import app.repository.NumberRepository;
import sa.dalnevan.vm.AppUser;
import sa.dalnevan.vm.JobSteps;
import sa.dalnevan.vm.TestApi;
import sa.friendimobile.vm.R;

/** G. Extend validity, as the dashboard's plan card opens it: an extension is picked, paid from the balance, and the line's validity follows. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w411dp-h891dp-xxhdpi")
public class ExtendValidityJobTest {

    private static ApiServer server;

    @BeforeClass
    public static void startServer() throws Exception {
        server = TestApi.server();
    }

    /** The line's validity on the server, in milliseconds. */
    private static long validity(String number) throws Exception {
        String expiry = new JSONObject(AppUser.get(server, "me/line_validity_status?number=" + number)).getString("expiry_date");
        // Instant.parse requires an ISO-8601 instant, so any other expiry format throws and fails
        // the test.
        return java.time.Instant.parse(expiry).toEpochMilli();
    }

    private static double balance(String number) throws Exception {
        return new JSONObject(AppUser.get(server, "me/current_balance?number=" + number)).getDouble("remaining_balance_value");
    }

    /** Opens the options, keeps the first one (7 days, 5 SAR), continues to the summary and confirms the payment. */
    private static Activity payFirstOption(String number) {
        return payFirstOption(Robolectric.buildActivity(EVMainActivity.class, EVMainActivity.createIntent(RuntimeEnvironment.getApplication(),
                AppUser.await(NumberRepository.getInstance().getNumberDetails(number)))).setup().get());
    }

    /**
     * Taking a built activity lets a test keep its ActivityController, so it can recreate that
     * same activity later.
     */
    private static Activity payFirstOption(Activity screen) {
        // Exactly two options must load; any other count makes the wait fail.
        assertTrue(AppUser.until(() -> ((RecyclerView) screen.findViewById(R.id.plans_list)).getAdapter().getItemCount() == 2));
        // Select keeps the default first option, btn_action moves on to the summary, and the
        // dialog's positive button confirms. Each idle lets a step's work settle before the next
        // one.
        screen.findViewById(R.id.select_validity_button).performClick();
        AppUser.idle();
        screen.findViewById(R.id.btn_action).performClick();
        AppUser.idle();
        JobSteps.inDialog(screen, R.id.btn_positive).performClick();
        AppUser.idle();
        return screen;
    }

    @Test
    public void anExtensionIsPaidFromTheBalanceAndExtendsTheLine() throws Exception {
        String number = AppUser.active(server, 80, "101"); // 30 SAR left after the plan
        long before = validity(number);
        Activity screen = payFirstOption(number);
        assertTrue(AppUser.until(() -> JobSteps.withText(screen.getWindow().getDecorView(), screen.getString(R.string.scr_3771_validity_extended)) != null));
        // Seven days is 604,800,000 ms; the 1000 ms delta allows up to a second of difference
        // between the two expiry reads.
        assertEquals(TimeUnit.DAYS.toMillis(7), validity(number) - before, 1000);
        // The 30 left after the plan, minus the 5 price, leaves 25.
        assertEquals(25.0, balance(number), 0.001);
    }

    /** A recreation on the result screen (a rotation, say) does not crash; the result screen stays. */
    @Test
    public void theResultScreenSurvivesARecreation() throws Exception {
        String number = AppUser.active(server, 80, "101");
        ActivityController<EVMainActivity> controller = Robolectric.buildActivity(EVMainActivity.class, EVMainActivity.createIntent(
                RuntimeEnvironment.getApplication(), AppUser.await(NumberRepository.getInstance().getNumberDetails(number)))).setup();
        payFirstOption(controller.get());
        assertTrue(AppUser.until(() -> JobSteps.withText(controller.get().getWindow().getDecorView(), controller.get().getString(R.string.scr_3771_validity_extended)) != null));
        // recreate destroys and rebuilds the activity, so controller.get() is called again
        // afterwards to reach the new instance.
        controller.recreate();
        assertTrue(AppUser.until(() -> JobSteps.withText(controller.get().getWindow().getDecorView(), controller.get().getString(R.string.scr_3771_validity_extended)) != null));
        // A missing options list shows the rebuilt screen did not fall back to the picker.
        assertTrue(controller.get().findViewById(R.id.plans_list) == null);
    }

    @Test
    public void aBalanceShortOfThePriceOffersATopUpAndExtendsNothing() throws Exception {
        String number = AppUser.active(server, 50, "101"); // the plan takes the whole balance
        long before = validity(number);
        Activity screen = payFirstOption(number);
        // The expected dialog text is built from the same string resource, with 5 and the currency
        // label as its argument.
        assertTrue(AppUser.until(() -> JobSteps.dialogTexts(screen).contains(screen.getString(R.string.popup_2405_a_subtitle, "5 " + screen.getString(R.string.general_currency)))));
        // Validity unchanged to the millisecond and a balance still at 0 show that the refused
        // payment had no effect.
        assertEquals(before, validity(number));
        assertEquals(0.0, balance(number), 0.001);
    }
}
