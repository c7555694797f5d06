/*
 * Concrete Epoxy model for the add-more row that OvMoreAccountBase draws. Chaining setters assign
 * addMoreType and the listener after calling onMutation. getDefaultLayout and createNewHolder
 * supply the layout and holder. equals and hashCode define when two rows count as the same. They
 * also back the checks, made before and after each bind, that nothing changed after the model was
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

public class OvMoreAccountModel extends OvMoreAccountBase implements GeneratedModel<OvMoreAccountBase.Holder> {

    /**
     * Optional callback that handlePostBind invokes when it is non-null. reset clears it.
     */
    private OnModelBoundListener<OvMoreAccountModel, OvMoreAccountBase.Holder> onModelBoundListener_epoxyGeneratedModel;

    @Override
    public OvMoreAccountModel reset() {
        // Clearing addMoreType means setAddMoreType must be called again before the next bind,
        // because the base switch needs a non-null type.
        onModelBoundListener_epoxyGeneratedModel = null;
        ovControllerListener = null;
        addMoreType = null;
        super.reset();
        return this;
    }

    @Override
    public OvMoreAccountModel show() {
        super.show();
        return this;
    }

    @Override
    public OvMoreAccountModel show(boolean show) {
        super.show(show);
        return this;
    }

    @Override
    public OvMoreAccountModel spanSizeOverride(@Nullable EpoxyModel.SpanSizeOverrideCallback spanSizeCallback) {
        super.spanSizeOverride(spanSizeCallback);
        return this;
    }

    @Override
    public void unbind(OvMoreAccountBase.Holder holder) {
        super.unbind(holder);
    }

    @Override
    public void addTo(EpoxyController controller) {
        // Adds the model first, then records its state for later comparison when the controller
        // has debug validation on.
        super.addTo(controller);
        addWithDebugValidation(controller);
    }

    @Override
    public boolean equals(Object o) {
        if (o == this) {
            return true;
        }
        if (!(o instanceof OvMoreAccountModel)) {
            return false;
        }
        if (!super.equals(o)) {
            return false;
        }

        OvMoreAccountModel that = (OvMoreAccountModel) o;
        // Callbacks and listeners are compared only by whether they are set, so another listener
        // instance does not make the rows unequal.
        if ((onModelBoundListener_epoxyGeneratedModel == null) != (that.onModelBoundListener_epoxyGeneratedModel == null)) {
            return false;
        }
        if ((ovControllerListener == null) != (that.ovControllerListener == null)) {
            return false;
        }
        // Enum equality is by constant, so FAMILY and FRIEND differ and null matches only null.
        if (addMoreType != null ? !addMoreType.equals(that.addMoreType) : that.addMoreType != null) {
            return false;
        }
        return true;
    }

    @Override
    @LayoutRes
    protected int getDefaultLayout() {
        return R.layout.epoxy_ov_more_account;
    }

    @Override
    public int hashCode() {
        // Follows equals. The listeners add 1 or 0, and addMoreType adds the enum's identity hash.
        // That hash can vary between runs but stays fixed within one process, which is all the
        // bind-time checks need.
        int result = super.hashCode();
        result = 31 * result + (onModelBoundListener_epoxyGeneratedModel != null ? 1 : 0);
        result = 31 * result + (0);
        result = 31 * result + (0);
        result = 31 * result + (0);
        result = 31 * result + (ovControllerListener != null ? 1 : 0);
        result = 31 * result + (addMoreType != null ? addMoreType.hashCode() : 0);
        return result;
    }

    /**
     * Calls onMutation first so a type change made after adding the model is rejected. A different
     * type changes equality, so Epoxy rebinds the label and the click target.
     */
    public OvMoreAccountModel setAddMoreType(AddMoreType addMoreType) {
        onMutation();
        this.addMoreType = addMoreType;
        return this;
    }

    @Override
    protected OvMoreAccountBase.Holder createNewHolder(ViewParent parent) {
        return new OvMoreAccountBase.Holder();
    }

    @Override
    public void handlePostBind(final OvMoreAccountBase.Holder object, int position) {
        // The callback runs before validation, so a callback that changes the model is reported as
        // a change during the bind call.
        if (onModelBoundListener_epoxyGeneratedModel != null) {
            onModelBoundListener_epoxyGeneratedModel.onModelBound(this, object, position);
        }
        validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
    }

    @Override
    public void handlePreBind(EpoxyViewHolder holder, final OvMoreAccountBase.Holder object, int position) {
        // Reports edits made between addTo and binding by comparing against the state recorded
        // when the model was added.
        validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
    }

    @Override
    public OvMoreAccountModel hide() {
        super.hide();
        return this;
    }

    @Override
    public OvMoreAccountModel id(long id) {
        super.id(id);
        return this;
    }

    @Override
    public OvMoreAccountModel id(long id1, long id2) {
        super.id(id1, id2);
        return this;
    }

    @Override
    public OvMoreAccountModel id(@Nullable CharSequence key) {
        super.id(key);
        return this;
    }

    @Override
    public OvMoreAccountModel id(@Nullable CharSequence key, long id) {
        super.id(key, id);
        return this;
    }

    @Override
    public String toString() {
        return "OVMoreAccountModel_{ovControllerListener=" + ovControllerListener + ", addMoreType=" + addMoreType + "}" + super.toString();
    }

    @Override
    public OvMoreAccountModel id(@Nullable CharSequence key, @Nullable CharSequence... otherKeys) {
        super.id(key, otherKeys);
        return this;
    }

    @Override
    public OvMoreAccountModel id(@Nullable Number... ids) {
        super.id(ids);
        return this;
    }

    @Override
    public OvMoreAccountModel layout(@LayoutRes int layoutRes) {
        super.layout(layoutRes);
        return this;
    }

    @Override
    public void onVisibilityChanged(float percentVisibleHeight, float percentVisibleWidth, int visibleHeight, int visibleWidth, OvMoreAccountBase.Holder object) {
        super.onVisibilityChanged(percentVisibleHeight, percentVisibleWidth, visibleHeight, visibleWidth, object);
    }

    @Override
    public void onVisibilityStateChanged(int visibilityState, OvMoreAccountBase.Holder object) {
        super.onVisibilityStateChanged(visibilityState, object);
    }

    /**
     * Only whether a listener is set counts toward equality. Setting a listener after a null one
     * makes the row clickable on the next bind.
     */
    public OvMoreAccountModel setOvControllerListener(SharingListener ovControllerListener) {
        onMutation();
        this.ovControllerListener = ovControllerListener;
        return this;
    }
}
