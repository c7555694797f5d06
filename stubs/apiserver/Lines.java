/*
 * Stands in for the operator API's family, SIM and eSIM endpoints (RechargeSettingApi, SimApi,
 * EsimApi, OnboardingApi): family and IoT members with their bookings, numbers, plans and SIMs,
 * the sign-up SIM and its activation, eSIM orders, and the sign-up flow state.
 * SIM cards in stock: 8996601000000000001 ... 8996601000000000009 (a code not in stock is refused).
 */
package apiserver;

import static apiserver.Db.dt;
import static apiserver.Db.l;
import static apiserver.Db.now;
import static apiserver.Db.o;

import apiserver.ApiServer.Err;
import apiserver.ApiServer.Req;
import apiserver.Db.Customer;
import apiserver.Db.Line;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

final class Lines {

    private Lines() {
    }

    static final double SIM_PRICE = 10, ESIM_PRICE = 25, GOLD_PRICE = 400;

    @SuppressWarnings("unchecked")
    static Set<String> stock(Db db) {
        return (Set<String>) db.x.computeIfAbsent("sim_stock", k -> {
            Set<String> s = new LinkedHashSet<>();
            for (int i = 1; i <= 9; i++) s.add("899660100000000000" + i);
            return s;
        });
    }

    /** Takes a SIM card out of stock; an unknown or used code is refused. */
    static String takeSim(Db db, String code) {
        if (code == null || !stock(db).remove(code.trim())) throw new Err(400, -7301, "The SIM code is not valid or already used");
        return code.trim();
    }

    static String imsi(String sim) {
        return sim == null ? null : "42005" + sim.substring(sim.length() - 10);
    }

    /** The caller's family bookings by booking uuid: each holds its reserved line. */
    @SuppressWarnings("unchecked")
    static Map<String, Map<String, Object>> family(Customer c) {
        return (Map<String, Map<String, Object>>) c.x.computeIfAbsent("family", k -> new LinkedHashMap<>());
    }

    static Map<String, Object> booking(Req q, String uuid) {
        Map<String, Object> b = family(q.user).get(uuid);
        if (b == null) throw new Err(400, -7001, "Unknown booking " + uuid);
        return b;
    }

    static Line bookedLine(Req q, String uuid) {
        return q.s.db.find((String) booking(q, uuid).get("number"));
    }

    static void remove(Db db, Line l) {
        if (l.owner != null) l.owner.lines.remove(l);
        db.lines.remove(Db.key(l.msisdn));
        Object sim = l.x.remove("sim");
        if (sim != null) stock(db).add((String) sim);
    }

    static Map<String, Object> numberDetails(Line l) {
        Map<String, Object> n = Account.number(l);
        n.put("VanityLevelId", l.x.getOrDefault("vanity", "1"));
        n.put("AvatarName", l.avatar);
        if (l.x.containsKey("esim")) n.put("eSIMUrl", esimUrl(l));
        return n;
    }

    static String esimUrl(Line l) {
        // The string keeps the LPA:1$address$matching-ID form of an eSIM activation code, but in
        // this stub the address is always a reserved .test host, and the matching ID is only the
        // upper-case hex of the number's String hash read as an unsigned 32-bit value. No real
        // SM-DP+ server issues such a code, and a real operator's code would not be derived from
        // the number like this.
        return "LPA:1$smdp.example.test$" + Long.toHexString(l.msisdn.hashCode() & 0xffffffffL).toUpperCase();
    }

    static Map<String, Object> pendingSim(Line l, boolean main) {
        String sim = (String) l.x.get("sim");
        return o("MSISDN", l.msisdn, "Status", l.status, "IMSI", imsi(sim), "IsSimAttached", sim != null || l.x.containsKey("esim"),
                "IsDelivered", sim != null, "Name", l.name, "IsPaid", l.x.containsKey("paid"), "VanityLevelId", l.x.getOrDefault("vanity", "1"),
                "Email", l.x.containsKey("email") ? l.x.get("email") : l.owner == null ? null : l.owner.email, "isMain", main, "IsMNP", l.x.containsKey("mnp"), "IsEsim", l.x.containsKey("esim"),
                "ActivationState", l.x.containsKey("activating") ? "1" : null);
    }

