/*
 * Renders one legend row of the data-pool chart: a colored circle, a name and a usage value. bind
 * fills the row from the plan summary when primary is set, or from one member's SharingData
 * otherwise, then tints the circle. The context captured at the start of bind is shared by every
 * helper, so it must be set before any of them runs.
 */
package app.dashboard.dps;

import android.content.Context;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;

import app.binding.EpoxyDpsChartDetailsBinding;

import com.airbnb.epoxy.EpoxyHolder;

import sa.friendimobile.vm.R;
import sa.dalnevan.vm.model.data_pool.DataPoolShareSummary;
import sa.dalnevan.vm.model.data_pool.SharingData;
import sa.dalnevan.vm.type.UsageUnit;
import sa.dalnevan.vm.ui.base.BaseRxController;
import sa.dalnevan.vm.util.UsageValueFactory;
import sa.dalnevan.vm.util.ViewUtils;

public abstract class ChartDetailsBase extends BaseRxController<ChartDetailsBase.ChartDetailsHolder> {
    SharingData sharingData;

    DataPoolShareSummary summary;

    int color;

    boolean primary;

    private Context context;

    private void applyColor(EpoxyDpsChartDetailsBinding binding, int color) {
        // color is a color resource id, not an ARGB value, because it goes through
        // getColorStateList; the callers pass ids from R.color.
        binding.circleShape.setBackgroundTintList(ContextCompat.getColorStateList(context, color));
    }

    private void bindSharingData(EpoxyDpsChartDetailsBinding binding, SharingData sharingData) {
        bindName(binding, sharingData);
        // Active members show usage in their own unit; inactive ones format the same used number
        // as bytes.
        if (sharingData.isActive())
            binding.lblValue.setText(UsageValueFactory.create(sharingData.getUsed(), sharingData.getUnit()).withFullType(context));
        else
            binding.lblValue.setText(UsageValueFactory.create(sharingData.getUsed(), UsageUnit.Bytes).withFullType(context));
    }

    private void bindName(EpoxyDpsChartDetailsBinding binding, SharingData sharingData) {
        // Falls back to the full display form of the mobile number when isNotEmpty rejects the
        // name.
        if (ViewUtils.isNotEmpty(sharingData.getName()))
            binding.lblName.setText(sharingData.getName());
        else
            binding.lblName.setText(sharingData.getMobileNumber().getNumberForDisplayFull());
    }

    private void bindSummary(EpoxyDpsChartDetailsBinding binding, DataPoolShareSummary summary) {
        // The primary row always shows the fixed "my plan" label instead of a name.
        binding.lblName.setText(R.string.scr_3100_ml_my_plan);
        binding.lblValue.setText(UsageValueFactory.create(summary.getUsed(), summary.getUnit()).withFullType(context));
    }

    @Override
    public void bind(@NonNull ChartDetailsHolder holder) {
        super.bind(holder);
        context = holder.binding.getRoot().getContext();

        if (primary) {
            // A missing value for the chosen mode returns before applyColor, so the circle keeps
            // whatever tint the reused view already had.
            if (summary == null) return;
            bindSummary(holder.binding, summary);
        } else {
            if (sharingData == null) return;
            bindSharingData(holder.binding, sharingData);
        }

        applyColor(holder.binding, color);
    }

    public static class ChartDetailsHolder extends EpoxyHolder {
        EpoxyDpsChartDetailsBinding binding;

        @Override
        protected void bindView(@NonNull View itemView) {
            // The binding is created once for the item view and reused by every later bind on this
            // holder.
            binding = EpoxyDpsChartDetailsBinding.bind(itemView);
        }
    }
}
