/*
 * Concrete Epoxy model for the phone number row, following the generated pattern. The number and
 * listener setters guard with onMutation and return this. The id, show, hide and layout overrides
 * only narrow the return type for chaining. The pre-bind and post-bind hooks verify the state
 * recorded at addTo. equals and hashCode decide whether Epoxy sees a changed row when the list is
 * rebuilt.
 */
package app.telrinix;

import android.view.ViewParent;

import androidx.annotation.LayoutRes;
import androidx.annotation.Nullable;

import com.airbnb.epoxy.EpoxyController;
import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.EpoxyViewHolder;
import com.airbnb.epoxy.GeneratedModel;
import com.airbnb.epoxy.OnModelBoundListener;

import callbacks.StringCallback;

public class TelriNixModel extends TelriNixBaseModel implements GeneratedModel<TelriNixBaseModel.TelriNixHolder> {
    private OnModelBoundListener<TelriNixModel, TelriNixHolder> onBindListener_epoxyGeneratedModel;

    @Override
    public TelriNixModel reset() {
        onBindListener_epoxyGeneratedModel = null;
        this.number = null;
        this.listener = null;
        super.reset();
        return this;
    }

    @Override
    public TelriNixModel show() {
        super.show();
        return this;
    }

    @Override
    public TelriNixModel show(boolean show) {
        super.show(show);
        return this;
    }

    @Override
    public TelriNixModel spanSizeOverride(@Nullable EpoxyModel.SpanSizeOverrideCallback spanSizeOverride) {
        super.spanSizeOverride(spanSizeOverride);
        return this;
    }

    @Override
    public void unbind(TelriNixBaseModel.TelriNixHolder holder) {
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
        if (!(o instanceof TelriNixModel)) {
            return false;
        }
        if (!super.equals(o)) {
            return false;
        }
        TelriNixModel that = (TelriNixModel) o;
        if ((onBindListener_epoxyGeneratedModel == null) != (that.onBindListener_epoxyGeneratedModel == null)) {
            return false;
        }
        if (number != null ? !number.equals(that.number) : that.number != null) {
            return false;
        }
        return (listener == null) == (that.listener == null);
    }

    @Override
    @LayoutRes
    protected int getDefaultLayout() {
        return sa.friendimobile.vm.R.layout.epoxy_data_transfer_recent_number;
    }

    @Override
    public int hashCode() {
        int result = super.hashCode();
        result = 31 * result + (onBindListener_epoxyGeneratedModel != null ? 1 : 0);
        result = 31 * result + 0;
        result = 31 * result + 0;
        result = 31 * result + 0;
        result = 31 * result + (number != null ? number.hashCode() : 0);
        result = 31 * result + (listener != null ? 1 : 0);
        return result;
    }

    @Override
    protected TelriNixHolder createNewHolder(ViewParent parent) {
        return new TelriNixHolder();
    }

    @Override
    public void handlePostBind(final TelriNixHolder object, int position) {
        if (onBindListener_epoxyGeneratedModel != null) {
            onBindListener_epoxyGeneratedModel.onModelBound(this, object, position);
        }
        validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
    }

    @Override
    public void handlePreBind(EpoxyViewHolder viewHolder, TelriNixHolder object, int position) {
        validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
    }

    @Override
    public TelriNixModel hide() {
        super.hide();
        return this;
    }

    @Override
    public TelriNixModel id(long id) {
        super.id(id);
        return this;
    }

    @Override
    public TelriNixModel id(long id1, long id2) {
        super.id(id1, id2);
        return this;
    }

    @Override
    public TelriNixModel id(@Nullable CharSequence key) {
        super.id(key);
        return this;
    }

    @Override
    public TelriNixModel id(@Nullable CharSequence key, long id) {
        super.id(key, id);
        return this;
    }

    @Override
    public TelriNixModel id(@Nullable CharSequence key, @Nullable CharSequence... otherKeys) {
        super.id(key, otherKeys);
        return this;
    }

    @Override
    public String toString() {
        return "TelriNixModel_{" + "number=" + number + ", listener=" + listener + "}" + super.toString();
    }

    @Override
    public TelriNixModel id(@Nullable Number... ids) {
        super.id(ids);
        return this;
    }

    @Override
    public TelriNixModel layout(@LayoutRes int layoutRes) {
        super.layout(layoutRes);
        return this;
    }

    public TelriNixModel setListener(StringCallback listener) {
        // onMutation runs before the write, so a change to a model already added to a controller
        // can be flagged.
        onMutation();
        this.listener = listener;
        return this;
    }

    public TelriNixModel setNumber(String number) {
        // Same guard as setListener. The stored string is formatted only at bind, and a tap
        // reports this raw value.
        onMutation();
        this.number = number;
        return this;
    }

    @Override
    public void onVisibilityChanged(float percentVisibleHeight, float percentVisibleWidth, int totalHeight, int visibleHeight, TelriNixHolder holder) {
        super.onVisibilityChanged(percentVisibleHeight, percentVisibleWidth, totalHeight, visibleHeight, holder);
    }

    @Override
    public void onVisibilityStateChanged(int visibilityState, TelriNixHolder holder) {
        super.onVisibilityStateChanged(visibilityState, holder);
    }
}
