package app.intro;

import android.graphics.drawable.Drawable;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.binding.ContentListBinding;

import ui.animation.b_2;

/**
 * Receives the loaded icon for one ContentListBinding.
 */
class AwardIconTarget extends f1.c_2<Drawable> {
    final ContentListBinding binding;

    AwardIconTarget(ContentListBinding view) {
        binding = view;
    }

    /**
     * This override leaves the icon view untouched.
     */
    @Override
    public void c(@Nullable Drawable errorDrawable) {}

    /**
     * Shows the delivered drawable in ivMainIcon. The transition argument is not used.
     */
    @Override
    public void a(@NonNull Drawable resource,
                             @Nullable b_2<? super Drawable> transition) {
        binding.ivMainIcon.setImageDrawable(resource);
    }
}
