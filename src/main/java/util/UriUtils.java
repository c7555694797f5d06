package util;

import android.net.Uri;

import java.io.File;

/** Helpers for file uris. */
public final class UriUtils {

    private UriUtils() {
    }

    /** Whether the file behind the uri is at most maxSizeInMb megabytes (a missing file counts as 0). */
    public static boolean isWithinSizeLimit(Uri uri, double maxSizeInMb) {
        if (uri == null || uri.getPath() == null) {
            return false;
        }
        long bytes = new File(uri.getPath()).length();
        return bytes <= maxSizeInMb * 1024 * 1024;
    }
}
