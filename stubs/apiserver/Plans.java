/*
 * Stands in for the operator API's plan and product endpoints (PlanApi, PlanApi2, PackApi,
 * BoosterApi, PlanSuspensionApi, ProductApi, StorefrontApi, ChangePlanStorefrontApi, OfferApi,
 * CitcPlanCardApi, CountryZonesApi, StoreApi): plans and their renewal, packs, boosters, content
 * services, pause and suspension, storefront and stores.
 */
package apiserver;

import static apiserver.Db.DAY;
import static apiserver.Db.dt;
import static apiserver.Db.l;
import static apiserver.Db.now;
import static apiserver.Db.o;

import apiserver.ApiServer.Err;
import apiserver.Db.Line;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Registers handlers on an ApiServer for plan, pack, booster, content-service, pause and
 * suspension, offer and storefront routes, keeping each line's state in its plan, expiry, packs,
 * balance and extras map (quota, next_plan, paused, suspended, content.<id>, offer.<id>).
 * startPlan resets quotas from the plan's services and sets a 30-day expiry. renew charges for the
 * scheduled next plan, else the current one, then restarts it. tick, called by GET plans and GET
 * pack/current, renews a lapsed plan and sets renewal_failed when auto-renew is off or renewal
 * throws Err.
 */
final class Plans {

    private Plans() {
    }

    /** The price of the number held for a sign-up (null: none): a Gold number's discounted price, else nothing. */
    static double heldPrice(Map<String, Object> held) {
        return held != null && "2".equals(held.get("VanityLevelId")) ? Lines.GOLD_PRICE : 0;
    }

    static double price(Map<String, Object> m) {
        return ((Number) m.get("Price")).doubleValue();
    }

    @SuppressWarnings("unchecked")
    static List<Map<String, Object>> list(Object o) {
        return (List<Map<String, Object>>) o;
    }

    /** Starts a plan period: fresh quotas from the plan's services, expiry in 30 days. */
    static void startPlan(Db db, Line l, Map<String, Object> plan) {
        l.plan = plan;
        l.planExpiry = now() + 30 * DAY;
        List<Map<String, Object>> q = new ArrayList<>();
        for (Map<String, Object> sv : list(plan.get("services"))) {
            Map<String, Object> m = Db.copy(sv);
            m.put("Remaining", m.get("Value"));
            m.put("Used", 0);
            q.add(m);
        }
        l.x.put("quota", q);
        l.x.put("subscription", Long.parseLong(db.id("")));
        l.x.remove("renewal_failed");
        if (plan.get("IncludedContent") != null) {
            l.x.put("content." + plan.get("IncludedContent"), dt(now()));
            l.x.put("content.promotion", plan.get("IncludedContent"));
        }
    }

    /** Renews the plan from the balance (the next plan if one is scheduled); refuses when short. */
    static void renew(Db db, Line l) {
        if (l.plan == null) throw new Err(400, -7118, "No plan to renew");
        @SuppressWarnings("unchecked") Map<String, Object> next = (Map<String, Object>) l.x.getOrDefault("next_plan", l.plan);
        db.charge(l, price(next), "Plan renewal " + next.get("Name"));
        startPlan(db, l, next);
        l.x.remove("next_plan");
    }

    /** Auto-renews a lapsed plan when due (lazily, whenever the line is looked at). */
    static void tick(Db db, Line l) {
        if (l.plan == null || now() < l.planExpiry || l.x.containsKey("paused") || l.x.containsKey("renewal_failed")) return;
        try {
            if (!l.autoRenew) throw new Err(400, 0, "");
            renew(db, l);
        } catch (Err e) {
            l.x.put("renewal_failed", true);
        }
        l.packs.removeIf(p -> Boolean.FALSE.equals(p.get("AutoRenew")) && String.valueOf(p.get("ExpiryDate")).compareTo(Db.iso(now())) < 0);
    }

    static Map<String, Object> planDetails(Map<String, Object> plan, Map<String, Object> sv, Object sub, long exp) {
        return o("ID", plan.get("ID"), "SubscriptionID", sub, "Name", plan.get("Name"), "Price", plan.get("Price"), "Type", sv.get("Type"),
                "Unit", sv.get("Unit"), "Value", sv.get("Value"), "Remaining", sv.getOrDefault("Remaining", sv.get("Value")),
                "Used", sv.getOrDefault("Used", 0), "RemainingUnit", sv.get("Unit"), "ExpiryDate", exp == 0 ? null : dt(exp), "IsActive", exp != 0,
                "PlanValidity", plan.get("PlanValidity"), "Validity", plan.get("Validity"), "ChargingType", sv.getOrDefault("ChargingType", "PAYG"),
                "isBooster", sv.containsKey("booster"), "GroupName", sv.get("Type"), "ServiceStatus", exp == 0 ? null : now() < exp ? "Active" : "Expired");
    }

