/*
 * Epoxy model for the marketing banner, drawn with the epoxy_banner_marketing layout and a
 * CardItemModel.CardItemHolder. Its equals and hashCode compare no listener field; they rest on
 * superclass state, whether a bound listener is set, and the inherited cardItem. Around each bind,
 * handlePreBind and handlePostBind compare the current hash with the one taken when the model was
 * added. The chained overrides only call the superclass and return this as
 * PlanMarketingBannerModel.
 */
package app.plans.storefront;

import android.view.ViewParent;

import androidx.annotation.LayoutRes;
import androidx.annotation.Nullable;

import com.airbnb.epoxy.EpoxyController;
import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.EpoxyViewHolder;
import com.airbnb.epoxy.GeneratedModel;
import com.airbnb.epoxy.OnModelBoundListener;

import sa.friendimobile.vm.R;

public class PlanMarketingBannerModel extends CardItemModel implements GeneratedModel<CardItemModel.CardItemHolder> {
    /**
     * Compared only by nullness in equals and hashCode, and reset to null by reset.
     */
    private OnModelBoundListener<PlanMarketingBannerModel, CardItemModel.CardItemHolder> boundListener;

    @Override
    public PlanMarketingBannerModel hide() {
        super.hide();
        return this;
    }

    @Override
    public PlanMarketingBannerModel id(long id) {
        super.id(id);
        return this;
    }

    /**
     * Adds through the superclass, then registers the model for the controller's debug validation
     * so later edits can be detected.
     */
    @Override
    public void addTo(EpoxyController epoxyController) {
        super.addTo(epoxyController);
        addWithDebugValidation(epoxyController);
    }

    @Override
    public PlanMarketingBannerModel id(long id, long id2) {
        super.id(id, id2);
        return this;
    }

    @Override
    public PlanMarketingBannerModel id(@Nullable CharSequence charSequence) {
        super.id(charSequence);
        return this;
    }

    @Override
    public PlanMarketingBannerModel id(@Nullable CharSequence charSequence, long id) {
        super.id(charSequence, id);
        return this;
    }

    @Override
    public PlanMarketingBannerModel id(@Nullable CharSequence charSequence, @Nullable CharSequence... others) {
        super.id(charSequence, others);
        return this;
    }

    @Override
    public boolean equals(Object o) {
        if (o == this) {
            return true;
        }
        if (!(o instanceof PlanMarketingBannerModel)) {
            return false;
        }
        if (!super.equals(o)) {
            return false;
        }
        PlanMarketingBannerModel that = (PlanMarketingBannerModel) o;
        // Two models with different bound listeners still match when both have one.
        if ((boundListener == null) != (that.boundListener == null)) {
            return false;
        }
        // Uses CardItem's equals, so equal content from distinct objects matches, and two nulls
        // match.
        if (cardItem != null ? !cardItem.equals(that.cardItem) : that.cardItem != null) {
            return false;
        }
        // Reaching here means the superclass state, bound-listener presence and cardItem all
        // agree.
        return true;
    }

    @Override
    public PlanMarketingBannerModel id(@Nullable Number... numbers) {
        super.id(numbers);
        return this;
    }

    @Override
    public PlanMarketingBannerModel layout(@LayoutRes int layoutRes) {
        super.layout(layoutRes);
        return this;
    }

    @Override
    @LayoutRes
    protected int getDefaultLayout() {
        // Used when no layout has been set through layout(int).
        return R.layout.epoxy_banner_marketing;
    }

    @Override
    public PlanMarketingBannerModel reset() {
        // Clears the two fields this class compares, then lets the superclass reset the rest.
        boundListener = null;
        cardItem = null;
        super.reset();
        return this;
    }

    @Override
    public int hashCode() {
        // Worked example with super hash s, no bound listener and card item hash h: the zero terms
        // take s to s·31^4, and the result is s·31^5 + h, wrapping on int overflow; a null
        // cardItem gives s·31^5.
        int result = super.hashCode();
        result = 31 * result + (boundListener != null ? 1 : 0);
        result = 31 * result + 0;
        result = 31 * result + 0;
        result = 31 * result + 0;
        result = 31 * result + (cardItem != null ? cardItem.hashCode() : 0);
        return result;
    }

    @Override
    protected CardItemHolder createNewHolder(ViewParent parent) {
        // Every created view gets a fresh holder.
        return new CardItemHolder();
    }

    @Override
    public PlanMarketingBannerModel show() {
        super.show();
        return this;
    }

    @Override
    public PlanMarketingBannerModel show(boolean show) {
        super.show(show);
        return this;
    }

    @Override
    public PlanMarketingBannerModel spanSizeOverride(@Nullable EpoxyModel.SpanSizeOverrideCallback callback) {
        super.spanSizeOverride(callback);
        return this;
    }

    @Override
    public void handlePostBind(CardItemModel.CardItemHolder cardItemHolder, int i) {
        OnModelBoundListener<PlanMarketingBannerModel, CardItemModel.CardItemHolder> listener = boundListener;
        // The bound listener, if set, runs before validation so edits it makes are caught.
        if (listener != null) {
            listener.onModelBound(this, cardItemHolder, i);
        }
        // Fails when the hash differs from the value recorded at add time.
        validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", i);
    }

    @Override
    public void onVisibilityChanged(float percentVisibleHeight, float percentVisibleWidth, int visibleHeight, int visibleWidth, CardItemModel.CardItemHolder cardItemHolder) {
        // Delegates unchanged to CardItemModel, as do the two overrides after it.
        super.onVisibilityChanged(percentVisibleHeight, percentVisibleWidth, visibleHeight, visibleWidth, cardItemHolder);
    }

    @Override
    public void onVisibilityStateChanged(int visibilityState, CardItemModel.CardItemHolder cardItemHolder) {
        super.onVisibilityStateChanged(visibilityState, cardItemHolder);
    }

    @Override
    public void unbind(CardItemModel.CardItemHolder cardItemHolder) {
        super.unbind(cardItemHolder);
    }

    @Override
    public void handlePreBind(EpoxyViewHolder epoxyViewHolder, CardItemModel.CardItemHolder cardItemHolder, int i) {
        // Run before bind, this hash check catches edits made after addTo.
        validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", i);
    }

    @Override
    public String toString() {
        // Printed as SfPlanMarketingBannerModel_ with only cardItem, then the superclass string.
        return "SfPlanMarketingBannerModel_{" +
                "cardItem=" + cardItem +
                "}" + super.toString();
    }
}
