/*
 * Stands in for the operator API's app configuration and catalogue endpoints (ConfigApi,
 * NavigationApi, DeviceApi, AdsApi, ExtrasApi, CountryRateApi): the sign-up route graph and the
 * theme, push tokens, ads and their events, extras added to the plan, call rates by country and
 * roaming bundles.
 */
package apiserver;

import static apiserver.Db.dt;
import static apiserver.Db.l;
import static apiserver.Db.now;
import static apiserver.Db.o;

import apiserver.ApiServer.Err;
import apiserver.Db.Line;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

final class Config {

    private Config() {
    }

    /** Sign-up screens (step_name as the app's SignupNavigator knows them), each with the next node and the flag that passes it over on resuming. */
    static final String[][] STEPS = {{"new_customer", "sim_choice", "choose_qsa"}, {"plan_type_selection", "storefront_selection", "plan_type_selected"}, {"storefront_selection", "eligibility_check_flow", "PlanSelected"}, {"eligibility_check_flow", "number_type", "is_eligible"},
            {"number_type", "is_random_number", "NumberSelected"}, {"number_search", "create_account", "NumberSelected"}, {"create_account", "plan_selection", "IsLoggedInViaEmail"}, {"plan_selection", "ocr_flow", "PlansSaved"}, {"ocr_flow", "selfie", "OCRSubmitted"},
            {"selfie", "signature_form", "selfie_submitted"}, {"signature_form", "sim_type", "SignatureSubmitted"}, {"sim_type", "is_esim", "SimAttached"},
            {"store_or_delivery", "is_store", "SimAttached"}, {"store_activation", "payment", "SimAttached"}, {"delivery_flow", "payment", "SimAttached"}, {"scan_sim", "payment", "SimAttached"}, {"payment", "is_pending", "is_paid"}, {"payment_pending", "activation_ready", null},
            {"payment_completed", "activation_ready", "is_paid"}, {"activation_ready", "activation_in_progress", "SIMActivated"},
            {"activation_in_progress", "is_esim_qr", "SIMActivated"}, {"activation_success", null, null}, {"esim_qr", "activation_success", null}, {"mnp_status", "storefront_selection", null}};

    static Map<String, Object> route(String graph) {
        List<Object> ui = new ArrayList<>();
        for (String[] st : STEPS)
            ui.add(o("id", st[0], "step_name", st[0], "next_id", st[1], "resume_skip_flag", st[2], "can_go_back", !st[0].startsWith("activation"),
                    "skip_on_back", false, "representation", "Default"));
        // a new customer is asked first whether a SIM is to be had (the plan type and storefront) or is in hand (the quick-SIM
        // path, choose_qsa, from the eligibility on); the intro's and storefront's own have-SIM choices set choose_qsa and pass it
        return o("root_id", "is_mnp",
                "decisions", l(o("id", "is_mnp", "check_flag", "is_mnp", "truthy", "mnp_status", "falsy", "is_qsa"),
                        o("id", "is_qsa", "check_flag", "choose_qsa", "truthy", "eligibility_check_flow", "falsy", "is_plan_type_chosen"),
                        o("id", "is_plan_type_chosen", "check_flag", "plan_type_selected", "truthy", "plan_type_selection", "falsy", "new_customer"),
                        o("id", "sim_choice", "check_flag", "choose_qsa", "truthy", "eligibility_check_flow", "falsy", "plan_type_selection"),
                        o("id", "is_random_number", "check_flag", "choose_random_number", "truthy", "create_account", "falsy", "number_search"),
                        o("id", "is_esim", "check_flag", "EsimSelected", "truthy", "payment", "falsy", "need_sim"),
                        o("id", "need_sim", "check_flag", "choose_need_sim", "truthy", "store_or_delivery", "falsy", "scan_sim"),
                        o("id", "is_store", "check_flag", "choose_store", "truthy", "store_activation", "falsy", "delivery_flow"),
                        o("id", "is_pending", "check_flag", "PaymentPending", "truthy", "payment_pending", "falsy", "payment_completed"),
                        o("id", "is_esim_qr", "check_flag", "EsimSelected", "truthy", "esim_qr", "falsy", "activation_success")),
                "ui", ui, "get_product", o("id", "get_product", "ids", l(o("product_id", 1, "next_id", "storefront_selection"))));
    }

