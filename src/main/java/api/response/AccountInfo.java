/*
 * Gson model whose "Response" JSON field holds a nested StatusResponse.
 */
package api.response;

import com.google.gson.annotations.SerializedName;

public class AccountInfo {

    @SerializedName("Response")
    private StatusResponse response;

    public StatusResponse getResponse() {
        return response;
    }
}
