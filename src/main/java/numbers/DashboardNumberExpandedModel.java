/*
 * Epoxy model for the expanded dashboard number row: it assigns NumberItem's package-private
 * fields directly and uses the layout epoxy_dashboard_number_item_expanded by default. Each setter
 * calls onMutation before assigning, so Epoxy can flag edits made after the model joins a
 * controller; addTo records the state and handlePreBind and handlePostBind verify it afterwards.
 * equals and hashCode compare the number details, the current number, both boolean flags and only
 * the presence of the click listener and bound listener, which drives Epoxy's decision to rebind.
 * Binding itself, including click handling, highlighting and bus subscription, is inherited from
 * NumberItem.bind.
 */
package numbers;

import android.view.ViewParent;

import androidx.annotation.LayoutRes;

import app.dashboard.callbacks.NumberClickListener;

import com.airbnb.epoxy.EpoxyController;
import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.EpoxyViewHolder;
import com.airbnb.epoxy.GeneratedModel;
import com.airbnb.epoxy.OnModelBoundListener;

import sa.dalnevan.vm.model.number.NumberDetails;

public class DashboardNumberExpandedModel extends NumberItem implements GeneratedModel<NumberItem.NumberItemHolder> {
  /**
   * Post-bind hook; only its presence counts in equals and hashCode, and reset clears it.
   */
  private OnModelBoundListener<DashboardNumberExpandedModel, NumberItemHolder> boundListener;

  @Override
  public DashboardNumberExpandedModel id(@androidx.annotation.Nullable Number... ids) {
    super.id(ids);
    return this;
  }

  /**
   * Controls the arrow icon's visibility and whether NumberItem.populate applies the primary text
   * color to the number.
   */
  public DashboardNumberExpandedModel setRightArrow(boolean isRightArrow) {
    onMutation();
    this.rightArrow = isRightArrow;
    return this;
  }

  @Override
  public DashboardNumberExpandedModel layout(@LayoutRes int layoutRes) {
    super.layout(layoutRes);
    return this;
  }

  /**
   * When true, populate leaves lblPrimary untouched for the regular, eSIM commitment and 5G
   * categories; the family and IoT branch hides it regardless.
   */
  public DashboardNumberExpandedModel setNoPrimaryLabel(boolean noPrimaryLabel) {
    onMutation();
    this.noPrimaryLabel = noPrimaryLabel;
    return this;
  }

  /**
   * The number this row shows; when null, NumberItem.bind returns early and the row gets no text,
   * click handler or bus subscription.
   */
  public DashboardNumberExpandedModel setNumberDetails(NumberDetails numberDetails) {
    onMutation();
    this.numberDetails = numberDetails;
    return this;
  }

  @Override
  public void onVisibilityChanged(float percentVisibleHeight, float percentVisibleWidth,
      int visibleHeight, int visibleWidth, NumberItemHolder object) {
    super.onVisibilityChanged(percentVisibleHeight, percentVisibleWidth, visibleHeight, visibleWidth, object);
  }

  @Override
  public void onVisibilityStateChanged(int visibilityState, NumberItemHolder object) {
    super.onVisibilityStateChanged(visibilityState, object);
  }

  @Override
  public DashboardNumberExpandedModel reset() {
    // Clears every field this model sets, including those declared in NumberItem, before
    // super.reset, so a reused model holds no earlier number or listener.
    boundListener = null;
    numberDetails = null;
    currentNumber = null;
    listener = null;
    noPrimaryLabel = false;
    rightArrow = false;
    super.reset();
    return this;
  }

  @Override
  public DashboardNumberExpandedModel show() {
    super.show();
    return this;
  }

  @Override
  public DashboardNumberExpandedModel show(boolean show) {
    super.show(show);
    return this;
  }

  @Override
  public DashboardNumberExpandedModel spanSizeOverride(@androidx.annotation.Nullable EpoxyModel.SpanSizeOverrideCallback spanSizeOverride) {
    super.spanSizeOverride(spanSizeOverride);
    return this;
  }

  @Override
  public void unbind(NumberItemHolder object) {
    super.unbind(object);
  }

