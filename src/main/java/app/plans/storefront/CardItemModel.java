/*
 * Binds a CardItem into an Epoxy holder that wraps CardItemBinding; bind stores the root layout's
 * context and then passes the binding and the item to bindItem.
 */
package app.plans.storefront;

import android.content.Context;
import android.view.View;

import androidx.annotation.NonNull;

import com.airbnb.epoxy.EpoxyHolder;

import app.binding.CardItemBinding;

import sa.dalnevan.vm.model.storefront.CardItem;
import sa.dalnevan.vm.ui.base.BaseRxController;

public abstract class CardItemModel extends BaseRxController<CardItemModel.CardItemHolder> {

    private Context context;

    public CardItem cardItem;

    @Override
    public void bind(@NonNull CardItemHolder holder) {
        super.bind(holder);
        context = holder.binding.rootLayout.getContext();
        bindItem(holder.binding, cardItem);
    }

    private void bindItem(CardItemBinding binding, CardItem cardItem) {
    }

    /**
     * bindView creates the binding that bind later reads rootLayout from, so it has to run first.
     */
    public static class CardItemHolder extends EpoxyHolder {
        CardItemBinding binding;

        @Override
        protected void bindView(@NonNull View itemView) {
            binding = CardItemBinding.bind(itemView);
        }
    }
}
