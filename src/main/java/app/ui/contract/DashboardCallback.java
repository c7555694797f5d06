/*
 * A dashboard view uses this callback to report which settings item was chosen.
 */
package app.ui.contract;

import sa.dalnevan.vm.ui.dashboard.account.SettingsItemType;

public interface DashboardCallback {

    void onAccountSelected(SettingsItemType index);

}
