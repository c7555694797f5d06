package ui;

import android.view.View;
import android.view.ViewParent;

/**
 * Puts the title of the scan preview at a set height of its canvas: ratio is the share of the
 * canvas height (0 to 1) at which the view's centre stands, kept inside the canvas. A ratio
 * outside (0, 1] (unset, or -1 for "under the layout's own place") leaves the view where the
 * layout put it. The preview rotates its whole canvas for orientation 1 and 2, so the ratio counts
 * from the top of the canvas as laid out in every orientation.
 */
public final class ViewAnimator {

    private ViewAnimator() {
    }

    public static void place(View title, double ratio, int orientation) {
        placeAt(title, ratio);
    }

    static boolean placeAt(View view, double ratio) {
        if (view == null || ratio <= 0 || ratio > 1) return false;
        ViewParent parent = view.getParent();
        if (!(parent instanceof View)) return false;
        int canvasHeight = ((View) parent).getHeight();
        float y = (float) (canvasHeight * ratio) - view.getHeight() / 2f;
        y = Math.max(0f, Math.min(y, canvasHeight - view.getHeight()));
        view.setY(y);
        return true;
    }
}
