/*
 * Epoxy generated-style subclass of StoreCard that sets the card's store, location and listener
 * through chained setters and plugs into Epoxy's diffing and validation. Each setter calls
 * onMutation before assigning. The pre-bind and post-bind hooks check that the model was not
 * changed after being added to a controller, so data must be set before addTo. equals and hashCode
 * cover the same fields, and reset clears them for reuse. The other overrides only narrow the
 * return type to StoreCardModel so that calls can be chained.
 */
package app.storecard;

import android.location.Location;
import android.view.ViewParent;

import androidx.annotation.LayoutRes;
import androidx.annotation.Nullable;

import com.airbnb.epoxy.EpoxyController;
import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.EpoxyViewHolder;
import com.airbnb.epoxy.GeneratedModel;
import com.airbnb.epoxy.OnModelBoundListener;

import sa.friendimobile.vm.R;
import sa.dalnevan.vm.model.Store;
import store.StoreListener;

public class StoreCardModel
        extends StoreCard
        implements GeneratedModel<StoreCard.StoreCardHolder> {
    /**
     * Optional callback run after each bind; equals and hashCode consider only whether it is null.
     */
    private OnModelBoundListener<StoreCardModel, StoreCard.StoreCardHolder> boundListener;

    public StoreCardModel() {
        super();
    }

    @Override
    public void onVisibilityChanged(float percentVisibleHeight, float percentVisibleWidth,
            int visibleHeight,
            int visibleWidth, StoreCard.StoreCardHolder object) {
        super.onVisibilityChanged(percentVisibleHeight, percentVisibleWidth, visibleHeight,
                visibleWidth, object);
    }

    @Override
    public void onVisibilityStateChanged(int visibilityState, StoreCard.StoreCardHolder object) {
        super.onVisibilityStateChanged(visibilityState, object);
    }

    @Override
    public StoreCardModel reset() {
        // All card fields go back to null along with the base model's state.
        this.boundListener = null;
        store = null;
        userLocation = null;
        eventListener = null;
        super.reset();
        return this;
    }

    @Override
    public StoreCardModel show() {
        super.show();
        return this;
    }

    @Override
    public StoreCardModel show(boolean show) {
        super.show(show);
        return this;
    }

    @Override
    public StoreCardModel spanSizeOverride(@Nullable EpoxyModel.SpanSizeOverrideCallback spanSizeOverride) {
        super.spanSizeOverride(spanSizeOverride);
        return this;
    }

    @Override
    public void unbind(StoreCard.StoreCardHolder holder) {
        super.unbind(holder);
    }

    public StoreCardModel setUserLocation(Location userLocation) {
        // onMutation runs before the assignment, so a change made after the model was added can be
        // flagged before the field changes.
        onMutation();
        this.userLocation = userLocation;
        return this;
    }

    @Override
    public void addTo(EpoxyController controller) {
        super.addTo(controller);
        // addWithDebugValidation follows super.addTo and records the state that
        // validateStateHasNotChangedSinceAdded later compares against.
        addWithDebugValidation(controller);
    }

    @Override
    public boolean equals(Object o) {
        if(o == this) return true;
        if(!(o instanceof StoreCardModel)) return false;
        if(!super.equals(o)) return false;
        StoreCardModel that = (StoreCardModel) o;
        // Two models count as equal even with different bound listeners, as long as both or
        // neither has one.
        if((boundListener == null) != (that.boundListener == null)) return false;
        if(store != null ? !store.equals(that.store) : that.store != null) return false;
        if(userLocation != null ? !userLocation.equals(that.userLocation) : that.userLocation != null) return false;
        if(eventListener != null ? !eventListener.equals(that.eventListener) : that.eventListener != null) return false;
        return true;
    }

    @LayoutRes
    @Override
    protected int getDefaultLayout() {
        // Layout inflated for this card unless layout(int) sets another.
        return R.layout.epoxy_item_store_card;
    }

    @Override
    public int hashCode() {
        // The hash mixes in the same fields that equals compares, with boundListener reduced to 1
        // or 0, so equal models give equal hashes.
        int result = super.hashCode();
        result = 31 * result + (boundListener != null ? 1 : 0);
        result = 31 * result + 0;
        result = 31 * result + 0;
        result = 31 * result + 0;
        result = 31 * result + (store != null ? store.hashCode() : 0);
        result = 31 * result + (userLocation != null ? userLocation.hashCode() : 0);
        result = 31 * result + (eventListener != null ? eventListener.hashCode() : 0);
        return result;
    }

    @Override
    protected StoreCard.StoreCardHolder createNewHolder(ViewParent parent) {
        // The holder's binding is filled in later, in bindView.
        return new StoreCard.StoreCardHolder();
    }

    public StoreCardModel setEventListener(StoreListener eventListener) {
        onMutation();
        this.eventListener = eventListener;
        return this;
    }

    @Override
    public void handlePostBind(final StoreCard.StoreCardHolder object, int position) {
        if(boundListener != null) {
            // The listener runs before validation, so any change it makes to the model is reported
            // as a change during bind.
            boundListener.onModelBound(this, object, position);
        }
        validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
    }

    @Override
    public void handlePreBind(final EpoxyViewHolder holder, final StoreCard.StoreCardHolder object,
            final int position) {
        // Catches a setter called between addTo and bind.
        validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
    }

    @Override
    public StoreCardModel hide() {
        super.hide();
        return this;
    }

    @Override
    public StoreCardModel id(long id) {
        // These id overloads delegate to EpoxyModel and only return this, typed as StoreCardModel.
        super.id(id);
        return this;
    }

    @Override
    public StoreCardModel id(long id1, long id2) {
        super.id(id1, id2);
        return this;
    }

    @Override
    public String toString() {
        return "StoreCardModel_{" +
                "mStore=" + store +
                ", userLocation=" + userLocation +
                ", eventListener=" + eventListener +
                "}" + super.toString();
    }

    @Override
    public StoreCardModel id(@Nullable CharSequence key) {
        super.id(key);
        return this;
    }

    @Override
    public StoreCardModel id(@Nullable CharSequence key, long id) {
        super.id(key, id);
        return this;
    }

    @Override
    public StoreCardModel id(@Nullable CharSequence key, @Nullable CharSequence... otherKeys) {
        super.id(key, otherKeys);
        return this;
    }

    @Override
    public StoreCardModel id(@Nullable Number... ids) {
        super.id(ids);
        return this;
    }

    @Override
    public StoreCardModel layout(@LayoutRes int layoutRes) {
        super.layout(layoutRes);
        return this;
    }

    public StoreCardModel setStore(Store store) {
        onMutation();
        this.store = store;
        return this;
    }
}
