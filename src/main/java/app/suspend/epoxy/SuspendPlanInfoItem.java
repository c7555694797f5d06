/*
 * Renders one row of the suspend-plan screen, showing either the pause charge or a promotions
 * notice, chosen by the ServiceCategory in type. bind first takes the Context from the row's root
 * view, because the text and colour helpers read it. Then bindTypeRows fills the label, the value
 * and the two info labels, and applyStripeBackground tints the row by orderId. The fields are
 * package-private so that the model subclass in this package can set them before binding.
 */
package app.suspend.epoxy;

import android.content.Context;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;

import app.binding.InfoRowBinding;

import com.airbnb.epoxy.EpoxyHolder;

import org.jetbrains.annotations.NotNull;

import pricing.PriceFormatter;

import sa.friendimobile.vm.R;
import sa.dalnevan.vm.model.suspend_plan.SuspendPlan;
import sa.dalnevan.vm.ui.base.BaseRxController;
import sa.dalnevan.vm.util.ViewUtils;
import app.suspend.model.RenewalType;
import app.suspend.model.ServiceCategory;

public abstract class SuspendPlanInfoItem extends BaseRxController<SuspendPlanInfoItem.Holder> {

  /**
   * Selects which content bind writes; when it is null, bind stops before any text or background
   * is set.
   */
  ServiceCategory type;

  SuspendPlan suspendPlan;

  int orderId;

  RenewalType suspendType;

  private Context context;

  /**
   * A missing plan counts as 0, so the CHARGE row still shows a formatted amount instead of
   * failing.
   */
  private double costOf(SuspendPlan plan) {
    if (plan == null) {
      return 0;
    }

    return plan.getCost();
  }

  private String chargeInfoText() {
    // Only EXTEND passes the plan's day difference as a format argument. Every other value, null
    // included, uses the plain charged-info string.
    if (suspendType == RenewalType.EXTEND) {
      return context.getString(R.string.scr_3220_lbl_pause_charged_extend_info, suspendPlan.getDifferenceInDays(context));
    } else {
      return context.getString(R.string.scr_3220_lbl_pause_charged_info);
    }
  }

  // Alternates the row colour by position in the list.
  private void applyStripeBackground(InfoRowBinding binding) {
    // An even orderId gives the secondary colour and an odd one the primary, so 0 is secondary, 1
    // primary and 2 secondary again.
    binding.rootLayout.setBackgroundColor(ContextCompat.getColor(context, orderId % 2 == 0 ? R.color.color_background_secondary : R.color.color_background_primary));
  }

  private void bindTypeRows(InfoRowBinding binding) {
    // Both info labels start hidden so that a recycled view does not keep info from an earlier
    // binding. Each case then shows again only the labels it filled.
    ViewUtils.hide(binding.lblValueInfo);
    ViewUtils.hide(binding.lblLabelInfo);

    switch (type) {
      case CHARGE:
        binding.lblLabel.setText(R.string.scr_3220_lbl_pause_charged);
        binding.lblValue.setText(String.format(context.getString(R.string.general_currency_formatting), PriceFormatter.formatAmount(costOf(suspendPlan))));
        binding.lblLabelInfo.setText(chargeInfoText());
        binding.lblValueInfo.setText(R.string.scr_3220_lbl_no_vat);
        ViewUtils.show(binding.lblLabelInfo);
        ViewUtils.show(binding.lblValueInfo);
        break;
      case PROMOTIONS:
        binding.lblLabel.setText(R.string.scr_3220_lbl_promotions);
        binding.lblValue.setText(R.string.scr_3220_lbl_not_available);
        binding.lblLabelInfo.setText(R.string.scr_3220_lbl_promotions_info);
        ViewUtils.show(binding.lblLabelInfo);
        break;
      // Other categories change only the info labels, which are now hidden; the label and value
      // keep whatever they held before.
      default:
        break;
    }
  }

  @Override
  public void bind(@NonNull Holder holder) {
    // The Context is stored before the null check because both helpers read this field.
    context = holder.binding.getRoot().getContext();
    if (type == null) {
      return;
    }

    bindTypeRows(holder.binding);
    applyStripeBackground(holder.binding);
  }

  public static class Holder extends EpoxyHolder {
    InfoRowBinding binding;

    @Override
    protected void bindView(@NonNull @NotNull View itemView) {
      binding = InfoRowBinding.bind(itemView);
    }
  }
}
