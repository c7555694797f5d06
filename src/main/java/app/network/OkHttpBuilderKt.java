package app.network;

import dagger.internal.Preconditions;

import okhttp3.OkHttpClient;

/**
 * Dagger provider for the OkHttp builder binding of the RetrofitFactory module. The builder is
 * handed out unbuilt, so the Retrofit provider can still add its interceptors.
 */
public final class OkHttpBuilderKt {

    private OkHttpBuilderKt() {
    }

    public static OkHttpClient.Builder getOkHttpBuilder(RetrofitFactory module) {
        return Preconditions.checkNotNullFromProvides(module.createHttpClientBuilder());
    }
}
