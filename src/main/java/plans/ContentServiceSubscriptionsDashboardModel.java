/*
 * Epoxy generated model for the subscriptions dashboard row. It adds chained setters for the four
 * inputs and covariant overrides of id, layout, show, hide and spanSizeOverride that return this.
 * Each setter calls onMutation before writing, and the pre-bind and post-bind hooks check that the
 * model did not change after it was added to a controller. equals and hashCode compare loading and
 * both lists by value, but compare the listener and controller only by whether they are null. A
 * different controller instance alone therefore does not make two models differ. reset clears
 * every field back to its default.
 */
package plans;

import android.view.ViewParent;

import androidx.annotation.LayoutRes;
import androidx.annotation.Nullable;

import app.dashboard.callbacks.DashboardListener;

import com.airbnb.epoxy.EpoxyController;
import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.EpoxyViewHolder;
import com.airbnb.epoxy.GeneratedModel;
import com.airbnb.epoxy.OnModelBoundListener;

import java.util.ArrayList;

import sa.friendimobile.vm.R;
import sa.dalnevan.vm.model.currentplan.CurrentPlanDetails;
import sa.dalnevan.vm.type.plan.PlanType;

 public class ContentServiceSubscriptionsDashboardModel extends ContentServiceSubscriptionsDashboard implements GeneratedModel<ContentServiceSubscriptionsDashboard.ViewHolder> {
  /**
   * Called after each bind when non-null; reset clears it.
   */
  private OnModelBoundListener<ContentServiceSubscriptionsDashboardModel, ContentServiceSubscriptionsDashboard.ViewHolder> listener;

  /**
   * onMutation runs before the write so Epoxy can flag a change made after the model was added to
   * a controller.
   */
  public ContentServiceSubscriptionsDashboardModel setController(DashboardListener controller) {
    onMutation();
    this.controller = controller;
    return this;
  }

  /**
   * Drives both the enabled state of the action button and the early return in the click handler.
   */
  public ContentServiceSubscriptionsDashboardModel setLoading(boolean loading) {
    onMutation();
    this.loading = loading;
    return this;
  }

  /**
   * The list is stored as passed, so changing it afterwards changes what equals and hashCode see
   * for this model.
   */
  public ContentServiceSubscriptionsDashboardModel setCurrentPlans(ArrayList<CurrentPlanDetails> currentPlans) {
    onMutation();
    this.currentPlans = currentPlans;
    return this;
  }

  /**
   * The list's size sets the total in the count label, and its first three entries choose the
   * logos.
   */
  public ContentServiceSubscriptionsDashboardModel setPlanTypes(ArrayList<PlanType> planTypes) {
    onMutation();
    this.planTypes = planTypes;
    return this;
  }

  /**
   * Runs before bind and fails if any compared field changed since the model was added at this
   * position.
   */
  @Override
  public void handlePreBind(final EpoxyViewHolder holder, final ContentServiceSubscriptionsDashboard.ViewHolder object,
      final int position) {
    validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
  }

  /**
   * The listener runs before validation, so a change the listener makes to the model is caught
   * here too.
   */
  @Override
  public void handlePostBind(final ContentServiceSubscriptionsDashboard.ViewHolder object,
      final int position) {
    if (listener != null) {
      listener.onModelBound(this, object, position);
    }
    validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
  }

  @Override
  public void unbind(ContentServiceSubscriptionsDashboard.ViewHolder holder) {
    super.unbind(holder);
  }

  /**
   * Returns an empty holder; bindView fills in its binding once Epoxy has the item view.
   */
  @Override
  protected ContentServiceSubscriptionsDashboard.ViewHolder createNewHolder(ViewParent parent) {
    return new ContentServiceSubscriptionsDashboard.ViewHolder();
  }

  @Override
  @LayoutRes
  protected int getDefaultLayout() {
    return R.layout.epoxy_content_service_subscriptions_dashboard;
  }

  /**
   * The overrides from here to hide only call the superclass and return this, so calls can be
   * chained on this type.
   */
  @Override
  public ContentServiceSubscriptionsDashboardModel spanSizeOverride(@Nullable EpoxyModel.SpanSizeOverrideCallback spanSizeCallback) {
    super.spanSizeOverride(spanSizeCallback);
    return this;
  }

  @Override
  public ContentServiceSubscriptionsDashboardModel id(long id) {
    super.id(id);
    return this;
  }

  @Override
  public ContentServiceSubscriptionsDashboardModel id(long id1, long id2) {
    super.id(id1, id2);
    return this;
  }

  @Override
  public ContentServiceSubscriptionsDashboardModel id(@Nullable CharSequence key) {
    super.id(key);
    return this;
  }

  @Override
  public ContentServiceSubscriptionsDashboardModel id(@Nullable CharSequence key, long id) {
    super.id(key, id);
    return this;
  }

  @Override
  public ContentServiceSubscriptionsDashboardModel id(@Nullable CharSequence key,
      @Nullable CharSequence... otherKeys) {
    super.id(key, otherKeys);
    return this;
  }

  @Override
  public ContentServiceSubscriptionsDashboardModel id(@Nullable Number... otherIds) {
    super.id(otherIds);
    return this;
  }

  @Override
  public ContentServiceSubscriptionsDashboardModel layout(@LayoutRes int layoutRes) {
    super.layout(layoutRes);
    return this;
  }

  @Override
  public ContentServiceSubscriptionsDashboardModel show() {
    super.show();
    return this;
  }

  @Override
  public ContentServiceSubscriptionsDashboardModel show(boolean show) {
    super.show(show);
    return this;
  }

  @Override
  public ContentServiceSubscriptionsDashboardModel hide() {
    super.hide();
    return this;
  }

  /**
   * Clears the fields declared here before calling the superclass reset, so a reused model carries
   * no earlier data.
   */
  @Override
  public ContentServiceSubscriptionsDashboardModel reset() {
    listener = null;
    controller = null;
    loading = false;
    currentPlans = null;
    planTypes = null;
    super.reset();
    return this;
  }

  /**
   * Adds to the controller first, then runs Epoxy's debug validation for models added this way.
   */
  @Override
  public void addTo(EpoxyController controller) {
    super.addTo(controller);
    addWithDebugValidation(controller);
  }

  @Override
  public void onVisibilityStateChanged(int visibilityState, ContentServiceSubscriptionsDashboard.ViewHolder object) {
    super.onVisibilityStateChanged(visibilityState, object);
  }

  @Override
  public void onVisibilityChanged(float percentVisibleHeight, float percentVisibleWidth,
      int visibleHeight, int visibleWidth, ContentServiceSubscriptionsDashboard.ViewHolder object) {
    super.onVisibilityChanged(percentVisibleHeight, percentVisibleWidth, visibleHeight, visibleWidth, object);
  }

  /**
   * Controller and listener only need to match in being null or not. Two models holding different
   * non-null DashboardListener instances are equal when loading and both lists are equal.
   */
  @Override
  public boolean equals(Object o) {
    if (o == this) return true;
    if (!(o instanceof ContentServiceSubscriptionsDashboardModel)) return false;
    if (!super.equals(o)) return false;
    ContentServiceSubscriptionsDashboardModel that = (ContentServiceSubscriptionsDashboardModel) o;
    if ((listener == null) != (that.listener == null)) {
      return false;
    }
    if ((controller == null) != (that.controller == null)) {
      return false;
    }
    if ( loading != that.loading) {
      return false;
    }
    if (currentPlans != null ? !currentPlans.equals(that.currentPlans) : that.currentPlans != null) {
      return false;
    }
    if (planTypes != null ? !planTypes.equals(that.planTypes) : that.planTypes != null) {
      return false;
    }
    return true;
  }

  /**
   * Mirrors equals: the controller and listener add only 1 or 0, and the three constant terms just
   * multiply the running value by 31 each.
   */
  @Override
  public int hashCode() {
    int result = super.hashCode();
    result = 31 * result + (listener != null ? 1 : 0);
    result = 31 * result + 0;
    result = 31 * result + 0;
    result = 31 * result + 0;
    result = 31 * result + (controller == null ?  0 : 1);
    result = 31 * result + (loading ?  1 : 0);
    result = 31 * result + (currentPlans != null ? currentPlans.hashCode() : 0);
    result = 31 * result + (planTypes != null ? planTypes.hashCode() : 0);
    return result;
  }

  /**
   * The labels differ from the field names: garviTo prints currentPlans and totalGarviTo prints
   * planTypes.
   */
  @Override
  public String toString() {
    return "ContentServiceSubscriptionsDashboardModel_{"
        + "dashboardListener=" + controller
        + ", isLoading=" + loading
        + ", garviTo=" + currentPlans
        + ", totalGarviTo=" + planTypes
        + "}"
        + super.toString();
  }
}
