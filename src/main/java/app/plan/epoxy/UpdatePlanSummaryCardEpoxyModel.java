/*
 * Epoxy model for the update-plan summary card, extending UpdatePlanSummaryCardBase. It carries a
 * ChangePlanData and a BaseView stored through setPlanProvider, uses the summary-card layout by
 * default and creates an UpdatePlanSummaryCardBase.Holder. Setters flag the mutation to Epoxy
 * before storing, and addTo saves the model's hash for debug validation. The pre-bind and
 * post-bind hooks recheck that hash, so a model altered after being added is reported when debug
 * validation is on. equals and hashCode are built from the plan data, the plan provider and the
 * presence of a bound listener, so Epoxy's diff rebinds the card only when one of them changes;
 * other overrides defer to the base and return this for chaining.
 */
package app.plan.epoxy;

import android.view.ViewParent;

import androidx.annotation.LayoutRes;
import androidx.annotation.Nullable;

import app.view.BaseView;

import com.airbnb.epoxy.EpoxyController;
import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.EpoxyViewHolder;
import com.airbnb.epoxy.GeneratedModel;
import com.airbnb.epoxy.OnModelBoundListener;

import sa.dalnevan.vm.ui.plan.changeplan.objects.ChangePlanData;

public class UpdatePlanSummaryCardEpoxyModel extends UpdatePlanSummaryCardBase implements GeneratedModel<UpdatePlanSummaryCardBase.Holder> {

    /**
     * Only whether this is null affects equals and hashCode; reset clears it.
     */
    private OnModelBoundListener<UpdatePlanSummaryCardEpoxyModel, UpdatePlanSummaryCardBase.Holder> onModelBoundListener;

    public UpdatePlanSummaryCardEpoxyModel changePlanData(@org.jetbrains.annotations.Nullable ChangePlanData changePlanData) {
        // onMutation must come before the store so Epoxy can flag a change to a model that a
        // controller already holds.
        onMutation();
        super.setChangePlanData(changePlanData);
        return this;
    }

    /**
     * The view argument is stored as the plan provider, and toString prints it under the label
     * listener.
     */
    public UpdatePlanSummaryCardEpoxyModel listener(@org.jetbrains.annotations.Nullable BaseView planProvider) {
        onMutation();
        super.setPlanProvider(planProvider);
        return this;
    }

    /**
     * These overloads exist so the chained type stays this class; EpoxyModel derives the id
     * itself.
     */
    @Override
    public UpdatePlanSummaryCardEpoxyModel id(@Nullable CharSequence key) {
        super.id(key);
        return this;
    }

    @Override
    public UpdatePlanSummaryCardEpoxyModel id(@Nullable CharSequence key, long id) {
        super.id(key, id);
        return this;
    }

    @Override
    public UpdatePlanSummaryCardEpoxyModel id(@Nullable CharSequence key, @Nullable CharSequence... otherKeys) {
        super.id(key, otherKeys);
        return this;
    }

    @Override
    public UpdatePlanSummaryCardEpoxyModel id(@Nullable Number... ids) {
        super.id(ids);
        return this;
    }

    @Override
    public UpdatePlanSummaryCardEpoxyModel id(long id) {
        super.id(id);
        return this;
    }

    @Override
    public UpdatePlanSummaryCardEpoxyModel id(long id1, long id2) {
        super.id(id1, id2);
        return this;
    }

    @Override
    public UpdatePlanSummaryCardEpoxyModel layout(@LayoutRes int layoutRes) {
        super.layout(layoutRes);
        return this;
    }

    @Override
    public UpdatePlanSummaryCardEpoxyModel hide() {
        super.hide();
        return this;
    }

    @Override
    public UpdatePlanSummaryCardEpoxyModel show() {
        super.show();
        return this;
    }

    @Override
    public UpdatePlanSummaryCardEpoxyModel show(boolean show) {
        super.show(show);
        return this;
    }

    @Override
    public UpdatePlanSummaryCardEpoxyModel spanSizeOverride(@Nullable EpoxyModel.SpanSizeOverrideCallback callback) {
        super.spanSizeOverride(callback);
        return this;
    }

