/*
 * Parses the text of a response body as a decimal Integer.
 */
package app.net.scalar;

import java.io.IOException;

import okhttp3.ResponseBody;

import retrofit2.Converter;

final class IntegerResponseConverter implements Converter<ResponseBody, Integer> {
    static final IntegerResponseConverter INSTANCE = new IntegerResponseConverter();

    @Override
    public Integer convert(ResponseBody value) throws IOException {
        // Unlike the floating-point converters, whitespace such as a trailing newline makes the
        // parse throw NumberFormatException.
        return Integer.valueOf(value.string());
    }
}
