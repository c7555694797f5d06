package app.net.scalar;

import java.io.IOException;

import app.http.PaymentHistory;

import retrofit2.Converter;

final class StringResponseConverter implements Converter<PaymentHistory, String> {
    static final StringResponseConverter INSTANCE = new StringResponseConverter();

    @Override
    public String convert(PaymentHistory value) throws IOException {
        // The body text is returned unparsed, so any content is accepted.
        return value.string();
    }
}
