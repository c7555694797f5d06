/*
 * Opens the SMS parking screen directly, with no intent extras, and waits until its first rate's
 * title and value are both on screen.
 */
package sa.dalnevan.vm.ui.dashboard.otherservices.smsparking;

import static org.junit.Assert.assertTrue;

import android.view.View;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import sa.dalnevan.vm.AppUser;
import sa.dalnevan.vm.JobSteps;
import sa.dalnevan.vm.TestApi;
import sa.friendimobile.vm.R;

/** O. SMS parking, as the services list opens it: the screen lists the parking rates, each with its value. */
@RunWith(RobolectricTestRunner.class)
public class SmsParkingJobTest {

    @BeforeClass
    public static void startServer() throws Exception {
        // Called only to have the test API server running; the returned server is not needed here.
        TestApi.server();
    }

    @Test
    public void listsTheRates() {
        SMSParkingActivity activity = Robolectric.buildActivity(SMSParkingActivity.class).setup().get();
        View root = activity.getWindow().getDecorView();
        // Passes when both strings are found under the window's root view in the same check.
        assertTrue(AppUser.until(() -> JobSteps.withText(root, activity.getString(R.string.scr_3720_rates_item_1_title)) != null
                && JobSteps.withText(root, activity.getString(R.string.scr_3720_rates_item_1_value)) != null));
    }
}
