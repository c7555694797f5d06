/*
 * Implements Task with fixed answers. Every add-listener method ignores its listener and returns
 * this, so no listener is ever called. isCanceled, isComplete and isSuccessful all return false.
 * getResult and getResultThrowException return a fresh plain Object, and getException returns a
 * new Exception with no message. Callers that wait for isComplete will never see the task finish.
 */
package org.xms.f;

import android.app.Activity;

import com.huawei.hmf.tasks.Task;

import java.util.concurrent.Executor;

public class TaskImpl extends Task {
    public TaskImpl() { }

    /**
     * Returning this keeps chained add calls working even though the listener is dropped.
     */
    @Override
    public Task addOnSuccessListener(com.huawei.hmf.tasks.OnSuccessListener onSuccessListener) {
        return this;
    }

    @Override
    public Task addOnSuccessListener(Activity activity, com.huawei.hmf.tasks.OnSuccessListener onSuccessListener) {
        return this;
    }

    @Override
    public Task addOnFailureListener(com.huawei.hmf.tasks.OnFailureListener onFailureListener) {
        return this;
    }

    @Override
    public Task addOnFailureListener(Activity activity, com.huawei.hmf.tasks.OnFailureListener onFailureListener) {
        return this;
    }

    @Override
    public Task addOnFailureListener(Executor executor, com.huawei.hmf.tasks.OnFailureListener onFailureListener) {
        return this;
    }

    @Override
    public Task addOnSuccessListener(Executor executor, com.huawei.hmf.tasks.OnSuccessListener onSuccessListener) {
        return this;
    }

    @Override
    public Exception getException() {
        return new Exception();
    }

    @Override
    public Object getResult() {
        return new Object();
    }

    @Override
    public Object getResultThrowException(Class aClass) throws Throwable {
        return new Object();
    }

    @Override
    public boolean isCanceled() {
        return false;
    }

    @Override
    public boolean isComplete() {
        return false;
    }

    @Override
    public boolean isSuccessful() {
        return false;
    }

}
