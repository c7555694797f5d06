/*
 * Lists the user's closed support tickets from TicketListViewModel in a paged list, and shows an
 * empty layout when there are none. Each time the fragment resumes, it resets the closed list so
 * loading starts again from offset zero. Scrolling to the bottom asks for the next page while the
 * model reports more. Tapping a ticket opens the chat activity for it.
 */
package support.ticket;

import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.RecyclerView;

import app.binding.ChatTicketsBinding;
import app.payment.ui.PageFragment;

import com.sendbird.desk.android.Ticket;

import java.util.List;

import sa.dalnevan.vm.ui.chat.SendBirdChatActivity;
import sa.dalnevan.vm.ui.chat.controller.ChatTicketController;
import sa.dalnevan.vm.util.ViewUtils;

import support.ChannelListener;

public class OpenTicketsFragment extends PageFragment implements
        ChannelListener {

  private TicketListViewModel viewModel;
  private ChatTicketsBinding binding;
  private ChatTicketController ticketController;

  public static OpenTicketsFragment newInstance() {
    Bundle args = new Bundle();
    OpenTicketsFragment fragment = new OpenTicketsFragment();
    fragment.setArguments(args);
    return fragment;
  }

  private Observer<? super List<Ticket>> createTicketsObserver() {
    return this::onTicketsChanged;
  }

  private void observeViewModel() {
    viewModel = getViewModel(requireActivity(), TicketListViewModel.class);
    // Observing with the view lifecycle owner stops updates once the view, and with it the
    // binding, is gone.
    viewModel.getClosedTicketsData().observe(getViewLifecycleOwner(), createTicketsObserver());
  }

  private void onTicketsChanged(List<Ticket> tickets) {
    // The empty and non-empty states toggle the same two views in opposite directions. The
    // controller only gets items when there is at least one ticket.
    if (tickets.isEmpty()) {
      ViewUtils.setVisibleOrGone(binding.noMessagesLayout, true);
      ViewUtils.setVisibleOrGone(binding.rvTickets, false);
    } else {
      ViewUtils.setVisibleOrGone(binding.rvTickets, true);
      ViewUtils.setVisibleOrGone(binding.noMessagesLayout, false);
      ticketController.setItems(tickets, false);
    }
  }

  private void setupView() {
    binding.rvTickets.setController(ticketController);

    binding.rvTickets.addOnScrollListener(new RecyclerView.OnScrollListener() {
      @Override
      public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
        super.onScrollStateChanged(recyclerView, newState);
      }

      @Override
      public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
        super.onScrolled(recyclerView, dx, dy);
        // canScrollVertically(1) is false once the list cannot move further down, which means the
        // last row is in view. The hasMoreClosed check stops requests after the model reports the
        // last page.
        boolean isAtBottom = !recyclerView.canScrollVertically(1);
        if (isAtBottom && viewModel.hasMoreClosed) {
          viewModel.registerClosedConnectionHandler();
        }
      }
    });
  }

  @Override
  public void onChannelChanged(Ticket channel) {
    // Request code 240 is the same one SupportHomeFragment uses when it opens a chat.
    startActivityForResult(SendBirdChatActivity.createIntent(requireActivity(), channel), 240);
  }

  @Override protected View bindView() {
    binding = ChatTicketsBinding.inflate(getLayoutInflater());
    return binding.getRoot();
  }

  @Override protected void unBindView() {
    binding = null;
  }

  @Override public String getHelpLinkSlug() {
    return null;
  }

  @Override public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    // The controller is created in onCreate rather than with the view, so it and its listener
    // registration outlive view recreation.
    ticketController = new ChatTicketController();
    ticketController.addListener(this);
  }

  @Override public void onResume() {
    // This relies on viewModel being assigned in onViewCreated, which runs before onResume. The
    // reset clears the list and offset and queues a fresh first-page load.
    viewModel.resetClosedTickets();
    super.onResume();
  }

  @Override public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
    super.onViewCreated(view, savedInstanceState);
    observeViewModel();
    setupView();
  }

}
