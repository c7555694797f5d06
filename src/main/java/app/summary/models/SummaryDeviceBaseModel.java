/*
 * Binds a SIM card's label into the number title view: the card's name, or the display form of its
 * mobile number when the name is empty.
 */
package app.summary.models;

import android.text.TextUtils;
import android.view.View;

import androidx.annotation.NonNull;

import app.binding.NumberTitleBinding;

import com.airbnb.epoxy.EpoxyHolder;

import sa.dalnevan.vm.model.SimCard;
import sa.dalnevan.vm.ui.base.BaseRxController;

public abstract class SummaryDeviceBaseModel extends BaseRxController<SummaryDeviceBaseModel.SummaryDeviceHolder> {

  SimCard simCard;

  @Override
  public void bind(@NonNull SummaryDeviceHolder holder) {
    super.bind(holder);

    if (simCard == null) {
      return;
    }

    // TextUtils.isEmpty is true for null as well as "", so a SIM with no name falls back to the
    // number.
    if(TextUtils.isEmpty(simCard.getName())){
      holder.binding.lblNumber.setText(simCard.getMobileNumber().getNumberForDisplay());
    }else{
      holder.binding.lblNumber.setText(simCard.getName());
    }
  }

  public static class SummaryDeviceHolder extends EpoxyHolder {
    NumberTitleBinding binding;

    @Override
    protected void bindView(@NonNull View itemView) {
      binding = NumberTitleBinding.bind(itemView);
    }
  }
}
