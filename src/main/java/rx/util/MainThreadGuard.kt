package rx.util

import android.os.Looper
import androidx.annotation.RestrictTo
import io.reactivex.disposables.Disposables
import io.reactivex.Observer

object MainThreadGuard {
    /***
     * Checks whether the call happens on the android main thread. If not, the observer
     * receives a disposable and an [IllegalStateException].
     * @param observer receiver of the error when not on the main thread
     * @return true when on the main thread
     */
    @JvmStatic
    @RestrictTo(RestrictTo.Scope.LIBRARY_GROUP)
    fun isOnMainThread(observer: Observer<*>): Boolean {
        // A thread without a looper gets null here, which also counts as off the main thread.
        return if (Looper.myLooper() != Looper.getMainLooper()) {
            // Subscribe is signalled before the error, as Rx observers expect.
            observer.onSubscribe(Disposables.empty())
            observer.onError(IllegalStateException("Expected to be called on the main thread but was " + Thread.currentThread().name))
            false
        } else {
            true
        }
    }
}
