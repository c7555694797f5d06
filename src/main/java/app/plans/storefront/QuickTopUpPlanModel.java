/*
 * Epoxy model for the quick top-up plan card, built on PlanCardModel and defaulting to the
 * epoxy_quick_top_up_plan_card layout. It holds cardItem directly and reaches the card listener
 * and title only through the parent's getters and setters. Its overrides of id, layout, show, hide
 * and span return this type for chaining. equals and hashCode count the item and the title by
 * value and both listeners only by presence. The add-time state recorded in addTo is checked again
 * before and after each bind.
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

public class QuickTopUpPlanModel extends PlanCardModel
    implements GeneratedModel<PlanCardModel.Holder> {

  /**
   * When set, this is called after each bind with the model, the holder and the position.
   */
  private OnModelBoundListener<QuickTopUpPlanModel, PlanCardModel.Holder> onModelBoundListener;

  @Override
  public void handlePreBind(EpoxyViewHolder viewHolder, PlanCardModel.Holder holder, int position) {
    // This fails when the hashed state no longer matches what addTo recorded, meaning a setter was
    // called after the model was added.
    validateStateHasNotChangedSinceAdded(
        "The model was changed between being added to the controller and being bound.", position);
  }

  @Override
  public QuickTopUpPlanModel hide() {
    super.hide();
    return this;
  }

  @Override
  public QuickTopUpPlanModel id(long id) {
    super.id(id);
    return this;
  }

  @Override
  public QuickTopUpPlanModel id(long id1, long id2) {
    super.id(id1, id2);
    return this;
  }

  @Override
  public QuickTopUpPlanModel id(@Nullable CharSequence sequence) {
    super.id(sequence);
    return this;
  }

  @Override
  public QuickTopUpPlanModel id(@Nullable CharSequence sequence, long id) {
    super.id(sequence, id);
    return this;
  }

  @Override
  public QuickTopUpPlanModel id(@Nullable CharSequence sequence, @Nullable CharSequence... sequences) {
    super.id(sequence, sequences);
    return this;
  }

  @Override
  public QuickTopUpPlanModel id(@Nullable Number... numbers) {
    super.id(numbers);
    return this;
  }

  @Override
  public QuickTopUpPlanModel layout(@LayoutRes int layoutRes) {
    super.layout(layoutRes);
    return this;
  }

  public QuickTopUpPlanModel listener(
      @org.jetbrains.annotations.Nullable SfPlanViewAllListController.CardItemListener listener) {
    // The mutation check runs before the parent stores the listener, so a locked model is rejected
    // before anything changes.
    onMutation();
    super.setPlanCardListener(listener);
    return this;
  }

  @Override
  public void onVisibilityChanged(float percentVisibleHeight, float percentVisibleWidth,
      int visibleHeight, int visibleWidth, PlanCardModel.Holder holder) {
    super.onVisibilityChanged(percentVisibleHeight, percentVisibleWidth, visibleHeight,
        visibleWidth, holder);
  }

  @Override
  public void onVisibilityStateChanged(int visibilityState, PlanCardModel.Holder holder) {
    super.onVisibilityStateChanged(visibilityState, holder);
  }

  @Override
  public QuickTopUpPlanModel reset() {
    // The bound listener, card listener, item and title are all cleared before the parent's reset
    // runs.
    onModelBoundListener = null;
    super.setPlanCardListener(null);
    cardItem = null;
    super.setTitle(null);
    super.reset();
    return this;
  }

  @Override
  public QuickTopUpPlanModel show() {
    super.show();
    return this;
  }

  @Override
  public QuickTopUpPlanModel show(boolean show) {
    super.show(show);
    return this;
  }

  @Override
  public QuickTopUpPlanModel spanSizeOverride(
      @Nullable EpoxyModel.SpanSizeOverrideCallback spanSizeCallback) {
    super.spanSizeOverride(spanSizeCallback);
    return this;
  }

  @Override
  public void unbind(PlanCardModel.Holder holder) {
    super.unbind(holder);
  }

  @Override
  public void addTo(EpoxyController controller) {
    super.addTo(controller);
    // This records the add-time state that the pre- and post-bind checks compare against.
    addWithDebugValidation(controller);
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    if (!(o instanceof QuickTopUpPlanModel)) {
      return false;
    }
    // The parent's equality must hold before this class's fields are compared.
    if (!super.equals(o)) {
      return false;
    }
    QuickTopUpPlanModel other = (QuickTopUpPlanModel) o;
    if ((onModelBoundListener == null ? 1 : 0) != (other.onModelBoundListener == null ? 1 : 0)) {
      return false;
    }
    // The card listener counts only by being set or not, like the bound listener, so swapping one
    // instance for another is not a change.
    if ((getPlanCardListener() == null ? 1 : 0) != (other.getPlanCardListener() == null ? 1 : 0)) {
      return false;
    }
    CardItem cardItem = this.cardItem;
    if (cardItem != null ? !cardItem.equals(other.cardItem) : other.cardItem != null) {
      return false;
    }
    // The title is compared by value, and a null title equals only another null title.
    if (getTitle() != null ? !getTitle().equals(other.getTitle()) : other.getTitle() != null) {
      return false;
    }
    return true;
  }

  @Override
  @LayoutRes
  protected int getDefaultLayout() {
    // This is the default layout when none is supplied through layout().
    return R.layout.epoxy_quick_top_up_plan_card;
  }

  @Override
  public int hashCode() {
    // The three zero terms and the card-listener flag each shift the value by 31. For example,
    // with base hash 0, no bound listener and a card listener set, result is (0*31+1)*31 = 31;
    // with a null item and title the final hash is 31*31 = 961.
    int result = (((((super.hashCode() * 31 + (onModelBoundListener != null ? 1 : 0)) * 31 + 0) * 31
        + 0) * 31 + 0) * 31 + (getPlanCardListener() == null ? 0 : 1)) * 31;
    CardItem cardItem = this.cardItem;
    return (result + (cardItem != null ? cardItem.hashCode() : 0)) * 31
        + (getTitle() != null ? getTitle().hashCode() : 0);
  }

  @Override
  public String toString() {
    return "SFPlanQuickTopUpModel_{listener=" + getPlanCardListener() + ", cardItem=" + cardItem
        + ", title=" + getTitle() + "}" + super.toString();
  }

  public QuickTopUpPlanModel cardItem(CardItem cardItem) {
    onMutation();
    this.cardItem = cardItem;
    return this;
  }

  @Override
  protected PlanCardModel.Holder createNewHolder(ViewParent parent) {
    // The parent's holder type is reused, so this card binds the same view fields as
    // PlanCardModel.
    return new PlanCardModel.Holder();
  }

  @Override
  public void handlePostBind(PlanCardModel.Holder holder, int position) {
    OnModelBoundListener<QuickTopUpPlanModel, PlanCardModel.Holder> boundListener =
        onModelBoundListener;
    if (boundListener != null) {
      // The bound listener runs first; the validation after it then catches any change the bind or
      // the listener made to the model.
      boundListener.onModelBound(this, holder, position);
    }
    validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
  }
}
