package feature.simactivation;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.widget.ImageView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import java.util.HashMap;
import java.util.Map;

import com.google.zxing.BinaryBitmap;
import com.google.zxing.DecodeHintType;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.qrcode.QRCodeReader;

import org.json.JSONObject;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import apiserver.ApiServer;
import app.elvelix.SessionNavigator;
import app.login.LoginViewModel;
import app.repository.NumberRepository;
import app.repository.OnboardingRepository;
import app.repository.PaymentRepository;
import app.repository.SimRepository;
import sa.dalnevan.vm.AppUser;
import sa.dalnevan.vm.model.MyNumbers;
import sa.dalnevan.vm.type.OrderStatus;
import sa.dalnevan.vm.JobSteps;
import sa.dalnevan.vm.TestApi;
import sa.dalnevan.vm.model.number.NumberDetails;
import sa.dalnevan.vm.type.DataSource;
import sa.dalnevan.vm.ui.auth.SignInSteps;
import sa.dalnevan.vm.ui.base.ServiceProvider;
import sa.dalnevan.vm.ui.dashboard.home.HomeActivity;
import sa.dalnevan.vm.util.UserSessionHelper;
import sa.friendimobile.vm.R;

/**
 * Job: the sign-up's activation. A new customer whose number is paid and whose SIM is linked asks for the
 * activation; the progress screen polls the sign-up's status until the server reports the SIM active, and the
 * result shows; its Get started opens the dashboard (with an eSIM, its QR code comes first).
 */
@RunWith(RobolectricTestRunner.class)
public class ActivationJobTest {

    private static ApiServer server;

    @BeforeClass
    public static void startServer() throws Exception {
        server = TestApi.server();
    }

    /** A new device's sign-up up to the activation: a random number kept, the account, the SIM (a code or "esim"), the number paid. */
    private static Activity activationStep(String sim, boolean esim) throws Exception {
        SignInSteps.signOut();
        for (OrderStatus status : OrderStatus.values()) // nor the numbers an earlier sign-up in this process had
            NumberRepository.getInstance().deleteFromCache(new NumberDetails(status));
        NumberRepository.getInstance().deleteFromCache(new MyNumbers());
        Activity intro = JobSteps.launch();
        NumberDetails number = AppUser.await(NumberRepository.getInstance().getNumberDetails2());
        AppUser.await(NumberRepository.getInstance().resetNumbers());
        String guest = UserSessionHelper.getSessionId();
        ServiceProvider.getInstance().create(LoginViewModel.class).signUpWithPhone(number.getNumber().substring(3) + "@numbers.local", "Newpass123!");
        assertTrue("account made", AppUser.until(() -> !guest.equals(UserSessionHelper.getSessionId())));
        AppUser.await(SimRepository.getInstance().setSimQuantity(sim, 0));
        AppUser.await(PaymentRepository.getInstance().reserveNumber(number, null, null));
        HashMap<String, Object> flags = new HashMap<>(AppUser.await(OnboardingRepository.getInstance().getOnBoardingFlowByType(DataSource.API)).getFlowStatusFlags());
        for (String done : new String[]{"plan_type_selected", "PlanSelected", "is_eligible", "NumberSelected", "IsLoggedInViaEmail", "PlansSaved", "OCRSubmitted", "selfie_submitted", "SignatureSubmitted", "SimAttached"})
            flags.put(done, true);
        flags.put("EsimSelected", esim);
        SessionNavigator.getSessionManager().navigate(intro, flags);
        Activity ready = JobSteps.next(intro);
        assertTrue("activation step", AppUser.until(() -> shown(ready, SimActivationFragment.class)));
        SignInSteps.pause(1600);
        SignInSteps.tap(ready, R.id.btn_activate);
        return JobSteps.next(ready); // the progress
    }

    @Test
    public void theActivationIsAskedAndPolledUntilTheSimIsActive() throws Exception {
        Activity progress = activationStep("8996601000000000003", false);
        Activity done = JobSteps.next(progress);
        assertTrue("activated", done != null && AppUser.until(() -> shown(done, activation.ActivationProgressFragment.class)));
        assertTrue(AppUser.get(server, "onboarding/flow").contains("\"SIMActivated\":true"));
        SignInSteps.pause(1600);
        SignInSteps.tap(done, R.id.btn_get_started); // the generated e-mail's notice, then the dashboard
        assertTrue("notice", AppUser.until(() -> JobSteps.inDialog(done, R.id.btn_positive) != null));
        JobSteps.inDialog(done, R.id.btn_positive).performClick();
        Activity home = JobSteps.next(done);
        assertTrue(String.valueOf(home), home instanceof HomeActivity);
    }

    /** With an eSIM, the activation goes on to its QR code: the screen draws the address that the server gives for the line. */
    @Test
    public void anEsimShowsTheServersCodeAsItsQr() throws Exception {
        Activity qr = JobSteps.next(activationStep("esim", true));
        assertTrue("QR", qr != null && AppUser.until(() -> shown(qr, activation.QrFragment.class)
                && ((ImageView) qr.findViewById(R.id.img_barcode)).getDrawable() instanceof BitmapDrawable));
        Bitmap code = ((BitmapDrawable) ((ImageView) qr.findViewById(R.id.img_barcode)).getDrawable()).getBitmap();
        int[] pixels = new int[code.getWidth() * code.getHeight()];
        code.getPixels(pixels, 0, code.getWidth(), 0, 0, code.getWidth(), code.getHeight());
        for (int i = 0; i < pixels.length; i++) if (pixels[i] == 0) pixels[i] = 0xFFFFFFFF; // the screen's white under the clear modules
        String read = new QRCodeReader().decode(new BinaryBitmap(new HybridBinarizer(new RGBLuminanceSource(code.getWidth(), code.getHeight(), pixels))),
                Map.of(DecodeHintType.PURE_BARCODE, true)).getText(); // drawn without a quiet zone
        String number = NumberRepository.getInstance().getPrimaryNumberDetails().getNumber();
        assertEquals(new JSONObject(AppUser.get(server, "esim/details?number=" + number)).getString("smdp_url"), read);
    }

    private static boolean shown(Activity screen, Class<? extends Fragment> type) {
        return ((FragmentActivity) screen).getSupportFragmentManager().getFragments().stream().anyMatch(f -> type.isInstance(f) && f.isResumed());
    }
}
