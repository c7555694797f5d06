/*
 * Carries the request header values for chat calls as a DataModel that can be cached in memory and
 * on disk unencrypted, and passed between Android components as a Parcelable. Its cache key is the
 * runtime class name plus "_header", e.g. "ChatHeaders_header", so every instance of one class
 * shares a single slot. The parcel constructor and writeToParcel must keep the same field order.
 */
package sa.dalnevan.vm.chat.model;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.Date;

import sa.dalnevan.vm.chat.converter.JsonConverter;
import sa.dalnevan.vm.chat.protocol.DataModel;

public class ChatHeaders implements DataModel, Parcelable {

    /**
     * Rebuilds instances from a parcel through the protected Parcel constructor.
     */
    public static final Creator<ChatHeaders> CREATOR = new Creator<ChatHeaders>() {
        @Override
        public ChatHeaders createFromParcel(Parcel in) {
            return new ChatHeaders(in);
        }

        @Override
        public ChatHeaders[] newArray(int size) {
            return new ChatHeaders[size];
        }
    };
    private String userAgent;
    private String appVersion;
    /**
     * Defaults to "Android"; no constructor argument sets it, so it changes only when read back
     * from a parcel or from JSON.
     */
    private String deviceOs = "Android";
    private String deviceId;

    private String accept;
    private String lang;
    private String acceptVersion;
    private String apiVersion;

    private String sessionId;
    private String brand;

    public ChatHeaders() {
    }


    /**
     * Takes brand last even though the fields are assigned in a different order; deviceOs is left
     * at its default.
     */
    public ChatHeaders(String userAgent, String appVersion, String deviceId,
                       String accept, String lang, String acceptVersion,
                       String apiVersion, String sessionId, String brand) {
        this.userAgent = userAgent;
        this.appVersion = appVersion;
        this.deviceId = deviceId;
        this.accept = accept;
        this.lang = lang;
        this.brand = brand;
        this.acceptVersion = acceptVersion;
        this.apiVersion = apiVersion;
        this.sessionId = sessionId;
    }

    /**
     * Reads the ten strings in exactly the order writeToParcel writes them; reordering either side
     * shifts every later field.
     */
    protected ChatHeaders(Parcel in) {
        userAgent = in.readString();
        appVersion = in.readString();
        deviceOs = in.readString();
        deviceId = in.readString();
        accept = in.readString();
        lang = in.readString();
        acceptVersion = in.readString();
        apiVersion = in.readString();
        sessionId = in.readString();
        brand = in.readString();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public String getAccept() {
        return accept;
    }


    public String getAcceptVersion() {
        return acceptVersion;
    }

    public String getApiVersion() {
        return apiVersion;
    }

    public String getAppVersion() {
        return appVersion;
    }

    public String getBrand() {
        return brand;
    }

    @Nullable
    @Override
    public Date getCreationDate() {
        return null;
    }

    public String getDeviceId() {
        return deviceId;
    }

    public String getDeviceOs() {
        return deviceOs;
    }

    @NonNull
    @Override
    public String getFullIdentification() {
        // With the fixed instance part, a ChatHeaders instance yields "ChatHeaders_header", the
        // key that both store managers use.
        return getTypeIdentifier() + "_" + getInstanceIdentifier();
    }

    @NonNull
    @Override
    public String getInstanceIdentifier() {
        return "header";
    }

    public String getLang() {
        return lang;
    }

    public String getSessionId() {
        return sessionId;
    }

    @NonNull
    @Override
    public String getTypeIdentifier() {
        return this.getClass().getSimpleName();
    }

    public String getUserAgent() {
        return userAgent;
    }

    @Override
    public boolean isLoading() {
        return false;
    }

    /**
     * Both cache flags are true while this is false, so DiskStoreManager saves the JSON without
     * passing it through the key store.
     */
    @Override
    public boolean needToEncrypt() {
        return false;
    }


    @Override
    public boolean shouldMaintainDiskCache() {
        return true;
    }


    @Override
    public boolean shouldMaintainMemoryCache() {
        return true;
    }


    @Override
    public String toJson() {
        return JsonConverter.convertToJson(this);
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(userAgent);
        dest.writeString(appVersion);
        dest.writeString(deviceOs);
        dest.writeString(deviceId);
        dest.writeString(accept);
        dest.writeString(lang);
        dest.writeString(acceptVersion);
        dest.writeString(apiVersion);
        dest.writeString(sessionId);
        dest.writeString(brand);
    }
}
