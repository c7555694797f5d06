/*
 * Glide target that puts the loaded drawable for one social channel into that row's icon view.
 * SocialChannelItem creates one per load and clears it through a disposable.
 */
package social;

import android.graphics.drawable.Drawable;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.binding.RowItemBinding;

import com.bumptech.glide.request.target.CustomTarget;

import com.bumptech.glide.request.transition.Transition;

class SocialChannelImageTarget extends CustomTarget<Drawable> {

    final SocialChannelItem socialChannelItem;
    final RowItemBinding binding;

    SocialChannelImageTarget(SocialChannelItem socialChannelItem, RowItemBinding binding) {
        this.socialChannelItem = socialChannelItem;
        this.binding = binding;
    }

    @Override
    public void onLoadCleared(@Nullable Drawable placeholder) {
        // The cleared drawable may be reused by Glide, so the icon no longer shows it.
        binding.rowIcon.setImageDrawable(placeholder);
    }

    @Override
    public void onResourceReady(@NonNull Drawable resource, @Nullable Transition<? super Drawable> transition) {
        // Called only after a successful load; the drawable replaces whatever the icon showed.
        binding.rowIcon.setImageDrawable(resource);
    }
}
