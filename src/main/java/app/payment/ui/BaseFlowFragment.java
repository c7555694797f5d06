/*
 * Abstract fragment base that inherits VirginFragment2's helpers and adds none.
 */
package app.payment.ui;

public abstract class BaseFlowFragment extends VirginFragment2 {
}
