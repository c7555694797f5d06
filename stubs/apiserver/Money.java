/*
 * Stands in for the operator API's money endpoints (BalanceApi, VoucherApi, TopUpApi, PaymentApi,
 * PaymentPageApi, CreditCardApi, CreditTransferApi, InternationalTransferApi, DataTransferApi,
 * AdvanceCreditApi, QuickTopupApi, HistoryApi, DataPoolApi2, DataPoolApi, FriendApi): balance,
 * top-ups, vouchers, cards and payment orders, transfers, data-pool sharing, usage and payment history.
 * Card and payment-page payments stay unpaid unless ApiServer.setPaymentsPaid(true) was called.
 */
package apiserver;

import static apiserver.Db.dt;
import static apiserver.Db.l;
import static apiserver.Db.now;
import static apiserver.Db.o;

import apiserver.ApiServer.Err;
import apiserver.Db.Customer;
import apiserver.Db.Line;

import com.google.gson.JsonElement;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Registers request handlers on the ApiServer that keep balances, cards, payment orders,
 * transfers, data-pool sharings and usage in the in-memory Customer and Line records and in each
 * line's extra map, so later requests see the changes made by earlier ones. Handlers that move
 * money go through Db.order with a callback that does the crediting, card saving or plan start.
 * secure and debit wrap such an order and add the URL of a local 3-D Secure or bank page, and the
 * confirm routes hand the order id back to Db.confirm. secure turns the store's paid setting off
 * only while its order is made and restores it in a finally block. Credit and international
 * transfers need the request that creates a code to come before the submit that checks it.
 */
final class Money {

    /** The fee of an international credit transfer (SAR), on top of the denomination's local value. */
    static final double INTL_FEE = 2.0;
    /** The fee of a local credit transfer (SAR), on top of the amount; the app's config (credit_transfer_fee) shows it. */
    static final double TRANSFER_FEE = 1.0;

    private Money() {
    }

    static {
        for (String code : new String[]{"advance_credit", "selfcare_use_payment_cards"}) Account.FEATURES.add(o("ID", Account.FEATURES.size() + 1, "Code", code, "Name", code));
    }

    /** The business configuration of top-up and payments (biz_config/app). */
    static final Map<String, Object> CONFIG = o("feature_enable_quick_topup", true, "minimum_topup_amount", 10, "max_numbers_quicktopup_count", 3,
            "show_payment_history", true,
            "maximum_quick_topup_amount", 500, "enable_tap_payment", true);

    static Map<String, Object> balance(Line l) {
        double adv = ((Number) l.x.getOrDefault("advance", 0.0)).doubleValue();
        return o("remaining_balance_value", l.balance, "remaining_balance", String.format("%.2f", l.balance), "currency", Db.CUR,
                "advance_credit", adv, "advance_allowance", 20, "advance_fee", 2, "advance_duration", 7, "should_allow_advance", adv == 0 && l.balance < 20,
                "advance_expiry_date", adv == 0 ? null : dt(now() + 7 * Db.DAY), "bouns_wallet", 0.0, "bonus_percentage", 0.05, "has_family_allowance", false, "BonusesHistory", l());
    }

    /** Looks up a card of the caller. */
    static Map<String, Object> card(Customer c, long id) {
        for (Map<String, Object> m : c.cards) if (((Number) m.get("Id")).longValue() == id) return m;
        throw new Err(400, -7298, "Unknown payment method " + id);
    }

    /** Whether a payment record falls in the range (milliseconds, both ends included). */
    static boolean within(Map<String, Object> payment, long from, long to) throws java.text.ParseException {
        long t = new java.text.SimpleDateFormat("dd-MM-yyyy HH:mm:ss", java.util.Locale.US).parse((String) payment.get("Datetime")).getTime();
        return t >= from && t <= to;
    }

    /** A KNET or debit card order (unpaid when made): the bank's page, which leads to the configured success address or cancels. */
    static Map<String, Object> debit(ApiServer s, java.util.function.Supplier<Map<String, Object>> order) {
        Map<String, Object> ord = secure(s, order);
        return o("OrderID", ord.get("OrderID"), "Status", "2", "HTML_ANSWER", s.baseUrl() + "payments/knet/" + ord.get("OrderID"));
    }

    /** number/amount pairs in a quick top-up "data" value (JSON or plain text). */
    static List<Object[]> pairs(String data) {
        List<Object[]> r = new ArrayList<>();
        Matcher e = Pattern.compile("\\{[^}]*}").matcher(data == null ? "" : data);
        while (e.find()) {
            Matcher n = Pattern.compile("\"number\"\\s*:\\s*\"?(\\d+)").matcher(e.group()), a = Pattern.compile("\"amount\"\\s*:\\s*\"?(\\d+(?:\\.\\d+)?)").matcher(e.group());
            if (n.find() && a.find()) r.add(new Object[]{n.group(1), Double.parseDouble(a.group(1))});
        }
        if (!r.isEmpty()) return r;
        Matcher m = Pattern.compile("(9665\\d{8}|05\\d{8}|5\\d{8})\\D+?(\\d+(?:\\.\\d+)?)").matcher(data == null ? "" : data);
        while (m.find()) r.add(new Object[]{m.group(1), Double.parseDouble(m.group(2))});
        return r;
    }

