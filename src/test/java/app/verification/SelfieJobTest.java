package app.verification;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import java.util.Base64;
import java.util.HashMap;
import java.util.Map;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import apiserver.ApiServer;
import app.elvelix.SessionNavigator;
import app.signature.SignatureFragment;
import io.fotoapparat.Fotoapparat;
import sa.dalnevan.vm.AppUser;
import sa.dalnevan.vm.JobSteps;
import sa.dalnevan.vm.TestApi;
import sa.dalnevan.vm.ui.auth.SignInSteps;
import sa.friendimobile.vm.R;

/**
 * Job: the sign-up's selfie, the step after the ID. The front camera (the camera library's stand-in) hands back the
 * photo that the test sets; a capture that gives none shows the camera's error and uploads nothing. The photo taken
 * is turned upright, shown, and Submit uploads it (user_identy/upload_customer_image, image type 5, 400 pixels high);
 * the sign-up goes on to the signature.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class SelfieJobTest {

    private static ApiServer server;

    @BeforeClass
    public static void startServer() throws Exception {
        server = TestApi.server();
    }

    @Test
    public void theSelfieTakenIsUploadedAndTheSignatureFollows() throws Exception {
        SignInSteps.signOut();
        String number = AppUser.fresh(server);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA); // the customer allows the camera
        Activity home = JobSteps.launch();
        // the graph walked from its root once the steps up to the ID are done
        HashMap<String, Object> flags = new HashMap<>(SessionNavigator.getOnboardingFlowInfo().getFlowStatusFlags());
        for (String done : new String[]{"plan_type_selected", "PlanSelected", "is_eligible", "NumberSelected", "IsLoggedInViaEmail", "PlansSaved", "OCRSubmitted"}) flags.put(done, true);
        flags.put("selfie_submitted", false);
        SessionNavigator.getSessionManager().navigate(home, flags);
        Activity selfie = JobSteps.next(home);
        assertTrue("selfie step", selfie != null && AppUser.until(() -> shown(selfie, SelfieCameraFragment.class)));

        Fotoapparat.setNextPhoto(null, 0);
        SignInSteps.tap(selfie, R.id.btn_scan);
        assertTrue("no photo", JobSteps.dialogTexts(selfie).contains(selfie.getString(R.string.error_24906)));
        assertNull(server.identity(number, "upload_customer_image"));

        Bitmap photo = Bitmap.createBitmap(640, 480, Bitmap.Config.ARGB_8888);
        photo.eraseColor(0xFF3366CC);
        Fotoapparat.setNextPhoto(photo, 270);
        SignInSteps.tap(selfie, R.id.btn_scan);
        assertTrue("photo shown", selfie.findViewById(R.id.btn_submit).isShown() && !selfie.findViewById(R.id.btn_scan).isShown());
        SignInSteps.tap(selfie, R.id.btn_submit);
        Activity signature = JobSteps.next(selfie);
        assertTrue("signature step", signature != null && AppUser.until(() -> shown(signature, SignatureFragment.class)));

        Map<?, ?> sent = server.identity(number, "upload_customer_image");
        assertEquals("5", sent.get("image_type"));
        byte[] png = Base64.getDecoder().decode((String) sent.get("image"));
        Bitmap uploaded = BitmapFactory.decodeByteArray(png, 0, png.length);
        assertEquals(300, uploaded.getWidth()); // 640 x 480 turned upright, 400 high
        assertEquals(400, uploaded.getHeight());
        assertEquals(0xFF3366CC, uploaded.getPixel(150, 200));
    }

    private static boolean shown(Activity screen, Class<? extends Fragment> type) {
        return ((FragmentActivity) screen).getSupportFragmentManager().getFragments().stream().anyMatch(f -> type.isInstance(f) && f.isResumed());
    }
}
