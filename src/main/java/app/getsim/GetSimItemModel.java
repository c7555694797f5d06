/*
 * Concrete Epoxy model for the SIM-option row. It adds the change tracking and chainable setters
 * that Epoxy expects from a GeneratedModel. Each setter calls onMutation() before writing, and
 * handlePreBind and handlePostBind check that the state has not changed since the model was added
 * to a controller. So a model must be fully configured before addTo. equals and hashCode cover
 * simType, listener and whether a bound listener exists, which Epoxy's diffing uses to decide when
 * a row needs rebinding. The remaining overrides call the superclass and return this so calls can
 * be chained.
 */
package app.getsim;

import android.view.ViewParent;

import androidx.annotation.LayoutRes;
import androidx.annotation.Nullable;

import app.tordatro.DeliveryMethod;

import com.airbnb.epoxy.EpoxyController;
import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.EpoxyViewHolder;
import com.airbnb.epoxy.GeneratedModel;
import com.airbnb.epoxy.OnModelBoundListener;

import sa.dalnevan.vm.ui.signup.getsim.controller.GetSimController;

public class GetSimItemModel extends GetSimEpoxyModel
    implements GeneratedModel<GetSimEpoxyModel.Holder> {
  /**
   * Only whether this listener is present counts in equals and hashCode. It is called after each
   * bind and cleared by reset.
   */
  private OnModelBoundListener<GetSimItemModel, GetSimEpoxyModel.Holder> modelBoundListener;

  public GetSimItemModel setSimType(DeliveryMethod simType) {
    // Called before the write so that Epoxy can flag a change made after the model was added to a
    // controller.
    onMutation();
    this.simType = simType;
    return this;
  }

  @Override
  public GetSimItemModel spanSizeOverride(@Nullable EpoxyModel.SpanSizeOverrideCallback arg0) {
    super.spanSizeOverride(arg0);
    return this;
  }

  @Override
  public void unbind(GetSimEpoxyModel.Holder holder) {
    super.unbind(holder);
  }

  @Override
  public void addTo(EpoxyController controller) {
    super.addTo(controller);
    // Records the model's state at add time, and the bind-time validation calls below compare
    // against that state.
    addWithDebugValidation(controller);
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    if (!(o instanceof GetSimItemModel)) {
      return false;
    }
    if (!super.equals(o))
      return false;
    GetSimItemModel that = (GetSimItemModel) o;
    // Bound listeners are compared only as present or absent, so two models with different bound
    // listeners still count as equal.
    if ((modelBoundListener == null) != (that.modelBoundListener == null)) {
      return false;
    }
    // Null-safe comparison: two models whose simType is null count as equal here, and so do two
    // models whose listener is null in the next check.
    if (simType != null ? !simType.equals(that.simType) : that.simType != null) {
      return false;
    }
    if (listener != null ? !listener.equals(that.listener) : that.listener != null) {
      return false;
    }
    return true;
  }

  @Override
  @LayoutRes
  protected int getDefaultLayout() {
    // This layout is used unless layout(int) supplies another one.
    return sa.friendimobile.vm.R.layout.epoxy_item_get_sim;
  }

  @Override
  public int hashCode() {
    int result = super.hashCode();
    // Mirrors equals: the bound listener adds 1 when present and 0 when absent, never its own
    // hash. The three constant zero terms only multiply the running value by 31.
    result = 31 * result + (modelBoundListener != null ? 1 : 0);
    result = 31 * result + 0;
    result = 31 * result + 0;
    result = 31 * result + 0;
    result = 31 * result + (simType != null ? simType.hashCode() : 0);
    result = 31 * result + (listener != null ? listener.hashCode() : 0);
    return result;
  }

  @Override
  protected GetSimEpoxyModel.Holder createNewHolder(ViewParent parent) {
    return new GetSimEpoxyModel.Holder();
  }

  @Override
  public void handlePostBind(GetSimEpoxyModel.Holder holder, int position) {
    if (modelBoundListener != null) {
      // The listener receives this model, the holder and the adapter position before the state
      // check runs.
      modelBoundListener.onModelBound(this, holder, position);
    }
    validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
  }

  @Override
  public void handlePreBind(EpoxyViewHolder holder, GetSimEpoxyModel.Holder object, int position) {
    // Fails if a setter ran after addTo. The message says whether the change came before the bind
    // or during it.
    validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
  }

  @Override
  public GetSimItemModel hide() {
    super.hide();
    return this;
  }

  @Override
  public GetSimItemModel id(long id) {
    super.id(id);
    return this;
  }

  @Override
  public GetSimItemModel id(long id1, long id2) {
    super.id(id1, id2);
    return this;
  }

  @Override
  public GetSimItemModel id(@Nullable CharSequence key) {
    super.id(key);
    return this;
  }

  @Override
  public GetSimItemModel id(@Nullable CharSequence key, long id) {
    super.id(key, id);
    return this;
  }

  @Override
  public GetSimItemModel id(@Nullable CharSequence key1, @Nullable CharSequence... key2ArrayF) {
    super.id(key1, key2ArrayF);
    return this;
  }

  @Override
  public GetSimItemModel id(@Nullable Number... idsF) {
    super.id(idsF);
    return this;
  }

  @Override
  public GetSimItemModel layout(@LayoutRes int layoutRes) {
    super.layout(layoutRes);
    return this;
  }

  @Override
  public String toString() {
    return "GetSimItemModel_{simType=" + simType
        + ", listener=" + listener
        + "}"
        + super.toString();
  }

  public GetSimItemModel setListener(GetSimController.SimTypeListener listener) {
    // Follows the same mutation rule as setSimType.
    onMutation();
    this.listener = listener;
    return this;
  }

  @Override
  public void onVisibilityChanged(float percentVisibleHeight, float percentVisibleWidth,
      int visibleHeight, int visibleWidth, GetSimEpoxyModel.Holder object) {
    super.onVisibilityChanged(percentVisibleHeight, percentVisibleWidth, visibleHeight, visibleWidth, object);
  }

  @Override
  public void onVisibilityStateChanged(int visibilityState, GetSimEpoxyModel.Holder object) {
    super.onVisibilityStateChanged(visibilityState, object);
  }

  @Override
  public GetSimItemModel reset() {
    // This class's state is cleared first, then the superclass resets its own.
    modelBoundListener = null;
    simType = null;
    listener = null;
    super.reset();
    return this;
  }

  @Override
  public GetSimItemModel show() {
    super.show();
    return this;
  }

  @Override
  public GetSimItemModel show(boolean show) {
    super.show(show);
    return this;
  }
}
