/*
 * Shows a plan's validity in a type/value row. bind captures the view's context, then bindValidity
 * writes the validity string as the value and a fixed validity caption as the type.
 */
package sa.dalnevan.vm.ui.summary.controller;

import android.content.Context;
import android.view.View;

import androidx.annotation.NonNull;

import app.binding.TypeValueBinding3;

import com.airbnb.epoxy.EpoxyHolder;

import sa.friendimobile.vm.R;
import sa.dalnevan.vm.ui.base.BaseRxController;

abstract public class PlanItemValidityBase extends BaseRxController<PlanItemValidityBase.PlanItemValidityHolder> {

    String validity;
    private Context context;

    public PlanItemValidityBase(){
    }

    private void  bindValidity(PlanItemValidityHolder holder) {
        holder.binding.lblValue.setText(validity);
        holder.binding.lblType.setText(context.getString(R.string.src_1700_lbl_validity));

    }

    @Override
    public void bind(@NonNull PlanItemValidityHolder holder) {
        super.bind(holder);
        // Must run before bindValidity, which reads context for the caption. On the first bind,
        // context is still null until this line.
        context = holder.binding.lblValue.getContext();
        bindValidity(holder);
    }
    public static class PlanItemValidityHolder extends EpoxyHolder {
        TypeValueBinding3 binding;
        @Override
        protected void bindView(@NonNull View itemView) {
            binding = TypeValueBinding3.bind(itemView);
        }
    }
}
