/*
 * Error codes that make AutoResender treat a failed resend as a deleted channel.
 */
package com.sendbird.android

internal object NonRetryableErrorCodes {
    val codes = setOf(
        900020,
        900500
    )
}
