/*
 * Concrete Epoxy model for the complaint button row. It supplies the layout and holder, and
 * returns this type from the fluent setters and the id and visibility calls. setListener calls
 * onMutation, so changes made after the model was added to a controller are caught. equals and
 * hashCode look at the listeners only by whether they are set, so models with any two non-null
 * listeners compare equal beyond the base state. The bind hooks check the model stayed unchanged
 * and run the optional bound listener.
 */
package helpcenter;

import android.view.ViewParent;

import androidx.annotation.LayoutRes;
import androidx.annotation.Nullable;

import com.airbnb.epoxy.EpoxyController;
import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.EpoxyViewHolder;
import com.airbnb.epoxy.GeneratedModel;
import com.airbnb.epoxy.OnModelBoundListener;

import helpcenterui.HelpCenterMainFragment.OnMainInteractionListener;

import sa.friendimobile.vm.R;

public class RaiseComplaintModel extends RaiseComplaintModelBase 
implements GeneratedModel<RaiseComplaintModelBase.RaiseComplaintHolder>{
    /**
     * Nothing in this class assigns it except reset, which clears it. Only its null state affects
     * equals and hashCode.
     */
    private OnModelBoundListener<RaiseComplaintModel, RaiseComplaintModelBase.RaiseComplaintHolder> onModelBoundListener_epoxyGeneratedModel;

    public RaiseComplaintModel() {
        super();
    }

    @Override
    public void addTo(EpoxyController controller) {
        super.addTo(controller);
        // Runs the base registration first, then Epoxy's debug validation.
        addWithDebugValidation(controller);
    }

    @Override
    public boolean equals(Object o) {
        if (o == this) {
            return true;
        }
        if (!(o instanceof RaiseComplaintModel)) {
            return false;
        }
        if (!super.equals(o)) {
            return false;
        }
        RaiseComplaintModel that = (RaiseComplaintModel) o;
        // Both listener checks compare presence only, so replacing one non-null listener with
        // another leaves the models equal.
        if ((onModelBoundListener_epoxyGeneratedModel == null) != (that.onModelBoundListener_epoxyGeneratedModel == null)) {
            return false;
        }
        if ((listener == null) != (that.listener == null)) {
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        // With a super hash of 1, no bound listener and a listener set, the steps give 31, 961,
        // 29791, 923521, then 31 * 923521 + 1 = 28629152.
        int result = super.hashCode();
        result = 31 * result + (onModelBoundListener_epoxyGeneratedModel != null ? 1 : 0);
        // three always-empty listener slots
        result = 31 * result + 0;
        result = 31 * result + 0;
        result = 31 * result + 0;
        result = 31 * result + ((listener == null) ? 0 : 1);
        return result;
    }

    @Override
    @LayoutRes
    protected int getDefaultLayout() {
        return R.layout.epoxy_raise_complaint;
    }

    @Override
    protected RaiseComplaintModelBase.RaiseComplaintHolder createNewHolder(ViewParent parent) {
        return new RaiseComplaintModelBase.RaiseComplaintHolder();
    }

    @Override
    public RaiseComplaintModel show(boolean show) {
        super.show(show);
        return this;
    }

    @Override
    public RaiseComplaintModel spanSizeOverride(@Nullable EpoxyModel.SpanSizeOverrideCallback spanSizeCallback) {
        super.spanSizeOverride(spanSizeCallback);
        return this;
    }

    @Override
    public RaiseComplaintModel hide() {
        super.hide();
        return this;
    }

    @Override
    public void handlePreBind(final EpoxyViewHolder holder,
            final RaiseComplaintModelBase.RaiseComplaintHolder object, final int position) {
        // Epoxy calls this before bind, and it fails with this message if hashCode-covered state
        // changed after adding.
        validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
    }

    @Override
    public void handlePostBind(final RaiseComplaintModelBase.RaiseComplaintHolder object,
            int position) {
        // The bound listener runs before the state check, so any change it makes to the model is
        // caught.
        if (onModelBoundListener_epoxyGeneratedModel != null) {
            onModelBoundListener_epoxyGeneratedModel.onModelBound(this, object, position);
        }
        validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
    }

    @Override
    public void unbind(RaiseComplaintModelBase.RaiseComplaintHolder object) {
        super.unbind(object);
    }

    @Override
    public void onVisibilityStateChanged(int visibilityState,
            RaiseComplaintModelBase.RaiseComplaintHolder object) {
        super.onVisibilityStateChanged(visibilityState, object);
    }

    @Override
    public void onVisibilityChanged(float percentVisibleHeight, float percentVisibleWidth,
            int visibleHeight, int visibleWidth,
            RaiseComplaintModelBase.RaiseComplaintHolder object) {
        super.onVisibilityChanged(percentVisibleHeight, percentVisibleWidth, visibleHeight, visibleWidth, object);
    }

    public RaiseComplaintModel setListener(OnMainInteractionListener listener) {
        // onMutation runs before the assignment, so a model that was already added rejects the
        // change before it lands.
        this.onMutation();
        this.listener = listener;
        return this;
    }

    @Override
    public RaiseComplaintModel reset() {
        // Clears both properties declared here before the base reset.
        this.onModelBoundListener_epoxyGeneratedModel = null;
        this.listener = null;
        super.reset();
        return this;
    }

    @Override
    public RaiseComplaintModel show() {
        super.show();
        return this;
    }

    @Override
    public String toString() {
        // The output has a fixed prefix, lists only the listener, then appends the base
        // description.
        return "HelpRaiseComplaintModel_{"
                + "onMainInteractionListener=" + listener
                + "}" + super.toString();
    }

    @Override
    public RaiseComplaintModel id(long id) {
        super.id(id);
        return this;
    }

    @Override
    public RaiseComplaintModel id(long id1, long id2) {
        super.id(id1, id2);
        return this;
    }

    @Override
    public RaiseComplaintModel id(@Nullable CharSequence key) {
        super.id(key);
        return this;
    }

    @Override
    public RaiseComplaintModel id(@Nullable CharSequence key, long id) {
        super.id(key, id);
        return this;
    }

    @Override
    public RaiseComplaintModel id(@Nullable CharSequence key, @Nullable CharSequence... otherKeys) {
        super.id(key, otherKeys);
        return this;
    }

    @Override
    public RaiseComplaintModel id(@Nullable Number... ids) {
        super.id(ids);
        return this;
    }

    @Override
    public RaiseComplaintModel layout(@LayoutRes int layoutRes) {
        super.layout(layoutRes);
        return this;
    }

}
