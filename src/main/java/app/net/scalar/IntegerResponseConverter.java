package app.net.scalar;

import java.io.IOException;

import app.http.PaymentHistory;

import retrofit2.Converter;

final class IntegerResponseConverter implements Converter<PaymentHistory, Integer> {
    static final IntegerResponseConverter INSTANCE = new IntegerResponseConverter();

    @Override
    public Integer convert(PaymentHistory value) throws IOException {
        // No trimming: " 5" throws NumberFormatException, as does any value beyond the int range.
        return Integer.valueOf(value.string());
    }
}
