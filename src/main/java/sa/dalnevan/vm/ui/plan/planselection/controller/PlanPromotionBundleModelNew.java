/*
 * Epoxy model for the promotion bundle row. It adds fluent setters and overrides that return this
 * type so call chains keep it. It also defines equality and hashing over the bound listener's
 * presence and the three data fields, plus the bind hooks. addTo registers the model with debug
 * validation, and handlePreBind and handlePostBind then check the state against what was seen at
 * add time. That way a model changed after being added, or during bind, is reported. reset clears
 * every field before the base reset.
 */
package sa.dalnevan.vm.ui.plan.planselection.controller;

import android.view.ViewParent;

import androidx.annotation.LayoutRes;
import androidx.annotation.Nullable;

import com.airbnb.epoxy.EpoxyViewHolder;
import com.airbnb.epoxy.GeneratedModel;
import com.airbnb.epoxy.OnModelBoundListener;
import com.airbnb.epoxy.EpoxyController;
import com.airbnb.epoxy.EpoxyModel;

import sa.dalnevan.vm.model.currentplan.PlanDetails;

import app.view.PlanDetailsListener;

public class PlanPromotionBundleModelNew extends PlanPromotionBundleModelBase implements GeneratedModel<PlanPromotionBundleModelBase.PlanPromotionBundleHolder> {
  /**
   * Called after each bind with the position; equals and hashCode only note whether it is set.
   */
  private OnModelBoundListener<PlanPromotionBundleModelNew, PlanPromotionBundleModelBase.PlanPromotionBundleHolder> boundListener;

  @Override
  public PlanPromotionBundleModelNew show(boolean show) {
    super.show(show);
    return this;
  }

  @Override
  public PlanPromotionBundleModelNew spanSizeOverride(
      @Nullable EpoxyModel.SpanSizeOverrideCallback spanSizeOverride) {
    super.spanSizeOverride(spanSizeOverride);
    return this;
  }

  @Override
  public void unbind(PlanPromotionBundleModelBase.PlanPromotionBundleHolder object) {
    super.unbind(object);
  }

