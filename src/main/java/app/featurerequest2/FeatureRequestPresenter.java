/*
 * Connects the feature request form to stored user data, settings and the network submitter.
 * Stored values are read on background threads through TaskExecutor, and view updates are posted
 * back to the main thread, where Android views must be touched. Submission stores the current
 * detail and email in FeatureFlags, shows progress and hands the payload to RequestSubmitter with
 * this presenter as callback; onSuccess and onFailure hide progress and report the outcome. Each
 * view access goes through viewRef and is skipped when it yields null.
 */
package app.featurerequest2;

import androidx.annotation.Nullable;

import mvp.BasePresenter;
import settings.FeatureFlags;

import org.json.JSONObject;

import model.FeatureRequestPayload;

import remote.FeatureRequestsCallback;
import remote.RequestSubmitter;

import settings.SettingsStore;

import threading.TaskExecutor;

public class FeatureRequestPresenter extends BasePresenter<FeatureRequestView> implements FeatureRequestsCallback<JSONObject> {

    @Nullable
    private RequestSubmitter submitter;

    /**
     * Written by cacheUserId on a background thread and read on the main thread by the email
     * watcher, hence volatile; null until that task finishes.
     */
    @Nullable
    private volatile String cachedEmail;

    public FeatureRequestPresenter(FeatureRequestView view) {
        super(view);
        TaskExecutor.runInBackground(this::cacheUserId);

        // Without a view context submitter stays null, and submitFeatureRequest then sends
        // nothing.
        if (view.k3() != null && view.k3().getContext() != null) {
            submitter = RequestSubmitter.getInstance();
        }
    }

    private void prefillUserFields() {
        final String name = getUserName();
        final String email = getCachedEmail();
        TaskExecutor.runOnMainThread(() -> fillFields(name, email));
    }

    private void cacheUserId() {
        cachedEmail = FeatureFlags.getEmail();
    }

    public void startPrefill() {
        TaskExecutor.runInBackground(this::prefillUserFields);
    }

    @Override
    public void onFailure(final Throwable throwable) {
        TaskExecutor.runOnMainThread(new Runnable() {
            @Override
            public void run() {
                FeatureRequestView view = viewRef.get();
                if (view != null) {
                    view.hideProgress();
                    view.showError();
                }
            }
        });
    }

    public void submit() {
        FeatureRequestView view = viewRef.get();
        if (view != null) {
            view.onSubmit();
        }
    }

    public void cancel() {
        FeatureRequestView view = viewRef.get();
        if (view != null) {
            view.closeScreen();
        }
    }

    @Override
    public void onSuccess(JSONObject jsonObject) {
        TaskExecutor.runOnMainThread(new Runnable() {
            @Override
            public void run() {
                FeatureRequestView view = viewRef.get();
                if (view != null) {
                    view.hideProgress();
                    view.onSubmitSuccess();
                }
            }
        });
    }

    /**
     * The detail text is saved with setUserName, and prefillUserFields reads it back with
     * getUserName into the detail field.
     */
    public void submitFeatureRequest(FeatureRequestPayload featureRequest) {
        FeatureRequestView view = viewRef.get();
        if (view != null) {
            FeatureFlags.setUserName(view.getDetail());
            FeatureFlags.setEmail(view.getEmail());
            view.showProgress();
        }

        if (submitter != null) {
            submitter.submit(featureRequest, this);
        }
    }

    /**
     * Falls back to reading FeatureFlags directly while the background cache is still empty.
     */
    public String getCachedEmail() {
        return cachedEmail != null ? cachedEmail : FeatureFlags.getEmail();
    }

    public String getUserName() {
        return FeatureFlags.getUserName();
    }

    public boolean isEmailRequired() {
        return SettingsStore.getInstance().isEmailRequired();
    }

    private void fillFields(String detail, String email) {
        FeatureRequestView view = viewRef.get();
        if (view != null) {
            view.setDetail(detail);
            view.setEmail(email);
        }
    }

    public void refreshEmailRequired() {
        FeatureRequestView view = viewRef.get();
        if (view != null) {
            view.setEmailRequired(SettingsStore.getInstance().isEmailRequired());
        }
    }
}
