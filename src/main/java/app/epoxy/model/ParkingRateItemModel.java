/*
 * Epoxy model for one parking-rate row, holding a duration title and a rate value as resource ids
 * that the base class's bind turns into text. The two setters go through onMutation, so changes
 * are checked against Epoxy's rule that a model stays immutable once added. addTo records the
 * model's state, and the pre-bind and post-bind hooks check that state has not moved since. equals
 * and hashCode cover the two ids and whether a bound listener is set, so Epoxy's diffing rebinds
 * the row only when one of these differs.
 */
package app.epoxy.model;

import android.view.ViewParent;

import androidx.annotation.LayoutRes;
import androidx.annotation.Nullable;

import com.airbnb.epoxy.EpoxyController;
import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.EpoxyViewHolder;
import com.airbnb.epoxy.GeneratedModel;
import com.airbnb.epoxy.OnModelBoundListener;

import sa.friendimobile.vm.R;

public class ParkingRateItemModel extends ParkingRateItemModelBase implements GeneratedModel<ParkingRateItemModelBase.ParkingRateHolder> {
    /**
     * Listener run after each bind in handlePostBind. It is cleared by reset. In equals and
     * hashCode it counts only as set or unset.
     */
    private OnModelBoundListener<ParkingRateItemModel, ParkingRateHolder> callback;

    @Override
    public void unbind(ParkingRateHolder holder) {
        super.unbind(holder);
    }

    @Override
    public void addTo(EpoxyController epoxyController) {
        super.addTo(epoxyController);
        // Runs after super.addTo so Epoxy, when debug validation is on, can store the hash code as
        // it is at add time. Both validateStateHasNotChangedSinceAdded calls compare against that
        // stored value.
        addWithDebugValidation(epoxyController);
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof ParkingRateItemModel)) {
            return false;
        }
        if (!super.equals(o)) {
            return false;
        }
        ParkingRateItemModel that = (ParkingRateItemModel) o;
        // Only whether a listener is present is compared, not which instance. A controller that
        // passes a fresh lambda on every build therefore does not make an otherwise equal row look
        // changed.
        if ((callback == null) != (that.callback == null)) {
            return false;
        }
        if (durationTitleRes != that.durationTitleRes) {
            return false;
        }
        // The two resource ids are the only row content compared here. Any other difference is
        // left to super.equals.
        return rateValueRes == that.rateValueRes;
    }

    @Override
    @LayoutRes
    protected int getDefaultLayout() {
        return R.layout.epoxy_parking_rate_item;
    }

    @Override
    protected ParkingRateHolder createNewHolder(ViewParent parent) {
        return new ParkingRateHolder();
    }

    @Override
    public int hashCode() {
        // The fields are folded in the same order equals checks them. With super hash h, no
        // callback, title id a and rate id b, the result is (h·31⁴)·31² + a·31 + b, with int
        // overflow wrapping silently.
        int result = super.hashCode();
        result = 31 * result + (callback != null ? 1 : 0);
        // These three zero terms each multiply the running value by 31 and add no field of their
        // own.
        result = 31 * result + 0;
        result = 31 * result + 0;
        result = 31 * result + 0;
        result = 31 * result + durationTitleRes;
        result = 31 * result + rateValueRes;
        return result;
    }

    public ParkingRateItemModel setDurationTitle(int durationTitle) {
        // onMutation has to run before the assignment. That way Epoxy can refuse the change while
        // the model already belongs to a controller.
        onMutation();
        this.durationTitleRes = durationTitle;
        return this;
    }

    @Override
    public void handlePostBind(ParkingRateItemModelBase.ParkingRateHolder holder, int position) {
        OnModelBoundListener<ParkingRateItemModel, ParkingRateItemModelBase.ParkingRateHolder> listener = callback;
        if (listener != null) {
            listener.onModelBound(this, holder, position);
        }
        // The check comes after the listener, so a listener that mutates the model is also caught.
        validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
    }

    @Override
    public void handlePreBind(EpoxyViewHolder viewHolder, ParkingRateItemModelBase.ParkingRateHolder holder, int position) {
        // Catches a setter called after addTo but before binding, when the stored hash no longer
        // matches.
        validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
    }

    @Override
    public ParkingRateItemModel hide() {
        super.hide();
        return this;
    }

    @Override
    public ParkingRateItemModel id(long id) {
        super.id(id);
        return this;
    }

    @Override
    public ParkingRateItemModel id(long itemId, long groupingId) {
        super.id(itemId, groupingId);
        return this;
    }

    @Override
    public ParkingRateItemModel id(@Nullable CharSequence key) {
        super.id(key);
        return this;
    }

    @Override
    public ParkingRateItemModel id(@Nullable CharSequence id, long groupingId) {
        super.id(id, groupingId);
        return this;
    }

    @Override
    public ParkingRateItemModel id(@Nullable CharSequence key, @Nullable CharSequence... otherKeys) {
        super.id(key, otherKeys);
        return this;
    }

    @Override
    public ParkingRateItemModel id(@Nullable Number... keys) {
        super.id(keys);
        return this;
    }

    @Override
    public ParkingRateItemModel layout(@LayoutRes int layoutRes) {
        super.layout(layoutRes);
        return this;
    }

    @Override
    public void onVisibilityChanged(float percentVisibleHeight, float percentVisibleWidth, int visibleHeight, int visibleWidth, ParkingRateItemModelBase.ParkingRateHolder holder) {
        super.onVisibilityChanged(percentVisibleHeight, percentVisibleWidth, visibleHeight, visibleWidth, holder);
    }

    @Override
    public String toString() {
        // The string shows the two raw resource ids, then the base model's own description.
        return "ParkingRateItemModel_{durationTitle=" + durationTitleRes + ", rateValue=" + rateValueRes + "}" + super.toString();
    }

    @Override
    public void onVisibilityStateChanged(int visibilityState, ParkingRateItemModelBase.ParkingRateHolder holder) {
        super.onVisibilityStateChanged(visibilityState, holder);
    }

    public ParkingRateItemModel setRateValue(int rateValue) {
        onMutation();
        this.rateValueRes = rateValue;
        return this;
    }

    @Override
    public ParkingRateItemModel reset() {
        // The fields are cleared before super.reset, so a reused model starts with no listener and
        // both ids at 0.
        callback = null;
        durationTitleRes = 0;
        rateValueRes = 0;
        super.reset();
        return this;
    }

    @Override
    public ParkingRateItemModel show() {
        super.show();
        return this;
    }

    @Override
    public ParkingRateItemModel show(boolean show) {
        super.show(show);
        return this;
    }

    @Override
    public ParkingRateItemModel spanSizeOverride(@Nullable EpoxyModel.SpanSizeOverrideCallback spanSizeCallback) {
        super.spanSizeOverride(spanSizeCallback);
        return this;
    }
}
