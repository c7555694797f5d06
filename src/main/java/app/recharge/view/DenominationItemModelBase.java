/*
 * Renders one top-up denomination into a list row: on bind it formats the item's value and bonus
 * as currency and builds one styled sentence with both amounts in bold. Subclasses set the item
 * through the package-private field and provide the layout and holder, and the holder binds its
 * view once and reuses the binding on later binds.
 */
package app.recharge.view;

import android.content.Context;
import android.graphics.Typeface;
import android.text.style.StyleSpan;
import android.view.View;

import androidx.annotation.NonNull;

import app.binding.DenominationBinding;

import com.airbnb.epoxy.EpoxyHolder;

import sa.friendimobile.vm.R;
import sa.dalnevan.vm.model.denominations.DenominationItem;
import sa.dalnevan.vm.ui.base.BaseRxController;
import sa.dalnevan.vm.util.FormattingUtils;
import sa.dalnevan.vm.util.SpannedTextBuilder;

public abstract class DenominationItemModelBase extends BaseRxController<DenominationItemModelBase.DenominationItemHolder>  {
    DenominationItem denominationItem;
    private Context context;

    public static class DenominationItemHolder extends EpoxyHolder {
        DenominationBinding binding;

        @Override
        protected void bindView(@NonNull View itemView) {
            this.binding = DenominationBinding.bind(itemView);
        }
    }

    @Override
    public void bind(@NonNull DenominationItemHolder holder) {

        // Super runs first so the base controller's own binding work happens even when there is no
        // item.
        super.bind(holder);

        // With no item the label keeps whatever text it already had.
        if (null == denominationItem) {
            return;
        }

        context = holder.binding.container.getContext();
        // Both amounts go through the same one-decimal formatter and then the same currency format
        // string, so value and bonus appear in the same form.
        String bonus = String.format(context.getString(R.string.general_currency_formatting), FormattingUtils.formatOneDecimal(denominationItem.getBonusTopup()));
        String value = String.format(context.getString(R.string.general_currency_formatting), FormattingUtils.formatOneDecimal(denominationItem.getValue()));

        // The sentence reads: for-label, bold value, you-get label, bold bonus, cashback label,
        // with single spaces between them; each span is closed before the next plain text, so only
        // the two amounts are bold.
        SpannedTextBuilder builder = new SpannedTextBuilder();
        builder.appendString(context.getString(R.string.scr_3120_eb_lbl_for));
        builder.appendString(" ");
        builder.openSpan(new StyleSpan(Typeface.BOLD));
        builder.appendString(value);
        builder.closeSpan();
        builder.appendString(" ");
        builder.appendString(context.getString(R.string.scr_3120_eb_lbl_you_get));
        builder.appendString(" ");
        builder.openSpan(new StyleSpan(Typeface.BOLD));
        builder.appendString(bonus);
        builder.closeSpan();
        builder.appendString(" ");
        builder.appendString(context.getString(R.string.scr_3120_eb_lbl_cashback));

        holder.binding.lblDenomination.setText(builder.build());
    }
}
