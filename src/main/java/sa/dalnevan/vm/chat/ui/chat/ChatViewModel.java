/*
 * Drives one support chat session for the chat screens. It takes the chat input and any saved
 * session from fragment arguments, starts or resumes a chat through ChatDataManager, and reports
 * results to the UI through one-shot live events. Three fields are shared across the methods.
 * chatInput holds the user's details. sessionModel holds a next position that each refresh or send
 * reads and then replaces from the response. closedSession stops the polling timer, turns
 * refreshChat into a no-op and makes saveData drop the session. handleExtras or handleInputExtras
 * must run first, because requestChat, readMessages and sendMessage read those fields.
 */
package sa.dalnevan.vm.chat.ui.chat;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.google.gson.reflect.TypeToken;

import com.annimon.stream.Stream;

import io.reactivex.subjects.PublishSubject;

import java.io.File;
import java.lang.reflect.Type;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicBoolean;

import org.apache.commons.lang3.StringUtils;

import io.reactivex.Observable;

import sa.dalnevan.vm.chat.manager.datamanagers.CacheDataManager;
import sa.dalnevan.vm.chat.manager.datamanagers.ChatDataManager;
import sa.dalnevan.vm.chat.model.ChatHeaders;
import sa.dalnevan.vm.chat.model.ChatInput;
import sa.dalnevan.vm.chat.model.ListDataModel;
import sa.dalnevan.vm.chat.model.chat.ChatModel;
import sa.dalnevan.vm.chat.model.chat.MessageModel;
import sa.dalnevan.vm.chat.model.chat.SessionModel;
import sa.dalnevan.vm.chat.model.chat.enums.EntryType;
import sa.dalnevan.vm.chat.model.chat.enums.SenderType;
import sa.dalnevan.vm.chat.network.VirginError;
import sa.dalnevan.vm.chat.ui.base.BaseViewModel;
import sa.dalnevan.vm.chat.ui.base.SingleLiveEvent;
import sa.dalnevan.vm.chat.util.ImageUtils;

import app.rx.android.MainThreads;

import com.jakewharton.rxbinding3.widget.RxTextView;

import io.reactivex.functions.Consumer;

public class ChatViewModel extends BaseViewModel {
    private final ChatDataManager chatDataManager;

    /**
     * Carries the gap in milliseconds between text changes from the input watcher to the typing
     * detector in addTypingTextWatcher.
     */
    private PublishSubject<Long> publishSubject;
    private SessionModel sessionModel;
    private ChatInput chatInput;
    private final SingleLiveEvent<Boolean> requestChat;
    private final SingleLiveEvent<ChatModel> chatResponse;
    private final SingleLiveEvent<Boolean> chatEnded;
    private final SingleLiveEvent<Boolean> disconnected;
    private final SingleLiveEvent<Long> refresh;
    private final SingleLiveEvent<Boolean> typing;
    private final SingleLiveEvent<String> downloadFile;
    private final SingleLiveEvent<SessionModel> resumeSession;
    private final SingleLiveEvent<Boolean> anonymousChat;
    private final SingleLiveEvent<Boolean> noAgentAvailable;

    /**
     * Set from isChatEnded in each refresh or disconnect response, and forced to true on a request
     * error other than no-agent; while true, refreshChat returns at once and the polling timer
     * completes at its next tick.
     */
    private boolean closedSession = false;

    public ChatViewModel(ChatDataManager chatDataManager) {
        publishSubject = PublishSubject.create();

        requestChat = new SingleLiveEvent<>();
        chatResponse = new SingleLiveEvent<>();
        chatEnded = new SingleLiveEvent<>();
        disconnected = new SingleLiveEvent<>();
        refresh = new SingleLiveEvent<>();
        typing = new SingleLiveEvent<>();
        downloadFile = new SingleLiveEvent<>();
        resumeSession = new SingleLiveEvent<>();
        anonymousChat = new SingleLiveEvent<>();
        noAgentAvailable = new SingleLiveEvent<>();

        this.chatDataManager = chatDataManager;
    }

    /**
     * Polling period in milliseconds. A positive chatInput interval is read as seconds, so 3 gives
     * 3000; zero, a negative value or no chatInput gives 5000.
     */
    private long getInterval() {
        if (chatInput != null && chatInput.getInterval() > 0) {
            return chatInput.getInterval() * 1000L;
        }
        return 5000L;
    }

    /**
     * The first tick comes after 500 ms, then one per getInterval() period, each posting its tick
     * count to refresh. The predicate is checked on each tick, so the tick that first sees
     * closedSession true is still posted before the timer completes. Each call starts a separate
     * timer.
     */
    private void refreshChatInterval() {
        addDisposableDefault(
                Observable.interval(500L, getInterval(), TimeUnit.MILLISECONDS)
                        .takeUntil(count -> closedSession),
                refresh::postValue
        );
    }

