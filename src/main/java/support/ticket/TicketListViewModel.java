/*
 * Holds paged open and closed ticket lists, plus help-center suggestions, for the support
 * fragments. Each list keeps an offset and a has-more flag. A reset clears the list and registers
 * a connection handler that fetches the next page from that offset and posts the accumulated list
 * to its live event. A ticket event handler keeps the open list current when tickets are closed,
 * reopened or removed.
 */
package support.ticket;

import app.repository.HelpCenterRepository;

import com.sendbird.android.SendBirdException;
import com.sendbird.android.BaseChannel;
import com.sendbird.android.BaseMessage;
import com.sendbird.desk.android.Ticket;

import com.annimon.stream.Stream;

import java.util.ArrayList;
import java.util.List;

import sa.dalnevan.vm.model.usagesummary.HelpCenterSuggestedResponse;
import sa.dalnevan.vm.ui.base.BaseViewModel2;
import sa.dalnevan.vm.ui.base.SingleLiveEvent2;
import sa.dalnevan.vm.util.LocaleStrings;
import sa.dalnevan.vm.util.LogUtils;

import app.chat.ChannelPermissions;
import app.chat.ConnectionHandlerRegistry;
import app.chat.MessageTypes;

public class TicketListViewModel extends BaseViewModel2 {

    /**
     * Counts the open tickets loaded so far and serves as the start of the next page request.
     */
    private int openOffset = 0;
    /**
     * This is public so the fragments' scroll listeners can stop asking for pages once the last
     * one has arrived.
     */
    public boolean hasMoreOpen = true;
    private int closedOffset = 0;
    public boolean hasMoreClosed = true;

    private final HelpCenterRepository repository;
    /**
     * Holds the accumulated pages. This same list object is what gets posted to openTicketsData on
     * each change.
     */
    private List<Ticket> openTickets = new ArrayList<>();
    private List<Ticket> closedTickets = new ArrayList<>();

    private SingleLiveEvent2<List<Ticket>> openTicketsData = new SingleLiveEvent2<>();
    private SingleLiveEvent2<List<Ticket>> closedTicketsData = new SingleLiveEvent2<>();
    private SingleLiveEvent2<HelpCenterSuggestedResponse> suggestedResponseData = new SingleLiveEvent2<>();

    public TicketListViewModel(HelpCenterRepository repository) {
        this.repository = repository;
    }

    public void loadSuggestedResponses() {
        String lang = LocaleStrings.resolveLanguage("friendi_saudi_");
        // Failures are only logged, so the suggestion observers receive nothing when the request
        // fails.
        addDisposable(repository.getSuggestedHelp(lang)
                .subscribe(suggestedResponseData::postValue,
                        throwable -> LogUtils.logError(throwable.getLocalizedMessage())));
    }

    public SingleLiveEvent2<List<Ticket>> getOpenTicketsData() {
        return openTicketsData;
    }

    public SingleLiveEvent2<List<Ticket>> getClosedTicketsData() {
        return closedTicketsData;
    }

    public SingleLiveEvent2<HelpCenterSuggestedResponse> getSuggestedResponseData() {
        return suggestedResponseData;
    }

    public void registerRefreshHandler() {
        // All three register methods use this same handler ID string.
        ConnectionHandlerRegistry.addConnectionHandler("CONNECTION_HANDLER_ID_OPEN_TICKETS",
                this::reloadAll);

    }

    public void registerOpenConnectionHandler() {
        // The guard means no handler is registered after the final page. The reset methods set the
        // flag back to true before calling this.
        if (!hasMoreOpen) return;
        ConnectionHandlerRegistry.addConnectionHandler("CONNECTION_HANDLER_ID_OPEN_TICKETS",
                this::loadOpenTickets);

    }

    public void registerClosedConnectionHandler() {
        if (!hasMoreClosed) return;
        ConnectionHandlerRegistry.addConnectionHandler("CONNECTION_HANDLER_ID_OPEN_TICKETS",
                this::loadClosedTickets);

    }