    static Map<String, Object> addCard(Customer c, String name) {
        Map<String, Object> card = o("Id", (long) (c.cards.size() + 1) * 1000 + c.uid, "CARDNO", "5123 **** **** " + (1000 + c.cards.size()),
                "HolderName", name == null ? c.name() : name, "CardType", "MASTERCARD", "ExpiryDate", dt(now() + 900 * Db.DAY),
                "IsDefaultForNonRecurring", c.cards.isEmpty(), "IsDefultforRecurringPayment", c.cards.isEmpty(), "SupportRecurringPayment", true);
        c.cards.add(card);
        return card;
    }

    /** The app's PlanType ids of the usage types that lines book (the plan_types query). */
    static final Map<String, String> USAGE_TYPES = Map.of("1", "VOICE-LCL", "2", "SMS-LCL", "3", "DATA", "4", "VOICE-INT", "5", "SMS-INT",
            "7", "SMS-ROM", "8", "VOICE-IN-ROM", "9", "VOICE-OUT-ROM", "10", "DATA-SOCIAL", "13", "VOICE-ON-NET");

    /** The line's usage of the asked plan types in the asked period (filter_id: 1 last month, 2 this month, else all). */
    static List<Map<String, Object>> usage(ApiServer.Req q) {
        String types = q.s("plan_types"), period = q.s("filter_id");
        java.time.YearMonth month = java.time.YearMonth.now(java.time.ZoneOffset.UTC).minusMonths("1".equals(period) ? 1 : 0);
        List<Map<String, Object>> r = new ArrayList<>();
        for (Map<String, Object> u : q.line().usage) {
            String at = ((String) u.get("Timestamp")).substring(3, 10); // dd-MM-yyyy ...
            if (types != null && !java.util.Arrays.asList(types.split(",")).contains(
                    USAGE_TYPES.entrySet().stream().filter(e -> e.getValue().equals(u.get("Type"))).map(Map.Entry::getKey).findFirst().orElse(""))) continue;
            if (("1".equals(period) || "2".equals(period)) && !at.equals(String.format("%02d-%d", month.getMonthValue(), month.getYear()))) continue;
            // data as the app counts it: in bytes
            int shift = "KB".equals(u.get("Unit")) ? 10 : "MB".equals(u.get("Unit")) ? 20 : "GB".equals(u.get("Unit")) ? 30 : 0;
            Map<String, Object> c = u;
            if (shift > 0) {
                c = new LinkedHashMap<>(u);
                c.put("Unit", "bytes");
                c.put("Value", ((Number) u.get("Value")).doubleValue() * (1L << shift));
            }
            r.add(c);
        }
        return r;
    }

    @SuppressWarnings("unchecked")
    static List<Map<String, Object>> quota(Line l) {
        return l.x.containsKey("quota") ? (List<Map<String, Object>>) l.x.get("quota") : new ArrayList<>();
    }

    static void otpTransfer(Db db, ApiServer.Req q, String from) {
        q.s.db.lineOf(q.user, from);
        db.newOtp(from);
    }