    private void saveMessages(Context context, ListDataModel<MessageModel> messages) {
        // On a closed session only the external welcome messages are kept
        if (closedSession) {
            // The list is copied before clearing because the caller's own list is emptied and
            // refilled in place, so the caller also ends up holding only the filtered messages;
            // distinct relies on MessageModel equality.
            final ListDataModel<MessageModel> allMessages = new ListDataModel<>();
            allMessages.addAll(messages);

            messages.clear();

            messages.addAll(
                    Stream.of(allMessages)
                            .filter(it -> (it.getFrom() != null ? it.getFrom().getType() : null) == SenderType.EXTERNAL
                                    && it.getText() != null && it.getText().contains("Welcome"))
                            .distinct()
                            .toList()
            );
        }
        chatDataManager.save(context, messages);
    }

    /**
     * A closed session is removed from the cache instead of saved, so it is not kept for later
     * reads.
     */
    private void saveSession(Context context) {
        if (closedSession) {
            clearSession(context);
        } else {
            chatDataManager.save(context, sessionModel);
        }
    }

    private void uploadFile(Context context, File file) {
        addDisposableDefault(
                chatDataManager.uploadFile(context, file)
                        .map(chatModel -> {
                            final String fileId = chatModel.getUserData().getFileId();
                            ImageUtils.saveFileToInternalStorage(context, file, fileId);
                            return chatModel;
                        }),
                chatResponse::setValue
        );
    }

    /**
     * Reports typing state to clickListener on the main thread: true when a text change arrives,
     * false after 5000 ms with no change. Each round takes whichever comes first, the next
     * keystroke gap or the timer mapped to the 999 marker, and repeat starts a new round until the
     * source completes. For example, gaps of 800 and 300 ms followed by silence give 800, 300,
     * 999, mapped to true, true, false. distinctUntilChanged compares the raw numbers, so an idle
     * stretch reports false once, while keystrokes with differing gaps each report true. The first
     * result is always dropped by skip.
     */
    void addTypingTextWatcher(TextView input, Consumer<Boolean> clickListener) {
        addDisposable(
                publishSubject.publish(openOnPause -> openOnPause.take(1L)
                        .ambWith(Observable.timer(5000L, TimeUnit.MILLISECONDS)
                                .map(x -> 999L))
                        .repeat()
                        .takeUntil(openOnPause.ignoreElements().toObservable()))
                        .distinctUntilChanged()
                        .observeOn(MainThreads.mainThread())
                        .map(x -> x != 999L)
                        .skip(1L)
                        .subscribe(clickListener, errorConsumer())
        );
        // Only texts longer than two characters count; timeInterval turns each change into the
        // milliseconds since the previous one, which feeds the subject above.
        addDisposable(
                RxTextView.textChanges(input)
                        .filter(textInput -> textInput.length() > 2)
                        .timeInterval(TimeUnit.MILLISECONDS)
                        .map(io.reactivex.schedulers.Timed::time)
                        .subscribe(publishSubject::onNext, errorConsumer())
        );
    }

    /**
     * Scans every message and returns true when any agent or client entry is a MESSAGE or
     * FILE_UPLOADED. Client PARTICIPANT_JOINED entries, other sender types and entries without a
     * sender or sender type leave it false. An AtomicBoolean holds the result because the lambda
     * cannot assign a local variable; distinct and the index do not change the result.
     */
    public boolean agentJoined(ListDataModel<MessageModel> dataModel) {
        final AtomicBoolean ab = new AtomicBoolean(false);
        Stream.of(dataModel)
                .distinct()
                .forEachIndexed((index, message) -> {
                    if (message.getFrom() != null && message.getFrom().getType() != null) {
                        switch (message.getFrom().getType()) {
                            case AGENT:
                                if (message.getType() == EntryType.MESSAGE) {
                                    ab.set(true);
                                } else if (message.getType() == EntryType.FILE_UPLOADED) {
                                    ab.set(true);
                                }
                                break;
                            case CLIENT:
                                if (message.getType() == EntryType.PARTICIPANT_JOINED) {
                                    // Ignore
                                } else if (message.getType() == EntryType.MESSAGE) {
                                    ab.set(true);
                                } else if (message.getType() == EntryType.FILE_UPLOADED) {
                                    ab.set(true);
                                }
                                break;
                            default:
                                break;
                        }
                    }
                });
        return ab.get();
    }

    public SingleLiveEvent<Boolean> anonymousChat() {
        return anonymousChat;
    }

    SessionModel checkActiveSession(Context context) {
        return chatDataManager.getCachedData(context, new SessionModel(), false);
    }

