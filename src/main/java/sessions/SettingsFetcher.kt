package sessions

import org.json.JSONObject

/**
 * Results arrive through the suspend callbacks, not through a return value.
 */
internal interface SettingsFetcher {

    /**
     * Fetches settings for [appInfo] and passes the result to [onSuccess] or [onFailure].
     */
    suspend fun fetchSettings(
        appInfo: Map<String, String>,
        onSuccess: suspend (JSONObject) -> Unit,
        onFailure: suspend (String) -> Unit
    )
}
