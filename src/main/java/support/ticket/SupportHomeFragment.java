/*
 * The support landing page lists the user's open tickets. When none exist, it shows an empty
 * layout with suggested help articles and a start-chat button instead. It observes open tickets
 * and suggestions from TicketListViewModel, requests suggestions each time its view is created,
 * resets the open list on every resume, and pages in more open tickets when the list is scrolled
 * to its end. Selecting an article opens the help content screen, and selecting a ticket opens its
 * chat.
 */
package support.ticket;

import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.binding.ChatTicketsBinding;
import app.payment.ui.PageFragment;

import com.sendbird.desk.android.Ticket;

import java.util.ArrayList;
import java.util.List;

import sa.dalnevan.vm.model.HelpCenterArticle;
import sa.dalnevan.vm.model.usagesummary.HelpCenterSuggestedResponse;
import sa.dalnevan.vm.ui.chat.SendBirdChatActivity;
import sa.dalnevan.vm.ui.chat.controller.ChatFAQController;
import sa.dalnevan.vm.ui.chat.controller.ChatTicketController;
import sa.dalnevan.vm.ui.help.content.HelpCenterContentActivity;
import sa.dalnevan.vm.util.ViewUtils;

import support.ArticleListener;
import support.ChannelListener;

public class SupportHomeFragment extends PageFragment implements
        ChannelListener, ArticleListener {

  private TicketListViewModel viewModel;
  private ChatTicketsBinding binding;
  private ChatTicketController ticketController;
  private ChatFAQController faqController;

  public static SupportHomeFragment newInstance() {
    Bundle args = new Bundle();
    SupportHomeFragment fragment = new SupportHomeFragment();
    fragment.setArguments(args);
    return fragment;
  }

  private Observer<? super HelpCenterSuggestedResponse> createSuggestedResponseObserver() {
    return this::onSuggestedResponse;
  }

  private Observer<? super List<Ticket>> createTicketsObserver() {
    return this::onTicketsChanged;
  }


  /**
   * Suggestions are requested on each view creation, so recreating the view fetches them again.
   */
  private void observeViewModel() {
    viewModel = getViewModel(requireActivity(), TicketListViewModel.class);
    viewModel.getOpenTicketsData().observe(getViewLifecycleOwner(), createTicketsObserver());
    viewModel.getSuggestedResponseData().observe(getViewLifecycleOwner(), createSuggestedResponseObserver());
    viewModel.loadSuggestedResponses();
  }

  private void onSuggestedResponse(HelpCenterSuggestedResponse response) {
    // Popular articles come first, then suggested ones, and a null group is skipped. For example,
    // 2 popular and null suggested give a 2-item list, while 2 popular plus 3 suggested give 5
    // items in that order.
    List<HelpCenterArticle> articleList = new ArrayList<>();
    if (response.getPopular() != null) {
      articleList.addAll(response.getPopular());
    }
    if (response.getSuggested() != null) {
      articleList.addAll(response.getSuggested());
    }
    faqController.setItems(articleList);
  }

  private void onTicketsChanged(List<Ticket> tickets) {
    // With no open tickets, the title and list are hidden and the empty layout is shown instead;
    // that layout holds the FAQ list and the start-chat button.
    if (tickets.isEmpty()) {
      ViewUtils.setVisibleOrGone(binding.layoutEmpty.getRoot(), true);
      ViewUtils.setVisibleOrGone(binding.rvTickets, false);
      ViewUtils.setVisibleOrGone(binding.ticketsTitle, false);
    } else {
      ViewUtils.setVisibleOrGone(binding.ticketsTitle, true);
      ViewUtils.setVisibleOrGone(binding.rvTickets, true);
      ViewUtils.setVisibleOrGone(binding.layoutEmpty.getRoot(), false);
      ticketController.setItems(tickets, true);
    }
  }

  /**
   * Starting a chat from the empty state only navigates back through goBack. The clicked view is
   * not used.
   */
  private void onStartChatClicked(View v) throws Exception {
    goBack();
  }

  /**
   * Both controllers report selections back to this fragment, through onChannelChanged and
   * onArticleSelected.
   */
  private void createControllers() {
    ticketController = new ChatTicketController();
    ticketController.addListener(this);
    faqController = new ChatFAQController();
    faqController.addListener(this);
  }

  private void setupView() {
    binding.rvTickets.setController(ticketController);
    binding.layoutEmpty.rvFaq.setController(faqController);
    // The FAQ list gets a vertical, non-reversed linear layout manager here.
    binding.layoutEmpty.rvFaq.setLayoutManager(new LinearLayoutManager(requireContext(),
            RecyclerView.VERTICAL, false));
    // addRxClick needs viewModel, which observeViewModel assigns. That is why onViewCreated calls
    // observeViewModel before setupView.
    viewModel.addRxClick(binding.layoutEmpty.btnStartChat, this::onStartChatClicked);
    binding.rvTickets.addOnScrollListener(new RecyclerView.OnScrollListener() {
      @Override
      public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
        super.onScrollStateChanged(recyclerView, newState);
      }

      @Override
      public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
        super.onScrolled(recyclerView, dx, dy);
        // Bottom detection works as it does on the closed-tickets page. hasMoreOpen stops requests
        // once the last page of open tickets has arrived.
        boolean isAtBottom =  !recyclerView.canScrollVertically(1);
        if (isAtBottom && viewModel.hasMoreOpen) {
          viewModel.registerOpenConnectionHandler();
        }
      }
    });
  }

  @Override public void onArticleSelected(HelpCenterArticle article) {
    HelpCenterContentActivity.startWithArticle(requireActivity(), article, null);
  }

  @Override
  public void onChannelChanged(Ticket channel) {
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
    createControllers();
  }

  @Override public void onResume() {
    // This clears the open tickets and offset and queues a reload from the first page, so
    // returning from a chat shows the current tickets.
    viewModel.resetOpenTickets();
    super.onResume();
  }

  @Override public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
    super.onViewCreated(view, savedInstanceState);
    observeViewModel();
    setupView();
  }

}
