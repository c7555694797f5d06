/*
 * An Epoxy model for the plan label row that adds fluent setters, ids, equality and bind-time
 * checks to the inherited binding logic. Each setter calls onMutation before writing, so Epoxy can
 * reject changes made after the model was added to a controller. Epoxy compares models with equals
 * and hashCode to decide whether a row must be rebound. Overrides that only call super return this
 * so calls chain.
 */
package sa.dalnevan.vm.view.plandetailsview;

import android.view.ViewParent;

import androidx.annotation.LayoutRes;
import androidx.annotation.Nullable;

import com.airbnb.epoxy.EpoxyController;
import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.EpoxyViewHolder;
import com.airbnb.epoxy.GeneratedModel;
import com.airbnb.epoxy.OnModelBoundListener;

import sa.friendimobile.vm.R;
import sa.dalnevan.vm.model.currentplan.PlanDetails;

public class PlanLabelModel extends BasePlanLabelModel
    implements GeneratedModel<BasePlanLabelModel.PlanLabelHolder> {

  /**
   * Only whether this hook is present, not which hook it is, takes part in equals and hashCode.
   */
  private OnModelBoundListener<PlanLabelModel, BasePlanLabelModel.PlanLabelHolder> bindCallback;

  public PlanLabelModel setPlanDetails(PlanDetails planDetails) {
    onMutation();
    this.planDetails = planDetails;
    return this;
  }

  @Override
  public PlanLabelModel reset() {
    // Clears every field before the base reset, so a reused model carries no plan, listener or
    // callback from earlier use.
    bindCallback = null;
    planDetails = null;
    showDate = false;
    boosterDetailsListener = null;
    super.reset();
    return this;
  }

  @Override
  public PlanLabelModel show() {
    super.show();
    return this;
  }

  @Override
  public PlanLabelModel show(boolean show) {
    super.show(show);
    return this;
  }

  @Override
  public PlanLabelModel spanSizeOverride(
      @Nullable EpoxyModel.SpanSizeOverrideCallback spanSizeOverride) {
    super.spanSizeOverride(spanSizeOverride);
    return this;
  }

  @Override
  public void unbind(BasePlanLabelModel.PlanLabelHolder holder) {
    super.unbind(holder);
  }

  @Override
  public void addTo(EpoxyController epoxyController) {
    super.addTo(epoxyController);
    // Records the model's state when it is added, so the pre-bind and post-bind checks have
    // something to compare against.
    addWithDebugValidation(epoxyController);
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    if (!(o instanceof PlanLabelModel)) {
      return false;
    }
    if (!super.equals(o)) {
      return false;
    }
    PlanLabelModel that = (PlanLabelModel) o;
    // Two models differ when only one has a callback, while two different callbacks still count as
    // equal.
    if ((bindCallback == null) != (that.bindCallback == null)) {
      return false;
    }
    // Two null plans are equal and a null plan never equals a set one; otherwise
    // PlanDetails.equals decides.
    if (planDetails != null
        ? !planDetails.equals(that.planDetails)
        : that.planDetails != null) {
      return false;
    }
    if (showDate != that.showDate) {
      return false;
    }
    // Uses the listener's own equals, so a new listener instance on each build makes the models
    // unequal unless the listener class defines equality.
    if (boosterDetailsListener != null
        ? !boosterDetailsListener.equals(that.boosterDetailsListener)
        : that.boosterDetailsListener != null) {
      return false;
    }
    return true;
  }

  @Override
  @LayoutRes
  protected int getDefaultLayout() {
    return R.layout.epoxy_plan_label;
  }

  @Override
  public int hashCode() {
    int result = super.hashCode();
    // Mirrors equals: the callback adds only 1 or 0, the constant zero terms just multiply by 31,
    // and each field is folded in the same way.
    result = 31 * result + (bindCallback != null ? 1 : 0);
    result = 31 * result + 0;
    result = 31 * result + 0;
    result = 31 * result + 0;
    result = 31 * result + (planDetails != null ? planDetails.hashCode() : 0);
    result = 31 * result + (showDate ? 1 : 0);
    result = 31 * result + (boosterDetailsListener != null ? boosterDetailsListener.hashCode() : 0);
    return result;
  }

  public PlanLabelModel setBoosterDetailsListener(BoosterDetailsListener boosterDetailsListener) {
    onMutation();
    this.boosterDetailsListener = boosterDetailsListener;
    return this;
  }

  /**
   * The binding inside the new holder is filled later, when bindView runs.
   */
  @Override
  protected PlanLabelHolder createNewHolder(ViewParent parent) {
    return new PlanLabelHolder();
  }

  @Override
  public void handlePostBind(PlanLabelHolder holder, int position) {
    // The callback runs before the check, so any change it makes to the model is reported as a
    // change during bind.
    if (bindCallback != null) {
      bindCallback.onModelBound(this, holder, position);
    }

    validateStateHasNotChangedSinceAdded(
        "The model was changed during the bind call.", position);
  }

  @Override
  public void handlePreBind(EpoxyViewHolder epoxyViewHolder, PlanLabelHolder holder, int position) {
    // Fails with this message if a setter changed the model between adding and binding.
    validateStateHasNotChangedSinceAdded(
        "The model was changed between being added to the controller and being bound.",
        position);
  }

  @Override
  public PlanLabelModel hide() {
    super.hide();
    return this;
  }

  @Override
  public PlanLabelModel id(long id) {
    super.id(id);
    return this;
  }

  @Override
  public PlanLabelModel id(long id1, long id2) {
    super.id(id1, id2);
    return this;
  }

  @Override
  public PlanLabelModel id(@Nullable CharSequence key) {
    super.id(key);
    return this;
  }

  @Override
  public String toString() {
    return "PlanLabelModel_{"
        + "planDetails="
        + planDetails
        + ", showDate="
        + showDate
        + ", boosterDetailsListener="
        + boosterDetailsListener
        + "}"
        + super.toString();
  }

  @Override
  public PlanLabelModel id(@Nullable CharSequence key, long id) {
    super.id(key, id);
    return this;
  }

  @Override
  public PlanLabelModel id(
      @Nullable CharSequence key, @Nullable CharSequence... otherKeys) {
    super.id(key, otherKeys);
    return this;
  }

  @Override
  public PlanLabelModel id(@Nullable Number... ids) {
    super.id(ids);
    return this;
  }

  @Override
  public PlanLabelModel layout(@LayoutRes int layoutRes) {
    super.layout(layoutRes);
    return this;
  }

  @Override
  public void onVisibilityChanged(
      float percentVisibleHeight,
      float percentVisibleWidth,
      int visibleTop,
      int visibleBottom,
      BasePlanLabelModel.PlanLabelHolder object) {
    super.onVisibilityChanged(
        percentVisibleHeight, percentVisibleWidth, visibleTop, visibleBottom, object);
  }

  @Override
  public void onVisibilityStateChanged(
      int visibilityState, BasePlanLabelModel.PlanLabelHolder object) {
    super.onVisibilityStateChanged(visibilityState, object);
  }
}
