/*
 * Base for a plan text row. On every bind it shows the string for localizeKey, resolved by
 * LocaleStrings with the row's context.
 */
package sa.dalnevan.vm.ui.signup;

import android.content.Context;
import android.view.View;

import androidx.annotation.NonNull;

import app.binding.SimTypePlanBinding;

import com.airbnb.epoxy.EpoxyHolder;

import sa.dalnevan.vm.ui.base.BaseRxController;
import sa.dalnevan.vm.util.LocaleStrings;

public abstract class SimTypePlanBaseModel extends BaseRxController<SimTypePlanBaseModel.PlanHolder> {

    String localizeKey;

    @Override
    public void bind(@NonNull PlanHolder holder) {
        super.bind(holder);
        Context context = holder.binding.getRoot().getContext();
        holder.binding.tvSimTypePlan.setText(LocaleStrings.getStringFromLokaliseOrResources(context, localizeKey));
    }

    public static class PlanHolder extends EpoxyHolder {
        /**
         * Set in bindView, which runs before bind reads it.
         */
        private SimTypePlanBinding binding;

        @Override
        protected void bindView(@NonNull View itemView) {
            binding = SimTypePlanBinding.bind(itemView);
        }
    }
}
