/*
 * Epoxy model for one payment transaction row, adding the fluent id, show/hide, layout and setter
 * API on top of PaymentItemModelBase, which renders the row. The transaction and the first and
 * last flags are set before addTo. Each setter passes through onMutation, so Epoxy can flag a
 * change made after that point. equals and hashCode cover the transaction and both flags, so
 * diffing rebinds a row when its data changes and also when it moves to or from either end of its
 * group.
 */
package payment.history;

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

public class PaymentItemModel extends PaymentItemModelBase
    implements GeneratedModel<PaymentItemModelBase.PaymentItemHolder> {

  private OnModelBoundListener<PaymentItemModel, PaymentItemHolder> boundListener;

  /**
   * Marks the top item of a run; the base hides the row's top connector when this is true.
   */
  public PaymentItemModel setFirstIndex(boolean firstIndex) {
    onMutation();
    this.firstIndex = firstIndex;
    return this;
  }

  @Override
  public void onVisibilityChanged(
      float percentVisibleHeight,
      float percentVisibleWidth,
      int totalViewHeight,
      int totalViewWidth,
      PaymentItemHolder object
  ) {
    super.onVisibilityChanged(percentVisibleHeight, percentVisibleWidth, totalViewHeight,
        totalViewWidth, object);
  }

  @Override
  public void onVisibilityStateChanged(int visibilityState, PaymentItemHolder object) {
    super.onVisibilityStateChanged(visibilityState, object);
  }

  /**
   * transactionInfo must be non-null by bind time, because the base reads its date without a null
   * check.
   */
  public PaymentItemModel setTransactionInfo(PaymentTransaction2 transactionInfo) {
    onMutation();
    this.transactionInfo = transactionInfo;
    return this;
  }

  @Override
  public PaymentItemModel reset() {
    // firstIndex and lastIndex are cleared here so that a reused instance does not keep the
    // end-of-list styling from an earlier build.
    boundListener = null;
    transactionInfo = null;
    firstIndex = false;
    lastIndex = false;
    super.reset();
    return this;
  }

  @Override
  public PaymentItemModel show() {
    super.show();
    return this;
  }

  @Override
  public PaymentItemModel show(boolean show) {
    super.show(show);
    return this;
  }

  @Override
  public PaymentItemModel spanSizeOverride(@Nullable EpoxyModel.SpanSizeOverrideCallback spanSizeOverride) {
    super.spanSizeOverride(spanSizeOverride);
    return this;
  }

  @Override
  public void addTo(EpoxyController controller) {
    super.addTo(controller);
    // Registers the model for the pre-bind and post-bind state checks below.
    addWithDebugValidation(controller);
  }

  @Override
  public boolean equals(Object o) {
    if (this == o) {
      return true;
    }
    if (!(o instanceof PaymentItemModel)) {
      return false;
    }
    if (!super.equals(o)) {
      return false;
    }
    PaymentItemModel that = (PaymentItemModel) o;
    // As in the group row, only whether a bound listener is set is compared.
    if ((boundListener == null) != (that.boundListener == null)) {
      return false;
    }
    // Whether the row rebinds depends on PaymentTransaction2's own equals; without an override,
    // two copies of the same data compare unequal.
    if (transactionInfo != null ? !transactionInfo.equals(that.transactionInfo)
        : that.transactionInfo != null) {
      return false;
    }
    if (firstIndex != that.firstIndex) {
      return false;
    }
    // Both position flags take part, so a row that becomes first or last is redrawn with the right
    // connectors.
    return lastIndex == that.lastIndex;
  }

  @Override
  @LayoutRes
  protected int getDefaultLayout() {
    return R.layout.epoxy_item_payment_history;
  }

  @Override
  public int hashCode() {
    int result = super.hashCode();
    result = 31 * result + (boundListener != null ? 1 : 0);
    // three slots that always contribute 0
    result = 31 * result + 0;
    result = 31 * result + 0;
    result = 31 * result + 0;
    // Field order matches equals; the transaction contributes 0 when unset.
    result = 31 * result + (transactionInfo != null ? transactionInfo.hashCode() : 0);
    result = 31 * result + (firstIndex ? 1 : 0);
    result = 31 * result + (lastIndex ? 1 : 0);
    return result;
  }

  @Override
  public void unbind(PaymentItemHolder holder) {
    super.unbind(holder);
  }

  @Override
  protected PaymentItemHolder createNewHolder(ViewParent parent) {
    return new PaymentItemHolder();
  }

  @Override
  public void handlePostBind(PaymentItemHolder object, int position) {
    if (boundListener != null) boundListener.onModelBound(this, object, position);
    // Runs after the optional bound listener, so any change the listener makes is caught.
    validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
  }

  @Override
  public void handlePreBind(EpoxyViewHolder eventHolder, PaymentItemHolder object, int position) {
    // Epoxy's validation throws here if the model changed after addTo.
    validateStateHasNotChangedSinceAdded(
        "The model was changed between being added to the controller "
            + "and being bound.",
        position
    );
  }

  @Override
  public PaymentItemModel hide() {
    super.hide();
    return this;
  }

  @Override
  public PaymentItemModel id(long id) {
    super.id(id);
    return this;
  }

  @Override
  public PaymentItemModel id(long id1, long id2) {
    super.id(id1, id2);
    return this;
  }

  @Override
  public PaymentItemModel id(@Nullable CharSequence id) {
    super.id(id);
    return this;
  }

  @Override
  public String toString() {
    return "PaymentItemModel_{"
        + "paymentTransactionInfo="
        + transactionInfo
        + ", firstIndex="
        + firstIndex
        + ", lastIndex="
        + lastIndex
        + "}"
        + super.toString();
  }

  @Override
  public PaymentItemModel id(@Nullable CharSequence id, long id2) {
    super.id(id, id2);
    return this;
  }

  @Override
  public PaymentItemModel id(@Nullable CharSequence id, @Nullable CharSequence... keys) {
    super.id(id, keys);
    return this;
  }

  @Override
  public PaymentItemModel id(@Nullable Number... ids) {
    super.id(ids);
    return this;
  }

  /**
   * Marks the bottom item; the base hides the bottom connector and shows the closing divider
   * instead.
   */
  public PaymentItemModel setLastIndex(boolean lastIndex) {
    onMutation();
    this.lastIndex = lastIndex;
    return this;
  }

  @Override
  public PaymentItemModel layout(@LayoutRes int layoutRes) {
    super.layout(layoutRes);
    return this;
  }
}
