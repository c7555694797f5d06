/*
 * Concrete SIM row model that uses layout epoxy_item_sim and creates a new SimHolder for each
 * view. setPendingSim and setListener call onMutation before storing, and each builder override
 * calls the parent and returns this. equals and hashCode take pendingSim by PendingSIM's equals
 * and hashCode, but callback and listener only by nullness. So new PendingSIM data changes the
 * model, while a different listener object does not. The pre-bind and post-bind hooks check that
 * nothing has changed since the model was added to a controller.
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
import sa.dalnevan.vm.model.family.PendingSIM;
import sa.dalnevan.vm.ui.family.listsimdevices.controller.ListSIMsIoTController;

public class SimModel extends SimBaseModel implements GeneratedModel<SimBaseModel.SimHolder> {
    /**
     * Called with this model, the holder and the position after each bind when non-null. reset
     * sets it back to null.
     */
    private OnModelBoundListener<SimModel, SimHolder>
            callback;

    public SimModel setPendingSim(PendingSIM pendingSIM) {
        onMutation();
        this.pendingSim = pendingSIM;
        return this;
    }

    @Override
    public SimModel reset() {
        callback = null;
        // Clearing pendingSim makes SimBaseModel.bind return before touching the view, and before
        // it takes a Context.
        pendingSim = null;
        listener = null;
        super.reset();
        return this;
    }

    @Override
    public SimModel show() {
        super.show();
        return this;
    }

    @Override
    public SimModel show(boolean show) {
        super.show(show);
        return this;
    }

    @Override
    public SimModel spanSizeOverride(
            @Nullable EpoxyModel.SpanSizeOverrideCallback p0) {
        super.spanSizeOverride(p0);
        return this;
    }

    @Override
    public void unbind(SimHolder holder) {
        super.unbind(holder);
    }

    @Override
    public void addTo(EpoxyController controller) {
        super.addTo(controller);
        addWithDebugValidation(controller);
    }

    @Override
    public boolean equals(Object o) {
        if (o == this) {
            return true;
        }
        if (!(o instanceof SimModel)) {
            return false;
        }
        if (!super.equals(o)) {
            return false;
        }
        SimModel that = (SimModel) o;
        // Only the callback's presence is compared, not the callback itself.
        if ((callback == null) != (that.callback
                == null)) {
            return false;
        }
        // Two nulls count as equal, otherwise PendingSIM.equals decides. The row counts as
        // unchanged as long as its PendingSIM compares equal.
        if (pendingSim != null ? !pendingSim.equals(that.pendingSim) : that.pendingSim != null) {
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
        return R.layout.epoxy_item_sim;
    }

    @Override
    public int hashCode() {
        int result = super.hashCode();
        result = 31 * result + (callback != null ? 1 : 0);
        result = 31 * result + 0;
        result = 31 * result + 0;
        result = 31 * result + 0;
        // Example with parent hash h, a callback, PendingSIM hash p and no listener: 31h + 1 grows
        // to 31⁴h + 31³ through the zero steps, then 31⁵h + 31⁴ + p, and finally 31⁶h + 31⁵ + 31p,
        // with int overflow wrapping.
        result = 31 * result + (pendingSim != null ? pendingSim.hashCode() : 0);
        result = 31 * result + (listener != null ? 1 : 0);

        return result;
    }

    @Override
    protected SimHolder createNewHolder(ViewParent parent) {
        return new SimHolder();
    }

    @Override
    public void handlePostBind(SimHolder object, int position) {
        if (callback != null) {
            // The callback runs before the post-bind check, so a change made inside it is reported
            // as a change during the bind call.
            callback.onModelBound(this, object, position);
        }
        validateStateHasNotChangedSinceAdded("The model was changed during the bind call.",
                position);
    }

    @Override
    public void handlePreBind(EpoxyViewHolder holder, SimBaseModel.SimHolder object, int position) {
        validateStateHasNotChangedSinceAdded(
                "The model was changed between being added to the controller and being bound.",
                position);
    }

    @Override
    public SimModel hide() {
        super.hide();
        return this;
    }

    @Override
    public SimModel id(long id) {
        super.id(id);
        return this;
    }

    @Override
    public SimModel id(long id1, long id2) {
        super.id(id1, id2);
        return this;
    }

    @Override
    public SimModel id(@Nullable CharSequence key) {
        super.id(key);
        return this;
    }

    @Override
    public SimModel id(@Nullable CharSequence key, long id) {
        super.id(key, id);
        return this;
    }

    @Override
    public String toString() {
        // Only pendingSim and listener are printed, followed by the parent's text.
        return "SimModel_{" +
                "pendingSIM=" + pendingSim +
                ", listener=" + listener +
                "}" + super.toString();
    }

    @Override
    public SimModel id(@Nullable CharSequence key, @Nullable CharSequence... otherKeys) {
        super.id(key, otherKeys);
        return this;
    }

    @Override
    public SimModel id(@Nullable Number... ids) {
        super.id(ids);
        return this;
    }

    @Override
    public SimModel layout(@LayoutRes int layoutRes) {
        super.layout(layoutRes);
        return this;
    }

    /**
     * Stores the listener that bind needs before wiring clicks. Without it, SimBaseModel leaves
     * edit visibility and the click handlers unset.
     */
    public SimModel setListener(ListSIMsIoTController.Listener listener) {
        onMutation();
        this.listener = listener;
        return this;
    }

    @Override
    public void onVisibilityChanged(float percentVisibleHeight, float percentVisibleWidth, int visibleHeight, int visibleWidth, SimHolder object) {
        super.onVisibilityChanged(percentVisibleHeight, percentVisibleWidth, visibleHeight, visibleWidth, object);
    }

    @Override
    public void onVisibilityStateChanged(int visibilityState, SimHolder object) {
        super.onVisibilityStateChanged(visibilityState, object);
    }


}
