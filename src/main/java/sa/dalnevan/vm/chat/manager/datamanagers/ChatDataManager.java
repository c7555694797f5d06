/*
 * Holds one chat session's identifiers and turns each chat action into an Rx Observable from a
 * ChatAPI adapter, passed through compositeWrapper. storeChatInfo must run before any session
 * call, since chatId, userId, alias and secureKey stay null until then. setChatBaseUrl must
 * likewise come before the calls built on provideRxAdapter(chatBaseUrl, ...). requestChat needs
 * neither, because it uses only caller values and literals. The session fields are plain,
 * unsynchronized state shared by every caller of the singleton.
 */
package sa.dalnevan.vm.chat.manager.datamanagers;

import android.content.Context;

import java.io.File;

import io.reactivex.Observable;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import sa.dalnevan.vm.chat.api.ChatAPI;
import sa.dalnevan.vm.chat.model.chat.ChatModel;
import sa.dalnevan.vm.chat.model.chat.SessionModel;
import sa.dalnevan.vm.chat.ui.base.datamanager.BaseDataManager;

public class ChatDataManager extends BaseDataManager {


    private String chatId;
    private String userId;
    private String secureKey;
    private String alias;
    private String chatBaseUrl;

    /**
     * Volatile so the double-checked creation in getInstance publishes a fully built instance to
     * other threads.
     */
    private static volatile ChatDataManager mInstance;

    private ChatDataManager() {

    }

    public static ChatDataManager getInstance() {
        if (mInstance == null)
            synchronized (ChatDataManager.class) {

                if (mInstance == null)
                    mInstance = new ChatDataManager();

            }
        return mInstance;
    }

    public Observable<ChatModel> deleteChatSession(Context context) {
        // Uses the context-based adapter, so it does not depend on chatBaseUrl, unlike disconnect
        // and the typing, message and file calls.
        return compositeWrapper(context, provideVirginRxAdapter(context, ChatAPI.class).deleteChatSession(chatId, userId, alias, secureKey));
    }

    public Observable<ChatModel> disconnect(Context context) {
        return compositeWrapper(context, provideRxAdapter(chatBaseUrl, ChatAPI.class).disconnect(chatId, userId, alias, secureKey));
    }

    public Observable<ResponseBody> downloadFile(Context context, String id) {
        // Session values travel here as form-typed multipart parts, not as the plain arguments the
        // other calls take.
        RequestBody userIdRequestBody = RequestBody.create(MultipartBody.FORM, userId);
        RequestBody aliasRequestBody = RequestBody.create(MultipartBody.FORM, alias);
        RequestBody secureKeyRequestBody = RequestBody.create(MultipartBody.FORM, secureKey);
        return compositeWrapper(context, provideRxAdapter(chatBaseUrl, ChatAPI.class).downloadFile(chatId, userIdRequestBody, aliasRequestBody, secureKeyRequestBody, id));
    }

    public String getChatBaseUrl() {
        return chatBaseUrl;
    }


    public String getChatId() {
        return chatId;
    }

    public Observable<ChatModel> refreshChat(Context context, int interval) {
        return compositeWrapper(context, provideVirginRxAdapter(context, ChatAPI.class).refreshChat(chatId, userId, alias, secureKey, interval));
    }

    public Observable<ChatModel> requestChat(Context context, String service, String queue, String language, String
            number, String supportNumber, String nickname) {
        // The empty string, "msisdn" and "screenName" are fixed literals sent alongside the
        // caller's number and nickname, in the order the ChatAPI method declares.
        return compositeWrapper(context, provideVirginRxAdapter(context, ChatAPI.class).requestChat(service, queue, language, number, "", "msisdn", supportNumber, "screenName", nickname));
    }

    public Observable<ChatModel> sendMessage(Context context, String text, int type) {
        return compositeWrapper(context, provideRxAdapter(chatBaseUrl, ChatAPI.class).sendMessage(chatId, userId, alias, secureKey, text, type));
    }

    public void setChatBaseUrl(String chatBaseUrl) {
        this.chatBaseUrl = chatBaseUrl;
    }


    public Observable<ChatModel> startTyping(Context context) {
        return compositeWrapper(context, provideRxAdapter(chatBaseUrl, ChatAPI.class).startTyping(chatId, userId, alias, secureKey));
    }

    public Observable<ChatModel> stopTyping(Context context) {
        return compositeWrapper(context, provideRxAdapter(chatBaseUrl, ChatAPI.class).stopTyping(chatId, userId, alias, secureKey));
    }

    /**
     * Copies the session identifiers from a server response into this manager and returns them as
     * a SessionModel, so they can be kept and later restored.
     */
    public SessionModel storeChatInfo(ChatModel chatModel) {
        chatId = chatModel.getChatId();
        userId = chatModel.getUserId();
        secureKey = chatModel.getSecureKey();
        alias = chatModel.getAlias();
        return new SessionModel(chatId, userId, secureKey, alias);
    }

    /**
     * Restores a saved session by overwriting all four identifiers, with nulls too if the model
     * holds them.
     */
    public void storeChatInfo(SessionModel sessionModel) {
        chatId = sessionModel.getChatId();
        userId = sessionModel.getUserId();
        secureKey = sessionModel.getSecureKey();
        alias = sessionModel.getAlias();
    }

    public Observable<ChatModel> uploadFile(Context context, File uploadFile) {
        RequestBody userIdRequestBody = RequestBody.create(MultipartBody.FORM, userId);
        RequestBody aliasRequestBody = RequestBody.create(MultipartBody.FORM, alias);
        RequestBody secureKeyRequestBody = RequestBody.create(MultipartBody.FORM, secureKey);
        RequestBody file = RequestBody.create(MediaType.parse("image/*"), uploadFile);
        MultipartBody.Part filePart = MultipartBody.Part.createFormData("file", uploadFile.getName(), file);
        return compositeWrapper(context, provideRxAdapter(chatBaseUrl, ChatAPI.class).uploadFile(chatId, userIdRequestBody, aliasRequestBody, secureKeyRequestBody, filePart));
    }
}
