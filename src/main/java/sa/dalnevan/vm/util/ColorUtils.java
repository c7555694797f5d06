package sa.dalnevan.vm.util;

import android.content.Context;
import android.graphics.Color;

import androidx.annotation.ColorInt;
import androidx.annotation.ColorRes;
import androidx.core.content.ContextCompat;

/**
 * Color helpers: transparency and hex strings of color resources.
 */
public class ColorUtils {

    /**
     * The same color with its alpha set to the given fraction (0 transparent, 1 opaque).
     */
    @ColorInt
    public static int withAlpha(@ColorInt int color, float alpha) {
        return Color.argb(Math.round(255 * alpha), Color.red(color), Color.green(color), Color.blue(color));
    }

    @ColorInt
    public static int adjustAlpha(@ColorInt int color, float alpha) {
        return withAlpha(color, alpha);
    }

    @ColorInt
    public static int applyAlpha(@ColorInt int color, float alpha) {
        return withAlpha(color, alpha);
    }

    /**
     * The color resource as "#RRGGBB".
     */
    public static String getColorHex(Context context, @ColorRes int colorRes) {
        return String.format("#%06X", 0xFFFFFF & ContextCompat.getColor(context, colorRes));
    }
}
