/*
 * Turns a picked uri into a table of "path", "mime", "size" and "name" for the chat to send. A
 * file uri, or one with no scheme, is used where it lies; any other uri has its display name
 * queried and its bytes copied into the cache folder, so a returned table points at a local file.
 * The mime type comes from the resolver, then from the file's extension, then falls back to
 * application/octet-stream. A failed read, a missing stream or a missing path yields null instead
 * of a table.
 */
package app.chat;

import android.content.ContentResolver;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.provider.OpenableColumns;
import android.webkit.MimeTypeMap;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.Hashtable;

/**
 * What the chat needs to send a picked file: its local "path", "mime" type, "size" in bytes and
 * "name". A content uri is copied to the cache folder first, so it has a path.
 */
public final class FileInfoUtils {

    private FileInfoUtils() {
    }

    /**
     * The file's info, or null when the uri can't be read.
     */
    public static Hashtable<String, Object> getFileInfo(Context context, Uri uri) {
        if (uri == null) {
            return null;
        }
        try {
            ContentResolver resolver = context.getContentResolver();
            String name = null;
            String path;
            if (ContentResolver.SCHEME_FILE.equals(uri.getScheme()) || uri.getScheme() == null) {
                path = uri.getPath();
                name = path == null ? null : new File(path).getName();
            } else {
                try (Cursor cursor = resolver.query(uri, new String[]{OpenableColumns.DISPLAY_NAME}, null, null, null)) {
                    if (cursor != null && cursor.moveToFirst()) {
                        name = cursor.getString(0);
                    }
                }
                if (name == null) {
                    // With no display name from the provider, the uri's last segment names the
                    // copy, and "file" is used when even that is absent.
                    name = uri.getLastPathSegment() == null ? "file" : uri.getLastPathSegment();
                }
                // Taking getName() of the display name drops any directory part, so the copy stays
                // in the cache folder; the millisecond stamp keeps two picks of the same name,
                // such as chat_<millis>_photo.jpg, apart.
                File copy = new File(context.getCacheDir(), "chat_" + System.currentTimeMillis() + "_" + new File(name).getName());
                try (InputStream in = resolver.openInputStream(uri); OutputStream out = new FileOutputStream(copy)) {
                    if (in == null) {
                        return null;
                    }
                    byte[] buffer = new byte[8192];
                    int read;
                    while ((read = in.read(buffer)) != -1) {
                        out.write(buffer, 0, read);
                    }
                }
                path = copy.getAbsolutePath();
            }
            if (path == null) {
                return null;
            }
            File file = new File(path);
            String mime = resolver.getType(uri);
            if (mime == null) {
                String extension = MimeTypeMap.getFileExtensionFromUrl(file.getName());
                // The extension is lowercased so that, for example, PHOTO.JPG still maps to
                // image/jpeg.
                mime = extension == null ? null : MimeTypeMap.getSingleton().getMimeTypeFromExtension(extension.toLowerCase());
            }
            Hashtable<String, Object> info = new Hashtable<>();
            info.put("path", path);
            info.put("mime", mime == null ? "application/octet-stream" : mime);
            info.put("size", (int) file.length());
            info.put("name", name == null ? file.getName() : name);
            return info;
        } catch (IOException | SecurityException e) {
            return null;
        }
    }
}
