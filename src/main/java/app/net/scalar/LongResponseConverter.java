/*
 * Parses the text of a response body as a decimal Long.
 */
package app.net.scalar;

import java.io.IOException;

import okhttp3.ResponseBody;

import retrofit2.Converter;

final class LongResponseConverter implements Converter<ResponseBody, Long> {
    static final LongResponseConverter INSTANCE = new LongResponseConverter();

    @Override
    public Long convert(ResponseBody value) throws IOException {
        // Non-numeric text or values beyond the long range throw NumberFormatException.
        return Long.valueOf(value.string());
    }
}
