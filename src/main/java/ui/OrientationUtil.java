package ui;

import android.view.Surface;

/**
 * The layout of the portrait placeholder on the scan preview for the camera's rotation: 2
 * (landscape) when the camera is turned a quarter (Surface.ROTATION_90 or ROTATION_270), 1
 * (portrait) otherwise. The same numbering as the preview's orientation (1 portrait, 2 landscape).
 */
public final class OrientationUtil {

    private OrientationUtil() {
    }

    public static int getPhotoLayout(int rotation) {
        return rotation == Surface.ROTATION_90 || rotation == Surface.ROTATION_270 ? 2 : 1;
    }
}
