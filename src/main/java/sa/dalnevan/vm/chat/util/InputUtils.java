package sa.dalnevan.vm.chat.util;

import android.app.Activity;
import android.os.IBinder;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

import java.lang.reflect.Method;

import logging.AppLog;

@SuppressWarnings({"WeakerAccess", "unused", "SpellCheckingInspection"})
public class InputUtils {

    private static final int KEYBOARD_VISIBLE_THRESHOLD_DP = 100;

    // Hides the keyboard through windowDismissed(IBinder), looked up by reflection. If the lookup
    // or the call throws, nothing happens.
    public static void deActivateInputManager(Activity activity) {
        if (activity == null) {
            return;
        }
        InputMethodManager inputManager = (InputMethodManager) activity.getSystemService(Activity.INPUT_METHOD_SERVICE);
        // Don't want to hide keyboard if it is not opened.
        if (!inputManager.isActive()) {
            return;
        }

        Method method = null;
        // Hide keyboard through the hidden windowDismissed method, looked up by reflection.
        try {
            method = InputMethodManager.class.getMethod("windowDismissed", new Class[]{IBinder.class});
        } catch (Exception e) { /* IGNORE EXCEPTION */ }
        if (method != null) {
            // Prefer the focused view when it is active, otherwise fall back to the decor view.
            View view = activity.getCurrentFocus() != null && inputManager.isActive(activity.getCurrentFocus()) ? activity.getCurrentFocus() : activity.getWindow() != null && activity.getWindow().getDecorView() != null ? activity.getWindow().getDecorView() : null;
            // Null when nothing has focus and the window or decor view is missing. In that case no
            // call is made.
            if (view != null) {
                try {
                    method.invoke(inputManager, view.getWindowToken());
                } catch (Exception e) { /* IGNORE EXCEPTION */ }
            }
        }
    }

    /**
     * Hides the keyboard if needed.
     *
     * @param context Context from where the hideKeyboard method is called.
     * @see #showKeyboard(Activity, EditText)
     */
    public static void hideKeyboard(Activity context) {
        if (context == null) {
            return;
        }

        try {
            View view = context.getCurrentFocus();
            if (view == null) {
                // A new unattached View gives a null window token. It stands in only so the call
                // below has something to pass.
                view = new View(context);
            }
            InputMethodManager imm = (InputMethodManager) context.getSystemService(Activity.INPUT_METHOD_SERVICE);

            imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
        } catch (Exception e) {
            AppLog.logException(e);
        }
    }

    /**
     * Shows the keyboard, targeting {@link EditText}
     *
     * @param context   Context that launches the keyboard
     * @param inputField Widget that manages the keyboard
     * @see #hideKeyboard(Activity)
     */
    public static void showKeyboard(Activity context, EditText inputField) {
        if (context == null || inputField == null) {
            return;
        }

        try {
            // Focus is taken first so the input method has this field to attach to.
            inputField.requestFocus();
            InputMethodManager imm = (InputMethodManager) context.getSystemService(Activity.INPUT_METHOD_SERVICE);

            // SHOW_FORCED keeps the keyboard open until it is hidden explicitly.
            imm.showSoftInput(inputField, InputMethodManager.SHOW_FORCED);
        } catch (Exception e) {
            AppLog.logException(e);
        }

    }

}
