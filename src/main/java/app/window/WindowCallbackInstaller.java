/*
 * Wraps one window's callback in a DispatchingWindowCallback built from fresh listeners. Each
 * provider, in list order, may supply a touch listener (given the window) and a key listener, and
 * null ones are skipped. The window's current callback becomes the delegate, or a
 * DefaultWindowCallback when it has none. Calling install twice on one window wraps it twice, so
 * events then reach two sets of listeners.
 */
package app.window;

import android.view.Window;

import java.util.ArrayList;
import java.util.List;

public class WindowCallbackInstaller {

    private final List<WindowListenerProvider> providers;

    public WindowCallbackInstaller(List<WindowListenerProvider> providers) {
        this.providers = providers;
    }

    public void install(Window window) {

        Window.Callback existing = window.getCallback();

        if (existing == null) {
            existing = new DefaultWindowCallback();
        }

        List<TouchEventListener> touchListeners = new ArrayList<>();
        List<KeyEventListener> keyListeners = new ArrayList<>();

        for (WindowListenerProvider provider : providers) {
            TouchEventListener touch = provider.createTouchListener(window);
            if (touch != null) {
                touchListeners.add(touch);
            }

            KeyEventListener key = provider.createKeyListener();
            if (key != null) {
                keyListeners.add(key);
            }
        }

        ListenerRegistry registry = new ListenerRegistry(touchListeners, keyListeners);

        window.setCallback(new DispatchingWindowCallback(existing, registry));
    }
}
