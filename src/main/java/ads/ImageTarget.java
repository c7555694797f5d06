/*
 * Glide target that puts a loaded banner into its AdsBottomSheet's image view, dropping the
 * drawable when that sheet's binding has meanwhile been cleared; clearing the load does nothing.
 */
package ads;

import android.graphics.drawable.Drawable;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bumptech.glide.request.target.CustomTarget;

import com.bumptech.glide.request.transition.Transition;

class ImageTarget extends CustomTarget<Drawable> {

    final AdsBottomSheet sheet;

    ImageTarget(AdsBottomSheet sheet) {this.sheet = sheet;}

    @Override
    public void onLoadCleared(@Nullable Drawable placeholder) {
        //noop
    }

    @Override
    public void onResourceReady(@NonNull Drawable image, @Nullable Transition<? super Drawable> glideAnimation) {
        if (sheet.binding == null) return;
        sheet.binding.imgAdsBanner.setImageDrawable(image);
    }
}
