/*
 * Concrete Epoxy model for the predefined plan card: it creates the holder, names the card layout
 * and offers fluent setters for the bundle, pricing tables, product and promotion services. Each
 * of the four setters calls onMutation before writing, and the pre- and post-bind hooks call
 * validateStateHasNotChangedSinceAdded, so changes made after the model was added to a controller
 * are reported. equals and hashCode decide when Epoxy treats two models as having the same
 * content, and reset nulls every data field and the listener.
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

import java.util.List;

import sa.friendimobile.vm.R;
import sa.dalnevan.vm.model.PackagesPricingTable;
import sa.dalnevan.vm.model.PlansBundle;
import sa.dalnevan.vm.model.Product;
import sa.dalnevan.vm.model.currentplan.PlanDetails;

public class PredefinedPlanCardModel extends PredefinedPlanCard
    implements GeneratedModel<PredefinedPlanCard.PredefinedPlanCardHolder> {
  /**
   * Compared and hashed only by whether it is set, so swapping one listener for another does not
   * count as a change.
   */
  private OnModelBoundListener<PredefinedPlanCardModel, PredefinedPlanCardHolder> onBindListener;

  @Override
  protected PredefinedPlanCardHolder createNewHolder(ViewParent parent) {
    // Each holder starts empty; its binding is filled when Epoxy calls bindView on it.
    return new PredefinedPlanCardHolder();
  }

  @Override
  @LayoutRes
  protected int getDefaultLayout() {
    return R.layout.epoxy_plan_card_predefined;
  }

  @Override
  public void handlePostBind(final PredefinedPlanCardHolder object, int position) {
    // The listener is notified first, then the model is checked against the state it had when it
    // was added.
    if (onBindListener != null) {
      onBindListener.onModelBound(this, object, position);
    }
    validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
  }

  @Override
  public void handlePreBind(final EpoxyViewHolder holder,
      final PredefinedPlanCardHolder object, final int position) {
    validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
  }

  @Override
  public void unbind(PredefinedPlanCardHolder holder) {
    super.unbind(holder);
  }

  @Override
  public PredefinedPlanCardModel hide() {
    super.hide();
    return this;
  }

  @Override
  public PredefinedPlanCardModel id(long id) {
    super.id(id);
    return this;
  }

  @Override
  public PredefinedPlanCardModel id(long id1, long id2) {
    super.id(id1, id2);
    return this;
  }

  @Override
  public PredefinedPlanCardModel id(@Nullable CharSequence key) {
    super.id(key);
    return this;
  }

  @Override
  public PredefinedPlanCardModel id(@Nullable CharSequence key1, long id2) {
    super.id(key1, id2);
    return this;
  }

  @Override
  public PredefinedPlanCardModel id(@Nullable CharSequence key,
      @Nullable CharSequence... otherKeys) {
    super.id(key, otherKeys);
    return this;
  }

  @Override
  public PredefinedPlanCardModel id(@Nullable Number... ids) {
    super.id(ids);
    return this;
  }

  @Override
  public PredefinedPlanCardModel layout(@LayoutRes int layoutRes) {
    super.layout(layoutRes);
    return this;
  }

  public PredefinedPlanCardModel setPlansBundle(PlansBundle plansBundle) {
    // onMutation runs before the write, so changing a model already added to a controller is
    // caught before the new value lands.
    onMutation();
    this.plansBundle = plansBundle;
    return this;
  }

  public PredefinedPlanCardModel setPricingTables(List<PackagesPricingTable> pricingTables) {
    onMutation();
    this.pricingTables = pricingTables;
    return this;
  }

  public PredefinedPlanCardModel setProduct(Product product) {
    onMutation();
    this.product = product;
    return this;
  }

  public PredefinedPlanCardModel setPromotionServices(List<PlanDetails> promotionServices) {
    onMutation();
    this.promotionServices = promotionServices;
    return this;
  }

  @Override
  public PredefinedPlanCardModel spanSizeOverride(
      @Nullable EpoxyModel.SpanSizeOverrideCallback spanSizeOverride) {
    super.spanSizeOverride(spanSizeOverride);
    return this;
  }

  @Override
  public void addTo(EpoxyController controller) {
    // After the base registration, the debug validation step runs with the same controller.
    super.addTo(controller);
    addWithDebugValidation(controller);
  }

  @Override
  public boolean equals(Object o) {
    if (this == o) {
      return true;
    }
    if (!(o instanceof PredefinedPlanCardModel)) {
      return false;
    }
    if (!super.equals(o)) {
      return false;
    }
    PredefinedPlanCardModel that = (PredefinedPlanCardModel) o;
    // The listener and pricing tables are compared only by whether they are set; descriptions, the
    // nested controller and context are ignored, so per-bind state never makes two models differ.
    if ((onBindListener == null) != (that.onBindListener == null)) {
      return false;
    }
    if (promotionServices != null ? !promotionServices.equals(that.promotionServices) : that.promotionServices != null) {
      return false;
    }
    // cardItem and promotionDetails have no setters here but still decide equality.
    if (cardItem != null ? !cardItem.equals(that.cardItem) : that.cardItem != null) {
      return false;
    }
    if (promotionDetails != null ? !promotionDetails.equals(that.promotionDetails) : that.promotionDetails != null) {
      return false;
    }
    if (plansBundle != null ? !plansBundle.equals(that.plansBundle) : that.plansBundle != null) {
      return false;
    }
    // Two models with different non-null pricing tables still count as equal here.
    if ((pricingTables == null) != (that.pricingTables == null)) {
      return false;
    }
    if (product != null ? !product.equals(that.product) : that.product != null) {
      return false;
    }
    return true;
  }

  @Override
  public int hashCode() {
    // Mirrors equals: set-or-not flags stand for the listener and pricing tables, and three slots
    // add only a constant 0, so equal models hash alike.
    int result = super.hashCode();
    result = 31 * result + (onBindListener != null ? 1 : 0);
    result = 31 * result + 0;
    result = 31 * result + 0;
    result = 31 * result + 0;
    result = 31 * result + (promotionServices != null ? promotionServices.hashCode() : 0);
    result = 31 * result + (cardItem != null ? cardItem.hashCode() : 0);
    result = 31 * result + (promotionDetails != null ? promotionDetails.hashCode() : 0);
    result = 31 * result + (plansBundle != null ? plansBundle.hashCode() : 0);
    result = 31 * result + (pricingTables != null ? 1 : 0);
    result = 31 * result + (product != null ? product.hashCode() : 0);
    return result;
  }

  @Override
  public String toString() {
    // Prints the data fields but not the listener, then appends the base model's text.
    return "PlanCardPredefinedModel_{"
        + "promotionServices=" + promotionServices
        + ", cardItem=" + cardItem
        + ", promotionDetails=" + promotionDetails
        + ", plansBundle=" + plansBundle
        + ", pricingTables=" + pricingTables
        + ", product=" + product
        + "}"
        + super.toString();
  }

  @Override
  public void onVisibilityChanged(float percentVisibleHeight, float percentVisibleWidth,
      int visibleHeight, int visibleWidth, PredefinedPlanCardHolder holder) {
    super.onVisibilityChanged(percentVisibleHeight, percentVisibleWidth, visibleHeight, visibleWidth, holder);
  }

  @Override
  public void onVisibilityStateChanged(int visibilityState, PredefinedPlanCardHolder holder) {
    super.onVisibilityStateChanged(visibilityState, holder);
  }

  @Override
  public PredefinedPlanCardModel reset() {
    // Every field this model's equals reads is nulled before the base reset, so a reset model has
    // no bundle and bind returns early until a new one is set.
    onBindListener = null;
    promotionServices = null;
    cardItem = null;
    promotionDetails = null;
    plansBundle = null;
    pricingTables = null;
    product = null;
    super.reset();
    return this;
  }

  @Override
  public PredefinedPlanCardModel show() {
    super.show();
    return this;
  }

  @Override
  public PredefinedPlanCardModel show(boolean show) {
    super.show(show);
    return this;
  }
}
