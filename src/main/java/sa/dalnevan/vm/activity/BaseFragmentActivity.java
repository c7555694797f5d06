/*
 * Adds nothing to BaseActivity4; subclasses inherit its behavior unchanged.
 */
package sa.dalnevan.vm.activity;

public abstract class BaseFragmentActivity extends BaseActivity4 {
}
