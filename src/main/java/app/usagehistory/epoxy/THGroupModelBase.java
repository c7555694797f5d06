/*
 * Binds a group row: an expand arrow, the group's date and, when the group has items, a formatted
 * price, and it wires a row click to the details listener. The binders read thBundle directly, so
 * bind calls them only when it is non-null.
 */
package app.usagehistory.epoxy;

import android.content.Context;
import android.view.View;

import androidx.annotation.NonNull;

import app.binding.ToggleDatePriceBinding;
import app.usage.UsageFilter;

import com.airbnb.epoxy.EpoxyHolder;

import sa.friendimobile.vm.R;
import sa.dalnevan.vm.ui.base.BaseRxController;
import sa.dalnevan.vm.ui.usagehistory_simple.controller.UHSDetailsController;
import sa.dalnevan.vm.util.FormattingUtils;
import sa.dalnevan.vm.util.ViewUtils;

public abstract class THGroupModelBase extends BaseRxController<THGroupModelBase.THGroupHolder> {

    UsageFilter thBundle;
    boolean expanded;
    UHSDetailsController.ActionListener detailsListener;

    /**
     * Taken from the row view in bind and used for string lookups while binding.
     */
    private Context context;

    //// Events
    private void onRowClick(View view) throws Exception {

        // A click with no listener set is ignored.
        if (detailsListener == null)
            return;
        detailsListener.onAction();
    }

    //// Binders
    private void bindRowClick(ToggleDatePriceBinding b) {
        addRxClick(b.getRoot(), this::onRowClick);
    }

    private void bindRowContent(ToggleDatePriceBinding b) {
        //// img toggle state
        b.imgToggle.setImageResource(expanded ? R.drawable.ic_arrow_up : R.drawable.ic_arrow_down);

        //// txt date
        b.lblDate.setText(thBundle.getDate().toString("dd MMM yyyy"));

        //// txt price
        if (thBundle.getMaxItems() != 0) {
            // The price shows only when getMaxItems() is nonzero; otherwise the label is hidden so
            // a recycled row shows no old price.
            ViewUtils.show(b.lblPrice);
            String price = FormattingUtils.formatPrice(thBundle.getAmount());
            String txt = context.getString(R.string.general_price_format, price);
            b.lblPrice.setText(txt);
        } else
            ViewUtils.hide(b.lblPrice);
    }

    @Override
    public void bind(@NonNull THGroupHolder holder) {
        super.bind(holder);

        if (thBundle == null)
            return;

        // Must be set before bindRowContent, which reads it to build the price string.
        context = holder.binding.getRoot().getContext();

        bindRowContent(holder.binding);
        bindRowClick(holder.binding);
    }

    //// View Holder
    public static class THGroupHolder extends EpoxyHolder {
        ToggleDatePriceBinding binding;

        @Override
        protected void bindView(@NonNull View itemView) {
            binding = ToggleDatePriceBinding.bind(itemView);
        }
    }
}
