// Stand-in for the Fotoapparat camera library (not served by Maven Central): only the members the app's code calls.
package io.fotoapparat.result;

/** The result of takePicture(). */
public class PhotoResult {
    private final BitmapPhoto photo;

    public PhotoResult(BitmapPhoto photo) {
        this.photo = photo;
    }

    public PendingResult<BitmapPhoto> toBitmap() {
        return new PendingResult<>(photo);
    }
}
