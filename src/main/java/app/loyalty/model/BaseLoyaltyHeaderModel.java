/*
 * Binds a title/subtitle header row whose only model state is isLoading, which dims the content
 * layout while data loads.
 */
package app.loyalty.model;

import android.view.View;

import androidx.annotation.NonNull;

import com.airbnb.epoxy.EpoxyHolder;

import app.binding.TitleSubtitleItemBinding;

import sa.dalnevan.vm.ui.base.BaseRxController;
import sa.dalnevan.vm.util.TransitionAnimations;

public abstract class BaseLoyaltyHeaderModel extends BaseRxController<BaseLoyaltyHeaderModel.HeaderHolder> {

    /**
     * Package-private so the concrete subclass can set and compare it.
     */
    boolean isLoading;

    @Override
    public void bind(@NonNull HeaderHolder holder) {
        super.bind(holder);
        // Dims the whole content layout, not individual text views.
        TransitionAnimations.setViewsDimmed(isLoading, holder.binding.contentLayout);
    }

    public static class HeaderHolder extends EpoxyHolder {
        TitleSubtitleItemBinding binding;

        @Override
        protected void bindView(@NonNull View view) {
            binding = TitleSubtitleItemBinding.bind(view);
        }
    }
}
