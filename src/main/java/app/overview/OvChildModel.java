/*
 * Concrete Epoxy model for one sharing contact row, which SharingEditBase draws. Chaining setters
 * fill the inherited hideBottomLine, sharingData and ovControllerListener fields, and each setter
 * calls onMutation before it assigns. getDefaultLayout and createNewHolder supply the row layout
 * and its holder. equals and hashCode decide when Epoxy treats two rows as unchanged. They also
 * back the checks, run before and after each bind, that the model was not altered after being
 * added to a controller.
 */
package app.overview;

import android.view.ViewParent;

import androidx.annotation.LayoutRes;
import androidx.annotation.Nullable;

import app.sharing.SharingListener;

import com.airbnb.epoxy.EpoxyController;
import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.EpoxyViewHolder;
import com.airbnb.epoxy.GeneratedModel;
import com.airbnb.epoxy.OnModelBoundListener;

import sa.friendimobile.vm.R;
import sa.dalnevan.vm.model.data_pool.SharingData;

public class OvChildModel extends SharingEditBase implements GeneratedModel<SharingEditBase.Holder> {

    /**
     * Optional callback that handlePostBind invokes when it is non-null. reset sets it back to
     * null.
     */
    private OnModelBoundListener<OvChildModel, SharingEditBase.Holder> onModelBoundListener_epoxyGeneratedModel;

    @Override
    protected SharingEditBase.Holder createNewHolder(ViewParent parent) {
        return new SharingEditBase.Holder();
    }

    @Override
    public void handlePostBind(final SharingEditBase.Holder object, int position) {
        if (onModelBoundListener_epoxyGeneratedModel != null) {
            onModelBoundListener_epoxyGeneratedModel.onModelBound(this, object, position);
        }
        // The callback runs first, so any change it makes to the model during binding is reported
        // by this check.
        validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
    }

    @Override
    public void handlePreBind(EpoxyViewHolder holder, final SharingEditBase.Holder object, int position) {
        // Compares the current state with the state recorded when addTo ran, so an edit made
        // between adding and binding is reported.
        validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
    }

    @Override
    public OvChildModel hide() {
        super.hide();
        return this;
    }

    /**
     * The flag takes part in equals and hashCode. Flipping it makes the model differ from its
     * previous version.
     */
    public OvChildModel setHideBottomLine(boolean hideBottomLine) {
        onMutation();
        this.hideBottomLine = hideBottomLine;
        return this;
    }

    @Override
    public OvChildModel id(long id) {
        super.id(id);
        return this;
    }

    @Override
    public OvChildModel id(long id1, long id2) {
        super.id(id1, id2);
        return this;
    }

    @Override
    public OvChildModel id(@Nullable CharSequence key) {
        super.id(key);
        return this;
    }

    @Override
    public OvChildModel id(@Nullable CharSequence key, long id) {
        super.id(key, id);
        return this;
    }

    @Override
    public OvChildModel id(@Nullable CharSequence key, @Nullable CharSequence... otherKeys) {
        super.id(key, otherKeys);
        return this;
    }

    @Override
    public OvChildModel id(@Nullable Number... ids) {
        super.id(ids);
        return this;
    }

    @Override
    public OvChildModel layout(@LayoutRes int layoutRes) {
        super.layout(layoutRes);
        return this;
    }

    @Override
    public void onVisibilityChanged(float percentVisibleHeight, float percentVisibleWidth, int visibleHeight, int visibleWidth, SharingEditBase.Holder object) {
        super.onVisibilityChanged(percentVisibleHeight, percentVisibleWidth, visibleHeight, visibleWidth, object);
    }

    @Override
    public void onVisibilityStateChanged(int visibilityState, SharingEditBase.Holder object) {
        super.onVisibilityStateChanged(visibilityState, object);
    }

    /**
     * Only whether a listener is set affects equality. Swapping one listener instance for another
     * does not by itself cause a rebind.
     */
    public OvChildModel setOvControllerListener(SharingListener ovControllerListener) {
        onMutation();
        this.ovControllerListener = ovControllerListener;
        return this;
    }

    /**
     * Restores defaults before super.reset. With sharingData null, the base bind returns right
     * after super.bind and fills no row views.
     */
    @Override
    public OvChildModel reset() {
        onModelBoundListener_epoxyGeneratedModel = null;
        hideBottomLine = false;
        sharingData = null;
        ovControllerListener = null;
        super.reset();
        return this;
    }

    /**
     * sharingData joins equals and hashCode through its own equals and hashCode. New data that
     * compares unequal therefore yields a model that Epoxy treats as changed.
     */
    public OvChildModel setSharingData(SharingData sharingData) {
        onMutation();
        this.sharingData = sharingData;
        return this;
    }

    @Override
    public OvChildModel show() {
        super.show();
        return this;
    }

    @Override
    public OvChildModel show(boolean show) {
        super.show(show);
        return this;
    }

    @Override
    public OvChildModel spanSizeOverride(@Nullable EpoxyModel.SpanSizeOverrideCallback spanSizeCallback) {
        super.spanSizeOverride(spanSizeCallback);
        return this;
    }

    @Override
    public void unbind(SharingEditBase.Holder holder) {
        super.unbind(holder);
    }

    @Override
    public void addTo(EpoxyController controller) {
        super.addTo(controller);
        // Registers the model first, then records its state for the bind-time checks when debug
        // validation is enabled.
        addWithDebugValidation(controller);
    }

    @Override
    public boolean equals(Object o) {
        if (o == this) {
            return true;
        }
        if (!(o instanceof OvChildModel)) {
            return false;
        }
        if (!super.equals(o)) {
            return false;
        }

        OvChildModel that = (OvChildModel) o;
        // Callbacks and listeners count only as set or unset. sharingData and hideBottomLine are
        // compared by value.
        if ((onModelBoundListener_epoxyGeneratedModel == null) != (that.onModelBoundListener_epoxyGeneratedModel == null)) {
            return false;
        }
        if (hideBottomLine != that.hideBottomLine) {
            return false;
        }
        // Null-safe comparison. Two null data objects are equal, and a null and a non-null are
        // never equal.
        if (sharingData != null ? !sharingData.equals(that.sharingData) : that.sharingData != null) {
            return false;
        }
        return (ovControllerListener == null) == (that.ovControllerListener == null);
    }

    @Override
    @LayoutRes
    protected int getDefaultLayout() {
        return R.layout.epoxy_ov_child;
    }

    @Override
    public int hashCode() {
        int result = super.hashCode();
        // Mirrors equals field by field. sharingData contributes its own hash, while the callback,
        // the listener and the flag contribute 1 or 0. Models that are equal therefore hash alike.
        result = 31 * result + (onModelBoundListener_epoxyGeneratedModel != null ? 1 : 0);
        result = 31 * result + (0);
        result = 31 * result + (0);
        result = 31 * result + (0);
        result = 31 * result + (hideBottomLine ? 1 : 0);
        result = 31 * result + (sharingData != null ? sharingData.hashCode() : 0);
        result = 31 * result + (ovControllerListener != null ? 1 : 0);
        return result;
    }

    @Override
    public String toString() {
        return "OVChildModel_{hideBottomLine=" + hideBottomLine + ", sharingData=" + sharingData + ", ovControllerListener=" + ovControllerListener + "}" + super.toString();
    }
}
