/*
 * Renders support tickets as one row model each, passing along a shared listener and whether the
 * list shows open tickets. setItems stores both values and requests an asynchronous rebuild.
 */
package sa.dalnevan.vm.ui.chat.controller;

import com.airbnb.epoxy.AsyncEpoxyController;
import com.sendbird.desk.android.Ticket;

import com.annimon.stream.Stream;

import java.util.List;

import support.ChannelListener;

import app.support.epoxy.TicketModel;

public class ChatTicketController extends AsyncEpoxyController {

    private List<Ticket> ticketList;
    private ChannelListener listener;
    /**
     * Static, so one value is shared by every instance; the latest setItems call on any controller
     * decides it.
     */
    static boolean isOpenTicketType;

    public void addListener(ChannelListener params) {
        this.listener = params;
    }

    public void setItems(List<Ticket> ticketsList, boolean isOpenTicketTypes) {
        isOpenTicketType = isOpenTicketTypes;
        this.ticketList = ticketsList;
        requestModelBuild();
    }

    @Override
    protected void buildModels() {
        Stream.of(ticketList).forEach(ticket ->
                new TicketModel().id("ticketId_" + ticket.s())
                        .setTicket(ticket).setOpenTicket(isOpenTicketType)
                        .setListener(listener)
                        .addTo(this)
        );
    }
}
