package ui;

import android.view.View;

/**
 * Puts the footer text of the scan preview at its ratio of the canvas height (see ViewAnimator);
 * without a ratio the layout's place stays.
 */
public final class TextAnimator {

    private TextAnimator() {
    }

    public static void place(View footer, double ratio) {
        ViewAnimator.placeAt(footer, ratio);
    }
}
