/*
 * Handles voting and comment results for the feature request detail screen. toggleVote flips the
 * feature's voted flag and count, stores it through FeatureRequestStorage, asks
 * FeatureRequestManager to sync, pushes the feature to SingletonPresenter, and then calls the
 * view's onFeatureVoted. sendVoteInBackground submits through RequestSubmitter on a background
 * thread with this presenter as the callback. onFeaturesLoaded moves back to the main thread to
 * show either the comments or the loading state.
 */
package app.featurerequest.ui;

import androidx.annotation.Nullable;

import org.json.JSONException;

import presenter.SingletonPresenter;

import storage.FeatureRequestStorage;

import mvp.BasePresenter;

import sync.FeatureRequestManager;

import api.FeatureRequestsCallback;
import api.RequestSubmitter;

import model.FeatureRequest;
import model.FeatureRequestsResult;

import threading.TaskExecutor;

/**
 * The Feature request detail presenter.
 */
public class FeatureRequestDetailPresenter extends BasePresenter<FeatureRequestDetailView> implements FeatureRequestsCallback<FeatureRequestsResult> {

    /**
     * Taken once from viewRef in the constructor and used directly afterwards.
     */
    @Nullable
    private final FeatureRequestDetailView view;
    @Nullable
    private RequestSubmitter voteService;

    public FeatureRequestDetailPresenter(FeatureRequestDetailView viewReference) {
        super(viewReference);
        view = viewRef.get();
        // The submitter is fetched only when the view host has a context; otherwise it stays null
        // and sendVote does nothing.
        if (viewReference.getViewHost() != null && viewReference.getViewHost().getContext() != null) {
            voteService = RequestSubmitter.getInstance();
        }
    }

    private void syncFeatures() {
        if (view == null)
            return;
        if (view.getViewHost().getContext() != null) {
            FeatureRequestManager.getInstance().sync();
        }
    }

    private void sendVote(long id) {
        if (voteService != null) {
            voteService.submitVote(id, this);
        }
    }

    private void onVoteRemoved(FeatureRequest feature) {
        feature.setVoteType(FeatureRequest.VoteType.USER_UN_VOTED);
        // A JSONException from saving is dropped, so the sync and the SingletonPresenter update
        // still run.
        try {
            FeatureRequestStorage.save(feature);
        } catch (JSONException e) {
            // ignored
        }
        syncFeatures();
        presenter.SingletonPresenter.getInstance().update(feature);
    }

    private void onVoteAdded(FeatureRequest feature) {
        feature.setVoteType(FeatureRequest.VoteType.USER_VOTED_UP);
        try {
            FeatureRequestStorage.save(feature);
        } catch (JSONException e) {
            // ignored
        }
        syncFeatures();
        SingletonPresenter.getInstance().update(feature);
    }

    /**
     * Go back.
     */
    public void goBack() {
        if (view != null) {
            view.goBack();
        }
    }

    @Override
    public void onError(Throwable t) {
        t.printStackTrace();
    }


    /**
     * Send vote in background.
     *
     * @param featureId
     *         the feature id
     */
    public void sendVoteInBackground(final long featureId) {
        TaskExecutor.runInBackground(new Runnable() {
            @Override
            public void run() {
                sendVote(featureId);
            }
        });
    }

    /**
     * Toggle vote.
     *
     * @param feature
     *         the feature
     */
    public void toggleVote(FeatureRequest feature) {

        // For example, a voted feature with 10 votes becomes unvoted with 9 and is stored as
        // USER_UN_VOTED; an unvoted one with 10 becomes voted with 11 as USER_VOTED_UP. The view
        // hears of it only after storage and sync.
        if (feature.isVoted()) {
            feature.setVoted(false);
            feature.setVotesCount(feature.getVotesCount() - 1);
            onVoteRemoved(feature);

        } else {
            feature.setVoted(true);
            feature.setVotesCount(feature.getVotesCount() + 1);
            onVoteAdded(feature);
        }
        if (view != null) {
            view.onFeatureVoted(feature);
        }
    }

    @Override
    public void onFeaturesLoaded(final FeatureRequestsResult result) {
        // The callback may arrive off the main thread, so the view is only touched inside this
        // runnable.
        TaskExecutor.runOnMainThread(new Runnable() {
            @Override
            public void run() {
                if (view == null) {
                    return;
                }
                // Non-empty items go to showComments before updateFooterVisibility, which reads
                // the list that showComments fills; null or empty items show the loading view
                // instead.
                if (result.getItems() != null && result.getItems().size() > 0) {
                    view.showComments(result);
                    view.updateFooterVisibility();
                } else {
                    view.showLoading();
                }
            }
        });
    }
}
