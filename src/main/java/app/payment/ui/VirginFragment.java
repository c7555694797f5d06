/*
 * Abstract fragment base with an empty body, behaving exactly like VirginFragment2.
 */
package app.payment.ui;

public abstract class VirginFragment extends VirginFragment2 {
}
