package app.idscan;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.widget.EditText;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import java.time.Duration;
import java.util.HashMap;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import app.elvelix.SessionNavigator;
import app.verification.PaciVerificationFragment;
import app.verification.SelfieCameraFragment;
import com.regula.documentreader.api.DocumentReader;
import sa.dalnevan.vm.AppUser;
import sa.dalnevan.vm.JobSteps;
import sa.dalnevan.vm.TestApi;
import sa.dalnevan.vm.ui.auth.SignInSteps;
import sa.friendimobile.vm.R;

/**
 * Job: the sign-up's ID step. Scanning the ID opens the scanner screen; its camera scan waits for the document
 * reader, which has no licence here: the reader stays not ready and the screen shows that it is initialising,
 * while the typed ID number stays open to the customer.
 */
@RunWith(RobolectricTestRunner.class)
public class IdScanJobTest {

    @BeforeClass
    public static void startServer() throws Exception {
        TestApi.server();
    }

    @Test
    public void theScanWaitsForTheUnlicensedReader() throws Exception {
        AppUser.fresh(TestApi.server());
        Activity home = JobSteps.launch();
        // the graph walked from its root once the plan type, plan, eligibility, number and account are done
        HashMap<String, Object> flags = new HashMap<>(SessionNavigator.getOnboardingFlowInfo().getFlowStatusFlags());
        for (String done : new String[]{"plan_type_selected", "PlanSelected", "is_eligible", "NumberSelected", "IsLoggedInViaEmail", "PlansSaved"}) flags.put(done, true);
        SessionNavigator.getSessionManager().navigate(home, flags);
        Activity idStep = JobSteps.next(home);
        assertTrue("ID step", AppUser.until(() -> shown(idStep, IdScanEntryFragment.class)));

        SignInSteps.tap(idStep, R.id.action_scan_id);
        assertTrue("scanner", AppUser.until(() -> shown(idStep, RegulaScanFragment.class)));
        SignInSteps.tap(idStep, R.id.img_scanner);
        assertTrue("initialising", ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing()
                && SignInSteps.shown(idStep).contains(idStep.getString(R.string.scr_1418_lbl_title_ocr_initializing)));
        assertFalse("no licence, no reader", DocumentReader.S().isReady());
        assertTrue(idStep.findViewById(R.id.et_enter_passport_number).isEnabled());
    }

    /**
     * The typed civil ID: a number whose check digit is wrong leaves Next off; a valid one is checked with the
     * civil-ID registry, which has no record of it, so the sign-up goes on to scanning the ID card.
     */
    @Test
    public void aTypedCivilIdIsCheckedAndWithoutARecordTheCardIsScanned() throws Exception {
        AppUser.fresh(TestApi.server());
        Activity home = JobSteps.launch();
        HashMap<String, Object> flags = new HashMap<>(SessionNavigator.getOnboardingFlowInfo().getFlowStatusFlags());
        for (String done : new String[]{"plan_type_selected", "PlanSelected", "is_eligible", "NumberSelected", "IsLoggedInViaEmail", "PlansSaved"}) flags.put(done, true);
        SessionNavigator.getSessionManager().navigate(home, flags);
        Activity idStep = JobSteps.next(home);
        assertTrue("ID step", AppUser.until(() -> shown(idStep, IdScanEntryFragment.class)));
        SignInSteps.tap(idStep, R.id.action_scan_id);
        assertTrue("scanner", AppUser.until(() -> shown(idStep, RegulaScanFragment.class)));

        EditText civilId = idStep.findViewById(R.id.et_enter_passport_number);
        civilId.setText("285010100008"); // check digit 7 expected
        AppUser.idle();
        assertFalse(idStep.findViewById(R.id.action_next_paci).isEnabled());
        civilId.setText("285010100007");
        assertTrue("valid", AppUser.until(() -> idStep.findViewById(R.id.action_next_paci).isEnabled()));
        SignInSteps.pause(1600);
        SignInSteps.tap(idStep, R.id.action_next_paci);
        assertTrue("scan the card", AppUser.until(() -> shown(idStep, identity.scan.IdScanFragment.class)));
    }

    /** A typed civil ID with a record in the registry: its holder confirms in the national-ID app, and Done goes on to the selfie. */
    @Test
    public void aCivilIdConfirmedByItsHolderGoesOnToTheSelfie() throws Exception {
        AppUser.fresh(TestApi.server());
        Activity home = JobSteps.launch();
        HashMap<String, Object> flags = new HashMap<>(SessionNavigator.getOnboardingFlowInfo().getFlowStatusFlags());
        for (String done : new String[]{"plan_type_selected", "PlanSelected", "is_eligible", "NumberSelected", "IsLoggedInViaEmail", "PlansSaved"}) flags.put(done, true);
        flags.put("OCRSubmitted", false);
        flags.put("SimAttached", false);
        SessionNavigator.getSessionManager().navigate(home, flags);
        Activity idStep = JobSteps.next(home);
        assertTrue("ID step", AppUser.until(() -> shown(idStep, IdScanEntryFragment.class)));
        SignInSteps.tap(idStep, R.id.action_scan_id);
        ((EditText) idStep.findViewById(R.id.et_enter_passport_number)).setText("290010100011");
        assertTrue("valid", AppUser.until(() -> idStep.findViewById(R.id.action_next_paci).isEnabled()));
        SignInSteps.pause(1600);
        SignInSteps.tap(idStep, R.id.action_next_paci);
        assertTrue("verification", AppUser.until(() -> shown(idStep, PaciVerificationFragment.class)));
        TestApi.server().paciConfirm("290010100011");
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(31)); // the status's next poll
        assertTrue("verified", AppUser.until(() -> idStep.findViewById(R.id.layout_paci_success).isShown()));
        SignInSteps.pause(1600);
        SignInSteps.tap(idStep, R.id.action_next); // Done
        Activity selfie = JobSteps.next(idStep);
        assertTrue("selfie step", selfie != null && AppUser.until(() -> shown(selfie, SelfieCameraFragment.class)));
    }

    private static boolean shown(Activity screen, Class<? extends Fragment> type) {
        return ((FragmentActivity) screen).getSupportFragmentManager().getFragments().stream().anyMatch(f -> type.isInstance(f) && f.isResumed());
    }
}
