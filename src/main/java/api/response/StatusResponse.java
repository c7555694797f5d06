/*
 * Gson model for the "IsSuccess" JSON flag, which stays false when absent.
 */
package api.response;

import com.google.gson.annotations.SerializedName;

public class StatusResponse {
    @SerializedName("IsSuccess")
    private boolean isSuccess;

    public boolean isSuccess() {
        return isSuccess;
    }
}
