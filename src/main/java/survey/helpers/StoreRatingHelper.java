/*
 * Wraps the Google Play in-app review API and the store listing for the host app, plus a check of
 * whether the app is published. The review methods create a ReviewManager per call and only log
 * failures, whether thrown synchronously or reported by the returned Task. checkAppLive fetches
 * the app's public store page and stores the outcome and check time in SurveyState, which later
 * calls read to skip the request. openStoreListing opens the store app and falls back to the web
 * page when no handler exists.
 */
package survey.helpers;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import com.google.android.play.core.review.ReviewInfo;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.OnFailureListener;
import com.google.android.gms.tasks.Task;
import com.instabug.library.networkv2.NetworkManager;
import com.instabug.library.networkv2.RequestResponse;
import com.instabug.survey.r_2;
import com.instabug.survey.s_2;

import java.io.FileNotFoundException;

import app.info.AppInfo;
import network.RequestBuilder;
import state.SurveyState;
import util.IbgLogger;

public class StoreRatingHelper {

    /**
     * Launches the review dialog with a ReviewInfo obtained from a prior review request;
     * completion is ignored and errors are only logged, so the caller learns no outcome.
     */
    public static void launchReviewFlow2(final Activity activity, ReviewInfo reviewInfo, final s_2 baseFragment) {
        try {
            /**
             * Launching in-app review rating flow
             */
            Task<Void> tasks = com.google.android.play.core.review.ReviewManagerFactory.create(activity).launchReviewFlow(activity, reviewInfo);
            tasks.addOnCompleteListener(new OnCompleteListener<Void>() {
                @Override
                public void onComplete(Task<Void> task) {
                }
            });
            tasks.addOnFailureListener(new OnFailureListener() {
                @Override
                public void onFailure(Exception e) {
                    // Log if there is a failure
                    IbgLogger.logError("IBG-Surveys", "GooglePlay in-app review request failed due to error: " + e.getMessage());
                }
            });
        }catch (Exception e){
            // Catches exceptions thrown while creating the manager or starting the launch, which
            // the Task listener would not see.
            IbgLogger.logError("IBG-Surveys",
                    "GooglePlay in-app review request failed due to error: " + e.getMessage());
        }

    }

    public static void requestReviewFlow2(final Activity activity, r_2 callback) {
        try {
            // Asks Play for a ReviewInfo; the listeners below handle the asynchronous result, and
            // only a failure has an effect, a logged error.
            Task<ReviewInfo> request = com.google.android.play.core.review.ReviewManagerFactory.create(activity).requestReviewFlow();
            request.addOnCompleteListener(new OnCompleteListener<ReviewInfo>() {
                @Override
                public void onComplete(Task<ReviewInfo> task) {
                }
            }).addOnFailureListener(new OnFailureListener() {
                @Override
                public void onFailure(Exception error) {
                    IbgLogger.logError("IBG-Surveys",
                            "GooglePlay in-app review request failed due to error: " + error.getMessage());
                }
            });
        } catch (Exception e) {
            IbgLogger.logError("IBG-Surveys",
                    "GooglePlay in-app review request failed due to error: " + e.getMessage());
        }
    }



    public static void checkAppLive(final Context context) {

        // A stored status, true or false, means the check already ran, so no further request is
        // made.
        if (SurveyState.getAppLiveStatus() != null)
            return;

        final String url = "https://play.google.com/store/apps/details?id=" + AppInfo.getPackageName(context);

        // Sent as an external GET to the public store page; the callbacks run when the response or
        // error arrives.
        new NetworkManager().doRequest("SURVEYS", 1,
                new RequestBuilder.Builder()
                        .method("GET")
                        .url(url)
                        .external(true)
                        .build(),
                new RequestBuilder.ResponseCallback<RequestResponse, Throwable>() {

                    @Override
                    public void onSucceeded(RequestResponse response) {
                        int responseCode = response.getResponseCode();
                        IbgLogger.logDebug(StoreRatingHelper.class.getSimpleName(),
                                "checkingIsLiveApp succeeded, Response code: " +response.getResponseCode());
                        SurveyState.updateLiveCheckTime();
                        // Only a 200 counts as live; any other code delivered here, such as 301,
                        // marks the app not live.
                        SurveyState.setAppLive(responseCode == 200);
                    }

                    @Override
                    public void onFailed(Throwable error) {
                        // A FileNotFoundException is treated as the app being absent from the
                        // store and logged as a warning rather than an exception.
                        if(error instanceof FileNotFoundException) {
                            IbgLogger.logWarning("IBG-Surveys", "Couldn't find this app on playstore");
                        } else {
                            IbgLogger.logException("IBG-Surveys",
                                    "checkingIsLiveApp got error: " + error.getMessage(), error);
                        }
                        // Every failure still records false and a check time, so the early return
                        // above stops later attempts.
                        SurveyState.setAppLive(false);
                        SurveyState.updateLiveCheckTime();
                    }
                });

    }

    public static void openStoreListing(Context context) {
        Uri uri = Uri.parse("market://details?id=" + AppInfo.getPackageName(context));
        Intent goToMarket = new Intent(Intent.ACTION_VIEW, uri);
        // NO_HISTORY keeps the store screen out of the back stack once left; NEW_DOCUMENT with
        // MULTIPLE_TASK opens it in its own task.
        goToMarket.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY |
                Intent.FLAG_ACTIVITY_NEW_DOCUMENT |
                Intent.FLAG_ACTIVITY_MULTIPLE_TASK);

        // Call with FLAG_ACTIVITY_NEW_TASK is necessary to start this intent externally.
        goToMarket.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        try {
            context.startActivity(goToMarket);

        } catch (ActivityNotFoundException e) {
            // Only ActivityNotFoundException, such as when no app handles the market scheme,
            // triggers this fallback to the web listing; any error here is logged, not thrown.
            try {
                Intent intent = new Intent(Intent.ACTION_VIEW,
                        Uri.parse("https://play.google.com/store/apps/details?id=" + AppInfo.getPackageName(context)));
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                context.startActivity(intent);
            } catch (Exception ex) {
                IbgLogger.logError("IBG-Surveys",
                        "Error: " + ex.getMessage() + " while rating app");
            }
        }
    }
}
