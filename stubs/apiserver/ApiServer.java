/*
 * Stands in for the operator's REST API server (the Retrofit interfaces in app/api, app/fraud and
 * the chat module). A small working replacement that keeps its state in memory: start it in-process
 * with ApiServer.start(port) (port 0 = any free port) or from the command line with main().
 * Only the JDK's com.sun.net.httpserver and Gson are used.
 */
package apiserver;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Executors;

public final class ApiServer {

    /** The system property that the app's EndpointConfig reads its base URL from. */
    public static final String URL_PROPERTY = "vm.api.url";

    /** A handler answers a request with a JSON-able value (Map, List, String, null) or throws Err. */
    interface H {
        Object h(Req q) throws Exception;
    }

    /** An error answer: HTTP status and the {code, error} body that ApiException2 reads. */
    static final class Err extends RuntimeException {
        final int status, code;

        Err(int status, int code, String msg) {
            super(msg);
            this.status = status;
            this.code = code;
        }
    }

    static final class Route {
        final String method;
        final String[] parts;
        final boolean open;
        final H h;

        Route(String method, String path, boolean open, H h) {
            this.method = method;
            this.parts = path.split("/");
            this.open = open;
            this.h = h;
        }
    }

    /** A handler's answer for a POST that created what it asked for: 201 with an empty body. */
    static final Object CREATED = new Object();

    static final Gson GSON = new GsonBuilder().disableHtmlEscaping().create();

    public final Db db = new Db();
    private final List<Route> routes = new ArrayList<>();
    private HttpServer http;

    public ApiServer() {
        Account.register(this);
        Plans.register(this);
        Money.register(this);
        Extras.register(this);
        Lines.register(this);
        Config.register(this);
    }

    /** Registers a route that needs a session: spec is "METHOD path", path params as {name}. */
    void on(String spec, H h) {
        add(spec, false, h);
    }

    /** Registers a route that answers without a session. */
    void open(String spec, H h) {
        add(spec, true, h);
    }

    private void add(String spec, boolean open, H h) {
        String[] s = spec.split(" ", 2);
        routes.add(new Route(s[0], norm(s[1]), open, h));
    }

    /** Number of distinct METHOD+path routes served. */
    public int routeCount() {
        return routes.size();
    }

    /** Starts an API server on 127.0.0.1:port (0 = any free port) and points the app's setting at it. */
    public static ApiServer start(int port) throws IOException {
        ApiServer s = new ApiServer();
        s.http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        s.http.createContext("/", s::handle);
        s.http.setExecutor(Executors.newCachedThreadPool(r -> {
            Thread t = new Thread(r, "api-server");
            t.setDaemon(true);
            return t;
        }));
        s.http.start();
        System.setProperty(URL_PROPERTY, s.baseUrl());
        return s;
    }

    public int port() {
        return http.getAddress().getPort();
    }

    public String baseUrl() {
        return "http://127.0.0.1:" + port() + "/";
    }

    public void stop() {
        http.stop(0);
    }

    /** The last one-time code sent to a number (what the SMS would carry), or null. */
    public String otp(String number) {
        return db.otps.get(Db.key(number));
    }

    /** The last e-mail sent to an address (a statement the app asked for), or null. */
    public String mail(String email) {
        return (String) db.x.get("mail:" + email);
    }

    /** Card and payment-page payments answer unpaid unless a test sets them paid here. */
    /** The app version that the business config asks for at least (above the app's own, the app must update). */
    public void setMinimumVersion(String version) {
        synchronized (db) {
            db.x.put("minimum_fix_version_android", version);
        }
    }

    /** For tests: whether the business config turns the support inbox (Sendbird chat and tickets) on in place of the agent chat. */
    public void setSendbirdChat(boolean on) {
        synchronized (db) {
            db.x.put("feature_enable_sendbird_chat", on);
        }
    }

    /** For tests: whether the launch promotions pop up on the dashboard and its offer banners show (product features, config and events_promo). */
    public void setLaunchPromos(boolean on) {
        synchronized (db) {
            db.x.put("launch_promos", on);
        }
    }

    public void setPaymentsPaid(boolean paid) {
        db.paymentsPaid = paid;
    }

    /**
     * Records usage on a line as the network would: a usage record, and the amount taken from the
     * line's quotas of that type (or its balance at 0.5 SAR a unit when no quota is left).
     */
    /** Test hook: credits the line's balance, as a top-up from outside the app would. */
    public void credit(String number, double amount) {
        synchronized (db) {
            db.credit(db.find(number), amount, "Top-up");
        }
    }

    /** Test hook: the line's plan period ends now, as time passing would; the next look renews it from the balance or marks the renewal failed. */
    public void endPlanPeriod(String number) {
        synchronized (db) {
            db.find(number).planExpiry = Db.now();
        }
    }

