package ui;

import android.view.View;
import android.view.ViewParent;

/**
 * Puts the subtitle of the scan preview: at its own ratio of the canvas height when one is set
 * (see ViewAnimator), otherwise, when the title was placed by a ratio, right under the title (the
 * sibling with titleId). Otherwise the layout's place stays.
 */
public final class TitleAnimator {

    private TitleAnimator() {
    }

    public static void place(View subtitle, double titleRatio, double subtitleRatio, int orientation, int titleId) {
        if (subtitle == null) return;
        if (ViewAnimator.placeAt(subtitle, subtitleRatio)) return;
        if (titleRatio <= 0 || titleRatio > 1) return;
        ViewParent parent = subtitle.getParent();
        if (!(parent instanceof View)) return;
        View title = ((View) parent).findViewById(titleId);
        if (title == null) return;
        subtitle.setY(title.getY() + title.getHeight());
    }
}
