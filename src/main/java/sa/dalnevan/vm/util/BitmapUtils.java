package sa.dalnevan.vm.util;

import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.graphics.RectF;

/**
 * Rotating, scaling and cropping of camera bitmaps. Each call returns a new bitmap.
 */
public class BitmapUtils {

    public static Bitmap rotate(Bitmap bitmap, int degrees) {
        Matrix matrix = new Matrix();
        matrix.postRotate(degrees);
        return Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
    }

    /**
     * Scales the bitmap so that its longer side is maxSize pixels, keeping its proportions.
     */
    public static Bitmap resize(Bitmap bitmap, int maxSize) {
        float scale = (float) maxSize / Math.max(bitmap.getWidth(), bitmap.getHeight());
        int width = Math.max(1, Math.round(bitmap.getWidth() * scale));
        int height = Math.max(1, Math.round(bitmap.getHeight() * scale));
        return Bitmap.createScaledBitmap(bitmap, width, height, true);
    }

    /**
     * Scales the bitmap to the size of the rectangle.
     */
    public static Bitmap scaleToRect(Bitmap bitmap, RectF rect) {
        return Bitmap.createScaledBitmap(bitmap, Math.max(1, Math.round(rect.width())), Math.max(1, Math.round(rect.height())), true);
    }

    /**
     * The part of the bitmap inside the rectangle, clipped to the bitmap.
     */
    public static Bitmap crop(Bitmap bitmap, RectF rect) {
        int left = Math.max(0, Math.round(rect.left));
        int top = Math.max(0, Math.round(rect.top));
        int width = Math.min(bitmap.getWidth() - left, Math.round(rect.width()) - (left - Math.round(rect.left)));
        int height = Math.min(bitmap.getHeight() - top, Math.round(rect.height()) - (top - Math.round(rect.top)));
        return Bitmap.createBitmap(bitmap, left, top, Math.max(1, width), Math.max(1, height));
    }
}
