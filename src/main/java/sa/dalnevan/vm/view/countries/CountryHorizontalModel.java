/*
 * Epoxy model for a country row in the horizontal layout, built on CountryRateModel. The setters
 * the controller calls map onto CountryRateModel's: setCountry to setRate, setCountryListener to
 * setListener, setRoamingInternationalType to setSelectedItem and setNeedShowOperators to
 * setShowRoamingRates. Each setter calls onMutation before writing, so Epoxy can catch changes to
 * a model already added. The fluent overrides only narrow the return type, and equals and hashCode
 * feed Epoxy's diffing.
 */
package sa.dalnevan.vm.view.countries;

import android.view.ViewParent;

import androidx.annotation.LayoutRes;
import androidx.annotation.Nullable;

import com.airbnb.epoxy.EpoxyController;
import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.EpoxyViewHolder;
import com.airbnb.epoxy.GeneratedModel;
import com.airbnb.epoxy.OnModelBoundListener;

import roamingtype.RoamingCategory;
import sa.dalnevan.vm.model.countryrate.CountryRate;

public class CountryHorizontalModel extends CountryRateModel implements GeneratedModel<CountryRateModel.ViewHolder> {
    /**
     * When set, it is called after each bind with the model, holder and position, and reset clears
     * it.
     */
    private OnModelBoundListener<CountryHorizontalModel, CountryRateModel.ViewHolder> postBindCallback;

    @Override
    public void handlePostBind(CountryRateModel.ViewHolder object, int position) {
        // The callback runs before the state check, so a change made inside the callback is caught
        // too.
        OnModelBoundListener<CountryHorizontalModel, CountryRateModel.ViewHolder> listener = this.postBindCallback;
        if(listener != null) {
            listener.onModelBound(this, object, position);
        }
        // Epoxy compares the model's current state with the state recorded when it was added and
        // fails with this message if they differ.
        validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
    }

    @Override
    public void handlePreBind(EpoxyViewHolder holder, CountryRateModel.ViewHolder object,
            final int position) {
        // Catches a setter called after addTo but before the row was bound.
        validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
    }

    @Override
    public CountryHorizontalModel hide() {
        super.hide();
        return this;
    }

    @Override
    public CountryHorizontalModel id(long p0) {
        super.id(p0);
        return this;
    }

    @Override
    public CountryHorizontalModel id(long p0, long p1) {
        super.id(p0, p1);
        return this;
    }

    @Override
    public CountryHorizontalModel id(@Nullable CharSequence p0) {
        super.id(p0);
        return this;
    }

    @Override
    public CountryHorizontalModel id(@Nullable CharSequence p0, long p1) {
        super.id(p0, p1);
        return this;
    }

    @Override
    public CountryHorizontalModel id(@Nullable CharSequence p0, @Nullable CharSequence... p1) {
        super.id(p0, p1);
        return this;
    }

    @Override
    public CountryHorizontalModel id(@Nullable Number... p0) {
        super.id(p0);
        return this;
    }

    @Override
    public CountryHorizontalModel layout(@LayoutRes int p0) {
        super.layout(p0);
        return this;
    }

    /**
     * The flag is stored in CountryRateModel as its show-roaming-rates value.
     */
    public CountryHorizontalModel setNeedShowOperators(boolean p0) {
        onMutation();
        super.setShowRoamingRates(p0);
        return this;
    }

    @Override
    public void onVisibilityChanged(float p0, float p1, int p2, int p3,
            CountryRateModel.ViewHolder p4) {
        super.onVisibilityChanged(p0, p1, p2, p3, p4);
    }

    @Override
    public void onVisibilityStateChanged(int p0, CountryRateModel.ViewHolder p1) {
        super.onVisibilityStateChanged(p0, p1);
    }

    @Override
    public CountryHorizontalModel reset() {
        this.postBindCallback = null;
        super.setRate(null);
        super.setListener(null);
        super.setSelectedItem(null);
        super.setShowRoamingRates(false);
        super.reset();
        return this;
    }

