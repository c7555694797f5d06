/*
 * Holds only whether the account has a password set, read by Gson from is_password_set.
 */
package sa.dalnevan.vm.model;

import com.google.gson.annotations.SerializedName;

public class PasswordStatus extends ObjectDataModel {
    @SerializedName("is_password_set")
    private boolean passwordSet;

    public boolean isPasswordSet() {
        return passwordSet;
    }
}
