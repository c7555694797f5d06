/*
 * Gson-mapped SIM description read from snake_case keys: IMSI, plan name, price and three flags.
 * It is not an ObjectDataModel subclass and has no setters, so values come only from
 * deserialization.
 */
package sa.dalnevan.vm.model.simcode;

import com.google.gson.annotations.SerializedName;

import sa.dalnevan.vm.model.Price;

public class SimDetails {

    @SerializedName("imsi")
    private String imsi;

    /**
     * The primitive flags fall back to false when their key is absent, so a missing key and an
     * explicit false read the same.
     */
    @SerializedName("is_esim")
    boolean isEsim;

    /**
     * Nested object, left null if the response omits it.
     */
    @SerializedName("sim_price")
    private Price simPrice;

    @SerializedName("plan_name")
    private String planName;

    @SerializedName("is_qsa")
    private boolean isQSA;

    @SerializedName("promoted_esim")
    private boolean promotedEsim;

    public String getImsi() {
        return imsi;
    }

    public String getPlanName() {
        return planName;
    }

    public Price getSimPrice() {
        return simPrice;
    }

    public boolean isEsim() {
        return isEsim;
    }

    public boolean isPromotedEsim() {
        return promotedEsim;
    }

    public boolean isQSA() {
        return isQSA;
    }
}
