/*
 * Hides, toggles or shows the soft keyboard through the InputMethodManager obtained from the given
 * activity or view. Each method catches its own failures and logs, prints or ignores them instead
 * of throwing.
 */
package sa.dalnevan.vm.util;

import android.app.Activity;
import android.content.Context;
import android.os.IBinder;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

import java.lang.reflect.Method;

public class KeyboardUtils {
    public static void hideKeyboardForced(Activity activity) {
        if (activity == null) {
            return;
        }
        InputMethodManager inputMethodManager = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);

        if (inputMethodManager.isActive()) {
            Method method = null;
            try {
                // The method is looked up by reflection on InputMethodManager; when the lookup
                // throws, method stays null and nothing is hidden.
                method = InputMethodManager.class.getMethod("windowDismissed", new Class[]{IBinder.class});
            } catch (Exception localException) {
            }

            if (method != null) {
                View view = null;
                // Prefers the focused view when the manager reports it active, and otherwise uses
                // the window's decor view; only that view's window token is passed to the
                // reflected call, whose failures are ignored.
                if (activity.getCurrentFocus() != null && inputMethodManager.isActive(activity.getCurrentFocus())) {
                    view = activity.getCurrentFocus();
                } else if (activity.getWindow() != null && activity.getWindow().getDecorView() != null) {
                    view = activity.getWindow().getDecorView();
                }


                if (view != null) {
                    try {
                        method.invoke(inputMethodManager, new Object[]{view.getWindowToken()});
                    } catch (Exception ex) {
                    }
                }
            }
        }
    }

    public static void hideKeyboard(Activity activity) {
        if (activity == null) {
            return;
        }

        try {
            View view = activity.getCurrentFocus();
            if (view == null) {
                // A fresh View is never attached to a window, so its window token is null; this
                // view is used only when nothing has focus.
                view = new View(activity);
            }

            InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(view.getWindowToken(), 0);

        } catch (Exception e) {
            LogUtils.logException(e);
        }
    }

    //HIDE / SHOW KEYBOARD
    public static void toggleKeyboard(View view) {
        try {
            InputMethodManager imm = (InputMethodManager) view.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
            // Toggles only while the manager is active, passing a show flag of 0 and
            // HIDE_NOT_ALWAYS. A null view throws inside the try, and the exception is printed.
            if (imm.isActive()) {
                imm.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    public static void showKeyboard(Activity activity, EditText editText) {
        if (activity == null || editText == null) {
            return;
        }
        try {
            InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
            // SHOW_IMPLICIT asks for the keyboard as an implicit show rather than as an explicit
            // user request.
            imm.showSoftInput(editText, InputMethodManager.SHOW_IMPLICIT);
        } catch (Exception e) {
            LogUtils.logException(e);
        }
    }
}
