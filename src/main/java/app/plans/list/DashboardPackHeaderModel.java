/*
 * Epoxy model for the pack header row on the plan list, holding a standalone pack cache, a plan
 * listener, the selected plan type and loader and gauge flags in fields inherited from
 * PackGaugeModel. Each setter is named for a public property but writes an inherited field, for
 * example setStandalonePacks writes packPlan and setFreePromotionViewAllowed writes showGauges.
 * Each setter calls onMutation first, and addTo registers debug validation that is checked before
 * and after each bind. equals and hashCode cover all these fields so a change to any of them makes
 * Epoxy rebind the row, and reset clears them for reuse.
 */
package app.plans.list;

import android.view.ViewParent;

import androidx.annotation.LayoutRes;
import androidx.annotation.Nullable;

import com.airbnb.epoxy.EpoxyController;
import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.EpoxyViewHolder;
import com.airbnb.epoxy.GeneratedModel;
import com.airbnb.epoxy.OnModelBoundListener;

import app.dashboard.callbacks.PlanListener;
import sa.dalnevan.vm.model.packs.StandalonePackCache;
import sa.dalnevan.vm.type.plan.PlanType;

public class DashboardPackHeaderModel extends PackGaugeModel
    implements GeneratedModel<PackGaugeModel.Holder> {
  private OnModelBoundListener<DashboardPackHeaderModel, PackGaugeModel.Holder> boundListener;

  @Override
  protected PackGaugeModel.Holder createNewHolder(ViewParent parent) {
    return new PackGaugeModel.Holder();
  }

  /**
   * Stored in the inherited listener field; equality only checks whether a listener is present,
   * not which one.
   */
  public DashboardPackHeaderModel setDashboardPlanControllerListener(PlanListener  dashboardPlanControllerListener) {
    onMutation();
    this.listener =  dashboardPlanControllerListener;
    return this;
  }

  @Override
  public void handlePostBind(PackGaugeModel.Holder object, int position) {
    if(boundListener!=null) {
      boundListener.onModelBound(this,object,position);
    }
    this.validateStateHasNotChangedSinceAdded("The model was changed during the bind call.",position);
  }

  @Override
  public void handlePreBind(EpoxyViewHolder viewHolder, PackGaugeModel.Holder object, int position) {
    this.validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.",position);
  }

  @Override
  public void addTo(EpoxyController controller) {
    super.addTo(controller);
    this.addWithDebugValidation(controller);
  }

  @Override
  public DashboardPackHeaderModel hide() {
    super.hide();
    return this;
  }

  @Override
  public DashboardPackHeaderModel id(long id) {
    super.id(id);
    return this;
  }

  @Override
  public DashboardPackHeaderModel id(long id1, long id2) {
    super.id(id1,id2);
    return this;
  }

  @Override
  public DashboardPackHeaderModel id(@Nullable CharSequence key) {
    super.id(key);
    return this;
  }

  @Override
  public boolean equals(Object o) {
    if(o==this) return true;
    if(!(o instanceof DashboardPackHeaderModel)) return false;
    if(!super.equals(o)) return false;
    DashboardPackHeaderModel that = (DashboardPackHeaderModel) o;
    if((this.boundListener==null)!=(that.boundListener==null)) return false;
    // The pack cache and plan type are compared with their own equals, and null matches only null.
    if((this.packPlan!=null?!this.packPlan.equals(that.packPlan):that.packPlan!=null)) return false;
    // The controller listener is compared by presence only, like the bound listener.
    if((this.listener==null)!=(that.listener==null)) return false;
    if((this.planType!=null?!this.planType.equals(that.planType):that.planType!=null)) return false;
    // Both flags take part, so toggling the loader or the gauges makes Epoxy treat the row as
    // changed.
    if((this.showLoader!=that.showLoader)) return false;
    if((this.showGauges!=that.showGauges)) return false;
    return true;
  }

  @Override
  public DashboardPackHeaderModel id(@Nullable CharSequence key, long id) {
    super.id(key,id);
    return this;
  }

  @Override
  public DashboardPackHeaderModel id(@Nullable CharSequence key,
      @Nullable CharSequence... otherKeys) {
    super.id(key,otherKeys);
    return this;
  }

  @Override
  protected @LayoutRes int getDefaultLayout() {
    return sa.friendimobile.vm.R.layout.epoxy_dashboard_pack_header;
  }

  @Override
  public DashboardPackHeaderModel id(@Nullable Number... ids) {
    super.id(ids);
    return this;
  }

  @Override
  public int hashCode() {
    int result = super.hashCode();
    // Follows the same field order as equals. Listeners contribute 1 or 0, objects contribute
    // their own hash or 0, and flags contribute 1 or 0.
    result = 31 * result + (boundListener!= null?1:0);
    result = 31 * result + 0;
    result = 31 * result + 0;
    result = 31 * result + 0;
    result = 31 * result + (packPlan!= null?packPlan.hashCode():0);
    result = 31 * result + (listener!= null?1:0);
    result = 31 * result + (planType!= null?planType.hashCode():0);
    result = 31 * result + (showLoader?1:0);
    result = 31 * result + (showGauges?1:0);
    return result;
  }

  /**
   * The flag is stored in showGauges, so allowing the free promotion view is what turns the gauges
   * on.
   */
  public DashboardPackHeaderModel setFreePromotionViewAllowed(boolean freePromotionViewAllowed) {
    onMutation();
    this.showGauges = freePromotionViewAllowed;
    return this;
  }

  /**
   * Written to the inherited showLoader field, which takes part in equality.
   */
  public DashboardPackHeaderModel setLoading(boolean loading) {
    onMutation();
    this.showLoader = loading;
    return this;
  }

  @Override
  public DashboardPackHeaderModel layout(@LayoutRes int layoutRes) {
    super.layout(layoutRes);
    return this;
  }

  @Override
  public void onVisibilityChanged(float percentVisibleHeight, float percentVisibleWidth, int visibleHeight, int visibleWidth,
      PackGaugeModel.Holder object) {
    super.onVisibilityChanged(percentVisibleHeight,percentVisibleWidth,visibleHeight,visibleWidth,object);
  }

  @Override
  public void onVisibilityStateChanged(int visibilityState, PackGaugeModel.Holder object) {
    super.onVisibilityStateChanged(visibilityState,object);
  }

  @Override
  public DashboardPackHeaderModel reset() {
    // Sets every field this class writes back to null or false before the superclass reset, so a
    // reused model carries no pack, listener or selection over.
    boundListener = null;
    packPlan = null;
    listener = null;
    planType = null;
    showLoader = false;
    showGauges = false;
    super.reset();
    return this;
  }

  /**
   * The selected gauge is kept as planType and compared with equals.
   */
  public DashboardPackHeaderModel setSelectedGauge(PlanType selectedGauge) {
    onMutation();
    this.planType = selectedGauge;
    return this;
  }

  @Override
  public DashboardPackHeaderModel show() {
    super.show();
    return this;
  }

  @Override
  public DashboardPackHeaderModel show(boolean show) {
    super.show(show);
    return this;
  }

  @Override
  public DashboardPackHeaderModel spanSizeOverride(
      @Nullable EpoxyModel.SpanSizeOverrideCallback spanSizeOverride) {
    super.spanSizeOverride(spanSizeOverride);
    return this;
  }

  public DashboardPackHeaderModel setStandalonePacks(StandalonePackCache standalonePacks) {
    onMutation();
    // The cache reference is stored as given, so equality then depends on the cache's own equals.
    this.packPlan = standalonePacks;
    return this;
  }

  @Override
  public void unbind(PackGaugeModel.Holder holder) {
    super.unbind(holder);
  }

  @Override
  public String toString() {
    // Labels use the setter property names rather than the field names, so packPlan prints as
    // standalonePacks and showGauges prints as isFreePromotionViewAllowedView.
    return "DashboardPackHeaderModel_{"
        + "standalonePacks=" + packPlan
        + ", dashboardPlanControllerListener=" + listener
        + ", selectedGauge=" + planType
        + ", isLoading=" + showLoader
        + ", isFreePromotionViewAllowedView=" + showGauges
        + "}"
        + super.toString();
  }
}
