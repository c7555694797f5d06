/*
 * Stores one chat session, with its alias, user id, secure key, chat id, next position and
 * optional name, as a cacheable DataModel and as a Parcelable. Every instance reports the instance
 * identifier SESSION, so all sessions share one full identification. Setters let callers change
 * each field in place. JSON conversion goes through JsonConverter, and the model asks for memory
 * and disk caching without encryption.
 */
package sa.dalnevan.vm.chat.model.chat;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.gson.annotations.SerializedName;

import java.util.Date;

import sa.dalnevan.vm.chat.converter.JsonConverter;
import sa.dalnevan.vm.chat.protocol.DataModel;

public class SessionModel implements DataModel, Parcelable {

    //region DISC/MEMORY CACHE

    @SerializedName("alias")
    private String alias;

    @SerializedName("userId")
    private String userId;

    @SerializedName("secureKey")
    private String secureKey;

    @SerializedName("chatId")
    private String chatId;

    @SerializedName("nextPosition")
    private int nextPosition;

    @Nullable
    @SerializedName("name")
    private String name;
    //endregion

    //region DataModel
    public SessionModel() {}

    @NonNull
    @Override
    public String getInstanceIdentifier() {
        return "SESSION";
    }

    @NonNull
    @Override
    public String getTypeIdentifier() {
        return getClass().getSimpleName();
    }

    @NonNull
    @Override
    public String getFullIdentification() {
        // Always yields SessionModel_SESSION, whatever the field values.
        return getTypeIdentifier() + "_" + getInstanceIdentifier();
    }

    @Override
    public boolean needToEncrypt() {
        return false;
    }

    //endregion

    //region JsonModel

    @Override
    public String toJson() {
        return JsonConverter.convertToJson(this);
    }

    @Override
    public @Nullable Date getCreationDate() {
        return null;
    }


    @Override
    public boolean isLoading() {
        return false;
    }


    @Override
    public boolean shouldMaintainMemoryCache() {
        return true;
    }


    @Override
    public boolean shouldMaintainDiskCache() {

        return true;
    }
    //endregion

    //region PUBLIC

    public SessionModel(String chatId, String userId, String secureKey, String alias) {
        this.alias = alias;
        this.userId = userId;
        this.secureKey = secureKey;
        this.chatId = chatId;
        // New sessions begin at position 1, not at the zero a Gson-built or default instance would
        // hold when the key is absent.
        this.nextPosition = 1;
    }

    @Nullable
    public String getAlias() {
        return alias;
    }

    @Nullable
    public String getChatId() {
        return chatId;
    }


    public int getNextPosition() {
        return nextPosition;
    }

    @Nullable
    public String getSecureKey() {
        return secureKey;
    }

    @Nullable
    public String getUserId() {
        return userId;
    }

    //endregion PUBLIC

    public void setAlias(String alias) {
        this.alias = alias;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public void setSecureKey(String secureKey) {
        this.secureKey = secureKey;
    }

    public void setChatId(String chatId) {
        this.chatId = chatId;
    }

    /**
     * No bounds are checked; zero, negative or any other int is stored as given.
     */
    public void setNextPosition(int nextPosition) {
        this.nextPosition = nextPosition;
    }

    public @Nullable String getName() {
        return name;
    }

    public void setName(@Nullable String name) {
        this.name = name;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The Parcel constructor reads back in this same order, with name last. writeString
        // accepts null, so a missing name or key comes back as null.
        dest.writeString(alias);
        dest.writeString(userId);
        dest.writeString(secureKey);
        dest.writeString(chatId);
        dest.writeInt(nextPosition);
        dest.writeString(name);
    }

    protected SessionModel(Parcel in) {
        alias = in.readString();
        userId = in.readString();
        secureKey = in.readString();
        chatId = in.readString();
        nextPosition = in.readInt();
        name = in.readString();
    }

    public static final Creator<SessionModel> CREATOR = new Creator<SessionModel>() {
        @Override
        public SessionModel createFromParcel(Parcel in) {
            return new SessionModel(in);
        }

        @Override
        public SessionModel[] newArray(int size) {
            return new SessionModel[size];
        }
    };
}
