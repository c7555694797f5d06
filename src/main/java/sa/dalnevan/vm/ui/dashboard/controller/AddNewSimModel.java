/*
 * Concrete Epoxy model for the add-SIM row, written in the fluent style of Epoxy's generated
 * models. Each id, show, hide, layout and span override delegates to the base and returns this, so
 * calls can chain; onMainInteractionListener sets the click target. addTo registers the model and
 * records its state. handlePreBind and handlePostBind then check that nothing changed between
 * adding and binding, or during binding, which is why the setter calls onMutation first.
 */
package sa.dalnevan.vm.ui.dashboard.controller;

import android.view.ViewParent;

import androidx.annotation.LayoutRes;
import androidx.annotation.Nullable;

import com.airbnb.epoxy.EpoxyViewHolder;
import com.airbnb.epoxy.GeneratedModel;
import com.airbnb.epoxy.OnModelBoundListener;
import com.airbnb.epoxy.EpoxyController;
import com.airbnb.epoxy.EpoxyModel;

import sa.dalnevan.vm.ui.dashboard.account.AccountView;

public class AddNewSimModel extends AddNewSimBaseModel
        implements GeneratedModel<AddNewSimBaseModel.Holder>{

    private OnModelBoundListener<AddNewSimModel, AddNewSimBaseModel.Holder>
            postBindCallback;

    @Override
    public AddNewSimModel show(boolean show) {
        super.show(show);
        return this;
    }

    @Override
    public AddNewSimModel spanSizeOverride(@Nullable EpoxyModel.SpanSizeOverrideCallback spanSizeOverride) {
        super.spanSizeOverride(spanSizeOverride);
        return this;
    }

    @Override
    public void unbind(AddNewSimModel.Holder holder) {
        super.unbind(holder);
    }

    @Override
    public void addTo(EpoxyController controller) {
        super.addTo(controller);
        // Recording the state right after adding lets handlePreBind detect any later edit.
        addWithDebugValidation(controller);
    }

    @Override
    public boolean equals(Object o) {
        if (o == this) {
            return true;
        }
        if (!(o instanceof AddNewSimModel)) {
            return false;
        }
        if (!super.equals(o)) {
            return false;
        }
        AddNewSimModel that = (AddNewSimModel) o;
        if ((postBindCallback == null) != (that.postBindCallback == null)) {
            return false;
        }
        return (mainInteractionListener == null) == (that.mainInteractionListener == null);
    }

    @Override
    @LayoutRes
    protected int getDefaultLayout() {
        return sa.friendimobile.vm.R.layout.epoxy_add_sim;
    }

    @Override
    public int hashCode() {
        // Mirrors equals: the two listener fields add only 1 or 0. Worked case: with super hash H,
        // the listener set and no callback, the result is H*31^5 + 1 = 28629151*H + 1, wrapping on
        // int overflow; the three 0 steps only multiply by 31.
        int result = super.hashCode();
        result = 31 * result + (postBindCallback != null ? 1 : 0);
        result = 31 * result + 0;
        result = 31 * result + 0;
        result = 31 * result + 0;
        result = 31 * result + (mainInteractionListener != null ? 1 : 0);
        return result;
    }

    @Override
    protected Holder createNewHolder(ViewParent parent) {
        return new Holder();
    }

    /**
     * Runs any post-bind callback first and then rechecks the recorded state, so a callback that
     * mutates the model fails the check.
     */
    @Override
    public void handlePostBind(AddNewSimModel.Holder object, int position) {
        if (postBindCallback != null) {
            postBindCallback.onModelBound(this, object, position);
        }
        validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
    }

    @Override
    public void handlePreBind(EpoxyViewHolder controller, AddNewSimModel.Holder object, int position) {
        validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
    }

    @Override
    public AddNewSimModel hide() {
        super.hide();
        return this;
    }

    @Override
    public AddNewSimModel id(long id) {
        super.id(id);
        return this;
    }

    @Override
    public AddNewSimModel id(long id1, long id2) {
        super.id(id1, id2);
        return this;
    }

    @Override
    public AddNewSimModel id(@Nullable CharSequence key) {
        super.id(key);
        return this;
    }

    @Override
    public AddNewSimModel id(@Nullable CharSequence key, long id) {
        super.id(key, id);
        return this;
    }

    @Override
    public AddNewSimModel id(@Nullable CharSequence key, @Nullable CharSequence... keys) {
        super.id(key, keys);
        return this;
    }

    @Override
    public AddNewSimModel id(@Nullable Number... ids) {
        super.id(ids);
        return this;
    }

    @Override
    public String toString() {
        return "AddNewSimModel_{"
                + "onMainInteractionListener=" + mainInteractionListener
                + "}"
                + super.toString();
    }

    @Override
    public AddNewSimModel layout(@LayoutRes int layoutRes) {
        super.layout(layoutRes);
        return this;
    }

    public AddNewSimModel onMainInteractionListener(
            AccountView onMainInteractionListener
    ) {
        // onMutation must come before the assignment so that a change to a model already added to
        // a controller is caught instead of silently altering what was bound.
        onMutation();
        this.mainInteractionListener = onMainInteractionListener;
        return this;
    }

    @Override
    public void onVisibilityChanged(float percentVisibleHeight, float percentVisibleWidth, int visibleHeight, int visibleWidth, AddNewSimModel.Holder object) {
        super.onVisibilityChanged(percentVisibleHeight, percentVisibleWidth, visibleHeight, visibleWidth, object);
    }

    @Override
    public void onVisibilityStateChanged(int visibilityState, AddNewSimModel.Holder object) {
        super.onVisibilityStateChanged(visibilityState, object);
    }

    @Override
    public AddNewSimModel reset() {
        // Clears both listener fields before the base reset, which returns the model to its unset
        // state for reuse.
        postBindCallback = null;
        mainInteractionListener = null;
        super.reset();
        return this;
    }

    @Override
    public AddNewSimModel show() {
        super.show();
        return this;
    }

}
