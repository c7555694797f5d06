/*
 * Epoxy model for a row that inflates the loading-circle layout and has no data fields of its own.
 * Every chaining override (id, layout, show, hide, span size) calls the Epoxy base and returns
 * this typed model. addTo records the model's state with debug validation. handlePreBind and
 * handlePostBind each compare the current state with that record, and the post-bind check runs
 * after an optional bound listener is notified. equals and hashCode extend the base versions only
 * with whether a listener exists, so two of these models with the same base state are treated as
 * the same row.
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

public class ProgressLoadingCircleModel extends ProgressLoadingCircleModelBase implements GeneratedModel<ProgressLoadingCircleModelBase.ProgressLoadingCircleHolder> {
  /**
   * Post-bind callback. It is compared only by presence in equals and hashCode, never by identity.
   */
  private OnModelBoundListener<ProgressLoadingCircleModel, ProgressLoadingCircleModelBase.ProgressLoadingCircleHolder> boundListener;

  public ProgressLoadingCircleModel() {
    super();
  }

  @Override
  protected ProgressLoadingCircleModelBase.ProgressLoadingCircleHolder createNewHolder(ViewParent parent) {
    // A fresh holder per view; its ProgressBarBinding stays null until Epoxy calls bindView with
    // the inflated item.
    return new ProgressLoadingCircleModelBase.ProgressLoadingCircleHolder();
  }

  @Override
  public void addTo(EpoxyController controller) {
    super.addTo(controller);
    // The state snapshot is recorded only after the base add has placed the model in the
    // controller; the bind hooks validate against that snapshot.
    addWithDebugValidation(controller);
  }

  @Override
  public void handlePostBind(ProgressLoadingCircleModelBase.ProgressLoadingCircleHolder object, int position) {
    // Copied to a local so the null check and the notification see one value.
    OnModelBoundListener<ProgressLoadingCircleModel, ProgressLoadingCircleModelBase.ProgressLoadingCircleHolder> listener = boundListener;
    if (listener != null) {
      listener.onModelBound(this, object, position);
    }
    // Validation follows the listener call, so any change the listener makes during bind is
    // reported here.
    validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
  }

  @Override
  public void handlePreBind(final EpoxyViewHolder holder, ProgressLoadingCircleModelBase.ProgressLoadingCircleHolder target,
      final int position) {
    // Covers the window from addTo until binding starts.
    validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
  }

  @Override
  public ProgressLoadingCircleModel hide() {
    super.hide();
    return this;
  }

  @Override
  public ProgressLoadingCircleModel id(long id) {
    super.id(id);
    return this;
  }

  @Override
  public boolean equals(Object o) {
    if (this == o) return true;
    if (!(o instanceof ProgressLoadingCircleModel)) return false;
    if (!super.equals(o)) return false;
    ProgressLoadingCircleModel that = (ProgressLoadingCircleModel) o;
    // If one model has a listener and the other does not, they differ; otherwise equality rests on
    // the base comparison.
    if ((boundListener == null) != (that.boundListener == null)) return false;
    return true;
  }

  @Override
  public ProgressLoadingCircleModel id(long id1, long id2) {
    super.id(id1, id2);
    return this;
  }

  @Override
  public ProgressLoadingCircleModel id(@Nullable CharSequence key) {
    super.id(key);
    return this;
  }

  @Override
  @LayoutRes
  protected int getDefaultLayout() {
    return R.layout.epoxy_progress_loading_circle;
  }

  @Override
  public ProgressLoadingCircleModel id(@Nullable CharSequence key, long id) {
    super.id(key, id);
    return this;
  }

  @Override
  public int hashCode() {
    int result = super.hashCode();
    // Presence flag only. A set listener turns base hash h into 31*h+1 at this step, and an absent
    // one into 31*h.
    result = 31 * result + (boundListener != null ? 1 : 0);
    result = 31 * result + 0;
    result = 31 * result + 0;
    result = 31 * result + 0;
    return result;
  }

  @Override
  public ProgressLoadingCircleModel id(@Nullable CharSequence key1,
      @Nullable CharSequence... otherKeys) {
    super.id(key1, otherKeys);
    return this;
  }

  @Override
  public ProgressLoadingCircleModel id(@Nullable Number... ids) {
    super.id(ids);
    return this;
  }

  @Override
  public ProgressLoadingCircleModel layout(@LayoutRes int layoutRes) {
    super.layout(layoutRes);
    return this;
  }

  @Override
  public void onVisibilityChanged(float percentVisibleHeight, float percentVisibleWidth,
      int visibleHeight, int visibleWidth, ProgressLoadingCircleModelBase.ProgressLoadingCircleHolder object) {
    super.onVisibilityChanged(percentVisibleHeight, percentVisibleWidth, visibleHeight, visibleWidth, object);
  }

  @Override
  public void onVisibilityStateChanged(int visibilityState,
      ProgressLoadingCircleModelBase.ProgressLoadingCircleHolder object) {
    super.onVisibilityStateChanged(visibilityState, object);
  }

  @Override
  public ProgressLoadingCircleModel reset() {
    // Cleared before the base reset so a recycled model carries no stale callback.
    boundListener = null;
    super.reset();
    return this;
  }

  @Override
  public ProgressLoadingCircleModel show() {
    super.show();
    return this;
  }

  @Override
  public ProgressLoadingCircleModel show(boolean show) {
    super.show(show);
    return this;
  }

  @Override
  public ProgressLoadingCircleModel spanSizeOverride(
      @Nullable EpoxyModel.SpanSizeOverrideCallback spanSizeCallback) {
    super.spanSizeOverride(spanSizeCallback);
    return this;
  }

  @Override
  public void unbind(ProgressLoadingCircleModelBase.ProgressLoadingCircleHolder object) {
    super.unbind(object);
  }

  @Override
  public String toString() {
    return "ProgressLoadingCircleModel_{"
        + "}" + super.toString();
  }
}
