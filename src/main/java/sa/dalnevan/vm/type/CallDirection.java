/*
 * Gson maps the JSON strings InBound and OutBound to the two call directions.
 */
package sa.dalnevan.vm.type;

import com.google.gson.annotations.SerializedName;

public enum CallDirection {
    @SerializedName("InBound") InBound,
    @SerializedName("OutBound") OutBound,
}
