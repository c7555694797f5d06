/*
 * Epoxy model for one plan usage row, drawn with the epoxy_summary_item_plan layout on top of
 * PlanItemBaseModel's binding. Chained setters write planDetails, plansSummary and hideDivider
 * after calling onMutation. equals and hashCode compare those three fields, so a row is rebound
 * only when one of them changes. Bind-time checks reject changes made after addTo, so every setter
 * belongs before the model is added. reset returns each field to its default for reuse.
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
import sa.dalnevan.vm.model.currentplan.PlanDetails;

public class PlanItemModel extends PlanItemBaseModel implements GeneratedModel<PlanItemBaseModel.PlanItemHolder> {

    public PlanItemModel() {
    }

    @Override
    public PlanItemModel layout(@LayoutRes int layoutRes) {
        super.layout(layoutRes);
        return this;
    }

    @Override
    public void onVisibilityChanged(float percentVisibleHeight, float percentVisibleWidth, int visibleHeight, int visibleWidth, PlanItemHolder object) {
        super.onVisibilityChanged(percentVisibleHeight, percentVisibleWidth, visibleHeight, visibleWidth, object);
    }

    @Override
    public void onVisibilityStateChanged(int visibilityState, PlanItemHolder object) {
        super.onVisibilityStateChanged(visibilityState, object);
    }

    /**
     * The plan whose type, value and unit the row shows; bind skips the row while this is null.
     */
    public PlanItemModel setPlanDetails(PlanDetails planDetails) {
        onMutation();
        this.planDetails = planDetails;
        return this;
    }

    /**
     * Provides the promotions for the free-plan lookup and the promotion sums; bind also skips the
     * row while this is null.
     */
    public PlanItemModel setPlansSummary(PlansSummary plansSummary) {
        onMutation();
        this.plansSummary = plansSummary;
        return this;
    }

    @Override
    public PlanItemModel reset() {
        // hideDivider goes back to false, its default, along with the three nulled fields.
        postBindListener = null;
        planDetails = null;
        plansSummary = null;
        hideDivider = false;
        super.reset();
        return this;
    }

    @Override
    public PlanItemModel show() {
        super.show();
        return this;
    }

    @Override
    public PlanItemModel show(boolean show) {
        super.show(show);
        return this;
    }

    @Override
    public PlanItemModel spanSizeOverride(
            @Nullable com.airbnb.epoxy.EpoxyModel.SpanSizeOverrideCallback spanSizeCallback) {
        super.spanSizeOverride(spanSizeCallback);
        return this;
    }

    @Override
    public void unbind(PlanItemHolder object) {
        super.unbind(object);
    }

    @Override
    public void addTo(EpoxyController controller) {
        super.addTo(controller);
        // Records the model's state as the baseline that handlePreBind and handlePostBind check
        // against.
        addWithDebugValidation(controller);
    }

    @Override
    public boolean equals(Object o) {
        if (o == this) return true;
        if (!(o instanceof PlanItemModel)) return false;
        if (!super.equals(o)) return false;
        PlanItemModel that = (PlanItemModel) o;
        // Only whether a listener is set matters, not which listener it is.
        if ((postBindListener == null) != (that.postBindListener == null)) return false;
        if (planDetails != null ? !planDetails.equals(that.planDetails) : that.planDetails != null)
            return false;
        if (plansSummary != null ? !plansSummary.equals(that.plansSummary) : that.plansSummary != null)
            return false;
        // hideDivider is part of equality, so toggling it alone makes the row count as changed.
        return hideDivider == that.hideDivider;
    }

    @Override
    @LayoutRes
    protected int getDefaultLayout() {
        return R.layout.epoxy_summary_item_plan;
    }

    @Override
    public int hashCode() {
        int result = super.hashCode();
        // Fields are combined in the same order as in equals; listener presence adds 1 or 0, and
        // hideDivider adds 1 when true.
        result = 31 * result + (postBindListener != null ? 1 : 0);
        result = 31 * result + 0;
        result = 31 * result + 0;
        result = 31 * result + 0;
        result = 31 * result + (planDetails != null ? planDetails.hashCode() : 0);
        result = 31 * result + (plansSummary != null ? plansSummary.hashCode() : 0);
        result = 31 * result + (hideDivider ? 1 : 0);
        return result;
    }

    @Override
    protected PlanItemHolder createNewHolder(ViewParent parent) {
        return new PlanItemHolder();
    }

    @Override
    public PlanItemModel hide() {
        super.hide();
        return this;
    }

    /**
     * Run from handlePostBind when non-null; reset clears it.
     */
    private OnModelBoundListener<PlanItemModel, PlanItemHolder> postBindListener;

    /**
     * Writes the base class field and takes part in equals, hashCode and toString.
     */
    public PlanItemModel setHideDivider(boolean hideDivider) {
        onMutation();
        super.hideDivider = hideDivider;
        return this;
    }

    @Override
    public PlanItemModel id(long id) {
        super.id(id);
        return this;
    }

    @Override
    public PlanItemModel id(long id1, long id2) {
        super.id(id1, id2);
        return this;
    }

    @Override
    public String toString() {
        return "PlanItemModel_{" +
                "planDetails=" + planDetails +
                ", plansSummary=" + plansSummary +
                ", hideDivider=" + hideDivider +
                "}" + super.toString();
    }

    @Override
    public PlanItemModel id(@Nullable CharSequence key) {
        super.id(key);
        return this;
    }

    @Override
    public PlanItemModel id(@Nullable CharSequence key, long id) {
        super.id(key, id);
        return this;
    }

    @Override
    public PlanItemModel id(@Nullable CharSequence key, @Nullable CharSequence... otherKeys) {
        super.id(key, otherKeys);
        return this;
    }

    @Override
    public PlanItemModel id(@Nullable Number... ids) {
        super.id(ids);
        return this;
    }

    @Override
    public void handlePostBind(PlanItemHolder object, int position) {
        // Runs before validation, so a listener that changes the model fails the check.
        if (postBindListener != null) {
            postBindListener.onModelBound(this, object, position);
        }
        validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
    }

    @Override
    public void handlePreBind(EpoxyViewHolder holder, PlanItemHolder object, int position) {
        // Fails when a setter was called after addTo but before this bind.
        validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
    }
}
