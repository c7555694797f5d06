package sa.dalnevan.vm.ui.mnp_new;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.EditText;
import android.widget.ListView;

import androidx.appcompat.app.AlertDialog;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import apiserver.ApiServer;
import app.repository.ConfigRepository;
import onboarding.OnboardingStep;
import sa.dalnevan.vm.AppUser;
import sa.dalnevan.vm.TestApi;
import sa.dalnevan.vm.type.DataSource;
import sa.friendimobile.vm.R;

/** Job: port a number in for a family member (number, operator, terms, the code sent to it, confirm); a number already with us is refused. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w411dp-h891dp-xxhdpi")
public class MNPNewJobTest {

    private static ApiServer server;

    @BeforeClass
    public static void startServer() throws Exception {
        server = TestApi.server();
    }

    /**
     * Fills the form as the user does (operator: its place in the list), continues to the code page (the config turns
     * the MNP OTP flow on), enters the code sent to the number and verifies it, then submits on the confirmation page.
     */
    public static void port(MNPNewActivity activity, String number, int operator) throws Exception {
        ((EditText) activity.findViewById(R.id.number_input).findViewById(R.id.edit_value)).setText(number);
        activity.findViewById(R.id.operator_input).findViewById(R.id.edit_value).performClick();
        assertTrue("operators", AppUser.until(() -> ShadowDialog.getLatestDialog() instanceof AlertDialog));
        ListView operators = ((AlertDialog) ShadowDialog.getLatestDialog()).getListView();
        operators.performItemClick(operators.getAdapter().getView(operator, null, operators), operator, operator); // 0 STC, 1 Mobily, 2 Zain
        activity.findViewById(R.id.cb_terms).performClick();
        activity.findViewById(R.id.cb_consent).performClick();
        assertTrue("continue", AppUser.until(() -> activity.findViewById(R.id.btn_continue).isEnabled()));
        activity.findViewById(R.id.btn_continue).performClick();
        View code = activity.findViewById(R.id.otp_layout);
        assertTrue("code", AppUser.until(code::isShown)); // shown once the code is sent
        ((EditText) code.findViewById(R.id.otp_view)).setText(TestApi.server().otp("966" + number));
        code.findViewById(R.id.btn_verify).performClick();
        assertTrue("confirmation", AppUser.until(() -> activity.findViewById(R.id.confirmation_layout).isShown()));
        activity.findViewById(R.id.confirmation_layout).findViewById(R.id.cb_agree).performClick();
        activity.findViewById(R.id.confirmation_layout).findViewById(R.id.btn_submit).performClick();
    }

    @Test
    public void portsANumberInAndRefusesOneAlreadyWithUs() throws Exception {
        String number = AppUser.fresh(server);
        AppUser.await(ConfigRepository.getInstance().getTheme(DataSource.CACHE)); // the splash caches the theme
        // the family flow opens the port-in screen this way (FamilyNewRouterActivity, "result.start.mnp.process")
        MNPNewActivity refused = Robolectric.buildActivity(MNPNewActivity.class, MNPNewActivity.createIntentWithDetails(
                RuntimeEnvironment.getApplication(), OnboardingStep.OnboardingFamily, number + "@fresh.example.com", number)).setup().get();
        port(refused, "500000002", 1);
        assertTrue("refused", AppUser.until(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing()
                && !(ShadowDialog.getLatestDialog() instanceof AlertDialog)));
        assertFalse(refused.isFinishing());

        MNPNewActivity activity = Robolectric.buildActivity(MNPNewActivity.class, MNPNewActivity.createIntentWithDetails(
                RuntimeEnvironment.getApplication(), OnboardingStep.OnboardingFamily, number + "@fresh.example.com", number)).setup().get();
        port(activity, "551234567", 1);
        assertTrue("request sent", AppUser.until(activity::isFinishing));
        assertTrue(AppUser.get(server, "mnp/check_status?number=966551234567").contains("\"mnp_status\":\"1\""));
    }
}
