/*
 * Holds a list of strings that Gson reads from either "RenmeLixHistory" or the alternate key
 * "call_me_back_history". If both keys appear, the one processed last wins.
 */
package sa.dalnevan.vm.model.renmelix;

import com.google.gson.annotations.SerializedName;

import java.util.List;

import sa.dalnevan.vm.model.ObjectDataModel;

public class RenmeLixHistory extends ObjectDataModel {

    @SerializedName(
            value = "RenmeLixHistory",
            alternate = {"call_me_back_history"}
    )
    List<String> renmeLixHistory;

    public List<String> getRenmeLixHistory() {
        return renmeLixHistory;
    }
}
