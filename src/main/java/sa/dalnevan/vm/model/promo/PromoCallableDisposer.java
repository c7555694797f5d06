/*
 * Runs a callable and hands its result to a consumer, registering the subscription with the base
 * view model's disposables and only printing errors.
 */
package sa.dalnevan.vm.model.promo;

import java.util.concurrent.Callable;

import io.reactivex.Observable;

import sa.dalnevan.vm.ui.base.BaseViewModel2;

import io.reactivex.functions.Consumer;

public class PromoCallableDisposer extends BaseViewModel2 {

    @Override
    public <T> void addDisposableCallableSkipErrorMainThread(
            Callable<? extends T> callable, Consumer<T> action) {
        // No scheduler is applied, so the callable and the consumer both run synchronously on the
        // thread that calls this method.
        addDisposable(Observable.fromCallable(callable)
                .subscribe(action, Throwable::printStackTrace));
    }
}
