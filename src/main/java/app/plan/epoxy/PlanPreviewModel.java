/*
 * Wraps a plan renewal row in an Epoxy model: chainable setters call onMutation and then write
 * fields declared in PlanRenewalController, the model type this class extends and whose
 * RenewalViewHolder it binds. A controller adds it through addTo, which records the model's hash
 * so that handlePreBind and handlePostBind can detect changes made after adding; every setter
 * therefore belongs before addTo. equals and hashCode walk the same fields in the same order for
 * Epoxy's diffing, counting the change-plan listener and the bound listener only by whether they
 * are set. reset nulls each field before the parent clears Epoxy's own state.
 */
package app.plan.epoxy;

import android.view.ViewParent;

import androidx.annotation.LayoutRes;
import androidx.annotation.Nullable;

import com.airbnb.epoxy.EpoxyController;
import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.OnModelBoundListener;

import java.util.List;

import sa.friendimobile.vm.R;
import sa.dalnevan.vm.model.PlansBundle;
import sa.dalnevan.vm.model.Product;
import sa.dalnevan.vm.model.availableplans.ProductPlans;
import sa.dalnevan.vm.model.currentplan.CurrentPlanInfoBundle;
import sa.dalnevan.vm.model.number.NumberDetails;
import sa.dalnevan.vm.model.plans.PlanChangeInfo;
import sa.dalnevan.vm.ui.plan.changeplan.ChangePlanListController;

