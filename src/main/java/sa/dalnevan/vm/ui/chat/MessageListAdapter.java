/*
 * Turns a list of chat messages into RecyclerView rows, picking a layout for each message and
 * filling it from the message plus some state shared across the adapter. getItemViewType sorts
 * each message by class, sender and message kind into a numeric view type. onCreateViewHolder
 * inflates the matching binding into an inner holder, and onBindViewHolder works out the row flags
 * (date header, unsent, marked, local Uri) and passes them to that holder's bind. The holders read
 * shared adapter state (the desk ticket, the highlighted message, the reopen flag and the message
 * list) and send taps back through one ChatActionListener, each tap wrapped in ClickCallback enter
 * and exit calls. Only replaceMessage, removeMessage, addMarkedKey and showReopenButton call
 * notifyDataSetChanged, so the other list edits show only after a later notify call.
 */
package sa.dalnevan.vm.ui.chat;

import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.core.content.res.ResourcesCompat;
import androidx.recyclerview.widget.RecyclerView;

import app.binding.AdminHistoryItemBinding;
import app.binding.AdminListItemBinding;
import app.binding.ListItemImageAgentBinding;
import app.binding.ListItemImageMeBinding;
import app.binding.MessageAgentItemBinding;
import app.binding.MessageBotItemBinding;
import app.binding.MessageItemBinding;
import app.binding.MessageMeItemBinding;
import app.binding.ListItemInquireClosuerBinding;

import com.google.gson.Gson;
import com.sendbird.android.AdminMessage;
import com.sendbird.android.BaseMessage;
import com.sendbird.android.FileMessage;
import com.sendbird.android.SendBird;
import com.sendbird.android.SendBirdException;
import com.sendbird.android.UserMessage;
import com.sendbird.desk.android.Ticket;

import java.util.ArrayList;
import java.util.Hashtable;

import org.jetbrains.annotations.NotNull;

import instrumentation.ClickCallback;

import sa.friendimobile.vm.R;
import sa.dalnevan.vm.model.chat.ChatResult;
import sa.dalnevan.vm.model.chat.ChatSearchResults;
import sa.dalnevan.vm.ui.base.GlideProvider;
import sa.dalnevan.vm.util.DateTimeUtils3;
import sa.dalnevan.vm.util.DimensionUtils;
import sa.dalnevan.vm.util.ThemeImageResolver;
import sa.dalnevan.vm.util.UserSessionHelper;

import app.chat.ChannelPermissions;
import app.chat.LinkPreviewData;
import app.chat.MessageKinds;
import app.chat.MessageTypes;
import app.chat.TextLinkifier;

/**
 * The holders are inner classes, so they read context, deskChannel, messages, highlightedMessage,
 * reopenVisible and the adapter's listener straight from the enclosing adapter instance.
 */
