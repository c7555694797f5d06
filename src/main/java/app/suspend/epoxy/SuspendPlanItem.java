/*
 * Renders one service row of the suspend-plan screen: a label plus a value saying whether a
 * service such as data, local calls, wallet or a content service is available, with pay-as-you-go
 * rates for data and local. bind takes the Context from the root view first. Then bindServiceRows
 * picks the texts by the ServiceCategory in type, and applyStripeBackground tints the row by
 * orderId. Rates come from getBusinessConfig() in BaseRxController, and serviceType is read only
 * for the CONTENT_SERVICE row.
 */
package app.suspend.epoxy;

import android.content.Context;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;

import app.binding.LabelValueBinding;

import com.airbnb.epoxy.EpoxyHolder;

import org.jetbrains.annotations.NotNull;

import pricing.PriceFormatter;

import sa.friendimobile.vm.R;
import sa.dalnevan.vm.model.Price;
import sa.dalnevan.vm.type.plan.PlanType;
import sa.dalnevan.vm.ui.base.BaseRxController;
import sa.dalnevan.vm.util.ContentServiceNames;
import sa.dalnevan.vm.util.ViewUtils;
import app.suspend.model.ServiceCategory;

public abstract class SuspendPlanItem extends BaseRxController<SuspendPlanItem.Holder> {

  ServiceCategory type;

  int orderId;

  PlanType serviceType;

  private Context context;

  // Alternates the row colour by position in the list.
  private void applyStripeBackground(LabelValueBinding binding) {
    // Even orderId gives the secondary colour and odd the primary, so 0 is secondary and 1
    // primary.
    binding.container.setBackgroundColor(ContextCompat.getColor(context, orderId % 2 == 0 ? R.color.color_background_secondary : R.color.color_background_primary));
  }

  private void bindServiceRows(LabelValueBinding binding) {
    // valueInfo starts hidden and only DATA and LOCAL show it again, so a recycled view does not
    // keep a stale rate line.
    ViewUtils.hide(binding.valueInfo);

    switch (type) {
      case DATA:
        binding.label.setText(R.string.scr_3220_lbl_data);
        Price dataPrice = getBusinessConfig().getDataPayAsYouGoRates();
        // The value shows the price's own formatted text, while valueInfo gets the total price run
        // through PriceFormatter into the VAT string.
        binding.value.setText(String.format(context.getString(R.string.scr_3220_data_rates), dataPrice.getPriceFormatted()));
        binding.valueInfo.setText(String.format(context.getString(R.string.scr_3220_data_rates_vat), PriceFormatter.formatTotalPrice(dataPrice.getTotalPrice())));
        ViewUtils.show(binding.valueInfo);
        break;
      case LOCAL:
        binding.label.setText(R.string.scr_3220_lbl_local);
        Price localPrice = getBusinessConfig().getPayAsYouGoLocalRate();
        // Same layout as DATA, but with the local rate and the local strings.
        binding.value.setText(String.format(context.getString(R.string.scr_3220_local_rates), localPrice.getPriceFormatted()));
        binding.valueInfo.setText(String.format(context.getString(R.string.scr_3220_local_rates_vat), PriceFormatter.formatTotalPrice(localPrice.getTotalPrice())));
        ViewUtils.show(binding.valueInfo);
        break;
      case INTERNATIONAL:
        binding.label.setText(R.string.scr_3220_lbl_international);
        binding.value.setText(R.string.scr_3220_lbl_available);
        break;
      case BOOSTERS:
        binding.label.setText(R.string.scr_3220_lbl_boosters);
        binding.value.setText(R.string.scr_3220_lbl_not_available);
        break;
      case ROAMING:
        binding.label.setText(R.string.scr_3220_lbl_roaming);
        binding.value.setText(R.string.scr_3220_lbl_not_available);
        break;
      case WALLET:
        binding.label.setText(R.string.scr_3220_lbl_wallet);
        binding.value.setText(R.string.scr_3220_lbl_available);
        break;
      case DATA_SHARING:
        binding.label.setText(R.string.scr_3220_lbl_data_sharing);
        binding.value.setText(R.string.scr_3220_lbl_not_available);
        break;
      case CONTENT_SERVICE:
        // Without a plan type there is no service name, so the method returns before setting the
        // label or value; bind still applies the stripe afterwards.
        if (serviceType == null) {
          return;
        }

        // The content service's display name fills the argument of the "free" label string.
        binding.label.setText(context.getString(R.string.scr_3220_lbl_free, ContentServiceNames.getContentServiceName(context, serviceType)));
        binding.value.setText(R.string.scr_3220_lbl_available);
        break;
      // Any other category writes nothing beyond hiding valueInfo.
      default:
        break;
    }
  }

  @Override
  public void bind(@NonNull Holder holder) {
    // Stored before the null check because both helpers read this field.
    context = holder.binding.getRoot().getContext();
    if (type == null) {
      return;
    }

    bindServiceRows(holder.binding);
    applyStripeBackground(holder.binding);
  }

  public static class Holder extends EpoxyHolder {
    LabelValueBinding binding;

    @Override
    protected void bindView(@NonNull @NotNull View itemView) {
      binding = LabelValueBinding.bind(itemView);
    }
  }
}