  @Override
  public void addTo(EpoxyController controller) {
    super.addTo(controller);
    // Registering through debug validation lets the later bind hooks compare the model's state
    // against the state seen here.
    addWithDebugValidation(controller);
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) return true;
    if (!(o instanceof PlanPromotionBundleModelNew)) return false;
    if (!super.equals(o)) return false;
    PlanPromotionBundleModelNew that = (PlanPromotionBundleModelNew) o;
    // The listener is compared by presence only, so two models with different bound listeners
    // still count as equal.
    if ((boundListener == null) != (that.boundListener == null)) {
      return false;
    }
    if (promotionDetails != null ? !promotionDetails.equals(that.promotionDetails) : that.promotionDetails != null) {
      return false;
    }
    if (promotionDetailsGroup != null ? !promotionDetailsGroup.equals(that.promotionDetailsGroup) : that.promotionDetailsGroup != null) {
      return false;
    }
    if (listener != null ? !listener.equals(that.listener) : that.listener != null) {
      return false;
    }
    return true;
  }

  @Override
  @LayoutRes
  protected int getDefaultLayout() {
    // Used when no layout was set through layout(int).
    return sa.friendimobile.vm.R.layout.epoxy_promotion_plan_bundle;
  }

  @Override
  public int hashCode() {
    // The change checks in the bind hooks compare this value, so a field left out of it can change
    // without being reported.
    int result = super.hashCode();
    result = 31 * result + (boundListener != null ? 1 : 0);
    result = 31 * result + 0;
    result = 31 * result + 0;
    result = 31 * result + 0;
    // Example: replacing promotionDetails after the model is added changes this term, so
    // handlePreBind reports the first message.
    result = 31 * result + (promotionDetails != null ? promotionDetails.hashCode() : 0);
    result = 31 * result + (promotionDetailsGroup != null ? promotionDetailsGroup.hashCode() : 0);
    result = 31 * result + (listener != null ? listener.hashCode() : 0);
    return result;
  }

  @Override
  protected PlanPromotionBundleModelBase.PlanPromotionBundleHolder createNewHolder(ViewParent parent) {
    // The holder's views are filled later through bindView.
    return new PlanPromotionBundleModelBase.PlanPromotionBundleHolder();
  }

  @Override
  public void handlePostBind(PlanPromotionBundleModelBase.PlanPromotionBundleHolder object,
      int position) {
    // Reading the field once into a local covers both the null check and the call.
    OnModelBoundListener<PlanPromotionBundleModelNew, PlanPromotionBundleModelBase.PlanPromotionBundleHolder> l = boundListener;
    if (l != null) {
      l.onModelBound(this, object, position);
    }
    // Runs after the listener, so a listener that edits the model is reported as well.
    validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
  }

  @Override
  public void handlePreBind(EpoxyViewHolder helper,
      PlanPromotionBundleModelBase.PlanPromotionBundleHolder object, int position) {
    validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);

  }

  @Override
  public PlanPromotionBundleModelNew hide() {
    super.hide();
    return this;
  }

  @Override
  public PlanPromotionBundleModelNew id(long id) {
    super.id(id);
    return this;
  }

  @Override
  public PlanPromotionBundleModelNew id(long id1, long id2) {
    super.id(id1, id2);
    return this;
  }

  @Override
  public PlanPromotionBundleModelNew id(@Nullable CharSequence key) {
    super.id(key);
    return this;
  }

  @Override
  public PlanPromotionBundleModelNew id(@Nullable CharSequence key1, long id2) {
    super.id(key1, id2);
    return this;
  }

  @Override
  public PlanPromotionBundleModelNew id(@Nullable CharSequence key1,
      @Nullable CharSequence... keys2) {
    super.id(key1, keys2);
    return this;
  }

  @Override
  public PlanPromotionBundleModelNew id(@Nullable Number... ids) {
    super.id(ids);
    return this;
  }

  @Override
  public PlanPromotionBundleModelNew layout(@LayoutRes int layoutRes) {
    super.layout(layoutRes);
    return this;
  }

  @Override
  public String toString() {
    return "PlanPromotionBundleModelNew_{" +
        "promotionDetails=" + promotionDetails +
        ", promotionDetailsGroup=" + promotionDetailsGroup +
        ", listener=" + listener +
        "}" + super.toString();
  }

  public PlanPromotionBundleModelNew setListener(PlanDetailsListener listener) {
    // onMutation runs before the assignment, so Epoxy can reject a change to a model already added
    // to a controller when validation is on.
    onMutation();
    this.listener = listener;
    return this;
  }

  @Override
  public void onVisibilityChanged(float percentVisibleHeight, float percentVisibleWidth,
      int visibleHeight, int visibleWidth,
      PlanPromotionBundleModelBase.PlanPromotionBundleHolder object) {
    super.onVisibilityChanged(percentVisibleHeight, percentVisibleWidth, visibleHeight, visibleWidth, object);
  }

  @Override
  public void onVisibilityStateChanged(int visibilityState,
      PlanPromotionBundleModelBase.PlanPromotionBundleHolder object) {
    super.onVisibilityStateChanged(visibilityState, object);
  }

  public PlanPromotionBundleModelNew setPromotionDetails(PlanDetails promotionDetails) {
    // Same ordering as setListener: the mutation check comes before the field changes.
    onMutation();
    this.promotionDetails = promotionDetails;
    return this;
  }

  @Override
  public PlanPromotionBundleModelNew reset() {
    // promotionDetailsGroup has no setter in this class, so reset is the only place here that
    // changes it.
    boundListener = null;
    promotionDetails = null;
    promotionDetailsGroup = null;
    listener = null;
    super.reset();
    return this;
  }

  @Override
  public PlanPromotionBundleModelNew show() {
    super.show();
    return this;
  }
}
