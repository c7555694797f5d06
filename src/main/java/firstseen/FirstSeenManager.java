/*
 * Decides whether the first_seen lookup is needed and, if so, runs it through FirstSeenFetcher,
 * storing the result in SettingsFacade. A lookup is skipped while one is in flight, or when the
 * stored version string already equals the app's version. A fetching flag on the single instance
 * blocks overlapping requests, and the failure paths clear it.
 */
package firstseen;

import android.content.Context;

import androidx.annotation.Nullable;
import androidx.annotation.VisibleForTesting;

import com.instabug.library.c_2;

import org.json.JSONException;
import org.json.JSONObject;

import network.Request;
import app.settings3.SettingsFacade;
import util.AppVersionHelper;
import util.IbgLogger;

public class FirstSeenManager {

    private boolean fetching;
    private static FirstSeenManager instance;

    private FirstSeenManager() {

    }

    public static synchronized FirstSeenManager getInstance() {
        if (instance == null) {
            instance = new FirstSeenManager();
        }
        return instance;
    }

    /**
     * If the context obtained here is null, nothing is requested; any exception, including a
     * JSONException from requestFirstSeen, is logged and not rethrown.
     */
    public void fetchFirstSeen() {
        try {
            final Context context = c_2.i();
            if (context != null) {
                requestFirstSeen(context);
            }
        } catch (Exception e) {
            IbgLogger.logError("IBG-Core", "json exception while fetching first_seen request" + e.getMessage());
        }
    }

    /**
     * The check in shouldRequest and the setting of the fetching flag happen under one lock, so
     * two callers cannot both pass the check before the flag is set.
     */
    public synchronized void requestFirstSeen(final Context context) throws JSONException {
        if (shouldRequest(context)) {
            fetching = true;
            FirstSeenFetcher.getInstance().fetchFirstSeen(context, new Request.ResponseCallback<JSONObject, Throwable>() {
                @Override
                public void onSuccess(@Nullable JSONObject first_seen_response) {
                    if (first_seen_response != null) {
                        if (first_seen_response.has("first_seen")) {
                            try {
                                long firstSeen = first_seen_response.getLong("first_seen");
                                // A first_seen of -1 is ignored; any other value is stored with
                                // setSessionTimeout, and the current app version is stored with
                                // setUserDataKey.
                                if (firstSeen != -1) {
                                    SettingsFacade.getInstance().setSessionTimeout(firstSeen);
                                    SettingsFacade.getInstance().setUserDataKey(AppVersionHelper.getAppVersion(context));
                                }

                            } catch (Exception e) {
                                IbgLogger.logError("IBG-Core", "Something went wrong while parsing first_seen response");
                            }
                        } else {
                            // invalid first_seen_response
                            fetching = false;
                            IbgLogger.logWarning("IBG-Core", "first_seen response doesn't has a key first_seen");
                        }
                    } else {
                        // response is null
                        fetching = false;
                        IbgLogger.logError("IBG-Core", "first_seen response is null");
                    }
                }

                @Override
                public void onFailure(Throwable e) {
                    // API error
                    fetching = false;
                    IbgLogger.logError("IBG-Core", "Fetching first seen response ");
                }
            });
        }
    }


    @VisibleForTesting
    public boolean shouldRequest(Context context) {
        if (fetching) {
            return false;
        }

        // Skips the request when the value from getSdkVersionString is non-null and equals the
        // current app version; a null stored value or any mismatch leads on to a request.
        if (SettingsFacade.getInstance().getSdkVersionString() != null && AppVersionHelper.getAppVersion(context).equals(SettingsFacade.getInstance().getSdkVersionString())) {
            return false;
        }

        // if it's a new version, set user data key value to null
        SettingsFacade.getInstance().setUserDataKey(null);

        return true;
    }

}
