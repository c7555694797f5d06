/*
 * Lists six sort keys, each pairing price, validity or weight with a direction, and Gson maps each
 * constant to and from its lowercase key.
 */
package sa.dalnevan.vm.model;

import com.google.gson.annotations.SerializedName;

public enum  SortOrder {

    @SerializedName("price_asc")
    PRICE_ASC("price_asc"),

    @SerializedName("price_desc")
    PRICE_DESC("price_desc"),

    @SerializedName("validity_asc")
    VALIDITY_ASC("validity_asc"),

    @SerializedName("validity_desc")
    VALIDITY_DESC("validity_desc"),

    @SerializedName("weight_asc")
    WEIGHT_ASC("weight_asc"),

    @SerializedName("weight_desc")
    WEIGHT_DESC("weight_desc");

    String sorting;

    SortOrder(String sorting){
        this.sorting = sorting;
    }

    public String getSorting(){
        return sorting;
    }
}
