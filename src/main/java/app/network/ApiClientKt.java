package app.network;

import dagger.internal.Preconditions;

import okhttp3.OkHttpClient;

import retrofit2.Retrofit;

/**
 * Dagger provider for the Retrofit binding of the RetrofitFactory module: builds the Retrofit from
 * the OkHttp builder and base URL that the component supplies.
 */
public final class ApiClientKt {

    private ApiClientKt() {
    }

    public static Retrofit buildRetrofit(RetrofitFactory module, OkHttpClient.Builder okHttpClientBuilder,
                                         String baseUrl) {
        return Preconditions.checkNotNullFromProvides(module.createRetrofit(okHttpClientBuilder, baseUrl));
    }
}
