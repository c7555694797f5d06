package instrumentation;

import android.view.View;

import okhttp.tracing.Trace;

/** Click tracing of the SDK screens; the same actions as {@link Trace}. */
public final class ClickInstrumentation {

    private ClickInstrumentation() {
    }

    public static void onClickEnter(View view) {
        Trace.onClickEnter(view);
    }

    public static void onClickExit() {
        Trace.onClickExit();
    }
}
