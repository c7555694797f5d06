/*
 * Wraps the plan description row in an Epoxy model whose chainable setters each call onMutation
 * and then store their value in a property of PlanDescriptionModel, so the row's data lives in the
 * parent and this class only routes it there. A controller takes the model through addTo, which
 * records the model's hash; handlePreBind and handlePostBind compare against that record, so with
 * Epoxy's debug validation on, every setter must run before addTo. equals and hashCode cover the
 * same fields in the same order, which is what Epoxy's diffing uses to decide whether the row
 * needs rebinding. reset returns every field to its empty value.
 */
package app.plan.epoxy;

import android.view.ViewParent;

import androidx.annotation.LayoutRes;

import com.airbnb.epoxy.EpoxyController;
import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.OnModelBoundListener;

import java.util.List;

import org.jetbrains.annotations.Nullable;

import sa.friendimobile.vm.R;
import sa.dalnevan.vm.model.currentplan.PlanDetails;

import app.view.BaseView;

public class CurrentPlanDetailsModel
    extends PlanDescriptionModel
    implements com.airbnb.epoxy.GeneratedModel<PlanDescriptionModel.ViewHolder> {
  /**
   * Run at the end of each bind by handlePostBind; equals and hashCode look only at whether it is
   * set, so replacing one non-null listener with another does not make Epoxy see a changed model.
   */
  private OnModelBoundListener<CurrentPlanDetailsModel, PlanDescriptionModel.ViewHolder> onModelBoundListener;

  @Override
  protected PlanDescriptionModel.ViewHolder createNewHolder(ViewParent paramViewParent)
  {
    return new PlanDescriptionModel.ViewHolder();
  }

  /**
   * onMutation runs before the write so that a model already added to a controller is rejected
   * before its state changes; a null plan is allowed and equals another null plan.
   */
  public CurrentPlanDetailsModel setCurrentPlanInfo(@Nullable PlanDetails paramPlanDetails)
  {
    onMutation();
    super.setPlan(paramPlanDetails);
    return this;
  }

  public CurrentPlanDetailsModel setCvmData(@Nullable Float paramFloat)
  {
    onMutation();
    super.setDataValue(paramFloat);
    return this;
  }

  /**
   * The duration goes into the parent's count property and is compared with Integer.equals, so a
   * model with duration 0 and one with null are not equal.
   */
  public CurrentPlanDetailsModel setCvmDuration(@Nullable Integer paramInteger)
  {
    onMutation();
    super.setCount(paramInteger);
    return this;
  }

  /**
   * The unit string lands in the parent's plan name property, which is why toString prints
   * getPlanName under the cvmUnit label.
   */
  public CurrentPlanDetailsModel setCvmUnit(@Nullable String paramString)
  {
    onMutation();
    super.setPlanName(paramString);
    return this;
  }

  /**
   * Written straight to the parent's field rather than through a setter; it still takes part in
   * equals and adds 1 to its hash slot when true.
   */
  public CurrentPlanDetailsModel setGrayBackground(boolean paramBoolean)
  {
    onMutation();
    grayBackground = paramBoolean;
    return this;
  }

  /**
   * The listener runs before the check, so a listener that changes this model while the row is
   * being bound is reported with the "during the bind call" message.
   */
  @Override
  public void handlePostBind(PlanDescriptionModel.ViewHolder paramViewHolder, int paramInt)
  {
    OnModelBoundListener<CurrentPlanDetailsModel, PlanDescriptionModel.ViewHolder> onModelBoundListener = this.onModelBoundListener;
    if (onModelBoundListener != null) {
      onModelBoundListener.onModelBound(this, paramViewHolder, paramInt);
    }
    validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", paramInt);
  }

  @Override
  public void handlePreBind(com.airbnb.epoxy.EpoxyViewHolder paramEpoxyViewHolder, PlanDescriptionModel.ViewHolder paramViewHolder, int paramInt)
  {
    // Compares the current hash with the one recorded by addTo; the position is passed so the
    // error can name the row.
    validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", paramInt);
  }

  @Override
  public CurrentPlanDetailsModel hide()
  {
    super.hide();
    return this;
  }

  /**
   * This and the other id, layout, show, hide and spanSizeOverride overrides only delegate and
   * return this as CurrentPlanDetailsModel, so a chain can keep calling this class's setters
   * afterwards.
   */
  @Override
  public CurrentPlanDetailsModel id(long paramLong)
  {
    super.id(paramLong);
    return this;
  }

  @Override
  public CurrentPlanDetailsModel id(long paramLong1, long paramLong2)
  {
    super.id(paramLong1, paramLong2);
    return this;
  }

  @Override
  public CurrentPlanDetailsModel id(@androidx.annotation.Nullable CharSequence paramCharSequence)
  {
    super.id(paramCharSequence);
    return this;
  }

  @Override
  public void addTo(EpoxyController paramEpoxyController)
  {
    super.addTo(paramEpoxyController);
    // Runs after super.addTo so the controller already holds the model when its hash is recorded
    // for the pre-bind and post-bind checks.
    addWithDebugValidation(paramEpoxyController);
  }

  @Override
  public CurrentPlanDetailsModel id(@androidx.annotation.Nullable CharSequence paramCharSequence, long paramLong)
  {
    super.id(paramCharSequence, paramLong);
    return this;
  }

  @Override
  public CurrentPlanDetailsModel id(@androidx.annotation.Nullable CharSequence paramCharSequence, @androidx.annotation.Nullable CharSequence... paramVarArgs)
  {
    super.id(paramCharSequence, paramVarArgs);
    return this;
  }

  @Override
  public CurrentPlanDetailsModel id(@androidx.annotation.Nullable Number... paramVarArgs)
  {
    super.id(paramVarArgs);
    return this;
  }

  @Override
  public CurrentPlanDetailsModel layout(@LayoutRes int paramInt)
  {
    super.layout(paramInt);
    return this;
  }

  /**
   * Checks identity and type first, then the parent's state, then each property null-safely with
   * its own equals; since Float.equals is used for the data value, 0.0f and -0.0f count as
   * different.
   */
  @Override
  public boolean equals(Object paramObject)
  {
    if (paramObject == this) {
      return true;
    }
    if (!(paramObject instanceof CurrentPlanDetailsModel)) {
      return false;
    }
    if (!super.equals(paramObject)) {
      return false;
    }
    // Presence only, matching the 1 or 0 this listener contributes to hashCode.
    if ((onModelBoundListener == null) != (((CurrentPlanDetailsModel)paramObject).onModelBoundListener == null)) {
      return false;
    }
    if (grayBackground != ((CurrentPlanDetailsModel)paramObject).grayBackground) {
      return false;
    }
    if (getPlanConfig() != null) {
      if (!getPlanConfig().equals(((CurrentPlanDetailsModel)paramObject).getPlanConfig())) {
        return false;
      }
    } else if (((CurrentPlanDetailsModel)paramObject).getPlanConfig() != null) {
      return false;
    }
    if (getPlan() != null) {
      if (!getPlan().equals(((CurrentPlanDetailsModel)paramObject).getPlan())) {
        return false;
      }
    } else if (((CurrentPlanDetailsModel)paramObject).getPlan() != null) {
      return false;
    }
    if (getIncludedPlans() != null) {
      if (!getIncludedPlans().equals(((CurrentPlanDetailsModel)paramObject).getIncludedPlans())) {
        return false;
      }
    } else if (((CurrentPlanDetailsModel)paramObject).getIncludedPlans() != null) {
      return false;
    }
    if (getShowMusicVideo() != ((CurrentPlanDetailsModel)paramObject).getShowMusicVideo()) {
      return false;
    }
    if (getShowFreeData() != ((CurrentPlanDetailsModel)paramObject).getShowFreeData()) {
      return false;
    }
    if (getDataValue() != null) {
      if (!getDataValue().equals(((CurrentPlanDetailsModel)paramObject).getDataValue())) {
        return false;
      }
    } else if (((CurrentPlanDetailsModel)paramObject).getDataValue() != null) {
      return false;
    }
    if (getPlanName() != null) {
      if (!getPlanName().equals(((CurrentPlanDetailsModel)paramObject).getPlanName())) {
        return false;
      }
    } else if (((CurrentPlanDetailsModel)paramObject).getPlanName() != null) {
      return false;
    }
    if (getCount() != null) {
      if (!getCount().equals(((CurrentPlanDetailsModel)paramObject).getCount())) {
        return false;
      }
    } else if (((CurrentPlanDetailsModel)paramObject).getCount() != null) {
      return false;
    }
    if (getCurrentPlanDetails() != null) {
      if (!getCurrentPlanDetails().equals(((CurrentPlanDetailsModel)paramObject).getCurrentPlanDetails())) {
        return false;
      }
    } else if (((CurrentPlanDetailsModel)paramObject).getCurrentPlanDetails() != null) {
      return false;
    }
    return true;
  }

  public CurrentPlanDetailsModel setListener(@Nullable BaseView paramBaseView)
  {
    onMutation();
    // The view is stored as the parent's plan config and, unlike the bound listener, equals
    // compares it with its own equals rather than by presence.
    super.setPlanConfig(paramBaseView);
    return this;
  }

  @Override
  public void onVisibilityChanged(float paramFloat1, float paramFloat2, int paramInt1, int paramInt2, PlanDescriptionModel.ViewHolder paramViewHolder)
  {
    super.onVisibilityChanged(paramFloat1, paramFloat2, paramInt1, paramInt2, paramViewHolder);
  }

  @Override
  @LayoutRes
  protected int getDefaultLayout()
  {
    return R.layout.layout_epoxy_item_plan_details;
  }

  @Override
  public void onVisibilityStateChanged(int paramInt, PlanDescriptionModel.ViewHolder paramViewHolder)
  {
    super.onVisibilityStateChanged(paramInt, paramViewHolder);
  }

  @Override
  public int hashCode()
  {
    // Folds the fields in the order equals checks them, multiplying by 31 between each; the three
    // constant zero terms only add multiplications. Example: two models that differ only in
    // grayBackground get hashes that differ by 31 to the ninth power, wrapped to int, since nine
    // more multiplications follow that term.
    return (((((((((((((super.hashCode() * 31 + (onModelBoundListener != null ? 1 : 0)) * 31 + 0) * 31 + 0) * 31 + 0) * 31
                        + (grayBackground ? 1 : 0)) * 31
                        + (getPlanConfig() != null ? getPlanConfig().hashCode() : 0)) * 31
                        + (getPlan() != null ? getPlan().hashCode() : 0)) * 31
                        + (getIncludedPlans() != null ? getIncludedPlans().hashCode() : 0)) * 31
                        + (getShowMusicVideo() ? 1 : 0)) * 31
                        + (getShowFreeData() ? 1 : 0)) * 31
                        + (getDataValue() != null ? getDataValue().hashCode() : 0)) * 31
                        + (getPlanName() != null ? getPlanName().hashCode() : 0)) * 31
                        + (getCount() != null ? getCount().hashCode() : 0)) * 31
                        + (getCurrentPlanDetails() != null ? getCurrentPlanDetails().hashCode() : 0);
  }

  public CurrentPlanDetailsModel setPromotionList(@Nullable List<? extends PlanDetails> paramList)
  {
    onMutation();
    // The list is compared with List.equals, so the same promotions in a different order make a
    // different model and trigger a rebind.
    super.setIncludedPlans(paramList);
    return this;
  }

  @Override
  public CurrentPlanDetailsModel reset()
  {
    // Clears this class's fields and every parent property before super.reset clears Epoxy's own
    // id, layout and visibility state, leaving the model as if freshly created.
    onModelBoundListener = null;
    grayBackground = false;
    super.setPlanConfig(null);
    super.setPlan(null);
    super.setIncludedPlans(null);
    super.setShowMusicVideo(false);
    super.setShowFreeData(false);
    super.setDataValue(null);
    super.setPlanName(null);
    super.setCount(null);
    super.setCurrentPlanDetails(null);
    super.reset();
    return this;
  }

  @Override
  public CurrentPlanDetailsModel show()
  {
    super.show();
    return this;
  }

  @Override
  public CurrentPlanDetailsModel show(boolean paramBoolean)
  {
    super.show(paramBoolean);
    return this;
  }

  public CurrentPlanDetailsModel setShowCVMPromotions(boolean paramBoolean)
  {
    onMutation();
    // Stored in the parent's show free data flag; toString prints it as showCVMPromotions.
    super.setShowFreeData(paramBoolean);
    return this;
  }

  public CurrentPlanDetailsModel setSimplePromotionPresentation(boolean paramBoolean)
  {
    onMutation();
    // Stored in the parent's show music video flag; toString prints it as
    // simplePromotionPresentation.
    super.setShowMusicVideo(paramBoolean);
    return this;
  }

  @Override
  public CurrentPlanDetailsModel spanSizeOverride(@androidx.annotation.Nullable EpoxyModel.SpanSizeOverrideCallback paramSpanSizeOverrideCallback)
  {
    super.spanSizeOverride(paramSpanSizeOverrideCallback);
    return this;
  }

  @Override
  public void unbind(PlanDescriptionModel.ViewHolder paramViewHolder)
  {
    // Like the two visibility callbacks, unbind only forwards to the parent.
    super.unbind(paramViewHolder);
  }

  @Override
  public String toString()
  {
    // Labels use the setter names, so each label maps to a differently named parent property, for
    // example cvmDuration to getCount; the parent's own text follows the closing brace.
    return "CurrentPlanDetailsEpoxyModel_{grayBackGround=" + this.grayBackground + ", listener=" + getPlanConfig() + ", currentPlanInfo=" + getPlan() + ", promotionList=" + getIncludedPlans() + ", simplePromotionPresentation=" + getShowMusicVideo() + ", showCVMPromotions=" + getShowFreeData() + ", cvmData=" + getDataValue() + ", cvmUnit=" + getPlanName() + ", cvmDuration=" + getCount() + ", currentPlanDetails=" + getCurrentPlanDetails() + "}" + super.toString();
  }
}
