/*
 * Drives the feature request form. On creation it reads the saved email and name on a background
 * thread and posts them into the view on the main thread. On submit it validates through the view,
 * saves the typed email and name for next time, and sends a FeatureRequest through
 * FeatureRequestService. The view is reached through viewRef, and each step stops quietly when the
 * view is gone. cachedToken keeps the saved email so the fragment can tell restored text from
 * typing.
 */
package app.featurerequest;

import androidx.annotation.Nullable;

import eh.RequestBuilder;
import settings.FeatureFlags;
import mvp.BasePresenter;
import th.UserInfo;
import model.FeatureRequest;
import util.IbgLogger;
import wd.FeatureRequestService;
import settings.SettingsStore;
import threading.TaskExecutor;

public class FeatureRequestPresenter extends BasePresenter<FeatureRequestView> {

    /**
     * volatile because it is written on the background thread in loadCachedData and read on the
     * main thread by the email watcher.
     */
    @Nullable
    private volatile String cachedToken = null;

    public FeatureRequestPresenter(FeatureRequestView view) {
        super(view);
        // Until this background load runs, getCachedToken reads FeatureFlags directly.
        TaskExecutor.runInBackground(this::loadCachedData);
    }

    /**
     * Sends the feature request to the server
     */
    private void sendFeatureRequest() {
        FeatureRequestView view = viewRef.get();
        if (view != null) {
            // keeps the values to be sent for pre-filling the fields in the next time
            FeatureFlags.setSavedEmail(view.getEmail());
            FeatureFlags.setSavedName(view.getName());

            // Moves to details before the network result is known; each callback later moves to
            // the list.
            view.navigateToDetails();

            // send request
            FeatureRequest featureRequest = new FeatureRequest(UserInfo.getUserName(), UserInfo.getUserEmail(), FeatureFlags.getRequesterId());
            featureRequest.setTitle(view.getTitle() != null ? view.getTitle() : "");
            featureRequest.setDescription(view.getDescription());

            // When c_2.i() returns null the request is not sent, although values were already
            // saved and details shown.
            if (com.instabug.library.c_2.i() == null) {
                return;
            }
            // Both outcomes post back to the main thread. Success calls onRequestSent, and failure
            // passes the i_2.k string id to showErrorMessage.
            FeatureRequestService.getInstance().sendFeatureRequest(featureRequest, new RequestBuilder.ResponseCallback<Boolean, Throwable>() {
                @Override
                public void onSucceeded(@Nullable Boolean featureRequestSpam) {
                    IbgLogger.debug("IBG-FR", "featureRequest synced successfully");
                    TaskExecutor.runOnMainThread(new Runnable() {
                        @Override
                        public void run() {
                            FeatureRequestView view = viewRef.get();
                            if (view == null) {
                                return;
                            }
                            view.navigateToList();
                            view.onRequestSent();
                        }
                    });
                }

                @Override
                public void onFailed(Throwable t) {
                    IbgLogger.error("IBG-FR", "Something went wrong while sending featureRequest: " + featureRequest, t);
                    TaskExecutor.runOnMainThread(new Runnable() {
                        @Override
                        public void run() {
                            FeatureRequestView view = viewRef.get();
                            if (view == null) {
                                return;
                            }
                            view.navigateToList();
                            view.showErrorMessage(com.instabug.featuresrequest.i_2.k);

                        }
                    });
                }
            });

        }
    }

    /**
     * Gets the cached email and name asynchronously and sets the fields texts to them.
     */
    private void loadCachedData() {
        // The chained assignment stores the saved email in both cachedToken and the local, so the
        // posted restore uses the same value the watcher compares against.
        final String savedEmail = cachedToken = FeatureFlags.getSavedEmail();
        final String platformInfo = getPlatformInfo();

        TaskExecutor.runOnMainThread(() -> restoreDraft(savedEmail, platformInfo));
    }

    /**
     * Updates the "Email" field label to shows whether it's required or not
     */
    public void updateEmailRequirement() {
        FeatureRequestView view = viewRef.get();
        if (view != null) {
            view.setEmailRequired(SettingsStore.getInstance().isEmailRequired());
        }
    }

    /**
     * Checks the validation of the email before sending the feature request
     */
    public void submitIfValid() {
        FeatureRequestView view = viewRef.get();
        // getTitle runs first, and on failure it marks and focuses the title, which skips the
        // email checks. Sending then needs either an optional, empty email or a passing
        // getValidatedEmail. Example: optional email left empty sends with no check; optional
        // email "abc" is still validated, marked and blocks.
        if (view != null && view.getTitle() != null && ((!SettingsStore.getInstance().isEmailRequired() && view.getEmail().length() <= 0) || view.getValidatedEmail() != null)) {
            sendFeatureRequest();
        }
    }

    public String getCachedToken() {
        return cachedToken != null ? cachedToken : FeatureFlags.getSavedEmail();
    }

    /**
     * Returns the saved name, which loadCachedData restores into the name field.
     */
    public String getPlatformInfo() {
        return FeatureFlags.getSavedName();
    }

    private void restoreDraft(String email, String name) {
        FeatureRequestView view = viewRef.get();
        if (view != null) {
            view.setEmail(email);
            view.setName(name);
        }
    }
}
