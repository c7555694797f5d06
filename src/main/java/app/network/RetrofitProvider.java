package app.network;

import java.util.concurrent.TimeUnit;

import app.net.scalar.ScalarConverterFactory;
import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.Response;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import sa.dalnevan.vm.converter.VirginGsonConverterFactory;

/**
 * The Retrofit instances that the repositories create their API services from. The shared one is
 * built once against the app's base URL (see RetrofitFactory).
 */
public final class RetrofitProvider {

    public static final String logTag = "RetrofitProvider";

    /**
     * Every request says that it sends and expects JSON.
     */
    public static final Interceptor CONTENT_TYPE_INTERCEPTOR = chain -> chain.proceed(
            chain.request().newBuilder()
                    .header("Content-Type", "application/json")
                    .build());

    /**
     * API answers are never taken from an HTTP cache.
     */
    public static final Interceptor REWRITE_CACHE_CONTROL_INTERCEPTOR = chain -> {
        Response response = chain.proceed(chain.request());
        return response.newBuilder()
                .removeHeader("Pragma")
                .header("Cache-Control", "no-cache")
                .build();
    };

    private static Retrofit retrofit;

    private RetrofitProvider() {
    }

    /**
     * @param shared true for the instance shared by all repositories, false for a new one
     */
    public static synchronized Retrofit getRetrofit(boolean shared) {
        if (!shared) {
            return buildRetrofit();
        }
        if (retrofit == null) {
            retrofit = buildRetrofit();
        }
        return retrofit;
    }

    /**
     * The shared instance, whose requests carry the session headers.
     */
    public static Retrofit getSessionRetrofit() {
        return getRetrofit(true);
    }

    private static Retrofit buildRetrofit() {
        RetrofitFactory factory = new RetrofitFactory();
        return factory.createRetrofit(factory.createHttpClientBuilder(), factory.getBaseUrl());
    }

    /**
     * A Retrofit for another server.
     *
     * @param isGson            Gson bodies, else plain values (strings, numbers)
     * @param isRxJava          RxJava 2 call adapter
     * @param isAddHeaders      the app's client and session headers
     * @param isRetryOnFailure  retry when the connection fails
     * @param isUnsafe          the client of UnsafeClientFactory (platform trust only)
     */
    public static Retrofit createRetrofit(String baseUrl,
                                          boolean isGson,
                                          boolean isRxJava,
                                          boolean isAddHeaders,
                                          boolean isRetryOnFailure,
                                          boolean isUnsafe) {
        OkHttpClient.Builder clientBuilder = isUnsafe ? UnsafeClientFactory.createClient().newBuilder() : new OkHttpClient.Builder();
        clientBuilder.connectTimeout(60L, TimeUnit.SECONDS)
                .readTimeout(60L, TimeUnit.SECONDS)
                .writeTimeout(60L, TimeUnit.SECONDS)
                .retryOnConnectionFailure(isRetryOnFailure)
                .addNetworkInterceptor(new LoggingInterceptor(LoggingInterceptor.Level2.NONE));
        if (isAddHeaders) {
            clientBuilder.addInterceptor(new AuthHeaderInterceptor(false));
        }
        Retrofit.Builder builder = new Retrofit.Builder()
                .client(clientBuilder.build())
                .baseUrl(baseUrl);
        if (isGson) {
            builder.addConverterFactory(VirginGsonConverterFactory.createGsonFactory());
        } else {
            builder.addConverterFactory(ScalarConverterFactory.create());
        }
        if (isRxJava) {
            builder.addCallAdapterFactory(RxJava2CallAdapterFactory.create());
        }
        return builder.build();
    }
}
