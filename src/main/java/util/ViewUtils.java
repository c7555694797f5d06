package util;

import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.view.View;

import androidx.annotation.ColorInt;
import androidx.annotation.Nullable;

/**
 * Small helpers of the choice rows: index lookup, color alpha and view backgrounds.
 */
public final class ViewUtils {

    private ViewUtils() {}

    /** Whether the index is one of the array's; false for a null array. */
    public static boolean isIn(int index, @Nullable Integer[] indices) {
        if (indices == null) {
            return false;
        }
        for (Integer i : indices) {
            if (i != null && i == index) {
                return true;
            }
        }
        return false;
    }

    /** The color with its alpha scaled by the factor (0 to 1). */
    @ColorInt
    public static int adjustAlpha(@ColorInt int color, float factor) {
        int alpha = Math.round(Color.alpha(color) * factor);
        return Color.argb(alpha, Color.red(color), Color.green(color), Color.blue(color));
    }

    public static void setBackground(View view, @Nullable Drawable background) {
        view.setBackground(background);
    }
}
