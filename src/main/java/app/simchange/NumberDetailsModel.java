/*
 * Epoxy model base that binds one NumberDetails into an image-text row. The icon comes from
 * matching the product category against the business config's SIM and device categories, the title
 * is the display number, and the description is the name. A subclass supplies the layout, holder
 * creation and state checks.
 */
package app.simchange;

import android.view.View;

import androidx.annotation.NonNull;

import app.binding.ImageTextItemBinding;

import com.airbnb.epoxy.EpoxyHolder;
import com.airbnb.epoxy.EpoxyModelWithHolder;

import app.repository.BusinessConfigRepository;

import sa.friendimobile.vm.R;
import sa.dalnevan.vm.model.BusinessConfig;
import sa.dalnevan.vm.model.number.NumberDetails;
import sa.dalnevan.vm.type.DataSource;

public abstract class NumberDetailsModel extends EpoxyModelWithHolder<NumberDetailsModel.NumberDetailsHolder> {

  NumberDetails numberDetails;

  @Override
  public void bind(@NonNull NumberDetailsHolder holder) {
    super.bind(holder);
    if (numberDetails == null) {
      return;
    }
    // Matching ignores case; a category that matches neither leaves whatever image the layout or
    // an earlier bind set.
    if (numberDetails.getProductCategory().equalsIgnoreCase(getBusinessConfig().getProductCategories().getSimCategory()))
      holder.binding.leftImage.setImageResource(R.drawable.ic_sim_cards);
    else if (numberDetails.getProductCategory().equalsIgnoreCase(getBusinessConfig().getProductCategories().getDeviceCategory()))
      holder.binding.leftImage.setImageResource(R.drawable.ic_device_not_attached);
    holder.binding.title.setText(numberDetails.getMobileNumber().getNumberForDisplay());
    holder.binding.description.setText(numberDetails.getName());
  }

  public static class NumberDetailsHolder extends EpoxyHolder {
    ImageTextItemBinding binding;


    @Override
    protected void bindView(@NonNull View itemView) {
      binding = ImageTextItemBinding.bind(itemView);
    }
  }

  /**
   * Reads the cached business config synchronously on each call, so bind blocks until it emits.
   */
  private BusinessConfig getBusinessConfig() {
    return BusinessConfigRepository.getInstance().getBusinessConfig(DataSource.CACHE).blockingSingle();
  }
}
