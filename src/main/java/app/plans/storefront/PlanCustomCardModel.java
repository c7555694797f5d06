/*
 * Epoxy model that shows a custom plan card through PlanCardModelBase's binding logic, using the
 * epoxy_sf_plan_card_small_byo layout. setCardItem and setListener fill the base class's cardItem
 * and listener fields, each calling onMutation first. equals and hashCode over those fields let
 * Epoxy's diffing decide when the card must be rebound. The pre- and post-bind hooks check that
 * the hash has not moved since addTo. The id, layout, show, hide and spanSizeOverride overrides
 * pass to the superclass and return this typed as PlanCustomCardModel for chaining.
 */
package app.plans.storefront;

import android.view.ViewParent;

import androidx.annotation.LayoutRes;
import androidx.annotation.Nullable;

import com.airbnb.epoxy.EpoxyController;
import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.EpoxyViewHolder;
import com.airbnb.epoxy.GeneratedModel;
import com.airbnb.epoxy.OnModelBoundListener;

import sa.friendimobile.vm.R;
import sa.dalnevan.vm.model.storefront.CardItem;
import sa.dalnevan.vm.ui.storefront.SfPlanViewAllListController;

public class PlanCustomCardModel extends PlanCardModelBase
    implements GeneratedModel<PlanCardModelBase.Holder> {
  /**
   * Compared only by nullness; cleared by reset.
   */
  private OnModelBoundListener<PlanCustomCardModel, PlanCardModelBase.Holder> boundListener;

  @Override
  public PlanCustomCardModel hide() {
    super.hide();
    return this;
  }

  @Override
  public PlanCustomCardModel id(long id) {
    super.id(id);
    return this;
  }

  /**
   * After the superclass adds the model, addWithDebugValidation links it to the controller's
   * checks so setter calls and bind hooks can detect later edits.
   */
  @Override
  public void addTo(EpoxyController controller) {
    super.addTo(controller);
    addWithDebugValidation(controller);
  }

  @Override
  public PlanCustomCardModel id(long id, long id2) {
    super.id(id, id2);
    return this;
  }

  @Override
  public PlanCustomCardModel id(@Nullable CharSequence key) {
    super.id(key);
    return this;
  }

  @Override
  public PlanCustomCardModel id(@Nullable CharSequence key, long id) {
    super.id(key, id);
    return this;
  }

  @Override
  public PlanCustomCardModel id(
      @Nullable CharSequence key, @Nullable CharSequence... otherKeyValues) {
    super.id(key, otherKeyValues);
    return this;
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    if (!(o instanceof PlanCustomCardModel)) {
      return false;
    }
    if (!super.equals(o)) {
      return false;
    }
    PlanCustomCardModel that = (PlanCustomCardModel) o;
    // Only whether a bound listener exists is compared, never which one.
    if ((boundListener == null) != (that.boundListener == null)) {
      return false;
    }
    // CardItem equality decides here, so an equal but distinct item object leaves the model
    // unchanged for diffing.
    if (cardItem != null ? !cardItem.equals(that.cardItem) : that.cardItem != null) {
      return false;
    }
    // Different listener instances count as equal as long as both are set or both are null.
    return (listener == null) == (that.listener == null);
  }

  @Override
  public PlanCustomCardModel id(@Nullable Number... ids) {
    super.id(ids);
    return this;
  }

  @Override
  public PlanCustomCardModel layout(@LayoutRes int layoutRes) {
    super.layout(layoutRes);
    return this;
  }

  @Override
  @LayoutRes
  protected int getDefaultLayout() {
    // Used when no layout has been set through layout(int).
    return R.layout.epoxy_sf_plan_card_small_byo;
  }

  /**
   * Writes the base field that receives card clicks; only its presence enters equals and hashCode.
   */
  public PlanCustomCardModel setListener(SfPlanViewAllListController.CardItemListener listener) {
    onMutation();
    this.listener = listener;
    return this;
  }

  @Override
  public int hashCode() {
    // Worked example with super hash s, no bound listener, card item hash h and a set listener:
    // the three zero terms carry s up to s·31^4, giving (s·31^5 + h)·31 + 1 after int wrapping.
    int result = super.hashCode();
    result = 31 * result + (boundListener != null ? 1 : 0);
    result = 31 * result + 0;
    result = 31 * result + 0;
    result = 31 * result + 0;
    result = 31 * result + (cardItem != null ? cardItem.hashCode() : 0);
    result = 31 * result + (listener == null ? 0 : 1);
    return result;
  }

  /**
   * The parameter holds one CardItem, stored in the base field that bindCard reads for text,
   * color, image and click.
   */
  public PlanCustomCardModel setCardItem(CardItem customCards) {
    onMutation();
    this.cardItem = customCards;
    return this;
  }

  @Override
  protected PlanCardModelBase.Holder createNewHolder(ViewParent parent) {
    // Each view gets its own Holder, whose bindView creates the binding.
    return new Holder();
  }

  @Override
  public PlanCustomCardModel show() {
    super.show();
    return this;
  }

  @Override
  public PlanCustomCardModel show(boolean show) {
    super.show(show);
    return this;
  }

  @Override
  public PlanCustomCardModel spanSizeOverride(
      @Nullable EpoxyModel.SpanSizeOverrideCallback callback) {
    super.spanSizeOverride(callback);
    return this;
  }

  @Override
  public void handlePostBind(PlanCardModelBase.Holder holder, int position) {
    OnModelBoundListener<PlanCustomCardModel, PlanCardModelBase.Holder> listener = boundListener;
    // A bound listener, when present, runs before validation so its edits are caught.
    if (listener != null) {
      listener.onModelBound(this, holder, position);
    }
    // Fails when the hash has changed since the model was added, meaning a field was edited during
    // bind.
    validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
  }

  @Override
  public void onVisibilityChanged(
      float percentVisibleHeight,
      float percentVisibleWidth,
      int visibleHeight,
      int visibleWidth,
      PlanCardModelBase.Holder holder) {
    // Pure pass-through to the superclass, as are the two overrides that follow.
    super.onVisibilityChanged(
        percentVisibleHeight, percentVisibleWidth, visibleHeight, visibleWidth, holder);
  }

  @Override
  public void onVisibilityStateChanged(int visibilityState, PlanCardModelBase.Holder holder) {
    super.onVisibilityStateChanged(visibilityState, holder);
  }

  @Override
  public void unbind(PlanCardModelBase.Holder holder) {
    super.unbind(holder);
  }

  @Override
  public void handlePreBind(
      EpoxyViewHolder epoxyHolder, PlanCardModelBase.Holder holder, int position) {
    // The same hash check before bind catches edits made between addTo and binding.
    validateStateHasNotChangedSinceAdded(
        "The model was changed between being added to the controller and being bound.", position);
  }

  @Override
  public String toString() {
    // The printed label is SfPlanCardCustomModel_, then the superclass string.
    return "SfPlanCardCustomModel_{"
        + "cardItem="
        + cardItem
        + ", listener="
        + listener
        + "}"
        + super.toString();
  }

  @Override
  public PlanCustomCardModel reset() {
    // Clears the bound listener, card item and listener before the superclass clears its own
    // state.
    boundListener = null;
    cardItem = null;
    listener = null;
    super.reset();
    return this;
  }
}
