/*
 * Shows one feature request with its vote button, description, metadata and comment list, and
 * tells a VoteListener when voting happened. onCreate restores the feature from the arguments and
 * creates a FeatureRequestDetailPresenter. h5 then finds the views, installs the comment adapter,
 * binds the feature and asks the presenter to send the vote in the background. The presenter
 * answers through the FeatureRequestDetailView methods here: showComments or showLoading for
 * results, and onFeatureVoted after a toggle. The comments list is shared with the adapter, and
 * voteRequested carries the fact of any vote from voteFeature to onDestroy.
 */
package app.featurerequest.ui;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.core.graphics.drawable.DrawableCompat;

import app.featurerequest2.FeatureRequestFragment;

import com.instabug.featuresrequest.i_2;
import com.instabug.featuresrequest.ui.custom.g;
import com.instabug.featuresrequest.ui.custom.l_2;

import helpers.AvatarHelper;
import helpers.DateFormatter;
import helpers.ListViewHelper;
import helpers.TextExpander;

import okhttp.tracing.Trace;

import java.util.ArrayList;

import listeners.VoteListener;

import model.FeatureRequest;
import model.FeatureRequestItem;
import model.FeatureRequestsResult;
import model.ListItem;

import util.ColorResolver;

/**
 * The Feature request detail fragment.
 */
public class FeatureRequestDetailFragment extends g<FeatureRequestDetailPresenter> implements FeatureRequestDetailView {

    /**
     * Flipped by the callback handed to TextExpander.apply. Each bind passes its negation, so
     * rebinding after a vote keeps whatever state the last toggle left instead of resetting it.
     */
    private boolean descriptionExpanded = false;
    @Nullable
    private ExtrasList adapter;
    /**
     * Set only by newInstance and not stored in the arguments. A fragment that the system
     * re-creates through the no-argument constructor therefore has no listener, and onDestroy
     * skips the notification.
     */
    private VoteListener listener;
    @Nullable
    private ListView commentList;
    @Nullable
    private TextView voteCountView;
    @Nullable
    private TextView descriptionView;
    @Nullable
    private TextView authorView;
    @Nullable
    private TextView dateView;
    @Nullable
    private TextView supportCountView;
    @Nullable
    private TextView emailView;
    @Nullable
    private TextView titleView;
    @Nullable
    private ImageView voteIconView;
    @Nullable
    private LinearLayout loadingView;
    @Nullable
    private LinearLayout footerView;
    @Nullable
    private LinearLayout voteButton;
    /**
     * Restored from the "key_feature" argument in onCreate and replaced by bindFeature; the
     * presenter's toggleVote changes this same object in place.
     */
    @Nullable
    private FeatureRequest feature;
    /**
     * Never null. The adapter is built around this exact list, so showComments swaps in a new list
     * together with a new adapter rather than reassigning only one of them.
     */
    @NonNull
    private ArrayList<ListItem> comments = new ArrayList<>();

    /**
     * Set by voteFeature and never cleared, so onDestroy fires the listener if the user voted at
     * least once, even if a second tap undid it.
     */
    private boolean voteRequested = false;

