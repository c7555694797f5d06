package rx.observers;

import java.util.concurrent.atomic.AtomicReference;

import io.reactivex.disposables.Disposable;

import io.reactivex.CompletableObserver;
import io.reactivex.internal.disposables.DisposableHelper;
import io.reactivex.internal.util.EndConsumerHelper;

/**
 * An abstract {@link CompletableObserver} that allows asynchronous cancellation by implementing
 * {@link Disposable}.
 */
public abstract class DisposableCompletableObserver implements CompletableObserver, Disposable {

    /**
     * Holds the single upstream; dispose swaps in the shared DISPOSED marker.
     */
    final AtomicReference<Disposable> disposable = new AtomicReference<>();

    @Override
    public final void onSubscribe(Disposable next) {
        // Only the first upstream accepted by setOnce triggers onStart, so onStart runs at most
        // once.
        if (EndConsumerHelper.setOnce(disposable, next, getClass())) {
            onStart();
        }
    }

    /**
     * Called once the single upstream {@link Disposable} is set via {@link #onSubscribe(Disposable)}.
     */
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

    /**
     * Returns true if the upstream's disposable is disposed.
     *
     * @return true if the upstream's disposable is disposed
     */
    @Override
    public final boolean isDisposed() {
        // Before onSubscribe the reference is still null, so this reports false until dispose is
        // called.
        return disposable.get() == DisposableHelper.DISPOSED;
    }
}
