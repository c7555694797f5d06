package com.sendbird.android

import logging.Logger
import java.util.concurrent.Callable

internal abstract class SafeCallable<T> : Callable<T> {
    // Wraps call() so that any exception is logged and null is returned instead.
    private val safeCallable: Callable<T>

    init {
        this.safeCallable = object : Callable<T> {
            override fun call(): T? {
                return try {
                    this@SafeCallable.call()
                } catch (e : Exception) {
                    Logger.warn(e)
                    null
                }
            }
        }
    }

    /**
     * The wrapper catches Exception but not Error, logs it and yields null, even where T is
     * non-null.
     */
    fun getSafeCallable() : Callable<T> {
        return this.safeCallable
    }
}
