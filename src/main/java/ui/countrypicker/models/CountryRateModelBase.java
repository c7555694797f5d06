/*
 * Binds a roaming row that can show a zone, a country rate, or both, using the same row binding as
 * the country picker. bind first stores the row's Context, which both helpers and the name lookups
 * read. It then binds the zone and after it the rate, so when both are set, the rate's icon, title
 * and dial code replace the zone's. Names come from localized strings keyed by country or zone,
 * falling back to the data's own names, and taps go through addRxClick to the roaming click
 * listener.
 */
package ui.countrypicker.models;

import android.content.Context;
import android.view.View;

import androidx.annotation.NonNull;

import app.binding.CountryCodeRowBinding;

import com.airbnb.epoxy.EpoxyHolder;

import org.jetbrains.annotations.NotNull;

import sa.friendimobile.vm.R;
import sa.dalnevan.vm.model.countries.ZoneItem;
import sa.dalnevan.vm.model.countryrate.CountryRate;
import sa.dalnevan.vm.ui.base.BaseRxController;
import sa.dalnevan.vm.ui.countrypicker.controllers.CountryRoamingController;
import sa.dalnevan.vm.util.CountryUtils;
import sa.dalnevan.vm.util.ListUtils;
import sa.dalnevan.vm.util.LocaleStrings;
import sa.dalnevan.vm.util.ThemeImageResolver;
import sa.dalnevan.vm.util.ViewUtils;

public abstract class CountryRateModelBase extends BaseRxController<CountryRateModelBase.CountryRateHolder> {


    CountryRate rate;
    ZoneItem zone;
    CountryRoamingController.RoamingClickListener onRoamingClick;
    private Context context;


    @Override
    public void bind(@NonNull final CountryRateHolder holder) {
        // Must run before the helpers, since bindZone, bindCountryRate and the name lookups all
        // use this field.
        this.context = holder.binding.getRoot().getContext();
        bindZone(holder.binding);
        bindCountryRate(holder.binding);
    }

    private void bindCountryRate(CountryCodeRowBinding binding) {
        final CountryRate rateCopy = rate;
        if (rateCopy == null) return;

        // A flag of 0 is unresolved; the id looked up by ISO2 code is saved on the rate, so the
        // lookup happens once. The following lines read the field rate, which is the same object.
        if (rateCopy.getFlag() == 0) {
            rateCopy.setFlag(CountryUtils.getFlagResId(context, rateCopy.getIso2()));
        }
        binding.rowIcon.setImageResource(rate.getFlag());
        binding.rowTitle.setText(resolveCountryName(context, rate));
        binding.codeCountry.setText("(+" + rate.getDialCode() + ")");

        // The row is clickable only when a listener is set, and the handler then reports the rate.
        if (onRoamingClick != null)
            addRxClick(binding.getRoot(), v -> onCountryRowClick(v));
    }

    private String resolveCountryName(Context context, CountryRate rate) {
        if (!ViewUtils.isNotEmpty(rate.getCountryCode())) {
            return this.rate.getTranslatedName();
        } else {
            // For a country code DE the key is country_de; an empty lookup result falls back to
            // the translated name, as does an empty code.
            String key = "country_" + rate.getCountryCode().toLowerCase();
            String value = LocaleStrings.getStringFromLokaliseOrResources(context, key);
            return value.isEmpty() ? this.rate.getTranslatedName() : value;
        }
    }

    private static String resolveZoneName(Context context, String original) {
        if (!original.isEmpty()) {
            // The key is lowercased after joining, so a zone named Europe looks up zone_europe; an
            // empty result keeps the original name.
            String key = "zone_" + original;
            String value = LocaleStrings.getStringFromLokaliseOrResources(context, key.toLowerCase());
            return value.isEmpty() ? original : value;
        } else {
            return "";
        }
    }

    private void bindZone(CountryCodeRowBinding binding) {
        final ZoneItem zoneCopy = zone;
        if (zoneCopy == null) return;

        // Icon choice: more than one country code shows the zone's drawable by key, and exactly
        // one shows the flag for that ISO3 code. With none, the zone name decides: asia and africa
        // (any case) have their own drawables, and any other name is looked up as a flag.
        if (ListUtils.isNotEmpty(zoneCopy.getCountryCodes()) && zoneCopy.getCountryCodes().size() > 1) {
            //showZones
            binding.rowIcon.setImageResource(ThemeImageResolver.getZoneDrawableRes(zoneCopy.getKey()));
        } else if (ListUtils.isNotEmpty(zoneCopy.getCountryCodes())) {
            //showCountries
            binding.rowIcon.setImageResource(
                    CountryUtils.getFlagByIso3(
                            context, zoneCopy.getCountryCodes().get(0).toLowerCase()));
        } else {
            if (zoneCopy.getName().toLowerCase().equalsIgnoreCase("asia")) {
                binding.rowIcon.setImageResource(ThemeImageResolver.getZoneDrawableRes("asia"));
            } else if (zoneCopy.getName().toLowerCase().equalsIgnoreCase("africa")) {
                binding.rowIcon.setImageResource(ThemeImageResolver.getZoneDrawableRes("africa"));
            } else {
                binding.rowIcon.setImageResource(CountryUtils.getFlagByName(context, zoneCopy.getName().toLowerCase()));
            }
        }

        binding.rowTitle.setText(resolveZoneName(context, zoneCopy.getName()));
        // The subtitle shows how many country codes the zone lists.
        binding.codeCountry.setText(context.getString(R.string.scr_9010_b_lbl_includes_countries, zoneCopy.getCountryCodes().size()));

        if (onRoamingClick != null)
            addRxClick(binding.getRoot(), view -> onZoneRowClick(view));

    }

    public static class CountryRateHolder extends EpoxyHolder {
        CountryCodeRowBinding binding;

        @Override
        protected void bindView(@NonNull @NotNull View itemView) {
            binding = CountryCodeRowBinding.bind(itemView);
        }
    }


    private void onCountryRowClick(View v) throws Exception {
        onRoamingClick.onCountryRateClick(rate);
    }

    private void onZoneRowClick(View v) throws Exception {
        onRoamingClick.onZoneClick(zone);
    }
}