    static Map<String, Object> media(String base, String... ids) {
        Map<String, Object> m = o();
        for (String id : ids) m.put(id, o("id", id, "url", base + "media/" + id + ".png"));
        return m;
    }

    static final List<Map<String, Object>> EXTRAS = List.of(
            o("ID", "1", "Type", "AdOn", "Value", "Extra 5 GB", "Price", 20.0, "DaysOfTrailLeft", 0),
            o("ID", "2", "Type", "AdOn", "Value", "Unlimited social", "Price", 15.0, "DaysOfTrailLeft", 7),
            o("ID", "3", "Type", "StandaloneRenewal", "Value", "International 30 min", "Price", 12.0, "DaysOfTrailLeft", 0));

    static Map<String, Object> extra(String id) {
        for (Map<String, Object> e : EXTRAS) if (e.get("ID").equals(id)) return e;
        throw new Err(400, -7118, "Unknown extra " + id);
    }

    static Map<String, Object> rate(String name, String iso, String dial, double call, double sms, double roam, String... ops) {
        Map<String, Object> roaming = o("OperatorName", ops[0], "PreferedCarriers", l((Object[]) ops),
                "PreferedCarriersRating", o("InsideCountryPrice", pr(roam, "MINUTE"), "BackToHomePrice", pr(roam * 1.5, "MINUTE"), "ToAnotherCountryPrice", pr(roam * 3, "MINUTE"),
                        "CallReceivingPrice", pr(roam / 2, "MINUTE"), "SMSSendingPrice", pr(0.75, "SMS"), "SMSReceivingPrice", pr(0, "SMS"), "RoamingData", pr(0.5, "MB")));
        return o("CountryName", name, "CountryCode", iso, "CountryCodeISO2", iso, "DialCode", dial,
                "OutgoingCallRatesList", o("CallsPrice", pr(call, "MINUTE"), "SMSPrice", pr(sms, "SMS"), "CallsPriceOffPeak", pr(call * 0.8, "MINUTE"), "SMSPriceOffPeak", pr(sms, "SMS")),
                "RoamingCallsRates", roaming, "RoamingCallsRatesList", l(roaming), "Translations", l(o("Language", "en", "Name", name)));
    }

    static Map<String, Object> pr(double amount, String unit) {
        return o("Amount", Db.round(amount), "Currency", Db.CUR, "Unit", unit);
    }

    static final List<Map<String, Object>> RATES = List.of(
            rate("United Arab Emirates", "AE", "971", 1.5, 0.5, 2.5, "Etisalat", "du"),
            rate("Egypt", "EG", "20", 1.2, 0.5, 4, "Vodafone EG", "Orange EG"),
            rate("India", "IN", "91", 0.9, 0.4, 5, "Airtel", "Jio"),
            rate("United Kingdom", "GB", "44", 1.8, 0.6, 6, "Vodafone UK", "EE"));

