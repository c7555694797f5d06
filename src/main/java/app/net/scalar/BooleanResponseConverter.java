package app.net.scalar;

import java.io.IOException;

import app.http.PaymentHistory;

import retrofit2.Converter;

final class BooleanResponseConverter implements Converter<PaymentHistory, Boolean> {
    static final BooleanResponseConverter INSTANCE = new BooleanResponseConverter();

    @Override
    public Boolean convert(PaymentHistory value) throws IOException {
        // Never throws; any text other than "true", ignoring case, yields false.
        return Boolean.valueOf(value.string());
    }
}
