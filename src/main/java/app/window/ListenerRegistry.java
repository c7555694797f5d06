/*
 * Holds one window's touch and key listeners as read-only views. Changing them through these views
 * throws UnsupportedOperationException.
 */
package app.window;

import java.util.Collections;
import java.util.List;

public class ListenerRegistry {

    private final List<TouchEventListener> touchListeners;
    private final List<KeyEventListener> keyListeners;

    public ListenerRegistry(List<TouchEventListener> touchListeners, List<KeyEventListener> keyListeners) {
        this.touchListeners = Collections.unmodifiableList(touchListeners);
        this.keyListeners = Collections.unmodifiableList(keyListeners);
    }

    public List<KeyEventListener> getKeyListeners() {
        return keyListeners;
    }

    public List<TouchEventListener> getTouchListeners() {
        return touchListeners;
    }
}
