/*
 * Callbacks for receiving sharing configurations, total data usage and text messages.
 */
package sharing;

import java.util.ArrayList;

import sa.dalnevan.vm.model.data_pool.SharingConfigure;

public interface SharingListener {
    void onSharingConfigsReceived(ArrayList<SharingConfigure> configs);
    void onDataUsageChanged(double totalUsage);
    void onMessageReceived(String message);
}
