/*
 * Reports an executor usable when neither shut down nor terminated, logging both flags.
 */
package com.sendbird.android

import logging.Logger
import java.util.concurrent.ExecutorService

fun ExecutorService.isEnabled(): Boolean {
    Logger.debug("isEnabled $this: shutdown=${isShutdown}, terminated=${isTerminated}")
    return !isShutdown && !isTerminated
}
