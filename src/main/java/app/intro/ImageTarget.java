/*
 * Glide target that puts a loaded drawable into the promotion image view of a
 * PromotionItemBinding. IntroMediaModel creates one for each image request and passes it to the
 * request's into call.
 */
package app.intro;

import android.graphics.drawable.Drawable;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.binding.PromotionItemBinding;

import com.bumptech.glide.request.transition.Transition;

class ImageTarget extends com.bumptech.glide.request.target.CustomTarget<Drawable> {
    final PromotionItemBinding binding;

    ImageTarget(PromotionItemBinding view) {
        binding = view;
    }

    @Override
    public void onLoadCleared(@Nullable Drawable errorDrawable) {}

    @Override
    public void onResourceReady(@NonNull Drawable resource,
                             @Nullable Transition<? super Drawable> transition) {
        binding.ivPromotion.setImageDrawable(resource);
    }
}
