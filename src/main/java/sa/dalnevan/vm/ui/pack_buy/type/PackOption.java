/*
 * Pack options, each tied to a numeric code; a static table filled when the enum class loads maps
 * codes back to constants for valueOf(int).
 */
package sa.dalnevan.vm.ui.pack_buy.type;

import java.util.HashMap;
import java.util.Map;

public enum PackOption {
    ALL_DATA(0),
    UNLIMITED_VALIDITY(1),
    LIMITED_VALIDITY(2),
    ADD_ONS(3),
    LOCAL_CALLS_FREEDOM(4),
    LOCAL_CALLS_SAVER(5),
    INT_CALLS(6),
    FREEDOM_MIX_PLANS(7),
    SAVER_MIX_PLANS(8),
    ALL_MIX_PLANS(9),
    ALL_WEEKLY(12),
    ALL_MONTHLY(13),
    NATIONAL_MINUTES(14),
    /**
     * Codes do not follow declaration order: this constant has ordinal 13 but value 10, so
     * ordinal() and getValue() cannot stand in for each other.
     */
    ON_NET_MINUTES(10),
    INTERNATIONAL_BUNDLES(11);

    private static Map map = new HashMap<>();

    // Lookup by numeric value; each constant has its own.
    static {
        for (PackOption option : PackOption.values()) {
            map.put(option.value, option);
        }
    }

    private int value;

    PackOption(int value) {
        this.value = value;
    }

    public int getValue() {
        return value;
    }

    /**
     * Unlike the built-in valueOf(String), this overload returns null instead of throwing when no
     * constant holds the code, such as 15.
     */
    public static PackOption valueOf(int value) {
        return (PackOption) map.get(value);
    }
}
