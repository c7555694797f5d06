package address;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;
import android.widget.EditText;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import java.util.HashMap;
import java.util.Map;

import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import apiserver.ApiServer;
import app.elvelix.SessionNavigator;
import app.tordatro.TordaTroFragment;
import sa.dalnevan.vm.AppUser;
import sa.dalnevan.vm.JobSteps;
import sa.dalnevan.vm.TestApi;
import sa.dalnevan.vm.ui.auth.SignInSteps;
import sa.friendimobile.vm.R;

/**
 * Job: the customer's address in the sign-up. A debug build (the setting vm.debug) asks for it at the SIM step
 * while the address is not yet submitted: the governorate and then its area are picked from the server's lists,
 * block, street and building typed; Next stays off while a required field is empty, and once all are in, the
 * address is sent to the server and the SIM step comes back.
 */
@RunWith(RobolectricTestRunner.class)
public class AddressFormJobTest {

    private static ApiServer server;

    @BeforeClass
    public static void startServer() throws Exception {
        server = TestApi.server();
    }

    @After
    public void releaseBuild() {
        System.clearProperty("vm.debug");
    }

    @Test
    public void theAddressFromTheServersListsIsSubmitted() throws Exception {
        String number = AppUser.fresh(server);
        System.setProperty("vm.debug", "true");
        Activity home = JobSteps.launch();
        HashMap<String, Object> flags = new HashMap<>(SessionNavigator.getOnboardingFlowInfo().getFlowStatusFlags());
        for (String done : new String[]{"plan_type_selected", "PlanSelected", "is_eligible", "NumberSelected", "IsLoggedInViaEmail", "PlansSaved", "OCRSubmitted", "selfie_submitted", "SignatureSubmitted"}) flags.put(done, true);
        flags.put("AddressSubmitted", false);
        SessionNavigator.getSessionManager().navigate(home, flags);
        Activity simStep = JobSteps.next(home);
        assertTrue("address form", AppUser.until(() -> shown(simStep, AddressFormFragment.class)));

        pick(simStep, R.id.et_governorate, "Riyadh");
        pick(simStep, R.id.et_area, "Malaz");
        ((EditText) simStep.findViewById(R.id.et_block)).setText("4");
        ((EditText) simStep.findViewById(R.id.et_street)).setText("King Fahd Road");
        AppUser.idle();
        View next = simStep.findViewById(R.id.action_next);
        assertFalse("no building: Next off", next.isEnabled());
        assertNull(server.identity(number, "submit_address"));

        ((EditText) simStep.findViewById(R.id.et_building)).setText("12");
        assertTrue(AppUser.until(next::isEnabled));
        SignInSteps.pause(1600);
        SignInSteps.tap(next);
        assertTrue("SIM step again", AppUser.until(() -> shown(simStep, TordaTroFragment.class)));
        Map<?, ?> address = server.identity(number, "submit_address");
        assertEquals("1", address.get("governorate_id"));
        assertEquals("12", address.get("area_id"));
        assertEquals("Malaz", address.get("area"));
        assertEquals("4", address.get("block"));
        assertEquals("King Fahd Road", address.get("street"));
        assertEquals("12", address.get("building"));
    }

    /** Taps the field, waits for its list (loaded from the server) and picks the item with this text. */
    private static void pick(Activity screen, int field, String item) {
        SignInSteps.pause(1600);
        SignInSteps.tap(screen, field);
        assertTrue(item, AppUser.until(() -> ShadowDialog.getLatestDialog() instanceof AlertDialog && ShadowDialog.getLatestDialog().isShowing()));
        Dialog list = ShadowDialog.getLatestDialog();
        assertTrue(item, click((AlertDialog) list, item));
        AppUser.idle();
    }

    private static boolean click(AlertDialog dialog, String item) {
        for (int i = 0; i < dialog.getListView().getCount(); i++)
            if (item.equals(String.valueOf(dialog.getListView().getItemAtPosition(i))))
                return dialog.getListView().performItemClick(null, i, i);
        return false;
    }

    private static boolean shown(Activity screen, Class<? extends Fragment> type) {
        return ((FragmentActivity) screen).getSupportFragmentManager().getFragments().stream().anyMatch(f -> type.isInstance(f) && f.isResumed());
    }
}