    static void register(ApiServer s) {
        Db db = s.db;
        // ---- balance, vouchers, advance credit ----
        s.on("GET me/current_balance", q -> balance(q.line()));
        s.on("POST me/recharge_by_voucher", q -> {
            Line l = q.line();
            Double v = db.vouchers.remove(q.need("code").replaceAll("\\s", ""));
            if (v == null) throw new Err(400, -7178, "The voucher is invalid or already used");
            db.credit(l, v, "Voucher");
            return o("Wallet", o("RefillAmount", v, "Balance", l.balance, "VAT", Db.round(v * 0.15 / 1.15), "BalanceCurrency", Db.CUR, "AdvanceAmount", 0));
        });
        s.on("GET customer/is_digital_offer", q -> o("is_digital_offer", q.line().x.containsKey("digital_offer")));
        s.on("GET advance_credit/subscribe", q -> {
            Line l = q.line();
            if (((Number) l.x.getOrDefault("advance", 0.0)).doubleValue() > 0) throw new Err(400, -7192, "An advance credit is already running");
            l.x.put("advance", 20.0);
            db.credit(l, 20, "Advance credit");
            return balance(l);
        });

        // ---- top-up ----
        s.open("GET topup/available_denominations", q -> {
            List<Object> d = new ArrayList<>();
            for (int v : new int[]{10, 20, 50, 100, 200}) d.add(o("Value", v, "BonusPercentage", v >= 100 ? 5 : 0, "BonusTopup", v >= 100 ? v * 0.05 : 0));
            return o("DenominationsTopUp", d, "DenominationsAutoTopUp", d);
        });
        s.on("POST topup/one_off", q -> {
            Line l = q.line();
            card(q.user, (long) q.d("payment_method_id"));
            Map<String, Object> ord = db.order(l, q.d("amount"), "topup", () -> db.credit(l, q.d("amount"), "Card"));
            if (!Boolean.TRUE.equals(ord.get("paid"))) throw new Err(402, -7190, "The card payment was not completed");
            return o("balance", l.balance, "balance_currency", Db.CUR, "refill_amount", (int) q.d("amount"));
        });
        s.on("POST topup/one_off_with_cvv", q -> {
            Line l = q.line();
            card(q.user, (long) q.d("payment_method_id"));
            return db.order(l, q.d("amount"), "topup", () -> db.credit(l, q.d("amount"), "Card"));
        });
        s.on("GET topup/auto", q -> {
            @SuppressWarnings("unchecked") Map<String, Object> a = (Map<String, Object>) q.line().x.getOrDefault("auto", o("AutoRechargeStatus", false, "ThresholdsAutoTopUp", l(5, 10, 20)));
            return a;
        });
        s.on("POST topup/auto", q -> {
            Line l = q.line();
            if (q.b("auto_recharge_status")) card(q.user, (long) q.d("payment_method_id"));
            l.x.put("auto", o("AutoRechargeStatus", q.b("auto_recharge_status"), "RechargeAmount", q.d("amount"), "TopUpPlanAmount", q.b("topup_plan_amount"),
                    "PaymentMethodId", (long) q.d("payment_method_id"), "MinimumRechargeBalance", q.d("minimum_recharge_balance"), "ThresholdsAutoTopUp", l(5, 10, 20)));
            return o();
        });
        s.on("GET topup/schedule_recharge", q -> {
            Object v = q.line().x.get("schedule");
            if (v == null) throw new Err(400, -7001, "No scheduled recharge");
            return v;
        });
        s.on("POST topup/schedule_recharge", q -> {
            Line l = q.line();
            card(q.user, (long) q.d("payment_method_id"));
            l.x.put("schedule", o("amount", q.d("amount"), "msisdn", l.msisdn, "payment_method_id", (long) q.d("payment_method_id")));
            return null;
        });

        // ---- payment orders (card, KNET, payment page) ----
        s.on("POST payments/pay_selfcare", q -> {
            Line l = q.line(); // a new card's payment: through 3-D Secure
            return secure(s, () -> db.order(l, q.d("amount"), "selfcare", () -> {
                db.credit(l, q.d("amount"), "Card");
                if (q.b("save_card")) addCard(q.user, q.s("customer_name"));
            }));
        });
        s.on("POST payments/plans_with_alias", q -> {
            Line l = q.line();
            @SuppressWarnings("unchecked") Map<String, Object> sp = (Map<String, Object>) l.x.get("selected_plan");
            Map<String, Object> p = sp != null ? sp : l.plan != null ? l.plan : db.plans.get(0);
            return db.order(l, Plans.price(p), "plan", () -> Plans.startPlan(db, l, p));
        });
        s.on("POST payments/register_card_with_recharge", q -> db.order(q.line(), 1, "card", () -> addCard(q.user, q.s("customer_name"))));
        s.on("POST payments/pay_esim", q -> {
            Line l = q.line();
            card(q.user, (long) q.d("payment_method_id"));
            return db.order(l, 25, "esim", () -> l.x.put("esim", true));
        });
        s.on("POST payments/pay_onboarding", q -> onboarding(db, q, q.b("save_card")));
        s.on("POST payments/complete_onboarding_payment", q -> {
            card(q.user, (long) q.d("payment_method_id"));
            return onboarding(db, q, false);
        });
        s.on("POST payments/confirm_zero_payment", q -> {
            for (Line l : q.user.lines) if ("2".equals(l.status)) l.status = "5";
            return null;
        });
        s.on("POST payments/recharge_using_debit_card", q -> {
            Line l = q.line();
            return debit(s, () -> db.order(l, q.d("amount"), "knet", () -> db.credit(l, q.d("amount"), "KNET")));
        });
        s.on("POST payments/knet_payment", q -> {
            Line l = q.line();
            return debit(s, () -> db.order(l, q.d("amount"), "knet", () -> db.credit(l, q.d("amount"), "KNET")));
        });
        s.on("POST credit_cards/knet_onboarding", q -> {
            Line l = q.user.lines.isEmpty() ? null : q.line(); // a sign-up's number held is committed once the order is confirmed
            return debit(s, () -> db.order(l, 0, "onboarding", () -> {
                if (l != null) l.status = "5";
            }));
        });
        for (String p : new String[]{"payments/confirm", "credit_cards/confirm_3d_secure", "payments/confirm_recharge_using_debit_card"})
            s.on("POST " + p, q -> {
                db.confirm(q.need("order_id"));
                return null;
            });
        s.open("POST quick_topup/confirm_recharge_using_debit_card", q -> {
            db.confirm(q.need("order_id"));
            return null;
        });
        s.open("POST quick_topup/online_oneoff_confirmation", q -> {
            db.confirm(q.need("order_id"));
            return ApiServer.CREATED;
        });
        s.open("POST quick_topup/online_oneoff", q -> secure(s, () -> quick(db, q.s("data"))));
        s.open("GET payments/page/{id}", q -> {
            String callback = s.baseUrl() + "payments/callback?merchant_reference=" + q.need("id");
            return "<html><body><form id=\"3ds\">3-D Secure check of order " + q.need("id") + "<a href=\"" + callback + "&status=2\">Confirm</a>"
                    + "<a href=\"" + callback + "&status=3\">Cancel</a></form></body></html>";
        });
        s.open("GET payments/knet/{id}", q -> {
            String result = s.baseUrl() + "payments/knet/result?order=" + q.need("id");
            return "<html><body><form id=\"knet\">Bank payment of order " + q.need("id") + "<a href=\"" + result.replace("?", "?status=success&") + "\">Pay</a>"
                    + "<a href=\"" + result.replace("?", "?status=cancel&") + "\">Cancel</a></form></body></html>";
        });
        s.open("POST quick_topup/debit_online_oneoff", q -> debit(s, () -> quick(db, q.s("data"))));
        s.open("POST quick_topup/knet_online_oneoff", q -> debit(s, () -> quick(db, q.s("data"))));
        s.open("GET quick_topup/number_elgibility", q -> {
            Line l = db.find(q.need("number"));
            return o("IsEligible", l != null && l.active, "MaximumRechargeAmount", 500.0);
        });
        s.open("GET quick_topup/summary.json", q -> {
            List<Object> nums = new ArrayList<>();
            double total = 0;
            for (Object[] p : pairs(q.s("data"))) {
                nums.add(o("number", p[0], "amount", p[1], "cashback", 0.0));
                total += (Double) p[1];
            }
            return o("NumberList", nums, "TotalAmount", total, "VatPercentage", 15.0, "VatAmount", Db.round(total * 0.15 / 1.15), "WithoutVatAmount", Db.round(total / 1.15));
        });
        s.open("POST paymentPage", q -> {
            Map<String, Object> ord = db.order(null, q.d("amount"), "page", null);
            return new JsonPrimitive("<html><body><form id=\"payment\" data-order=\"" + ord.get("OrderID") + "\">Payment page</form></body></html>");
        });

        // ---- cards ----
        s.on("GET payments/user_payments_methods", q -> o("PaymentMethods", q.user.cards));
        s.on("DELETE payments/remove_payments_methods", q -> {
            q.user.cards.remove(card(q.user, (long) q.d("payment_method_id")));
            return null;
        });
        s.on("POST payments/set_default_payment_method", q -> {
            Map<String, Object> c = card(q.user, (long) q.d("payment_method_id"));
            for (Map<String, Object> m : q.user.cards) {
                m.put("IsDefaultForNonRecurring", m == c);
                m.put("IsDefultforRecurringPayment", m == c);
            }
            return null;
        });
        s.on("POST credit_cards/is_eligible", q -> o("is_eligible", true, "support_recurring_payment", true));
        s.open("POST credit_cards/check_eligability", q -> {
            // the app sends a tokenized card masked (first six, last four) with its expiry MM/YYYY
            Matcher exp = Pattern.compile("(\\d{1,2})/(\\d{2,4})").matcher(String.valueOf(q.s("expiry_date")));
            boolean expired = exp.find() && java.time.YearMonth.of(Integer.parseInt(exp.group(2)) % 100 + 2000, Integer.parseInt(exp.group(1))).isBefore(java.time.YearMonth.now());
            boolean ok = (luhn(q.s("card_number")) || String.valueOf(q.s("card_number")).matches("\\d{6}\\*+\\d{4}")) && !expired;
            return o("is_eligible", ok, "support_recurring_payment", ok, "message", ok ? null : expired ? "The card has expired" : "The card number is not valid");
        });
        s.on("POST credit_cards", q -> secure(s, () -> db.order(null, 1, "card", () -> addCard(q.user, q.s("customer_name")))));
        s.on("DELETE credit_cards", q -> {
            q.user.cards.clear();
            return null;
        });

        // ---- credit, international and data transfers ----
        s.on("POST credit_transfer/request", q -> {
            Line from = q.line("transfer_from");
            if (db.find(q.need("transfer_to")) == null) throw new Err(400, -7040, "Unknown destination number");
            if (from.balance < q.d("amount") + TRANSFER_FEE) throw new Err(400, -7132, "Insufficient balance");
            db.newOtp(from.msisdn);
            return null;
        });
        s.on("POST credit_transfer/confirm", q -> {
            Line from = q.line("transfer_from"), to = db.find(q.need("transfer_to"));
            if (to == null) throw new Err(400, -7040, "Unknown destination number");
            db.checkOtp(from.msisdn, q.s("code"));
            db.charge(from, q.d("amount"), "Credit transfer to " + to.msisdn);
            db.charge(from, TRANSFER_FEE, "Credit transfer fee"); // the app shows the amount and this fee, and sends the amount
            db.credit(to, q.d("amount"), "Credit transfer from " + from.msisdn);
            return null;
        });
        s.on("GET international_credit_transfer/denominations", q -> {
            List<Object> d = new ArrayList<>();
            for (int v : new int[]{100, 250, 500}) d.add(o("DestinationAmount", v, "DestinationCurrency", "INR", "LocalTransferTotalValue", Db.round(v * 0.045), "TransferFee", INTL_FEE));
            return o("Denominations", d);
        });
        s.on("POST international_credit_transfer/request_otp", q -> {
            Line l = q.line("sender_number");
            if (l.balance < q.d("local_transfer_value") + INTL_FEE) throw new Err(400, -7132, "Insufficient balance");
            db.newOtp(l.msisdn);
            return null;
        });
        s.on("POST international_credit_transfer/submit", q -> {
            Line l = q.line("sender_number");
            db.checkOtp(l.msisdn, q.s("otp"));
            db.charge(l, q.d("local_transfer_value"), "International transfer to " + q.s("destination_number"));
            db.charge(l, INTL_FEE, "International transfer fee"); // the app shows the value and this fee, and sends the value
            return null;
        });
        s.on("GET data_transfer/denominations", q -> {
            Line l = q.line();
            double left = 0;
            for (Map<String, Object> m : quota(l)) if ("DATA".equals(m.get("Type"))) left += ((Number) m.get("Remaining")).doubleValue();
            List<Object> d = new ArrayList<>();
            int id = 0;
            for (double v : new double[]{0.5, 1, 2}) d.add(o("Id", ++id, "Value", v, "Fee", 1.0, "ValidatyInDays", 7, "IsCurrentDataEnough", left >= v, "Unit", "GB"));
            return o("Denominations", d);
        });
        s.on("POST data_transfer/validate_destination", q -> {
            Line l = db.find(q.need("number"));
            return o("IsValidForDataTransfer", l != null && l.active && l.owner != q.user || l != null && l.owner == q.user && q.user.lines.size() > 1);
        });
        s.on("POST data_transfer/submit", q -> {
            Line from = q.line(), to = db.find(q.need("destination_number"));
            if (to == null || to == from) throw new Err(400, -7040, "Not a valid destination");
            double gb = new double[]{0, 0.5, 1, 2}[Math.max(0, Math.min(3, q.i("transfer_denomination_id")))];
            takeData(from, gb);
            db.charge(from, 1, "Data transfer fee");
            Map<String, Object> sv = Db.svc("DATA", "GB", gb);
            sv.put("Remaining", gb);
            sv.put("Used", 0);
            if (!to.x.containsKey("quota")) to.x.put("quota", new ArrayList<>());
            quota(to).add(sv);
            return null;
        });

        // ---- data-pool sharing ----
        s.on("GET plan_pool/status", q -> poolStatus(q.line()));
        s.on("GET plan_pool/summary", q -> {
            Line l = q.line();
            double used = 0;
            for (Map<String, Object> sh : l.sharings) used += ((Number) sh.get("Limit")).doubleValue();
            return o("TotalPlan", dataTotal(l) * GB, "MaxAllowedLimit", dataTotal(l) * GB, "Used", used, "Unit", "bytes", "MaxAllowedConsumers", 5,
                    "ActiveSharings", l.sharings, "InactiveSharings", l.x.getOrDefault("inactive_sharings", l()), "RemovedSharings", l.x.getOrDefault("removed_sharings", l()));
        });
        s.on("GET plan_pool/consumer_status", q -> {
            Line me = q.line();
            for (Line l : db.lines.values())
                for (Map<String, Object> sh : l.sharings)
                    if (Db.key(me.msisdn).equals(Db.key((String) sh.get("MSISDN"))))
                        return o("SharedPlanDetails", o("PlanShareId", sh.get("PlanShareId"), "MSISDN", me.msisdn, "SharedFrom", l.msisdn, "Unit", "bytes", "Type", "DATA",
                                "Limit", sh.get("Limit"), "Used", sh.get("Used"), "Available", sh.get("Available"), "MaxAllowedLimit", dataTotal(l) * GB, "IsSuspended", false));
            return o();
        });
        s.on("POST plan_pool/update", q -> {
            Line l = q.line();
            // the sharing page's changed rows: [{"Limit": bytes, "Type": ..., "MSISDN": ...}]
            for (JsonElement e : JsonParser.parseString(q.need("details")).getAsJsonArray())
                sharingWith(l, e.getAsJsonObject().get("MSISDN").getAsString()).put("Limit", e.getAsJsonObject().get("Limit").getAsDouble());
            for (Map<String, Object> sh : l.sharings) sh.put("Available", ((Number) sh.get("Limit")).doubleValue() - ((Number) sh.get("Used")).doubleValue());
            return null;
        });
        s.on("POST plan_pool/set_main_number", q -> {
            Line l = q.line();
            q.user.lines.remove(l);
            q.user.lines.add(0, l);
            return mainSharing(l);
        });
        s.on("GET plan_pool/sharing_data", q -> mainSharing(q.line()));
        s.on("POST plan_pool/limit", q -> {
            Line l = q.line();
            if (q.s("limit") == null) { // no limit (the stop-sharing screen): the line shares with no one any more
                Extras.list(l.x, "removed_sharings").addAll(l.sharings);
                l.sharings.clear();
                return null;
            }
            // a plan share id in "limit" (the invitation screen's "leave"): the line leaves the plan shared with it
            for (Line from : db.lines.values())
                for (Map<String, Object> sh : new ArrayList<>(from.sharings))
                    if (((Number) sh.get("PlanShareId")).longValue() == (long) q.d("limit") && Db.key(l.msisdn).equals(Db.key((String) sh.get("MSISDN")))) {
                        from.sharings.remove(sh);
                        Extras.list(from.x, "removed_sharings").add(sh);
                        return null;
                    }
            throw new Err(400, -7040, "No plan " + q.s("limit") + " is shared with " + l.msisdn);
        });
        s.on("DELETE plan_pool/member", q -> {
            Line l = q.line();
            Map<String, Object> sh = sharingWith(l, q.need("member_number"));
            l.sharings.remove(sh);
            sh.put("IsSuspended", false);
            Extras.list(l.x, "removed_sharings").add(sh);
            return null;
        });
        s.on("POST plan_pool/request_more_data", q -> {
            // the asking line (the caller's) asks the line that shares its plan with it for more
            Line me = q.line("customer_number"), from = db.find(q.need("number"));
            if (from == null) throw new Err(400, -7040, "Unknown number " + q.s("number"));
            sharingWith(from, me.msisdn).put("MoreDataRequested", dt(now()));
            return null;
        });
        s.on("POST plan_pool/add_plan_notify", q -> {
            q.line().x.put("notify." + Db.key(q.need("user_number")), dt(now()));
            return null;
        });
        s.on("DELETE plan_pool", q -> {
            Line l = q.line();
            Map<String, Object> sh = sharing(l, (long) q.d("plan_share_id"));
            l.sharings.remove(sh);
            @SuppressWarnings("unchecked") List<Object> removed = (List<Object>) l.x.computeIfAbsent("removed_sharings", k -> new ArrayList<>());
            removed.add(sh);
            return null;
        });
        s.on("POST friend/request", q -> {
            q.line();
            if (db.find(q.need("friend_number")) == null) throw new Err(400, -7040, "The friend's number is not ours");
            db.newOtp(q.need("friend_number"));
            return null;
        });
        s.on("POST friend/confirm_with_data_share", q -> {
            Line l = q.line();
            db.checkOtp(q.need("friend_number"), q.s("otp"));
            if (l.plan == null) return o("IsPlanSharedSuccessfully", false, "IneligibilityReasons", l(o("Key", "NoActivePlan", "Action", "buy_plan")));
            Line friend = db.find(q.need("friend_number"));
            l.sharings.add(o("PlanShareId", Long.parseLong(db.id("").trim()), "MSISDN", friend == null ? q.need("friend_number") : friend.msisdn, "Name", q.s("friend_name"),
                    "Limit", GB, "Used", 0.0, "Available", GB, "Type", "DATA", "AvatarName", "avatar_2", "Relation", "Friends", "IsSuspended", false));
            return o("IsPlanSharedSuccessfully", true, "IneligibilityReasons", l());
        });
        s.on("DELETE friend", q -> {
            Line l = q.line();
            if (!l.sharings.removeIf(sh -> Db.key((String) sh.get("MSISDN")).equals(Db.key(q.s("friend_number")))))
                throw new Err(400, -7040, "Not sharing with that number");
            return null;
        });

        // ---- history and usage ----
        s.on("GET history/payment", q -> {
            long from = q.s("from_date") == null ? 0 : Long.parseLong(q.s("from_date")) * 1000, to = q.s("to_date") == null ? Long.MAX_VALUE : Long.parseLong(q.s("to_date")) * 1000;
            List<Object> r = new ArrayList<>();
            for (Map<String, Object> p : q.line().payments) if (within(p, from, to)) r.add(p);
            return o("PaymentTransaction", r);
        });
        s.on("POST history/payment/pdf", q -> {
            // the statement of the payments in the range (seconds), mailed to the customer
            Line l = q.line();
            long from = Long.parseLong(q.need("from_date")) * 1000, to = Long.parseLong(q.need("to_date")) * 1000;
            StringBuilder pdf = new StringBuilder("Payment history of " + l.msisdn + " from " + dt(from) + " to " + dt(to) + "\n");
            for (Map<String, Object> p : l.payments) {
                if (within(p, from, to)) pdf.append(p.get("Datetime")).append(" ").append(p.get("TransactionGroupingKey")).append(" ")
                        .append(p.get("Description")).append(" ").append(p.get("Amount")).append(" ").append(Db.CUR).append("\n");
            }
            db.x.put("mail:" + q.user.email, pdf.toString());
            return null;
        });
        s.on("GET history/payment/spending", q -> {
            List<Object> t = new ArrayList<>();
            double sum = 0;
            long from = q.s("from") == null ? 0 : Long.parseLong(q.s("from")) * 1000, to = q.s("to") == null ? Long.MAX_VALUE : Long.parseLong(q.s("to")) * 1000;
            for (Map<String, Object> p : q.line().payments)
                if ("Balance".equals(p.get("PaymentMethod")) && within(p, from, to)) {
                    t.add(o("Amount", p.get("Amount"), "SpendingEventDatetime", p.get("Datetime"), "SpendingEventType", p.get("Description")));
                    sum += ((Number) p.get("Amount")).doubleValue();
                }
            return o("spending_avarage", t.isEmpty() ? 0 : Db.round(sum / t.size()), "spending_transactions", t);
        });
        s.on("GET history/rewards", q -> {
            List<Object> r = new ArrayList<>();
            double total = 0;
            for (Map<String, Object> p : q.line().payments)
                if (String.valueOf(p.get("Description")).startsWith("Reward")) {
                    r.add(o("Amount", p.get("Amount"), "Datetime", p.get("Datetime"), "Type", "Topup"));
                    total += ((Number) p.get("Amount")).doubleValue();
                }
            return o("Rewards", r, "TotalRewards", total);
        });
        s.on("GET history/usage_details", q -> {
            Map<String, Object> r = o("calls", new ArrayList<>(), "data", new ArrayList<>(), "sms", new ArrayList<>(), "roaming_calls", l(),
                    "roaming_sms", l(), "international_calls", l(), "international_sms", l());
            for (Map<String, Object> u : usage(q)) {
                if ("MINUTE".equals(u.get("Unit"))) { // a call as its details count it: its duration, in milliseconds
                    u = new LinkedHashMap<>(u);
                    u.put("Unit", "milliseconds");
                    u.put("Value", u.get("Duration"));
                }
                @SuppressWarnings("unchecked") List<Object> to = (List<Object>) r.get(u.get("kind"));
                if (to != null) to.add(u);
            }
            return r;
        });
        s.on("GET history/usage_summary", q -> {
            Map<String, Double> sum = new LinkedHashMap<>();
            Map<String, String> unit = new LinkedHashMap<>();
            for (Map<String, Object> u : usage(q)) {
                sum.merge((String) u.get("Type"), ((Number) u.get("Value")).doubleValue(), Double::sum);
                unit.put((String) u.get("Type"), (String) u.get("Unit"));
            }
            List<Object> r = new ArrayList<>();
            sum.forEach((t, v) -> r.add(o("ServiceType", t, "Unit", unit.get(t), "Value", v, "PeriodInDays", 30)));
            return o("ServicesSummary", r);
        });
        s.on("GET history/usage_daily", q -> {
            List<Object> r = new ArrayList<>();
            for (Map<String, Object> u : usage(q))
                r.add(o("Timestamp", u.get("Timestamp"), "Usage", l(o("Source", u.get("Source"), "Unit", u.get("Unit"), "Value", u.get("Value")))));
            return r;
        });
        s.on("GET history/usage_summary_download", q -> {
            List<String> lines = new ArrayList<>(java.util.Arrays.asList("Usage of " + q.line().msisdn, "Date  Type  Value  Unit"));
            for (Map<String, Object> u : q.line().usage) lines.add(u.get("Timestamp") + "  " + u.get("Type") + "  " + u.get("Value") + "  " + u.get("Unit"));
            return pdf(lines);
        });
    }

