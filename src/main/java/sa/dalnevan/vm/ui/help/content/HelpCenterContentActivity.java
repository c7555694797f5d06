/*
 * Chooses the first fragments from the launch extras, then grows a back stack as the user moves
 * on. onTopicClicked and onArticleSelected each push a new fragment, and Back pops to the one
 * before. Every fragment goes into the same container, tagged with its class's simple name.
 */
package sa.dalnevan.vm.ui.help.content;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import app.binding.ContainerFragmentBinding;
import app.help.HelpArticleListener;
import app.help.article.HelpArticleFragment;
import sa.friendimobile.vm.R;
import sa.dalnevan.vm.activity.BaseActivity4;
import sa.dalnevan.vm.model.HelpCenterArticle;
import sa.dalnevan.vm.model.HelpCenterTopic;
import topics.HelpCenterTopics;

/**
 * The help centre's content: a topic's articles, or one article. Picking an article of the topic
 * shows it on top; Back returns to the topic.
 */
public class HelpCenterContentActivity extends BaseActivity4 implements HelpArticleListener,
        HelpCenterTopics.OnTopicInteractionListener {

    /**
     * Extra keys shared by createIntent, startWithArticle and onCreate.
     */
    static final String EXTRA_ARTICLE = "extra_article";
    static final String EXTRA_TOPIC = "extra_topic";

    private ContainerFragmentBinding binding;

    public static Intent createIntent(Context context, HelpCenterTopic topic) {
        Intent intent = new Intent(context, HelpCenterContentActivity.class);
        intent.putExtra(EXTRA_TOPIC, topic);
        return intent;
    }

    /**
     * Opens the article; with a topic, Back from the article shows the topic's articles.
     */
    public static void startWithArticle(Activity activity, HelpCenterArticle article, @Nullable HelpCenterTopic topic) {
        Intent intent = new Intent(activity, HelpCenterContentActivity.class);
        intent.putExtra(EXTRA_ARTICLE, article);
        intent.putExtra(EXTRA_TOPIC, topic);
        activity.startActivity(intent);
    }

    @Override
    public String getScreenTitle() {
        return getString(R.string.scr_4101_ca_lbl_title);
    }

    @Override
    protected View bindView() {
        binding = ContainerFragmentBinding.inflate(getLayoutInflater());
        return binding.getRoot();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Only on first creation; after a configuration change the FragmentManager restores the
        // fragments and the back stack itself.
        if (savedInstanceState == null) {
            HelpCenterTopic topic = getIntent().getParcelableExtra(EXTRA_TOPIC);
            HelpCenterArticle article = getIntent().getParcelableExtra(EXTRA_ARTICLE);
            // Topic alone: the topic's list is the base with no back-stack entry, so Back leaves
            // the activity. Article alone: the article becomes the base in the same way. Both: the
            // topic is the base and the article replaces it with a back-stack entry, so the first
            // Back returns to the topic and the second leaves. With neither extra the container
            // stays empty.
            if (topic != null) {
                show(HelpCenterTopics.newInstance(topic), false);
            }
            if (article != null) {
                show(HelpArticleFragment.newInstance(article), topic != null);
            }
        }
    }

    @Override
    protected void onStart() {
        super.onStart();
        showBackArrow();
    }

    private void show(Fragment fragment, boolean addToBackStack) {
        // The two branches differ only in the back-stack entry; without it, Back does not return
        // to the fragment being replaced.
        if (addToBackStack) {
            getSupportFragmentManager()
                    .beginTransaction()
                    .replace(R.id.container_fragment, fragment, fragment.getClass().getSimpleName())
                    .addToBackStack(null)
                    .commit();
        } else {
            getSupportFragmentManager()
                    .beginTransaction()
                    .replace(R.id.container_fragment, fragment, fragment.getClass().getSimpleName())
                    .commit();
        }
    }

    @Override
    public void onTopicClicked(HelpCenterTopic topic) {
        // Opening another topic pushes it, so Back returns to the list that is showing now.
        show(HelpCenterTopics.newInstance(topic), true);
    }

    @Override
    public void onArticleSelected(HelpCenterArticle article) {
        show(HelpArticleFragment.newInstance(article), true);
    }

    @Override
    protected void unBindView() {
        binding = null;
    }
}