    static Map<String, Object> simCard(Line l) {
        double num = "2".equals(l.x.get("vanity")) ? GOLD_PRICE : 0, sim = l.x.containsKey("esim") ? ESIM_PRICE : SIM_PRICE, allowance = allowance(l);
        Map<String, Object> bundle = planOf(l) == null ? null : Plans.bundle(planOf(l)); // the booked plan (SavedPlans: the summary's plan section)
        @SuppressWarnings("unchecked") List<Object> plans = bundle == null ? l() : (List<Object>) bundle.get("Plan");
        if (bundle != null) bundle.put("Plans", plans);
        return o("Name", l.name, "MSISDN", l.msisdn, "BookingCode", "B" + l.msisdn, "VanityId", l.x.getOrDefault("vanity", "1"), "Plans", plans, "SavedPlans", bundle == null ? l() : l(bundle),
                "NumberPrice", num, "NumberDiscountedPrice", num, "SimPrice", sim, "DevicePrice", 0, "Allowance", allowance,
                "IsEsim", l.x.containsKey("esim"), "IsMNP", l.x.containsKey("mnp"), "total", (int) (num + sim + allowance + (plans.isEmpty() ? 0 : Plans.price(planOf(l)))));
    }

    /** A member's first top-up (topup/recharge_setting: the config's family_sim_initial_topup, changed on the summary), paid with the member. */
    static double allowance(Line l) {
        return ((Number) l.x.getOrDefault("recharge_setting", 0.0)).doubleValue();
    }

    @SuppressWarnings("unchecked")
    static Map<String, Object> planOf(Line l) {
        return (Map<String, Object>) l.x.get("booked_plan");
    }

    /** The sign-up state of a customer (AccountSetupStatus) and the flags the route graph checks. */
    static Map<String, Object> flow(Customer c) {
        Line l = c.lines.isEmpty() ? null : c.lines.get(0);
        for (Line o : c.lines) if (!"5".equals(o.status) && !o.x.containsKey("booking") && "5".equals(l.status)) l = o;
        String st = l == null ? "1" : l.plan == null && !c.x.containsKey("saved_plans") ? "2" : !c.emailVerified ? "3" : c.password == null ? "4"
                : "5".equals(l.status) ? "11" : "7".equals(l.status) || "8".equals(l.status) ? "12" : l.x.containsKey("sim") || l.x.containsKey("esim") ? "10"
                : c.x.containsKey("delivery") ? "8" : "7";
        Map<String, Object> flags = o("is_mnp", l != null && l.x.containsKey("mnp"), "number_selected", l != null, "plan_selected", !"1".equals(st) && !"2".equals(st),
                "password_set", c.password != null, "email_verified", c.emailVerified, "sim_linked", c.x.containsKey("sim") || l != null && l.x.containsKey("sim"),
                "is_esim", l != null && l.x.containsKey("esim"), "is_paid", l != null && !"1".equals(l.status), "choose_need_sim", !c.x.containsKey("sim"),
                "choose_pay_later", false, "result_payment_summary", l != null && l.x.containsKey("paid"), "SIMActivated", l != null && "5".equals(l.status));
        @SuppressWarnings("unchecked") Map<String, Object> set = (Map<String, Object>) c.x.getOrDefault("flow_flags", o());
        flags.putAll(set);
        return o("status", st, "is_customer_assisted", false, "flow_status_flags", flags);
    }

    /**
     * A customer's sign-up flow with the route graph's step flags (Config.STEPS): what the app told the server at each
     * step (onboarding/activation_status; a guest's flags carried over at its account) and what the server's state shows.
     */
    @SuppressWarnings("unchecked")
    static Map<String, Object> signupFlow(Db db, Req q) {
        Customer c = q.user;
        Map<String, Object> f = flow(c), flags = (Map<String, Object>) f.get("flow_status_flags"), paci = (Map<String, Object>) c.x.get("paci");
        for (Map.Entry<String, Object> e : c.x.entrySet()) if (e.getKey().startsWith("active.")) flags.put(e.getKey().substring(7), e.getValue());
        Map<String, Object> eligibility = (Map<String, Object>) c.x.getOrDefault("eligibility", o());
        flags.putAll(o("is_eligible", Boolean.TRUE.equals(flags.get("is_eligible")) || Boolean.TRUE.equals(eligibility.get("is_eligible")), "PlanSelected", Boolean.TRUE.equals(flags.get("plan_selection_started")) || Boolean.TRUE.equals(flags.get("plan_selected")),
                "NumberSelected", Boolean.TRUE.equals(flags.get("number_selected")) || Account.held(db, q) != null, "IsLoggedInViaEmail", true,
                "PlansSaved", c.x.containsKey("saved_plans") || !c.lines.isEmpty() && c.lines.get(0).plan != null,
                "OCRSubmitted", paci != null && "3".equals(paci.get("Status")) || c.x.containsKey("identity.ocr_data"),
                "IdentityVerified", paci != null && "3".equals(paci.get("Status")), // the civil ID confirmed by its holder (the SIM step reads it in a debug build)
                "SignatureSubmitted", c.x.containsKey("identity.ocr_signature"),
                "SimAttached", Boolean.TRUE.equals(flags.get("sim_linked")) || Boolean.TRUE.equals(flags.get("is_esim")) || c.x.containsKey("esim")));
        return f;
    }

