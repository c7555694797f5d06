/*
 * Epoxy model for a spacer row that inflates epoxy_space; its one setting, buyButtonHeight,
 * becomes the root view's minimum height in AbstractSpaceModel.bind. The setter calls onMutation
 * before writing. equals and hashCode combine the base values, whether a bound listener is set,
 * and the height. The pre- and post-bind hooks check that this state did not change after the
 * model was added to a controller.
 */
package app.dashboard.epoxy;

import android.view.ViewParent;

import androidx.annotation.LayoutRes;
import androidx.annotation.Nullable;

import com.airbnb.epoxy.EpoxyController;
import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.EpoxyViewHolder;
import com.airbnb.epoxy.GeneratedModel;
import com.airbnb.epoxy.OnModelBoundListener;

import sa.friendimobile.vm.R;

public class SpaceModel extends AbstractSpaceModel implements GeneratedModel<AbstractSpaceModel.Holder> {
    private OnModelBoundListener<SpaceModel, AbstractSpaceModel.Holder> onModelBoundListener;

    @Override
    public void addTo(EpoxyController controller) {
        // After the base addTo, this turns on the debug-time state checks made in handlePreBind
        // and handlePostBind.
        super.addTo(controller);
        addWithDebugValidation(controller);
    }

    @Override
    public boolean equals(Object o) {
        if (o == this) {
            return true;
        }
        if (!(o instanceof SpaceModel)) {
            return false;
        }
        if (!super.equals(o)) {
            return false;
        }
        SpaceModel that = (SpaceModel) o;
        // The bound listener counts only by presence, so two models with different non-null
        // listeners still match.
        if ((onModelBoundListener == null) != (that.onModelBoundListener == null)) {
            return false;
        }
        // A different height makes the models unequal, so Epoxy treats a new height as a changed
        // row and rebinds it.
        return buyButtonHeight == that.buyButtonHeight;
    }

    @Override
    @LayoutRes
    protected int getDefaultLayout() {
        return R.layout.epoxy_space;
    }

    /**
     * onMutation runs before the write so that a change made after the model joined a controller
     * is reported rather than silently shown.
     */
    public SpaceModel buyButtonHeight(int buyButtonHeight) {
        onMutation();
        this.buyButtonHeight = buyButtonHeight;
        return this;
    }

    @Override
    public int hashCode() {
        // Example: with super hash h, no bound listener and a height of 48, this gives h*31^5 +
        // 48, that is h*28629151 + 48, wrapping on int overflow; a bound listener would add 31^4 =
        // 923521.
        return ((((super.hashCode() * 31 + (onModelBoundListener != null ? 1 : 0)) * 31 + 0) * 31 + 0) * 31 + 0) * 31
                + buyButtonHeight;
    }

    @Override
    protected Holder createNewHolder(ViewParent parent) {
        return new Holder();
    }

    @Override
    public void handlePostBind(AbstractSpaceModel.Holder holder, int position) {
        OnModelBoundListener<SpaceModel, AbstractSpaceModel.Holder> listener = this.onModelBoundListener;
        if (listener != null) {
            listener.onModelBound(this, holder, position);
        }
        validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
    }

    @Override
    public void handlePreBind(EpoxyViewHolder viewHolder, AbstractSpaceModel.Holder holder, int position) {
        validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.",
                position);
    }

    @Override
    public SpaceModel hide() {
        super.hide();
        return this;
    }

    @Override
    public SpaceModel id(long id) {
        super.id(id);
        return this;
    }

    @Override
    public SpaceModel id(long id1, long id2) {
        super.id(id1, id2);
        return this;
    }

    @Override
    public SpaceModel id(@Nullable CharSequence key) {
        super.id(key);
        return this;
    }

    @Override
    public SpaceModel id(@Nullable CharSequence key, long id) {
        super.id(key, id);
        return this;
    }

    @Override
    public SpaceModel id(@Nullable CharSequence key, @Nullable CharSequence... otherKeys) {
        super.id(key, otherKeys);
        return this;
    }

    @Override
    public SpaceModel id(@Nullable Number... ids) {
        super.id(ids);
        return this;
    }

    @Override
    public SpaceModel layout(@LayoutRes int layoutRes) {
        super.layout(layoutRes);
        return this;
    }

    @Override
    public void onVisibilityChanged(float percentVisibleHeight, float percentVisibleWidth, int visibleHeight,
            int visibleWidth, AbstractSpaceModel.Holder holder) {
        super.onVisibilityChanged(percentVisibleHeight, percentVisibleWidth, visibleHeight, visibleWidth, holder);
    }

    @Override
    public String toString() {
        return "SpaceModel_{buyButtonHeight=" + buyButtonHeight + "}" + super.toString();
    }

    @Override
    public void onVisibilityStateChanged(int visibilityState, AbstractSpaceModel.Holder holder) {
        super.onVisibilityStateChanged(visibilityState, holder);
    }

    @Override
    public SpaceModel reset() {
        // The height returns to 0 before super.reset, so a reused model carries no leftover
        // minimum height into its next bind.
        onModelBoundListener = null;
        buyButtonHeight = 0;
        super.reset();
        return this;
    }

    @Override
    public SpaceModel show() {
        super.show();
        return this;
    }

    @Override
    public SpaceModel show(boolean show) {
        super.show(show);
        return this;
    }

    @Override
    public SpaceModel spanSizeOverride(@Nullable EpoxyModel.SpanSizeOverrideCallback callback) {
        super.spanSizeOverride(callback);
        return this;
    }

    @Override
    public void unbind(AbstractSpaceModel.Holder holder) {
        super.unbind(holder);
    }
}
