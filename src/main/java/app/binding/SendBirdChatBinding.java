/*
 * Binds the chat activity layout to typed fields covering the message list, input box, send and
 * upload controls, typing-status row and a nested progress include. The inflate overloads inflate
 * the layout and delegate to bind. bind looks up each required child in order, binds the progress
 * include through Progress2Binding.bind, and constructs the instance only when all ten lookups
 * succeed. Any absent child ends binding with a NullPointerException naming its resource ID.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import sa.friendimobile.vm.R;

public final class SendBirdChatBinding implements ViewBinding {
    /**
     * The root is a LinearLayout. bind casts to it, so a layout whose root is another type fails
     * with ClassCastException at construction.
     */
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final ConstraintLayout chatBoxLayout;

    @NonNull
    public final RelativeLayout chatLayout;

    @NonNull
    public final TextView currentEventLabel;

    /**
     * Found as a descendant by its own ID, so it is a different view from the root even though
     * both are LinearLayouts.
     */
    @NonNull
    public final LinearLayout mainLayout;

    @NonNull
    public final AppCompatEditText messageEdit;

    /**
     * Nested binding created from the view with ID progress.
     */
    @NonNull
    public final Progress2Binding progressBinding;

    @NonNull
    public final RecyclerView recyclerChat;

    @NonNull
    public final AppCompatTextView sendButton;

    @NonNull
    public final LinearLayout typingStatusLayout;

    @NonNull
    public final AppCompatImageView uploadButton;

    private SendBirdChatBinding(@NonNull LinearLayout rootView,
            @NonNull ConstraintLayout chatBoxLayout, @NonNull RelativeLayout chatLayout,
            @NonNull TextView currentEventLabel, @NonNull LinearLayout mainLayout,
            @NonNull AppCompatEditText messageEdit,
            @NonNull Progress2Binding progressBinding, @NonNull RecyclerView recyclerChat,
            @NonNull AppCompatTextView sendButton, @NonNull LinearLayout typingStatusLayout,
            @NonNull AppCompatImageView uploadButton) {
        this.rootView = rootView;
        this.chatBoxLayout = chatBoxLayout;
        this.chatLayout = chatLayout;
        this.currentEventLabel = currentEventLabel;
        this.mainLayout = mainLayout;
        this.messageEdit = messageEdit;
        this.progressBinding = progressBinding;
        this.recyclerChat = recyclerChat;
        this.sendButton = sendButton;
        this.typingStatusLayout = typingStatusLayout;
        this.uploadButton = uploadButton;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    /**
     * Passes a null parent, so the returned root is unattached and the caller adds getRoot() where
     * needed.
     */
    @NonNull
    public static SendBirdChatBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static SendBirdChatBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Attaching is done by addView after inflation so bind always receives the inflated root.
        // parent must be non-null when attachToParent is true.
        View root = inflater.inflate(R.layout.activity_send_bird_chat, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static SendBirdChatBinding bind(@NonNull View rootView) {
        // Breaking out of the block reports the first view that is missing.
        int id;
        // Each lookup reassigns id before testing the result, so at the break id is the failing
        // one. For example, a missing edit_chat_message is reported even if recycler_chat is
        // missing too.
        missingId: {
            id = R.id.btn_chat_send;
            AppCompatTextView sendButton = ViewBindings.findChildViewById(rootView, id);
            if (sendButton == null) {
                break missingId;
            }

            id = R.id.btn_chat_upload;
            AppCompatImageView uploadButton = ViewBindings.findChildViewById(rootView, id);
            if (uploadButton == null) {
                break missingId;
            }

            id = R.id.edit_chat_message;
            AppCompatEditText messageEdit = ViewBindings.findChildViewById(rootView, id);
            if (messageEdit == null) {
                break missingId;
            }

            id = R.id.label_chat_current_event;
            TextView currentEventLabel = ViewBindings.findChildViewById(rootView, id);
            if (currentEventLabel == null) {
                break missingId;
            }

            id = R.id.layout_chat;
            RelativeLayout chatLayout = ViewBindings.findChildViewById(rootView, id);
            if (chatLayout == null) {
                break missingId;
            }

            id = R.id.layout_chat_box;
            ConstraintLayout chatBoxLayout = ViewBindings.findChildViewById(rootView, id);
            if (chatBoxLayout == null) {
                break missingId;
            }

            id = R.id.layout_typing_status;
            LinearLayout typingStatusLayout = ViewBindings.findChildViewById(rootView, id);
            if (typingStatusLayout == null) {
                break missingId;
            }

            // findChildViewById searches descendants only, so this ID must belong to a child of
            // the root, not the root itself.
            id = R.id.mainLayout;
            LinearLayout mainLayout = ViewBindings.findChildViewById(rootView, id);
            if (mainLayout == null) {
                break missingId;
            }

            // The include is located by ID and then handed to Progress2Binding.bind. Any failure
            // inside that call surfaces from there rather than as this method's missing-ID
            // exception.
            id = R.id.progress;
            View progress = ViewBindings.findChildViewById(rootView, id);
            if (progress == null) {
                break missingId;
            }
            Progress2Binding binding_progress = Progress2Binding.bind(progress);

            // Looked up after the progress binding, so a failure inside the include surfaces
            // before recycler_chat is ever checked.
            id = R.id.recycler_chat;
            RecyclerView recyclerChat = ViewBindings.findChildViewById(rootView, id);
            if (recyclerChat == null) {
                break missingId;
            }

            // Arguments follow the constructor's parameter order, not the order of the lookups
            // above.
            return new SendBirdChatBinding((LinearLayout) rootView, chatBoxLayout, chatLayout,
                    currentEventLabel, mainLayout, messageEdit, binding_progress, recyclerChat,
                    sendButton, typingStatusLayout, uploadButton);
        }
        // Reached only through a break from the block above, because a successful bind returns
        // before this line.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
