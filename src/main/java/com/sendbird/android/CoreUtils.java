package com.sendbird.android;

import android.os.Handler;
import android.os.Looper;

/**
 * Shared helpers of the chat's local cache: whether caching is in use (the local database has been
 * opened), the connected user, and running work on the main thread.
 */
final class CoreUtils {
    private static final Handler mainHandler = new Handler(Looper.getMainLooper());

    private CoreUtils() {
    }

    /** True once the local cache database is open. */
    static boolean isUseCaching() {
        return DatabaseManager.getInstance().isOpen();
    }

    static boolean cacheEnabled() {
        return isUseCaching();
    }

    static boolean isDatabaseDisabled() {
        return !isUseCaching();
    }

    /** Messages are synced into the local cache only while caching is in use. */
    static boolean isMessageSyncEnabled() {
        return isUseCaching();
    }

    static User getCurrentUser() {
        return SendBird.getCurrentUser();
    }

    /** Runs the task on the main thread: at once when called there, else posted to it. */
    static void runOnMainThread(Runnable task) {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            task.run();
        } else {
            mainHandler.post(task);
        }
    }

    /** Posts the task to the main thread, to run after the current work. */
    static void post(Runnable task) {
        mainHandler.post(task);
    }
}
