package evtalia;

import android.content.Intent;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;

import app.analytics.FlowState;
import app.analytics.event.AppScreen;
import app.binding.EvtaLiaBinding;
import app.dashboard.DashboardViewModel;
import app.network.ApiException2;
import app.payment.ui.VirginFragment2;

import retrofit2.Response;

import sa.friendimobile.vm.R;
import sa.dalnevan.vm.model.evtalia.EvtaLiaSummaryResponse;
import sa.dalnevan.vm.ui.dashboard.evtalia.controller.EvtaLiaController;
import sa.dalnevan.vm.ui.dashboard.evtalia.details.EvtaLiaDetailsActivity;
import sa.dalnevan.vm.util.ListUtils;
import sa.dalnevan.vm.util.ViewUtils;

/**
 * The message centre tab: the customer's messages, newest page first, loaded a page at a time as
 * the list is scrolled to its end. A tap opens the message; the delete action first turns the
 * rows into checkboxes and, tapped again, deletes the checked messages.
 */
public class MessageCentreFragment extends VirginFragment2 implements EvtaLiaController.MessageListener {

    /**
     * Request code that EvtaLiaDetailsActivity answers under.
     */
    private static final int REQUEST_MESSAGE_DETAILS = 1024;

    private EvtaLiaBinding binding;
    private MessageCentreViewModel viewModel;
    private EvtaLiaController controller;
    private final ArrayList<Integer> checkedMessageIds = new ArrayList<>();
    private boolean editing = false;
    private boolean barWasShown = true;

    public static MessageCentreFragment newInstance() {
        Bundle args = new Bundle();
        MessageCentreFragment fragment = new MessageCentreFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected View bindView() {
        binding = EvtaLiaBinding.inflate(getLayoutInflater());
        return binding.getRoot();
    }

    @Override
    protected void unBindView() {
        binding = null;
    }

    @Override
    protected View getProgress() {
        return binding == null ? null : binding.progressBar;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        viewModel = createFragmentViewModel(this, MessageCentreViewModel.class);
        viewModel.getSummary().observe(getViewLifecycleOwner(), observeSummary());
        viewModel.getDeleteResult().observe(getViewLifecycleOwner(), observeDeleteResult());

        controller = new EvtaLiaController(this);
        binding.recyclerEvtaLia.setController(controller);
        binding.recyclerEvtaLia.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                // Down to the last row: the next page is asked for.
                if (dy > 0 && !recyclerView.canScrollVertically(1))
                    loadNextPage();
            }
        });
        ViewUtils.hide(binding.lblNoMessage);

        viewModel.loadFirstPage();
    }

    @Override
    public void onStart() {
        super.onStart();
        // The More tab under it hides the bar, which holds the delete action; it is hidden again on leaving.
        if (getSupportActionBar() != null) {
            barWasShown = getSupportActionBar().isShowing();
            getSupportActionBar().show();
        }
        FlowState.setScreen(AppScreen.MESSAGE_CENTRE);
    }

    @Override
    public void onStop() {
        super.onStop();
        if (getSupportActionBar() != null && !barWasShown)
            getSupportActionBar().hide();
    }

    private void loadNextPage() {
        if (viewModel.isLoading() || viewModel.isLastPageReached())
            return;
        controller.setLoading(true);
        viewModel.loadNextPage();
    }

    /**
     * A failed page also clears the list's loading row.
     */
    @Override
    protected Observer<ApiException2> observerError() {
        Observer<ApiException2> showError = super.observerError();
        return error -> {
            if (controller != null)
                controller.setLoading(false);
            showError.onChanged(error);
        };
    }

    private Observer<EvtaLiaSummaryResponse> observeSummary() {
        return this::showMessages;
    }

    private Observer<Response<Void>> observeDeleteResult() {
        return response -> {
            if (response != null && response.isSuccessful())
                onMessagesDeleted();
        };
    }

    private void showMessages(EvtaLiaSummaryResponse response) {
        if (binding == null || response == null) return;
        controller.setLoading(false);
        // The first page replaces the list; later pages are added after it.
        controller.updateMessages(response.getMessages() == null ? new ArrayList<>() : response.getMessages(),
                viewModel.isFirstPage());
        if (viewModel.isFirstPage() && ListUtils.isNullOrEmpty(response.getMessages())) {
            ViewUtils.show(binding.lblNoMessage);
            ViewUtils.hide(binding.recyclerEvtaLia);
        } else {
            ViewUtils.hide(binding.lblNoMessage);
            ViewUtils.show(binding.recyclerEvtaLia);
        }
    }

    private void onMessagesDeleted() {
        checkedMessageIds.clear();
        setEditing(false);
        reload();
    }

    /**
     * The list is loaded again from its first page, and the dashboard's unread count with it.
     */
    private void reload() {
        viewModel.loadFirstPage();
        if (getHostActivity() != null)
            getViewModel(getHostActivity(), DashboardViewModel.class).loadEvtaLia();
    }

    private void setEditing(boolean editing) {
        this.editing = editing;
        if (!editing)
            checkedMessageIds.clear();
        controller.updateEditableStatus(editing);
    }

    @Override
    public void onMessageSelected(Integer messageId) {
        EvtaLiaDetailsActivity.start(this, messageId);
    }

    @Override
    public void setMessageChecked(boolean checked, Integer messageId) {
        if (checked) {
            if (!checkedMessageIds.contains(messageId))
                checkedMessageIds.add(messageId);
        } else {
            checkedMessageIds.remove(messageId);
        }
    }

    @Override
    public ArrayList<Integer> getCheckedMessageIds() {
        return checkedMessageIds;
    }

    @Override
    protected int getMenuResource() {
        return R.menu.menu_delete_family;
    }

    /**
     * Null keeps this screen's own menu in place of the help menu.
     */
    @Override
    public String getHelpLinkSlug() {
        return null;
    }

    @Override
    public boolean onOptionsItemSelected(@NonNull MenuItem item) {
        if (item.getItemId() == R.id.action_delete) {
            if (!editing) {
                setEditing(true);
            } else if (checkedMessageIds.isEmpty()) {
                setEditing(false);
            } else {
                viewModel.deleteMessages(new ArrayList<>(checkedMessageIds));
            }
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    protected boolean notifyBackKeyClicks() {
        return true;
    }

    /**
     * Back leaves the selection first; only then does it leave the screen.
     */
    @Override
    public boolean onBackPressed() {
        if (editing) {
            setEditing(false);
            return true;
        }
        return super.onBackPressed();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A message that was opened is read now.
        if (requestCode == REQUEST_MESSAGE_DETAILS)
            reload();
    }
}
