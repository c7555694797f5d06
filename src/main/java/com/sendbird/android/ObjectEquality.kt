/*
 * Equality where the same reference or two nulls are equal, and a null first argument against a
 * non-null one is not.
 */
package com.sendbird.android

internal object ObjectEquality {
    @JvmStatic
    fun safeEquals(first: Any?, second: Any?): Boolean {
        if (first === second) {
            return true
        }
        return if (first == null) {
            false
        } else first == second
    }
}
