package orientation;

import androidx.annotation.Nullable;

import app.docreader.model.DocumentResult;
import app.docreader.model.DocumentTypeInfo;

/**
 * How the recognised document is held when its chip is read: 2 for a booklet held upright (a
 * passport, format ID3, code 2), 1 for a card held across (any other format), 0 when no document
 * type was recognised.
 */
public final class OrientationUtil {
    private static final int FORMAT_ID3 = 2;

    private OrientationUtil() {
    }

    public static int getOrientationType(@Nullable DocumentResult results) {
        if (results == null || results.fieldResults == null || results.fieldResults.isEmpty()) {
            return 0;
        }
        DocumentTypeInfo type = results.fieldResults.get(0);
        if (type == null) {
            return 0;
        }
        return type.format == FORMAT_ID3 ? 2 : 1;
    }
}
