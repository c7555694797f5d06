/*
 * Epoxy list item model for one voucher on top of VoucherModelBase. Setters store a MyVoucher, a
 * dashboard listener and the isSavedVoucher flag after onMutation and return this so calls chain.
 * addTo registers the model with debug validation, and the pre- and post-bind hooks check that no
 * field hashed by hashCode changed after that. equals and hashCode drive Epoxy's diffing, so they
 * decide when a changed voucher rebinds its view.
 */
package app.loyalty.model;

import android.view.ViewParent;

import androidx.annotation.LayoutRes;
import androidx.annotation.Nullable;

import com.airbnb.epoxy.EpoxyController;
import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.EpoxyViewHolder;
import com.airbnb.epoxy.GeneratedModel;
import com.airbnb.epoxy.OnModelBoundListener;

import app.loyalty.dashboard.LoyaltyDashboardListener;
import sa.dalnevan.vm.model.loyalty.MyVoucher;

public class VoucherModel extends VoucherModelBase
        implements GeneratedModel<VoucherModelBase.VoucherHolder> {
  /**
   * Counts only by presence in equals and hashCode; when non-null, handlePostBind calls it with
   * the model, holder and position.
   */
  private OnModelBoundListener<VoucherModel, VoucherHolder> boundListener;


  @Override
  public VoucherModel layout(@LayoutRes int arg0) {
    super.layout(arg0);
    return this;
  }

  @Override
  public void onVisibilityChanged(float percentVisibleHeight, float percentVisibleWidth,
      int visibleHeight, int visibleWidth, VoucherHolder holder) {
    super.onVisibilityChanged(percentVisibleHeight, percentVisibleWidth, visibleHeight, visibleWidth, holder);
  }

  @Override
  public void onVisibilityStateChanged(int visibilityState, VoucherHolder holder) {
    super.onVisibilityStateChanged(visibilityState, holder);
  }

  /**
   * Reset all fields.
   */
  @Override
  public VoucherModel reset() {
    // Returns the voucher, listener and saved flag to their defaults before the superclass reset,
    // so a reused model starts with isSavedVoucher false.
    boundListener = null;
    voucher = null;
    dashboardListener = null;
    isSavedVoucher = false;
    super.reset();
    return this;
  }

  @Override
  public VoucherModel show() {
    super.show();
    return this;
  }

  @Override
  public VoucherModel show(boolean show) {
    super.show(show);
    return this;
  }

  public VoucherModel setVoucher(MyVoucher voucher) {
    // onMutation comes first so Epoxy can flag a voucher set on a model already added to a
    // controller.
    onMutation();
    this.voucher = voucher;
    return this;
  }

  @Override
  public VoucherModel spanSizeOverride(@Nullable EpoxyModel.SpanSizeOverrideCallback spanSizeCallback) {
    super.spanSizeOverride(spanSizeCallback);
    return this;
  }

  @Override
  public void unbind(VoucherHolder holder) {
    super.unbind(holder);
  }

  @Override
  public void addTo(EpoxyController controller) {
    super.addTo(controller);
    addWithDebugValidation(controller);
  }

  @SuppressWarnings({
      "IfCanBeSwitch", 
      "UnnecessaryLocalVariable"
  })
  @Override
  public boolean equals(Object o) {
    if(o == this) return true;
    if(!(o instanceof VoucherModel))  return false;
    if(!super.equals(o)) return false;
    VoucherModel that = (VoucherModel) o;
    // Listeners match when both are null or both non-null, whatever objects they are, so changing
    // only the listener does not trigger a rebind.
    if ((boundListener == null) != (that.boundListener == null)) {
      return false;
    }
    // Vouchers are compared with MyVoucher.equals, with two nulls counting as equal.
    if (voucher != null ? !voucher.equals(that.voucher) : that.voucher != null) {
      return false;
    }
    if ((dashboardListener == null) != (that.dashboardListener == null)) {
      return false;
    }
    // The saved flag is part of equality, so toggling it alone makes Epoxy rebind the item.
    if (isSavedVoucher != that.isSavedVoucher) {
      return false;
    }
    return true;
  }

  @Override
  @LayoutRes
  protected int getDefaultLayout() {
    return sa.friendimobile.vm.R.layout.epoxy_merchant_offers_item;
  }

  @Override
  public int hashCode() {
    // Each step multiplies by 31 then adds one field's share; the three zero steps only multiply.
    // For super hash h, a voucher hashing to v, both listeners null and isSavedVoucher false, the
    // result is h*31^7 + v*31^2, wrapping on int overflow.
    int result = super.hashCode();
    result = 31 * result + (boundListener != null ? 1 : 0);
    result = 31 * result + 0;
    result = 31 * result + 0;
    result = 31 * result + 0;
    result = 31 * result + (voucher != null ? voucher.hashCode() : 0);
    result = 31 * result + (dashboardListener == null ? 0 : 1);
    result = 31 * result + (isSavedVoucher ? 1 : 0);
    return result;
  }

  @Override
  protected VoucherHolder createNewHolder(ViewParent parent) {
    return new VoucherHolder();
  }

  public VoucherModel setDashboardListener(LoyaltyDashboardListener dashboardListener) {
    onMutation();
    this.dashboardListener = dashboardListener;
    return this;
  }

  @Override
  public void handlePostBind(final VoucherHolder object, int position) {
    if (boundListener != null) {
      boundListener.onModelBound(this, object, position);
    }
    validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
  }

  @Override
  public void handlePreBind(final EpoxyViewHolder holder,
      final VoucherHolder object, final int position) {
    // Fails with this message if hashCode now differs from the value recorded at addTo, meaning a
    // setter ran between adding and binding.
    validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
  }

  @Override
  public VoucherModel hide() {
    super.hide();
    return this;
  }

  @Override
  public VoucherModel id(long id) {
    super.id(id);
    return this;
  }

  @Override
  public VoucherModel id(long id1, long id2) {
    super.id(id1, id2);
    return this;
  }

  @Override
  public VoucherModel id(@Nullable CharSequence key) {
    super.id(key);
    return this;
  }

  @Override
  public VoucherModel id(@Nullable CharSequence key, long id) {
    super.id(key, id);
    return this;
  }

  @Override
  public VoucherModel id(@Nullable CharSequence key, @Nullable CharSequence... otherKeys) {
    super.id(key, otherKeys);
    return this;
  }

  @Override
  public VoucherModel id(@Nullable Number... ids) {
    super.id(ids);
    return this;
  }

  @Override
  public String toString() {
    return "VoucherModel_{"
        + "voucher=" + voucher
        + ", dashboardListener=" + dashboardListener
        + ", isSavedVoucher=" + isSavedVoucher
        + "}"
        + super.toString();
  }

  public VoucherModel setSavedVoucher(boolean isSavedVoucher) {
    // The flag is hashed, so setting it after addTo trips the bind-time check.
    onMutation();
    this.isSavedVoucher = isSavedVoucher;
    return this;
  }
}
