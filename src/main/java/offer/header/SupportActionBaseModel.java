/*
 * Binds a row with a title and an action link that calls listener.onAction when tapped.
 * isDividerVisible is passed with the container to TransitionAnimations.setViewsDimmed on each
 * bind. A non-empty actionText replaces the lblCheckThe label.
 */
package offer.header;

import android.view.View;

import androidx.annotation.NonNull;

import app.binding.TermsOffersBinding;

import com.airbnb.epoxy.EpoxyHolder;

import offers.listeners.VoidListener;
import sa.dalnevan.vm.ui.base.BaseRxController;
import sa.dalnevan.vm.util.TransitionAnimations;

public abstract class SupportActionBaseModel extends BaseRxController<SupportActionBaseModel.SupportActionHolder> {

    String title;

    String actionText;

    VoidListener listener;

    boolean isDividerVisible;

    @Override
    public void bind(@NonNull SupportActionHolder holder) {
        super.bind(holder);
        // Applied on every bind, before the texts are set.
        TransitionAnimations.setViewsDimmed(isDividerVisible, holder.binding.container);
        holder.binding.titleOffers.setText(title);
        // A non-empty actionText replaces the label; the link stays visible, and the click handler
        // below is bound to that link.
        holder.binding.linkTermsAndConditions.setVisibility(View.VISIBLE);
        // A null or empty actionText leaves the label unchanged, so a recycled view can keep an
        // earlier row's text.
        if (actionText != null && !actionText.isEmpty()) {
            holder.binding.lblCheckThe.setText(actionText);
        }
        bindActionClick(holder);
    }

    private void bindActionClick(SupportActionBaseModel.SupportActionHolder holder) {
        addRxClick(holder.binding.linkTermsAndConditions, it -> onActionClick(it));
    }

    private void onActionClick(View it) throws Exception {
        // The listener must be set before the link is tapped.
        listener.onAction();
    }

    public static class SupportActionHolder extends EpoxyHolder {

        TermsOffersBinding binding;

        @Override
        protected void bindView(@NonNull View itemView) {
            binding = TermsOffersBinding.bind(itemView);
        }
    }
}
