/*
 * Stands in for the operator's back end behind its REST API: the in-memory state of the API
 * server replacement (customers, lines, plans, packs, balance, cards, orders ...) and its seed data.
 * Records are kept as maps keyed by the JSON names the app's Gson models read.
 */
package apiserver;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Random;
import java.util.TimeZone;

final class Db {

    static final long DAY = 86_400_000L;
    static final String CUR = "SAR";

    static final class Customer {
        long uid;
        String email, password, first, last, idNumber;
        boolean emailVerified = true;
        final List<Line> lines = new ArrayList<>();
        final List<Map<String, Object>> cards = new ArrayList<>();
        final Map<String, Object> x = new HashMap<>();

        String name() {
            return first + " " + last;
        }
    }

    static final class Line {
        String msisdn, name, avatar = "avatar_1", puk, status = "5";
        Customer owner;
        double balance;
        Map<String, Object> plan;
        long planExpiry;
        boolean autoRenew = true, blocked, active = true;
        final List<Map<String, Object>> packs = new ArrayList<>();
        final List<Map<String, Object>> usage = new ArrayList<>();
        final List<Map<String, Object>> payments = new ArrayList<>();
        final List<Map<String, Object>> sharings = new ArrayList<>();
        /** Everything else, by feature: consents, barring, carbon, payg, pause, auto top-up ... */
        final Map<String, Object> x = new HashMap<>();
    }

    final Map<String, Customer> sessions = new HashMap<>();
    final Map<String, String> otps = new HashMap<>();
    final Map<String, Line> lines = new LinkedHashMap<>();
    final List<Customer> customers = new ArrayList<>();
    final Map<String, Map<String, Object>> orders = new LinkedHashMap<>();
    final Map<String, Double> vouchers = new HashMap<>();
    final Map<String, Map<String, Object>> promos = new HashMap<>();
    final Map<String, Object> x = new HashMap<>();
    final List<Map<String, Object>> plans = new ArrayList<>(), packs = new ArrayList<>(), boosters = new ArrayList<>(),
            stores = new ArrayList<>(), offers = new ArrayList<>(), loyalty = new ArrayList<>(), tickets = new ArrayList<>(),
            chats = new ArrayList<>();
    final Random rnd = new Random(7);
    boolean paymentsPaid;
    private long seq = 1000;

