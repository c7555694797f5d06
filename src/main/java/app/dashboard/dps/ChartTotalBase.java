/*
 * Shows the combined usage total as one text line, formatting total in unit through
 * UsageValueFactory with the context of the bound view.
 */
package app.dashboard.dps;

import android.content.Context;
import android.view.View;

import androidx.annotation.NonNull;

import app.binding.TotalValueBinding;

import com.airbnb.epoxy.EpoxyHolder;

import sa.dalnevan.vm.type.UsageUnit;
import sa.dalnevan.vm.ui.base.BaseRxController;
import sa.dalnevan.vm.util.UsageValueFactory;

public abstract class ChartTotalBase extends BaseRxController<ChartTotalBase.ChartTotalHolder> {
    double total;

    UsageUnit unit;

    private Context context;

    private void bindTotal(TotalValueBinding binding, double total, UsageUnit unit) {
        binding.lblValue.setText(UsageValueFactory.create(total, unit).withFullType(context));
    }

    @Override
    public void bind(@NonNull ChartTotalHolder holder) {
        super.bind(holder);
        // A null unit leaves the label as it was and also skips capturing the context, so
        // bindTotal only ever runs with both set.
        if (unit == null) return;
        context = holder.binding.getRoot().getContext();
        bindTotal(holder.binding, total, unit);
    }

    public static class ChartTotalHolder extends EpoxyHolder {
        TotalValueBinding binding;

        @Override
        protected void bindView(@NonNull View itemView) {
            binding = TotalValueBinding.bind(itemView);
        }
    }
}
