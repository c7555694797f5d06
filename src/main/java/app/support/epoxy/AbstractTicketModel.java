package app.support.epoxy;

import android.content.Context;
import android.view.View;

import androidx.annotation.NonNull;

import app.binding.TicketItemBinding;

import com.airbnb.epoxy.EpoxyHolder;
import com.sendbird.android.BaseMessage;
import com.sendbird.android.q0_2;
import com.sendbird.desk.android.Ticket;

import okhttp.tracing.a_2;
import sa.friendimobile.vm.R;
import sa.dalnevan.vm.ui.base.BaseRxController;
import sa.dalnevan.vm.util.DateTimeUtils3;
import sa.dalnevan.vm.util.ViewUtils;
import support.ChannelListener;

/**
 * Row model for one support ticket. It shows the open or closed status, the date of the last
 * message, the agent's name and the unread count.
 */
public abstract class AbstractTicketModel extends BaseRxController<AbstractTicketModel.TicketHolder> {


    Ticket ticket;

    ChannelListener listener;

    Context context;

    boolean isOpenTicket;

    // Runs the click between the instrumentation enter and exit calls
    private static void onTicketClickedTracked(AbstractTicketModel model, View view) {
        // The finally block makes sure the exit call runs even when the listener throws.
        a_2.h(view);
        try {
            model.onTicketClicked(view);
        } finally {
            a_2.i();
        }
    }

    private void onTicketClicked(View view) {
        listener.onChannelChanged(ticket);
    }

    @Override
    public void bind(@NonNull TicketHolder holder) {
        super.bind(holder);
        // The context is taken before the null check, so it is set even when the model has no
        // ticket.
        context = holder.binding.getRoot().getContext();

        if (ticket == null) return;
        // With no listener, no click handler is attached.
        if (listener != null)
            holder.binding.ticketContainer.setOnClickListener(view -> onTicketClickedTracked(this, view));

        BaseMessage lastMessage = ticket.n().k0();

        if (isOpenTicket)
            holder.binding.lastMessage.setText(R.string.general_lbl_ticket_open);
        else
            holder.binding.lastMessage.setText(R.string.general_lbl_ticket_closed);

        // An empty string clears a date left over from a recycled row.
        if (lastMessage == null) holder.binding.lastUpdate.setText("");
        else if (lastMessage instanceof q0_2)
            holder.binding.lastUpdate.setText(DateTimeUtils3.formatDotDateMillis(context, lastMessage.q()));
        else
            holder.binding.lastUpdate.setText(DateTimeUtils3.formatDotDateMillis(context, lastMessage.q()));

        // Falls back to "Virginia" when there is no agent or the agent's name is empty.
        holder.binding.agentName.setText(ticket.l() == null || ticket.l().a().isEmpty() ? "Virginia" : ticket.l().a());

        int unreadCount = ticket.n().v0();
        // Counts above 99 are capped; for example, 150 shows as "99+". Zero or below hides the
        // badge.
        if (unreadCount > 99) holder.binding.unreadCount.setText("99+");
        else if (unreadCount > 0)
            holder.binding.unreadCount.setText(String.valueOf(unreadCount));
        else ViewUtils.hide(holder.binding.unreadCount);
    }


    public class TicketHolder extends EpoxyHolder {
        private TicketItemBinding binding;

        @Override
        protected void bindView(@NonNull View view) {
            binding = TicketItemBinding.bind(view);
        }
    }

}
