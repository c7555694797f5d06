/*
 * Declares the callbacks through which HTTP/2 stream events are reported: an incoming request's
 * headers, chunks of data, response headers and stream resets, each tagged with its stream id.
 * DEFAULT returns true from every Boolean callback, ignores resets and discards incoming data.
 */
package http2

import java.io.IOException
import okio.BufferedSource
import okhttp3.internal.http2.ErrorCode
import okhttp3.internal.http2.Header

/**
 * Callbacks for incoming HTTP/2 requests, response headers, data and stream resets.
 */
interface Http2Listener {
  fun onRequest(streamId: Int, requestHeaders: List<Header>): Boolean

  @Throws(IOException::class)
  fun onData(streamId: Int, source: BufferedSource, byteCount: Int, inFinished: Boolean): Boolean

  fun onHeaders(streamId: Int, responseHeaders: List<Header>, outFinished: Boolean): Boolean

  fun onRstStream(streamId: Int, errorCode: ErrorCode)

  companion object {
    /** Accepts everything and skips any received data. */
    @JvmField
    val DEFAULT: Http2Listener = object : Http2Listener {

      override fun onRequest(streamId: Int, requestHeaders: List<Header>): Boolean = true

      @Throws(IOException::class)
      override fun onData(streamId: Int, source: BufferedSource, byteCount: Int, inFinished: Boolean): Boolean {
        // Skipping reads exactly byteCount bytes of this chunk out of source without keeping them.
        source.skip(byteCount.toLong())
        return true
      }

      override fun onHeaders(streamId: Int, responseHeaders: List<Header>, outFinished: Boolean): Boolean = true

      override fun onRstStream(streamId: Int, errorCode: ErrorCode) = Unit
    }
  }
}
