/*
 * Number-click callbacks, plus a handler for the add-SIM action.
 */
package sa.dalnevan.vm.ui.dashboard.account;

import app.dashboard.callbacks.NumberClickListener;

public interface AccountView extends NumberClickListener
{
    void onAddSimClicked();
}
