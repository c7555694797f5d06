package app.api;

import http.c_2;
import http.e_2;
import http.o_2;
import retrofit2.Response;

/**
 * All three fields are Strings. The otp travels in the same request as name and contact_number.
 */
public interface CustomerContactApi {
    @e_2
    @o_2("me/submit_customer_contact")
    rn.o_2<Response<Void>> submitContact(
            @c_2("name") String name,
            @c_2("contact_number") String contactNumber,
            @c_2("otp") String otp);
}