    /** A one-page PDF (the file the app saves and opens as a PDF) that shows the lines of text. */
    static byte[] pdf(List<String> lines) {
        StringBuilder text = new StringBuilder("BT /F1 10 Tf 40 800 Td 14 TL");
        for (String t : lines) text.append(" (").append(t.replace("\\", "\\\\").replace("(", "\\(").replace(")", "\\)")).append(") '");
        text.append(" ET");
        String[] objects = {"<< /Type /Catalog /Pages 2 0 R >>", "<< /Type /Pages /Kids [3 0 R] /Count 1 >>",
                "<< /Type /Page /Parent 2 0 R /MediaBox [0 0 595 842] /Contents 4 0 R /Resources << /Font << /F1 5 0 R >> >> >>",
                "<< /Length " + text.length() + " >>\nstream\n" + text + "\nendstream", "<< /Type /Font /Subtype /Type1 /BaseFont /Helvetica >>"};
        StringBuilder b = new StringBuilder("%PDF-1.4\n");
        List<Integer> offsets = new ArrayList<>();
        for (int i = 0; i < objects.length; i++) {
            offsets.add(b.length());
            b.append(i + 1).append(" 0 obj\n").append(objects[i]).append("\nendobj\n");
        }
        int xref = b.length();
        b.append("xref\n0 ").append(objects.length + 1).append("\n0000000000 65535 f \n");
        for (int at : offsets) b.append(String.format("%010d 00000 n \n", at));
        b.append("trailer\n<< /Size ").append(objects.length + 1).append(" /Root 1 0 R >>\nstartxref\n").append(xref).append("\n%%EOF\n");
        return b.toString().getBytes(java.nio.charset.StandardCharsets.ISO_8859_1);
    }

