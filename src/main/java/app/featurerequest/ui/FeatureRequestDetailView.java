package app.featurerequest.ui;

import androidx.fragment.app.Fragment;

import model.FeatureRequest;
import model.FeatureRequestsResult;

import mvp.ViewContract;

/**
 * The interface Feature request detail view.
 */
public interface FeatureRequestDetailView extends ViewContract<Fragment> {

    /**
     * Go back.
     */
    void goBack();

    /**
     * Show comments.
     *
     * @param result
     *         the result
     */
    void showComments(FeatureRequestsResult result);

    /**
     * Refresh comments.
     */
    void refreshComments();

    /**
     * Show loading.
     */
    void showLoading();

    /**
     * Feature got voted.
     *
     * @param feature
     *         the feature
     */
    void onFeatureVoted(FeatureRequest feature);

    /**
     * Called after showComments, once the comment items are in place.
     */
    void updateFooterVisibility();
}
