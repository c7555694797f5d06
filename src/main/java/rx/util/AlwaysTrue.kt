package rx.util

import androidx.annotation.RestrictTo

/**
 * Function that returns `true` for any input, or for none.
 */
@RestrictTo(RestrictTo.Scope.LIBRARY_GROUP)
object AlwaysTrue : () -> Boolean, (Any) -> Boolean {
    /**
     * Serves both as a one-argument and a no-argument predicate.
     */
    override fun invoke(ignored: Any): Boolean {
        return true
    }

    override fun invoke(): Boolean {
        return true
    }
}
