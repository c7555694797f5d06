/*
 * Chainable Epoxy wrapper around UpdateIdModel for the dashboard. Its two setters store the update
 * data and listener through the superclass setters, the builder overrides delegate and return
 * this, and the default layout is epoxy_dashboard_update_id. Values go in before addTo, which
 * records the state that handlePreBind and handlePostBind compare against. Unlike the listener,
 * the UpdateIdData is compared by value, so a new data object that is not equal to the old one
 * makes the diff treat the item as changed.
 */
package app.dashboard.epoxy;

import android.view.ViewParent;

import androidx.annotation.LayoutRes;
import androidx.annotation.Nullable;

import app.dashboard.callbacks.DashboardListener;

import com.airbnb.epoxy.EpoxyController;
import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.EpoxyViewHolder;
import com.airbnb.epoxy.GeneratedModel;
import com.airbnb.epoxy.OnModelBoundListener;

import sa.friendimobile.vm.R;
import sa.dalnevan.vm.ui.dashboard.UpdateIdData;

public class DashboardUpdateIdModel extends UpdateIdModel implements GeneratedModel<UpdateIdModel.Holder> {
  private OnModelBoundListener<DashboardUpdateIdModel, UpdateIdModel.Holder> onBindCallback_Listener;

  @Override
  public void handlePreBind(final EpoxyViewHolder holder,
      final UpdateIdModel.Holder object, final int position) {
    // Fails with this message when the model's state no longer matches what addTo recorded.
    validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);

  }

  @Override
  public void handlePostBind(final UpdateIdModel.Holder object, final int position) {
    if (onBindCallback_Listener != null) {
      onBindCallback_Listener.onModelBound(this, object, position);
    }
    validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
  }

  @Override
  public void onVisibilityChanged(float percentVisibleHeight, float percentVisibleWidth,
      int visibleHeight, int visibleWidth, UpdateIdModel.Holder object) {
    super.onVisibilityChanged(percentVisibleHeight, percentVisibleWidth, visibleHeight, visibleWidth, object);
  }

  @Override
  public void onVisibilityStateChanged(int visibilityState, UpdateIdModel.Holder object) {
    super.onVisibilityStateChanged(visibilityState, object);
  }

  @Override
  public void unbind(final UpdateIdModel.Holder object) {
    super.unbind(object);
  }

  @Override
  public DashboardUpdateIdModel reset() {
    onBindCallback_Listener = null;
    // Null goes through the superclass setters rather than fields, so whatever those setters do
    // also happens on reset.
    super.setUpdateIdData(null);
    super.setListener(null);
    super.reset();
    return this;
  }

  @Override
  public DashboardUpdateIdModel show() {
    super.show();
    return this;
  }

  @Override
  public DashboardUpdateIdModel show(boolean show) {
    super.show(show);
    return this;
  }

  @Override
  public DashboardUpdateIdModel hide() {
    super.hide();
    return this;
  }

  @Override
  public DashboardUpdateIdModel spanSizeOverride(
      @Nullable EpoxyModel.SpanSizeOverrideCallback spanSizeCallback) {
    super.spanSizeOverride(spanSizeCallback);
    return this;
  }

  @Override
  public DashboardUpdateIdModel id(long id) {
    super.id(id);
    return this;
  }

  @Override
  public DashboardUpdateIdModel id(long id1, long id2) {
    super.id(id1, id2);
    return this;
  }

  @Override
  public DashboardUpdateIdModel id(@Nullable CharSequence key) {
    super.id(key);
    return this;
  }

  @Override
  public DashboardUpdateIdModel id(@Nullable CharSequence key, long id) {
    super.id(key, id);
    return this;
  }

  @Override
  public DashboardUpdateIdModel id(@Nullable CharSequence key, @Nullable CharSequence... otherKeys) {
    super.id(key, otherKeys);
    return this;
  }

  @Override
  public DashboardUpdateIdModel id(@Nullable Number... ids) {
    super.id(ids);
    return this;
  }

  @Override
  public DashboardUpdateIdModel layout(@LayoutRes int layoutRes) {
    super.layout(layoutRes);
    return this;
  }

  /**
   * Accepts null. The value is stored through setUpdateIdData after onMutation, which lets Epoxy
   * reject changes to an already added model.
   */
  public DashboardUpdateIdModel setUpdateIdData2(@org.jetbrains.annotations.Nullable
      UpdateIdData updateIdData) {
    onMutation();
    super.setUpdateIdData(updateIdData);
    return this;
  }

  /**
   * The public name differs from the superclass setter it calls, setListener, and toString prints
   * the same value under dashboardListener.
   */
  public DashboardUpdateIdModel setDashboardListener(
      @org.jetbrains.annotations.Nullable DashboardListener listener) {
    onMutation();
    super.setListener(listener);
    return this;
  }

  @Override
  public void addTo(EpoxyController controller) {
    super.addTo(controller);
    addWithDebugValidation(controller);
  }

  @Override
  @LayoutRes
  protected int getDefaultLayout() {
    return R.layout.epoxy_dashboard_update_id;
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) return true;
    if (!(o instanceof DashboardUpdateIdModel)) return false;
    if (!super.equals(o)) return false;
    DashboardUpdateIdModel that = (DashboardUpdateIdModel) o;
    if ((onBindCallback_Listener == null) != (that.onBindCallback_Listener == null)) {
      return false;
    }
    // Null-safe value comparison: both null counts as equal, one null as different, and otherwise
    // UpdateIdData.equals decides.
    if (getUpdateIdData() != null ? !getUpdateIdData().equals(that.getUpdateIdData()) : that.getUpdateIdData() != null) {
      return false;
    }
    // Only the listener's presence matters, so swapping one listener for another leaves the models
    // equal.
    if ((getListener() == null) != (that.getListener() == null)) {
      return false;
    }
    return true;
  }

  @Override
  public int hashCode() {
    int result = super.hashCode();
    result = 31 * result + (onBindCallback_Listener != null ? 1 : 0);
    result = 31 * result + 0;
    result = 31 * result + 0;
    result = 31 * result + 0;
    // Mirrors equals: the data contributes its own hashCode or 0 when null, and the listener
    // contributes only 1 or 0.
    result = 31 * result + (getUpdateIdData() != null ? getUpdateIdData().hashCode() : 0);
    result = 31 * result + (getListener() != null ? 1 : 0);
    return result;
  }

  @Override
  public String toString() {
    return "DashboardUpdateIdModel_{"
        + "updateIdData=" + getUpdateIdData()
        + ", dashboardListener=" + getListener()
        + "}" + super.toString();
  }

  @Override
  protected UpdateIdModel.Holder createNewHolder(ViewParent parent) {
    // Each new view gets a fresh holder instance.
    return new UpdateIdModel.Holder();
  }
}
