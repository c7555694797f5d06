/*
 * Describes one row of the feature-override list for an Epoxy controller. Callers chain
 * setFeatureFlag, setState and setOnItemActions, plus id, layout and show helpers that return this
 * type, then add the model to a controller. Each setter calls onMutation before writing a field
 * inherited from FeatureOverrideItem. equals and hashCode cover those same fields, so Epoxy can
 * diff rows and spot a model changed after it was added. Around each bind the model checks its
 * state against what was recorded at add time, and after binding it notifies an optional bound
 * listener.
 */
package sa.dalnevan.vm.evvedex.featureoverride;

import android.view.ViewParent;

import androidx.annotation.LayoutRes;
import androidx.annotation.Nullable;

import com.airbnb.epoxy.EpoxyController;
import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.EpoxyViewHolder;
import com.airbnb.epoxy.GeneratedModel;
import com.airbnb.epoxy.OnModelBoundListener;

import sa.friendimobile.vm.R;

public class FeatureFlagOverrideModel extends FeatureOverrideItem
    implements GeneratedModel<FeatureOverrideItem.FeatureOverrideHolder> {
  /**
   * Optional callback run after each bind in handlePostBind; reset clears it, and equals and
   * hashCode look only at whether it is set.
   */
  private OnModelBoundListener<FeatureFlagOverrideModel, FeatureOverrideHolder> onModelBoundListener_epoxyGeneratedModel;

  @Override
  public void addTo(EpoxyController controller) {
    super.addTo(controller);
    // Records the model's state at add time so the checks in handlePreBind and handlePostBind can
    // detect later changes.
    addWithDebugValidation(controller);
  }

  @Override
  protected FeatureOverrideHolder createNewHolder(ViewParent parent) {
    return new FeatureOverrideHolder();
  }

  public FeatureFlagOverrideModel setFeatureFlag(String featureFlag) {
    // Called before the write so Epoxy can report a change made to a model that is already added
    // to a controller.
    onMutation();
    this.featureName = featureFlag;
    return this;
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    if (!(o instanceof FeatureFlagOverrideModel)) {
      return false;
    }
    if (!super.equals(o)) {
      return false;
    }
    FeatureFlagOverrideModel that = (FeatureFlagOverrideModel) o;
    // The bound listener counts only by presence, so two models holding different non-null
    // listeners can still be equal here.
    if ((onModelBoundListener_epoxyGeneratedModel == null)
        != (that.onModelBoundListener_epoxyGeneratedModel == null)) {
      return false;
    }
    if (featureName != null ? !featureName.equals(that.featureName) : that.featureName != null) {
      return false;
    }
    if (enabled != that.enabled) {
      return false;
    }
    if (onToggleListener != null ? !onToggleListener.equals(that.onToggleListener) : that.onToggleListener != null) {
      return false;
    }
    return true;
  }

  @Override
  public void handlePostBind(FeatureOverrideHolder object, int position) {
    OnModelBoundListener<FeatureFlagOverrideModel, FeatureOverrideHolder> listener = onModelBoundListener_epoxyGeneratedModel;
    if (listener != null) {
      listener.onModelBound(this, object, position);
    }
    // Runs after the listener, so a listener that changes the model during the bind is caught here
    // with this message.
    validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
  }

  @Override
  public void handlePreBind(EpoxyViewHolder holder, FeatureOverrideHolder object, int position
  ) {
    validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
  }

  @LayoutRes
  @Override
  protected int getDefaultLayout() {
    return R.layout.epoxy_item_feature_override_flag;
  }

  @Override
  public FeatureFlagOverrideModel hide() {
    super.hide();
    return this;
  }

  @Override
  public int hashCode() {
    int result = super.hashCode();
    // Mirrors equals: the bound listener adds 1 or 0 by presence, so swapping one non-null
    // listener for another leaves the hash unchanged and passes the bind checks.
    result = 31 * result + (onModelBoundListener_epoxyGeneratedModel != null ? 1 : 0);
    result = 31 * result + 0;
    result = 31 * result + 0;
    result = 31 * result + 0;
    result = 31 * result + (featureName != null ? featureName.hashCode() : 0);
    result = 31 * result + (enabled ? 1 : 0);
    result = 31 * result + (onToggleListener != null ? onToggleListener.hashCode() : 0);
    return result;
  }

  @Override
  public FeatureFlagOverrideModel id(long id) {
    super.id(id);
    return this;
  }

  @Override
  public FeatureFlagOverrideModel id(long id1, long id2) {
    super.id(id1, id2);
    return this;
  }

  @Override
  public FeatureFlagOverrideModel id(@Nullable CharSequence key) {
    super.id(key);
    return this;
  }

  @Override
  public FeatureFlagOverrideModel id(
      @Nullable CharSequence key1,
      long id) {
    super.id(key1, id);
    return this;
  }

  @Override
  public FeatureFlagOverrideModel id(@Nullable CharSequence key1,
      @Nullable CharSequence... otherKeys) {
    super.id(key1, otherKeys);
    return this;
  }

  @Override
  public FeatureFlagOverrideModel id(@Nullable Number... ids) {
    super.id(ids);
    return this;
  }

  @Override
  public FeatureFlagOverrideModel layout(@LayoutRes int layoutRes) {
    super.layout(layoutRes);
    return this;
  }

  public FeatureFlagOverrideModel setOnItemActions(
      FeatureOverrideController.OnFeatureFlagToggleListener onToggleListener) {
    onMutation();
    this.onToggleListener = onToggleListener;
    return this;
  }

  @Override
  public void onVisibilityChanged(float percentVisibleHeight, float percentVisibleWidth,
      int visibleHeight, int visibleWidth, FeatureOverrideHolder holder) {
    super.onVisibilityChanged(percentVisibleHeight, percentVisibleWidth, visibleHeight, visibleWidth, holder);
  }

  @Override
  public void onVisibilityStateChanged(int visibilityState, FeatureOverrideHolder object) {
    super.onVisibilityStateChanged(visibilityState, object);
  }

  @Override
  public FeatureFlagOverrideModel reset() {
    // Clears this class's fields before the superclass resets its own state, leaving featureName
    // null, enabled false and both listeners null.
    onModelBoundListener_epoxyGeneratedModel = null;
    featureName = null;
    enabled = false;
    onToggleListener = null;
    super.reset();
    return this;
  }

  @Override
  public FeatureFlagOverrideModel show() {
    super.show();
    return this;
  }

  @Override
  public String toString() {
    return "FeatureFlagOverridenModel_{"
        + "featureFlag=" + featureName
        + ", state=" + enabled
        + ", onItemActions=" + onToggleListener
        + "}"
        + super.toString();
  }

  @Override
  public FeatureFlagOverrideModel show(boolean show) {
    super.show(show);
    return this;
  }

  @Override
  public FeatureFlagOverrideModel spanSizeOverride(
      @Nullable EpoxyModel.SpanSizeOverrideCallback spanSizeOverride) {
    super.spanSizeOverride(spanSizeOverride);
    return this;
  }

  public FeatureFlagOverrideModel setState(boolean state) {
    onMutation();
    this.enabled = state;
    return this;
  }

  @Override
  public void unbind(FeatureOverrideHolder object) {
    super.unbind(object);
  }
}
