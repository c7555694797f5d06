/*
 * Concrete Epoxy model for the reward plan row, in the form of a generated model. setPlan and
 * setListener call onMutation, store their value and return this. equals and hashCode drive
 * Epoxy's rebinding and the debug checks in handlePreBind and handlePostBind. The other overrides
 * only narrow return types or delegate to the superclass. reset clears the plan, the listener and
 * the bound callback.
 */
package app.offers.epoxy;

import android.view.ViewParent;

import androidx.annotation.LayoutRes;
import androidx.annotation.Nullable;

import app.offers.listeners.OnRewardPlanClickListener;

import com.airbnb.epoxy.EpoxyController;
import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.EpoxyViewHolder;
import com.airbnb.epoxy.GeneratedModel;
import com.airbnb.epoxy.OnModelBoundListener;

import sa.friendimobile.vm.R;
import sa.dalnevan.vm.model.packs.StandalonePack;

public class RewardPlanItemModel extends RewardPlanItemBase
        implements GeneratedModel<RewardPlanItemBase.RewardPlanItemHolder> {

    /**
     * Optional callback told about each bind in handlePostBind; it is skipped while null.
     */
    private OnModelBoundListener<
                    RewardPlanItemModel, RewardPlanItemBase.RewardPlanItemHolder>
            onModelBoundListener_Old;

    @Override
    @LayoutRes
    protected int getDefaultLayout() {
        // This layout's root must fit PlanPriceBinding, which the holder builds from it.
        return R.layout.epoxy_reward_plan_item;
    }

    @Override
    public void unbind(RewardPlanItemBase.RewardPlanItemHolder holder) {
        super.unbind(holder);
    }

    @Override
    public void addTo(EpoxyController controller) {
        super.addTo(controller);
        // Records the hash at add time when debug validation is on, for the later validate calls.
        addWithDebugValidation(controller);
    }

    @Override
    public boolean equals(Object o) {
        // The plan is compared with its own equals, but the listener and callback only by
        // presence, so a new listener alone does not trigger a rebind.
        if (o == this) return true;
        if (!(o instanceof RewardPlanItemModel)) return false;
        if (!super.equals(o)) return false;
        RewardPlanItemModel that = (RewardPlanItemModel) o;
        if ((onModelBoundListener_Old == null)
                != (that.onModelBoundListener_Old == null)) {
            return false;
        }
        if (plan != null ? !plan.equals(that.plan) : that.plan != null) return false;
        if ((listener == null) != (that.listener == null)) return false;
        return true;
    }

    @Override
    public int hashCode() {
        // Matches equals, so a changed plan after addTo is detected by the validate calls while a
        // replaced listener is not.
        int result = super.hashCode();
        result = 31 * result + (onModelBoundListener_Old != null ? 1 : 0);
        result = 31 * result + (0);
        result = 31 * result + (0);
        result = 31 * result + (0);
        result = 31 * result + (plan != null ? plan.hashCode() : 0);
        result = 31 * result + (listener != null ? 1 : 0);
        return result;
    }

    @Override
    public String toString() {
        return "RewardPlanItemModel_{"
                + "item="
                + plan
                + ", rewardPlansListener="
                + listener
                + "}"
                + super.toString();
    }

    @Override
    protected RewardPlanItemBase.RewardPlanItemHolder createNewHolder(ViewParent parent) {
        return new RewardPlanItemBase.RewardPlanItemHolder();
    }

    @Override
    public void handlePostBind(RewardPlanItemBase.RewardPlanItemHolder object, int position) {
        // After bind: notify the optional callback, then verify that bind did not change any
        // hashed field.
        if (onModelBoundListener_Old != null) {
            onModelBoundListener_Old.onModelBound(this, object, position);
        }
        validateStateHasNotChangedSinceAdded(
                "The model was changed during the bind call.", position);
    }

    @Override
    public void handlePreBind(EpoxyViewHolder holder, RewardPlanItemBase.RewardPlanItemHolder object, int position) {
        // Before bind: verify that the plan was not changed between addTo and this bind.
        validateStateHasNotChangedSinceAdded(
                "The model was changed between being added to the controller and being bound.",
                position);
    }

    @Override
    public RewardPlanItemModel id(long id) {
        super.id(id);
        return this;
    }

    @Override
    public RewardPlanItemModel id(long id1, long id2) {
        super.id(id1, id2);
        return this;
    }

    @Override
    public RewardPlanItemModel id(@Nullable CharSequence key) {
        super.id(key);
        return this;
    }

    @Override
    public RewardPlanItemModel id(@Nullable CharSequence key, long id) {
        super.id(key, id);
        return this;
    }

    @Override
    public RewardPlanItemModel id(@Nullable CharSequence key1, @Nullable CharSequence... key2) {
        super.id(key1, key2);
        return this;
    }

    @Override
    public RewardPlanItemModel id(@Nullable Number... ids) {
        super.id(ids);
        return this;
    }

    @Override
    public RewardPlanItemModel layout(@LayoutRes int layoutRes) {
        super.layout(layoutRes);
        return this;
    }

    /**
     * Writes the plan that bind, the click handler and equals read; onMutation comes first so
     * validation can catch edits after adding.
     */
    public RewardPlanItemModel setPlan(StandalonePack item) {
        onMutation();
        this.plan =  item;
        return this;
    }

    /**
     * Goes through onMutation although only the listener's presence affects equals.
     */
    public RewardPlanItemModel setListener(
            OnRewardPlanClickListener rewardPlansListener) {
        onMutation();
        this.listener =  rewardPlansListener;
        return this;
    }

    @Override
    public RewardPlanItemModel show() {
        super.show();
        return this;
    }

    @Override
    public RewardPlanItemModel show(boolean show) {
        super.show(show);
        return this;
    }

    @Override
    public RewardPlanItemModel hide() {
        super.hide();
        return this;
    }

    @Override
    public RewardPlanItemModel spanSizeOverride(@Nullable EpoxyModel.SpanSizeOverrideCallback spanSizeOverride) {
        super.spanSizeOverride(spanSizeOverride);
        return this;
    }

    /**
     * Pass-through so the base class gets the visibility values unchanged.
     */
    @Override
    public void onVisibilityChanged(
            float percentVisibleHeight,
            float percentVisibleWidth,
            int visibleHeight,
            int visibleWidth,
            RewardPlanItemBase.RewardPlanItemHolder object) {
        super.onVisibilityChanged(
                percentVisibleHeight, percentVisibleWidth, visibleHeight, visibleWidth, object);
    }

    @Override
    public void onVisibilityStateChanged(int visibilityState, RewardPlanItemBase.RewardPlanItemHolder object) {
        super.onVisibilityStateChanged(visibilityState, object);
    }

    @Override
    public RewardPlanItemModel reset() {
        onModelBoundListener_Old = null;
        plan = null;
        listener = null;
        super.reset();
        return this;
    }
}
