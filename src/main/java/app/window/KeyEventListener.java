/*
 * Receives each key event a wrapped window dispatches, before it is handled.
 */
package app.window;

import android.view.KeyEvent;

public interface KeyEventListener {
    void onKeyEvent(KeyEvent event);
}
