package sa.dalnevan.vm.ui.carbon_footprint;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static sa.dalnevan.vm.ui.auth.SignInSteps.NEXT_TAP_WAIT;
import static sa.dalnevan.vm.ui.auth.SignInSteps.pause;
import static sa.dalnevan.vm.ui.auth.SignInSteps.tap;

import android.app.Activity;
import android.view.MotionEvent;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.ImageView;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

import apiserver.ApiServer;
import app.dashboard.NavigationItem;
import pl.droidsonroids.gif.GifDrawable;
import sa.dalnevan.vm.AppUser;
import sa.dalnevan.vm.GifDecoderShadow;
import sa.dalnevan.vm.JobSteps;
import sa.dalnevan.vm.TestApi;
import sa.dalnevan.vm.ui.auth.SignInSteps;
import sa.dalnevan.vm.ui.dashboard.home.HomeActivity;
import sa.friendimobile.vm.R;

/**
 * O. Carbon footprint, from the More tab: the screen plays its animation once the server's status is in; the switch
 * opts the line in, refused while the offset's fee is beyond the balance, then taken (the More tab's badge then shows),
 * and out, on the server. The animation's GIF decoder is the test's GifDecoderShadow.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = GifDecoderShadow.class, qualifiers = "w411dp-h891dp-xxhdpi")
public class CarbonFootprintJobTest {

    private static ApiServer server;

    @BeforeClass
    public static void startServer() throws Exception {
        server = TestApi.server();
    }

    private static boolean serverSays(String number, String status) {
        try {
            return AppUser.get(server, "carbon/details?number=" + number).contains("\"Status\":\"" + status + "\"");
        } catch (Exception e) {
            throw new AssertionError(e);
        }
    }

    private static void touch(View view) {
        view.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 1, 1, 0));
        pause(NEXT_TAP_WAIT); // the switch takes one touch in 1.5 s
    }

    @Test
    public void theLineIsOptedInAndOut() throws Exception {
        String number = AppUser.fresh(server);
        ActivityController<HomeActivity> controller = Robolectric.buildActivity(HomeActivity.class,
                HomeActivity.createLoginIntent(RuntimeEnvironment.getApplication(), true)).setup();
        HomeActivity home = controller.get();
        pause(1000);
        tap(home.findViewById(NavigationItem.MORE.ordinal()));
        assertTrue(JobSteps.clickItem(home.getWindow().getDecorView(), home.getString(R.string.scr_3103_c_carbon_footprint)));
        Activity screen = SignInSteps.next(home);
        assertEquals(CarbonFootprintActivity.class, screen.getClass());
        GifDrawable animation = (GifDrawable) ((ImageView) screen.findViewById(R.id.animation_image)).getDrawable();
        assertTrue("plays once the status is in", AppUser.until(() -> animation.getCurrentFrameIndex() > 0));
        CompoundButton optIn = screen.findViewById(R.id.carbon_switch);

        touch(optIn); // the offset's fee is beyond a new line's balance
        assertTrue(JobSteps.dialogTexts(screen).contains(screen.getString(R.string.general_error_unknown))); // no text for the code
        assertTrue(serverSays(number, "NotSet") && !optIn.isChecked());
        server.credit(number, 5);
        touch(optIn);
        assertTrue(AppUser.until(() -> serverSays(number, "Active") && optIn.isChecked()));
        controller.pause().resume(); // the More tab, back in front, reads the status again
        assertTrue("badge", AppUser.until(() -> home.findViewById(R.id.img_badge_carbon).isShown()));

        touch(optIn);
        assertTrue(AppUser.until(() -> serverSays(number, "NotSet") && !optIn.isChecked()));
    }
}
