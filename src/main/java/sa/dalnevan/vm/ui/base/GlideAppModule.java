/*
 * Sets up Glide so image URL loads go through OkHttp, using the client returned by
 * UnsafeClientFactory, with a disk cache in internal cache storage.
 */
package sa.dalnevan.vm.ui.base;

import android.content.Context;

import androidx.annotation.NonNull;

import com.bumptech.glide.Glide;
import com.bumptech.glide.GlideBuilder;
import com.bumptech.glide.Registry;
import com.bumptech.glide.integration.okhttp3.OkHttpUrlLoader;
import com.bumptech.glide.load.model.GlideUrl;
import com.bumptech.glide.module.AppGlideModule;

import java.io.InputStream;

import app.network.UnsafeClientFactory;
import com.bumptech.glide.load.engine.cache.InternalCacheDiskCacheFactory;

public class GlideAppModule extends AppGlideModule {
    @Override
    public void registerComponents(Context context, Glide glide, Registry registry) {
        // replace swaps out the default loader for GlideUrl to InputStream, so every URL fetch
        // uses this client.
        registry.replace(GlideUrl.class, InputStream.class, new OkHttpUrlLoader.Factory(UnsafeClientFactory.createClient()));
    }

    @Override
    public void applyOptions(@NonNull Context context, @NonNull GlideBuilder builder) {
        // The cap is 100 * 1024 * 1024 = 104,857,600 bytes.
        builder.setDiskCache(new InternalCacheDiskCacheFactory(context, 100 * 1024 * 1024));
    }
}
