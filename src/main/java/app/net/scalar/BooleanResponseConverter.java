/*
 * Converts the full text of a response body into a Boolean.
 */
package app.net.scalar;

import java.io.IOException;

import okhttp3.ResponseBody;

import retrofit2.Converter;

final class BooleanResponseConverter implements Converter<ResponseBody, Boolean> {
    static final BooleanResponseConverter INSTANCE = new BooleanResponseConverter();

    @Override
    public Boolean convert(ResponseBody value) throws IOException {
        // Only "true", in any case, yields true; "1" or "yes" give false rather than throwing.
        return Boolean.valueOf(value.string());
    }
}
