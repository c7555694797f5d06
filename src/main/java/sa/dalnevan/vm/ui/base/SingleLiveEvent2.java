/*
 * Extends MutableLiveData so that each value set through setValue reaches an observer at most
 * once. setValue raises a shared pending flag, and each wrapped observer clears it before
 * forwarding. A value replayed to a newly active observer is dropped, because the flag has already
 * been cleared.
 */
package sa.dalnevan.vm.ui.base;

import android.util.Log;

import androidx.annotation.MainThread;
import androidx.annotation.Nullable;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Observer;

import java.util.concurrent.atomic.AtomicBoolean;

public class SingleLiveEvent2<T> extends MutableLiveData<T> {

        private final AtomicBoolean pending = new AtomicBoolean(false);

        @Override
        @MainThread
        public void observe(LifecycleOwner owner, Observer<? super T> observer) {

            if (hasActiveObservers()) {
                Log.w("SingleLiveEvent", "Multiple observers registered but only one will be notified of changes.");
            }

            // Deliver a value only once after it has been set
            super.observe(owner, t -> {
                // compareAndSet tests and clears the flag in one step, so when several observers
                // are registered only the first to run forwards the value.
                if (pending.compareAndSet(true, false)) {
                    observer.onChanged(t);
                }
            });
        }

        @Override
        @MainThread
        public void setValue(@Nullable T t) {
            // The flag is raised before super.setValue because that call dispatches to active
            // observers at once, and they check the flag.
            pending.set(true);
            super.setValue(t);
        }
    }
