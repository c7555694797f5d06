/*
 * Maps the JSON relation strings Customer, Family and Friends to constants through Gson.
 */
package sa.dalnevan.vm.model.data_pool;

import com.google.gson.annotations.SerializedName;

public enum RelationType {
    @SerializedName("Customer")
    Customer,
    @SerializedName("Family")
    Family,
    @SerializedName("Friends")
    Friends
}
