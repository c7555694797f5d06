/*
 * Overrides the base helper so the callable runs through RxJava with no scheduler on the calling
 * thread, then its result goes to the consumer and any error's stack trace is printed.
 */
package app.promo.ui;

import java.util.concurrent.Callable;

import io.reactivex.functions.Consumer;

import io.reactivex.Observable;

import sa.dalnevan.vm.ui.base.BaseViewModel2;

public class PromoBaseViewModel extends BaseViewModel2 {
    @Override
    public <T> void addDisposableCallableSkipErrorMainThread(Callable<? extends T> function, Consumer<T> onCompleteMessage) {
        addDisposable(Observable.fromCallable(function).subscribe(onCompleteMessage, e -> e.printStackTrace()));
    }
}
