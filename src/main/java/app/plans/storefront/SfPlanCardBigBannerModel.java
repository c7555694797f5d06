/*
 * Concrete list model for the big banner card. Chainable setters assign the card, the
 * single-banner flag and the click listener, each calling onMutation before writing so Epoxy can
 * catch changes made after the model was added to a controller. The pre-bind and post-bind hooks
 * check that state hasn't changed since the model was added, while equals and hashCode decide when
 * Epoxy treats the model as changed and rebinds it. reset returns every field to its default for
 * reuse.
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

public class SfPlanCardBigBannerModel extends SfPlanCardBigBanner implements GeneratedModel<SfPlanCardBigBanner.Holder> {
  /**
   * Optional callback run after each bind; only whether it is set counts in equals and hashCode.
   */
  private OnModelBoundListener<SfPlanCardBigBannerModel, SfPlanCardBigBanner.Holder> boundListener;

  public SfPlanCardBigBannerModel setCardItem(CardItem cardItem) {
    // onMutation runs before the write so that a change to a model already added to a controller
    // is caught.
    onMutation();
    this.cardItem = cardItem;
    return this;
  }

  @Override
  protected SfPlanCardBigBanner.Holder createNewHolder(ViewParent parent) {
    return new SfPlanCardBigBanner.Holder();
  }

  @Override
  public void handlePostBind(Holder object, int i) {
    // The bound listener runs before the state check, so a listener that mutates the model is
    // caught by that check.
    OnModelBoundListener<SfPlanCardBigBannerModel, Holder> listener = boundListener;
    if (listener != null) {
      listener.onModelBound(this, object, i);
    }
    validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", i);
  }

  @Override
  public void handlePreBind(EpoxyViewHolder viewHolder, SfPlanCardBigBanner.Holder holder,
      int position) {
    validateStateHasNotChangedSinceAdded(
        "The model was changed between being added to the controller and being bound."
    , position);
  }

  @Override
  public SfPlanCardBigBannerModel hide() {
    super.hide();
    return this;
  }

  @Override
  public SfPlanCardBigBannerModel id(long id) {
    super.id(id);
    return this;
  }

  @Override
  public SfPlanCardBigBannerModel id(long id1, long id2) {
    super.id(id1, id2);
    return this;
  }

  @Override
  public SfPlanCardBigBannerModel id(@Nullable CharSequence key) {
    super.id(key);
    return this;
  }

  @Override
  public SfPlanCardBigBannerModel id(@Nullable CharSequence key, long id) {
    super.id(key, id);
    return this;
  }

  @Override
  public SfPlanCardBigBannerModel id(@Nullable CharSequence key1, @Nullable CharSequence... keys2) {
    super.id(key1, keys2);
    return this;
  }

  @Override
  public SfPlanCardBigBannerModel id(@Nullable Number... ids) {
    super.id(ids);
    return this;
  }

  public SfPlanCardBigBannerModel setSingleBanner(boolean isSingleBanner) {
    onMutation();
    this.isSingleBanner = isSingleBanner;
    return this;
  }

  @LayoutRes
  @Override
  protected int getDefaultLayout() {
    // Layout used unless layout(int) sets another.
    return R.layout.epoxy_banner_plan;
  }

  @Override
  public SfPlanCardBigBannerModel layout(@LayoutRes int arg1) {
    super.layout(arg1);
    return this;
  }

  public SfPlanCardBigBannerModel setListener(SfPlanViewAllListController.CardItemListener listener) {
    onMutation();
    this.listener = listener;
    return this;
  }

  @Override
  public void onVisibilityChanged(final float percentVisibleHeight,
      final float percentVisibleWidth, final int visibleHeight, final int visibleWidth,
      SfPlanCardBigBanner.Holder holder) {
    super.onVisibilityChanged(percentVisibleHeight, percentVisibleWidth, visibleHeight, visibleWidth, holder);
  }

  @Override
  public void onVisibilityStateChanged(final int visibilityState, SfPlanCardBigBanner.Holder holder) {
    super.onVisibilityStateChanged(visibilityState, holder);
  }

  @Override
  public SfPlanCardBigBannerModel reset() {
    // Clears every field this class adds before the base class resets its own state.
    boundListener = null;
    cardItem = null;
    isSingleBanner = false;
    listener = null;
    super.reset();
    return this;
  }

  @Override
  public SfPlanCardBigBannerModel show() {
    super.show();
    return this;
  }

  @Override
  public SfPlanCardBigBannerModel show(boolean show) {
    super.show(show);
    return this;
  }

  @Override
  public SfPlanCardBigBannerModel spanSizeOverride(@Nullable EpoxyModel.SpanSizeOverrideCallback spanSizeOverride) {
    super.spanSizeOverride(spanSizeOverride);
    return this;
  }

  @Override
  public void unbind(SfPlanCardBigBanner.Holder holder) {
    super.unbind(holder);
  }

  @Override
  public void addTo(EpoxyController controller) {
    super.addTo(controller);
    // After the base add, the model is registered for Epoxy's debug validation.
    addWithDebugValidation(controller);
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    if (!(o instanceof SfPlanCardBigBannerModel)) {
      return false;
    }
    if (!super.equals(o)) {
      return false;
    }
    SfPlanCardBigBannerModel that = (SfPlanCardBigBannerModel) o;
    // Listeners are compared only by whether they are null, so swapping one listener for another
    // doesn't count as a change or cause a rebind; the card is compared with its own equals.
    if ((boundListener == null) != (that.boundListener == null)) {
      return false;
    }
    if (cardItem != null ? !cardItem.equals(that.cardItem) : that.cardItem != null) {
      return false;
    }
    if (isSingleBanner != that.isSingleBanner) {
      return false;
    }
    if ((listener == null) != (that.listener == null)) {
      return false;
    }
    return true;
  }

  @Override
  public int hashCode() {
    // Uses the same fields, treated the same way, as equals, so equal models hash alike.
    int result = super.hashCode();
    result = 31 * result + (boundListener != null ? 1 : 0);
    // Three fixed slots that always hash to 0
    result = 31 * result + 0;
    result = 31 * result + 0;
    result = 31 * result + 0;
    result = 31 * result + (cardItem != null ? cardItem.hashCode() : 0);
    result = 31 * result + (isSingleBanner ? 1 : 0);
    result = 31 * result + (listener != null ? 1 : 0);
    return result;
  }

  @Override
  public String toString() {
    // Prints the card and the listener with their own toString, then appends the base class's
    // text.
    return "SfPlanCardBigBannerModel_{"
        + "cardItem=" + cardItem
        + ", isSingleBanner=" + isSingleBanner
        + ", listener=" + listener
        + "}"
        + super.toString();
  }
}
