/*
 * Static helper that removes a given global layout listener from a view tree observer.
 */
package ui.layoututil;

import android.view.ViewTreeObserver;

public class LayoutListenerUtils {
    public static void removeGlobalLayoutListener(ViewTreeObserver observer, ViewTreeObserver.OnGlobalLayoutListener layoutListener) {
        observer.removeOnGlobalLayoutListener(layoutListener);
    }
}
