/*
 * Turns the shared message list into Epoxy rows. buildModels walks every message, picks a row
 * model from the sender type and the entry type, and ends with an optional typing indicator. The
 * caller owns the list: addData appends to it and clearList empties it. startTyping, stopTyping,
 * updateMessage and updateModel only change values that the next build reads. Rows are keyed by
 * list position, so their ids stay stable as long as messages are only appended.
 */
package sa.dalnevan.vm.chat.ui.chat.controller;

import com.airbnb.epoxy.EpoxyController;

import com.annimon.stream.Stream;

import sa.dalnevan.vm.chat.R;
import sa.dalnevan.vm.chat.model.ListDataModel;
import sa.dalnevan.vm.chat.model.chat.MessageModel;
import sa.dalnevan.vm.chat.model.chat.enums.EntryType;
import sa.dalnevan.vm.chat.ui.chat.model.AgentChatMessageModel_;
import sa.dalnevan.vm.chat.ui.chat.model.ChatHeaderModel_;
import sa.dalnevan.vm.chat.ui.chat.model.ChatInfoModel_;
import sa.dalnevan.vm.chat.ui.chat.model.ChatMessageModel_;
import sa.dalnevan.vm.chat.ui.chat.model.ChatTypingModel_;
import sa.dalnevan.vm.chat.util.DateTimeUtils;
import sa.dalnevan.vm.chat.util.VirginListUtils;

public class ChatController extends EpoxyController {

    /**
     * Live list shared with the caller through getMessagesList. Builds read it directly and mark
     * file entries as downloaded in place.
     */
    private ListDataModel<MessageModel> messagesList;
    private boolean agentTyping;
    private int userAvatar;
    /**
     * String resource shown on every EXTERNAL message row. It starts as the first info text, and
     * updateMessage swaps it for the second from the next build on.
     */
    private int externalMessage;

    /**
     * Link of the last downloaded file, set by updateModel. While it is null no AGENT file
     * matches, because equalsIgnoreCase returns false for a null argument.
     */
    private String id = null;

    public ChatController(ListDataModel<MessageModel> messagesList, int userAvatar) {
        this.messagesList = messagesList;
        this.userAvatar = userAvatar;
        externalMessage = R.string.scr_30_2_1_info;
    }

    public void addData(ListDataModel<MessageModel> items) {
        messagesList.addAll(items);
        requestModelBuild();
    }

    @Override
    protected void buildModels() {
        // With no messages the method returns before the typing indicator is added, so an empty
        // chat never shows it even while agentTyping is true.
        if (VirginListUtils.isEmpty(messagesList))
            return;

        Stream.of(messagesList).forEachIndexed((index, message) -> {

            // A message with no sender or no sender type produces no row. Entry types that a
            // sender's branch does not handle are skipped the same way.
            if (message.getFrom() != null && message.getFrom().getType() != null) {
                switch (message.getFrom().getType()) {
                    case EXTERNAL:
                        if (message.getType() == EntryType.MESSAGE)
                            new ChatInfoModel_()
                                    .id("info" + index)
                                    .externalMessage(externalMessage)
                                    .message(message.getText())
                                    .addTo(this);
                        break;
                    case AGENT:
                        if (message.getType() == EntryType.MESSAGE)
                            new AgentChatMessageModel_()
                                    .id("message" + index)
                                    .message(message)
                                    .addTo(this);
                        else if (message.getType() == EntryType.FILE_UPLOADED) {
                            // A file whose text matches the updated id counts as downloaded
                            if (message.getText() != null && message.getText().equalsIgnoreCase(id))
                                messagesList.get(index).setDownloaded(true);

                            // The id carries the downloaded flag, so "message4false" becomes
                            // "message4true" once the file at index 4 is marked. Epoxy then treats
                            // it as a new row and rebinds it.
                            new ChatMessageModel_()
                                    .id("message" + index + message.isDownloaded())
                                    .isFile(true)
                                    .message(message)
                                    .addTo(this);
                        } else if (message.getType() == EntryType.PARTICIPANT_LEFT) {
                            new ChatInfoModel_()
                                    .id("message" + index)
                                    .externalMessage(R.string.scr_30_2_3_chat_ended)
                                    .message(message.getText())
                                    .addTo(this);

                        }
                        break;
                    case CLIENT:
                        if (message.getType() == EntryType.PARTICIPANT_JOINED)
                            new ChatHeaderModel_()
                                    .id("header" + index)
                                    .time(DateTimeUtils.getDate(message.getUtcTime()))
                                    .addTo(this);
                        else if (message.getType() == EntryType.MESSAGE)
                            new ChatMessageModel_()
                                    .id("message" + index)
                                    .userAvatar(userAvatar)
                                    .message(message)
                                    .addTo(this);
                        else if (message.getType() == EntryType.FILE_UPLOADED) {
                            // Files the client uploaded are always marked downloaded, so their id
                            // ends in "true" from the first build.
                            messagesList.get(index).setDownloaded(true);
                            new ChatMessageModel_()
                                    .id("message" + index + message.isDownloaded())
                                    .isFile(true)
                                    .userAvatar(userAvatar)
                                    .message(message)
                                    .addTo(this);
                        }
                        break;
                }
            }

        });

        // Added only while agentTyping is set. Its id uses the adapter's current item count, so
        // the id changes as rows are added.
        new ChatTypingModel_()
                .id("messageTyping" + chatSize())
                .addIf(agentTyping, this);
    }

    public int chatSize() {
        // Counts items in the Epoxy adapter, not entries in messagesList, since some messages
        // produce no row.
        return getAdapter().getItemCount();
    }

    public void clearList() {
        // Clears the list without requesting a build, so the shown rows stay until something else
        // triggers one.
        messagesList.clear();
    }

    public ListDataModel<MessageModel> getMessagesList() {
        return messagesList;
    }

    public void startTyping() {
        // Only sets the flag, so the indicator appears at the next build; stopTyping, by contrast,
        // requests a build itself.
        agentTyping = true;
    }

    public void stopTyping() {
        agentTyping = false;
        requestModelBuild();
    }

    public void updateMessage() {
        externalMessage = R.string.scr_30_2_2_info;
        requestModelBuild();
    }

    public void updateModel(String downloadedFileLink) {
        // On the build this requests, the link is matched case-insensitively against the text of
        // each AGENT file message.
        id = downloadedFileLink;
        requestModelBuild();
    }

}
