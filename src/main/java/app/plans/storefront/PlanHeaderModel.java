/*
 * Describes a plan header row in an Epoxy list, inflating the plan header layout and keeping its
 * title, subtitle, sub-category, card listener, BaseView action, nullable selected flag and
 * change-plan data in PlanCategoryModel, read back through its getters. Each builder method runs
 * Epoxy's mutation check, then forwards to a parent setter under a different name, e.g.
 * setFromChangePlan stores through setSelected, and returns this model for chaining. addTo records
 * a hash snapshot that handlePreBind and handlePostBind check around binding, and reset nulls
 * every parent field before the parent's own reset. equals and hashCode read the same getters,
 * comparing the card listener by presence only and everything else by value.
 */
package app.plans.storefront;

import android.view.ViewParent;

import androidx.annotation.LayoutRes;

import com.airbnb.epoxy.EpoxyViewHolder;
import com.airbnb.epoxy.GeneratedModel;
import com.airbnb.epoxy.OnModelBoundListener;
import com.airbnb.epoxy.EpoxyController;
import com.airbnb.epoxy.EpoxyModel;

import org.jetbrains.annotations.Nullable;

import app.view.BaseView;
import sa.dalnevan.vm.model.storefront.SubCategory;
import sa.dalnevan.vm.ui.plan.changeplan.objects.ChangePlanData;
import sa.dalnevan.vm.ui.storefront.SfPlanViewAllListController;

/**
 * Model for Header.
 */
public class PlanHeaderModel extends PlanCategoryModel implements GeneratedModel<PlanCategoryModel.PlanCategoryHolder> {
        /**
         * Optional callback run after each bind; reset clears it and equality counts only whether
         * it is set.
         */
        private OnModelBoundListener<PlanHeaderModel, PlanCategoryModel.PlanCategoryHolder> boundListener;
/**
 * Gives Epoxy a new PlanCategoryHolder each time; the parent view is not used.
 */
@Override
protected  
PlanCategoryHolder createNewHolder(ViewParent parent){
  return new PlanCategoryModel.PlanCategoryHolder();
}

/**
 * Null is accepted and stored as is; equals and hashCode treat a null title as distinct from any
 * string, including an empty one.
 */
public PlanHeaderModel title(@Nullable String title){
  onMutation();
  super.setTitle(title);
  return this;
}
public PlanHeaderModel setSubTitle(@Nullable String subtitle){
  onMutation();
  super.setSubtitle(subtitle);
  return this;
}
public PlanHeaderModel setSubCategoryItem(@Nullable SubCategory subCategory){
  onMutation();
  super.setSubCategory(subCategory);
  return this;
}
/**
 * Stored through setListener and read back by getListener; only whether it is null affects
 * equality.
 */
public PlanHeaderModel listener(@Nullable SfPlanViewAllListController.CardItemListener listener){
  onMutation();
  super.setListener(listener);
  return this;
}
/**
 * Stored as the parent's action, which counts in equality through its own equals.
 */
public PlanHeaderModel setListenerChangePlan(@Nullable BaseView action){
  onMutation();
  super.setAction(action);
  return this;
}
/**
 * The Boolean has three states, and equals keeps null, true and false apart. In hashCode they add
 * 0, 1231 and 1237 respectively, the standard Boolean hash values.
 */
public PlanHeaderModel setFromChangePlan(@Nullable Boolean selected){
  onMutation();
  super.setSelected(selected);
  return this;
}
/**
 * Change-plan data counts in equals and hashCode, so new data that compares unequal makes Epoxy
 * rebind the header.
 */
public PlanHeaderModel changePlanData(@Nullable ChangePlanData changePlanData){
  onMutation();
  super.setChangePlanData(changePlanData);
  return this;
}
/**
 * Runs after binding: the bound listener, if set, sees the holder, then the hash is checked
 * against the one taken in addTo.
 */
@Override
public  
void handlePostBind(final PlanCategoryModel.PlanCategoryHolder object,int position){
  OnModelBoundListener<PlanHeaderModel,PlanCategoryModel.PlanCategoryHolder> boundListener=this.boundListener;
  if (boundListener != null) {
    boundListener.onModelBound(this,object,position);
  }
  validateStateHasNotChangedSinceAdded("The model was changed during the bind call.",position);
}
/**
 * Fails before binding if any counted field changed since the model was added.
 */
@Override
public  
void handlePreBind(EpoxyViewHolder controller,final PlanCategoryModel.PlanCategoryHolder holder,int position){
  validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.",position);
}


@Override
public PlanHeaderModel hide(){
  super.hide();
  return this;
}


/**
 * The parent adds the model, then addWithDebugValidation records the hash used by the bind-time
 * checks.
 */
@Override
public void addTo(EpoxyController controller){
  super.addTo(controller);
  addWithDebugValidation(controller);
}


@Override
public PlanHeaderModel id(long id){
  super.id(id);
  return this;
}


@Override
public PlanHeaderModel id(long id1,long id2){
  super.id(id1,id2);
  return this;
}


@Override
public PlanHeaderModel id(@androidx.annotation.Nullable CharSequence key){
  super.id(key);
  return this;
}


@Override
public PlanHeaderModel id(@androidx.annotation.Nullable CharSequence key,long id){
  super.id(key,id);
  return this;
}


@Override
public PlanHeaderModel id(@androidx.annotation.Nullable CharSequence key,@androidx.annotation.Nullable CharSequence... otherKeys){
  super.id(key,otherKeys);
  return this;
}


@Override
public PlanHeaderModel id(@androidx.annotation.Nullable Number... ids){
  super.id(ids);
  return this;
}


@Override
public PlanHeaderModel layout(@LayoutRes int layoutRes){
  super.layout(layoutRes);
  return this;
}

/**
 * Each field is read through the parent's getters, so equality follows what PlanCategoryModel
 * stores, not extra fields of this class; the listener is compared by presence only.
 */
@Override
public boolean equals(Object o) {
        if (o == this) return true;
        if (!(o instanceof PlanHeaderModel)) return false;
        if (!super.equals(o)) return false;
        PlanHeaderModel that = (PlanHeaderModel) o;
        if ((boundListener == null) != (that.boundListener == null)) return false;
        if (getTitle() != null ? !getTitle().equals(that.getTitle()) : that.getTitle() != null) return false;
        if (getSubtitle() != null ? !getSubtitle().equals(that.getSubtitle()) : that.getSubtitle() != null) return false;
        if (getSubCategory() != null ? !getSubCategory().equals(that.getSubCategory()) : that.getSubCategory() != null) return false;
        if ((getListener() == null) != (that.getListener() == null)) return false;
        if (getAction() != null ? !getAction().equals(that.getAction()) : that.getAction() != null) return false;
        if (getSelected() != null ? !getSelected().equals(that.getSelected()) : that.getSelected() != null) return false;
        if (getChangePlanData() != null ? !getChangePlanData().equals(that.getChangePlanData()) : that.getChangePlanData() != null) return false;
    return true;
  }

