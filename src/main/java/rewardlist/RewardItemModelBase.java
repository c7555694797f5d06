/*
 * Fills one reward history card from a RewardItem. bind stores a Context taken from the day label.
 * bindContent then writes the date, indicator colour, type label, amount, percentage and expiry
 * text, and bindDividers applies the two divider flags. context is shared state: getTypeLabel and
 * bindContent read it, so they run only after bind has set it.
 */
package rewardlist;

import android.content.Context;
import android.content.res.ColorStateList;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;

import app.binding.ExpiryCardBinding;

import com.airbnb.epoxy.EpoxyHolder;
import com.airbnb.epoxy.EpoxyModelWithHolder;

import java.text.DecimalFormat;
import java.text.NumberFormat;

import org.joda.time.DateTime;

import rewards.RewardItem;
import rewards.RewardType;
import sa.friendimobile.vm.R;
import sa.dalnevan.vm.util.FormattingUtils;
import sa.dalnevan.vm.util.ViewUtils;

public abstract class RewardItemModelBase extends EpoxyModelWithHolder<RewardItemModelBase.RewardItemHolder> {

    private Context context;

    boolean showTopDivider;

    boolean showBottomDivider;

    RewardItem rewardItem;

    /**
     * Any type other than the three listed gets the auto top-up label. A null type also gets the
     * auto top-up label. context must already be set by bind.
     */
    private String getTypeLabel(RewardType type) {
        if (type == null) {
            return context.getString(R.string.scr_3151_a_lbl_auto_top_up);
        }
        switch (type) {
            case AIRTIME:
                return context.getString(R.string.scr_3151_a_lbl_daily_reward);
            case TOP_UP:
                return context.getString(R.string.scr_3151_a_lbl_top_up);
            case REPURCHASE_BONUS:
                return context.getString(R.string.scr_3151_a_lbl_repurchase_bonus);
            default:
                return context.getString(R.string.scr_3151_a_lbl_auto_top_up);
        }
    }

    @Override
    public void bind(@NonNull RewardItemHolder holder) {
        super.bind(holder);

        // A null item leaves every view, including the dividers, as it was.
        if (rewardItem == null) {
            return;
        }

        // Must be set before bindContent and getTypeLabel, which both read context.
        context = holder.binding.dayLabel.getContext();

        bindContent(holder);
        bindDividers(holder);
    }

    private void bindDividers(RewardItemHolder holder) {
        // Each divider's visibility follows its own flag, independent of the item.
        ViewUtils.setVisibleOrGone(holder.binding.topDivider, showTopDivider);
        ViewUtils.setVisibleOrGone(holder.binding.bottomDivider, showBottomDivider);
    }

    private void bindContent(RewardItemHolder holder) {
        holder.binding.dayLabel.setText(rewardItem.getDateTime().toString("dd"));
        holder.binding.monthLabel.setText(rewardItem.getDateTime().toString("MMM").toUpperCase());

        // TOP_UP and REPURCHASE_BONUS get the accent colour. Every other type, including null,
        // gets the interactive colour.
        int indicatorColorId = rewardItem.getType() == RewardType.TOP_UP || rewardItem.getType() == RewardType.REPURCHASE_BONUS ? R.color.color_icon_accent_primary : R.color.color_icon_interactive_primary;
        ColorStateList colorStateList = ContextCompat.getColorStateList(context, indicatorColorId);
        holder.binding.indicator.setBackgroundTintList(colorStateList);

        holder.binding.descriptionLabel.setText(getTypeLabel(rewardItem.getType()));

        // The pattern keeps at most one fraction digit and no trailing zero, so 5 prints as "5".
        NumberFormat formatter = new DecimalFormat("###.#");

        String formatted = String.format(context.getString(R.string.general_currency_formatting), FormattingUtils.formatPriceGrouped(rewardItem.getAmount()));
        holder.binding.valueLabel.setText(formatted);

        // The percentage text appears only when it is non-zero and the type is neither AIRTIME nor
        // REPURCHASE_BONUS. In every other case the label repeats the currency amount.
        if (rewardItem.getPercentage() != 0 && rewardItem.getType() != RewardType.AIRTIME && rewardItem.getType() != RewardType.REPURCHASE_BONUS) {
            String percentageFormatted = formatter.format(rewardItem.getPercentage()) + "%";
            holder.binding.valueDescriptionLabel.setText(percentageFormatted);
        } else {
            holder.binding.valueDescriptionLabel.setText(formatted);
        }

        if (rewardItem.getExpiryDate() != null) {
            // The expired text is used only for an expired REPURCHASE_BONUS item. Any other item
            // with an expiry date uses the expire text, which is filled with the day, full month
            // name and year.
            holder.binding.expiryDateLabel.setText(context.getString(rewardItem.isExpired() && rewardItem.getType() == RewardType.REPURCHASE_BONUS ? R.string.scr_3151_a_lbl_expired : R.string.scr_3151_a_lbl_expire, new DateTime(rewardItem.getExpiryDate()).toString("dd MMMM YYYY")));
            ViewUtils.show(holder.binding.expiryDateLabel);
        } else {
            ViewUtils.hide(holder.binding.expiryDateLabel);
        }
    }

    public static class RewardItemHolder extends EpoxyHolder {
        ExpiryCardBinding binding;

        @Override
        protected void bindView(@NonNull View view) {
            binding = ExpiryCardBinding.bind(view);
        }
    }
}
