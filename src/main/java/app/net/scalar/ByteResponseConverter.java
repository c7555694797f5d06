/*
 * Parses the text of a response body as a decimal Byte.
 */
package app.net.scalar;

import java.io.IOException;

import okhttp3.ResponseBody;

import retrofit2.Converter;

final class ByteResponseConverter implements Converter<ResponseBody, Byte> {
    static final ByteResponseConverter INSTANCE = new ByteResponseConverter();

    @Override
    public Byte convert(ResponseBody value) throws IOException {
        // Text outside -128 to 127, such as "200", throws NumberFormatException.
        return Byte.valueOf(value.string());
    }
}
