/*
 * Callbacks a number screen uses to report user actions. Every action except onClose carries the
 * NumberDetails it concerns, and onShareData also passes the sharing data and the tapped View.
 */
package app.number2;

import android.view.View;

import sa.dalnevan.vm.model.data_pool.SharingData;
import sa.dalnevan.vm.model.number.NumberDetails;

public interface NumberActionsListener {
    void onClose();

    void onViewDetails(NumberDetails number);

    void onShareData(NumberDetails number, SharingData sharingData, View v);

    void onTopUp(NumberDetails number);

    void onRenew(NumberDetails number);

    void onChangePlan(NumberDetails number);

    void onManage(NumberDetails number);
}
