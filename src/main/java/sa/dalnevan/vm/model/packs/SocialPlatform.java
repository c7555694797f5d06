/*
 * Enumerates social platforms, each tied to an upper-case code string that is also its Gson JSON
 * name. NONE is the fallback that both lookups return when nothing matches.
 */
package sa.dalnevan.vm.model.packs;

import androidx.annotation.Nullable;

import com.google.gson.annotations.SerializedName;

public enum SocialPlatform {
    @SerializedName("WHATSAPP")
    WHATSAPP("WHATSAPP"),
    @SerializedName("FACEBOOK")
    FACEBOOK("FACEBOOK"),
    @SerializedName("LINKEDIN")
    LINKEDIN("LINKEDIN"),
    @SerializedName("INSTA")
    INSTA("INSTA"),
    @SerializedName("VK")
    VK("VK"),
    @SerializedName("YOUTUBE")
    YOUTUBE("YOUTUBE"),
    @SerializedName("TWITTER")
    TWITTER("TWITTER"),
    @SerializedName("SNAPCHAT")
    SNAPCHAT("SNAPCHAT"),
    @SerializedName("TIKTOK")
    TIKTOK("TIKTOK"),
    @SerializedName("FACEBOOK_MESSENGER")
    FACEBOOK_MESSENGER("FACEBOOK_MESSENGER"),
    @SerializedName("JACO")
    JACO("JACO"),
    /**
     * NONE has no Gson name annotation and is the default result of ofOrdinal and ofValue.
     */
    NONE("");


    private String code;

    SocialPlatform(String code) {
        this.code = code;
    }

    public String getValue() {
        return code;
    }

    /**
     * Out-of-range ordinals, whether negative or past the end, give NONE instead of throwing. For
     * example 10 gives JACO, 11 is NONE's own ordinal, and 12 or -1 also give NONE.
     */
    public static SocialPlatform ofOrdinal(int ordinal) {
        SocialPlatform[] values = SocialPlatform.values();
        if(ordinal >= 0 && ordinal < values.length){
            return values[ordinal];
        }
        return NONE;
    }

    /**
     * Matching ignores case, so "tiktok" gives TIKTOK. A null value matches nothing because
     * equalsIgnoreCase returns false for null, so it falls through to NONE.
     */
    public static SocialPlatform ofValue(@Nullable String value) {
        SocialPlatform[] values = SocialPlatform.values();
        for (SocialPlatform socialPlatform : values) {
            if (socialPlatform.code.equalsIgnoreCase(value)) {
                return socialPlatform;
            }
        }
        return NONE;
    }
}
