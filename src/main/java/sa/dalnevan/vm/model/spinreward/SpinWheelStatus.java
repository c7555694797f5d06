/*
 * Gson-mapped state of the spin wheel: the server date, remaining-time text, suggested slice id,
 * whether a spin is allowed and the RewardData slices to draw. It is neither parcelled nor an
 * ObjectDataModel.
 */
package sa.dalnevan.vm.model.spinreward;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.Date;
import java.util.List;

import org.joda.time.DateTime;

public class SpinWheelStatus {

    @Expose
    @SerializedName("Date")
    private Date date;
    @Expose
    @SerializedName("RemainingTime")
    private String remainingTime;
    @Expose
    @SerializedName("SuggestedSliceId")
    private int suggestedSliceId;
    @Expose
    @SerializedName("CanSpin")
    private Boolean canSpin;
    @Expose
    @SerializedName("Rewards")
    private List<RewardData> rewards = null;

    /**
     * A new Joda DateTime is built on each call; if no date was parsed, Joda treats the null
     * instant as the current time.
     */
    public DateTime getDate() {
        return new DateTime(date);
    }

    public String getRemainingTime() {
        return remainingTime;
    }

    public List<RewardData> getRewards() {
        return rewards;
    }

    /**
     * Primitive, so it reads 0 when the key is absent.
     */
    public int getSuggestedSliceId() {
        return suggestedSliceId;
    }

    public Boolean isCanSpin() {
        return canSpin;
    }
}
