/*
 * Describes one plan row of a dashboard list as an Epoxy model built on PlanDetailsModel, which
 * owns the fields and does the binding. Each chained setter calls onMutation and then writes one
 * field. addTo records the model with its hash, and the two bind hooks check that hash again, so
 * equals and hashCode must cover the same fields that the setters, reset and toString use. The
 * remaining overrides only delegate or return this with the narrower type.
 */
package app.dashboard4;

import android.view.ViewParent;

import androidx.annotation.LayoutRes;
import androidx.annotation.Nullable;

import com.airbnb.epoxy.EpoxyController;
import com.airbnb.epoxy.EpoxyViewHolder;
import com.airbnb.epoxy.GeneratedModel;
import com.airbnb.epoxy.OnModelBoundListener;

import app.dashboard.callbacks.DashboardListener;
import sa.dalnevan.vm.model.currentplan.CurrentPlanDetails;
import sa.dalnevan.vm.model.currentplan.CurrentPlansInfo;
import sa.dalnevan.vm.model.payg.PAYGDataInfo;
import sa.dalnevan.vm.view.plandetailsview.BoosterDetailsListener;

public class DashboardPlanItemModel extends PlanDetailsModel
    implements GeneratedModel<PlanDetailsModel.Holder> {
  /**
   * Called after each bind when non-null; equals and hashCode only see whether it is set.
   */
  private OnModelBoundListener<DashboardPlanItemModel, Holder> onBoundListener;

  /**
   * The value is stored in compact, so passing true here makes compact true; toString prints it as
   * bigSize.
   */
  public DashboardPlanItemModel setBigSize(boolean bigSize) {
    onMutation();
    this.compact = bigSize;
    return this;
  }

  /**
   * Stored in labelModel and compared with equals. Unless BoosterDetailsListener overrides equals,
   * a new instance on each build makes the model count as changed.
   */
  public DashboardPlanItemModel setBoosterDetailsListener(BoosterDetailsListener boosterDetailsListener) {
    onMutation();
    this.labelModel = boosterDetailsListener;
    return this;
  }

  @Override
  protected Holder createNewHolder(ViewParent parent) {
    return new Holder();
  }

  /**
   * The flag is stored in useCurrentPlans.
   */
  public DashboardPlanItemModel setCurrentMonth(boolean currentMonth) {
    onMutation();
    this.useCurrentPlans = currentMonth;
    return this;
  }

  public DashboardPlanItemModel setCurrentPlanDetails(CurrentPlanDetails currentPlanDetails) {
    onMutation();
    this.currentPlanDetails = currentPlanDetails;
    return this;
  }

  public DashboardPlanItemModel setCurrentPlansInfo(CurrentPlansInfo currentPlansInfo) {
    onMutation();
    this.currentPlansInfo = currentPlansInfo;
    return this;
  }

  /**
   * Stored in presenter, which equals and hashCode see only as null or non-null.
   */
  public DashboardPlanItemModel setDashboardListener(DashboardListener dashboardListener) {
    onMutation();
    this.presenter = dashboardListener;
    return this;
  }

  /**
   * The bound listener runs first, so any change it makes to a hashed field fails the check that
   * follows.
   */
  @Override
  public void handlePostBind(Holder object, int position) {
    if (onBoundListener != null) {
      onBoundListener.onModelBound(this, object, position);
    }
    validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
  }

  /**
   * Throws if a setter ran after addTo and before this bind.
   */
  @Override
  public void handlePreBind(EpoxyViewHolder holder, Holder object, int position) {
    validateStateHasNotChangedSinceAdded(
        "The model was changed between being added to the controller and being bound.", position);
  }

  @Override
  public DashboardPlanItemModel hide() {
    super.hide();
    return this;
  }

  /**
   * The id, show and hide overloads delegate and return this as DashboardPlanItemModel, so a chain
   * keeps this class's setters available.
   */
  @Override
  public DashboardPlanItemModel id(long id) {
    super.id(id);
    return this;
  }

  @Override
  public DashboardPlanItemModel id(long id1, long id2) {
    super.id(id1, id2);
    return this;
  }

  @Override
  public DashboardPlanItemModel id(@Nullable CharSequence key) {
    super.id(key);
    return this;
  }

  @Override
  public DashboardPlanItemModel id(@Nullable CharSequence key, long id) {
    super.id(key, id);
    return this;
  }

  @Override
  public DashboardPlanItemModel id(@Nullable CharSequence key,
      @Nullable CharSequence... keys) {
    super.id(key, keys);
    return this;
  }

  @Override
  public DashboardPlanItemModel id(@Nullable Number... ids) {
    super.id(ids);
    return this;
  }

  /**
   * The loading flag is stored in locked.
   */
  public DashboardPlanItemModel setLoading(boolean loading) {
    onMutation();
    this.locked = loading;
    return this;
  }

  @Override
  public DashboardPlanItemModel layout(@LayoutRes int layoutRes) {
    super.layout(layoutRes);
    return this;
  }

  @Override
  public void onVisibilityChanged(float percentVisibleHeight, float percentVisibleWidth,
      int visibleHeight, int visibleWidth, Holder object) {
    super.onVisibilityChanged(percentVisibleHeight, percentVisibleWidth, visibleHeight, visibleWidth, object);
  }

  @Override
  public void onVisibilityStateChanged(int visibilityState, Holder object) {
    super.onVisibilityStateChanged(visibilityState, object);
  }

  public DashboardPlanItemModel setPaygDataInfo(PAYGDataInfo paygDataInfo) {
    onMutation();
    this.paygDataInfo = paygDataInfo;
    return this;
  }

  /**
   * Sets every field back to null or false, callbacks included, before the base reset; the model
   * can then be filled again through the setters.
   */
  @Override
  public DashboardPlanItemModel reset() {
    onBoundListener = null;
    currentPlanDetails = null;
    currentPlansInfo = null;
    paygDataInfo = null;
    useCurrentPlans = false;
    locked = false;
    presenter = null;
    callbacks = null;
    compact = false;
    labelModel = null;
    super.reset();
    return this;
  }

  @Override
  public DashboardPlanItemModel show() {
    super.show();
    return this;
  }

  @Override
  public DashboardPlanItemModel show(boolean show) {
    super.show(show);
    return this;
  }

  /**
   * addWithDebugValidation must follow the base add; it takes the hash that handlePreBind and
   * handlePostBind compare with.
   */
  @Override
  public void addTo(EpoxyController controller) {
    super.addTo(controller);
    addWithDebugValidation(controller);
  }

  @Override
  public DashboardPlanItemModel spanSizeOverride(
      @Nullable SpanSizeOverrideCallback spanSizeOverride) {
    super.spanSizeOverride(spanSizeOverride);
    return this;
  }

  @Override
  public void unbind(Holder holder) {
    super.unbind(holder);
  }

  /**
   * presenter, callbacks and onBoundListener are compared only by null-ness, labelModel and the
   * data objects with equals, and the flags directly. The first mismatch returns false.
   */
  @Override
  public boolean equals(Object o) {
    if (o == this) return true;
    if (!(o instanceof DashboardPlanItemModel)) return false;
    if (!super.equals(o)) return false;
    DashboardPlanItemModel that = (DashboardPlanItemModel) o;
    if ((onBoundListener == null) != (that.onBoundListener == null)) {
      return false;
    }
    if (currentPlanDetails != null ? !currentPlanDetails.equals(that.currentPlanDetails) : that.currentPlanDetails != null) {
      return false;
    }
    if (currentPlansInfo != null ? !currentPlansInfo.equals(that.currentPlansInfo) : that.currentPlansInfo != null) {
      return false;
    }
    if (paygDataInfo != null ? !paygDataInfo.equals(that.paygDataInfo) : that.paygDataInfo != null) {
      return false;
    }
    if (useCurrentPlans != that.useCurrentPlans) {
      return false;
    }
    if (locked != that.locked) {
      return false;
    }
    if ((presenter == null) != (that.presenter == null)) {
      return false;
    }
    if ((callbacks == null) != (that.callbacks == null)) {
      return false;
    }
    if (compact != that.compact) {
      return false;
    }
    return (labelModel != null ? labelModel.equals(that.labelModel) : that.labelModel == null);
  }

  /**
   * This is the default layout; any value set through layout(...) replaces it.
   */
  @Override
  @LayoutRes
  protected int getDefaultLayout() {
    return sa.friendimobile.vm.R.layout.epoxy_dashboard_plan_item_model;
  }

  /**
   * Each term is multiplied by 31 once for every later step. Only labelModel's step follows
   * compact, so two models that differ only in compact have hashes exactly 31 apart.
   */
  @Override
  public int hashCode() {
    int result = super.hashCode();
    result = 31 * result + (onBoundListener != null ? 1 : 0);
    result = 31 * result + 0;
    result = 31 * result + 0;
    result = 31 * result + 0;
    result = 31 * result + (currentPlanDetails != null ? currentPlanDetails.hashCode() : 0);
    result = 31 * result + (currentPlansInfo != null ? currentPlansInfo.hashCode() : 0);
    result = 31 * result + (paygDataInfo != null ? paygDataInfo.hashCode() : 0);
    result = 31 * result + (useCurrentPlans ? 1 : 0);
    result = 31 * result + (locked ? 1 : 0);
    result = 31 * result + (presenter != null ? 1 : 0);
    result = 31 * result + (callbacks != null ? 1 : 0);
    result = 31 * result + (compact ? 1 : 0);
    result = 31 * result + (labelModel != null ? labelModel.hashCode() : 0);
    return result;
  }

  /**
   * Labels use the setter names: currentMonth shows useCurrentPlans, isLoading shows locked,
   * bigSize shows compact, dashboardListener shows presenter and boosterDetailsListener shows
   * labelModel.
   */
  @Override
  public String toString() {
    return "DashboardPlanItemModel_{"
        + "currentPlanDetails=" + currentPlanDetails
        + ", currentPlansInfo=" + currentPlansInfo
        + ", paygDataInfo=" + paygDataInfo
        + ", currentMonth=" + useCurrentPlans
        + ", isLoading=" + locked
        + ", dashboardListener=" + presenter
        + ", dashboardPlanControllerListener=" + callbacks
        + ", bigSize=" + compact
        + ", boosterDetailsListener=" + labelModel
        + "}"
        + super.toString();
  }
}
