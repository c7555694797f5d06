package sa.dalnevan.vm.activity;

public abstract class BaseActivity extends BaseActivity4 {
}
