/*
 * Epoxy model around DeviceActivationBase. The setters store the pending SIM and callbacks through
 * onMutation. The framework asks for a new ActivationHolder and the device-activate layout, and
 * equals and hashCode decide whether a row counts as changed. handlePreBind runs before bind and
 * handlePostBind after it, and both check that the model was not altered once it had been added.
 * The many overrides that only call super and return this let chained calls keep the
 * DeviceActivationModel type.
 */
package valtedex;

import android.view.ViewParent;

import androidx.annotation.LayoutRes;
import androidx.annotation.Nullable;

import com.airbnb.epoxy.EpoxyController;
import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.EpoxyViewHolder;
import com.airbnb.epoxy.GeneratedModel;
import com.airbnb.epoxy.OnModelBoundListener;

import sa.friendimobile.vm.R;
import sa.dalnevan.vm.model.family.PendingSIM;
import sa.dalnevan.vm.ui.family.activation.controller.ActivationFamilyController;

@SuppressWarnings("unchecked")
public class DeviceActivationModel extends DeviceActivationBase implements GeneratedModel<DeviceActivationBase.ActivationHolder> {
  private OnModelBoundListener<DeviceActivationModel, DeviceActivationBase.ActivationHolder> boundListener;

  @Override
  public DeviceActivationModel show(boolean show) {
    super.show(show);
    return this;
  }

  @Override
  public DeviceActivationModel spanSizeOverride(
      @Nullable EpoxyModel.SpanSizeOverrideCallback spanSizeOverride) {
    super.spanSizeOverride(spanSizeOverride);
    return this;
  }

  @Override
  public void unbind(DeviceActivationBase.ActivationHolder holder) {
    super.unbind(holder);
  }

  @Override
  public void addTo(EpoxyController controller) {
    super.addTo(controller);
    // The base class adds the model first, then addWithDebugValidation runs on the same
    // controller, so the validation sees the model already in place.
    addWithDebugValidation(controller);
  }

  /**
   * @return A new instance of the view holder associated with this model.
   */
  @Override
  protected DeviceActivationBase.ActivationHolder createNewHolder(ViewParent parent) {
    // Each call returns a new holder with no binding yet; bindView fills in the binding once a
    // view exists.
    return new DeviceActivationBase.ActivationHolder();
  }

  /**
   * @return The default layout resource associated with this model, which will be used when
   * buildView is called without a layout override.
   */
  @Override
  @LayoutRes
  protected int getDefaultLayout() {
    return R.layout.epoxy_item_device_activate;
  }

  /**
   * pendingSIM is compared with its own equals. The bound listener and callbacks only count by
   * whether they are null, so swapping one non-null callbacks object for another leaves two models
   * equal.
   */
  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    if (!(o instanceof DeviceActivationModel)) {
      return false;
    }
    if (!super.equals(o)) {
      return false;
    }
    DeviceActivationModel that = (DeviceActivationModel) o;
    if ((boundListener == null) != (that.boundListener == null)) {
      return false;
    }
    if (pendingSIM != null ? !pendingSIM.equals(that.pendingSIM) : that.pendingSIM != null) {
      return false;
    }
    if ((callbacks == null) != (that.callbacks == null)) {
      return false;
    }
    return true;
  }

  @Override
  public int hashCode() {
    // Mirrors equals so that equal models hash alike: the listener and callbacks add 1 or 0, and
    // pendingSIM adds its own hash. Example: with super hash h, no listener, no SIM and callbacks
    // set, the six steps give h·31^6 + 1.
    int result = super.hashCode();
    result = 31 * result + (boundListener != null ? 1 : 0);
    result = 31 * result + 0;
    result = 31 * result + 0;
    result = 31 * result + 0;
    result = 31 * result + (pendingSIM != null ? pendingSIM.hashCode() : 0);
    result = 31 * result + (callbacks == null ? 0 : 1);
    return result;
  }

  @Override
  public String toString() {
    return "DeviceActivationModel_{" +
        "pendingSIM=" + pendingSIM +
        ", callbacks=" + callbacks +
        "}" +
        super.toString();
  }

  @Override
  public void handlePreBind(final EpoxyViewHolder viewHolder,
      final DeviceActivationBase.ActivationHolder holder, final int position) {
    // Runs before bind and compares the model's state with its state when it was added, reporting
    // an error if a setter ran in between.
    validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
  }

  @Override
  public void handlePostBind(final DeviceActivationBase.ActivationHolder holder, final int position) {
    // The listener receives the holder after bind has filled it. The check that follows catches
    // changes made during bind, including changes made by the listener.
    if (boundListener != null) {
      boundListener.onModelBound(this, holder, position);
    }
    validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
  }

  public DeviceActivationModel setPendingSIM(PendingSIM pendingSIM) {
    // onMutation runs before the field is assigned, so the edit is checked against Epoxy's rule
    // that a model already added to a controller must not change.
    onMutation();
    this.pendingSIM = pendingSIM;
    return this;
  }

  public DeviceActivationModel setCallbacks(ActivationFamilyController.Callbacks callbacks) {
    // The same onMutation check as setPendingSIM applies before the callbacks are replaced.
    onMutation();
    this.callbacks = callbacks;
    return this;
  }

  @Override
  public DeviceActivationModel hide() {
    super.hide();
    return this;
  }

  @Override
  public DeviceActivationModel id(long id) {
    super.id(id);
    return this;
  }

  @Override
  public DeviceActivationModel id(long id1, long id2) {
    super.id(id1, id2);
    return this;
  }

  @Override
  public DeviceActivationModel id(@Nullable CharSequence key) {
    super.id(key);
    return this;
  }

  @Override
  public DeviceActivationModel id(@Nullable CharSequence key, long id) {
    super.id(key, id);
    return this;
  }

  @Override
  public DeviceActivationModel id(@Nullable CharSequence key, @Nullable CharSequence... otherKeys) {
    super.id(key, otherKeys);
    return this;
  }

  @Override
  public DeviceActivationModel id(@Nullable Number... ids) {
    super.id(ids);
    return this;
  }

  @Override
  public DeviceActivationModel layout(@LayoutRes int layoutRes) {
    super.layout(layoutRes);
    return this;
  }

  @Override
  public void onVisibilityChanged(float percentVisibleHeight, float percentVisibleWidth,
      int visibleHeight, int visibleWidth, DeviceActivationBase.ActivationHolder holder) {
    super.onVisibilityChanged(percentVisibleHeight, percentVisibleWidth, visibleHeight, visibleWidth, holder);
  }

  @Override
  public void onVisibilityStateChanged(int visibilityState, DeviceActivationBase.ActivationHolder holder) {
    super.onVisibilityStateChanged(visibilityState, holder);
  }

  @Override
  public DeviceActivationModel reset() {
    // This class's fields are cleared before the base reset, so a reused model starts with no SIM,
    // no callbacks and no listener.
    boundListener = null;
    pendingSIM = null;
    callbacks = null;
    super.reset();
    return this;
  }

  @Override
  public DeviceActivationModel show() {
    super.show();
    return this;
  }
}
