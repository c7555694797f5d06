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
    MIX("Mix");

    private String packageCardName;

    PackageCardType(String type) {
        packageCardName = type;
    }

    public String getPackageCardName() {
        return packageCardName;
    }
}
