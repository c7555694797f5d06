/*
 * Builds the summary row for one Extra inside an Epoxy holder. bind picks an icon and a title by
 * the extra's type, then writes the formatted price into the price label. ExtraItemHolder wraps
 * the row view in its view binding once, in bindView, and each later bind reuses that binding.
 */
package sa.dalnevan.vm.ui.summary.controller;

import android.content.Context;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;

import app.binding.ExtraPriceBinding;

import com.airbnb.epoxy.EpoxyHolder;
import com.airbnb.epoxy.EpoxyModelWithHolder;

import sa.friendimobile.vm.R;
import sa.dalnevan.vm.model.Extra;

abstract public class ExtraItemBase extends EpoxyModelWithHolder<ExtraItemBase.ExtraItemHolder> {
    Extra extra;

    private Context context;

    @Override
    public void bind(@NonNull ExtraItemHolder holder) {
        super.bind(holder);
        // The context comes from the bound view and is refreshed on each bind, before any drawable
        // or string lookup below.
        context = holder.binding.imgExtraLogo.getContext();

        // With no extra set, the row keeps whatever it showed before, because every line below
        // dereferences extra.
        if (extra == null)
            return;

        switch (extra.getType()) {
            case TOP_UP:
                   holder.binding.imgExtraLogo.setImageDrawable(ContextCompat.getDrawable(context,
                         R.drawable.ic_wallet_black));
                holder.binding.labelName.setText(context.getString(R.string.scr_9_2_lbl_title_extras_topup));
                break;
            case EXTRA:
                holder.binding.imgExtraLogo.setImageDrawable(ContextCompat.getDrawable(context, 2131232686));
                holder.binding.labelName.setText(context.getString(R.string.scr_1700_s_extra_wavo_membership));
                break;
        }
        // Sits after the switch, so it runs for every type, including types with no case above.
        holder.binding.labelExtraPrice.setPrice(extra.getPrice().getPriceFormatted());
    }

    public static class ExtraItemHolder extends EpoxyHolder {
        ExtraPriceBinding binding;
        @Override
        protected void bindView(@NonNull View itemView) {
            binding = ExtraPriceBinding.bind(itemView);
        }

    }
}
