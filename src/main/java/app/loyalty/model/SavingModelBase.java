/*
 * Binds one savings row. On each bind with a saving, it stores the container's Context, starts the
 * category image load, and sets the category title and the formatted amount. The image loader
 * reads the context field, so that field must be set before the loader is registered, which is the
 * order bind uses.
 */
package app.loyalty.model;

import android.content.Context;
import android.view.View;

import androidx.annotation.NonNull;

import com.airbnb.epoxy.EpoxyHolder;

import app.binding.SavingItemBinding;
import app.loyalty.dashboard.LoyaltyDashboardListener;
import sa.friendimobile.vm.R;
import sa.dalnevan.vm.model.loyalty.Saving;
import sa.dalnevan.vm.ui.base.BaseRxController;
import sa.dalnevan.vm.ui.base.GlideRequestBuilder;
import sa.dalnevan.vm.util.FormattingUtils;
import sa.dalnevan.vm.util.ThemeImageResolver;

public abstract class SavingModelBase extends BaseRxController<SavingModelBase.SavingHolder> {

    private Context context;

    Saving saving;

    LoyaltyDashboardListener dashboardListener;

    private GlideRequestBuilder loadCategoryImage() throws Exception {
        return ThemeImageResolver.createLoadingRequest(context, saving.getCategoryImage());
    }

    private static void bindCategoryImage(SavingHolder holder, GlideRequestBuilder builder) throws Exception {
        builder.into(holder.binding.image);
    }

    @Override
    public void bind(@NonNull SavingHolder holder) {
        super.bind(holder);

        // With no saving, no context, image or text is set.
        if (saving == null) {
            return;
        }

        context = holder.binding.container.getContext();

        addDisposableCallableSkipErrorMainThread(this::loadCategoryImage,
                (builder) -> bindCategoryImage(holder, builder));

        holder.binding.nameText.setText(saving.getCategoryTitle());
        // The saving's value is converted to a double, formatted by FormattingUtils.formatPrice,
        // and inserted into the currency format string.
        holder.binding.valueText.setText(context.getString(R.string.general_currency_formatting,
                FormattingUtils.formatPrice(saving.getSaving().doubleValue())));
    }

    public static class SavingHolder extends EpoxyHolder {
        SavingItemBinding binding;

        @Override
        protected void bindView(@NonNull View itemView) {
            binding = SavingItemBinding.bind(itemView);
        }
    }

}
