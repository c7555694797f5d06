package sa.dalnevan.vm.ui.base;

import sa.dalnevan.vm.activity.BaseActivity4;

public abstract class BaseScreenActivity extends BaseActivity4 {
}
