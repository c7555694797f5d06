/*
 * Shows a validity value in a type/value row. bind takes the context from the binding's root view,
 * sets a fixed validity caption as the type and puts the validity string in the value label.
 */
package sa.dalnevan.vm.ui.summary.controller;

import android.content.Context;
import android.view.View;

import androidx.annotation.NonNull;

import app.binding.TypeValueBinding3;

import com.airbnb.epoxy.EpoxyHolder;

import sa.friendimobile.vm.R;
import sa.dalnevan.vm.ui.base.BaseRxController;

abstract public class PlanValidityBase extends BaseRxController<PlanValidityBase.PlanValidityHolder> {

    String validity;
    /**
     * Package-private and overwritten on every bind, so it holds the context of the row bound
     * last.
     */
    Context context;

    public PlanValidityBase() {
    }

    @Override
    public void bind(@NonNull PlanValidityHolder holder) {
        super.bind(holder);
        // Context is set before the caption lookup on the next line, which needs it.
        context = holder.binding.getRoot().getContext();
        holder.binding.lblType.setText(context.getString(R.string.validity));
        holder.binding.lblValue.setText(validity);
    }

    public static class PlanValidityHolder extends EpoxyHolder {
        TypeValueBinding3 binding;
        @Override
        protected void bindView(@NonNull View itemView) {
            binding = TypeValueBinding3.bind(itemView);
        }
    }
}