    Db() {
        plans.add(plan(101, "Basic 30", 50, 10, 300, 100));
        plans.add(plan(102, "Plus 30", 90, 30, 1000, 300));
        plans.add(plan(103, "Max 30", 150, 100, 3000, 1000));
        plans.get(plans.size() - 1).put("IncludedContent", 18); // Anghami comes with the plan (a promotion, switchable)
        packs.add(pack("D1", "Data 1 GB", "DATA", 10, 7, svc("DATA", "GB", 1)));
        packs.add(pack("D5", "Data 5 GB", "DATA", 35, 30, svc("DATA", "GB", 5)));
        packs.add(pack("V100", "Local 100 min", "VOICE-LCL", 15, 30, svc("VOICE-LCL", "MINUTE", 100)));
        packs.add(pack("I60", "International 60 min", "VOICE-INT", 25, 30, svc("VOICE-INT", "MINUTE", 60)));
        packs.add(pack("M1", "Mix 2 GB + 100 min", "MIX", 30, 30, svc("DATA", "GB", 2), svc("VOICE-LCL", "MINUTE", 100)));
        packs.add(pack("V300", "Local 300 min", "VOICE-LCL", 30, 30, svc("VOICE-LCL", "MINUTE", 300)));
        packs.add(pack("I120", "International 120 min", "VOICE-INT", 45, 30, svc("VOICE-INT", "MINUTE", 120)));
        packs.add(pack("M2", "Mix 5 GB + 300 min", "MIX", 55, 30, svc("DATA", "GB", 5), svc("VOICE-LCL", "MINUTE", 300)));
        boosters.add(o("ID", 201, "Name", "Booster 1 GB", "Price", 5, "Type", "DATA", "Unit", "GB", "Value", 1, "Validity", "1"));
        boosters.add(o("ID", 202, "Name", "Booster 3 GB", "Price", 12, "Type", "DATA", "Unit", "GB", "Value", 3, "Validity", "3"));
        stores.add(o("Id", 1, "Name", "Riyadh Park", "City", "Riyadh", "Address1", "Northern Ring Rd", "Address2", "Al Aqiq", "Latitude", 24.756, "Longitude", 46.629, "Phone", "920000001"));
        stores.add(o("Id", 2, "Name", "Red Sea Mall", "City", "Jeddah", "Address1", "King Abdulaziz Rd", "Address2", "Al Shati", "Latitude", 21.627, "Longitude", 39.111, "Phone", "920000002"));
        stores.add(o("Id", 3, "Name", "Dhahran Mall", "City", "Khobar", "Address1", "King Saud Rd", "Address2", "Al Doha", "Latitude", 26.303, "Longitude", 50.167, "Phone", "920000003"));
        vouchers.put("111122223333", 50.0);
        vouchers.put("444455556666", 100.0);
        vouchers.put("1111222233334444", 50.0); // 16 digits: the app takes 14 to 16 (BusinessConfig voucher lengths)
        vouchers.put("5555666677778888", 30.0);
        promos.put("WELCOME10", o("Code", "WELCOME10", "credit", 10.0, "PromotionCode", "P-WELCOME", "Validity", 30));
        promos.put("DATA1", o("Code", "DATA1", "pack", "D1", "PromotionCode", "P-DATA1", "Validity", 7));
        offers.add(o("PromotionId", "OF1", "Name", "Double data", "Value", 100, "Unit", "%", "IsEligible", true, "IsOfferRemovable", true, "GroupName", "data", "PromotionDuration", 3, "PromoCode", "DOUBLE"));
        offers.add(o("PromotionId", "OF2", "Name", "10% off renewal", "Value", 10, "Unit", "%", "IsEligible", true, "IsOfferRemovable", true, "GroupName", "price", "PromotionDuration", 1, "PromoCode", "RENEW10"));
        for (int i = 1; i <= 3; i++)
            loyalty.add(o("offerID", "" + i, "offerTitle", new String[]{"", "Coffee 2 for 1", "20% off dining", "Cinema ticket 30 SAR"}[i],
                    "merchantName", new String[]{"", "Bean House", "Grill Town", "Cine City"}[i], "merchantID", "m" + i, "outletID", "o" + i,
                    "offerCategoryID", "" + i, "discountValue", "" + (10 * i), "estimatedSaving", "" + (15 * i), "isActive", "1", "status", "1",
                    "favStatus", 0, "offerFromDate", "2026-01-01", "offerToDate", "2027-12-31", "avgRating", "4", "minDistance", "" + i, "outletPin", "123" + i,
                    "offerTagline", "At every branch", "searchString", new String[]{"", "coffee cafe", "dining restaurant grill", "cinema movies"}[i], "offerDesc", "<p>Show the voucher at the counter.</p>", "merchantDescription", "Partner merchant " + i,
                    "location", l(o("outletTitle", "Branch " + i, "outletAddress", "King Fahd Road " + i + ", Riyadh", "latitude", "24.7" + i, "longitude", "46.6" + i))));
        Customer a = customer("sara@example.com", "Passw0rd!", "Sara", "Ali");
        line(a, "966500000001", 100, plans.get(1));
        line(a, "966500000002", 15, plans.get(0));
        Customer b = customer("omar@example.com", "Secret123", "Omar", "Saleh");
        Line history = line(b, "966500000003", 20, plans.get(0));
        for (int m = 1; m <= 2; m++) { // payments of the last two months
            String at = dt(java.time.LocalDate.now().minusMonths(m).withDayOfMonth(10).atTime(12, 0).atZone(java.time.ZoneId.systemDefault()).toInstant().toEpochMilli());
            history.payments.add(o("Amount", 30.0 * m, "Datetime", at, "PaymentMethod", "Voucher", "ServiceType", "VoucherRecharge", "Description", "Voucher",
                    "DestinatonNumber", history.msisdn, "TransactionGroupingKey", "Paid"));
            history.payments.add(o("Amount", 20.0, "Datetime", at, "PaymentMethod", "Balance", "ServiceType", "Plans", "Description", "Booster",
                    "DestinatonNumber", history.msisdn, "VAT", 2.61, "TransactionGroupingKey", "Spent"));
        }
        Line free = line(null, "966500000009", 0, null);
        free.status = "1";
        // a customer whose lines are in the commitment category (listed in the dashboard's numbers menu),
        // two of them handed to another user
        Customer d = customer("layla@example.com", "Layla123!", "Layla", "Hassan");
        line(d, "966500000004", 80, plans.get(1)).x.put("category", "Commitment");
        line(d, "966500000005", 25, plans.get(0)).x.put("category", "Commitment");
        for (String n : new String[]{"966500000006", "966500000007"}) {
            Line given = line(d, n, 10, plans.get(0));
            given.x.put("category", "Commitment");
            given.x.put("email", "noor@example.com");
            given.x.put("schedule", o("amount", 20.0, "msisdn", n, "payment_method_id", d.cards.get(0).get("Id")));
        }
    }

