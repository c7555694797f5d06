package rum

import org.json.JSONObject

/** Takes finished monitoring events and crashes to be sent. */
interface EventSink {
    fun onEvent(event: JSONObject)
    fun onCrash(thread: Thread, throwable: Throwable)
}
