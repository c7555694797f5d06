package instrumentation;

import android.os.Trace;
import android.view.View;

/**
 * Marks the handling of a click as a section of the system trace (seen in a profiler's timeline):
 * {@link #onClickEnter} opens it, named after the clicked view, {@link #onClickExit} closes it.
 * Calls must pair up on the main thread, the exit in a finally block.
 */
public final class ClickCallback {

    private ClickCallback() {
    }

    public static void onClickEnter(View view) {
        Trace.beginSection(sectionName(view));
    }

    public static void onClickExit() {
        Trace.endSection();
    }

    private static String sectionName(View view) {
        String name = "onClick";
        if (view != null) {
            name = "onClick " + view.getClass().getSimpleName();
            if (view.getId() != View.NO_ID) {
                try {
                    name += " " + view.getResources().getResourceEntryName(view.getId());
                } catch (RuntimeException e) {
                    name += " " + view.getId();
                }
            }
        }
        // section names are limited to 127 characters
        return name.length() > 127 ? name.substring(0, 127) : name;
    }
}
