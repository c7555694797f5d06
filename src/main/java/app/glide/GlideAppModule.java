/*
 * Glide module base that keeps manifest module parsing on and sets no options on the GlideBuilder.
 */
package app.glide;

import android.content.Context;

import androidx.annotation.NonNull;

import com.bumptech.glide.GlideBuilder;

public abstract class GlideAppModule extends GlideComponentsModule {
    public boolean isManifestParsingEnabled() {
        return true;
    }

    public void applyOptions(@NonNull Context context, @NonNull GlideBuilder builder) {
    }
}
