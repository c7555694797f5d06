/*
 * Lists the four status codes, maps the JSON strings "0" to "3" onto constants through Gson, and
 * looks codes up by position or by numeric value.
 */
package sa.dalnevan.vm.model.paci;

import androidx.annotation.Nullable;

import com.google.gson.annotations.SerializedName;

public enum PaciStatusCode {
    @SerializedName("0")
    Unknown(0),
    @SerializedName("1")
    InProgress(1),
    @SerializedName("2")
    Failed(2),
    @SerializedName("3")
    Activated(3);

    int value;

    PaciStatusCode(int value) {
        this.value = value;
    }

    public static PaciStatusCode ofOrdinal(int position) {
        // A position at or past the number of constants falls back to Unknown.
        if (position < values().length)
            return values()[position];
        return PaciStatusCode.Unknown;
    }

    public static PaciStatusCode ofValue(@Nullable int value) {
        for (PaciStatusCode status : values()) {
            if (status.value == value)
                return status;
        }
        return Unknown;
    }
}
