/*
 * Binds a one-line hint that names the content service for a plan type, or blanks the line when no
 * type is set.
 */
package app.epoxy.plans;

import android.content.Context;
import android.view.View;

import androidx.annotation.NonNull;

import app.binding.EpoxyItemPlanSummaryHintBinding;

import com.airbnb.epoxy.EpoxyHolder;

import sa.friendimobile.vm.R;
import sa.dalnevan.vm.type.plan.PlanType;
import sa.dalnevan.vm.ui.base.BaseRxController;
import sa.dalnevan.vm.util.ContentServiceNames;

public abstract class PlanSummaryHint extends BaseRxController<PlanSummaryHint.PlanSummaryHintHolder> {
    PlanType plan;

    private Context context;

    @Override
    public void bind(@NonNull PlanSummaryHintHolder holder) {
        super.bind(holder);

        // When plan is null the text view is cleared.
        if (plan == null) {
            holder.binding.textView.setText(null);
            return;
        }

        context = holder.binding.textView.getContext();
        // getString returns a format pattern, and the service name that ContentServiceNames looks
        // up for plan fills its placeholder; the Context is taken from the view again on every
        // bind.
        holder.binding.textView.setText(String.format(context.getString(R.string.scr_3203_a_hint_promo), ContentServiceNames.getContentServiceName(context, plan)));
    }

    public static class PlanSummaryHintHolder extends EpoxyHolder {
        private EpoxyItemPlanSummaryHintBinding binding;

        @Override
        protected void bindView(@NonNull View itemView) {
            binding = EpoxyItemPlanSummaryHintBinding.bind(itemView);
        }
    }
}
