/*
 * Concrete Epoxy model for the country row, in Epoxy's generated-model form. Both setters call
 * onMutation before changing a field, and the id, show, hide, layout and spanSizeOverride
 * overrides only narrow the return type so calls can chain. equals and hashCode cover country,
 * listener and whether a bound callback is set, which lets Epoxy's diffing decide when a row must
 * rebind. The pre- and post-bind hooks check that the model was not changed after being added to a
 * controller or during binding.
 */
package app.ui.norvitro;

import android.view.ViewParent;

import androidx.annotation.LayoutRes;
import androidx.annotation.Nullable;

import com.airbnb.epoxy.EpoxyController;
import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.EpoxyViewHolder;
import com.airbnb.epoxy.GeneratedModel;
import com.airbnb.epoxy.OnModelBoundListener;

import sa.dalnevan.vm.model.Country;
import sa.dalnevan.vm.ui.call_barring.block_country.controller.CBObleViaController.CountryClickListener;

public class CountryBlockModel extends CountryBlockBaseModel
        implements GeneratedModel<CountryBlockBaseModel.CountryBlockHolder> {

    /**
     * Optional callback invoked after each bind with this model, the holder and the adapter
     * position.
     */
    private OnModelBoundListener<CountryBlockModel, CountryBlockHolder> onModelBoundListener;

    @Override
    public void onVisibilityChanged(float percentVisibleHeight, float percentVisibleWidth,
                                    int totalViewVisibleHeight, int totalViewVisibleWidth, CountryBlockHolder holder) {
        super.onVisibilityChanged(percentVisibleHeight, percentVisibleWidth, totalViewVisibleHeight, totalViewVisibleWidth, holder);
    }

    @Override
    public void onVisibilityStateChanged(int visibilityState, CountryBlockHolder holder) {
        super.onVisibilityStateChanged(visibilityState, holder);
    }

    @Override
    public CountryBlockModel reset() {
        // The fields are cleared before super.reset so that the model returns to its empty state.
        onModelBoundListener = null;
        country = null;
        listener = null;
        super.reset();
        return this;
    }

    @Override
    public CountryBlockModel show() {
        super.show();
        return this;
    }

    @Override
    public CountryBlockModel show(boolean show) {
        super.show(show);
        return this;
    }

    @Override
    public CountryBlockModel spanSizeOverride(@Nullable EpoxyModel.SpanSizeOverrideCallback spanSizeOverride) {
        super.spanSizeOverride(spanSizeOverride);
        return this;
    }

    @Override
    public void unbind(CountryBlockHolder holder) {
        super.unbind(holder);
    }

    @Override
    public void addTo(EpoxyController controller) {
        super.addTo(controller);
        // Adding with debug validation records the model's state at add time; the bind hooks later
        // compare against it to detect changes.
        addWithDebugValidation(controller);
    }

    @Override
    public boolean equals(Object o) {
        if (o == this) return true;
        if (!(o instanceof CountryBlockModel)) return false;
        // super.equals compares the base EpoxyModel state, such as id and layout, before this
        // model's own fields.
        if (!super.equals(o)) return false;
        CountryBlockModel that = (CountryBlockModel) o;
        // Only whether each model has a bound callback is compared, not which callback.
        if ((onModelBoundListener == null) != (that.onModelBoundListener == null))
            return false;
        if (country != null ? !country.equals(that.country) : that.country != null) return false;
        // The listener is compared with equals, so passing a new listener instance makes the
        // models differ and the row rebinds.
        if (listener != null ? !listener.equals(that.listener) : that.listener != null) return false;
        return true;
    }

    @Override
    @LayoutRes
    protected int getDefaultLayout() {
        // Used when no layout was set through layout().
        return sa.friendimobile.vm.R.layout.epoxy_cb_block_country;
    }

    @Override
    public int hashCode() {
        int result = super.hashCode();
        // Mirrors equals: the bound callback adds only 1 or 0 for its presence.
        result = 31 * result + (onModelBoundListener != null ? 1 : 0);
        // These zero terms only multiply the running result by 31. They do not change which models
        // hash alike.
        result = 31 * result + 0;
        result = 31 * result + 0;
        result = 31 * result + 0;
        result = 31 * result + (country != null ? country.hashCode() : 0);
        result = 31 * result + (listener != null ? listener.hashCode() : 0);
        return result;
    }

    public CountryBlockModel setCountry(Country country) {
        // onMutation runs before the assignment so Epoxy can reject changing a model that was
        // already added to a controller when validation is on.
        onMutation();
        this.country = country;
        return this;
    }

    @Override
    protected CountryBlockHolder createNewHolder(ViewParent parent) {
        // The holder starts empty; its binding is filled when Epoxy calls bindView with the
        // inflated row.
        return new CountryBlockHolder();
    }

    @Override
    public void handlePostBind(final CountryBlockHolder object, int position) {
        if (onModelBoundListener != null) {
            onModelBoundListener.onModelBound(this, object, position);
        }
        // Runs after the callback, so a callback that changes the model during bind is caught.
        validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
    }

    @Override
    public void handlePreBind(EpoxyViewHolder holder, CountryBlockHolder object, int position) {
        // Catches changes made between addTo and the start of binding.
        validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
    }

    @Override
    public CountryBlockModel hide() {
        super.hide();
        return this;
    }

    @Override
    public CountryBlockModel id(long id) {
        super.id(id);
        return this;
    }

    @Override
    public CountryBlockModel id(long id1, long id2) {
        super.id(id1, id2);
        return this;
    }

    @Override
    public String toString() {
        return "CBObleViaModel_{"
                + "country=" + country
                + ", onClickListener=" + listener
                + "}"
                + super.toString();
    }

    @Override
    public CountryBlockModel id(@Nullable CharSequence key) {
        super.id(key);
        return this;
    }

    @Override
    public CountryBlockModel id(@Nullable CharSequence key, long id) {
        super.id(key, id);
        return this;
    }

    @Override
    public CountryBlockModel id(@Nullable CharSequence key, @Nullable CharSequence... otherKeys) {
        super.id(key, otherKeys);
        return this;
    }

    @Override
    public CountryBlockModel id(@Nullable Number... ids) {
        super.id(ids);
        return this;
    }

    @Override
    public CountryBlockModel layout(@LayoutRes int layoutRes) {
        super.layout(layoutRes);
        return this;
    }

    public CountryBlockModel setOnClickListener(CountryClickListener listener) {
        // As in setCountry, the mutation check comes before the new listener is stored.
        onMutation();
        this.listener = listener;
        return this;
    }
}
