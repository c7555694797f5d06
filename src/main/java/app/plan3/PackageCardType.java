package app.plan3;

import com.google.gson.annotations.SerializedName;

public enum PackageCardType {
    @SerializedName("DATA")
    DATA("Data"),
    @SerializedName("VOICE-LCL")
    VOICE_LCL("VOICE-LCL"),
    @SerializedName("VOICE-INT")
    VOICE_INT("VOICE-INT"),
    /**
     * Gson also accepts "Mix" for MIX. The display names of DATA and MIX differ from their JSON
     * values.
     */
    @SerializedName(alternate = "Mix", value = "MIX")
    MIX("Mix"),
    /**
     * The kinds of package card that the CITC card screen asks for (its type query): a plan, a
     * roaming pack or an international pack.
     */
    @SerializedName("PLAN")
    PLAN("PLAN"),
    @SerializedName("ROAMING")
    ROAMING("ROAMING"),
    @SerializedName("INTERNATIONAL")
    INTERNATIONAL("INTERNATIONAL");

    private String packageCardName;

    PackageCardType(String type) {
        packageCardName = type;
    }

    public String getPackageCardName() {
        return packageCardName;
    }

    /**
     * The value sent as the package card type.
     */
    public String getValue() {
        return packageCardName;
    }
}
