/*
 * Epoxy model for the build-your-own plan banner, drawn with the epoxy_banner_byo layout and a
 * BannerModel.BannerHolder. Its setters write the inherited cardItem, fullWidth and listener
 * fields, and each calls onMutation first so Epoxy can reject edits made after the model was added
 * to a controller while debug validation is on. equals and hashCode cover the same fields. They
 * drive Epoxy's diffing and the hash checks in handlePreBind and handlePostBind, so a new property
 * must be added to the setters, reset, equals and hashCode together.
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

public class PlanByoBannerModel extends BannerModel
    implements GeneratedModel<BannerModel.BannerHolder> {
  /**
   * Only whether this is set counts in equals and hashCode; reset puts it back to null.
   */
  private OnModelBoundListener<PlanByoBannerModel, BannerModel.BannerHolder> boundListener;

  @Override
  public PlanByoBannerModel hide() {
    super.hide();
    return this;
  }

  @Override
  public PlanByoBannerModel id(long id) {
    super.id(id);
    return this;
  }

  /**
   * super.addTo adds the model, then addWithDebugValidation ties it to the controller's validation
   * so later setter calls and the bind-time hash checks can spot changes.
   */
  @Override
  public void addTo(EpoxyController controller) {
    super.addTo(controller);
    addWithDebugValidation(controller);
  }

  @Override
  public PlanByoBannerModel id(long id, long id2) {
    super.id(id, id2);
    return this;
  }

  @Override
  public PlanByoBannerModel id(@Nullable CharSequence key) {
    super.id(key);
    return this;
  }

  @Override
  public PlanByoBannerModel id(@Nullable CharSequence key, long id) {
    super.id(key, id);
    return this;
  }

  @Override
  public PlanByoBannerModel id(
      @Nullable CharSequence key, @Nullable CharSequence... otherKeyValues) {
    super.id(key, otherKeyValues);
    return this;
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    if (!(o instanceof PlanByoBannerModel)) {
      return false;
    }
    if (!super.equals(o)) {
      return false;
    }
    PlanByoBannerModel that = (PlanByoBannerModel) o;
    // Listeners are compared only by whether they are set. Swapping one listener for another
    // neither marks the model as changed for diffing nor trips the bind-time validation.
    if ((boundListener == null) != (that.boundListener == null)) {
      return false;
    }
    // cardItem is compared with its own equals, so distinct CardItem objects with equal content
    // count as the same item; two nulls also match.
    if (cardItem != null ? !cardItem.equals(that.cardItem) : that.cardItem != null) {
      return false;
    }
    if (fullWidth != that.fullWidth) {
      return false;
    }
    return (listener == null) == (that.listener == null);
  }

  @Override
  public PlanByoBannerModel id(@Nullable Number... ids) {
    super.id(ids);
    return this;
  }

  @Override
  public PlanByoBannerModel layout(@LayoutRes int layoutRes) {
    super.layout(layoutRes);
    return this;
  }

  @Override
  @LayoutRes
  protected int getDefaultLayout() {
    // Used when no layout has been set through layout(int).
    return R.layout.epoxy_banner_byo;
  }

  /**
   * Stored in fullWidth, which toString prints as isSingleBanner. Call it before the model is
   * added, or onMutation reports the change when debug validation is on.
   */
  public PlanByoBannerModel setSingleBanner(boolean singleBanner) {
    onMutation();
    this.fullWidth = singleBanner;
    return this;
  }

  @Override
  public PlanByoBannerModel reset() {
    // Clears every field this class compares before the superclass resets its own state; fullWidth
    // returns to false.
    boundListener = null;
    cardItem = null;
    fullWidth = false;
    listener = null;
    super.reset();
    return this;
  }

  public PlanByoBannerModel setListener(SfPlanViewAllListController.CardItemListener listener) {
    onMutation();
    this.listener = listener;
    return this;
  }

  @Override
  public int hashCode() {
    int result = super.hashCode();
    // The three zero terms add nothing but still multiply by 31. Worked example with super hash s,
    // no bound listener and a null cardItem: the value is s·31^5; fullWidth true makes it s·31^6 +
    // 1, and a set listener gives s·31^7 + 31 + 1, wrapping on int overflow.
    result = 31 * result + (boundListener != null ? 1 : 0);
    result = 31 * result + 0;
    result = 31 * result + 0;
    result = 31 * result + 0;
    result = 31 * result + (cardItem != null ? cardItem.hashCode() : 0);
    result = 31 * result + (fullWidth ? 1 : 0);
    result = 31 * result + (listener == null ? 0 : 1);
    return result;
  }

  public PlanByoBannerModel setCardItem(CardItem cardItem) {
    onMutation();
    this.cardItem = cardItem;
    return this;
  }

  @Override
  protected BannerModel.BannerHolder createNewHolder(ViewParent parent) {
    // Each call returns a new holder, so no holder is shared between views.
    return new BannerModel.BannerHolder();
  }

  @Override
  public PlanByoBannerModel show() {
    super.show();
    return this;
  }

  @Override
  public PlanByoBannerModel show(boolean show) {
    super.show(show);
    return this;
  }

  @Override
  public PlanByoBannerModel spanSizeOverride(
      @Nullable EpoxyModel.SpanSizeOverrideCallback callback) {
    super.spanSizeOverride(callback);
    return this;
  }

  @Override
  public void handlePostBind(BannerModel.BannerHolder holder, int position) {
    OnModelBoundListener<PlanByoBannerModel, BannerModel.BannerHolder> listener = boundListener;
    // A bound listener, when set, runs before the check below, so a field change it makes is
    // caught there.
    if (listener != null) {
      listener.onModelBound(this, holder, position);
    }
    // Compares the current hash with the one recorded when the model was added; a mismatch means a
    // field changed during bind.
    validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
  }

  @Override
  public void onVisibilityChanged(
      float percentVisibleHeight,
      float percentVisibleWidth,
      int visibleHeight,
      int visibleWidth,
      BannerModel.BannerHolder holder) {
    super.onVisibilityChanged(
        percentVisibleHeight, percentVisibleWidth, visibleHeight, visibleWidth, holder);
  }

  @Override
  public void onVisibilityStateChanged(int visibilityState, BannerModel.BannerHolder holder) {
    super.onVisibilityStateChanged(visibilityState, holder);
  }

  @Override
  public void unbind(BannerModel.BannerHolder holder) {
    super.unbind(holder);
  }

  @Override
  public void handlePreBind(
      EpoxyViewHolder epoxyHolder, BannerModel.BannerHolder holder, int position) {
    // Applies the same hash check before bind, catching edits made between addTo and binding.
    validateStateHasNotChangedSinceAdded(
        "The model was changed between being added to the controller and being bound.", position);
  }

  @Override
  public String toString() {
    // The printed label is SfPlanCardBigBYOModel_, not the class name.
    return "SfPlanCardBigBYOModel_{"
        + "cardItem="
        + cardItem
        + ", isSingleBanner="
        + fullWidth
        + ", listener="
        + listener
        + "}"
        + super.toString();
  }
}