    public CountryHorizontalModel setRoamingInternationalType(@org.jetbrains.annotations.Nullable
            RoamingCategory p0) {
        onMutation();
        super.setSelectedItem(p0);
        return this;
    }

    @Override
    public CountryHorizontalModel show() {
        super.show();
        return this;
    }

    @Override
    public CountryHorizontalModel show(boolean p0) {
        super.show(p0);
        return this;
    }

    @Override
    public CountryHorizontalModel spanSizeOverride(@Nullable
            EpoxyModel.SpanSizeOverrideCallback p0) {
        super.spanSizeOverride(p0);
        return this;
    }

    @Override
    public void unbind(CountryRateModel.ViewHolder p0) {
        super.unbind(p0);
    }

    @Override
    public void addTo(EpoxyController p0) {
        // addWithDebugValidation follows the normal add, so Epoxy can run the pre-bind and
        // post-bind state checks on this model.
        super.addTo(p0);
        addWithDebugValidation(p0);
    }

    @Override
    public boolean equals(Object p0) {
        if (p0 == this) {
            return true;
        }
        if (!(p0 instanceof CountryHorizontalModel)) {
            return false;
        }
        if (!super.equals(p0)) {
            return false;
        }
        CountryHorizontalModel that = (CountryHorizontalModel) p0;
        if ((this.postBindCallback == null) != (that.postBindCallback == null)) {
            return false;
        }
        if(this.getRate() != null ? !this.getRate().equals(that.getRate()) : that.getRate() != null) {
            return false;
        }
        if((this.getListener() == null) != (that.getListener() == null)) {
            return false;
        }
        if(this.getSelectedItem() != null ? !this.getSelectedItem().equals(that.getSelectedItem()) : that.getSelectedItem() != null) {
            return false;
        }
        return getShowRoamingRates() == that.getShowRoamingRates();
    }

    @Override
    @LayoutRes
    protected int getDefaultLayout() {
        // The layout inflated unless layout() gives another one.
        return sa.friendimobile.vm.R.layout.epoxy_country_item_horizontal_list;
    }

    @Override
    public int hashCode() {
        int result = super.hashCode();
        result = 31 * result + ((this.postBindCallback != null) ? 1 : 0);
        // These zero terms add nothing and only multiply the running result by 31, which changes
        // the final number but does not depend on any field.
        result = 31 * result + 0;
        result = 31 * result + 0;

        result = 31 * result + 0;
        result = 31 * result + (this.getRate() != null ? this.getRate().hashCode() : 0);
        result = 31 * result + (this.getListener() != null ? 1 : 0);
        result = 31 * result + (this.getSelectedItem() != null ? this.getSelectedItem().hashCode() : 0);
        result = 31 * result + (this.getShowRoamingRates()? 1 : 0);
        return result;
    }

    @Override
    public String toString() {
        // Labels use the controller's field names for the values read from CountryRateModel.
        return "CountryHorizontalModel_{"
                + "country=" + this.getRate()
                + ", countryListener=" + this.getListener()
                + ", roamingInternationalType=" + this.getSelectedItem()
                + ", needShowOperators=" + this.getShowRoamingRates()
                + "}" + super.toString();
    }

    @Override
    protected CountryRateModel.ViewHolder createNewHolder(ViewParent p0) {
        // Each holder starts empty and is bound to its view later.
        return new CountryRateModel.ViewHolder();
    }

    public CountryHorizontalModel setCountry(@org.jetbrains.annotations.Nullable CountryRate p0) {
        onMutation();
        super.setRate(p0);
        return this;
    }

    public CountryHorizontalModel setCountryListener(
            @org.jetbrains.annotations.Nullable
                    CountriesController.CountryClickListener p0) {
        onMutation();
        super.setListener(p0);
        return this;
    }
}
