// Stand-in for Huawei HMS / AGConnect (not served by Maven Central): only the members the app's code calls.
package com.huawei.hmf.tasks;

import android.app.Activity;
import java.util.concurrent.Executor;

/** An asynchronous result; the app's own TaskImpl extends it. */
public abstract class Task<TResult> {
    public abstract Task<TResult> addOnSuccessListener(OnSuccessListener<TResult> listener);
    public abstract Task<TResult> addOnSuccessListener(Activity activity, OnSuccessListener<TResult> listener);
    public abstract Task<TResult> addOnSuccessListener(Executor executor, OnSuccessListener<TResult> listener);
    public abstract Task<TResult> addOnFailureListener(OnFailureListener listener);
    public abstract Task<TResult> addOnFailureListener(Activity activity, OnFailureListener listener);
    public abstract Task<TResult> addOnFailureListener(Executor executor, OnFailureListener listener);
    public abstract Exception getException();
    public abstract TResult getResult();
    public abstract <E extends Throwable> TResult getResultThrowException(Class<E> type) throws E;
    public abstract boolean isCanceled();
    public abstract boolean isComplete();
    public abstract boolean isSuccessful();
}