    /** Test hook: the operator's product offers the line one more feature (a ProductFeature name). */
    public void allowFeature(String number, String code) {
        synchronized (db) {
            db.find(number).x.put("feature." + code, true);
        }
    }

    /** Test hook: the holder of a civil ID confirms the registry's request in the national-ID app; the customer's ID is that one now. */
    public void paciConfirm(String civilId) {
        synchronized (db) {
            for (Db.Customer c : db.customers) {
                Object p = c.x.get("paci");
                if (p instanceof Map && civilId.equals(((Map<?, ?>) p).get("CivilId"))) {
                    c.x.put("paci", Db.o("CivilId", civilId, "Status", "3"));
                    c.idNumber = civilId;
                    c.x.put("id.expiry", Db.now() + Account.PACI.get(civilId) * Db.DAY);
                }
            }
        }
    }

    /** Test hook: the fields that the customer of the number last sent with a user_identy form (submit_address ...), or null. */
    public Map<?, ?> identity(String number, String form) {
        synchronized (db) {
            return (Map<?, ?>) db.find(number).owner.x.get("identity." + form);
        }
    }

    /** Test hook: a message to the line's message centre, as the operator's systems send one. */
    public void message(String number, String title, String text) {
        synchronized (db) {
            Extras.inbox(db.find(number), title, text);
        }
    }

    public void recordUsage(String number, String type, double value, String unit) {
        synchronized (db) {
            Db.Line l = db.find(number);
            if (l == null) throw new IllegalArgumentException("Unknown number " + number);
            String kind = type.startsWith("DATA") ? "data" : type.startsWith("SMS") ? "sms" : "calls";
            l.usage.add(Db.o("Id", l.usage.size() + 1, "Name", kind, "Type", type, "Unit", unit, "Value", value, "Source", "PAYG",
                    "Timestamp", Db.dt(Db.now()), "Cost", 0.0, "kind", kind,
                    "Duration", "MINUTE".equals(unit) ? (long) (value * 60_000) : 0, "TrafficRecordType", "OutBound"));
            double left = value;
            for (Map<String, Object> q : Money.quota(l)) {
                if (!type.equals(q.get("Type")) || left <= 0) continue;
                double r = ((Number) q.get("Remaining")).doubleValue(), take = Math.min(r, left);
                q.put("Remaining", Db.round(r - take));
                q.put("Used", Db.round(((Number) q.getOrDefault("Used", 0)).doubleValue() + take));
                left -= take;
            }
            if (left > 0) l.balance = Db.round(Math.max(0, l.balance - left * 0.5));
        }
    }

    public static void main(String[] args) throws Exception {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 8090;
        ApiServer s = start(port);
        System.out.println("API server replacement on " + s.baseUrl() + " (" + s.routeCount()
                + " routes); -D" + URL_PROPERTY + "=" + s.baseUrl() + " points the app at it");
        Thread.currentThread().join();
    }

    static String norm(String p) {
        p = p.trim();
        int i = p.indexOf('?');
        if (i >= 0) p = p.substring(0, i);
        while (p.startsWith("/")) p = p.substring(1);
        while (p.endsWith("/")) p = p.substring(0, p.length() - 1);
        return p;
    }

    private void handle(HttpExchange ex) throws IOException {
        int status = 200;
        Object out;
        String path = norm(ex.getRequestURI().getPath());
        try {
            Req q = new Req(this, ex, path);
            Route r = find(ex.getRequestMethod(), path, q);
            if (r == null && path.startsWith("chat/")) r = find(ex.getRequestMethod(), path.substring(5), q);
            if (r == null) throw new Err(404, 404, "No route " + ex.getRequestMethod() + " /" + path);
            synchronized (db) {
                q.user = db.sessions.get(q.sessionId());
                if (!r.open && q.user == null) throw new Err(401, -401, "Session expired, please log in");
                out = r.h.h(q);
                if (out == CREATED) {
                    status = 201;
                    out = null;
                }
                if (out instanceof Map && ((Map<?, ?>) out).get("SessionID") != null)
                    for (String d : q.deviceIds()) db.x.put("device:" + d, ((Map<?, ?>) out).get("SessionID"));
            }
        } catch (Err e) {
            status = e.status;
            Map<String, Object> m = new LinkedHashMap<>();
            m.put("code", e.code);
            m.put("error", e.getMessage());
            m.put("url", "/" + path);
            out = m;
        } catch (IllegalArgumentException e) {
            status = 400;
            out = Db.o("code", -7001, "error", "Bad parameter: " + e.getMessage());
        } catch (Exception e) {
            status = 500;
            out = Db.o("code", 1000, "error", String.valueOf(e));
        }
        byte[] b = out instanceof byte[] ? (byte[]) out
                : (out instanceof String ? (String) out : out == null ? "{}" : GSON.toJson(out)).getBytes(StandardCharsets.UTF_8);
        ex.getResponseHeaders().set("Content-Type", out instanceof byte[] ? "application/octet-stream"
                : out instanceof String ? "text/html; charset=utf-8" : "application/json; charset=utf-8");
        ex.getResponseHeaders().set("Server-Time", String.valueOf(System.currentTimeMillis() / 1000));
        ex.sendResponseHeaders(status, b.length == 0 ? -1 : b.length);
        try (OutputStream os = ex.getResponseBody()) {
            os.write(b);
        }
    }

