/*
 * Concrete Epoxy model for the full-image banner card, defaulting to the epoxy_banner_full_image
 * layout. Its setters call onMutation and then write cardItem, isSingleBanner or listener on the
 * base class; the id, layout, show, hide and span overrides return this model so calls can be
 * chained. Epoxy's diffing relies on equals and hashCode, and both cover the item, the
 * single-banner flag and whether each listener is present. After addTo registers the model,
 * handlePreBind and handlePostBind verify that this hashed state is still the same when the card
 * is bound.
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

/**
 * SF Full Image card!
 */
public class FullImageCardModel
    extends FullImageCardBase implements GeneratedModel<FullImageCardBase.FullImageCardHolder> {

  /**
   * When set, this is called after every bind with this model, the holder and the position.
   */
  private OnModelBoundListener<FullImageCardModel, FullImageCardBase.FullImageCardHolder> onModelBoundListener;

  @Override
  public FullImageCardModel id(@Nullable CharSequence sequence, @Nullable CharSequence... sequences) {
    super.id(sequence, sequences);
    return this;
  }

  @Override
  public FullImageCardModel id(@Nullable Number... numbers) {
    super.id(numbers);
    return this;
  }

  public FullImageCardModel isSingleBanner(boolean singleBanner) {
    // The mutation check has to precede the write so that a model already in a controller is
    // rejected before it is changed.
    onMutation();
    isSingleBanner = singleBanner;
    return this;
  }

  @Override
  public FullImageCardModel layout(@LayoutRes int layoutRes) {
    super.layout(layoutRes);
    return this;
  }

  public FullImageCardModel listener(SfPlanViewAllListController.CardItemListener listener) {
    onMutation();
    this.listener = listener;
    return this;
  }

  @Override
  public void onVisibilityChanged(float percentVisibleHeight, float percentVisibleWidth,
      int visibleHeight, int visibleWidth, FullImageCardBase.FullImageCardHolder holder) {
    super.onVisibilityChanged(percentVisibleHeight, percentVisibleWidth, visibleHeight,
        visibleWidth, holder);
  }

  @Override
  public void onVisibilityStateChanged(int visibilityState,
      FullImageCardBase.FullImageCardHolder holder) {
    super.onVisibilityStateChanged(visibilityState, holder);
  }

  @Override
  public FullImageCardModel reset() {
    // Each field is cleared before the parent reset, leaving the model as a fresh instance would
    // be.
    onModelBoundListener = null;
    cardItem = null;
    isSingleBanner = false;
    listener = null;
    super.reset();
    return this;
  }

  @Override
  public FullImageCardModel show() {
    super.show();
    return this;
  }

  @Override
  public FullImageCardModel show(boolean show) {
    super.show(show);
    return this;
  }

  @Override
  public FullImageCardModel spanSizeOverride(
      @Nullable EpoxyModel.SpanSizeOverrideCallback spanSizeCallback) {
    super.spanSizeOverride(spanSizeCallback);
    return this;
  }

  @Override
  public void unbind(FullImageCardBase.FullImageCardHolder holder) {
    super.unbind(holder);
  }

  @Override
  public void addTo(EpoxyController controller) {
    super.addTo(controller);
    // This stores the add-time state that both validate calls later compare against.
    addWithDebugValidation(controller);
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    if (!(o instanceof FullImageCardModel)) {
      return false;
    }
    // State held by the base model must match before this class's own fields are compared.
    if (!super.equals(o)) {
      return false;
    }
    FullImageCardModel other = (FullImageCardModel) o;
    // Only the presence of each listener matters, so a new listener instance on each rebuild does
    // not count as a change.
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
    // This is the default layout when layout() is not called.
    return R.layout.epoxy_banner_full_image;
  }

  @Override
  public int hashCode() {
    // The fixed zero terms are kept, so each still shifts the value by 31. For example, with base
    // hash 0, nothing bound, not single, no listener and a cardItem hashing to 5, result is 0,
    // then ((0+5)*31+0)*31+0 gives 4805.
    int result = ((((super.hashCode() * 31 + (onModelBoundListener != null ? 1 : 0)) * 31 + 0) * 31
        + 0) * 31 + 0) * 31;
    CardItem cardItem = this.cardItem;
    return ((result + (cardItem != null ? cardItem.hashCode() : 0)) * 31 + (isSingleBanner ? 1 : 0))
        * 31 + (listener == null ? 0 : 1);
  }

  public FullImageCardModel cardItem(CardItem cardItem) {
    onMutation();
    this.cardItem = cardItem;
    return this;
  }

  @Override
  protected FullImageCardBase.FullImageCardHolder createNewHolder(ViewParent parent) {
    // A plain holder whose binding is assigned once Epoxy binds it to a view.
    return new FullImageCardBase.FullImageCardHolder();
  }

  @Override
  public void handlePostBind(FullImageCardBase.FullImageCardHolder holder, int position) {
    OnModelBoundListener<FullImageCardModel, FullImageCardBase.FullImageCardHolder> onModelBoundListener =
        this.onModelBoundListener;
    if (onModelBoundListener != null) {
      // The bound listener runs before the validation that follows, so any mutation it makes
      // during bind is reported.
      onModelBoundListener.onModelBound(this, holder, position);
    }
    validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
  }

  @Override
  public String toString() {
    return "SfFullImageCardModel_{cardItem=" + cardItem + ", isSingleBanner=" + isSingleBanner
        + ", listener=" + listener + "}" + super.toString();
  }

  @Override
  public void handlePreBind(EpoxyViewHolder viewHolder, FullImageCardBase.FullImageCardHolder holder,
      int position) {
    // This throws when the model was changed between addTo and the bind, for example through a
    // later setter call.
    validateStateHasNotChangedSinceAdded(
        "The model was changed between being added to the controller and being bound.", position);
  }

  @Override
  public FullImageCardModel hide() {
    super.hide();
    return this;
  }

  @Override
  public FullImageCardModel id(long id) {
    super.id(id);
    return this;
  }

  @Override
  public FullImageCardModel id(long id1, long id2) {
    super.id(id1, id2);
    return this;
  }

  @Override
  public FullImageCardModel id(@Nullable CharSequence sequence) {
    super.id(sequence);
    return this;
  }

  @Override
  public FullImageCardModel id(@Nullable CharSequence sequence, long id) {
    super.id(sequence, id);
    return this;
  }

}
