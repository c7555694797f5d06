/*
 * Abstract fragment base; every helper it offers comes from VirginFragment2.
 */
package app.payment.ui;

public abstract class BaseViewFragment extends VirginFragment2 {
}
