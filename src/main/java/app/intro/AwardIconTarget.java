/*
 * Glide target that puts a loaded drawable into the main icon view of a ContentListBinding.
 * IntroListModel creates one for each icon request and passes it to the request's into call.
 */
package app.intro;

import android.graphics.drawable.Drawable;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.binding.ContentListBinding;

import com.bumptech.glide.request.transition.Transition;

class AwardIconTarget extends com.bumptech.glide.request.target.CustomTarget<Drawable> {
    final ContentListBinding binding;

    AwardIconTarget(ContentListBinding view) {
        binding = view;
    }

    @Override
    public void onLoadCleared(@Nullable Drawable errorDrawable) {}

    @Override
    public void onResourceReady(@NonNull Drawable resource,
                             @Nullable Transition<? super Drawable> transition) {
        binding.ivMainIcon.setImageDrawable(resource);
    }
}
