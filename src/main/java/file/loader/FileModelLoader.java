/*
 * Decoder that accepts every File whatever the options and wraps it unchanged in a FileResource;
 * the width and height passed to decode are ignored.
 */
package file.loader;

import androidx.annotation.NonNull;

import java.io.File;

import app.transform.Options;
import app.transform.ResourceDecoder;

import com.bumptech.glide.load.engine.Resource;
import com.bumptech.glide.load.resource.file.FileResource;

public class FileModelLoader implements ResourceDecoder<File, File> {
    @Override
    public boolean handles(@NonNull File file, @NonNull Options options) {
        return true;
    }

    @Override
    public Resource<File> decode(@NonNull File file, int i, int i2, @NonNull Options options) {
        return new FileResource(file);
    }
}
