/*
 * Notified when plan information is updated or when a card is selected.
 */
package app.callback;

import app.update.CollectionState;
import app.model.PlanInfo;

public interface SimCallback {
    void onPlanUpdated(PlanInfo info);
    void onCardSelected(CollectionState item);
}
