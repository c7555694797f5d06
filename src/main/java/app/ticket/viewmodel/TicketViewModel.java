package app.ticket.viewmodel;

import sa.dalnevan.vm.ui.base.BaseViewModel2;

/**
 * The view model of the ticket result screen (a complaint or report sent, or failed): it holds
 * the screen's click subscriptions and loads nothing of its own.
 */
public class TicketViewModel extends BaseViewModel2 {
}