    /**
     * Restyles the vote button for the given feature. The work is posted to the button, so it runs
     * later on the button's thread, which is why the fragment state is checked again inside.
     */
    private void updateVoteState(FeatureRequest feature) {
        if (voteButton != null) {
            voteButton.post(new Runnable() {
                @Override
                public void run() {
                    // By the time the runnable runs, the fragment may be detached or being
                    // removed, and getContext() would then be null for the colour lookups below.
                    if (!isAdded() || isRemoving() || getContext() == null || voteButton == null)
                        return;
                    TextView backVoteButton = voteCountView;
                    ImageView backVoteButtonIcon = voteIconView;
                    if (backVoteButtonIcon == null || backVoteButton == null)
                        return;
                    backVoteButtonIcon.setImageResource(com.instabug.featuresrequest.d_2.j);

                    // The button background must be a GradientDrawable or this cast throws; the
                    // shape is changed in place and set again at the end.
                    GradientDrawable shape = (GradientDrawable) voteButton.getBackground();
                    backVoteButton.setText(V4(i_2.s, feature.getVotesCount()));
                    // There are four cases. Light theme and voted gives a white fill and stroke,
                    // with text and icon in the c_2.l() colour. Light theme and unvoted gives a
                    // transparent fill, a stroke from resource b_2.l, and white text and icon. Any
                    // other theme and voted is filled and stroked with c_2.l(), with white text
                    // and icon. Any other theme and unvoted is transparent, with the stroke, text
                    // and icon in c_2.l().
                    if (com.instabug.library.c_2.n() == com.instabug.library.e_2.InstabugColorThemeLight) {
                        if (feature.isVoted()) {
                            shape.setStroke(com.instabug.library.view.b_2.a(getContext(), 2.0F), ContextCompat.getColor(getContext(), android.R.color.white));
                            shape.setColor(ContextCompat.getColor(getContext(), android.R.color.white));
                            backVoteButton.setTextColor(com.instabug.library.c_2.l());
                            Drawable drawable = voteIconView.getDrawable();
                            DrawableCompat.setTint(drawable, com.instabug.library.c_2.l());
                        } else {
                            shape.setStroke(com.instabug.library.view.b_2.a(getContext(), 2.0F), ContextCompat.getColor(getContext(), com.instabug.featuresrequest.b_2.l));
                            shape.setColor(ContextCompat.getColor(getContext(), android.R.color.transparent));
                            backVoteButton.setTextColor(ContextCompat.getColor(getContext(), android.R.color.white));
                            Drawable drawable = voteIconView.getDrawable();
                            DrawableCompat.setTint(drawable, ContextCompat.getColor(getContext(), android.R.color.white));
                        }
                    } else {
                        if (feature.isVoted()) {
                            shape.setStroke(com.instabug.library.view.b_2.a(getContext(), 2.0F), com.instabug.library.c_2.l());
                            shape.setColor(com.instabug.library.c_2.l());
                            backVoteButton.setTextColor(ContextCompat.getColor(getContext(), android.R.color.white));
                            Drawable drawable = voteIconView.getDrawable();
                            DrawableCompat.setTint(drawable, ContextCompat.getColor(getContext(), android.R.color.white));
                        } else {
                            shape.setColor(ContextCompat.getColor(getContext(), android.R.color.transparent));
                            shape.setStroke(com.instabug.library.view.b_2.a(getContext(), 2.0F), com.instabug.library.c_2.l());
                            backVoteButton.setTextColor(com.instabug.library.c_2.l());
                            Drawable drawable = voteIconView.getDrawable();
                            DrawableCompat.setTint(drawable, com.instabug.library.c_2.l());
                        }
                    }
                    voteCountView = backVoteButton;
                    if (voteButton != null)
                        voteButton.setBackground(shape);

                }
            });

        }
    }

    /**
     * Sets the flag before calling the presenter, so onDestroy still notifies the listener even
     * when no presenter or feature is present. A toggle then comes back through onFeatureVoted to
     * updateVoteState.
     */
    private void voteFeature() {
        voteRequested = true;
        if (t != null && feature != null) {
            t.toggleVote(feature);
        }
    }

    private void handleBack() {
        if (t != null) {
            t.goBack();
        }
    }

    /**
     * New instance feature request detail fragment.
     *
     * @param feature
     *         the feature
     * @param listener
     *         the listener
     * @return the feature request detail fragment
     */
    public static FeatureRequestDetailFragment newInstance(FeatureRequest feature, VoteListener listener) {
        // The feature goes into the arguments under "key_feature" so onCreate can read it back;
        // the listener is held only in the field.
        Bundle args = new Bundle();
        args.putSerializable("key_feature", feature);
        FeatureRequestDetailFragment fragment = new FeatureRequestDetailFragment();
        fragment.attachListener(listener);
        fragment.setArguments(args);
        return fragment;
    }

    private void attachListener(VoteListener listener) {
        this.listener = listener;
    }

    @Override
    public void goBack() {
        // Reached from handleBack through the presenter's goBack; with no activity the call does
        // nothing.
        if (getActivity_2() != null) {
            getActivity_2().onBackPressed();
        }
    }

