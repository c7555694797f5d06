// Stand-in for the bug-report SDK's (Instabug's) screen-recording event, under the name the app's video flow
// imports: the recording status and the recorded video, if any.
package recording;

import android.net.Uri;

import androidx.annotation.Nullable;

public class RecordingEvent {
    private final int status;
    @Nullable
    private final Uri videoUri;

    public RecordingEvent(int status, @Nullable Uri videoUri) {
        this.status = status;
        this.videoUri = videoUri;
    }

    public int getStatus() {
        return status;
    }

    @Nullable
    public Uri getVideoUri() {
        return videoUri;
    }
}
