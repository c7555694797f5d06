/*
 * Stands in for the operator API's engagement and support endpoints (PromoApi, LoyaltyApi,
 * ReferAFriendApi, SpinRewardApi, HelpCenterApi, ComplaintApi, ComplaintOtpApi, FraudApi, InboxApi,
 * EvtaLiaApi, the chat module's ChatAPI, NorviTroApi, RenmeLixApi, CallsNotificationApi,
 * CarbonFootprintApi): promo codes, loyalty offers, referrals, rewards, help, tickets, messages, chat
 * and the value-added services.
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

final class Extras {

    private Extras() {
    }

    static final List<Map<String, Object>> FAQ = List.of(
            o("id", 1, "name", "Plans and packs", "icon", "plans", "articles", l(
                    o("id", 11, "name", "How do I renew my plan?", "topic_id", 1, "content", "Open Manage plan and choose Renew now."),
                    o("id", 12, "name", "How do I buy a data pack?", "topic_id", 1, "content", "Open Packs, pick a pack and pay from your balance.")), "slug", "plans"),
            o("id", 2, "name", "Top-up and payments", "icon", "payments", "articles", l(
                    o("id", 21, "name", "How do I redeem a voucher?", "topic_id", 2, "content", "Open Top-up, choose Voucher and enter the code.")), "slug", "payments"));

    /** The FAQ topics with each article's content_url on this server (the page the article screen loads). */
    static List<Map<String, Object>> faq(ApiServer s) {
        List<Map<String, Object>> r = Db.copy(FAQ);
        for (Map<String, Object> t : r)
            for (Map<String, Object> a : list(t, "articles")) a.put("content_url", s.baseUrl() + "faqs/articles/" + a.get("id") + "?lang=en&show_title=true");
        return r;
    }

    /** The customer whose referral code (REF and the customer's id) this is, or null. */
    static Db.Customer referrer(Db db, String code) {
        for (Db.Customer c : db.customers) if (code.trim().equalsIgnoreCase("REF" + c.uid)) return c;
        return null;
    }

    @SuppressWarnings("unchecked")
    /** How the business config shows an event promotion's pop-up (promotion_event_mapper): an image with its two buttons. */
    static Map<String, Object> popUp(String code, int order, String action, Map<String, Object> extras) {
        return o("promo_code", code, "order", order, "media_type", "image", "positive_button_action", action, "negative_button_action", "Skip", "positive_extras", extras,
                "positive_button_visibility", true, "negative_button_visibility", true, "cross_visibility", true, "header_title_visibility", true,
                "description_visibility", true, "footer_title_visibility", false, "mute_button_visibility", false, "mute_default", true, "video_timer_visibility", false);
    }

    static Map<String, Object> promo(Db db, String code) {
        Map<String, Object> p = code == null ? null : db.promos.get(code.trim().toUpperCase());
        if (p == null) throw new Err(400, -7177, "The promo code is not valid");
        return p;
    }

    static void redeem(Db db, Line l, String code) {
        Map<String, Object> p = promo(db, code);
        if (l.x.containsKey("promo." + p.get("Code"))) throw new Err(400, -7177, "The promo code was already used on this line");
        l.x.put("promo." + p.get("Code"), dt(now()));
        if (p.containsKey("credit")) db.credit(l, (Double) p.get("credit"), "Reward promo " + p.get("Code"));
        if (p.containsKey("pack")) db.addPack(l, db.pack((String) p.get("pack")), false);
    }

    @SuppressWarnings("unchecked")
    static List<Map<String, Object>> list(Map<String, Object> m, String k) {
        return (List<Map<String, Object>>) m.computeIfAbsent(k, x -> new ArrayList<>());
    }

    @SuppressWarnings("unchecked")
    static List<Object> objs(Map<String, Object> m, String k) {
        return (List<Object>) m.computeIfAbsent(k, x -> new ArrayList<>());
    }

    static Map<String, Object> chat(Db db, String id) {
        for (Map<String, Object> c : db.chats) if (c.get("chatId").equals(id)) return c;
        throw new Err(400, -7001, "Unknown chat " + id);
    }

    static Map<String, Object> chatView(Map<String, Object> c, int from) {
        List<Map<String, Object>> all = list(c, "all");
        Map<String, Object> v = Db.copy(c);
        v.remove("all");
        v.put("messages", new ArrayList<>(all.subList(Math.min(Math.max(from, 0), all.size()), all.size())));
        v.put("nextPosition", all.size());
        return v;
    }

    static void say(Map<String, Object> c, String who, int pid, String type, String text) {
        List<Map<String, Object>> all = list(c, "all");
        all.add(o("from", o("nickname", who, "participantId", pid, "type", pid == 1 ? "Client" : "Agent"), "index", all.size(),
                "type", type, "text", text, "messageType", "text", "utcTime", now()));
    }

    static void register(ApiServer s) {
        Db db = s.db;
        // ---- promo codes and events ----
        s.on("GET promo/check", q -> {
            Db.Customer referrer = referrer(db, q.need("code"));
            if (referrer != null && referrer != q.user)
                return l(o("PromotionCode", "MGM", "Code", q.s("code").toUpperCase(), "PromotionCategory", "MGM", "IsPromoCode", true, "IsPromotion", true));
            Map<String, Object> p = promo(db, q.need("code"));
            return l(o("PromotionCode", p.get("PromotionCode"), "Code", p.get("Code"), "Validity", p.get("Validity"), "IsPromoCode", true, "IsPromotion", true));
        });
        s.on("POST promo/redeem", q -> {
            if (referrer(db, q.need("code")) != null) {
                q.user.x.put("promo_code", q.s("code").toUpperCase()); // a friend's referral code: linked, credited by MGM/code
                return null;
            }
            redeem(db, q.line(), q.need("code"));
            return null;
        });
        s.on("POST promo/code", q -> {
            if (referrer(db, q.need("code")) != null) {
                q.user.x.put("promo_code", q.s("code").toUpperCase()); // a friend's referral code: linked, credited by MGM/code
                return null;
            }
            Map<String, Object> p = promo(db, q.need("code"));
            q.user.x.put("promo_code", p.get("Code"));
            if (q.s("number") != null) redeem(db, q.line(), q.need("code"));
            return null;
        });
        s.on("GET promo/code", q -> o("promo_code", q.user.x.get("promo_code")));
        // the line's pop-up promotions at an event (OpenDashboard), while a test turns them on (ApiServer.setLaunchPromos):
        // a welcome gift to claim, and the CVM offer 7 to redeem (promo/redeem_cvm_offer)
        s.on("GET promo/events_promo", q -> {
            Line l = q.line();
            List<Object> r = new ArrayList<>();
            if (!Boolean.TRUE.equals(db.x.get("launch_promos"))) return r;
            if (!l.x.containsKey("event." + q.s("event_name") + ".WELCOME"))
                r.add(o("Code", "WELCOME", "Type", "popup", "DTO", "{}", "MediaType", "image", "PositiveAction", "Claim", "NegativeAction", "Skip"));
            if (!l.x.containsKey("cvm.7"))
                r.add(o("Code", "CVM7", "Type", "cvm", "DTO", "{}", "MediaType", "image", "PositiveAction", "RedeemPromotion", "NegativeAction", "Skip"));
            return r;
        });
        s.on("POST promo/events_promo", q -> {
            q.line().x.put("event." + q.s("event_name") + "." + q.need("code"), dt(now()));
            return null;
        });
        s.on("GET promo/available_events", q -> {
            Line l = q.line();
            List<Object> r = new ArrayList<>();
            if ("cvmpromotion_50off380plan".equals(q.s("event_name"))) // the CVM link's offer: half off the Max 30 plan for a week
                return l(o("Code", "50off380plan", "Type", "cvm", "UID", 8, "MediaType", "image", "DTO", o("ID", 8, "PlanPrice", 150,
                        "PlanPriceWithDiscount", 75, "DiscountPercentage", "50", "PromoExpiryDate", Db.iso(now() + 7 * Db.DAY), "Status", "Eligible")));
            if (!l.x.containsKey("cvm.7"))
                r.add(o("Code", "CVM7", "Type", "cvm", "UID", 7, "Action", "redeem", "MediaType", "image",
                        "DTO", o("ID", 7, "Worth", 1, "Unit", "GB", "Value", 1, "Duration", 7, "PlanPrice", 0, "Status", "available")));
            return r;
        });
        s.on("POST promo/redeem_cvm_offer", q -> {
            Line l = q.line();
            if (!"7".equals(q.s("uid")) || l.x.containsKey("cvm.7")) throw new Err(400, -7177, "The offer is not available");
            l.x.put("cvm.7", dt(now()));
            db.addPack(l, db.pack("D1"), false);
            return null;
        });

        // ---- refer a friend, spin the wheel ----
        s.on("GET MGM/code_details", q -> o("Code", "REF" + q.user.uid, "CanGenerateAfter", null));
        // the reward a friend's code gives: extra data (a free plan whose Value, in bytes, is a JSON string)
        s.on("GET MGM/promotions", q -> l(o("Value", "{\"Value\":1073741824,\"Unit\":\"Bytes\",\"Type\":\"DATA\"}", "Type", "FreePlan", "EligibleServices", l())));
        s.on("GET MGM/recent_referees", q -> {
            List<Object> r = new ArrayList<>();
            for (Object n : (List<?>) q.user.x.getOrDefault("referees", l())) r.add(o("MSISDN", n));
            return o("Referees", r, "Limits", o("MaxAllowed", 10, "Remaining", 10 - r.size()));
        });
        s.on("POST MGM/code", q -> {
            Line l = q.line();
            String code = q.need("code");
            for (Db.Customer c : db.customers)
                if (c == referrer(db, code) && c != q.user) {
                    if (l.x.containsKey("referred")) throw new Err(400, -7177, "A referral code was already used");
                    l.x.put("referred", code);
                    @SuppressWarnings("unchecked") List<Object> refs = (List<Object>) c.x.computeIfAbsent("referees", k -> new ArrayList<>());
                    refs.add(l.msisdn);
                    db.addPack(l, db.pack("D1"), false);
                    return null;
                }
            throw new Err(400, -7177, "The referral code is not valid");
        });
        s.on("POST rewards/daily-rewards-eligibility", q -> {
            Line l = q.line();
            long last = ((Number) l.x.getOrDefault("spin", 0L)).longValue();
            boolean can = now() - last > Db.DAY;
            return o("Date", dt(last == 0 ? now() : last), "CanSpin", can, "RemainingTime", can ? "0" : String.valueOf((Db.DAY - (now() - last)) / 1000), "SuggestedSliceId", 2,
                    "Rewards", l(o("Id", 1, "RewardId", 1, "Name", "1 GB", "RewardValue", "1", "Percentage", 30.0), o("Id", 2, "RewardId", 2, "Name", "5 SAR", "RewardValue", "5", "Percentage", 50.0),
                            o("Id", 3, "RewardId", 3, "Name", "Try again", "RewardValue", "0", "Percentage", 20.0)));
        });
        s.on("POST rewards/confirm-win", q -> {
            Line l = q.line();
            if (now() - ((Number) l.x.getOrDefault("spin", 0L)).longValue() <= Db.DAY) throw new Err(400, -7177, "Already spun today");
            l.x.put("spin", now());
            String slice = q.need("sliceId");
            if (slice.equals("2")) db.credit(l, 5, "Reward spin");
            if (slice.equals("1")) db.addPack(l, db.pack("D1"), false);
            return o("RewardName", slice.equals("1") ? "1 GB" : slice.equals("2") ? "5 SAR" : "Try again",
                    "PromotionDetails", o("ID", Integer.parseInt(slice), "Type", slice.equals("1") ? "DATA" : "AIRTIME", "Value", slice.equals("2") ? "5" : "1"));
        });

        // the play & win game's web page (the config's play_and_win_web_page_url): the operator's game, a plain page
        s.open("GET play-and-win", q -> "<html><body><h2>Play &amp; win</h2><p>Play a round and win a reward</p></body></html>");

        // ---- loyalty (all POSTs to the base URL, told apart by xAction) ----
        s.open("POST ", q -> {
            Line l = db.find(q.need("MSISDN"));
            if (l == null) throw new Err(401, -401, "Unknown loyalty member");
            String a = q.need("xAction");
            Map<String, Object> off = null;
            for (Map<String, Object> m : db.loyalty) if (m.get("offerID").equals(q.s("offerID"))) off = m;
            List<Map<String, Object>> mine = list(l.x, "loyalty_vouchers");
            switch (a) {
                case "getDashboardData":
                case "getOffers":
                case "getFavouriteOffer": {
                    List<Object> r = new ArrayList<>();
                    for (Map<String, Object> m : db.loyalty) {
                        Map<String, Object> c = Db.copy(m);
                        c.put("favStatus", l.x.containsKey("fav." + m.get("offerID")) ? 1 : 0);
                        boolean inCategory = q.i("categoryID") == 0 || String.valueOf(q.i("categoryID")).equals(m.get("offerCategoryID"));
                        if ((!a.equals("getFavouriteOffer") || l.x.containsKey("fav." + m.get("offerID"))) && inCategory) r.add(c);
                    }
                    return o("data", r, "count", r.size(), "msg", "ok", "categoryData", l(o("categoryID", 1, "offerCategoryID", 1, "categoryTitle", "Food"), o("categoryID", 2, "offerCategoryID", 2, "categoryTitle", "Dining"),
                                    o("categoryID", 3, "offerCategoryID", 3, "categoryTitle", "Entertainment")),
                            "homesliderData", a.equals("getDashboardData") ? l(o("sliderID", "1", "sliderTitle", db.loyalty.get(0).get("offerTitle"), "redirectPageID", "1", "xOrder", "1", "status", "1")) : null);
                }
                case "getCategoryOfferDetails":
                    if (off == null) throw new Err(400, -7001, "Unknown offer");
                    List<Object> reviews = new ArrayList<>();
                    for (Map<String, Object> r : list(off, "reviews")) {
                        Map<String, Object> c = Db.copy(r);
                        c.put("isEditable", l.msisdn.equals(r.get("userID")) ? 1 : 0);
                        reviews.add(c);
                    }
                    return o("data", l(off), "count", 1, "msg", "ok", "reviewRating", reviews, "relatedOffers", l(), "isReviewSubmit", reviews.isEmpty() ? 0 : 1);
                case "getNearByOffers": {
                    List<Object> r = new ArrayList<>();
                    for (Map<String, Object> m : db.loyalty) r.add(o("offerDetails", l(m), "outletData", o("outletID", m.get("outletID"), "outletName", m.get("merchantName"),
                            "merchantName", m.get("merchantName"), "minDistance", m.get("minDistance"), "latitude", q.s("latitude"), "longitude", q.s("longitude"))));
                    return o("data", r, "count", r.size(), "msg", "ok", "centerLatitude", q.s("latitude"), "centerLongitude", q.s("longitude"));
                }
                case "getMyVoucherList":
                    return o("data", mine, "count", mine.size(), "msg", "ok");
                case "getSavedVoucher": { // saved for later and not redeemed yet
                    List<Object> r = new ArrayList<>();
                    for (Map<String, Object> v : mine) if (Boolean.TRUE.equals(v.get("saved")) && !v.containsKey("dateRedemption")) r.add(v);
                    return o("data", r, "count", r.size(), "msg", "ok");
                }
                case "getAppVoucher":
                    if (off == null) throw new Err(400, -7001, "Unknown offer");
                    String code = null; // the line's open voucher of this offer (one saved for later), else a new one
                    for (Map<String, Object> v : mine) if (v.get("offerID").equals(off.get("offerID")) && !v.containsKey("dateRedemption")) code = (String) v.get("couponCode");
                    if (code == null) mine.add(o("couponCode", code = "CPN" + db.id(""), "offerID", off.get("offerID"), "offerTitle", off.get("offerTitle"), "merchantName", off.get("merchantName"), "ccExpiredDate", off.get("offerToDate")));
                    return o("data", l(o("couponCode", code, "barCode", code, "merchantName", off.get("merchantName"), "offerTitle", off.get("offerTitle"), "offerToDate", off.get("offerToDate"))), "count", 1, "msg", "ok");
                case "appVoucherRedeem":
                    // the loyalty API answers every outcome with 200 and says it in msg ("success" on success)
                    if (off == null) throw new Err(400, -7001, "Unknown offer");
                    for (Map<String, Object> v : mine)
                        if (v.get("couponCode").equals(q.s("couponCode")) && !v.containsKey("dateRedemption")) {
                            if ("0".equals(q.s("redeemNow"))) {
                                v.put("saved", true);
                                return o("data", l(), "msg", "Voucher saved successfully", "count", 0);
                            }
                            if (!off.get("outletPin").equals(q.s("outletPin"))) return o("data", l(), "msg", "The outlet PIN is wrong", "count", 0);
                            v.put("dateRedemption", dt(now()));
                            l.x.merge("loyalty_saving", Double.parseDouble((String) off.get("estimatedSaving")), (x, y) -> (Double) x + (Double) y);
                            return o("data", l(), "msg", "Voucher redeemed successfully", "count", 0);
                        }
                    return o("data", l(), "msg", "The voucher is not valid or already redeemed", "count", 0);
                case "totalSavings":
                    return o("data", l(), "count", 0, "msg", "ok", "totalSavings", l.x.getOrDefault("loyalty_saving", 0.0));
                case "addToFavorite":
                    if (q.i("favStatus") == 0) l.x.put("fav." + q.need("offerID"), true); // the offer's current status: 0 adds it, 1 removes it
                    else l.x.remove("fav." + q.need("offerID"));
                    return o("data", l(), "msg", "ok", "count", 0, "favStatus", 1 - q.i("favStatus"));
                case "addReviewRating":
                case "updateReviewRating":
                    if (off == null) throw new Err(400, -7001, "Unknown offer");
                    List<Map<String, Object>> rv = list(off, "reviews");
                    rv.removeIf(r -> l.msisdn.equals(r.get("userID")));
                    rv.add(o("offerID", off.get("offerID"), "reviewRatingID", db.id("R"), "userID", l.msisdn, "dateAdded", dt(now()), "rating", q.i("rating"), "review", q.s("review")));
                    return o("data", l(), "msg", "ok", "count", rv.size());
                default:
                    throw new Err(400, -7001, "Unknown xAction " + a);
            }
        });

        // ---- help, complaints, fraud ----
        s.open("GET faqs/articles/{id}", q -> {
            for (Map<String, Object> t : FAQ)
                for (Map<String, Object> a : list(t, "articles"))
                    if (String.valueOf(a.get("id")).equals(q.s("id"))) return "<html><body><h2>" + a.get("name") + "</h2><p>" + a.get("content") + "</p></body></html>";
            throw new Err(404, 404, "No such article");
        });
        s.open("GET faqs/topics", q -> o("topics", faq(s)));
        s.open("GET faqs/topics/{topic_id}", q -> {
            for (Map<String, Object> t : faq(s)) if (String.valueOf(t.get("id")).equals(q.s("topic_id"))) return o("parent", t, "articles", t.get("articles"));
            throw new Err(404, 404, "No such topic");
        });
        s.open("GET faqs/slug", q -> {
            for (Map<String, Object> t : faq(s)) if (t.get("slug").equals(q.s("slug"))) return o("parent", t, "articles", t.get("articles"));
            return o("articles", l());
        });
        s.open("GET faqs/grouped_search", q -> {
            List<Object> r = new ArrayList<>();
            String w = String.valueOf(q.s("query")).toLowerCase();
            for (Map<String, Object> t : faq(s)) for (Map<String, Object> a : list(t, "articles")) if (String.valueOf(a).toLowerCase().contains(w)) r.add(a);
            return o("articles", r);
        });
        s.open("GET faqs/suggested_popular", q -> o("suggested", list(faq(s).get(0), "articles"), "popular", list(faq(s).get(1), "articles")));
        s.on("GET complaints/categories", q -> l(o("Id", "1", "Category", "Billing", "SubCategories", l(o("Id", "11", "Category", "Wrong charge", "Methods", l(o("Id", "1", "Category", "Wallet"), o("Id", "2", "Category", "Card"))))),
                o("Id", "2", "Category", "Network", "SubCategories", l(o("Id", "21", "Category", "No coverage", "Methods", l())))));
        s.on("POST complaints/request_otp", q -> {
            db.newOtp(q.line().msisdn);
            return null;
        });
        s.on("POST complaints/verify_otp", q -> {
            db.checkOtp(q.line().msisdn, q.s("otp"), false);
            q.line().x.put("complaint_verified", true);
            return null;
        });
        s.on("POST complaints/submit", q -> {
            Line l = q.line();
            if (q.s("otp") != null) db.checkOtp(l.msisdn, q.s("otp"));
            else if (l.x.remove("complaint_verified") == null) throw new Err(400, -7076, "Verify the number first");
            String id = db.id("TCK");
            db.tickets.add(o("TicketId", id, "number", l.msisdn, "summary", q.s("summary"), "description", q.s("description"),
                    "category", q.s("ticket_category"), "subcategory", q.s("ticket_subcategory"), "status", "Open", "created", dt(now())));
            inbox(l, "Ticket " + id + " received", "We received your complaint: " + q.s("summary"));
            return o("TicketId", id);
        });
        s.open("GET fraud/types", q -> l(o("LookupID", "1", "LookupNameEN", "Fraud type", "LookupNameAR", "نوع الاحتيال", "LookupItems",
                l(o("ID", 1, "NameEN", "Scam call", "NameAR", "مكالمة احتيال", "RequestTypeID", 1, "FraudGenericType", "call"),
                        o("ID", 2, "NameEN", "Scam SMS", "NameAR", "رسالة احتيال", "RequestTypeID", 2, "FraudGenericType", "SMS")))));
        s.on("POST fraud/report_fraud", q -> {
            Line l = q.line("ReportingMSISDN"); // the app sends no one-time code with a report (OTP is always empty)
            db.tickets.add(o("TicketId", db.id("FR"), "number", l.msisdn, "reported", q.s("ReportedMSISDN"), "type", q.s("FraudRequestTypeID"), "notes", q.s("Notes")));
            return null;
        });

        // ---- inbox and message centre ----
        s.on("GET inbox/messages", q -> {
            List<Object> r = new ArrayList<>();
            for (Map<String, Object> m : list(q.line().x, "inbox"))
                r.add(o("NotificationID", m.get("id"), "Title", m.get("Title"), "SubTitle", m.get("Summary"), "IsDismissible", true, "Priority", 1, "StartDate", m.get("Date")));
            return r;
        });
        s.on("DELETE inbox/messages", q -> {
            if (!list(q.line().x, "inbox").removeIf(m -> String.valueOf(m.get("id")).equals(q.s("message_id")))) throw new Err(400, -7001, "No such message");
            return null;
        });
        s.on("DELETE inbox/messages/clear_all", q -> {
            list(q.line().x, "inbox").clear();
            return null;
        });
        s.on("GET messages_center/summary", q -> {
            List<Object> r = new ArrayList<>();
            int unread = 0;
            for (Map<String, Object> m : list(q.line().x, "inbox")) {
                r.add(o("messageId", String.valueOf(m.get("id")), "Title", m.get("Title"), "Date", m.get("Date"), "Summary", m.get("Summary"), "isRead", String.valueOf(m.get("read"))));
                if (!Boolean.TRUE.equals(m.get("read"))) unread++;
            }
            return o("Messages", r, "unread", unread);
        });
        s.on("GET messages_center/message", q -> {
            for (Map<String, Object> m : list(q.line().x, "inbox"))
                if (String.valueOf(m.get("id")).equals(q.s("message_id"))) {
                    m.put("read", true);
                    return o("MessagesHTML", "<h3>" + m.get("Title") + "</h3><p>" + m.get("Summary") + "</p>");
                }
            throw new Err(400, -7001, "No such message");
        });
        s.on("DELETE messages_center/message", q -> {
            List<String> ids = List.of(q.need("message_ids").split(","));
            list(q.line().x, "inbox").removeIf(m -> ids.contains(String.valueOf(m.get("id"))));
            return null;
        });

        // ---- agent chat (chat module; also served under chat/) ----
        s.open("POST chat/session", q -> {
            Map<String, Object> c = o("chatId", db.id("CH"), "userId", db.id("U"), "alias", "117", "secureKey", Long.toHexString(db.rnd.nextLong()),
                    "statusCode", 0, "chatEnded", false, "subject", q.s("subject"), "userData", o("msisdn", q.s("user_data_value_1")));
            db.chats.add(c);
            say(c, q.s("nickname") == null ? "Customer" : q.s("nickname"), 1, "ParticipantJoined", "");
            say(c, "Agent", 2, "ParticipantJoined", "");
            say(c, "Agent", 2, "Message", "Hello, how can I help you?");
            return chatView(c, 0);
        });
        s.open("GET chat/session", q -> chatView(checkChat(db, q.need("chat_id"), q.s("secure_key")), q.i("transcript_position")));
        s.open("DELETE chat/session", q -> {
            Map<String, Object> c = checkChat(db, q.need("chat_id"), q.s("secure_key"));
            c.put("chatEnded", true);
            return chatView(c, 0);
        });
        s.open("POST {chatId}/send", q -> {
            Map<String, Object> c = checkChat(db, q.need("chatId"), q.s("secureKey"));
            if (Boolean.TRUE.equals(c.get("chatEnded"))) throw new Err(400, -7001, "The chat has ended");
            say(c, "Customer", 1, "Message", q.s("message"));
            say(c, "Agent", 2, "Message", "Thanks, noted: " + q.s("message"));
            return chatView(c, q.i("transcriptPosition"));
        });
        s.open("POST {chatId}/disconnect", q -> {
            Map<String, Object> c = checkChat(db, q.need("chatId"), q.s("secureKey"));
            c.put("chatEnded", true);
            say(c, "Customer", 1, "ParticipantLeft", "");
            return chatView(c, 0);
        });
        for (String t : new String[]{"startTyping", "stopTyping"})
            s.open("POST {chatId}/" + t, q -> {
                Map<String, Object> c = checkChat(db, q.need("chatId"), q.s("secureKey"));
                c.put("typing", t.equals("startTyping"));
                return chatView(c, list(c, "all").size());
            });
        s.open("POST {chatId}/file", q -> {
            Map<String, Object> c = checkChat(db, q.need("chatId"), q.s("secureKey"));
            String fid = db.id("F");
            c.put("file." + fid, q.body);
            c.put("userData", o("file-id", fid));
            say(c, "Customer", 1, "FileUploaded", fid);
            return chatView(c, list(c, "all").size()); // the file's id; the entry comes with the next transcript
        });
        s.open("POST {chatId}/file/{fileId}/download", q -> {
            Object f = checkChat(db, q.need("chatId"), q.s("secureKey")).get("file." + q.s("fileId"));
            if (f == null) throw new Err(404, 404, "No such file");
            return f.toString();
        });

        // ---- value-added services ----
        s.on("GET call_barring/services", q -> o("Services", barringServices(), "Countries", l(), "Numbers", l()));
        s.on("GET call_barring/current", q -> {
            Map<String, Object> b = barring(q.line());
            List<Object> subs = new ArrayList<>();
            for (Object id : objs(b, "services")) for (Map<String, Object> sv : barringServices()) if (sv.get("ID").equals(id)) subs.add(sv);
            return o("Services", subs, "Countries", objs(b, "countries"), "Numbers", objs(b, "numbers"));
        });
        s.on("POST call_barring/subscription", q -> {
            List<Object> sv = objs(barring(q.line()), "services");
            if (!sv.contains(q.i("service_id"))) {
                for (Map<String, Object> b : barringServices())
                    if (b.get("ID").equals(q.i("service_id"))) db.charge(q.line(), ((Number) b.get("Price")).doubleValue(), "Call barring");
                sv.add(q.i("service_id"));
            }
            return null;
        });
        s.on("POST call_barring/patch", q -> {
            Map<String, Object> b = barring(q.line());
            for (String k : new String[]{"numbers", "countries"}) {
                List<Object> cur = objs(b, k);
                if (q.s(k) == null) continue;
                for (String v : q.s(k).split(",")) {
                    if ("remove".equalsIgnoreCase(q.s("action")) || "delete".equalsIgnoreCase(q.s("action"))) cur.remove(v.trim());
                    else if (!cur.contains(v.trim())) cur.add(v.trim());
                }
            }
            return null;
        });
        s.on("DELETE call_barring", q -> {
            Map<String, Object> b = barring(q.line());
            objs(b, "services").remove((Object) q.i("service_id"));
            return null;
        });
        s.on("GET call_me_back/check_limit_reached", q -> o("LimitReached", list(q.user.x, "call_me_back").size() >= 5));
        s.on("GET call_me_back/check_history", q -> {
            List<Object> r = new ArrayList<>();
            for (Map<String, Object> m : list(q.user.x, "call_me_back")) r.add(m.get("number"));
            return o("RenmeLixHistory", r);
        });
        s.on("POST call_me_back/submit", q -> {
            if (list(q.user.x, "call_me_back").size() >= 5) throw new Err(400, -7177, "The daily limit is reached");
            if (db.find(q.need("destionation_number")) == null) throw new Err(400, -7040, "Unknown number");
            list(q.user.x, "call_me_back").add(o("number", q.s("destionation_number"), "at", dt(now())));
            return null;
        });
        s.on("GET calls_notifications/customer_service", q -> {
            List<Object> r = new ArrayList<>();
            ((Map<?, ?>) q.user.x.getOrDefault("services", o())).forEach((k, v) -> r.add(o("ServiceType", k, "IsActivate", v)));
            return o("CustomerServiceInfo", r);
        });
        s.on("POST calls_notifications/service", q -> {
            @SuppressWarnings("unchecked") Map<String, Object> sv = (Map<String, Object>) q.user.x.computeIfAbsent("services", k -> o());
            sv.put(q.need("service_type"), q.b("is_active"));
            return null;
        });
        s.on("GET carbon/details", q -> o("Status", q.line().x.containsKey("carbon") ? "Active" : "NotSet", "Cost", 1.0)); // CarbonFootprintStatus names
        s.on("POST carbon/status", q -> {
            Line l = q.line();
            if (!l.x.containsKey("carbon")) db.charge(l, 1, "Carbon offset");
            l.x.put("carbon", dt(now()));
            return null;
        });
        s.on("DELETE carbon", q -> {
            q.line().x.remove("carbon");
            return null;
        });
    }

    static void inbox(Line l, String title, String summary) {
        List<Map<String, Object>> in = list(l.x, "inbox");
        int id = 1 + in.stream().mapToInt(m -> ((Number) m.get("id")).intValue()).max().orElse(0); // ids stay unique after a delete
        in.add(0, o("id", id, "Title", title, "Summary", summary, "Date", dt(now()), "read", false));
    }

    static List<Map<String, Object>> barringServices() {
        // Type and ChargingType as the app's PlanType and BundleType name the call-barring service
        return List.of(o("ID", 301, "SubscriptionID", 301, "Name", "Call barring", "Type", "NorviTro", "ChargingType", "StandaloneRenewable",
                "Price", 5.0, "Validity", "30 days", "IsActive", true));
    }

    @SuppressWarnings("unchecked")
    static Map<String, Object> barring(Line l) {
        return (Map<String, Object>) l.x.computeIfAbsent("barring", k -> o());
    }

    static Map<String, Object> checkChat(Db db, String id, String key) {
        Map<String, Object> c = chat(db, id);
        if (key != null && !key.equals(c.get("secureKey"))) throw new Err(401, -401, "Wrong chat key");
        return c;
    }
}
