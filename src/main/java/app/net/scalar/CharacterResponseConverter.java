/*
 * Turns a response body into a single Character and rejects any other length.
 */
package app.net.scalar;

import java.io.IOException;

import okhttp3.ResponseBody;

import retrofit2.Converter;

final class CharacterResponseConverter implements Converter<ResponseBody, Character> {
    static final CharacterResponseConverter INSTANCE = new CharacterResponseConverter();

    @Override
    public Character convert(ResponseBody value) throws IOException {
        String s = value.string();
        // An empty body or "ab" fails with an IOException that names the length, 0 or 2.
        if (s.length() != 1) throw new IOException("Expected body of length 1 for Character conversion but was " + s.length());
        return s.charAt(0);
    }
}
