/*
 * Runs a support chat screen built on Sendbird Desk tickets and the group channel each ticket
 * carries. onCreate reads the agent name, channel URL and optional screenshot from the intent,
 * wires the views, and starts a connection if none exists. Once connected, a ticket event handler
 * and a reconnection handler are registered, and loadTicket either creates a ticket, reloads the
 * held one or fetches one by channel URL. Each successful load ends in refreshTicketUi, which
 * updates the title, input state and menu, then pages messages into MessageListAdapter through
 * loadMessages. Outgoing text and images are shown at once and later swapped for the server copy,
 * or marked failed, by their send callbacks; the ticket, groupChannel, channelUrl and
 * messageAdapter fields are shared by all these callbacks.
 */
package sa.dalnevan.vm.ui.chat;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.media.ExifInterface;
import android.net.Uri;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Menu;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;

import app.binding.SendBirdChatBinding;

import com.sendbird.android.BaseChannel;
import com.sendbird.android.BaseMessage;
import com.sendbird.android.FileMessage;
import com.sendbird.android.GroupChannel;
import com.sendbird.android.SendBirdException;
import com.sendbird.android.User;
import com.sendbird.android.UserMessage;
import com.sendbird.android.k1_2;
import com.sendbird.android.r2_2;
import com.sendbird.desk.android.Ticket;

import app.cache.PreferenceStore;

import app.choice.DialogAction;
import app.choice.MaterialDialog;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Hashtable;
import java.util.List;
import java.util.Map;

import sa.friendimobile.vm.R;
import sa.dalnevan.vm.activity.BaseActivity4;
import sa.dalnevan.vm.util.KeyboardUtils;
import sa.dalnevan.vm.util.DialogUtils;
import sa.dalnevan.vm.util.LogUtils;
import sa.dalnevan.vm.util.UrlUtils;

import app.chat.ConnectionHandlerRegistry;
import app.chat.ChannelPermissions;
import app.chat.FileInfoUtils;
import app.chat.LinkPreviewData;
import app.chat.MessageKinds;
import app.chat.MessageTypes;

public class SendBirdChatActivity extends BaseActivity4 implements MessageListAdapter.ChatActionListener, View.OnLayoutChangeListener {
    /**
     * Comes from EXTRA_CHANNEL_URL in onCreate or from a loaded ticket's channel. Incoming events
     * are matched against it, and loadTicket uses it to choose between fetching a ticket by URL
     * and creating a new one.
     */
    private String channelUrl;
    private SendBirdChatBinding binding;
    /**
     * Null until a create, load or reload callback stores a ticket. refreshTicketUi, closeTicket,
     * showReopenAlert and onLeftAction read it without a null check, so they rely on a ticket
     * already being stored.
     */
    private Ticket ticket;
    /**
     * Comes from EXTRA_SCREEN_SHOT. Whichever path first has a channel sends it once as media type
     * 1, then sets it to null so it is not sent again.
     */
    protected Uri screenshotUri;
    private GroupChannel groupChannel;
    /**
     * Paging cursor passed to the channel query in loadMessages. A refresh resets it to
     * Long.MAX_VALUE, and onMessagesLoaded sets it to the createdAt of the first message in each
     * page it receives.
     */
    private long lastMessageTimestamp;
    private MessageListAdapter messageAdapter;
    /**
     * updateMenuVisibility returns early while this is null.
     */
    MenuItem ticketMenuItem;
    /**
     * Read from preferences in setupViews and passed to Ticket.j when a ticket is created.
     */
    private String groupKey;
    /**
     * Set by onUnreadCount to the size of the returned list; showReopenAlert reopens the ticket
     * only when it is below 1. onMessagesLoaded declares a local of the same name, which does not
     * touch this field.
     */
    protected int messageCount;
    /**
     * Read from preferences in setupViews and written into the new ticket's metadata under
     * "product-type".
     */
    private String productType;
    /**
     * Set while a page request is in flight so that loadMessages does not start a second one.
     */
    private boolean isLoading;
    /**
     * Cleared when a page comes back empty, so later non-refresh calls to loadMessages stop asking
     * for older pages.
     */
    private boolean hasMoreMessages;
    /**
     * Filled from EXTRA_AGENT_NAME, from the only member typing, or from a reopened ticket, and
     * used as the screen title.
     */
    protected String agentName;
    /**
     * A finished activity returns silently. A service error or a missing ticket, channel or URL
     * hides the progress bar and shows an error dialog instead. On success the ticket, channel and URL are
     * stored before anything that reads them runs.
     */
    Ticket.q_2 ticketCreateCallback = new Ticket.q_2() {
        @Override
        public void a(Ticket ticket,
                      SendBirdException e) {
            // The callback can arrive after the activity has finished; returning here keeps it
            // from touching views that may no longer exist.
            if (!SendBirdChatActivity.this.isAlive()) {
                return;
            }
            // The checks are chained so getUrl is called only on a non-null channel; any one of
            // these cases is treated as a failed creation.
            if (e != null || ticket == null || ticket.n() == null
                    || ticket.n().getUrl() == null) {
                binding.progressBinding.progressBar.setVisibility(View.INVISIBLE);
                DialogUtils.createTitledDialog(SendBirdChatActivity.this, getString(R.string.scr_4100_ca_lbl_alert_error_user_details), getString(R.string.scr_4100_ca_lbl_alert_error_try_again));
                return;
            }
            // The fields are stored before setDeskChannel, sendFile and refreshTicketUi run,
            // because sendFile returns early while groupChannel is null and refreshTicketUi reads
            // the ticket field.
            SendBirdChatActivity.this.ticket = ticket;
            SendBirdChatActivity.this.groupChannel = ticket.n();
            SendBirdChatActivity.this.channelUrl = ticket.n().getUrl();
            // The adapter may not exist yet; in that case onMessagesLoaded creates it once the
            // first page arrives.
            if (messageAdapter != null)
                messageAdapter.setDeskChannel(SendBirdChatActivity.this.ticket);
            if (SendBirdChatActivity.this.ticket != null) {
                if (getSupportActionBar() != null && SendBirdChatActivity.this.ticket.l() != null && !TextUtils.isEmpty(SendBirdChatActivity.this.ticket.l().a())) {
                    getSupportActionBar().setTitle(SendBirdChatActivity.this.ticket.l().a());
                }
                updateMenuVisibility();
                if (SendBirdChatActivity.this.screenshotUri != null) {
                    SendBirdChatActivity.this.sendFile(SendBirdChatActivity.this.screenshotUri, 1);
                    SendBirdChatActivity.this.screenshotUri = null;
                }
                // The product type comes from preferences; if that preference is empty the map
                // holds a null value.
                Map metadata = new HashMap<>();
                metadata.put("product-type", productType);
                // The result callback is empty, so a failed metadata update does not stop the
                // screen from loading.
                SendBirdChatActivity.this.ticket.E(metadata, (ticket1, e3) -> {
                });
                // Runs last so that the title, menu and message list reflect the ticket stored
                // above.
                refreshTicketUi();
            }
        }
    };
    /**
     * Used by loadTicket when a ticket is already held, and routes the result to onTicketReloaded.
     */
    private final Ticket.v_2 ticketUpdateCallback = this::onTicketReloaded;
    /**
     * Used by loadTicket when only channelUrl is known. Unlike the create callback, it drops
     * errors and incomplete tickets without any dialog, and it always installs a new adapter.
     */
    private final Ticket.r_2 ticketLoadCallback = new Ticket.r_2() {
        @Override
        public void a(Ticket ticket, SendBirdException e) {
            if (e != null) {
                return;
            }
            if (!isAlive() || ticket == null ||
                    ticket.n() == null ||
                    ticket.n().getUrl() == null) {
                return;
            }
            SendBirdChatActivity.this.ticket = ticket;
            SendBirdChatActivity.this.groupChannel = ticket.n();
            SendBirdChatActivity.this.channelUrl = ticket.n().getUrl();
            // A new adapter replaces any list already shown; refreshTicketUi then reloads the
            // first page into it.
            SendBirdChatActivity.this.messageAdapter = new MessageListAdapter(SendBirdChatActivity.this);
            messageAdapter.setListener(SendBirdChatActivity.this);
            binding.recyclerChat.setAdapter(messageAdapter);
            // The adapter is installed above, before sendFile registers the screenshot message
            // with it.
            if (screenshotUri != null) {
                SendBirdChatActivity.this.sendFile(screenshotUri, 1);
                screenshotUri = null;
            }
            SendBirdChatActivity.this.refreshTicketUi();
        }
    };
    /**
     * Passed to loadMessages by refreshTicketUi; it receives the error on failure and null on
     * success, and does nothing with either.
     */
    private final ErrorCallback errorCallback = this::ignoreError;

