/*
 * Callback delivering a selection of activated numbers, grouped in one object.
 */
package callbacks2;

import sa.dalnevan.vm.model.numbers.GroupedActivatedNumbers;

public interface NumbersSelectionListener {

    void onNumbersSelected(GroupedActivatedNumbers groupedActivatedNumbers);

}
