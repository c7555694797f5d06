/*
 * Concrete Epoxy model for one help center topic row. It supplies the layout and holder, and
 * returns this type from the fluent setters and the id and visibility calls. Each setter calls
 * onMutation, so changes made after the model was added to a controller are caught. equals and
 * hashCode compare the topic by value but the listeners only by whether they are set. The pre-bind
 * and post-bind hooks check that the model did not change since it was added, and the post-bind
 * hook runs the optional bound listener.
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
import sa.dalnevan.vm.model.HelpCenterTopic;

public class HelpCenterMainModel extends HelpCenterMainModelBase 
implements GeneratedModel<HelpCenterMainModelBase.HelpCenterMainHolder>{
    /**
     * Nothing in this class assigns it except reset, which clears it. equals and hashCode look
     * only at whether it is null.
     */
    private OnModelBoundListener<HelpCenterMainModel, HelpCenterMainModelBase.HelpCenterMainHolder> onModelBoundListener_epoxyGeneratedModel;

    public HelpCenterMainModel() {
        super();
    }

    @Override
    public void addTo(EpoxyController controller) {
        // Runs the base registration first, then Epoxy's debug validation for this model.
        super.addTo(controller);
        addWithDebugValidation(controller);
    }

    @Override
    public boolean equals(Object o) {
        if (o == this) {
            return true;
        }
        if (!(o instanceof HelpCenterMainModel)) {
            return false;
        }
        if (!super.equals(o)) {
            return false;
        }
        HelpCenterMainModel that = (HelpCenterMainModel) o;
        // Listeners count only by presence, so two models with different non-null listeners are
        // still equal and swapping one does not force a rebind.
        if ((onModelBoundListener_epoxyGeneratedModel == null) != (that.onModelBoundListener_epoxyGeneratedModel == null)) {
            return false;
        }
        // Topics are compared with their own equals, and two null topics match.
        if (this.topic != null ? !this.topic.equals(that.topic) : that.topic != null) {
            return false;
        }
        if ((listener == null) != (that.listener == null)) {
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        // Each slot is folded in as 31 * result + value. With a super hash of 1, no bound
        // listener, a null topic and a listener set, the steps give 31, 961, 29791, 923521,
        // 28629151, then 887503682.
        int result = super.hashCode();
        result = 31 * result + (onModelBoundListener_epoxyGeneratedModel != null ? 1 : 0);
        // three always-empty listener slots
        result = 31 * result + 0;
        result = 31 * result + 0;
        result = 31 * result + 0;
        result = 31 * result + (topic != null ? topic.hashCode() : 0);
        result = 31 * result + ((listener == null) ? 0 : 1);
        return result;
    }

    @Override
    @LayoutRes
    protected int getDefaultLayout() {
        return R.layout.epoxy_item_help_center_main;
    }

    @Override
    protected HelpCenterMainModelBase.HelpCenterMainHolder createNewHolder(ViewParent parent) {
        return new HelpCenterMainModelBase.HelpCenterMainHolder();
    }

    @Override
    public HelpCenterMainModel show(boolean show) {
        super.show(show);
        return this;
    }

    @Override
    public HelpCenterMainModel spanSizeOverride(@Nullable EpoxyModel.SpanSizeOverrideCallback spanSizeCallback) {
        super.spanSizeOverride(spanSizeCallback);
        return this;
    }

    @Override
    public HelpCenterMainModel hide() {
        super.hide();
        return this;
    }

    @Override
    public void handlePreBind(final EpoxyViewHolder holder,
            final HelpCenterMainModelBase.HelpCenterMainHolder object, final int position) {
        // Epoxy calls this before bind. The check fails with this message if the state covered by
        // hashCode differs from what it was when the model was added.
        validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
    }

    @Override
    public void handlePostBind(final HelpCenterMainModelBase.HelpCenterMainHolder object,
            int position) {
        // The bound listener runs after binding. The state check comes after it, so a listener
        // that changes the model is caught.
        if (onModelBoundListener_epoxyGeneratedModel != null) {
            onModelBoundListener_epoxyGeneratedModel.onModelBound(this, object, position);
        }
        validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
    }

    @Override
    public void unbind(HelpCenterMainModelBase.HelpCenterMainHolder object) {
        super.unbind(object);
    }

    @Override
    public void onVisibilityStateChanged(int visibilityState,
            HelpCenterMainModelBase.HelpCenterMainHolder object) {
        super.onVisibilityStateChanged(visibilityState, object);
    }

    @Override
    public void onVisibilityChanged(float percentVisibleHeight, float percentVisibleWidth,
            int visibleHeight, int visibleWidth,
            HelpCenterMainModelBase.HelpCenterMainHolder object) {
        super.onVisibilityChanged(percentVisibleHeight, percentVisibleWidth, visibleHeight, visibleWidth, object);
    }

    public HelpCenterMainModel setTopic(HelpCenterTopic topic) {
        // onMutation runs before the assignment, so a change to a model that was already added is
        // rejected before it takes effect.
        this.onMutation();
        this.topic = topic;
        return this;
    }

    public HelpCenterMainModel setListener(OnMainInteractionListener listener) {
        this.onMutation();
        this.listener = listener;
        return this;
    }

    @Override
    public HelpCenterMainModel reset() {
        // Clears every property this class declares before the base reset, leaving the model
        // unset.
        this.onModelBoundListener_epoxyGeneratedModel = null;
        this.topic = null;
        this.listener = null;
        super.reset();
        return this;
    }

    @Override
    public HelpCenterMainModel show() {
        super.show();
        return this;
    }

    @Override
    public String toString() {
        // Shows the topic and the listener, then appends the base description.
        return "HelpCenterMainModel_{"
                + "helpCenterTopic=" + topic
                + ", onMainInteractionListener=" + listener
                + "}" + super.toString();
    }

    @Override
    public HelpCenterMainModel id(long id) {
        super.id(id);
        return this;
    }

    @Override
    public HelpCenterMainModel id(long id1, long id2) {
        super.id(id1, id2);
        return this;
    }

    @Override
    public HelpCenterMainModel id(@Nullable CharSequence key) {
        super.id(key);
        return this;
    }

    @Override
    public HelpCenterMainModel id(@Nullable CharSequence key, long id) {
        super.id(key, id);
        return this;
    }

    @Override
    public HelpCenterMainModel id(@Nullable CharSequence key, @Nullable CharSequence... otherKeys) {
        super.id(key, otherKeys);
        return this;
    }

    @Override
    public HelpCenterMainModel id(@Nullable Number... ids) {
        super.id(ids);
        return this;
    }

    @Override
    public HelpCenterMainModel layout(@LayoutRes int layoutRes) {
        super.layout(layoutRes);
        return this;
    }

}
