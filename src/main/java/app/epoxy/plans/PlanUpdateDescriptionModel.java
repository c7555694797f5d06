/*
 * An Epoxy model for the plan summary description row, using the comparison logic of
 * BasePlanDescriptionModel with the epoxy_item_plan_summary_description layout. Each chainable
 * setter calls onMutation before writing its field, so all values must be set before the model is
 * added to a controller, and the pre- and post-bind hooks verify this. equals and hashCode cover
 * every display field plus listener presence, so a change to the plans, flags, promotions or CVM
 * values makes Epoxy rebind the row. reset returns the display fields to their defaults.
 */
package app.epoxy.plans;

import android.view.ViewParent;

import androidx.annotation.LayoutRes;
import androidx.annotation.Nullable;

import com.airbnb.epoxy.EpoxyController;
import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.EpoxyViewHolder;
import com.airbnb.epoxy.GeneratedModel;
import com.airbnb.epoxy.OnModelBoundListener;

import java.util.List;

import sa.friendimobile.vm.R;
import sa.dalnevan.vm.model.PlansBundle;
import sa.dalnevan.vm.model.currentplan.PlanDetails;
import sa.dalnevan.vm.type.plan.PlanType;

public class PlanUpdateDescriptionModel extends BasePlanDescriptionModel
        implements GeneratedModel<BasePlanDescriptionModel.PlanDescriptionHolder> {
    /**
     * Only its presence takes part in equals and hashCode; handlePostBind calls it after bind when
     * it is set.
     */
    private OnModelBoundListener<PlanUpdateDescriptionModel, BasePlanDescriptionModel.PlanDescriptionHolder>
            onModelBoundListener_epoxyGeneratedModel;

    /**
     * This and the following overrides only narrow the return type so chained calls keep this
     * class.
     */
    @Override
    public PlanUpdateDescriptionModel hide() {
        super.hide();
        return this;
    }

    @Override
    public PlanUpdateDescriptionModel id(long id) {
        super.id(id);
        return this;
    }

    @Override
    public PlanUpdateDescriptionModel id(long id1, long id2) {
        super.id(id1, id2);
        return this;
    }

    @Override
    public PlanUpdateDescriptionModel id(@Nullable CharSequence key) {
        super.id(key);
        return this;
    }

    @Override
    public PlanUpdateDescriptionModel id(@Nullable CharSequence key, long id) {
        super.id(key, id);
        return this;
    }

    @Override
    public PlanUpdateDescriptionModel id(
            @Nullable CharSequence key, @Nullable CharSequence... otherKeys) {
        super.id(key, otherKeys);
        return this;
    }

    @Override
    public PlanUpdateDescriptionModel id(@Nullable Number... ids) {
        super.id(ids);
        return this;
    }

    /**
     * Replaces the layout from getDefaultLayout for this model instance.
     */
    @Override
    public PlanUpdateDescriptionModel layout(@LayoutRes int layoutRes) {
        super.layout(layoutRes);
        return this;
    }

    /**
     * Turns the new column into the fixed music-or-video text, but only in simple promotion mode.
     */
    public PlanUpdateDescriptionModel newContentService(boolean newContentService) {
        onMutation();
        this.newContentService = newContentService;
        return this;
    }

    /**
     * Read without a null check when showValidity is set; in the other modes a null value shows
     * the placeholder.
     */
    public PlanUpdateDescriptionModel newPlanInfo(PlanDetails newPlanInfo) {
        onMutation();
        this.newPlanInfo = newPlanInfo;
        return this;
    }

    /**
     * Only entries whose plan type matches newPlanInfo are added to the new column's summary.
     */
    public PlanUpdateDescriptionModel newPlanPromotion(List<PlanDetails> newPlanPromotion) {
        onMutation();
        this.newPlanPromotion = newPlanPromotion;
        return this;
    }

    /**
     * Only the monthly description reads it, formatting it into the new column's label.
     */
    public PlanUpdateDescriptionModel newPrice(String newPrice) {
        onMutation();
        this.newPrice = newPrice;
        return this;
    }

    @Override
    public void onVisibilityChanged(
            float percentVisibleHeight,
            float percentVisibleWidth,
            int visibleHeight,
            int visibleWidth,
            BasePlanDescriptionModel.PlanDescriptionHolder object) {
        super.onVisibilityChanged(
                percentVisibleHeight, percentVisibleWidth, visibleHeight, visibleWidth, object);
    }

    @Override
    public void onVisibilityStateChanged(
            int visibilityState, BasePlanDescriptionModel.PlanDescriptionHolder object) {
        super.onVisibilityStateChanged(visibilityState, object);
    }

    /**
     * Restores every display field to its Java default and drops the listener before the base
     * reset. simplePromotionPresentation goes back to false, as in its initializer. context is
     * left alone and is replaced on the next bind.
     */
    @Override
    public PlanUpdateDescriptionModel reset() {
        onModelBoundListener_epoxyGeneratedModel = null;
        this.grayBackground = false;
        this.currentPlanInfo = null;
        this.newPlanInfo = null;
        this.currentPlanPromotion = null;
        this.newPlanPromotion = null;
        this.simplePromotionPresentation = false;
        this.showMonthlyDesc = false;
        this.showValidity = false;
        this.newPrice = null;
        this.currentContentService = false;
        this.newContentService = false;
        this.plansBundle = null;
        this.showCVMPromotions = false;
        this.cvmData = 0;
        this.cvmDuration = 0;
        this.cvmUnit = null;
        this.type = null;
        super.reset();
        return this;
    }

    @Override
    public PlanUpdateDescriptionModel show() {
        super.show();
        return this;
    }

    @Override
    public PlanUpdateDescriptionModel show(boolean show) {
        super.show(show);
        return this;
    }

    /**
     * Takes effect only when showValidity, showMonthlyDesc and simplePromotionPresentation are all
     * false.
     */
    public PlanUpdateDescriptionModel showCVMPromotions(boolean showCVMPromotions) {
        onMutation();
        this.showCVMPromotions = showCVMPromotions;
        return this;
    }

    /**
     * Outranked only by showValidity.
     */
    public PlanUpdateDescriptionModel showMonthlyDesc(boolean showMonthlyDesc) {
        onMutation();
        this.showMonthlyDesc = showMonthlyDesc;
        return this;
    }

    /**
     * The highest-priority mode in bind, so both plan fields must be set together with it.
     */
    public PlanUpdateDescriptionModel showValidity(boolean showValidity) {
        onMutation();
        this.showValidity = showValidity;
        return this;
    }

    /**
     * Checked before showCVMPromotions, so it wins when both are true.
     */
    public PlanUpdateDescriptionModel simplePromotionPresentation(
            boolean simplePromotionPresentation) {
        onMutation();
        this.simplePromotionPresentation = simplePromotionPresentation;
        return this;
    }

    @Override
    public PlanUpdateDescriptionModel spanSizeOverride(
            @Nullable EpoxyModel.SpanSizeOverrideCallback spanSizeOverride) {
        super.spanSizeOverride(spanSizeOverride);
        return this;
    }

    /**
     * Compared with PERCENT_DISCOUNT in the CVM discount text; any other value selects the
     * currency amount.
     */
    public PlanUpdateDescriptionModel type(PlanType type) {
        onMutation();
        this.type = type;
        return this;
    }

    @Override
    public void unbind(BasePlanDescriptionModel.PlanDescriptionHolder object) {
        super.unbind(object);
    }

    /**
     * Adds the model, then records its state for debug validation so later mutations are caught.
     */
    @Override
    public void addTo(EpoxyController controller) {
        super.addTo(controller);
        addWithDebugValidation(controller);
    }

    /**
     * Compares every display field in declaration order; context is left out because bind sets it
     * from the view. cvmData uses Float.compare, so 0.0 and -0.0 count as different and NaN equals
     * NaN.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof PlanUpdateDescriptionModel)) return false;
        if (!super.equals(o)) return false;
        PlanUpdateDescriptionModel that = (PlanUpdateDescriptionModel) o;
        // Listener presence, not identity, is compared.
        if ((onModelBoundListener_epoxyGeneratedModel == null)
                != (that.onModelBoundListener_epoxyGeneratedModel == null)) {
            return false;
        }
        if (grayBackground != that.grayBackground) return false;
        if (currentPlanInfo != null
                ? !currentPlanInfo.equals(that.currentPlanInfo)
                : that.currentPlanInfo != null) {
            return false;
        }
        if (newPlanInfo != null
                ? !newPlanInfo.equals(that.newPlanInfo)
                : that.newPlanInfo != null) {
            return false;
        }
        if (currentPlanPromotion != null
                ? !currentPlanPromotion.equals(that.currentPlanPromotion)
                : that.currentPlanPromotion != null) {
            return false;
        }
        if (newPlanPromotion != null
                ? !newPlanPromotion.equals(that.newPlanPromotion)
                : that.newPlanPromotion != null) {
            return false;
        }
        if (simplePromotionPresentation != that.simplePromotionPresentation) return false;
        if (showMonthlyDesc != that.showMonthlyDesc) return false;
        if (showValidity != that.showValidity) return false;
        if (newPrice != null ? !newPrice.equals(that.newPrice) : that.newPrice != null) {
            return false;
        }
        if (currentContentService != that.currentContentService) return false;
        if (newContentService != that.newContentService) return false;
        if (plansBundle != null
                ? !plansBundle.equals(that.plansBundle)
                : that.plansBundle != null) {
            return false;
        }
        if (showCVMPromotions != that.showCVMPromotions) return false;
        if (Float.compare(that.cvmData, cvmData) != 0) return false;
        if (cvmDuration != that.cvmDuration) return false;
        if (cvmUnit != null ? !cvmUnit.equals(that.cvmUnit) : that.cvmUnit != null) {
            return false;
        }
        if (type != null ? !type.equals(that.type) : that.type != null) {
            return false;
        }
        return true;
    }

    @Override
    @LayoutRes
    protected int getDefaultLayout() {
        return R.layout.epoxy_item_plan_summary_description;
    }

    @Override
    protected BasePlanDescriptionModel.PlanDescriptionHolder createNewHolder(ViewParent parent) {
        return new BasePlanDescriptionModel.PlanDescriptionHolder();
    }

    /**
     * Combines the same fields as equals, each step multiplying by 31. The != +0.0f test maps both
     * 0.0 and -0.0 to 0, so models that equals tells apart may share a hash, which the hashCode
     * contract allows.
     */
    @Override
    public int hashCode() {
        int result = super.hashCode();
        result = 31 * result + (onModelBoundListener_epoxyGeneratedModel != null ? 1 : 0);
        // These three steps only multiply by 31 and add nothing.
        result = 31 * result + 0;
        result = 31 * result + 0;
        result = 31 * result + 0;
        result = 31 * result + (grayBackground ? 1 : 0);
        result = 31 * result + (currentPlanInfo != null ? currentPlanInfo.hashCode() : 0);
        result = 31 * result + (newPlanInfo != null ? newPlanInfo.hashCode() : 0);
        result = 31 * result + (currentPlanPromotion != null ? currentPlanPromotion.hashCode() : 0);
        result = 31 * result + (newPlanPromotion != null ? newPlanPromotion.hashCode() : 0);
        result = 31 * result + (simplePromotionPresentation ? 1 : 0);
        result = 31 * result + (showMonthlyDesc ? 1 : 0);
        result = 31 * result + (showValidity ? 1 : 0);
        result = 31 * result + (newPrice != null ? newPrice.hashCode() : 0);
        result = 31 * result + (currentContentService ? 1 : 0);
        result = 31 * result + (newContentService ? 1 : 0);
        result = 31 * result + (plansBundle != null ? plansBundle.hashCode() : 0);
        result = 31 * result + (showCVMPromotions ? 1 : 0);
        result = 31 * result + (cvmData != +0.0f ? Float.floatToIntBits(cvmData) : 0);
        result = 31 * result + cvmDuration;
        result = 31 * result + (cvmUnit != null ? cvmUnit.hashCode() : 0);
        result = 31 * result + (type != null ? type.hashCode() : 0);
        return result;
    }

    /**
     * In simple mode replaces the current column's description with the fixed music-or-video text.
     */
    public PlanUpdateDescriptionModel currentContentService(boolean currentContentService) {
        onMutation();
        this.currentContentService = currentContentService;
        return this;
    }

    /**
     * Described through describePlanDescription in the simple and default modes, and required when
     * showValidity is set.
     */
    public PlanUpdateDescriptionModel currentPlanInfo(PlanDetails currentPlanInfo) {
        onMutation();
        this.currentPlanInfo = currentPlanInfo;
        return this;
    }

    /**
     * Summed into the current column only for entries whose plan type matches currentPlanInfo.
     */
    public PlanUpdateDescriptionModel currentPlanPromotion(List<PlanDetails> currentPlanPromotion) {
        onMutation();
        this.currentPlanPromotion = currentPlanPromotion;
        return this;
    }

    /**
     * Prints every display field, then appends the base description.
     */
    @Override
    public String toString() {
        return "PlanUpdateDescriptionModel_{"
                + "grayBackGround="
                + grayBackground
                + ", currentPlanInfo="
                + currentPlanInfo
                + ", newPlanInfo="
                + newPlanInfo
                + ", currentPlanPromotion="
                + currentPlanPromotion
                + ", newPlanPromotion="
                + newPlanPromotion
                + ", simplePromotionPresentation="
                + simplePromotionPresentation
                + ", showMonthlyDesc="
                + showMonthlyDesc
                + ", showValidity="
                + showValidity
                + ", newPrice="
                + newPrice
                + ", currentContentService="
                + currentContentService
                + ", newContentService="
                + newContentService
                + ", plansBundle="
                + plansBundle
                + ", showCVMPromotions="
                + showCVMPromotions
                + ", cvmData="
                + cvmData
                + ", cvmDuration="
                + cvmDuration
                + ", cvmUnit="
                + cvmUnit
                + ", type="
                + type
                + "}"
                + super.toString();
    }

    /**
     * The amount shown by the CVM branch: formatted as data with a unit, or as a discount without
     * one.
     */
    public PlanUpdateDescriptionModel cvmData(float cvmData) {
        onMutation();
        this.cvmData = cvmData;
        return this;
    }

    /**
     * Passed as the third argument to the CVM free-data template and unused in the discount text.
     */
    public PlanUpdateDescriptionModel cvmDuration(int cvmDuration) {
        onMutation();
        this.cvmDuration = cvmDuration;
        return this;
    }

    /**
     * A null or zero-length unit switches the CVM text from the free-data form to the discount
     * form.
     */
    public PlanUpdateDescriptionModel cvmUnit(String cvmUnit) {
        onMutation();
        this.cvmUnit = cvmUnit;
        return this;
    }

    /**
     * true selects color_background_primary, false color_background_secondary.
     */
    public PlanUpdateDescriptionModel grayBackground(boolean grayBackground) {
        onMutation();
        this.grayBackground = grayBackground;
        return this;
    }

    /**
     * Calls the listener, if any, with this model, the holder and the position, then fails if
     * binding changed the model.
     */
    @Override
    public void handlePostBind(final PlanDescriptionHolder object, int position) {
        if (onModelBoundListener_epoxyGeneratedModel != null) {
            onModelBoundListener_epoxyGeneratedModel.onModelBound(this, object, position);
        }
        validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
    }

    /**
     * Fails before bind if a setter ran after the model was added to its controller.
     */
    @Override
    public void handlePreBind(EpoxyViewHolder holder, PlanDescriptionHolder object, int position) {
        validateStateHasNotChangedSinceAdded(
                "The model was changed between being added to the controller and being bound.", position);
    }
}
