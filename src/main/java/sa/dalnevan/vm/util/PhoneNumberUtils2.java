package sa.dalnevan.vm.util;

import android.text.TextUtils;

import androidx.annotation.Nullable;

import com.google.i18n.phonenumbers.AsYouTypeFormatter;
import com.google.i18n.phonenumbers.NumberParseException;
import com.google.i18n.phonenumbers.PhoneNumberUtil;
import com.google.i18n.phonenumbers.PhoneNumberUtil.PhoneNumberFormat;
import com.google.i18n.phonenumbers.Phonenumber.PhoneNumber;

import java.util.List;
import java.util.regex.Pattern;

import app.repository.BusinessConfigRepository;
import sa.dalnevan.vm.model.BusinessConfig;
import sa.dalnevan.vm.model.Country;
import sa.dalnevan.vm.model.eligibility.EligibilityType;
import sa.dalnevan.vm.type.DataSource;

// This class is a wrapper of Google's libphonenumber and adds few methods
// If exception was thrown the methods taking an errorCallback will call it
// and will return null or default string "" instead of the value
public class PhoneNumberUtils2 {

    /**
     * An optional leading plus followed by 11 to 15 digits. For example, "+12345678901" (11
     * digits) passes and "0512345678" (10 digits) fails.
     */
    private static String msisdnRegex = "^[+]?[0-9]{11,15}$";
    /**
     * Created lazily on first use by whichever method needs it, then reused by all later calls.
     */
    private static PhoneNumberUtil phoneUtil;
    /**
     * Overwritten from the cached config on every isValidNumberWithCallback call. The other
     * methods read their own local copy.
     */
    private static BusinessConfig businessConfig;

    /**
     * Called when the input is rejected or cannot be parsed. The method still returns its false or
     * null result afterwards.
     */
    public interface ErrorCallback {
        void onError();
    }

    /**
     * validate if number matches region
     *
     * @param number dialer number (excl country code)
     * @param region region or country code
     */
    public static boolean isValidNumber(String number, String region) {
        // With no callback, a rejected number is reported only through the false return.
        return isValidNumberWithCallback(number, region, null);
    }

    /**
     * validate if number matches region, or the configured number regex when one is set
     *
     * @param number        dialer number (excl country code)
     * @param region        region or country code
     * @param callback      error callback to be passed to MVVM to display the message to the user
     */
    public static boolean isValidNumberWithCallback(String number, String region, ErrorCallback callback) {
        number = ViewUtils.normalizeDigits(number);
        // Read from cache on every call, so a changed number regex takes effect on the next
        // validation.
        businessConfig = BusinessConfigRepository.getInstance().getBusinessConfig(DataSource.CACHE).blockingSingle();
        // A configured regex replaces the libphonenumber region check completely. The region check
        // runs only when no regex is set.
        if (businessConfig.getNumberRegex() == null) {
            if (phoneUtil == null) phoneUtil = PhoneNumberUtil.getInstance();

            try {
                PhoneNumber pn = phoneUtil.parse(number, region);
                // The raw input must also be digits with at most a leading plus. Input with spaces
                // or dashes fails even when the library would accept it.
                if (phoneUtil.isValidNumberForRegion(pn, region) && isDigits(number)) {
                    return true;
                }
                if (callback != null) {
                    callback.onError();
                }
                return false;
            } catch (Exception e) {
                if (callback != null) {
                    callback.onError();
                }
                return false;
            }
        } else {
            // The region is prepended only if it contains a digit, so an ISO letter code is not
            // added to the number.
            return matchesRegex(number , region , callback , businessConfig.getNumberRegex());
        }
    }


    /**
     * validate if number, prefixed with the country code when it contains digits, matches the regex
     *
     * @param number        dialer number (excl country code)
     * @param countryCode        country code
     * @param callback      error callback to be passed to MVVM to display the message to the user
     * @param regex         pattern the whole number has to match
     */
        public static boolean matchesRegex(String number, String countryCode, ErrorCallback callback, String regex) {
            // Only a dial code containing digits is prepended, e.g. "966" + "512345678" gives
            // "966512345678". Letter codes are ignored.
            if (!TextUtils.isEmpty(countryCode) && countryCode.matches(".*\\d.*")) {
                number = countryCode + number;
            }

            number = ViewUtils.normalizeDigits(number);
            // Compiled on every call. An invalid regex throws here, outside the try, so the
            // exception reaches the caller.
            Pattern pattern = Pattern.compile(regex);
            try {
                // Both the pattern and the digits-only check must pass.
                if (pattern.matcher(number).matches() && isDigits(number) ) {
                    return true;
                }
                if (callback != null) {
                    callback.onError();
                }
                return false;
            } catch (Exception e) {
                if (callback != null) {
                    callback.onError();
                }
                return false;
            }
    }


