/*
 * Sends a GET request to the /first_seen endpoint, with the app's version in an app-version
 * header, and turns the reply into a JSONObject for the caller. A single lazily created instance
 * owns one NetworkManager. Transport failures, non-200 codes and unparsable bodies end in the
 * caller's onFailure, while a 200 reply ends in onSuccess.
 */
package firstseen;

import android.content.Context;

import androidx.annotation.NonNull;

import com.instabug.library.networkv2.NetworkManager;
import com.instabug.library.networkv2.RequestResponse;

import network.Request;
import network.RequestHeader;

import org.json.JSONException;
import org.json.JSONObject;

import util.AppVersionHelper;
import util.IbgLogger;

public class FirstSeenFetcher {

    private final NetworkManager networkManager = new NetworkManager();

    private static FirstSeenFetcher instance;

    private FirstSeenFetcher() {

    }

    public static FirstSeenFetcher getInstance() {
        if (instance == null) {
            instance = new FirstSeenFetcher();
        }
        return instance;
    }

    /**
     * The builder is changed in place, so this has to run before build is called.
     */
    private void addAppVersionHeader(@NonNull Context context, @NonNull Request.Builder requestBuilder) {
        requestBuilder.addHeader(new RequestHeader<String>("app-version", AppVersionHelper.getAppVersion(context)));
    }

    public void fetchFirstSeen(final Context context, final Request.ResponseCallback<JSONObject, Throwable> callback) throws JSONException {
        // A missing context or callback makes this a silent no-op: no request is sent and nothing
        // is called back.
        if (context == null || callback == null) {
            return;
        }

        IbgLogger.logInfo("IBG-Core", "fetch first_seen");

        final Request.Builder requestBuilder = new Request.Builder()
                .setEndpoint("/first_seen")
                .setMethod("GET");

        addAppVersionHeader(context, requestBuilder);

        final Request request = requestBuilder.build();
        IbgLogger.logInfo("IBG-Core", "First seen request started: " + request);

        // Results arrive through the anonymous callback below, which maps the raw RequestResponse
        // onto the caller's JSONObject callback.
        networkManager.doRequest(
                "CORE",
                1,
                request,
                new Request.ResponseCallback<RequestResponse, Throwable>() {
                    @Override
                    public void onSuccess(RequestResponse response) {
                        // A null response is dropped without calling the caller back either way.
                        if (response != null) {
                            IbgLogger.logInfo("IBG-Core", "getCurrentAppVersionFirstSeen Succeeded, Response code: " + response.getResponseCode());
                            IbgLogger.logWarning("IBG-Core", "Response: " + response);

                            if (response.getResponseCode() == 200) {
                                try {
                                    // A 200 reply with a null body still succeeds, with an empty
                                    // JSONObject; otherwise the body is cast to String and parsed,
                                    // and a malformed body goes to onFailure.
                                    if (response.getResponseBody() != null) {
                                        callback.onSuccess(new JSONObject((String) response.getResponseBody()));
                                    } else {
                                        callback.onSuccess(new JSONObject());
                                    }
                                } catch (JSONException e) {
                                    IbgLogger.logError(
                                            "IBG-Core",
                                            "getCurrentAppVersionFirstSeen got JSONException: " + e.getMessage(),
                                            e
                                    );
                                    callback.onFailure(e);
                                }

                            } else {
                                // Any code other than 200, including other 2xx codes such as 204,
                                // is reported as a failure whose message ends with that code.
                                callback.onFailure(
                                        new Throwable(
                                                "getCurrentAppVersionFirstSeen got error with response code:" + response.getResponseCode()
                                        )
                                );
                            }

                        }

                    }

                    @Override
                    public void onFailure(Throwable throwable) {
                        // Transport errors are logged with the throwable and passed on unchanged.
                        IbgLogger.logError("IBG-Core", "getCurrentAppVersionFirstSeen got error: " + throwable.getMessage(), throwable);
                        callback.onFailure(throwable);
                    }
                }
        );
    }

}
