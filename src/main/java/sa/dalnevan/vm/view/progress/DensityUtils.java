/*
 * Converts dp and sp sizes to pixels with the display metrics of the given Resources.
 */
package sa.dalnevan.vm.view.progress;

import android.content.res.Resources;
import android.util.DisplayMetrics;

public final class DensityUtils {

  public static float dpToPx(final Resources resources, final float dp) {
    final DisplayMetrics metrics = resources.getDisplayMetrics();
    // The extra 0.5 makes a later int cast round to nearest: 3dp at density 1.5 gives 4.5 + 0.5 =
    // 5.0.
    return dp * metrics.density + 0.5f;
  }

  public static float spToPx(final Resources resources, final float sp) {
    final DisplayMetrics metrics = resources.getDisplayMetrics();
    return sp * metrics.scaledDensity;
  }
}
