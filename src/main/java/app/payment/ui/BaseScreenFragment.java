/*
 * Abstract screen base with no members of its own beyond VirginFragment2.
 */
package app.payment.ui;

public abstract class BaseScreenFragment extends VirginFragment2 {
}
