/*
 * Stands in for the operator API's account endpoints (AuthApi, PasswordApi, NumberApi,
 * CustomerNumbersApi, MnpApi, EligibilityApi, IdentityApi, PaciApi, DeliveryApi, DeactivationApi,
 * CustomerContactApi, SimRequestApi, DeviceApi2, CustomerPreferenceApi, AppRatingApi, TimestampApi,
 * BusinessConfigApi): login, OTP, passwords, numbers and SIMs, porting, eligibility and identity.
 */
package apiserver;

import static apiserver.Db.dt;
import static apiserver.Db.l;
import static apiserver.Db.now;
import static apiserver.Db.o;

import apiserver.ApiServer.Err;
import apiserver.Db.Customer;
import apiserver.Db.Line;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

final class Account {

    private Account() {
    }

    /** The product features (ProductFeature names) that the operator offers a line. */
    static final List<Object> FEATURES = new ArrayList<>();

    static {
        for (String code : new String[]{"promo_code_redeem_dashboard", "raise_a_complaint", "chat_selfcare", "call_barring", "call_me_back",
                "sms_parking", "protection_channel", "advertisement_call_block", "calls_notifications", "carbon_footprint",
                "add_new_sim", "replace_sim", "replace_sim_child", "data_transfer", "data_share_pool_v2", "local_credit_transfer", "international_credit_transfer", "otp_credit_transfer_verification", "otp_international_credit_transfer_verification",
                "make_sim_primary", "assign_sim_to_new_user", "selfcare_use_payment_cards", "message_center", "change_plan",
                "otp_login", "email_password_recovery", "otp_password_recovery", "show_face_id_fingerprint", "facebook_login",
                "add_roaming_plans", "add_international_plans", "store_locator", "add_anghami_content_service", "add_starzplay_content_service", "customer_onboardings", "qsa_onboarding", "topup_bonus", "choose_number_avatar", "theme_dark_skin", "autotopup", "extended_validity", "dashboard_rewards_history", "choose_mnp_family"})
            FEATURES.add(o("ID", FEATURES.size() + 1, "Code", code, "Name", code));
    }

    static Map<String, Object> number(Line l) {
        return o("MSISDN", l.msisdn, "BookingCode", "B" + l.msisdn, "Status", l.status, "StatusDesc", l.active ? "Active" : "Inactive",
                "PUKCode", l.puk, "AvatarName", l.avatar, "Name", l.name, "Email", l.x.containsKey("email") ? l.x.get("email") : l.owner == null ? null : l.owner.email,
                "AccessTypeName", l.x.containsKey("email") ? "owner" : "customer", "AccessTypeID", l.x.containsKey("email") ? 2 : 1, "IsPrimary", l.owner != null && l.owner.lines.indexOf(l) == 0,
                "productCode", 1, "productcategory", l.x.getOrDefault("category", "Prepaid"), "ExpiryDate", l.planExpiry == 0 ? null : dt(l.planExpiry),
                "IsMNP", l.x.containsKey("mnp"), "IsSelected", false, "RelatedNumber", l(), "AllowedFeatures", FEATURES);
    }

    static Map<String, Object> profile(Customer c) {
        return o("UID", c.uid, "EmailAddress", c.email, "OwnerEmail", c.email, "FirstName", c.first, "LastName", c.last, "isPasswordSet", c.password != null,
                "isSubscribed", true, "IsEmailVerified", c.emailVerified, "IsEmailGenerated", c.email != null && c.email.endsWith("@numbers.local"),
                "JoiningDate", dt(now() - 400 * Db.DAY), "Nationality", "SA", "RefererCode", "REF" + c.uid, "isSocialLogin", c.x.containsKey("social"),
                "ExpiryDate", c.lines.isEmpty() || c.lines.get(0).planExpiry == 0 ? null : dt(c.lines.get(0).planExpiry));
    }

    static Map<String, Object> login(Db db, Customer c, String sid) {
        return o("SessionID", sid == null ? db.login(c) : sid, "IdNumber", c.idNumber, "Profile", profile(c));
    }

    /** CheckEmailResponse.code is an AccountStatus: 8 fully set, 4 password not set, -3 not registered. */
    static Map<String, Object> check(Db db, String emailOrNumber) {
        Customer c = db.byLogin(emailOrNumber);
        Line l = db.find(emailOrNumber);
        if (c == null) return o("code", l == null && !emailOrNumber.contains("@") ? "-3" : l == null ? "-3" : "4");
        return o("code", c.password == null ? "4" : "2", "name", c.name(), "email", c.email); // 2: REGISTERED, as the sign-in screens read it
    }

    private static Customer owner(Db db, String number) {
        Line l = db.find(number);
        if (l == null) throw new Err(400, -7040, "Unknown number " + number);
        return l.owner;
    }

    /** Gives an unowned line a new customer account. */
    private static Customer adopt(Db db, String number, String email, String password) {
        Line l = db.find(number);
        if (l == null) l = db.line(null, number, 0, null);
        if (l.owner != null) throw new Err(400, -7284, "The number is already registered");
        if (email != null && db.byLogin(email) != null) throw new Err(400, -7289, "The email is already registered");
        Customer c = db.customer(email == null ? number + "@numbers.local" : email, password, "Customer", number.substring(Math.max(0, number.length() - 4)));
        l.owner = c;
        l.name = c.first;
        c.lines.add(l);
        return c;
    }

