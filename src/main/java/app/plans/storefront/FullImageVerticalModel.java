/*
 * Wraps a banner card as an Epoxy list model that inflates the vertical full-image layout and
 * keeps a CardItem and a card listener in fields inherited from BannerCardModel. Setters run
 * Epoxy's mutation check before storing and return the model for chaining. addTo records a debug
 * snapshot of the hash, and handlePreBind and handlePostBind compare against it around binding.
 * reset clears every field so the instance can be reused, while equals and hashCode, which drive
 * both Epoxy's diffing and that snapshot check, weigh the card item by value but listeners only by
 * whether they are set.
 */
package app.plans.storefront;

import android.view.ViewParent;

import androidx.annotation.LayoutRes;
import androidx.annotation.Nullable;

import com.airbnb.epoxy.EpoxyViewHolder;
import com.airbnb.epoxy.GeneratedModel;
import com.airbnb.epoxy.OnModelBoundListener;
import com.airbnb.epoxy.EpoxyController;
import com.airbnb.epoxy.EpoxyModel;

import sa.dalnevan.vm.model.storefront.CardItem;
import sa.dalnevan.vm.ui.storefront.SfPlanViewAllListController;

/**
 * SfFullImageVerticalModel
 **/
public class FullImageVerticalModel extends BannerCardModel implements GeneratedModel<BannerCardModel.BannerCardHolder> {
        /**
         * Optional callback run after each bind; reset clears it, and equality counts only whether
         * it is set.
         */
        private OnModelBoundListener<FullImageVerticalModel, BannerCardModel.BannerCardHolder> boundListener;

    @Override
    @LayoutRes
    protected int getDefaultLayout() {
        return sa.friendimobile.vm.R.layout.epoxy_sf_vertical_full_image;
    }
/**
 * onMutation runs before the assignment, so a change made after the model was added to a
 * controller with debug validation is rejected before the field is touched.
 */
public FullImageVerticalModel setCardItem(CardItem cardItem){
  onMutation();
  this.cardItem=cardItem;
  return this;
}
/**
 * Builds a new BannerCardHolder whenever Epoxy asks for a holder for this model; the parent view
 * is not used.
 */
@Override
protected  
BannerCardHolder createNewHolder(ViewParent parent){
  return new BannerCardModel.BannerCardHolder();
}

public FullImageVerticalModel setListener(SfPlanViewAllListController.CardItemListener listController){
  onMutation();
  this.listController=listController;
  return this;
}
/**
 * Called after the holder is bound: the bound listener, if set, sees the bound holder first, and
 * then the hash check fails if the bind or that listener changed any state that counts in
 * hashCode.
 */
@Override
public  
void handlePostBind(final BannerCardModel.BannerCardHolder object,int position){
  OnModelBoundListener<FullImageVerticalModel,BannerCardModel.BannerCardHolder> boundListener=this.boundListener;
  if (boundListener != null) {
    boundListener.onModelBound(this,object,position);
  }
  validateStateHasNotChangedSinceAdded("The model was changed during the bind call.",position);
}
/**
 * Called before binding; fails when hashCode no longer matches the value recorded in addTo,
 * meaning a counted field changed after the model was added.
 */
@Override
public  
void handlePreBind(EpoxyViewHolder controller,final BannerCardModel.BannerCardHolder holder,int position){
  validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.",position);
}


  @Override
  public FullImageVerticalModel hide() {
    super.hide();
    return this;
  }

  @Override
  public FullImageVerticalModel id(@Nullable Number... ids) {
    super.id(ids);
    return this;
  }

  @Override
  public FullImageVerticalModel layout(@LayoutRes int layoutRes) {
    super.layout(layoutRes);
    return this;
  }

  @Override
  public FullImageVerticalModel id(long id) {
    super.id(id);
    return this;
  }

  @Override
  public FullImageVerticalModel id(long id1, long id2) {
    super.id(id1, id2);
    return this;
  }

  @Override
  public FullImageVerticalModel id(@Nullable CharSequence key) {
    super.id(key);
    return this;
  }

  @Override
  public FullImageVerticalModel id(@Nullable CharSequence key, long id) {
    super.id(key, id);
    return this;
  }

  @Override
  public FullImageVerticalModel id(@Nullable CharSequence key, @Nullable CharSequence... otherKeys) {
    super.id(key, otherKeys);
    return this;
  }

  @Override
  public void onVisibilityChanged(float percentVisibleHeight, float percentVisibleWidth,
      int visibleTop, int visibleBottom, BannerCardModel.BannerCardHolder object) {
    super.onVisibilityChanged(percentVisibleHeight, percentVisibleWidth, visibleTop, visibleBottom, object);
  }

  @Override
  public void onVisibilityStateChanged(int visibilityState, BannerCardModel.BannerCardHolder object) {
    super.onVisibilityStateChanged(visibilityState, object);
  }

  /**
   * Clears this class's fields before the parent's reset, so a reused instance carries no card,
   * listener or bound callback into its next use.
   */
  @Override
  public FullImageVerticalModel reset() {
        boundListener = null;
    cardItem=null;
        listController = null;
    super.reset();
    return this;
  }

  @Override
  public FullImageVerticalModel show() {
    super.show();
    return this;
  }

  @Override
  public FullImageVerticalModel show(boolean show) {
    super.show(show);
    return this;
  }

  @Override
  public FullImageVerticalModel spanSizeOverride(
      @Nullable EpoxyModel.SpanSizeOverrideCallback spanSizeCallback) {
    super.spanSizeOverride(spanSizeCallback);
    return this;
  }

  @Override
  public void unbind(BannerCardModel.BannerCardHolder object) {
    super.unbind(object);
  }

  /**
   * The parent adds the model first, then addWithDebugValidation records its hash for the pre- and
   * post-bind checks.
   */
  @Override
  public void addTo(EpoxyController controller) {
        super.addTo(controller);
        addWithDebugValidation(controller);
  }

  /**
   * Listeners are compared by presence only, so two models with different non-null listeners for
   * an equal card are equal and Epoxy does not rebind just because a new listener object was
   * passed.
   */
  @Override
  public boolean equals(Object o) {
        if (o == this) return true;
        if (!(o instanceof FullImageVerticalModel)) return false;
        if (!super.equals(o)) return false;
        FullImageVerticalModel that = (FullImageVerticalModel) o;
        if ((boundListener == null) != (that.boundListener == null)) return false;
        if (cardItem != null ? !cardItem.equals(that.cardItem) : that.cardItem != null) return false;
        if ((listController == null) != (that.listController == null)) return false;
    return true;
  }

  /**
   * Matches equals so equal models hash alike. A set listener adds 1 whatever its identity, so
   * replacing one listener with another after addTo is not caught by the bind-time checks. The
   * three zero terms only multiply the running value by 31.
   */
  @Override
  public int hashCode() {
        int result = super.hashCode();
        result = 31 * result + (boundListener != null ? 1 : 0);
        result = 31 * result + 0;
        result = 31 * result + 0;
    result = 31 * result + 0;
    result = 31 * result + (cardItem != null ? cardItem.hashCode() : 0);
        result = 31 * result + (listController != null ? 1 : 0);
        return result;
  }

  @Override
    public String toString() {
        return "SfFullImageVerticalModel_{" +
    "cardItem=" + cardItem +
        ", listener=" + listController +
    "}" + super.toString();
  }
}
