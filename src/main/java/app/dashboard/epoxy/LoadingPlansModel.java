/*
 * Epoxy model for the dashboard's loading-plans row. It inflates R.layout.epoxy_loading_plans into
 * a plain DashboardBaseHolder. Its builder-style overrides only call the superclass and return
 * this, so chained calls keep the concrete type. Each bind runs handlePreBind and then
 * handlePostBind. Both check that the model's state is unchanged since addTo, and the optional
 * bound listener runs in between. Equality and hashing add only whether a listener is set to the
 * superclass state, and reset clears that listener.
 */
package app.dashboard.epoxy;

import android.view.ViewParent;

import androidx.annotation.LayoutRes;
import androidx.annotation.Nullable;

import com.airbnb.epoxy.EpoxyController;
import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.EpoxyViewHolder;
import com.airbnb.epoxy.GeneratedModel;
import com.airbnb.epoxy.OnModelBoundListener;

import sa.friendimobile.vm.R;

public class LoadingPlansModel extends DashboardBaseModel
    implements GeneratedModel<DashboardBaseModel.DashboardBaseHolder> {
  /**
   * Called from handlePostBind after each bind. Equality and hashing look only at whether it is
   * null, never at which listener it is.
   */
  private OnModelBoundListener<LoadingPlansModel, DashboardBaseModel.DashboardBaseHolder> callback;

  @Override
  protected DashboardBaseModel.DashboardBaseHolder createNewHolder(ViewParent parent) {
    // The holder keeps no state of its own, so a new one is made for every view Epoxy creates from
    // this model.
    return new DashboardBaseModel.DashboardBaseHolder();
  }

  @Override
  public void addTo(EpoxyController controller) {
    super.addTo(controller);
    // Runs after super.addTo and records the model's state, so the two validate calls during
    // binding can detect a change made after the model was added.
    addWithDebugValidation(controller);
  }

  @Override
  public LoadingPlansModel hide() {
    super.hide();
    return this;
  }

  @Override
  public LoadingPlansModel id(long id) {
    super.id(id);
    return this;
  }

  @Override
  public boolean equals(Object o) {
    if (this == o) return true;
    if (!(o instanceof LoadingPlansModel)) return false;
    // Superclass state is compared first, so two models that differ there are never equal,
    // whatever their listeners.
    if (!super.equals(o)) return false;
    LoadingPlansModel that = (LoadingPlansModel) o;
    // Two models that both have a listener count as equal even when the listeners differ, so
    // swapping one listener for another does not make Epoxy rebind.
    if ((callback == null) != (that.callback == null)) {
      return false;
    }
    return true;
  }

  @Override
  public LoadingPlansModel id(long id, long id2) {
    super.id(id, id2);
    return this;
  }

  @Override
  public LoadingPlansModel id(@Nullable CharSequence key) {
    super.id(key);
    return this;
  }

  @Override
  @LayoutRes
  protected int getDefaultLayout() {
    return R.layout.epoxy_loading_plans;
  }

  @Override
  public LoadingPlansModel id(@Nullable CharSequence key, long id) {
    super.id(key, id);
    return this;
  }

  @Override
  public void handlePostBind(final DashboardBaseModel.DashboardBaseHolder object,
      int position) {
    if (callback != null) {
      callback.onModelBound(this, object, position);
    }
    // The check runs after the listener, so a listener that changes this model during bind is
    // reported with this message.
    validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
  }

  @Override
  public void handlePreBind(final EpoxyViewHolder holder,
      final DashboardBaseModel.DashboardBaseHolder object, int position) {
    // This runs before the view is bound and catches changes made while the model sat in the
    // controller.
    validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
  }

  @Override
  public int hashCode() {
    int result = super.hashCode();
    // Adds 1 only when a listener is set, which matches equals. The constant terms that follow
    // shift the value but never vary between models.
    result = 31 * result + (callback != null ? 1 : 0);
    result = 31 * result + 0;
    result = 31 * result + 0;
    result = 31 * result + (0);
    return result;
  }

  @Override
  public LoadingPlansModel id(@Nullable CharSequence key, @Nullable CharSequence... otherKeys) {
    super.id(key, otherKeys);
    return this;
  }

  @Override
  public LoadingPlansModel id(@Nullable Number... ids) {
    super.id(ids);
    return this;
  }

  @Override
  public LoadingPlansModel layout(@LayoutRes int layoutRes) {
    super.layout(layoutRes);
    return this;
  }

  @Override
  public void onVisibilityChanged(float percentVisibleHeight, float percentVisibleWidth,
      int visibleHeight, int visibleWidth,
      DashboardBaseModel.DashboardBaseHolder object) {
    super.onVisibilityChanged(percentVisibleHeight, percentVisibleWidth, visibleHeight, visibleWidth, object);
  }

  @Override
  public void onVisibilityStateChanged(int visibilityState,
      DashboardBaseModel.DashboardBaseHolder object) {
    super.onVisibilityStateChanged(visibilityState, object);
  }

  @Override
  public LoadingPlansModel reset() {
    // The listener is cleared before the superclass reset, so a reset model no longer reports
    // binds.
    callback = null;
    super.reset();
    return this;
  }

  @Override
  public LoadingPlansModel show() {
    super.show();
    return this;
  }

  @Override
  public LoadingPlansModel show(boolean show) {
    super.show(show);
    return this;
  }

  @Override
  public LoadingPlansModel spanSizeOverride(
      @Nullable EpoxyModel.SpanSizeOverrideCallback spanSizeOverrideCallback) {
    super.spanSizeOverride(spanSizeOverrideCallback);
    return this;
  }

  @Override
  public void unbind(DashboardBaseModel.DashboardBaseHolder object) {
    super.unbind(object);
  }

  @Override
  public String toString() {
    // Prefixes the superclass text with the model's name and an empty field list, because no field
    // of its own is printed.
    return "LoadingPlansModel_{}" + super.toString();
  }
}
