package sa.dalnevan.vm.model.loyalty;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Gson model of the reply to adding or removing a favourite offer.
 */
public class AddRemoveFavorite {

    @SerializedName("favStatus")
    @Expose
    private Integer favStatus;
    @SerializedName("msg")
    @Expose
    private String msg;

    public Integer getFavStatus() {
        return favStatus;
    }

    public String getMsg() {
        return msg;
    }
}
