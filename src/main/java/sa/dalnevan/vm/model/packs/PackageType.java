/*
 * Lists the package kinds a pack can carry. Gson reads each constant from the JSON string in its
 * @SerializedName, and each constant also holds a separate card label. The constant order fixes
 * the ordinals that StandalonePack writes into a Parcel and reads back.
 */
package sa.dalnevan.vm.model.packs;

import com.google.gson.annotations.SerializedName;

/**
 * Enumerated values representing different types of packages
 */
public enum PackageType {

    @SerializedName("DATA")
    DATA("Data"),
    @SerializedName("VOICE-LCL")
    VOICE_LCL("VOICE-LCL"),
    @SerializedName("VOICE-INT")
    VOICE_INT("VOICE-INT"),
    @SerializedName("DATA-SOCIAL")
    DATA_SOCIAL("Data-Social"),
    @SerializedName("SMS")
    SMS("SMS"),
    /**
     * Both "MIX" and "Mix" in JSON map to this constant, while each other constant accepts a
     * single spelling.
     */
    @SerializedName(value = "MIX", alternate = {"Mix"})
    MIX("Mix"),
    @SerializedName("VOICE-ON-NET")
    VOICE_ON_NET("Voice-On-Net"),
    @SerializedName("VOICE-FLEXI")
    VOICE_FLEXI("Voice-Flexi"),
    @SerializedName("VOICE-LANDLINE")
    VOICE_LANDLINE("Voice-Landline"),
    @SerializedName("DATA-CAPPED")
    DATA_CAPPED("DATA-CAPPED"),
    @SerializedName("Cricket")
    CRICKET_SERVICE("Cricket"),
    @SerializedName("STARZPLAY-FR")
    STARZPLAY_CONTENT_SERVICE_FRIENDI("STARZPLAY-FR"),
    @SerializedName("Minute")
    MINUTE("Minute");

    private String packageCardName;

    PackageType(String packageCardName) {
        this.packageCardName = packageCardName;
    }

    public String getPackageCardName() {
        return packageCardName;
    }
}
