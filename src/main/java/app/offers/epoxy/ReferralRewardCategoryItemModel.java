/*
 * Concrete Epoxy model for the referral reward row, in the form of a generated model. setItem and
 * setListener call onMutation, store promotion or listener and return this. equals and hashCode
 * feed Epoxy's diffing and the debug checks that handlePreBind and handlePostBind run after addTo.
 * The other overrides narrow the return type for chaining or pass straight to the superclass.
 * reset clears both fields and the bound callback.
 */
package app.offers.epoxy;

import android.view.ViewParent;

import androidx.annotation.LayoutRes;
import androidx.annotation.Nullable;

import app.offers.listeners.OnRewardPromotionClickListener;

import com.airbnb.epoxy.EpoxyController;
import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.EpoxyViewHolder;
import com.airbnb.epoxy.GeneratedModel;
import com.airbnb.epoxy.OnModelBoundListener;

import sa.friendimobile.vm.R;
import sa.dalnevan.vm.model.promo.MGMPromotionsResponse;

public class ReferralRewardCategoryItemModel extends ReferralRewardCategoryItemBase
        implements GeneratedModel<ReferralRewardCategoryItemBase.ReferralRewardCategoryItemHolder> {

    /**
     * Optional callback told about each bind in handlePostBind; it is ignored while null.
     */
    private OnModelBoundListener<
                    ReferralRewardCategoryItemModel, ReferralRewardCategoryItemBase.ReferralRewardCategoryItemHolder>
            onModelBoundListener_Old;

    @Override
    @LayoutRes
    protected int getDefaultLayout() {
        // This layout's root must fit TrophyBuyNowBinding, which the holder builds from it.
        return R.layout.epoxy_referral_reward_category_item;
    }

    @Override
    public void unbind(ReferralRewardCategoryItemBase.ReferralRewardCategoryItemHolder holder) {
        super.unbind(holder);
    }

    @Override
    public void addTo(EpoxyController controller) {
        super.addTo(controller);
        // Records the hash when debug validation is on, so later changes to the promotion can be
        // caught.
        addWithDebugValidation(controller);
    }

    @Override
    public boolean equals(Object o) {
        // The promotion is compared by its own equals, but the listener and callback only by
        // presence, so a new listener instance alone does not count as a change.
        if (o == this) return true;
        if (!(o instanceof ReferralRewardCategoryItemModel)) return false;
        if (!super.equals(o)) return false;
        ReferralRewardCategoryItemModel that = (ReferralRewardCategoryItemModel) o;
        if ((onModelBoundListener_Old == null)
                != (that.onModelBoundListener_Old == null)) {
            return false;
        }
        if (promotion != null ? !promotion.equals(that.promotion) : that.promotion != null) return false;
        if ((listener == null) != (that.listener == null)) return false;
        return true;
    }

    @Override
    public int hashCode() {
        // Matches equals: the listener and callback add 1 or 0, so the validate calls catch a
        // changed promotion but not a replaced listener.
        int result = super.hashCode();
        result = 31 * result + (onModelBoundListener_Old != null ? 1 : 0);
        result = 31 * result + (0);
        result = 31 * result + (0);
        result = 31 * result + (0);
        result = 31 * result + (promotion != null ? promotion.hashCode() : 0);
        result = 31 * result + (listener != null ? 1 : 0);
        return result;
    }

    @Override
    public String toString() {
        return "ReferralRewardCategoryItemModel_{"
                + "item="
                + promotion
                + ", mgmPromotionsListener="
                + listener
                + "}"
                + super.toString();
    }

    @Override
    protected ReferralRewardCategoryItemBase.ReferralRewardCategoryItemHolder createNewHolder(ViewParent parent) {
        // The parent is not used; the binding is attached when Epoxy calls the holder's bindView.
        return new ReferralRewardCategoryItemBase.ReferralRewardCategoryItemHolder();
    }

    @Override
    public void handlePostBind(ReferralRewardCategoryItemBase.ReferralRewardCategoryItemHolder object, int position) {
        // After bind: notify the optional callback, then verify bind left the hashed fields
        // unchanged.
        if (onModelBoundListener_Old != null) {
            onModelBoundListener_Old.onModelBound(this, object, position);
        }
        validateStateHasNotChangedSinceAdded(
                "The model was changed during the bind call.", position);
    }

    @Override
    public void handlePreBind(EpoxyViewHolder holder, ReferralRewardCategoryItemBase.ReferralRewardCategoryItemHolder object, int position) {
        // Before bind: verify that nothing hashed changed since addTo.
        validateStateHasNotChangedSinceAdded(
                "The model was changed between being added to the controller and being bound.",
                position);
    }

    @Override
    public ReferralRewardCategoryItemModel id(long id) {
        super.id(id);
        return this;
    }

    @Override
    public ReferralRewardCategoryItemModel id(long id1, long id2) {
        super.id(id1, id2);
        return this;
    }

    @Override
    public ReferralRewardCategoryItemModel id(@Nullable CharSequence key) {
        super.id(key);
        return this;
    }

    @Override
    public ReferralRewardCategoryItemModel id(@Nullable CharSequence key, long id) {
        super.id(key, id);
        return this;
    }

    @Override
    public ReferralRewardCategoryItemModel id(
            @Nullable CharSequence key1, @Nullable CharSequence... key2) {
        super.id(key1, key2);
        return this;
    }

    @Override
    public ReferralRewardCategoryItemModel id(@Nullable Number... ids) {
        super.id(ids);
        return this;
    }

    @Override
    public ReferralRewardCategoryItemModel layout(@LayoutRes int layoutRes) {
        super.layout(layoutRes);
        return this;
    }

    /**
     * Writes the promotion field that bind, onRewardClicked and equals use; onMutation runs first
     * so validation can flag edits made after adding.
     */
    public ReferralRewardCategoryItemModel setItem(MGMPromotionsResponse item) {
        onMutation();
        this.promotion =  item;
        return this;
    }

    /**
     * Goes through onMutation as well, though only the listener's presence affects equals.
     */
    public ReferralRewardCategoryItemModel setListener(
            OnRewardPromotionClickListener listener) {
        onMutation();
        this.listener =  listener;
        return this;
    }

    @Override
    public ReferralRewardCategoryItemModel show() {
        super.show();
        return this;
    }

    @Override
    public ReferralRewardCategoryItemModel show(boolean show) {
        super.show(show);
        return this;
    }

    @Override
    public ReferralRewardCategoryItemModel hide() {
        super.hide();
        return this;
    }

    @Override
    public ReferralRewardCategoryItemModel spanSizeOverride(@Nullable EpoxyModel.SpanSizeOverrideCallback spanSizeOverride) {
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
            ReferralRewardCategoryItemBase.ReferralRewardCategoryItemHolder object) {
        super.onVisibilityChanged(
                percentVisibleHeight, percentVisibleWidth, visibleHeight, visibleWidth, object);
    }

    @Override
    public void onVisibilityStateChanged(int visibilityState, ReferralRewardCategoryItemBase.ReferralRewardCategoryItemHolder object) {
        super.onVisibilityStateChanged(visibilityState, object);
    }

    @Override
    public ReferralRewardCategoryItemModel reset() {
        onModelBoundListener_Old = null;
        promotion = null;
        listener = null;
        super.reset();
        return this;
    }
}
