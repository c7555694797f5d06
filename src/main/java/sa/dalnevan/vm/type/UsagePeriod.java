/*
 * Gson maps the period codes "1" to "3" to constants whose Integer id getId returns; TAG returns
 * the class's simple name, "UsagePeriod".
 */
package sa.dalnevan.vm.type;

import com.google.gson.annotations.SerializedName;

public enum UsagePeriod {
    @SerializedName("1")LAST_MONTH(1),
    @SerializedName("2")CURRENT_MONTH(2),
    @SerializedName("3")ALL_TIME(3),
    ;
    protected final Integer id;

    UsagePeriod(Integer id) {
        this.id = id;
    }

    public static String TAG() {
        return UsagePeriod.class.getSimpleName();
    }

    public Integer getId() {
        return this.id;
    }
}
