package sa.dalnevan.vm.ui.dashboard.otherservices.renmelix;

import static org.junit.Assert.assertTrue;

import android.widget.EditText;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import apiserver.ApiServer;
import app.repository.NumberRepository;
import renmelix.RenmeLixRequestFragment;
import sa.dalnevan.vm.AppUser;
import sa.dalnevan.vm.TestApi;
import sa.dalnevan.vm.model.number.NumberDetails;
import sa.friendimobile.vm.R;

/** Job: call me back (ask another subscriber to call back). */
@RunWith(RobolectricTestRunner.class)
public class RenmeLixJobTest {

    private static ApiServer server;

    @BeforeClass
    public static void startServer() throws Exception {
        server = TestApi.server();
    }

    @Test
    public void sendsACallMeBackRequestToTheNumber() throws Exception {
        String number = AppUser.fresh(server);
        NumberDetails line = AppUser.await(NumberRepository.getInstance().getNumberDetails(number));
        RenmeLixActivity activity = Robolectric.buildActivity(RenmeLixActivity.class,
                RenmeLixActivity.createIntent(RuntimeEnvironment.getApplication(), line)).setup().get();
        AppUser.idle();

        ((EditText) activity.findViewById(R.id.edit_number)).setText("0500000003");
        activity.findViewById(R.id.btn_confirm).performClick();

        AppUser.idle();
        assertTrue("request screen shown", AppUser.until(() -> activity.getSupportFragmentManager().getFragments().stream()
                .anyMatch(f -> f instanceof RenmeLixRequestFragment)));
        assertTrue(AppUser.get(server, "call_me_back/check_history").contains("0500000003"));
    }
}
