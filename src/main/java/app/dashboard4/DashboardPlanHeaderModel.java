/*
 * Holds the plan-header row of a dashboard list as an Epoxy model. Each chained setter calls
 * onMutation, so Epoxy can reject changes once the model sits in a controller, and then writes one
 * field inherited from CurrentPlanModel. addTo records the model's hash with its controller, and
 * handlePreBind and handlePostBind later check that hash again, so equals and hashCode must cover
 * every field the setters write. Binding and the holder's views belong to CurrentPlanModel; this
 * class supplies the layout, the holder, value comparison, reset and typed chaining.
 */
package app.dashboard4;

import android.view.ViewParent;

import androidx.annotation.LayoutRes;
import androidx.annotation.Nullable;

import com.airbnb.epoxy.EpoxyController;
import com.airbnb.epoxy.EpoxyViewHolder;
import com.airbnb.epoxy.GeneratedModel;
import com.airbnb.epoxy.OnModelBoundListener;

import java.util.ArrayList;

import app.dashboard.callbacks.DashboardListener;
import app.dashboard.callbacks.LineStatusCallback;
import app.dashboard.callbacks.PlanListener;
import sa.dalnevan.vm.model.currentplan.CurrentPlanDetails;
import sa.dalnevan.vm.model.currentplan.CurrentPlanInfoBundle;
import sa.dalnevan.vm.model.currentplan.CurrentPlansInfo;
import sa.dalnevan.vm.model.payg.PAYGDataInfo;
import sa.dalnevan.vm.ui.dashboard.enums.LineStatus;