    /** The catalog plan as PlanDetails rows (one per service) for available-plan lists. */
    static List<Object> catalog(Db db) {
        List<Object> r = new ArrayList<>();
        for (Map<String, Object> p : db.plans) r.add(planDetails(p, list(p.get("services")).get(0), null, 0));
        return r;
    }

    /** The line validity extensions (PlanType LINE_VALIDITY): id, days, price. */
    static final int LINE_VALIDITY = 37;
    static final int[][] VALIDITY = {{301, 7, 5}, {302, 30, 15}};

    /** The line's validity: the last extension, else its plan's expiry (0: none). */
    static long lineExpiry(Line l) {
        return (long) l.x.getOrDefault("validity", l.planExpiry);
    }

    static List<Object> validityOptions(Line l) {
        List<Object> r = new ArrayList<>();
        long from = Math.max(now(), l == null ? 0 : lineExpiry(l));
        for (int[] v : VALIDITY)
            r.add(o("ID", v[0], "Name", v[1] + " days", "Price", v[2], "Type", "LINE_VALIDITY", "Validity", String.valueOf(v[1]),
                    "ExtendedValidity", v[1], "ExtendedValidityDate", dt(from + v[1] * DAY), "IsEligible", true));
        return r;
    }

    static Map<String, Object> bundle(Map<String, Object> p) {
        List<Object> rows = new ArrayList<>();
        for (Map<String, Object> sv : list(p.get("services"))) rows.add(planDetails(p, sv, null, 0));
        double pr = price(p);
        return o("Name", p.get("Name"), "PlanCode", p.get("PlanCode"), "Plan", rows, "OriginalPrice", pr, "DiscountedPrice", pr,
                "OriginalPriceVATIncl", pr, "DiscountedPriceVATIncl", pr, "VATPercentage", 15, "MonthlyNetCost", pr, "PlanCardPrice", pr, "PlanCardDiscountedPrice", pr,
                "PaymentFrequency", "Monthly", "IsPopular", "PL102".equals(p.get("PlanCode")), "Promotions", l());
    }

    static Map<String, Object> current(Db db, Line l) {
        tick(db, l);
        List<Object> groups = new ArrayList<>();
        if (l.plan != null) {
            Map<String, List<Object>> byType = new LinkedHashMap<>();
            for (Map<String, Object> sv : list(l.x.get("quota")))
                byType.computeIfAbsent((String) sv.get("Type"), k -> new ArrayList<>()).add(planDetails(l.plan, sv, l.x.get("subscription"), l.planExpiry));
            byType.forEach((t, rows) -> groups.add(o("ServiceType", t, "CurrentPlans", rows, "NextRenew", rows, "IsNextRenewalPlanSameToCurrent", !l.x.containsKey("next_plan"))));
        }
        @SuppressWarnings("unchecked") Map<String, Object> next = (Map<String, Object>) l.x.getOrDefault("next_plan", l.plan);
        Map<String, Object> local = o("SubscriptionPlans", groups, "HasBasePlan", l.plan != null, "ProductCode", 1, "AllowChangePlan", true,
                "canBoost", l.plan != null, "RenewalStatus", renewalStatus(l), "FetchTime", dt(now()), "Promotions", l());
        if (l.plan != null) {
            local.putAll(o("PackName", l.plan.get("Name"), "planCode", l.plan.get("PlanCode"), "PlanPrice", price(l.plan), "PackagePrice", price(l.plan), "DiscountedPrice", price(l.plan),
                    "NextRenewalPackagePrice", price(next), "PlanPauseStartDate", l.x.get("paused"),
                    "NextPlansRenewalDetails", o("RenewalDate", dt(l.planExpiry), "PaymentDate", dt(l.planExpiry), "PlanPrice", price(next),
                            "PackagePrice", price(next), "DiscountedPrice", price(next), "IsPlanPaused", l.x.containsKey("paused"))));
            local.put("PlanSuspension", l.x.containsKey("suspended") ? l.x.get("suspended")
                    : o("Cost", 10.0, "Duration", 30, "RemaningSuspenssionsCount", l.x.getOrDefault("suspensions_left", 2), "Status", "NotActive"));
        }
        List<Object> garviTo = new ArrayList<>();
        for (Map<String, Object> c : CONTENT)
            if (l.x.containsKey("content." + c.get("ID"))) {
                Map<String, Object> row = o("ID", c.get("ID"), "SubscriptionID", c.get("ID"), "Name", c.get("Name"), "Price", c.get("Price"), "Type", c.get("Type"),
                        "Value", 1.0, "ServiceStatus", "Active", "ExpiryDate", dt(l.planExpiry == 0 ? now() + 30 * DAY : l.planExpiry));
                if (c.get("ID").equals(l.x.get("content.promotion"))) // the plan's included service: switchable until the plan ends
                    row.putAll(o("ChargingType", "Promotion", "CanSwitch", true, "PromotionExpiryDate", dt(l.planExpiry), "PromotionDuration", 30));
                garviTo.add(o("ServiceType", c.get("Type"), "CurrentPlans", l(row), "NextRenew", l(row), "IsNextRenewalPlanSameToCurrent", true));
            }
        return o("Local", local, "GarviTo", garviTo);
    }

