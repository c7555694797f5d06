/*
 * Fixes the generic listener's types to a number's details and the chosen action.
 */
package sa.dalnevan.vm.ui.managesims.bottomsheet;

import sa.dalnevan.vm.model.number.NumberDetails;

import app.ui.sheet.ValueListener;

public interface ManageSimCallbacks extends ValueListener<NumberDetails, ManageSimAction> {
}
