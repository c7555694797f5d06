/*
 * Epoxy model for the plan summary header row, drawn with the epoxy_summary_plan_header layout,
 * that adds chained setters, reset, equality and bind-time checks to PlanHeaderBaseModel's
 * binding. setType and setPlansSummary write the package-private fields that the base bind reads,
 * each after onMutation so that a change made after addTo is detected. equals and hashCode cover
 * the type and the summary, so a header is redrawn only when one of them differs. Every setter
 * must be called before the model is added to a controller.
 */
package sa.dalnevan.vm.ui.summary.controller;

import android.view.ViewParent;

import androidx.annotation.LayoutRes;
import androidx.annotation.Nullable;

import com.airbnb.epoxy.EpoxyController;
import com.airbnb.epoxy.EpoxyViewHolder;
import com.airbnb.epoxy.GeneratedModel;
import com.airbnb.epoxy.OnModelBoundListener;

import sa.friendimobile.vm.R;
import sa.dalnevan.vm.model.PlansSummary;

public class PlanHeaderModel extends PlanHeaderBaseModel implements GeneratedModel<PlanHeaderBaseModel.PlanHeaderHolder> {

    public PlanHeaderModel() {
    }

    @Override
    public PlanHeaderModel reset() {
        // Returns the listener, type and summary to null before the base reset, so the instance
        // can be reused.
        postBindListener = null;
        planType = null;
        plansSummary = null;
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
            @Nullable com.airbnb.epoxy.EpoxyModel.SpanSizeOverrideCallback spanSizeCallback) {
        super.spanSizeOverride(spanSizeCallback);
        return this;
    }

    @Override
    public void onVisibilityStateChanged(int visibilityState, PlanHeaderHolder object) {
        super.onVisibilityStateChanged(visibilityState, object);
    }

    /**
     * Selects which header variant bindPlanType renders; a null type leaves the row unbound.
     */
    public PlanHeaderModel setType(PlanHeaderType type) {
        onMutation();
        super.planType = type;
        return this;
    }

    /**
     * Only the Plan header type reads the summary; FreePromotion and ContentService headers ignore
     * it.
     */
    public PlanHeaderModel setPlansSummary(PlansSummary plansSummary) {
        onMutation();
        this.plansSummary = plansSummary;
        return this;
    }

    @Override
    public void unbind(PlanHeaderHolder object) {
        super.unbind(object);
    }

    @Override
    public void addTo(EpoxyController controller) {
        super.addTo(controller);
        // Records the model's state right after it is added, as the baseline for the pre- and
        // post-bind checks.
        addWithDebugValidation(controller);
    }

    @Override
    public boolean equals(Object o) {
        if (o == this) return true;
        if (!(o instanceof PlanHeaderModel)) return false;
        if (!super.equals(o)) return false;
        PlanHeaderModel that = (PlanHeaderModel) o;
        // Listeners count only by presence, so two models holding different listeners still
        // compare equal.
        if ((postBindListener == null) != (that.postBindListener == null)) return false;
        if (planType != null ? !planType.equals(that.planType) : that.planType != null)
            return false;
        // Summary equality relies on PlansSummary.equals, so an equal summary together with the
        // same type makes the two models equal.
        return plansSummary != null ? plansSummary.equals(that.plansSummary) : that.plansSummary == null;
    }

    @Override
    @LayoutRes
    protected int getDefaultLayout() {
        return R.layout.epoxy_summary_plan_header;
    }

    @Override
    public int hashCode() {
        // The listener adds only 1 or 0, matching equals, while type and summary add their full
        // hash codes.
        int result = super.hashCode();
        result = 31 * result + (postBindListener != null ? 1 : 0);
        result = 31 * result + 0;
        result = 31 * result + 0;
        result = 31 * result + 0;
        result = 31 * result + (planType != null ? planType.hashCode() : 0);
        result = 31 * result + (plansSummary != null ? plansSummary.hashCode() : 0);
        return result;
    }

    @Override
    protected PlanHeaderHolder createNewHolder(ViewParent parent) {
        return new PlanHeaderHolder();
    }


    @Override
    public PlanHeaderModel hide() {
        super.hide();
        return this;
    }

    @Override
    public PlanHeaderModel id(long id) {
        super.id(id);
        return this;
    }

    @Override
    public PlanHeaderModel id(long id1, long id2) {
        super.id(id1, id2);
        return this;
    }

    /**
     * Called from handlePostBind when non-null; reset sets it back to null.
     */
    private OnModelBoundListener<PlanHeaderModel, PlanHeaderHolder> postBindListener;

    @Override
    public String toString() {
        return "PlanHeaderModel_{" +
                "type=" + planType +
                ", plansSummary=" + plansSummary +
                "}" + super.toString();
    }

    @Override
    public PlanHeaderModel id(@Nullable CharSequence key) {
        super.id(key);
        return this;
    }

    @Override
    public PlanHeaderModel id(@Nullable CharSequence key, long id) {
        super.id(key, id);
        return this;
    }

    @Override
    public PlanHeaderModel id(@Nullable CharSequence key, @Nullable CharSequence... otherKeys) {
        super.id(key, otherKeys);
        return this;
    }

    @Override
    public PlanHeaderModel id(@Nullable Number... ids) {
        super.id(ids);
        return this;
    }

    @Override
    public PlanHeaderModel layout(@LayoutRes int layoutRes) {
        super.layout(layoutRes);
        return this;
    }

    @Override
    public void onVisibilityChanged(float percentVisibleHeight, float percentVisibleWidth, int visibleHeight, int visibleWidth, PlanHeaderHolder object) {
        super.onVisibilityChanged(percentVisibleHeight, percentVisibleWidth, visibleHeight, visibleWidth, object);
    }

    @Override
    public void handlePostBind(PlanHeaderHolder object, int position) {
        // The listener runs before validation, so a listener that changes the model makes the
        // check fail.
        if (postBindListener != null) {
            postBindListener.onModelBound(this, object, position);
        }
        validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
    }

    @Override
    public void handlePreBind(EpoxyViewHolder holder, PlanHeaderHolder object, int position) {
        // Catches setters called after addTo but before this bind.
        validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
    }
}
