/*
 * Epoxy model for a list row that inflates the anchor layout and puts no data of its own into it.
 * Each id, layout, show and hide override forwards to the Epoxy base and returns this typed model,
 * so calls can chain. Adding the model to a controller records its state. The pre-bind and
 * post-bind hooks then check that this state has not changed. The post-bind hook first passes the
 * model, holder and position to an optional bound listener. Equality and hashing, which feed those
 * checks and Epoxy's diffing, add only whether a listener is present.
 */
package bridarix;

import android.view.ViewParent;

import androidx.annotation.LayoutRes;
import androidx.annotation.Nullable;

import com.airbnb.epoxy.EpoxyController;
import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.EpoxyViewHolder;
import com.airbnb.epoxy.GeneratedModel;
import com.airbnb.epoxy.OnModelBoundListener;

import sa.friendimobile.vm.R;

public class AnchorModel extends AnchorModelBase implements GeneratedModel<AnchorModelBase.AnchorHolder> {
  /**
   * Optional callback run after each bind. Only whether it is set, not which listener it is,
   * enters equals and hashCode, so replacing one listener with another does not count as a change.
   */
  private OnModelBoundListener<AnchorModel, AnchorModelBase.AnchorHolder> boundListener;

  public AnchorModel() {
    super();
  }

  @Override
  protected AnchorModelBase.AnchorHolder createNewHolder(ViewParent parent) {
    // The holder is built without using the parent; Epoxy attaches the inflated view to it later
    // through bindView.
    return new AnchorModelBase.AnchorHolder();
  }

  @Override
  public void addTo(EpoxyController controller) {
    super.addTo(controller);
    // Runs after the base add, so the state snapshot is taken once the model is in the controller.
    // Later changes are reported by the validate calls in the bind hooks.
    addWithDebugValidation(controller);
  }

  @Override
  public void handlePostBind(AnchorModelBase.AnchorHolder object, int position) {
    // Read into a local once, so the null check and the call use the same reference.
    OnModelBoundListener<AnchorModel, AnchorModelBase.AnchorHolder> listener = boundListener;
    if (listener != null) {
      listener.onModelBound(this, object, position);
    }
    // Checked after the listener runs, so a listener that changes the model during bind is
    // reported with this message.
    validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
  }

  @Override
  public void handlePreBind(final EpoxyViewHolder holder, AnchorModelBase.AnchorHolder target,
      final int position) {
    // Runs before bind and catches changes made between addTo and binding.
    validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
  }

  @Override
  public AnchorModel hide() {
    super.hide();
    return this;
  }

  @Override
  public AnchorModel id(long id) {
    super.id(id);
    return this;
  }

  @Override
  public boolean equals(Object o) {
    if (this == o) return true;
    if (!(o instanceof AnchorModel)) return false;
    if (!super.equals(o)) return false;
    AnchorModel that = (AnchorModel) o;
    // Two models are equal only if both have a listener or neither does. For example, a model with
    // a listener compared with one without returns false even when the base fields match.
    if ((boundListener == null) != (that.boundListener == null)) return false;
    return true;
  }

  @Override
  public AnchorModel id(long id1, long id2) {
    super.id(id1, id2);
    return this;
  }

  @Override
  public AnchorModel id(@Nullable CharSequence key) {
    super.id(key);
    return this;
  }

  @Override
  @LayoutRes
  protected int getDefaultLayout() {
    return R.layout.epoxy_anchor_model;
  }

  @Override
  public AnchorModel id(@Nullable CharSequence key, long id) {
    super.id(key, id);
    return this;
  }

  @Override
  public int hashCode() {
    int result = super.hashCode();
    // The listener adds 1 or 0. With a base hash h and a listener set, the running value is 31*h+1
    // before the remaining steps.
    result = 31 * result + (boundListener != null ? 1 : 0);
    result = 31 * result + 0;
    result = 31 * result + 0;
    result = 31 * result + 0;
    return result;
  }

  @Override
  public AnchorModel id(@Nullable CharSequence key1, @Nullable CharSequence... otherKeys) {
    super.id(key1, otherKeys);
    return this;
  }

  @Override
  public AnchorModel id(@Nullable Number... ids) {
    super.id(ids);
    return this;
  }

  @Override
  public AnchorModel layout(@LayoutRes int layoutRes) {
    super.layout(layoutRes);
    return this;
  }

  @Override
  public void onVisibilityChanged(float percentVisibleHeight, float percentVisibleWidth,
      int visibleHeight, int visibleWidth, AnchorModelBase.AnchorHolder object) {
    super.onVisibilityChanged(percentVisibleHeight, percentVisibleWidth, visibleHeight, visibleWidth, object);
  }

  @Override
  public void onVisibilityStateChanged(int visibilityState, AnchorModelBase.AnchorHolder object) {
    super.onVisibilityStateChanged(visibilityState, object);
  }

  @Override
  public AnchorModel reset() {
    // The listener is cleared before the base reset, so a reused model starts with no callback.
    boundListener = null;
    super.reset();
    return this;
  }

  @Override
  public AnchorModel show() {
    super.show();
    return this;
  }

  @Override
  public AnchorModel show(boolean show) {
    super.show(show);
    return this;
  }

  @Override
  public AnchorModel spanSizeOverride(@Nullable EpoxyModel.SpanSizeOverrideCallback spanSizeCallback) {
    super.spanSizeOverride(spanSizeCallback);
    return this;
  }

  @Override
  public void unbind(AnchorModelBase.AnchorHolder object) {
    super.unbind(object);
  }

  @Override
  public String toString() {
    return "AnchorModel_{"
        + "}" + super.toString();
  }
}
