/*
 * Binds one usage group row: an arrow shows whether the group is expanded, and the row shows the
 * group's date and its formatted amount. A tap on the row is forwarded to the details listener.
 * Subclasses supply the layout and the setters. bind reads the package-private fields, and Holder
 * wraps the row view in a PriceItemBinding.
 */
package app.usagehistory.epoxy;

import android.content.Context;
import android.view.View;

import androidx.annotation.NonNull;

import app.binding.PriceItemBinding;

import com.airbnb.epoxy.EpoxyHolder;

import app.usage.UsageDetails;
import sa.friendimobile.vm.R;
import sa.dalnevan.vm.ui.base.BaseRxController;
import sa.dalnevan.vm.ui.usagehistory_simple.controller.UHSDetailsController;
import sa.dalnevan.vm.util.FormattingUtils;

public abstract class UsageGroupBaseModel extends BaseRxController<UsageGroupBaseModel.Holder> {
    boolean expanded;
    UsageDetails bundle;
    UHSDetailsController.ActionListener detailsListener;

    /**
     * Taken from the bound view in bind and read by bindContent for string formatting; it stays
     * null until the first bind with a non-null bundle.
     */
    private Context context;

    private void notifyDetailsClicked(View v) throws Exception {
        // With no listener set, a tap does nothing.
        if (detailsListener == null) return;
        detailsListener.onAction();
    }

    private void bindRootClick(PriceItemBinding binding) {
        addRxClick(binding.getRoot(), view -> notifyDetailsClicked(view));

    }
    private void bindContent(PriceItemBinding binding) {
        // Up arrow while expanded, down arrow while collapsed.
        binding.imgToggle.setImageResource(expanded ? R.drawable.ic_arrow_up : R.drawable.ic_arrow_down);
        binding.lblDate.setText(bundle.getDate().toString("dd MMM yyyy"));
        binding.lblPrice.setText(context.getString(R.string.general_currency_formatting,
                FormattingUtils.formatPrice(bundle.getAmount())));
    }

    @Override
    public void bind(@NonNull Holder holder) {
        super.bind(holder);
        // With no bundle, no text is set and no click is wired.
        if (bundle == null) return;
        // Must be assigned before bindContent, which reads it to format the price.
        context = holder.binding.getRoot().getContext();
        bindContent(holder.binding);
        bindRootClick(holder.binding);
    }

    public static class Holder extends EpoxyHolder {
        PriceItemBinding binding;

        @Override
        protected void bindView(@NonNull View itemView) {
            binding = PriceItemBinding.bind(itemView);
        }
    }
}