    private static Map<String, Object> onboarding(Db db, ApiServer.Req q, boolean saveCard) {
        Line l = q.user.lines.isEmpty() ? null : q.user.lines.get(q.user.lines.size() - 1);
        @SuppressWarnings("unchecked") Map<String, Object> saved = (Map<String, Object>) q.user.x.get("saved_plans");
        Map<String, Object> p = saved == null ? db.plans.get(0) : db.plan(String.valueOf(((List<?>) saved.get("plan_ids")).get(0)));
        // the number held for the sign-up is paid with the plan, as plans/summary totals them
        double number = Plans.heldPrice(q.user.lines.isEmpty() ? Account.held(db, q) : null);
        return db.order(l, Plans.price(p) + number, "onboarding", () -> {
            if (l != null) {
                l.status = "5";
                Plans.startPlan(db, l, p);
            }
            if (saveCard) addCard(q.user, q.s("customer_name"));
        });
    }

    /**
     * A card order as the gateway answers a tokenized card: always through 3-D Secure (status 2 and the URL of the
     * check page); it goes through at the confirmation, and only when payments are set paid.
     */
    static Map<String, Object> secure(ApiServer s, java.util.function.Supplier<Map<String, Object>> order) {
        boolean paid = s.db.paymentsPaid;
        s.db.paymentsPaid = false;
        try {
            Map<String, Object> ord = order.get();
            ord.put("HTML_ANSWER", s.baseUrl() + "payments/page/" + ord.get("OrderID"));
            return ord;
        } finally {
            s.db.paymentsPaid = paid;
        }
    }