    // ---- JSON and time helpers ----

    static Map<String, Object> o(Object... kv) {
        Map<String, Object> m = new LinkedHashMap<>();
        for (int i = 0; i + 1 < kv.length; i += 2) if (kv[i + 1] != null) m.put((String) kv[i], kv[i + 1]);
        return m;
    }

    static List<Object> l(Object... v) {
        return new ArrayList<>(Arrays.asList(v));
    }

    @SuppressWarnings("unchecked")
    static <T> T copy(T v) {
        if (v instanceof Map) {
            Map<String, Object> m = new LinkedHashMap<>();
            ((Map<String, Object>) v).forEach((k, e) -> m.put(k, copy(e)));
            return (T) m;
        }
        if (v instanceof List) {
            List<Object> l = new ArrayList<>();
            for (Object e : (List<?>) v) l.add(copy(e));
            return (T) l;
        }
        return v;
    }

    private static String fmt(String p, long t) {
        SimpleDateFormat f = new SimpleDateFormat(p, Locale.US);
        f.setTimeZone(TimeZone.getTimeZone("UTC"));
        return f.format(new Date(t));
    }

    /** A date as the app's Gson reads it (VirginGsonConverterFactory). */
    static String dt(long t) {
        return fmt("dd-MM-yyyy HH:mm:ss", t);
    }

    /** A date for models read by a plain Gson (the "Packs" list): ISO 8601. */
    static String iso(long t) {
        return fmt("yyyy-MM-dd'T'HH:mm:ss'Z'", t);
    }

    static long now() {
        return System.currentTimeMillis();
    }

    String id(String prefix) {
        return prefix + (++seq);
    }

    static String key(String number) {
        if (number == null) return "";
        if (number.contains("@")) return number.trim().toLowerCase(Locale.ROOT);
        String d = number.replaceAll("\\D", "");
        return d.length() > 9 ? d.substring(d.length() - 9) : d;
    }

    static double round(double v) {
        return Math.round(v * 100) / 100.0;
    }

    // ---- seed builders ----

    private static Map<String, Object> plan(int id, String name, double price, double gb, double min, double sms) {
        return o("ID", id, "Name", name, "Price", price, "PlanValidity", 30, "Validity", "30 days", "PlanCode", "PL" + id,
                "services", l(svc("DATA", "GB", gb), svc("VOICE-LCL", "MINUTE", min), svc("SMS-LCL", "SMS", sms)));
    }

    static Map<String, Object> svc(String type, String unit, double value) {
        return o("Type", type, "Unit", unit, "Value", value);
    }

    private static Map<String, Object> pack(String code, String name, String type, double price, int days, Object... services) {
        return o("ID", code, "Code", code, "packCode", code, "Name", name, "PackageType", type, "Price", price, "OriginalPrice", price,
                "ValidityInDays", days, "ChargingType", "PAYG", "EligibleToAutoRenew", true, "CanBuyAgain", true, "IsEligible", true,
                "Services", l(services));
    }

