/*
 * Supplies per-window touch and key listeners, and either may return null to opt out.
 */
package app.window;

import android.view.Window;

public interface WindowListenerProvider {

    TouchEventListener createTouchListener(Window window);

    KeyEventListener createKeyListener();
}
