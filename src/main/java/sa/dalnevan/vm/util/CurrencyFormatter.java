/*
 * Appends the short currency label from string resources to a price formatted by FormattingUtils,
 * separated by one space.
 */
package sa.dalnevan.vm.util;

import android.content.Context;

import sa.friendimobile.vm.R;

public class CurrencyFormatter {

    public static String formatWithCurrency(Context context, Double totalAmount) {
        return FormattingUtils.formatPrice(totalAmount) + " " +
                context.getString(R.string.general_currency_short);
    }
}
