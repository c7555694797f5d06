package sa.dalnevan.vm.ui.auth;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

import sa.dalnevan.vm.AppUser;
import sa.dalnevan.vm.StartTest;
import sa.dalnevan.vm.TestApi;
import sa.dalnevan.vm.util.DeviceUtils2;
import sa.dalnevan.vm.util.UserSessionHelper;

import sa.dalnevan.vm.view.materialedittext.VirginInputTextLayout;
import sa.dalnevan.vm.view.materialedittext.VirginPasswordEditTextUpdated;

/**
 * Test helper for the sign-in jobs: types into the app's input views, taps as a user does (the app drops a second
 * tap on a button within 1.5 s and reads typed text after 0.5 s, so each step lets that time pass) and follows the
 * activity that a screen starts.
 */
public final class SignInSteps {

    /**
     * How long a test waits before it taps a control again: the app takes one tap on a control in 1.5 s (0.5 s on the
     * chat's), and the window opens again when a task on Rx's computation scheduler runs, which a busy machine runs
     * late, so this leaves about a second to spare.
     */
    public static final long NEXT_TAP_WAIT = 2600;

    private SignInSteps() {
    }

    /**
     * Ends the session that an earlier test left: the server signs a device in again with the session it remembers
     * for it (the app's preferences are new each test), so that session is asked for and ended, then the app's own.
     */
    public static void signOut() throws IOException {
        HttpURLConnection c = (HttpURLConnection) new URL(TestApi.server().baseUrl() + "securitymanagement/login_by_device_id").openConnection();
        c.setRequestMethod("POST");
        c.setRequestProperty("Virgin-Device-Id", DeviceUtils2.getDeviceId());
        c.setDoOutput(true);
        c.getOutputStream().close();
        try (InputStream in = c.getInputStream()) {
            JSONObject login = new JSONObject(new String(in.readAllBytes(), StandardCharsets.UTF_8));
            // a guest session (no profile) ends by itself
            if (login.has("Profile")) AppUser.http(TestApi.server(), "DELETE", "securitymanagement/logout", null, login.getString("SessionID"));
        } catch (JSONException e) {
            throw new IOException(e);
        }
        UserSessionHelper.logout();
    }

    /** Types into an input of the app (VirginInputTextLayout or VirginPasswordEditTextUpdated) or a plain EditText. */
    public static void type(Activity screen, int id, String text) {
        View v = screen.findViewById(id);
        EditText edit = v instanceof VirginInputTextLayout ? ((VirginInputTextLayout) v).getEditTextView()
                : v instanceof VirginPasswordEditTextUpdated ? ((VirginPasswordEditTextUpdated) v).getEditTextView() : (EditText) v;
        edit.setText(text);
        pause(1600);
    }

    /** Taps the view with this id, then lets the app answer. */
    public static void tap(Activity screen, int id) {
        tap(screen.findViewById(id));
    }

    public static void tap(View view) {
        view.performClick();
        pause(NEXT_TAP_WAIT);
    }

    /** The shown text view with exactly this text, or null. */
    public static View withText(View root, CharSequence text) {
        if (root instanceof TextView && text.toString().contentEquals(((TextView) root).getText()) && root.isShown()) return root;
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                View found = withText(((ViewGroup) root).getChildAt(i), text);
                if (found != null) return found;
            }
        }
        return null;
    }

    /** The texts that the screen and its open dialogs show. */
    public static String shown(Activity screen) {
        List<String> texts = StartTest.describe(screen.getWindow().getDecorView(), new ArrayList<>());
        for (Fragment f : ((FragmentActivity) screen).getSupportFragmentManager().getFragments()) {
            if (f instanceof DialogFragment && ((DialogFragment) f).getDialog() != null) {
                StartTest.describe(((DialogFragment) f).getDialog().getWindow().getDecorView(), texts);
            }
        }
        Dialog dialog = ShadowDialog.getLatestDialog();
        if (dialog != null && dialog.isShowing()) StartTest.describe(dialog.getWindow().getDecorView(), texts);
        return String.join("\n", texts);
    }

    /** The activity that this screen started next (created, started and resumed), or null after about six seconds. */
    public static Activity next(Activity from) {
        for (int i = 0; i < 300; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Intent started = shadowOf(from).getNextStartedActivity();
            if (started != null && started.getComponent() != null) {
                try {
                    Class<? extends Activity> type = Class.forName(started.getComponent().getClassName()).asSubclass(Activity.class);
                    Activity next = Robolectric.buildActivity(type, started).setup().get();
                    pause(500);
                    return next;
                } catch (ClassNotFoundException e) {
                    throw new AssertionError(e);
                }
            }
            sleep(20);
        }
        return null;
    }

    /** Runs the main looper for this long in real time (the app's Rx timers run on real time). */
    public static void pause(long millis) {
        long end = System.currentTimeMillis() + millis;
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            sleep(20);
        }
    }

    private static void sleep(long millis) {
        try {
            Thread.sleep(millis);
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
    }
}
