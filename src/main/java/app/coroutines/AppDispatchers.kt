package app.coroutines

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers

/**
 * The dispatchers the repositories run their flows on.
 */
object AppDispatchers {
    /** Network and disk work. */
    fun io(): CoroutineDispatcher = Dispatchers.IO
}
