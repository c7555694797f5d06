/*
 * Epoxy model for one month header in the payment history list, adding Epoxy's fluent API on top
 * of PaymentGroupModelBase, which does the view binding. Callers build it with id(...) and the
 * setters, then call addTo on a controller. Each setter first calls onMutation, so Epoxy can flag
 * a change made after the model was added. equals and hashCode cover every bound field, so Epoxy's
 * diffing rebinds the row when the month, the expanded flag or either listener changes.
 * handlePreBind and handlePostBind check that the model's state has not changed since it was
 * added.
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

import org.joda.time.DateTime;

import sa.friendimobile.vm.R;
import sa.dalnevan.vm.ui.paymenthistory.PaymentHistoryController;

public class PaymentGroupModel extends PaymentGroupModelBase
    implements GeneratedModel<PaymentGroupModelBase.PaymentGroupHolder> {

  /**
   * Only whether this listener is set, not which listener it is, takes part in equals and
   * hashCode.
   */
  private OnModelBoundListener<PaymentGroupModel, PaymentGroupHolder> boundListener;

  @Override
  public void onVisibilityChanged(
      float percentVisibleHeight,
      float percentVisibleWidth,
      int totalViewHeight,
      int totalViewWidth,
      PaymentGroupHolder object
  ) {
    super.onVisibilityChanged(percentVisibleHeight, percentVisibleWidth, totalViewHeight, totalViewWidth, object);
  }

  @Override
  public void onVisibilityStateChanged(int visibilityState, PaymentGroupHolder object) {
    super.onVisibilityStateChanged(visibilityState, object);
  }

  public PaymentGroupModel setPdfExportListener(PaymentHistoryController.PdfExportListener pdfExportListener) {
    // onMutation runs before the assignment so Epoxy can flag a change to a model already added to
    // a controller before the field is overwritten.
    onMutation();
    this.pdfExportListener = pdfExportListener;
    return this;
  }

  public PaymentGroupModel setExpanded(boolean expanded) {
    onMutation();
    this.expanded = expanded;
    return this;
  }

  public PaymentGroupModel setDateTime(DateTime dateTime) {
    onMutation();
    this.dateTime = dateTime;
    return this;
  }

  @Override
  public PaymentGroupModel reset() {
    // Every field returns to its default before super.reset(), so a reused instance keeps no
    // listener, month or expanded state from an earlier build.
    boundListener = null;
    detailsListener = null;
    expanded = false;
    pdfExportListener = null;
    dateTime = null;
    super.reset();
    return this;
  }

  @Override
  public PaymentGroupModel show() {
    super.show();
    return this;
  }

  @Override
  public PaymentGroupModel show(boolean show) {
    super.show(show);
    return this;
  }

  @Override
  public PaymentGroupModel spanSizeOverride(@Nullable EpoxyModel.SpanSizeOverrideCallback spanSizeOverride) {
    super.spanSizeOverride(spanSizeOverride);
    return this;
  }

  @Override
  public void addTo(EpoxyController controller) {
    super.addTo(controller);
    // addWithDebugValidation records the model's state after the normal add, so the bind-time
    // checks below can detect later changes.
    addWithDebugValidation(controller);
  }

  @Override
  public boolean equals(Object o) {
    if (this == o) {
      return true;
    }
    if (!(o instanceof PaymentGroupModel)) {
      return false;
    }
    if (!super.equals(o)) {
      return false;
    }
    PaymentGroupModel that = (PaymentGroupModel) o;
    // Two bound listeners count as equal whenever both are set or both are null, so swapping one
    // listener for another does not force a rebind.
    if ((boundListener == null) != (that.boundListener == null)) {
      return false;
    }
    // The details and PDF listeners use their own equals, so a new listener instance that does not
    // override equals makes the models unequal and causes a rebind on diff.
    if (detailsListener != null ? !detailsListener.equals(that.detailsListener)
        : that.detailsListener != null) {
      return false;
    }
    if (expanded != that.expanded) {
      return false;
    }
    if (pdfExportListener != null ? !pdfExportListener.equals(that.pdfExportListener)
        : that.pdfExportListener != null) {
      return false;
    }
    // Joda DateTime equality also compares the chronology and zone, so the same instant in a
    // different zone counts as a change.
    return dateTime != null ? dateTime.equals(that.dateTime) : that.dateTime == null;
  }

  @Override
  @LayoutRes
  protected int getDefaultLayout() {
    // Row layout used unless layout(...) sets another one.
    return R.layout.epoxy_grouped_month;
  }

  @Override
  public int hashCode() {
    int result = super.hashCode();
    // Matches equals: the bound listener adds 1 or 0 rather than its own hash, so models that
    // compare equal keep equal hashes.
    result = 31 * result + (boundListener != null ? 1 : 0);
    // three slots that always contribute 0
    result = 31 * result + 0;
    result = 31 * result + 0;
    result = 31 * result + 0;
    result = 31 * result + (detailsListener != null ? detailsListener.hashCode() : 0);
    result = 31 * result + (expanded ? 1 : 0);
    result = 31 * result + (pdfExportListener != null ? pdfExportListener.hashCode() : 0);
    result = 31 * result + (dateTime != null ? dateTime.hashCode() : 0);
    return result;
  }

  @Override
  public void unbind(PaymentGroupHolder holder) {
    super.unbind(holder);
  }

  @Override
  protected PaymentGroupHolder createNewHolder(ViewParent parent) {
    return new PaymentGroupHolder();
  }

  @Override
  public void handlePostBind(PaymentGroupHolder object, int position) {
    // The listener runs before validation, so a listener that changes the model is caught by the
    // check that follows.
    if (boundListener != null) boundListener.onModelBound(this, object, position);
    validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
  }

  @Override
  public void handlePreBind(EpoxyViewHolder eventHolder, PaymentGroupHolder object, int position) {
    // Fails if any setter ran between addTo and this bind, because the recorded state would no
    // longer match.
    validateStateHasNotChangedSinceAdded(
        "The model was changed between being added to the controller "
            + "and being bound.",
        position
    );
  }

  @Override
  public PaymentGroupModel hide() {
    super.hide();
    return this;
  }

  @Override
  public PaymentGroupModel id(long id) {
    super.id(id);
    return this;
  }

  @Override
  public PaymentGroupModel id(long id1, long id2) {
    super.id(id1, id2);
    return this;
  }

  @Override
  public PaymentGroupModel id(@Nullable CharSequence id) {
    super.id(id);
    return this;
  }

  @Override
  public String toString() {
    // The printed labels (listener, isExpanded) differ from the field names, and the base model's
    // description follows the closing brace.
    return "PaymentGroupModel_{"
        + "listener="
        + detailsListener
        + ", isExpanded="
        + expanded
        + ", pdfExportListener="
        + pdfExportListener
        + ", dateTime="
        + dateTime
        + "}"
        + super.toString();
  }

  @Override
  public PaymentGroupModel id(@Nullable CharSequence id, long id2) {
    super.id(id, id2);
    return this;
  }

  @Override
  public PaymentGroupModel id(@Nullable CharSequence id, @Nullable CharSequence... keys) {
    super.id(id, keys);
    return this;
  }

  @Override
  public PaymentGroupModel id(@Nullable Number... ids) {
    super.id(ids);
    return this;
  }

  @Override
  public PaymentGroupModel layout(@LayoutRes int layoutRes) {
    super.layout(layoutRes);
    return this;
  }

  public PaymentGroupModel setDetailsListener(DetailsListener listener) {
    onMutation();
    this.detailsListener = listener;
    return this;
  }
}
