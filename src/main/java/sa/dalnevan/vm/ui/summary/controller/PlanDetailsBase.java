/*
 * Binds one plan allowance into a promotion row. bind reads the plan type from PlanDetails and
 * writes a value text and a type caption through the holder's binding. On-net voice values go
 * through UsageValueFactory.createVoiceValue. Social data goes through createDataValue, with a
 * separate branch for the unlimited marker. Both builders render through withShortType with the
 * view's context. The holder wraps the row view in its view binding once.
 */
package sa.dalnevan.vm.ui.summary.controller;

import android.content.Context;
import android.view.View;

import androidx.annotation.NonNull;

import app.binding.EpoxySummaryItemPromotionBinding;

import com.airbnb.epoxy.EpoxyHolder;

import sa.friendimobile.vm.R;
import sa.dalnevan.vm.model.currentplan.PlanDetails;
import sa.dalnevan.vm.ui.base.BaseRxController;
import sa.dalnevan.vm.util.UsageValueFactory;

abstract public class PlanDetailsBase extends BaseRxController<PlanDetailsBase.PlanDetailsHolder> {
    PlanDetails planDetails;


    @Override
    public void bind(@NonNull PlanDetailsHolder holder) {
        super.bind(holder);
        // The view's context feeds both the caption strings and the withShortType rendering below.
        Context context = holder.binding.value.getContext();
        if (planDetails == null)
            return;

        // Only VOICE_ON_NET and DATA_SOCIAL write to the views. Any other type, like a null
        // planDetails above, leaves both views as they were.
        switch (planDetails.getPlanType()) {

            case VOICE_ON_NET:
                holder.binding.value.setText(UsageValueFactory.createVoiceValue(planDetails.getValue(), planDetails.getUnit()).withShortType(context));
                holder.binding.typePromotion.setText(context.getString(R.string.scr_1700_a_on_net_minutes));
                break;
            case DATA_SOCIAL:
                // -1 marks an unlimited social data allowance
                if (planDetails.getValue() == -1) {
                    holder.binding.value.setText(R.string.scr_1700_a_unlimited_gb_lbl);
                    holder.binding.typePromotion.setText(context.getString(R.string.scr_1700_a_unlimited_social_media_lbl));
                } else {
                    // Any value other than the marker, including 0, takes this limited branch with
                    // its own caption.
                    holder.binding.value.setText(UsageValueFactory.createDataValue(planDetails.getValue(), planDetails.getUnit()).withShortType(context));
                    holder.binding.typePromotion.setText(context.getString(R.string.scr_1700_lbl_limited_data_social));
                }
                break;


        }
    }

    public static class PlanDetailsHolder extends EpoxyHolder {
        EpoxySummaryItemPromotionBinding binding;
        @Override
        protected void bindView(@NonNull View itemView) {
            binding = EpoxySummaryItemPromotionBinding.bind(itemView);
        }
    }
}
