/*
 * Holds two string values from a chat response's user data object, both filled by Gson.
 */
package sa.dalnevan.vm.chat.model.chat;

import com.google.gson.annotations.SerializedName;

public class UserDataModel {

    /**
     * The hyphenated key is not a legal Java name, so the annotation maps it.
     */
    @SerializedName("file-id") private String fileId;

    @SerializedName("msisdn") private String msisdn;

    public String getFileId() {
        return fileId;
    }

    public String getMsisdn() {
        return msisdn;
    }

}
