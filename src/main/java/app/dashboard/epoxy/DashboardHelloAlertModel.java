/*
 * Concrete, chainable form of DashboardHelloAlert for use in an Epoxy controller. Its setters
 * record the listener and plan flag, each builder-style override delegates to the superclass and
 * returns this, and the layout defaults to epoxy_hello_alert. Setters call onMutation, so values
 * must be set before the model is added. addTo records the state, and the pre- and post-bind hooks
 * check that it did not change afterwards or during bind. equals and hashCode decide when Epoxy's
 * diff treats the item as changed.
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

public class DashboardHelloAlertModel extends DashboardHelloAlert implements GeneratedModel<DashboardHelloAlert.DashboardHelloAlertHolder> {
  /**
   * Invoked from handlePostBind when non-null; equals and hashCode only consider whether it is
   * null.
   */
  private OnModelBoundListener<DashboardHelloAlertModel, DashboardHelloAlert.DashboardHelloAlertHolder> onBindCallback_Listener;

  @Override
  public void handlePreBind(final EpoxyViewHolder holder,
      final DashboardHelloAlert.DashboardHelloAlertHolder object, final int position) {
    // Epoxy throws with this message if the model's state no longer matches what addTo recorded.
    validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);

  }

  @Override
  public void handlePostBind(final DashboardHelloAlert.DashboardHelloAlertHolder object,
      final int position) {
    // The callback runs before the second validation, so a callback that changes the model also
    // fails that check.
    if (onBindCallback_Listener != null) {
      onBindCallback_Listener.onModelBound(this, object, position);
    }
    validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
  }

  @Override
  public void onVisibilityChanged(float percentVisibleHeight, float percentVisibleWidth,
      int visibleHeight, int visibleWidth, DashboardHelloAlert.DashboardHelloAlertHolder object) {
    super.onVisibilityChanged(percentVisibleHeight, percentVisibleWidth, visibleHeight, visibleWidth, object);
  }

  @Override
  public void onVisibilityStateChanged(int visibilityState, DashboardHelloAlert.DashboardHelloAlertHolder object) {
    super.onVisibilityStateChanged(visibilityState, object);
  }

  @Override
  public void unbind(final DashboardHelloAlert.DashboardHelloAlertHolder object) {
    super.unbind(object);
  }

  @Override
  public DashboardHelloAlertModel reset() {
    // Fields are cleared before super.reset, so a reused model starts with no listener and an
    // inactive plan, which shows the no-plan message and the buy-again label.
    onBindCallback_Listener = null;
    dashboardListener = null;
    isPlanActive = false;
    super.reset();
    return this;
  }

  @Override
  public DashboardHelloAlertModel show() {
    super.show();
    return this;
  }

  @Override
  public DashboardHelloAlertModel show(boolean show) {
    super.show(show);
    return this;
  }

  @Override
  public DashboardHelloAlertModel hide() {
    super.hide();
    return this;
  }

  @Override
  public DashboardHelloAlertModel spanSizeOverride(
      @Nullable EpoxyModel.SpanSizeOverrideCallback spanSizeCallback) {
    super.spanSizeOverride(spanSizeCallback);
    return this;
  }

  @Override
  public DashboardHelloAlertModel id(long id) {
    super.id(id);
    return this;
  }

  @Override
  public DashboardHelloAlertModel id(long id1, long id2) {
    super.id(id1, id2);
    return this;
  }

  @Override
  public DashboardHelloAlertModel id(@Nullable CharSequence key) {
    super.id(key);
    return this;
  }

  @Override
  public DashboardHelloAlertModel id(@Nullable CharSequence key, long id) {
    super.id(key, id);
    return this;
  }

  @Override
  public DashboardHelloAlertModel id(@Nullable CharSequence key, @Nullable CharSequence... otherKeys) {
    super.id(key, otherKeys);
    return this;
  }

  @Override
  public DashboardHelloAlertModel id(@Nullable Number... ids) {
    super.id(ids);
    return this;
  }

  @Override
  public DashboardHelloAlertModel layout(@LayoutRes int layoutRes) {
    super.layout(layoutRes);
    return this;
  }

  public DashboardHelloAlertModel setDashboardListener(DashboardListener dashboardListener) {
    // onMutation comes first so Epoxy can reject the change when the model is already added to a
    // controller.
    onMutation();
    this.dashboardListener = dashboardListener;
    return this;
  }

  public DashboardHelloAlertModel setPlanActive(boolean isPlanActive) {
    onMutation();
    this.isPlanActive = isPlanActive;
    return this;
  }

  @Override
  public void addTo(EpoxyController controller) {
    super.addTo(controller);
    // Runs after the model joins the controller, so the debug validation captures the final state.
    addWithDebugValidation(controller);
  }

  @Override
  @LayoutRes
  protected int getDefaultLayout() {
    return R.layout.epoxy_hello_alert;
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) return true;
    if (!(o instanceof DashboardHelloAlertModel)) return false;
    if (!super.equals(o)) return false;
    DashboardHelloAlertModel that = (DashboardHelloAlertModel) o;
    // Listeners count only by whether they are null: two models with different non-null listeners
    // are equal, so replacing the listener alone does not make the diff rebind the item.
    if ((onBindCallback_Listener == null) != (that.onBindCallback_Listener == null)) {
      return false;
    }
    if ((dashboardListener == null) != (that.dashboardListener == null)) {
      return false;
    }
    if (isPlanActive != that.isPlanActive) {
      return false;
    }
    return true;
  }

  @Override
  public int hashCode() {
    int result = super.hashCode();
    // Each step is result * 31 plus a term, so with the same superclass hash, toggling
    // isPlanActive changes the result by exactly 1 and having a dashboard listener changes it by
    // 31. The three zero terms add nothing but still multiply the earlier value.
    result = 31 * result + (onBindCallback_Listener != null ? 1 : 0);
    result = 31 * result + 0;
    result = 31 * result + 0;
    result = 31 * result + 0;
    result = 31 * result + (dashboardListener != null ? 1 : 0);
    result = 31 * result + (isPlanActive ? 1 : 0);
    return result;
  }

  @Override
  public String toString() {
    // The bind callback is left out, and the listener prints through its own toString.
    return "DashboardHelloAlertModel_{"
        + "dashboardListener=" + dashboardListener
        + ", isPlanActive=" + isPlanActive
        + "}" + super.toString();
  }

  @Override
  protected DashboardHelloAlert.DashboardHelloAlertHolder createNewHolder(ViewParent parent) {
    // Each view gets a fresh holder, whose binding is filled when Epoxy calls bindView.
    return new DashboardHelloAlert.DashboardHelloAlertHolder();
  }
}
