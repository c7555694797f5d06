/*
 * Drawing helpers: one turns a ZXing BitMatrix into an ARGB bitmap with set bits black and the
 * rest transparent, and the other gives a view a solid rounded-rectangle background.
 */
package sa.dalnevan.vm.util;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.view.View;

import androidx.annotation.ColorInt;
import androidx.annotation.DimenRes;

public class DrawUtils {

    public static Bitmap toBitmap(com.google.zxing.common.BitMatrix matrix) {
        int width = matrix.getWidth();
        int height = matrix.getHeight();
        // Pixels are stored row by row; for a width of 100, the point (3, 2) lands at index 2 *
        // 100 + 3 = 203.
        int[] pixels = new int[width * height];
        for (int y = 0; y < height; y++) {
            int offset = y * width;
            for (int x = 0; x < width; x++) {
                pixels[offset + x] = matrix.get(x, y) ? Color.BLACK : Color.TRANSPARENT;
            }
        }
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        // A stride equal to the width matches the packed row layout built above.
        bitmap.setPixels(pixels, 0, width, 0, 0, width, height);
        return bitmap;
    }

    public static void setRoundedBackground(Context context, View view, @DimenRes int dimenRes, @ColorInt int colorInt) {
        GradientDrawable gradientDrawable = new GradientDrawable();
        gradientDrawable.setShape(GradientDrawable.RECTANGLE);
        // The dimension resource is resolved to whole pixels before being used as the corner
        // radius.
        gradientDrawable.setCornerRadius(context.getResources().getDimensionPixelSize(dimenRes));
        gradientDrawable.setColor(colorInt);
        view.setBackground(gradientDrawable);
    }
}
