/*
 * Generic single-method callback that hands a result of type T to its implementer.
 */
package com.sendbird.android

interface Callback<T> {
    fun onResult(result: T)
}
