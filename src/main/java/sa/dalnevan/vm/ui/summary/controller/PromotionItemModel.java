/*
 * Epoxy list model that shows a plan's promotion details with the epoxy_summary_item_promotion
 * layout and a new PlanDetailsHolder. setPromotionDetails writes into the inherited planDetails
 * field after calling onMutation. addTo and the two bind hooks together let Epoxy's debug checks
 * report a model that is changed after it was added or while it is being bound. equals and
 * hashCode use planDetails and the presence of a bind listener, which is what Epoxy compares when
 * it diffs rows. The overridden setters return this as a PromotionItemModel to keep chained calls
 * typed.
 */
package sa.dalnevan.vm.ui.summary.controller;

import android.view.ViewParent;

import androidx.annotation.LayoutRes;
import androidx.annotation.Nullable;

import com.airbnb.epoxy.EpoxyController;
import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.EpoxyViewHolder;
import com.airbnb.epoxy.GeneratedModel;
import com.airbnb.epoxy.OnModelBoundListener;

import sa.friendimobile.vm.R;
import sa.dalnevan.vm.model.currentplan.PlanDetails;

public class PromotionItemModel extends PlanDetailsBase
        implements GeneratedModel<PlanDetailsBase.PlanDetailsHolder> {
  /**
   * Post-bind callback; equality and hashing look only at whether it is set.
   */
  private OnModelBoundListener<PromotionItemModel, PlanDetailsBase.PlanDetailsHolder> onBindListener;

  @Override
  public void addTo(EpoxyController controller) {
    super.addTo(controller);
    // Validation is registered after the base class has added the model, so the state it records
    // is the state at the moment of adding.
    addWithDebugValidation(controller);
  }

  @Override
  public boolean equals(Object o) {
    if (this == o) return true;
    if (!(o instanceof PromotionItemModel)) return false;
    if (!super.equals(o)) return false;
    PromotionItemModel that = (PromotionItemModel) o;
    // A model with a listener never equals one without, but any two non-null listeners match.
    if ((onBindListener == null) != (that.onBindListener == null)) return false;
    // Null-safe comparison, so two models that both hold null details are equal.
    if (planDetails != null ? !planDetails.equals(that.planDetails) : that.planDetails != null) return false;
    return true;
  }

  @Override
  @LayoutRes
  protected int getDefaultLayout() {
    return R.layout.epoxy_summary_item_promotion ;
  }

  @Override
  protected PlanDetailsHolder createNewHolder(ViewParent parent) {
    return new PlanDetailsBase.PlanDetailsHolder();
  }

  @Override
  public int hashCode() {
    int result = super.hashCode();
    // Same scheme as equals: 1 or 0 for the listener, then three multiplications by 31 with
    // nothing added, then the details hash. For a super hash of 2, a listener and a details hash
    // of 5, the result is 2*31^5 + 31^4 + 5 = 58181828.
    result = 31 * result + (onBindListener != null ? 1 : 0);
    result = 31 * result + 0;
    result = 31 * result + 0;
    result = 31 * result + 0;
    result = 31 * result + (planDetails != null ? planDetails.hashCode() : 0);
    return result;
  }

  @Override
  public void handlePostBind(PlanDetailsBase.PlanDetailsHolder object, int position) {
    if (onBindListener != null) {
      // Invoked before validation so that changes the listener makes are caught by the check that
      // follows.
      onBindListener.onModelBound(this, object, position);
    }
    validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
  }

  @Override
  public void handlePreBind(EpoxyViewHolder helper, PlanDetailsBase.PlanDetailsHolder object, int position) {
    // Fails in debug builds if the model changed between addTo and this bind.
    validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
  }

  @Override
  public PromotionItemModel hide() {
    super.hide();
    return this;
  }

  @Override
  public PromotionItemModel id(long id) {
    super.id(id);
    return this;
  }

  @Override
  public PromotionItemModel id(long id1, long id2) {
    super.id(id1, id2);
    return this;
  }

  @Override
  public PromotionItemModel id(@Nullable CharSequence key) {
    super.id(key);
    return this;
  }

  @Override
  public PromotionItemModel id(@Nullable CharSequence key, long id) {
    super.id(key, id);
    return this;
  }

  @Override
  public PromotionItemModel id(@Nullable CharSequence key1,
      @Nullable CharSequence... key2) {
    super.id(key1, key2);
    return this;
  }

  @Override
  public PromotionItemModel id(@Nullable Number... ids) {
    super.id(ids);
    return this;
  }

  @Override
  public PromotionItemModel layout(@LayoutRes int layoutRes) {
    super.layout(layoutRes);
    return this;
  }

  @Override
  public void onVisibilityChanged(float percentVisibleHeight, float percentVisibleWidth,
      int visibleHeight, int visibleWidth, PlanDetailsBase.PlanDetailsHolder object) {
    super.onVisibilityChanged(percentVisibleHeight, percentVisibleWidth, visibleHeight, visibleWidth, object);
  }

  @Override
  public void onVisibilityStateChanged(int visibilityState, PlanDetailsBase.PlanDetailsHolder object) {
    super.onVisibilityStateChanged(visibilityState, object);
  }

  @Override
  public String toString() {
    // The label says promotionDetails, but the value printed is the planDetails field that
    // setPromotionDetails writes.
    return "PromotionItemModel_{" +
        "promotionDetails=" + planDetails +
        "}" +
        super.toString();
  }

  @Override
  public void unbind(PlanDetailsBase.PlanDetailsHolder object) {
    super.unbind(object);
  }

  public PromotionItemModel setPromotionDetails(PlanDetails promotionDetails) {
    // Signals the change before the field is written, which lets Epoxy refuse it once the model is
    // added.
    onMutation();
    this.planDetails = promotionDetails;
    return this;
  }

  @Override
  public PromotionItemModel reset() {
    // Own fields are cleared first, then the base class resets its state.
    onBindListener = null;
    planDetails = null;
    super.reset();
    return this;
  }

  @Override
  public PromotionItemModel show() {
    super.show();
    return this;
  }

  @Override
  public PromotionItemModel show(boolean show) {
    super.show(show);
    return this;
  }

  @Override
  public PromotionItemModel spanSizeOverride(
      @Nullable EpoxyModel.SpanSizeOverrideCallback spanSizeCallback) {
    super.spanSizeOverride(spanSizeCallback);
    return this;
  }
}