    /**
     * validate if number matches the default country
     *
     * @param number   dialer number (excl country code)
     * @param callback error callback to be passed to MVVM to display the message to the user
     */
    public static boolean isValidForCountry(String number, ErrorCallback callback) {
        Country selectedCountry = getDefaultCountry();
        // When the configured ISO3 code resolves to no country, the number is treated as invalid
        // and the callback is not invoked.
        if (selectedCountry == null) {
            return false;
        }
        return isValidNumberWithCallback(number, selectedCountry.getCode(), callback);

    }

    /**
     * validate if number matches default choosen region
     *
     * @param number dialer number (excl country code)
     */
    public static boolean isValidDefaultCountry(String number) {

        return isValidForCountry(number, null);
    }

    /**
     * The eligibility type id is compared to the code case-insensitively.
     */
    private static boolean matchesEligibilityId(String code, EligibilityType eligibilityType) {
        return eligibilityType.getId().equalsIgnoreCase(code);
    }

    /**
     * @return replace last occurrence for a string for a matched regex
     */
    public static String replaceLast(String string, String regex, String replacement) {
        // The negative lookahead accepts only a match with no later match after it, so
        // replaceFirst hits the last one. "(?s)" lets the dot cross newlines. The regex is used as
        // given, so the caller must escape special characters.
        return string.replaceFirst("(?s)" + regex + "(?!.*?" + regex + ")", replacement);
    }

    /**
     * @param international if true : format number to international format, else E164
     * @return formated phone number
     */
    public static String formatNumber(PhoneNumber phoneNumber, boolean international) {
        // A failed parse arrives here as null and becomes "", so callers can chain parsing
        // straight into formatting.
        if (phoneNumber == null) return "";
        if (phoneUtil == null) phoneUtil = PhoneNumberUtil.getInstance();
        if (international) {
            return phoneUtil.format(phoneNumber, PhoneNumberFormat.INTERNATIONAL);
        } else {
            return phoneUtil.format(phoneNumber, PhoneNumberFormat.E164);
        }
    }

    /**
     * @param number        dialer number (excl country code)
     * @param countryCode   region or country code
     * @return international format for the number, returns empty string if number is empty
     */
    public static String formatInternational(String number, String countryCode) {
        if (TextUtils.isEmpty(number)) {
            return "";
        }
        // A parse failure gives null here, which formatNumber turns into "".
        PhoneNumber phoneNumber = parseWithRegion(number, countryCode);
        return formatNumber(phoneNumber, true);
    }

    /**
     * @return national format for the phoneNumber, returns empty string if phoneNumber is null
     */
    public static String formatNational(PhoneNumber phoneNumber) {
        if (phoneNumber == null) return "";
        if (phoneUtil == null) phoneUtil = PhoneNumberUtil.getInstance();
        return phoneUtil.format(phoneNumber, PhoneNumberFormat.NATIONAL);
    }

    /**
     * @param number        dialer number (excl country code)
     * @param countryCode   region or country code
     * @return converts a number+region to E164 format
     */
    @Nullable
    public static String toE164(String number, String countryCode) {

        // Digits are normalized only on this path. toE164WithCallback uses its input exactly as
        // passed.
        number = ViewUtils.normalizeDigits(number);
        return toE164WithCallback(number, countryCode, null);
    }

    /**
     * converts a number+region to E164 format
     *
     * @param number        dialer number (excl country code)
     * @param countryCode   region or country code
     * @param callback      error callback to be passed to MVVM to display the message to the user
     */
    @Nullable
    public static String toE164WithCallback(String number, String countryCode, ErrorCallback callback) {
        if (phoneUtil == null) phoneUtil = PhoneNumberUtil.getInstance();

        try {
            // Parsing does not check validity for the region, so any number the library can parse
            // is formatted.
            PhoneNumber pn = phoneUtil.parse(number, countryCode);
            return phoneUtil.format(pn, PhoneNumberFormat.E164);
        } catch (Exception e) {
            if (callback != null) {
                callback.onError();
            }
            // Returns null rather than "" on failure, matching @Nullable.
            return null;
        }
    }

