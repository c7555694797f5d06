/*
 * Returns a new OkHttp builder with a 10-second connect timeout and 15-second read and write
 * timeouts, which callers can add to before building.
 */
package app.net

import java.util.concurrent.TimeUnit
import okhttp3.OkHttpClient

object HttpClientConfig {
    fun newClientBuilder(): OkHttpClient.Builder {
        return OkHttpClient.Builder()
            .connectTimeout(10L, TimeUnit.SECONDS)
            .writeTimeout(15L, TimeUnit.SECONDS)
            .readTimeout(15L, TimeUnit.SECONDS)
    }
}
