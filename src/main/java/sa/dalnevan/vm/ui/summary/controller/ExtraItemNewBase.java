/*
 * Fills a row that has a type label, a value view and a top-up action from one Extra. bind chooses
 * the texts by the extra's type. For TOP_UP it also wires the action, so a tap ends in onRetry on
 * the stored PlanCallbacks. The model subclass sets extra and topUpClick through its setters
 * before binding. The holder keeps the view binding created from the row view.
 */
package sa.dalnevan.vm.ui.summary.controller;

import android.content.Context;
import android.view.View;

import androidx.annotation.NonNull;

import app.binding.TopUpItemBinding;

import com.airbnb.epoxy.EpoxyHolder;

import sa.friendimobile.vm.R;
import sa.dalnevan.vm.model.Extra;
import sa.dalnevan.vm.ui.base.BaseRxController;
import sa.dalnevan.vm.util.FormattingUtils;
import sa.dalnevan.vm.util.ViewUtils;

import plan.listener.PlanCallbacks;

abstract public class ExtraItemNewBase extends BaseRxController<ExtraItemNewBase.ExtraItemNewHolder> {
    Extra extra;
    PlanCallbacks topUpClick;

    private Context context;

    @Override
    public void bind(@NonNull ExtraItemNewHolder holder) {
        super.bind(holder);

        // Taken from the bound view on each bind, so the string lookups below use that view's
        // context.
        context = holder.binding.lblType.getContext();

        if (extra == null)
            return;
        switch (extra.getType()) {
            case TOP_UP:

                holder.binding.lblValue.setPrice(FormattingUtils.formatPrice(extra.getPrice().getTotalPrice()));
                // The string resource is used as a format template, and String.format fills it
                // with the total price as rendered by FormattingUtils.formatPrice.
                holder.binding.lblType.setText(String.format(context.getString(R.string.scr_1700_s_extra_topup), FormattingUtils.formatPrice(extra.getPrice().getTotalPrice())));
                // The click is registered through addRxClick from BaseRxController and is routed
                // to onTopUpClicked.
                addRxClick(holder.binding.actionTopUp, this::onTopUpClicked);
                // Only TOP_UP shows the action; EXTRA rows hide it.
                ViewUtils.show(holder.binding.actionTopUp);

                break;
            case EXTRA:
                ViewUtils.hide(holder.binding.actionTopUp);
                holder.binding.lblValue.setTextWithoutSubTitle(R.string.scr_1700_s_extra_wavo_membership);
                holder.binding.lblType.setText(String.format(context.getString(R.string.scr_1700_s_extra_wavo), FormattingUtils.formatPrice(extra.getPrice().getTotalPrice())));
                break;
        }

        holder.binding.lblValue.setPrice(extra.getPrice().getPriceFormatted());
    }

    /**
     * Forwards the tap to topUpClick, so setTopUpClick must have been given a non-null callback
     * before the action can be tapped.
     */
    private void onTopUpClicked(View view) throws Exception {
        topUpClick.onRetry();
    }

    public static class ExtraItemNewHolder extends EpoxyHolder {
        TopUpItemBinding binding;
        @Override
        protected void bindView(@NonNull View itemView) {
            binding = TopUpItemBinding.bind(itemView);
        }


    }
}
