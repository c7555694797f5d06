package sa.dalnevan.vm;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.concurrent.atomic.AtomicLong;
import java.util.concurrent.atomic.AtomicReference;
import java.util.function.BooleanSupplier;

import apiserver.ApiServer;
import app.login.LoginViewModel;
import app.repository.BusinessConfigRepository;
import app.repository.OnboardingRepository;
import io.reactivex.Observable;
import sa.dalnevan.vm.type.DataSource;
import sa.dalnevan.vm.ui.base.ServiceProvider;
import sa.dalnevan.vm.util.UserSessionHelper;

/**
 * Test helper: a fresh customer registered on the API server replacement, signed in through the app's own
 * login view model (number and password, as the sign-in screen does); the server read back over HTTP as that
 * user; the main looper idled until something holds (bounded, as StartTest polls).
 */
public final class AppUser {

    private static final AtomicLong NEXT = new AtomicLong(System.nanoTime() % 9_000_000);

    private AppUser() {
    }

    /** Registers a new customer with a new line on the server, signs in as that customer; returns the number. */
    public static String fresh(ApiServer server) throws IOException {
        String number = "9665" + String.format("%08d", 10_000_000 + NEXT.incrementAndGet() % 80_000_000).substring(0, 8);
        String password = "Fresh123!";
        http(server, "POST", "securitymanagement/register_by_number_otp", "number=" + number, null);
        http(server, "POST", "securitymanagement/register_by_number", "number=" + number + "&otp=" + server.otp(number)
                + "&email=" + number + "%40fresh.example.com&password=" + URLEncoder.encode(password, StandardCharsets.UTF_8), null);
        signIn(number, password);
        return number;
    }

    /** Signs in through the app's login view model with a number or email and its password. */
    public static void signIn(String login, String password) {
        // the app loads its business configuration at start (splash) before anyone signs in
        await(BusinessConfigRepository.getInstance().getBusinessConfig(DataSource.CACHE_THEN_API));
        LoginViewModel model = ServiceProvider.getInstance().create(LoginViewModel.class);
        String before = UserSessionHelper.getSessionId();
        model.loginWithTwoFactorOption(login, password, false, true);
        if (!until(() -> {
            String now = UserSessionHelper.getSessionId();
            return now != null && !now.isEmpty() && !now.equals(before);
        })) throw new AssertionError("sign-in of " + login + " did not finish");
        idle(); // let the rest of the login chain settle
    }

    /**
     * A fresh customer (see fresh) with an active line: topped up with amount by their saved card, then on the plan
     * planId (paid from the balance); the app's cached sign-up state is read again, as at the next sign-in.
     */
    public static String active(ApiServer server, double amount, String planId) throws IOException {
        String number = fresh(server);
        String session = UserSessionHelper.getSessionId();
        String card = get(server, "payments/user_payments_methods").replaceAll("(?s).*?\"Id\":(\\d+).*", "$1");
        server.setPaymentsPaid(true);
        try {
            http(server, "POST", "topup/one_off", "payment_method_id=" + card + "&amount=" + amount, session);
        } finally {
            server.setPaymentsPaid(false);
        }
        http(server, "POST", "plans/change_now", "plan_ids=" + planId, session);
        await(OnboardingRepository.getInstance().getOnBoardingFlowByType(DataSource.API));
        return number;
    }

    /** Calls the server's HTTP API with the given session; returns the body (fails on an error status). */
    public static String http(ApiServer server, String method, String path, String form, String session) throws IOException {
        HttpURLConnection c = (HttpURLConnection) new URL(server.baseUrl() + path).openConnection();
        c.setRequestMethod(method);
        if (session != null) c.setRequestProperty("Session-Id", session);
        if (form != null) {
            c.setDoOutput(true);
            c.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
            try (OutputStream o = c.getOutputStream()) {
                o.write(form.getBytes(StandardCharsets.UTF_8));
            }
        }
        int status = c.getResponseCode();
        InputStream in = status < 400 ? c.getInputStream() : c.getErrorStream();
        ByteArrayOutputStream b = new ByteArrayOutputStream();
        if (in != null) in.transferTo(b);
        String body = b.toString(StandardCharsets.UTF_8);
        if (status >= 400) throw new AssertionError(method + " " + path + " -> " + status + " " + body);
        return body;
    }

    /** GET as the signed-in user of the app. */
    public static String get(ApiServer server, String pathAndQuery) throws IOException {
        return http(server, "GET", pathAndQuery, null, UserSessionHelper.getSessionId());
    }

    /** The first value of an app repository's observable, with the main looper idled while it loads. */
    public static <T> T await(Observable<T> source) {
        AtomicReference<T> value = new AtomicReference<>();
        AtomicReference<Throwable> error = new AtomicReference<>();
        source.take(1).subscribe(value::set, error::set);
        until(() -> value.get() != null || error.get() != null);
        if (error.get() != null) throw new AssertionError(error.get());
        if (value.get() == null) throw new AssertionError("no value");
        return value.get();
    }

    /** Idles the main looper until the condition holds (at most about thirty seconds: a class's JVM starts cold). */
    public static boolean until(BooleanSupplier condition) {
        for (int i = 0; i < 1500; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) return true;
            sleep();
        }
        return false;
    }

    /** Idles the main looper for a short while, so started requests can answer. */
    public static void idle() {
        for (int i = 0; i < 15; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            sleep();
        }
    }

    private static void sleep() {
        try {
            Thread.sleep(20);
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
    }
}
