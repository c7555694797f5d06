package app.rotation;

import android.view.Surface;

/**
 * Rotation integer exchange utils
 */
public class RotationUtils {

    /**
     * Convert from a rotation index to degrees
     * @param rotation - rotation index
     * @return - rotation in degrees
     */
    public static int toDegrees(int rotation) {
        switch (rotation) {
            case Surface.ROTATION_90:
                return 90;
            case Surface.ROTATION_180:
                return -90;
            default:
                // ROTATION_0, ROTATION_270 and any unrecognised value all give 0.
                return 0;
        }
    }
}
