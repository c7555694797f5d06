// Stand-in for EasyImage (not served by Maven Central): only the members the app's code calls. a() is the
// obfuscated name the app calls for the picked file.
package pl.aprilapps.easyphotopicker;

import android.net.Uri;
import java.io.File;

/** A picked image: its content uri and its copy in the app's files. */
public class MediaFile {
    private final Uri uri;
    private final File file;

    public MediaFile(Uri uri, File file) {
        this.uri = uri;
        this.file = file;
    }

    public Uri getUri() { return uri; }

    /** the file */
    public File a() { return file; }
}