    /**
     * Binds the given feature to the views.
     *
     * @param feature
     *         the feature
     */
    public void bindFeature(FeatureRequest feature) {
        // Each view is updated only if h5 found it.
        this.feature = feature;
        {

            if (titleView != null) {
                titleView.setText(feature.getTitle());
            }
            if (descriptionView != null) {

                // The description counts as absent when it is null, empty, or the text "null" in
                // any case, e.g. "NULL"; the view is then GONE.
                if (feature.getDescription() != null && !feature.getDescription().equalsIgnoreCase("null") && !TextUtils.isEmpty(feature.getDescription())) {
                    descriptionView.setVisibility(View.VISIBLE);
                    TextExpander.apply(descriptionView, feature.getDescription(), m(i_2.p), m(i_2.o), !descriptionExpanded, new Runnable() {
                        @Override
                        public void run() {
                            descriptionExpanded = !descriptionExpanded;
                        }
                    });
                } else {
                    descriptionView.setVisibility(View.GONE);
                }
            }

            if (footerView != null) {
                if (voteButton != null) {
                    // A completed feature hides the footer and disables voting. This needs both
                    // footerView and voteButton; otherwise neither is touched.
                    if (feature.isCompleted()) {
                        footerView.setVisibility(View.GONE);
                        voteButton.setEnabled(false);
                    } else {
                        footerView.setVisibility(View.VISIBLE);
                        voteButton.setEnabled(true);
                    }
                }
            }


            Context listContext = getContext();
            // Without a context, everything from the email to the vote state is skipped, though
            // the title, description and footer are already set.
            if (listContext == null) {
                return;
            }
            if (emailView != null) {

                // Uses the same "null" text rule as the description: a real email is shown through
                // V4(i_2.g, email), and anything else falls back to m(i_2.h).
                emailView.setText(feature.getEmail() != null && !feature.getEmail().equalsIgnoreCase("null") && !TextUtils.isEmpty(feature.getEmail()) ? V4(i_2.g, feature.getEmail()) : m(i_2.h));
            }
            if (supportCountView != null)
                supportCountView.setText(V4(i_2.e, feature.getSupportCount()));

            AvatarHelper.bind(feature.getAuthorName(), feature.getAuthorAvatar(), authorView, listContext);
            if (dateView != null)
                dateView.setText(DateFormatter.format(listContext, feature.getDate()));
            updateVoteState(feature);

        }
    }

    @Override
    public void showComments(FeatureRequestsResult result) {
        if (commentList != null) {

            // Replaces any earlier comments rather than appending, so a second call shows only the
            // second result's items. Items are added after the adapter is set, so
            // notifyDataSetChanged is what makes them appear.
            comments = new ArrayList<>();
            adapter = null;
            commentList.setAdapter(adapter = new ExtrasList(comments, this));
            comments.addAll(result.getItems());

            adapter.notifyDataSetChanged();
            if (loadingView != null) {
                loadingView.setVisibility(View.GONE);
            }
            commentList.invalidate();


            // Resizes the list after the data is in, so its height fits the new rows.
            ListViewHelper.adjustHeight(commentList);
        }
    }

    @Override
    public void refreshComments() {
        // Only recomputes the list height from the current rows; no data is reloaded.
        ListViewHelper.adjustHeight(commentList);
    }

    @Override
    protected int c5() {
        return com.instabug.featuresrequest.f_2.c;
    }

    @Override
    public void showLoading() {
        if (loadingView != null) {
            loadingView.setVisibility(View.VISIBLE);
        }
    }

    @Override
    protected String d5() {
        return m(i_2.t);
    }


    @Override
    protected l_2 e5() {
        // The icon's handler runs handleBack, which goes through the presenter's goBack to goBack
        // here and then to the activity's back press.
        return new l_2(com.instabug.featuresrequest.d_2.b, i_2.f, () -> {
            handleBack();
        }, l_2.b_2.ICON);
    }

