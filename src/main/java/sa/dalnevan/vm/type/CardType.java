/*
 * Card kinds that Gson reads by their JSON names, each with a fixed numeric id that getValue
 * returns.
 */
package sa.dalnevan.vm.type;

import androidx.annotation.DrawableRes;

import com.google.gson.annotations.SerializedName;

public enum CardType {
    @SerializedName("VISA")
    VISA(1),
    @SerializedName("MASTERCARD")
    MASTERCARD(2),
    @SerializedName("VISA_MADA")
    VISA_MADA(3),
    @SerializedName("MASTERCARD_MADA")
    MASTERCARD_MADA(4),
    @SerializedName("MADA")
    MADA(5),
    @SerializedName("ApplePay")
    APPLE_PAY(6),
    @SerializedName("KNET")
    KNET(7),

    /**
     * UNKNOWN has no SerializedName, and its id Integer.MAX_VALUE lies well outside the 1 to 7
     * used by the others.
     */
    UNKNOWN(Integer.MAX_VALUE);

    protected final int id;

    @DrawableRes
    protected final int iconResId;

    /**
     * Every constant is declared through this one-argument form, so iconResId is 0 for all of
     * them.
     */
    CardType(int id) {
        this(id, 0);
    }

    public int getValue() {
        return id;
    }

    CardType(int id, @DrawableRes int iconResId) {
        this.id = id;
        this.iconResId = iconResId;
    }
}
