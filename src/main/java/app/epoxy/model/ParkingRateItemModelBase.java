/*
 * Base for the parking-rate row. Its bind reads the two resource ids that the model's setters
 * store and writes them into the views held by ParkingRateHolder. The holder creates its view
 * binding once per item view, and bind reuses it on every rebind.
 */
package app.epoxy.model;

import android.content.Context;
import android.view.View;

import androidx.annotation.NonNull;

import app.binding.RateDurationBinding;

import com.airbnb.epoxy.EpoxyHolder;

import sa.dalnevan.vm.ui.base.BaseRxController;
import sa.dalnevan.vm.util.HtmlTextUtils;

public abstract class ParkingRateItemModelBase extends BaseRxController<ParkingRateItemModelBase.ParkingRateHolder> {
    private Context context;
    /**
     * Package-private so the model's setters and its equals can reach it. It must hold a string
     * resource id when bind runs.
     */
    int durationTitleRes;
    /**
     * Resource id passed to the HTML helper, which fills the rate label from it.
     */
    int rateValueRes;

    @Override
    public void bind(@NonNull ParkingRateHolder holder) {
        super.bind(holder);

        // The context comes from the bound view and is kept in a field, so it is replaced on every
        // bind.
        context = holder.binding.durationLabel.getContext();
        // With no context the method returns early and both labels keep whatever text they had
        // before.
        if (context == null) {
            return;
        }
        holder.binding.durationLabel.setText(context.getString(durationTitleRes));
        // The rate value is handed to the HTML helper as a resource id rather than set as plain
        // text.
        HtmlTextUtils.setHtmlResource(context, rateValueRes, holder.binding.rateValueLabel);
    }

    public static class ParkingRateHolder extends EpoxyHolder {
        RateDurationBinding binding;

        @Override
        protected void bindView(@NonNull View itemView) {
            // Runs once when Epoxy creates the holder for an item view. bind then reaches both
            // labels through this binding.
            binding = RateDurationBinding.bind(itemView);
        }
    }
}
