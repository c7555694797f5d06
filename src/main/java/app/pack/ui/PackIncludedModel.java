/*
 * Epoxy model for the included-pack item; it carries an included type, country names, a service
 * pack and country rates into the summary holder. Every setter calls onMutation before writing.
 * The pre-bind and post-bind hooks check that the model did not change after it was added to a
 * controller. equals and hashCode cover each of these four fields, plus only whether a bound
 * listener is set, so Epoxy's diffing rebinds the row when any of them changes.
 */
package app.pack.ui;

import android.view.ViewParent;

import androidx.annotation.LayoutRes;
import androidx.annotation.Nullable;

import com.airbnb.epoxy.EpoxyController;
import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.EpoxyViewHolder;
import com.airbnb.epoxy.GeneratedModel;
import com.airbnb.epoxy.OnModelBoundListener;

import java.util.List;

import sa.friendimobile.vm.R;
import sa.dalnevan.vm.model.countryrate.CountryRate;
import sa.dalnevan.vm.model.packs.ServicePack;

public class PackIncludedModel extends PackSummaryBase implements GeneratedModel<PackSummaryBase.PackSummaryHolder> {
    /**
     * Only whether it is null, not which listener it is, takes part in equals and hashCode.
     */
    private OnModelBoundListener<PackIncludedModel, PackSummaryBase.PackSummaryHolder> onModelBoundListener;

    public PackIncludedModel countryNames(List<String> countryNames) {
        // onMutation runs before the write so Epoxy can flag a change made after the model was
        // added; every setter here follows this order.
        onMutation();
        this.countryNames = countryNames;
        return this;
    }

    @Override
    public void onVisibilityChanged(float percentVisibleHeight, float percentVisibleWidth, int visibleHeight,
            int visibleWidth, PackSummaryBase.PackSummaryHolder holder) {
        super.onVisibilityChanged(percentVisibleHeight, percentVisibleWidth, visibleHeight, visibleWidth, holder);
    }

    @Override
    public void onVisibilityStateChanged(int visibilityState, PackSummaryBase.PackSummaryHolder holder) {
        super.onVisibilityStateChanged(visibilityState, holder);
    }

    @Override
    public PackIncludedModel reset() {
        // Clears every field this model writes, then lets the base reset its own state.
        onModelBoundListener = null;
        type = null;
        countryNames = null;
        servicePack = null;
        countryRates = null;
        super.reset();
        return this;
    }

    public PackIncludedModel servicePack(ServicePack servicePack) {
        onMutation();
        this.servicePack = servicePack;
        return this;
    }

    @Override
    public PackIncludedModel show() {
        // Overrides like this one only narrow the return type, so call chains keep this model's
        // type.
        super.show();
        return this;
    }

    @Override
    public PackIncludedModel show(boolean show) {
        super.show(show);
        return this;
    }

    @Override
    public PackIncludedModel spanSizeOverride(@Nullable EpoxyModel.SpanSizeOverrideCallback callback) {
        super.spanSizeOverride(callback);
        return this;
    }

    public PackIncludedModel type(IncludedType type) {
        onMutation();
        this.type = type;
        return this;
    }

    @Override
    public void unbind(PackSummaryBase.PackSummaryHolder holder) {
        super.unbind(holder);
    }

    @Override
    public void addTo(EpoxyController controller) {
        super.addTo(controller);
        // Called after the base add, so debug validation starts from the model as it was added.
        addWithDebugValidation(controller);
    }

