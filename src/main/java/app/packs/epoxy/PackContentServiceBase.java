/*
 * Binds one selectable content-service row, held through SelectableItemBinding, from a
 * ContentServiceItem and an optional selection listener. bind does nothing while pack is null.
 * Otherwise it caches the row's Context, fills icon, label and validity text according to the
 * item's view type, then wires the check box to report toggles. The context field is shared by
 * bindContent and the lookups it makes, so it has to be set before they run.
 */
package app.packs.epoxy;

import android.content.Context;
import android.view.View;
import android.widget.CompoundButton;

import androidx.annotation.NonNull;

import com.airbnb.epoxy.EpoxyHolder;

import contentservice.ContentServiceItem;
import app.binding.SelectableItemBinding;

import sa.friendimobile.vm.R;
import sa.dalnevan.vm.model.currentplan.PlanDetails;
import sa.dalnevan.vm.model.packs.ServicePack;
import sa.dalnevan.vm.ui.base.BaseRxController;
import sa.dalnevan.vm.ui.pack_buy.controller.PackGarviToController;
import sa.dalnevan.vm.util.ThemeImageResolver;
import sa.dalnevan.vm.util.ViewUtils;

public abstract class PackContentServiceBase extends BaseRxController<PackContentServiceBase.PackContentServiceHolder> {
    private Context context;
    ContentServiceItem pack;
    PackGarviToController.ServiceSelectionListener listener;

    /**
     * Epoxy holder that binds the row's view binding once, when the view is created.
     */
    public static class PackContentServiceHolder extends EpoxyHolder {
        SelectableItemBinding binding;

        @Override
        protected void bindView(@NonNull View view) {
            this.binding = SelectableItemBinding.bind(view);
        }
    }

    @Override
    public void bind(@NonNull PackContentServiceHolder packContentServiceHolder) {
        super.bind(packContentServiceHolder);
        if (this.pack != null) {
            // context is taken from the bound view on each bind, so later string and image lookups
            // use that view's Context.
            this.context = packContentServiceHolder.binding.container.getContext();
            bindContent(packContentServiceHolder);
            bindCheckListener(packContentServiceHolder);
        }
    }

    private void bindCheckListener(PackContentServiceHolder packContentServiceHolder) {
        // The lambda reads this model's listener and pack when the box is toggled, so a toggle
        // reports the item of the model that bound the view.
        if (this.listener != null) {
            packContentServiceHolder.binding.selectCheckBox.setOnCheckedChangeListener((compoundButton, z) -> onCheckedChanged(compoundButton, z));
        }
    }

    private void bindContent(PackContentServiceHolder packContentServiceHolder) {
        // View type 0 is handled as a ServicePack and any other type as PlanDetails; the cast
        // throws ClassCastException if the item's class does not match the type it reports.
        if (this.pack.getItemViewType() == 0) {
            // For service packs the check box is hidden and the validity line always shows the
            // fixed text tied to the plan's expiry.
            ViewUtils.hide(packContentServiceHolder.binding.selectCheckBox);
            ServicePack servicePack = (ServicePack) this.pack;
            packContentServiceHolder.binding.contentLabel.setText(servicePack.getPlanType().getName(this.context));
            ThemeImageResolver.loadImageDirect(this.context, ThemeImageResolver.getContentServiceLogoUrl(servicePack.getPlanType().getValue().toString()), packContentServiceHolder.binding.contentIcon);
            ViewUtils.show(packContentServiceHolder.binding.validityLabel);
            packContentServiceHolder.binding.validityLabel.setText(this.context.getString(R.string.scr_content_service_expires_with_plan));
            return;
        }
        ViewUtils.show(packContentServiceHolder.binding.selectCheckBox);
        PlanDetails planDetails = (PlanDetails) this.pack;
        packContentServiceHolder.binding.contentLabel.setText(planDetails.getPlanType().getName(this.context));
        ThemeImageResolver.loadImageDirect(this.context, ThemeImageResolver.getContentServiceLogoUrl(planDetails.getPlanType().getValue().toString()), packContentServiceHolder.binding.contentIcon);
        // Validity text needs both validity and price; the price is passed as the string of
        // getPriceDouble, so 10.0 becomes the text 10.0 before the validity value. If either is
        // null, the label is hidden.
        if (planDetails.getValidity() != null && planDetails.getPrice() != null) {
            ViewUtils.show(packContentServiceHolder.binding.validityLabel);
            packContentServiceHolder.binding.validityLabel.setText(String.format(this.context.getString(R.string.scr_13_3_4_3_lbl_add_ons_validity), String.valueOf(planDetails.getPriceDouble()), planDetails.getValidity()));
        } else {
            ViewUtils.hide(packContentServiceHolder.binding.validityLabel);
        }
    }

    private void onCheckedChanged(CompoundButton compoundButton, boolean z) {
        this.listener.onServiceToggled(this.pack, z);
    }
}
