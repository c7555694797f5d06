/*
 * Receives analytics connector messages, pulls the event name and "params" bundle out of the
 * extras and hands the event to one of two handlers chosen by the "_o" origin parameter. Both
 * handlers start null and are set later by the proxy, so events that arrive before then are
 * dropped in dispatch.
 */
package app.analytics2;

import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import connector.AnalyticsConnector;

import process.Logger;

import app.analytics3.EventHandler;

import java.util.Locale;

class AnalyticsListener implements AnalyticsConnector.AnalyticsConnectorListener {
    private EventHandler defaultHandler;
    private EventHandler crashlyticsHandler;

    private static void dispatch(@Nullable EventHandler handler, @NonNull String name, @NonNull Bundle params) {
        if (handler == null) {
            return;
        }
        handler.onEvent(name, params);
    }

    private void dispatchEvent(@NonNull String name, @NonNull Bundle params) {
        // Events whose origin is "clx" go to the crashlytics handler
        String origin = params.getString("_o");
        // A missing "_o" value, or any value other than "clx", selects the default handler.
        EventHandler handler = "clx".equals(origin) ? this.crashlyticsHandler : this.defaultHandler;
        dispatch(handler, name, params);
    }

    @Override
    public void onMessage(int id, @Nullable Bundle extras) {
        Logger.getInstance().info(
                String.format(Locale.US, "Analytics listener received message. ID: %d, Extras: %s", id, extras));
        // Messages without extras or without a "name" string are ignored. A missing "params"
        // bundle becomes an empty one, so handlers never receive null.
        if (extras == null) {
            return;
        }

        String name = extras.getString("name");
        if (name == null) {
            return;
        }

        Bundle params = extras.getBundle("params");
        if (params == null) {
            params = new Bundle();
        }

        this.dispatchEvent(name, params);
    }

    public void setDefaultHandler(@Nullable EventHandler handler) {
        this.defaultHandler = handler;
    }

    public void setCrashlyticsHandler(@Nullable EventHandler handler) {
        this.crashlyticsHandler = handler;
    }

}
