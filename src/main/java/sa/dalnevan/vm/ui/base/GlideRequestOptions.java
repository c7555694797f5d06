package sa.dalnevan.vm.ui.base;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;

import androidx.annotation.CheckResult;
import androidx.annotation.DrawableRes;
import androidx.annotation.FloatRange;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bumptech.glide.Priority;
import com.bumptech.glide.load.resource.bitmap.DownsampleStrategy;
import com.bumptech.glide.request.BaseRequestOptions;
import com.bumptech.glide.request.RequestOptions;

import app.transform.e_2;
import app.transform.g;
import app.transform.l_2;
import app.cache2.a_2;

/**
 * Each override only narrows the return type, so chained calls keep GlideRequestOptions; every
 * call delegates unchanged to RequestOptions. The casts hold as long as the parent returns this
 * object or a copy made by clone, which is overridden here with the same type.
 */
public final class GlideRequestOptions extends RequestOptions {
    @Override
    @NonNull
    @CheckResult
    public GlideRequestOptions h(@NonNull a_2 strategy) {
        return (GlideRequestOptions) super.h(strategy);
    }

    @Override
    @NonNull
    @CheckResult
    public GlideRequestOptions downsample(@NonNull DownsampleStrategy strategy) {
        return (GlideRequestOptions) super.downsample(strategy);
    }

    @Override
    @NonNull
    @CheckResult
    public GlideRequestOptions k(@DrawableRes int resourceId) {
        return (GlideRequestOptions) super.k(resourceId);
    }

    @Override
    @NonNull
    public GlideRequestOptions T() {
        return (GlideRequestOptions) super.T();
    }

    @Override
    @NonNull
    @CheckResult
    public GlideRequestOptions U() {
        return (GlideRequestOptions) super.U();
    }

    @Override
    @NonNull
    @CheckResult
    public GlideRequestOptions V() {
        return (GlideRequestOptions) super.V();
    }

    @Override
    @NonNull
    @CheckResult
    public GlideRequestOptions W() {
        return (GlideRequestOptions) super.W();
    }

    @Override
    @NonNull
    @CheckResult
    public GlideRequestOptions Z(int width, int height) {
        return (GlideRequestOptions) super.Z(width, height);
    }

    @Override
    @NonNull
    @CheckResult
    public GlideRequestOptions a0(@DrawableRes int resourceId) {
        return (GlideRequestOptions) super.a0(resourceId);
    }

    @Override
    @NonNull
    @CheckResult
    public GlideRequestOptions b0(@Nullable Drawable drawable) {
        return (GlideRequestOptions) super.b0(drawable);
    }

    @Override
    @NonNull
    @CheckResult
    public GlideRequestOptions priority(@NonNull Priority priority) {
        return (GlideRequestOptions) super.priority(priority);
    }

    @Override
    @NonNull
    @CheckResult
    public <Y> GlideRequestOptions h0(@NonNull g<Y> option, @NonNull Y y2) {
        return (GlideRequestOptions) super.h0(option, y2);
    }

    @Override
    @NonNull
    @CheckResult
    public GlideRequestOptions i0(@NonNull e_2 key) {
        return (GlideRequestOptions) super.i0(key);
    }

    @Override
    @NonNull
    @CheckResult
    public GlideRequestOptions j0(@FloatRange(from = 0.0, to = 1.0) float sizeMultiplier) {
        return (GlideRequestOptions) super.j0(sizeMultiplier);
    }

    @Override
    @NonNull
    @CheckResult
    public GlideRequestOptions k0(boolean skipMemoryCache) {
        return (GlideRequestOptions) super.k0(skipMemoryCache);
    }

    @Override
    @NonNull
    @CheckResult
    public GlideRequestOptions n0(@NonNull l_2<Bitmap> transformation) {
        return (GlideRequestOptions) super.n0(transformation);
    }

    @Override
    @NonNull
    @CheckResult
    public GlideRequestOptions q0(boolean isTransformationRequired) {
        return (GlideRequestOptions) super.q0(isTransformationRequired);
    }

    @Override
    @NonNull
    @CheckResult
    public GlideRequestOptions a(@NonNull BaseRequestOptions<?> options) {
        return (GlideRequestOptions) super.a(options);
    }

    @Override
    @NonNull
    public GlideRequestOptions b() {
        return (GlideRequestOptions) super.b();
    }

    @Override
    @NonNull
    @CheckResult
    public GlideRequestOptions e() {
        return (GlideRequestOptions) super.e();
    }

    @Override
    @CheckResult
    public GlideRequestOptions clone() {
        return (GlideRequestOptions) super.clone();
    }

    @Override
    @NonNull
    @CheckResult
    public GlideRequestOptions decode(@NonNull Class<?> decodeClass) {
        return (GlideRequestOptions) super.decode(decodeClass);
    }
}
