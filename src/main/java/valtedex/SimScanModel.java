/*
 * An Epoxy generated model for a SIM scan row drawn with the epoxy_item_sim_scan layout, holding
 * the pendingSIM and callbacks that SimScanBase reads in bind. Each setter calls onMutation first
 * so that Epoxy can flag edits made after the model was added to a controller. equals and hashCode
 * give Epoxy its diffing identity and the snapshot that the pre-bind and post-bind checks compare.
 * The chaining overrides only delegate and return this as SimScanModel, while reset empties the
 * fields this model owns and then resets the superclass.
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

public class SimScanModel extends SimScanBase implements GeneratedModel<SimScanBase.SimScanHolder> {

  private OnModelBoundListener<SimScanModel, SimScanHolder> listener;

  @Override
  public SimScanModel show(boolean show) {
    super.show(show);
    return this;
  }

  @Override
  public SimScanModel spanSizeOverride(@Nullable EpoxyModel.SpanSizeOverrideCallback spanSizeCallback) {
    super.spanSizeOverride(spanSizeCallback);
    return this;
  }

  @Override
  public void unbind(SimScanHolder holder) {
    super.unbind(holder);
  }

  @Override
  public void addTo(EpoxyController controller) {
    super.addTo(controller);
    // addWithDebugValidation runs after the superclass has added the model so that Epoxy can
    // record the state later verified around bind.
    addWithDebugValidation(controller);
  }

  @Override
  public boolean equals(Object o) {
    if (this == o) return true;
    if (!(o instanceof SimScanModel)) return false;
    if (!super.equals(o)) return false;
    SimScanModel that = (SimScanModel) o;
    // Only the null-ness of listener and callbacks matters, while pendingSIM is compared with its
    // own equals. Two models that differ only in which non-null callbacks they hold count as
    // equal, so Epoxy will not rebind them for that difference.
    if ((listener == null) != (that.listener == null)) return false;
    if (pendingSIM != null ? !pendingSIM.equals(that.pendingSIM) : that.pendingSIM != null)
      return false;
    if ((callbacks == null) != (that.callbacks == null)) return false;
    return true;
  }

  @Override
  @LayoutRes
  protected int getDefaultLayout() {
    return R.layout.epoxy_item_sim_scan;
  }

  @Override
  public int hashCode() {
    int result = super.hashCode();
    // Follows equals: a listener flag, three constant zero slots that still shift by 31 each, the
    // pendingSIM hash and a callbacks flag. With a super hash of 2 and every field null, the
    // result is 2 * 31^6 = 1775007362.
    result = 31 * result + (listener != null ? 1 : 0);
    result = 31 * result + 0;
    result = 31 * result + 0;
    result = 31 * result + 0;
    result = 31 * result + (pendingSIM != null ? pendingSIM.hashCode() : 0);
    result = 31 * result + (callbacks == null ? 0 : 1);
    return result;
  }

  public SimScanModel setCallbacks(ActivationFamilyController.Callbacks callbacks) {
    // Calling onMutation before assigning means a model that is already added is flagged before
    // its callbacks change.
    onMutation();
    this.callbacks = callbacks;
    return this;
  }

  @Override
  protected SimScanHolder createNewHolder(ViewParent parent) {
    return new SimScanHolder();
  }

  @Override
  public void handlePostBind(SimScanHolder object, int position) {
    // Runs after bind. The optional listener is told first, and then the state is checked again so
    // that any change made during bind or by the listener is reported at that position.
    if (listener != null) {
      listener.onModelBound(this, object, position);
    }
    validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
  }

  @Override
  public void handlePreBind(EpoxyViewHolder holder, SimScanHolder object, int position) {
    // Runs before bind and compares the state recorded at addTo with the current one, so edits
    // between adding and binding are caught.
    validateStateHasNotChangedSinceAdded(
        "The model was changed between being added to the controller and being bound.", position);
  }

  @Override
  public SimScanModel hide() {
    super.hide();
    return this;
  }

  @Override
  public SimScanModel id(long arg0) {
    super.id(arg0);
    return this;
  }

  @Override
  public SimScanModel id(long arg0, long arg1) {
    super.id(arg0, arg1);
    return this;
  }

  @Override
  public SimScanModel id(@Nullable CharSequence arg0) {
    super.id(arg0);
    return this;
  }

  @Override
  public SimScanModel id(@Nullable CharSequence arg0, long arg1) {
    super.id(arg0, arg1);
    return this;
  }

  @Override
  public SimScanModel id(@Nullable CharSequence arg0, @Nullable CharSequence... arg1) {
    super.id(arg0, arg1);
    return this;
  }

  @Override
  public SimScanModel id(@Nullable Number... arg0) {
    super.id(arg0);
    return this;
  }

  @Override
  public String toString() {
    return "SimScanModel_{"
        + "pendingSIM="
        + pendingSIM
        + ", callbacks="
        + callbacks
        + "}"
        + super.toString();
  }

  @Override
  public SimScanModel layout(@LayoutRes int arg0) {
    super.layout(arg0);
    return this;
  }

  @Override
  public void onVisibilityChanged(
      float percentVisibleHeight,
      float percentVisibleWidth,
      int visibleHeight,
      int visibleWidth,
      SimScanHolder object) {
    super.onVisibilityChanged(
        percentVisibleHeight, percentVisibleWidth, visibleHeight, visibleWidth, object);
  }

  @Override
  public void onVisibilityStateChanged(int visibilityState, SimScanHolder object) {
    super.onVisibilityStateChanged(visibilityState, object);
  }

  public SimScanModel setPendingSIM(PendingSIM pendingSIM) {
    onMutation();
    this.pendingSIM = pendingSIM;
    return this;
  }

  @Override
  public SimScanModel reset() {
    // Clearing the listener, SIM and callbacks before super.reset returns the model to an empty
    // state that can be reused.
    listener = null;
    this.pendingSIM = null;
    this.callbacks = null;
    super.reset();
    return this;
  }

  @Override
  public SimScanModel show() {
    super.show();
    return this;
  }
}
