package util;

import android.content.Context;
import android.util.TypedValue;

import androidx.annotation.AttrRes;
import androidx.annotation.ColorInt;

import app.settings3.SettingsFacade;

/** Colours of the SDK screens: theme attributes and the configured background. */
public final class ColorResolver {

    private ColorResolver() {
    }

    /** The colour the context's theme gives the attribute (0 when the theme lacks it). */
    @ColorInt
    public static int resolveColor(Context context, @AttrRes int attr) {
        TypedValue value = new TypedValue();
        if (context == null || !context.getTheme().resolveAttribute(attr, value, true)) {
            return 0;
        }
        return value.data;
    }

    @ColorInt
    public static int getBackgroundColor(Context context) {
        return SettingsFacade.getInstance().getBackgroundColor();
    }
}
