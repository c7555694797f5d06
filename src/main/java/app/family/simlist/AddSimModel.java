/*
 * Concrete add-SIM row model that uses layout epoxy_item_add_sim and creates a new AddSimHolder
 * for each view. Its builder-style overrides call the parent and return this, so calls can be
 * chained, and setListener calls onMutation before storing the listener. equals and hashCode look
 * only at the parent's state and at whether callback and listener are null, so swapping one
 * listener for another changes neither. Before and after each bind,
 * validateStateHasNotChangedSinceAdded checks that the state has not moved since the model was
 * added to a controller.
 */
package app.family.simlist;

import android.view.ViewParent;

import androidx.annotation.LayoutRes;
import androidx.annotation.Nullable;

import com.airbnb.epoxy.EpoxyController;
import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.EpoxyViewHolder;
import com.airbnb.epoxy.GeneratedModel;
import com.airbnb.epoxy.OnModelBoundListener;

import sa.friendimobile.vm.R;
import sa.dalnevan.vm.ui.family.listsimdevices.controller.ListSIMsIoTController;

public class AddSimModel extends AddSimBaseModel implements GeneratedModel<AddSimBaseModel.AddSimHolder> {
    /**
     * Optional bound callback. When non-null, handlePostBind calls it with this model, the holder
     * and the position, and reset sets it back to null.
     */
    private OnModelBoundListener<AddSimModel, AddSimHolder>
            callback;

    @Override
    public AddSimModel spanSizeOverride(@Nullable EpoxyModel.SpanSizeOverrideCallback p0) {
        super.spanSizeOverride(p0);
        return this;
    }

    @Override
    public AddSimModel reset() {
        // reset clears this class's own fields before the parent reset, leaving the model with no
        // listener and no callback.
        callback = null;
        listener = null;
        super.reset();
        return this;
    }

    @Override
    public AddSimModel show() {
        super.show();
        return this;
    }

    @Override
    public AddSimModel show(boolean show) {
        super.show(show);
        return this;
    }

    @Override
    public void unbind(AddSimHolder holder) {
        super.unbind(holder);
    }

    @Override
    public void addTo(EpoxyController controller) {
        super.addTo(controller);
        // On every call, the library's addWithDebugValidation runs after the parent's addTo.
        addWithDebugValidation(controller);
    }

    @Override
    public boolean equals(Object o) {
        if (o == this) {
            return true;
        }
        if (!(o instanceof AddSimModel)) {
            return false;
        }
        if (!super.equals(o)) {
            return false;
        }
        AddSimModel that = (AddSimModel) o;
        // Only nullness is compared for callback and listener. A model with listener A equals one
        // with listener B, but not one whose listener is null.
        if ((callback == null) != (that.callback
                == null)) {
            return false;
        }
        if ((listener == null) != (that.listener
                == null)) {
            return false;
        }
        return true;
    }

    @Override
    @LayoutRes
    protected int getDefaultLayout() {
        return R.layout.epoxy_item_add_sim;
    }

    @Override
    public int hashCode() {
        int result = super.hashCode();
        // Example with parent hash h, no callback and a listener set: the steps give 31h, then
        // 31²h, 31³h and 31⁴h, then 31⁵h + 1, with int overflow wrapping. Each zero step still
        // multiplies by 31.
        result = 31 * result + (callback != null ? 1 : 0);
        result = 31 * result + 0;
        result = 31 * result + 0;
        result = 31 * result + 0;
        result = 31 * result + (listener != null ? 1 : 0);
        return result;
    }

    @Override
    protected AddSimHolder createNewHolder(ViewParent parent) {
        return new AddSimHolder();
    }

    @Override
    public void handlePostBind(AddSimHolder object, int position) {
        if (callback != null) {
            callback.onModelBound(this, object, position);
        }
        // The callback runs before this check, so a callback that changes the model is reported
        // with the "changed during the bind call" message.
        validateStateHasNotChangedSinceAdded("The model was changed during the bind call.",
                position);
    }

    @Override
    public void handlePreBind(EpoxyViewHolder holder, AddSimHolder object, int position) {
        validateStateHasNotChangedSinceAdded(
                "The model was changed between being added to the controller and being bound.",
                position);
    }

    @Override
    public AddSimModel hide() {
        super.hide();
        return this;
    }

    @Override
    public AddSimModel id(long id) {
        super.id(id);
        return this;
    }

    @Override
    public AddSimModel id(long id1, long id2) {
        super.id(id1, id2);
        return this;
    }

    @Override
    public AddSimModel id(@Nullable CharSequence key) {
        super.id(key);
        return this;
    }

    @Override
    public AddSimModel id(@Nullable CharSequence key, long id) {
        super.id(key, id);
        return this;
    }

    @Override
    public AddSimModel id(@Nullable CharSequence key, @Nullable CharSequence... otherKeys) {
        super.id(key, otherKeys);
        return this;
    }

    @Override
    public AddSimModel id(@Nullable Number... ids) {
        super.id(ids);
        return this;
    }

    @Override
    public AddSimModel layout(@LayoutRes int layoutRes) {
        super.layout(layoutRes);
        return this;
    }

    @Override
    public String toString() {
        // Only the listener is printed, followed by the parent's text.
        return "AddSimModel_{" +
                "listener=" + listener +
                "}" + super.toString();
    }

    public AddSimModel setListener(ListSIMsIoTController.Listener listener) {
        onMutation();
        this.listener = listener;
        return this;
    }

    @Override
    public void onVisibilityChanged(float percentVisibleHeight, float percentVisibleWidth, int visibleHeight, int visibleWidth, AddSimHolder object) {
        super.onVisibilityChanged(percentVisibleHeight, percentVisibleWidth, visibleHeight, visibleWidth, object);
    }

    @Override
    public void onVisibilityStateChanged(int visibilityState, AddSimHolder object) {
        super.onVisibilityStateChanged(visibilityState, object);
    }

}
