package survey.helpers;

import android.view.View;
import android.view.accessibility.AccessibilityEvent;

/** Accessibility of the survey screens: moves the screen reader to a view (the screen's title). */
public final class AppFragment {

    private AppFragment() {
    }

    public static void applyTo(View view) {
        view.setFocusable(true);
        view.sendAccessibilityEvent(AccessibilityEvent.TYPE_VIEW_FOCUSED);
    }
}