public class DashboardPlanHeaderModel extends CurrentPlanModel
    implements GeneratedModel<CurrentPlanModel.PlanViewHolder> {
  /**
   * Called after each bind when non-null; equals and hashCode look only at whether it is set, not
   * at which instance it is.
   */
  private OnModelBoundListener<DashboardPlanHeaderModel, CurrentPlanModel.PlanViewHolder> onBoundListener;

  /**
   * Unlike the other listeners, this one is compared with equals and hashed by value. Unless
   * LineStatusCallback overrides equals, passing a new instance on each build makes the model
   * count as changed.
   */
  public DashboardPlanHeaderModel setCheckStatusListener(LineStatusCallback checkStatusListener) {
    onMutation();
    this.statusListener = checkStatusListener;
    return this;
  }

  /**
   * Stores the list reference in details as given. Changing the list's contents after addTo
   * changes hashCode and fails the bind check.
   */
  public DashboardPlanHeaderModel setGarviToArray(
      ArrayList<CurrentPlanDetails> garviToArray) {
    onMutation();
    this.details = garviToArray;
    return this;
  }

  @Override
  protected CurrentPlanModel.PlanViewHolder createNewHolder(ViewParent parent) {
    return new CurrentPlanModel.PlanViewHolder();
  }

  /**
   * The flag is stored in changePlanEnabled; toString still prints it as currentMonth.
   */
  public DashboardPlanHeaderModel setCurrentMonth(boolean currentMonth) {
    onMutation();
    this.changePlanEnabled = currentMonth;
    return this;
  }

  public DashboardPlanHeaderModel setCurrentPlanInfoBundle(
      CurrentPlanInfoBundle currentPlanInfoBundle) {
    onMutation();
    this.infoBundle = currentPlanInfoBundle;
    return this;
  }

  public DashboardPlanHeaderModel setCurrentPlansInfo(CurrentPlansInfo currentPlansInfo) {
    onMutation();
    this.plansInfo = currentPlansInfo;
    return this;
  }

  public DashboardPlanHeaderModel setPlanActions(DashboardListener planActions) {
    onMutation();
    this.planActions = planActions;
    return this;
  }

  public DashboardPlanHeaderModel setDashboardPlanControllerListener(
      PlanListener dashboardPlanControllerListener) {
    onMutation();
    this.monthListener = dashboardPlanControllerListener;
    return this;
  }

  /**
   * The listener runs before the check, so a listener that changes any hashed field makes this
   * bind throw with the "during the bind call" message.
   */
  @Override
  public void handlePostBind(CurrentPlanModel.PlanViewHolder object, int position) {
    if (onBoundListener != null) {
      onBoundListener.onModelBound(this, object, position);
    }
    validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
  }

  /**
   * Catches a setter called after addTo but before the row is bound, by comparing hashCode with
   * the value taken at addTo.
   */
  @Override
  public void handlePreBind(EpoxyViewHolder holder, CurrentPlanModel.PlanViewHolder object, int position) {
    validateStateHasNotChangedSinceAdded(
        "The model was changed between being added to the controller and being bound.", position);
  }

  @Override
  public DashboardPlanHeaderModel hide() {
    super.hide();
    return this;
  }

  /**
   * Each id overload forwards to the base class and returns this typed as
   * DashboardPlanHeaderModel, so a chain can go on to this class's setters; show, hide, layout and
   * spanSizeOverride do the same.
   */
  @Override
  public DashboardPlanHeaderModel id(long id) {
    super.id(id);
    return this;
  }

  @Override
  public DashboardPlanHeaderModel id(long id1, long id2) {
    super.id(id1, id2);
    return this;
  }

  @Override
  public DashboardPlanHeaderModel id(@Nullable CharSequence key) {
    super.id(key);
    return this;
  }

  @Override
  public DashboardPlanHeaderModel id(@Nullable CharSequence key, long id) {
    super.id(key, id);
    return this;
  }

  @Override
  public DashboardPlanHeaderModel id(@Nullable CharSequence key,
      @Nullable CharSequence... keys) {
    super.id(key, keys);
    return this;
  }

  /**
   * The base add must run first. addWithDebugValidation then records the controller and the
   * current hash, which both bind hooks compare against.
   */
  @Override
  public void addTo(EpoxyController controller) {
    super.addTo(controller);
    addWithDebugValidation(controller);
  }

  @Override
  public DashboardPlanHeaderModel id(@Nullable Number... ids) {
    super.id(ids);
    return this;
  }

  /**
   * The loading flag is stored in actionsDisabled.
   */
  public DashboardPlanHeaderModel setLoading(boolean loading) {
    onMutation();
    this.actionsDisabled = loading;
    return this;
  }

  @Override
  public DashboardPlanHeaderModel layout(@LayoutRes int layoutRes) {
    super.layout(layoutRes);
    return this;
  }

  public DashboardPlanHeaderModel setLineStatus(LineStatus lineStatus) {
    onMutation();
    this.lineStatus = lineStatus;
    return this;
  }

  /**
   * Data fields are compared with equals and the two booleans directly. onBoundListener,
   * monthListener and planActions count only as null or non-null, so swapping one non-null
   * listener for another leaves two models equal. The base comparison runs first, and the first
   * mismatch returns false.
   */
  @Override
  public boolean equals(Object o) {
    if (o == this) return true;
    if (!(o instanceof DashboardPlanHeaderModel)) return false;
    if (!super.equals(o)) return false;
    DashboardPlanHeaderModel that = (DashboardPlanHeaderModel) o;
    if ((onBoundListener == null) != (that.onBoundListener == null)) {
      return false;
    }
    if (plansInfo != null ? !plansInfo.equals(that.plansInfo) : that.plansInfo != null) {
      return false;
    }
    if (infoBundle != null ? !infoBundle.equals(that.infoBundle) : that.infoBundle != null) {
      return false;
    }
    if (details != null ? !details.equals(that.details) : that.details != null) {
      return false;
    }
    if (changePlanEnabled != that.changePlanEnabled) {
      return false;
    }
    if (actionsDisabled != that.actionsDisabled) {
      return false;
    }
    if ((monthListener == null) != (that.monthListener == null)) {
      return false;
    }
    if ((planActions == null) != (that.planActions == null)) {
      return false;
    }
    if (paygInfo != null ? !paygInfo.equals(that.paygInfo) : that.paygInfo != null) {
      return false;
    }
    if (lineStatus != null ? !lineStatus.equals(that.lineStatus) : that.lineStatus != null) {
      return false;
    }
    return (statusListener != null ? statusListener.equals(that.statusListener) : that.statusListener == null);
  }

  @Override
  public void onVisibilityChanged(float percentVisibleHeight, float percentVisibleWidth,
      int visibleHeight, int visibleWidth, CurrentPlanModel.PlanViewHolder object) {
    super.onVisibilityChanged(percentVisibleHeight, percentVisibleWidth, visibleHeight, visibleWidth, object);
  }

  @Override
  public void onVisibilityStateChanged(int visibilityState, CurrentPlanModel.PlanViewHolder object) {
    super.onVisibilityStateChanged(visibilityState, object);
  }

  /**
   * Used when no layout(...) call has set a layout.
   */
  @Override
  @LayoutRes
  protected int getDefaultLayout() {
    return sa.friendimobile.vm.R.layout.epoxy_dashboard_plan_header;
  }

  public DashboardPlanHeaderModel setPaygDataInfo(PAYGDataInfo paygDataInfo) {
    onMutation();
    this.paygInfo = paygDataInfo;
    return this;
  }

  /**
   * Mirrors equals: every listener except statusListener adds 1 or 0. Each term is multiplied by
   * 31 once for every later step, so two models that differ only in changePlanEnabled have hashes
   * 31^6 = 887,503,681 apart in wrapped int arithmetic.
   */
  @Override
  public int hashCode() {
    int result = super.hashCode();
    result = 31 * result + (onBoundListener != null ? 1 : 0);
    result = 31 * result + 0;
    result = 31 * result + 0;
    result = 31 * result + 0;
    result = 31 * result + (plansInfo != null ? plansInfo.hashCode() : 0);
    result = 31 * result + (infoBundle != null ? infoBundle.hashCode() : 0);
    result = 31 * result + (details != null ? details.hashCode() : 0);
    result = 31 * result + (changePlanEnabled ? 1 : 0);
    result = 31 * result + (actionsDisabled ? 1 : 0);
    result = 31 * result + (monthListener != null ? 1 : 0);
    result = 31 * result + (planActions != null ? 1 : 0);
    result = 31 * result + (paygInfo != null ? paygInfo.hashCode() : 0);
    result = 31 * result + (lineStatus != null ? lineStatus.hashCode() : 0);
    result = 31 * result + (statusListener != null ? statusListener.hashCode() : 0);
    return result;
  }

  /**
   * Sets every field the setters or onBoundListener hold back to null or false before the base
   * class clears its own state.
   */
  @Override
  public DashboardPlanHeaderModel reset() {
    onBoundListener = null;
    plansInfo = null;
    infoBundle = null;
    details = null;
    changePlanEnabled = false;
    actionsDisabled = false;
    monthListener = null;
    planActions = null;
    paygInfo = null;
    lineStatus = null;
    statusListener = null;
    super.reset();
    return this;
  }

  @Override
  public DashboardPlanHeaderModel show() {
    super.show();
    return this;
  }

  @Override
  public DashboardPlanHeaderModel show(boolean show) {
    super.show(show);
    return this;
  }

  @Override
  public DashboardPlanHeaderModel spanSizeOverride(
      @Nullable SpanSizeOverrideCallback spanSizeOverride) {
    super.spanSizeOverride(spanSizeOverride);
    return this;
  }

  @Override
  public void unbind(CurrentPlanModel.PlanViewHolder holder) {
    super.unbind(holder);
  }

  /**
   * Labels follow the setter names rather than the fields: currentMonth shows changePlanEnabled,
   * isLoading shows actionsDisabled and dashboardListener shows planActions. The base class string
   * follows the closing brace.
   */
  @Override
  public String toString() {
    return "DashboardPlanHeaderModel_{"
        + "currentPlansInfo=" + plansInfo
        + ", currentPlanInfoBundle=" + infoBundle
        + ", garviToArray=" + details
        + ", currentMonth=" + changePlanEnabled
        + ", isLoading=" + actionsDisabled
        + ", dashboardPlanControllerListener=" + monthListener
        + ", dashboardListener=" + planActions
        + ", paygDataInfo=" + paygInfo
        + ", lineStatus=" + lineStatus
        + ", checkStatusListener=" + statusListener
        + "}"
        + super.toString();
  }
}
