/*
 * Concrete Epoxy model for the big custom card. Chainable setters store cardItem, isSingleBanner
 * and listener on the base class; the id, layout, show, hide and span overrides only narrow the
 * return type so calls can be chained. equals and hashCode decide what Epoxy treats as a change:
 * cardItem is compared by value and isSingleBanner directly, but both listeners count only by
 * whether they are set. addTo registers the model for debug validation, and the pre- and post-bind
 * hooks check that this state has not changed since it was added.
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

public class BigCustomCardModel
    extends BigCustomCardBase implements GeneratedModel<BigCustomCardBase.BigCustomCardHolder> {

  /**
   * When set, this is invoked after each bind with the model, the holder and the adapter position.
   */
  private OnModelBoundListener<BigCustomCardModel, BigCustomCardBase.BigCustomCardHolder> onModelBoundListener;

  @Override
  public BigCustomCardModel id(@Nullable CharSequence sequence, @Nullable CharSequence... sequences) {
    super.id(sequence, sequences);
    return this;
  }

  @Override
  public BigCustomCardModel id(@Nullable Number... numbers) {
    super.id(numbers);
    return this;
  }

  public BigCustomCardModel isSingleBanner(boolean isSingleBanner) {
    // onMutation runs before the field changes, so Epoxy can reject a change to a model that is
    // already part of a controller's list.
    onMutation();
    this.isSingleBanner = isSingleBanner;
    return this;
  }

  @Override
  public BigCustomCardModel layout(@LayoutRes int layoutRes) {
    super.layout(layoutRes);
    return this;
  }

  public BigCustomCardModel listener(SfPlanViewAllListController.CardItemListener listener) {
    onMutation();
    this.listener = listener;
    return this;
  }

  @Override
  public void onVisibilityChanged(float percentVisibleHeight, float percentVisibleWidth,
      int visibleHeight, int visibleWidth, BigCustomCardBase.BigCustomCardHolder holder) {
    super.onVisibilityChanged(percentVisibleHeight, percentVisibleWidth, visibleHeight,
        visibleWidth, holder);
  }

  @Override
  public void onVisibilityStateChanged(int visibilityState,
      BigCustomCardBase.BigCustomCardHolder holder) {
    super.onVisibilityStateChanged(visibilityState, holder);
  }

  @Override
  public BigCustomCardModel reset() {
    // Every field returns to its default before the base reset runs, so a reused model starts
    // clean; isSingleBanner goes back to false.
    onModelBoundListener = null;
    cardItem = null;
    isSingleBanner = false;
    listener = null;
    super.reset();
    return this;
  }

  @Override
  public BigCustomCardModel show() {
    super.show();
    return this;
  }

  @Override
  public BigCustomCardModel show(boolean show) {
    super.show(show);
    return this;
  }

  @Override
  public BigCustomCardModel spanSizeOverride(
      @Nullable EpoxyModel.SpanSizeOverrideCallback spanSizeCallback) {
    super.spanSizeOverride(spanSizeCallback);
    return this;
  }

  @Override
  public void unbind(BigCustomCardBase.BigCustomCardHolder holder) {
    super.unbind(holder);
  }

  @Override
  public void addTo(EpoxyController controller) {
    super.addTo(controller);
    // Records the model's state as it is when added, so the later validate calls can tell whether
    // it was changed afterwards.
    addWithDebugValidation(controller);
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    if (!(o instanceof BigCustomCardModel)) {
      return false;
    }
    // The base comparison runs first and covers the state held by EpoxyModel; only then are this
    // class's fields checked.
    if (!super.equals(o)) {
      return false;
    }
    BigCustomCardModel other = (BigCustomCardModel) o;
    // Listeners count only as set or unset, so replacing one listener with another leaves the
    // models equal and does not force a rebind.
    if ((onModelBoundListener == null ? 1 : 0) != (other.onModelBoundListener == null ? 1 : 0)) {
      return false;
    }
    CardItem cardItem = this.cardItem;
    if (cardItem != null ? !cardItem.equals(other.cardItem) : other.cardItem != null) {
      return false;
    }
    if (isSingleBanner != other.isSingleBanner) {
      return false;
    }
    return (listener == null ? 1 : 0) == (other.listener == null ? 1 : 0);
  }

  @Override
  @LayoutRes
  protected int getDefaultLayout() {
    // This layout is inflated unless layout() has supplied a different one.
    return R.layout.epoxy_big_card_custom;
  }

  @Override
  public int hashCode() {
    // The three fixed zero terms still multiply by 31, which shifts every later field. For
    // example, with base hash 0, no bound listener, a null cardItem, a single banner and a
    // listener set, result is 0, then (0*31+1)*31+1 gives 32.
    int result = ((((super.hashCode() * 31 + (onModelBoundListener != null ? 1 : 0)) * 31 + 0) * 31
        + 0) * 31 + 0) * 31;
    CardItem cardItem = this.cardItem;
    return ((result + (cardItem != null ? cardItem.hashCode() : 0)) * 31 + (isSingleBanner ? 1 : 0))
        * 31 + (listener == null ? 0 : 1);
  }

  public BigCustomCardModel cardItem(CardItem cardItem) {
    onMutation();
    this.cardItem = cardItem;
    return this;
  }

  @Override
  protected BigCustomCardBase.BigCustomCardHolder createNewHolder(ViewParent parent) {
    // The holder's binding is filled in later, when Epoxy attaches the holder to the inflated
    // view.
    return new BigCustomCardBase.BigCustomCardHolder();
  }

  @Override
  public void handlePostBind(BigCustomCardBase.BigCustomCardHolder holder, int position) {
    OnModelBoundListener<BigCustomCardModel, BigCustomCardBase.BigCustomCardHolder> onModelBoundListener =
        this.onModelBoundListener;
    if (onModelBoundListener != null) {
      // The bound listener runs before validation, so a listener that mutates the model during
      // bind is caught by the check that follows.
      onModelBoundListener.onModelBound(this, holder, position);
    }
    validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
  }

  @Override
  public String toString() {
    return "SfPlanCardBigCustomModel_{cardItem=" + cardItem + ", isSingleBanner=" + isSingleBanner
        + ", listener=" + listener + "}" + super.toString();
  }

  @Override
  public void handlePreBind(EpoxyViewHolder viewHolder, BigCustomCardBase.BigCustomCardHolder holder,
      int position) {
    // This fails if the model's hashed state differs from what addTo recorded, for example when a
    // setter was called after the model was added to the controller.
    validateStateHasNotChangedSinceAdded(
        "The model was changed between being added to the controller and being bound.", position);
  }

  @Override
  public BigCustomCardModel hide() {
    super.hide();
    return this;
  }

  @Override
  public BigCustomCardModel id(long id) {
    super.id(id);
    return this;
  }

  @Override
  public BigCustomCardModel id(long id1, long id2) {
    super.id(id1, id2);
    return this;
  }

  @Override
  public BigCustomCardModel id(@Nullable CharSequence sequence) {
    super.id(sequence);
    return this;
  }

  @Override
  public BigCustomCardModel id(@Nullable CharSequence sequence, long id) {
    super.id(sequence, id);
    return this;
  }

}
