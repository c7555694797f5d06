/*
 * Lists the three day/night filter choices, each read by Gson from the JSON name that matches the
 * constant.
 */
package sa.dalnevan.vm.model.packs;

import com.google.gson.annotations.SerializedName;

public enum DayNightFilter {
    @SerializedName("All")
    All,
    @SerializedName("DayOnly")
    DayOnly,
    @SerializedName("NightOnly")
    NightOnly,
}