    private static Map<String, Object> quick(Db db, String data) {
        List<Object[]> ps = pairs(data);
        if (ps.isEmpty()) throw new Err(400, -7001, "No number and amount in data");
        double total = 0;
        for (Object[] p : ps) {
            if (db.find((String) p[0]) == null) throw new Err(400, -7040, "Unknown number " + p[0]);
            total += (Double) p[1];
        }
        return db.order(null, total, "quick_topup", () -> {
            for (Object[] p : ps) db.credit(db.find((String) p[0]), (Double) p[1], "Quick top-up");
        });
    }

    static boolean luhn(String n) {
        if (n == null || !n.replace(" ", "").matches("\\d{12,19}")) return false;
        String d = n.replace(" ", "");
        int sum = 0;
        for (int i = 0; i < d.length(); i++) {
            int v = d.charAt(d.length() - 1 - i) - '0';
            if (i % 2 == 1 && (v *= 2) > 9) v -= 9;
            sum += v;
        }
        return sum % 10 == 0;
    }

    /** The data pool's amounts (limits, used, totals) are in bytes, as the app's sharing page counts them. */
    static final double GB = 1 << 30;

    static double dataTotal(Line l) {
        double t = 0;
        for (Map<String, Object> m : quota(l)) if ("DATA".equals(m.get("Type"))) t += ((Number) m.get("Value")).doubleValue();
        return t;
    }

