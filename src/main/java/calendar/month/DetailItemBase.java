/*
 * Epoxy base model that fills a BoundIndicatorBinding row from a DetailUsageItem: title, cost,
 * transaction subtitle, direction icon, usage value and day, plus an indicator tint. The tint
 * comes from matching the row title against the primary entries of a UsagePieData for inbound
 * records, or against its secondary entries for outbound ones. Fields are package-visible so the
 * concrete DetailItemModel can set them through its chained setters before Epoxy calls bind.
 */
package calendar.month;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.content.res.AppCompatResources;
import androidx.core.content.ContextCompat;

import app.binding.BoundIndicatorBinding;
import app.usage2.UsagePieData;

import com.airbnb.epoxy.EpoxyHolder;
import com.airbnb.epoxy.EpoxyModelWithHolder;
import com.github.mikephil.charting.data.PieEntry;

import java.util.List;

import sa.friendimobile.vm.R;
import sa.dalnevan.vm.model.usage_details.DetailUsageItem;
import sa.dalnevan.vm.type.UsageUnit;
import sa.dalnevan.vm.util.EnumUtils;
import sa.dalnevan.vm.util.FormattingUtils;
import sa.dalnevan.vm.util.TransactionTextUtils;
import sa.dalnevan.vm.util.UsageValueFactory;
import sa.dalnevan.vm.util.ViewUtils;

public abstract class DetailItemBase extends EpoxyModelWithHolder<DetailItemBase.DetailItemHolder> {
    /**
     * Colour resources picked by the position of the matching pie entry.
     */
    int[] colorResIds = {R.color.color_background_status_warning_primary,
            R.color.color_background_accent_primary,
            R.color.color_text_dark,
            R.color.correct, R.color.color_background_interactive_primary};
    DetailUsageItem detailUsageItem;
    UsagePieData detailBundleObject;
    boolean lastIndex;
    boolean firstIndex;

    /**
     * Scans entries in order and returns the colour at the first index whose a() string equals
     * name, ignoring case, so a match must lie within the first five entries to fit colorResIds.
     * Example: for name "home" and a second entry whose a() reads "Home", idx is 1 and the accent
     * colour is returned. Never returns null.
     */
    private Integer findColorRes(String name, List<PieEntry> entries) {
        for (int idx = 0; idx < entries.size(); idx++) {
            if (entries.get(idx).a().toString().equalsIgnoreCase(name)) {
                return colorResIds[idx];
            }
        }
        // no matching entry: use the last colour
        return colorResIds[4];
    }

    @Override
    public void bind(@NonNull DetailItemHolder holder) {
        super.bind(holder);
        // Without the item, the pie data or a record type, nothing on the holder is updated, so a
        // recycled view keeps what it last showed.
        if (detailUsageItem == null || detailBundleObject == null || detailUsageItem.getTrafficRecordType() == null)
            return;
        Context context = holder.binding.dayText.getContext();
        // The top view is hidden when firstIndex is set, and the bottom view when lastIndex is
        // set.
        ViewUtils.setVisibleOrGone(holder.binding.topView, !firstIndex);
        ViewUtils.setVisibleOrGone(holder.binding.bottomView, !lastIndex);
        String destination;
        // A contact name is used only when it is non-empty; the same string is later used to look
        // up the colour.
        if (detailUsageItem.getPhoneContact() != null && !TextUtils.isEmpty(detailUsageItem.getPhoneContact().getName())) {
            destination = detailUsageItem.getPhoneContact().getName();
        } else {
            destination = detailUsageItem.getDestination();
        }
        holder.binding.titleText.setText(destination);
        if (detailUsageItem.getCost() != null) {
            holder.binding.costText.setText(
                    context.getString(
                            R.string.general_currency_formatting,
                            FormattingUtils.formatPrice(detailUsageItem.getCost().doubleValue())));
        } else {
            // A missing cost still shows the currency format, filled with "0".
            holder.binding.costText.setText(
                    context.getString(
                            R.string.general_currency_formatting,
                            "0"));
        }
        // Tint and icon are reset on every bind so a recycled view does not keep a previous row's
        // look; only the InBound and OutBound branches replace them.
        holder.binding.indicator.setBackgroundTintList(ContextCompat.getColorStateList(context, R.color.inactive_graph));
        holder.binding.subtitleText.setText(TransactionTextUtils.getTransactionText(context, detailUsageItem.getTrafficRecordType().toString()));

        String value;
        holder.binding.boundImage.setImageDrawable(null);
        // Other record types keep the cleared icon and the inactive tint. Within a direction,
        // Milliseconds and MINUTE units get the call icon, SMS gets the message icon, and any
        // other unit gets none.
        switch (detailUsageItem.getTrafficRecordType()) {
            case InBound:
                switch (detailUsageItem.getUnit()) {
                    case Milliseconds:
                    case MINUTE:
                        holder.binding.boundImage.setImageDrawable(AppCompatResources.getDrawable(context, R.drawable.ic_incoming_call));
                        break;
                    case SMS:
                        holder.binding.boundImage.setImageDrawable(AppCompatResources.getDrawable(context, R.drawable.ic_incoming_sms));
                        break;
                    default:
                        break;
                }
                Integer inColor = findColorRes(destination, detailBundleObject.getPrimaryEntries());
                if (inColor != null) {
                    holder.binding.indicator.setBackgroundTintList(ContextCompat.getColorStateList(context, inColor));
                }
                break;
            case OutBound:
                switch (detailUsageItem.getUnit()) {
                    case Milliseconds:
                    case MINUTE:
                        holder.binding.boundImage.setImageDrawable(AppCompatResources.getDrawable(context, R.drawable.ic_outgoing_call));
                        break;
                    case SMS:
                        holder.binding.boundImage.setImageDrawable(AppCompatResources.getDrawable(context, R.drawable.ic_outgoing_sms));
                        break;
                    default:
                        break;
                }
                Integer outColor = findColorRes(destination, detailBundleObject.getSecondaryEntries());
                if (outColor != null) {
                    holder.binding.indicator.setBackgroundTintList(ContextCompat.getColorStateList(context, outColor));
                }
                break;
        }
        // Time units show the duration and all other units show the raw value, both formatted
        // through UsageValueFactory and withShortType.
        if (EnumUtils.containsEnum(detailUsageItem.getUnit(), UsageUnit.Milliseconds, UsageUnit.MINUTE)) {
            value = UsageValueFactory.create(detailUsageItem.getDuration(), detailUsageItem.getUnit()).withShortType(context);
        } else {
            value = UsageValueFactory.create(detailUsageItem.getValue(), detailUsageItem.getUnit()).withShortType(context);
        }
        holder.binding.valueText.setText(value);
        // The day and abbreviated month of the timestamp fill the two slots of date_formate.
        holder.binding.dayText.setText(context.getString(R.string.date_formate, detailUsageItem.getTimestamp().toString("dd"), detailUsageItem.getTimestamp().toString("MMM")));
    }

    public static class DetailItemHolder extends EpoxyHolder {
        /**
         * Null until Epoxy calls bindView with the inflated row.
         */
        BoundIndicatorBinding binding;

        @Override
        protected void bindView(@NonNull View view) {
            binding = BoundIndicatorBinding.bind(view);
        }
    }
}
