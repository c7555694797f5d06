/*
 * Hosts the help centre's main fragment and acts as its listener. On first creation only, onCreate
 * adds the fragment and passes it the slug extra; after a restore the fragment manager already
 * holds it. A topic click opens the content screen for that topic. A complaint click opens the
 * complaint screen with a fixed title and the number selected on the home screen.
 */
package sa.dalnevan.vm.ui.help.main;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import app.binding.ContainerFragmentBinding;
import helpcenterui.HelpCenterMainFragment;
import sa.friendimobile.vm.R;
import sa.dalnevan.vm.activity.BaseActivity4;
import sa.dalnevan.vm.model.HelpCenterTopic;
import sa.dalnevan.vm.ui.help.content.HelpCenterContentActivity;
import sa.dalnevan.vm.ui.help.content.complaint.RaiseComplaintActivity;
import app.analytics.UserPreferences;

/**
 * The help centre: hosts its first screen (the FAQ topics and the complaint button). A topic
 * opens its articles; the complaint button opens the complaint form for the selected number.
 * Opened with "extra_slug", the screen the customer came from.
 */
public class HelpCenterActivity extends BaseActivity4 implements HelpCenterMainFragment.OnMainInteractionListener {

    static final String EXTRA_SLUG = "extra_slug";

    private ContainerFragmentBinding binding;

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
        // On a restore this is skipped, so a second fragment is not stacked over the one the
        // fragment manager recreates.
        if (savedInstanceState == null) {
            getSupportFragmentManager()
                    .beginTransaction()
                    .add(R.id.container_fragment, HelpCenterMainFragment.newInstance(getIntent().getStringExtra(EXTRA_SLUG)),
                            HelpCenterMainFragment.class.getSimpleName())
                    .commit();
        }
    }

    @Override
    protected void onStart() {
        super.onStart();
        showBackArrow();
    }

    @Override
    public void onTopicClicked(HelpCenterTopic topic, ImageView topicImage) {
        // Only the topic goes into the intent; the topic image is not used.
        startActivity(HelpCenterContentActivity.createIntent(this, topic));
    }

    @Override
    public void onComplaintClicked() {
        // startWithDetails returns an Intent here, and this activity starts it itself.
        startActivity(RaiseComplaintActivity.startWithDetails(this, getString(R.string.scr_4200_a_complaint),
                UserPreferences.getHomeSelectedNumber()));
    }

    @Override
    protected void unBindView() {
        binding = null;
    }
}
