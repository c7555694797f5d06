/*
 * Concrete Epoxy model for SuspendPlanInfoItem. Chained setters store the row's fields, and
 * equals, hashCode and toString cover those fields so Epoxy can diff rows. Each setter calls
 * onMutation before writing, which lets Epoxy reject changes to a model already added to a
 * controller. addTo registers the model and records its state; handlePreBind and handlePostBind
 * compare that record with the current state, so a field changed between adding and binding, or
 * during bind, is reported. reset returns every field to its default so the instance can be
 * reused.
 */
package app.suspend.epoxy;

import android.view.ViewParent;

import androidx.annotation.LayoutRes;
import androidx.annotation.Nullable;

import com.airbnb.epoxy.EpoxyController;
import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.EpoxyViewHolder;
import com.airbnb.epoxy.GeneratedModel;
import com.airbnb.epoxy.OnModelBoundListener;

import sa.friendimobile.vm.R;
import sa.dalnevan.vm.model.suspend_plan.SuspendPlan;
import app.suspend.model.RenewalType;
import app.suspend.model.ServiceCategory;

public class SuspendPlanInfoItemModel extends SuspendPlanInfoItem implements GeneratedModel<SuspendPlanInfoItem.Holder> {
  /**
   * Optional callback run after each bind. equals and hashCode consider only whether it is set,
   * not which listener it is.
   */
  private OnModelBoundListener<SuspendPlanInfoItemModel, SuspendPlanInfoItem.Holder> postBindListener;

  /**
   * This override and the other show, hide, id, layout and spanSizeOverride overrides only
   * delegate to the base class and return this instance as this type, so they can be chained with
   * the setters.
   */
  @Override
  public SuspendPlanInfoItemModel show() {
    super.show();
    return this;
  }

  @Override
  public SuspendPlanInfoItemModel show(boolean show) {
    super.show(show);
    return this;
  }

  @Override
  public SuspendPlanInfoItemModel spanSizeOverride(@Nullable EpoxyModel.SpanSizeOverrideCallback spanSizeCallback) {
    super.spanSizeOverride(spanSizeCallback);
    return this;
  }


  public SuspendPlanInfoItemModel setSuspendPlan(SuspendPlan suspendPlan) {
    // onMutation comes before the assignment, so a change to a model a controller already holds is
    // caught before the field changes; the other setters follow the same order.
    onMutation();
    this.suspendPlan = suspendPlan;
    return this;
  }

  public SuspendPlanInfoItemModel setSuspendType(RenewalType suspendType) {
    onMutation();
    this.suspendType = suspendType;
    return this;
  }


  public SuspendPlanInfoItemModel setType(ServiceCategory type) {
    onMutation();
    this.type = type;
    return this;
  }


  @Override
  public void unbind(SuspendPlanInfoItem.Holder holder) {
    super.unbind(holder);
  }