    Customer customer(String email, String password, String first, String last) {
        Customer c = new Customer();
        c.uid = ++seq;
        c.email = email;
        c.password = password;
        c.first = first;
        c.last = last;
        c.idNumber = "10" + (10000000 + c.uid);
        c.cards.add(o("Id", ++seq, "CARDNO", "4111 **** **** 1111", "HolderName", first + " " + last, "CardType", "VISA",
                "ExpiryDate", dt(now() + 700 * DAY), "IsDefaultForNonRecurring", true, "IsDefultforRecurringPayment", true, "SupportRecurringPayment", true));
        customers.add(c);
        return c;
    }

    Line line(Customer c, String msisdn, double balance, Map<String, Object> plan) {
        Line l = new Line();
        l.msisdn = msisdn;
        l.owner = c;
        l.balance = balance;
        l.puk = "" + (10000000 + rnd.nextInt(89999999));
        l.name = c == null ? null : c.first;
        if (plan != null) {
            Plans.startPlan(this, l, plan);
            l.planExpiry = now() + 20 * DAY;
        }
        if (c != null) Extras.inbox(l, "Welcome", "Welcome " + c.first + ", your line " + msisdn + " is ready.");
        long t = now();
        l.usage.add(o("Id", 1, "Name", "Call", "Type", "VOICE-LCL", "Unit", "MINUTE", "Value", 12, "Duration", 720_000, "Source", "PAYG",
                "Timestamp", dt(t - DAY), "TrafficRecordType", "OutBound", "Destination", "966500000003", "Cost", 0.0, "kind", "calls"));
        l.usage.add(o("Id", 2, "Name", "Data session", "Type", "DATA", "Unit", "MB", "Value", 850, "Source", "PAYG",
                "Timestamp", dt(t - 2 * DAY), "Cost", 0.0, "kind", "data"));
        l.usage.add(o("Id", 3, "Name", "SMS", "Type", "SMS-LCL", "Unit", "SMS", "Value", 1, "Source", "PAYG",
                "Timestamp", dt(t - 3 * DAY), "Destination", "966500000002", "Cost", 0.25, "kind", "sms"));
        if (c != null) c.lines.add(l);
        lines.put(key(msisdn), l);
        return l;
    }

    // ---- lookups ----

    Line find(String number) {
        return lines.get(key(number));
    }

    /** The caller's line with this number (their own or one of their family), or their first line. */
    Line lineOf(Customer c, String number) {
        if (c == null) {
            Line l = find(number);
            if (l == null) throw new ApiServer.Err(400, -7040, "Unknown number " + number);
            return l;
        }
        if (number == null) {
            if (c.lines.isEmpty()) throw new ApiServer.Err(400, -7040, "No line on this account");
            return c.lines.get(0);
        }
        Line l = find(number);
        if (l == null || l.owner != c) throw new ApiServer.Err(403, -7043, "The number " + number + " is not on this account");
        return l;
    }

    Customer byLogin(String emailOrNumber) {
        if (emailOrNumber == null) return null;
        for (Customer c : customers) if (emailOrNumber.equalsIgnoreCase(c.email)) return c;
        Line l = find(emailOrNumber);
        return l == null ? null : l.owner;
    }

    String newOtp(String number) {
        String code = String.format("%06d", rnd.nextInt(1_000_000)); // the app's code fields take six digits
        otps.put(key(number), code);
        return code;
    }

    /** Checks and uses up a one-time code; a wrong or missing code is refused. */
    void checkOtp(String number, String otp) {
        checkOtp(number, otp, true);
    }

    void checkOtp(String number, String otp, boolean useUp) {
        String want = otps.get(key(number));
        if (want == null || !want.equals(otp)) throw new ApiServer.Err(400, -7076, "The verification code is wrong or expired");
        if (useUp) otps.remove(key(number));
    }

    String login(Customer c) {
        String sid = "S" + Long.toHexString(rnd.nextLong() & Long.MAX_VALUE);
        sessions.put(sid, c);
        return sid;
    }

    /** Takes money from the balance, refusing when it is short. */
    void charge(Line l, double amount, String what) {
        if (l.balance + 1e-9 < amount)
            throw new ApiServer.Err(400, -7132, "Insufficient balance: " + round(l.balance) + " " + CUR + " for " + amount + " " + CUR);
        l.balance = round(l.balance - amount);
        l.payments.add(o("Amount", amount, "Datetime", dt(now()), "PaymentMethod", "Balance", "ServiceType", what.startsWith("Credit transfer") ? "CreditTransfer"
                : what.startsWith("Data transfer") ? "DataTransfer" : "Plans", "Description", what, "DestinatonNumber", l.msisdn, "VAT", round(amount * 0.15 / 1.15), "TransactionGroupingKey", "Spent"));
    }

