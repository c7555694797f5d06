/*
 * Builds Retrofit instances on an OkHttpClient with 60-second connect and read timeouts, logging
 * interceptors, optional header injection and a VirginSSLSocketFactory. The two short getters each
 * cache one instance in a static field, so the arguments of the first successful call win and
 * later calls get the same object whatever they pass. getVirginAdapter also stores the ChatHeaders
 * that the five-argument getAdapter gives to VirginRequestInterceptor. That field must therefore
 * be set before a build with header injection runs.
 */
package sa.dalnevan.vm.chat.network;

import android.util.Log;

import java.security.KeyManagementException;
import java.security.NoSuchAlgorithmException;
import java.util.concurrent.TimeUnit;

import com.chuckerteam.chucker.api.ChuckerInterceptor;

import retrofit2.Retrofit;

import sa.dalnevan.vm.chat.application.Chat;
import sa.dalnevan.vm.chat.converter.VirginGsonConverterFactory;
import sa.dalnevan.vm.chat.converter.VirginStringConverterFactory;
import sa.dalnevan.vm.chat.model.ChatHeaders;

import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;

import okhttp3.OkHttpClient;

import okhttp3.logging.HttpLoggingInterceptor;

public class VirginRestAdapter {
    public static final String TAG = VirginRestAdapter.class.getSimpleName();
    public static final int CONNECTION_TIME_OUT = 60; //seconds
    public static final int READ_TIME_OUT = 60; //seconds
    private static Retrofit adapterRxJava;
    private static Retrofit adapterVirginRxJava;
    private static ChatHeaders chatHeaders;


    public static Retrofit getAdapter(String baseUrl,
                                      boolean isGson) {
        // A null baseUrl makes the builder return null, which leaves the cache empty, so the next
        // call tries to build again.
        if (adapterRxJava == null) {
            adapterRxJava = getAdapter(baseUrl, true, isGson, false, true);
        }
        return adapterRxJava;
    }

    public static Retrofit getVirginAdapter(String baseUrl,
                                            ChatHeaders chatHeaders,
                                            boolean isGson
    ) {
        if (adapterVirginRxJava == null) {
            // Assigned before building because the five-argument getAdapter reads this static
            // field when it creates the VirginRequestInterceptor.
            VirginRestAdapter.chatHeaders = chatHeaders;
            adapterVirginRxJava = getAdapter(baseUrl, true, isGson, true, true);
        }
        return adapterVirginRxJava;
    }


    public static Retrofit getAdapter(String baseUrl,
                                      boolean isAddLoggerConv,
                                      boolean isRxJavaCallAdapterFactory,
                                      boolean isAddVirginRequestConv,
                                      boolean isretryOnConnectionFailure

    ) {
        if (baseUrl == null) {
            return null;
        }
        OkHttpClient.Builder okBuilder = new OkHttpClient.Builder();
        okBuilder.connectTimeout(CONNECTION_TIME_OUT, TimeUnit.SECONDS)
                .followRedirects(isretryOnConnectionFailure)
                .addInterceptor(new VirginLoggingInterceptor(Chat.isAppInDebug ? VirginLoggingInterceptor.Level.BODY
                        : VirginLoggingInterceptor.Level.NONE))
                .readTimeout(READ_TIME_OUT, TimeUnit.SECONDS);

            if (isAddVirginRequestConv) {
                // Interceptors run in the order they are added, so this one handles each request
                // after VirginLoggingInterceptor has.
                okBuilder.addInterceptor(new VirginRequestInterceptor(chatHeaders));
                okBuilder.addInterceptor(new HttpLoggingInterceptor(message -> Log.i(TAG, message)));
            }


        if (Chat.isAppInDebug) {
            okBuilder.addInterceptor(new ChuckerInterceptor(Chat.getInstance()));
        }
        // If the factory cannot be created, the error is only printed and the client keeps
        // OkHttp's default socket factory.
        try {
            VirginSSLSocketFactory factory = new VirginSSLSocketFactory();
            okBuilder.sslSocketFactory(factory, factory.getTrustManager());
        } catch (KeyManagementException e) {
            e.printStackTrace();
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
        }
        OkHttpClient okClient = okBuilder.build();
        Retrofit.Builder builder = new Retrofit.Builder()
                .client(okClient).baseUrl(baseUrl);
        // Exactly one converter is registered: Gson when the flag is true, the string converter
        // when it is false.
        if (isAddLoggerConv) {
            builder.addConverterFactory(VirginGsonConverterFactory.create());
        } else {
            builder.addConverterFactory(VirginStringConverterFactory.create());
        }
        // The RxJava2 adapter lets service methods return RxJava 2 types such as Observable or
        // Single.
        if (isRxJavaCallAdapterFactory) {
            builder.addCallAdapterFactory(RxJava2CallAdapterFactory.create());
        }
        return builder.build();
    }

}
