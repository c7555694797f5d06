/*
 * Empty-state row for help search whose only behaviour is a debounced button that forwards to the
 * search listener.
 */
package app.helpsearch;

import android.view.View;

import androidx.annotation.NonNull;

import app.binding.EmptyStateBinding;

import com.airbnb.epoxy.EpoxyHolder;

import app.helpcenter.HelpCenterSearchListener;
import sa.dalnevan.vm.ui.base.BaseRxController;

public abstract class HelpSearchNoResultItem extends BaseRxController<HelpSearchNoResultItem.HelpSearchNoResultHolder> {
	HelpCenterSearchListener onSearchInteractionListener;


	/**
	 * Calls onTalkToUsClicked, so the listener must be set before the button is tapped.
	 */
	private void onRetryClicked(View view) throws Exception {
		onSearchInteractionListener.onTalkToUsClicked();
	}


	public static class HelpSearchNoResultHolder extends EpoxyHolder {
		EmptyStateBinding binding;

		@Override
		protected void bindView(@NonNull View itemView) {
			binding = EmptyStateBinding.bind(itemView);
		}
	}

	@Override
	public void bind(@NonNull HelpSearchNoResultItem.HelpSearchNoResultHolder holder) {
		super.bind(holder);
		// debounce clicks for 1500 ms
		addRxClick(holder.binding.btnTalkToUs,this::onRetryClicked,1500);
	}

}