    @Override
    protected void h5(View view, @Nullable Bundle savedInstanceState) {
        // The vote widgets come from the root held in v and stay null when it is null; the other
        // views are looked up in the given view.
        RelativeLayout rootViewR = v;
        FeatureRequestDetailPresenter presenterRef = t;
        if (rootViewR != null) {
            voteButton = rootViewR.findViewById(com.instabug.featuresrequest.e_2.w);
            voteCountView = rootViewR.findViewById(com.instabug.featuresrequest.e_2.F);
            voteIconView = rootViewR.findViewById(com.instabug.featuresrequest.e_2.G);
        }
        descriptionView = view.findViewById(com.instabug.featuresrequest.e_2.C);
        titleView = view.findViewById(com.instabug.featuresrequest.e_2.A);
        authorView = view.findViewById(com.instabug.featuresrequest.e_2.h0);
        dateView = view.findViewById(com.instabug.featuresrequest.e_2.H);
        emailView = view.findViewById(com.instabug.featuresrequest.e_2.I);
        TextView commentTextView = view.findViewById(com.instabug.featuresrequest.e_2.D0);
        supportCountView = view.findViewById(com.instabug.featuresrequest.e_2.x);
        loadingView = view.findViewById(com.instabug.featuresrequest.e_2.z);

        ImageView closeIcon = view.findViewById(com.instabug.featuresrequest.e_2.y);
        commentList = view.findViewById(com.instabug.featuresrequest.e_2.T);
        footerView = view.findViewById(com.instabug.featuresrequest.e_2.a);

        v = rootViewR;
        Context context = getContext();
        if (closeIcon != null && context != null)
            closeIcon.setColorFilter(ColorResolver.resolveColor(context, com.instabug.featuresrequest.a_2.b));
        // Tapping this text reaches onClick, which opens the add-comment screen.
        if (commentTextView != null)
            commentTextView.setOnClickListener(this);

        ExtrasList listAdapter = adapter = new ExtrasList(comments, this);
        if (commentList != null) {
            commentList.setAdapter(listAdapter);
        }
        // Binding and the background vote only happen once onCreate has set the presenter and
        // found a feature in the arguments.
        if (presenterRef != null && feature != null) {
            bindFeature(feature);
            presenterRef.sendVoteInBackground(feature.getId());
            t = presenterRef;
        }
    }

    @Override
    public void onFeatureVoted(FeatureRequest feature) {
        updateVoteState(feature);
    }

    @Override
    public void onClick(View v) {
        // The trace exit sits in finally so it pairs with the enter call even if the transaction
        // throws.
        Trace.onClickEnter(v);
        try {
            // Only the comment text reacts. It adds FeatureRequestFragment for this feature's id
            // over container b0 with back-stack name "add_comment", so pressing back returns to
            // this screen.
            if (v.getId() == com.instabug.featuresrequest.e_2.D0 && getActivity_2() != null && feature != null) {
                getActivity_2()
                        .getSupportFragmentManager()
                        .beginTransaction()
                        .add(com.instabug.featuresrequest.e_2.b0, FeatureRequestFragment.newInstance(feature.getId()))
                        .addToBackStack("add_comment")
                        .commit();
            }
        } finally {
            Trace.onClickExit();
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The feature must be read here, before h5 runs, because h5 binds only when it is present.
        // The presenter is created after it and reads the view host in its constructor.
        if (getArguments() != null) {
            Bundle args = getArguments();
            feature = (FeatureRequest) args.getSerializable("key_feature");
        }
        t = new FeatureRequestDetailPresenter(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Notifies at most once per destroy, and only after a vote was requested; for example,
        // voting and then unvoting still calls onVoteChanged once.
        if (listener != null && voteRequested) {
            listener.onVoteChanged();
        }
    }


    @Override
    protected void v() {
        // Adds the vote action to w; its handler is voteFeature.
        w.add(new l_2(-1, i_2.J, () -> {
            voteFeature();
        }, l_2.b_2.VOTE));
    }

    /**
     * Increments the support count of the feature and rebinds it.
     */
    public void incrementVoteCount() {
        // Raises the support count by one (e.g. 7 to 8), rebinds so the support text shows it, and
        // sends the vote for this id in the background. Does nothing without a presenter or a
        // feature.
        FeatureRequest featureRef = feature;
        FeatureRequestDetailPresenter presRef = t;
        if (featureRef != null && presRef != null) {
            featureRef.setSupportCount(featureRef.getSupportCount() + 1);
            bindFeature(feature);
            presRef.sendVoteInBackground(feature.getId());
            t = presRef;
        }
    }

    @Override
    public void updateFooterVisibility() {
        // Uses the first FeatureRequestItem found.
        if (comments.size() > 0) {
            // Items of other ListItem types are skipped. With no FeatureRequestItem, or an empty
            // list, the footer and button keep their current state.
            for (int i = 0; i < comments.size(); i++) {
                ListItem listItem = comments.get(i);
                if (listItem instanceof FeatureRequestItem) {
                    if (footerView != null && voteButton != null) {
                        // Follows the same rule as bindFeature: Completed hides the footer and
                        // disables voting, and any other status shows and enables them.
                        if (((FeatureRequestItem) listItem).getStatus() == FeatureRequest.Status.Completed) {
                            footerView.setVisibility(View.GONE);
                            voteButton.setEnabled(false);
                        } else {
                            footerView.setVisibility(View.VISIBLE);
                            voteButton.setEnabled(true);
                        }
                    }
                    break;
                }
            }
        }
    }
}
