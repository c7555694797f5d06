package sa.dalnevan.vm.ui.base;

import androidx.lifecycle.MutableLiveData;

/**
 * Live data a view model posts to and its screen observes. Unlike SingleLiveEvent2 it keeps the
 * last value, so an observer attached later (after a configuration change) receives it again.
 */
public class AppLiveData<T> extends MutableLiveData<T> {
}
