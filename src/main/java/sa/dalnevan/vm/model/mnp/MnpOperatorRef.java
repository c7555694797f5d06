/*
 * Gson model for an operator reference read from the capitalised keys "Id" and "Operator".
 */
package sa.dalnevan.vm.model.mnp;

import com.google.gson.annotations.SerializedName;

public class MnpOperatorRef
{
    @SerializedName("Id")
    private String id;

    @SerializedName("Operator")
    private String operator;

    public String getId()
    {
        return id;
    }

    public String getOperator()
    {
        return operator;
    }
}
