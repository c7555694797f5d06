/*
 * Opens the advance credit screen as the dashboard would, with a line fetched from the server and
 * its current balance. It takes the offer, waits for the success screen, and then checks the
 * server's balance and that a newly opened offer can no longer be taken.
 */
package sa.dalnevan.vm.ui.advance_credit;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import org.json.JSONObject;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import apiserver.ApiServer;
import app.repository.BalanceRepository2;
import app.repository.NumberRepository;
import sa.dalnevan.vm.AppUser;
import sa.dalnevan.vm.TestApi;
import sa.dalnevan.vm.model.number.NumberDetails;
import sa.dalnevan.vm.model.payment.ActionCardType;
import sa.dalnevan.vm.type.DataSource;
import sa.friendimobile.vm.R;

/** G. Advance credit: the dashboard's Borrow opens the offer; taking it credits the line and records the debt, once. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w411dp-h891dp-xxhdpi")
public class AdvanceCreditJobTest {

    private static ApiServer server;

    @BeforeClass
    public static void startServer() throws Exception {
        server = TestApi.server();
    }

    /** The offer as the dashboard's Borrow opens it, with the balance the dashboard holds. */
    private static Activity offer(NumberDetails line) {
        // The intent carries the line and a balance just fetched from the API for the default card
        // type, which is the data the dashboard passes.
        Activity screen = Robolectric.buildActivity(AdvanceCreditServiceActivity.class, AdvanceCreditServiceActivity.createIntent(
                RuntimeEnvironment.getApplication(), line, AppUser.await(BalanceRepository2.getInstance().getBalance(DataSource.API, line.getNumber(), ActionCardType.DEFAULT)))).setup().get();
        // Drains the screen's start-up requests so the borrow button's enabled state reflects the
        // server's answer.
        AppUser.idle();
        return screen;
    }

    @Test
    public void takenAdvanceCreditsTheLineAndIsOfferedOnlyOnce() throws Exception {
        // fresh returns the number of a new line, so this line has no earlier advance on the
        // shared server.
        String number = AppUser.fresh(server);
        NumberDetails line = AppUser.await(NumberRepository.getInstance().getNumberDetails(number));
        Activity screen = offer(line);
        assertTrue(screen.findViewById(R.id.action_borrow).isEnabled());
        screen.findViewById(R.id.action_borrow).performClick();
        // The success screen is recognised by its done button appearing.
        assertTrue("success screen", AppUser.until(() -> screen.findViewById(R.id.action_done) != null));
        JSONObject balance = new JSONObject(AppUser.get(server, "me/current_balance"));
        // After the advance the remaining balance and the recorded debt are both 20.0, within
        // 0.001.
        assertEquals(20.0, balance.getDouble("remaining_balance_value"), 0.001);
        assertEquals(20.0, balance.getDouble("advance_credit"), 0.001);
        // A newly opened offer reads the new state from the server, so the borrow button must now
        // be disabled.
        assertFalse(offer(line).findViewById(R.id.action_borrow).isEnabled());
    }
}
