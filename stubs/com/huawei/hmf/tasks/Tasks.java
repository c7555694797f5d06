// Stand-in for Huawei HMS / AGConnect (not served by Maven Central): only the members the app's code calls.
package com.huawei.hmf.tasks;

import android.app.Activity;
import java.util.concurrent.Executor;

/** Finished tasks: fromException gives one that failed, and calls failure listeners as they are added. */
public final class Tasks {
    public static <T> Task<T> fromException(final Exception exception) {
        return new Task<T>() {
            public Task<T> addOnSuccessListener(OnSuccessListener<T> listener) { return this; }
            public Task<T> addOnSuccessListener(Activity activity, OnSuccessListener<T> listener) { return this; }
            public Task<T> addOnSuccessListener(Executor executor, OnSuccessListener<T> listener) { return this; }
            public Task<T> addOnFailureListener(OnFailureListener listener) { listener.onFailure(exception); return this; }
            public Task<T> addOnFailureListener(Activity activity, OnFailureListener listener) { listener.onFailure(exception); return this; }
            public Task<T> addOnFailureListener(Executor executor, OnFailureListener listener) { listener.onFailure(exception); return this; }
            public Exception getException() { return exception; }
            public T getResult() { return null; }
            public <E extends Throwable> T getResultThrowException(Class<E> type) throws E { return null; }
            public boolean isCanceled() { return false; }
            public boolean isComplete() { return true; }
            public boolean isSuccessful() { return false; }
        };
    }
}