    /** What the add flow has asked of the member being added before a number is booked for them. */
    private static final String[] FLOW = {"family_new_member", "family_plan", "family_pending_email"};

    /** Makes a new line of the customer the family member being added: its age range and name, the plan picked, its e-mail. */
    static void book(Db db, Customer c, Line l, String uuid) {
        for (String k : FLOW) if (c.x.containsKey(k)) l.x.put(k, c.x.get(k)); // given back to the flow if the number is released
        @SuppressWarnings("unchecked") Map<String, Object> nm = (Map<String, Object>) c.x.remove("family_new_member");
        l.name = nm != null ? (String) nm.get("name") : "Member " + (family(c).size() + 1);
        if (nm != null) l.x.put("age_range", nm.get("age_range_id"));
        @SuppressWarnings("unchecked") Map<String, Object> fp = (Map<String, Object>) c.x.remove("family_plan");
        if (fp != null && fp.get("plan_ids") != null) l.x.put("booked_plan", db.plan(((String) fp.get("plan_ids")).split(",")[0].trim()));
        Object pe = c.x.remove("family_pending_email");
        if (pe != null) l.x.put("email", pe);
        l.x.put("booking", uuid);
        family(c).put(uuid, o("booking_uuid", uuid, "number", l.msisdn));
    }

    /** A number ported in for the member being added takes the place of the number that the number step reserved for them. */
    static void replaceReserved(Db db, Customer c, Line l) {
        for (Map<String, Object> bk : new ArrayList<>(family(c).values())) {
            Line r = db.find((String) bk.get("number"));
            if (r == null || r == l || !"1".equals(r.status)) continue;
            family(c).remove(bk.get("booking_uuid"));
            remove(db, r);
            l.name = r.name;
            for (String k : new String[]{"age_range", "booked_plan", "email"}) if (r.x.containsKey(k)) l.x.put(k, r.x.get(k));
        }
    }

