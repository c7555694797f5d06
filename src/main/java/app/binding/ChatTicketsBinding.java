/*
 * Binds the fragment_chat_tickets layout, which holds a ticket list, a title, a no-messages block
 * with its own title text, and two included layouts wrapped in FaqBinding and HelpChatBinding.
 * inflate creates the layout and passes its root to bind. bind fetches the six children in a fixed
 * order, turns each included root into its own binding as soon as it is found, and fails on the
 * first missing id.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.epoxy.EpoxyRecyclerView;

import sa.friendimobile.vm.R;
import sa.dalnevan.vm.view.TextIdTextView;

public final class ChatTicketsBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    /**
     * chatFaq and layoutEmpty hold bindings built from the included roots at layout_chat_faq and
     * layout_empty, not the views themselves; the field names differ from those ids.
     */
    @NonNull
    public final FaqBinding chatFaq;

    @NonNull
    public final LinearLayout noMessagesLayout;

    @NonNull
    public final TextIdTextView lblTitleMsg;

    @NonNull
    public final HelpChatBinding layoutEmpty;

    @NonNull
    public final TextIdTextView ticketsTitle;

    @NonNull
    public final EpoxyRecyclerView rvTickets;

    /**
     * Parameters run chatFaq, noMessagesLayout, lblTitleMsg, rvTickets, layoutEmpty, ticketsTitle,
     * which differs from the field order above. The call in bind follows this parameter order, and
     * because lblTitleMsg and ticketsTitle share a type, swapping them would still compile.
     */
    private ChatTicketsBinding(@NonNull ConstraintLayout rootView, @NonNull FaqBinding chatFaq,
                               @NonNull LinearLayout noMessagesLayout, @NonNull TextIdTextView lblTitleMsg,
                               @NonNull EpoxyRecyclerView rvTickets, @NonNull HelpChatBinding layoutEmpty, @NonNull TextIdTextView ticketsTitle) {
        this.rootView = rootView;
        this.chatFaq = chatFaq;
        this.noMessagesLayout = noMessagesLayout;
        this.lblTitleMsg = lblTitleMsg;
        this.rvTickets = rvTickets;
        this.layoutEmpty = layoutEmpty;
        this.ticketsTitle = ticketsTitle;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ChatTicketsBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ChatTicketsBinding inflate(@NonNull LayoutInflater inflater,
                                             @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflated with attachToRoot false and attached by hand, so bind always receives the
        // layout's own root; a true attachToParent with a null parent makes addView throw a
        // NullPointerException.
        View root = inflater.inflate(R.layout.fragment_chat_tickets, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ChatTicketsBinding bind(@NonNull View rootView) {
        // The id of each lookup is kept so a missing view can be named in the exception.
        int id;
        missingId: {
            id = R.id.layout_chat_faq;
            View layoutChatFaq = ViewBindings.findChildViewById(rootView, id);
            if (layoutChatFaq == null) {
                break missingId;
            }
            // Converted right after its lookup, so FaqBinding.bind runs before later children are
            // checked, and its result is discarded if a later lookup fails and the method throws.
            FaqBinding binding_chatFaq = FaqBinding.bind(layoutChatFaq);

            id = R.id.layout_no_messages;
            LinearLayout noMessagesLayout = ViewBindings.findChildViewById(rootView, id);
            if (noMessagesLayout == null) {
                break missingId;
            }

            id = R.id.lbl_title_msg;
            TextIdTextView lblTitleMsg = ViewBindings.findChildViewById(rootView, id);
            if (lblTitleMsg == null) {
                break missingId;
            }

            id = R.id.rv_tickets;
            EpoxyRecyclerView rvTickets = ViewBindings.findChildViewById(rootView, id);
            if (rvTickets == null) {
                break missingId;
            }

            id = R.id.layout_empty;
            View layoutEmptyView = ViewBindings.findChildViewById(rootView, id);
            if (layoutEmptyView == null) {
                break missingId;
            }
            HelpChatBinding layoutEmpty = HelpChatBinding.bind(layoutEmptyView);

            id = R.id.tickets_title;
            TextIdTextView ticketsTitle = ViewBindings.findChildViewById(rootView, id);
            if (ticketsTitle == null) {
                break missingId;
            }

            // The root cast requires a ConstraintLayout; the exception path below runs only after
            // a break, with id set to the missing view.
            return new ChatTicketsBinding((ConstraintLayout) rootView, binding_chatFaq,
                    noMessagesLayout, lblTitleMsg, rvTickets, layoutEmpty, ticketsTitle);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
