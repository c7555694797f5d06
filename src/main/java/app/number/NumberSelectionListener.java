/*
 * Callback for receiving a chosen number's details.
 */
package app.number;

import sa.dalnevan.vm.model.number.NumberDetails;

public interface NumberSelectionListener {
  void onNumberSelected(NumberDetails number);
}
