/*
 * Lets Glide load images over OkHttp. loadData turns the GlideUrl, with its headers, into an
 * OkHttp request and keeps the resulting Call, and the Callback methods hand the outcome back to
 * Glide. A successful response becomes a length-checked stream passed to onDataReady, while
 * network failures and non-2xx responses go to onLoadFailed. cancel stops the stored call, and
 * cleanup closes the stream and body once Glide is done with them.
 */
package net.misarex;

import android.util.Log;

import androidx.annotation.NonNull;

import com.bumptech.glide.Priority;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.HttpException;
import com.bumptech.glide.load.data.DataFetcher;

import com.bumptech.glide.util.ContentLengthInputStream;

import java.io.IOException;
import java.io.InputStream;
import java.util.Map;

import okhttp.tracing.k_2;

import com.bumptech.glide.load.model.GlideUrl;

import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;
import okhttp3.Call;
import okhttp3.Callback;

/**
 * Adapter class, which allows  us to cancel OkHttp requests through Glide's
 * classes.
 */
public class OkHttpFetcher implements DataFetcher<InputStream>, Callback {

    private static final String TAG = "OkHttpFetcher";

    private final Call.Factory callFactory;
    private final GlideUrl glideUrl;
    private InputStream stream;
    private ResponseBody responseBody;
    private DataCallback<? super InputStream> callback;
    /**
     * volatile so that cancel, which may run on another thread, sees the call set by loadData.
     */
    private volatile Call call;

    public OkHttpFetcher(Call.Factory callFactory, GlideUrl glideUrl) {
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
        // The stream and the body are closed separately, so a failure while closing the stream
        // still lets the body close.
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
        // Dropping the callback stops this fetcher from holding on to Glide's callback after the
        // load ends.
        callback = null;
    }

    @Override
    public void cancel() {
        // Reads the field once, so the null check and cancel act on the same Call.
        Call call = this.call;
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
        Request.Builder requestBuilder = new Request.Builder().url(glideUrl.toStringUrl());
        for (Map.Entry<String, String> headerEntry : glideUrl.getHeaders().entrySet()) {
            String key = headerEntry.getKey();
            requestBuilder.addHeader(key, headerEntry.getValue());
        }
        Request request = requestBuilder.build();
        this.callback = callback;

        call = callFactory.newCall(request);
        k_2.a(call, this);
    }

    @Override
    public void onFailure(@NonNull Call call, @NonNull IOException e) {

        k_2.d(call, e);
        try {

            if (Log.isLoggable(TAG, Log.DEBUG)) {
                Log.d(TAG, "OkHttp failed to obtain result", e);
            }

            callback.onLoadFailed(e);
        } finally {
            k_2.e();
        }

    }

    @Override
    public void onResponse(@NonNull Call call, @NonNull Response response) {

        k_2.f(call, response);
        try {
            // Kept even for unsuccessful responses, so cleanup closes the body either way.
            responseBody = response.body();
            if (response.isSuccessful()) {
                // checkNotNull throws if the response has no body.
                long contentLength = com.bumptech.glide.util.Preconditions.checkNotNull(responseBody).contentLength();
                stream = ContentLengthInputStream.obtain(responseBody.byteStream(), contentLength);
                callback.onDataReady(stream);
            } else {
                callback.onLoadFailed(new HttpException(response.message(), response.code()));
            }
        } finally {
            k_2.g();
        }

    }
}