    /**
     * The argument is passed to the library as a region code, and a fresh formatter is returned.
     */
    public static AsYouTypeFormatter parseNumber(String phoneNumber) {
        if (phoneUtil == null) phoneUtil = PhoneNumberUtil.getInstance();
        return phoneUtil.getAsYouTypeFormatter(phoneNumber);
    }

    /**
     * A fresh as-you-type formatter for the region.
     */
    public static AsYouTypeFormatter getFormatter(String countryCode) {
        return parseNumber(countryCode);
    }

    /**
     * The number typed for the region, in E164 format (null when it can't be parsed).
     */
    @Nullable
    public static String normalizeNumber(String number, String countryCode) {
        return toE164(number, countryCode);
    }

    /**
     * The number in the default country's local format, with spaces.
     */
    public static String formatWithSpacing(String number) {
        return formatNationalDisplay(number);
    }

    public static Country getDefaultCountry() {
        BusinessConfig config = BusinessConfigRepository.getInstance().getBusinessConfig(DataSource.CACHE).blockingSingle();
        // The result may be null, and the callers in this class check for that.
        Country country = CountryUtils.getCountryByIso3(config.getMsisdnValidationCountryISO3());
        return country;
    }

    /**
     * @return Country if exists for the eligibility ID or null
     */
    public static Country getCountryByEligibility(String eligibilityId) {
        BusinessConfig config = BusinessConfigRepository.getInstance().getBusinessConfig(DataSource.CACHE).blockingSingle();
        List<EligibilityType> list = config.getCountrySelectionTypeEligibility();
        // A null or empty list means no eligibility configuration, so no country is returned.
        if (ListUtils.isEmpty(list)) return null;
        String iso = com.annimon.stream.Stream.of(list)
                .filter(eligibilityType -> matchesEligibilityId(eligibilityId, eligibilityType))
                .findFirst()
                .map(EligibilityType::getIso3)
                .orElse(null);
        // A blank ISO3 value on the matched type gives null without a lookup.
        if (ViewUtils.isNotEmpty(iso)) {
            return CountryUtils.getCountryByIso3(iso);
        } else {
            return null;
        }
    }

    /**
     * @return Country for the phone number or null
     */
    @Nullable
    public static Country getCountryForNumber(@Nullable PhoneNumber phoneNumber) {
        if (phoneNumber == null) return null;
        if (phoneUtil == null) phoneUtil = PhoneNumberUtil.getInstance();
        Country country = null;
        try {
            int countryCode = phoneNumber.getCountryCode();
            // A country code of 0 means none is set on the PhoneNumber, so null is returned.
            if (countryCode == 0) return null;
            // Looked up as a decimal string, e.g. 966 becomes "966".
            country = CountryUtils.getCountryByDialCode(String.valueOf(countryCode));
        } catch (Exception e) {
            e.printStackTrace();
        }
        return country;
    }

    /**
     * @return international format for the default country with the last space removed
     */
    public static String formatInternationalNoSpaces(String number){
        if (TextUtils.isEmpty(number)) return "";
        PhoneNumber parsedNumber = parseWithDefaultCountry(number);
        String internationNumber = formatNumber(parsedNumber,true);
        // Only the final space is removed, e.g. "+966 50 123 4567" becomes "+966 50 1234567".
        return replaceLast(internationNumber, " ", "");
    }

    /**
     * @return E.164 phone number format removing the prefix (+)
     */
    public static String formatE164WithoutPlus(String number) {
        if (TextUtils.isEmpty(number)) {
            return "";
        }

        PhoneNumber pn = parseWithDefaultCountry(number);
        String e164 = formatNumber(pn, false);
        // E.164 always starts with "+", so dropping the first character turns "+966501234567" into
        // "966501234567". An unparsed number stays "".
        return e164.isEmpty() ? "" : e164.substring(1);
    }

    /**
     * @return number formated to default country's international format
     */
    public static String formatInternationalLocal(String number) {
        if (TextUtils.isEmpty(number)) {
            return "";
        }

        PhoneNumber pn = parseWithDefaultCountry(number);
        return formatNumber(pn, true);
    }

