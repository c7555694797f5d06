package social;

import android.graphics.drawable.Drawable;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.binding.RowItemBinding;

import app.image.DrawableTarget;

import ui.animation.Animator2;

/**
 * Glide target that places a loaded drawable into the bound row's icon.
 */
class SocialChannelImageTarget extends DrawableTarget<Drawable> {

    final SocialChannelItem socialChannelItem;
    final RowItemBinding binding;

    SocialChannelImageTarget(SocialChannelItem socialChannelItem, RowItemBinding binding) {
        this.socialChannelItem = socialChannelItem;
        this.binding = binding;
    }

    @Override
    public void onLoadCleared(@Nullable Drawable placeholder) {

    }

    @Override
    public void onResourceReady(@NonNull Drawable resource, @Nullable Animator2<? super Drawable> transition) {
        // The transition argument is not applied here; the drawable is set directly.
        binding.rowIcon.setImageDrawable(resource);
    }
}
