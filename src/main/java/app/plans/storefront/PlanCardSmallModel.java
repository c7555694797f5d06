/*
 * Describes one small plan card in an Epoxy list, inflating the small plan card layout and keeping
 * a CardItem, a card listener, a BaseView callback and an alternateClick flag in fields of
 * PlanCardSmallBase. Each setter runs Epoxy's mutation check, stores one field and returns the
 * model for chaining. addTo records a hash snapshot that handlePreBind and handlePostBind check
 * around binding, and reset clears all four fields plus the bound callback for reuse. equals and
 * hashCode, which drive Epoxy's diffing and those checks, compare the card, callback and flag by
 * value but the listeners only by presence.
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

import app.view.BaseView;
import sa.dalnevan.vm.model.storefront.CardItem;
import sa.dalnevan.vm.ui.storefront.SfPlanViewAllListController;

/**
 * SfPlanCardSmallModel
 **/
public class PlanCardSmallModel extends PlanCardSmallBase implements GeneratedModel<PlanCardSmallBase.PlanCardHolder> {
    /**
     * Optional callback run after each bind; only its presence affects equality.
     */
    private OnModelBoundListener<PlanCardSmallModel, PlanCardSmallBase.PlanCardHolder> boundListener;

    @Override
    @LayoutRes
    protected int getDefaultLayout() {
        return sa.friendimobile.vm.R.layout.epoxy_sf_plan_card_small;
    }
public PlanCardSmallModel setCardItem(CardItem cardItem){
  onMutation();
  this.cardItem=cardItem;
  return this;
}
/**
 * Returns a fresh PlanCardHolder each time Epoxy needs one; the parent view is ignored.
 */
@Override
protected  
PlanCardHolder createNewHolder(ViewParent parent){
  return new PlanCardSmallBase.PlanCardHolder();
}

public PlanCardSmallModel setListener(SfPlanViewAllListController.CardItemListener listController){
  onMutation();
  this.listController=listController;
  return this;
}
/**
 * Stores the view in callback, which, unlike the card listener, counts through its own equals and
 * hashCode, so passing a different view object can make the model unequal and cause a rebind.
 */
public PlanCardSmallModel setListenerChangePlan(BaseView callback){
  onMutation();
  this.callback=callback;
  return this;
}
/**
 * Stored as alternateClick; changing it flips the last hashCode term between 0 and 1, so Epoxy
 * sees the model as changed.
 */
public PlanCardSmallModel setFromChangePlan(boolean alternateClick){
  onMutation();
  this.alternateClick=alternateClick;
  return this;
}
/**
 * After binding, calls the bound listener if one is set, then fails if the hash no longer matches
 * the one recorded in addTo.
 */
@Override
public  
void handlePostBind(final PlanCardSmallBase.PlanCardHolder object,int position){
  OnModelBoundListener<PlanCardSmallModel,PlanCardSmallBase.PlanCardHolder> boundListener=this.boundListener;
  if (boundListener != null) {
    boundListener.onModelBound(this,object,position);
  }
  validateStateHasNotChangedSinceAdded("The model was changed during the bind call.",position);
}
/**
 * Before binding, fails if any field counted by hashCode changed since the model was added.
 */
@Override
public  
void handlePreBind(EpoxyViewHolder controller,final PlanCardSmallBase.PlanCardHolder holder,int position){
  validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.",position);
}


  @Override
  public PlanCardSmallModel hide() {
    super.hide();
    return this;
  }

  /**
   * Parent adds the model, then its hash is recorded for the bind-time checks.
   */
  @Override
  public void addTo(EpoxyController controller) {
        super.addTo(controller);
        addWithDebugValidation(controller);
  }

  @Override
  public PlanCardSmallModel id(long id) {
    super.id(id);
    return this;
  }

  @Override
  public PlanCardSmallModel id(long id1, long id2) {
    super.id(id1, id2);
    return this;
  }

  @Override
  public PlanCardSmallModel id(@Nullable CharSequence key) {
    super.id(key);
    return this;
  }

  @Override
  public PlanCardSmallModel id(@Nullable CharSequence key, long id) {
    super.id(key, id);
    return this;
  }

  /**
   * Card and callback go through equals, the flag by value; the two listeners only by null or
   * non-null.
   */
  @Override
  public boolean equals(Object o) {
        if (o == this) return true;
        if (!(o instanceof PlanCardSmallModel)) return false;
        if (!super.equals(o)) return false;
        PlanCardSmallModel that = (PlanCardSmallModel) o;
        if ((boundListener == null) != (that.boundListener == null)) return false;
        if (cardItem != null ? !cardItem.equals(that.cardItem) : that.cardItem != null) return false;
        if ((listController == null) != (that.listController == null)) return false;
        if (callback != null ? !callback.equals(that.callback) : that.callback != null) return false;
        return alternateClick == that.alternateClick;
  }

  @Override
  public PlanCardSmallModel id(@Nullable CharSequence key, @Nullable CharSequence... otherKeys) {
    super.id(key, otherKeys);
    return this;
  }

  @Override
  public PlanCardSmallModel id(@Nullable Number... ids) {
    super.id(ids);
    return this;
  }

  @Override
  public PlanCardSmallModel layout(@LayoutRes int layoutRes) {
    super.layout(layoutRes);
    return this;
  }

  /**
   * Follows the same field order as equals. Example: two models identical except that
   * alternateClick is true in one, so their final step adds 1 versus 0 and the hashes differ by
   * exactly 1.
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
        result = 31 * result + (callback != null ? callback.hashCode() : 0);
        result = 31 * result + (alternateClick ? 1 : 0);
        return result;
  }

  @Override
  public void onVisibilityChanged(float percentVisibleHeight, float percentVisibleWidth,
      int visibleTop, int visibleBottom, PlanCardSmallBase.PlanCardHolder object) {
    super.onVisibilityChanged(percentVisibleHeight, percentVisibleWidth, visibleTop, visibleBottom, object);
  }

  @Override
  public void onVisibilityStateChanged(int visibilityState, PlanCardSmallBase.PlanCardHolder object) {
    super.onVisibilityStateChanged(visibilityState, object);
  }

  /**
   * Returns every field to its default, with alternateClick false, before the parent's reset.
   */
  @Override
  public PlanCardSmallModel reset() {
        boundListener = null;
    cardItem=null;
        listController = null;
        callback = null;
        alternateClick = false;
    super.reset();
    return this;
  }

  @Override
  public PlanCardSmallModel show() {
    super.show();
    return this;
  }

  @Override
  public PlanCardSmallModel show(boolean show) {
    super.show(show);
    return this;
  }

  @Override
  public PlanCardSmallModel spanSizeOverride(
      @Nullable EpoxyModel.SpanSizeOverrideCallback spanSizeCallback) {
    super.spanSizeOverride(spanSizeCallback);
    return this;
  }

  /**
   * Delegates to the parent unchanged.
   */
  @Override
  public void unbind(PlanCardSmallBase.PlanCardHolder object) {
    super.unbind(object);
  }

  @Override
    public String toString() {
        return "SfPlanCardSmallModel_{" +
    "cardItem=" + cardItem +
        ", listener=" + listController +
        ", listenerChangePlan=" + callback +
        ", fromChangePlan=" + alternateClick +
    "}" + super.toString();
  }
}
