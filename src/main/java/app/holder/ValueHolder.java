/*
 * Holds a value that an animation can ask for frame by frame. computeValue packs its seven frame
 * arguments into the one LottieFrameInfo this holder owns and passes that to resolveValue. By
 * default resolveValue ignores the frame and returns the stored value. The same frame object is
 * refilled on every call, so an override should not keep it after returning.
 */
package app.holder;

import androidx.annotation.Nullable;
import androidx.annotation.RestrictTo;

import com.airbnb.lottie.animation.keyframe.BaseKeyframeAnimation;
import com.airbnb.lottie.value.LottieFrameInfo;

public class ValueHolder<T> {

    @Nullable
    private BaseKeyframeAnimation<?, ?> callback;

    @Nullable
    protected T value;

    private final LottieFrameInfo<T> store = new LottieFrameInfo<>();

    public ValueHolder() {
        this.value = null;
    }

    public ValueHolder(@Nullable T t) {
        this.value = t;
    }

    @RestrictTo({RestrictTo.Scope.LIBRARY})
    public final void setCallback(@Nullable BaseKeyframeAnimation<?, ?> source) {
        this.callback = source;
    }

    // Subclasses override this to supply a value for the given frame; the default is the fixed value.
    @Nullable
    public T resolveValue(LottieFrameInfo<T> frame) {
        return this.value;
    }

    @RestrictTo({RestrictTo.Scope.LIBRARY})
    @Nullable
    public final T computeValue(float f, float f3, T t, T t2, float f4, float f5, float f6) {
        return resolveValue(this.store.set(f, f3, t, t2, f4, f5, f6));
    }
}
