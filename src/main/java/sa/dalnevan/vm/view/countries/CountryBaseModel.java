/*
 * Binds one country row: its flag, its localized name, an optional line of preferred carriers, and
 * a click that reports the country to a listener. The package-visible fields are filled by
 * subclass setters before bind runs, and bind reads country without a null check. Carrier text is
 * built lazily in an Observable registered through BaseRxController's addDisposableDefault, and
 * clicks are wired through its addRxClick.
 */
package sa.dalnevan.vm.view.countries;

import android.content.Context;
import android.view.View;

import androidx.annotation.NonNull;

import app.binding.CountryItemBinding;

import com.airbnb.epoxy.EpoxyHolder;

import com.annimon.stream.Stream;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;

import roamingtype.RoamingCategory;
import sa.dalnevan.vm.model.countryrate.CountryRate;
import sa.dalnevan.vm.model.countryrate.RoamingCallRates;
import sa.dalnevan.vm.ui.base.BaseRxController;
import sa.dalnevan.vm.util.CountryUtils;
import sa.dalnevan.vm.util.LocaleStrings;

public abstract class CountryBaseModel extends BaseRxController<CountryBaseModel.CountryHolder> {
    CountryRate country;
    CountriesController.CountryClickListener countryListener;
    RoamingCategory roamingInternationalType;
    boolean needShowOperators;

    /**
     * Looks up the key "country_" plus the lowercased code, so code "DE" gives "country_de". An
     * empty lookup result falls back to the translated name, and an empty code gives an empty name
     * without any lookup.
     */
    private String getCountryName(Context context, CountryRate country) {
        if(!country.getCountryCode().isEmpty()) {
            String dynamicString = LocaleStrings
                    .getStringFromLokaliseOrResources(context, "country_" + country.getCountryCode().toLowerCase());
            return dynamicString.isEmpty() ? country.getTranslatedName() : dynamicString;
        } else {
            return "";
        }
    }

    /**
     * Clicks are ignored while no listener is set.
     */
    private void onCountryClicked(View v) throws Exception {
        if (countryListener != null) {
            countryListener.onCountrySelected(roamingInternationalType, country);
        }
    }

    // Separates carriers with ", " and puts " & " before the last one
    private static void appendCarrier(StringBuilder carriers, RoamingCallRates roamingCallRates,
            int index, String carrier) {
        // No separator goes before the first carrier, and the last one gets " & ". For A, B, C the
        // text grows "A", then "A, B", then "A, B & C", and two carriers give "A & B".
        if (carriers.length() > 0) {
            carriers.append(index == roamingCallRates.getPreferedCarries().size() - 1 ? " & " : ", ");
        }
        carriers.append(carrier);
    }

    private static void appendCarriers(StringBuilder carriers, RoamingCallRates roamingCallRates) {
        Stream
                .of(roamingCallRates.getPreferedCarries())
                .forEachIndexed((index, carrier) -> appendCarrier(carriers, roamingCallRates, index, carrier));
    }

    /**
     * The single RoamingCallRates is wrapped in a one-element array so the stream can feed it to
     * appendCarriers. The builder collects the text and is emitted once through Observable.just.
     */
    private ObservableSource<StringBuilder> buildCarrierText() throws Exception {
        StringBuilder carriers = new StringBuilder();
        Stream
                .of(new RoamingCallRates[]{country.getRoamingCallRates()})
                .forEach(roamingCallRates -> appendCarriers(carriers, roamingCallRates));
        return Observable.just(carriers);
    }

    private void bindOperators(CountryHolder holder) {
        // The carrier line is shown only when both the country and its roaming rates exist, and
        // hidden otherwise.
        if(country != null && country.getRoamingCallRates() != null) {
            holder.binding.operatorsText.setVisibility(View.VISIBLE);
            // defer delays building the text until subscription, and setText accepts the
            // StringBuilder as a CharSequence.
            addDisposableDefault(Observable
                    .defer(this::buildCarrierText), holder.binding.operatorsText::setText);
        } else {
            holder.binding.operatorsText.setVisibility(View.GONE);
        }
    }

    @Override
    public void bind(@NonNull CountryHolder holder) {
        super.bind(holder);
        Context context = holder.binding.countryImage.getContext();
        // A flag of 0 means not yet resolved, so the resource id is looked up from the ISO code
        // once and stored on the CountryRate, and later binds reuse it.
        if (country.getFlag() == 0) {
            country.setFlag(CountryUtils.getFlagResId(context, country.getIso2()));
            holder.binding.countryImage.setImageResource(country.getFlag());
        } else {
            holder.binding.countryImage.setImageResource(country.getFlag());
        }
        holder.binding.countryName.setText(getCountryName(context, country));

        // Views are recycled, so the carrier line is hidden explicitly rather than left as the
        // last bind set it.
        if (needShowOperators) {
            bindOperators(holder);
        } else {
            holder.binding.operatorsText.setVisibility(View.GONE);
        }

        // The click handler is registered again on every bind.
        addRxClick(holder.binding.container, this::onCountryClicked);
    }

    public static class CountryHolder extends EpoxyHolder {
        /**
         * Filled in bindView from the inflated item view, before bind reads it.
         */
        CountryItemBinding binding;

        @Override
        protected void bindView(@NonNull View itemView) {
            binding = CountryItemBinding.bind(itemView);
        }
    }
}