    /** The app's SubscriptionStatus ids: 2 active (renewing, or paused), 3 not renewing, 4 renewal failed, 7 suspended. */
    static int renewalStatus(Line l) {
        if (l.x.containsKey("suspended")) return 7;
        if (l.x.containsKey("renewal_failed")) return 4;
        return l.autoRenew || l.x.containsKey("paused") ? 2 : 3;
    }

    static Map<String, Object> breakdown(Line l, double amount) {
        double fromBalance = Math.min(Math.max(l.balance, 0), amount);
        return o("payment_method", l(o("Name", "Balance", "Amount", Db.round(fromBalance)), o("Name", "CrditCard", "Amount", Db.round(amount - fromBalance))));
    }

    static Map<String, Object> packsJson(List<Map<String, Object>> packs) {
        return o("Packs", packs, "showBuyAndEarn", false);
    }

    /** The app's PlanType ids of the service types that packs hold. */
    static final Map<Object, String> PLAN_TYPES = Map.of("VOICE-LCL", "1", "SMS-LCL", "2", "DATA", "3", "VOICE-INT", "4", "DATA-SOCIAL", "10",
            "VOICE-ON-NET", "13", "VOICE-FLEXI", "29", "DATA-CAPPED", "30", "VOICE-CAPPED", "32");

    static final List<Map<String, Object>> CONTENT = List.of(
            o("ID", 18, "Type", "ANGHAMI", "Name", "Anghami", "Price", 20.0, "Value", 1.0, "Duration", 30.0, "Worth", 20.0, "GroupName", "music"),
            o("ID", 19, "Type", "STARZPLAY", "Name", "Starzplay", "Price", 35.0, "Value", 1.0, "Duration", 30.0, "Worth", 35.0, "GroupName", "video"));

    /** The content services asked for by their type ids (service_types), else the plan catalog. */
    static List<Object> contentPlans(String types, List<Object> catalog) {
        List<Object> r = new ArrayList<>();
        for (Map<String, Object> c : CONTENT) if (types != null && List.of(types.split(",")).contains(String.valueOf(c.get("ID")))) r.add(c);
        return r.isEmpty() ? catalog : r;
    }

    static Map<String, Object> content(int id) {
        for (Map<String, Object> c : CONTENT) if (((Number) c.get("ID")).intValue() == id) return c;
        throw new Err(400, -7118, "Unknown content service " + id);
    }