    void credit(Line l, double amount, String how) {
        l.balance = round(l.balance + amount);
        String method = how.startsWith("Voucher") ? "Voucher" : how.startsWith("Advance") ? "AdvanceCredit" : how.matches("Card|KNET|Quick.*") ? "CreditCard" : "Balance";
        String type = how.startsWith("Voucher") ? "VoucherRecharge" : how.startsWith("Advance") ? "AdvanceCredit" : how.startsWith("Credit transfer") ? "CreditTransfer"
                : how.equals("KNET") ? "KNET" : how.startsWith("Quick") ? "QUICK_RECHARGE" : "Recharge";
        l.payments.add(o("Amount", amount, "Datetime", dt(now()), "PaymentMethod", method, "ServiceType", type, "Description", how, "DestinatonNumber", l.msisdn,
                "TransactionGroupingKey", method.matches("Voucher|CreditCard") ? "Paid" : "Received"));
    }

    Map<String, Object> plan(String id) {
        for (Map<String, Object> p : plans) if (String.valueOf(((Number) p.get("ID")).intValue()).equals(id) || id.equals(p.get("PlanCode"))) return p;
        throw new ApiServer.Err(400, -7118, "Unknown plan " + id);
    }

    Map<String, Object> pack(String code) {
        for (Map<String, Object> p : packs) if (p.get("Code").equals(code)) return p;
        throw new ApiServer.Err(400, -7118, "Unknown pack " + code);
    }

    /** Subscribes a line to a pack: a current-pack record with its services and expiry. */
    Map<String, Object> addPack(Line l, Map<String, Object> pack, boolean autoRenew) {
        Map<String, Object> p = copy(pack);
        long exp = now() + (long) (((Number) pack.get("ValidityInDays")).doubleValue() * DAY);
        p.put("SubscriptionId", ++seq);
        p.put("ExpiryDate", iso(exp));
        p.put("AutoRenew", autoRenew);
        for (Object s : (List<?>) p.get("Services")) {
            @SuppressWarnings("unchecked") Map<String, Object> m = (Map<String, Object>) s;
            m.put("ID", ++seq);
            m.put("Remaining", m.get("Value"));
            m.put("Used", 0);
            m.put("ExpiryDate", iso(exp));
            m.put("RemainingUnit", m.get("Unit"));
        }
        l.packs.add(p);
        return p;
    }

    /** A payment order by card or payment page: unpaid unless paymentsPaid is set. */
    Map<String, Object> order(Line l, double amount, String purpose, Runnable onPaid) {
        String id = id("ORD");
        Map<String, Object> ord = o("OrderID", id, "amount", amount, "purpose", purpose, "paid", paymentsPaid);
        x.put("run." + id, onPaid);
        orders.put(id, ord);
        if (paymentsPaid) settle(ord);
        ord.put("Status", paymentsPaid ? "8" : "2");
        if (!paymentsPaid) ord.put("HTML_ANSWER", "<html><body>Payment page for order " + id + " (" + amount + " " + CUR + ")</body></html>");
        if (l != null) ord.put("number", l.msisdn);
        return ord;
    }

    void settle(Map<String, Object> ord) {
        if (Boolean.TRUE.equals(ord.get("settled"))) return;
        ord.put("settled", true);
        ord.put("paid", true);
        Runnable r = (Runnable) x.remove("run." + ord.get("OrderID"));
        if (r != null) r.run();
    }

    /** Confirms an order: it goes through only when it has been paid. */
    Map<String, Object> confirm(String orderId) {
        Map<String, Object> ord = orders.get(orderId);
        if (ord == null) throw new ApiServer.Err(400, -7190, "Unknown order " + orderId);
        if (!Boolean.TRUE.equals(ord.get("paid")) && !paymentsPaid) throw new ApiServer.Err(402, -7190, "The payment was not completed");
        settle(ord);
        return ord;
    }
}
