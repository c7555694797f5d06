/*
 * Concrete device row model that uses layout epoxy_item_device and creates a fresh DeviceHolder
 * for each view. setPendingSim and setListener call onMutation before storing, and the builder
 * overrides call the parent and return this for chaining. equals and hashCode use PendingSIM's own
 * equals and hashCode for pendingSim, but only the nullness of listener and callback. So a changed
 * PendingSIM changes the model's identity, while a swapped listener does not. handlePreBind and
 * handlePostBind run validateStateHasNotChangedSinceAdded around each bind, and the post-bind
 * check follows the optional callback.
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

public class DeviceModel extends DeviceBaseModel implements GeneratedModel<DeviceBaseModel.DeviceHolder> {
    /**
     * Called in handlePostBind when non-null. reset clears it, and toString leaves it out.
     */
    private OnModelBoundListener<DeviceModel, DeviceBaseModel.DeviceHolder>
            callback;

    @Override
    public DeviceModel reset() {
        callback = null;
        // reset empties every field this class adds, including pendingSim, so a later bind returns
        // at once on the null check in DeviceBaseModel.
        pendingSim = null;
        listener = null;
        super.reset();
        return this;
    }

    @Override
    public DeviceModel show() {
        super.show();
        return this;
    }

    @Override
    public DeviceModel show(boolean show) {
        super.show(show);
        return this;
    }

    @Override
    public DeviceModel spanSizeOverride(
            @Nullable EpoxyModel.SpanSizeOverrideCallback p0) {
        super.spanSizeOverride(p0);
        return this;
    }

    @Override
    public void unbind(DeviceBaseModel.DeviceHolder holder) {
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
        if (!(o instanceof DeviceModel)) {
            return false;
        }
        if (!super.equals(o)) {
            return false;
        }
        DeviceModel that = (DeviceModel) o;
        if ((callback == null) != (that.callback
                == null)) {
            return false;
        }
        // Null-safe comparison: two nulls count as equal, otherwise PendingSIM.equals decides. Two
        // models holding different but equal PendingSIM objects therefore compare equal.
        if (pendingSim != null ? !pendingSim.equals(that.pendingSim) : that.pendingSim != null) {
            return false;
        }
        // The listener's identity is ignored. The models differ only when one listener is null and
        // the other is not.
        if ((listener == null) != (that.listener
                == null)) {
            return false;
        }
        return true;
    }

    @Override
    @LayoutRes
    protected int getDefaultLayout() {
        return R.layout.epoxy_item_device;
    }

    @Override
    public int hashCode() {
        int result = super.hashCode();
        result = 31 * result + (callback != null ? 1 : 0);
        result = 31 * result + 0;
        result = 31 * result + 0;
        result = 31 * result + 0;
        // Example with parent hash h, no callback, a PendingSIM hashing to p, and a listener: 31⁴h
        // after the zero steps, then 31⁵h + p, then 31⁶h + 31p + 1, with int overflow wrapping.
        result = 31 * result + (pendingSim != null ? pendingSim.hashCode() : 0);
        result = 31 * result + (listener != null ? 1 : 0);
        return result;
    }

    @Override
    protected DeviceBaseModel.DeviceHolder createNewHolder(ViewParent parent) {
        return new DeviceBaseModel.DeviceHolder();
    }

    @Override
    public void handlePostBind(DeviceBaseModel.DeviceHolder object, int position) {
        if (callback != null) {
            callback.onModelBound(this, object, position);
        }
        // The check runs after the callback, so a change made inside the callback is caught with
        // this message.
        validateStateHasNotChangedSinceAdded("The model was changed during the bind call.",
                position);
    }

    @Override
    public void handlePreBind(EpoxyViewHolder holder, DeviceBaseModel.DeviceHolder object, int position) {
        // The pre-bind check reports any state change made since the model was added to a
        // controller, using this message.
        validateStateHasNotChangedSinceAdded(
                "The model was changed between being added to the controller and being bound.",
                position);
    }

    @Override
    public DeviceModel hide() {
        super.hide();
        return this;
    }

    @Override
    public DeviceModel id(long id) {
        super.id(id);
        return this;
    }

    @Override
    public DeviceModel id(long id1, long id2) {
        super.id(id1, id2);
        return this;
    }

    @Override
    public DeviceModel id(@Nullable CharSequence key) {
        super.id(key);
        return this;
    }

    @Override
    public DeviceModel id(@Nullable CharSequence key, long id) {
        super.id(key, id);
        return this;
    }

    @Override
    public DeviceModel id(@Nullable CharSequence key, @Nullable CharSequence... otherKeys) {
        super.id(key, otherKeys);
        return this;
    }

    @Override
    public String toString() {
        return "DeviceModel_{" +
                "pendingSIM=" + pendingSim +
                ", listener=" + listener +
                "}" + super.toString();
    }

    @Override
    public DeviceModel id(@Nullable Number... ids) {
        super.id(ids);
        return this;
    }

    @Override
    public DeviceModel layout(@LayoutRes int layoutRes) {
        super.layout(layoutRes);
        return this;
    }

    public DeviceModel setListener(ListSIMsIoTController.Listener listener) {
        onMutation();
        this.listener = listener;
        return this;
    }

    @Override
    public void onVisibilityChanged(float percentVisibleHeight, float percentVisibleWidth, int visibleHeight, int visibleWidth, DeviceBaseModel.DeviceHolder object) {
        super.onVisibilityChanged(percentVisibleHeight, percentVisibleWidth, visibleHeight, visibleWidth, object);
    }

    @Override
    public void onVisibilityStateChanged(int visibilityState, DeviceBaseModel.DeviceHolder object) {
        super.onVisibilityStateChanged(visibilityState, object);
    }

    /**
     * Sets the PendingSIM that bind reads. Calling onMutation first lets the library's change
     * checks see the update.
     */
    public DeviceModel setPendingSim(PendingSIM pendingSIM) {
        onMutation();
        this.pendingSim = pendingSIM;
        return this;
    }
}
