/*
 * Epoxy model that shows a LineAndExtendValidityModel view for the PlanState held in packsParams
 * and adds Epoxy's change checks. Setters call onMutation first, addTo records the state through
 * addWithDebugValidation, and handlePreBind and handlePostBind validate against that record, so a
 * change made after adding raises an error. equals and hashCode use packsParams and only whether
 * each listener is set, which Epoxy's diffing relies on to decide whether a row must rebind. Every
 * builder method returns this model so calls can be chained.
 */
package sa.dalnevan.vm.model.packs;

import android.view.ViewParent;

import androidx.annotation.LayoutRes;

import com.airbnb.epoxy.EpoxyController;
import com.airbnb.epoxy.EpoxyViewHolder;
import com.airbnb.epoxy.GeneratedModel;
import com.airbnb.epoxy.OnModelBoundListener;
import com.airbnb.epoxy.OnModelUnboundListener;
import com.airbnb.epoxy.OnModelVisibilityChangedListener;
import com.airbnb.epoxy.OnModelVisibilityStateChangedListener;
import com.airbnb.epoxy.EpoxyModel;

import dashboard.state.PlanState;

import org.jetbrains.annotations.Nullable;

/**
 * Generated Epoxy model for {@link LineAndExtendValidityModel}.
 */
public class StandalonePackModel extends LineAndExtendValidityModel
        implements GeneratedModel<LineAndExtendValidityModel.ViewHolder>, StandalonePackModelBuilder {
    /**
     * Invoked from handlePostBind after each bind. It is assigned only in onBind and cleared in
     * reset.
     */
    private OnModelBoundListener<StandalonePackModel, LineAndExtendValidityModel.ViewHolder> onModelBoundListener_epoxyGeneratedModel;
    private OnModelUnboundListener<StandalonePackModel, LineAndExtendValidityModel.ViewHolder> onModelUnboundListener_epoxyGeneratedModel;
    private OnModelVisibilityStateChangedListener<StandalonePackModel, LineAndExtendValidityModel.ViewHolder> onModelVisibilityStateChangedListener_epoxyGeneratedModel;
    private OnModelVisibilityChangedListener<StandalonePackModel, LineAndExtendValidityModel.ViewHolder> onModelVisibilityChangedListener_epoxyGeneratedModel;

    /**
     * super.addTo adds the model, then addWithDebugValidation records its state so the later bind
     * checks can detect mutation.
     */
    @Override
    public void addTo(EpoxyController controller) {
        super.addTo(controller);
        addWithDebugValidation(controller);
    }

    /**
     * onMutation runs before the change so Epoxy can reject modifying a model that is already
     * added to a controller.
     */
    @Override
    public StandalonePackModel packsParams(@Nullable PlanState packsParams) {
        onMutation();
        super.setPacksParams(packsParams);
        return this;
    }

    /**
     * Returns the value stored in the superclass by packsParams(PlanState).
     */
    @Nullable
    public PlanState packsParams() {
        return super.getPacksParams();
    }

    /**
     * Stores the listener that handlePostBind calls with this model, the holder and the position.
     */
    @Override
    public StandalonePackModel onBind(
            OnModelBoundListener<StandalonePackModel, LineAndExtendValidityModel.ViewHolder> onModelBoundListener
    ) {
        onMutation();
        onModelBoundListener_epoxyGeneratedModel = onModelBoundListener;
        return this;
    }

    @Override
    public StandalonePackModel onUnbind(
            OnModelUnboundListener<StandalonePackModel, LineAndExtendValidityModel.ViewHolder> onModelUnboundListener
    ) {
        onMutation();
        return this;
    }

    @Override
    public StandalonePackModel onVisibilityStateChanged(
            OnModelVisibilityStateChangedListener<StandalonePackModel, LineAndExtendValidityModel.ViewHolder> onModelVisibilityStateChangedListener
    ) {
        onMutation();
        return this;
    }

    @Override
    public StandalonePackModel onVisibilityChanged(
            OnModelVisibilityChangedListener<StandalonePackModel, LineAndExtendValidityModel.ViewHolder> onModelVisibilityChangedListener
    ) {
        onMutation();
        return this;
    }

    /**
     * Clears the bound listener and packsParams before super.reset, so the model can be reused
     * from a clean state.
     */
    @Override
    public StandalonePackModel reset() {
        onModelBoundListener_epoxyGeneratedModel = null;

        super.setPacksParams(null);

        super.reset();
        return this;
    }

    /**
     * Each id overload forwards to EpoxyModel's id and returns this type, keeping chained calls on
     * StandalonePackModel.
     */
    @Override
    public StandalonePackModel id(long id) {
        super.id(id);
        return this;
    }

    @Override
    public StandalonePackModel id(@androidx.annotation.Nullable Number... ids) {
        super.id(ids);
        return this;
    }

    @Override
    public StandalonePackModel id(long id1, long id2) {
        super.id(id1, id2);
        return this;
    }

    @Override
    public StandalonePackModel id(@androidx.annotation.Nullable CharSequence key) {
        super.id(key);
        return this;
    }

    @Override
    public StandalonePackModel id(@androidx.annotation.Nullable CharSequence key1,
            @androidx.annotation.Nullable CharSequence... key2) {
        super.id(key1, key2);
        return this;
    }

    @Override
    public StandalonePackModel id(@androidx.annotation.Nullable CharSequence key1, long id2) {
        super.id(key1, id2);
        return this;
    }

    /**
     * layout, show, hide and spanSizeOverride likewise forward to the superclass and return this
     * for chaining.
     */
    @Override
    public StandalonePackModel layout(@LayoutRes int layoutRes) {
        super.layout(layoutRes);
        return this;
    }

    @Override
    public StandalonePackModel show() {
        super.show();
        return this;
    }

    @Override
    public StandalonePackModel show(boolean show) {
        super.show(show);
        return this;
    }


    @Override
    public StandalonePackModel spanSizeOverride(@androidx.annotation.Nullable EpoxyModel.SpanSizeOverrideCallback spanSizeCallback) {
        super.spanSizeOverride(spanSizeCallback);
        return this;
    }

    /**
     * Returns a fresh ViewHolder for every view Epoxy creates. parent is not used here.
     */
    @Override
    protected LineAndExtendValidityModel.ViewHolder createNewHolder(ViewParent parent) {
        return new LineAndExtendValidityModel.ViewHolder();
    }

    /**
     * Runs after bind. The listener sees the bound holder, and the check that follows catches any
     * model change made during bind, including one made inside the listener.
     */
    @Override
    public void handlePostBind(final LineAndExtendValidityModel.ViewHolder object, int position) {
        if (onModelBoundListener_epoxyGeneratedModel != null) {
            onModelBoundListener_epoxyGeneratedModel.onModelBound(this, object, position);
        }
        validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
    }

    /**
     * Runs before bind and fails if the model changed between addTo and binding. holder and object
     * are not otherwise used.
     */
    @Override
    public void handlePreBind(
            EpoxyViewHolder holder, LineAndExtendValidityModel.ViewHolder object, int position) {
        validateStateHasNotChangedSinceAdded("The model was changed between being added to the "
                + "controller and being bound.", position);

    }

    /**
     * unbind defers entirely to LineAndExtendValidityModel.
     */
    @Override
    public void unbind(LineAndExtendValidityModel.ViewHolder holder) {
        super.unbind(holder);
    }


    /**
     * Visibility callbacks pass straight to the superclass.
     */
    @Override
    public void onVisibilityChanged(float percentVisibleHeight, float percentVisibleWidth, int visibleHeight, int visibleWidth, LineAndExtendValidityModel.ViewHolder holder) {
        super.onVisibilityChanged(percentVisibleHeight, percentVisibleWidth, visibleHeight, visibleWidth, holder);
    }

    @Override
    public void onVisibilityStateChanged(int visibilityState, LineAndExtendValidityModel.ViewHolder holder) {
        super.onVisibilityStateChanged(visibilityState, holder);
    }

    @Override
    public StandalonePackModel hide() {
        super.hide();
        return this;
    }

    /**
     * Listeners are compared only by presence, so two models holding different lambda instances
     * stay equal and Epoxy does not rebind just because a listener was recreated. packsParams is
     * compared with PlanState.equals.
     */
    @Override
    public boolean equals(Object o) {
        if (o == this) {
            return true;
        }
        if (!(o instanceof StandalonePackModel)) {
            return false;
        }
        if (!super.equals(o)) {
            return false;
        }
        StandalonePackModel that = (StandalonePackModel) o;
        if ((onModelBoundListener_epoxyGeneratedModel == null) != (that.onModelBoundListener_epoxyGeneratedModel == null)) {
            return false;
        }
        if ((onModelUnboundListener_epoxyGeneratedModel == null) != (that.onModelUnboundListener_epoxyGeneratedModel == null)) {
            return false;
        }
        if ((onModelVisibilityStateChangedListener_epoxyGeneratedModel == null) != (that.onModelVisibilityStateChangedListener_epoxyGeneratedModel == null)) {
            return false;
        }
        if ((onModelVisibilityChangedListener_epoxyGeneratedModel == null) != (that.onModelVisibilityChangedListener_epoxyGeneratedModel == null)) {
            return false;
        }
        if (getPacksParams() != null ? !getPacksParams().equals(that.getPacksParams()) : that.getPacksParams() != null) {
            return false;
        }
        return true;
    }

    /**
     * Mirrors equals, so equal models hash alike: each listener adds 1 or 0, and packsParams adds
     * its own hash. For example, with only onBind set and packsParams null, the five steps add 1,
     * 0, 0, 0 and 0 after each multiplication by 31.
     */
    @Override
    public int hashCode() {
        int result = super.hashCode();
        result = 31 * result + (onModelBoundListener_epoxyGeneratedModel != null ? 1 : 0);
        result = 31 * result + (onModelUnboundListener_epoxyGeneratedModel != null ? 1 : 0);
        result = 31 * result + (onModelVisibilityStateChangedListener_epoxyGeneratedModel != null ? 1 : 0);
        result = 31 * result + (onModelVisibilityChangedListener_epoxyGeneratedModel != null ? 1 : 0);
        result = 31 * result + (getPacksParams() != null ? getPacksParams().hashCode() : 0);
        return result;
    }

    /**
     * Lists packsParams, then appends the superclass text.
     */
    @Override
    public String toString() {
        return "LineAndExtendValidityModel_{"
                + "packsParams=" + getPacksParams()
                + "}"
                + super.toString();
    }
}