  @Override
  public void addTo(EpoxyController controller) {
    super.addTo(controller);
    // Runs after the base registration, recording this model's current hash so the pre-bind and
    // post-bind checks have a value to compare against.
    addWithDebugValidation(controller);
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) return true;
    if (!(o instanceof SuspendPlanInfoItemModel)) return false;
    if (!super.equals(o)) return false;
    SuspendPlanInfoItemModel that = (SuspendPlanInfoItemModel) o;
    // A model with a listener never equals one without, because the post-bind behaviour differs.
    if ((postBindListener == null) != (that.postBindListener == null)) return false;
    if (type != null ? !type.equals(that.type) : that.type != null) {
      return false;
    }
    if (suspendPlan != null ? !suspendPlan.equals(that.suspendPlan) : that.suspendPlan != null) {
      return false;
    }
    // orderId is compared because it decides the stripe colour, so two rows differing only in
    // position still count as changed.
    if (orderId != that.orderId) return false;
    if (suspendType != null ? !suspendType.equals(that.suspendType) : that.suspendType != null) {
      return false;
    }
    return true;
  }

  @Override
  @LayoutRes
  protected int getDefaultLayout() {
    return R.layout.epoxy_suspend_plan_info_item;
  }

  @Override
  public int hashCode() {
    // Hashes the same fields that equals compares, so equal models hash alike. Because the state
    // checks rely on this hash, any field that bind reads has to be part of it.
    int result = super.hashCode();
    result = 31 * result + (postBindListener != null ? 1 : 0);
    result = 31 * result + (0);
    result = 31 * result + (0);
    result = 31 * result + (0);
    result = 31 * result + (type != null ? type.hashCode() : 0);
    result = 31 * result + (suspendPlan != null ? suspendPlan.hashCode() : 0);
    result = 31 * result + (orderId);
    result = 31 * result + (suspendType != null ? suspendType.hashCode() : 0);
    return result;
  }

  @Override
  protected Holder createNewHolder(ViewParent parent) {
    return new Holder();
  }

  @Override
  public void handlePostBind(SuspendPlanInfoItem.Holder object, int position) {
    if (postBindListener != null) {
      postBindListener.onModelBound(this, object, position);
    }
    // The check runs after the listener, so a change the listener makes is reported as well.
    validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
  }

  @Override
  public void handlePreBind(EpoxyViewHolder holder, SuspendPlanInfoItem.Holder object, int position) {
    // Compares the state recorded in addTo with the current one before the holder is filled.
    validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
  }

  @Override
  public SuspendPlanInfoItemModel hide() {
    super.hide();
    return this;
  }

  @Override
  public SuspendPlanInfoItemModel id(long id) {
    super.id(id);
    return this;
  }

  @Override
  public SuspendPlanInfoItemModel id(long id, long id2) {
    super.id(id, id2);
    return this;
  }

  @Override
  public SuspendPlanInfoItemModel id(@Nullable CharSequence key) {
    super.id(key);
    return this;
  }

  @Override
  public SuspendPlanInfoItemModel id(@Nullable CharSequence key, long id) {
    super.id(key, id);
    return this;
  }

  @Override
  public SuspendPlanInfoItemModel id(@Nullable CharSequence key,
      @Nullable CharSequence... otherKeys) {
    super.id(key, otherKeys);
    return this;
  }

  @Override
  public SuspendPlanInfoItemModel id(@Nullable Number... ids) {
    super.id(ids);
    return this;
  }

  @Override
  public SuspendPlanInfoItemModel layout(@LayoutRes int layoutRes) {
    super.layout(layoutRes);
    return this;
  }

  @Override
  public String toString() {
    return "SuspendPlanInfoItemModel_{"
        + "type="
        + type
        + ", suspendPlan="
        + suspendPlan
        + ", orderId="
        + orderId
        + ", suspendType="
        + suspendType
        + "}"
        + super.toString();
  }

  @Override
  public void onVisibilityChanged(float percentVisibleHeight, float percentVisibleWidth, int visibleHeight, int visibleWidth, SuspendPlanInfoItem.Holder viewHolder) {
    super.onVisibilityChanged(percentVisibleHeight, percentVisibleWidth, visibleHeight, visibleWidth, viewHolder);
  }

  @Override
  public void onVisibilityStateChanged(int visibilityState, SuspendPlanInfoItem.Holder viewHolder) {
    super.onVisibilityStateChanged(visibilityState, viewHolder);
  }

  public SuspendPlanInfoItemModel setOrderId(int orderId) {
    // orderId feeds the stripe colour, so it goes through the same mutation check as the other
    // setters.
    onMutation();
    this.orderId = orderId;
    return this;
  }

  @Override
  public SuspendPlanInfoItemModel reset() {
    // Fields are cleared first and super.reset runs last, so the base class's state is reset too
    // and the model is left in its fresh state.
    postBindListener = null;
    type = null;
    suspendPlan = null;
    orderId = 0;
    suspendType = null;
    super.reset();
    return this;
  }
}
