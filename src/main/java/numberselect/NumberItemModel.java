/*
 * Carries a number row's state through Epoxy's list lifecycle. The chaining setters fill the
 * inherited fields, and addTo places the model in a controller. handlePreBind and handlePostBind
 * wrap each bind with checks that the state is unchanged, and reset clears everything for reuse.
 * equals and hashCode decide when Epoxy sees a change that needs a rebind. Setters belong before
 * addTo, because changes made afterwards are what the validation calls look for.
 */
package numberselect;

import android.view.ViewParent;

import androidx.annotation.LayoutRes;
import androidx.annotation.Nullable;

import com.airbnb.epoxy.EpoxyController;
import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.EpoxyViewHolder;
import com.airbnb.epoxy.GeneratedModel;
import com.airbnb.epoxy.OnModelBoundListener;

import app.number.NumberSelectionListener;
import sa.dalnevan.vm.model.number.NumberDetails;

public class NumberItemModel extends NumberItem implements GeneratedModel<NumberItem.NumberItemHolder> {

    /**
     * Called from handlePostBind after each bind. Only whether it is null counts in equals and
     * hashCode.
     */
    private OnModelBoundListener<NumberItemModel, NumberItemHolder> onModelBoundListener;

    public NumberItemModel setSelected(boolean isSelected) {
        // onMutation runs before the field changes so Epoxy can check the model first. All three
        // setters follow this order.
        onMutation();
        this.selected = isSelected;
        return this;
    }

    public NumberItemModel setNumberDetails(NumberDetails numberDetails) {
        onMutation();
        this.numberDetails = numberDetails;
        return this;
    }

    public NumberItemModel setListener(NumberSelectionListener listener) {
        onMutation();
        this.listener = listener;
        return this;
    }

    @Override
    public void onVisibilityStateChanged(int visibilityState, NumberItemHolder holder) {
        super.onVisibilityStateChanged(visibilityState, holder);
    }

    @Override
    public NumberItemModel reset() {
        // Returns every field of this class to its default before the base reset, so a reused
        // model carries nothing from its previous row.
        onModelBoundListener = null;
        selected = false;
        numberDetails = null;
        listener = null;
        super.reset();
        return this;
    }

    /**
     * These overrides only narrow the return type, so chained calls keep the NumberItemModel type.
     */
    @Override
    public NumberItemModel show() {
        super.show();
        return this;
    }

    @Override
    public NumberItemModel show(boolean show) {
        super.show(show);
        return this;
    }

    @Override
    public NumberItemModel spanSizeOverride(@Nullable EpoxyModel.SpanSizeOverrideCallback spanSizeOverride) {
        super.spanSizeOverride(spanSizeOverride);
        return this;
    }

    @Override
    public void unbind(NumberItemHolder holder) {
        super.unbind(holder);
    }

    @Override
    public void addTo(EpoxyController controller) {
        super.addTo(controller);
        // Runs after the base addTo, so later validateStateHasNotChangedSinceAdded calls compare
        // against the model as it was when added.
        addWithDebugValidation(controller);
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof NumberItemModel)) return false;
        if (!super.equals(o)) return false;

        NumberItemModel that = (NumberItemModel) o;

        // The bound listener and listener count only by nullness. Replacing one non-null listener
        // with another leaves the models equal and does not by itself force a rebind.
        if ((onModelBoundListener == null) != (that.onModelBoundListener == null)) return false;
        if (selected != that.selected) return false;
        // numberDetails is compared by value. Two models with equal details and the same selected
        // flag are equal.
        if (numberDetails != null ? !numberDetails.equals(that.numberDetails) : that.numberDetails != null)
            return false;
        return (listener == null) == (that.listener == null);
    }

    @Override
    @LayoutRes
    protected int getDefaultLayout() {
        // NumberItemHolder binds this layout through EpoxySelectMainNumberBinding, so the two must
        // match.
        return sa.friendimobile.vm.R.layout.epoxy_select_main_number;
    }

    @Override
    public int hashCode() {
        // Each step multiplies by 31. For example, flipping selected changes the result by 961 (31
        // × 31), since two more steps follow it, with ordinary int wrap-around on overflow.
        int result = super.hashCode();
        result = 31 * result + (onModelBoundListener != null ? 1 : 0);
        result = 31 * result + (0);
        result = 31 * result + (0);
        result = 31 * result + (0);
        result = 31 * result + (selected ? 1 : 0);
        result = 31 * result + (numberDetails != null ? numberDetails.hashCode() : 0);
        result = 31 * result + (listener != null ? 1 : 0);
        return result;
    }

    @Override
    protected NumberItemHolder createNewHolder(ViewParent parent) {
        // The holder's binding is filled later, in its bindView, not here.
        return new NumberItemHolder();
    }

    @Override
    public void handlePostBind(NumberItemHolder object, int position) {
        OnModelBoundListener<NumberItemModel, NumberItemHolder> boundListener = onModelBoundListener;
        if (boundListener != null) {
            boundListener.onModelBound(this, object, position);
        }
        // The callback runs before this check, so a callback that mutates the model is caught here
        // too.
        validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
    }

    @Override
    public void handlePreBind(EpoxyViewHolder viewHolder, NumberItemHolder object, int position) {
        // Catches changes made after addTo but before binding starts.
        validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
    }

    @Override
    public NumberItemModel hide() {
        super.hide();
        return this;
    }

    @Override
    public NumberItemModel id(long id) {
        super.id(id);
        return this;
    }

    @Override
    public NumberItemModel id(long id1, long id2) {
        super.id(id1, id2);
        return this;
    }

    @Override
    public NumberItemModel id(@Nullable CharSequence key) {
        super.id(key);
        return this;
    }

    @Override
    public NumberItemModel id(@Nullable CharSequence key, long id) {
        super.id(key, id);
        return this;
    }

    @Override
    public NumberItemModel id(@Nullable CharSequence key, @Nullable CharSequence... otherKeys) {
        super.id(key, otherKeys);
        return this;
    }

    @Override
    public String toString() {
        return "NumberModel_{" +
                "isSelected=" + selected +
                ", numberDetails=" + numberDetails +
                ", listener=" + listener +
                "}" + super.toString();
    }

    @Override
    public NumberItemModel id(@Nullable Number... ids) {
        super.id(ids);
        return this;
    }

    @Override
    public NumberItemModel layout(@LayoutRes int arg0) {
        super.layout(arg0);
        return this;
    }

    @Override
    public void onVisibilityChanged(float percentVisibleHeight, float percentVisibleWidth, int visibleHeight, int visibleWidth, NumberItemHolder holder) {
        super.onVisibilityChanged(percentVisibleHeight, percentVisibleWidth, visibleHeight, visibleWidth, holder);
    }
}
