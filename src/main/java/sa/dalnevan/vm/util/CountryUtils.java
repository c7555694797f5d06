/*
 * Looks up countries in a list read once from the asset cache/countries.json, sorted, and kept in
 * a static field, and maps countries to flag drawables named "country_" plus the lowercase
 * two-letter code. getAllCountries fills the cache, and the lookups by dial code, code, ISO3 code
 * and name scan it and return the first case-insensitive match or null. The flag lookups by ISO3
 * code and by name read the field directly, so getAllCountries must have run first.
 */
package sa.dalnevan.vm.util;

import android.content.Context;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Locale;

import com.annimon.stream.Optional;
import com.annimon.stream.Stream;

import sa.friendimobile.vm.R;
import sa.dalnevan.vm.application.BaseApplication;
import sa.dalnevan.vm.model.Country;
import sa.dalnevan.vm.model.countryrate.CountryRate;
import sa.dalnevan.vm.model.countryrate.CountryRateList;

public class CountryUtils {


    /**
     * Null until the first getAllCountries call, then shared by all lookups.
     */
    private static List<Country> countries;

    @NonNull
    public static List<Country> getAllCountries(Context context) {
        if (countries == null){
            try {
                // Arrays.asList yields a fixed-size list, which can be sorted in place but not
                // added to; the sort uses Country's natural ordering.
                countries = Arrays.asList(AssetJsonLoader.loadAssetJson(context, "cache/countries.json", Country[].class));
                Collections.sort(countries);
                return countries;
            } catch (Exception e) {
                LogUtils.logExceptionWithMessage("CountryUtils Exception while creating allCountriesList variables: ", e);
            }
        }

        // Load failures are only logged, so this default applies when loading threw, and also on a
        // later call if the asset gave an empty list, since the return above hands that list back
        // as is.
        if(countries == null || countries.isEmpty() ) {
            countries = new ArrayList<>(1);
            // create default country Saudi
            Country saudiCountry = new Country();
            saudiCountry.setName("Saudi Arabia");
            saudiCountry.setCode("SA");
            saudiCountry.setCodeISO3("SAU");
            saudiCountry.setDialCode("+966");
            saudiCountry.setNationality("Saudi");
            countries.add(saudiCountry);
        }
        return countries;
    }

    public static String joinWithSlash(List<String> arrs){
        if (ListUtils.isEmpty(arrs)){
            return "";
        }
        StringBuilder stringBuilder = new StringBuilder();
        for (String stringNationality : arrs) {
            // The separator depends on the builder length, not the position: ["Saudi", "Egyptian"]
            // gives "Saudi / Egyptian", but ["", "A"] gives "A".
            if (stringBuilder.length()>0){
                stringBuilder.append(" / ");
            }
            stringBuilder.append(stringNationality);
        }
        return stringBuilder.toString();
    }

    @Nullable
    public static Country getCountryByDialCode(String dialCode) {
        if (TextUtils.isEmpty(dialCode)) return null;

        List<Country> allCountries = getAllCountries(BaseApplication.getInstance().getApplicationContext());
        if (allCountries == null) return null;

        for (Country country : allCountries) {
            // Every '+' is removed on both sides, so "966" and "+966" both match a stored "+966".
            if (country.getDialCode().replace("+", "").equalsIgnoreCase(dialCode.replace("+", ""))) {
                return country;
            }
        }

        return null;
    }

    @Nullable
    public static Country getCountryByCode(String countryCode) {
        List<Country> allCountries = getAllCountries(BaseApplication.getInstance().getApplicationContext());
        if (allCountries == null) return null;

        for (Country country : allCountries) {
            // equalsIgnoreCase(null) is false, so a null code finds nothing.
            if (country.getCode().equalsIgnoreCase(countryCode)) {
                return country;
            }
        }

        return null;
    }

    @Nullable
    public static Country getCountryByIso3(String countryIso3) {
        List<Country> allCountries = getAllCountries(BaseApplication.getInstance().getApplicationContext());
        if (allCountries == null) return null;

        for (Country country : allCountries) {
            if (country.getCodeISO3().equalsIgnoreCase(countryIso3)) {
                return country;
            }
        }

        return null;
    }

    @Nullable
    public static Country getCountryByName(String countryName) {
        List<Country> allCountries = getAllCountries(BaseApplication.getInstance().getApplicationContext());
        if (allCountries == null) return null;

        for (Country country : allCountries) {
            if (country.getName().equalsIgnoreCase(countryName)) {
                return country;
            }
        }

        return null;
    }

    @Nullable
    public static CountryRate getCountryRate(String countryCodeISO3, CountryRateList countryRateList) {
        if (countryRateList == null || ListUtils.isEmpty(countryRateList.getCountryRateList())) return null;
        for (CountryRate countryRate : countryRateList.getCountryRateList()) {
            // The rate's country code is compared with an ISO3 code, ignoring case; the first
            // matching rate wins.
            if (countryRate.getCountryCode().equalsIgnoreCase(countryCodeISO3)) {
                return countryRate;
            }
        }
        return null;
    }

    public static int getFlagResId(Context context, String countryCode) {
        try{
            // Builds a name such as "country_sa"; Locale.ENGLISH keeps lowercasing independent of
            // the device locale. getIdentifier returns 0 when no such drawable exists, so
            // country_nan is returned only when an exception is thrown, such as on a null
            // countryCode.
            return context.getResources().getIdentifier("country_" + countryCode.toLowerCase(Locale.ENGLISH), "drawable", context.getPackageName());
        }catch (Exception e){
            return R.drawable.country_nan;
        }
    }

    public static int getFlagByIso3(Context context, String countryCode) {
        // Example: "sau" matches a country whose ISO3 code is "SAU" and resolves to the drawable
        // for its two-letter code, e.g. "country_sa".
        Optional countryOptionalValue = Stream.of(countries).filter(country -> matchesIso3(countryCode, country)).findFirst();
        if (countryOptionalValue.isPresent()) {
            try {
                return context.getResources().getIdentifier("country_" + ((Country) countryOptionalValue.get()).getCode().toLowerCase(Locale.ENGLISH), "drawable", context.getPackageName());
            } catch (Exception e) {
                return R.drawable.country_nan;
            }
        }
        return R.drawable.country_nan;
    }

    public static int getFlagByName(Context context, String countryName) {
        // Same resolution as getFlagByIso3, matched on the country name ignoring case; no match
        // gives country_nan.
        Optional countryOptionalValue = Stream.of(countries).filter(country -> matchesName(countryName, country)).findFirst();
        if (countryOptionalValue.isPresent()) {
            try {
                return context.getResources().getIdentifier("country_" + ((Country) countryOptionalValue.get()).getCode().toLowerCase(Locale.ENGLISH), "drawable", context.getPackageName());
            } catch (Exception e) {
                return R.drawable.country_nan;
            }
        }
        return R.drawable.country_nan;
    }

    private static boolean matchesIso3(String iso3, Country country) {
        return country.getCodeISO3().toLowerCase().equalsIgnoreCase(iso3);
    }

    private static boolean matchesName(String countryName, Country country) {
        return country.getName().toLowerCase().equalsIgnoreCase(countryName);
    }
}
