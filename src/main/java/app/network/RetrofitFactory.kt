/*
 * Builds the OkHttp client and Retrofit instance for network calls. createHttpClientBuilder sets
 * timeouts, shared interceptors and a custom SSL socket factory. createRetrofit takes such a
 * builder, adds auth and HTTP logging interceptors, then builds Retrofit with a Gson converter and
 * RxJava2 call adapter. Test builds also get user-agent and Chucker interceptors and full body
 * logging.
 */
package app.network

import android.util.Log
import java.security.KeyManagementException
import java.security.NoSuchAlgorithmException
import java.util.concurrent.TimeUnit
import retrofit2.Retrofit
import sa.dalnevan.vm.converter.VirginGsonConverterFactory
import sa.dalnevan.vm.application.EndpointConfig
import sa.dalnevan.vm.application.BaseApplication
import sa.dalnevan.vm.chat.network.VirginSSLSocketFactory
import okhttp3.OkHttpClient
import com.chuckerteam.chucker.api.ChuckerInterceptor
import com.chuckerteam.chucker.api.ChuckerCollector
import debugtools.UserAgentInterceptor
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory
import okhttp3.logging.HttpLoggingInterceptor

internal class RetrofitFactory {
    /**
     * Writes under RetrofitProvider's tag only in test builds, so logger output is dropped
     * elsewhere even if its level were raised.
     */
    private fun logDebug(message: String) {
        if (EndpointConfig.isTestBuild()) {
            Log.i(RetrofitProvider.logTag, message)
        }
    }

    /**
     * Appends to the given builder before building it, so reusing one builder across calls stacks
     * the auth and logging interceptors again.
     */
    fun createRetrofit(
        okHttpClientBuilder: OkHttpClient.Builder,
        baseUrl: String): Retrofit {
        okHttpClientBuilder.addInterceptor(AuthHeaderInterceptor(false))

        // Messages are only logged in test builds
        okHttpClientBuilder.addInterceptor(
            HttpLoggingInterceptor() { message: String -> logDebug(message) }.setLevel(
                if (EndpointConfig.isTestBuild()) HttpLoggingInterceptor.Level.BODY else HttpLoggingInterceptor.Level.NONE
            )
        )

        val gsonConverter = VirginGsonConverterFactory.createGsonFactory()

        // Set up Retrofit
        return Retrofit.Builder()
            .client(okHttpClientBuilder.build())
            .baseUrl(baseUrl)
            .addConverterFactory(gsonConverter)
            .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
            .build()
    }

    fun getBaseUrl(): String {
        return EndpointConfig.getBaseURL()
    }

    fun createHttpClientBuilder(): OkHttpClient.Builder {
        // Connect, read and write each wait up to 60 seconds; network interceptors run only for
        // real network calls, after all application interceptors.
        val builder = OkHttpClient.Builder()
            .connectTimeout(60L, TimeUnit.SECONDS)
            .retryOnConnectionFailure(true)
            .readTimeout(60L, TimeUnit.SECONDS)
            .writeTimeout(60L, TimeUnit.SECONDS)
            .addInterceptor(RetrofitProvider.CONTENT_TYPE_INTERCEPTOR)
            .addNetworkInterceptor(LoggingInterceptor(LoggingInterceptor.Level2.NONE))
            .addNetworkInterceptor(RetrofitProvider.REWRITE_CACHE_CONTROL_INTERCEPTOR)

        // If in test build, adds logger
        if (EndpointConfig.isTestBuild()) {
            builder.addInterceptor(
                UserAgentInterceptor()
            ).addInterceptor(
                ChuckerInterceptor.Builder(BaseApplication.getInstance()).let {
                    // Chucker keeps at most 250,000 characters of each body and does not force
                    // reading response bodies the app leaves unread.
                    it.collector(ChuckerCollector(BaseApplication.getInstance()))
                        .maxContentLength(250_000L)
                        .redactHeaders(emptySet())
                        .alwaysReadResponseBody(false)
                        .build()
                }
            )
        }

        // If the custom socket factory fails to build, the exception is only printed and the
        // builder keeps OkHttp's default TLS setup.
        try {
            val sslSocketFactory = VirginSSLSocketFactory()
            builder.sslSocketFactory(
                sslSocketFactory,
                sslSocketFactory.trustManager
            )
        } catch (e: KeyManagementException) {
            e.printStackTrace()
        } catch (e: NoSuchAlgorithmException) {
            e.printStackTrace()
        }
        return builder
    }
}
