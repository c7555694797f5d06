package app.api;

import java.util.Map;

import http.d_2;
import http.e_2;
import http.o_2;
import retrofit2.Response;

public interface PaymentPageApi {
    /**
     * Field keys and values come from the caller's map. The page is returned as a raw String.
     */
    @e_2
    @o_2("paymentPage")
    rn.o_2<Response<String>> getPaymentPage(
            @d_2 Map<String, String> fields);
}
