/*
 * Exposes a fixed ten-minute default timeout through getDefaultTimeout.
 */
package session

import kotlin.time.Duration.Companion.minutes

private val DEFAULT_TIMEOUT = 10.minutes

fun getDefaultTimeout() = DEFAULT_TIMEOUT
