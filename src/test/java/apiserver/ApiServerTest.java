package apiserver;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.net.URI;
import java.net.http.HttpClient;
import java.net.http.HttpRequest;
import java.net.http.HttpResponse;

import org.junit.After;
import org.junit.Test;

/** The API server replacement answers over HTTP and keeps its state from one call to the next. */
public class ApiServerTest {

    private final ApiServer server;
    private String session = "";

    public ApiServerTest() throws Exception {
        server = ApiServer.start(0);
    }

    @After
    public void stop() {
        server.stop();
    }

    private HttpResponse<String> call(String method, String path, String form) throws Exception {
        HttpRequest.Builder b = HttpRequest.newBuilder(URI.create(server.baseUrl() + path)).header("Session-Id", session)
                .header("Content-Type", "application/x-www-form-urlencoded");
        b.method(method, form == null ? HttpRequest.BodyPublishers.noBody() : HttpRequest.BodyPublishers.ofString(form));
        return HttpClient.newHttpClient().send(b.build(), HttpResponse.BodyHandlers.ofString());
    }

    @Test
    public void loginBuyPackAndSeeItInCurrentPacksAndBalance() throws Exception {
        String login = "securitymanagement/login_with_email_or_number";
        HttpResponse<String> bad = call("POST", login, "email_or_number=sara%40example.com&password=wrong");
        assertEquals(401, bad.statusCode());
        assertTrue(bad.body().contains("\"code\":-7128"));

        String body = call("POST", login, "email_or_number=sara%40example.com&password=Passw0rd!&lang=en").body();
        session = body.replaceAll(".*\"SessionID\":\"([^\"]+)\".*", "$1");
        assertTrue(call("GET", "me/current_balance?number=966500000001", null).body().contains("\"remaining_balance_value\":100.0"));

        assertEquals(200, call("POST", "pack/subscribe", "number=966500000001&pack_code=D5&auto_renew=false").statusCode());
        assertTrue(call("GET", "pack/current?number=966500000001", null).body().contains("\"Code\":\"D5\""));
        assertTrue(call("GET", "me/current_balance?number=966500000001", null).body().contains("\"remaining_balance_value\":65.0"));
    }

    @Test
    public void familyMemberIsBookedPaidGivenASimAndActivated() throws Exception {
        String body = call("POST", "securitymanagement/login_with_email_or_number", "email_or_number=omar%40example.com&password=Secret123").body();
        session = body.replaceAll(".*\"SessionID\":\"([^\"]+)\".*", "$1");
        assertEquals(200, call("POST", "family/add_member", "booking_uuid=B1&number=966570000001").statusCode());
        assertTrue(call("POST", "family/order_plan", "order_id=B1&order_plan_id=101").body().contains("\"paid\":false"));
        assertEquals(200, call("POST", "family/link_sim", "msisdn_id=966570000001&reference_number=8996601000000000003").statusCode());
        assertEquals(402, call("POST", "iot/activate_sim", "number=966570000001").statusCode());
        server.setPaymentsPaid(true);
        assertTrue(call("POST", "family/order_plan", "order_id=B1&order_plan_id=101").body().contains("\"paid\":true"));
        assertTrue(call("GET", "family/pending_sims", null).body().contains("\"IsPaid\":true"));
        assertEquals(200, call("POST", "iot/activate_sim", "number=966570000001").statusCode());
        assertTrue(call("GET", "family/number_details?booking_uuid=B1", null).body().contains("\"Status\":\"5\""));
        assertEquals(400, call("POST", "sim/link", "code=8996601000000000003").statusCode());
    }
}
