package org.xms.g.tasks;

/** Called with the (wrapped) result of a Task that succeeded. */
public interface OnSuccessListener<TResult> {
    void onSuccess(TResult result);
}
