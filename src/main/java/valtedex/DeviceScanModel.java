/*
 * Epoxy model around DeviceScanBase. setPendingSIM and setCallbacks guard each change with
 * onMutation. The framework gets a new ScanHolder and the device-scan layout from this class.
 * equals and hashCode tell the diff whether a row changed. handlePreBind and handlePostBind check
 * that no edits happened after the model was added or while it was bound. The overrides that only
 * call super and return this keep chained calls typed as DeviceScanModel.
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
public class DeviceScanModel extends DeviceScanBase implements GeneratedModel<DeviceScanBase.ScanHolder> {
  private OnModelBoundListener<DeviceScanModel, DeviceScanBase.ScanHolder> boundListener;

  @Override
  public DeviceScanModel show(boolean show) {
    super.show(show);
    return this;
  }

  @Override
  public DeviceScanModel spanSizeOverride(
      @Nullable EpoxyModel.SpanSizeOverrideCallback spanSizeOverride) {
    super.spanSizeOverride(spanSizeOverride);
    return this;
  }

  @Override
  public void unbind(DeviceScanBase.ScanHolder holder) {
    super.unbind(holder);
  }

  @Override
  public void addTo(EpoxyController controller) {
    super.addTo(controller);
    // Runs after the base class has added the model, so addWithDebugValidation sees it already on
    // the controller.
    addWithDebugValidation(controller);
  }

  /**
   * @return A new instance of the view holder associated with this model.
   */
  @Override
  protected DeviceScanBase.ScanHolder createNewHolder(ViewParent parent) {
    // The holder starts empty; its binding is assigned in bindView when a view is attached.
    return new DeviceScanBase.ScanHolder();
  }

  /**
   * @return The default layout resource associated with this model, which will be used when
   * buildView is called without a layout override.
   */
  @Override
  @LayoutRes
  protected int getDefaultLayout() {
    return R.layout.epoxy_item_device_scan;
  }

  /**
   * pendingSIM must be equal by its own equals. The listener and callbacks only need to match in
   * being null or non-null, so replacing the callbacks with another object does not mark the row
   * as changed.
   */
  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    if (!(o instanceof DeviceScanModel)) {
      return false;
    }
    if (!super.equals(o)) {
      return false;
    }
    DeviceScanModel that = (DeviceScanModel) o;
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
    // Consistent with equals: presence flags stand in for the listener and callbacks. Example:
    // with super hash h, a SIM hashing to s, and no listener or callbacks, the result is h·31^6 +
    // 31·s.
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
    return "DeviceScanModel_{" +
        "pendingSIM=" + pendingSIM +
        ", callbacks=" + callbacks +
        "}" +
        super.toString();
  }

  @Override
  public void handlePreBind(final EpoxyViewHolder viewHolder,
      final DeviceScanBase.ScanHolder holder, final int position) {
    // Before bind, reports an error if the model's state differs from when it was added to the
    // controller.
    validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
  }

  @Override
  public void handlePostBind(final DeviceScanBase.ScanHolder holder, final int position) {
    // The listener, if any, runs after bind; the check afterwards then catches any change made
    // during bind or by the listener.
    if (boundListener != null) {
      boundListener.onModelBound(this, holder, position);
    }
    validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
  }

  public DeviceScanModel setPendingSIM(PendingSIM pendingSIM) {
    // onMutation must come before the assignment so that changing a model already added to a
    // controller is caught.
    onMutation();
    this.pendingSIM = pendingSIM;
    return this;
  }

  public DeviceScanModel setCallbacks(ActivationFamilyController.Callbacks callbacks) {
    // Guarded by onMutation in the same way as setPendingSIM.
    onMutation();
    this.callbacks = callbacks;
    return this;
  }

  @Override
  public DeviceScanModel hide() {
    super.hide();
    return this;
  }

  @Override
  public DeviceScanModel id(long id) {
    super.id(id);
    return this;
  }

  @Override
  public DeviceScanModel id(long id1, long id2) {
    super.id(id1, id2);
    return this;
  }

  @Override
  public DeviceScanModel id(@Nullable CharSequence key) {
    super.id(key);
    return this;
  }

  @Override
  public DeviceScanModel id(@Nullable CharSequence key, long id) {
    super.id(key, id);
    return this;
  }

  @Override
  public DeviceScanModel id(@Nullable CharSequence key, @Nullable CharSequence... otherKeys) {
    super.id(key, otherKeys);
    return this;
  }

  @Override
  public DeviceScanModel id(@Nullable Number... ids) {
    super.id(ids);
    return this;
  }

  @Override
  public DeviceScanModel layout(@LayoutRes int layoutRes) {
    super.layout(layoutRes);
    return this;
  }

  @Override
  public void onVisibilityChanged(float percentVisibleHeight, float percentVisibleWidth,
      int visibleHeight, int visibleWidth, DeviceScanBase.ScanHolder holder) {
    super.onVisibilityChanged(percentVisibleHeight, percentVisibleWidth, visibleHeight, visibleWidth, holder);
  }

  @Override
  public void onVisibilityStateChanged(int visibilityState, DeviceScanBase.ScanHolder holder) {
    super.onVisibilityStateChanged(visibilityState, holder);
  }

  @Override
  public DeviceScanModel reset() {
    // The subclass's fields are cleared first, then the base reset runs, leaving no SIM, callbacks
    // or listener on a reused model.
    boundListener = null;
    pendingSIM = null;
    callbacks = null;
    super.reset();
    return this;
  }

  @Override
  public DeviceScanModel show() {
    super.show();
    return this;
  }
}