    @Override
    public boolean equals(Object o) {
        if (o == this) {
            return true;
        }
        if (!(o instanceof PackIncludedModel)) {
            return false;
        }
        if (!super.equals(o)) {
            return false;
        }
        PackIncludedModel that = (PackIncludedModel) o;
        // Listeners are compared only by presence: two models with different non-null listeners
        // still match here.
        if ((onModelBoundListener == null ? 1 : 0) != (that.onModelBoundListener == null ? 1 : 0)) {
            return false;
        }
        IncludedType type = this.type;
        // The null-safe pattern used for each field: two values are equal when both are null or
        // when equals holds.
        if (type != null ? !type.equals(that.type) : that.type != null) {
            return false;
        }
        List<String> countryNames = this.countryNames;
        if (countryNames != null ? !countryNames.equals(that.countryNames) : that.countryNames != null) {
            return false;
        }
        ServicePack servicePack = this.servicePack;
        if (servicePack != null ? !servicePack.equals(that.servicePack) : that.servicePack != null) {
            return false;
        }
        List<CountryRate> countryRates = this.countryRates;
        List<CountryRate> otherCountryRates = that.countryRates;
        // List.equals is element-wise and order-sensitive, so the same rates in another order
        // count as a change.
        if (countryRates != null ? !countryRates.equals(otherCountryRates) : otherCountryRates != null) {
            return false;
        }
        return true;
    }

    @Override
    @LayoutRes
    protected int getDefaultLayout() {
        return R.layout.epoxy_item_pack_included;
    }

    @Override
    public int hashCode() {
        // Combines super's hash, a 1 or 0 for the listener and three zero slots, multiplying by 31
        // at each step. With super hash 1 and a listener set this is 32·31⁴ = 29,552,672; int
        // arithmetic wraps on overflow.
        int base = ((((super.hashCode() * 31 + (onModelBoundListener != null ? 1 : 0)) * 31 + 0) * 31 + 0) * 31 + 0) * 31;
        IncludedType type = this.type;
        // Each field is added and the sum multiplied by 31, in the same order that equals checks
        // them.
        int withType = (base + (type != null ? type.hashCode() : 0)) * 31;
        List<String> countryNames = this.countryNames;
        int withNames = (withType + (countryNames != null ? countryNames.hashCode() : 0)) * 31;
        ServicePack servicePack = this.servicePack;
        int withPack = (withNames + (servicePack != null ? servicePack.hashCode() : 0)) * 31;
        List<CountryRate> countryRates = this.countryRates;
        return withPack + (countryRates != null ? countryRates.hashCode() : 0);
    }

    public PackIncludedModel countryRates(List<CountryRate> countryRates) {
        onMutation();
        this.countryRates = countryRates;
        return this;
    }

    @Override
    protected PackSummaryBase.PackSummaryHolder createNewHolder(ViewParent parent) {
        // Returns an empty holder whose views are attached later by Epoxy.
        return new PackSummaryBase.PackSummaryHolder();
    }

    @Override
    public void handlePostBind(PackSummaryBase.PackSummaryHolder holder, int position) {
        OnModelBoundListener<PackIncludedModel, PackSummaryBase.PackSummaryHolder> listener = this.onModelBoundListener;
        if (listener != null) {
            // The bound listener runs before the check, so a change it makes to the model is
            // caught with the during-bind message.
            listener.onModelBound(this, holder, position);
        }
        validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
    }

    @Override
    public void handlePreBind(EpoxyViewHolder viewHolder, PackSummaryBase.PackSummaryHolder holder, int position) {
        // Catches a setter called between addTo and this bind.
        validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.",
                position);
    }

    @Override
    public PackIncludedModel hide() {
        super.hide();
        return this;
    }

    @Override
    public PackIncludedModel id(long id) {
        super.id(id);
        return this;
    }

    @Override
    public String toString() {
        return "PackIncludedModel_{type=" + type + ", list=" + countryNames + ", servicePack=" + servicePack
                + ", countriesRate=" + countryRates + "}" + super.toString();
    }

    @Override
    public PackIncludedModel id(long id1, long id2) {
        super.id(id1, id2);
        return this;
    }

    @Override
    public PackIncludedModel id(@Nullable CharSequence key) {
        super.id(key);
        return this;
    }

    @Override
    public PackIncludedModel id(@Nullable CharSequence key, long id) {
        super.id(key, id);
        return this;
    }

    @Override
    public PackIncludedModel id(@Nullable CharSequence key, @Nullable CharSequence... otherKeys) {
        super.id(key, otherKeys);
        return this;
    }

    @Override
    public PackIncludedModel id(@Nullable Number... ids) {
        super.id(ids);
        return this;
    }

    @Override
    public PackIncludedModel layout(@LayoutRes int layoutRes) {
        super.layout(layoutRes);
        return this;
    }
}