    static void register(ApiServer s) {
        Db db = s.db;
        // ---- current plan and renewal ----
        s.on("GET plans", q -> current(db, q.line()));
        s.on("GET plans/summary", q -> {
            @SuppressWarnings("unchecked") Map<String, Object> saved = (Map<String, Object>) q.user.x.getOrDefault("saved_plans", o());
            List<Object> plans = new ArrayList<>();
            double total = 0;
            for (Object id : (List<?>) saved.getOrDefault("plan_ids", l())) {
                Map<String, Object> p = db.plan(String.valueOf(id));
                plans.add(o("Plans", bundle(p).get("Plan"), "OriginalPrice", price(p), "DiscountedPrice", price(p), "PlanCode", p.get("PlanCode"), "productCode", "1",
                        "OriginalPriceVATExc", Db.round(price(p) / 1.15), "DiscountedPriceVATExc", Db.round(price(p) / 1.15), "MonthlyNetCost", price(p)));
                total += price(p);
            }
            // the number held for the sign-up, priced by its vanity level (a Gold number's discounted price, as numbers/vanity_details gives it)
            Map<String, Object> held = q.user.lines.isEmpty() ? Account.held(db, q) : null;
            double number = heldPrice(held);
            total += number;
            return o("saved_plans", plans, "number_details", o("MSISDN", held != null ? held.get("MSISDN") : q.line().msisdn, "VanityLevelID", held != null ? held.get("VanityLevelId") : null,
                            "Price", number, "IsEsim", false), "total_amount_vat_included", total, "total_original_amount_vat_included", total, "total_discount_amount", 0,
                    "total_amount_vat_excluded", Db.round(total / 1.15), "vat_amount", Db.round(total - total / 1.15), "is_plan_paid", false, "is_number_paid", number == 0,
                    "outstanding_amount", 0.0, "promotions", l(), "extras", Extras.list(q.user.x, "extras"), "plan_commitment_period", 1);
        });
        s.on("POST plans/saved_plans", q -> {
            // a plan's rows (one a service, Plans.bundle) all carry its id, and the app sends each row's: each plan once
            q.user.x.put("saved_plans", o("plan_ids", l(Arrays.stream(q.need("plan_ids").split(",")).map(String::trim).distinct().toArray()), "product_code", q.s("product_code"), "promotion_codes", q.s("promotion_codes")));
            return null;
        });
        s.on("POST family/save_selected_plan", q -> {
            q.user.x.put("family_plan", o("product_code", q.s("product_code"), "plan_ids", q.s("selected_subscription_type_ids"), "promotion_codes", q.s("promotion_codes")));
            return null;
        });
        s.on("DELETE plans/clear_plan_selection", q -> {
            q.user.x.remove("saved_plans");
            return null;
        });
        s.on("POST plan", q -> {
            Line l = q.line();
            for (Map<String, Object> c : CONTENT) // a content service picked as a plan of its type: subscribed, paid from the balance
                if (String.valueOf(c.get("ID")).equals(q.s("plan_id"))) {
                    Map<String, Object> paid = breakdown(l, price(c));
                    db.charge(l, price(c), "Content " + c.get("Name"));
                    l.x.put("content." + c.get("ID"), dt(now()));
                    return paid;
                }
            for (int[] v : VALIDITY)
                if (String.valueOf(v[0]).equals(q.need("plan_id"))) {
                    db.charge(l, v[2], "Line validity " + v[1] + " days");
                    l.x.put("validity", Math.max(now(), lineExpiry(l)) + v[1] * DAY);
                    return breakdown(l, 0);
                }
            Map<String, Object> p = db.plan(q.need("plan_id"));
            l.x.put("selected_plan", p);
            return breakdown(l, price(p));
        });
        s.on("PUT plans", q -> {
            Line l = q.line();
            Map<String, Object> p = db.plan(q.need("new_plan_ids").split(",")[0]);
            l.x.put("next_plan", p);
            return breakdown(l, price(p));
        });
        s.on("GET plans/change_info", q -> {
            Line l = q.line();
            Map<String, Object> p = db.plan(q.need("plan_ids").split(",")[0]);
            double cur = l.plan == null ? 0 : price(l.plan), left = Math.max(0, (l.planExpiry - now()) / (30.0 * DAY));
            double refund = Db.round(cur * left);
            return o("is_upgrade_plan", price(p) > cur, "new_plan_price", price(p), "refund_amount", refund, "wallet_needed_balance", Math.max(0, Db.round(price(p) - refund - l.balance)));
        });
        s.on("POST plans/change_now", q -> {
            Line l = q.line();
            Map<String, Object> p = db.plan(q.need("plan_ids").split(",")[0]);
            double cur = l.plan == null ? 0 : price(l.plan), refund = Db.round(cur * Math.max(0, (l.planExpiry - now()) / (30.0 * DAY)));
            db.charge(l, Math.max(0, Db.round(price(p) - refund)), "Plan change to " + p.get("Name"));
            startPlan(db, l, p);
            return null;
        });
        s.on("POST plans/renew_now", q -> {
            renew(db, q.line());
            return null;
        });
        s.on("POST plans/confirm_renew_now", q -> {
            if (q.s("password") != null && !q.s("password").equals(q.user.password)) throw new Err(400, -7128, "Wrong password");
            renew(db, q.line());
            return null;
        });
        s.on("POST predefined/retry_renewal", q -> {
            Line l = q.line();
            String status = "Success";
            try {
                renew(db, l);
            } catch (Err e) {
                status = "Failed";
            }
            return o("RetryRenwal", l(o("ServiceType", "Plan", "Price", l.plan == null ? 0 : price(l.plan), "Status", status)));
        });
        s.on("POST plans/retry_subscription_renewal", q -> {
            Line l = q.line();
            for (Map<String, Object> p : l.packs)
                if (String.valueOf(p.get("SubscriptionId")).equals(q.s("subscription_id"))) {
                    db.charge(l, price(p), "Pack renewal " + p.get("Name"));
                    l.packs.remove(p);
                    db.addPack(l, db.pack((String) p.get("Code")), true);
                    return null;
                }
            renew(db, l);
            return null;
        });
        s.on("POST plans/reactivate", q -> {
            Line l = q.line();
            l.active = true;
            l.status = "5";
            if (l.plan != null && now() >= l.planExpiry) renew(db, l);
            return null;
        });
        s.on("GET plans/has_eligible_plan_for_update", q -> o("is_eligible", true, "HasEligiblePlanForUpdate", db.plans.size() > 1));
        s.on("GET products/check_line_validity", q -> o("is_eligible", q.line().active, "HasEligiblePlanForUpdate", true));
        s.on("GET me/line_validity_status", q -> {
            Line l = q.line();
            // expiry_date: a string that the app reads as a DateTime (ISO)
            return o("expiry_date", lineExpiry(l) == 0 ? null : Db.iso(lineExpiry(l)), "status", !l.active ? "activeForzen" : l.x.containsKey("suspended") ? "activeCooling" : "activeInUse");
        });
        s.open("GET predefined/upselling_plan", q -> {
            Line l = q.s("number") == null ? null : db.find(q.s("number"));
            Map<String, Object> up = db.plans.get(db.plans.size() - 1);
            for (Map<String, Object> p : db.plans) if (l != null && l.plan != null && price(p) > price(l.plan)) { up = p; break; }
            return o("Plan", bundle(up));
        });
        s.on("POST plans/activate_promo_now", q -> {
            q.line().x.put("promo_now", q.need("promotion_id"));
            return null;
        });

        // ---- pause and suspension ----
        s.on("POST plan_pause", q -> {
            Line l = q.line();
            if (l.x.containsKey("paused")) throw new Err(400, -7240, "The plan is already paused");
            l.x.put("paused", dt(now()));
            l.autoRenew = false;
            return null;
        });
        s.on("DELETE plan_pause", q -> {
            // with a content service's subscription id: that service is stopped (unsubscribed)
            if (q.s("subscription_id") != null && q.line().x.remove("content." + q.s("subscription_id")) != null) return null;
            q.line().x.remove("paused");
            q.line().autoRenew = true;
            return null;
        });
        s.on("POST plan_pause/resume", q -> {
            Line l = q.line();
            if (l.x.remove("paused") == null) throw new Err(400, -7241, "The plan is not paused");
            l.autoRenew = true;
            renew(db, l);
            return null;
        });
        s.on("POST plan_suspenssion/suspend", q -> {
            Line l = q.line();
            if (l.x.containsKey("suspended")) throw new Err(400, -7240, "The line is already suspended");
            int left = (int) l.x.getOrDefault("suspensions_left", 2);
            if (left <= 0) throw new Err(400, -7242, "No suspensions left");
            db.charge(l, 10, "Line suspension");
            l.x.put("suspensions_left", left - 1);
            l.x.put("suspended", o("Cost", 10.0, "Duration", 30, "StartDate", dt(now()), "ExpiryDate", dt(now() + 30 * DAY), "RemaningSuspenssionsCount", left - 1, "Status", "Active"));
            return null;
        });
        s.on("DELETE plan_suspenssion/suspend", q -> {
            if (q.line().x.remove("suspended") == null) throw new Err(400, -7241, "The line is not suspended");
            return null;
        });
        s.on("POST plan_suspenssion/extension", q -> {
            @SuppressWarnings("unchecked") Map<String, Object> sp = (Map<String, Object>) q.line().x.get("suspended");
            if (sp == null) throw new Err(400, -7241, "The line is not suspended");
            db.charge(q.line(), 10, "Suspension extension");
            sp.put("Extension", o("ExtensionStartDate", sp.get("ExpiryDate"), "ExtensionExpiryDate", dt(now() + 60 * DAY)));
            sp.put("ExpiryDate", dt(now() + 60 * DAY));
            sp.put("Duration", 60);
            return null;
        });

        // ---- content services ----
        s.on("GET plans/content_services", q -> {
            List<Object> r = new ArrayList<>();
            for (Map<String, Object> c : CONTENT) {
                Map<String, Object> m = Db.copy(c);
                m.put("ISCurrent", q.line().x.containsKey("content." + c.get("ID")));
                r.add(m);
            }
            return o("Services", r);
        });
        s.on("GET plans/status", q -> {
            Line l = q.line();
            Object since = l.x.get("content." + q.i("service_type"));
            return o("Status", since == null ? "NoAccount" : "CurrentSubscription", "PlanType", content(q.i("service_type")).get("Type"), "ExpiryDate", since == null ? null : dt(l.planExpiry == 0 ? now() + 30 * DAY : l.planExpiry),
                    "DaysOfTrailLeft", 0, "CanSubscribeToServiceViaVM", true, "IsAvaiableAsPackPromotion", false);
        });
        s.on("POST plans/activate_service_bundle", q -> {
            Line l = q.line();
            Map<String, Object> c = content(q.i("service_id"));
            db.charge(l, ((Number) c.get("Worth")).doubleValue(), "Content " + c.get("Type"));
            l.x.put("content." + c.get("ID"), dt(now()));
            return null;
        });
        s.on("POST plans/switch_content_service", q -> {
            Line l = q.line();
            if (l.x.remove("content." + q.i("from_servise_id")) == null) throw new Err(400, -7118, "Not subscribed to that service");
            l.x.put("content." + content(q.i("to_servise_id")).get("ID"), dt(now()));
            if (Integer.valueOf(q.i("from_servise_id")).equals(l.x.get("content.promotion"))) l.x.put("content.promotion", content(q.i("to_servise_id")).get("ID"));
            return null;
        });
        s.on("GET pack/evaluate_content_services", q -> {
            double total = 0;
            for (String id : q.need("service_ids").split(",")) total += ((Number) content(Integer.parseInt(id.trim())).get("Worth")).doubleValue();
            return o("TotalPrice", total, "Services", l((Object[]) q.need("service_ids").split(",")), "Code", q.s("code"), "PromotionRequired", q.s("code") == null);
        });

        // ---- PAYG data ----
        s.on("GET plans/payg_data", q -> o("is_payg_data_active", q.line().x.getOrDefault("payg", false)));
        s.on("POST plans/payg_data", q -> {
            q.line().x.put("payg", q.b("enable"));
            return null;
        });
        s.on("GET plans/get_roaming_payg_data", q -> o("is_payg_data_active", q.line().x.getOrDefault("roaming_payg", false)));
        s.on("POST plans/post_roaming_payg_data", q -> {
            q.line().x.put("roaming_payg", q.b("activate"));
            return null;
        });

        // ---- packs ----
        // service_types: the app's PlanType ids of the services asked for; pack_type 7 is the mix packs, 8 the single-service ones
        s.on("GET pack/available", q -> {
            q.line();
            List<Map<String, Object>> r = new ArrayList<>();
            String types = q.s("service_types"), kind = q.s("pack_type");
            for (Map<String, Object> p : db.packs)
                if ((types == null || list(p.get("Services")).stream().anyMatch(sv -> ("," + types + ",").contains("," + PLAN_TYPES.get(sv.get("Type")) + ",")))
                        && (kind == null || "MIX".equals(p.get("PackageType")) == "7".equals(kind))) r.add(p);
            String sort = String.valueOf(q.s("sort"));
            if (sort.startsWith("price")) r.sort((a, b) -> Double.compare(price(a), price(b)));
            if (sort.startsWith("validity")) r.sort((a, b) -> Double.compare(((Number) a.get("ValidityInDays")).doubleValue(), ((Number) b.get("ValidityInDays")).doubleValue()));
            if (sort.endsWith("_desc")) java.util.Collections.reverse(r);
            return packsJson(r);
        });
        s.on("GET pack/pack_details", q -> {
            for (Map<String, Object> p : q.line().packs) if (String.valueOf(p.get("SubscriptionId")).equals(q.s("pack_id"))) return p;
            return db.pack(q.need("pack_id"));
        });
        s.on("GET pack/current", q -> {
            Line l = q.line();
            tick(db, l);
            return packsJson(l.packs);
        });
        s.on("POST pack/subscribe", q -> {
            Line l = q.line();
            Map<String, Object> p = db.pack(q.need("pack_code"));
            db.charge(l, price(p), "Pack " + p.get("Name"));
            db.addPack(l, p, q.b("auto_renew"));
            return o("AddedPromotions", l());
        });
        s.on("POST pack/pack_opt_in", q -> {
            q.line().x.put("pack_opt_in", true);
            return null;
        });
        s.on("POST plans/update_auto_renew", q -> {
            Line l = q.line();
            String sub = q.s("subscription_id");
            boolean found = sub == null || sub.equals(String.valueOf(l.x.get("subscription")));
            if (found) l.autoRenew = q.b("is_enable");
            for (Map<String, Object> p : l.packs)
                if (String.valueOf(p.get("SubscriptionId")).equals(sub)) {
                    p.put("AutoRenew", q.b("is_enable"));
                    found = true;
                }
            if (!found) throw new Err(400, -7118, "Unknown subscription " + sub);
            return o("AddedPromotions", l());
        });
        s.on("DELETE plans/subscription", q -> {
            Line l = q.line();
            if (l.x.remove("content." + q.s("subscription_id")) != null) return null; // a content service's Stop
            if (!l.packs.removeIf(p -> String.valueOf(p.get("SubscriptionId")).equals(q.s("subscription_id"))))
                throw new Err(400, -7118, "Unknown subscription");
            return null;
        });

        // ---- boosters ----
        s.on("GET boosters", q -> db.boosters);
        s.on("POST boosters", q -> {
            Line l = q.line();
            if (l.plan == null) throw new Err(400, -7118, "Boosters need an active plan");
            for (Map<String, Object> b : db.boosters)
                if (((Number) b.get("ID")).intValue() == q.i("plan_id")) {
                    db.charge(l, price(b), "Booster " + b.get("Name"));
                    Map<String, Object> sv = Db.svc((String) b.get("Type"), (String) b.get("Unit"), ((Number) b.get("Value")).doubleValue());
                    sv.put("Remaining", sv.get("Value"));
                    sv.put("booster", true);
                    sv.put("ChargingType", "Booster");
                    list(l.x.get("quota")).add(sv);
                    l.x.put("booster_expiry", dt(l.planExpiry));
                    return null;
                }
            throw new Err(400, -7118, "Unknown booster");
        });
        s.on("GET boosters/expiry_date", q -> o("ExpiryDate", q.line().x.get("booster_expiry")));

        // ---- products and catalog ----
        s.open("GET products/current", q -> o("product", product(db, q.user)));
        s.open("GET products/available", q -> o("ListProduct", l(product(db, q.user))));
        s.open("GET products/available_plans", q -> o("AvailablePlansWithPackagesPricing", l(o("ProductCode", 1, "AvailablePlans",
                String.valueOf(LINE_VALIDITY).equals(q.s("service_types")) ? validityOptions(q.s("number") == null ? null : db.find(q.s("number"))) : contentPlans(q.s("service_types"), catalog(db)),
                "RecommendedPlans", l(102), "PackagesPricingTable", l()))));
        s.open("GET products/predefined_bundles", q -> {
            List<Object> b = new ArrayList<>();
            for (Map<String, Object> p : db.plans) b.add(bundle(p));
            return o("PreDefinedBundles", l(o("ProductCode", 1, "PreDefinedBundle", b)));
        });
        s.open("GET store_front/categories", q -> storefront(db, cta(q)));
        s.open("GET store_front/change_plan_cards", q -> {
            Map<String, Object> r = storefront(db, null);
            r.put("Cards", subCategory(db, 1, null).get("Cards")); // the plans to change to, as cards on the manage-plan screen
            return r;
        });
        s.open("GET store_front/sub_categories", q -> subCategory(db, q.s("id") == null ? 1 : q.i("id"), cta(q)));
        s.open("GET cms/citc_plan_card", q -> o("image_url", s.baseUrl() + "cms/plan_card/" + q.s("plan_ids") + ".png"));
        s.open("GET countries/zones", q -> l(o("Name", "GCC", "Key", "zone1", "CountryCodes", l("AE", "BH", "KW", "OM", "QA")),
                o("Name", "Europe", "Key", "zone2", "CountryCodes", l("GB", "FR", "DE", "IT", "ES")), o("Name", "Rest of world", "Key", "zone3", "CountryCodes", l("US", "IN", "EG"))));
        s.open("GET stores", q -> {
            List<Object> r = new ArrayList<>();
            for (Map<String, Object> st : db.stores)
                if (q.s("filter") == null || String.valueOf(st).toLowerCase().contains(q.s("filter").toLowerCase())) r.add(st);
            return r;
        });

        // ---- offers ----
        s.on("GET offers/list", q -> {
            Line l = q.user.lines.isEmpty() ? null : q.line(); // a sign-up's number held, not yet a line, has none applied
            List<Object> r = new ArrayList<>();
            for (Map<String, Object> of : db.offers) {
                Map<String, Object> m = Db.copy(of);
                m.put("IsApplied", l != null && l.x.containsKey("offer." + of.get("PromotionId")));
                r.add(m);
            }
            return o("Offers", r);
        });
        // promotion_id may hold several ids, comma-joined ("12,40")
        s.on("POST offers/apply", q -> {
            Line l = q.line();
            for (String id : q.need("promotion_id").split(",")) {
                Map<String, Object> found = null;
                for (Map<String, Object> of : db.offers) if (of.get("PromotionId").equals(id.trim())) found = of;
                if (found == null) throw new Err(400, -7118, "Unknown offer");
                l.x.put("offer." + found.get("PromotionId"), dt(now()));
            }
            return null;
        });
        s.on("DELETE offers", q -> {
            Line l = q.line();
            for (String id : q.need("promotion_id").split(","))
                if (l.x.remove("offer." + id.trim()) == null) throw new Err(400, -7118, "The offer is not applied");
            return null;
        });
        s.on("DELETE family", q -> {
            Line l = q.line();
            for (String id : String.valueOf(q.s("promotion_id")).split(",")) l.x.remove("offer." + id.trim());
            l.x.remove("family_offer");
            return null;
        });
    }

