/*
 * Abstract page base that declares nothing and relies on VirginFragment2.
 */
package app.payment.ui;

public abstract class PageFragment extends VirginFragment2 {
}
