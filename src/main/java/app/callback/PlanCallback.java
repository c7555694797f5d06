/*
 * Receives either the loaded plan information or an integer error code.
 */
package app.callback;

import app.model.PlanInfo;

public interface PlanCallback {
    void onPlanLoaded(PlanInfo planInfo);
    void onErrorCode(int code);
}
