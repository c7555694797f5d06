/*
 * Drives the rating prompt from a shared presenter. loadRating asks the view model for a screen's
 * popup config and shows RatingDialog when the config says so, and onRatingSelected submits the
 * choice. Once the submission result arrives, a positive or neutral choice shows ThankYouDialog
 * and may start the in-app review flow. getInstance must be called with a live activity before
 * loadRating or sendRating, since both use the static activity and view model.
 */
package app.rating;

import android.view.View;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleEventObserver;
import androidx.lifecycle.Observer;

import com.google.android.gms.tasks.Task;
import com.google.android.play.core.review.ReviewInfo;
import com.google.android.play.core.review.ReviewManager;
import com.google.android.play.core.review.ReviewManagerFactory;

import app.analytics.FlowState;
import app.analytics.event.AppScreen;
import app.flow.FeedbackChoice;

import logging.AppLog;

import org.xms.g.utils.GlobalEnvSetting;

import retrofit2.Response;

import sa.dalnevan.vm.activity.BaseActivity2;
import sa.dalnevan.vm.activity.BaseActivity3;
import sa.dalnevan.vm.model.RatingPopupConfig;

/**
 * Single shared instance. activity and viewModel are static and are replaced on every getInstance
 * call, so they always refer to the most recently passed activity, until that activity is destroyed.
 */
public class RatingPresenter implements RatingDialog.RatingListener {

    private static volatile RatingPresenter instance;
    /**
     * Last choice received from the dialog; it is read when the submission result arrives and
     * alone decides the follow-up.
     */
    private String rating;

    private static BaseActivity2 activity;
    private static RatingViewModel viewModel;

    public static RatingPresenter getInstance(BaseActivity3 act) {
        activity = act;
        // Released when that activity is destroyed, unless a later call has replaced it.
        act.getLifecycle().addObserver((LifecycleEventObserver) (owner, event) -> {
            // The owner check keeps the destruction of an older activity from clearing fields that
            // a newer call has set.
            if (event == Lifecycle.Event.ON_DESTROY && activity == owner) {
                activity = null;
                viewModel = null;
            }
        });
        // Double-checked locking on the volatile field creates a single instance even under
        // concurrent calls.
        if (instance == null) {
            synchronized (RatingPresenter.class) {
                if (instance == null)
                    instance = new RatingPresenter();
            }
        }
        viewModel = act.getViewModel(act, RatingViewModel.class);
        return instance;
    }

    private static boolean isPositive(String rating) {
        // NEUTRAL counts as positive here, so ratings of 3 and above get the thank-you dialog and
        // the review request.
        return rating.equals(FeedbackChoice.POSITIVE.toString()) || rating.equals(FeedbackChoice.NEUTRAL.toString());
    }

    /**
     * The response argument is not inspected.
     */
    private void onRatingCompleted(Response<Void> voidResponse) {
        if (isPositive(rating)) {
            showRatingDialog(activity, activity.getToolbar(), isPositive(rating));
        }
    }

    private void onShowStateChanged(BaseActivity2 activity, RatingPopupConfig ratingConfig) {
        if (ratingConfig.isShow()) {
            showDialog(activity);
        }
    }

    private static void logTaskError(Task task) {
        AppLog.e(task.getException());
    }

    private static void launchReviewFlow(ReviewManager reviewManager,
                                         BaseActivity2 activity,
                                         Task task) {
        // A failed request is logged. On success, the ReviewInfo result is needed to launch the
        // flow, and a failure of that flow is also logged.
        if (task.isSuccessful()) {
            reviewManager.launchReviewFlow(activity, (ReviewInfo) task.getResult())
                    .addOnCompleteListener(task1 -> {
                        if (!task1.isSuccessful()) {
                            RatingPresenter.logTaskError(task1);
                        }
                    });
        } else {
            AppLog.e(task.getException());
        }
    }

    private Observer<Response<Void>> createResultObserver() {
        return this::onRatingCompleted;
    }

    private Observer<RatingPopupConfig> createStateObserver(BaseActivity2 activity) {
        return ratingConfig -> onShowStateChanged(activity, ratingConfig);
    }

    public static void showRatingDialog(BaseActivity2 activity, View view, boolean positiveFollowUp) {
        ThankYouDialog.newInstance().show(activity.getSupportFragmentManager(), ThankYouDialog.class.getName());
        FlowState.setScreen(AppScreen.FEEDBACK_SUCCESS);

        // In-app review is only available on Google services builds
        if (positiveFollowUp && !GlobalEnvSetting.isHms()) {
            requestReview(activity);
        }
    }

    public static void requestReview(BaseActivity2 activity) {
        ReviewManager reviewManager = ReviewManagerFactory.create(activity);
        reviewManager.requestReviewFlow()
                .addOnCompleteListener(task -> RatingPresenter.launchReviewFlow(reviewManager, activity, task));
    }

    @Override
    public void onRatingSelected(String rating) {
        this.rating = rating;
        sendRating(rating);
    }

    public void loadRating(String screen) {
        // Observes with the activity as lifecycle owner; the screen name is lowercased with the
        // root locale before loading.
        viewModel.getStateLiveData().observe(activity, createStateObserver(activity));
        viewModel.loadState(screen.toLowerCase(java.util.Locale.ROOT));
    }

    public void sendRating(String rating) {
        viewModel.getResultLiveData().observe(activity, createResultObserver());

        // DISMISS is submitted with empty feedback; any other choice is submitted as RATE with the
        // choice string as feedback.
        if (rating.equals(FeedbackChoice.DISMISS.toString())) {
            viewModel.submitRating(FeedbackChoice.DISMISS.toString(), "");
        } else {
            viewModel.submitRating(FeedbackChoice.RATE.toString(), rating);
        }
    }

    public void showDialog(BaseActivity2 activity) {
        RatingDialog dialog = RatingDialog.newInstance();
        dialog.setListener(this);
        // commitAllowingStateLoss lets the dialog be added even after the activity has saved its
        // state, where a plain commit would throw.
        activity.getSupportFragmentManager()
                .beginTransaction()
                .add(dialog, RatingDialog.class.getName())
                .commitAllowingStateLoss();
    }

}
