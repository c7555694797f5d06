/*
 * Spacer row whose only behaviour is to give its root view a minimum height taken from
 * buyButtonHeight.
 */
package app.dashboard.epoxy;

import android.view.View;

import androidx.annotation.NonNull;

import app.binding.EpoxySpaceBinding;

import com.airbnb.epoxy.EpoxyHolder;

import sa.dalnevan.vm.ui.base.BaseRxController;

public abstract class AbstractSpaceModel extends BaseRxController<AbstractSpaceModel.Holder> {
    int buyButtonHeight;

    @Override
    public void bind(@NonNull Holder holder) {
        super.bind(holder);
        // Applied on every bind, so a recycled view takes the height of the model now bound;
        // SpaceModel.reset returns the value to 0.
        holder.binding.getRoot().setMinHeight(buyButtonHeight);
    }

    /**
     * Definition for the holder used with the AbstractSpaceModel.
     */
    public static class Holder extends EpoxyHolder {
        EpoxySpaceBinding binding;
        @Override
        protected void bindView(@NonNull View itemView) {
            binding = EpoxySpaceBinding.bind(itemView);
        }
    }
}
