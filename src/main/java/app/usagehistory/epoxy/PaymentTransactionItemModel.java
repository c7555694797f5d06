/*
 * Concrete Epoxy model for one transaction row, holding the PaymentTransaction2 and the divider
 * flag that TransactionItemModel binds into the price row layout. Each setter passes through
 * onMutation, so Epoxy can reject changes after addTo has recorded the model with debug
 * validation, and the pre- and post-bind hooks recheck that snapshot. equals and hashCode compare
 * the transaction by value, so Epoxy's diff rebinds a row only when the transaction or the divider
 * flag differ. The remaining overrides call the base version and return this for chaining.
 */
package app.usagehistory.epoxy;

import android.view.ViewParent;

import androidx.annotation.LayoutRes;
import androidx.annotation.Nullable;

import com.airbnb.epoxy.EpoxyController;
import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.EpoxyViewHolder;
import com.airbnb.epoxy.GeneratedModel;
import com.airbnb.epoxy.OnModelBoundListener;

import app.payment.PaymentTransaction2;
import sa.friendimobile.vm.R;

public class PaymentTransactionItemModel extends TransactionItemModel
    implements GeneratedModel<TransactionItemModel.TransactionItemHolder> {
  private OnModelBoundListener<PaymentTransactionItemModel, TransactionItemModel.TransactionItemHolder> onBoundListener;

  @Override
  public void onVisibilityStateChanged(int visibilityState, TransactionItemModel.TransactionItemHolder object) {
    super.onVisibilityStateChanged(visibilityState, object);
  }

  public PaymentTransactionItemModel setTransaction(PaymentTransaction2 transaction) {
    // Checked before the write. The transaction must be non-null by bind time, because
    // TransactionItemModel reads it without a null check.
    onMutation();
    super.transaction = transaction;
    return this;
  }

  @Override
  public PaymentTransactionItemModel reset() {
    // Returns the row to its defaults: no transaction and no divider, so setTransaction is
    // required again before binding.
    onBoundListener = null;
    super.transaction = null;
    super.showBottomDivider = false;
    super.reset();
    return this;
  }

  @Override
  public PaymentTransactionItemModel show() {
    super.show();
    return this;
  }

  @Override
  public PaymentTransactionItemModel show(boolean show) {
    super.show(show);
    return this;
  }

  public PaymentTransactionItemModel setShowBottomDivider(boolean showBottomDivider) {
    // Same mutation check as setTransaction; the flag takes part in equals and hashCode.
    onMutation();
    super.showBottomDivider = showBottomDivider;
    return this;
  }

  @Override
  public PaymentTransactionItemModel spanSizeOverride(
      @Nullable EpoxyModel.SpanSizeOverrideCallback spanCallback) {
    super.spanSizeOverride(spanCallback);
    return this;
  }

  @Override
  public void unbind(TransactionItemModel.TransactionItemHolder holder) {
    super.unbind(holder);
  }

  @Override
  public void addTo(EpoxyController controller) {
    super.addTo(controller);
    addWithDebugValidation(controller);
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) return true;
    if (!(o instanceof PaymentTransactionItemModel)) return false;
    if (!super.equals(o)) return false;
    PaymentTransactionItemModel that = (PaymentTransactionItemModel) o;
    if ((onBoundListener == null) != (that.onBoundListener == null)) {
      return false;
    }
    // Null-safe value comparison: two null transactions match, one null and one set do not, and
    // otherwise PaymentTransaction2.equals decides.
    if (super.transaction != null ? !super.transaction.equals(that.transaction) : that.transaction != null) {
      return false;
    }
    if (super.showBottomDivider != that.showBottomDivider) {
      return false;
    }
    return true;
  }

  @Override
  @LayoutRes
  protected int getDefaultLayout() {
    return R.layout.epoxy_ths_item;
  }

  @Override
  public int hashCode() {
    int result = super.hashCode();
    result = 31 * result + (onBoundListener != null ? 1 : 0);
    result = 31 * result + 0;
    result = 31 * result + 0;
    result = 31 * result + 0;
    // Uses the transaction's own hashCode, or 0 when it is null, matching the equals check above
    // so that equal models hash alike.
    result = 31 * result + (super.transaction != null ? super.transaction.hashCode() : 0);
    // The divider adds 1 when shown and 0 otherwise; for a running value r this step gives 31r + 1
    // or 31r.
    result = 31 * result + (super.showBottomDivider ? 1 : 0);
    return result;
  }

  @Override
  protected TransactionItemModel.TransactionItemHolder createNewHolder(ViewParent parent) {
    // Each new holder gets its PriceRowBinding when Epoxy calls bindView on it.
    return new TransactionItemHolder();
  }

  @Override
  public void handlePostBind(final TransactionItemModel.TransactionItemHolder holder, int position) {
    if (onBoundListener != null) {
      onBoundListener.onModelBound(this, holder, position);
    }
    // Runs after the optional bound callback, so a callback that changes the transaction during
    // bind is caught.
    validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
  }

  @Override
  public void handlePreBind(EpoxyViewHolder currentModel,
      TransactionItemModel.TransactionItemHolder holder, int position) {
    // Catches changes made between addTo and the bind, such as a setter called on a model that was
    // already added.
    validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
  }

  @Override
  public PaymentTransactionItemModel hide() {
    super.hide();
    return this;
  }

  @Override
  public PaymentTransactionItemModel id(long id) {
    super.id(id);
    return this;
  }

  @Override
  public PaymentTransactionItemModel id(long id1, long id2) {
    super.id(id1, id2);
    return this;
  }

  @Override
  public String toString() {
    return "THItemModel_{"
        + "paymentTransactionInfo=" + super.transaction
        + ", showBottomDivider=" + super.showBottomDivider
        + "}"
        + super.toString();
  }

  @Override
  public PaymentTransactionItemModel id(@Nullable CharSequence key) {
    super.id(key);
    return this;
  }

  @Override
  public PaymentTransactionItemModel id(@Nullable CharSequence key1, long id2) {
    super.id(key1, id2);
    return this;
  }

  @Override
  public PaymentTransactionItemModel id(@Nullable CharSequence key1,
      @Nullable CharSequence... keys2) {
    super.id(key1, keys2);
    return this;
  }

  @Override
  public PaymentTransactionItemModel id(@Nullable Number... ids) {
    super.id(ids);
    return this;
  }

  @Override
  public PaymentTransactionItemModel layout(@LayoutRes int layoutRes) {
    super.layout(layoutRes);
    return this;
  }

  @Override
  public void onVisibilityChanged(float percentVisibleHeight, float percentVisibleWidth,
      int visibleHeight, int visibleWidth, TransactionItemModel.TransactionItemHolder object) {
    super.onVisibilityChanged(percentVisibleHeight, percentVisibleWidth, visibleHeight, visibleWidth, object);
  }
}