    static void register(ApiServer s) {
        Db db = s.db;
        // ---- family and IoT members ----
        s.on("GET family/flow_info", q -> {
            Map<String, Object> f = flow(q.user);
            f.putAll(o("ProductCode", 1, "PendingEmail", q.user.x.containsKey("family_pending_email") ? q.user.x.get("family_pending_email") : q.user.emailVerified ? null : q.user.email, "force_3ds", false));
            // where the member being added stands: its age range and name, plan, reserved number, payment, SIM
            Line b = null;
            for (Map<String, Object> bk : family(q.user).values()) {
                Line l = db.find((String) bk.get("number"));
                if (b == null && l != null && !"5".equals(l.status)) b = l;
            }
            @SuppressWarnings("unchecked") Map<String, Object> flags = (Map<String, Object>) f.get("flow_status_flags");
            flags.putAll(o("IsAgeRangeSelected", b != null || q.user.x.containsKey("family_new_member"), "HasPendingFamilyReservation", b != null,
                    "IsPriveRiaSelected", q.user.x.containsKey("family_plan") || b != null && planOf(b) != null, "FamilyPaymentCompleted", b != null && b.x.containsKey("paid"),
                    "SimAttached", b != null && (b.x.containsKey("sim") || b.x.containsKey("esim")), "EsimSelected", b != null && b.x.containsKey("esim"), "EvdaraNeeded", false,
                    "EvdaraEligible", q.user.idNumber != null)); // an eSIM needs the national-ID login, open to a customer with an ID
            return f;
        });
        s.on("POST family/add_member", q -> {
            String uuid = q.s("booking_uuid") == null ? db.id("BU") : q.s("booking_uuid"), n = q.need("number");
            if (family(q.user).containsKey(uuid)) throw new Err(400, -7001, "The booking already has a member");
            if (db.find(n) != null) throw new Err(400, -7284, "The number " + n + " is taken");
            Line l = db.line(q.user, n, 0, null);
            l.status = "1";
            l.active = false;
            book(db, q.user, l, uuid);
            return null;
        });
        s.on("GET family/numbers", q -> {
            List<Object> r = new ArrayList<>();
            for (int i = 0; r.size() < 5 && i < 100; i++) {
                String n = "96657" + String.format("%07d", (i * 7907 + family(q.user).size() * 37) % 10_000_000);
                if (db.find(n) == null) r.add(o("MSISDN", n, "BookingCode", "B" + n, "Status", "1", "VanityLevelId", i == 0 ? "2" : "1"));
            }
            return o("numbers", r);
        });
        s.on("POST family/submit_change", q -> {
            Line l = q.line("current_number");
            String n = q.need("new_number");
            if (!"1".equals(l.status)) throw new Err(400, -7192, "Only a reserved number can be changed");
            if (db.find(n) != null) throw new Err(400, -7284, "The number " + n + " is taken");
            db.lines.remove(Db.key(l.msisdn));
            l.msisdn = n;
            db.lines.put(Db.key(n), l);
            for (Map<String, Object> b : family(q.user).values()) if (b.get("booking_uuid").equals(l.x.get("booking"))) b.put("number", n);
            if (q.s("profile_id") != null) l.x.put("profile", q.s("profile_id"));
            return null;
        });
        s.on("GET family/age_ranges", q -> o("age_ranges", l(o("ID", 1, "Value", "Under 12", "IsPreselected", false),
                o("ID", 2, "Value", "12 - 17", "IsPreselected", false), o("ID", 3, "Value", "18 and over", "IsPreselected", true))));
        s.on("GET family/offers", q -> {
            List<Object> r = new ArrayList<>();
            Line l = q.line("offers_list_id"); // the number whose offers (offers/apply, DELETE family) these are
            for (Map<String, Object> of : db.offers) {
                Map<String, Object> m = Db.copy(of);
                m.put("IsApplied", l.x.containsKey("offer." + of.get("PromotionId")));
                r.add(m);
            }
            return o("Offers", r);
        });
        s.on("GET family/summary", q -> {
            List<Object> cards = new ArrayList<>();
            double total = 0;
            boolean paid = true;
            for (Map<String, Object> b : family(q.user).values()) {
                // the payment summary sends the flow's category ("Family") here: a booking that isn't one sums them all
                if (family(q.user).containsKey(q.s("booking_uuid")) && !q.s("booking_uuid").equals(b.get("booking_uuid"))) continue;
                Line l = db.find((String) b.get("number"));
                Map<String, Object> c = simCard(l);
                cards.add(c);
                if (!l.x.containsKey("paid")) {
                    total += ((Number) c.get("total")).doubleValue();
                    paid = false;
                }
            }
            return o("SimCards", cards, "is_plan_paid", paid, "outstanding_amount", total, "plan_commitment_period", 0,
                    "Payment", o("TotalOriginalAmountVatIncluded", total, "TotalDiscountAmount", 0, "TotalVatIncluded", total,
                            "VatAmount", Db.round(total * 0.15 / 1.15), "PaymnetAmount", total));
        });
        s.on("GET family/pending_sims", q -> {
            List<Object> r = new ArrayList<>();
            for (Line l : q.user.lines) if (!"5".equals(l.status) && l.x.containsKey("booking") || "2".equals(l.status)) r.add(pendingSim(l, false));
            return r;
        });
        s.on("GET family/sim_details", q -> {
            Line l = q.line("sim_number");
            return o("imsi", imsi((String) l.x.get("sim")), "is_esim", l.x.containsKey("esim"), "sim_price", l.x.containsKey("esim") ? ESIM_PRICE : SIM_PRICE,
                    "plan_name", l.plan != null ? l.plan.get("Name") : planOf(l) == null ? null : planOf(l).get("Name"), "is_qsa", false, "promoted_esim", true);
        });
        s.on("DELETE family/member", q -> {
            Line l = bookedLine(q, q.need("booking_uuid"));
            if (l != null && "5".equals(l.status)) throw new Err(400, -7192, "An active member can't be deleted");
            if (l != null) remove(db, l);
            family(q.user).remove(q.s("booking_uuid"));
            return null;
        });
        s.on("POST family/remove_member", q -> {
            Line l = q.line();
            if (q.user.lines.indexOf(l) == 0) throw new Err(400, -7043, "The primary number can't be removed");
            q.user.lines.remove(l);
            l.owner = null;
            family(q.user).values().removeIf(b -> l.msisdn.equals(b.get("number")));
            return null;
        });
        s.on("DELETE family/flow", q -> {
            family(q.user).values().removeIf(b -> {
                Line l = db.find((String) b.get("number"));
                if (l != null && "1".equals(l.status)) remove(db, l);
                return l == null || "1".equals(l.status);
            });
            q.user.x.remove("flow_flags");
            return null;
        });
        s.on("POST family/update_flag", q -> {
            // With an email for booking_uuid the line named by onboarding_index is handed to that
            // user; the account's own email takes it back.
            if (q.need("booking_uuid").contains("@")) {
                Line l = q.line("onboarding_index");
                if (q.need("booking_uuid").equalsIgnoreCase(q.user.email)) l.x.remove("email");
                else l.x.put("email", q.need("booking_uuid"));
                return null;
            }
            Map<String, Object> b = booking(q, q.need("booking_uuid"));
            b.put("onboarding_index", q.s("onboarding_index"));
            b.put("aggregation", q.b("aggregation_flag"));
            return null;
        });
        s.on("GET family/number_details", q -> {
            if (family(q.user).containsKey(q.s("booking_uuid"))) return numberDetails(bookedLine(q, q.s("booking_uuid")));
            // the add flow's number step asks with the customer's e-mail and the service type: the member being added gets a
            // number reserved (the first free one that family/numbers offers), with the flow's name, age range and plan;
            // a member already booked (reserved, or a number being ported in) keeps that number
            for (Map<String, Object> bk : family(q.user).values()) {
                Line l = db.find((String) bk.get("number"));
                if (l != null && ("1".equals(l.status) || "10".equals(l.status))) return numberDetails(l);
            }
            String n = null;
            for (int i = 0; n == null && i < 100; i++) {
                String c = "96657" + String.format("%07d", (i * 7907 + family(q.user).size() * 37) % 10_000_000);
                if (db.find(c) == null) n = c;
            }
            Line l = db.line(q.user, n, 0, null);
            l.status = "1";
            l.active = false;
            book(db, q.user, l, db.id("BU"));
            return numberDetails(l);
        });
        s.on("GET family/number_details_by_code", q -> {
            String code = q.need("code");
            Line l = db.find(code.startsWith("B") ? code.substring(1) : code);
            if (l == null || l.owner != q.user) throw new Err(400, -7001, "Unknown booking code " + code);
            return numberDetails(l);
        });
        s.on("PUT family/vanity_id", q -> {
            bookedLine(q, q.need("booking_uuid")).x.put("vanity", String.valueOf(q.i("vanity_id")));
            return null;
        });
        s.on("GET family/check_email", q -> Account.check(db, q.need("email")));
        s.on("POST family/status", q -> {
            // the family SIM step sends the member's number and the SIM code typed or scanned
            if (!family(q.user).containsKey(q.need("booking_uuid"))) {
                Line l = q.line("booking_uuid");
                if (l.x.containsKey("sim")) throw new Err(400, -7301, "The line already has a SIM");
                if (q.s("onboarding_ids") == null) l.x.put("esim", true); // the SIM step's eSIM: no code
                else l.x.put("sim", takeSim(db, q.need("onboarding_ids")));
                return null;
            }
            Map<String, Object> b = booking(q, q.need("booking_uuid"));
            b.put("onboarding_ids", q.s("onboarding_ids"));
            b.put("opt_in", q.b("opt_in"));
            return null;
        });
        s.on("POST family/order_plan", q -> {
            Line l = q.s("order_id") != null && family(q.user).containsKey(q.s("order_id")) ? bookedLine(q, q.s("order_id")) : q.line("order_id");
            Map<String, Object> p = db.plan(q.s("service_plan_id") != null ? q.s("service_plan_id") : q.need("order_plan_id"));
            l.x.put("booked_plan", p);
            double total = ((Number) simCard(l).get("total")).doubleValue();
            return db.order(l, total, "family", () -> {
                l.x.put("paid", dt(now()));
                if ("1".equals(l.status)) l.status = "2";
                Plans.startPlan(db, l, p);
            });
        });
        s.on("POST family/pay", q -> {
            if (q.need("cvv").length() < 3) throw new Err(400, -7190, "The CVV is not valid");
            List<Line> due = new ArrayList<>();
            double total = 0;
            for (String code : q.need("booking_codes").split(",")) {
                Line l = db.find(code.startsWith("B") ? code.substring(1) : code);
                if (l == null || l.owner != q.user) throw new Err(400, -7001, "Unknown booking code " + code);
                if (l.x.containsKey("paid")) continue;
                due.add(l);
                total += ((Number) simCard(l).get("total")).doubleValue();
            }
            if (due.isEmpty()) throw new Err(400, -7190, "Nothing to pay");
            return db.order(due.get(0), total, "family", () -> {
                for (Line l : due) {
                    l.x.put("paid", dt(now()));
                    l.balance += allowance(l);
                    if ("1".equals(l.status)) l.status = "2";
                    if (planOf(l) != null) Plans.startPlan(db, l, planOf(l));
                }
            });
        });
        s.on("POST family/link_sim", q -> {
            Line l = q.line("msisdn_id");
            // an account's email for the reference (a SIM assigned to a new user): the line is that user's, under the given name
            if (q.need("reference_number").contains("@")) {
                if (!q.need("reference_number").equalsIgnoreCase(String.valueOf(l.x.getOrDefault("email", q.user.email))))
                    throw new Err(400, -7040, "The line is not assigned to " + q.need("reference_number"));
                l.name = q.need("customer_number");
                return null;
            }
            if (l.x.containsKey("sim")) throw new Err(400, -7301, "The line already has a SIM");
            l.x.put("sim", takeSim(db, q.need("reference_number")));
            return null;
        });
        s.on("POST family/transfer_sim", q -> {
            Line l = q.line();
            String sim = q.need("sim_serial");
            Line from = null;
            for (Line o : q.user.lines) if (sim.equals(o.x.get("sim"))) from = o;
            if (from != null) from.x.remove("sim");
            else takeSim(db, sim);
            Object old = l.x.put("sim", sim);
            if (old != null) stock(db).add((String) old);
            l.x.put("migrated", q.s("migrated"));
            return null;
        });
        s.on("POST family/remove_sim", q -> {
            Line l = q.s("number") != null ? q.line() : bookedLine(q, q.need("booking_uuid"));
            Object sim = l.x.remove("sim");
            if (sim == null && l.x.remove("esim") == null) throw new Err(400, -7301, "The line has no SIM");
            if (sim != null) stock(db).add((String) sim);
            return null;
        });
        s.on("POST family/release_number", q -> {
            Line l = q.line();
            if (!"1".equals(l.status)) throw new Err(400, -7192, "Only a reserved number can be released");
            family(q.user).values().removeIf(b -> l.msisdn.equals(b.get("number")));
            remove(db, l);
            for (String k : FLOW) if (l.x.containsKey(k)) q.user.x.put(k, l.x.get(k)); // the member keeps name, age range and plan for the next number
            return null;
        });
        s.on("POST family/member_name", q -> {
            Line l = q.line();
            l.name = q.need("name");
            if (q.s("email") != null && !q.s("email").isEmpty()) l.x.put("email", q.s("email"));
            return null;
        });
        s.on("POST family/new_member", q -> {
            q.user.x.put("family_new_member", o("age_range_id", q.i("age_range_id"), "name", q.need("name")));
            return null;
        });
        s.on("POST family/pending_email", q -> {
            q.user.x.put("family_pending_email", q.need("email"));
            return null;
        });
        s.on("POST family/activate_number", q -> {
            Line l = q.line();
            if (q.s("sim_code") != null && !q.s("sim_code").isEmpty() && !l.x.containsKey("sim")) l.x.put("sim", takeSim(db, q.s("sim_code")));
            if (q.b("auto_activate")) l.x.put("activating", true);
            if (!"5".equals(l.status) && !"1".equals(l.status) && (l.x.containsKey("sim") || l.x.containsKey("esim"))) activate(l);
            return null;
        });
        s.on("POST iot/assign_sim", q -> {
            @SuppressWarnings("unchecked") Map<String, Object> iot = (Map<String, Object>) q.user.x.computeIfAbsent("iot", k -> new LinkedHashMap<>());
            if (iot.containsKey(q.need("iot_sim_id"))) throw new Err(400, -7301, "That IoT SIM already has a card");
            iot.put(q.s("iot_sim_id"), takeSim(db, q.need("iccid")));
            return null;
        });
        s.on("POST iot/order", q -> {
            Line l = q.line();
            String iotNumber = q.need("iot_number");
            if (db.find(iotNumber) != null) throw new Err(400, -7284, "The number " + iotNumber + " is taken");
            @SuppressWarnings("unchecked") Map<String, Object> iot = (Map<String, Object>) q.user.x.getOrDefault("iot", o());
            Object sim = iot.get(q.need("iot_sim_id"));
            if (sim == null) throw new Err(400, -7301, "Assign a SIM to the IoT device first");
            return db.order(l, q.d("amount"), "iot", () -> {
                Line d = db.line(q.user, iotNumber, 0, null);
                d.status = "2";
                d.name = "IoT " + q.s("iot_sim_id");
                d.x.put("sim", sim);
                d.x.put("iot", q.s("iot_sim_id"));
                d.x.put("paid", dt(now()));
            });
        });
        s.on("POST iot/activate_sim", q -> activate(q.line()));
        s.on("POST topup/recharge_setting", q -> {
            q.line().x.put("recharge_setting", q.d("amount"));
            return null;
        });

        // ---- the sign-up SIM ----
        s.on("GET sim", q -> {
            Object sim = q.user.x.get("sim");
            if (sim == null && !q.user.x.containsKey("esim")) throw new Err(400, -7301, "No SIM linked");
            @SuppressWarnings("unchecked") Map<String, Object> saved = (Map<String, Object>) q.user.x.get("saved_plans");
            String plan = saved == null ? null : (String) db.plan(String.valueOf(((List<?>) saved.get("plan_ids")).get(0))).get("Name");
            return o("imsi", imsi((String) sim), "is_esim", sim == null, "sim_price", sim == null ? ESIM_PRICE : SIM_PRICE, "plan_name", plan, "is_qsa", false, "promoted_esim", true);
        });
        for (String p : new String[]{"PUT sim", "POST sim/link"})
            s.on(p, q -> {
                if (p.equals("POST sim/link") && db.x.containsKey("evdara." + q.need("code"))) { // the national-ID login's IamToken and CreationDate (EvdaraLoginFragment)
                    if (!db.x.remove("evdara." + q.need("code")).equals(q.user.idNumber)) throw new Err(400, -7301, "The national-ID login is another customer's");
                    q.user.x.put("evdara", q.need("code"));
                    q.user.x.put("evdara_date", q.s("emirate_code"));
                    return null;
                }
                String old = (String) q.user.x.get("sim");
                q.user.x.put("sim", takeSim(db, q.need("code")));
                if (old != null) stock(db).add(old);
                if (q.s("emirate_code") != null) q.user.x.put("sim_city", q.s("emirate_code"));
                return null;
            });
        s.on("POST sim/activate", q -> {
            Line member = db.find(q.need("code")); // the family flow's activation step sends the member's number
            if (member != null && member.owner == q.user) return activate(member);
            Object sim = q.user.x.get("sim");
            if (sim == null || !sim.equals(q.s("code"))) throw new Err(400, -7301, "The SIM code does not match the linked SIM");
            Line l = null;
            for (Line c : q.user.lines) if (!"5".equals(c.status) && !c.x.containsKey("sim")) l = c;
            if (l == null) throw new Err(400, -7192, "No line waits for a SIM");
            l.x.put("sim", q.user.x.remove("sim"));
            return activate(l);
        });
        s.on("POST sim/cancel", q -> {
            Object sim = q.user.x.get("sim");
            if (sim == null || !sim.equals(q.s("code"))) throw new Err(400, -7301, "The SIM code does not match the linked SIM");
            stock(db).add((String) q.user.x.remove("sim"));
            return null;
        });
        s.on("POST sim/submit", q -> {
            Line l = q.line();
            if (!l.x.containsKey("sim") && !l.x.containsKey("esim")) throw new Err(400, -7301, "The line has no SIM");
            l.x.put("activating", true);
            return "1".equals(l.status) || "5".equals(l.status) ? null : activate(l);
        });
        // the sign-up's activation request (the app's SimActivationFragment asks it so): the new line gets the SIM or eSIM chosen and, paid, is activated
        s.on("DELETE sim", q -> {
            Line l = null;
            for (Line c : q.user.lines) if (!"5".equals(c.status)) l = c;
            if (l == null) throw new Err(400, -7192, "No line waits for activation");
            if (q.user.x.containsKey("sim")) l.x.put("sim", q.user.x.remove("sim"));
            else if (q.user.x.remove("esim") != null) l.x.put("esim", true);
            return activate(l);
        });
        // the sign-up's SIM code screen sends the typed SIM code as sim_type (quantity: 1 to check its status only)
        s.on("POST sim/quantity", q -> {
            if ("esim".equalsIgnoreCase(q.s("sim_type")) || q.s("sim_type") == null && q.i("quantity") == 1) q.user.x.put("esim", true); // the app's eSIM choice sends no code and quantity 1 (GetSimFragment, TordaTroFragment)
            else if (q.i("quantity") == 0 && q.s("sim_type") != null) q.user.x.put("sim", takeSim(db, q.need("sim_type"))); // no code: the SIM is to be picked up in a store
            return null;
        });
        s.on("GET sim/status", q -> o("validate_city", q.user.x.containsKey("sim_city")));
        s.on("GET sim/evdara_details", q -> {
            Object tok = q.user.x.get("evdara"); // none until the national-ID login's token is linked
            return o("expiry_date", dt(now() + Db.DAY), "token", tok);
        });
        s.on("GET sim/delivery_options", q -> o("esim", true, "needs_delivery", !q.user.x.containsKey("sim"), "visit_store", true,
                "already_have_sim", true)); // a SIM from a shop, checked by its code

        // ---- eSIM ----
        s.on("GET esim/details", q -> {
            Line l = q.line();
            if (!l.x.containsKey("esim")) throw new Err(400, -7301, "The line has no eSIM");
            return o("smdp_url", esimUrl(l));
        });
        s.on("POST esim/lock", q -> {
            q.line().x.put("esim_lock", q.b("lock"));
            return null;
        });
        // lock: the replacement is an eSIM (else a new SIM card, linked when it is delivered or picked up)
        s.on("GET esim/replacement_summary", q -> o("Price", q.b("lock") ? ESIM_PRICE : SIM_PRICE, "isPaid", q.line().x.containsKey("esim_paid")));
        s.on("POST esim/order", q -> {
            Line l = q.line();
            boolean lock = q.b("lock");
            return db.order(l, lock ? ESIM_PRICE : SIM_PRICE, lock ? "esim" : "sim", () -> {
                if (lock) {
                    Object sim = l.x.remove("sim");
                    if (sim != null) stock(db).add((String) sim);
                    l.x.put("esim", true);
                }
                l.x.put("esim_paid", dt(now()));
                l.x.put("esim_lock", lock);
                l.x.put("esim_order", o("ban", q.s("ban"), "emirate", q.s("emirate")));
            });
        });
        s.on("POST esim/verify", q -> {
            Line l = q.line();
            l.x.put("esim_verified." + q.need("action"), dt(now()));
            db.newOtp(l.msisdn); // the SIM change's code, sent as its OTP step opens or on resend
            return o("Action", q.s("action"), "IsVerified", l.x.containsKey("esim") || "install".equalsIgnoreCase(q.s("action")), "smdp_url", l.x.containsKey("esim") ? esimUrl(l) : null);
        });
        s.on("POST esim/report", q -> {
            Extras.list(q.line().x, "esim_reports").add(o("action", q.need("action"), "at", dt(now())));
            return null;
        });
        s.open("GET esim/devices", q -> l(o("Brand", "Apple", "Models", l("iPhone XS", "iPhone 11", "iPhone 12", "iPhone 13", "iPhone 14", "iPhone 15")),
                o("Brand", "Samsung", "Models", l("Galaxy S20", "Galaxy S21", "Galaxy S22", "Galaxy S23", "Galaxy Z Fold")), o("Brand", "Google", "Models", l("Pixel 4", "Pixel 5", "Pixel 6", "Pixel 7", "Pixel 8"))));
        s.on("POST esim/request_status", q -> {
            Extras.list(q.user.x, "esim_requests").add(o("type", q.s("notification_type"), "token", q.s("token_id"), "at", dt(now())));
            return null;
        });

        // ---- sign-up flow ----
        // a guest (the device session before sign-up) has no order yet; the flags its sign-up steps set are kept for its session
        s.open("GET onboarding/flow", q -> q.user == null ? o("status", "1", "is_customer_assisted", false, "flow_status_flags", guestFlags(db, q)) : signupFlow(db, q));
        s.on("GET onboarding/activation_status", q -> o("is_activate", q.user.x.getOrDefault("active." + q.need("service_name"), false)));
        s.open("POST onboarding/activation_status", q -> {
            if (q.user == null && q.ex.getRequestHeaders().getFirst("Session-Id") == null) throw new Err(401, -401, "Session expired, please log in");
            if (q.user == null) guestFlags(db, q).put(q.need("service_name"), q.b("is_active"));
            else q.user.x.put("active." + q.need("service_name"), q.b("is_active"));
            return null;
        });
        s.on("GET onboarding/password_status", q -> o("is_password_set", q.user.password != null));
    }

