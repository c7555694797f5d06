/*
 * An Epoxy generated model for one pending-SIM row drawn with the epoxy_item_sim_activate layout,
 * storing the pendingSIM and callbacks fields inherited from SimNumberBase. Its setters call
 * onMutation before writing, so Epoxy can reject changes made after the model joins a controller.
 * equals and hashCode serve both as Epoxy's diffing identity and as the snapshot that the pre-bind
 * and post-bind checks compare. The builder-style overrides call the superclass and return this
 * typed as SimActivateModel so chains keep the subclass type, and reset clears this model's own
 * state before the superclass reset.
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

public class SimActivateModel extends SimNumberBase implements GeneratedModel<SimNumberBase.NumberHolder> {

  private OnModelBoundListener<SimActivateModel, NumberHolder> listener;

  @Override
  public SimActivateModel show(boolean show) {
    super.show(show);
    return this;
  }

  @Override
  public SimActivateModel spanSizeOverride(@Nullable EpoxyModel.SpanSizeOverrideCallback spanSizeCallback) {
    super.spanSizeOverride(spanSizeCallback);
    return this;
  }

  @Override
  public void unbind(NumberHolder holder) {
    super.unbind(holder);
  }

  @Override
  public void addTo(EpoxyController controller) {
    super.addTo(controller);
    // After the superclass adds the model, addWithDebugValidation lets Epoxy record the state that
    // handlePreBind and handlePostBind later compare against.
    addWithDebugValidation(controller);
  }

  @Override
  public boolean equals(Object o) {
    if (this == o) return true;
    if (!(o instanceof SimActivateModel)) return false;
    if (!super.equals(o)) return false;
    SimActivateModel that = (SimActivateModel) o;
    // The listener and callbacks count only by whether they are null, and pendingSIM alone is
    // compared by value. Replacing one non-null callbacks object with another therefore leaves two
    // models equal, and that change alone does not make Epoxy rebind.
    if ((listener == null) != (that.listener == null)) return false;
    if (pendingSIM != null ? !pendingSIM.equals(that.pendingSIM) : that.pendingSIM != null)
      return false;
    if ((callbacks == null) != (that.callbacks == null)) return false;
    return true;
  }

  @Override
  @LayoutRes
  protected int getDefaultLayout() {
    return R.layout.epoxy_item_sim_activate;
  }

  @Override
  public int hashCode() {
    int result = super.hashCode();
    // Mirrors equals: a presence flag for listener, three fixed zero slots that still multiply by
    // 31, the pendingSIM hash and a presence flag for callbacks. For example, a super hash of 1
    // with every field null gives 31^6 = 887503681.
    result = 31 * result + (listener != null ? 1 : 0);
    result = 31 * result + 0;
    result = 31 * result + 0;
    result = 31 * result + 0;
    result = 31 * result + (pendingSIM != null ? pendingSIM.hashCode() : 0);
    result = 31 * result + (callbacks == null ? 0 : 1);
    return result;
  }

  public SimActivateModel setCallbacks(ActivationFamilyController.Callbacks callbacks) {
    // onMutation runs before the write so that a model already added to a controller is flagged
    // before its state changes.
    onMutation();
    this.callbacks = callbacks;
    return this;
  }

  @Override
  protected NumberHolder createNewHolder(ViewParent parent) {
    return new NumberHolder();
  }

  @Override
  public void handlePostBind(NumberHolder object, int position) {
    // Epoxy calls this after bind. The listener, if any, sees the bound holder first, and then the
    // hash is rechecked so that a change made during bind or by the listener is reported.
    if (listener != null) {
      listener.onModelBound(this, object, position);
    }
    validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
  }

  @Override
  public void handlePreBind(EpoxyViewHolder holder, NumberHolder object, int position) {
    // Runs before bind and compares the current state with the one recorded at addTo, catching
    // edits made between adding and binding.
    validateStateHasNotChangedSinceAdded(
        "The model was changed between being added to the controller and being bound.", position);
  }

  @Override
  public SimActivateModel hide() {
    super.hide();
    return this;
  }

  @Override
  public SimActivateModel id(long arg0) {
    super.id(arg0);
    return this;
  }

  @Override
  public SimActivateModel id(long arg0, long arg1) {
    super.id(arg0, arg1);
    return this;
  }

  @Override
  public SimActivateModel id(@Nullable CharSequence arg0) {
    super.id(arg0);
    return this;
  }

  @Override
  public SimActivateModel id(@Nullable CharSequence arg0, long arg1) {
    super.id(arg0, arg1);
    return this;
  }

  @Override
  public SimActivateModel id(@Nullable CharSequence arg0, @Nullable CharSequence... arg1) {
    super.id(arg0, arg1);
    return this;
  }

  @Override
  public SimActivateModel id(@Nullable Number... arg0) {
    super.id(arg0);
    return this;
  }

  @Override
  public String toString() {
    return "SimActivateModel_{"
        + "pendingSIM="
        + pendingSIM
        + ", callbacks="
        + callbacks
        + "}"
        + super.toString();
  }

  @Override
  public SimActivateModel layout(@LayoutRes int arg0) {
    super.layout(arg0);
    return this;
  }

  @Override
  public void onVisibilityChanged(
      float percentVisibleHeight,
      float percentVisibleWidth,
      int visibleHeight,
      int visibleWidth,
      NumberHolder object) {
    super.onVisibilityChanged(
        percentVisibleHeight, percentVisibleWidth, visibleHeight, visibleWidth, object);
  }

  @Override
  public void onVisibilityStateChanged(int visibilityState, NumberHolder object) {
    super.onVisibilityStateChanged(visibilityState, object);
  }

  public SimActivateModel setPendingSIM(PendingSIM pendingSIM) {
    onMutation();
    this.pendingSIM = pendingSIM;
    return this;
  }

  @Override
  public SimActivateModel reset() {
    // The model's own fields are cleared before super.reset, leaving no pending SIM, callbacks or
    // bound listener behind.
    listener = null;
    this.pendingSIM = null;
    this.callbacks = null;
    super.reset();
    return this;
  }

  @Override
  public SimActivateModel show() {
    super.show();
    return this;
  }
}
