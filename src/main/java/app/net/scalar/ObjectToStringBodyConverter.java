/*
 * Sends any request value as a plain-text UTF-8 body holding its String.valueOf text.
 */
package app.net.scalar;

import java.io.IOException;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import retrofit2.Converter;

final class ObjectToStringBodyConverter<T> implements Converter<T, RequestBody> {
    /**
     * One stateless instance typed to Object serves every scalar type; the private constructor
     * keeps others from being made.
     */
    static final ObjectToStringBodyConverter<Object> INSTANCE = new ObjectToStringBodyConverter<>();
    private static final MediaType MEDIA_TYPE = MediaType.parse("text/plain; charset=UTF-8");

    private ObjectToStringBodyConverter() {
    }

    @Override
    public RequestBody convert(T value) throws IOException {
        // A null value is sent as the four characters "null".
        return RequestBody.create(MEDIA_TYPE, String.valueOf(value));
    }
}
