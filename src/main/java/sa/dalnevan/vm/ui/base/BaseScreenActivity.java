package sa.dalnevan.vm.ui.base;

/**
 * Base of the view models of a flow's screens; ViewModelFactory builds its subclasses with no
 * arguments.
 */
public abstract class BaseScreenActivity extends BaseViewModel2 {
}
