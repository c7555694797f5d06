/*
 * Concrete BaseViewModel that adds nothing beyond the inherited subscription and error helpers.
 */
package sa.dalnevan.vm.chat.ui.base;

public class EmptyViewModel extends BaseViewModel {
    public EmptyViewModel() {
    }
}
