/*
 * A Gson target with getters only. The two lists and msg come straight from the response keys of
 * the same names.
 */
package sa.dalnevan.vm.model.loyalty;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Gson model of the loyalty dashboard response: the home slider and the offer categories.
 */
public class DashboardLoyaltyData {

    /**
     * The null start value means a missing "homesliderData" or "categoryData" key gives null
     * rather than an empty list, so callers must check before they iterate.
     */
    @SerializedName("homesliderData")
    @Expose
    private List<HomesliderDatum> homesliderData = null;
    @SerializedName("categoryData")
    @Expose
    private List<CategoryDatum> categoryData = null;
    @SerializedName("msg")
    @Expose
    private String msg;

    public List<HomesliderDatum> getHomesliderData() {
        return homesliderData;
    }

    public List<CategoryDatum> getCategoryData() {
        return categoryData;
    }

    public String getMsg() {
        return msg;
    }
}
