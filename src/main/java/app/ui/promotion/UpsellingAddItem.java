/*
 * Epoxy list item with a single add label. Each bind attaches a click handler that passes
 * includePlanTypes to PlanCallbacks.onHistoryLoaded. Both fields are set from outside before
 * binding.
 */
package app.ui.promotion;

import android.view.View;

import androidx.annotation.NonNull;

import app.binding.UpsellingPromotionBinding;

import com.airbnb.epoxy.EpoxyHolder;

import java.util.List;

import plan.listener.PlanCallbacks;

import sa.dalnevan.vm.type.plan.PlanType;
import sa.dalnevan.vm.ui.base.BaseRxController;

public abstract class UpsellingAddItem extends BaseRxController<UpsellingAddItem.UpsellingAddItemHolder> {

    PlanCallbacks selectionListener;

    List<PlanType> includePlanTypes;

    private void onAddClicked(View v) throws Exception {
        // A tap with no listener set does nothing. includePlanTypes is passed on as it is, null
        // included.
        if (selectionListener == null) {
            return;
        }
        selectionListener.onHistoryLoaded(includePlanTypes);
    }

    private void bindClickListener(UpsellingPromotionBinding binding) {
        addRxClick(binding.lblAddUpsellingPromotion, v -> onAddClicked(v));
    }

    @Override
    public void bind(@NonNull UpsellingAddItemHolder holder) {
        super.bind(holder);
        // Nothing here reads the model fields at bind time; both are read only when the label is
        // tapped.
        bindClickListener(holder.binding);
    }

    public static class UpsellingAddItemHolder extends EpoxyHolder {

        UpsellingPromotionBinding binding;

        @Override
        protected void bindView(@NonNull View itemView) {
            binding = UpsellingPromotionBinding.bind(itemView);
        }

    }


}
