/*
 * Turns a transaction or bundle type into display text by looking up a key built from the type
 * through LocaleStrings, and falls back to a fixed undefined-transaction string when the type is
 * empty or the lookup finds nothing.
 */
package sa.dalnevan.vm.util;

import android.content.Context;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import sa.friendimobile.vm.R;
import sa.dalnevan.vm.type.BundleType;

public class TransactionTextUtils {

    @NonNull
    public static String getTransactionText(Context context, @NonNull String transactionType) {
        // For example, a type "RECHARGE" looks up "general_history_trans_RECHARGE"; an empty type
        // skips the lookup and goes straight to the fallback.
        String transactionText = TextUtils.isEmpty(transactionType) ? null :
                LocaleStrings.getStringFromLokaliseOrResources(context,
                        "general_history_trans_" + transactionType);
        // A null or empty lookup result falls back, which keeps the @NonNull return promise.
        if (TextUtils.isEmpty(transactionText)) {
            transactionText = context.getString(R.string.general_history_trans_undefined);
        }
        return transactionText;
    }

    @NonNull
    public static String getTransactionTypeText(Context context, @Nullable BundleType bundleType) {
        // A null bundle type passes an empty string, which always yields the undefined text;
        // otherwise the enum's toString forms the key.
        return bundleType != null ?
                getTransactionText(context, bundleType.toString()) :
                getTransactionText(context, "");
    }
}
