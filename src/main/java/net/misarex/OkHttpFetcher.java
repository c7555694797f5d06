package net.misarex;

import android.util.Log;

import androidx.annotation.NonNull;

import com.bumptech.glide.Priority;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.HttpException;
import com.bumptech.glide.load.data.DataFetcher;

import i1.c_2;

import java.io.IOException;
import java.io.InputStream;
import java.util.Map;

import okhttp.tracing.k_2;

import app.uriloader.g;

import yp.b0_2;
import yp.d0_2;
import yp.e0_2;
import yp.e_2;
import yp.f_2;

/**
 * Adapter class, which allows  us to cancel OkHttp requests through Glide's
 * classes.
 */
public class OkHttpFetcher implements DataFetcher<InputStream>, f_2 {

    private static final String TAG = "OkHttpFetcher";

    private final e_2.a_2 callFactory;
    private final g glideUrl;
    private InputStream stream;
    private e0_2 responseBody;
    private DataCallback<? super InputStream> callback;
    /**
     * volatile because cancel can run on a different thread from loadData.
     */
    private volatile e_2 call;

    public OkHttpFetcher(e_2.a_2 callFactory, g glideUrl) {
        this.callFactory = callFactory;
        this.glideUrl = glideUrl;
    }

    @NonNull
    @Override
    public Class<InputStream> getDataClass() {
        return InputStream.class;
    }

    @Override
    public void cleanup() {
        // A failing stream close is swallowed so the response body still gets closed.
        try {
            if (stream != null) {
                stream.close();
            }
        } catch (IOException ignored) {
            // Ignored
        }
        if (responseBody != null) {
            responseBody.close();
        }
        // Dropped so the fetcher keeps no reference to the requester after cleanup.
        callback = null;
    }

    @Override
    public void cancel() {
        // Read once into a local so the null check and the cancel use the same call.
        e_2 call = this.call;
        if (call != null) {
            call.cancel();
        }
    }

    @NonNull
    @Override
    public DataSource getDataSource() {
        return DataSource.REMOTE;
    }

    @Override
    public void loadData(@NonNull Priority priority,
                         @NonNull DataCallback<? super InputStream> callback) {
        b0_2.a_2 requestBuilder = new b0_2.a_2().url(glideUrl.h());
        for (Map.Entry<String, String> headerEntry : glideUrl.e().entrySet()) {
            String key = headerEntry.getKey();
            requestBuilder.addHeader(key, headerEntry.getValue());
        }
        b0_2 request = requestBuilder.build();
        // Stored before the call starts, since onResponse and onFailure both read it.
        this.callback = callback;

        call = callFactory.a(request);
        k_2.a(call, this);
    }

    @Override
    public void onFailure(@NonNull e_2 call, @NonNull IOException e) {

        k_2.d(call, e);
        try {

            // Logged only when debug logging is enabled for TAG.
            if (Log.isLoggable(TAG, Log.DEBUG)) {
                Log.d(TAG, "OkHttp failed to obtain result", e);
            }

            callback.onLoadFailed(e);
        } finally {
            // In finally so this step runs even if the callback throws.
            k_2.e();
        }

    }

    @Override
    public void onResponse(@NonNull e_2 call, @NonNull d0_2 response) {

        k_2.f(call, response);
        try {
            // Kept for failed responses too, so cleanup closes it either way.
            responseBody = response.j();
            if (response.isSuccessful()) {
                long contentLength = i1.k_2.d(responseBody).contentLength();
                stream = c_2.k(responseBody.byteStream(), contentLength);
                callback.onDataReady(stream);
            } else {
                callback.onLoadFailed(new HttpException(response.S(), response.y()));
            }
        } finally {
            k_2.g();
        }

    }
}
