/*
 * Mirrors a chat response that Gson fills through the SerializedName keys, then exposes it through
 * read-only getters. Five of its keys match fields of SessionModel, and messages arrive as a
 * ListDataModel of MessageModel entries while userData holds a nested UserDataModel. There are no
 * setters or declared constructors, so the fields change only through reflection such as Gson's.
 */
package sa.dalnevan.vm.chat.model.chat;

import androidx.annotation.Nullable;

import com.google.gson.annotations.SerializedName;

import sa.dalnevan.vm.chat.model.ListDataModel;

public class ChatModel
{
    @SerializedName("alias")
    private String alias;

    @SerializedName("userId")
    private String userId;

    @SerializedName("secureKey")
    private String secureKey;

    @SerializedName("chatId")
    private String chatId;

    /**
     * Primitive fields, here and in statusCode and chatEnded below, stay at zero or false when
     * their key is absent from the JSON.
     */
    @SerializedName("nextPosition")
    private int nextPosition;

    @SerializedName("statusCode")
    private int statusCode;

    @SerializedName("chatEnded")
    private boolean chatEnded;

    @SerializedName("messages")
    private ListDataModel<MessageModel> messages;

    @SerializedName("userData")
    private UserDataModel userData;

    @Nullable
    public String getAlias()
    {
        return alias;
    }

    @Nullable
    public String getChatId()
    {
        return chatId;
    }

    @Nullable
    public ListDataModel<MessageModel> getMessages()
    {
        return messages;
    }

    public int getNextPosition()
    {
        return nextPosition;
    }

    @Nullable
    public String getSecureKey()
    {
        return secureKey;
    }

    @Nullable
    public int getStatusCode()
    {
        return statusCode;
    }

    public UserDataModel getUserData() {
        return userData;
    }

    @Nullable
    public String getUserId()
    {
        return userId;
    }

    public boolean isChatEnded()
    {
        return chatEnded;
    }
}
