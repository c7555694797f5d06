/*
 * Concrete Epoxy model for the offer card that supplies the holder, the default layout, chainable
 * setters and Epoxy's immutability checks. Setters call onMutation and then write one field.
 * equals and hashCode compare offerItem, promotion, processType and both flags by value, and the
 * two listeners only by presence; Epoxy's diffing uses these to decide whether to rebind. The pre-
 * and post-bind hooks verify that the hash still equals the one recorded by addTo.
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
import offers.listeners.OfferSelectListener;
import sa.friendimobile.vm.R;
import sa.dalnevan.vm.model.currentplan.PlanDetails;
import sa.dalnevan.vm.model.offers.OfferItem;

public class ChooseOnePromoItemModel extends ChooseOnePromoItemBaseModel
        implements GeneratedModel<ChooseOnePromoItemBaseModel.ChooseOnePromoItemHolder> {

    @Override
    protected ChooseOnePromoItemHolder createNewHolder(@NonNull ViewParent parent) {
        return new ChooseOnePromoItemHolder();
    }

    /**
     * Optional post-bind callback that counts in equality only by presence.
     */
    private OnModelBoundListener<ChooseOnePromoItemModel, ChooseOnePromoItemHolder> onBoundListener_Epoxy_GeneratedModel;

    @Override
    public void handlePostBind(@NonNull final ChooseOnePromoItemHolder object, int position) {
        // It runs before the check, so a hashed field it changes on the model is detected
        // immediately.
        if (onBoundListener_Epoxy_GeneratedModel != null)
            onBoundListener_Epoxy_GeneratedModel.onModelBound(this, object, position);
        validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
    }

    @Override
    public void handlePreBind(@NonNull final EpoxyViewHolder viewHolder, ChooseOnePromoItemHolder holder, final int position) {
        // Fails through Epoxy if a setter ran after addTo but before this bind.
        validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
    }

    @Override
    public void unbind(@NonNull ChooseOnePromoItemHolder holder) {
        super.unbind(holder);
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof ChooseOnePromoItemModel)) return false;
        if (!super.equals(o)) return false;
        ChooseOnePromoItemModel that = (ChooseOnePromoItemModel) o;
        if ((onBoundListener_Epoxy_GeneratedModel == null) != (that.onBoundListener_Epoxy_GeneratedModel == null)) {
            return false;
        }
        // Relies on OfferItem.equals. Whether a new instance with the same data counts as
        // unchanged depends on that method.
        if (offerItem != null ? !offerItem.equals(that.offerItem) : that.offerItem != null) {
            return false;
        }
        // Listeners are compared by presence only, so passing a fresh listener on each build does
        // not force a rebind.
        if ((listener == null) != (that.listener == null)) {
            return false;
        }
        if (promotion != null ? !promotion.equals(that.promotion) : that.promotion != null) {
            return false;
        }
        if (processType != null ? !processType.equals(that.processType) : that.processType != null) {
            return false;
        }
        // Primitive flags are compared directly.
        if (isBottomSheetOffers != that.isBottomSheetOffers) {
            return false;
        }
        if (isSelected != that.isSelected) {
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
        // Object fields hash through their own hashCode, and null adds 0.
        result = 31 * result + (offerItem != null ? offerItem.hashCode() : 0);
        result = 31 * result + (listener != null ? 1 : 0);
        result = 31 * result + (promotion != null ? promotion.hashCode() : 0);
        result = 31 * result + (processType != null ? processType.hashCode() : 0);
        result = 31 * result + (isBottomSheetOffers ? 1 : 0);
        // isSelected is the last term, so two models that differ only in this flag have hashes
        // exactly 1 apart.
        result = 31 * result + (isSelected ? 1 : 0);
        return result;
    }

    @Override
    public String toString() {
        return "ChooseOnePromoItemModel_{" +
                "offerItem=" + offerItem +
                ", listener=" + listener +
                ", promotion=" + promotion +
                ", processType=" + processType +
                ", isBottomSheetOffers=" + isBottomSheetOffers +
                ", isSelected=" + isSelected +
                "}" + super.toString();
    }

    @Override
    @LayoutRes
    protected int getDefaultLayout() {
        // Used unless layout() sets another resource.
        return R.layout.epoxy_offers_engine_item;
    }

    @Override
    public ChooseOnePromoItemModel reset() {
        // Every field returns to its default, with objects null and flags false, before
        // super.reset.
        onBoundListener_Epoxy_GeneratedModel = null;
        offerItem = null;
        listener = null;
        promotion = null;
        processType = null;
        isBottomSheetOffers = false;
        isSelected = false;
        super.reset();
        return this;
    }

    public ChooseOnePromoItemModel setOfferItem(OfferItem offerItem) {
        // onMutation runs before the write so that Epoxy can reject changes after the model was
        // added.
        onMutation();
        this.offerItem = offerItem;
        return this;
    }

    /**
     * This listener receives offerItem when the card is tapped.
     */
    public ChooseOnePromoItemModel setListener(OfferSelectListener listener) {
        onMutation();
        this.listener = listener;
        return this;
    }

    /**
     * The journey type is stored in the processType field, which takes part in equality.
     */
    public ChooseOnePromoItemModel setJourneyType(JourneyType processType) {
        onMutation();
        this.processType = processType;
        return this;
    }

    public ChooseOnePromoItemModel setIsBottomSheetOffers(boolean isBottomSheetOffers) {
        onMutation();
        this.isBottomSheetOffers = isBottomSheetOffers;
        return this;
    }

    /**
     * Changing this flag makes the model unequal to its previous build, so Epoxy rebinds the row.
     */
    public ChooseOnePromoItemModel setIsSelected(boolean isSelected) {
        onMutation();
        this.isSelected = isSelected;
        return this;
    }

    @Override
    public ChooseOnePromoItemModel show() {
        // This override and those below only narrow the return type for chaining.
        super.show();
        return this;
    }

    @Override
    public ChooseOnePromoItemModel show(boolean show) {
        super.show(show);
        return this;
    }

    @Override
    public ChooseOnePromoItemModel hide() {
        super.hide();
        return this;
    }

    @Override
    public ChooseOnePromoItemModel id(long id) {
        super.id(id);
        return this;
    }

    @Override
    public ChooseOnePromoItemModel id(long id1, long id2) {
        super.id(id1, id2);
        return this;
    }

    @Override
    public ChooseOnePromoItemModel id(@Nullable CharSequence key) {
        super.id(key);
        return this;
    }

    @Override
    public ChooseOnePromoItemModel id(@Nullable CharSequence key1, long key2) {
        super.id(key1, key2);
        return this;
    }

    @Override
    public ChooseOnePromoItemModel id(@Nullable CharSequence key, @Nullable CharSequence... otherKeys) {
        super.id(key, otherKeys);
        return this;
    }

    @Override
    public ChooseOnePromoItemModel id(@Nullable Number... ids) {
        super.id(ids);
        return this;
    }

    @Override
    public ChooseOnePromoItemModel layout(@LayoutRes int layoutRes) {
        super.layout(layoutRes);
        return this;
    }

    @Override
    public ChooseOnePromoItemModel spanSizeOverride(@Nullable EpoxyModel.SpanSizeOverrideCallback spanSizeOverrideCallback) {
        super.spanSizeOverride(spanSizeOverrideCallback);
        return this;
    }

    @Override
    public void onVisibilityChanged(float percentVisibleHeight, float percentVisibleWidth, int visibleHeight, int visibleWidth, @NonNull ChooseOnePromoItemHolder object) {
        super.onVisibilityChanged(percentVisibleHeight, percentVisibleWidth, visibleHeight, visibleWidth, object);
    }

    @Override
    public void onVisibilityStateChanged(int visibilityState, @NonNull ChooseOnePromoItemHolder object) {
        super.onVisibilityStateChanged(visibilityState, object);
    }

    @Override
    public void addTo(EpoxyController controller) {
        super.addTo(controller);
        // Records the controller and the hash that the bind hooks later verify.
        addWithDebugValidation(controller);
    }
}
