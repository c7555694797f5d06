/*
 * Static helpers that ask the system input method service to hide the soft keyboard for an
 * activity, or to show it for a given text field.
 */
package survey.helpers;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

public class KeyboardUtils {


    public static void hideKeyboard(Activity activity) {
        if(activity != null) {
            InputMethodManager inputManager =
                    (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
            View view = activity.getCurrentFocus();
            // With nothing focused, a new unattached View still gives getWindowToken an object to
            // call on, so the hide request runs instead of failing on null.
            if (view == null) {
                view = new View(activity);
            }
            inputManager.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }
    public static void showKeyboard(Activity activity, EditText editText) {
        InputMethodManager mgr =
                (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        mgr.showSoftInput(editText, InputMethodManager.SHOW_IMPLICIT);
    }
}
