/*
 * Epoxy model that feeds PackPaygBaseModel. Its setters fill the inherited type, listener,
 * loading, renewal-rate and PAYG info fields, each after onMutation so Epoxy can report a change
 * made after the model was added. addTo registers debug validation, and handlePreBind and
 * handlePostBind check the recorded state around the bind done by the base class. equals and
 * hashCode cover every setter-backed field so Epoxy rebinds a row when any of them changes. reset
 * restores all of these fields to defaults, and getDefaultLayout supplies the PAYG row layout.
 */
package app.plans.list;

import android.view.ViewParent;

import androidx.annotation.LayoutRes;
import androidx.annotation.Nullable;

import app.dashboard.callbacks.DashboardListener;

import com.airbnb.epoxy.EpoxyController;
import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.EpoxyViewHolder;
import com.airbnb.epoxy.GeneratedModel;
import com.airbnb.epoxy.OnModelBoundListener;

import sa.dalnevan.vm.model.payg.PAYGDataInfo;
import sa.dalnevan.vm.type.plan.PlanType;

public class PackPaygModel extends PackPaygBaseModel
    implements GeneratedModel<PackPaygBaseModel.PackPaygHolder> {
  /**
   * Hook that handlePostBind calls after a bind; only its presence counts in equality.
   */
  private OnModelBoundListener<PackPaygModel, PackPaygBaseModel.PackPaygHolder> boundListener;

  @Override
  public PackPaygModel layout(@LayoutRes int layoutRes) {
    super.layout(layoutRes);
    return this;
  }

  @Override
  public void onVisibilityChanged(float percentVisibleHeight, float percentVisibleWidth, int visibleHeight, int visibleWidth,
      PackPaygBaseModel.PackPaygHolder object) {
    super.onVisibilityChanged(percentVisibleHeight,percentVisibleWidth,visibleHeight,visibleWidth,object);
  }

  @Override
  public void onVisibilityStateChanged(int visibilityState, PackPaygBaseModel.PackPaygHolder object) {
    super.onVisibilityStateChanged(visibilityState,object);
  }

  /**
   * The info is stored as given and compared with its own equals, so a new instance with equal
   * contents leaves the model equal.
   */
  public PackPaygModel setPaygDataInfo( PAYGDataInfo  paygDataInfo) {
    onMutation();
    this.paygDataInfo =  paygDataInfo;
    return this;
  }

  @Override
  public PackPaygModel reset() {
    // Restores the defaults of null type, no listener, not loading, regular rate and no info
    // before the superclass reset; with a null type, bind skips the row.
    boundListener = null;
    paygType = null;
    dashboardListener = null;
    loading = false;
    showRenewalRate = false;
    paygDataInfo = null;
    super.reset();
    return this;
  }

  @Override
  public PackPaygModel show() {
    super.show();
    return this;
  }

  @Override
  public PackPaygModel show(boolean show) {
    super.show(show);
    return this;
  }

  /**
   * Switches both the per-GB label and the touch message to the auto-renewal data rate.
   */
  public PackPaygModel setShowRenewalRate(boolean showRenewalRate) {
    onMutation();
    this.showRenewalRate = showRenewalRate;
    return this;
  }

  @Override
  public PackPaygModel spanSizeOverride(
      @Nullable EpoxyModel.SpanSizeOverrideCallback spanSizeOverride) {
    super.spanSizeOverride(spanSizeOverride);
    return this;
  }

  /**
   * The type picks the branch in bindPlanType; null leaves the row unbound.
   */
  public PackPaygModel setPaygType(PlanType  paygType) {
    onMutation();
    this.paygType =  paygType;
    return this;
  }

  @Override
  public void unbind(PackPaygBaseModel.PackPaygHolder packPAYGHolder) {
    super.unbind(packPAYGHolder);
  }

  @Override
  public void addTo(EpoxyController controller) {
    super.addTo(controller);
    this.addWithDebugValidation(controller);
  }

  @Override
  public boolean equals(Object o) {
    if(o==this) return true;
    if(!(o instanceof PackPaygModel)) return false;
    if(!super.equals(o)) return false;
    PackPaygModel that = (PackPaygModel) o;
    if((this.boundListener==null)!=(that.boundListener==null)) return false;
    if((this.paygType!=null?!this.paygType.equals(that.paygType):that.paygType!=null)) return false;
    // The dashboard listener counts only by presence, so replacing one listener with another does
    // not make the models differ.
    if((this.dashboardListener==null)!=(that.dashboardListener==null)) return false;
    // Loading changes the switch's enabled state at bind, so it takes part in equality.
    if((this.loading!=that.loading)) return false;
    if((this.showRenewalRate!=that.showRenewalRate)) return false;
    if((this.paygDataInfo!=null?!this.paygDataInfo.equals(that.paygDataInfo):that.paygDataInfo!=null)) return false;
    return true;
  }

  @Override
  protected @LayoutRes int getDefaultLayout() {
    return sa.friendimobile.vm.R.layout.epoxy_payg_model;
  }

  @Override
  public int hashCode() {
    int result = super.hashCode();
    result = 31 * result + (boundListener!= null?1:0);
    result = 31 * result + 0;
    result = 31 * result + 0;
    result = 31 * result + 0;
    result = 31 * result + (paygType!= null?paygType.hashCode():0);
    // The test is written the other way round from the other lines but still yields 1 when a
    // listener is set and 0 when none is, matching equals.
    result = 31 * result + (dashboardListener== null?0:1);
    result = 31 * result + (loading?1:0);
    result = 31 * result + (showRenewalRate?1:0);
    result = 31 * result + (paygDataInfo!= null?paygDataInfo.hashCode():0);
    return result;
  }

  @Override
  protected PackPaygBaseModel.PackPaygHolder createNewHolder(ViewParent parent) {
    return new PackPaygBaseModel.PackPaygHolder();
  }

  public PackPaygModel setDashboardListener(DashboardListener  dashboardListener) {
    onMutation();
    // This listener receives the rate message from the switch touch and the packs-empty request
    // from the rates action.
    this.dashboardListener =  dashboardListener;
    return this;
  }

  @Override
  public void handlePostBind(PackPaygBaseModel.PackPaygHolder object, int position) {
    if(boundListener!=null) {
      boundListener.onModelBound(this,object,position);
    }
    // Throws if the model's state changed during the bind, including inside the bound listener
    // above.
    this.validateStateHasNotChangedSinceAdded("The model was changed during the bind call.",position);
  }

  @Override
  public void handlePreBind(EpoxyViewHolder viewHolder, PackPaygBaseModel.PackPaygHolder object,
      int position) {
    this.validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.",position);
  }

  @Override
  public PackPaygModel hide() {
    super.hide();
    return this;
  }

  @Override
  public PackPaygModel id(long id) {
    super.id(id);
    return this;
  }

  @Override
  public String toString() {
    // The prefix and labels differ from the class and field names; for example, paygType prints as
    // typePAYG.
    return "PackPAYGModel_{"
        + "typePAYG=" + paygType
        + ", dashboardListener=" + dashboardListener
        + ", isLoading=" + loading
        + ", showRenewalRate=" + showRenewalRate
        + ", paygDataInfo=" + paygDataInfo
        + "}"
        + super.toString();
  }

  @Override
  public PackPaygModel id(long id1, long id2) {
    super.id(id1,id2);
    return this;
  }

  @Override
  public PackPaygModel id(@Nullable CharSequence key) {
    super.id(key);
    return this;
  }

  @Override
  public PackPaygModel id(@Nullable CharSequence key, long id) {
    super.id(key,id);
    return this;
  }

  @Override
  public PackPaygModel id(@Nullable CharSequence key, @Nullable CharSequence... otherKeys) {
    super.id(key,otherKeys);
    return this;
  }

  @Override
  public PackPaygModel id(@Nullable Number... ids) {
    super.id(ids);
    return this;
  }

  public PackPaygModel setLoading(boolean loading) {
    onMutation();
    // While this is true, the data switch is disabled at bind time.
    this.loading = loading;
    return this;
  }
}
