/*
 * Single Gson-mapped constant for the request string AskingForMorData.
 */
package sa.dalnevan.vm.model.data_pool;

import com.google.gson.annotations.SerializedName;

public enum ShareRequestType {

    @SerializedName("AskingForMorData")
    AskingForMorData
}
