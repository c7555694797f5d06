/*
 * Holds the referral type MGM plus UNDEFINED, whose empty value makes isMGM() false.
 */
package sa.dalnevan.vm.type.plan;

import com.google.gson.annotations.SerializedName;

/**
 *
 * MGM types
 *
 */
public enum ReferralType {

    @SerializedName("MGM")
    MGM("MGM"),
    UNDEFINED(""),
    ;

    private final String type;

    ReferralType(String type) {
        this.type = type;
    }

    public String getValue() {
        return type;
    }

    /**
     * Case-insensitive match, so only MGM returns true.
     */
    public boolean isMGM() {
        return this.getValue().equalsIgnoreCase("MGM");
    }

}
