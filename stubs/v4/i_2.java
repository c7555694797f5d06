// Stand-in for MPAndroidChart (not served by Maven Central), under the obfuscated name the app's code uses;
// obfuscated member names are kept as the app's code calls them.
// i_2: Utils.
package v4;

import android.content.res.Resources;
import android.graphics.Paint;

public class i_2 {
    /** convertDpToPixel */
    public static float e(float dp) {
        return dp * Resources.getSystem().getDisplayMetrics().density;
    }

    /** calcTextWidth */
    public static int d(Paint paint, String text) {
        return (int) paint.measureText(text);
    }

    /** getSizeOfRotatedRectangleByDegrees */
    public static b_2 v(float width, float height, float degrees) {
        double r = Math.toRadians(degrees);
        return b_2.b((float) Math.abs(width * Math.cos(r)) + (float) Math.abs(height * Math.sin(r)),
                (float) Math.abs(width * Math.sin(r)) + (float) Math.abs(height * Math.cos(r)));
    }
}
