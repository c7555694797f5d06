/*
 * Fills a plan summary row from a PlanDetails object and passes taps on its info icon to a
 * BoosterDetailsListener. bind first stores the Context from the row's root view. bindPlanLabel
 * then writes the amount and unit and picks badges, icon and colours from the charging type. The
 * click listener is attached last, and a tap reports the planDetails currently held by the model.
 */
package sa.dalnevan.vm.view.plandetailsview;

import android.content.Context;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;

import com.airbnb.epoxy.EpoxyHolder;

import app.binding.PlanSummaryBinding;

import instrumentation.ClickCallback;

import sa.friendimobile.vm.R;
import sa.dalnevan.vm.model.UnitValue;
import sa.dalnevan.vm.model.currentplan.PlanDetails;
import sa.dalnevan.vm.ui.base.BaseRxController;
import sa.dalnevan.vm.util.UsageValueFactory;
import sa.dalnevan.vm.util.ViewUtils;

public abstract class BasePlanLabelModel extends BaseRxController<BasePlanLabelModel.PlanLabelHolder> {

  PlanDetails planDetails;
  boolean showDate;

  BoosterDetailsListener boosterDetailsListener;

  private Context context;

  // Wraps the click so it is reported to the click tracer before and after handling.
  private static void onBoosterClick(BasePlanLabelModel model, View v) {
    ClickCallback.onClickEnter(v);
    try {
      model.notifyBoosterClicked(v);
    } finally {
      ClickCallback.onClickExit();
    }
  }

  private void notifyBoosterClicked(View v) {
    boosterDetailsListener.onBoosterSelected(planDetails);
  }

  private void bindClickListener(PlanSummaryBinding binding) {
    binding.boosterInfoIcon.setOnClickListener(v -> onBoosterClick(this, v));
  }

  private void bindPlanLabel(PlanSummaryBinding binding) {
    // Built once and used twice: for the formatted amount and, for non-voice plans, for the unit
    // text.
    UnitValue unitValue = UsageValueFactory.create(planDetails.getValue(), planDetails.getUnit());

    // Any value of -1 or below shows the unlimited text, while 0 takes the first branch and gets a
    // plus sign before the formatted amount.
    if (planDetails.getValue() > -1) {
      binding.valueLabel.setText(String.format("+%s", unitValue.formatted()));
    } else {
      binding.valueLabel.setText(context.getString(R.string.scr_3100_b_lbl_unlimited));
    }

    // The switch below only turns views on, so hiding them all first stops a recycled row from
    // keeping a badge or icon from an earlier plan.
    ViewUtils.hideAll(binding.boosterBadge, binding.sharedDataBadge, binding.extraBadge);
    ViewUtils.hide(binding.boosterInfoIcon);
    ViewUtils.hide(binding.promotionBadge);

    binding.boosterInfoIcon.setColorFilter(ContextCompat.getColor(context, R.color.color_text_accent_primary));

    switch (planDetails.getChargingType()) {
      case Booster:
        ViewUtils.show(binding.boosterBadge);
        ViewUtils.show(binding.boosterInfoIcon);
        binding.boosterInfoIcon.setColorFilter(
            ContextCompat.getColor(context, R.color.color_text_accent_primary));
        binding.valueLabel.setTextColor(
            ContextCompat.getColor(context, R.color.color_text_accent_primary));
        binding.unitLabel.setTextColor(
            ContextCompat.getColor(context, R.color.color_text_accent_primary));
        break;
      case NonRenewableBundle:
        // A non-renewable bundle flagged as a booster gets the booster badge and tappable icon,
        // and otherwise the badge stays hidden; both branches use the accent text colour.
        if (planDetails.getIsBooster()) {
          binding.valueLabel.setTextColor(
              ContextCompat.getColor(context, R.color.color_text_accent_primary));
          binding.unitLabel.setTextColor(
              ContextCompat.getColor(context, R.color.color_text_accent_primary));
          ViewUtils.show(binding.boosterBadge);
          ViewUtils.show(binding.boosterInfoIcon);
          binding.boosterInfoIcon.setColorFilter(
              ContextCompat.getColor(context, R.color.color_text_accent_primary));
        } else {
          ViewUtils.hide(binding.boosterBadge);
          binding.valueLabel.setTextColor(
              ContextCompat.getColor(context, R.color.color_text_accent_primary));
          binding.unitLabel.setTextColor(
              ContextCompat.getColor(context, R.color.color_text_accent_primary));
        }
        break;
      case SharedData:
        // Shared data uses the interactive colour instead of the accent, and its info icon is
        // tinted but stays hidden, so these rows offer no booster tap.
        ViewUtils.show(binding.sharedDataBadge);
        binding.boosterInfoIcon.setColorFilter(
            ContextCompat.getColor(context, R.color.color_text_interactive_primary));
        binding.valueLabel.setTextColor(
            ContextCompat.getColor(context, R.color.color_text_interactive_primary));
        binding.unitLabel.setTextColor(
            ContextCompat.getColor(context, R.color.color_text_interactive_primary));
        break;
      case Promotion:
        ViewUtils.show(binding.promotionBadge);
        binding.boosterInfoIcon.setColorFilter(
            ContextCompat.getColor(context, R.color.color_text_accent_primary));
        binding.valueLabel.setTextColor(
            ContextCompat.getColor(context, R.color.color_text_accent_primary));
        binding.unitLabel.setTextColor(
            ContextCompat.getColor(context, R.color.color_text_accent_primary));
        break;
    }

    // Voice plans always show the fixed minutes/SMS unit string, and every other plan type takes
    // the short unit name from UnitValue.
    switch (planDetails.getPlanType()) {
      case VOICE_LOCAL:
      case VOICE_INTERNATIONAL:
        binding.unitLabel.setText(R.string.general_unit_min_sms);
        break;
      default:
        binding.unitLabel.setText(unitValue.shortTypeOnly(context));
    }
  }

  @Override
  public void bind(@NonNull PlanLabelHolder holder) {
    super.bind(holder);
    // Must come before bindPlanLabel, which reads context for every string and colour lookup.
    context = holder.binding.rootLayout.getContext();
    bindPlanLabel(holder.binding);
    bindClickListener(holder.binding);
  }

  /**
   * binding stays null until Epoxy calls bindView with the inflated item view.
   */
  public static class PlanLabelHolder extends EpoxyHolder {

    PlanSummaryBinding binding;

    @Override
    protected void bindView(@NonNull View itemView) {
      binding = PlanSummaryBinding.bind(itemView);
    }
  }
}
