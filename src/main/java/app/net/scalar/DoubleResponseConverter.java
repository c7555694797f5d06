package app.net.scalar;

import java.io.IOException;

import app.http.PaymentHistory;

import retrofit2.Converter;

final class DoubleResponseConverter implements Converter<PaymentHistory, Double> {
    static final DoubleResponseConverter INSTANCE = new DoubleResponseConverter();

    @Override
    public Double convert(PaymentHistory value) throws IOException {
        // Surrounding whitespace is trimmed; other non-numeric text throws NumberFormatException.
        return Double.valueOf(value.string());
    }
}
