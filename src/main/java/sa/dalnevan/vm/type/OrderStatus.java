/*
 * Gson maps order states, sent as numeric strings, to constants that each carry an int id and a
 * description; getValue returns the id and getDescription the text, so "10" gives INITIAL_MNP with
 * value 10 and description "INITIAL_MNP".
 */
package sa.dalnevan.vm.type;

import com.google.gson.annotations.SerializedName;

public enum OrderStatus {
    @SerializedName("1") INITIAL(1,"INITIAL"),
    @SerializedName("2") COMMITTED(2,"COMMITTED"),
    @SerializedName("3") CANCELED(3,"CANCELED"),
    @SerializedName("4") AUTO_CANCELED(4,"AUTO_CANCELED"),
    @SerializedName("5") ACTIVATED(5,"ACTIVATED"),
    @SerializedName("6") FROZEN(6,"FROZEN"),
    @SerializedName("7") DEACTIVATED(7,"DEACTIVATED"),
    @SerializedName("8") TERMINATED(8,"TERMINATED"),
    @SerializedName("9") INITIAL_N_CHANGE(9,"INITIAL_N_CHANGE"),
    @SerializedName("10") INITIAL_MNP(10,"INITIAL_MNP"),
    @SerializedName("11") LOST_SIM(11,"LOST_SIM"),
    @SerializedName("12") COMMIT_N_CHANGE(12,"COMMIT_N_CHANGE");
    private final int id;
    /**
     * Unlike id, this field is not final, but only the constructor sets it, and each description
     * equals its constant's name.
     */
    private String description;
    OrderStatus(int id,String description){
        this.id=id;
        this.description=description;
    }
    public String getDescription(){
        return description;
    };
    public int getValue(){
        return id;
    }
}
