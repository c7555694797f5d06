/*
 * Concrete Epoxy model for the plan hint row, supplying its layout, its holder, chainable setters
 * and value equality over plan. setPlan reports the change through onMutation, and addTo registers
 * the model for debug validation. The bind hooks then check that plan has not changed since the
 * model was added. Because equals and hashCode include plan, a different PlanType makes Epoxy bind
 * the row again, while an equal one lets it skip the bind.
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
import sa.dalnevan.vm.type.plan.PlanType;

public class PlanSummaryHintModel extends PlanSummaryHint implements GeneratedModel<PlanSummaryHint.PlanSummaryHintHolder>  {
    /**
     * Called by handlePostBind when set; equals and hashCode check only whether it is present.
     */
    private OnModelBoundListener<PlanSummaryHintModel, PlanSummaryHintHolder> modelBoundListener_epoxyGeneratedModel;

    @Override
    public void addTo(EpoxyController controller) {
        super.addTo(controller);
        // Registering after super.addTo lets both bind hooks detect a plan change made after the
        // model was added.
        addWithDebugValidation(controller);
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof PlanSummaryHintModel)) {
            return false;
        }
        if (!super.equals(o)) {
            return false;
        }
        PlanSummaryHintModel that = (PlanSummaryHintModel) o;
        // Compares listener presence only, so two different non-null listeners still count as
        // equal here.
        if ((modelBoundListener_epoxyGeneratedModel == null)
                != (that.modelBoundListener_epoxyGeneratedModel == null)) {
            return false;
        }
        // A rebuilt model whose plan is equal counts as unchanged, so Epoxy does not rebind the
        // row for it.
        if (plan != null ? !plan.equals(that.plan) : that.plan != null) {
            return false;
        }
        return true;
    }

    @Override
    @LayoutRes
    protected int getDefaultLayout() {
        // PlanSummaryHintHolder binds this layout's view binding, so the layout has to contain the
        // textView that bind writes to.
        return R.layout.epoxy_item_plan_summary_hint;
    }

    @Override
    protected PlanSummaryHintHolder createNewHolder(ViewParent parent) {
        return new PlanSummaryHintHolder();
    }

    @Override
    public int hashCode() {
        int result = super.hashCode();
        // Terms are folded in as 31 * result + term: listener presence adds 1 or 0, and a null
        // plan adds 0, matching the fields that equals compares.
        result = 31 * result + (modelBoundListener_epoxyGeneratedModel != null ? 1 : 0);
        result = 31 * result + 0;
        result = 31 * result
                + (0);
        result = 31 * result
                + (0);
        result = 31 * result + (plan != null ? plan.hashCode() : 0);
        return result;
    }

    @Override
    public void handlePostBind(PlanSummaryHintHolder object, int index) {
        if (modelBoundListener_epoxyGeneratedModel != null) {
            modelBoundListener_epoxyGeneratedModel.onModelBound(this, object, index);
        }
        // This check runs after the listener, so a plan change made during the bind or by the
        // listener is reported.
        validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", index);
    }

    @Override
    public void handlePreBind(EpoxyViewHolder epoxyHolder, PlanSummaryHintHolder object, int index) {
        // Reports a setPlan call made after addTo but before the row is bound.
        validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", index);
    }

    @Override
    public PlanSummaryHintModel hide() {
        super.hide();
        return this;
    }

    @Override
    public PlanSummaryHintModel id(long id) {
        super.id(id);
        return this;
    }

    @Override
    public PlanSummaryHintModel id(long id1, long id2) {
        super.id(id1, id2);
        return this;
    }

    @Override
    public PlanSummaryHintModel id(@Nullable CharSequence key) {
        super.id(key);
        return this;
    }

    @Override
    public PlanSummaryHintModel id(@Nullable CharSequence key, long id) {
        super.id(key, id);
        return this;
    }

    @Override
    public PlanSummaryHintModel id(@Nullable CharSequence key1, @Nullable CharSequence... others) {
        super.id(key1, others);
        return this;
    }

    @Override
    public PlanSummaryHintModel id(@Nullable Number... ids) {
        super.id(ids);
        return this;
    }

    @Override
    public PlanSummaryHintModel layout(@LayoutRes int id) {
        super.layout(id);
        return this;
    }

    @Override
    public void onVisibilityChanged(float percentVisibleHeight, float percentVisibleWidth, int totalHeightPx, int totalWidthPx, PlanSummaryHintHolder holder) {
        super.onVisibilityChanged(percentVisibleHeight, percentVisibleWidth, totalHeightPx, totalWidthPx, holder);
    }

    @Override
    public void onVisibilityStateChanged(int visibilityState, PlanSummaryHintHolder holder) {
        super.onVisibilityStateChanged(visibilityState, holder);
    }

    @Override
    public String toString() {
        return "PlanUpdateHintModel_{"
                + "type=" + plan
                + "}"
                + super.toString();
    }

    @Override
    public PlanSummaryHintModel reset() {
        // Clears the listener and plan before super.reset, so a reset model binds an empty hint.
        modelBoundListener_epoxyGeneratedModel = null;
        plan = null;
        super.reset();
        return this;
    }

    @Override
    public PlanSummaryHintModel show() {
        super.show();
        return this;
    }

    @Override
    public PlanSummaryHintModel show(boolean show) {
        super.show(show);
        return this;
    }

    @Override
    public PlanSummaryHintModel spanSizeOverride(@Nullable EpoxyModel.SpanSizeOverrideCallback spanSizeOverride) {
        super.spanSizeOverride(spanSizeOverride);
        return this;
    }

    public PlanSummaryHintModel setPlan(PlanType type) {
        // onMutation comes before the assignment, so Epoxy can reject the change while the model
        // is already added to a controller.
        onMutation();
        this.plan = type;
        return this;
    }

    @Override
    public void unbind(PlanSummaryHintHolder holder) {
        super.unbind(holder);
    }
}
