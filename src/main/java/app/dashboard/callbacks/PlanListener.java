/*
 * Callbacks for user actions on plan widgets: tapping a gauge, switching monthly view, checking
 * line status, toggling PAYG packs, extending validity and opening a pack's details.
 */
package app.dashboard.callbacks;

import android.util.Pair;
import android.view.View;

import sa.dalnevan.vm.model.packs.ServicePack;
import sa.dalnevan.vm.model.packs.StandalonePack;
import sa.dalnevan.vm.type.plan.PlanType;
import sa.dalnevan.vm.ui.dashboard.enums.LineStatus;

public interface PlanListener {

    void onClickGauge(PlanType planType);

    void onSwitchMonth(boolean isMonthly);

    void checkStatus(LineStatus lineStatus);

    void onClickTogglePacksPAYG(boolean isSelect);

    void onClickExtendValidity();

    void onClickPackDetails(StandalonePack selectedPack, ServicePack servicePack, Pair<View, String>... sharedElements);

}
