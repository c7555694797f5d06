/*
 * Adds generated-model plumbing to ExpiryTimeBase so it can be used as an Epoxy model that shows
 * an expiry date in its own layout. setDateTime and reset are the only methods that write fields;
 * setDateTime calls onMutation before it writes. handlePreBind and handlePostBind then check that
 * the model's state still matches what addTo recorded through addWithDebugValidation. equals and
 * hashCode cover the date and whether a bound listener is present, on top of the base class. The
 * remaining overrides call the base class and return this, so calls can be chained.
 */
package app.dashboard4;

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

public class RefreshLoadingPlanModel extends ExpiryTimeBase
    implements GeneratedModel<ExpiryTimeBase.ExpiryTimeHolder> {
  /**
   * Only whether this is null counts in equals and hashCode, not which listener it is, so two
   * models with different listeners can still compare equal.
   */
  private OnModelBoundListener<RefreshLoadingPlanModel, ExpiryTimeBase.ExpiryTimeHolder>
      boundListener;

  @Override
  public void addTo(EpoxyController controller) {
    super.addTo(controller);
    // Runs after the base addTo so the debug baseline is taken once the model belongs to the
    // controller; the bind hooks below compare against it.
    addWithDebugValidation(controller);
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) return true;
    if (!(o instanceof RefreshLoadingPlanModel)) {
      return false;
    }
    if (!super.equals(o)) {
      return false;
    }
    RefreshLoadingPlanModel that = (RefreshLoadingPlanModel) o;
    if ((boundListener == null) != (that.boundListener == null)) {
      return false;
    }
    // Null-safe comparison: two null dates are equal, and a null date never equals a non-null one.
    if (expiryDate != null ? !expiryDate.equals(that.expiryDate) : that.expiryDate != null) {
      return false;
    }
    return true;
  }

  @Override
  @LayoutRes
  protected int getDefaultLayout() {
    return R.layout.epoxy_refresh_loading_plan_model;
  }

  @Override
  protected ExpiryTimeHolder createNewHolder(ViewParent parent) {
    return new ExpiryTimeHolder();
  }

  @Override
  public int hashCode() {
    int result = super.hashCode();
    // The listener adds 1 when present; the constant zero terms that follow add nothing except
    // another multiply by 31 each.
    result = 31 * result + (boundListener != null ? 1 : 0);
    result = 31 * result + (0);
    result = 31 * result + (0);
    result = 31 * result + (0);
    result = 31 * result + (expiryDate != null ? expiryDate.hashCode() : 0);
    return result;
  }

  public RefreshLoadingPlanModel setDateTime(DateTime dateTime) {
    // onMutation runs before the assignment, so a change made after the model was added is
    // signalled before the value actually changes.
    onMutation();
    this.expiryDate = dateTime;
    return this;
  }

  @Override
  public void handlePostBind(ExpiryTimeHolder object, int adapterPosition) {
    if (boundListener != null) {
      boundListener.onModelBound(this, object, adapterPosition);
    }
    // Runs after the listener callback, so a listener that changes the model during bind is still
    // checked.
    validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", adapterPosition);
  }

  @Override
  public void handlePreBind(EpoxyViewHolder holder, ExpiryTimeHolder object, int position) {
    // Checks for changes made between addTo and this bind.
    validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
  }

  @Override
  public RefreshLoadingPlanModel hide() {
    super.hide();
    return this;
  }

  @Override
  public RefreshLoadingPlanModel id(long id) {
    super.id(id);
    return this;
  }

  @Override
  public RefreshLoadingPlanModel id(long id1, long id2) {
    super.id(id1, id2);
    return this;
  }

  @Override
  public RefreshLoadingPlanModel id(@Nullable CharSequence key) {
    super.id(key);
    return this;
  }

  @Override
  public RefreshLoadingPlanModel id(@Nullable CharSequence key, long id) {
    super.id(key, id);
    return this;
  }

  @Override
  public RefreshLoadingPlanModel id(@Nullable CharSequence key, @Nullable CharSequence... otherKeys) {
    super.id(key, otherKeys);
    return this;
  }

  @Override
  public RefreshLoadingPlanModel id(@Nullable Number... ids) {
    super.id(ids);
    return this;
  }

  @Override
  public RefreshLoadingPlanModel layout(@LayoutRes int layoutRes) {
    super.layout(layoutRes);
    return this;
  }

  @Override
  public void onVisibilityChanged(float percentVisibleHeight, float percentVisibleWidth,
      int visibleHeight, int visibleWidth, ExpiryTimeHolder object) {
    super.onVisibilityChanged(percentVisibleHeight, percentVisibleWidth, visibleHeight, visibleWidth, object);
  }

  @Override
  public String toString() {
    // The date is printed under the label dateTime, followed by the base class's own text.
    return "RefreshLoadingPlanModel_{"
        + "dateTime="
        + expiryDate
        + "}"
        + super.toString();
  }

  @Override
  public void onVisibilityStateChanged(int visibilityState, ExpiryTimeHolder object) {
    super.onVisibilityStateChanged(visibilityState, object);
  }

  @Override
  public RefreshLoadingPlanModel reset() {
    // Clears this class's fields before the base reset so the model goes back to its empty state.
    boundListener = null;
    expiryDate = null;
    super.reset();
    return this;
  }

  @Override
  public RefreshLoadingPlanModel show() {
    super.show();
    return this;
  }

  @Override
  public RefreshLoadingPlanModel show(boolean show) {
    super.show(show);
    return this;
  }

  @Override
  public RefreshLoadingPlanModel spanSizeOverride(@Nullable EpoxyModel.SpanSizeOverrideCallback spanSizeCallback) {
    super.spanSizeOverride(spanSizeCallback);
    return this;
  }

  @Override
  public void unbind(ExpiryTimeHolder object) {
    super.unbind(object);
  }
}
