/*
 * Parses the text of a response body as a Double.
 */
package app.net.scalar;

import java.io.IOException;

import okhttp3.ResponseBody;

import retrofit2.Converter;

final class DoubleResponseConverter implements Converter<ResponseBody, Double> {
    static final DoubleResponseConverter INSTANCE = new DoubleResponseConverter();

    @Override
    public Double convert(ResponseBody value) throws IOException {
        // Surrounding whitespace is trimmed before parsing; text such as "abc" throws
        // NumberFormatException.
        return Double.valueOf(value.string());
    }
}
