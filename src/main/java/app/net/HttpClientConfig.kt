package app.net

import java.util.concurrent.TimeUnit
import okhttp3.OkHttpClient

object HttpClientConfig {
    fun newClientBuilder(): OkHttpClient.Builder {
        // Each call returns a new builder, not a shared one.
        return OkHttpClient.Builder()
            .f(10L, TimeUnit.SECONDS)
            .T(15L, TimeUnit.SECONDS)
            .Q(15L, TimeUnit.SECONDS)
    }
}