@Deprecated
public class PlanPreviewModel
    extends PlanRenewalController
    implements com.airbnb.epoxy.GeneratedModel<PlanRenewalController.RenewalViewHolder> {
  /**
   * Invoked at the end of each bind; only its presence affects equals and hashCode.
   */
  private OnModelBoundListener<PlanPreviewModel, PlanRenewalController.RenewalViewHolder> onModelBoundListener;

  public PlanPreviewModel setChangePlanListener(ChangePlanListController.ChangePlanListener paramChangePlanListener)
  {
    onMutation();
    // onMutation comes first so a model already added to a controller is rejected before the
    // listener changes; equals then sees only whether a listener is set.
    listener = paramChangePlanListener;
    return this;
  }

  @Override
  protected PlanRenewalController.RenewalViewHolder createNewHolder(ViewParent paramViewParent)
  {
    return new PlanRenewalController.RenewalViewHolder();
  }

  public PlanPreviewModel setCurrentPlanInfoBundle(CurrentPlanInfoBundle paramCurrentPlanInfoBundle)
  {
    onMutation();
    currentPlanInfo = paramCurrentPlanInfoBundle;
    return this;
  }

  public PlanPreviewModel setCustomerNumberDetails(NumberDetails paramNumberDetails)
  {
    onMutation();
    numberDetails = paramNumberDetails;
    return this;
  }

  /**
   * The bound listener runs before the hash check, so a change it makes to this model during
   * binding is reported as happening during the bind call.
   */
  @Override
  public void handlePostBind(PlanRenewalController.RenewalViewHolder paramRenewalViewHolder, int paramInt)
  {
    OnModelBoundListener<PlanPreviewModel, PlanRenewalController.RenewalViewHolder> onModelBoundListener = this.onModelBoundListener;
    if (onModelBoundListener != null) {
      onModelBoundListener.onModelBound(this, paramRenewalViewHolder, paramInt);
    }
    validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", paramInt);
  }

  @Override
  public void handlePreBind(com.airbnb.epoxy.EpoxyViewHolder paramEpoxyViewHolder, PlanRenewalController.RenewalViewHolder paramRenewalViewHolder, int paramInt)
  {
    // Catches changes made between addTo and binding by comparing the current hash with the one
    // recorded when the model was added.
    validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", paramInt);
  }

  @Override
  public PlanPreviewModel hide()
  {
    super.hide();
    return this;
  }

  @Override
  public PlanPreviewModel id(long paramLong)
  {
    // This and the other id, layout, show, hide and spanSizeOverride overrides only delegate,
    // returning this as PlanPreviewModel so setters can follow in a chain.
    super.id(paramLong);
    return this;
  }

  @Override
  public PlanPreviewModel id(long paramLong1, long paramLong2)
  {
    super.id(paramLong1, paramLong2);
    return this;
  }

  @Override
  public PlanPreviewModel id(@Nullable CharSequence paramCharSequence)
  {
    super.id(paramCharSequence);
    return this;
  }

  @Override
  public PlanPreviewModel id(@Nullable CharSequence paramCharSequence, long paramLong)
  {
    super.id(paramCharSequence, paramLong);
    return this;
  }

  @Override
  public PlanPreviewModel id(@Nullable CharSequence paramCharSequence, @Nullable CharSequence... paramVarArgs)
  {
    super.id(paramCharSequence, paramVarArgs);
    return this;
  }

  @Override
  public PlanPreviewModel id(@Nullable Number... paramVarArgs)
  {
    super.id(paramVarArgs);
    return this;
  }

  @Override
  public PlanPreviewModel layout(@LayoutRes int paramInt)
  {
    super.layout(paramInt);
    return this;
  }

  @Override
  public void addTo(EpoxyController paramEpoxyController)
  {
    super.addTo(paramEpoxyController);
    // Called after super.addTo so the hash recorded for the bind checks is taken once the
    // controller holds the model.
    addWithDebugValidation(paramEpoxyController);
  }

  @Override
  public void onVisibilityChanged(float paramFloat1, float paramFloat2, int paramInt1, int paramInt2, PlanRenewalController.RenewalViewHolder paramRenewalViewHolder)
  {
    // The visibility callbacks and unbind only forward to the parent.
    super.onVisibilityChanged(paramFloat1, paramFloat2, paramInt1, paramInt2, paramRenewalViewHolder);
  }

  @Override
  public void onVisibilityStateChanged(int paramInt, PlanRenewalController.RenewalViewHolder paramRenewalViewHolder)
  {
    super.onVisibilityStateChanged(paramInt, paramRenewalViewHolder);
  }

  public PlanPreviewModel setPlanChangeInfo(PlanChangeInfo paramPlanChangeInfo)
  {
    onMutation();
    planChangeInfo = paramPlanChangeInfo;
    return this;
  }

  public PlanPreviewModel setPlansBundleList(List<PlansBundle> paramList)
  {
    onMutation();
    // The list is compared with List.equals, so the same bundles in another order count as a
    // change and cause a rebind.
    bundles = paramList;
    return this;
  }

  /**
   * Checks identity and type, then the parent's state, then each field null-safely with its own
   * equals, except the two listeners, which count only by presence.
   */
  @Override
  public boolean equals(Object paramObject)
  {
    if (paramObject == this) {
      return true;
    }
    if (!(paramObject instanceof PlanPreviewModel)) {
      return false;
    }
    if (!super.equals(paramObject)) {
      return false;
    }
    PlanPreviewModel other = (PlanPreviewModel)paramObject;
    if ((onModelBoundListener == null) != (other.onModelBoundListener == null)) {
      return false;
    }
    CurrentPlanInfoBundle currentPlanInfo = this.currentPlanInfo;
    if (currentPlanInfo != null ? !currentPlanInfo.equals(other.currentPlanInfo) : other.currentPlanInfo != null) {
      return false;
    }
    NumberDetails numberDetails = this.numberDetails;
    if (numberDetails != null ? !numberDetails.equals(other.numberDetails) : other.numberDetails != null) {
      return false;
    }
    // Presence only: two models holding different non-null listeners still compare equal, which
    // matches the 1 or 0 hashCode adds for this field.
    if ((listener == null) != (other.listener == null)) {
      return false;
    }
    PlanChangeInfo planChangeInfo = this.planChangeInfo;
    if (planChangeInfo != null ? !planChangeInfo.equals(other.planChangeInfo) : other.planChangeInfo != null) {
      return false;
    }
    ProductPlans productPlans = this.productPlans;
    if (productPlans != null ? !productPlans.equals(other.productPlans) : other.productPlans != null) {
      return false;
    }
    Product currentProduct = this.currentProduct;
    if (currentProduct != null ? !currentProduct.equals(other.currentProduct) : other.currentProduct != null) {
      return false;
    }
    Product nextProduct = this.nextProduct;
    if (nextProduct != null ? !nextProduct.equals(other.nextProduct) : other.nextProduct != null) {
      return false;
    }
    List<PlansBundle> bundles = this.bundles;
    List<PlansBundle> otherBundles = other.bundles;
    if (bundles != null ? !bundles.equals(otherBundles) : otherBundles != null) {
      return false;
    }
    return true;
  }

  public PlanPreviewModel setProductsPlans(ProductPlans paramProductPlans)
  {
    onMutation();
    productPlans = paramProductPlans;
    return this;
  }

  @Override
  public PlanPreviewModel reset()
  {
    // Nulls every field declared for this row, including the products that equals and hashCode
    // compare, before super.reset clears Epoxy's id, layout and visibility state.
    onModelBoundListener = null;
    currentPlanInfo = null;
    numberDetails = null;
    listener = null;
    planChangeInfo = null;
    productPlans = null;
    currentProduct = null;
    nextProduct = null;
    bundles = null;
    super.reset();
    return this;
  }

  @Override
  @LayoutRes
  protected int getDefaultLayout()
  {
    return R.layout.epoxy_plan_preview;
  }

  @Override
  public PlanPreviewModel show()
  {
    super.show();
    return this;
  }

  @Override
  public int hashCode()
  {
    // Follows the field order of equals, multiplying by 31 between terms; the three constant zero
    // terms in the next line only add multiplications.
    int i = super.hashCode() * 31;
    int j = ((((i + (onModelBoundListener != null ? 1 : 0)) * 31 + 0) * 31 + 0) * 31 + 0) * 31;
    j = (j + (currentPlanInfo != null ? currentPlanInfo.hashCode() : 0)) * 31;
    // The listener adds 0 or 1, so with a number details hash of 7 and a listener set, this line
    // yields (j + 7) * 31 + 1, then times 31.
    j = ((j + (numberDetails != null ? numberDetails.hashCode() : 0)) * 31 + (listener == null ? 0 : 1)) * 31;
    j = (j + (planChangeInfo != null ? planChangeInfo.hashCode() : 0)) * 31;
    j = (j + (productPlans != null ? productPlans.hashCode() : 0)) * 31;
    j = (j + (currentProduct != null ? currentProduct.hashCode() : 0)) * 31;
    j = (j + (nextProduct != null ? nextProduct.hashCode() : 0)) * 31;
    return j + (bundles != null ? bundles.hashCode() : 0);
  }

  @Override
  public PlanPreviewModel show(boolean paramBoolean)
  {
    super.show(paramBoolean);
    return this;
  }

  @Override
  public PlanPreviewModel spanSizeOverride(@Nullable EpoxyModel.SpanSizeOverrideCallback paramSpanSizeOverrideCallback)
  {
    super.spanSizeOverride(paramSpanSizeOverrideCallback);
    return this;
  }

  @Override
  public void unbind(PlanRenewalController.RenewalViewHolder paramRenewalViewHolder)
  {
    super.unbind(paramRenewalViewHolder);
  }

  @Override
  public String toString()
  {
    // Labels follow the setter names, so nextProduct prints under productPeriod and bundles under
    // plansBundleList; the parent's text follows the closing brace.
    return "PlanPreviewModel_{currentPlanInfoBundle=" + this.currentPlanInfo + ", customerNumberDetails=" + this.numberDetails + ", changePlanListener=" + this.listener + ", planChangeInfo=" + this.planChangeInfo + ", productsPlans=" + this.productPlans + ", currentProduct=" + this.currentProduct + ", productPeriod=" + this.nextProduct + ", plansBundleList=" + this.bundles + "}" + super.toString();
  }
}
