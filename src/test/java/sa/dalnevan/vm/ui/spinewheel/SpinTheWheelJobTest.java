/*
 * Plays one spin for a new user and checks the result on the server. The balance must rise by the
 * 5 SAR slice the server suggested. A second opening the same day must show the play button
 * disabled and the countdown label visible. open builds the screen for a number and balance reads
 * the server's current balance, so each check compares server state before and after the spin.
 */
package sa.dalnevan.vm.ui.spinewheel;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;

import androidx.test.core.app.ApplicationProvider;

import org.json.JSONObject;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.TimeUnit;

import apiserver.ApiServer;
import sa.dalnevan.vm.AppUser;
import sa.dalnevan.vm.TestApi;
import sa.dalnevan.vm.model.number.NumberDetails;
import sa.friendimobile.vm.R;

/** Spin the wheel, as the More menu's entry opens it: one spin a day, the win credited by the server. */
@RunWith(RobolectricTestRunner.class)
public class SpinTheWheelJobTest {

    private static ApiServer server;

    @BeforeClass
    public static void startServer() throws Exception {
        server = TestApi.server();
    }

    /**
     * Builds and sets up the activity for the given number, then idles so its start-up work has
     * finished before the caller looks at buttons.
     */
    private static Activity open(String number) {
        Activity screen = Robolectric.buildActivity(SpinTheWheelActivity.class,
                SpinTheWheelActivity.createIntent(ApplicationProvider.getApplicationContext(), new NumberDetails(number, null))).setup().get();
        AppUser.idle();
        return screen;
    }

    private static double balance() throws Exception {
        // Reads remaining_balance_value from the server's balance response; a parse error
        // propagates to the test as an exception.
        return new JSONObject(AppUser.get(server, "me/current_balance")).getDouble("remaining_balance_value");
    }

    @Test
    public void theWinIsCreditedAndASecondSpinThatDayIsRefused() throws Exception {
        String number = AppUser.fresh(server);
        double before = balance();
        Activity screen = open(number);
        screen.findViewById(R.id.btn_play).performClick();
        // Advances the main looper by one second so the spin has started before the button state
        // is checked.
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        assertFalse(screen.findViewById(R.id.btn_play).isEnabled()); // no second spin while the wheel turns
        // the wheel turns for some seconds before it claims the slice the server suggested (5 SAR)
        for (int i = 0; i < 20 && balance() == before; i++) ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        // The loop above stops after 20 simulated seconds. If the credit never arrived, this
        // equality fails with the old balance. The 0.001 delta absorbs rounding in the double sum.
        assertEquals(before + 5, balance(), 0.001);

        // A second screen for the same number on the same day. The refused spin shows as a
        // disabled button plus the visible start-in label.
        Activity again = open(number);
        assertFalse(again.findViewById(R.id.btn_play).isEnabled());
        assertTrue(again.findViewById(R.id.start_in_label).getVisibility() == View.VISIBLE);
    }
}
