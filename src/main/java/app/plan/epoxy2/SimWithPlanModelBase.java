/*
 * Draws one list item from fields that a subclass fills through its setters. bind picks a branch
 * from simWithPlanType and toggles three containers (plan, payg and bonus). It then fills their
 * texts from the plan details, the bonus amounts or the cached business config. The holder turns
 * the item view into a PaygPlanBinding, and bind reads every view through it.
 */
package app.plan.epoxy2;

import android.content.Context;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.RelativeSizeSpan;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.binding.PaygPlanBinding;

import com.airbnb.epoxy.EpoxyHolder;

import app.repository.BusinessConfigRepository;

import sa.friendimobile.vm.R;
import sa.dalnevan.vm.model.BusinessConfig;
import sa.dalnevan.vm.model.currentplan.PlanDetails;
import sa.dalnevan.vm.type.DataSource;
import sa.dalnevan.vm.type.plan.PlanType;
import sa.dalnevan.vm.ui.base.BaseRxController;
import sa.dalnevan.vm.ui.signup.scan_code.controller.QSAPlanController;
import sa.dalnevan.vm.util.UsageValueFactory;
import sa.dalnevan.vm.util.ViewUtils;

/**
 * Item displayed in QSA ScanCode Screen
 */
public abstract class SimWithPlanModelBase extends BaseRxController<SimWithPlanModelBase.SimWithPlanHolder> {

