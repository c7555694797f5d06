/*
 * Drives the app from its launcher activity through each activity that a screen starts, then
 * checks where it lands. launch builds each activity with Robolectric, runs the main looper and
 * polls for the next started intent. describe turns a view tree into lines of text. The test puts
 * these together, adds the windows of any open dialog fragments, draws the root view to a bitmap
 * and checks the class of the settled screen. The server has to be started first, because that
 * sets the URL the app reads, and launch is also called by other tests in this document.
 */
package sa.dalnevan.vm;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.List;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import sa.dalnevan.vm.ui.introductionscreen.IntroductionActivity;
import sa.dalnevan.vm.ui.splash.SplashActivity;

/**
 * Starts the app the way Android does: the Application from the manifest, then the launcher activity, with the
 * API server replacement on the loopback address. Follows each activity that a screen starts until the app
 * settles, prints the first screen's visible texts and controls, and saves its picture to
 * target/first-screen.png.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w411dp-h891dp-xxhdpi")
public class StartTest {

    /**
     * Runs once per class and before any activity is built, so the app reads the loopback URL from
     * its first request.
     */
    @BeforeClass
    public static void startServer() throws Exception {
        TestApi.server();
    }

    /** Launches the launcher activity and follows the started activities until none is started any more. */
    public static Activity launch() {
        // setup() takes the activity through create, start and resume and makes it visible, so its
        // start-up work is already queued when polling begins.
        ActivityController<? extends Activity> controller = Robolectric.buildActivity(SplashActivity.class).setup();
        // Allows at most 10 hops, so screens that keep starting one another cannot keep the test
        // running for ever; after the tenth hop the tenth screen is returned.
        for (int screens = 0; screens < 10; screens++) {
            Intent next = null;
            // Gives each screen up to 300 polls with a 20 ms pause between them, about 6 s of real
            // time, for background work such as network replies to post the next start.
            for (int i = 0; i < 300 && next == null; i++) {
                // Running the posted main-thread tasks lets callbacks from background threads
                // actually call startActivity before the shadow is asked.
                shadowOf(Looper.getMainLooper()).idle();
                next = shadowOf(controller.get()).getNextStartedActivity();
                // a system screen (such as the permission prompt) is not one of the app's
                if (next != null && next.getComponent() == null) next = null;
                // Pauses only while nothing has been started, so a screen that moves on at once
                // costs no waiting.
                if (next == null) sleep();
            }
            // A whole polling window with no new app activity means the app has settled, and the
            // current controller holds the answer.
            if (next == null) break;
            // Passing the intent itself carries its extras into the new screen. The earlier
            // activity is left as it is and not destroyed.
            controller = Robolectric.buildActivity(activityClass(next), next).setup();
        }
        return controller.get();
    }

    @SuppressWarnings("unchecked")
    private static Class<? extends Activity> activityClass(Intent intent) {
        try {
            return (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
    }

    private static void sleep() {
        try {
            Thread.sleep(20);
        } catch (InterruptedException e) {
            // Puts the interrupt flag back instead of dropping it; the polling loop keeps going
            // either way.
            Thread.currentThread().interrupt();
        }
    }

    /** The visible texts and controls of a view tree, one a line. */
    public static List<String> describe(View view, List<String> out) {
        // isShown is false when the view or any of its ancestors is hidden, so the whole subtree
        // is skipped.
        if (!view.isShown()) return out;
        // EditText and Button both extend TextView, so they must be checked first, or inputs and
        // buttons would be listed as plain text.
        if (view instanceof EditText) {
            out.add("[input] " + ((EditText) view).getText() + " (" + ((EditText) view).getHint() + ")");
        } else if (view instanceof Button) {
            out.add("[button] " + ((Button) view).getText());
        } else if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            out.add(((TextView) view).getText().toString());
        }
        // Walks depth first, writing a parent before its children, and appends to the caller's
        // list so dialog trees can be added to the same list.
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) describe(((ViewGroup) view).getChildAt(i), out);
        }
        return out;
    }

    @Test
    public void launcherSettlesOnTheIntroduction() throws Exception {
        Activity first = launch();
        View root = first.getWindow().getDecorView();
        List<String> texts = describe(root, new ArrayList<>());
        // A dialog draws in its own window, not in the activity's decor view, so the text of each
        // showing dialog fragment is added separately. The cast requires the settled screen to be
        // a FragmentActivity.
        for (androidx.fragment.app.Fragment f : ((androidx.fragment.app.FragmentActivity) first).getSupportFragmentManager().getFragments()) {
            if (f instanceof androidx.fragment.app.DialogFragment && ((androidx.fragment.app.DialogFragment) f).getDialog() != null) {
                describe(((androidx.fragment.app.DialogFragment) f).getDialog().getWindow().getDecorView(), texts);
            }
        }
        System.out.println("First screen: " + first.getClass().getName());
        texts.forEach(t -> System.out.println("  " + t));
        // The root's laid-out size follows the qualifiers: 411×891 dp at xxhdpi (3×) gives
        // 1233×2673 px. A zero size would make createBitmap throw.
        Bitmap picture = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(picture));
        // The relative path resolves against the working directory, and the target folder must
        // already exist.
        File file = new File("target/first-screen.png");
        try (FileOutputStream out = new FileOutputStream(file)) {
            // PNG is lossless, so the quality value of 100 has no effect.
            picture.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("Picture: " + file.getAbsolutePath());
        // The picture is written before the asserts, so it is saved even when the screen is wrong.
        assertEquals(IntroductionActivity.class, first.getClass());
        assertFalse(texts.isEmpty());
    }
}
