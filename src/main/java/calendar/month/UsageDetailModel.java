/*
 * Base Epoxy model for one usage detail row, showing the item's day and month, a title, an
 * indicator coloured by the item's source, and the formatted value. hideTimestamp and hideValue
 * collapse the top and bottom sections. An item or source that is null shows a general error
 * instead.
 */
package calendar.month;

import android.content.Context;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;

import app.binding.SummaryItemBinding;

import com.airbnb.epoxy.EpoxyHolder;

import sa.friendimobile.vm.R;
import sa.dalnevan.vm.model.usage_details.DetailUsageItem;
import sa.dalnevan.vm.ui.base.BaseRxController;
import sa.dalnevan.vm.util.TransactionTextUtils;
import sa.dalnevan.vm.util.UsageValueFactory;
import sa.dalnevan.vm.util.ViewUtils;

public abstract class UsageDetailModel
        extends BaseRxController<UsageDetailModel.UsageDetailViewHolder> {

    DetailUsageItem usageItem;

    boolean hideValue;

    boolean hideTimestamp;

    @Override
    public void bind(@NonNull UsageDetailViewHolder holder) {
        super.bind(holder);

        Context context = holder.binding.dayText.getContext();

        // The source is needed for both the title and the colour switch, so a missing source is
        // treated like a missing item and nothing else is bound.
        if (usageItem == null || usageItem.getSource() == null) {
            showGeneralError(context);
            return;
        }

        ViewUtils.setVisibleOrGone(holder.binding.topView, !hideTimestamp);
        ViewUtils.setVisibleOrGone(holder.binding.bottomView, !hideValue);
        // The date resource receives the two-digit day first and the abbreviated month name
        // second.
        holder.binding.dayText.setText(context.getString(R.string.date_formate,
                usageItem.getTimestamp().toString("dd"),
                usageItem.getTimestamp().toString("MMM")));

        holder.binding.titleText.setText(TransactionTextUtils.getTransactionTypeText(context, usageItem.getSource()));
        // Promotion and PAYG share the accent colour; a source value with no case here leaves the
        // indicator's tint as it was.
        switch (usageItem.getSource()) {
            case Plan:
                holder.binding.indicator.setBackgroundTintList(
                        ContextCompat.getColorStateList(
                                context,
                                R.color.color_text_primary));
                break;
            case Booster:
                holder.binding.indicator.setBackgroundTintList(
                        ContextCompat.getColorStateList(
                                context,
                                R.color.color_background_interactive_primary));
                break;
            case Promotion:
            case PAYG:
                holder.binding.indicator.setBackgroundTintList(
                        ContextCompat.getColorStateList(
                                context,
                                R.color.color_background_accent_primary));
                break;
            case Other:
                holder.binding.indicator.setBackgroundTintList(
                        ContextCompat.getColorStateList(
                                context,
                                R.color.color_background_status_warning_primary));
                break;
        }

        // The value is formatted with the item's unit, whereas the month header passes the
        // bundle's type.
        String valueText = UsageValueFactory.create(usageItem.getValue(), usageItem.getUnit())
                .withShortType(context);

        holder.binding.valueText.setText(valueText);
    }

    protected static class UsageDetailViewHolder extends EpoxyHolder {
        SummaryItemBinding binding;

        @Override
        protected void bindView(@NonNull View itemView) {
            binding = SummaryItemBinding.bind(itemView);
        }
    }
}
