/*
 * Lazily created singleton, reachable only through getInstance because the constructor is private.
 * Its methods forward to a_2.e(): c() to stop, d() for the video URI (which may be null), and i()
 * for the recording state.
 */
package app.video;

import android.net.Uri;

import androidx.annotation.Nullable;

public class VideoRecorderFacade {
    private static VideoRecorderFacade instance;

    public static VideoRecorderFacade getInstance() {
        if (instance == null) {
            instance = new VideoRecorderFacade();
        }
        return instance;
    }

    public void stopRecording() {
        com.instabug.library.internal.video.a_2.e().c();
    }

    @Nullable
    public Uri getVideoUri() {
        return com.instabug.library.internal.video.a_2.e().d();
    }

    public boolean isRecording() {
        return com.instabug.library.internal.video.a_2.e().i();
    }

    private VideoRecorderFacade() {}
}
