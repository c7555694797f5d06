package okhttp.tracing;

import android.view.View;

/**
 * Click tracing under the short name some instrumented listeners call: h opens the click action of
 * the view, i closes it (from a finally block).
 */
public final class a_2 {

    private a_2() {
    }

    public static void h(View view) {
        Trace.enter(view);
    }

    public static void i() {
        Trace.exit();
    }
}
