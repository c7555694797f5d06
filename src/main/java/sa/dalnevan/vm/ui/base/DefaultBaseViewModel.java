/*
 * Concrete subclass adding nothing, so the abstract BaseViewModel2 can be instantiated as is.
 */
package sa.dalnevan.vm.ui.base;

public class DefaultBaseViewModel extends BaseViewModel2 {
}
