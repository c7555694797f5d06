package sa.dalnevan.vm.activity;

public abstract class BaseActivity extends BaseActivity4 {

    /**
     * Loads what the screen shows once its views are set up. Screens whose content loads itself
     * (in its fragments) leave it as it is.
     */
    protected void loadData() {
    }
}
