package app.net.scalar;

import java.io.IOException;

import app.http.PaymentHistory;

import retrofit2.Converter;

final class FloatResponseConverter implements Converter<PaymentHistory, Float> {
    static final FloatResponseConverter INSTANCE = new FloatResponseConverter();

    @Override
    public Float convert(PaymentHistory value) throws IOException {
        // Parsed like a double, then rounded to float precision; bad text throws
        // NumberFormatException.
        return Float.valueOf(value.string());
    }
}
