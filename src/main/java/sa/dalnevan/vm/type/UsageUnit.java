/*
 * Gson maps unit names to constants and accepts several spellings through alternates, so "Byte"
 * and "BYTES" both read as Bytes.
 */
package sa.dalnevan.vm.type;

import com.google.gson.annotations.SerializedName;

public enum UsageUnit {
    @SerializedName(value = "milliseconds", alternate = "MilliSeconds") Milliseconds,
    @SerializedName(value = "SMS", alternate = "sms") SMS,
    @SerializedName(value = "bytes", alternate = {"BYTES", "Bytes", "Byte"}) Bytes,
    @SerializedName("GB") GB,
    @SerializedName(value = "MINUTE", alternate = {"min", "minutes"}) MINUTE,
    @SerializedName(value = "SECONDS", alternate = {"Seconds","seconds"}) SECONDS,
    @SerializedName("KB") KB,
    @SerializedName("MB") MB,
    /**
     * HOURS and Unknown carry no serialized name, so Gson matches them only by their constant
     * names.
     */
    HOURS,
    Unknown,
    @SerializedName("%") PERCENTAGE
}
