/*
 * Epoxy model for a divider row that uses the margin-start divider layout and carries no data of
 * its own. A controller adds it with addTo, and Epoxy then calls handlePreBind, binds the holder
 * and calls handlePostBind. Both hooks check that the model's hash still matches the value
 * recorded when it was added. So equals and hashCode depend only on the base model and on whether
 * a bound listener is set, and the fluent overrides return this class so calls can chain.
 */
package app.usagehistory.epoxy;

import android.view.ViewParent;

import androidx.annotation.LayoutRes;
import androidx.annotation.Nullable;

import com.airbnb.epoxy.EpoxyController;
import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.EpoxyViewHolder;
import com.airbnb.epoxy.GeneratedModel;
import com.airbnb.epoxy.OnModelBoundListener;

import sa.friendimobile.vm.R;

public class DividerMrgStartModel extends DividerModelBase
        implements GeneratedModel<DividerModelBase.DividerHolder> {
    /**
     * Read only in handlePostBind and cleared by reset; equality and hashing see only whether it
     * is null.
     */
    private OnModelBoundListener<DividerMrgStartModel, DividerHolder> onModelBoundListener_epoxyGeneratedModel;

    @Override
    protected DividerHolder createNewHolder(ViewParent parent) {
        return new DividerHolder();
    }

    @Override
    @LayoutRes
    protected int getDefaultLayout() {
        return R.layout.epoxy_divider_mrg_start_item;
    }

    @Override
    public void addTo(EpoxyController controller) {
        // super.addTo must run first, so the model is registered before addWithDebugValidation
        // records its state for the later bind-time checks.
        super.addTo(controller);
        addWithDebugValidation(controller);
    }

    @Override
    public void handlePostBind(final DividerHolder object, int position) {
        if (onModelBoundListener_epoxyGeneratedModel != null) {
            // The listener runs before the post-bind check, so a listener that mutates the model
            // makes that check fail.
            onModelBoundListener_epoxyGeneratedModel.onModelBound(this, object, position);
        }
        validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
    }

    @Override
    public void handlePreBind(EpoxyViewHolder epoxyController,
                              final DividerHolder object, int position) {
        validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof DividerMrgStartModel)) return false;
        if (!super.equals(o)) return false;
        DividerMrgStartModel that = (DividerMrgStartModel) o;
        // Two models with different non-null listeners compare equal, so swapping one listener for
        // another does not make Epoxy's diff rebind the row.
        return (onModelBoundListener_epoxyGeneratedModel == null) == (that.onModelBoundListener_epoxyGeneratedModel == null);
    }

    @Override
    public int hashCode() {
        int result = super.hashCode();
        // Only the listener's presence adds to the hash. With super.hashCode() of 7 and a listener
        // set, 7*31+1 = 218, and each following slot then multiplies by 31.
        result = 31 * result + (onModelBoundListener_epoxyGeneratedModel != null ? 1 : 0);
        // three further listener slots, always empty
        result = 31 * result + 0;
        result = 31 * result + 0;
        result = 31 * result + 0;
        return result;
    }

    @Override
    public String toString() {
        // Lists no fields of its own before the base string, since the model holds none.
        return "DividerMrgStartModel_{"
                + "}"
                + super.toString();
    }

    @Override
    public void onVisibilityChanged(float percentVisibleHeight, float percentVisibleWidth, int visibleHeight, int visibleWidth, DividerHolder object) {
        super.onVisibilityChanged(percentVisibleHeight, percentVisibleWidth, visibleHeight, visibleWidth, object);
    }

    @Override
    public void onVisibilityStateChanged(int visibilityState, DividerHolder object) {
        super.onVisibilityStateChanged(visibilityState, object);
    }

    @Override
    public DividerMrgStartModel reset() {
        // Clears the listener so a reused model carries no earlier callback into its next bind.
        onModelBoundListener_epoxyGeneratedModel = null;
        super.reset();
        return this;
    }

    @Override
    public void unbind(DividerHolder holder) {
        super.unbind(holder);
    }

    @Override
    public DividerMrgStartModel hide() {
        super.hide();
        return this;
    }

    @Override
    public DividerMrgStartModel show() {
        super.show();
        return this;
    }

    @Override
    public DividerMrgStartModel show(boolean show) {
        super.show(show);
        return this;
    }

    @Override
    public DividerMrgStartModel id(@Nullable CharSequence key) {
        super.id(key);
        return this;
    }

    @Override
    public DividerMrgStartModel id(@Nullable CharSequence key, @Nullable CharSequence... otherKeys) {
        super.id(key, otherKeys);
        return this;
    }

    @Override
    public DividerMrgStartModel id(@Nullable CharSequence key, long secondaryKey) {
        super.id(key, secondaryKey);
        return this;
    }

    @Override
    public DividerMrgStartModel id(long id) {
        super.id(id);
        return this;
    }

    @Override
    public DividerMrgStartModel id(long id, long id2) {
        super.id(id, id2);
        return this;
    }

    @Override
    public DividerMrgStartModel id(@Nullable Number... ids) {
        super.id(ids);
        return this;
    }

    @Override
    public DividerMrgStartModel spanSizeOverride(@Nullable EpoxyModel.SpanSizeOverrideCallback spanSizeOverrideCallback) {
        super.spanSizeOverride(spanSizeOverrideCallback);
        return this;
    }

    @Override
    public DividerMrgStartModel layout(@LayoutRes int layoutRes) {
        super.layout(layoutRes);
        return this;
    }
}