  @Override
  public void addTo(EpoxyController controller) {
    super.addTo(controller);
    // Snapshots state after the parent has added the model, for the pre-bind and post-bind checks.
    addWithDebugValidation(controller);
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) return true;
    if (!(o instanceof DashboardNumberExpandedModel)) return false;
    if (!super.equals(o)) return false;
    DashboardNumberExpandedModel that = (DashboardNumberExpandedModel) o;
    if ((boundListener == null) != (that.boundListener == null)) {
      return false;
    }
    if (numberDetails != null ? !numberDetails.equals(that.numberDetails) : that.numberDetails != null) {
      return false;
    }
    if (currentNumber != null ? !currentNumber.equals(that.currentNumber) : that.currentNumber != null) {
      return false;
    }
    // The click listener is compared by presence only, like the bound listener, so replacing one
    // non-null listener with another does not count as a change.
    if ((listener == null) != (that.listener == null)) {
      return false;
    }
    if (noPrimaryLabel != that.noPrimaryLabel) {
      return false;
    }
    if (rightArrow != that.rightArrow) {
      return false;
    }
    return true;
  }

  @Override
  @LayoutRes
  protected int getDefaultLayout() {
    // Used when no layout has been set through layout(int).
    return sa.friendimobile.vm.R.layout.epoxy_dashboard_number_item_expanded;
  }

  @Override
  public int hashCode() {
    int result = super.hashCode();
    result = 31 * result + (boundListener != null ? 1 : 0);
    result = 31 * result + (0);
    result = 31 * result + (0);
    result = 31 * result + (0);
    // Same fields and order as equals, each null reference contributing 0 and each true flag 1.
    result = 31 * result + (numberDetails != null ? numberDetails.hashCode() : 0);
    result = 31 * result + (currentNumber != null ? currentNumber.hashCode() : 0);
    result = 31 * result + (listener != null ? 1 : 0);
    result = 31 * result + (noPrimaryLabel ? 1 : 0);
    result = 31 * result + (rightArrow ? 1 : 0);
    return result;
  }

  @Override
  protected NumberItemHolder createNewHolder(ViewParent parent) {
    return new NumberItemHolder();
  }

  /**
   * The number to highlight: populate runs the highlight animation when this equals numberDetails.
   */
  public DashboardNumberExpandedModel setCurrentNumber(NumberDetails currentNumber) {
    onMutation();
    this.currentNumber = currentNumber;
    return this;
  }

  /**
   * Receives the root layout and this row's details when the row is clicked; null makes clicks do
   * nothing.
   */
  public DashboardNumberExpandedModel setListener(NumberClickListener dashboardToolbarListeners) {
    onMutation();
    this.listener = dashboardToolbarListeners;
    return this;
  }

  @Override
  public void handlePostBind(final NumberItemHolder object, int position) {
    // The listener runs before validation, so edits it makes to these fields are caught.
    if (boundListener != null) {
      boundListener.onModelBound(this, object, position);
    }
    validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
  }

  @Override
  public void handlePreBind(final EpoxyViewHolder holder, final NumberItemHolder object,
      final int position) {
    validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
  }

  @Override
  public String toString() {
    // The click listener prints under the label dashboardToolbarListeners and rightArrow under
    // isRightArrow.
    return "DashboardNumberExpandedModel_{"
        + "numberDetails=" + numberDetails
        + ", currentNumber=" + currentNumber
        + ", dashboardToolbarListeners=" + listener
        + ", noPrimaryLabel=" + noPrimaryLabel
        + ", isRightArrow=" + rightArrow
        + "}"
        + super.toString();
  }

  @Override
  public DashboardNumberExpandedModel hide() {
    super.hide();
    return this;
  }

  @Override
  public DashboardNumberExpandedModel id(long id) {
    super.id(id);
    return this;
  }

  @Override
  public DashboardNumberExpandedModel id(long id1, long id2) {
    super.id(id1, id2);
    return this;
  }

  @Override
  public DashboardNumberExpandedModel id(@androidx.annotation.Nullable CharSequence key) {
    super.id(key);
    return this;
  }

  @Override
  public DashboardNumberExpandedModel id(@androidx.annotation.Nullable CharSequence key,
      long id) {
    super.id(key, id);
    return this;
  }

  @Override
  public DashboardNumberExpandedModel id(@androidx.annotation.Nullable CharSequence key,
      @androidx.annotation.Nullable CharSequence... otherKeys) {
    super.id(key, otherKeys);
    return this;
  }
}
