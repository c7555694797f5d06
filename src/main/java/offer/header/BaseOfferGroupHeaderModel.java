package offer.header;

import android.view.View;

import androidx.annotation.NonNull;

import app.binding.OffersTitleBinding;

import com.airbnb.epoxy.EpoxyHolder;

import offers.listeners.VoidListener;
import sa.dalnevan.vm.ui.base.BaseRxController;
import sa.dalnevan.vm.util.TransitionAnimations;

/**
 * Base for the header above a group of offers: the group's title, dimmed while loading; a tap on
 * the header calls the listener when one is set. Shares the title views of the promo group header
 * (BasePromoOfferGroupHeaderModel).
 */
public abstract class BaseOfferGroupHeaderModel extends BaseRxController<BaseOfferGroupHeaderModel.Holder> {

    boolean isLoading;

    String title;

    String description;

    VoidListener listener;

    @Override
    public void bind(@NonNull Holder holder) {
        super.bind(holder);
        TransitionAnimations.setViewsDimmed(isLoading, holder.binding.contentLayout);
        holder.binding.titleOffers.setText(title);
        if (listener != null) {
            addRxClick(holder.binding.contentLayout, this::onHeaderClick);
        }
    }

    private void onHeaderClick(View view) throws Exception {
        listener.onAction();
    }

    public static class Holder extends EpoxyHolder {

        OffersTitleBinding binding;

        @Override
        protected void bindView(@NonNull View view) {
            binding = OffersTitleBinding.bind(view);
        }
    }
}