    @SuppressWarnings("unchecked")
    static Map<String, Object> guestFlags(Db db, ApiServer.Req q) {
        String session = q.ex.getRequestHeaders().getFirst("Session-Id");
        return session == null ? o("NumberSelected", false) : (Map<String, Object>) db.x.computeIfAbsent("guest_flags." + session, k -> o("NumberSelected", false));
    }

    /** The operator a number is with now, by its third digit (05x): 0-3 STC, 4-6 Mobily, 8-9 Zain (7: ours). */
    static Map<String, Object> donor(String number) {
        char d = Db.key(number).length() > 1 ? Db.key(number).charAt(1) : '0';
        return d >= '8' ? o("operator_id", "3", "operator_name", "Zain") : d >= '4' ? o("operator_id", "2", "operator_name", "Mobily") : o("operator_id", "1", "operator_name", "STC");
    }

    /**
     * A ported number's activation asks its operator to release it: the operator named in the request answers with the
     * port code step (7, Port: the number moves once the app asks for the code, mnp/resubmit_request), another refuses (13).
     * True while the number has not moved.
     */
    @SuppressWarnings("unchecked")
    static boolean porting(Line l) {
        Map<String, Object> m = (Map<String, Object>) l.x.get("mnp");
        if (m == null || "3".equals(m.get("status"))) return false;
        if ("1".equals(m.get("status")) && donor(l.msisdn).get("operator_id").equals(m.get("operator"))) m.put("status", "7");
        else if ("1".equals(m.get("status")))
            m.putAll(o("status", "13", "code", "13", "can_retry", false, "message", "The number is with " + donor(l.msisdn).get("operator_name") + ", not the operator given"));
        return true;
    }

    /** Activates a line that has its SIM (or eSIM) and is paid. */
    static Object activate(Line l) {
        if ("5".equals(l.status)) throw new Err(400, -7192, "The line is already active");
        if (!l.x.containsKey("sim") && !l.x.containsKey("esim")) throw new Err(400, -7301, "The line has no SIM");
        if ("1".equals(l.status)) throw new Err(402, -7190, "The line is not paid yet");
        if (porting(l)) return null;
        l.x.remove("activating");
        l.status = "5";
        l.active = true;
        return null;
    }
}
