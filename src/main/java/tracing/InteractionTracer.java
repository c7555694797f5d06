package tracing;

import android.os.Trace;
import android.view.MenuItem;

/**
 * Marks the handling of a menu-item selection as a section of the system trace, named after the
 * item: {@link #enterMenuItem} opens it, {@link #exitMenuItem} closes it. Calls must pair up on
 * the main thread, the exit in a finally block (as {@code instrumentation.ClickCallback} does for
 * clicks).
 */
public final class InteractionTracer {

    private InteractionTracer() {
    }

    public static void enterMenuItem(MenuItem item) {
        String name = "onMenuItemClick";
        if (item != null && item.getTitle() != null) {
            name += " " + item.getTitle();
        }
        // section names are limited to 127 characters
        Trace.beginSection(name.length() > 127 ? name.substring(0, 127) : name);
    }

    public static void exitMenuItem() {
        Trace.endSection();
    }
}
