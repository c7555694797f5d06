/*
 * Shows the help centre's topics from HelpCenterViewModel in an Epoxy list, one row per topic
 * followed by a complaint button, and forwards taps to the host. onViewCreated observes the
 * loading, error and result live data, draws the list once with no topics, then asks for the
 * topics. Each result replaces the topics field and rebuilds the models. The single
 * TopicsController reads topics and listener straight from the fragment at build time.
 */
package helpcenterui;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.airbnb.epoxy.EpoxyController;
import com.airbnb.epoxy.EpoxyRecyclerView;

import java.util.ArrayList;
import java.util.List;

import app.helpcenter2.HelpCenterViewModel;
import app.payment.ui.VirginFragment2;
import helpcenter.HelpCenterMainModel;
import helpcenter.RaiseComplaintModel;
import sa.dalnevan.vm.model.HelpCenterResponse;
import sa.dalnevan.vm.model.HelpCenterTopic;
import sa.dalnevan.vm.type.DataSource;
import sa.dalnevan.vm.util.LocaleStrings;

/**
 * The help centre's first screen: the FAQ topics, each opening its articles, and the button to
 * raise a complaint. The host activity implements OnMainInteractionListener.
 */
public class HelpCenterMainFragment extends VirginFragment2 {

    /** The host of the help centre's first screen. */
    public interface OnMainInteractionListener {
        void onTopicClicked(HelpCenterTopic topic, ImageView topicImage);

        void onComplaintClicked();
    }

    private static final String ARG_SLUG = "extra_slug";

    private EpoxyRecyclerView recyclerView;
    private HelpCenterViewModel viewModel;
    /**
     * Set in onAttach from the host context, before any model is built.
     */
    private OnMainInteractionListener listener;
    /**
     * Filled only by onTopicsLoaded; buildModels reads it on each build.
     */
    private final List<HelpCenterTopic> topics = new ArrayList<>();
    private final TopicsController controller = new TopicsController();

    public static HelpCenterMainFragment newInstance(@Nullable String slug) {
        HelpCenterMainFragment fragment = new HelpCenterMainFragment();
        Bundle args = new Bundle();
        args.putString(ARG_SLUG, slug);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // A host that does not implement the interface fails here with a ClassCastException.
        listener = (OnMainInteractionListener) context;
    }

    @Nullable
    @Override
    protected View bindView() {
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
        viewModel = getFragmentScopedViewModel(this, HelpCenterViewModel.class);
        // Observers follow the view lifecycle, so results stop arriving once the view is
        // destroyed.
        viewModel.getSimpleProgressLoading().observe(getViewLifecycleOwner(), observerLoadingState());
        viewModel.getErrorResponse().observe(getViewLifecycleOwner(), observerError());
        viewModel.getHelpCenterResult().observe(getViewLifecycleOwner(), this::onTopicsLoaded);
        // The first build has no topics, so only the complaint button shows until the response
        // arrives.
        showModels();
        // The topics list is asked for in the app's language.
        viewModel.fetchSectionWithProgress(DataSource.API, LocaleStrings.resolveLanguage("friendi_saudi_"));
    }

    private void onTopicsLoaded(HelpCenterResponse response) {
        topics.clear();
        // A null response or topic list leaves the list empty, so only the complaint button
        // remains.
        if (response != null && response.getTopics() != null) {
            topics.addAll(response.getTopics());
        }
        showModels();
    }

    /** One row a topic, then the complaint button. */
    private void showModels() {
        // There is no view to draw into, for example between unBindView and the next bindView.
        if (recyclerView == null) {
            return;
        }
        recyclerView.setController(controller);
        controller.requestModelBuild();
    }

    private class TopicsController extends EpoxyController {
        @Override
        protected void buildModels() {
            for (HelpCenterTopic topic : topics) {
                // Ids are built from the topic id so that Epoxy can match rows between builds.
                new HelpCenterMainModel()
                        .id("topic", topic.getId())
                        .setTopic(topic)
                        .setListener(listener)
                        .addTo(this);
            }
            // Added after the loop, so the button is always the last row.
            new RaiseComplaintModel()
                    .id("raise_complaint")
                    .setListener(listener)
                    .addTo(this);
        }
    }
}