  @Override
  @LayoutRes
  protected int getDefaultLayout() {
    return sa.friendimobile.vm.R.layout.epoxy_plan_header;
  }

  /**
   * Mirrors equals term by term; the listener adds 1 when set, regardless of identity, and the
   * three zero terms only multiply by 31.
   */
  @Override
  public int hashCode() {
        int result = super.hashCode();
        result = 31 * result + (boundListener != null ? 1 : 0);
        result = 31 * result + 0;
        result = 31 * result + 0;
    result = 31 * result + 0;
    result = 31 * result + (getTitle() != null ? getTitle().hashCode() : 0);
        result = 31 * result + (getSubtitle() != null ? getSubtitle().hashCode() : 0);
        result = 31 * result + (getSubCategory() != null ? getSubCategory().hashCode() : 0);
        result = 31 * result + (getListener() != null ? 1 : 0);
        result = 31 * result + (getAction() != null ? getAction().hashCode() : 0);
        result = 31 * result + (getSelected() != null ? getSelected().hashCode() : 0);
        result = 31 * result + (getChangePlanData() != null ? getChangePlanData().hashCode() : 0);
        return result;
  }

  @Override
  public void onVisibilityChanged(float percentVisibleHeight, float percentVisibleWidth,
      int visibleTop, int visibleBottom, PlanCategoryModel.PlanCategoryHolder object) {
    super.onVisibilityChanged(percentVisibleHeight, percentVisibleWidth, visibleTop, visibleBottom, object);
  }

  @Override
  public void onVisibilityStateChanged(int visibilityState, PlanCategoryModel.PlanCategoryHolder object) {
    super.onVisibilityStateChanged(visibilityState, object);
  }

  /**
   * Clears fields through the parent setters directly rather than this class's builder methods, so
   * no per-field onMutation call runs; the parent's reset comes last.
   */
  @Override
  public PlanHeaderModel reset() {
        boundListener = null;
    super.setTitle(null);
    super.setSubtitle(null);
    super.setSubCategory(null);
    super.setListener(null);
    super.setAction(null);
    super.setSelected(null);
    super.setChangePlanData(null);
    super.reset();
    return this;
  }

  @Override
  public PlanHeaderModel show() {
    super.show();
    return this;
  }

  @Override
  public PlanHeaderModel show(boolean show) {
    super.show(show);
    return this;
  }

  @Override
  public PlanHeaderModel spanSizeOverride(
      @androidx.annotation.Nullable EpoxyModel.SpanSizeOverrideCallback spanSizeCallback) {
    super.spanSizeOverride(spanSizeCallback);
    return this;
  }

  @Override
  public void unbind(PlanCategoryModel.PlanCategoryHolder object) {
    super.unbind(object);
  }

  /**
   * Prints each value through its getter, with the parent's text appended after the closing brace.
   */
  @Override
    public String toString() {
        return "SfPlanHeaderModel_{" +
    "title=" + getTitle() +
        ", subTitle=" + getSubtitle() +
        ", subCategoryItem=" + getSubCategory() +
        ", listener=" + getListener() +
        ", listenerChangePlan=" + getAction() +
        ", fromChangePlan=" + getSelected() +
        ", changePlanData=" + getChangePlanData() +
    "}" + super.toString();
  }
}
