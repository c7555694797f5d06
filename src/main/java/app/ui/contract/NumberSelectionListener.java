/*
 * Callbacks a number-selection view sends to its host: four carry the NumberDetails acted on, one
 * of those also carries a SimFlowType, and seven carry no data.
 */
package app.ui.contract;

import sa.dalnevan.vm.model.number.NumberDetails;

import app.sim.replacement2.SimFlowType;

public interface NumberSelectionListener {
    void onNumberSelected(NumberDetails number);
    void onNumberReset(NumberDetails number);
    void onNumberChanged(NumberDetails number);
    void onNumberConfirmed(SimFlowType flowType, NumberDetails number);
    void onMoreOptions();
    void onNumberCleared();
    void onNext();
    void onBack();
    void onCancel();
    void onRefresh();
    void onDone();
}
