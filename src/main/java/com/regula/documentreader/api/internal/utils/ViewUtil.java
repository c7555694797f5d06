package com.regula.documentreader.api.internal.utils;

import android.view.View;

/**
 * View helpers of the reader's screens.
 */
public final class ViewUtil {

    private ViewUtil() {
    }

    /** puts a view that an animation moved, scaled, turned or faded back to its laid-out state */
    public static void reset(View view) {
        if (view == null) return;
        view.animate().cancel();
        view.setAlpha(1f);
        view.setScaleX(1f);
        view.setScaleY(1f);
        view.setTranslationX(0f);
        view.setTranslationY(0f);
        view.setRotation(0f);
        view.setRotationX(0f);
        view.setRotationY(0f);
    }
}
