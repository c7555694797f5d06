/*
 * RequestManager subclass that makes Glide hand out GlideRequestBuilder and GlideRequestOptions.
 * as builds a GlideRequestBuilder, and the base asBitmap, asDrawable and load methods go through
 * as, which is why their results can be cast. Default options set on the manager are converted to
 * GlideRequestOptions first.
 */
package sa.dalnevan.vm.ui.base;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;

import androidx.annotation.CheckResult;
import androidx.annotation.DrawableRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.RawRes;

import com.bumptech.glide.manager.Lifecycle;
import com.bumptech.glide.manager.RequestManagerTreeNode;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestManager;
import com.bumptech.glide.request.RequestOptions;

import java.io.File;

public class GlideRequests extends RequestManager {

    public GlideRequests(@NonNull Glide glide, @NonNull Lifecycle lifecycle, @NonNull RequestManagerTreeNode treeNode, @NonNull Context context) {
        super(glide, lifecycle, treeNode, context);
    }

    // Plain options are wrapped so that every request carries GlideRequestOptions.
    @Override
    protected void setRequestOptions(@NonNull RequestOptions requestOptions) {
        // Options already of the subtype pass through; others are applied onto a fresh
        // GlideRequestOptions, which copies their values.
        if (requestOptions instanceof GlideRequestOptions) {
            super.setRequestOptions(requestOptions);
        } else {
            super.setRequestOptions(new GlideRequestOptions().apply(requestOptions));
        }
    }

    @CheckResult
    @NonNull
    @Override
    public <ResourceType> GlideRequestBuilder<ResourceType> as(@NonNull Class<ResourceType> resourceClass) {
        // Passing this as the request manager lets it track the request and clear it with its
        // lifecycle.
        return new GlideRequestBuilder<>(this.glide, this, resourceClass, this.context);
    }

    @CheckResult
    @NonNull
    @Override
    public GlideRequestBuilder<Bitmap> asBitmap() {
        return (GlideRequestBuilder<Bitmap>) super.asBitmap();
    }

    @CheckResult
    @NonNull
    @Override
    public GlideRequestBuilder<Drawable> asDrawable() {
        return (GlideRequestBuilder<Drawable>) super.asDrawable();
    }

    @CheckResult
    @NonNull
    @Override
    public GlideRequestBuilder<Drawable> load(@Nullable File model) {
        return (GlideRequestBuilder<Drawable>) super.load(model);
    }

    @CheckResult
    @NonNull
    public GlideRequestBuilder<Drawable> loadResource(@Nullable @DrawableRes @RawRes Integer resourceId) {
        // Not an override: delegates to the base load(Integer) for a drawable or raw resource id
        // and casts the result.
        return (GlideRequestBuilder<Drawable>) super.load(resourceId);
    }

    @CheckResult
    @NonNull
    @Override
    public GlideRequestBuilder<Drawable> load(@Nullable String string) {
        return (GlideRequestBuilder<Drawable>) super.load(string);
    }
}
