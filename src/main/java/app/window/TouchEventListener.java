/*
 * Receives each touch event a wrapped window dispatches, before it is handled.
 */
package app.window;

import android.view.MotionEvent;

public interface TouchEventListener {
    void onTouchEvent(MotionEvent event);
}