    static void register(ApiServer s) {
        Db db = s.db;
        // ---- authentication ----
        s.open("POST otp/request_otp", q -> {
            db.newOtp(q.need("number"));
            return check(db, q.need("number"));
        });
        s.open("POST otp/validate_otp", q -> {
            db.checkOtp(q.need("number"), q.s("otp"), false);
            db.x.put("verified." + Db.key(q.need("number")), true);
            Customer c = db.byLogin(q.need("number")); // an e-mail's code (the verify_email link) verifies it
            if (c != null && q.need("number").equalsIgnoreCase(c.email)) c.emailVerified = true;
            return null;
        });
        s.open("POST securitymanagement/check", q -> check(db, q.need("email_or_number")));
        s.open("POST securitymanagement/check_credentials", q -> {
            Customer c = db.byLogin(q.need("email"));
            return o("Response", o("IsSuccess", c != null && c.password != null && c.password.equals(q.s("password"))));
        });
        s.open("POST securitymanagement/login_with_email_or_number", q -> {
            Customer c = db.byLogin(q.need("email_or_number"));
            if (c == null) throw new Err(400, -3, "This email or number is not registered");
            if (c.password == null || !c.password.equals(q.s("password"))) throw new Err(401, -7128, "Wrong email, number or password");
            return login(db, c, null);
        });
        s.open("POST securitymanagement/login_by_otp", q -> {
            db.checkOtp(q.need("number"), q.s("otp"));
            Customer c = owner(db, q.need("number"));
            return login(db, c == null ? adopt(db, q.need("number"), null, null) : c, null);
        });
        s.open("POST securitymanagement/login_by_device_id", q -> {
            if (q.user != null) return login(db, q.user, q.sessionId());
            for (String d : q.deviceIds()) {
                Object sid = db.x.get("device:" + d);
                if (sid != null && db.sessions.containsKey(sid)) return login(db, db.sessions.get(sid), (String) sid);
            }
            // A device with no remembered login gets a guest session: no customer, so only the open routes answer it.
            return o("SessionID", "G" + Long.toHexString(db.rnd.nextLong() & Long.MAX_VALUE));
        });
        s.open("POST securitymanagement/social_login", q -> {
            for (Customer c : db.customers)
                if (q.need("token").equals(c.x.get("social")) || q.need("token").equalsIgnoreCase(c.email)) return login(db, c, null);
            throw new Err(401, -7128, "This social account is not linked to a customer");
        });
        s.open("POST securitymanagement/register_by_number_otp", q -> {
            db.newOtp(q.need("number"));
            return check(db, q.need("number"));
        });
        s.open("POST securitymanagement/register_by_number", q -> {
            db.checkOtp(q.need("number"), q.s("otp"));
            adopt(db, q.need("number"), q.need("email"), q.need("password"));
            return null;
        });
        s.open("POST securitymanagement/register_and_login", q -> {
            db.checkOtp(q.need("number"), q.s("otp"));
            return login(db, adopt(db, q.need("number"), q.s("email"), null), null);
        });
        s.open("POST securitymanagement/generate_number_email", q -> o("Email", Db.key(q.need("number")) + "@numbers.local"));
        s.open("POST securitymanagement/number_by_imsi", q -> {
            String imsi = q.need("number");
            for (Line l : db.lines.values()) if (imsi.endsWith(Db.key(l.msisdn))) return o("MSISDN", l.msisdn);
            throw new Err(400, -7040, "No line for this SIM");
        });
        // ---- number + PIN or device token logins, sign-up by number and email, email checks ----
        // the e-mail registration of a number without an account (RegisterEmailFragment through LoginViewModel.sendEmailVerification):
        // the number, its texted code (tdt), and the new login's e-mail (token) and password (imsi)
        s.open("POST securitymanagement/send_verification_code", q -> {
            db.checkOtp(q.need("number"), q.s("tdt"));
            adopt(db, q.need("number"), q.need("token"), q.need("imsi"));
            return null;
        });
        for (String p : new String[]{"login", "login_with_pin"})
            s.open("POST securitymanagement/" + p, q -> {
                // the sign-in screen sends what the user typed: a number or an e-mail address
                Customer c = q.need("number").contains("@") ? db.byLogin(q.need("number")) : owner(db, q.need("number"));
                // the sign-up's account step (create_account): a new e-mail, no PIN yet, from a device that holds the number picked before
                if (c == null && p.equals("login_with_pin") && q.s("pin") == null && held(db, q) != null) {
                    c = db.customer(q.need("number").trim().toLowerCase(java.util.Locale.ROOT), null, "Customer", "New");
                    c.emailVerified = false;
                    for (Map.Entry<String, Object> e : Lines.guestFlags(db, q).entrySet()) c.x.put("active." + e.getKey(), e.getValue()); // the steps taken as a guest
                    c.x.put("eligibility", db.x.getOrDefault("eligibility." + q.sessionId(), o("is_eligible", false, "otp_needed", false))); // and its ID's eligibility check
                    held(db, q).put("Status", "1"); // the number picked is the new customer's initial order, paid for at the sign-up's payment
                    db.newOtp(c.email);
                    return login(db, c, null);
                }
                if (c == null) throw new Err(400, -3, "This number is not registered");
                // a wrong password is -107, which the sign-in screen shows on its password field
                if (p.equals("login_with_pin") && !q.need("pin").equals(c.password) && !q.need("pin").equals(db.otps.get(Db.key(q.need("number")))))
                    throw new Err(401, -107, "The password is wrong");
                if (!q.need("pin").equals(c.password)) db.checkOtp(q.need("number"), q.s("pin"));
                return login(db, c, null);
            });
        s.open("POST securitymanagement/login_with_token", q -> {
            Customer c = owner(db, q.need("number"));
            if (c == null) throw new Err(400, -3, "This number is not registered");
            db.checkOtp(q.need("number"), q.s("verify_code"));
            if (q.s("device_token") != null) db.x.put("push." + q.s("device_token"), q.need("number"));
            return login(db, c, null);
        });
        s.open("POST securitymanagement/sign_up", q -> {
            if (db.x.remove("verified." + Db.key(q.need("number"))) == null) throw new Err(400, -7076, "Verify the number with its code first");
            Customer c = adopt(db, q.need("number"), q.need("email"), null);
            c.emailVerified = false;
            c.x.put("roaming", q.s("roaming"));
            db.newOtp(c.email);
            return login(db, c, null);
        });
        // the code texted to a number without an account, asked by the login (LoginViewModel.checkEmailForSecondary: the number and the flow type)
        s.open("POST securitymanagement/verify_email", q -> {
            if (db.byLogin(q.need("number")) != null) throw new Err(400, -7284, "The number is already registered");
            db.newOtp(q.need("number"));
            return check(db, q.need("number"));
        });
        s.open("POST securitymanagement/send_verification_email", q -> {
            Customer c = db.byLogin(q.need("email"));
            if (c == null) throw new Err(400, -3, "This email is not registered");
            if (!c.emailVerified) db.newOtp(c.email);
            return null;
        });
        s.open("POST securitymanagement/check_email_exists", q -> check(db, q.need("email")));
        s.open("POST securitymanagement/check_email_status", q -> {
            Customer c = db.byLogin(q.need("email"));
            // the code screen of the number login asks here, and on "send again", for the code it texts
            if (c != null && !q.need("email").contains("@") && db.otps.get(Db.key(q.need("email"))) == null) db.newOtp(q.need("email")); // a code not yet used is sent again
            return c != null && !c.emailVerified ? o("code", "-196", "name", c.name(), "email", c.email) : check(db, q.need("email"));
        });
        s.open("POST securitymanagement/account_info", q -> {
            Line l = db.find(q.need("number"));
            String t = q.s("token");
            boolean ok = l != null && l.owner != null && (t == null || db.sessions.get(t) == l.owner || l.msisdn.equals(db.x.get("push." + t)));
            return o("Response", o("IsSuccess", ok));
        });
        s.on("GET securitymanagement/me", q -> login(db, q.user, q.sessionId()));
        s.on("DELETE securitymanagement/logout", q -> {
            db.sessions.remove(q.sessionId());
            return null;
        });

        // ---- passwords ----
        s.on("PUT password", q -> {
            if (!q.need("old_password").equals(q.user.password)) throw new Err(400, -7128, "The current password is wrong");
            q.user.password = q.need("new_password");
            return null;
        });
        s.on("POST password/verify", q -> {
            if (!q.need("password").equals(q.user.password)) throw new Err(400, -7128, "Wrong password");
            return null;
        });
        s.open("POST password/reset_otp", q -> {
            if (db.byLogin(q.need("email_or_number")) == null) throw new Err(400, -3, "Not registered");
            db.newOtp(q.need("email_or_number"));
            return null;
        });
        s.open("POST password/reset", q -> {
            if (db.byLogin(q.need("email")) == null) throw new Err(400, -3, "Not registered");
            db.newOtp(q.need("email"));
            return null;
        });
        s.open("POST password/validate_verification_code", q -> {
            db.checkOtp(q.need("email_or_number"), q.s("code"), false);
            return null;
        });
        s.open("POST password", q -> {
            // the account that the sign-up has just made sets its first password without a code
            if (q.s("code") != null || q.user == null || q.user.password != null || q.user != db.byLogin(q.need("email_or_number")))
                db.checkOtp(q.need("email_or_number"), q.s("code"));
            db.byLogin(q.need("email_or_number")).password = q.need("password");
            return null;
        });
        // its callers send no code in "otp" (the SIM replacement "none", a service request the number)
        s.on("POST sim/block_unblock_sim", q -> {
            Line l = q.line();
            l.blocked = q.b("block");
            return null;
        });

        // ---- numbers ----
        s.on("GET customer/numbers", q -> {
            List<Object> r = new ArrayList<>();
            for (Line l : q.user.lines) r.add(number(l));
            return r;
        });
        // a new customer picks a number before the account exists: the device holds it until it is committed
        s.open("GET numbers.json", q -> {
            List<Object> r = new ArrayList<>();
            if (q.user != null) for (Line l : q.user.lines) r.add(number(l));
            if ((q.user == null || q.user.lines.isEmpty()) && held(db, q) != null) r.add(held(db, q));
            return o("numbers", r);
        });
        s.open("POST numbers.json", q -> q.user != null && !q.user.lines.isEmpty() ? number(q.line()) : hold(db, q, q.need("number"), "9"));
        s.open("DELETE numbers.json", q -> {
            if (q.user == null || q.user.lines.isEmpty()) {
                Map<String, Object> h = held(db, q);
                if (h == null || !h.get("MSISDN").equals(q.need("number"))) throw new Err(400, -7001, "No reservation of " + q.s("number"));
                if (!h.containsKey("kept")) db.x.remove("reserved." + h.get("BookingCode"));
                return null;
            }
            Line l = q.line();
            if (q.user.lines.indexOf(l) == 0) throw new Err(400, -7043, "The primary number can't be removed");
            q.user.lines.remove(l);
            l.owner = null;
            return null;
        });
        s.on("POST numbers/set_primary", q -> {
            Line l = q.line();
            q.user.lines.remove(l);
            q.user.lines.add(0, l);
            return null;
        });
        s.on("POST numbers/set_avatar_name", q -> {
            q.line().avatar = q.need("avatar_name");
            return null;
        });
        s.on("POST numbers/set_name", q -> {
            Line l = q.line();
            l.name = q.need("name");
            return null;
        });
        s.open("GET numbers/is_virgin", q -> {
            if (db.find(q.need("number")) == null) throw new Err(400, -7040, "Not a number of ours");
            return null;
        });
        s.open("POST numbers/search.json", q -> {
            List<Object> r = new ArrayList<>();
            String pat = q.s("pattern") == null ? "" : q.s("pattern").replaceAll("\\D", "");
            List<String> levels = q.s("vanity_level_ids") == null ? List.of("1", "2") : List.of(q.s("vanity_level_ids").split(","));
            for (int i = 0; r.size() < Math.max(1, Math.min(q.i("per_page") == 0 ? 10 : q.i("per_page"), 20)) && i < 5000; i++) {
                String n = "96658" + String.format("%07d", (i * 7919 + q.i("page") * 131) % 10_000_000);
                if (n.contains(pat) && db.find(n) == null && levels.contains(vanity(n))) r.add(o("MSISDN", n, "VanityLevel", vanity(n)));
            }
            return o("numbers", r, "is_recommended_number", pat.isEmpty());
        });
        s.open("POST numbers/random", q -> {
            String n;
            do n = "96659" + String.format("%07d", db.rnd.nextInt(10_000_000)); while (db.find(n) != null || !vanity(n).equals("1"));
            Map<String, Object> res = hold(db, q, n, "1");
            db.x.put("random." + q.sessionId(), res.get("BookingCode"));
            return o("random_number_details", res);
        });
        s.open("POST numbers/random_confirmation", q -> {
            if (db.x.get("random." + q.sessionId()) == null) throw new Err(400, -7001, "No random number to confirm");
            if (held(db, q) != null) held(db, q).put("kept", true); // kept: no longer released when the number step is left
            return null;
        });
        s.on("POST numbers/commit_number", q -> {
            commit(db, q.user, q.need("booking_code"));
            return null;
        });
        s.on("POST numbers/commit_number_and_confirm_3d_secure", q -> {
            db.confirm(q.need("order_id"));
            for (String code : q.need("booking_code").split(",")) {
                Line own = code.startsWith("B") ? db.find(code.substring(1)) : null;
                if (own == null || own.owner != q.user) commit(db, q.user, code);
            }
            return null;
        });
        s.open("GET numbers/vanity_details", q -> l(
                o("VanityID", "1", "Name", "Standard", "Price", 0, "Discountprice", 0, "Vanity_Name", "standard", "UI_Name", "Standard"),
                o("VanityID", "2", "Name", "Gold", "Price", 500, "Discountprice", 400, "Vanity_Name", "gold", "UI_Name", "Gold")));
        s.on("GET numbers", q -> {
            List<Object> r = new ArrayList<>();
            for (Line l : q.user.lines) r.add(o("BookingCode", "B" + l.msisdn, "MSISDN", l.msisdn, "PUKCode", l.puk, "Status", l.status, "TagName", l.avatar, "IsMNP", l.x.containsKey("mnp")));
            return o("numbers", r);
        });

        // ---- porting (MNP) ----
        s.open("GET mnp/available_operators", q -> l(o("Id", "1", "Operator", "STC"), o("Id", "2", "Operator", "Mobily"), o("Id", "3", "Operator", "Zain")));
        s.open("GET mnp/number_details", q -> {
            Map<String, Object> d = Lines.donor(q.need("number"));
            d.put("amount", 0.0);
            return d;
        });
        s.open("POST mnp/submit_request", q -> {
            // the sign-up path, and any path with the OTP flow on, confirms with the code sent to the number; the family path's confirmation page otherwise sends none
            if (q.user == null || q.s("otp") != null) db.checkOtp(q.need("mnp_number"), q.s("otp"));
            if (db.find(q.need("mnp_number")) != null) throw new Err(400, -7206, "This number is already with us");
            Line l = db.line(q.user, q.need("mnp_number"), 0, null);
            l.status = "10";
            l.x.put("mnp", o("status", "1", "operator", q.s("operator_id"), "email", q.s("email"), "contact", q.s("contact_number")));
            if ("Family".equals(q.s("process"))) { // the member being added
                Lines.book(db, q.user, l, db.id("BU"));
                Lines.replaceReserved(db, q.user, l);
            }
            return null;
        });
        s.open("POST mnp/resubmit_request", q -> {
            Map<String, Object> m = mnp(db, q.need("number"));
            if (!"7".equals(m.put("status", "1"))) return null;
            m.put("status", "3"); // the port code asked for at the Port step: the number moves and its line starts
            return Lines.activate(db.find(q.need("number")));
        });
        s.open("POST mnp/acknowledge_request_status", q -> {
            mnp(db, q.need("number")).put("acknowledged", true);
            return null;
        });
        s.open("GET mnp/check_status", q -> {
            Map<String, Object> m = mnp(db, q.need("number"));
            return o("mnp_status", m.get("status"), "code", m.get("code"), "message", m.get("message"), "can_retry", Boolean.TRUE.equals(m.get("can_retry")));
        });
        s.open("POST mnp/cancel", q -> {
            Map<String, Object> m = mnp(db, q.need("number"));
            m.put("status", "4");
            db.find(q.need("number")).status = "3";
            return o("Status", "1");
        });

        s.open("POST mnp/close_request", q -> {
            Map<String, Object> m = mnp(db, q.need("number"));
            if ("1".equals(m.get("status"))) throw new Err(400, -7207, "The porting request is still in progress");
            Line l = db.find(q.s("number"));
            if (!"5".equals(l.status)) Lines.remove(db, l);
            return null;
        });

        // ---- eligibility, identity ----
        s.open("GET eligibility/type", q -> l(o("Id", "1", "Type", "National ID", "ISO3", "SAU"), o("Id", "2", "Type", "Iqama", "ISO3", "SAU"), o("Id", "3", "Type", "Passport", "ISO3", "")));
        s.open("GET eligibility/available_nationalities", q -> l(o("Id", "1", "Nationality", "Saudi"), o("Id", "2", "Nationality", "Egyptian"), o("Id", "3", "Nationality", "Indian")));
        s.open("GET eligibility/available_saudi_cities", q -> l(o("Id", "1", "City", "Riyadh"), o("Id", "2", "City", "Jeddah"), o("Id", "3", "City", "Dammam")));
        s.open("POST eligibility/check_eligibility", q -> {
            String id = q.need("id_number");
            boolean ok = id.matches("[12]\\d{9}|[A-Z]\\d{6,8}");
            Map<String, Object> st = o("is_eligible", ok, "id_type", q.s("id_type"), "id_number", id, "Age", "30", "ResponseCode", ok ? "0" : "-7297", "otp_needed", false);
            db.x.put("eligibility." + q.sessionId(), st);
            if (q.user != null) q.user.x.put("eligibility", st);
            return st;
        });
        s.open("GET eligibility/check_eligibility", q -> eligibility(db, q));
        s.open("GET user_identy/check_eligability", q -> eligibility(db, q));
        s.open("GET user_identy/get_governorates_areas", q -> l(
                o("Code", "1", "Name", "Riyadh", "NameAr", "الرياض", "Areas", l(o("Code", "11", "Name", "Olaya", "NameAr", "العليا"), o("Code", "12", "Name", "Malaz", "NameAr", "الملز"))),
                o("Code", "2", "Name", "Makkah", "NameAr", "مكة", "Areas", l(o("Code", "21", "Name", "Jeddah", "NameAr", "جدة")))));
        for (String p : new String[]{"submit_address", "ocr_data", "ocr_signature", "upload_customer_image", "ocr_images"})
            s.on("POST user_identy/" + p, q -> {
                q.user.x.put("identity." + q.path.substring(12), new java.util.HashMap<>(q.p));
                return p.startsWith("submit") || p.equals("ocr_data") ? null : o("IsVerified", true);
            });
        // A civil ID with a record in the civil-ID registry (PACI) sends its holder a request to confirm in the national-ID
        // app (ApiServer.paciConfirm); the status is in progress (1) until then, activated (3) after.
        s.on("GET paci/status", q -> o("Status", q.user.x.containsKey("paci") ? ((Map<?, ?>) q.user.x.get("paci")).get("Status") : q.user.x.containsKey("identity.ocr_data") ? "1" : "0"));
        s.on("GET paci/check_submit", q -> {
            if (PACI.containsKey(q.s("civil_id"))) q.user.x.put("paci", new java.util.HashMap<>(o("CivilId", q.s("civil_id"), "Status", "1")));
            return o("HasPACI", q.user.idNumber.equals(q.s("civil_id")) || q.user.x.containsKey("identity.ocr_data") || PACI.containsKey(q.s("civil_id")));
        });
        s.on("GET paci/check_expiry_date", q -> {
            long expiry = (Long) q.user.x.getOrDefault("id.expiry", now() + 300 * Db.DAY), days = Math.max(0, (expiry - now() + Db.DAY - 1) / Db.DAY);
            return o("IdType", "National ID", "DisplayWidget", days <= 30, "RemainingDays", days, "ExpiryDate", dt(expiry));
        });

        // ---- SIM delivery ----
        // the form's fields as DeliveryViewModel sends them; a driver takes the booking at once and arrives eta seconds later
        s.open("POST deliveries", q -> {
            String id = db.id("DL");
            db.x.put("delivery." + id, o("delivery_booking_id", id, "eta", 1800, "operation", q.i("Operation"), "cancellation_fees", 0,
                    "latitude", q.d("lat"), "longitude", q.d("lng"), "customer_name", q.s("customer_name"), "mobile_number", q.s("number"),
                    "status", "DriverComing", "navigation_instructions", q.s("instructions"), "booked_at", now(),
                    "driver_details", o("DriverName", "Fahad", "DriverPhoneNumber", "+966500000099")));
            // a new customer's SIM (the sign-up's activation or SIM delivery): the driver brings one from stock, linked to the customer
            if (q.user != null && !q.user.x.containsKey("sim") && q.user.lines.stream().noneMatch(l -> l.active) && (q.i("Operation") == 5 || q.i("Operation") == 6) && !Lines.stock(db).isEmpty()) {
                q.user.x.put("sim", Lines.takeSim(db, Lines.stock(db).iterator().next()));
                q.user.x.put("delivery", id);
            }
            return o("delivery_booking_id", id);
        });
        s.open("GET deliveries", q -> delivery(db, q.need("delivery_id")));
        s.open("GET deliveries/tracking", q -> {
            Map<String, Object> d = delivery(db, q.need("delivery_id"));
            long left = (int) d.get("eta") - (now() - (long) d.get("booked_at")) / 1000;
            if (left <= 0 && "DriverComing".equals(d.get("status"))) d.put("status", "DriverArrived");
            return o("eta", Math.max(left, 0), "status", d.get("status"), "latitude", d.get("latitude"), "longitude", d.get("longitude"),
                    "disable_cancel_delivery", !"DriverComing".equals(d.get("status")), "delivery_booking_id", d.get("delivery_booking_id"));
        });
        s.open("DELETE deliveries", q -> {
            delivery(db, q.need("delivery_id")).put("status", "Closed");
            if (q.user != null && q.need("delivery_id").equals(q.user.x.get("delivery")) && q.user.x.remove("delivery") != null && q.user.x.containsKey("sim"))
                Lines.stock(db).add((String) q.user.x.remove("sim")); // its SIM stays in stock
            return null;
        });

        // ---- deactivation, contact, SIM request, device, consents, rating, time, config ----
        s.open("GET deactivation/reasons", q -> o("Reasons", l(o("Id", "1"), o("Id", "2"), o("Id", "3"))));
        s.on("POST deactivation/request_otp", q -> {
            db.newOtp(q.line().msisdn);
            return null;
        });
        s.on("POST deactivation/confirm", q -> {
            Line l = q.line();
            db.checkOtp(l.msisdn, q.s("otp"));
            l.active = false;
            l.status = "7";
            l.x.put("deactivation_reason", q.s("reason_id"));
            return null;
        });
        s.on("POST me/submit_customer_contact", q -> {
            if (q.s("otp") != null) db.checkOtp(q.need("contact_number"), q.s("otp"));
            q.user.x.put("contact", o("name", q.s("name"), "number", q.s("contact_number")));
            return null;
        });
        s.on("POST me/submit_sim_request", q -> {
            if (q.s("email") != null) {
                q.user.email = q.s("email");
                q.user.emailVerified = false;
            }
            q.user.x.put("sim_request", o("fullname", q.s("fullname"), "address", q.s("address"), "number", q.s("number")));
            return null;
        });
        s.open("POST devices", q -> {
            if (q.s("android_id") != null) db.x.put("device." + q.s("android_id"), new java.util.HashMap<>(q.p));
            if (q.s("token") != null) db.x.put("push." + q.s("token"), q.user == null ? "" : q.user.lines.isEmpty() ? q.user.email : q.user.lines.get(0).msisdn);
            return null;
        });
        s.on("GET customer_preference/consents", q -> o("AllowedExternalCall", q.line().x.getOrDefault("consent.external_call", true),
                "AllowedInternalCall", q.line().x.getOrDefault("consent.internal_call", true)));
        s.on("POST customer_preference/consents", q -> {
            q.line().x.put("consent." + q.need("consent_type"), q.b("status"));
            return null;
        });
        s.on("POST app_rating/submit_user_rate", q -> {
            q.user.x.put("rating", q.s("user_rate"));
            return null;
        });
        s.on("POST app_rating/submit_user_action", q -> o("ShowRatingPopup", !q.user.x.containsKey("rating")));
        // the national-ID web login (Evdara) that EvdaraLoginFragment's WebView opens: a plain stand-in page whose link hands
        // the app a token for the ID that signed in (sign-up: id_number; SIM replacement: the MSISDN's owner)
        s.open("GET evdara/login", q -> {
            String id = q.s("id_number") != null ? q.s("id_number") : owner(db, q.need("MSISDN")).idNumber, tok = Long.toHexString(db.rnd.nextLong() & Long.MAX_VALUE);
            db.x.put("evdara." + tok, id);
            String back = s.baseUrl() + "evdara/done?IamToken=" + tok + "&CreationDate=" + java.net.URLEncoder.encode(dt(now()), "UTF-8");
            return "<html><body><form id=\"evdara\">National ID " + id + "<a href=\"" + back + "\">Sign in</a></form></body></html>";
        });
        s.open("GET me/current_timestamp", q -> o("utc_date_time", dt(now()), "local_date_time", dt(now() + 3 * 3_600_000L)));
        s.open("GET biz_config/app", q -> {
            String base = s.baseUrl();
            Map<String, Object> config = o("chat_genesys_base_url", base + "chat/", "enable_chat_selfcare", true, "enable_chat_onboarding", true, "enable_help_feature", true, "support_number", "966500000000", "msisdn_syntax_validation_country_iso3", "SAU",
                    "legal_stuff_url", base + "legal/", "evdara_login_url", base + "evdara/login", "evdara_login_sim_replacement_url", base + "evdara/login", "tac_url", base + "terms", "tac_url_en", base + "terms?lang=en", "tac_url_ar", base + "terms?lang=ar",
                    "payment_success_callback_url", base + "payments/callback", "preprod_payment_success_callback_url", base + "payments/callback",
                    "knet_success_match_string", base + "payments/knet/result?status=success", "debit_card_payment_success_string", base + "payments/knet/result?status=success",
                    "should_use_contains_for_payment_success_match_string", true, "payment_methods_sequence", l("added_cards", "knet", "pay_with_debit_card", "add_card"),
                    "raise_complaint_url", base + "complaints", "minimum_fix_version_android", db.x.getOrDefault("minimum_fix_version_android", "1.0.0"), "chat_active_session_refresh_seconds", 5,
                    "configure_default_otp_digits", 6, "configure_otp_digits_for_deactivation", 6,
                    "supported_languages", l("en", "ar"), "signup_flow_ids", o("default", "main"), "list_of_autorecharges", l("20", "50", "100"), "family_sim_initial_topup", 20, "list_of_fp_signup_recharges", l("20", "50", "100"),
                    "dashboard_component_sequence", Boolean.TRUE.equals(db.x.get("launch_promos")) ? l("PromotionBanner", "Notification", "ProfileUpdateID", "BalanceSection", "Plans", "GarviTo", "Roaming", "International", "QuickServices")
                            : l("Notification", "ProfileUpdateID", "BalanceSection", "Plans", "GarviTo", "Roaming", "International", "QuickServices"),
                    "dashboard_cvm_banners", l(o("UID", "7", "PromotionContentDetails", o("uid", "7", "promotionTitle", "cvm7_title", "promotionSubtitle", "cvm7_subtitle", "ctaButtonTitle", "cvm7_action",
                            "enable_get_btn", true, "enableCrosButton", true, "promotionImage", base + "media/CVM7.png", "promotionMoreInfoTitle", "cvm7_more_title", "promotionMoreInfoSubtitle", "cvm7_more_subtitle"))),
                    "promotion_event_mapper", l(Extras.popUp("WELCOME", 1, "Claim", null), Extras.popUp("CVM7", 2, "RedeemPromotion", o("UID", "7"))), "feature_stop_plan", true,
                    "feature_enable_quick_topup", true, "feature_change_password", true, "feature_change_email", true, "feature_show_open_libraries", true,
                    "otp_required_for_create_password", true, "use_email_for_create_password", false, "feature_pause_plan", true, "check_line_validity", true,
                    "credit_transfer", l("local_credit_transfer", "international_credit_transfer"), "data_share_pool", l("data_transfer", "data_share_pool"),
                    "list_of_credit_transfer_denominations", l("10", "20", "50"), "credit_transfer_fee", Money.TRANSFER_FEE,
                    "enable_mnp_otp_flow", true, "show_operation_list_mnp", true, "show_sms_port_screen", true, "port_validity", 30,
                    "sim_selection_options", o("sim_selection_esim", true, "sim_selection_pick_in_store", true, "sim_selection_pick_in_store_family", true, "sim_selection_scan_sim", true, "sim_selection_delivery", true),
                    "product_categories", o("regular", "Prepaid", "family", "Family", "broadband", "Broadband", "alternateBroadband", "Broadband", "regular5G", "Prepaid5G", "family5G", "Family5G", "iot", "IoT", "dataSim", "DataSim", "dataEsim", "DataEsim",
                            "eSimCommitment", "Commitment", "child", "Child"),
                    "sim_type_items", o("title", "Choose your plan type", "availablePlanTypes", l(
                            o("type", "prepaid", "planTitle", "Prepaid", "planSubtitle", "Calls, SMS and data", "includedContent", l("Calls", "SMS", "Data")),
                            o("type", "broadband", "planTitle", "Broadband", "planSubtitle", "Home internet", "includedContent", l("Unlimited data", "Router")))),
                    "number_prefix", "05", "number_search_limit", 7, "should_check_services_feature_for_all_number", true,
                    "feature_show_usage_history", true, "other_services_list", l("call_barring", "call_me_back", "sms_parking", "protection_channel", "advertisement_call_block", "usage_history", "store_locator"),
                    "roaming_international", l("add_roaming_plans", "add_international_plans"), "is_roaming_supported_multiple_operators_rates", true, "price_max_fraction_digits", 2,
                    "plan_types_segment_order", l("data", "call", "mix"), "local_pay_as_you_go_rates", 0.5, "international_pay_as_you_go_rates", 2.5, "sms_pay_as_go", 0.25,
                    "navigation", o("mainItems", l("Dashboard", "Plans", "Payment", "Usage", "More"), "moreItems", l("Services", "Account Settings", "Message Centre", "Help",
                            "Redeem Rewards", "Loyalty", "ReferAFriend", "SpinTheWheel", "Play&Win", "Raise a Complaint", "Carbon Footprint")), "play_and_win_web_page_url", base + "play-and-win",
                    "feature_show_spin_the_wheel_v_2_36_1", true, "next_spin_time_difference_in_seconds", 86400, "feature_save_voucher_enable_2_36_0", true, "feature_enable_sendbird_chat", db.x.getOrDefault("feature_enable_sendbird_chat", false),
                    "fraud_detail_types", l("Number", "Sender name"), "fraud_validation", o("fraud_sender_name_char_limit_max", 30, "fraud_sender_name_char_limit_min", 2,
                            "fraud_sms_content_char_limit_max", 500, "fraud_sms_content_char_limit_min", 5, "fraud_sms_logs_limit", 20, "fraud_call_logs_limit", 20),
                    "paci_timer_seconds", 120, "otp_flow_type", o("activation_otp", "activation", "complaints", "complaints", "login", "login", "two_factor_auth", "two_factor_auth"));
            config.putAll(Money.CONFIG);
            return config;
        });
    }