	/**
	 * Bonus amounts are shown only in the HasPlan branch, as whole numbers; zero or less hides the
	 * bonus.
	 */
	float bonusData;
	float bonusLocal;
	/**
	 * Chooses minutes or data wording and rates in the Payg branch.
	 */
	PlanType planType;
	@Nullable
	PlanDetails planDetails;
	/**
	 * Selects the bind branch; null makes bind return right after super.bind, leaving views as the
	 * last bind set them.
	 */
	QSAPlanController.SimWithPlanType simWithPlanType;
	@Override
	public void bind(@NonNull SimWithPlanHolder holder) {
		super.bind(holder);
		if (simWithPlanType == null) return;
		Context context = holder.binding.planContainer.getContext();
		switch (simWithPlanType) {
			case Payg:
				// blockingSingle waits for the first config emitted from the cache source before
				// the rate texts can be built.
				BusinessConfig config = BusinessConfigRepository.getInstance().getBusinessConfig(DataSource.CACHE).blockingSingle();
				ViewUtils.hide(holder.binding.planContainer);
				ViewUtils.show(holder.binding.paygContainer);
				ViewUtils.hide(holder.binding.bonusContainer);
				holder.binding.paygTypeText.setText(context.getString(planType == PlanType.VOICE_LOCAL ? R.string.src_23_1_1_lbl_minutes : R.string.src_23_1_1_lbl_data));
				// Builds two lines, per-minute rate then SMS rate; a plan type other than
				// VOICE_LOCAL or DATA leaves the description text unchanged.
				if( planType == PlanType.VOICE_LOCAL) {
					String description = String.format(context.getString(R.string.general_currency_minutes), config.getPayAsYouGoLocalRate().getPriceFormatted());
					description += "\n" + String.format(context.getString(R.string.general_currency_sms), config.getPayAsYouGoSMSRate().getPriceFormatted());
					holder.binding.paygDescription.setText(description);
				} else if (planType == PlanType.DATA) {
					String description = context.getString(R.string.scr_18_0_sar_per_gb, config.getDataPayAsYouGoRates().getPriceFormatted());
					holder.binding.paygDescription.setText(description);
				}
				break;
			case PaygWithPromo:
				// This branch and the two after it need plan details; without them bind returns
				// before touching visibility.
				if (planDetails == null) return;
				ViewUtils.show(holder.binding.planContainer);
				ViewUtils.hide(holder.binding.paygContainer);
				ViewUtils.show(holder.binding.bonusContainer);
				// Voice-local plans skip the unit, so a value of 100 shows as "100 " with a
				// trailing space, while other plans get their unit appended.
				holder.binding.valuePlan.setText(TextUtils.concat(planDetails.getValueFormatted(), " ",
						planDetails.getPlanType() != PlanType.VOICE_LOCAL ? planDetails.getUnitFormatted(context) : ""));
				holder.binding.typePlan.setText(context.getString((planDetails.getPlanType() != PlanType.VOICE_LOCAL ?
						R.string.scr_23_1_1_lbl_plan_name_data : R.string.scr_23_1_1_lbl_plan_name_local)));
				break;
			case HasPlan:
				if (planDetails == null) return;
				ViewUtils.show(holder.binding.planContainer);
				ViewUtils.hide(holder.binding.paygContainer);
				holder.binding.valuePlan.setText(TextUtils.concat(planDetails.getValueFormatted(), " ",
						planDetails.getPlanType() != PlanType.VOICE_LOCAL ? planDetails.getUnitFormatted(context) : ""));
				holder.binding.typePlan.setText(context.getString((planDetails.getPlanType() != PlanType.VOICE_LOCAL ?
						R.string.scr_23_1_1_lbl_plan_name_data : R.string.scr_23_1_1_lbl_plan_name_local)));
				// The bonus is cast to int, truncating: bonusLocal 50.7 shows as +50, and a data
				// bonus of 0.5 passes the > 0 test but shows +0.
				if (planDetails.getPlanType() == PlanType.VOICE_LOCAL && bonusLocal > 0.0f) {
					ViewUtils.show(holder.binding.bonusContainer);
					String bonusText = "+" + (int) bonusLocal;
					holder.binding.bonusText.setText(bonusText);
				} else if (planDetails.getPlanType() == PlanType.DATA && bonusData > 0) {
					ViewUtils.show(holder.binding.bonusContainer);
					String bonusText = "+" + (int) bonusData;
					holder.binding.bonusText.setText(bonusText);
				} else {
					// Hiding here matters because a recycled holder may still show the container
					// from an earlier bind.
					ViewUtils.hide(holder.binding.bonusContainer);
				}
				break;
			case Promotion:
				if (planDetails == null) return;
				ViewUtils.show(holder.binding.planContainer);
				ViewUtils.hide(holder.binding.paygContainer);
				ViewUtils.hide(holder.binding.bonusContainer);
				SpannableStringBuilder valueText = new SpannableStringBuilder();
				// Plan types other than the two cases reach no branch, so valueText stays empty
				// and typePlan keeps its earlier text.
				switch (planDetails.getPlanType()) {
					case DATA_SOCIAL:
						// -1 marks an unlimited value
						if (planDetails.getValue() == -1.0f) {
							valueText.append("\u221E").append(" ").append(context.getString(R.string.general_plan_units_gb));
							// Enlarges only the first character, the infinity sign, to 1.5 times
							// the text size.
							valueText.setSpan(new RelativeSizeSpan(1.5f), 0, 1,SpannableString.SPAN_EXCLUSIVE_EXCLUSIVE);
							holder.binding.typePlan.setText(context.getString(R.string.scr_23_1_1_lbl_plan_name_unlimited_data_social));
						} else {
							valueText.append(UsageValueFactory.createDataValue(planDetails.getValue(), planDetails.getUnit()).withShortType(context));
							holder.binding.typePlan.setText(context.getString(R.string.scr_23_1_1_lbl_plan_name_data_social));
						}
						break;
					case VOICE_ON_NET:
						valueText.append(UsageValueFactory.createVoiceValue(planDetails.getValue(), planDetails.getUnit()).formatted());
						holder.binding.typePlan.setText(context.getString(R.string.scr_23_1_1_lbl_plan_name_voice_on_net));
						break;
				}
				holder.binding.valuePlan.setText(valueText);
				break;
		}
	}

	/**
	 * Created empty by the model; binding is filled when bindView receives the item view, before
	 * bind reads it.
	 */
	public static class SimWithPlanHolder extends EpoxyHolder {
		PaygPlanBinding binding;
		@Override
		protected void bindView(@NonNull View itemView) {
			binding = PaygPlanBinding.bind(itemView);
		}
	}
}