    static void register(ApiServer s) {
        // The media files that the config names (images, the intro animation): plain placeholders.
        s.open("GET media/{file}", q -> {
            String f = q.need("file");
            if (f.endsWith(".svg")) return "<svg xmlns=\"http://www.w3.org/2000/svg\" width=\"64\" height=\"64\"><rect width=\"64\" height=\"64\" fill=\"#C62828\"/></svg>";
            if (f.endsWith(".css")) return "svg rect { fill: #C62828; }";
            if (!f.endsWith(".png")) throw new ApiServer.Err(404, 404, "No media " + f);
            java.awt.image.BufferedImage img = new java.awt.image.BufferedImage(64, 64, java.awt.image.BufferedImage.TYPE_INT_RGB);
            java.awt.Graphics g = img.getGraphics();
            g.setColor(new java.awt.Color(0xC62828));
            g.fillRect(0, 0, 64, 64);
            java.io.ByteArrayOutputStream png = new java.io.ByteArrayOutputStream();
            javax.imageio.ImageIO.write(img, "png", png);
            return png.toByteArray();
        });
        // The document reader's database host (DbDownloadService, its setting vm.regula.db.url pointed at
        // mobile_sdk_db/ here): it holds the database "Full"; a description names its file and the file's SHA-256.
        byte[] regulaDb = "placeholder document database".getBytes(java.nio.charset.StandardCharsets.UTF_8);
        s.open("GET mobile_sdk_db/{id}/db.json", q -> {
            if (!"Full".equals(q.need("id"))) throw new Err(404, 404, "No database " + q.need("id"));
            return o("id", "Full", "url", s.baseUrl() + "mobile_sdk_db/Full/db.dat", "hash_sha",
                    String.format("%064x", new java.math.BigInteger(1, java.security.MessageDigest.getInstance("SHA-256").digest(regulaDb))));
        });
        s.open("GET mobile_sdk_db/Full/db.dat", q -> regulaDb);
        Db db = s.db;
        // ---- route graph and theme (bare bodies) ----
        s.open("GET config/navigation_route", q -> route(q.s("graph_id") == null ? "main" : q.s("graph_id")));
        s.open("GET config/theme", q -> {
            String b = s.baseUrl();
            return o("DataObjectCreation", dt(now()), "intro_images", media(b, "intro_1", "intro_2", "intro_3"), "landing_page", media(b, "landing"),
                    "language_flag", media(b, "en", "ar"), "plan_images", media(b, "PL101", "PL102", "PL103"), "plan_colors", o("PL101", "#E10A0A", "PL102", "#6C2DC7", "PL103", "#111111"),
                    "plan_font_colors", o("PL101", "#FFFFFF", "PL102", "#FFFFFF", "PL103", "#FFFFFF"), "content_services", media(b, "ANGHAMI_CONTENT_SERVICE", "STARZPLAY_CONTENT_SERVICE"),
                    "content_service_logos", media(b, "ANGHAMI_CONTENT_SERVICE", "STARZPLAY_CONTENT_SERVICE"), "operators_list", media(b, "1", "2", "3"),
                    "dashboard_banner_images", media(b, "banner_1"), "placeholder_images", media(b, "placeholder"), "Vanities", o("1", "Standard", "2", "Gold"),
                    "line_status_color", o("activeInUse", "#2E7D32", "activeCooling", "#F9A825", "activeForzen", "#C62828"), "line_status_image", media(b, "activeInUse"),
                    "faq_topics_images", media(b, "plans", "payments"), "splash_video", media(b, "splash"), "spin_the_wheel_banner", media(b, "spin"), "promotion_events", media(b, "WELCOME", "CVM7"),
                    "intro_animation", o("css", o("id", "css", "url", b + "media/intro.css"), "svg", o("id", "svg", "url", b + "media/intro.svg"), "version_counter", 1));
        });

        // ---- the login e-mail: DeviceApi's PUT devices, whose one caller (ChangeEmailViewModel) sends the new e-mail and the password ----
        s.on("PUT devices", q -> {
            if (!q.need("number").equals(q.user.password)) throw new Err(400, -7128, "The password is wrong");
            Db.Customer other = db.byLogin(q.need("token"));
            if (other != null && other != q.user) throw new Err(400, -7045, "The e-mail " + q.need("token") + " is taken");
            q.user.email = q.need("token");
            q.user.emailVerified = false;
            db.newOtp(q.user.email); // the verification mail (the verify_email link's code)
            return null;
        });

        // ---- ads (bare list body) and their events ----
        s.open("GET ads", q -> {
            String tag = q.s("tag") == null ? "dashboard" : q.s("tag");
            List<Object> r = new ArrayList<>();
            String[][] ads = {{"AD1", "ChangePlans", "Upgrade to Max 30", "100 GB for 150 SAR", "planId", "103"}, {"AD2", "AutoTop", "Never run out", "Turn on auto top-up", "amount", "50"},
                    {"AD3", "OneOffAllowance", "Extra 5 GB", "Add 5 GB to your plan", "value", "5"}};
            // the CVM offer 7 (promo/redeem_cvm_offer) until the line redeems it; the dashboard sends its number as the tag
            Line line = q.user == null ? null : db.find(tag);
            if (line != null && line.owner == q.user && !line.x.containsKey("cvm.7") && !q.user.x.containsKey("ad.7"))
                r.add(o("UID", "7", "Action", "RedeemPromotion", "DTO", "{\"tag\":\"" + tag + "\"}", "UIDs", l("7")));
            for (String[] a : ads) {
                if (q.user != null && q.user.x.containsKey("ad." + a[0])) continue;
                r.add(o("UID", a[0], "Action", a[1], "DTO", "{\"tag\":\"" + tag + "\"}", "UIDs", l(a[0]), "Extras", o(a[4], a[4].equals("value") ? Integer.parseInt(a[5]) : a[5]),
                        "PromotionContentDetails", o("uid", a[0], "promotionTitle", a[2], "promotionSubtitle", a[3], "ctaButtonTitle", "Get it", "enable_get_btn", true,
                                "enableCrosButton", true, "image", s.baseUrl() + "media/" + a[0] + ".png", "promotionImage", s.baseUrl() + "media/" + a[0] + ".png")));
            }
            return o("ListOfAds", r);
        });
        s.on("POST ads/event", q -> {
            // uid: the user (the dashboard sends its number); repository_id: the ad, which the user's ads leave out from now on
            q.user.x.put("ad." + q.need("repository_id"), o("uid", q.s("uid"), "at", dt(now())));
            return null;
        });

        // ---- extras added to the primary plan ----
        s.on("GET extras/summary", q -> {
            List<Object> r = new ArrayList<>();
            double total = 0;
            for (Map<String, Object> e : Extras.list(q.user.x, "extras")) {
                r.add(e);
                if (!Boolean.TRUE.equals(e.get("Ispaid"))) total += Plans.price(e);
            }
            return o("extras", r, "total_cost", total, "cost_va_tex", Db.round(total / 1.15), "vat_amount", Db.round(total - total / 1.15));
        });
        s.on("POST extras", q -> {
            List<Map<String, Object>> mine = Extras.list(q.user.x, "extras");
            Map<String, Object> e = extra(q.need("extra_id"));
            for (Map<String, Object> m : mine) if (m.get("ID").equals(e.get("ID"))) throw new Err(400, -7192, "The extra is already added");
            Map<String, Object> m = Db.copy(e);
            m.put("Ispaid", false);
            mine.add(m);
            return null;
        });
        s.on("DELETE extras", q -> {
            if (!Extras.list(q.user.x, "extras").removeIf(m -> m.get("ID").equals(q.s("extra_id")))) throw new Err(400, -7118, "The extra is not added");
            return null;
        });
        s.on("GET extras/order_details", q -> {
            Map<String, Object> ord = db.orders.get(q.s("order_id"));
            if (ord != null) return ord;
            List<Map<String, Object>> unpaid = new ArrayList<>();
            double total = 0;
            for (Map<String, Object> e : Extras.list(q.user.x, "extras"))
                if (!Boolean.TRUE.equals(e.get("Ispaid"))) {
                    unpaid.add(e);
                    total += Plans.price(e);
                }
            if (unpaid.isEmpty()) throw new Err(400, -7118, "No extras to pay");
            return db.order(q.user.lines.isEmpty() ? null : q.user.lines.get(0), total, "extras", () -> unpaid.forEach(e -> e.put("Ispaid", true)));
        });

        // ---- call rates, preferred roaming operator, roaming bundles ----
        s.open("GET countries/rates", q -> {
            String k = q.s("key");
            List<Object> r = new ArrayList<>();
            for (Map<String, Object> c : RATES)
                if (k == null || ((String) c.get("CountryName")).toLowerCase().contains(k.toLowerCase()) || k.equalsIgnoreCase((String) c.get("CountryCode")) || k.equals(c.get("DialCode")))
                    r.add(c);
            return o("CountriesRates", r, "DataObjectCreation", dt(now()));
        });
        s.on("POST countries/rates/preferred_operator", q -> {
            Line l = q.line();
            String op = q.need("operator");
            boolean known = false;
            for (Map<String, Object> c : RATES) known |= String.valueOf(c.get("RoamingCallsRates")).contains(op);
            if (!known) throw new Err(400, -7001, "Unknown operator " + op);
            l.x.put("preferred_operator", op);
            l.x.put("preferred_operator_notify", q.s("notify"));
            return null;
        });
        s.on("GET countries/roaming_bundle", q -> {
            Line l = q.line();
            String cc = q.need("country_code").toUpperCase();
            // category "international": packs for calling the country from home; otherwise roaming in it
            boolean intl = "international".equals(q.s("category"));
            if (!intl) l.x.put("roaming_country", cc);
            return o("InternationalPackages", roamingPacks(cc, intl));
        });
        s.on("POST countries/roaming_bundle/subscribe", q -> {
            Line l = q.line();
            String code = q.need("pack_code");
            if (code.length() < 4) throw new Err(400, -7118, "Unknown pack " + code);
            for (boolean intl : new boolean[]{false, true})
                for (Map<String, Object> p : roamingPacks(code.substring(1, 3), intl))
                    if (p.get("Code").equals(code)) {
                        db.charge(l, ((Number) p.get("Price")).doubleValue(), "Pack " + code);
                        db.addPack(l, o("Code", code, "Name", code, "PackageType", intl ? "INTERNATIONAL" : "ROAMING", "Price", p.get("Price"),
                                "ValidityInDays", p.get("ValidityInDays"), "Services", p.get("Services")), false);
                        return null;
                    }
            throw new Err(400, -7118, "Unknown pack " + code);
        });
    }

