/*
 * Observer base that keeps its single upstream Disposable in an atomic reference, so dispose and
 * isDisposed can be called from any thread.
 */
package rx.observers;

import java.util.concurrent.atomic.AtomicReference;

import io.reactivex.disposables.Disposable;

import io.reactivex.Observer;
import io.reactivex.internal.disposables.DisposableHelper;
import io.reactivex.internal.util.EndConsumerHelper;

public abstract class DisposableSingleObserver<T> implements Observer<T>, Disposable {

    final AtomicReference<Disposable> disposable = new AtomicReference<>();

    @Override
    public final void onSubscribe(Disposable next) {
        // setOnce accepts only the first Disposable; a later one is disposed and reported, and
        // onStart runs only after a successful set.
        if (EndConsumerHelper.setOnce(disposable, next, getClass())) {
            onStart();
        }
    }

    protected void onStart() {
        // no default behavior
    }

    /**
     * Cancels the upstream's disposable.
     */
    @Override
    public final void dispose() {
        DisposableHelper.dispose(disposable);
    }


    @Override
    public final boolean isDisposed() {
        // Disposing swaps in the DISPOSED sentinel, which this check compares against.
        return disposable.get() == DisposableHelper.DISPOSED;
    }
}
