/*
 * Bundles the values a chat starts with, such as the caller's number, names, nickname, email,
 * screen metadata, interval and an optional first message, and carries them between Android
 * components as a Parcelable. The constructors fill different subsets and leave the rest null or
 * zero, and only email can change afterwards.
 */
package sa.dalnevan.vm.chat.model;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class ChatInput implements Parcelable {


    private String firstName;
    private String lastName;
    private String chatBaseUrl;
    private String msisdn;
    private String nickname;
    @Nullable
    private String email;
    private String screenMetadata;

    /**
     * Stored as given with no range check; zero when only the number is supplied.
     */
    private int interval;

    @Nullable
    private String predefinedMessage;

    private String supportNumber;

    /**
     * An int value that stays zero unless the full constructor supplies it.
     */
    private int userAvatar;

    /**
     * Leaves userAvatar at zero and supportNumber and chatBaseUrl null; the toJson argument is
     * stored as screenMetadata.
     */
    public ChatInput(String msisdn, String firstName, String lastName, String nickname, @Nullable String email, String toJson, int interval, @Nullable String predefinedMessage) {
        this.msisdn = msisdn;
        this.firstName = firstName;
        this.lastName = lastName;
        this.nickname = nickname;
        this.email = email;
        this.screenMetadata = toJson;
        this.interval = interval;
        this.predefinedMessage = predefinedMessage;
    }

    /**
     * Sets only the number; every other String is null and both ints are zero.
     */
    public ChatInput(String msisdn) {
        this.msisdn = msisdn;
    }

    public ChatInput(String msisdn, String
            firstName, String lastName, String nickname, int userAvatar, @Nullable String email, String
                             screenMetadata, int interval, @Nullable String predefinedMessage, String
                             supportNumber, String chatBaseUrl) {
        this.msisdn = msisdn;
        this.firstName = firstName;
        this.lastName = lastName;
        this.nickname = nickname;
        this.userAvatar = userAvatar;
        this.email = email;
        this.screenMetadata = screenMetadata;
        this.interval = interval;
        this.predefinedMessage = predefinedMessage;
        this.supportNumber = supportNumber;
        this.chatBaseUrl = chatBaseUrl;

    }

    /**
     * Reads the fields in exactly the order writeToParcel writes them, with the two ints between
     * screenMetadata and predefinedMessage; a reorder on either side corrupts every later value.
     */
    public ChatInput(Parcel in) {
        msisdn = in.readString();
        firstName = in.readString();
        lastName = in.readString();
        nickname = in.readString();
        email = in.readString();
        screenMetadata = in.readString();
        interval = in.readInt();
        userAvatar = in.readInt();
        predefinedMessage = in.readString();
        supportNumber = in.readString();
        chatBaseUrl = in.readString();


    }

    @Override
    public int describeContents() {
        return 0;
    }

    public String getChatBaseUrl() {
        return chatBaseUrl;
    }

    @Nullable
    public String getEmail() {
        return email;
    }

    public String getFirstName() {
        return firstName;
    }

    public int getInterval() {
        return interval;
    }

    public String getLastName() {
        return lastName;
    }

    public String getMsisdn() {
        return msisdn;
    }

    public String getNickname() {
        return nickname;
    }

    @NonNull
    public String getPredefinedMessage() {
        // Turns a missing message into an empty string, so callers can check its length instead of
        // checking for null; e.g. the one-argument constructor yields an empty string.
        return predefinedMessage == null ? "" : predefinedMessage;
    }

    public String getScreenMetadata() {
        return screenMetadata;
    }

    public String getSupportNumber() {
        return supportNumber;
    }

    public int getUserAvatar() {
        return userAvatar;
    }

    public void setEmail(@Nullable String email) {
        this.email = email;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(msisdn);
        dest.writeString(firstName);
        dest.writeString(lastName);
        dest.writeString(nickname);
        dest.writeString(email);
        dest.writeString(screenMetadata);
        dest.writeInt(interval);
        dest.writeInt(userAvatar);
        dest.writeString(predefinedMessage);
        dest.writeString(supportNumber);
        dest.writeString(chatBaseUrl);

    }

    /**
     * Required by Parcelable; rebuilds each instance through the Parcel constructor.
     */
    public static final Creator<ChatInput> CREATOR = new Creator<ChatInput>() {
        @Override
        public ChatInput createFromParcel(Parcel in) {
            return new ChatInput(in);
        }

        @Override
        public ChatInput[] newArray(int size) {
            return new ChatInput[size];
        }
    };
}
