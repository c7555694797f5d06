/*
 * Turns dp values and dimension resources into pixels through the context's display metrics, and
 * reads the platform status bar height. Most methods forward either to convertDpToPx or to
 * getPixelSize.
 */
package sa.dalnevan.vm.util;

import android.content.Context;
import android.util.TypedValue;

import androidx.annotation.DimenRes;

/**
 * Conversions between dp, dimension resources and pixels.
 */
public class DimensionUtils {

    /**
     * This overload takes the Context first and returns a rounded int; the overload below takes
     * the float first and returns a float. At density 1.5, 10.5dp gives 15.75, which rounds to 16.
     */
    public static int dpToPx(Context context, float dp) {
        return Math.round(convertDpToPx(dp, context));
    }

    public static float dpToPx(float dp, Context context) {
        return convertDpToPx(dp, context);
    }

    public static float convertDpToPx(float dp, Context context) {
        // applyDimension multiplies dp by the display density, so 24dp at density 2.0 gives 48.0.
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, context.getResources().getDisplayMetrics());
    }

    public static int getPixelSize(Context context, @DimenRes int dimen) {
        // getDimensionPixelSize rounds the resource value, and a non-zero size never becomes 0
        // pixels.
        return context.getResources().getDimensionPixelSize(dimen);
    }

    public static int pixelSize(Context context, @DimenRes int dimen) {
        return getPixelSize(context, dimen);
    }

    public static int getDimensionPixelSize(Context context, @DimenRes int dimen) {
        return getPixelSize(context, dimen);
    }

    public static int dimenToPixels(Context context, @DimenRes int dimen) {
        return getPixelSize(context, dimen);
    }

    /**
     * Height of the system status bar, 0 when the system does not tell it.
     */
    public static int getStatusBarHeight(Context context) {
        // The platform resource is found by name at runtime, and an id of 0 means it does not
        // exist.
        int resourceId = context.getResources().getIdentifier("status_bar_height", "dimen", "android");
        return resourceId > 0 ? context.getResources().getDimensionPixelSize(resourceId) : 0;
    }

    public static int statusBarHeight(Context context) {
        return getStatusBarHeight(context);
    }

    /**
     * True on screens narrower than 360dp, where wide content does not fit.
     */
    public static boolean isCompactScreen(Context context) {
        // A null context gives false. A width of 359dp gives true and 360dp gives false.
        return context != null && context.getResources().getConfiguration().screenWidthDp < 360;
    }
}