    static Map<String, Object> product(Db db) {
        List<Object> features = new ArrayList<>(Account.FEATURES);
        // the launch promotions' pop-up and the dashboard's offer banners, while a test turns them on (ApiServer.setLaunchPromos)
        if (Boolean.TRUE.equals(db.x.get("launch_promos")))
            for (String code : new String[]{"dashboard_onevent_promotion_dialog", "dashboard_banner"}) features.add(o("ID", features.size() + 1, "Code", code, "Name", code));
        return o("Name", "Prepaid", "ProductCode", 1, "ProductId", 1, "CurrencyDesc", Db.CUR, "ProductCategory", "Prepaid", "StatusId", 1,
                "StatusDesc", "Active", "CommitmentDuration", 0, "Duration", 30, "AllowedFeatures", features);
    }

    /** The caller's product: the operator's features and those offered to the customer's primary line alone (ApiServer.allowFeature). */
    @SuppressWarnings("unchecked")
    static Map<String, Object> product(Db db, Db.Customer c) {
        Map<String, Object> p = product(db);
        if (c == null) return p;
        List<Object> features = new ArrayList<>((List<Object>) p.get("AllowedFeatures"));
        if (!c.lines.isEmpty())
            for (String k : c.lines.get(0).x.keySet())
                if (k.startsWith("feature.")) features.add(o("ID", features.size() + 1, "Code", k.substring(8), "Name", k.substring(8)));
        p.put("AllowedFeatures", features);
        return p;
    }

