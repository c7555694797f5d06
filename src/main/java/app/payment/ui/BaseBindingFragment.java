/*
 * Abstract fragment base adding nothing beyond what VirginFragment2 already provides.
 */
package app.payment.ui;

public abstract class BaseBindingFragment extends VirginFragment2 {
}
