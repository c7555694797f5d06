/*
 * Runs the video recording flow for a bug report as a lazily created singleton. startVideoFlow
 * calls h() on b_2.f() and subscribes once to RecordingEvent values from EventStream. Each handled
 * status may attach the video URI to the current report and open the preview activity.
 * stopVideoFlow then disposes the subscription and calls d(). The disposable is the only state
 * shared between start and stop.
 */
package app.video;

import android.app.Activity;
import android.net.Uri;

import androidx.annotation.Nullable;
import androidx.annotation.VisibleForTesting;

import io.reactivex.functions.Consumer;

import attachment.Attachment;

import events.EventStream;

import io.reactivex.disposables.Disposable;

import recording.RecordingEvent;

import reporting.ActivityLauncher;
import reporting.CurrentPlanModelGroup;

import tracking.Analytics;

public class BugReportVideoManager {

    private static BugReportVideoManager instance;
    @Nullable
    private Disposable disposable;

    public static BugReportVideoManager getInstance() {
        if (instance == null) {
            instance = new BugReportVideoManager();
        }
        return instance;
    }

    @VisibleForTesting
    private void attachVideo(@Nullable final Uri videoUri) {
        // The URI is attached as EXTRA_VIDEO only when both it and a current report exist;
        // otherwise it is dropped, but handleVideo still opens the preview.
        if (videoUri != null && ActivityLauncher.getInstance().getCurrentReport() != null) {
            ActivityLauncher.getInstance().getCurrentReport().addAttachment(videoUri, Attachment.Type.EXTRA_VIDEO);
        }
    }

    private void handleVideo(@Nullable final Uri videoUri) {
        attachVideo(videoUri);
        openPreview();
    }

    private void openPreview() {
        Activity activity = Analytics.getInstance().getCurrentActivity();
        // With no current activity the preview is not opened; the intent is built from the
        // application context.
        if (activity != null) {
            activity.startActivity(CurrentPlanModelGroup.createIntent(activity.getApplicationContext()));
        }
    }

    private void disposeSubscription() {
        if (disposable != null && !disposable.isDisposed()) {
            disposable.dispose();
        }
    }

    public boolean isRecording(){
        return com.instabug.library.internal.video.b_2.f().i();
    }

    public void stopVideoFlow() {
        disposeSubscription();
        com.instabug.library.internal.video.b_2.f().d();
    }

    public void startVideoFlow() {
        com.instabug.library.internal.video.b_2.f().h();

        // Repeated starts reuse a live subscription, while a disposed one is replaced, so events
        // are never handled twice.
        if (disposable == null || disposable.isDisposed()) {
            disposable = EventStream.getInstance().subscribe(new Consumer<RecordingEvent>() {
                @Override
                public void accept(RecordingEvent recordingEvent) {
                    // Status 2 attaches the URI and opens the preview. Statuses 0 and 4 first call
                    // l(); then 0 attaches the URI, while 4 only opens the preview. Status 3 only
                    // calls l(). Any other status returns before stopVideoFlow.
                    if (recordingEvent.getStatus() == 2) {
                        handleVideo(recordingEvent.getVideoUri());

                    } else if (recordingEvent.getStatus() == 0) {
                        com.instabug.library.internal.video.b_2.f().l();
                        handleVideo(recordingEvent.getVideoUri());

                    } else if (recordingEvent.getStatus() == 4) {
                        com.instabug.library.internal.video.b_2.f().l();
                        handleVideo(null);

                    } else if (recordingEvent.getStatus() == 3) {
                        com.instabug.library.internal.video.b_2.f().l();

                    } else {
                        // any other status keeps the flow running
                        return;
                    }
                    // Each handled status ends the flow here, disposing the subscription so later
                    // events are ignored.
                    stopVideoFlow();
                }
            });
        }
    }
}
