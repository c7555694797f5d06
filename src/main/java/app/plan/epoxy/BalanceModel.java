/*
 * Shows a wallet balance row: bind writes the remaining balance into the holder's view binding and
 * sends taps on the top-up button to the change-plan listener.
 */
package app.plan.epoxy;

import android.view.View;

import androidx.annotation.NonNull;

import app.binding.WalletBalanceBinding;

import com.airbnb.epoxy.EpoxyHolder;

import sa.dalnevan.vm.model.payment.Balance;
import sa.dalnevan.vm.ui.base.BaseRxController;
import sa.dalnevan.vm.ui.plan.changeplan.ChangePlanListController;

public abstract class BalanceModel extends BaseRxController<BalanceModel.BalanceHolder> {
    Balance balance;
    ChangePlanListController.ChangePlanListener changePlanListener;

    @Override
    public void bind(@NonNull BalanceHolder holder) {
        super.bind(holder);
        // Double.toString gives plain decimals such as 12.5 or 10.0, but from 10^7 up it uses
        // exponent form, e.g. 1.0E7; balance must be set before bind runs.
        String balanceValue = Double.toString(balance.getRemainingBalance());
        holder.binding.lblWalletValue.setText(balanceValue);
        addRxClick(holder.binding.topUpBtn, this::onButtonClick);

    }

    private void onButtonClick(View view) throws Exception {
        changePlanListener.onTopUpClicked();
    }

    public static class BalanceHolder extends EpoxyHolder {
        WalletBalanceBinding binding;

        @Override
        protected void bindView(@NonNull View view) {
            binding = WalletBalanceBinding.bind(view);
        }
    }
}
