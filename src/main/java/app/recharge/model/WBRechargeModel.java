/*
 * Extends RechargeItemModel as an Epoxy model with chainable setters for the amount and the
 * showDetails flag. It adds equality and hashing over those values so Epoxy's diffing can tell
 * when a row changed, plus bind-time checks. Setters call onMutation before writing. handlePreBind
 * and handlePostBind then verify that the state has not changed since the model was added or
 * during the bind.
 */
package app.recharge.model;

import android.view.ViewParent;

import androidx.annotation.LayoutRes;
import androidx.annotation.Nullable;

import app.recharge.model.RechargeItemModel.RechargeItemHolder;

import com.airbnb.epoxy.EpoxyController;
import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.EpoxyViewHolder;
import com.airbnb.epoxy.GeneratedModel;
import com.airbnb.epoxy.OnModelBoundListener;

public class WBRechargeModel extends RechargeItemModel
    implements GeneratedModel<RechargeItemHolder> {
  /**
   * Only whether this is null, not which listener it is, counts in equals and hashCode.
   */
  private OnModelBoundListener<WBRechargeModel, RechargeItemHolder> boundListener;

  @Override
  public void unbind(RechargeItemHolder holder) {
    super.unbind(holder);
  }

  @Override
  public void addTo(EpoxyController controller) {
    super.addTo(controller);
    // addWithDebugValidation lets Epoxy record the model's state at add time, and the
    // validateStateHasNotChangedSinceAdded calls compare against that record.
    addWithDebugValidation(controller);
  }

  @Override
  public boolean equals(Object o) {
    if (this == o) return true;
    if (!(o instanceof WBRechargeModel)) return false;
    if (!super.equals(o)) return false;
    WBRechargeModel that = (WBRechargeModel) o;
    // A different listener instance alone never makes two models unequal; only one being null and
    // the other not does.
    if ((boundListener == null) != (that.boundListener == null)) return false;
    // Double.compare treats NaN as equal to NaN and tells 0.0 from -0.0, which == would not.
    if (Double.compare(that.getAmount(), getAmount()) != 0) return false;
    if (isShowDetails() != that.isShowDetails()) return false;
    return true;
  }

  @Override
  public int hashCode() {
    long temp;
    int result = super.hashCode();
    result = 31 * result + (boundListener != null ? 1 : 0);
    // These constant terms add nothing but still multiply the running result by 31, shaping the
    // final value.
    result = 31 * result + (0 );
    result = 31 * result + (0 );
    result = 31 * result + (0 );
    temp = Double.doubleToLongBits(getAmount());
    // This folds the 64-bit pattern into an int; for amount 1.0 the bits are 0x3FF0000000000000,
    // and the xor with the high word truncates to 0x3FF00000, which is 1072693248.
    result = 31 * result + (int) (temp ^ (temp >>> 32));
    result = 31 * result + (isShowDetails() ? 1 : 0);
    return result;
  }

  @Override
  protected RechargeItemHolder createNewHolder(ViewParent parent) {
    return new RechargeItemHolder();
  }

  @Override
  public void handlePostBind(RechargeItemHolder object, int position) {
    if (boundListener != null) {
      boundListener.onModelBound(this, object, position);
    }
    // Validation runs after the listener, so a listener that changes the model during bind is
    // caught.
    validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
  }

  @Override
  public void handlePreBind(EpoxyViewHolder boundObservableHolder,
      RechargeItemHolder object, int position) {
    validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
  }

  @Override
  public WBRechargeModel id(long id) {
    super.id(id);
    return this;
  }

  @Override
  public WBRechargeModel id(long id1, long id2) {
    super.id(id1, id2);
    return this;
  }

  @Override
  public WBRechargeModel id(@Nullable CharSequence key) {
    super.id(key);
    return this;
  }

  @Override
  public WBRechargeModel id(@Nullable CharSequence key, long id) {
    super.id(key, id);
    return this;
  }

  @Override
  public WBRechargeModel id(@Nullable CharSequence key, @Nullable CharSequence... otherKeys) {
    super.id(key, otherKeys);
    return this;
  }

  @Override
  public WBRechargeModel id(@Nullable Number... ids) {
    super.id(ids);
    return this;
  }

  @Override
  public WBRechargeModel layout(@LayoutRes int layoutRes) {
    super.layout(layoutRes);
    return this;
  }

  @Override
  public WBRechargeModel show() {
    super.show();
    return this;
  }

  @Override
  public WBRechargeModel show(boolean show) {
    super.show(show);
    return this;
  }

  @Override
  public WBRechargeModel hide() {
    super.hide();
    return this;
  }

  /**
   * The value is stored unchanged as showDetails with no inversion, and toString reports the same
   * flag as hideLine.
   */
  public WBRechargeModel setHideLine(boolean value) {
    // onMutation runs before the write so Epoxy can reject changes to a model already added to a
    // controller.
    onMutation();
    super.setShowDetails(value);
    return this;
  }

  public WBRechargeModel setRechargeAmount(double value) {
    onMutation();
    super.setAmount(value);
    return this;
  }

  @Override
  public WBRechargeModel spanSizeOverride(@Nullable EpoxyModel.SpanSizeOverrideCallback spanSizeCallback) {
    super.spanSizeOverride(spanSizeCallback);
    return this;
  }

  @Override
  public WBRechargeModel reset() {
    // This returns the amount to 0.0 and the flag to false before super.reset clears the base
    // model state.
    boundListener = null;
    super.setAmount(0.0);
    super.setShowDetails(false);
    super.reset();
    return this;
  }

  @Override
  public void onVisibilityStateChanged(int visibilityState,
      RechargeItemHolder object) {
    super.onVisibilityStateChanged(visibilityState, object);
  }

  @Override
  public void onVisibilityChanged(float percentVisibleHeight,
      float percentVisibleWidth, int visibleHeight, int visibleWidth,
      RechargeItemHolder object) {
    super.onVisibilityChanged(percentVisibleHeight, percentVisibleWidth, visibleHeight, visibleWidth, object);
  }

  @Override
  public String toString() {
    return "WBRechargeModel_{"
        + "rechargeAmount=" + getAmount()
        + ", hideLine=" + isShowDetails()
        + "}" + super.toString();
  }
}
