/*
 * Epoxy list model for one extend-validity plan row, built on LineValidityPlanModel. It binds the
 * extend_validity_selection_items layout and holds the plan details and event listener, and each
 * setter returns the model so calls can be chained. Setters call onMutation before they write, and
 * addTo registers the model for debug validation. The pre-bind and post-bind hooks then compare
 * the current state with what was recorded when the model was added, so a change made after the
 * model enters the controller is reported. equals and hashCode decide whether Epoxy treats two
 * builds of the row as the same and so whether it rebinds.
 */
package sa.dalnevan.vm.ui.dashboard.otherservices.extendvalidity.presentation;

import android.view.ViewParent;

import androidx.annotation.LayoutRes;
import androidx.annotation.Nullable;

import com.airbnb.epoxy.EpoxyController;
import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.EpoxyViewHolder;
import com.airbnb.epoxy.GeneratedModel;
import com.airbnb.epoxy.OnModelBoundListener;

import app.plan.PlanDetailsListener;

import sa.friendimobile.vm.R;
import sa.dalnevan.vm.model.currentplan.PlanDetails;

public class EVListEpoxyModel extends LineValidityPlanModel
    implements GeneratedModel<LineValidityPlanModel.LineValidityPlanHolder> {
  /**
   * Optional callback run after each bind. Only whether it is set, not which instance it is, takes
   * part in equals and hashCode.
   */
  private OnModelBoundListener<EVListEpoxyModel, LineValidityPlanModel.LineValidityPlanHolder> onBoundListener_Listener_Epoxy_Generated;

  @Override
  public void onVisibilityChanged(float percentVisibleHeight, float percentVisibleWidth,
      int visibleHeight, int visibleWidth, LineValidityPlanModel.LineValidityPlanHolder holder) {
    super.onVisibilityChanged(percentVisibleHeight, percentVisibleWidth, visibleHeight, visibleWidth, holder);
  }

  @Override
  public void onVisibilityStateChanged(int visibilityState,
      LineValidityPlanModel.LineValidityPlanHolder holder) {
    super.onVisibilityStateChanged(visibilityState, holder);
  }

  public EVListEpoxyModel setPlanDetails(PlanDetails planDetails) {
    // Runs before the write so Epoxy can reject a change to a model that is already added to a
    // controller.
    onMutation();
    this.planDetails = planDetails;
    return this;
  }

  @Override
  public EVListEpoxyModel reset() {
    // Clears this row's own fields before the superclass clears its state, leaving the model ready
    // for reuse.
    this.onBoundListener_Listener_Epoxy_Generated = null;
    this.planDetails = null;
    this.eventListener = null;
    super.reset();
    return this;
  }

  @Override
  public EVListEpoxyModel show() {
    super.show();
    return this;
  }

  @Override
  public EVListEpoxyModel show(boolean show) {
    super.show(show);
    return this;
  }

  @Override
  public EVListEpoxyModel spanSizeOverride(
      @Nullable EpoxyModel.SpanSizeOverrideCallback spanSizeOverride) {
    super.spanSizeOverride(spanSizeOverride);
    return this;
  }

  @Override
  public void unbind(LineValidityPlanModel.LineValidityPlanHolder holder) {
    super.unbind(holder);
  }

  @Override
  public void addTo(EpoxyController controller) {
    super.addTo(controller);
    // Records the model's current state with the controller, giving the later
    // validateStateHasNotChangedSinceAdded calls a baseline to compare against.
    addWithDebugValidation(controller);
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    if (!(o instanceof EVListEpoxyModel)) {
      return false;
    }
    if (!super.equals(o)) {
      return false;
    }
    EVListEpoxyModel that = (EVListEpoxyModel) o;
    // Listeners are compared only by presence, so two models with different non-null listeners
    // still count as equal here.
    if ((onBoundListener_Listener_Epoxy_Generated == null) != (that.onBoundListener_Listener_Epoxy_Generated == null)) {
      return false;
    }
    if (planDetails != null ? !planDetails.equals(that.planDetails) : that.planDetails != null) {
      return false;
    }
    if (eventListener != null ? !eventListener.equals(that.eventListener) : that.eventListener != null) {
      return false;
    }
    return true;
  }

  @Override
  @LayoutRes
  protected int getDefaultLayout() {
    return R.layout.extend_validity_selection_items;
  }

  @Override
  public int hashCode() {
    int result = super.hashCode();
    // Mirrors equals: a present listener adds 1. For example, a super hash of 5 becomes 31*5+1 =
    // 156 at this step.
    result = 31 * result + (onBoundListener_Listener_Epoxy_Generated != null ? 1 : 0);
    // three further listener slots that are never set
    result = 31 * result;
    result = 31 * result;
    result = 31 * result;
    result = 31 * result + (planDetails != null ? planDetails.hashCode() : 0);
    result = 31 * result + (eventListener != null ? eventListener.hashCode() : 0);
    return result;
  }

  @Override
  protected LineValidityPlanModel.LineValidityPlanHolder createNewHolder(ViewParent parent) {
    return new LineValidityPlanModel.LineValidityPlanHolder();
  }

  /**
   * Uses the same mutation guard as setPlanDetails. The listener also takes part in equals, so
   * replacing it with an unequal one changes the model.
   */
  public EVListEpoxyModel setEventListener(PlanDetailsListener eventListener) {
    onMutation();
    this.eventListener = eventListener;
    return this;
  }

  @Override
  public void handlePostBind(final LineValidityPlanModel.LineValidityPlanHolder object,
      int position) {
    if (onBoundListener_Listener_Epoxy_Generated != null) {
      // The listener runs before validation, so a listener that mutates the model is caught by the
      // check below.
      onBoundListener_Listener_Epoxy_Generated.onModelBound(this, object, position);
    }
    validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
  }

  @Override
  public void handlePreBind(final EpoxyViewHolder holder,
      final LineValidityPlanModel.LineValidityPlanHolder object, final int position) {
    // Catches setter calls made between addTo and this bind.
    validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
  }

  @Override
  public EVListEpoxyModel hide() {
    super.hide();
    return this;
  }

  @Override
  public EVListEpoxyModel id(long id) {
    super.id(id);
    return this;
  }

  @Override
  public EVListEpoxyModel id(long id1, long id2) {
    super.id(id1, id2);
    return this;
  }

  @Override
  public EVListEpoxyModel id(@Nullable CharSequence key) {
    super.id(key);
    return this;
  }

  @Override
  public EVListEpoxyModel id(@Nullable CharSequence key1, long key2) {
    super.id(key1, key2);
    return this;
  }

  @Override
  public EVListEpoxyModel id(@Nullable CharSequence key1, @Nullable CharSequence... otherKeys) {
    super.id(key1, otherKeys);
    return this;
  }

  @Override
  public EVListEpoxyModel id(@Nullable Number... otherIds) {
    super.id(otherIds);
    return this;
  }

  @Override
  public EVListEpoxyModel layout(@LayoutRes int layoutRes) {
    super.layout(layoutRes);
    return this;
  }

  @Override
  public String toString() {
    return "EVListEpoxyModel_{" +
        "planDetails=" + planDetails +
        ", eventListener=" + eventListener +
        "}" + super.toString();
  }
}
