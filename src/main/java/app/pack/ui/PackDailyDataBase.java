/*
 * Binds one "daily allowance" row for a pack. The holder wraps NameValueItemBinding. bind saves
 * the view's Context and then, only when the standalone pack has service packs, bindPlanAndQuota
 * fills the name label by plan type and the value label with the formatted quota limit. The data
 * comes from the two pack fields, set by the subclass's setters.
 */
package app.pack.ui;

import android.content.Context;
import android.view.View;

import androidx.annotation.NonNull;

import app.binding.NameValueItemBinding;

import com.airbnb.epoxy.EpoxyHolder;

import sa.dalnevan.vm.model.packs.ServicePack;
import sa.dalnevan.vm.model.packs.StandalonePack;
import sa.dalnevan.vm.ui.base.BaseRxController;
import sa.dalnevan.vm.util.UsageValueFactory;

public abstract class PackDailyDataBase extends BaseRxController<PackDailyDataBase.PackDailyHolder> {
    public static class PackDailyHolder extends EpoxyHolder {
        private NameValueItemBinding binding;
        @Override
        protected void bindView(@NonNull View itemView) {
            binding = NameValueItemBinding.bind(itemView);
        }
    }

    StandalonePack standalonePack;

    ServicePack servicePack;

    /**
     * Taken from the bound view in each bind call. bindPlanAndQuota reads it for both the label
     * strings and the value formatting.
     */
    private Context appContext;

    private void bindPlanAndQuota(PackDailyHolder holder) {
        // Without a service pack there is nothing to show, so the labels are left as they are.
        if(servicePack == null ) {
            return;
        }

        // A VOICE_CAPPED plan is labelled as daily minutes. Every other plan type, including any
        // added later, falls to the daily-data label.
        switch (servicePack.getPlanType()) {
            case VOICE_CAPPED:
                holder.binding.nameLabel.setText(appContext.getString(sa.friendimobile.vm.R.string.scr_3250_en_lbl_daily_minutes));
                break;
            default:
                holder.binding.nameLabel.setText(appContext.getString(sa.friendimobile.vm.R.string.scr_3250_en_lbl_daily_data));
        }
        // The quota limit and the pack's unit type are turned into display text through
        // UsageValueFactory, which uses appContext.
        String value = UsageValueFactory.create(servicePack.getQuotaInfo().getLimit(), servicePack.getUnitType()).withTypeConversionTotal(appContext);
        holder.binding.valueLabel.setText(value);
    }

    @Override
    public void bind(@NonNull PackDailyHolder holder) {
        super.bind(holder);

        // Must come before bindPlanAndQuota, which reads appContext.
        appContext = holder.binding.nameLabel.getContext();
        // The rows are filled only when standalonePack is set and lists at least one service pack.
        // The values shown still come from the separate servicePack field.
        if(standalonePack != null && !standalonePack.getServicePacks().isEmpty()) {
            bindPlanAndQuota(holder);
        }
    }
}