    /**
     * The ticket item is shown only while a ticket is held that ChannelPermissions reports as
     * neither closed nor new.
     */
    private void updateMenuVisibility() {
        if (ticketMenuItem == null) return;

        // A null ticket is checked first, so the ChannelPermissions checks never receive null
        // here.
        if (ticket == null || ChannelPermissions.isClosed(ticket) || ChannelPermissions.isNew(ticket)) {
            ticketMenuItem.setVisible(false);
        } else {
            ticketMenuItem.setVisible(true);
        }
    }

    /**
     * Called with the first URL found in a text that was just sent. The message stays highlighted
     * until onMessageUpdated receives the updated copy and clears the highlight.
     */
    private void sendUserMessage(BaseMessage message, String message1, String url) {
        if (groupChannel == null || messageAdapter == null) return;
        messageAdapter.setHighlightedMessage(message);

        MessageKinds.sendUrlPreview(groupChannel, message, message1, url,
                this::onMessageUpdated);
    }

    /**
     * Yes goes to closeTicket and No only dismisses the dialog; the final false is passed to
     * DialogUtils unchanged.
     */
    private void showCloseTicketDialog() {
        DialogUtils.showChoiceDialog(SendBirdChatActivity.this,
                getString(R.string.scr_4100_ca_lbl_confirmation_close_ticket),
                null,
                getString(R.string.scr_4100_ca_action_yes),
                (dialog, which) -> SendBirdChatActivity.this.closeTicket(dialog, which),
                getString(R.string.scr_4100_ca_action_no),
                (dialog, which) -> SendBirdChatActivity.this.dismissDialog(dialog, which),
                false);
    }

    /**
     * loadTicket passes the user id as keys and the user name as userId. If either is null nothing
     * is requested, so the progress bar shown by setupViews stays visible.
     */
    private void createTicket(String keys, String userId) {
        if (keys != null && userId != null)
            Ticket.j(keys, userId, groupKey, null, ticketCreateCallback);
    }

    /**
     * Hides the typing bar when no one is typing. With exactly one typist, for a member named
     * Agent1 the label reads "Agent1" followed by the typing text, and that name becomes the
     * title. With two or more typists the bar shows with an empty label.
     */
    private void updateTypingIndicator(List<k1_2> memberList) {
        if (memberList == null || memberList.size() <= 0) {
            binding.typingStatusLayout.setVisibility(View.GONE);
        } else {
            binding.typingStatusLayout.setVisibility(View.VISIBLE);
            String text = "";
            if (memberList.size() == 1) {
                agentName = memberList.get(0).b();
                text = agentName + " " + getString(R.string.scr_4100_ca_lbl_agent_typing);
            }
            binding.currentEventLabel.setText(text);
            // When several members type, agentName keeps its earlier value, so the title shows the
            // last single typist or the name from the intent.
            if (agentName != null && !TextUtils.isEmpty(agentName)) {
                setTitle(agentName);
            }
        }
    }

