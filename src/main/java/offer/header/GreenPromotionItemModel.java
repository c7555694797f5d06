/*
 * Concrete Epoxy model for the green promotion row that supplies the holder, the default layout,
 * chainable setters and Epoxy's change checks. Each setter calls onMutation and then writes one
 * field. equals and hashCode compare promotion, processType and isBottomSheetOffers by value, and
 * the bound listener only by presence, which decides when Epoxy's diffing rebinds. Pre- and
 * post-bind hooks confirm that the hash still matches the one recorded by addTo.
 */
package offer.header;

import android.view.ViewParent;

import androidx.annotation.LayoutRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.airbnb.epoxy.EpoxyController;
import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.EpoxyViewHolder;
import com.airbnb.epoxy.GeneratedModel;
import com.airbnb.epoxy.OnModelBoundListener;

import app.model.process.JourneyType;
import sa.friendimobile.vm.R;
import sa.dalnevan.vm.model.currentplan.PlanDetails;

public class GreenPromotionItemModel extends GreenPromotionItemBaseModel
        implements GeneratedModel<GreenPromotionItemBaseModel.GreenPromotionItemHolder> {

    @Override
    protected GreenPromotionItemHolder createNewHolder(@NonNull ViewParent parent) {
        return new GreenPromotionItemHolder();
    }

    /**
     * Optional post-bind callback; only whether it is set affects equality and hash.
     */
    private OnModelBoundListener<GreenPromotionItemModel, GreenPromotionItemHolder> onBoundListener_Epoxy_GeneratedModel;

    @Override
    public void handlePostBind(@NonNull final GreenPromotionItemHolder object, int position) {
        // It runs before the check, so a hashed field it changes on the model is caught.
        if (onBoundListener_Epoxy_GeneratedModel != null)
            onBoundListener_Epoxy_GeneratedModel.onModelBound(this, object, position);
        validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
    }

    @Override
    public void handlePreBind(@NonNull final EpoxyViewHolder viewHolder, GreenPromotionItemHolder holder, final int position) {
        // Fails through Epoxy when a setter ran after addTo and before this bind.
        validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
    }

    @Override
    public void unbind(@NonNull GreenPromotionItemHolder holder) {
        super.unbind(holder);
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof GreenPromotionItemModel)) return false;
        if (!super.equals(o)) return false;
        GreenPromotionItemModel that = (GreenPromotionItemModel) o;
        // A set and an unset listener differ; two different listeners do not.
        if ((onBoundListener_Epoxy_GeneratedModel == null) != (that.onBoundListener_Epoxy_GeneratedModel == null)) {
            return false;
        }
        // Relies on PlanDetails.equals for promotion, with two nulls counting as equal.
        if (promotion != null ? !promotion.equals(that.promotion) : that.promotion != null) {
            return false;
        }
        if (processType != null ? !processType.equals(that.processType) : that.processType != null) {
            return false;
        }
        // The flag is compared directly, so toggling it marks the model changed.
        if (isBottomSheetOffers != that.isBottomSheetOffers) {
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        int result = super.hashCode();
        result = 31 * result + (onBoundListener_Epoxy_GeneratedModel != null ? 1 : 0);
        // three slots that always hash to 0
        result = 31 * result + 0;
        result = 31 * result + 0;
        result = 31 * result + 0;
        result = 31 * result + (promotion != null ? promotion.hashCode() : 0);
        result = 31 * result + (processType != null ? processType.hashCode() : 0);
        // isBottomSheetOffers is the last term, so models differing only in it hash exactly 1
        // apart.
        result = 31 * result + (isBottomSheetOffers ? 1 : 0);
        return result;
    }

    @Override
    public String toString() {
        return "GreenPromotionItemModel_{" +
                "promotion=" + promotion +
                ", processType=" + processType +
                ", isBottomSheetOffers=" + isBottomSheetOffers +
                "}" + super.toString();
    }

    @Override
    @LayoutRes
    protected int getDefaultLayout() {
        // Used unless layout() sets another resource.
        return R.layout.epoxy_offers_engine_green_promo;
    }

    @Override
    public GreenPromotionItemModel reset() {
        // All fields return to their defaults before super.reset.
        onBoundListener_Epoxy_GeneratedModel = null;
        promotion = null;
        processType = null;
        isBottomSheetOffers = false;
        super.reset();
        return this;
    }

    public GreenPromotionItemModel setPromotion(PlanDetails promotion) {
        // The next bind reads this to build the title key. Null makes that bind a no-op.
        onMutation();
        this.promotion = promotion;
        return this;
    }

    /**
     * Stored in processType, which takes part in equality and hash.
     */
    public GreenPromotionItemModel setJourneyType(JourneyType processType) {
        onMutation();
        this.processType = processType;
        return this;
    }

    /**
     * onMutation first, so a write after addTo is reported by Epoxy.
     */
    public GreenPromotionItemModel setIsBottomSheetOffers(boolean isBottomSheetOffers) {
        onMutation();
        this.isBottomSheetOffers = isBottomSheetOffers;
        return this;
    }

    @Override
    public GreenPromotionItemModel show() {
        // This override and those below only narrow the return type for chaining.
        super.show();
        return this;
    }

    @Override
    public GreenPromotionItemModel show(boolean show) {
        super.show(show);
        return this;
    }

    @Override
    public GreenPromotionItemModel hide() {
        super.hide();
        return this;
    }

    @Override
    public GreenPromotionItemModel id(long id) {
        super.id(id);
        return this;
    }

    @Override
    public GreenPromotionItemModel id(long id1, long id2) {
        super.id(id1, id2);
        return this;
    }

    @Override
    public GreenPromotionItemModel id(@Nullable CharSequence key) {
        super.id(key);
        return this;
    }

    @Override
    public GreenPromotionItemModel id(@Nullable CharSequence key1, long key2) {
        super.id(key1, key2);
        return this;
    }

    @Override
    public GreenPromotionItemModel id(@Nullable CharSequence key, @Nullable CharSequence... otherKeys) {
        super.id(key, otherKeys);
        return this;
    }

    @Override
    public GreenPromotionItemModel id(@Nullable Number... ids) {
        super.id(ids);
        return this;
    }

    @Override
    public GreenPromotionItemModel layout(@LayoutRes int layoutRes) {
        super.layout(layoutRes);
        return this;
    }

    @Override
    public GreenPromotionItemModel spanSizeOverride(@Nullable EpoxyModel.SpanSizeOverrideCallback spanSizeOverrideCallback) {
        super.spanSizeOverride(spanSizeOverrideCallback);
        return this;
    }

    @Override
    public void onVisibilityChanged(float percentVisibleHeight, float percentVisibleWidth, int visibleHeight, int visibleWidth, @NonNull GreenPromotionItemHolder object) {
        super.onVisibilityChanged(percentVisibleHeight, percentVisibleWidth, visibleHeight, visibleWidth, object);
    }

    @Override
    public void onVisibilityStateChanged(int visibilityState, @NonNull GreenPromotionItemHolder object) {
        super.onVisibilityStateChanged(visibilityState, object);
    }

    @Override
    public void addTo(EpoxyController controller) {
        super.addTo(controller);
        // Records the controller and the hash that handlePreBind and handlePostBind compare
        // against.
        addWithDebugValidation(controller);
    }
}
