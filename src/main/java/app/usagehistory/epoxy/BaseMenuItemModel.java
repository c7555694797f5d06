/*
 * Binds a tappable menu row that shows one of three history titles and reports its menu type when
 * tapped. bind picks the title from menuType, caches the row's Context and routes the root view's
 * click through addRxClick to onMenuClicked, which forwards menuType to the listener.
 */
package app.usagehistory.epoxy;

import android.content.Context;
import android.view.View;

import androidx.annotation.NonNull;

import app.binding.ThTitleBinding;

import com.airbnb.epoxy.EpoxyHolder;

import org.jetbrains.annotations.NotNull;

import sa.friendimobile.vm.R;
import sa.dalnevan.vm.ui.base.BaseRxController;
import sa.dalnevan.vm.ui.usagehistory_simple.controller.UHSController;

public abstract class BaseMenuItemModel extends BaseRxController<BaseMenuItemModel.MenuItemHolder> {
    /**
     * 0 selects the transfer history title, 1 the recharge history title and 2 the purchases
     * history title; any other value sets no title.
     */
    int menuType;
    UHSController.TransactionMenuListener listener;
    Context context;

    @Override public void bind(@NonNull @NotNull MenuItemHolder holder) {
        super.bind(holder);

        context = holder.binding.getRoot().getContext();

        switch (menuType) {
            case 0:
                holder.binding.lblThTitle.setText(context.getString(R.string.scr_4450_k_lbl_transfer_history));
                break;
            case 1:
                holder.binding.lblThTitle.setText(context.getString(R.string.scr_4450_k_lbl_recharge_history));
                break;
            case 2:
                holder.binding.lblThTitle.setText(context.getString(R.string.scr_4450_k_lbl_purchases_history));
                break;
        }

        addRxClick(holder.binding.getRoot(), this::onMenuClicked);
    }

    private void onMenuClicked(View view) throws Exception {
        // listener must be set before the row is tapped, because it is called here without a null
        // check.
        listener.onTransactionMenuSelected(menuType);
    }

    public static class MenuItemHolder extends EpoxyHolder {
        ThTitleBinding binding;

        @Override protected void bindView(@NonNull @NotNull View itemView) {
            binding = ThTitleBinding.bind(itemView);
        }
    }
}