    public void registerTicketHandler() {
        ChannelPermissions.addHandler("TICKET_HANDLER_ID_OPEN_TICKETS",
                new ChannelPermissions.TicketEventHandler() {
                    // Closed or reopened tickets are refreshed in place, removed ones are dropped
                    @Override
                    public void onMessageReceived(BaseChannel channel, BaseMessage message) {
                        if (MessageTypes.isTicketMessage(message)) {
                            if (MessageTypes.isClosedTicketEvent(message) || MessageTypes.isReopenedTicketEvent(message)) {
                                Ticket.m(channel.x(), this::onTicketUpdated);
                            } else if (MessageTypes.isTicketRemovedEvent(message)) {
                                Ticket.m(channel.x(), this::onTicketRemoved);
                            }
                        }
                    }

                    private void onTicketRemoved(Ticket ticket, SendBirdException e) {
                        if (e != null) {
                            return;
                        }
                        if (ticket != null) {
                            removeTicket(ticket.s());
                            // A removal also restarts the closed list from offset zero. If the
                            // open list has become empty, it is reloaded from the first page
                            // instead of posting an empty list.
                            resetClosedTickets();
                            if (openTickets.isEmpty()) {
                                resetOpenTickets();
                            } else {
                                openTicketsData.postValue(openTickets);
                            }

                        }
                    }

                    private void onTicketUpdated(Ticket ticket, SendBirdException e) {
                        if (e != null) {
                            return;
                        }
                        if (ticket != null) {
                            replaceTicket(ticket);
                            openTicketsData.postValue(openTickets);
                        }
                    }

                });
    }

    private void removeTicket(long ticketId) {
        // findIndexed yields only the first ticket whose s() matches, and removal uses its index.
        // A value with no match leaves the list unchanged.
        Stream.of(openTickets).findIndexed((i, ticket) -> ticket.s() == ticketId)
                .ifPresent(pair -> openTickets.remove(pair.getFirst()));
    }

    private void replaceTicket(Ticket ticket) {
        Stream.of(openTickets).findIndexed((i, other) -> other.s() == ticket.s())
                .ifPresent(pair -> openTickets.set(pair.getFirst(), ticket));
    }

    private void reloadAll(boolean success) {
        // Each call is skipped by its own has-more guard, so only lists that still have pages left
        // get another load.
        registerOpenConnectionHandler();
        registerClosedConnectionHandler();
    }

    public void resetOpenTickets() {
        // Clearing the list before registering the handler makes the next page start at offset 0
        // rather than being appended to old entries.
        openTickets.clear();
        openOffset = 0;
        hasMoreOpen = true;
        registerOpenConnectionHandler();
    }

    public void resetClosedTickets() {
        closedTickets.clear();
        closedOffset = 0;
        hasMoreClosed = true;
        registerClosedConnectionHandler();
    }

    private void loadClosedTickets(boolean success) {

        // The callback parameter hasMoreClosed shadows the field, hence this.hasMoreClosed below.
        // On error the offset and flag stay unchanged, so the next request retries the same
        // offset. For example, pages of 5 and then 3 move closedOffset from 0 to 5 to 8.
        Ticket.p(closedOffset, (list, hasMoreClosed, e) -> {
            if (e != null) {
                LogUtils.logError(e.getLocalizedMessage());
                return;
            }
            this.hasMoreClosed = hasMoreClosed;
            closedOffset += list.size();
            closedTickets.addAll(list);
            closedTicketsData.postValue(closedTickets);
        });

    }

    private void loadOpenTickets(boolean success) {

        // The success flag is not read, so every request starts from the current openOffset.
        Ticket.t(openOffset, (list, hasMore, e) -> {
            if (e != null) {
                LogUtils.logError(e.getLocalizedMessage());
                return;
            }
            hasMoreOpen = hasMore;
            // Example: pages of 10 and 10 move the offset to 20, and the list holds all 20.
            openOffset += list.size();
            openTickets.addAll(list);
            openTicketsData.postValue(openTickets);
        });

    }

}