    static Map<String, Object> subCategory(Db db, int id, String cta) {
        List<Object> cards = new ArrayList<>();
        int i = 0;
        for (Map<String, Object> p : db.plans)
            cards.add(o("Type", "PlanInformationBanner", "Number", p.get("ID").toString(), "Order", ++i, "PlanName", p.get("Name"), "Title", p.get("Name"),
                    "Description1", price(p) + " " + Db.CUR + " / 30 days", "Id", p.get("ID"), "PredefinedAmount", price(p),
                    "ExtraDetails", ApiServer.GSON.toJson(bundle(p)), "CTA", cta));
        return o("Id", id, "Name", id == 1 ? "Monthly plans" : "Packs", "NameKey", id == 1 ? "Monthly plans" : "Packs", "CTA", "plans_list_tap", "CTA_Title", "View all", "Order", id, "Cards", l(o("Order", 1, "Id", id, "Shape", "VerticalCard", "CardList", cards)));
    }

    static Map<String, Object> storefront(Db db, String cta) {
        return o("MainCategoryList", l(o("Name", "Plans", "Order", 1, "Id", 1, "DisplayInChangePlan", true, "SubCategoryList", l(subCategory(db, 1, cta)))), "Cards", l());
    }

    /** A family member's plan card (the family flow's storefront, Virgin-Process: Family) is taken as it is: its CTA picks the plan. */
    static String cta(ApiServer.Req q) {
        return "Family".equals(q.ex.getRequestHeaders().getFirst("Virgin-Process")) ? "plans_card_tap" : null;
    }
}
