/*
 * Deletes the file at a URI's path, either directly with call or on a TaskExecutor thread with
 * enqueue, which reports the result to an optional callback.
 */
package files.async;

import android.net.Uri;

import androidx.annotation.Nullable;

import java.io.File;

import threading.TaskExecutor;

/**
 * Provides wrappers to delete a file.
 */
public class FileDeleteTask implements AsyncOperation<Boolean, Void> {

    private final Uri uri;

    public FileDeleteTask(Uri uri) {
        this.uri = uri;
    }

    /**
     * A null URI or path yields false without touching the file system; otherwise the result is
     * whatever File.delete returns.
     */
    private boolean deleteFile() {
        return uri != null &&
                uri.getPath() != null &&
                new File(uri.getPath()).delete();
    }

    @Override
    synchronized public Boolean call(@Nullable Void input) {
        return deleteFile();
    }

    @Override
    public void enqueue(@Nullable final Void input, @Nullable final AsyncCallback<Boolean> callback) {
        TaskExecutor.execute(new Runnable() {
            @Override
            public void run() {
                // Exceptions from the delete are passed to onFailure instead of escaping the
                // background thread.
                try {
                    boolean result = deleteFile();
                    if (callback != null) {
                        callback.onSuccess(result);
                    }
                } catch (Throwable throwable) {
                    if (callback != null) {
                        callback.onFailure(throwable);
                    }
                }
            }
        });
    }
}
