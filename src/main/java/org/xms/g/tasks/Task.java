/*
 * Adapts an asynchronous result from the Google Play services or HMS task library to the layer's
 * own Task type. XImpl holds the vendor task in the slot of the active environment and forwards
 * each call to it, checking GlobalEnvSetting.isHms() every time. Results are passed through
 * Utils.getXmsObjectWithHmsObject or getXmsObjectWithGmsObject, which turn vendor objects, and
 * each element of a list, into their wrappers. Exceptions and status flags pass through unchanged.
 * Listener registration returns this, so addOnSuccessListener(...).addOnFailureListener(...)
 * chains on one task.
 */
package org.xms.g.tasks;

import org.xms.g.utils.GlobalEnvSetting;
import org.xms.g.utils.Utils;
import org.xms.g.utils.XBox;
import org.xms.g.utils.XObject;
import org.xms.g.utils.XmsLog;

/**
 * An asynchronous result of the adapter layer, over a Google Play services Task (G) or an HMS Task
 * (H). Listeners get the result wrapped in the layer's own type (a FirebaseVisionText reaches them as
 * an ExtensionVisionText), see Utils.getXmsObjectWithGmsObject / getXmsObjectWithHmsObject.
 */
public abstract class Task<TResult> extends XObject {

    public Task(XBox box) {
        super(box);
    }

    public abstract Task<TResult> addOnSuccessListener(OnSuccessListener<? super TResult> listener);

    public abstract Task<TResult> addOnFailureListener(OnFailureListener listener);

    public abstract TResult getResult();

    public abstract Exception getException();

    public abstract boolean isComplete();

    public abstract boolean isSuccessful();

    public abstract boolean isCanceled();

    /**
     * The one concrete task here. It wraps an existing vendor task taken from an XBox and never
     * creates one itself.
     */
    public static class XImpl<TResult> extends Task<TResult> {

        public XImpl(XBox box) {
            super(box);
        }

        /**
         * The vendor listener receives the raw result, and the lambda wraps it before the caller's
         * listener sees it. A recognised-text result therefore arrives as its wrapper, and a
         * result with no wrapper, such as Void or String, arrives as it was. The cast to TResult
         * is unchecked.
         */
        @Override
        @SuppressWarnings("unchecked")
        public Task<TResult> addOnSuccessListener(final OnSuccessListener<? super TResult> listener) {
            if (GlobalEnvSetting.isHms()) {
                XmsLog.d("XMSRouter", "((com.huawei.hmf.tasks.Task) this.getHInstance()).addOnSuccessListener(...)");
                ((com.huawei.hmf.tasks.Task<Object>) this.getHInstance()).addOnSuccessListener(
                        result -> listener.onSuccess((TResult) Utils.getXmsObjectWithHmsObject(result)));
            } else {
                XmsLog.d("XMSRouter", "((com.google.android.gms.tasks.Task) this.getGInstance()).addOnSuccessListener(...)");
                ((com.google.android.gms.tasks.Task<Object>) this.getGInstance()).addOnSuccessListener(
                        result -> listener.onSuccess((TResult) Utils.getXmsObjectWithGmsObject(result)));
            }
            return this;
        }

        /**
         * The exception is handed over exactly as the vendor task reports it, through a method
         * reference to onFailure, with no wrapping.
         */
        @Override
        @SuppressWarnings("unchecked")
        public Task<TResult> addOnFailureListener(final OnFailureListener listener) {
            if (GlobalEnvSetting.isHms()) {
                XmsLog.d("XMSRouter", "((com.huawei.hmf.tasks.Task) this.getHInstance()).addOnFailureListener(...)");
                ((com.huawei.hmf.tasks.Task<Object>) this.getHInstance()).addOnFailureListener(listener::onFailure);
            } else {
                XmsLog.d("XMSRouter", "((com.google.android.gms.tasks.Task) this.getGInstance()).addOnFailureListener(...)");
                ((com.google.android.gms.tasks.Task<Object>) this.getGInstance()).addOnFailureListener(listener::onFailure);
            }
            return this;
        }

        /**
         * The vendor result is wrapped the same way the success listener wraps it, so polling and
         * listening give the caller the same type.
         */
        @Override
        @SuppressWarnings("unchecked")
        public TResult getResult() {
            if (GlobalEnvSetting.isHms()) {
                XmsLog.d("XMSRouter", "((com.huawei.hmf.tasks.Task) this.getHInstance()).getResult()");
                return (TResult) Utils.getXmsObjectWithHmsObject(((com.huawei.hmf.tasks.Task<?>) this.getHInstance()).getResult());
            } else {
                XmsLog.d("XMSRouter", "((com.google.android.gms.tasks.Task) this.getGInstance()).getResult()");
                return (TResult) Utils.getXmsObjectWithGmsObject(((com.google.android.gms.tasks.Task<?>) this.getGInstance()).getResult());
            }
        }

        /**
         * Passed through unwrapped, like the failure listener's argument.
         */
        @Override
        public Exception getException() {
            if (GlobalEnvSetting.isHms()) {
                XmsLog.d("XMSRouter", "((com.huawei.hmf.tasks.Task) this.getHInstance()).getException()");
                return ((com.huawei.hmf.tasks.Task<?>) this.getHInstance()).getException();
            } else {
                XmsLog.d("XMSRouter", "((com.google.android.gms.tasks.Task) this.getGInstance()).getException()");
                return ((com.google.android.gms.tasks.Task<?>) this.getGInstance()).getException();
            }
        }

        /**
         * The status queries add no logic of their own; each answer comes straight from the vendor
         * task.
         */
        @Override
        public boolean isComplete() {
            if (GlobalEnvSetting.isHms()) {
                XmsLog.d("XMSRouter", "((com.huawei.hmf.tasks.Task) this.getHInstance()).isComplete()");
                return ((com.huawei.hmf.tasks.Task<?>) this.getHInstance()).isComplete();
            } else {
                XmsLog.d("XMSRouter", "((com.google.android.gms.tasks.Task) this.getGInstance()).isComplete()");
                return ((com.google.android.gms.tasks.Task<?>) this.getGInstance()).isComplete();
            }
        }

        @Override
        public boolean isSuccessful() {
            if (GlobalEnvSetting.isHms()) {
                XmsLog.d("XMSRouter", "((com.huawei.hmf.tasks.Task) this.getHInstance()).isSuccessful()");
                return ((com.huawei.hmf.tasks.Task<?>) this.getHInstance()).isSuccessful();
            } else {
                XmsLog.d("XMSRouter", "((com.google.android.gms.tasks.Task) this.getGInstance()).isSuccessful()");
                return ((com.google.android.gms.tasks.Task<?>) this.getGInstance()).isSuccessful();
            }
        }

        @Override
        public boolean isCanceled() {
            if (GlobalEnvSetting.isHms()) {
                XmsLog.d("XMSRouter", "((com.huawei.hmf.tasks.Task) this.getHInstance()).isCanceled()");
                return ((com.huawei.hmf.tasks.Task<?>) this.getHInstance()).isCanceled();
            } else {
                XmsLog.d("XMSRouter", "((com.google.android.gms.tasks.Task) this.getGInstance()).isCanceled()");
                return ((com.google.android.gms.tasks.Task<?>) this.getGInstance()).isCanceled();
            }
        }
    }
}
