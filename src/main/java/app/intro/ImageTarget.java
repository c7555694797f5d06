package app.intro;

import android.graphics.drawable.Drawable;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.binding.PromotionItemBinding;

import ui.animation.b_2;

/**
 * Receives the loaded image for one PromotionItemBinding.
 */
class ImageTarget extends f1.c_2<Drawable> {
    final PromotionItemBinding binding;

    ImageTarget(PromotionItemBinding view) {
        binding = view;
    }

    /**
     * This override leaves the image view untouched.
     */
    @Override
    public void c(@Nullable Drawable errorDrawable) {}

    /**
     * Shows the delivered drawable in ivPromotion. The transition argument is not used.
     */
    @Override
    public void a(@NonNull Drawable resource,
                             @Nullable b_2<? super Drawable> transition) {
        binding.ivPromotion.setImageDrawable(resource);
    }
}
