/*
 * Turns denomination values, held as raw doubles, DenominationItem or DataDenomination lists, into
 * String arrays for display. Each list method returns an empty array for a null or empty list. The
 * two DataDenomination formatters reverse their output when DeviceUtils reports a right-to-left
 * layout, so the values read in the layout's direction. DenominationItem output keeps the list
 * order.
 */
package sa.dalnevan.vm.util;

import android.content.Context;

import androidx.annotation.Nullable;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import com.annimon.stream.Stream;
import sa.dalnevan.vm.model.datatransfer.DataDenomination;
import sa.dalnevan.vm.model.denominations.DenominationItem;

public class DenominationUtils {

    /**
     * Returns null when the list is empty or null, or when the position is past the last index.
     */
    @Nullable
    public static DenominationItem getDenominationAt(List<DenominationItem> denominationItems, int position) {
        return ListUtils.isEmpty(denominationItems)
                || position > denominationItems.size() - 1 ?
                null : denominationItems.get(position);
    }

    public static String[] toDenominationStrings(double[] denominations, double fallbackValue) {
        // With no denominations, the caller still gets a one-element array holding the formatted
        // fallback value.
        if (denominations == null || denominations.length == 0) {
            return new String[] {FormattingUtils.formatOneDecimal(fallbackValue)};
        }

        List<String> denominationStrings = new ArrayList<>();
        for (double denomination : denominations) {
            denominationStrings.add(FormattingUtils.formatOneDecimal(denomination));
        }
        return denominationStrings.toArray(new String[0]);
    }

    public static String[] formatDataDenominations(List<DataDenomination> denominations) {
        if (ListUtils.isEmpty(denominations)) {
            return new String[0];
        }

        List<String> results = new ArrayList<>();
        Stream.of(denominations).forEach(denomination -> addFormattedDenomination(results, denomination));
        // The order is reversed for right-to-left layouts, so the first denomination ends up last
        // in the array.
        if (DeviceUtils.isRtl()) {
            Collections.reverse(results);
        }
        return results.toArray(new String[0]);
    }

    public static String[] formatDataDenominationsShort(Context context, List<DataDenomination> denominations) {
        if (ListUtils.isEmpty(denominations)) {
            return new String[0];
        }

        List<String> results = new ArrayList<>();
        Stream.of(denominations).forEach(denomination -> addShortDenomination(results, context, denomination));
        if (DeviceUtils.isRtl()) {
            Collections.reverse(results);
        }
        return results.toArray(new String[0]);
    }

    public static String[] formatDenominationItems(List<DenominationItem> denominations) {
        if (ListUtils.isEmpty(denominations)) {
            return new String[0];
        }

        List<String> results = new ArrayList<>();
        // Unlike the DataDenomination formatters, this keeps list order even in right-to-left
        // layouts.
        Stream.of(denominations).forEach(denomination -> addDenominationItem(results, denomination));
        return results.toArray(new String[0]);
    }

    private static void addDenominationItem(List<String> results, DenominationItem denomination) {
        results.add(FormattingUtils.formatOneDecimal(denomination.getValue()));
    }

    private static void addFormattedDenomination(List<String> results, DataDenomination denomination) {
        results.add(UsageValueFactory.fullDenomination(denomination.getValue(), denomination.getUnit()).formatted());
    }

    private static void addShortDenomination(List<String> results, Context context, DataDenomination denomination) {
        results.add(UsageValueFactory.shortDenomination(denomination.getValue(), denomination.getUnit()).shortTypeOnly(context));
    }

}
