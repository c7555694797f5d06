/*
 * Epoxy model for a borrowed-balance row whose data (a float amount, an expiry text and a
 * show-details flag) lives in BorrowedItemModel and is read and written through the parent's
 * accessors. The public setters call onMutation before writing, addTo records the model's state,
 * and handlePreBind and handlePostBind check that nothing changed between adding and binding.
 * equals and hashCode cover the same fields so Epoxy's diffing can tell when a row needs
 * rebinding. The remaining overrides only narrow the return type so chained calls keep this class.
 */
package app.recharge.model;

import android.view.ViewParent;

import androidx.annotation.LayoutRes;

import com.airbnb.epoxy.EpoxyController;
import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.EpoxyViewHolder;
import com.airbnb.epoxy.GeneratedModel;
import com.airbnb.epoxy.OnModelBoundListener;

import org.jetbrains.annotations.NotNull;

public class WbBorrowedModel extends BorrowedItemModel implements GeneratedModel<BorrowedItemModel.BorrowedItemHolder> {
  /**
   * Post-bind hook; only whether it is set affects equals and hashCode, and reset sets it back to
   * null.
   */
  private OnModelBoundListener<WbBorrowedModel, BorrowedItemHolder> boundListener;

  @Override
  public void onVisibilityChanged(float percentVisibleHeight, float percentVisibleWidth,
      int visibleHeight, int visibleWidth, BorrowedItemHolder object) {
    super.onVisibilityChanged(percentVisibleHeight, percentVisibleWidth, visibleHeight, visibleWidth, object);
  }

  @Override
  public void onVisibilityStateChanged(int visibilityState, BorrowedItemHolder object) {
    super.onVisibilityStateChanged(visibilityState, object);
  }

  @Override
  public WbBorrowedModel reset() {
    // Zeroes the amount, nulls the expiry text and clears the flag before super.reset, so a
    // recycled model keeps no data from its earlier row.
    boundListener = null;
    super.setAmount(0f);
    super.setExpiryDate(null);
    super.setShowDetails(false);
    super.reset();
    return this;
  }

  @Override
  public WbBorrowedModel show() {
    super.show();
    return this;
  }

  @Override
  public WbBorrowedModel show(boolean show) {
    super.show(show);
    return this;
  }

  @Override
  public WbBorrowedModel spanSizeOverride(@androidx.annotation.Nullable EpoxyModel.SpanSizeOverrideCallback spanSizeOverride) {
    super.spanSizeOverride(spanSizeOverride);
    return this;
  }

  @Override
  public void unbind(BorrowedItemHolder object) {
    super.unbind(object);
  }

  @Override
  public void addTo(EpoxyController controller) {
    super.addTo(controller);
    // Records state after the parent has added the model; the pre-bind and post-bind checks
    // compare against this snapshot.
    addWithDebugValidation(controller);
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) return true;
    if (!(o instanceof WbBorrowedModel)) return false;
    if (!super.equals(o)) return false;
    WbBorrowedModel that = (WbBorrowedModel) o;
    if ((boundListener == null) != (that.boundListener == null)) {
      return false;
    }
    // Float.compare treats 0.0f and -0.0f as different and NaN as equal to NaN, unlike the ==
    // operator.
    if (Float.compare(that.getAmount(), getAmount()) != 0) {
      return false;
    }
    if (getExpiryDate() != null ? !getExpiryDate().equals(that.getExpiryDate()) : that.getExpiryDate() != null) {
      return false;
    }
    if (isShowDetails() != that.isShowDetails()) {
      return false;
    }
    return true;
  }

  @Override
  public int hashCode() {
    int result = super.hashCode();
    result = 31 * result + (boundListener != null ? 1 : 0);
    result = 31 * result + (0);
    result = 31 * result + (0);
    result = 31 * result + (0);
    // Zero maps to 0 and any other amount to its raw bits; since -0.0f != +0.0f is false, -0.0f
    // also hashes to 0. Example: 1.0f contributes Float.floatToIntBits(1.0f), which is 1065353216.
    result = 31 * result + (getAmount() != +0.0f ? Float.floatToIntBits(getAmount()) : 0);
    result = 31 * result + (getExpiryDate() != null ? getExpiryDate().hashCode() : 0);
    result = 31 * result + (isShowDetails() ? 1 : 0);
    return result;
  }

  /**
   * Stores the balance in the parent's amount field after onMutation, so the row's equality and
   * hash change with it.
   */
  public WbBorrowedModel setBorrowBalance(float borrowBalance) {
    onMutation();
    super.setAmount(borrowBalance);
    return this;
  }

  @Override
  protected BorrowedItemHolder createNewHolder(ViewParent parent) {
    return new BorrowedItemHolder();
  }

  /**
   * The parameter is marked not-null, yet reset writes null into the same field, so getExpiryDate
   * can still return null; equals and hashCode handle that case.
   */
  public WbBorrowedModel setExpiryDateText(@NotNull String expiryDate) {
    onMutation();
    super.setExpiryDate(expiryDate);
    return this;
  }

  @Override
  public void handlePostBind(final BorrowedItemHolder object, int position) {
    // The bound listener, when present, runs before the post-bind check, so edits it makes are
    // caught there.
    if (boundListener != null) {
      boundListener.onModelBound(this, object, position);
    }
    validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
  }

  @Override
  public void handlePreBind(final EpoxyViewHolder holder, final BorrowedItemHolder object,
      final int position) {
    // Fails when the model changed between being added and being bound.
    validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
  }

  @Override
  public WbBorrowedModel hide() {
    super.hide();
    return this;
  }

  /**
   * Writes the parent's show-details flag; toString prints the same value under the label
   * hideLine.
   */
  public WbBorrowedModel setHideLine(boolean hideLine) {
    onMutation();
    super.setShowDetails(hideLine);
    return this;
  }

  @Override
  public WbBorrowedModel id(long id) {
    super.id(id);
    return this;
  }

  @Override
  public String toString() {
    // Subclass values first, using the setter names as labels, then the parent's own string.
    return "WBBorrowedModel_{"
        + "borrowBalance=" + getAmount()
        + ", expiryDate=" + getExpiryDate()
        + ", hideLine=" + isShowDetails()
        + "}"
        + super.toString();
  }

  @Override
  public WbBorrowedModel id(long id1, long id2) {
    super.id(id1, id2);
    return this;
  }

  @Override
  public WbBorrowedModel id(@androidx.annotation.Nullable CharSequence key) {
    super.id(key);
    return this;
  }

  @Override
  public WbBorrowedModel id(@androidx.annotation.Nullable CharSequence key, long id) {
    super.id(key, id);
    return this;
  }

  @Override
  public WbBorrowedModel id(@androidx.annotation.Nullable CharSequence key,
      @androidx.annotation.Nullable CharSequence... otherKeys) {
    super.id(key, otherKeys);
    return this;
  }

  @Override
  public WbBorrowedModel id(@androidx.annotation.Nullable Number... ids) {
    super.id(ids);
    return this;
  }

  @Override
  public WbBorrowedModel layout(@LayoutRes int layoutRes) {
    super.layout(layoutRes);
    return this;
  }
}
