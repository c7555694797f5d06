/*
 * Adds the chained setters, the Epoxy bookkeeping and the value semantics to
 * `OptionalItemFilterModel`. Each setter calls `onMutation` before writing a field, so Epoxy can
 * reject changes made after the model was added to a controller. `handlePreBind` and
 * `handlePostBind` check the same rule around a bind. `equals` and `hashCode` let Epoxy's diffing
 * decide whether a row must be rebound. The listener and the bind callback count only as present
 * or absent in that comparison.
 */
package app.packs.epoxy;

import android.view.ViewParent;

import androidx.annotation.LayoutRes;
import androidx.annotation.Nullable;

import com.airbnb.epoxy.EpoxyController;
import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.EpoxyViewHolder;
import com.airbnb.epoxy.GeneratedModel;
import com.airbnb.epoxy.OnModelBoundListener;

import sa.friendimobile.vm.R;
import sa.dalnevan.vm.ui.pack_buy.type.PackSort;

public class OptionalItemFilterModel_ extends OptionalItemFilterModel implements GeneratedModel<OptionalItemFilterModel.Holder> {
    /**
     * Optional hook run after each bind, with the model, holder and adapter position. No setter
     * here assigns it, and `reset` clears it.
     */
    private OnModelBoundListener<OptionalItemFilterModel_, OptionalItemFilterModel.Holder> bindCallback;


    /**
     * `onMutation` runs before the write so that a change to a model already added to a controller
     * is caught rather than silently shown.
     */
    public OptionalItemFilterModel_ setPackType(PackSort packType) {
        onMutation();
        this.packType = packType;
        return this;
    }

    public OptionalItemFilterModel_ setListener(OptionalItemFilterModel.OptionalFilterListener listener) {
        onMutation();
        this.listener = listener;
        return this;
    }

    /**
     * Returns every field to its default before the base reset, so the model can be reused as if
     * newly built.
     */
    @Override
    public OptionalItemFilterModel_ reset() {
        this.bindCallback = null;
        this.packType = null;
        this.selected = false;
        this.listener = null;
        super.reset();
        return this;
    }

    @Override
    public OptionalItemFilterModel_ show() {
        super.show();
        return this;
    }

    @Override
    public OptionalItemFilterModel_ show(boolean show) {
        super.show(show);
        return this;
    }

    @Override
    public OptionalItemFilterModel_ spanSizeOverride(@Nullable EpoxyModel.SpanSizeOverrideCallback spanSizeOverride) {
        super.spanSizeOverride(spanSizeOverride);
        return this;
    }

    @Override
    public void unbind(OptionalItemFilterModel.Holder object) {
        super.unbind(object);
    }

    /**
     * After the base add, debug validation records the model's state so that the pre-bind and
     * post-bind checks can detect later changes.
     */
    @Override
    public void addTo(EpoxyController controller) {
        super.addTo(controller);
        addWithDebugValidation(controller);
    }

    /**
     * Only the nullness of `listener` and `bindCallback` is compared. Two rows with different
     * listeners but the same `packType` and `selected` count as equal, so replacing only the
     * listener does not make the diff rebind the row.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof OptionalItemFilterModel_)) return false;
        if (!super.equals(o)) return false;
        OptionalItemFilterModel_ that = (OptionalItemFilterModel_) o;
        if ((bindCallback == null) != (that.bindCallback == null)) {
            return false;
        }
        if (packType != null ? !packType.equals(that.packType) : that.packType != null) {
            return false;
        }
        if (selected != that.selected) {
            return false;
        }
        if ((listener == null) != (that.listener == null)) {
            return false;
        }
        return true;
    }

    @Override
    @LayoutRes
    protected int getDefaultLayout() {
        return R.layout.epoxy_optional_filter_item;
    }

    /**
     * The three fixed zero terms still multiply the running value by 31 and so shape the result.
     * For example, toggling `selected` from false to true adds exactly 1 to the final hash,
     * because that term is the next-to-last step and is multiplied by 31 once more.
     */
    @Override
    public int hashCode() {
        int _result = super.hashCode();
        _result = 31 * _result + (bindCallback != null ? 1 : 0);
        _result = 31 * _result + 0;
        _result = 31 * _result + 0;
        _result = 31 * _result + 0;
        _result = 31 * _result + (packType != null ? packType.hashCode() : 0);
        _result = 31 * _result + (selected ? 1 : 0);
        _result = 31 * _result + (listener != null ? 1 : 0);
        return _result;
    }

    @Override
    protected OptionalItemFilterModel.Holder createNewHolder(ViewParent parent) {
        return new OptionalItemFilterModel.Holder();
    }

    /**
     * The bound callback runs before the validation. A model changed inside that callback is
     * therefore reported as "changed during the bind call".
     */
    @Override
    public void handlePostBind(OptionalItemFilterModel.Holder object, int position) {
        if (bindCallback != null) {
            bindCallback.onModelBound(this, object, position);
        }
        validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
    }

    /**
     * Runs before `bind` to catch changes made between `addTo` and binding.
     */
    @Override
    public void handlePreBind(EpoxyViewHolder perModelBuildingHelpers, final OptionalItemFilterModel.Holder object, int position) {
        validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
    }

    @Override
    public OptionalItemFilterModel_ hide() {
        super.hide();
        return this;
    }

    @Override
    public OptionalItemFilterModel_ id(long id) {
        super.id(id);
        return this;
    }

    @Override
    public OptionalItemFilterModel_ id(long id1, long id2) {
        super.id(id1, id2);
        return this;
    }

    @Override
    public OptionalItemFilterModel_ id(@Nullable CharSequence key) {
        super.id(key);
        return this;
    }

    @Override
    public OptionalItemFilterModel_ id(@Nullable CharSequence key, long id) {
        super.id(key, id);
        return this;
    }

    @Override
    public String toString() {
        return "OptionalItemFilterModel_{"
                + "optionalFilter=" + packType
                + ", isSelected=" + selected
                + ", optionalFilterListeners=" + listener
                + "}" + super.toString();
    }

    @Override
    public OptionalItemFilterModel_ id(@Nullable CharSequence key1, @Nullable CharSequence... otherKeys) {
        super.id(key1, otherKeys);
        return this;
    }

    @Override
    public OptionalItemFilterModel_ id(@Nullable Number... ids) {
        super.id(ids);
        return this;
    }

    /**
     * It goes through `onMutation` like the other setters, so selection may only change before the
     * model is added to a controller.
     */
    public OptionalItemFilterModel_ setSelected(boolean isSelected) {
        onMutation();
        this.selected = isSelected;
        return this;
    }

    @Override
    public OptionalItemFilterModel_ layout(@LayoutRes int layoutRes) {
        super.layout(layoutRes);
        return this;
    }

    @Override
    public void onVisibilityChanged(float percentVisibleHeight, float percentVisibleWidth, int visibilityHeight, int visibilityWidth, OptionalItemFilterModel.Holder object) {
        super.onVisibilityChanged(percentVisibleHeight, percentVisibleWidth, visibilityHeight, visibilityWidth, object);
    }

    @Override
    public void onVisibilityStateChanged(int visibilityState, OptionalItemFilterModel.Holder object) {
        super.onVisibilityStateChanged(visibilityState, object);
    }
}
