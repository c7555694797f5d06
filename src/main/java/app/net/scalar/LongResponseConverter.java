package app.net.scalar;

import java.io.IOException;

import app.http.PaymentHistory;

import retrofit2.Converter;

final class LongResponseConverter implements Converter<PaymentHistory, Long> {
    static final LongResponseConverter INSTANCE = new LongResponseConverter();

    @Override
    public Long convert(PaymentHistory value) throws IOException {
        // Whitespace, non-digits, or values outside the long range throw NumberFormatException.
        return Long.valueOf(value.string());
    }
}