    void clearHistory(Context context) {
        final ListDataModel<MessageModel> emptyDataModel = new ListDataModel<>();
        chatDataManager.delete(context, emptyDataModel);
    }

    /**
     * Removes only the cached session; the server-side chat is handled separately by
     * deleteChatSession.
     */
    void clearSession(Context context) {
        final SessionModel model = new SessionModel();
        chatDataManager.delete(context, model);
    }

    /**
     * The server response is ignored; the empty consumer means nothing is posted.
     */
    void deleteChatSession(Context context) {
        addDisposableDefault(
                chatDataManager.deleteChatSession(context),
                chatModel -> { }
        );
    }

    /**
     * On the disconnect response, closedSession follows the chat-ended flag, the next position is
     * kept, the cached session is cleared and a server session delete is fired; then the
     * chat-ended flag is posted to disconnected. sessionModel must be set before this call.
     */
    void disconnect(Context context) {
        addDisposableDefault(
                chatDataManager.disconnect(context)
                .map(chatModel -> {
                    closedSession = chatModel.isChatEnded();
                    sessionModel.setNextPosition(chatModel.getNextPosition());
                    clearSession(context);
                    deleteChatSession(context);
                    return chatModel.isChatEnded();
                }),
                disconnected::postValue
        );
    }

    /**
     * The identifier is used both to fetch the file and as its name in internal storage; it is
     * posted to downloadFile only after the bytes are written.
     */
    void downloadFile(Context context, String YYYYMMDDHHMMSS) {
        addDisposableDefault(
                chatDataManager.downloadFile(context, YYYYMMDDHHMMSS)
                        .map(body -> {
                            ImageUtils.saveFileToInternalStorage(context, YYYYMMDDHHMMSS, body.byteStream());
                            return YYYYMMDDHHMMSS;
                        }),
                downloadFile::postValue
        );
    }

    public ChatInput getChatInput() {
        return chatInput;
    }

    SingleLiveEvent<ChatModel> getChatResponse() {
        return chatResponse;
    }

    SingleLiveEvent<Boolean> getDisconnected() {
        return disconnected;
    }

    SingleLiveEvent<String> getDownloadFile() {
        return downloadFile;
    }

    /**
     * Returns an empty string when there is no chatInput; otherwise it returns chatInput's
     * predefined message as given.
     */
    String getPredefinedMessage() {
        String eventMessage = "";
        if (chatInput != null) {
            eventMessage = chatInput.getPredefinedMessage();
        }
        return eventMessage;
    }

    SingleLiveEvent<Long> getRefresh() {
        return refresh;
    }

    SingleLiveEvent<Boolean> getRequestChat() {
        return requestChat;
    }

    SingleLiveEvent<SessionModel> getResumeSession() {
        return resumeSession;
    }

    /**
     * With arguments, chatInput and sessionModel are both replaced, and sessionModel becomes null
     * when the bundle has no session. The data manager also gets the chat base URL. resumeSession
     * is posted even without arguments, carrying whatever session is held.
     */
    void handleExtras(@Nullable Bundle arguments, String keyInput, String keySession) {
        if (arguments != null) {
            chatInput = arguments.getParcelable(keyInput);
            sessionModel = arguments.getParcelable(keySession);
            chatDataManager.setChatBaseUrl(chatInput.getChatBaseUrl());
        }
        resumeSession.postValue(sessionModel);
    }

    /**
     * Stores the headers in the CacheDataManager singleton; like handleExtras, it posts the
     * current session even without arguments.
     */
    void handleHeaders(Context context, @Nullable Bundle arguments, String keyHeaders) {
        if (arguments != null) {
            final ChatHeaders headers = arguments.getParcelable(keyHeaders);
            final CacheDataManager cacheDataManager = CacheDataManager.getInstance();
            cacheDataManager.save(context, headers);
        }
        resumeSession.postValue(sessionModel);
    }

    /**
     * Posts true to anonymousChat when the input's email is null or empty.
     */
    void handleInputExtras(@Nullable Bundle arguments, String keyInput) {
        if (arguments != null) {
            chatInput = arguments.getParcelable(keyInput);
            anonymousChat.postValue(StringUtils.isEmpty(chatInput.getEmail()));
        }
    }

    SingleLiveEvent<Boolean> isChatEnded() {
        return chatEnded;
    }

    public boolean isClosedSession() {
        return closedSession;
    }

    public SingleLiveEvent<Boolean> isNoAgentAvailable() {
        return noAgentAvailable;
    }

