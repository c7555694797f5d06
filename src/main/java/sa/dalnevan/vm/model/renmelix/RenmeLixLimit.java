/*
 * Exposes one flag that Gson reads from either "LimitReached" or "limit_reached". If neither key
 * is present, the flag stays false.
 */
package sa.dalnevan.vm.model.renmelix;

import com.google.gson.annotations.SerializedName;

import sa.dalnevan.vm.model.ObjectDataModel;

public class RenmeLixLimit extends ObjectDataModel {

    @SerializedName(
            value = "LimitReached",
            alternate = {"limit_reached"}
    )
    boolean isLimitReached;

    public boolean isLimitReached() {
        return isLimitReached;
    }
}
