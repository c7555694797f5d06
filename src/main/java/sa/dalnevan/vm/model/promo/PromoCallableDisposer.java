package sa.dalnevan.vm.model.promo;

import java.util.concurrent.Callable;

import rn.o_2;

import sa.dalnevan.vm.ui.base.BaseViewModel2;

import app.util.function.e_2;

public class PromoCallableDisposer extends BaseViewModel2 {

    @Override
    public <T> void addDisposableCallableSkipErrorMainThread(
            Callable<? extends T> callable, e_2<T> action) {
        // Any Throwable reaching the second argument of l0 is only printed.
        addDisposable(o_2.N(callable)
                .l0(action, Throwable::printStackTrace));
    }
}