    private Route find(String method, String path, Req q) {
        String[] p = path.split("/");
        for (Route r : routes) {
            if (!r.method.equals(method) || r.parts.length != p.length) continue;
            Map<String, String> vars = new LinkedHashMap<>();
            boolean ok = true;
            for (int i = 0; i < p.length && ok; i++) {
                if (r.parts[i].startsWith("{")) vars.put(r.parts[i].substring(1, r.parts[i].length() - 1), p[i]);
                else ok = r.parts[i].equals(p[i]);
            }
            if (ok) {
                q.p.putAll(vars);
                return r;
            }
        }
        return null;
    }

    /** One request: its parameters (query, form fields, JSON body fields and path variables in one map). */
    static final class Req {
        final ApiServer s;
        final HttpExchange ex;
        final String path;
        final Map<String, String> p = new LinkedHashMap<>();
        final String body;
        JsonObject json;
        Db.Customer user;

        Req(ApiServer s, HttpExchange ex, String path) throws IOException {
            this.s = s;
            this.ex = ex;
            this.path = path;
            parse(ex.getRequestURI().getRawQuery());
            body = new String(ex.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
            String ct = String.valueOf(ex.getRequestHeaders().getFirst("Content-Type"));
            if (ct.contains("json") || body.startsWith("{")) {
                try {
                    JsonElement e = JsonParser.parseString(body);
                    if (e.isJsonObject()) {
                        json = e.getAsJsonObject();
                        json.entrySet().forEach(en -> p.put(en.getKey(), en.getValue().isJsonPrimitive() ? en.getValue().getAsString() : en.getValue().toString()));
                    }
                } catch (RuntimeException ignored) {
                }
            } else if (ct.contains("multipart")) {
                for (String part : body.split("--")) {
                    int n = part.indexOf("name=\""), e = part.indexOf("\r\n\r\n");
                    if (n >= 0 && e > n) {
                        String v = part.substring(e + 4);
                        p.put(part.substring(n + 6, part.indexOf('"', n + 6)), v.endsWith("\r\n") ? v.substring(0, v.length() - 2) : v);
                    }
                }
            } else parse(body);
        }

        private void parse(String s) {
            if (s == null || s.isEmpty()) return;
            for (String kv : s.split("&")) {
                int i = kv.indexOf('=');
                String k = dec(i < 0 ? kv : kv.substring(0, i)), v = i < 0 ? "" : dec(kv.substring(i + 1));
                p.merge(k, v, (a, b) -> a + "," + b);
            }
        }

        private static String dec(String s) {
            return URLDecoder.decode(s, StandardCharsets.UTF_8);
        }

        /** The session id: any request header whose value (or its last word) is a known session. */
        String sessionId() {
            for (Map.Entry<String, List<String>> h : ex.getRequestHeaders().entrySet())
                for (String v : h.getValue()) {
                    for (String w : v.split("[ ;=,]+"))
                        if (s.db.sessions.containsKey(w)) return w;
                }
            return "";
        }

        /** Values of the request headers that name a device (remembered at login for login_by_device_id). */
        List<String> deviceIds() {
            List<String> r = new ArrayList<>();
            ex.getRequestHeaders().forEach((k, v) -> {
                if (k.toLowerCase().contains("device")) r.addAll(v);
            });
            return r;
        }

        String s(String k) {
            String v = p.get(k);
            return v == null || v.isEmpty() || v.equals("null") ? null : v;
        }

        /** A required parameter. */
        String need(String k) {
            String v = s(k);
            if (v == null) throw new Err(400, -7001, "Missing parameter " + k);
            return v;
        }

        double d(String k) {
            String v = s(k);
            return v == null ? 0 : Double.parseDouble(v);
        }

        int i(String k) {
            return (int) d(k);
        }

        boolean b(String k) {
            return Boolean.parseBoolean(s(k)) || "1".equals(s(k));
        }

        /** The caller's line named by parameter k (default "number"), or its primary line. */
        Db.Line line(String k) {
            return s.db.lineOf(user, s(k));
        }

        Db.Line line() {
            return line("number");
        }
    }
}
