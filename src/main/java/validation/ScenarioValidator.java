package validation;

import android.content.Context;
import android.graphics.Bitmap;

import androidx.annotation.Nullable;

import com.regula.documentreader.api.DocumentReader;
import com.regula.documentreader.api.errors.DocumentReaderException;

import listeners.ResultListener;
import params.ImageParams;
import params.ProcessingParams;

/**
 * Checks a call to the reader before it runs: the reader must be ready (core started, licence
 * accepted) and the call must carry what it processes. A failed check reports status 4 with the
 * reason to the call's listener and returns false.
 */
public final class ScenarioValidator {
    private ScenarioValidator() {
    }

    private static boolean fail(ResultListener callback, String message) {
        if (callback != null) {
            callback.onResult(4, null, new DocumentReaderException(500, message));
        }
        return false;
    }

    private static boolean checkReady(ResultListener callback) {
        return DocumentReader.getInstance().isReady() || fail(callback, "Document Reader is not initialized");
    }

    public static boolean validateBitmap(ResultListener callback, @Nullable Context context,
                                         Bitmap bitmap, ProcessingParams params) {
        if (!checkReady(callback)) return false;
        if (bitmap == null) return fail(callback, "Bitmap cannot be null");
        if (params == null) return fail(callback, "Processing params cannot be null");
        return true;
    }

    public static boolean validate(ResultListener callback, Bitmap bitmap, ImageParams imageParams) {
        if (!checkReady(callback)) return false;
        if (bitmap == null) return fail(callback, "Bitmap cannot be null");
        return imageParams != null || fail(callback, "Image params cannot be null");
    }

    public static boolean validate(ResultListener callback, byte[] data, ImageParams imageParams) {
        if (!checkReady(callback)) return false;
        if (data == null || data.length == 0) return fail(callback, "Image data cannot be empty");
        return imageParams != null || fail(callback, "Image params cannot be null");
    }

    /** images: the reader's image data, one per light or page */
    public static boolean validate(ResultListener callback, Object[] images, ImageParams imageParams) {
        if (!checkReady(callback)) return false;
        if (images == null || images.length == 0) return fail(callback, "Images cannot be empty");
        return imageParams != null || fail(callback, "Image params cannot be null");
    }

    /** a screen of the reader may open only with a context, a ready reader and none open already */
    public static boolean validateContext(Context context, ResultListener callback, boolean isOpen) {
        if (context == null) return fail(callback, "Context cannot be null");
        if (!checkReady(callback)) return false;
        return !isOpen || fail(callback, "Document Reader is already opened");
    }
}
