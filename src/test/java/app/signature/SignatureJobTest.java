package app.signature;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import java.util.Base64;
import java.util.HashMap;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import apiserver.ApiServer;
import app.elvelix.SessionNavigator;
import app.tordatro.TordaTroFragment;
import sa.dalnevan.vm.AppUser;
import sa.dalnevan.vm.JobSteps;
import sa.dalnevan.vm.TestApi;
import sa.dalnevan.vm.ui.auth.SignInSteps;
import sa.friendimobile.vm.R;

/**
 * Job: the sign-up's signature, the step after the selfie. With nothing drawn, Confirm is off and the pad asks for
 * the signature; a drawing cleared again is refused the same way and nothing is sent. The drawing confirmed is
 * uploaded (user_identy/ocr_signature, 400 pixels high), the customer's eligibility is read again, and the sign-up
 * goes on to the SIM step.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class SignatureJobTest {

    private static ApiServer server;

    @BeforeClass
    public static void startServer() throws Exception {
        server = TestApi.server();
    }

    @Test
    public void theSignatureDrawnIsUploadedAndTheSimStepFollows() throws Exception {
        SignInSteps.signOut();
        String number = AppUser.fresh(server);
        Activity home = JobSteps.launch();
        // the graph walked from its root once the steps up to the selfie are done
        HashMap<String, Object> flags = new HashMap<>(SessionNavigator.getOnboardingFlowInfo().getFlowStatusFlags());
        for (String done : new String[]{"plan_type_selected", "PlanSelected", "is_eligible", "NumberSelected", "IsLoggedInViaEmail", "PlansSaved", "OCRSubmitted", "selfie_submitted"}) flags.put(done, true);
        flags.put("SignatureSubmitted", false);
        SessionNavigator.getSessionManager().navigate(home, flags);
        Activity signature = JobSteps.next(home);
        assertTrue("signature step", signature != null && AppUser.until(() -> shown(signature, SignatureFragment.class)));
        View pad = signature.findViewById(R.id.signature_pad), confirm = signature.findViewById(R.id.btn_confirm), asks = signature.findViewById(R.id.tv_description);
        assertTrue("nothing drawn", !confirm.isEnabled() && asks.isShown());

        draw(pad);
        assertTrue("signed", confirm.isEnabled() && !asks.isShown());
        SignInSteps.tap(signature, R.id.tv_clear);
        assertTrue("cleared", !confirm.isEnabled() && asks.isShown());
        assertNull(server.identity(number, "ocr_signature"));

        draw(pad);
        SignInSteps.tap(signature, R.id.btn_confirm);
        Activity sim = JobSteps.next(signature);
        assertTrue("SIM step", sim != null && AppUser.until(() -> shown(sim, TordaTroFragment.class)));
        byte[] png = Base64.getDecoder().decode((String) server.identity(number, "ocr_signature").get("signature"));
        Bitmap sent = BitmapFactory.decodeByteArray(png, 0, png.length);
        assertEquals(400, sent.getHeight());
        assertEquals(640, sent.getWidth()); // the pad, 320 x 200, scaled to 400 high
        int ink = 0;
        for (int x = 0; x < sent.getWidth(); x++)
            for (int y = 0; y < sent.getHeight(); y++) if (Color.alpha(sent.getPixel(x, y)) > 0 && Color.red(sent.getPixel(x, y)) < 100) ink++;
        assertTrue("the drawing", ink > 0);
    }

    /** A finger's stroke across the pad. */
    private static void draw(View pad) {
        long t = SystemClock.uptimeMillis();
        pad.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 20, 50, 0));
        for (int i = 1; i < 10; i++)
            pad.dispatchTouchEvent(MotionEvent.obtain(t, t + i * 20, MotionEvent.ACTION_MOVE, 20 + i * 15, 50 + (i % 3) * 20, 0));
        pad.dispatchTouchEvent(MotionEvent.obtain(t, t + 220, MotionEvent.ACTION_UP, 170, 60, 0));
        AppUser.idle();
    }

    private static boolean shown(Activity screen, Class<? extends Fragment> type) {
        return ((FragmentActivity) screen).getSupportFragmentManager().getFragments().stream().anyMatch(f -> type.isInstance(f) && f.isResumed());
    }
}
