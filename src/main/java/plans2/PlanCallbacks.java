/*
 * Callback interface through which plan screens report page changes, finished loading, the loaded
 * current plan and packs, pack and plan-type choices and refresh requests, and query the selected
 * pack.
 */
package plans2;

import app.dashboard.NavigationItem;

import java.util.ArrayList;

import sa.dalnevan.vm.model.currentplan.CurrentPlanInfoBundle;
import sa.dalnevan.vm.model.packs.StandalonePack;
import sa.dalnevan.vm.type.plan.CategoryType;

public interface PlanCallbacks {
    void onPageSelected(int position);
    void onLoadingFinished();
    void onCurrentPlanLoaded(CurrentPlanInfoBundle currentPlanInfoBundle);

    void onPackSelected(NavigationItem selectedProduct, boolean isSignUp);

    void onPlanTypeChanged(CategoryType type);

    NavigationItem getSelectedPack();

    void onPacksLoaded(ArrayList<StandalonePack> packs);

    void onRefresh();
}
