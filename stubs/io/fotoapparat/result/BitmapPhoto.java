// Stand-in for the Fotoapparat camera library (not served by Maven Central): only the members the app's code calls.
package io.fotoapparat.result;

import android.graphics.Bitmap;

public final class BitmapPhoto {
    public final Bitmap bitmap;
    public final int rotationDegrees;

    public BitmapPhoto(Bitmap bitmap, int rotationDegrees) {
        this.bitmap = bitmap;
        this.rotationDegrees = rotationDegrees;
    }
}
