/*
 * Lists the optional services, each paired with a string key, and finds the service for a key
 * without regard to case.
 */
package optionalservices;

import androidx.annotation.Nullable;

public enum OptionalServiceType {

    ADD_ROAMING_PLANS ("add_roaming_plans"),
    ADD_INTERNATIONAL_PLANS ("add_international_plans"),
    INTERNATIONAL_MINUTES ("internationalMinutes"),
    LOCAL_CREDIT_TRANSFER ("local_credit_transfer"),
    DATA_TRANSFER ("data_transfer"),
    DATA_SHARE_POOL ("data_share_pool"),
    SMS_PARKING ("sms_parking"),
    CALL_BARRING ("call_barring"),
    CALL_ME_BACK ("call_me_back"),
    NONE (""),
    STORE_LOCATOR ("store_locator"),
    PROTECTION_CHANNEL ("protection_channel"),
    AD_BLOCKER_SERVICE ("advertisement_call_block"),
    INTERNATIONAL_CREDIT_TRANSFER("international_credit_transfer"),
    EXTENDED_VALIDITY("extend_validity"),
    USAGE_HISTORY("usage_history");

    private String value;

    OptionalServiceType(String value) {
        this.value = value;
    }

    /**
     * The lookup walks every constant and returns the first whose key matches case-insensitively,
     * so "INTERNATIONALMINUTES" gives INTERNATIONAL_MINUTES. A null or unknown key matches nothing
     * and falls back to NONE.
     */
    public static OptionalServiceType ofValue(@Nullable String value) {
        for (OptionalServiceType item : values()) {
            if (item.value.equalsIgnoreCase(value)) {
                return item;
            }
        }
        return NONE;
    }

    public String getValue() {
        return value;
    }
}
