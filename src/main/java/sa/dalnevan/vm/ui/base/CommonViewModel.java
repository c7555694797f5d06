package sa.dalnevan.vm.ui.base;

/**
 * The view model that fragments share through getCommonViewModel; it carries only the loading and
 * error state of BaseViewModel2.
 */
public class CommonViewModel extends BaseViewModel2 {
}
