package sa.dalnevan.vm.ui.dashboard.datatransfer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.EditText;

import org.json.JSONArray;
import org.json.JSONObject;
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
import sa.dalnevan.vm.ui.auth.SignInSteps;
import sa.friendimobile.vm.R;

/** Job: data transfer (amount, receiver validated, share); a number that can't receive data is refused. */
@RunWith(RobolectricTestRunner.class)
public class DataTransferJobTest {

    /**
     * Set once by `startServer` and shared by every test and by `dataLeft`.
     */
    private static ApiServer server;

    @BeforeClass
    public static void startServer() throws Exception {
        server = TestApi.server();
    }

    /** The data left (GB) on a line of the signed-in customer. */
    private static double dataLeft(String number) throws Exception {
        // Only groups whose ServiceType is DATA count, and every plan in such a group adds its
        // Remaining value. For example, two DATA plans with 1.5 and 0.5 left give 2.0. A line with
        // no DATA group gives 0.
        JSONArray groups = new JSONObject(AppUser.get(server, "plans?number=" + number)).getJSONObject("Local").getJSONArray("SubscriptionPlans");
        double left = 0;
        for (int i = 0; i < groups.length(); i++) {
            if (!"DATA".equals(groups.getJSONObject(i).getString("ServiceType"))) continue;
            JSONArray rows = groups.getJSONObject(i).getJSONArray("CurrentPlans");
            for (int k = 0; k < rows.length(); k++) left += rows.getJSONObject(k).getDouble("Remaining");
        }
        return left;
    }

    @Test
    public void sharesDataWithAValidNumberOnly() throws Exception {
        AppUser.signIn("sara@example.com", "Passw0rd!");
        // Both balances are taken before the flow starts, so the later asserts check the change
        // rather than a fixed seed value.
        double from = dataLeft("966500000001"), to = dataLeft("966500000002");
        DataTransferRouterActivity activity = Robolectric.buildActivity(DataTransferRouterActivity.class, DataTransferRouterActivity.createIntent(
                RuntimeEnvironment.getApplication(), AppUser.await(NumberRepository.getInstance().getNumberDetails("966500000001")))).setup().get();
        // The continue button only enables once the amounts have loaded, so the wait must finish
        // before the tap picks the first amount.
        assertTrue("amounts", AppUser.until(() -> activity.findViewById(R.id.action_continue).isEnabled()));
        activity.findViewById(R.id.action_continue).performClick(); // the first amount, 0.5 GB
        EditText number = activity.findViewById(R.id.edit_number).findViewById(R.id.edit_value);
        View verify = activity.findViewById(R.id.action_continue_number);

        number.setText("501234567"); // no line of ours
        assertTrue(AppUser.until(verify::isEnabled));
        verify.performClick();
        assertTrue("refused", AppUser.until(() -> activity.findViewById(R.id.lbl_error).isShown()));
        // A refused receiver must not take any data from the sender. The 0.001 delta absorbs
        // rounding in the doubles.
        assertEquals(from, dataLeft("966500000001"), 0.001);

        number.setText("500000002");
        Thread.sleep(SignInSteps.NEXT_TAP_WAIT); // the button takes one tap in 1.5 s
        assertTrue(AppUser.until(verify::isEnabled));
        verify.performClick();
        assertTrue("summary", AppUser.until(() -> activity.findViewById(R.id.action_share).isShown()));
        activity.findViewById(R.id.action_share).performClick();
        assertTrue("shared", AppUser.until(() -> activity.findViewById(R.id.action_awesome) != null));
        // The sender loses the 0.5 GB chosen at the first step and the receiver gains it. Both are
        // read back from the server, not from the screen.
        assertEquals(from - 0.5, dataLeft("966500000001"), 0.001);
        assertEquals(to + 0.5, dataLeft("966500000002"), 0.001);
    }
}
