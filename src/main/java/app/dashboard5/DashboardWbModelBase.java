/*
 * Shows a Balance on the dashboard wallet card and routes taps to DashboardListener. bind sets the
 * balance text and the add-credit button state first, then derives showBonus from feature flags
 * and balance amounts. It then optionally fills the cashback message from the first bonus-history
 * entry, then the advance section, and finally wires the click handlers. The handlers read
 * showBonus, so they must be wired after it is computed. Taps are registered through addRxClick
 * inherited from BaseRxController.
 */
package app.dashboard5;

import android.content.Context;
import android.view.View;

import androidx.annotation.NonNull;

import app.binding.EpoxyDashboardWbBinding;

import app.dashboard.callbacks.DashboardListener;

import com.airbnb.epoxy.EpoxyHolder;

import app.feature.FeatureGate;

import org.joda.time.DateTime;

import sa.friendimobile.vm.R;
import sa.dalnevan.vm.model.payment.Balance;
import sa.dalnevan.vm.model.payment.BonusesHistory;
import sa.dalnevan.vm.type.FeatureFlag;
import sa.dalnevan.vm.ui.base.BaseRxController;
import sa.dalnevan.vm.util.ListUtils;
import sa.dalnevan.vm.util.DateTimeUtils3;
import sa.dalnevan.vm.util.FormattingUtils;
import sa.dalnevan.vm.util.ViewUtils;

import com.annimon.stream.Optional;
import com.annimon.stream.Stream;

public abstract class DashboardWbModelBase extends BaseRxController<DashboardWbModelBase.DashboardWbHolder> {
    DashboardListener dashboardListener;
    Balance balance;
    private boolean showBonus = false;
    private Context context;

    /**
     * Null-safe on balance, although bind only reaches this with a non-null one; either the
     * ADVANCE_CREDIT flag or a non-zero advance credit enables it.
     */
    private boolean isAdvanceEnabled() {
        return isFeatureAvailable(FeatureFlag.ADVANCE_CREDIT)
                || (balance != null && balance.getAdvanceCredit() != 0);
    }

    private void onAdvanceClick(View view) throws Exception {
        dashboardListener.clearPacks();
    }

    private void onLimitClick(View view) throws Exception {
        dashboardListener.clearPacks();
    }

    private void onBonusClick(View view) throws Exception {
        dashboardListener.showRetry();
    }

    private void onTopUpClick(View view) throws Exception {
        dashboardListener.showNoNetwork();
    }

    /**
     * Dereferences balance without a check, so it relies on bind having already returned when
     * balance is null.
     */
    private void bindAdvanceSection(EpoxyDashboardWbBinding binding) {

        if(!balance.isShouldAllowAdvance()) {
            ViewUtils.hide(binding.actionDbBorrow);
            return;
        }

        // It runs after the bonus-history block, so the label texts set below replace any cashback
        // message written there.
        ViewUtils.show(binding.groupWarningCashback);
        binding.actionDbBorrow.setText(binding.getRoot().getContext().getString(R.string.scr_3100_ak_lbl_borrow));
        if(balance.getAdvanceCredit() == 0) {
            ViewUtils.show(binding.actionDbBorrow);
            ViewUtils.hide(binding.lblAmountBorrowed);
            ViewUtils.hide(binding.lblBorrowCurrency);
            binding.actionDbBorrow.setEnabled(true);
            binding.lblWarningCashback.setText(binding.getRoot().getContext().getString(R.string.scr_3100_ak_lbl_borrow_warning_msg));
        } else {
            // makeInvisible keeps the button's space in the layout while the borrowed amount and
            // currency labels are shown.
            ViewUtils.makeInvisible(binding.actionDbBorrow);
            ViewUtils.show(binding.imgBalanceDashboard);
            ViewUtils.showAll(binding.lblAmountBorrowed, binding.lblBorrowCurrency);
            binding.lblWarningCashback.setText(binding.getRoot().getContext().getString(R.string.scr_3100_ak_lbl_borrow_amount));
            // The raw credit value is shown through String.valueOf, without the price formatting
            // used for the balance.
            binding.lblAmountBorrowed.setText(String.valueOf(balance.getAdvanceCredit()));
        }
    }

    private void bindClickListeners(DashboardWbHolder holder) {
        // With no listener, no tap handlers are registered at all.
        if (dashboardListener != null) {
            addRxClick(holder.binding.actionAddCredit, this::onBonusClick);
            // The image and wallet label are clickable only when showBonus is true, which matches
            // the image being visible only then.
            if (showBonus) {
                addRxClick(holder.binding.imgBalanceDashboard, this::onAdvanceClick);
                addRxClick(holder.binding.lblWalletBalance, this::onLimitClick);
            }
            addRxClick(holder.binding.actionDbBorrow, this::onTopUpClick);
        }
    }

    public static class DashboardWbHolder extends EpoxyHolder {
        EpoxyDashboardWbBinding binding;

        @Override
        protected void bindView(@NonNull View view) {
            // The view binding is created once per holder from the inflated view and reused on
            // every bind.
            binding = EpoxyDashboardWbBinding.bind(view);
        }
    }

    @Override
    public void bind(@NonNull final DashboardWbHolder holder) {
        super.bind(holder);
        if (balance == null) {
            return;
        }
        // Kept on the model for the String.format call in the cashback block below.
        context = holder.binding.balanceSection.getContext();
        // For example, with TOPUP_BONUS on, a remaining balance of 10.0, a bonus wallet of 0 and
        // an expiring bonus of 2.5, this is true. With both flags off and an advance credit of 0,
        // it is false whatever the bonuses are.
        showBonus = (FeatureGate.isEnabled(FeatureFlag.TOPUP_BONUS) && balance.getRemainingBalance() > 0.0 && (balance.getBonusWallet() != 0.0 || balance.getExpiringBonusAmount() != 0.0)) || FeatureGate.isEnabled(FeatureFlag.ADVANCE_CREDIT) || balance.getAdvanceCredit() != 0;
        holder.binding.balanceValue.setText(FormattingUtils.formatPriceGrouped(balance.getRemainingBalance()));
        holder.binding.actionAddCredit.setEnabled(!balance.isLoading());
        holder.binding.imgBalanceDashboard.setVisibility(showBonus ? View.VISIBLE : View.GONE);

        if (FeatureGate.isEnabled(FeatureFlag.TOPUP_BONUSES_LIST) && showBonus && ListUtils.isNotEmpty(balance.getBonusesHistory())) {
            // Only the first entry in the history list feeds the message; its amount is shown to
            // one decimal and its date in dot format.
            Optional<BonusesHistory> history = Stream.of(balance.getBonusesHistory()).findFirst();
            if (history.isPresent()) {
                ViewUtils.show(holder.binding.groupWarningCashback);
                holder.binding.lblWarningCashback
                        .setText(String.format(context.getString(R.string.scr_3100_k_lbl_warning_cashback),
                                FormattingUtils.formatOneDecimal(history.get().getBonusAmount()),
                                DateTimeUtils3.formatDotDate(new DateTime(history.get().getBonusDate()))));
            }
        }

        if(isAdvanceEnabled())
            bindAdvanceSection(holder.binding);

        bindClickListeners(holder);
    }
}
