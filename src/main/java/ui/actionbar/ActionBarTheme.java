package ui.actionbar;

import android.graphics.drawable.Drawable;

/**
 * Look of the platform action bars that {@link ActionBarCompat} sets up: the background drawable
 * they get (none unless one is set here, which keeps the theme's own).
 */
public final class ActionBarTheme {

    public static Drawable background;

    private ActionBarTheme() {
    }
}
