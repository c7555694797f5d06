/*
 * Binds a section title for transfer histories from the model's serviceType. bind first makes the
 * row visible, then sets a data-transfer or credit-transfer title; every other service type hides
 * the row instead.
 */
package app.usagehistory.epoxy;

import android.content.Context;
import android.view.View;

import androidx.annotation.NonNull;

import app.binding.TransactionHistoryTitleBinding;

import com.airbnb.epoxy.EpoxyHolder;

import org.jetbrains.annotations.NotNull;

import sa.friendimobile.vm.R;
import sa.dalnevan.vm.ui.base.BaseRxController;
import sa.dalnevan.vm.ui.usagehistory_simple.ServiceType;
import sa.dalnevan.vm.util.ViewUtils;

public abstract class SectionHeaderModel extends BaseRxController<SectionHeaderModel.Holder> {
    /**
     * Must be set before bind, because switching on a null enum throws NullPointerException.
     */
    ServiceType serviceType;

    @Override public void bind(@NonNull @NotNull Holder holder) {
        super.bind(holder);

        Context context = holder.binding.getRoot().getContext();

        // Showing first undoes a hide left by an earlier bind of the same reused view.
        ViewUtils.show(holder.binding.getRoot());
        switch (serviceType) {
            case DATA_TRANSFER:
                holder.binding.transactionHistoryTitle.setText(context.getString(R.string.scr_4420_section_data_transfer));
                break;
            case CREDIT_TRANSFER:
                holder.binding.transactionHistoryTitle.setText(context.getString(R.string.scr_4420_section_credit_transfer));
                break;
            default:
                ViewUtils.hide(holder.binding.getRoot());
        }
    }

    public static class Holder extends EpoxyHolder {
        TransactionHistoryTitleBinding binding;

        @Override protected void bindView(@NonNull @NotNull View itemView) {
            // The view binding is created once per holder and reused on each bind.
            binding = TransactionHistoryTitleBinding.bind(itemView);
        }
    }
}
