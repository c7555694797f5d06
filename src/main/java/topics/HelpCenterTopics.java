/*
 * Shows the articles of one help-centre topic in an Epoxy list. The topic arrives as a parcelable
 * argument and is read back in onCreate. onViewCreated sets the title and observes the view
 * model's loading, error and result streams. It then either takes the topic's own articles or asks
 * the view model to load them by topic id. Both paths fill the shared articles list and call
 * showModels, and the controller's buildModels reads that list.
 */
package topics;

import android.content.Context;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.airbnb.epoxy.EpoxyController;
import com.airbnb.epoxy.EpoxyRecyclerView;

import java.util.ArrayList;
import java.util.List;

import app.helpcenter.ui.HelpCenterItemModel;
import app.helpcenter2.HelpCenterViewModel;
import app.payment.ui.VirginFragment2;
import sa.dalnevan.vm.model.HelpCenterArticle;
import sa.dalnevan.vm.model.HelpCenterResponse;
import sa.dalnevan.vm.model.HelpCenterTopic;

/**
 * The articles of one help-centre topic; picking one tells the host, which implements
 * OnTopicInteractionListener. A topic that comes without its articles has them loaded.
 */
public class HelpCenterTopics extends VirginFragment2 {

    /** The host of a topic's articles. */
    public interface OnTopicInteractionListener {
        void onArticleSelected(HelpCenterArticle article);
    }

    private static final String ARG_TOPIC = "extra_topic";

    private EpoxyRecyclerView recyclerView;
    private HelpCenterViewModel viewModel;
    private OnTopicInteractionListener listener;
    private HelpCenterTopic topic;
    private final List<HelpCenterArticle> articles = new ArrayList<>();
    private final ArticlesController controller = new ArticlesController();

    public static HelpCenterTopics newInstance(HelpCenterTopic topic) {
        HelpCenterTopics fragment = new HelpCenterTopics();
        Bundle args = new Bundle();
        args.putParcelable(ARG_TOPIC, topic);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The cast throws ClassCastException when the host does not implement
        // OnTopicInteractionListener, so every host activity must.
        listener = (OnTopicInteractionListener) context;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            topic = getArguments().getParcelable(ARG_TOPIC);
        }
    }

    @Nullable
    @Override
    protected View bindView() {
        // The list is built in code, not inflated. unBindView nulls it, which lets showModels tell
        // that the view is gone.
        recyclerView = new EpoxyRecyclerView(requireContext());
        recyclerView.setLayoutManager(new LinearLayoutManager(requireContext()));
        return recyclerView;
    }

    @Override
    protected void unBindView() {
        recyclerView = null;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // With no topic argument nothing is observed or loaded, so the screen stays empty.
        if (topic == null) {
            return;
        }
        if (getActivity() != null) {
            getActivity().setTitle(topic.getName());
        }
        viewModel = getFragmentScopedViewModel(this, HelpCenterViewModel.class);
        viewModel.getSimpleProgressLoading().observe(getViewLifecycleOwner(), observerLoadingState());
        viewModel.getErrorResponse().observe(getViewLifecycleOwner(), observerError());
        viewModel.getHelpCenterResult().observe(getViewLifecycleOwner(), this::onArticlesLoaded);
        // The list is cleared before refilling so a recreated view does not show articles twice. A
        // topic whose article list is null or empty goes to the view model load instead.
        articles.clear();
        if (topic.getArticles() != null && !topic.getArticles().isEmpty()) {
            articles.addAll(topic.getArticles());
            showModels();
        } else {
            viewModel.loadHelpCenter(topic.getId());
        }
    }

    /**
     * A null response or a null article list leaves the list empty. showModels still runs, so
     * earlier rows are removed.
     */
    private void onArticlesLoaded(HelpCenterResponse response) {
        articles.clear();
        if (response != null && response.getArticles() != null) {
            articles.addAll(response.getArticles());
        }
        showModels();
    }

    private void showModels() {
        // A result that arrives after unBindView is dropped here, though the articles remain in
        // the list for the next build.
        if (recyclerView == null) {
            return;
        }
        recyclerView.setController(controller);
        controller.requestModelBuild();
    }

    private class ArticlesController extends EpoxyController {
        @Override
        protected void buildModels() {
            // Each model id joins "article" with the article id, so Epoxy can match rows across
            // rebuilds. Every row is given the same host listener.
            for (HelpCenterArticle article : articles) {
                new HelpCenterItemModel()
                        .id("article", article.getId())
                        .setArticle(article)
                        .setOnTopicInteractionListener(listener)
                        .addTo(this);
            }
        }
    }
}