    /** The roaming (or, intl, international calling) packs offered for a country; codes R/I + country + size. */
    static List<Map<String, Object>> roamingPacks(String cc, boolean intl) {
        boolean gcc = List.of("AE", "BH", "KW", "OM", "QA").contains(cc);
        List<Map<String, Object>> packs = new ArrayList<>();
        double[][] offers = gcc ? new double[][]{{1, 7, 35}, {5, 30, 99}} : new double[][]{{1, 7, 59}, {3, 15, 129}};
        for (double[] v : offers) {
            String code = (intl ? "I" : "R") + cc + (int) v[0];
            Map<String, Object> sv = intl ? o("ID", 500 + (int) v[0], "Name", (int) (v[0] * 100) + " international minutes", "Type", "VOICE-INT", "Unit", "MIN", "Value", v[0] * 100, "Remaining", v[0] * 100,
                    "Price", v[2], "Validity", (int) v[1] + " days", "ChargingType", "NonRenewableBundle")
                    : o("ID", 400 + (int) v[0], "Name", (int) v[0] + " GB roaming", "Type", "DATA-ROM", "Unit", "GB", "Value", v[0], "Remaining", v[0],
                    "Price", v[2], "Validity", (int) v[1] + " days", "ChargingType", "NonRenewableBundle");
            packs.add(o("Code", code, "Services", l(sv), "ValidityInDays", v[1], "Countries", l(cc), "Price", v[2],
                    "PriceDetails", l(o("Type", "Plan", "Value", v[2])), "FetchTime", dt(now()), "ExpiryDate", dt(now() + (long) v[1] * Db.DAY)));
        }
        return packs;
    }
}