    @Override
    public UpdatePlanSummaryCardEpoxyModel reset() {
        // The listener and both properties go back to null before the base reset restores the
        // remaining defaults.
        onModelBoundListener = null;
        super.setChangePlanData(null);
        super.setPlanProvider(null);
        super.reset();
        return this;
    }

    @Override
    public void onVisibilityChanged(float percentVisibleHeight, float percentVisibleWidth, int visibleHeight, int visibleWidth,
                                    UpdatePlanSummaryCardBase.Holder holder) {
        super.onVisibilityChanged(percentVisibleHeight, percentVisibleWidth, visibleHeight, visibleWidth, holder);
    }

    @Override
    public void onVisibilityStateChanged(int visibilityState, UpdatePlanSummaryCardBase.Holder holder) {
        super.onVisibilityStateChanged(visibilityState, holder);
    }

    @Override
    public void unbind(UpdatePlanSummaryCardBase.Holder holder) {
        super.unbind(holder);
    }

    @Override
    public void addTo(EpoxyController controller) {
        // Order matters: after the base registers the model, addWithDebugValidation captures the
        // hashCode that later bind checks compare with.
        super.addTo(controller);
        addWithDebugValidation(controller);
    }

    @Override
    public boolean equals(Object o) {
        if (o == this) {
            return true;
        }
        if (!(o instanceof UpdatePlanSummaryCardEpoxyModel)) {
            return false;
        }
        if (!super.equals(o)) {
            return false;
        }
        UpdatePlanSummaryCardEpoxyModel that = (UpdatePlanSummaryCardEpoxyModel) o;
        // Listener identity is ignored; only its presence counts.
        if ((onModelBoundListener == null) != (that.onModelBoundListener == null)) {
            return false;
        }
        // Plan data first, then plan provider; each matches when both are null or when equals
        // agrees.
        if (getChangePlanData() != null ? !getChangePlanData().equals(that.getChangePlanData()) : that.getChangePlanData() != null) {
            return false;
        }
        if (getPlanProvider() != null ? !getPlanProvider().equals(that.getPlanProvider()) : that.getPlanProvider() != null) {
            return false;
        }
        return true;
    }

    @Override
    @LayoutRes
    protected int getDefaultLayout() {
        // Applies unless layout() overrides it.
        return sa.friendimobile.vm.R.layout.layout_epoxy_item_update_plan_summary_card;
    }

    @Override
    public int hashCode() {
        // Hash of the base, the listener flag, three zero terms, the plan data and the plan
        // provider, multiplying by 31 at each step. For example, a base hash of 1 and a plan data
        // hash of 1, with no listener or provider, gives 31^6 + 31 = 887503712; overflow wraps in
        // int. Any field read during binding has to feed this value, or the bind checks miss its
        // change.
        return (((((super.hashCode() * 31 + (onModelBoundListener != null ? 1 : 0)) * 31 + 0) * 31 + 0) * 31 + 0) * 31
                + (getChangePlanData() != null ? getChangePlanData().hashCode() : 0)) * 31 + (getPlanProvider() != null ? getPlanProvider().hashCode() : 0);
    }

    @Override
    public String toString() {
        return "UpdatePlanSummaryCardEpoxyModel_{changePlanData=" + getChangePlanData() + ", listener=" + getPlanProvider() + "}" + super.toString();
    }

    @Override
    protected UpdatePlanSummaryCardBase.Holder createNewHolder(ViewParent parent) {
        // A new, empty holder is returned per call; the parent argument goes unused.
        return new UpdatePlanSummaryCardBase.Holder();
    }

    @Override
    public void handlePostBind(UpdatePlanSummaryCardBase.Holder holder, int position) {
        // After the listener runs, the hash is revalidated, so a listener that mutates the model
        // is caught here.
        OnModelBoundListener<UpdatePlanSummaryCardEpoxyModel, UpdatePlanSummaryCardBase.Holder> listener = this.onModelBoundListener;
        if (listener != null) {
            listener.onModelBound(this, holder, position);
        }
        validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
    }

    @Override
    public void handlePreBind(EpoxyViewHolder viewHolder, UpdatePlanSummaryCardBase.Holder holder, int position) {
        // Compares the current hashCode with the one saved in addTo and, with debug validation on,
        // throws if they differ.
        validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.",
                position);
    }
}
