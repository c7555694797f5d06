/*
 * Gson model for a cancel-porting reply whose "Status" value maps to a MnpCancelStatus.
 */
package sa.dalnevan.vm.model.mnp;

import com.google.gson.annotations.SerializedName;

public class MnpCancelResponse
{

    @SerializedName("Status")
    private MnpCancelStatus mnpStatusCancelEnum;

    public MnpCancelStatus getMnpStatusCancelEnum()
    {
        return mnpStatusCancelEnum;
    }
}
