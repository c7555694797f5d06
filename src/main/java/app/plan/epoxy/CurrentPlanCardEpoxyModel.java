/*
 * Describes the large current-plan card as an Epoxy model on PlanCardModel, held in the parent's
 * change plan data and plan source fields. The setters call onMutation before writing so late
 * changes are detected. The snapshot taken in addTo is compared against the model's state in
 * handlePreBind and again in handlePostBind. equals and hashCode use both fields plus whether a
 * bound listener is set, which decides when Epoxy rebinds the card. reset empties those fields for
 * reuse.
 */
package app.plan.epoxy;

import android.view.ViewParent;

import androidx.annotation.LayoutRes;
import androidx.annotation.Nullable;

import com.airbnb.epoxy.EpoxyController;
import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.EpoxyViewHolder;
import com.airbnb.epoxy.GeneratedModel;
import com.airbnb.epoxy.OnModelBoundListener;

import sa.dalnevan.vm.ui.plan.changeplan.objects.ChangePlanData;

import app.view.BaseView;

public class CurrentPlanCardEpoxyModel
        extends PlanCardModel implements GeneratedModel<PlanCardModel.Holder> {
    /**
     * Only its null or non-null state takes part in equality and hashing; when present it is told
     * about each completed bind.
     */
    private OnModelBoundListener<CurrentPlanCardEpoxyModel, PlanCardModel.Holder> boundListener;

    @Override
    public CurrentPlanCardEpoxyModel id(long id) {
        super.id(id);
        return this;
    }

    @Override
    public CurrentPlanCardEpoxyModel id(long id1, long id2) {
        super.id(id1, id2);
        return this;
    }

    @Override
    public CurrentPlanCardEpoxyModel id(@Nullable CharSequence key) {
        super.id(key);
        return this;
    }

    @Override
    public CurrentPlanCardEpoxyModel id(@Nullable CharSequence key, long id) {
        super.id(key, id);
        return this;
    }

    @Override
    public CurrentPlanCardEpoxyModel id(@Nullable CharSequence key1, @Nullable CharSequence... key2) {
        super.id(key1, key2);
        return this;
    }

    @Override
    public CurrentPlanCardEpoxyModel id(@Nullable Number... ids) {
        super.id(ids);
        return this;
    }

    @Override
    public CurrentPlanCardEpoxyModel layout(@LayoutRes int layoutRes) {
        super.layout(layoutRes);
        return this;
    }

    /**
     * The BaseView passed here is stored through setPlanSource, so the listener setter and the
     * plan source getter refer to the same value.
     */
    public CurrentPlanCardEpoxyModel listener(@org.jetbrains.annotations.Nullable BaseView listener) {
        onMutation();
        super.setPlanSource(listener);
        return this;
    }

    @Override
    public void onVisibilityChanged(float percentVisibleHeight, float percentVisibleWidth, int visibleHeight, int visibleWidth, PlanCardModel.Holder view) {
        super.onVisibilityChanged(percentVisibleHeight, percentVisibleWidth, visibleHeight, visibleWidth, view);
    }

    @Override
    public void onVisibilityStateChanged(int visibilityState, PlanCardModel.Holder view) {
        super.onVisibilityStateChanged(visibilityState, view);
    }

    @Override
    public CurrentPlanCardEpoxyModel reset() {
        // Clears data, plan source and bound listener before the parent reset, leaving no values
        // from the previous row on a recycled model.
        boundListener = null;
        super.setChangePlanData(null);
        super.setPlanSource(null);
        super.reset();
        return this;
    }

    @Override
    public CurrentPlanCardEpoxyModel show() {
        super.show();
        return this;
    }

    @Override
    public CurrentPlanCardEpoxyModel show(boolean show) {
        super.show(show);
        return this;
    }

    @Override
    public CurrentPlanCardEpoxyModel spanSizeOverride(@Nullable EpoxyModel.SpanSizeOverrideCallback spanSizeCallback) {
        super.spanSizeOverride(spanSizeCallback);
        return this;
    }

    @Override
    public void unbind(PlanCardModel.Holder object) {
        super.unbind(object);
    }

    @Override
    public void addTo(EpoxyController controller) {
        // Attaching first and then calling addWithDebugValidation gives the pre-bind and post-bind
        // checks a recorded state to compare against.
        super.addTo(controller);
        addWithDebugValidation(controller);
    }

    @Override
    public boolean equals(Object o) {
        // Equality needs the same subclass, equal parent state, matching listener presence, and
        // equal data and plan source by their equals methods; null counts as equal only to null.
        if (o == this) return true;
        if (!(o instanceof CurrentPlanCardEpoxyModel)) return false;
        if (!super.equals(o)) return false;
        CurrentPlanCardEpoxyModel that = (CurrentPlanCardEpoxyModel) o;
        if ((boundListener == null) != (that.boundListener == null)) return false;
        if (getChangePlanData() != null ? !getChangePlanData().equals(that.getChangePlanData()) : that.getChangePlanData() != null)
            return false;
        if (getPlanSource() != null ? !getPlanSource().equals(that.getPlanSource()) : that.getPlanSource() != null)
            return false;
        return true;
    }

    @Override
    @LayoutRes
    protected int getDefaultLayout() {
        // Default layout for this card; layout(int) replaces it for a single model.
        return sa.friendimobile.vm.R.layout.epoxy_sf_plan_card_big;
    }

    @Override
    public int hashCode() {
        // Follows the same field order as equals; for example, parent hash h, with only the plan
        // source set to hash p, gives h times 31 to the sixth power plus p.
        int result = super.hashCode();
        result = 31 * result + (boundListener != null ? 1 : 0);
        result = 31 * result + 0;
        result = 31 * result + 0;
        result = 31 * result + 0;
        result = 31 * result + (getChangePlanData() != null ? getChangePlanData().hashCode() : 0);
        result = 31 * result + (getPlanSource() != null ? getPlanSource().hashCode() : 0);
        return result;
    }

    @Override
    public String toString() {
        return "CurrentPlanCardEpoxyModel_{" +
                "changePlanData=" + getChangePlanData() +
                ", listener=" + getPlanSource() +
                "}" + super.toString();
    }

    /**
     * onMutation runs before the write so a change after addTo fails validation instead of
     * silently leaving a stale card on screen.
     */
    public CurrentPlanCardEpoxyModel changePlanData(@org.jetbrains.annotations.Nullable ChangePlanData changePlanData) {
        onMutation();
        super.setChangePlanData(changePlanData);
        return this;
    }

    @Override
    protected PlanCardModel.Holder createNewHolder(ViewParent parent) {
        // Ignores the parent view and returns an empty holder that the parent model fills when
        // binding.
        return new PlanCardModel.Holder();
    }

    @Override
    public void handlePostBind(final PlanCardModel.Holder object, int position) {
        // The listener is called first, so any change it makes to the model is reported by the
        // check that follows.
        if (boundListener != null) {
            boundListener.onModelBound(this, object, position);
        }
        validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
    }

    @Override
    public void handlePreBind(EpoxyViewHolder holder, PlanCardModel.Holder object, int position) {
        // Reports a model that was changed between addTo and this bind at the given adapter
        // position.
        validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
    }

    @Override
    public CurrentPlanCardEpoxyModel hide() {
        super.hide();
        return this;
    }
}
