/*
 * Concrete Epoxy model for the promotion row, adding the layout, the holder factory, chainable
 * setters and the equality that Epoxy's diffing uses. The setters report each change through
 * onMutation. addTo registers the model for debug validation, and the pre-bind and post-bind hooks
 * check that its state has not changed since it was added to a controller. equals and hashCode
 * cover service, planDetails and whether a bound listener exists, so a change to either field
 * makes Epoxy treat the model as changed and bind the row again.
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

import sa.friendimobile.vm.R;
import sa.dalnevan.vm.model.content_service.Service;
import sa.dalnevan.vm.model.currentplan.PlanDetails;

public class OptionalPromotionModel extends OptionalPromotion implements GeneratedModel<OptionalPromotion.OptionalPromotionHolder>  {
    /**
     * Called by handlePostBind when non-null; equals and hashCode look only at whether it is set,
     * not at which listener it is.
     */
    private OnModelBoundListener<OptionalPromotionModel, OptionalPromotionHolder> modelBoundListener_epoxyGeneratedModel;

    @Override
    public OptionalPromotionModel show(boolean show) {
        super.show(show);
        return this;
    }

    @Override
    public OptionalPromotionModel spanSizeOverride(@Nullable EpoxyModel.SpanSizeOverrideCallback spanSizeOverride) {
        super.spanSizeOverride(spanSizeOverride);
        return this;
    }

    @Override
    public void unbind(OptionalPromotionHolder holder) {
        super.unbind(holder);
    }

    @Override
    public void addTo(EpoxyController controller) {
        super.addTo(controller);
        // Registering after super.addTo lets the validateStateHasNotChangedSinceAdded calls in the
        // bind hooks detect changes made after this point.
        addWithDebugValidation(controller);
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof OptionalPromotionModel)) {
            return false;
        }
        if (!super.equals(o)) {
            return false;
        }
        OptionalPromotionModel that = (OptionalPromotionModel) o;
        // Listeners count only by presence, so two models with different non-null listeners can
        // still be equal.
        if ((modelBoundListener_epoxyGeneratedModel == null) != (that.modelBoundListener_epoxyGeneratedModel == null)) {
            return false;
        }
        if (service != null ? !service.equals(that.service) : that.service != null) {
            return false;
        }
        if (planDetails != null ? !planDetails.equals(that.planDetails) : that.planDetails != null) {
            return false;
        }
        return true;
    }

    @Override
    @LayoutRes
    protected int getDefaultLayout() {
        // Its view binding class is the one OptionalPromotionHolder binds, so this layout has to
        // contain lblPromotion and imgPromotion.
        return R.layout.epoxy_update_summary_optional_model;
    }

    @Override
    public int hashCode() {
        int result = super.hashCode();
        // Each term is folded in as 31 * result + term, mirroring equals: listener presence adds 1
        // or 0, and a null service or planDetails adds 0.
        result = 31 * result + (modelBoundListener_epoxyGeneratedModel != null ? 1 : 0);
        result = 31 * result + 0;
        result = 31 * result + 0;
        result = 31 * result + 0;
        result = 31 * result + (service != null ? service.hashCode() : 0);
        result = 31 * result + (planDetails != null ? planDetails.hashCode() : 0);
        return result;
    }

    @Override
    protected OptionalPromotionHolder createNewHolder(ViewParent parent) {
        return new OptionalPromotionHolder();
    }

    @Override
    public void handlePostBind(OptionalPromotionHolder object, int index) {
        if (modelBoundListener_epoxyGeneratedModel != null) {
            modelBoundListener_epoxyGeneratedModel.onModelBound(this, object, index);
        }
        // This check runs after the listener, so a change to service or planDetails made during
        // the bind or by the listener is reported with this message.
        validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", index);
    }

    @Override
    public void handlePreBind(EpoxyViewHolder epoxyHolder, OptionalPromotionHolder object, int index) {
        // Catches a setter that is called after addTo but before the row is bound.
        validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", index);
    }

    @Override
    public OptionalPromotionModel hide() {
        super.hide();
        return this;
    }

    @Override
    public OptionalPromotionModel id(long id) {
        super.id(id);
        return this;
    }

    @Override
    public OptionalPromotionModel id(long id1, long id2) {
        super.id(id1, id2);
        return this;
    }

    @Override
    public OptionalPromotionModel id(@Nullable CharSequence key) {
        super.id(key);
        return this;
    }

    @Override
    public OptionalPromotionModel id(@Nullable CharSequence key, long id) {
        super.id(key, id);
        return this;
    }

    @Override
    public OptionalPromotionModel id(@Nullable CharSequence key1, @Nullable CharSequence... others) {
        super.id(key1, others);
        return this;
    }

    @Override
    public OptionalPromotionModel id(@Nullable Number... ids) {
        super.id(ids);
        return this;
    }

    @Override
    public OptionalPromotionModel layout(@LayoutRes int id) {
        super.layout(id);
        return this;
    }

    @Override
    public String toString() {
        return "PlanUpdateOptionalPromotionModel_{" + "promotionDetailsAsService=" + service + ", promotionDetailsAsPlanDetail=" + planDetails + "}" + super.toString();
    }

    @Override
    public void onVisibilityChanged(float percentVisibleHeight, float percentVisibleWidth,
                                    int totalHeightPx, int totalWidthPx, OptionalPromotionHolder holder) {
        super.onVisibilityChanged(percentVisibleHeight, percentVisibleWidth, totalHeightPx,
                totalWidthPx,
                holder);
    }

    @Override
    public void onVisibilityStateChanged(int visibilityState, OptionalPromotionHolder holder) {
        super.onVisibilityStateChanged(visibilityState, holder);
    }

    public OptionalPromotionModel setPlanDetails(PlanDetails planDetails2) {
        // onMutation comes before the assignment, so Epoxy can reject the change while the model
        // is already added to a controller.
        onMutation();
        this.planDetails = planDetails2;
        return this;
    }

    public OptionalPromotionModel setService(Service service2) {
        onMutation();
        this.service = service2;
        return this;
    }

    @Override
    public OptionalPromotionModel reset() {
        // Nulls this class's fields before super.reset; a reset model binds nothing, because bind
        // returns early when both sources are null.
        modelBoundListener_epoxyGeneratedModel = null;
        service = null;
        planDetails = null;
        super.reset();
        return this;
    }

    @Override
    public OptionalPromotionModel show() {
        super.show();
        return this;
    }
}
