/*
 * Epoxy model for a country row in the vertical layout. Drawing is inherited from
 * CountryBaseModel, and the setters write that class's package-visible fields directly, each after
 * onMutation. The other overrides only narrow return types so the controller's call chain keeps
 * reaching these setters. equals and hashCode compare country and roaming category by value and
 * the listener and post-bind callback only by whether they are set.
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

public class CountryVerticalModel extends CountryBaseModel implements GeneratedModel<CountryBaseModel.CountryHolder> {
    /**
     * When set, it runs after each bind, and reset clears it.
     */
    private OnModelBoundListener<CountryVerticalModel, CountryBaseModel.CountryHolder> postBindCallback;

    @Override
    public void handlePostBind(CountryBaseModel.CountryHolder object, int position) {
        // Running the callback before the check means a change it makes also fails the check.
        OnModelBoundListener<CountryVerticalModel, CountryBaseModel.CountryHolder> listener = this.postBindCallback;
        if(listener != null) {
            listener.onModelBound(this, object, position);
        }
        validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
    }

    @Override
    public void handlePreBind(EpoxyViewHolder holder, CountryBaseModel.CountryHolder object,
            final int position) {
        // Fails if a setter ran between addTo and binding.
        validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
    }

    @Override
    public CountryVerticalModel hide() {
        super.hide();
        return this;
    }

    @Override
    public CountryVerticalModel id(long p0) {
        // Narrowed return type for the controller's chained setCountryListener call.
        super.id(p0);
        return this;
    }

    @Override
    public CountryVerticalModel id(long p0, long p1) {
        super.id(p0, p1);
        return this;
    }

    @Override
    public CountryVerticalModel id(@Nullable CharSequence p0) {
        super.id(p0);
        return this;
    }

    @Override
    public CountryVerticalModel id(@Nullable CharSequence p0, long p1) {
        super.id(p0, p1);
        return this;
    }

    @Override
    public CountryVerticalModel id(@Nullable CharSequence p0, @Nullable CharSequence... p1) {
        super.id(p0, p1);
        return this;
    }

    @Override
    public CountryVerticalModel id(@Nullable Number... p0) {
        super.id(p0);
        return this;
    }

    @Override
    public CountryVerticalModel layout(@LayoutRes int p0) {
        super.layout(p0);
        return this;
    }

    /**
     * CountryBaseModel.bind reads this to show or hide the carrier line.
     */
    public CountryVerticalModel setNeedShowOperators(boolean p0) {
        onMutation();
        this.needShowOperators = p0;
        return this;
    }

    @Override
    public void onVisibilityChanged(float p0, float p1, int p2, int p3,
            CountryBaseModel.CountryHolder p4) {
        super.onVisibilityChanged(p0, p1, p2, p3, p4);
    }

    @Override
    public void onVisibilityStateChanged(int p0, CountryBaseModel.CountryHolder p1) {
        super.onVisibilityStateChanged(p0, p1);
    }

    @Override
    public CountryVerticalModel reset() {
        this.postBindCallback = null;
        this.country = null;
        this.countryListener = null;
        this.roamingInternationalType = null;
        this.needShowOperators = false;
        super.reset();
        return this;
    }

    /**
     * Passed back unchanged to the listener when the row is clicked.
     */
    public CountryVerticalModel setRoamingInternationalType(RoamingCategory p0) {
        onMutation();
        this.roamingInternationalType = p0;
        return this;
    }

    @Override
    public CountryVerticalModel show() {
        super.show();
        return this;
    }

    @Override
    public CountryVerticalModel show(boolean p0) {
        super.show(p0);
        return this;
    }

    @Override
    public CountryVerticalModel spanSizeOverride(@Nullable
            EpoxyModel.SpanSizeOverrideCallback p0) {
        super.spanSizeOverride(p0);
        return this;
    }

    @Override
    public void unbind(CountryBaseModel.CountryHolder p0) {
        super.unbind(p0);
    }

    @Override
    public void addTo(EpoxyController p0) {
        // The second call registers the model for Epoxy's pre-bind and post-bind state checks.
        super.addTo(p0);
        addWithDebugValidation(p0);
    }

    @Override
    public boolean equals(Object p0) {
        if (p0 == this) {
            return true;
        }
        if (!(p0 instanceof CountryVerticalModel)) {
            return false;
        }
        if (!super.equals(p0)) {
            return false;
        }
        CountryVerticalModel that = (CountryVerticalModel) p0;
        if ((this.postBindCallback == null) != (that.postBindCallback == null)) {
            return false;
        }
        if(this.country != null ? !this.country.equals(that.country) : that.country != null) {
            return false;
        }
        if((this.countryListener == null) != (that.countryListener == null)) {
            return false;
        }
        if(this.roamingInternationalType != null ? !this.roamingInternationalType.equals(that.roamingInternationalType) : that.roamingInternationalType != null) {
            return false;
        }
        return needShowOperators == that.needShowOperators;
    }

    @Override
    @LayoutRes
    protected int getDefaultLayout() {
        // The layout inflated unless layout() gives another one.
        return sa.friendimobile.vm.R.layout.epoxy_country_item_vertical_list;
    }

    @Override
    public int hashCode() {
        int result = super.hashCode();
        result = 31 * result + ((this.postBindCallback != null) ? 1 : 0);
        result = 31 * result + 0;
        result = 31 * result + 0;

        result = 31 * result + 0;
        result = 31 * result + (this.country != null ? this.country.hashCode() : 0);
        result = 31 * result + (this.countryListener != null ? 1 : 0);
        result = 31 * result + (this.roamingInternationalType != null ? this.roamingInternationalType.hashCode() : 0);
        result = 31 * result + (this.needShowOperators ? 1 : 0);
        return result;
    }

    @Override
    public String toString() {
        // Labels match the field names.
        return "CountyModel_{"
                + "country=" + this.country
                + ", countryListener=" + this.countryListener
                + ", roamingInternationalType=" + this.roamingInternationalType
                + ", needShowOperators=" + this.needShowOperators
                + "}" + super.toString();
    }

    @Override
    protected CountryBaseModel.CountryHolder createNewHolder(ViewParent p0) {
        // Each holder starts empty and gets its view binding in bindView.
        return new CountryBaseModel.CountryHolder();
    }

    /**
     * Must be non-null before binding, because bind reads the flag and name from it without a
     * check.
     */
    public CountryVerticalModel setCountry(CountryRate p0) {
        onMutation();
        this.country = p0;
        return this;
    }

    /**
     * A null listener is allowed, and clicks are then ignored.
     */
    public CountryVerticalModel setCountryListener(CountriesController.CountryClickListener p0) {
        onMutation();
        this.countryListener = p0;
        return this;
    }
}