    /**
     * Callers must have stored a non-null ticket, because ticket.l() is read before any null
     * check. The steps run in this order: title, input state, menu, adapter channel, mark as read,
     * and finally a reload of the first page.
     */
    private void refreshTicketUi() {
        if (ticket.l() != null && !ticket.l().a().isEmpty()) {
            getSupportActionBar().setTitle(ticket.l().a());
        }
        // Input stays enabled unless ChannelPermissions reports the ticket as closed.
        setInputEnabled(ticket == null || !ChannelPermissions.isClosed(ticket));
        updateMenuVisibility();
        if (ticket.q() != null && ticket.q().size() > 0) {
            String productTypeNew = (String) ticket.q().get("product-type");
        }
        if (messageAdapter != null) {
            messageAdapter.setDeskChannel(ticket);
        }
        if (groupChannel != null) {
            groupChannel.markAsRead();
        }
        // The refresh flag resets the cursor and paging flags, so the list is rebuilt from the
        // newest page.
        if (SendBirdChatActivity.this.isAlive())
            loadMessages(true, errorCallback);
    }

    /**
     * Disabling dims the chat box to 40% opacity and hides the soft keyboard; enabling shows the
     * keyboard on the message field. Once unBindView has cleared binding, the first access throws
     * NullPointerException, which is caught so the call does nothing.
     */
    private void setInputEnabled(boolean enabled) {
        try {
            binding.messageEdit.setEnabled(enabled);
            binding.uploadButton.setEnabled(enabled);
            binding.chatBoxLayout.setAlpha(enabled ? 1f : 0.4f);
            if (!enabled) getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);
            else KeyboardUtils.showKeyboard(SendBirdChatActivity.this, binding.messageEdit);
        } catch (NullPointerException ignored) {
        }
    }


    /**
     * The list returned by Ticket.t goes to onUnreadCount; its size decides between reopening the
     * ticket and showing an alert.
     */
    private void loadChannelList() {
        Ticket.t(0, (list, hasNext, e) -> SendBirdChatActivity.this.onUnreadCount(list, hasNext, e));
    }

    /**
     * onMessagesLoaded calls onError with the exception on failure and with null after a
     * successful page, so null means the load finished.
     */
    interface ErrorCallback {
        void onError(SendBirdException e);
    }

    /**
     * Returns the highest power of two not above floor(width), with a minimum of 1, because
     * BitmapFactory treats inSampleSize as a power of two. For example, 3.9 floors to 3 and gives
     * 2, 4.2 gives 4, and any scale under 1 floors to 0 and gives 1.
     */
    private int calculateSampleSize(double width) {
        int highestOneBit = Integer.highestOneBit((int) Math.floor(width));
        return highestOneBit == 0 ? 1 : highestOneBit;
    }

    /**
     * Decodes the image in two passes. The first pass reads only the bounds, and the second
     * decodes with a sample size derived from the longer side divided by 1280. For 4000x3000 the
     * scale is 3.125, the sample size is 2 and the result is 2000x1500, so the longer side can
     * stay above 1280. The stream is opened twice because the first pass consumes it.
     */
    private Bitmap decodeScaledBitmap(Uri uri) throws IOException {
        InputStream is = getContentResolver().openInputStream(uri);

        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        options.inDither = true;
        options.inPreferredConfig = Bitmap.Config.ARGB_8888;

        BitmapFactory.decodeStream(is, null, options);
        is.close();

        int width = options.outWidth;
        int height = options.outHeight;
        // BitmapFactory reports -1 for both dimensions when it cannot read the bounds, and the
        // caller then gets null.
        if (width == -1 || height == -1)
            return null;

        // Images whose longer side is at most 1280 keep a scale of 1, which gives a sample size of
        // 1 and decodes them at full size.
        double scale = 1.0f;
        int originalSize = (width > height) ? width : height;
        double requestedSize = 1280;
        if (originalSize > requestedSize) {
            scale = (originalSize / requestedSize);
        }

        int sampleSize = calculateSampleSize(scale);
        // A fresh Options object is used so that inJustDecodeBounds is false on the second pass.
        options = new BitmapFactory.Options();
        options.inSampleSize = sampleSize;
        options.inDither = true;
        options.inPreferredConfig = Bitmap.Config.ARGB_8888;

        is = getContentResolver().openInputStream(uri);
        Bitmap sampledSrcBitmap = BitmapFactory.decodeStream(is, null, options);
        is.close();

        return sampledSrcBitmap;
    }

    private void onSendClick(View v) {
        sendMessage();
    }

    private void onAttachClick(View v) {
        openAttachment();
    }

    /**
     * Ignores both arguments and refreshes from the ticket field.
     */
    private void onTicketRefreshed(Ticket ticket1, SendBirdException e6) {
        refreshTicketUi();
    }

    /**
     * The result goes to onTicketRefreshed, so the input and menu are updated from the ticket
     * field once the call returns, whether or not it failed.
     */
    private void closeTicket(MaterialDialog dialog, DialogAction which) {
        ticket.h("", (ticket, e) -> onTicketRefreshed(ticket, e));
    }

    private void dismissDialog(MaterialDialog dialog, DialogAction which) {
        dialog.dismiss();
    }

    /**
     * A null list is ignored. Otherwise the size is stored and showReopenAlert chooses: 0 reopens
     * the ticket, while 1 or more shows an alert.
     */
    private void onUnreadCount(List list, boolean hasNext,
                               SendBirdException e) {
        if (list == null) {
            return;
        }
        messageCount = list.size();
        showReopenAlert();
    }

    /**
     * Builds the list shown in the adapter. On a refresh, adapter messages that are marked or
     * unsent are appended to the fetched page before the adapter is cleared. Items are then
     * inserted at the front, from last to first. Example: a fetched page [a,b,c] plus an unsent u
     * gives [a,b,c,u]; inserting u, c, b, a at the front yields a,b,c,u, and the list scrolls to
     * position 3. On error isLoading stays true, so only a refresh loads again.
     */
    private void onMessagesLoaded(ErrorCallback handler, boolean refresh, List messages,
                                  SendBirdException e) {
        if (!SendBirdChatActivity.this.isAlive() || SendBirdChatActivity.this.isFinishing()) {
            return;
        }
        if (e != null) {
            // Error!
            if (handler != null) {
                handler.onError(e);
            }
            return;
        }
        // Creates the adapter when the first page arrives before any other path has made one.
        if (messageAdapter == null) {
            messageAdapter = new MessageListAdapter(SendBirdChatActivity.this);
            messageAdapter.setListener(SendBirdChatActivity.this);
            binding.recyclerChat.setAdapter(messageAdapter);
        }
        if (SendBirdChatActivity.this.isAlive() && messages != null) {
            isLoading = false;
            if (binding.progressBinding.progressBar != null)
                binding.progressBinding.progressBar.setVisibility(View.INVISIBLE);
            if (messages.size() == 0) {
                hasMoreMessages = false;
            }

            if (refresh) {
                if (SendBirdChatActivity.this.messageAdapter != null && SendBirdChatActivity.this.messageAdapter.getMessages() != null) {
                    for (BaseMessage m : SendBirdChatActivity.this.messageAdapter.getMessages()) {
                        if (SendBirdChatActivity.this.messageAdapter.isMarked(m) || SendBirdChatActivity.this.messageAdapter.isUnsent(m)) {
                            messages.add(m);
                        }
                    }
                    SendBirdChatActivity.this.messageAdapter.clear();
                }

            }

            // Counts the inserted items, including any kept on refresh, and decides where to
            // scroll.
            int messageCount = 0;
            for (int i = messages.size() - 1; i >= 0; i--) {
                BaseMessage message = (BaseMessage) messages.get(i);
                SendBirdChatActivity.this.messageAdapter.addMessageFirst(message);
                messageCount++;
            }
            SendBirdChatActivity.this.messageAdapter.notifyDataSetChanged();
            if (messageCount > 0) {
                // The first item of the batch ends up at the top of the list, and its time becomes
                // the cursor for the next older page.
                SendBirdChatActivity.this.lastMessageTimestamp = ((BaseMessage) messages.get(0)).getCreatedAt();
                binding.recyclerChat.scrollToPosition(messageCount - 1);
            }
            // A null argument tells the handler that the load succeeded.
            if (handler != null) {
                handler.onError(null);
            }
        }
    }

    /**
     * Stores the returned ticket, then refreshes only when the activity is alive and no error came
     * back.
     */
    private void onTicketReloaded(Ticket ticket1, SendBirdException e) {
        ticket = ticket1;
        if (!SendBirdChatActivity.this.isAlive() || e != null) {
            return;
        }
        refreshTicketUi();
    }

    private void ignoreError(SendBirdException e15) {
    }

    private void onTicketUpdated(Ticket ticket, SendBirdException e) {
        refreshTicketUi();
    }

    /**
     * Used by the reconnection handler registered in onResume; the flag is not read.
     */
    private void onChannelReconnect(boolean refreshCalled) {
        loadTicket();
    }

    /**
     * Scrolls only when the adapter has items, so position -1 is never requested.
     */
    private void scrollToBottom() {
        if (binding.recyclerChat != null && binding.recyclerChat.getAdapter() != null &&
                binding.recyclerChat.getAdapter().getItemCount() > 0) {
            binding.recyclerChat.smoothScrollToPosition(binding.recyclerChat.getAdapter().getItemCount() - 1);
        }
    }

    /**
     * On a connection error the failure is only logged, and no handlers are registered until
     * onResume finds a connection.
     */
    private void onConnected(User user, SendBirdException e) {
        if (e != null) {
            // Error.
            LogUtils.log(e.getLocalizedMessage());
            return;
        }
        registerHandlers();
        // Uses the same id that onResume uses and that onPause removes.
        ConnectionHandlerRegistry.addConnectionHandler("CONNECTION_HANDLER_ID_CHAT", connected -> onReconnected(connected));
    }

    /**
     * Used by the reconnection handler registered in onConnected; the flag is not read.
     */
    private void onReconnected(boolean refreshCalled) {
        loadTicket();
    }

    /**
     * A null ticket ends the call, and the error argument is not checked. The title is updated
     * only when ticket.l().a() gives a non-empty name.
     */
    private void onTicketReopened(Ticket ticket, SendBirdException e) {
        if (ticket == null) {
            return;
        }
        SendBirdChatActivity.this.ticket = ticket;
        refreshTicketUi();
        // Runs after refreshTicketUi, which may already have replaced the list contents.
        messageAdapter.showReopenButton();
        agentName = ticket != null && ticket.l() != null ? ticket.l().a() : "";
        if (!TextUtils.isEmpty(agentName)) {
            getSupportActionBar().setTitle(agentName);
        }
    }

    private void dismissAlert(MaterialDialog dialog, DialogAction which) {
        dialog.dismiss();
    }

    /**
     * The Allow action of the rationale dialog. The result comes back to
     * onRequestPermissionsResult with the same request code, which calls r2_2.V(true).
     */
    private void requestStoragePermission(int requestCode, MaterialDialog dialog, DialogAction which) {
        r2_2.V(false);
        ActivityCompat.requestPermissions(this,
                new String[]{Manifest.permission.READ_EXTERNAL_STORAGE},
                requestCode);
    }

    private void dismissPermissionRationale(MaterialDialog dialog, DialogAction which) {
        dialog.dismiss();
    }

    /**
     * Sends a new copy first: text through sendText, or a file through sendFile with media type 0
     * and the local URI saved when it was first sent. The failed entry is then removed from the
     * adapter.
     */
    private void retryMessage(BaseMessage message, MaterialDialog dialog, DialogAction which) {
        if (message instanceof UserMessage) {
            sendText(message.getMessage());
        } else if (message instanceof FileMessage) {
            sendFile(messageAdapter.getLocalUri(message), 0);
        }
        messageAdapter.removeMessage(message);
    }

    private void dismissRetryDialog(MaterialDialog dialog, DialogAction which) {
        dialog.dismiss();
    }

    /**
     * On failure the request id is marked, so the adapter treats the entry as failed and taps open
     * the retry dialog; on success the server copy replaces the pending entry.
     */
    private void onFileMessageSent(FileMessage message, SendBirdException e) {
        if (e != null) {
            messageAdapter.addMarkedKey(message.getRequestId());
            return;
        }
        messageAdapter.replaceMessage(message);
    }

    /**
     * On success the first URL in the text starts a preview update. A ticket still reported as new
     * is reloaded, so its state is read again after this message.
     */
    private void onUserMessageSent(String text, UserMessage message, SendBirdException e) {
        if (e != null) {
            if (messageAdapter != null) messageAdapter.addMarkedKey(message.getRequestId());
            return;
        }

        if (messageAdapter != null) messageAdapter.replaceMessage(message);
        List<String> urls = UrlUtils.extractUrls(text);
        if (urls.size() > 0) {
            sendUserMessage(message, text, urls.get(0));
        }
        if (ChannelPermissions.isNew(ticket)) {
            loadTicket();
        }
    }

    private boolean handleInputTouch(View v, MotionEvent event) {
        return handleTouch(event);
    }


    /**
     * Clears the highlight set by sendUserMessage. On error the list is only redrawn; on success
     * the entry with the same id is replaced and the channel is marked as read.
     */
    private void onMessageUpdated(UserMessage message, SendBirdException e) {
        if (messageAdapter == null) return;

        messageAdapter.setHighlightedMessage(null);
        if (e != null) {
            // Error!
            messageAdapter.notifyDataSetChanged();
            return;
        }

        // Update a message in the adapter.
        if (message != null) {
            messageAdapter.replaceById(message);
            messageAdapter.notifyDataSetChanged();
            if (groupChannel != null) groupChannel.markAsRead();
        }
    }

    /**
     * Pages 30 messages at a time, going back from lastMessageTimestamp. The guard drops calls
     * while a load is running or after an empty page. When groupChannel is null nothing is
     * requested, but isLoading stays true until the next refresh.
     */
    private void loadMessages(boolean refresh, ErrorCallback handler) {
        if (refresh) {
            lastMessageTimestamp = Long.MAX_VALUE;
            isLoading = false;
            hasMoreMessages = true;
        }
        if (isLoading || !hasMoreMessages) {
            return;
        }
        isLoading = true;
        if (groupChannel != null)
            groupChannel.w(lastMessageTimestamp, false,
                    30, false, BaseChannel.MessageTypeFilter.ALL, null,
                    (messages, e) -> onMessagesLoaded(handler, refresh, messages, e));
    }

    /**
     * The caller must pass a ticket whose channel is present, since getUrl is called on it. The
     * agent name is added only when it is non-empty, and onCreate then uses it as the initial
     * title.
     */
    public static Intent createIntent(Context context, Ticket ticket) {
        Intent intent = new Intent(context, SendBirdChatActivity.class);
        intent.putExtra("EXTRA_TITLE", ticket.v());
        intent.putExtra("EXTRA_CHANNEL_URL", ticket.n().getUrl());
        if (ticket.l() != null && !ticket.l().a().isEmpty()) {
            intent.putExtra("EXTRA_AGENT_NAME", ticket.l().a());
        }
        return intent;
    }

    /**
     * Adds no extras, so channelUrl starts as null and loadTicket creates a new ticket.
     */
    public static Intent createClearTopIntent(Context context) {
        Intent intent = new Intent(context, SendBirdChatActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        return intent;
    }

    /**
     * The connection result goes to onConnected, and the true argument is passed to the registry
     * unchanged.
     */
    private void connectChat() {
        ConnectionHandlerRegistry.connect((user, e) -> onConnected(user, e), true);
    }

    /**
     * Chooses one of three cases. With neither a ticket nor a URL it creates a ticket; with a
     * ticket it reloads that ticket through ticketUpdateCallback; with only a URL it fetches by
     * URL through ticketLoadCallback.
     */
    private void loadTicket() {
        if (ticket == null && channelUrl == null) {
            createTicket(ConnectionHandlerRegistry.getUserId(), ConnectionHandlerRegistry.getUserName());
        } else if (ticket != null) {
            ticket.A(ticketUpdateCallback);
        } else {
            Ticket.m(channelUrl, ticketLoadCallback);
        }
    }

    /**
     * Relies on onUnreadCount having set messageCount first. With a count of 0 the result goes to
     * onTicketReopened; otherwise a single-button alert is shown.
     */
    private void showReopenAlert() {
        if (messageCount < 1) {
            ticket.B((ticket, e) -> onTicketReopened(ticket, e));
        } else {
            DialogUtils.showSingleButtonDialog(SendBirdChatActivity.this,
                    getString(R.string.scr_4100_ca_lbl_alert_error_reopen_ticket),
                    getString(R.string.scr_4100_ca_lbl_alert_error_reopen_ticket_info),
                    getString(R.string.ok),
                    (dialog, which) -> SendBirdChatActivity.this.dismissAlert(dialog, which));
        }
    }

    /**
     * Without read permission this asks for it under code 240, and a grant calls pickImage again.
     * With permission it opens an image chooser whose result comes back to onActivityResult under
     * the same code.
     */
    private void pickImage() {
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.READ_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
            checkStoragePermission(240);
        } else {
            Intent photoPickerIntent = new Intent();
            photoPickerIntent.setType("image/*");
            photoPickerIntent.setAction(Intent.ACTION_PICK);
            startActivityForResult(Intent.createChooser(photoPickerIntent, "Select Image"), 240);
            r2_2.V(false);
        }
    }

    /**
     * Shows the rationale dialog when the system asks for one; otherwise it requests the
     * permission directly.
     */
    private void checkStoragePermission(int requestCode) {
        if (ActivityCompat.shouldShowRequestPermissionRationale(this,
                Manifest.permission.READ_EXTERNAL_STORAGE)) {
            DialogUtils.createDualButtonDialog(SendBirdChatActivity.this,
                    getString(R.string.scr_4100_ca_lbl_storage_access),
                    getString(R.string.scr_4100_ca_lbl_storage_access_info),
                    getString(R.string.scr_4100_ca_action_allow),
                    (dialog, which) -> SendBirdChatActivity.this.requestStoragePermission(requestCode, dialog, which),
                    getString(R.string.scr_4100_ca_action_cancel),
                    (dialog, which) -> SendBirdChatActivity.this.dismissPermissionRationale(dialog, which));
        } else {
            r2_2.V(false);
            ActivityCompat.requestPermissions(this,
                    new String[]{Manifest.permission.READ_EXTERNAL_STORAGE},
                    requestCode);
        }
    }

    /**
     * Retry goes to retryMessage with this message, and Cancel only dismisses the dialog.
     */
    private void showMessageFailedDialog(BaseMessage message1) {
        DialogUtils.showChoiceDialog(SendBirdChatActivity.this,
                getString(R.string.scr_4100_ca_lbl_message_failed),
                getString(R.string.scr_4100_ca_lbl_alert_error_try_again),
                getString(R.string.scr_4100_ca_action_retry),
                (dialog, which) -> SendBirdChatActivity.this.retryMessage(message1, dialog, which),
                getString(R.string.scr_4100_ca_action_cancel),
                (dialog, which) -> SendBirdChatActivity.this.dismissRetryDialog(dialog, which),
                true);
    }

    /**
     * Posted so the scroll runs after the list has laid out the change just made to the adapter.
     */
    private void scrollToLatest() {
        try {
            binding.recyclerChat.post(new Runnable() {
                @Override
                public void run() {
                    if (binding.recyclerChat != null && messageAdapter != null) {
                        binding.recyclerChat.scrollToPosition(messageAdapter.getItemCount() - 1);
                    }
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Media type 1 is used for picked images and screenshots, and type 0 for retries. Nothing is
     * sent while groupChannel is null.
     */
    private void sendFile(Uri uri, int mediaType) {
        if (groupChannel == null) return;

        Hashtable<String, Object> info = FileInfoUtils.getFileInfo(this, uri);
        if (info == null) {
            DialogUtils.createTitledDialog(this,
                    this.getString(R.string.scr_4100_ca_lbl_alert_error_failed_send),
                    this.getString(R.string.scr_4100_ca_lbl_alert_error_try_again));
            return;
        }

        String filePath = (String) info.get("path");
        String mime = (String) info.get("mime");

        // Media types 0 and 1 must be images, 2 must be video; type 0 also takes its MIME type from the file extension
        if ((mediaType == 1 || mediaType == 0) && !mime.startsWith("image")) {
            mime = "image/jpeg";
        } else if (mediaType == 2 && !mime.startsWith("video")) {
            mime = "video/mp4";
        } else if (mediaType == 0 && filePath != null) {
            if (filePath.endsWith(".mp4")) {
                mime = "video/mp4";
            } else if (filePath.endsWith(".jpg")) {
                mime = "image/jpg";
            } else if (filePath.endsWith(".gif")) {
                mime = "image/gif";
            } else if (filePath.endsWith(".png")) {
                mime = "image/png";
            }
        }

        if (filePath == null) {
            DialogUtils.createTitledDialog(this,
                    this.getString(R.string.scr_4100_ca_lbl_alert_error_failed_send),
                    this.getString(R.string.scr_4100_ca_lbl_alert_error_try_again));
        } else {
            try {
                File file;
                File tempUpload = null;
                String name;
                int size;
                // GIFs are sent as the original file, since re-encoding them as JPEG would keep
                // only one frame.
                if (mime.toLowerCase().contains("gif")) {
                    file = new File(filePath);
                    name = file.getName();
                    size = (int) info.get("size");
                } else if (mime.startsWith("image")) {
                    file = File.createTempFile("desk", ".jpg");
                    tempUpload = file;
                    name = file.getName();
                    Bitmap bitmap = decodeScaledBitmap(uri);
                    BufferedOutputStream out = new BufferedOutputStream(new FileOutputStream(file));
                    try {
                        bitmap.compress(Bitmap.CompressFormat.JPEG, 80, out);
                    } finally {
                        out.close();
                    }
                    // The upload size is that of the re-encoded file, not of the original.
                    size = (int) file.length();

                    String orientString = new ExifInterface(filePath).getAttribute(ExifInterface.TAG_ORIENTATION);
                    ExifInterface exif = new ExifInterface(file.getAbsolutePath());
                    exif.setAttribute(ExifInterface.TAG_ORIENTATION, orientString);
                    exif.saveAttributes();
                } else {
                    file = new File(filePath);
                    name = file.getName();
                    size = (int) info.get("size");
                }

                // Asks for two thumbnail sizes, 240 and 320 pixels square.
                List<FileMessage.ThumbnailSize> thumbnailSize = new ArrayList<>();
                thumbnailSize.add(new FileMessage.ThumbnailSize(240, 240));
                thumbnailSize.add(new FileMessage.ThumbnailSize(320, 320));

                // Holds the temporary file only for re-encoded images, so the send callback never
                // deletes a user's original file.
                final File sentTemp = tempUpload;
                FileMessage tempFile = groupChannel.N(file, name, mime, size, "", null,
                        thumbnailSize, (message, e) -> {
                            if (sentTemp != null) sentTemp.delete();
                            onFileMessageSent(message, e);
                        });
                // The local URI is saved against the pending message so that retryMessage can
                // resend the same content.
                messageAdapter.registerLocalUri(tempFile, uri);
                appendMessage(tempFile);
            } catch (IOException | NullPointerException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Does nothing while the adapter is null; otherwise it adds the message, redraws the list and
     * scrolls to the end.
     */
    private void appendMessage(BaseMessage message) {
        if (messageAdapter != null) {
            messageAdapter.addMessage(message);
            messageAdapter.notifyDataSetChanged();
            scrollToLatest();
        }
    }

    /**
     * The message returned by Q is shown at once, and onUserMessageSent later replaces it or marks
     * it as failed.
     */
    private void sendText(String text) {
        if (groupChannel == null) return;
        appendMessage(groupChannel.Q(text,
                (message, e) -> onUserMessageSent(text, message, e)));
    }

    /**
     * unBindView clears the binding created here.
     */
    @Override
    protected View bindView() {
        binding = SendBirdChatBinding.inflate(getLayoutInflater());
        return binding.getRoot();
    }

    @Override
    public String getToolbarTitle() {
        // The title is set in onCreate and in the ticket callbacks instead.
        return null;
    }

    @Override
    public boolean isChatEnabled() {
        return true;
    }

    @Override
    public void onLeftAction() {
        // The result callback ignores its arguments and refreshes from the ticket field.
        ticket.f(null, (ticket, e) -> onTicketUpdated(ticket, e));
    }

    @Override
    public void onRightAction() {
        showCloseTicketDialog();
    }

    @Override
    public void onTicketTapped() {
        // Starts the reopen flow: loadChannelList, then onUnreadCount, then showReopenAlert.
        loadChannelList();
    }

    @Override
    public void onMessageAction(UserMessage userMessage) {

        // Only messages that carry a URL preview open anything; a failure to parse the URL or to
        // start an activity is printed and otherwise ignored.
        if (MessageKinds.hasUrlPreview(userMessage)) {
            try {
                LinkPreviewData data = MessageKinds.getUrlPreview(userMessage);
                Intent i = new Intent(Intent.ACTION_VIEW);
                i.setData(Uri.parse(data.getUrl()));
                startActivity(i);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public void onFileClicked(FileMessage fileMessage) {
        // A failed upload opens the retry dialog, and a marked entry does nothing. Only media kind
        // 1 opens the photo viewer.
        if (messageAdapter.isUnsent(fileMessage)) {
            showMessageFailedDialog(fileMessage);
        } else if (!messageAdapter.isMarked(fileMessage)) {
            if (messageAdapter.getMediaKind(fileMessage) == 1) {
                startActivity(PhotoViewerActivity.createIntent(this, fileMessage.d0()));
            }
        }
    }

    @Override
    public void onRetryFinished() {

    }

    @Override
    public void onMessageTap(UserMessage userMessage) {
        // Only unsent messages react to a tap, by opening the retry dialog.
        if (messageAdapter.isUnsent(userMessage)) {
            showMessageFailedDialog(userMessage);
        }
    }

    protected void openAttachment() {
        // The attach button leads here, so attachments are limited to images picked through
        // pickImage.
        pickImage();
    }

    protected boolean handleTouch(MotionEvent ev) {
        // Hides the keyboard when the finger lifts, and returns true so the touch is always
        // consumed.
        if (ev.getAction() == MotionEvent.ACTION_UP) KeyboardUtils.hideKeyboard(this);
        return true;
    }

    /**
     * Enables the send button only when there is text. Typing starts when the length becomes
     * exactly 1 and ends when the field is empty. Example: typing "hi" starts at "h" and sends
     * nothing at "hi", while pasting "hello" into an empty field never starts typing.
     */
    protected void onInputChanged(CharSequence s) {
        if (s.length() > 0) {
            binding.sendButton.setEnabled(true);
            binding.sendButton.setAlpha(1f);
        } else {
            binding.sendButton.setEnabled(false);
            binding.sendButton.setAlpha(0.5f);
        }

        if (groupChannel != null) {
            if (s.length() == 1) {
                // Send TYPING status
                groupChannel.startTyping();
            } else if (s.length() <= 0) {
                groupChannel.endTyping();
            }
        }
    }

    protected void sendMessage() {
        String text = binding.messageEdit.getText().toString();
        // Empty text is dropped, though whitespace-only text is still sent.
        if (text.isEmpty()) return;

        sendText(text);
        // Clearing the field also triggers onInputChanged with length 0, which disables the send
        // button.
        binding.messageEdit.setText("");
        if (groupChannel != null) groupChannel.endTyping();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Code 240 is the image picker started in pickImage. r2_2.V(true) runs for any result,
        // while only a successful pick with a known MIME type is sent.
        if (requestCode == 240) {
            r2_2.V(true);
            if (resultCode == RESULT_OK) {
                if (data == null) return;
                Uri uri = data.getData();
                Hashtable<String, Object> info = FileInfoUtils.getFileInfo(this, uri);
                if (info != null) {
                    String mime = (String) info.get("mime");
                    if (mime != null) {
                        sendFile(uri, 1);
                    }
                }
            }
        }
    }

    /**
     * setupViews must run before handlers are registered, because the handlers touch binding. When
     * not yet connected, handlers are registered in onConnected, else in onResume.
     */
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        showBackArrow();
        setTitle(getString(R.string.scr_4100_ca_lbl_chat_title));
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setDisplayShowHomeEnabled(true);
            // The agent name is read only when an action bar exists.
            agentName = getIntent().getStringExtra("EXTRA_AGENT_NAME");
            if (agentName != null && !TextUtils.isEmpty(agentName)) {
                setTitle(agentName);
            }
        }
        // May be null, for example from createClearTopIntent; loadTicket then creates a ticket.
        channelUrl = getIntent().getStringExtra("EXTRA_CHANNEL_URL");
        if (getIntent() != null && getIntent().hasExtra("EXTRA_SCREEN_SHOT")) {
            screenshotUri = (Uri) getIntent().getExtras().getParcelable("EXTRA_SCREEN_SHOT");
        }
        setupViews();
        if (!ConnectionHandlerRegistry.isConnected()) {
            connectChat();
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        return super.onCreateOptionsMenu(menu);
    }

    /**
     * A smaller bottom edge, such as when the keyboard opens and the list shrinks from 1800 to
     * 1100, scrolls to the last message after 100 ms so the new layout is in place first.
     */
    @Override
    public void onLayoutChange(View v, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
        if (bottom < oldBottom && SendBirdChatActivity.this.isAlive() && binding.recyclerChat != null) {
            binding.recyclerChat.postDelayed(() -> SendBirdChatActivity.this.scrollToBottom(), 100);
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Both handlers are removed by id, so no events reach this screen while it is paused;
        // onResume adds them back if the client is connected.
        ChannelPermissions.remove("TICKET_HANDLER_ID_CHAT");
        ConnectionHandlerRegistry.removeConnectionHandler("CONNECTION_HANDLER_ID_CHAT");
        if (groupChannel != null) groupChannel.endTyping();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // When not connected, onConnected registers the handlers once the connection succeeds.
        if (ConnectionHandlerRegistry.isConnected()) {
            registerHandlers();
            ConnectionHandlerRegistry.addConnectionHandler("CONNECTION_HANDLER_ID_CHAT", connected -> onChannelReconnect(connected));
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        // Called for any request code, while only code 240 with a granted first result reopens the
        // picker.
        r2_2.V(true);
        if (requestCode == 240) {
            if (grantResults.length > 0 &&
                    grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                pickImage();
            }
        }
    }

    @Override
    protected void unBindView() {
        // Later callbacks either check isAlive or catch the NullPointerException that this causes.
        binding = null;
    }

    /**
     * Send stays disabled until text is typed. The progress bar shows until the first page or
     * first received message arrives, or ticket creation fails.
     */
    private void setupViews() {
        binding.sendButton.setEnabled(false);
        binding.sendButton.setAlpha(0.5f);
        binding.progressBinding.progressBar.setVisibility(View.VISIBLE);
        LinearLayoutManager l = new LinearLayoutManager(this);
        binding.recyclerChat.setLayoutManager(l);
        // The list size is treated as fixed, so item changes do not trigger a layout pass of the
        // RecyclerView itself.
        binding.recyclerChat.setHasFixedSize(true);
        // Lets onLayoutChange keep the latest message visible when the list shrinks.
        binding.recyclerChat.addOnLayoutChangeListener(this);
        binding.sendButton.setOnClickListener(this::onSendClick);
        binding.uploadButton.setOnClickListener(this::onAttachClick);
        binding.messageEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Only onTextChanged is used; it drives the send button and typing state.
                onInputChanged(s);
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        binding.chatLayout.setOnTouchListener((v, event) -> handleInputTouch(v, event));
        // Both preferences are read here, before any ticket can be created, because createTicket
        // and the creation callback use them.
        groupKey = PreferenceStore.getString("fmksaPREF_CHAT_GROUP_KEY");
        productType = PreferenceStore.getString("fmksaPREF_CHAT_PRODUCT_TYPE");
    }

    /**
     * Registered under the id that onPause removes. Each event first checks that the activity is
     * alive, then acts only on this screen's channel URL.
     */
    private void registerHandlers() {
        ChannelPermissions.addHandler("TICKET_HANDLER_ID_CHAT", new ChannelPermissions.TicketEventHandler() {
            @Override
            public void onMessageReceived(BaseChannel channel, BaseMessage receivedMessage) {
                if (!SendBirdChatActivity.this.isAlive()) {
                    return;
                }

                // Messages for this channel update the list; messages for any other channel only
                // raise a notification.
                if (channelUrl != null && channelUrl.equals(channel.getUrl())) {
                    // A message can arrive before any page has loaded, so the adapter is created
                    // here and the progress bar is hidden.
                    if (messageAdapter == null) {
                        messageAdapter = new MessageListAdapter(SendBirdChatActivity.this);
                        messageAdapter.setListener(SendBirdChatActivity.this);
                        binding.recyclerChat.setAdapter(messageAdapter);
                        binding.progressBinding.progressBar.setVisibility(View.INVISIBLE);
                    }

                    if (groupChannel != null) groupChannel.markAsRead();
                    messageAdapter.addMessage(receivedMessage);
                    messageAdapter.notifyDataSetChanged();
                    // Closed or closing notices disable input at once, before the ticket itself is
                    // reloaded.
                    if (MessageKinds.isClosedNotice(receivedMessage) || MessageKinds.isClosingNotice(receivedMessage)) {
                        setInputEnabled(false);
                    }
                    // Assignment, status and transfer notices reload the ticket so the title, menu
                    // and input reflect its new state.
                    if (MessageKinds.isAssignedNotice(receivedMessage) || MessageTypes.isStatusNotice(receivedMessage) ||
                            MessageKinds.isTransferNotice(receivedMessage)) {
                        loadTicket();
                    }
                } else {
                    ChannelPermissions.showNotification(SendBirdChatActivity.this, channel, receivedMessage);
                }
                // Any incoming event, even for another channel, sends a pending screenshot.
                if (screenshotUri != null) {
                    sendFile(screenshotUri, 1);
                    screenshotUri = null;
                }
                scrollToLatest();
            }

            @Override
            public void onMessageUpdated(BaseChannel groupChannel, BaseMessage message) {
                if (!SendBirdChatActivity.this.isAlive()) {
                    return;
                }

                // The groupChannel parameter hides the field of the same name and is used only for
                // its URL.
                if (groupChannel.getUrl().equals(channelUrl)) {
                    messageAdapter.replaceById(message);
                    messageAdapter.notifyDataSetChanged();
                }
            }

            @Override
            public void onChannelChanged(GroupChannel channel) {
                super.onChannelChanged(channel);
                if (!SendBirdChatActivity.this.isAlive()) {
                    return;
                }

                if (channel.getUrl().equals(channelUrl) && messageAdapter != null) {
                    messageAdapter.notifyDataSetChanged();
                }
            }

            @Override
            public void onTypingUpdated(GroupChannel channel) {
                super.onTypingUpdated(channel);
                if (!SendBirdChatActivity.this.isAlive()) {
                    return;
                }

                // Only typing changes in this screen's channel update the indicator and the title.
                if (channel.getUrl().equals(channelUrl)) {
                    List<k1_2> typingMembers = channel.getTypingMembers();
                    updateTypingIndicator(typingMembers);
                }
            }
        });
    }

}
