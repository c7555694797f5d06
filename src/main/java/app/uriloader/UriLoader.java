package app.uriloader;

import android.net.Uri;

import androidx.annotation.NonNull;

import app.transform.Options;

import java.io.InputStream;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashSet;
import java.util.Set;

public class UriLoader<Data> implements ModelLoader<Uri, Data> {

    private static final Set<String> ALLOWED_SCHEMES = Collections.unmodifiableSet(
            new HashSet<>(Arrays.asList("http", "https")));

    public UriLoader(ModelLoader<GlideUrlModel, Data> delegate) {
        this.delegate = delegate;
    }

    private final ModelLoader<GlideUrlModel, Data> delegate;

    @Override
    public LoadData<Data> buildLoadData(@NonNull Uri uri, int width, int height, @NonNull Options options) {
        // The whole URI string, including query and fragment, goes to the delegate unchanged.
        GlideUrlModel glideUrl = new GlideUrlModel(uri.toString());
        return delegate.buildLoadData(glideUrl, width, height, options);
    }

    @Override
    public boolean handles(@NonNull Uri uri) {
        // getScheme() is null for a relative URI, and contains(null) on a HashSet is false, so
        // such URIs are not handled. The match is case-sensitive, so "HTTP" is rejected.
        return ALLOWED_SCHEMES.contains(uri.getScheme());
    }


    /**
     * Factory for creating {@link UriLoader}s.
     */
    public static class Factory implements ModelLoaderFactory<Uri, InputStream> {

        @NonNull
        @Override
        public ModelLoader<Uri, InputStream> build(@NonNull MultiModelLoaderFactory multiFactory) {
            // The delegate is looked up once per build, so every load from this loader shares it.
            return new UriLoader<>(multiFactory.build(GlideUrlModel.class, InputStream.class));
        }

        @Override
        public void teardown() {
            // Do nothing.
        }
    }
}
