/*
 * Parses the text of a response body as a decimal Short.
 */
package app.net.scalar;

import java.io.IOException;

import okhttp3.ResponseBody;

import retrofit2.Converter;

final class ShortResponseConverter implements Converter<ResponseBody, Short> {
    static final ShortResponseConverter INSTANCE = new ShortResponseConverter();

    @Override public Short convert(ResponseBody value) throws IOException {
        // Text outside -32768 to 32767 throws NumberFormatException.
        return Short.valueOf(value.string());
    }
}
