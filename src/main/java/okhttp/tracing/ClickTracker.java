package okhttp.tracing;

import android.view.View;

/** Click tracing as WebPaymentDialog calls it; the same actions as {@link Trace}. */
public final class ClickTracker {

    private ClickTracker() {
    }

    public static void onClickEnter(View view) {
        Trace.onClickEnter(view);
    }

    public static void onClickExit() {
        Trace.onClickExit();
    }
}