    /** The civil-ID registry's records: a civil ID and the days until its card expires. */
    static final Map<String, Integer> PACI = Map.of("290010100011", 730, "295050500039", 20);

    private static void commit(Db db, Customer c, String booking) {
        Object n = db.x.remove("reserved." + booking);
        if (n == null) throw new Err(400, -7192, "The reservation expired");
        Line l = db.line(c, (String) n, 0, null);
        l.status = "2";
    }

    /** A number's vanity level: Gold (2) when its last two digits are alike, else Standard (1). */
    static String vanity(String n) {
        return n.charAt(n.length() - 1) == n.charAt(n.length() - 2) ? "2" : "1";
    }

    /**
     * Reserves a free number for a day for the calling device: a random offer (status 1, initial) or a picked one (9, initial
     * and changeable: leaving the number step releases only an initial number); the account made from the device makes it initial.
     */
    private static Map<String, Object> hold(Db db, ApiServer.Req q, String n, String status) {
        if (db.find(n) != null || db.x.containsValue(n)) throw new Err(400, -7040, "The number " + n + " is taken");
        Map<String, Object> res = o("MSISDN", n, "BookingCode", db.id("BK"), "ExpiryDate", dt(now() + Db.DAY), "ReservationDate", dt(now()), "Status", status, "VanityLevelId", vanity(n));
        db.x.put("reserved." + res.get("BookingCode"), n);
        for (String d : q.deviceIds()) db.x.put("held." + d, res);
        return res;
    }

