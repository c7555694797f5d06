/*
 * Answers whether the device has an active connection, optionally of a given type, using a
 * ConnectivityManager fetched lazily from the application and kept in a static field.
 */
package sa.dalnevan.vm.util;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import sa.dalnevan.vm.application.BaseApplication;

public class NetworkUtils {
    private static ConnectivityManager connectivityManager;

    public static ConnectivityManager getConnectivityManager() {
        if (connectivityManager == null) {
            connectivityManager =
                    (ConnectivityManager) BaseApplication.getInstance().getSystemService(Context.CONNECTIVITY_SERVICE);
        }
        return connectivityManager;
    }

    /**
     * With no argument any connected or connecting active network counts; otherwise only
     * networkTypes[0] is compared with the active network's type, and further values are ignored.
     */
    public static boolean isNetworkConnected(Integer... networkTypes) {
        NetworkInfo networkInfo = NetworkUtils.getConnectivityManager().getActiveNetworkInfo();
        boolean hasConnection = networkInfo != null && (networkTypes == null || networkTypes.length == 0 ?
                networkInfo.isConnectedOrConnecting() :
                networkInfo.isConnectedOrConnecting() && networkInfo.getType() == networkTypes[0]);
        return hasConnection;
    }
}
