/*
 * Concrete Epoxy model for SuspendPlanItem. Chained setters store type, orderId and serviceType,
 * and equals, hashCode and toString cover them so Epoxy can diff rows. Each setter calls
 * onMutation before writing, so Epoxy can reject changes to a model that is already added. addTo
 * records the model's state, and handlePreBind and handlePostBind compare it with the current
 * state, reporting changes made between adding and binding or during bind. reset clears the fields
 * for reuse.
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
import sa.dalnevan.vm.type.plan.PlanType;
import app.suspend.model.ServiceCategory;

public class SuspendPlanItemModel extends SuspendPlanItem implements GeneratedModel<SuspendPlanItem.Holder> {
  /**
   * Optional callback run after each bind. Only whether it is set counts in equals and hashCode.
   */
  private OnModelBoundListener<SuspendPlanItemModel, SuspendPlanItem.Holder> postBindListener;

  /**
   * Like the other show, hide, id, layout and spanSizeOverride overrides, this only delegates and
   * returns this instance as this type, so it chains with the setters.
   */
  @Override
  public SuspendPlanItemModel show(boolean show) {
    super.show(show);
    return this;
  }

  @Override
  public SuspendPlanItemModel spanSizeOverride(@Nullable EpoxyModel.SpanSizeOverrideCallback spanSizeCallback) {
    super.spanSizeOverride(spanSizeCallback);
    return this;
  }


  public SuspendPlanItemModel setType(ServiceCategory type) {
    // onMutation runs before the write so a change to a model already held by a controller is
    // caught; every setter here follows that order.
    onMutation();
    this.type = type;
    return this;
  }


  @Override
  public void unbind(SuspendPlanItem.Holder holder) {
    super.unbind(holder);
  }

  @Override
  public void addTo(EpoxyController controller) {
    super.addTo(controller);
    // Records this model's hash after registration so the bind-time checks can compare against it.
    addWithDebugValidation(controller);
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) return true;
    if (!(o instanceof SuspendPlanItemModel)) return false;
    if (!super.equals(o)) return false;
    SuspendPlanItemModel that = (SuspendPlanItemModel) o;
    if ((postBindListener == null) != (that.postBindListener == null)) return false;
    if (type != null ? !type.equals(that.type) : that.type != null) {
      return false;
    }
    // orderId drives the stripe colour, so rows that differ only in position are not treated as
    // equal.
    if (orderId != that.orderId) return false;
    // serviceType is compared because it sets the name in a CONTENT_SERVICE row.
    if (serviceType != null ? !serviceType.equals(that.serviceType) : that.serviceType != null) {
      return false;
    }
    return true;
  }

  @Override
  @LayoutRes
  protected int getDefaultLayout() {
    return R.layout.epoxy_suspend_plan_item;
  }

  @Override
  public int hashCode() {
    // Hashes the same fields that equals compares, so equal models hash alike. The state checks
    // use this hash, so every field bind reads belongs in it.
    int result = super.hashCode();
    result = 31 * result + (postBindListener != null ? 1 : 0);
    result = 31 * result + (0);
    result = 31 * result + (0);
    result = 31 * result + (0);
    result = 31 * result + (type != null ? type.hashCode() : 0);
    result = 31 * result + (orderId);
    result = 31 * result + (serviceType != null ? serviceType.hashCode() : 0);
    return result;
  }

  @Override
  protected Holder createNewHolder(ViewParent parent) {
    return new Holder();
  }

  @Override
  public void handlePostBind(SuspendPlanItem.Holder object, int position) {
    if (postBindListener != null) {
      postBindListener.onModelBound(this, object, position);
    }
    // Runs after the listener, so a change made inside the listener is also reported.
    validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
  }

  @Override
  public void handlePreBind(EpoxyViewHolder holder, SuspendPlanItem.Holder object, int position) {
    // Checks the state recorded in addTo against the current one before the holder is filled.
    validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
  }

  @Override
  public SuspendPlanItemModel hide() {
    super.hide();
    return this;
  }

  @Override
  public SuspendPlanItemModel id(long id) {
    super.id(id);
    return this;
  }

  @Override
  public SuspendPlanItemModel id(long id, long id2) {
    super.id(id, id2);
    return this;
  }

  @Override
  public SuspendPlanItemModel id(@Nullable CharSequence key) {
    super.id(key);
    return this;
  }

  @Override
  public SuspendPlanItemModel id(@Nullable CharSequence key, long id) {
    super.id(key, id);
    return this;
  }

  @Override
  public SuspendPlanItemModel id(@Nullable CharSequence key,
      @Nullable CharSequence... otherKeys) {
    super.id(key, otherKeys);
    return this;
  }

  @Override
  public SuspendPlanItemModel id(@Nullable Number... ids) {
    super.id(ids);
    return this;
  }

  @Override
  public SuspendPlanItemModel layout(@LayoutRes int layoutRes) {
    super.layout(layoutRes);
    return this;
  }

  @Override
  public String toString() {
    return "SuspendPlanItemModel_{"
        + "type="
        + type
        + ", orderId="
        + orderId
        + ", serviceType="
        + serviceType
        + "}"
        + super.toString();
  }

  @Override
  public void onVisibilityChanged(float percentVisibleHeight, float percentVisibleWidth, int visibleHeight, int visibleWidth, SuspendPlanItem.Holder viewHolder) {
    super.onVisibilityChanged(percentVisibleHeight, percentVisibleWidth, visibleHeight, visibleWidth, viewHolder);
  }

  @Override
  public void onVisibilityStateChanged(int visibilityState, SuspendPlanItem.Holder viewHolder) {
    super.onVisibilityStateChanged(visibilityState, viewHolder);
  }

  public SuspendPlanItemModel setOrderId(int orderId) {
    onMutation();
    this.orderId = orderId;
    return this;
  }

  @Override
  public SuspendPlanItemModel reset() {
    // Fields go back to their defaults before super.reset, which resets the base state.
    postBindListener = null;
    type = null;
    orderId = 0;
    serviceType = null;
    super.reset();
    return this;
  }

  public SuspendPlanItemModel setServiceType(PlanType serviceType) {
    // Needed only for CONTENT_SERVICE rows, where a null value leaves the label and value unset.
    onMutation();
    this.serviceType = serviceType;
    return this;
  }

  @Override
  public SuspendPlanItemModel show() {
    super.show();
    return this;
  }
}
