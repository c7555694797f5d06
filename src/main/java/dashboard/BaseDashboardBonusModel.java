/*
 * Shows the dashboard bonus card. One line gives the bonus wallet total with a currency label. The
 * other lists cashback percentages from the top-up balance and auto-recharge details, or a fixed
 * configured label instead. bind caches the row Context first, because every helper reads strings
 * through it. The arrow and the container tap handler both follow tapOnRewardSectionEnabled.
 */
package dashboard;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.binding.CashbackRewardsBinding;

import app.dashboard.callbacks.DashboardListener;

import com.airbnb.epoxy.EpoxyHolder;

import sa.friendimobile.vm.R;
import sa.dalnevan.vm.model.AutoRechargeDetails;
import sa.dalnevan.vm.model.payment.Balance;
import sa.dalnevan.vm.type.FeatureFlag;
import sa.dalnevan.vm.ui.base.BaseRxController;
import sa.dalnevan.vm.util.FormattingUtils;
import sa.dalnevan.vm.util.ViewUtils;

public abstract class BaseDashboardBonusModel extends BaseRxController<BaseDashboardBonusModel.Holder> {
    /**
     * This field and balance may both be null. The helpers then fall back to a total of "0" and
     * leave that percentage out.
     */
    @Nullable AutoRechargeDetails autoRechargeDetails;

    @Nullable Balance balance;
    DashboardListener listener;

    boolean tapOnRewardSectionEnabled;

    private Context context;

    /**
     * Only registered when a listener is present, so listener is non-null here.
     */
    private void onInfoClicked(View view) throws Exception {
        listener.hideProgress();
    }

    private void bindTotalText(Holder holder) {
        // Without a balance, the total reads "0". The line is the label, the currency and the
        // amount, separated by single spaces.
        String total = balance != null
                ? FormattingUtils.formatPriceGrouped(balance.getBonusWallet())
                : "0";
        holder.binding.lblTotal.setText(String.format("%s %s %s",
                context.getString(R.string.scr_3100_l_lbl_total_untill),
                context.getString(R.string.general_currency_short),
                total));

        if (tapOnRewardSectionEnabled) ViewUtils.show(holder.binding.bonusArrow);
        else ViewUtils.hide(holder.binding.bonusArrow);
    }

    private void bindCashbackText(Holder holder) {

        StringBuilder cashbackRewards = new StringBuilder();

        if (getBusinessConfig().isFeatureShowCashbackRecharge()) {

            // A non-empty fixed cashback label wins, and no percentages are computed.
            if (!TextUtils.isEmpty(context.getString(R.string.scr_3100_ei_lbl_up_to_cashback))) {

                cashbackRewards.append(" ").append(context.getString(R.string.scr_3100_ei_lbl_up_to_cashback));
                holder.binding.lblCashbackRewards.setText(cashbackRewards);
                holder.binding.lblCashbackRewards.setVisibility(View.VISIBLE);

            } else {
                // Holds the balance percentage so that an equal auto-recharge percentage is not
                // listed twice. It stays 0 when there is no balance.
                double topUpTempBonus = 0;
                if (balance != null && balance.getBonusPercentage() != 0) {
                    topUpTempBonus = balance.getBonusPercentage();
                    // Percentages are stored as fractions and multiplied by 100 before formatting,
                    // so 0.05 is formatted from 5.
                    cashbackRewards.append(FormattingUtils.formatOneDecimalPlain(balance.getBonusPercentage() * 100));
                    cashbackRewards.append("%");
                }

                // The auto-recharge value is added only when it is nonzero, AUTOTOPUP is available
                // and it differs from the balance value. For example, 0.05 and 0.1 give two parts
                // joined by " & ", while two values of 0.05 give only one.
                if ((autoRechargeDetails != null) && (autoRechargeDetails.getBonusPercentage() != 0)
                        && isFeatureAvailable(FeatureFlag.AUTOTOPUP)
                        && (autoRechargeDetails.getBonusPercentage() != topUpTempBonus)) {
                    if (ViewUtils.isNotEmpty(cashbackRewards)) {
                        cashbackRewards.append(" & ");
                    }
                    cashbackRewards.append(FormattingUtils.formatOneDecimalPlain(autoRechargeDetails.getBonusPercentage() * 100));
                    cashbackRewards.append("%");
                }

                // If nothing was collected, the label is hidden instead of showing the suffix on
                // its own.
                if (!cashbackRewards.toString().isEmpty()) {

                    cashbackRewards.append(" ").append(context.getString(R.string.scr_3100_l_lbl_cashback_rewards));
                    holder.binding.lblCashbackRewards.setText(cashbackRewards);
                    holder.binding.lblCashbackRewards.setVisibility(View.VISIBLE);

                } else {
                    holder.binding.lblCashbackRewards.setVisibility(View.GONE);
                }
            }
        } else holder.binding.lblCashbackRewards.setVisibility(View.GONE);
    }

    private void bindInfoClickListener(Holder holder) {
        // With no listener or with tapping disabled, no click handler is attached.
        if ((listener != null) && tapOnRewardSectionEnabled) {
            addRxClick(holder.binding.container, this::onInfoClicked);
        }
    }

    @Override
    public void bind(@NonNull Holder holder) {
        super.bind(holder);

        context = holder.binding.lblTotal.getContext();

        bindTotalText(holder);
        bindCashbackText(holder);
        bindInfoClickListener(holder);
    }

    public static class Holder extends EpoxyHolder {
        CashbackRewardsBinding binding;

        @Override
        protected void bindView(@NonNull View itemView) {
            binding = CashbackRewardsBinding.bind(itemView);
        }
    }
}