    static Map<String, Object> mainSharing(Line l) {
        double used = 0, limit = dataTotal(l) * GB;
        for (Map<String, Object> sh : l.sharings) used += ((Number) sh.get("Used")).doubleValue();
        return o("MSISDN", l.msisdn, "Limit", limit, "Used", used, "Available", Db.round(limit - used), "Type", "DATA", "Name", l.name, "AvatarName", l.avatar,
                "Relation", "Customer", "IsSuspended", false, "Eligilbity", o("IsEligible", l.plan != null, "IneligibilityReasons", l(), "Warnings", l()));
    }

    static Map<String, Object> poolStatus(Line l) {
        double total = 0;
        for (Map<String, Object> sh : l.sharings) total += ((Number) sh.get("Limit")).doubleValue();
        return o("IsPlanShared", !l.sharings.isEmpty(), "TotalSharingAmounts", total, "ActiveSharingCount", l.sharings.size(), "Unit", "bytes");
    }

    static Map<String, Object> sharingWith(Line l, String number) {
        for (Map<String, Object> sh : l.sharings) if (Db.key(number).equals(Db.key((String) sh.get("MSISDN")))) return sh;
        throw new Err(400, -7040, "Not sharing with " + number);
    }

    static Map<String, Object> sharing(Line l, long id) {
        for (Map<String, Object> sh : l.sharings) if (((Number) sh.get("PlanShareId")).longValue() == id) return sh;
        throw new Err(400, -7040, "Unknown sharing " + id);
    }

    /** Takes GB of data from a line's quotas, refusing when there is not enough. */
    static void takeData(Line l, double gb) {
        double left = 0;
        for (Map<String, Object> m : quota(l)) if ("DATA".equals(m.get("Type"))) left += ((Number) m.get("Remaining")).doubleValue();
        if (left + 1e-9 < gb) throw new Err(400, -7132, "Not enough data to transfer");
        for (Map<String, Object> m : quota(l)) {
            if (!"DATA".equals(m.get("Type")) || gb <= 0) continue;
            double r = ((Number) m.get("Remaining")).doubleValue(), take = Math.min(r, gb);
            m.put("Remaining", Db.round(r - take));
            m.put("Used", Db.round(((Number) m.getOrDefault("Used", 0)).doubleValue() + take));
            gb -= take;
        }
    }
}
