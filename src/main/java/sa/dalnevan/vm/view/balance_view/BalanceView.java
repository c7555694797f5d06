package sa.dalnevan.vm.view.balance_view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;

import app.binding.ViewBalanceBinding;

import sa.friendimobile.vm.R;
import sa.dalnevan.vm.model.AutoRechargeDetails;
import sa.dalnevan.vm.model.payment.Balance;
import sa.dalnevan.vm.util.FormattingUtils;
import sa.dalnevan.vm.util.TransitionAnimations;
import sa.dalnevan.vm.util.ViewUtils;

/**
 * A custom view that displays the user's balance.
 */
public class BalanceView extends LinearLayout {
	private ViewBalanceBinding binding;

	public BalanceView(Context context, AttributeSet attrs) {
		super(context, attrs);
		inflateLayout();
	}

	/**
	 * Inflates the layout.
	 */
	private void inflateLayout() {
		binding = ViewBalanceBinding.inflate(LayoutInflater.from(getContext()), this, true);
	}

	/**
	 * Shows the remaining balance; nothing changes unless both the balance and the auto recharge details are given.
	 *
	 * @param hasBalance        Unused.
	 * @param balance           The balance to display.
	 * @param autoRechargeState The auto recharge details.
	 */
	public void updateBalance(final boolean hasBalance, @Nullable final Balance balance,
	                          @Nullable final AutoRechargeDetails autoRechargeState) {
		// Only the remaining balance is shown. autoRechargeState gates the update but is not
		// otherwise read, and a null for either argument leaves the old text in place.
		if (balance != null && autoRechargeState != null) {

			// The amount is formatted by FormattingUtils and then wrapped in the currency format
			// string.
			binding.walletValueLabel.setText(binding.walletValueLabel.getContext()
					.getString(R.string.general_currency_formatting,
							FormattingUtils.formatPrice(balance.getRemainingBalance())));
		}
	}

	public View getBtnAddWallet() {
		return binding.addWalletButton;
	}

	@Override
	protected void onAttachedToWindow() {
		super.onAttachedToWindow();
	}

	/**
	 * While loading, the spinner shows, the amount is dimmed and the add button is disabled.
	 * Passing false reverses all three.
	 */
	public void setLoadingState(boolean isLoading) {
		ViewUtils.setVisibleOrGone(binding.balanceProgress, isLoading);
		TransitionAnimations.setViewsDimmed(isLoading, binding.walletValueLabel);
		binding.addWalletButton.setEnabled(!isLoading);
	}
}