public class MessageListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Used to inflate the fallback empty row, to load images and fonts, and to resolve strings and
     * colors inside the holders.
     */
    private final Context context;
    /**
     * The rows in display order, so an index here is the adapter position. removeMessage finds
     * entries with ArrayList.remove, and the holders find the last row with indexOf; both compare
     * by equals.
     */
    private final ArrayList<BaseMessage> messages;
    /**
     * Keys taken from z() of messages that should show the failed state. isMarked checks this list
     * only while w() is 0. Duplicates are allowed, and each remove call drops only one occurrence.
     */
    private final ArrayList<String> markedKeys = new ArrayList<>();
    /**
     * Maps a file message's z() to a local Uri that is shown as its thumbnail until the message is
     * replaced or removed. Hashtable rejects null keys and values, so registering a null Uri or a
     * null z() throws NullPointerException.
     */
    private final Hashtable<String, Uri> localUris = new Hashtable<>();
    /**
     * Set through setListener. Some holders receive a listener as a bind argument and keep that
     * one, while ChatStartedHolder, TicketClosedHolder and RatingHolder read this field when the
     * tap or callback happens.
     */
    private ChatActionListener listener;
    /**
     * UserMessageHolder compares this message's w() with each row's w() to decide whether the
     * loading indicator shows on a row that has no link preview.
     */
    private BaseMessage highlightedMessage;
    /**
     * Ticket used for the read icons, the rating calls, the CLOSED status check and
     * ChannelPermissions.isActionable. When it is null, the read icons and rating calls are
     * skipped.
     */
    private Ticket deskChannel;
    /**
     * Set to true only by showReopenButton, and no method sets it back. While it is true,
     * ChatStartedHolder hides its small right button and shows the reopen text.
     */
    private boolean reopenVisible;

    /**
     * The list starts empty and is filled later through the add methods.
     */
    public MessageListAdapter(Context context) {
        this.context = context;
        this.messages = new ArrayList<>();
    }

    /**
     * Sets plain text first and then runs TextLinkifier on the view. Any exception is printed and
     * swallowed, so if the linkify step fails the view keeps the plain text.
     */
    private void setLinkedText(TextView textView, String text) {
        try {
            textView.setText(text);
            TextLinkifier.linkify(1, textView)
                    .setOnLinkClickListener(this::onTextLink);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Does not notify; rows already on screen pick up the new ticket on their next bind.
     */
    public void setDeskChannel(Ticket channel) {
        this.deskChannel = channel;
    }

    /**
     * Does not notify; the loading indicator changes only when the matching row is bound again.
     */
    public void setHighlightedMessage(BaseMessage message) {
        this.highlightedMessage = message;
    }

    /**
     * Empties only the message list. markedKeys and localUris keep their entries, and no notify
     * call is made.
     */
    public void clear() {
        this.messages.clear();
    }

    @Override
    public int getItemCount() {
        return messages.size();
    }

    // 1/2: own/other text, 10: rating, 12: FAQ, 3-8: files by media kind and sender,
    // 9/11/13: admin messages, 0: hidden
    @Override
    public int getItemViewType(int position) {
        // Own text rows are decided first, so the rating and FAQ checks apply only to messages
        // from other senders.
        BaseMessage b = messages.get(position);
        if (b instanceof UserMessage) {
            UserMessage m = (UserMessage) b;
            // The row counts as our own when the sender's B().e() equals SendBird.s().e().
            boolean me = m.B().e().equals(SendBird.s().e());
            if (me) return 1;
            if (MessageKinds.isRatingRequest(m)) return 10;
            if (MessageKinds.isFaqMessage(m)) return 12;
            return 2;
        }
        if (b instanceof FileMessage) {
            FileMessage m = (FileMessage) b;
            boolean me = m.B().e().equals(SendBird.s().e());
            // Example: an own message with MIME type image/jpeg gives kind 1 and view type 5, and
            // the same file from someone else gives 6. Video gives 7 or 8, and any other type
            // gives 3 or 4. Types 3, 4, 7 and 8 have no case in onCreateViewHolder, so they get an
            // EmptyHolder.
            int type = getMediaKind(m);
            switch (type) {
                case 1: return me ? 5 : 6;
                case 2: return me ? 7 : 8;
                default: return me ? 3 : 4;
            }
        }
        if (b instanceof AdminMessage) {
            // The four ticket-state checks come before the notice check, so a message matching
            // both becomes type 11. An admin message matching neither becomes type 9.
            if (MessageTypes.isTicketUpdate(b) || MessageTypes.isTicketCloseNotice(b) || MessageTypes.isTicketClosed(b) || MessageTypes.isTicketAutoClosed(b)) return 11;
            if (MessageTypes.isNotice(b)) return 13;
            return 9;
        }
        // Only messages that are not user, file or admin messages reach this point. Hidden ones
        // become type 0, which gets an EmptyHolder; all others go to type 13.
        if (MessageTypes.isHidden(b)) {
            return 0;
        }
        return 13;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // True only for the first row. It is passed as the warning flag to types 2, 9 and 12, so
        // only the top row can show the warning label.
        boolean hidePreUngroup = (position == 0);
        BaseMessage msg = messages.get(position);
        BaseMessage prev = (position > 0) ? messages.get(position - 1) : null;
        BaseMessage next = (position < messages.size() - 1) ? messages.get(position + 1) : null;
        // Example: the first row always gets a date header. Any later row gets one only when
        // DateTimeUtils3.isSameDay says its q() and the previous row's q() fall on different days.
        boolean showDate = prev == null || !DateTimeUtils3.isSameDay(msg.q(), prev.q());
        boolean unsent = isUnsent(msg);
        boolean marked = isMarked(msg);
        // grouped and hideTime stay false for every row. Each holder that reads them therefore
        // takes its branch that shows the time label and the ungrouping dividers.
        boolean grouped = false;
        boolean hideTime = false;
        // Null unless the message is an unsent FileMessage with a Uri registered under its z().
        Uri localUri = getLocalUri(msg);

        // View types without a case (0, 3, 4, 7, 8) bind nothing. The image and file holders take
        // the unsent flag before the marked flag, which is the reverse of the text holders.
        switch (holder.getItemViewType()) {
            case 1: ((UserMessageHolder) holder).bind(msg, showDate, marked, unsent, grouped, hideTime, listener); break;
            case 2: ((SimpleMessageHolder) holder).bind(msg, showDate, marked, unsent, grouped, hideTime, listener, hidePreUngroup); break;
            case 5: ((ImageMessageHolder) holder).bind(msg, showDate, unsent, marked, grouped, hideTime, localUri, listener); break;
            case 6: ((FileMessageHolder) holder).bind(msg, showDate, unsent, marked, grouped, hideTime, localUri, listener); break;
            case 9: ((ChatStartedHolder) holder).bind(msg, showDate, grouped, hideTime, hidePreUngroup); break;
            case 10: ((RatingHolder) holder).bind(msg, showDate, grouped, hideTime); break;
            case 11: ((TicketClosedHolder) holder).bind(msg); break;
            case 12: ((FaqHolder) holder).bind(msg, showDate, marked, unsent, grouped, hideTime, listener, hidePreUngroup); break;
            case 13: ((NoticeHolder) holder).bind(msg); break;
        }
    }

    @NotNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NotNull ViewGroup parent, int viewType) {
        // Each binding is inflated with attachToParent false, because RecyclerView attaches the
        // row view itself.
        switch (viewType) {
            case 1: return new UserMessageHolder(MessageMeItemBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false));
            case 2: return new SimpleMessageHolder(MessageAgentItemBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false));
            case 5: return new ImageMessageHolder(ListItemImageMeBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false));
            case 6: return new FileMessageHolder(ListItemImageAgentBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false));
            case 9: return new ChatStartedHolder(AdminListItemBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false));
            case 10: return new RatingHolder(ListItemInquireClosuerBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false));
            case 11: return new TicketClosedHolder(AdminHistoryItemBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false));
            case 12: return new FaqHolder(MessageBotItemBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false));
            case 13: return new NoticeHolder(MessageItemBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false));
            // Types 0, 3, 4, 7 and 8, and any unknown type, get a bare View with no layout and no
            // bind step.
            default: return new EmptyHolder(new View(context));
        }
    }

    /**
     * Appends without a duplicate check and without notifying.
     */
    public void addMessage(BaseMessage message) {
        messages.add(message);
    }

    /**
     * Scans from the end and replaces only the first match, meaning an entry of the same class
     * (UserMessage or FileMessage) whose z() equals the new message's z(). With no match, or for
     * other message classes, the list is left as it was and no notify happens.
     */
    public void replaceMessage(BaseMessage message) {
        for (int i = messages.size() - 1; i >= 0; i--) {
            BaseMessage existing = messages.get(i);
            if (message instanceof UserMessage && existing instanceof UserMessage
                    && ((UserMessage) existing).z().equals(message.z())) {
                messages.set(i, message);
                notifyDataSetChanged();
                return;
            } else if (message instanceof FileMessage && existing instanceof FileMessage
                    && ((FileMessage) existing).z().equals(message.z())) {
                // Drops the local Uri registered under this z(), so the map no longer holds an
                // entry for the replaced file row.
                localUris.remove(message.z());
                messages.set(i, message);
                notifyDataSetChanged();
                return;
            }
        }
    }

    /**
     * Finds the first entry whose w() equals the new message's w() and puts the new message at
     * that same index. Nothing changes if no entry matches, and no notify is made. Since every
     * unsent message has w() 0, a message with w() 0 takes the place of the first unsent entry.
     */
    public void replaceById(BaseMessage message) {
        int index = -1;
        for (BaseMessage m : messages) {
            if (m.w() == message.w()) {
                index = messages.indexOf(m);
                // The loop breaks right after the removal, so the iterator is never advanced over
                // the changed list and no ConcurrentModificationException occurs.
                messages.remove(m);
                break;
            }
        }
        if (index != -1) messages.add(index, message);
    }

    /**
     * Lets an unsent file row show local content before it has a remote URL. getLocalUri looks the
     * Uri up by the same z().
     */
    public void registerLocalUri(FileMessage message, Uri uri) {
        localUris.put(message.z(), uri);
    }

    /**
     * Unsent or marked messages skip the duplicate check because every unsent message has w() 0.
     * Example: with one unsent message already in the list, a second unsent one would otherwise be
     * rejected as a duplicate.
     */
    public void addMessageFirst(BaseMessage message) {
        if (isUnsent(message) || isMarked(message)) {
            messages.add(0, message);
            return;
        }
        // Null entries are skipped. Any non-null entry with the same w() blocks the insert.
        for (BaseMessage m : messages) {
            if (m != null && message.w() == m.w()) return;
        }
        messages.add(0, message);
    }

    /**
     * Appends unless an entry with the same w() exists. Since unsent messages all have w() 0, a
     * new unsent message is dropped whenever another unsent message is already in the list.
     */
    public void addMessageIfAbsent(BaseMessage message) {
        for (BaseMessage m : messages) {
            if (m != null && message.w() == m.w()) return;
        }
        messages.add(message);
    }

    /**
     * Only UserMessage and FileMessage instances are removed, together with their marked key and,
     * for files, their local Uri. Other message classes stay in the list.
     */
    public void removeMessage(BaseMessage message) {
        if (message instanceof UserMessage) {
            markedKeys.remove(message.z());
            messages.remove(message);
        } else if (message instanceof FileMessage) {
            markedKeys.remove(message.z());
            localUris.remove(message.z());
            messages.remove(message);
        }
        // Runs even when nothing was removed.
        notifyDataSetChanged();
    }

    /**
     * Returns the live backing list, so changes made through it bypass the notify calls.
     */
    public ArrayList<BaseMessage> getMessages() {
        return messages;
    }

    /**
     * Returns null for sent messages and for non-file messages. Otherwise it returns whatever is
     * registered under z(), which may also be null.
     */
    public Uri getLocalUri(BaseMessage m) {
        Uri uri = null;
        if (!isUnsent(m)) return uri;
        if (!(m instanceof FileMessage)) return uri;
        return localUris.get(m.z());
    }

    public void setListener(ChatActionListener l) {
        listener = l;
    }

    /**
     * Notifies the whole list so any row whose key was just added redraws in the failed state.
     */
    public void addMarkedKey(String key) {
        markedKeys.add(key);
        notifyDataSetChanged();
    }

    /**
     * A message counts as unsent exactly when w() returns 0. isMarked, getLocalUri and the add
     * methods all depend on this test.
     */
    public boolean isUnsent(BaseMessage m) {
        return m.w() == 0L;
    }

    /**
     * Only unsent user and file messages can be marked. Once w() is no longer 0 the result is
     * false even if the key is still in markedKeys.
     */
    public boolean isMarked(BaseMessage m) {
        if (!isUnsent(m)) return false;
        if (m instanceof UserMessage) {
            UserMessage um = (UserMessage) m;
            return markedKeys.indexOf(um.z()) >= 0;
        }
        if (m instanceof FileMessage) {
            FileMessage fm = (FileMessage) m;
            return markedKeys.indexOf(fm.z()) >= 0;
        }
        return false;
    }

    /**
     * Only the MIME prefix matters. Example: "image/png" gives 1, "video/mp4" gives 2, and
     * "application/pdf" or a null type gives 0.
     */
    public int getMediaKind(FileMessage message) {
        String mime = message.c0();
        if (mime != null) {
            if (mime.startsWith("image")) return 1;
            if (mime.startsWith("video")) return 2;
        }
        return 0;
    }

    /**
     * Called from FaqHolder.openLink with a link's host; this implementation returns false, and
     * the caller ignores the result.
     */
    public boolean onHelpLink(String query) {
        return false;
    }

    /**
     * Registered as the link-click listener in setLinkedText. The result comes from matchesFilter,
     * which returns false for every url.
     */
    private boolean onTextLink(TextView v, String url) {
        return matchesFilter(url);
    }

    private boolean matchesFilter(String url) {
        return false;
    }

    /**
     * Notifies the whole list so the ChatStartedHolder rows re-bind with the reopen text.
     */
    public void showReopenButton() {
        reopenVisible = true;
        notifyDataSetChanged();
    }

    /**
     * Row for our own text messages (view type 1), with delivery status, read icon, link preview
     * and avatar.
     */
    class UserMessageHolder extends RecyclerView.ViewHolder {
        private final MessageMeItemBinding binding;

        UserMessageHolder(MessageMeItemBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }

        /**
         * onBindViewHolder passes its grouped flag as hideTime and its hideTime flag as
         * noGrouping. Both are false, so the time label and both dividers show.
         */
        void bind(BaseMessage baseMessage, boolean showDate, boolean isMarked, boolean isUnsent,
                  boolean hideTime, boolean noGrouping, ChatActionListener listener) {
            UserMessage message = (UserMessage) baseMessage;
            if (showDate) {
                binding.dateLabel.setText(DateTimeUtils3.formatDateHeader(context, message.q()));
                binding.dateLabel.setVisibility(View.VISIBLE);
            } else {
                binding.dateLabel.setVisibility(View.GONE);
            }

            // Marked takes precedence over unsent, and isMarked already requires w() to be 0.
            // Example: an unsent message whose key is in markedKeys shows the failed label;
            // without the key it shows the sending label.
            if (isMarked) {
                binding.readRecipeImage.setVisibility(View.INVISIBLE);
                binding.deliveryStatusLabel.setText(R.string.scr_4100_ca_lbl_message_failed);
                binding.deliveryStatusLabel.setVisibility(View.VISIBLE);
            } else if (isUnsent) {
                binding.readRecipeImage.setVisibility(View.INVISIBLE);
                binding.deliveryStatusLabel.setText(R.string.scr_4100_ca_lbl_sending);
                binding.deliveryStatusLabel.setVisibility(View.VISIBLE);
            } else {
                binding.deliveryStatusLabel.setVisibility(View.INVISIBLE);
                // Runs only when the ticket and its n() are available. An r0 result above 0 shows
                // ic_chat_unread, and 0 or less shows ic_chat_read.
                if (deskChannel != null && deskChannel.n() != null) {
                    int numRead = deskChannel.n().r0(baseMessage);
                    binding.readRecipeImage.setVisibility(View.VISIBLE);
                    if (numRead > 0) binding.readRecipeImage.setImageResource(R.drawable.ic_chat_unread);
                    else binding.readRecipeImage.setImageResource(R.drawable.ic_chat_read);
                }
            }

            setLinkedText(binding.messageLabel, message.v());

            // getInitialNumber is called twice. When it returns null an empty name is passed to
            // getDrawableResId.
            String initials = UserSessionHelper.getInitialNumber() == null ? "" : UserSessionHelper.getInitialNumber().getAvatarName();
            GlideProvider.getGlide(context).load(ThemeImageResolver.getDrawableResId(initials)).into(binding.agentImage);

            // When a preview exists the loading indicator is always hidden. The highlight check in
            // the else branch applies only to rows without a preview.
            if (MessageKinds.hasUrlPreview(message)) {
                try {
                    binding.loadingProgress.setVisibility(View.GONE);
                    LinkPreviewData data = MessageKinds.getUrlPreview(message);
                    // The preview shows only when both the title and the image URL are non-empty;
                    // a missing domain does not block it.
                    if (data.getTitle() == null || data.getTitle().length() <= 0 || data.getImageUrl() == null || data.getImageUrl().length() <= 0) {
                        binding.imageGroup.setVisibility(View.GONE);
                    } else {
                        binding.imageGroup.setVisibility(View.VISIBLE);
                        new ThemeImageResolver().loadImageWithFadeIn(context, data.getImageUrl(), binding.urlPreviewImage);
                        binding.urlPreviewTitleLabel.setText(data.getTitle());
                        binding.urlPreviewDomainLabel.setText(data.getDomain());
                    }
                } catch (Exception e) {
                    // Any exception while reading or showing the preview hides the preview group
                    // instead of failing the bind.
                    binding.imageGroup.setVisibility(View.GONE);
                    e.printStackTrace();
                }
            } else {
                // Shows the loading indicator when this row's w() equals the highlighted message's
                // w().
                if (highlightedMessage != null && highlightedMessage.w() == message.w())
                    binding.loadingProgress.setVisibility(View.VISIBLE);
                else binding.loadingProgress.setVisibility(View.GONE);
                binding.imageGroup.setVisibility(View.GONE);
            }

            // Always taken from onBindViewHolder, since the flag passed here is false.
            if (!hideTime) {
                binding.timeLabel.setText(DateTimeUtils3.formatTime(message.q()));
                binding.timeLabel.setVisibility(View.VISIBLE);
                binding.nextUngroupingView.setVisibility(View.VISIBLE);
            } else {
                binding.timeLabel.setVisibility(View.GONE);
                binding.nextUngroupingView.setVisibility(View.GONE);
            }

            if (!noGrouping) {
                binding.previousUngroupingView.setVisibility(View.VISIBLE);
            } else {
                binding.previousUngroupingView.setVisibility(View.GONE);
            }

            // Listeners are set or cleared on every bind because holders are recycled across rows.
            // Marked rows react to taps on the bubble and text; other rows react only to taps on
            // the preview group.
            if (isMarked) {
                binding.messageContainer.setOnClickListener(v -> onContainerClick(listener, message, v));
                binding.messageLabel.setOnClickListener(v -> onLabelClick(listener, message, v));
                binding.imageGroup.setOnClickListener(null);
            } else {
                binding.messageContainer.setOnClickListener(null);
                binding.messageLabel.setOnClickListener(null);
                binding.imageGroup.setOnClickListener(v -> onImageGroupClick(listener, message, v));
            }
        }

        /**
         * onClickExit sits in finally so it runs even if the listener throws.
         */
        private static void onContainerClick(ChatActionListener listener, UserMessage message, View view) {
            ClickCallback.onClickEnter(view);
            try {
                notifyMessageTap(listener, message, view);
            } finally {
                ClickCallback.onClickExit();
            }
        }

        private static void onLabelClick(ChatActionListener listener, UserMessage message, View view) {
            ClickCallback.onClickEnter(view);
            try {
                notifyStatusTap(listener, message, view);
            } finally {
                ClickCallback.onClickExit();
            }
        }

        private static void onImageGroupClick(ChatActionListener listener, UserMessage message, View view) {
            ClickCallback.onClickEnter(view);
            try {
                notifyMessageAction(listener, message, view);
            } finally {
                ClickCallback.onClickExit();
            }
        }

        /**
         * Both this and notifyStatusTap send onMessageTap, so bubble and text taps on a marked row
         * behave the same.
         */
        private static void notifyMessageTap(ChatActionListener listener, UserMessage message, View view) {
            if (listener != null) listener.onMessageTap(message);
        }

        private static void notifyStatusTap(ChatActionListener listener, UserMessage message, View view) {
            if (listener != null) listener.onMessageTap(message);
        }

        /**
         * Sent for preview-group taps on rows that are not marked.
         */
        private static void notifyMessageAction(ChatActionListener listener, UserMessage message, View view) {
            if (listener != null) listener.onMessageAction(message);
        }
    }

    /**
     * Row for text messages from other senders (view type 2), with an optional warning, link
     * preview and avatar.
     */
    class SimpleMessageHolder extends RecyclerView.ViewHolder {
        private final MessageAgentItemBinding binding;

        SimpleMessageHolder(MessageAgentItemBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }

        /**
         * noGrouping receives onBindViewHolder's grouped flag, which is always false, and
         * showWarning is true only for the first row.
         */
        void bind(BaseMessage baseMessage, boolean showDate, boolean isMarked, boolean isUnsent,
                  boolean noGrouping, boolean hideTime, ChatActionListener listener, boolean showWarning) {
            UserMessage message = (UserMessage) baseMessage;
            binding.warningLabel.setVisibility(showWarning ? View.VISIBLE : View.GONE);
            if (showDate) {
                binding.dateLabel.setText(DateTimeUtils3.formatDateHeader(context, message.q()));
                binding.dateLabel.setVisibility(View.VISIBLE);
            } else {
                binding.dateLabel.setVisibility(View.GONE);
            }

            setLinkedText(binding.messageLabel, message.v());

            // Uses the same rule as the own-message row: the preview shows only with a non-empty
            // title and image URL, and any exception hides it.
            if (MessageKinds.hasUrlPreview(message)) {
                try {
                    LinkPreviewData data = MessageKinds.getUrlPreview(message);
                    if (data.getTitle() == null || data.getTitle().length() <= 0 || data.getImageUrl() == null || data.getImageUrl().length() <= 0) {
                        binding.imageGroup.setVisibility(View.GONE);
                    } else {
                        binding.imageGroup.setVisibility(View.VISIBLE);
                        new ThemeImageResolver().loadImageWithFadeIn(context, data.getImageUrl(), binding.urlPreviewImage);
                        binding.urlPreviewTitle.setText(data.getTitle());
                        binding.urlPreviewDomain.setText(data.getDomain());
                    }
                } catch (Exception e) {
                    binding.imageGroup.setVisibility(View.GONE);
                    e.printStackTrace();
                }
            } else {
                binding.imageGroup.setVisibility(View.GONE);
            }

            // The time label depends on noGrouping here, not on hideTime.
            if (!noGrouping) {
                binding.timeLabel.setText(DateTimeUtils3.formatTime(message.q()));
                binding.timeLabel.setVisibility(View.VISIBLE);
                binding.nextUngrouping.setVisibility(View.VISIBLE);
            } else {
                binding.timeLabel.setVisibility(View.GONE);
                binding.nextUngrouping.setVisibility(View.GONE);
            }

            // Marked rows send onMessageTap for frame and text taps. Other rows send
            // onMessageAction for preview-group taps.
            if (isMarked) {
                binding.messageFrame.setOnClickListener(v -> {
                    ClickCallback.onClickEnter(v);
                    try {
                        if (listener != null) listener.onMessageTap(message);
                    } finally {
                        ClickCallback.onClickExit();
                    }
                });
                binding.messageLabel.setOnClickListener(v -> {
                    ClickCallback.onClickEnter(v);
                    try {
                        if (listener != null) listener.onMessageTap(message);
                    } finally {
                        ClickCallback.onClickExit();
                    }
                });
            } else {
                binding.imageGroup.setOnClickListener(v -> {
                    ClickCallback.onClickEnter(v);
                    try {
                        if (listener != null) listener.onMessageAction(message);
                    } finally {
                        ClickCallback.onClickExit();
                    }
                });
            }

            // The avatar loads only when B() is non-null and its d() is non-empty.
            if (baseMessage.B() != null && !baseMessage.B().d().isEmpty()) {
                new ThemeImageResolver().loadImageWithFadeIn(context, baseMessage.B().d(), binding.agentProfile);
            }
        }
    }

    /**
     * Row for image files from other senders (view type 6); only the thumbnail and time are
     * filled.
     */
    class FileMessageHolder extends RecyclerView.ViewHolder {
        private final ListItemImageAgentBinding binding;

        FileMessageHolder(ListItemImageAgentBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }

        void bind(BaseMessage baseMessage, boolean showDate, boolean isUnsent,
                  boolean isMarked, boolean noGrouping, boolean hideTime, Uri uri, ChatActionListener listener) {
            FileMessage message = (FileMessage) baseMessage;
            // getLocalUri returns non-null only for unsent file messages. A local Uri therefore
            // wins only before the message gets a non-zero w(); after that d0() is loaded.
            if (isUnsent && uri != null) {
                new ThemeImageResolver().loadImageWithFadeIn(context, uri.toString(), binding.thumbnailImage);
            } else {
                new ThemeImageResolver().loadImageWithFadeIn(context, message.d0(), binding.thumbnailImage);
            }

            binding.timeLabel.setText(DateTimeUtils3.formatTime(message.q()));
            binding.thumbnailImage.setScaleType(ImageView.ScaleType.CENTER_CROP);
            // The click listener is set again on each bind so a recycled row opens the message it
            // now shows.
            binding.thumbnailImage.setOnClickListener(v -> onThumbnailClick(listener, message, v));
        }

        private static void onThumbnailClick(ChatActionListener listener, FileMessage message, View view) {
            ClickCallback.onClickEnter(view);
            try {
                notifyFileClick(listener, message, view);
            } finally {
                ClickCallback.onClickExit();
            }
        }

        /**
         * The listener gets the whole FileMessage, and a null listener makes the tap do nothing.
         */
        private static void notifyFileClick(ChatActionListener listener, FileMessage message, View view) {
            if (listener != null) listener.onFileClicked(message);
        }
    }

    /**
     * Row for our own image files (view type 5), with a read icon, thumbnail and avatar.
     */
    class ImageMessageHolder extends RecyclerView.ViewHolder {
        private final ListItemImageMeBinding binding;

        public ImageMessageHolder(ListItemImageMeBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }

        void bind(BaseMessage baseMessage, boolean showDate, boolean isUnsent,
                  boolean isMarked, boolean noGrouping, boolean hideTime, Uri uri, ChatActionListener listener) {
            FileMessage message = (FileMessage) baseMessage;
            binding.timeLabel.setText(DateTimeUtils3.formatTime(message.q()));

            // Uses the same rule as the own text row: the read icon shows only with a ticket and
            // n(), unread when r0 is above 0.
            if (deskChannel != null && deskChannel.n() != null) {
                int numRead = deskChannel.n().r0(baseMessage);
                binding.readRecipeImage.setVisibility(View.VISIBLE);
                if (numRead > 0) binding.readRecipeImage.setImageResource(R.drawable.ic_chat_unread);
                else binding.readRecipeImage.setImageResource(R.drawable.ic_chat_read);
            }

            // A registered local Uri is shown while the message is unsent. Otherwise the thumbnail
            // loads from d0().
            if (isUnsent && uri != null) {
                new ThemeImageResolver().loadImageWithFadeIn(context, uri.toString(), binding.thumbnailImage);
            } else {
                ArrayList<FileMessage.Thumbnail> thumbnails = (ArrayList) message.b0();
                new ThemeImageResolver().loadImageWithFadeIn(context, message.d0(), binding.thumbnailImage);
            }

            String initials = UserSessionHelper.getInitialNumber() == null ? "" : UserSessionHelper.getInitialNumber().getAvatarName();
            // The placeholder drawable shows until Glide finishes loading the avatar resource.
            GlideProvider.getGlide(context).load(ThemeImageResolver.getDrawableResId(initials)).placeholder(R.drawable.bg_round_gray_10).into(binding.agentProfileImage);

            binding.thumbnailImage.setScaleType(ImageView.ScaleType.CENTER_CROP);
            binding.thumbnailImage.setOnClickListener(v -> onThumbnailClick(listener, message, v));
        }

        private static void onThumbnailClick(ChatActionListener listener, FileMessage message, View view) {
            ClickCallback.onClickEnter(view);
            try {
                notifyImageClick(listener, message, view);
            } finally {
                ClickCallback.onClickExit();
            }
        }

        private static void notifyImageClick(ChatActionListener listener, FileMessage message, View view) {
            if (listener != null) listener.onFileClicked(message);
        }
    }

    /**
     * Row for admin messages that are neither ticket-state nor notice messages (view type 9).
     */
    class ChatStartedHolder extends RecyclerView.ViewHolder {
        private final AdminListItemBinding binding;

        ChatStartedHolder(AdminListItemBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }

        /**
         * isUnsent and isMarked receive onBindViewHolder's grouped and hideTime flags, both false,
         * so the time label and both dividers show. warning is true only for the first row.
         */
        void bind(BaseMessage baseMessage, boolean showDate, boolean isUnsent, boolean isMarked, boolean warning) {
            AdminMessage message = (AdminMessage) baseMessage;
            binding.labelWarning.setVisibility(warning ? View.VISIBLE : View.GONE);

            if (showDate) {
                // The full date from DateTimeUtils3.formatFullDate is inserted into the
                // chat-started string resource with String.format.
                binding.labelDate.setText(String.format(context.getString(R.string.scr_30_2_chat_started_on),
                        DateTimeUtils3.formatFullDate(context, message.q())));
                binding.labelDate.setVisibility(View.VISIBLE);
            } else {
                binding.labelDate.setVisibility(View.GONE);
            }

            // The text set here is replaced by the linkified text set at the end of bind.
            binding.labelMessage.setText(message.v());

            if (!isUnsent) {
                binding.labelTime.setText(DateTimeUtils3.formatTime(message.q()));
                binding.labelTime.setVisibility(View.VISIBLE);
                binding.viewNextUngrouping.setVisibility(View.VISIBLE);
            } else {
                binding.labelTime.setVisibility(View.GONE);
                binding.viewNextUngrouping.setVisibility(View.GONE);
            }

            if (!isMarked) {
                binding.viewPreUngrouping.setVisibility(View.VISIBLE);
            } else {
                binding.viewPreUngrouping.setVisibility(View.GONE);
            }

            // The notification view shows only on the last row, and only when
            // ChannelPermissions.isActionable accepts the ticket. indexOf returns the first equal
            // entry, so an equal message earlier in the list does not count as last.
            if (ChannelPermissions.isActionable(deskChannel) && messages.indexOf(message) == messages.size() - 1) {
                binding.notificationView.setVisibility(View.VISIBLE);
            } else {
                binding.notificationView.setVisibility(View.GONE);
            }

            // Once showReopenButton has run, every bind hides the small right button and swaps in
            // the reopen text. The visibility of the notification view itself is still set by the
            // check above.
            if (reopenVisible) {
                binding.notificationView.getSmallRightView().setVisibility(View.GONE);
                binding.notificationView.getDescriptionView().setText(R.string.scr_4100_ca_lbl_ticket_repopen);
            }

            // The handler reads the adapter's listener field when tapped, not a listener captured
            // at bind time.
            binding.notificationView.getSmallRightView().setOnClickListener(v -> onTicketButtonClick(this, v));
            setLinkedText(binding.labelMessage, message.v());

            if (message.B() != null && !message.B().d().isEmpty()) {
                new ThemeImageResolver().loadImageWithFadeIn(context, message.B().d(), binding.imgAgentProfile);
            }
        }

        private static void onTicketButtonClick(ChatStartedHolder holder, View v) {
            ClickCallback.onClickEnter(v);
            try {
                holder.onTicketClick(v);
            } finally {
                ClickCallback.onClickExit();
            }
        }

        /**
         * Sends onTicketTapped when a listener is set and does nothing otherwise.
         */
        private void onTicketClick(View v) {
            if (listener != null) listener.onTicketTapped();
        }
    }

    /**
     * Row for ticket update, close-notice, closed and auto-closed admin messages (view type 11).
     */
    class TicketClosedHolder extends RecyclerView.ViewHolder {
        private AdminHistoryItemBinding binding;

        public TicketClosedHolder(@NonNull AdminHistoryItemBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }

        void bind(BaseMessage message) {
            // Sets a default title that every branch below overwrites.
            binding.notificationView.getTitleView().setText(message.v());

            // The action view is used only for the last row of an actionable ticket whose message
            // is closed, auto-closed or a close notice. Example: a plain ticket update at the end
            // still takes the history-label branch.
            if (ChannelPermissions.isActionable(deskChannel) && messages.indexOf(message) == messages.size() - 1
                    && (MessageTypes.isTicketClosed(message) || MessageTypes.isTicketAutoClosed(message) || MessageTypes.isTicketCloseNotice(message))) {
                binding.labelHistory.setVisibility(View.GONE);
                binding.notificationView.setVisibility(View.VISIBLE);
                binding.notificationView.getRightView().setVisibility(View.VISIBLE);
                binding.notificationView.getTitleView()
                        .setText(MessageTypes.isTicketCloseNotice(message) ? message.v() : context.getString(R.string.scr_4100_ca_lbl_ticket_closed));
            } else {
                binding.labelHistory.setVisibility(View.VISIBLE);
                binding.labelHistory.setText(message.v());
                binding.notificationView.setVisibility(View.GONE);
                binding.notificationView.getRightView().setVisibility(View.GONE);
                binding.notificationView.getTitleView().setText(message.v());
            }

            // Runs after the branch above and forces the history layout for history entries, even
            // on the last row.
            if (MessageTypes.isHistoryEntry(message)) {
                binding.labelHistory.setVisibility(View.VISIBLE);
                binding.labelHistory.setText(message.v());
                binding.notificationView.setVisibility(View.GONE);
                binding.notificationView.getRightView().setVisibility(View.GONE);
                binding.notificationView.getTitleView().setText(message.v());
            }

            // Set on every bind; the tap reads the adapter's listener field at that time.
            binding.notificationView.getRightView().setOnClickListener(v -> onRightButtonClick(this, v));
        }

        private static void onRightButtonClick(TicketClosedHolder holder, View v) {
            ClickCallback.onClickEnter(v);
            try {
                holder.onRightClick(v);
            } finally {
                ClickCallback.onClickExit();
            }
        }

        private void onRightClick(View v) {
            if (listener != null) listener.onTicketTapped();
        }
    }

    /**
     * Row for rating-request messages from other senders (view type 10), with yes and no buttons
     * or the recorded answer.
     */
    class RatingHolder extends RecyclerView.ViewHolder {
        private final ListItemInquireClosuerBinding binding;

        RatingHolder(ListItemInquireClosuerBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }

        /**
         * Only the message is used. The flags come from onBindViewHolder's showDate, grouped and
         * hideTime.
         */
        void bind(BaseMessage baseMessage, boolean showDate, boolean isUnsent,
                  boolean isMarked) {
            UserMessage message = (UserMessage) baseMessage;
            binding.notificationView.getDescriptionView().setText(message.v());

            // While an answer is awaited, both buttons are shown at full opacity and wired.
            // Otherwise both are hidden and the recorded answer is appended to the description.
            if (MessageKinds.isAwaitingAnswer(baseMessage)) {
                binding.notificationView.getDescriptionView().setText(message.v());
                binding.notificationView.getSmallRightView().setVisibility(View.VISIBLE);
                binding.notificationView.getSmallLeftView().setVisibility(View.VISIBLE);
                binding.notificationView.getSmallRightView().setAlpha(1f);
                binding.notificationView.getSmallLeftView().setAlpha(1f);
                binding.notificationView.getSmallRightView().setOnClickListener(v -> onPositiveClick(this, message, v));
                binding.notificationView.getSmallLeftView().setOnClickListener(v -> onNegativeClick(this, message, v));
            } else {
                binding.notificationView.getDescriptionView().setText(message.v());
                binding.notificationView.getSmallLeftView().setVisibility(View.GONE);
                binding.notificationView.getSmallRightView().setVisibility(View.GONE);
                // isPositiveAnswer picks both the label and the icon: true gives "Yes" with the
                // green face, false gives "No" with the red face.
                binding.notificationView.appendDescriptionWithIcon(MessageKinds.isPositiveAnswer(baseMessage) ? "Yes" : "No",
                        MessageKinds.isPositiveAnswer(baseMessage) ? R.drawable.ic_smiley_face_green : R.drawable.ic_sad_face_red);
            }
        }

        private static void onPositiveClick(RatingHolder view, UserMessage message, View v) {
            ClickCallback.onClickEnter(v);
            try {
                view.sendPositiveRating(message, v);
            } finally {
                ClickCallback.onClickExit();
            }
        }

        private static void onNegativeClick(RatingHolder view, UserMessage message, View v) {
            ClickCallback.onClickEnter(v);
            try {
                view.sendNegativeRating(message, v);
            } finally {
                ClickCallback.onClickExit();
            }
        }

        /**
         * Disables the view and dims both buttons to 0.5 before calling deskChannel.i with true.
         * If deskChannel is null, no call is made and the view stays disabled and dimmed.
         */
        private void sendPositiveRating(UserMessage message, View v) {
            binding.notificationView.setEnabled(false);
            binding.notificationView.getSmallRightView().setAlpha(0.5f);
            binding.notificationView.getSmallLeftView().setAlpha(0.5f);
            if (deskChannel != null) {
                deskChannel.i(message, true, this::onPositiveResult);
            }
        }

        private void sendNegativeRating(UserMessage message, View v) {
            binding.notificationView.setEnabled(false);
            binding.notificationView.getSmallRightView().setAlpha(0.5f);
            binding.notificationView.getSmallLeftView().setAlpha(0.5f);
            if (deskChannel != null) {
                deskChannel.i(message, false, this::onNegativeResult);
            }
        }

        /**
         * On error it returns early, so the view stays disabled and dimmed. On success it restores
         * the view and tells the adapter's listener through onRetryFinished.
         */
        private void onPositiveResult(Ticket channel, SendBirdException error) {
            if (error != null) return;
            binding.notificationView.setEnabled(true);
            binding.notificationView.getSmallRightView().setAlpha(1f);
            binding.notificationView.getSmallLeftView().setAlpha(1f);
            if (listener != null) listener.onRetryFinished();
        }

        /**
         * Restores the view the same way as the positive path but sends no listener callback.
         */
        private void onNegativeResult(Ticket channel, SendBirdException error) {
            if (error != null) return;
            binding.notificationView.setEnabled(true);
            binding.notificationView.getSmallRightView().setAlpha(1f);
            binding.notificationView.getSmallLeftView().setAlpha(1f);
        }
    }

    /**
     * Row for FAQ messages from other senders (view type 12). It shows search results as question,
     * answer and link triples, or plain text when there are none.
     */
    class FaqHolder extends RecyclerView.ViewHolder {
        private final MessageBotItemBinding binding;

        FaqHolder(MessageBotItemBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }

        /**
         * hideTime receives onBindViewHolder's grouped flag and noGrouping receives its hideTime
         * flag, both false. showWarning is true only for the first row.
         */
        void bind(BaseMessage baseMessage, boolean showDate, boolean isMarked, boolean isUnsent,
                  boolean hideTime, boolean noGrouping, ChatActionListener listener, boolean showWarning) {
            UserMessage message = (UserMessage) baseMessage;
            binding.warningLabel.setVisibility(showWarning ? View.VISIBLE : View.GONE);

            if (showDate) {
                binding.dateLabel.setText(DateTimeUtils3.formatDateHeader(context, message.q()));
                binding.dateLabel.setVisibility(View.VISIBLE);
            } else {
                binding.dateLabel.setVisibility(View.GONE);
            }

            // The container is cleared on every bind so a recycled row does not keep the previous
            // message's views.
            binding.questionsContainer.removeAllViews();
            if (message.s() != null && !message.s().isEmpty()) {
                // s() is parsed with Gson into ChatSearchResults. Gson throws on malformed JSON,
                // and nothing here catches it.
                ChatSearchResults searchResults = new Gson().fromJson(message.s(), ChatSearchResults.class);
                binding.messageLabel.setVisibility(View.GONE);
                int padding4 = (int) DimensionUtils.dpToPx(4.0f, context);
                int padding8 = (int) DimensionUtils.dpToPx(8.0f, context);
                int padding16 = (int) DimensionUtils.dpToPx(16.0f, context);

                // Each result adds three TextViews in order: the bold question, the regular answer
                // and the link, with spacing set through dp-based padding.
                if (searchResults.getResults() != null && !searchResults.getResults().isEmpty()) {
                    binding.questionsContainer.removeAllViews();
                    binding.notificationView.setVisibility(View.VISIBLE);

                    for (ChatResult result : searchResults.getResults()) {
                        TextView questionTv = new TextView(context);
                        questionTv.setTypeface(ResourcesCompat.getFont(context, R.font.virgin_font_bold));
                        questionTv.setTextColor(ContextCompat.getColor(context, R.color.color_text_primary));
                        questionTv.setTextSize(17f);
                        questionTv.setIncludeFontPadding(false);
                        questionTv.setPadding(padding4, padding8, 0, 0);
                        questionTv.setText(result.getQuestion().trim());

                        TextView answerTv = new TextView(context);
                        answerTv.setTypeface(ResourcesCompat.getFont(context, R.font.virgin_font_regular));
                        answerTv.setTextSize(17f);
                        answerTv.setIncludeFontPadding(false);
                        answerTv.setTextColor(ContextCompat.getColor(context, R.color.color_text_primary));
                        answerTv.setPadding(padding4, 0, padding4, 0);
                        answerTv.setText(result.getAnswer().trim());

                        TextView linkTv = new TextView(context);
                        linkTv.setTypeface(ResourcesCompat.getFont(context, R.font.virgin_font_bold));
                        linkTv.setPadding(padding8, padding8, 0, padding16);
                        linkTv.setTextSize(17f);
                        // The host is read once here and captured by the click listener below.
                        Uri url = Uri.parse(result.getUrl());
                        final String host = url.getHost();

                        if (TextUtils.isEmpty(result.getUrlLabel())) {
                            // With no label, the URL path becomes the link text. Example: path
                            // "/how-to_pay" loses its slash to give "how-to_pay", then dashes and
                            // underscores become spaces, giving "how to pay".
                            linkTv.setText(url.getPath().replace("/", "").replace("-", " ").replace("_", " "));
                        } else {
                            linkTv.setText(result.getUrlLabel());
                        }

                        linkTv.setTextColor(ContextCompat.getColor(context, R.color.color_background_interactive_primary));
                        linkTv.setOnClickListener(v -> onLinkClick(this, url, host, v));
                        binding.questionsContainer.addView(questionTv);
                        binding.questionsContainer.addView(answerTv);
                        binding.questionsContainer.addView(linkTv);
                    }
                    binding.notificationView.setVisibility(View.VISIBLE);
                } else {
                    // A payload with no results falls back to the plain linkified text.
                    binding.messageLabel.setVisibility(View.VISIBLE);
                    setLinkedText(binding.messageLabel, message.v());
                }
            } else {
                binding.messageLabel.setVisibility(View.VISIBLE);
                setLinkedText(binding.messageLabel, message.v());
            }

            if (!hideTime) {
                binding.timeLabel.setText(DateTimeUtils3.formatTime(message.q()));
                binding.timeLabel.setVisibility(View.VISIBLE);
                binding.nextUngroupingView.setVisibility(View.VISIBLE);
            } else {
                binding.timeLabel.setVisibility(View.GONE);
                binding.nextUngroupingView.setVisibility(View.GONE);
            }

            // Marked rows send onMessageTap for frame and text taps. Other rows send
            // onMessageAction for taps on the image group.
            if (isMarked) {
                binding.messageFrame.setOnClickListener(v -> onQuestionClick(listener, message, v));
                binding.messageLabel.setOnClickListener(v -> onAnswerClick(listener, message, v));
            } else {
                binding.groupImage.setOnClickListener(v -> onReplyClick(listener, message, v));
            }

            // When the ticket's u() equals "CLOSED", both small buttons are hidden. Otherwise
            // their visibility is left as the layout or an earlier bind set it.
            if (deskChannel != null && deskChannel.u() != null && deskChannel.u().equals("CLOSED")) {
                binding.notificationView.getSmallRightView().setVisibility(View.GONE);
                binding.notificationView.getSmallLeftView().setVisibility(View.GONE);
            }

            String avatarUrl = baseMessage.B().d();
            // The avatar loads only when d() is non-null and non-empty.
            if (avatarUrl != null && !avatarUrl.isEmpty()) {
                new ThemeImageResolver().loadImageWithFadeIn(context, avatarUrl, binding.agentProfileImage);
            }

            // The small buttons are wired on every bind, even when they are hidden above.
            binding.notificationView.getSmallLeftView().setOnClickListener(v -> onLeftButtonClick(listener, v));
            binding.notificationView.getSmallRightView().setOnClickListener(v -> onRightButtonClick(listener, v));
        }

        /**
         * Wraps openLink in ClickCallback enter and exit so the exit runs even if openLink throws.
         */
        private static void onLinkClick(FaqHolder view, Uri uri, String host, View v) {
            ClickCallback.onClickEnter(v);
            try {
                view.openLink(uri, host, v);
            } finally {
                ClickCallback.onClickExit();
            }
        }

        private static void onQuestionClick(ChatActionListener listener, UserMessage message, View v) {
            ClickCallback.onClickEnter(v);
            try {
                notifyQuestionTap(listener, message, v);
            } finally {
                ClickCallback.onClickExit();
            }
        }

        private static void onAnswerClick(ChatActionListener listener, UserMessage message, View v) {
            ClickCallback.onClickEnter(v);
            try {
                notifyAnswerTap(listener, message, v);
            } finally {
                ClickCallback.onClickExit();
            }
        }

        private static void onReplyClick(ChatActionListener listener, UserMessage message, View v) {
            ClickCallback.onClickEnter(v);
            try {
                notifyReplyTap(listener, message, v);
            } finally {
                ClickCallback.onClickExit();
            }
        }

        private static void onLeftButtonClick(ChatActionListener listener, View v) {
            ClickCallback.onClickEnter(v);
            try {
                notifyLeftTap(listener, v);
            } finally {
                ClickCallback.onClickExit();
            }
        }

        private static void onRightButtonClick(ChatActionListener listener, View v) {
            ClickCallback.onClickEnter(v);
            try {
                notifyRightTap(listener, v);
            } finally {
                ClickCallback.onClickExit();
            }
        }

        private void openLink(Uri uri, String host, View v) {
            if (uri.getScheme().equals("vm-help")) onHelpLink(host);
        }

        /**
         * Both this and notifyAnswerTap send onMessageTap, so frame and text taps on a marked FAQ
         * row behave the same.
         */
        private static void notifyQuestionTap(ChatActionListener listener, UserMessage message, View view) {
            if (listener != null) listener.onMessageTap(message);
        }

        private static void notifyAnswerTap(ChatActionListener listener, UserMessage message, View view) {
            if (listener != null) listener.onMessageTap(message);
        }

        /**
         * Sent for image-group taps on FAQ rows that are not marked.
         */
        private static void notifyReplyTap(ChatActionListener listener, UserMessage message, View view) {
            if (listener != null) listener.onMessageAction(message);
        }

        /**
         * Calls the listener directly, so these two handlers have no null check like the other
         * notify methods.
         */
        private static void notifyLeftTap(ChatActionListener listener, View view) {
            listener.onLeftAction();
        }

        private static void notifyRightTap(ChatActionListener listener, View view) {
            listener.onRightAction();
        }
    }

    /**
     * Row for notice and fallback messages (view type 13). It casts to AdminMessage and shows the
     * linkified text.
     */
    class NoticeHolder extends RecyclerView.ViewHolder {
        private final MessageItemBinding binding;

        NoticeHolder(MessageItemBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }

        void bind(BaseMessage baseMessage) {
            AdminMessage message = (AdminMessage) baseMessage;
            // Made visible on every bind so a recycled row always shows the label.
            binding.labelMessage.setVisibility(View.VISIBLE);
            setLinkedText(binding.labelMessage, message.v());
        }
    }

    /**
     * Blank row for view types with no layout, so those positions take no visible space.
     */
    class EmptyHolder extends RecyclerView.ViewHolder {
        public EmptyHolder(@NonNull View itemView) {
            super(itemView);
        }
    }

    /**
     * Callbacks from the rows to the screen hosting the list. Most holders check for null before
     * calling, so a missing listener usually just ignores taps.
     */
    public interface ChatActionListener {
        /**
         * Called for taps on a link preview or image group of text and FAQ rows that are not
         * marked.
         */
        void onMessageAction(UserMessage message);

        /**
         * Called from the FAQ row's small left button.
         */
        void onLeftAction();

        /**
         * Called from the FAQ row's small right button.
         */
        void onRightAction();

        /**
         * Called from the chat-started row's small right button and the ticket-closed row's right
         * button.
         */
        void onTicketTapped();

        /**
         * Called for thumbnail taps in both image-file rows.
         */
        void onFileClicked(FileMessage message);

        /**
         * Called for bubble and text taps on marked text and FAQ rows.
         */
        void onMessageTap(UserMessage message);

        /**
         * Called only after a positive rating call finishes without error.
         */
        void onRetryFinished();
    }
}