    /**
     * The template carries the MSISDN as its instance identifier, and the TypeToken keeps the
     * element type that Java erasure would otherwise lose during deserialization. The identifier
     * is set again on the result because the cache may return a different instance. chatInput must
     * be set.
     */
    ListDataModel<MessageModel> readMessages(Context context) {
        final ListDataModel<MessageModel> semiCachedData = new ListDataModel<>();
        semiCachedData.setInstanceIdentifier(chatInput.getMsisdn());
        final Type type = new TypeToken<ListDataModel<MessageModel>>(){ }.getType();
        final ListDataModel<MessageModel> cachedData = chatDataManager.getCachedDataType(context, semiCachedData, type,true);
        cachedData.setInstanceIdentifier(chatInput.getMsisdn());
        return cachedData;
    }

    /**
     * Each call sends the position stored by the previous response and stores the new one before
     * chatResponse is set, so the next poll continues from there; chatEnded receives the ended
     * flag on each response.
     */
    void refreshChat(Context context) {
        if (closedSession) {
            return;
        }
        addDisposableDefault(
                chatDataManager.refreshChat(context, sessionModel.getNextPosition())
                        .doOnNext(chatModel -> {
                            closedSession = chatModel.isChatEnded();
                            chatEnded.postValue(chatModel.isChatEnded());
                            sessionModel.setNextPosition(chatModel.getNextPosition());
                        }),
                chatResponse::setValue
        );
    }

    /**
     * On success, the returned chat info becomes the session and polling starts; then true is
     * posted when the status code is 0. A no-agent error posts to noAgentAvailable without
     * closing. Any other error marks the session closed, which stops later refreshes and makes
     * saveData drop the session.
     */
    void requestChat(Context context) {
        if (chatInput == null) {
            return;
        }
        addDisposableDefault(
                chatDataManager.requestChat(context,
                        chatInput.getFirstName(),
                        chatInput.getLastName(),
                        chatInput.getNickname(),
                        chatInput.getEmail(),
                        chatInput.getMsisdn(),
                        chatInput.getScreenMetadata())
                        .map(chatModel -> {
                            sessionModel = chatDataManager.storeChatInfo(chatModel);
                            refreshChatInterval();
                            return chatModel.getStatusCode() == 0;
                        }),
                requestChat::postValue,
                throwable -> {
                    final VirginError error = VirginError.parseVirginError(throwable);
                    if (error.isErrorNoAgentAvailable()) {
                        noAgentAvailable.postValue(true);
                    } else {
                        closedSession = true;
                        getErrorResponse().postValue(error);
                    }
                });
    }

    /**
     * A saved session is handed back to the data manager and polled without a new chat request; a
     * chat is requested only when there is no session.
     */
    void resumeChat(Context context) {
        if (sessionModel != null) {
            chatDataManager.storeChatInfo(sessionModel);
            refreshChatInterval();
        } else {
            requestChat(context);
        }
    }

    /**
     * Messages are saved first; closedSession decides both the filtering there and whether the
     * session is saved or deleted.
     */
    void saveData(Context context, ListDataModel<MessageModel> messages) {
        saveMessages(context, messages);
        saveSession(context);
    }

    /**
     * Uses the stored next position and replaces it with the one from the response before
     * chatResponse is set.
     */
    void sendMessage(Context context, String message) {
        addDisposableDefault(
                chatDataManager.sendMessage(context, message, sessionModel.getNextPosition())
                        .doOnNext(chatModel -> {
                                sessionModel.setNextPosition(chatModel.getNextPosition());
                        }),
                chatResponse::setValue
        );
    }

    /**
     * Typing events are sent only once the data manager holds a chat id, so nothing is sent before
     * a chat starts; typing then receives true.
     */
    void startTyping(Context context) {
        if (chatDataManager.getChatId() != null) {
            addDisposableNoSubscribes(
                    chatDataManager.startTyping(context)
                            .map(chatModel -> true),
                    typing::postValue
            );
        }
    }

    /**
     * Same guard as startTyping, but posts false.
     */
    void stopTyping(Context context) {
        if (chatDataManager.getChatId() != null) {
            addDisposableNoSubscribes(
                    chatDataManager.stopTyping(context)
                            .map(chatModel -> false),
                    typing::postValue
            );
        }
    }

    void updateAgentName(String name) {
        sessionModel.setName(name);
    }

    /**
     * Changes the shared chatInput, so the new email travels with getChatInput().
     */
    void updateEmail(String email) {
        chatInput.setEmail(email);
    }

    void uploadResizedImage(Context context, File file) {
        // The upload sends a new file built from the decoded image under the same name, not the
        // original file. Nothing is uploaded when the image cannot be decoded or written.
        final Bitmap bitmap = ImageUtils.loadFromFile(file);
        final File resized = bitmap != null ? ImageUtils.createFileFromBitmap(context, bitmap, file.getName()) : null;
        if (resized != null) {
            uploadFile(context, resized);
        }
    }

}