    /** The reservation that the calling device holds and nobody has committed yet, or null. */
    @SuppressWarnings("unchecked")
    static Map<String, Object> held(Db db, ApiServer.Req q) {
        for (String d : q.deviceIds()) {
            Map<String, Object> h = (Map<String, Object>) db.x.get("held." + d);
            if (h != null && db.x.containsKey("reserved." + h.get("BookingCode"))) return h;
        }
        return null;
    }

    @SuppressWarnings("unchecked")
    private static Map<String, Object> mnp(Db db, String number) {
        Line l = db.find(number);
        if (l == null || !l.x.containsKey("mnp")) throw new Err(400, -7207, "No porting request for " + number);
        return (Map<String, Object>) l.x.get("mnp");
    }

    @SuppressWarnings("unchecked")
    private static Map<String, Object> delivery(Db db, String id) {
        Object d = db.x.get("delivery." + id);
        if (d == null) throw new Err(400, -7001, "Unknown delivery " + id);
        return (Map<String, Object>) d;
    }

    private static Object eligibility(Db db, ApiServer.Req q) {
        Object st = q.user != null && q.user.x.containsKey("eligibility") ? q.user.x.get("eligibility") : db.x.get("eligibility." + q.sessionId());
        // a device's form opens empty unless its check found it eligible (the form reopened to re-enter reads this again)
        if (q.user == null && (st == null || !Boolean.TRUE.equals(((Map<?, ?>) st).get("is_eligible")))) throw new Err(404, 404, "No eligible check");
        return st != null ? st : o("is_eligible", true, "id_number", q.user.idNumber, "otp_needed", false);
    }
}
