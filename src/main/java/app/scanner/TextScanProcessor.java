/*
 * Prepares a camera photo for text recognition and reports the recognized text through a Callback.
 * processAsync wraps the work in a Completable, and rotateCropAndRecognize rotates the photo,
 * scales it to fit the given sizes, crops a horizontal strip and passes the result to the
 * on-device text recognizer. The image in progress is kept in the bitmap field, which centerRect
 * and computeCropRect read, so these steps must run in that order. The field is cleared when
 * recognition succeeds or fails.
 */
package app.scanner;

import android.graphics.Bitmap;
import android.graphics.RectF;
import android.util.Size;

import org.xms.f.ml.vision.ExtensionVision;
import org.xms.f.ml.vision.common.ExtensionVisionImage;
import org.xms.f.ml.vision.text.ExtensionVisionText;

import io.reactivex.Completable;

import sa.dalnevan.vm.util.BitmapUtils;

public class TextScanProcessor {
    private Bitmap bitmap;
    private Callback callback;

    public TextScanProcessor(Callback callback) {
        this.callback = callback;
    }

    /**
     * The bitmap's size only shifts left and right, since width and viewFullHeight reduce to
     * fromSize's width and height. Example with a 1000x1500 bitmap and fromSize 1000x1500: left 0
     * and right 1000 narrow to 100 and 900, top is 1.1 × 500 = 550, and bottom is 550 + 0.2 × 1000
     * = 750.
     */
    private RectF computeCropRect(Size fromSize) {

        // horizontal strip of the overlay: inset by 10% of its width on each side,
        // top at 1.1/3 of its height, 20% of its width tall
        float viewHalfWidth = bitmap.getWidth() / (float) 2;
        float viewHalfHeight = bitmap.getHeight() / (float) 2;

        float overlayHalfWidth = (fromSize.getWidth() / (float) 2);
        float overlayHalfHeight = (fromSize.getHeight() / (float) 2);

        float left = viewHalfWidth - overlayHalfWidth;
        float right = viewHalfWidth + overlayHalfWidth;

        float width = right - left;

        float viewHeightWithOverlay = viewHalfHeight + overlayHalfHeight;
        float viewHeightWithoutOverlay = viewHalfHeight - overlayHalfHeight;

        float viewFullHeight = viewHeightWithOverlay - viewHeightWithoutOverlay;

        float oneThirdHeight = viewFullHeight / 3f;

        float h1 = 1.1f;
        float top = h1 * oneThirdHeight;

        float left2 = 0.1f;
        left = left + left2 * width;
        right = right - left2 * width;

        float h2 = 0.2f;
        float h3 = h2 * width;
        float bottom = h3 + top;

        return new RectF(
                left,
                top,
                right,
                bottom
        );
    }

    private void recognizeText() {

        // process bitmap
        ExtensionVisionImage inputImage = ExtensionVisionImage.fromBitmap(bitmap);
        // The result arrives later through these listeners, so the Completable has already
        // completed by the time the callback fires.
        ExtensionVision.getInstance().getOnDeviceTextRecognizer().processImage(inputImage)
                .addOnSuccessListener(firebaseVisionText -> {
                    onTextRecognized(firebaseVisionText);
                })
                .addOnFailureListener(e -> {
                    onRecognitionFailed(e);
                });
    }

    private void onTextRecognized(ExtensionVisionText firebaseVisionText) {
        bitmap = null;
        String recognizedText = firebaseVisionText.getText();
        callback.onSuccess(recognizedText);
    }

    private void onRecognitionFailed(Exception e) {
        bitmap = null;
        callback.onFailure();
    }

    private Object rotateCropAndRecognize(int rotDegrees, Bitmap bitmapData, Size viewSize, Size photoSize) {

        // Any angle that is not a multiple of 360 turns the photo by 360 minus that angle, so 90
        // becomes 270 and 270 becomes 90.
        try {
            // photos without rotation are turned by 90 degrees
            bitmap = BitmapUtils.rotate(bitmapData, rotDegrees == 0 || rotDegrees % 360 == 0 ? 90 : 360 - rotDegrees);
            // The rotated bitmap is scaled into the rectangle of the fit size, and then cropped
            // with the strip computed from viewSize.
            RectF resizeRect = centerRect(computeFitSize(viewSize, photoSize));
            bitmap = BitmapUtils.scaleToRect(bitmap, resizeRect);
            RectF cutRect = computeCropRect(viewSize);
            bitmap = BitmapUtils.crop(bitmap, cutRect);
            recognizeText();
            return null;
        } catch (Exception e) {
            e.printStackTrace();
            // An exception in any step is reported through onFailure, and the callable still
            // returns normally, so the Completable does not emit an error.
            callback.onFailure();
            return null;
        }

    }

    /**
     * Because bw reduces to fitSize's width and bh to its height, left and top come out as 0. The
     * rectangle is therefore 0,0 to the fit size, so a 1080x1920 fit gives (0, 0, 1080, 1920).
     */
    public RectF centerRect(Size fitSize) {

        int w = bitmap.getWidth();
        int h = bitmap.getHeight();

        float bw = w * (fitSize.getWidth() / (float) w);
        float bh = h * (fitSize.getHeight() / (float) h);
        float left = (fitSize.getWidth() - bw) / 2;
        float top = (fitSize.getHeight() - bh) / 2;
        float right = left + bw;
        float bottom = top + bh;

        return new RectF(left, top, right, bottom);
    }

    public Completable processAsync(Bitmap bitmap, int rotDegrees, Size viewSize, Size photoSize) {
        // fromCallable defers the work until subscription, so nothing runs until processPhoto
        // subscribes.
        return Completable.fromCallable(() -> rotateCropAndRecognize(rotDegrees, bitmap, viewSize, photoSize));
    }

    /**
     * Scales toSize by the larger of the two ratios, so the result covers fromSize in both
     * dimensions. Example: fromSize 1080x1920 and toSize 1920x1080 give ratios 0.5625 and about
     * 1.778, so the scale is about 1.778 and the size after truncation is 3413x1920.
     */
    public Size computeFitSize(Size fromSize, Size toSize) {

        float sw = (float) fromSize.getWidth() / (float) toSize.getWidth();
        float sh = (float) fromSize.getHeight() / (float) toSize.getHeight();

        float scale = Math.max(sw, sh);

        float w = toSize.getWidth() * scale;
        float h = toSize.getHeight() * scale;

        int width = (int) w;
        int height = (int) h;
        return new Size(width, height);
    }

    /**
     * Implemented by ScannerViewModel, which receives either the recognized text or a failure.
     */
    public interface Callback {

        void onFailure();

        void onSuccess(String text);
    }

}
