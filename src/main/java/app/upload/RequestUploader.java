package app.upload;

import androidx.annotation.NonNull;

import com.instabug.library.networkv2.RequestResponse;

import java.util.List;

import network.RequestBuilder;
import session.Session;

/**
 * Implementations receive the whole batch at once and report its completion through the single
 * listener.
 */
public interface RequestUploader {

    /**
     * Uploads the given list of sessions.
     *
     * @param sessions list of sessions
     * @param listener listener that notifies the completion of uploading the list of sessions
     */
    void upload(@NonNull final List<Session> sessions,
                RequestBuilder.ResponseCallback<RequestResponse, Throwable> listener);

}
