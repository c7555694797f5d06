/*
 * Static helper that reports whether a view has been laid out.
 */
package ui.layoututil;

import android.view.View;

public class ViewUtils {
    public static boolean isLaidOut(View view) {
        return view.isLaidOut();
    }
}
