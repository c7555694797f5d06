/*
 * Parses the text of a response body as a Float.
 */
package app.net.scalar;

import java.io.IOException;

import okhttp3.ResponseBody;

import retrofit2.Converter;

final class FloatResponseConverter implements Converter<ResponseBody, Float> {
    static final FloatResponseConverter INSTANCE = new FloatResponseConverter();

    @Override
    public Float convert(ResponseBody value) throws IOException {
        // Surrounding whitespace is trimmed; unparsable text throws NumberFormatException.
        return Float.valueOf(value.string());
    }
}
