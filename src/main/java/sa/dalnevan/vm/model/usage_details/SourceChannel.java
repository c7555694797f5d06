/*
 * Lists the channel a usage record came from, as named in the JSON.
 */
package sa.dalnevan.vm.model.usage_details;

import com.google.gson.annotations.SerializedName;

public enum SourceChannel {
    @SerializedName("FACEBOOK")
    FACEBOOK,
    @SerializedName("WHATSAPP")
    WHATSAPP,
    @SerializedName("OTHER")
    OTHER,
    /**
     * With no annotation, Gson matches this constant by its own name. Parcel stores the ordinal,
     * so constant order matters.
     */
    UNKNOWN,
}
