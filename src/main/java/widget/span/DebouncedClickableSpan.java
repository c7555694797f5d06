package widget.span;

import android.os.Handler;
import android.text.style.ClickableSpan;
import android.view.View;

import androidx.annotation.NonNull;

/**
 * ClickableSpan which ignores repeated clicks within a short period of time.
 * Subclasses only need to implement onSpanClicked() to handle the click event.
 */
public abstract class DebouncedClickableSpan extends ClickableSpan {
    private Handler handler = new Handler();
    private boolean clickEnabled = true;

    public abstract void onSpanClicked();

    private void enableClick() {
        clickEnabled = true;
    }

    @Override
    public void onClick(@NonNull View widget) {
        if (clickEnabled) {
            // Cleared before the click is handled so any click in the next 500 ms is ignored; the
            // posted task turns clicks back on after that delay.
            clickEnabled = false;
            handler.postDelayed
                    (
                            this::enableClick, 500);
            onSpanClicked();
        }
    }
}
