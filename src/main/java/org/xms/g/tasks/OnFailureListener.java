package org.xms.g.tasks;

/** Called with the exception of a Task that failed. */
public interface OnFailureListener {
    void onFailure(Exception e);
}
