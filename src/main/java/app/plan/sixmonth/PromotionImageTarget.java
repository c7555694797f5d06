/*
 * Glide target that puts a loaded logo into one image view and, when the load is cleared, puts
 * back the gradient card placeholder obtained through the owning promotion model.
 */
package app.plan.sixmonth;

import android.graphics.drawable.Drawable;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.android.material.imageview.ShapeableImageView;

import sa.friendimobile.vm.R;
import com.bumptech.glide.request.transition.Transition;
import com.bumptech.glide.request.target.CustomTarget;

class PromotionImageTarget extends CustomTarget<Drawable> {

    final PlanSelectionPromotionBase baseClass;
    final ShapeableImageView view;

    PromotionImageTarget(PlanSelectionPromotionBase baseClass, ShapeableImageView view) {
        this.baseClass = baseClass;
        this.view = view;
    }

    @Override
    public void onLoadCleared(@Nullable Drawable placeholder) {
        // Reads the model's context from its last bind, so bind must have run before a clear
        // arrives.
        view.setImageDrawable(baseClass.getDrawable(baseClass.context, R.drawable.image_overlay_gradient_card));
    }

    @Override
    public void onResourceReady(@NonNull Drawable resource, @Nullable Transition<? super Drawable> transition) {
        view.setImageDrawable(resource);
    }
}
