/*
 * Epoxy base model that fills a BoundCardBinding row from a DetailUsageItem: title, edge views,
 * day, usage value, cost, subtitle, direction icon and indicator tint. Colours come from two
 * separate PieEntry lists, one for inbound and one for outbound records, and when nothing matches
 * the inactive tint stays. Unlike DetailItemBase, bind has no null guard, so the usage item and
 * its record type must be set before Epoxy binds the row.
 */
package calendar.month;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.content.res.AppCompatResources;
import androidx.core.content.ContextCompat;

import app.binding.BoundCardBinding;

import com.airbnb.epoxy.EpoxyHolder;
import com.airbnb.epoxy.EpoxyModelWithHolder;
import com.github.mikephil.charting.data.PieEntry;

import java.util.List;

import org.joda.time.DateTime;
import org.joda.time.base.AbstractDateTime;

import sa.friendimobile.vm.R;
import sa.dalnevan.vm.model.usage_details.DetailUsageItem;
import sa.dalnevan.vm.type.UsageUnit;
import sa.dalnevan.vm.util.EnumUtils;
import sa.dalnevan.vm.util.FormattingUtils;
import sa.dalnevan.vm.util.TransactionTextUtils;
import sa.dalnevan.vm.util.UsageValueFactory;
import sa.dalnevan.vm.util.ViewUtils;

public abstract class MonthItemBase extends EpoxyModelWithHolder<MonthItemBase.MonthItemHolder> {
    /**
     * Indexed by the position of the matching entry in the inbound or outbound list.
     */
    int[] colorResIds = {R.color.color_background_status_warning_primary,
            R.color.color_background_accent_primary,
            R.color.color_text_dark,
            R.color.correct, R.color.color_background_interactive_primary};
    DetailUsageItem detailUsageItem;
    List<PieEntry> inComingEntries;
    List<PieEntry> outComingEntries;
    boolean lastIndex;
    boolean firstIndex;

    /**
     * Returns null for a null list or name, or when no entry's a() string equals name, ignoring
     * case. A match must lie in the first five positions to fit colorResIds. Example: a match at
     * idx 3 returns R.color.correct.
     */
    private Integer findColorRes(String name, List<PieEntry> entries) {
        if (entries == null || name == null)
            return null;
        for (int idx = 0; idx < entries.size(); idx++) {
            if (entries.get(idx).a().toString().equalsIgnoreCase(name)) {
                return colorResIds[idx];
            }
        }
        return null;
    }

    @Override
    public void bind(@NonNull MonthItemHolder holder) {
        super.bind(holder);
        Context context = holder.binding.tvDay.getContext();
        String destination;
        // Reads detailUsageItem without a null check, so it must be set before binding; a
        // non-empty contact name is preferred over the destination.
        if (detailUsageItem.getPhoneContact() != null && !TextUtils.isEmpty(detailUsageItem.getPhoneContact().getName())) {
            destination = detailUsageItem.getPhoneContact().getName();
        } else {
            destination = detailUsageItem.getDestination();
        }
        holder.binding.tvTitle.setText(destination);
        ViewUtils.setVisibleOrGone(holder.binding.viewTop, !firstIndex);
        ViewUtils.setVisibleOrGone(holder.binding.viewBottom, !lastIndex);
        // Wrapping the timestamp in a Joda DateTime gives pattern formatting; for a timestamp on
        // the 5th of March, the slots get "05" and the locale's short month name.
        AbstractDateTime dateTime = new DateTime(detailUsageItem.getTimestamp());
        holder.binding.tvDay.setText(
                context.getString(
                        R.string.date_formate,
                        dateTime.toString("dd"),
                        dateTime.toString("MMM")));
        String value;
        // Time units show the duration; other units show the value.
        if (EnumUtils.containsEnum(detailUsageItem.getUnit(), UsageUnit.Milliseconds, UsageUnit.MINUTE)) {
            value = UsageValueFactory.create(detailUsageItem.getDuration(), detailUsageItem.getUnit()).withShortType(context);
        } else {
            value = UsageValueFactory.create(detailUsageItem.getValue(), detailUsageItem.getUnit()).withShortType(context);
        }
        holder.binding.tvValue.setText(value);
        if (detailUsageItem.getCost() != null) {
            holder.binding.tvCost.setText(
                    context.getString(
                            R.string.general_currency_formatting,
                            FormattingUtils.formatPrice(detailUsageItem.getCost().doubleValue())));
        } else {
            // With no cost, the currency format is still shown, filled with "0".
            holder.binding.tvCost.setText(
                    context.getString(
                            R.string.general_currency_formatting,
                            "0"));
        }
        // Tint and icon are reset on each bind so recycled views do not keep an earlier row's
        // state.
        holder.binding.indicator.setBackgroundTintList(ContextCompat.getColorStateList(context, R.color.inactive_graph));
        holder.binding.tvSubtitle.setText(TransactionTextUtils.getTransactionText(context, detailUsageItem.getTrafficRecordType().toString()));
        holder.binding.imgBound.setImageDrawable(null);

        // Record types other than InBound and OutBound keep the defaults set above.
        switch (detailUsageItem.getTrafficRecordType()) {
            case InBound:
                switch (detailUsageItem.getUnit()) {
                    case Milliseconds:
                    case MINUTE:
                        holder.binding.imgBound.setImageDrawable(AppCompatResources.getDrawable(context, R.drawable.ic_incoming_call));
                        break;
                    case SMS:
                        holder.binding.imgBound.setImageDrawable(AppCompatResources.getDrawable(context, R.drawable.ic_incoming_sms));
                        break;
                    default:
                        break;
                }
                // A null result, from no match or an unset list, keeps the inactive tint.
                Integer inColor = findColorRes(destination, inComingEntries);
                if (inColor != null) {
                    holder.binding.indicator.setBackgroundTintList(ContextCompat.getColorStateList(context, inColor));
                }
                break;
            case OutBound:
                switch (detailUsageItem.getUnit()) {
                    case Milliseconds:
                    case MINUTE:
                        holder.binding.imgBound.setImageDrawable(AppCompatResources.getDrawable(context, R.drawable.ic_outgoing_call));
                        break;
                    case SMS:
                        holder.binding.imgBound.setImageDrawable(AppCompatResources.getDrawable(context, R.drawable.ic_outgoing_sms));
                        break;
                    default:
                        break;
                }
                Integer outColor = findColorRes(destination, outComingEntries);
                if (outColor != null) {
                    holder.binding.indicator.setBackgroundTintList(ContextCompat.getColorStateList(context, outColor));
                }
                break;


        }
    }


    public static class MonthItemHolder extends EpoxyHolder {
        /**
         * Null until Epoxy calls bindView with the inflated card.
         */
        BoundCardBinding binding;

        @Override
        protected void bindView(@NonNull View view) {
            binding = BoundCardBinding.bind(view);

        }
    }
}
