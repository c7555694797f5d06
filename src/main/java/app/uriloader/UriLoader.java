/*
 * Glide model loader that fetches Uri models through the loader registered for GlideUrl. handles
 * accepts only http and https Uris. buildLoadData builds a GlideUrl from the Uri's string form and
 * passes width, height and options through to the delegate. The nested Factory gets that delegate
 * from Glide's MultiModelLoaderFactory for InputStream data.
 */
package app.uriloader;

import android.net.Uri;

import androidx.annotation.NonNull;

import com.bumptech.glide.load.Options;
import com.bumptech.glide.load.model.GlideUrl;
import com.bumptech.glide.load.model.ModelLoader;
import com.bumptech.glide.load.model.ModelLoaderFactory;
import com.bumptech.glide.load.model.MultiModelLoaderFactory;

import java.io.InputStream;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashSet;
import java.util.Set;

public class UriLoader<Data> implements ModelLoader<Uri, Data> {

    private static final Set<String> ALLOWED_SCHEMES = Collections.unmodifiableSet(
            new HashSet<>(Arrays.asList("http", "https")));

    public UriLoader(ModelLoader<GlideUrl, Data> delegate) {
        this.delegate = delegate;
    }

    private final ModelLoader<GlideUrl, Data> delegate;

    @Override
    public LoadData<Data> buildLoadData(@NonNull Uri uri, int width, int height, @NonNull Options options) {
        // The full Uri string is reused unchanged as the URL.
        GlideUrl glideUrl = new GlideUrl(uri.toString());
        return delegate.buildLoadData(glideUrl, width, height, options);
    }

    @Override
    public boolean handles(@NonNull Uri uri) {
        // A Uri without a scheme gives null, which the set does not contain, so it is rejected.
        // Matching is case-sensitive, so "HTTP" is not handled.
        return ALLOWED_SCHEMES.contains(uri.getScheme());
    }


    /**
     * Factory for creating {@link UriLoader}s.
     */
    public static class Factory implements ModelLoaderFactory<Uri, InputStream> {

        @NonNull
        @Override
        public ModelLoader<Uri, InputStream> build(@NonNull MultiModelLoaderFactory multiFactory) {
            // Glide calls this when registering the loader, and each call wraps a newly built
            // GlideUrl-to-InputStream loader.
            return new UriLoader<>(multiFactory.build(GlideUrl.class, InputStream.class));
        }

        @Override
        public void teardown() {
            // Do nothing.
        }
    }
}
