package sa.dalnevan.vm.ui.call_barring.blocked_numbers;

import android.content.Context;
import android.view.View;
import android.widget.CompoundButton;

import androidx.annotation.NonNull;

import app.binding.PhoneNumberItemBinding;

import com.airbnb.epoxy.EpoxyHolder;

import sa.dalnevan.vm.model.PhoneNumber;
import sa.dalnevan.vm.ui.base.BaseRxController;
import sa.dalnevan.vm.util.CountryUtils;
import sa.dalnevan.vm.util.PhoneNumberUtils2;
import sa.dalnevan.vm.util.ViewUtils;

/**
 * Binds one blocked phone number row. bind reads the view's context, shows the flag for the
 * number's country code, shows either a checkbox (selectable mode) or a delete icon, and fills in
 * the number text through addDisposableCallable. Checkbox changes and delete-icon taps go to the
 * NumberSelectionListener as onPhoneCheckedChanged and onPhoneClicked. unbind detaches the
 * checkbox listener so a recycled view no longer reports changes for this row's phone.
 */
public abstract class BlockedNumberItem
    extends BaseRxController<BlockedNumberItem.BlockedNumberHolder> {

  PhoneNumber phone;

  Boolean selectable;

  Boolean checked;

  BlockedNumbersController.NumberSelectionListener listener;

  /**
   * Set from the bound view's root in bind before bindContent runs, because bindContent needs it
   * for the flag lookup.
   */
  Context context;

  private void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
    listener.onPhoneCheckedChanged(isChecked, phone);
  }

  private String formatNumber() throws Exception {
    // Builds the international form from the number's formatted text and its code; it is declared
    // to throw so it can run inside the callable given to addDisposableCallable.
    return PhoneNumberUtils2.formatInternational(phone.getNumberFormatted(), phone.getCode());
  }

  private void onItemClicked(View view) throws Exception {
    listener.onPhoneClicked(phone);
  }

  private void bindContent(PhoneNumberItemBinding binding) {
    binding.countryImage.setImageResource(CountryUtils.getFlagResId(context, phone.getCode()));

    // checked is read only in selectable mode. The controller sets it only when editing, and when
    // rows are not selectable the checkbox is hidden and checked is never read.
    if (selectable) {
      ViewUtils.show(binding.checkbox);
      // The checked state is applied before the change listener is attached, so setting it here is
      // not reported through the new listener.
      binding.checkbox.setChecked(checked);
      binding.checkbox.setOnCheckedChangeListener((group, isChecked) -> {
        onCheckedChanged(group, isChecked);
      });
    } else {
      ViewUtils.hide(binding.checkbox);
    }

    // The delete icon is the opposite of the checkbox: it shows only when rows are not selectable.
    ViewUtils.setVisibleOrGone(binding.deleteImage, !selectable);

    addDisposableCallable(() -> {
      return formatNumber();
    }, binding.phoneNumber::setText);
  }

  private void bindClickListener(PhoneNumberItemBinding binding) {
    // Delete taps go through addRxClick to onPhoneClicked, which the fragment turns into a removal
    // prompt for this single number.
    addRxClick(binding.deleteImage, view -> {
      onItemClicked(view);
    });
  }

  @Override
  public void bind(@NonNull BlockedNumberHolder holder) {
    super.bind(holder);
    context = holder.binding.getRoot().getContext();
    bindContent(holder.binding);
    bindClickListener(holder.binding);
  }

  @Override
  public void unbind(@NonNull BlockedNumberHolder holder) {
    super.unbind(holder);
    holder.binding.checkbox.setOnCheckedChangeListener(null);
  }

  public static class BlockedNumberHolder extends EpoxyHolder {

    PhoneNumberItemBinding binding;

    @Override
    protected void bindView(@NonNull View itemView) {
      binding = PhoneNumberItemBinding.bind(itemView);
    }
  }
}
