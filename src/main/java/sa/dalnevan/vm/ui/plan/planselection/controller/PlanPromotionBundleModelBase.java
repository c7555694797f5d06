/*
 * Binds one plan promotion into a title, value and unit row of an Epoxy list. bind starts a layout
 * animation on the row. When no promotion group is set and the single promotion is of voice-on-net
 * type, it also fills the row with the on-net title, the formatted value and the min/SMS unit.
 */
package sa.dalnevan.vm.ui.plan.planselection.controller;

import android.content.Context;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.transition.AutoTransition;
import androidx.transition.TransitionManager;

import app.binding.TitleUnitValueBinding;

import com.airbnb.epoxy.EpoxyHolder;

import java.util.List;

import app.view.PlanDetailsListener;
import sa.friendimobile.vm.R;
import sa.dalnevan.vm.model.currentplan.PlanDetails;
import sa.dalnevan.vm.type.plan.PlanType;
import sa.dalnevan.vm.ui.base.BaseRxController;
import sa.dalnevan.vm.util.ListUtils;
import sa.dalnevan.vm.util.ViewUtils;

public abstract class PlanPromotionBundleModelBase extends BaseRxController<PlanPromotionBundleModelBase.PlanPromotionBundleHolder> {

    /**
     * bind reads this single promotion only when the group is empty.
     */
    PlanDetails promotionDetails;

    List<PlanDetails> promotionDetailsGroup;

    PlanDetailsListener listener;

    private Context context;

    private void beginTransition(PlanPromotionBundleHolder holder) {
        AutoTransition transition = new AutoTransition();
        // Changes made to the row's layout after this call, in the same frame, are animated.
        TransitionManager.beginDelayedTransition(holder.binding.layout, transition);
    }

    private void bindVoiceOnNetPrice(PlanPromotionBundleHolder holder, PlanDetails promotionDetails) {
        ViewUtils.show(holder.binding.lblValue);
        holder.binding.lblTitle.setText(R.string.scr_14_1_e_lbl_on_net);
        holder.binding.lblValue.setText(promotionDetails.getValueFormatted());
        holder.binding.lblUnit.setText(R.string.scr_1400_e_lbl_min_sms);
        // Clearing the listener stops a recycled row from reacting to a click listener set by an
        // earlier bind.
        holder.binding.layout.setOnClickListener(null);
    }

    @Override
    public void bind(@NonNull PlanPromotionBundleHolder holder) {
        super.bind(holder);
        context = holder.binding.layout.getContext();

        // With neither a promotion nor a group there is nothing to show, so no transition starts.
        if (promotionDetails == null && ListUtils.isEmpty(promotionDetailsGroup)) {
            return;
        }

        beginTransition(holder);

        // An empty group here means promotionDetails cannot be null, because of the check above. A
        // non-empty group binds nothing beyond the transition.
        if (ListUtils.isEmpty(promotionDetailsGroup) && promotionDetails.getPlanType() == PlanType.VOICE_ON_NET) {
            bindVoiceOnNetPrice(holder, promotionDetails);
        }

    }

    public static class PlanPromotionBundleHolder extends EpoxyHolder {

        TitleUnitValueBinding binding;

        @Override
        protected void bindView(@NonNull View view) {
            // Created once per holder; bind reads its views.
            binding = TitleUnitValueBinding.bind(view);
        }
    }
}
