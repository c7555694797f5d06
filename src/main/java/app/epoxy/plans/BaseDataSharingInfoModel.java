/*
 * Shows one info label built from a string resource and endDateString. bindView fills the holder's
 * binding when the holder is created for a view, and bind reads that binding, so bindView must run
 * first.
 */
package app.epoxy.plans;

import android.content.Context;
import android.view.View;

import androidx.annotation.NonNull;

import app.binding.AvailableCountriesBinding;

import com.airbnb.epoxy.EpoxyHolder;

import sa.friendimobile.vm.R;
import sa.dalnevan.vm.ui.base.BaseRxController;

public abstract class BaseDataSharingInfoModel extends BaseRxController<BaseDataSharingInfoModel.DataSharingInfoHolder> {
  String endDateString;

  @Override
  public void bind(@NonNull DataSharingInfoHolder holder) {
    super.bind(holder);
    Context context = holder.binding.getRoot().getContext();

    // endDateString is the format argument of the resource string, and a subclass setter fills it
    // before binding.
    holder.binding.infoLabel.setText(context.getString(R.string.src_3203_lbl_alert_stop_data_share, endDateString));
  }

  public static class DataSharingInfoHolder extends EpoxyHolder {
    private AvailableCountriesBinding binding;

    @Override
    protected void bindView(@NonNull View itemView) {
      binding = AvailableCountriesBinding.bind(itemView);
    }
  }
}
