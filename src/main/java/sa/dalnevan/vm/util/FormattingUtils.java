package sa.dalnevan.vm.util;

import android.content.Context;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.util.Log;

import androidx.annotation.ColorInt;
import androidx.annotation.NonNull;

import java.text.DecimalFormat;
import java.text.NumberFormat;
import java.util.Date;
import java.util.Locale;

import org.joda.time.DateTime;
import org.joda.time.DateTimeZone;

import app.repository.BusinessConfigRepository;
import sa.friendimobile.vm.R;
import sa.dalnevan.vm.application.BaseApplication;
import sa.dalnevan.vm.model.BusinessConfig;
import sa.dalnevan.vm.model.EvveViaDetails;
import sa.dalnevan.vm.type.DataSource;
import sa.dalnevan.vm.type.UsageUnit;
import sa.dalnevan.vm.type.plan.PlanType;

/**
 * Helper class for any formatting utilities
 */
public class FormattingUtils {

    /**
     * Return the user's MSISDN split into prefix, three digits and the rest, with the prefix
     * (and the following space) in the given color.
     * E.g. for a two-digit prefix: 501234567 -> 50 123 4567
     */
    public static SpannableString formatNumberWithColor(String msisdn, @ColorInt int color) {
        // Null or empty input gives an empty spannable.
        SpannableString formattedMsisdn = new SpannableString("");

        if (ViewUtils.isNotEmpty(msisdn)) {
            // The group sizes come from the configured prefix. A prefix of length 2 yields the
            // regex (\d{2})(\d{3})(\d+).
            final int prefixLength = PlanDescriptionHelper.getBusinessConfig().getNumberPrefix().length();
            final String regex = "(\\d{" + prefixLength + "})(\\d{3})(\\d+)";

            // If the number doesn't match the pattern, the text stays unchanged, but the span
            // below is still applied.
            msisdn = msisdn.replaceFirst(regex, "$1 $2 $3");
            formattedMsisdn = new SpannableString(msisdn);
            // The span ends at prefixLength + 1, so it covers the prefix and the space inserted
            // after it. For example, "50 123 4567" is coloured from 0 to 3.
            formattedMsisdn.setSpan(new ForegroundColorSpan(color), 0, prefixLength + 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }

        return formattedMsisdn;
    }

    public static SpannableString highlightVanityName (@NonNull EvveViaDetails vanityDetails, Context context){
        if (ViewUtils.isNotEmpty(vanityDetails.getLokaliseName(context))){
            int start = vanityDetails.getLokaliseName(context).indexOf("<b>");
            int end = vanityDetails.getLokaliseName(context).indexOf("</b>");
            // Both tags must be present. Otherwise the name is returned unchanged, tags included.
            if (start != -1 && end != -1) {
                String name = vanityDetails.getLokaliseName(context).replace("<b>", "").replace("</b>", "");
                // Worked example: "AB<b>CD</b>" gives start 2 and end 7. The stripped text "ABCD"
                // is coloured from 2 to 4, i.e. "CD". The opening tag must come before the closing
                // one for this range to be valid.
                SpannableString name_spannable = new SpannableString(name);
                // the closing tag index moves back by the length of the removed "<b>"
                name_spannable.setSpan(new ForegroundColorSpan(vanityDetails.getColor()), start, end - 3, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                return name_spannable;
            }
            else return new SpannableString(vanityDetails.getLokaliseName(context));
        }
        return new SpannableString("");
    }

    public static String getDayOfMonthSuffix(Date date) {
        if (date == null) {
            return "";
        }

        // The day is taken in UTC, not in the device zone, so near midnight it can differ from the
        // local calendar day.
        final int dayOfMonth = new DateTime(date).withZone(DateTimeZone.UTC).getDayOfMonth();
        // dayOfMonth runs from 1 to 31 and indexes the array directly, so the suffix array needs
        // 32 entries, with index 0 unused.
        return BaseApplication.getInstance().getResources().getStringArray(R.array.general_day_of_month_suffix)[dayOfMonth];
    }

    /**
     * Format the given double value to a decimal with up to two digits (up to two fraction digits)
     *
     * @param value the double value.
     * @return the formatted value as String.
     */
    public static String formatUpToTwoDecimals(double value) {
        DecimalFormat df = (DecimalFormat) DecimalFormat.getNumberInstance(Locale.US);
        // The pattern sets no minimum integer digit and no grouping. So 0.5 prints as ".5" and
        // 1234.5 as "1234.5". Locale.US keeps '.' as the separator.
        df.applyPattern("##.##");

        return df.format(value);
    }

    public static String formatOneDecimal(double value) {
        NumberFormat nf = NumberFormat.getInstance(Locale.US);
        nf.setMinimumIntegerDigits(1);
        nf.setMaximumFractionDigits(1);
        nf.setMinimumFractionDigits(0);
        nf.setGroupingUsed(false);
        // Up to one fraction digit, no grouping: 3.0 prints "3", 3.14 prints "3.1", and 1234.5
        // prints "1234.5".
        return nf.format(value);
    }


    public static String formatUpToTwoFractionDigits(double value) {
        NumberFormat nf = NumberFormat.getInstance(Locale.US);
        nf.setMinimumIntegerDigits(1);
        nf.setMaximumFractionDigits(2); // up to two fraction digits
        nf.setMinimumFractionDigits(0);
        nf.setGroupingUsed(false);
        // Unlike formatUpToTwoDecimals, a leading zero is kept: 0.2 prints "0.2", and 1.456 prints
        // "1.46".
        return nf.format(value);
    }

    public static String[] formatDenominationArray(String[] array) {
        String[] formattedArray = new String[array.length];
        for (int i = 0; i < array.length; i++) {
            try {
                // An unparseable entry is logged and left null at its index, so the result always
                // has the input's length. A null array throws.
                formattedArray[i] = formatUpToTwoFractionDigits(Double.parseDouble(array[i]));
            } catch (Exception e) {
                Log.e("FormattingUtils", "formatDenominationArrayToOptionalSingleFraction: " + e.getLocalizedMessage());
            }
        }
        return formattedArray;
    }

    public static String formatWholeNumber(double value) {
        NumberFormat nf = NumberFormat.getInstance(Locale.US);
        nf.setMinimumIntegerDigits(1);
        nf.setMaximumFractionDigits(0);    // 0 decimal places
        nf.setGroupingUsed(false);
        // NumberFormat rounds half-even, so 2.5 prints "2" and 3.5 prints "4".
        return nf.format(value);
    }


    public static String getMonthName(Date date) {
        // The month is taken in UTC, and its name is in the default locale's language.
        return new DateTime(date).withZone(DateTimeZone.UTC).toString("MMMM"); // e.g. November
    }

    /**
     * to format price values according to config
     *
     * @param price
     * @return String formated price
     */
    public static String formatPrice(double price) {
        return formatPriceWithConfig(price, false);
    }

    /**
     * Format the given value to signed price. Will add minus in front of the value if negative.
     */
    public static String formatSignedPrice(double price) {
        boolean negative = price < 0;
        // The price is formatted without its sign and the minus is put back in front. So -1.5
        // reads as "-" followed by the configured format of 1.5.
        double absValue = negative ? Math.abs(price) : price;
        String minus = negative ? "-" : "";
        return minus + formatPriceWithConfig(absValue, false);
    }

    /**
     * Format the given value according to config, with a minus symbol at start
     * I.e. -0.12
     */
    public static String formatNegativePrice(double price) {
        // The minus is prefixed regardless of sign, so this expects the magnitude. For example,
        // 0.12 gives "-0.12" when the config allows two fraction digits.
        String formattedPrice = formatPriceWithConfig(price, false);
        return "-" + formattedPrice;
    }

    /**
     * Return the formatted data size as kb, mb or gb
     * I.e. this method returns:
     * - '10 MB' (passing 1024*1024*10 Bytes value)
     * - '10 GB' (passing 1024*1024*1024*10 Bytes value)
     * - '10 KB' (passing 1024*10 Bytes value)
     */
    public static String formatDataSize(float dataSizeBytes, UsageUnit unit, Context context) {
        String output = "";

        if (unit == null)
            return output;

        // Units other than Bytes and GB fall through and return an empty string.
        switch (unit) {
            case Bytes:
                // Units step by 1024, and the largest unit whose value is at least 1 is used. 1536
                // bytes gives "1.5 KB", and 512 bytes gives "0.5 KB".
                final double kb = (double) dataSizeBytes / 1024;
                final double mb = kb / 1024;
                final double gb = mb / 1024;

                if (gb >= 1) {
                    output = formatUpToTwoFractionDigits(gb) + " " + context.getString(R.string.general_plan_units_gb);
                } else if (mb >= 1) {
                    output = formatUpToTwoFractionDigits(mb) + " " + context.getString(R.string.general_plan_units_mb);
                } else {
                    output = formatUpToTwoFractionDigits(kb) + " " + context.getString(R.string.general_plan_units_kb);
                }
                break;
            case GB:
                // Here the value is taken as already in gigabytes and is only formatted.
                output = formatUpToTwoFractionDigits(dataSizeBytes) + " " + context.getString(R.string.general_plan_units_gb);
                break;
        }

        return output;
    }


    public static String formatNumber(double numberToFormat, int minDigits, int maxDigits, boolean groupingUsed) {
        // Zero and every negative value print as zero, using the requested fraction digits. For
        // example, minDigits 2 gives "0.00".
        if (numberToFormat <= 0) {
            NumberFormat nf = NumberFormat.getInstance(Locale.US);
            nf.setMinimumIntegerDigits(1);
            nf.setMaximumFractionDigits(maxDigits);
            nf.setMinimumFractionDigits(minDigits);
            nf.setGroupingUsed(groupingUsed);
            return nf.format(0);
        }

        NumberFormat nf = NumberFormat.getInstance(Locale.US);
        nf.setMinimumIntegerDigits(1);
        nf.setMaximumFractionDigits(maxDigits);
        nf.setMinimumFractionDigits(minDigits);
        nf.setGroupingUsed(groupingUsed);
        return nf.format(numberToFormat);
    }

    /**
     * to format price values according to config
     *
     * @param price to format
     * @return String formated price
     */
    public static String formatPriceWithConfig(double price, boolean len) {
        // The fraction digit limits come from the cached business config.
        BusinessConfig config = BusinessConfigRepository.getInstance().getBusinessConfig(DataSource.CACHE).blockingFirst();
        int maxDigitsAllowed = config.getPriceMaxFractionDigits();
        int minDigitsAllowed = config.getPriceMinFractionDigits();
        return formatWithDigits(price, minDigitsAllowed, maxDigitsAllowed, len);
    }

    /**
     * Format the given double as a whole number if it has no fraction, otherwise as its plain String value.
     * I.e.:
     * - 140.00 -> '140'
     * - 140.11 -> '140.11'
     * - 140 -> '140'
     * - 140.1 -> '140.1'
     * - 1 -> '1'
     * - 3.1 -> '3.1'
     *
     * @param value the value to format
     * @return  formatted value
     */
    public static String formatIntegerOrDecimal(double value) {
        if (value % 1 == 0) {   // if integer value
            return formatWholeNumber(value); // format as integer
        } else {
            // Non-whole values keep Java's own double text, so 0.0001 becomes "1.0E-4" and 0.1 +
            // 0.2 becomes "0.30000000000000004".
            return String.valueOf(value);
        }
    }

    public static String formatWithDigits(double price, int minDigitsAllowed, int maxDigitsAllowed, boolean len) {
        NumberFormat nf = NumberFormat.getInstance(Locale.US);
        nf.setMinimumIntegerDigits(1);
        nf.setMaximumFractionDigits(maxDigitsAllowed);
        // Min is set after max. If the config gives a min larger than the max, NumberFormat raises
        // the max to match, so the min wins.
        nf.setMinimumFractionDigits(minDigitsAllowed);
        // With grouping on, 1234.5 formats as "1,234.5". Locale.US keeps '.' and ASCII digits
        // whatever the device locale.
        nf.setGroupingUsed(len);

        return nf.format(price);
    }

    /**
     * The amount as a price with thousands separators, e.g. 1234.5 gives "1,234.5".
     */
    public static String formatAmount(double amount) {
        return formatPriceGrouped(amount);
    }

    public static String formatMoney(double amount) {
        return formatPrice(amount);
    }

    public static String formatPriceGrouped(double price) {
        return formatPriceWithConfig(price, true);
    }

    /**
     * Format the given usage value with the corresponding formatter
     *
     * @param usage     the usage value to format
     * @param usageUnit the usage unit that corresponds to the 'usage' value
     * @return the formatted value
     */
    public static String formatUsageValue(double usage, UsageUnit usageUnit) {
        // A null unit makes the switch throw a NullPointerException.
        switch (usageUnit) {
            case Milliseconds:
                // Leave the number as is (only remove the decimal, e.g. 2.0 would be 2.0 => 2)
                return formatNumber(usage, 0, 0, true);
            default:
                // By default format the value with the formatPriceWithConfig method
                return formatPriceWithConfig(usage, true);
        }
    }

    /**
     * Format the given double value to a decimal with up to one digit
     *
     * @param value the double value.
     * @return the formatted value as String.
     */
    public static String formatOneDecimalPlain(double value) {
        // This uses the default locale, unlike the methods above, so the decimal separator follows
        // the device. 0.5 prints as ".5".
        DecimalFormat df = new DecimalFormat("#.#");
        return df.format(value);
    }

    /**
     * Return the capitalized plan type (i.e. 'Data') of the given {@link PlanType}
     */
    public static String getPlanTypeLabel(PlanType planType, Context context) {
        if (planType == null) {
            return "";
        }

        switch (planType) {
            case DATA:
                return context.getString(R.string.general_plan_data);
            case DATA_SOCIAL:
                return context.getString(R.string.general_plan_type_data_social);
            case DATA_ROAMING:
            case SMS_ROAMING:
            case VOICE_IN_ROAMING:
            case VOICE_OUT_ROAMING:
            case VOICE_OUT_ROM_HOME:
            case VOICE_OUT_ROM_INT:
            case VOICE_OUT_ROM_LOCAL:
                return context.getString(R.string.general_roaming);
            case SMS_INTERNATIONAL:
            case SMS_LOCAL:
                return context.getString(R.string.general_sms);
            case VOICE_INTERNATIONAL:
                return context.getString(R.string.scr_3100_ad_lbl_international_minutes);
            case VOICE_LOCAL:
                return context.getString(R.string.scr_3100_ad_lbl_local_minutes);
            case VOICE_ON_NET:
                return context.getString(R.string.scr_3100_an_lbl_f2f_minutes);
            default:
                // Plan types not listed get an empty label.
                return "";
        }
    }

    /**
     * Return the total label for the usage consuming sections
     */
    public static String getTotalLabel(UsageUnit usageUnit, Context context) {
        if (usageUnit == null) {
            return "";
        }

        switch (usageUnit) {
            case Bytes:
            case GB:
            case MB:
                return context.getString(R.string.scr_3250_lbl_total_data);
            case HOURS:
            case MINUTE:
            case SECONDS:
            case Milliseconds:
                return context.getString(R.string.scr_3250_lbl_total_calls);
            case SMS:
                return context.getString(R.string.scr_3250_lbl_total_sms);
        }

        // Units not listed get an empty label.
        return "";
    }

    public static String stripBoldTags (@NonNull EvveViaDetails evveViaDetails,Context context){
        // Every occurrence of both tags is removed, as in highlightVanityName.
        String name = evveViaDetails.getLokaliseName(context).replace("<b>","").replace("</b>","");
        return name;
    }
}
