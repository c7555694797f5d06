/*
 * Shows one message's HTML body. start launches it with a message id, and onFirstLaunch subscribes
 * to the view model before asking it to load that id. The HTML the view model publishes is
 * rendered into the binding's web view, while spinner and error streams go to observers from the
 * base class.
 */
package sa.dalnevan.vm.ui.dashboard.evtalia.details;

import android.content.Intent;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.Observer;

import app.binding.EvtaLiaDetailsBinding;

import app.analytics.FlowState;

import valnovan.MessageCentreDetailsViewModel;

import sa.dalnevan.vm.activity.BaseActivity4;

import app.analytics.event.AppScreen;

public class EvtaLiaDetailsActivity extends BaseActivity4 {

    private MessageCentreDetailsViewModel viewModel;
    private EvtaLiaDetailsBinding binding;

    /**
     * Loads the response as HTML into the web view, which ignores empty strings.
     */
    private void showToast(String response) {
        binding.webView.loadHtml(response);
    }

    private Observer<String> createToastObserver() {
        return response -> showToast(response);
    }

    /**
     * Started for a result with request code 1024 from the fragment's host activity. The id
     * travels under the "messageId" extra that setupView reads.
     */
    public static void start(Fragment activity, Integer messageId) {
        Intent intent = new Intent(activity.getActivity(), EvtaLiaDetailsActivity.class);
        intent.putExtra("messageId", messageId);
        activity.startActivityForResult(intent, 1024);
    }

    @Override
    public String getToolbarTitle() {
        return "";
    }

    public void observeViewModel() {
        viewModel = obtainViewModel(EvtaLiaDetailsActivity.this, MessageCentreDetailsViewModel.class);
        viewModel.getProgressLoadingSpinner().observe(this, observerProgress());
        viewModel.getErrorResponse().observe(this, observerError());
        viewModel.getMessageHtml().observe(this, createToastObserver());
    }

    @Override
    protected View bindView() {
        binding = EvtaLiaDetailsBinding.inflate(getLayoutInflater());
        return binding.getRoot();
    }

    @Override
    protected View getProgress() {
        return binding.progressBar;
    }

    @Override
    protected void onFirstLaunch() {
        super.onFirstLaunch();
        // Must run before setupView because it assigns viewModel, which setupView uses to start
        // the load.
        observeViewModel();
        setupView();
    }

    @Override
    protected void onStart() {
        super.onStart();
        FlowState.setScreen(AppScreen.MESSAGE_CENTRE_DETAILS);
    }

    public void setupView() {
        initToolbar();
        // -1 is the default when the extra is absent, and then nothing is loaded.
        Integer messageId = getIntent().getIntExtra("messageId", -1);
        if (messageId != -1) {
            viewModel.loadMessageDetails(messageId);
        }

    }

    @Override
    protected void unBindView() {
        // Cleared on unbind, so getProgress and showToast need it to be set before they run.
        binding = null;
    }

}