    /**
     * @return PhoneNumber parsed using the default country in the app
     */
    @Nullable
    static PhoneNumber parseWithDefaultCountry(String number) {
        Country country = getDefaultCountry();
        if (country == null) return null;
        String countryCode = country.getCode();
        return parseWithRegion(number, countryCode);
    }

    /**
     * @return PhoneNumber parsed using forced country code
     */
    @Nullable
    static PhoneNumber parseWithRegion(String number, String countryCode) {
        if (phoneUtil == null) phoneUtil = PhoneNumberUtil.getInstance();
        try {
            PhoneNumber phoneNumber = phoneUtil.parse(number, countryCode);
            return phoneNumber;
        } catch (Exception e) {
            return null;
        }
    }

    public static String formatBidi(String number) {
        // wraps the default country's national format in left-to-right override marks
        String sunMS = "\u202d";
        // U+202C ends the override, so text after the number goes back to normal bidi handling.
        String sunML = "\u202c";
        return sunMS + formatNationalDefault(number)+sunML;
    }

    /**
     * @return PhoneNumber if format is valid or null
     */
    @Nullable
    public static PhoneNumber parseInternational(String number) {
        // Anything outside 11 to 15 digits is rejected before parsing, so short local numbers
        // never reach the library.
        if (!isPhoneFormat(number)) return null;
        if (phoneUtil == null) phoneUtil = PhoneNumberUtil.getInstance();
        try {
            PhoneNumber phoneNumber = null;
            String phNumber = number;
            // With an empty default region, the library needs a leading plus to read the first
            // digits as the country calling code.
            if(!number.contains("+"))
                phNumber = "+"+number;
            phoneNumber = phoneUtil.parse(phNumber, "");
            return phoneNumber;
        } catch (NumberParseException e) {
            // If there is an error, print a message just to stderr and carry on.
            System.err.println("NumberParseException was thrown: " + e.toString());
            return null;
        }
    }

    /**
     * @return number formated to default country local format with spaces
     */
    public static String formatNationalDisplay(String number) {
        if (TextUtils.isEmpty(number)) {
            return "";
        }

        PhoneNumber pn = parseWithDefaultCountry(number);
        return formatNational(pn);
    }

    /**
     * @return number formated to default country local format with spaces
     */
    public static String formatNationalDefault(String number) {
        if (TextUtils.isEmpty(number)) {
            return "";
        }

        PhoneNumber pn = parseWithDefaultCountry(number);
        return formatNational(pn);
    }

    /**
     * @return number formated to default country local format without spaces
     */
    public static String formatNationalNoSpaces(String number) {
        if (TextUtils.isEmpty(number)) {
            return "";
        }

        PhoneNumber pn = parseWithDefaultCountry(number);
        number = formatNational(pn);
        // Every run of whitespace is removed, e.g. "050 123 4567" becomes "0501234567".
        number = number.replaceAll("\\s+", "");
        return number;
    }

    /**
     * @return number formated to country local format without spaces
     */
    public static String formatNationalNoSpacesForRegion(String number, String countryCode) {
        if (TextUtils.isEmpty(number)) {
            return "";
        }

        PhoneNumber pn = parseWithRegion(number, countryCode);
        number = formatNational(pn);
        number = number.replaceAll("\\s+", "");
        return number;
    }

    /**
     * @return number formated to default country local format without zero prefix
     */
    public static String stripTrunkPrefix(String number) {
        if (TextUtils.isEmpty(number)) {
            return "";
        }

        number = formatNationalNoSpaces(number);
        // A single leading trunk zero is dropped, e.g. "0501234567" becomes "501234567". A number
        // without a leading zero passes unchanged.
        if (number.startsWith("0")) {
            number = number.substring(1);
        }

        return number;
    }

    /**
     * @return number formated to country local format without zero prefix
     */
    public static String stripTrunkPrefixForRegion(String number, String countryCode) {
        if (TextUtils.isEmpty(number)) {
            return "";
        }

        number = formatNationalNoSpacesForRegion(number, countryCode);
        if (number.startsWith("0")) {
            number = number.substring(1);
        }

        return number;
    }

    public static boolean isDigits(String string) {
        // The whole string must be digits with at most one leading plus. An empty string fails,
        // and null throws.
        return Pattern.matches("\\+?\\d+", string);
    }

    public static boolean isPhoneFormat(String text) {
        // Null or empty text is rejected before the regex runs.
        return !TextUtils.isEmpty(text) && text.matches(msisdnRegex);
    }
}
