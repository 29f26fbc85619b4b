/*
 * Backend stand-in (test class path only): a small in-memory replacement for the app's own backend,
 * which can't be had. It serves the /api/v3/ endpoints that the app's request classes call, keeps
 * what it is sent and answers from that. Premium and payment answers are unpaid.
 * Start: Backend.start(0) (tests, start command) or `java backend.Backend [port]`; it sets the system
 * property backend.url, which the app's NewRequestQue uses in place of https://*.example.
 */
package backend;

import com.google.gson.JsonArray;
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
import java.security.SecureRandom;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

public class Backend {
    private static final int PAGE_SIZE = 50;
    /** The free plan: what a project may hold before it needs premium. */
    private static final int FREE_TRANSACTIONS = 100, FREE_ACTIVITIES = 100, FREE_IMAGES = 50, FREE_PDFS = 10, FREE_USERS = 2;
    /** The free plan's file volume in gigabytes, the unit the app shows it in and the plans' volume_size use. */
    private static final long FREE_VOLUME = 1, GIGABYTE = 1L << 30;
    /** The projects a user may own on the free plan. */
    private static final int FREE_PROJECTS = 3;
    /** The plans' codes as the app reads a project's premium_state (app/accounting/SubscriptionStatus). */
    private static final int FREE_PLAN = 1, EXPIRED_PLAN = 3;
    /** Collections of a project that the app syncs, by the record_model its sync reads. */
    private static final Map<String, String> MODELS = Map.ofEntries(
            Map.entry("contacts", "Contact"), Map.entry("payments", "Payment"), Map.entry("receives", "Receive"),
            Map.entry("activities", "Activity"), Map.entry("transfers", "Transfer"), Map.entry("notes", "Note"),
            Map.entry("imprests", "Imprest"), Map.entry("settings", "ProjectSetting"), Map.entry("tools", "Tool"),
            Map.entry("constructionComponents", "ConstructionComponent"),
            Map.entry("constructionPhases", "ConstructionPhase"), Map.entry("bankAccounts", "BankAccount"),
            Map.entry("funds", "Fund"), Map.entry("otherSubjects", "OtherSubject"));

    /** collection/id/VERB changes the record (images adds one); any other name is a sub-collection. */
    private static final java.util.Set<String> VERBS = java.util.Set.of("read", "unread", "score", "images", "export");

    private static HttpServer server;
    private static final SecureRandom RANDOM = new SecureRandom();

    private static long nextId;
    private static long clock;
    /** Every stored record, by collection path ("projects/3/contacts") and id. */
    private static final Map<String, Map<Long, JsonObject>> store = new LinkedHashMap<>();
    private static final Map<String, String> otps = new HashMap<>();
    /** The numbers that checkPhoneNumber found unregistered, by the token it answered with. */
    private static final Map<String, String> smsTokens = new HashMap<>();
    private static final Map<String, Long> tokens = new HashMap<>();
    private static final Map<String, Long> refreshTokens = new HashMap<>();
    /** The bytes of each uploaded image by its id, served at images/{id} and projects/{p}/images/{id}. */
    private static final Map<Long, byte[]> imageFiles = new HashMap<>();
    /** Changes for the syncs: scope ("user:5" or "project:3"), record_model, type, data, time. */
    private static final List<JsonObject> events = new ArrayList<>();

    public static synchronized int start(int port) throws IOException {
        if (server != null) {
            // the setting is the JVM's: another test sandbox's stand-in may have cleared it
            System.setProperty("backend.url", url());
            return server.getAddress().getPort();
        }
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        server.createContext("/", Backend::handle);
        if (store.isEmpty())
            seed();
        server.start();
        System.setProperty("backend.url", url());
        return server.getAddress().getPort();
    }

    public static synchronized void stop() {
        if (server != null) {
            server.stop(0);
            server = null;
            System.clearProperty("backend.url");
        }
    }

    public static String url() {
        return "http://127.0.0.1:" + server.getAddress().getPort();
    }

    /** The last code sent to this phone, as the SMS would carry it. */
    public static synchronized String otp(String phone) {
        return otps.get(phone);
    }

    /** The records the stand-in holds under a collection path such as "projects/3/contacts". */
    public static synchronized List<JsonObject> records(String collection) {
        return new ArrayList<>(items(collection).values());
    }

    public static void main(String[] args) throws IOException {
        start(args.length > 0 ? Integer.parseInt(args[0]) : 8080);
        System.out.println("backend stand-in at " + url());
    }

    /** The server's own reference data: country codes, currencies, provinces and cities, banks, accounting software. */
    private static void seed() {
        String[][] rows = {
                {"countryCodes", "code", "+98", "name", "ایران"},
                {"countryCodes", "code", "+93", "name", "افغانستان"},
                {"currencies", "symbol_fa", "ریال", "name", "IRR"},
                {"currencies", "symbol_fa", "تومان", "name", "IRT"},
                {"location/states", "name", "تهران", "code", "1"},
                {"location/states", "name", "اصفهان", "code", "2"},
                {"banks", "name", "ملی", "code", "1"},
                {"banks", "name", "ملت", "code", "2"},
                {"feedback/titles", "title", "پیشنهاد", "link", ""},
                {"feedback/titles", "title", "گزارش خطا", "link", ""},
                {"defaultConstructionComponents", "name", "فونداسیون", "description", ""},
                {"defaultConstructionComponents", "name", "اسکلت", "description", ""},
                {"defaultConstructionPhases", "name", "گودبرداری", "description", ""},
                {"defaultConstructionPhases", "name", "نازک کاری", "description", ""},
                {"constructionComponentUnits", "name", "متر مربع", "symbol", "m2"},
                {"constructionComponentUnits", "name", "کیلوگرم", "symbol", "kg"},
                {"accountingSoftware", "name", "حسابداری الف", "description", ""},
                {"accountingSoftware", "name", "حسابداری ب", "description", ""}};
        for (String[] row : rows) {
            JsonObject item = new JsonObject();
            item.addProperty(row[1], row[2]);
            item.addProperty(row[3], row[4]);
            store(row[0], item, null);
        }
        // each bank's SMS pattern as sms/parser reads it: its sender, and its deposit (type 2) and withdrawal (type 1)
        // messages, e.g. "بانک ملی حساب:1234567 واریز:1,250,000 تاریخ:1403/05/10 ساعت:10:20"
        for (JsonObject bank : records("banks")) {
            JsonObject pattern = new JsonObject();
            JsonArray types = new JsonArray(), keywords = new JsonArray(), numbers = new JsonArray();
            for (String[] kind : new String[][]{{"2", "واریز"}, {"1", "برداشت"}}) {
                JsonObject type = new JsonObject();
                type.addProperty("Type", Integer.parseInt(kind[0]));
                for (String[] token : new String[][]{{"Amount", "amount", "[0-9۰-۹,]+"}, {"AccountNumber", "accountNumber", "[0-9۰-۹]+"},
                        {"Date", "date", "[0-9۰-۹/]+"}, {"Time", "time", "[0-9۰-۹:]+"}}) {
                    JsonObject regex = new JsonObject();
                    regex.addProperty("Regex", "(?<" + token[1] + ">" + token[2] + ")");
                    type.add(token[0], regex);
                }
                type.addProperty("Template", "بانک " + str(bank, "name") + " حساب:[[tAccountNumber]] " + kind[1] + ":[[tAmount]] تاریخ:[[tDate]] ساعت:[[tTime]]");
                types.add(type);
                JsonObject keyword = new JsonObject();
                keyword.addProperty("type", Integer.parseInt(kind[0]));
                keyword.addProperty("word", kind[1]);
                keywords.add(keyword);
            }
            numbers.add("+98300" + str(bank, "code"));
            pattern.add("transaction_types", types);
            pattern.add("bank", bank);
            pattern.add("numbers", numbers);
            pattern.add("keywords", keywords);
            JsonObject record = new JsonObject();
            record.add("pattern", pattern);
            store("banks/patterns", record, null);
        }
        // the plans on sale (prices in rials): a fixed part, a part per user and one per volume unit
        for (int months : new int[]{6, 12}) {
            JsonObject plan = new JsonObject();
            plan.addProperty("title", months + " ماهه");
            plan.addProperty("title3", "حرفه‌ای");
            plan.addProperty("month_count", months);
            plan.addProperty("constant_price", 100000L * months);
            plan.addProperty("user_price", 20000 * months);
            plan.addProperty("volume_price", 1000 * months);
            plan.addProperty("discount_percent", 0);
            plan.addProperty("is_gift", false);
            store("premium/prices", plan, null);
        }
        // the latest release of the app: the build the tests run (the manifest's version code 1, name 1.0)
        JsonObject version = new JsonObject();
        version.addProperty("version_number", "1.0");
        version.addProperty("build_number", 1);
        version.addProperty("release_date", "1405/01/01");
        JsonArray features = new JsonArray();
        features.add("گزارش چک‌ها");
        version.add("features", features);
        store("versions", version, null);
        for (JsonObject state : records("location/states")) {
            JsonObject city = new JsonObject();
            city.addProperty("name", str(state, "name"));
            store("location/states/" + str(state, "id") + "/cities", city, null);
        }
    }

    private static final class Reply extends Exception {
        final int status;
        final JsonObject body;

        Reply(int status, JsonObject body) {
            super(null, null, false, false);
            this.status = status;
            this.body = body;
        }
    }

    private static void handle(HttpExchange exchange) throws IOException {
        String uri = exchange.getRequestURI().getPath();
        byte[] file = null;
        String type = "image/jpeg";
        if (uri.matches("/api/v3/(projects/\\d+/)?images/\\d+"))
            synchronized (Backend.class) {
                file = imageFiles.get(Long.parseLong(uri.substring(uri.lastIndexOf('/') + 1)));
            }
        if (uri.matches("/files/\\d+")) // a report's file, at the path its download link gives
            synchronized (Backend.class) {
                file = reportFiles.get(Long.parseLong(uri.substring("/files/".length())));
                type = "text/csv; charset=utf-8";
            }
        if (uri.equals("/help")) {
            file = HELP.getBytes(StandardCharsets.UTF_8);
            type = "text/html; charset=utf-8";
        }
        if (file != null) {
            exchange.getResponseHeaders().set("Content-Type", type);
            exchange.sendResponseHeaders(200, file.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(file);
            }
            return;
        }
        int status = 200;
        JsonObject answer;
        try {
            synchronized (Backend.class) {
                answer = route(exchange);
            }
        } catch (Reply reply) {
            status = reply.status;
            answer = reply.body;
        } catch (Exception e) {
            status = 500;
            answer = message(String.valueOf(e));
        }
        byte[] bytes = answer.toString().getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        exchange.sendResponseHeaders(status, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }

    private static JsonObject route(HttpExchange exchange) throws Exception {
        String method = exchange.getRequestMethod();
        String path = exchange.getRequestURI().getPath().replaceFirst("^/api/v3/?", "").replaceAll("/+$", "");
        Map<String, String> query = query(exchange.getRequestURI().getRawQuery());
        String text = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
        JsonObject body = text.isBlank() ? new JsonObject() : JsonParser.parseString(text).getAsJsonObject();
        String header = exchange.getRequestHeaders().getFirst("Authorization");
        Long userId = header == null ? null : tokens.get(header.replaceFirst("^\\S+ ", ""));
        String[] s = path.split("/");
        if (header != null && userId == null)
            throw new Reply(401, message("ابتدا وارد حساب کاربری شوید"));

        switch (path) {
            case "register": return register(body);
            case "verify": return verify(body);
            case "login": return login(body);
            case "forgetPassword": return sendOtp(need(userByPhone(str(body, "phone_number")), "کاربر پیدا نشد"));
            case "verifyForgetPassword": return verifyForget(body);
            case "changePassword": return changePassword(body);
            case "checkReferenceCode": return checkReference(query.get("reference_code"));
            case "checkPhoneNumber": return checkPhone(query.get("phone_number"));
            case "countryCodes": case "banks": case "location/states": case "currencies":
            case "accountingSoftware": case "feedback/titles":
            case "defaultConstructionComponents": case "defaultConstructionPhases": case "constructionComponentUnits":
                return list(new ArrayList<>(items(path).values()), query);
            case "checkNewVersion": return checkNewVersion(body);
            default:
        }
        if (s[0].equals("location") && s.length == 4 && s[2].equals("cities"))
            return list(new ArrayList<>(items(path).values()), query);
        if (path.equals("banks/patterns"))
            return patterns(query);

        // everything else acts for a signed-in user; a token that is sent must be valid
        if (userId == null)
            throw new Reply(401, message("ابتدا وارد حساب کاربری شوید"));
        JsonObject user = items("users").get(userId);
        switch (path) {
            case "sync/base": return sync(body, "user:" + userId, true);
            case "sync/detail": return sync(body, "project:" + str(body, "project_id"), false);
            case "sync/base/ok": case "sync/detail/ok": case "devices": case "sendReferenceLink":
                store("reports/" + s[0], body, null);
                return message("انجام شد");
            case "users/updateInfo": return ok(publicUser(merge(user, body)));
            case "users/changePassword":
                if (!str(body, "old_password").equals(str(user, "password")))
                    throw new Reply(422, message("رمز عبور اشتباه است"));
                user.addProperty("password", str(body, "password"));
                return message("انجام شد");
            case "projects":
                if (method.equals("GET"))
                    return list(projectsOf(userId), query);
                return ok(copyProject(body, newProject(body, user)));
            case "banners": return list(new ArrayList<>(items("banners").values()), query);
            case "notifications": case "announcements": case "feedbacks":
                if (method.equals("POST")) {
                    JsonObject stored = store("users/" + userId + "/" + path, body, userId);
                    if (path.equals("feedbacks")) {
                        JsonObject title = items("feedback/titles").get(str(body, "feedback_title_id").isEmpty() ? 0L : body.get("feedback_title_id").getAsLong());
                        if (title == null) {
                            title = new JsonObject();
                            title.addProperty("id", 1);
                            title.addProperty("title", str(body, "feedback_title_tag"));
                        }
                        stored.add("feedback_title", title);
                        stored.add("images", new JsonArray());
                    }
                    return ok(stored);
                }
                JsonObject list = list(new ArrayList<>(items("users/" + userId + "/" + path).values()), query);
                list.getAsJsonObject("meta").addProperty("feedback_responses", unread("user:" + userId, "feedbacks"));
                list.getAsJsonObject("meta").addProperty("notification", unread("user:" + userId, "notifications"));
                return list;
            default:
        }
        if (s[0].equals("projects") && s.length == 5 && s[2].equals("users") && s[4].equals("states")) {
            for (JsonObject member : items("projectUsers").values())
                if (str(member, "project_id").equals(s[1]) && str(member, "user_id").equals(s[3])) {
                    if (body.has("action")) // the owner removes (0) or brings back (1) a member: the app's INACTIVE 40 or ACTIVE 1
                        body.addProperty("state", body.remove("action").getAsInt() == 1 ? 1 : 40);
                    merge(member, body);
                    event("user:" + s[3], "ProjectUser", "update", member);
                    return ok(member);
                }
            throw new Reply(404, message("عضو پروژه پیدا نشد"));
        }
        if (s[0].equals("projects") && s.length == 3 && s[2].equals("invite"))
            return invite(Long.parseLong(s[1]), body, user);
        if (s[0].equals("projects") && s.length == 3 && s[2].equals("warnOwner")) { // a refused guest asks the owner to renew
            JsonObject warning = new JsonObject();
            warning.addProperty("user_id", userId);
            store(path, warning, userId);
            return message("به مالک پروژه خبر داده شد");
        }
        if (s[0].equals("projects") && s.length == 4 && s[2].equals("sendSms")) { // the invitation SMS to an unregistered number
            JsonObject sms = new JsonObject();
            sms.addProperty("phone_number", need(smsTokens.get(s[3]), "توکن پیدا نشد"));
            return ok(store("projects/" + s[1] + "/smsInvites", sms, userId));
        }
        if (s[0].equals("projects") && s.length == 4 && s[2].equals("changeChequeStatus")) { // answers with the cheque's payment or receipt
            for (String kind : new String[]{"payments", "receives"})
                for (JsonObject owner : items("projects/" + s[1] + "/" + kind).values())
                    if (owner.has("cheque") && owner.get("cheque").isJsonObject() && str(owner.getAsJsonObject("cheque"), "id").equals(s[3])) {
                        merge(owner.getAsJsonObject("cheque"), body);
                        changed("projects/" + s[1] + "/" + kind, "update", owner);
                        return ok(owner);
                    }
        }
        if (s[0].equals("acceptInvitation") || s[0].equals("rejectInvitation"))
            return invitation(s[0].startsWith("accept"), Long.parseLong(s[1]), user);
        if (s[0].equals("projects") && s.length >= 3 && s[2].equals("premium"))
            return premium(s, body, query);
        if (s[0].equals("projects") && s.length == 3 && s[2].startsWith("default") && method.equals("POST"))
            return fromDefaults(s, body, userId);
        if (s[0].equals("projects") && s.length >= 3 && s[2].equals("reports"))
            return file(s[1], path, body, query);
        if (s[0].equals("projects") && s.length == 5 && s[4].equals("export"))
            return file(s[1], path, body, query);
        if (s[0].equals("projects") && (s.length == 2 || (s.length == 3 && s[2].equals("archive")))) {
            if (s.length == 3)
                body.addProperty("is_archived", !str(body, "archive_state").equals("false"));
            body.keySet().removeIf(key -> key.startsWith("use_") || key.equals("copy_project_id")); // what a new project copies: not an edit's
            JsonObject answer = generic(method.equals("DELETE") ? "DELETE" : "PUT", new String[]{"projects", s[1]}, body, query, userId);
            JsonObject edited = items("projects").get(Long.parseLong(s[1]));
            if (edited != null) { // an edit sends ids, as a new project does
                resolve(edited, "state", "location/states");
                resolve(edited, "city", "location/states/" + str(edited, "state_id") + "/cities");
                resolve(edited, "currency", "currencies");
            }
            for (JsonObject member : projectsOf(userId))
                if (str(member, "project_id").equals(s[1])) {
                    member.add("project", items("projects").containsKey(Long.parseLong(s[1]))
                            ? items("projects").get(Long.parseLong(s[1])) : member.get("project"));
                    event("user:" + userId, "ProjectUser", method.equals("DELETE") ? "delete" : "update", member);
                    answer.add("data", member);
                }
            return answer;
        }
        if (s[0].equals("feedback") || s[0].equals("feedbacks") || s[0].equals("announcements") || s[0].equals("notifications"))
            s[0] = "users/" + userId + "/" + (s[0].equals("feedback") ? "feedbacks" : s[0]);
        return generic(method, s, body, query, userId);
    }

    // ---- sign-up, sign-in -----------------------------------------------------------------------

    private static JsonObject register(JsonObject body) throws Reply {
        String phone = str(body, "phone_number");
        if (phone.isEmpty() || str(body, "password").isEmpty())
            throw new Reply(422, message("شماره تلفن و رمز عبور لازم است"));
        JsonObject user = userByPhone(phone);
        if (user != null && user.get("verified").getAsBoolean())
            throw new Reply(422, message("این شماره تلفن قبلاً ثبت شده است"));
        if (user == null)
            user = store("users", new JsonObject(), null);
        merge(user, body);
        user.remove("device_info");
        if (str(user, "country_code_id").isEmpty())
            user.add("country_code_id", items("countryCodes").values().iterator().next().get("id"));
        user.addProperty("verified", false);
        // the code another user enters at sign-up (10 digits, as RegisterActivity takes it), in the link the app shares
        user.addProperty("reference_link", "https://app.example/?reference_code=" + (1000000000L + user.get("id").getAsLong()));
        JsonObject answer = sendOtp(user);
        answer.add("data", publicUser(user));
        answer.add("token", newToken(user.get("id").getAsLong()));
        return answer;
    }

    private static JsonObject sendOtp(JsonObject user) {
        // This stub sends no SMS. The six-digit code is only kept in otps, where otp() hands it to
        // tests, even though the answer reports a code as sent.
        String code = String.valueOf(100000 + RANDOM.nextInt(900000));
        otps.put(str(user, "phone_number"), code);
        return message("کد تأیید فرستاده شد");
    }

    private static JsonObject verify(JsonObject body) throws Reply {
        JsonObject user = need(userByPhone(str(body, "phone_number")), "کاربر پیدا نشد");
        checkOtp(user, str(body, "otp"));
        user.addProperty("verified", true);
        List<JsonObject> projects = projectsOf(user.get("id").getAsLong());
        JsonObject member = projects.isEmpty() ? newProject(new JsonObject(), user) : projects.get(0);
        JsonObject answer = message("تأیید شد");
        answer.add("project", member);
        return answer;
    }

    private static void checkOtp(JsonObject user, String code) throws Reply {
        String phone = str(user, "phone_number");
        if (code.isEmpty() || !code.equals(otps.get(phone)))
            throw new Reply(422, message("کد اشتباه است"));
        otps.remove(phone);
    }

    private static JsonObject login(JsonObject body) throws Reply {
        Long userId;
        if ("refresh_token".equals(str(body, "grant_type"))) {
            userId = refreshTokens.remove(str(body, "refresh_token"));
            if (userId == null)
                throw new Reply(401, message("توکن تازه‌سازی نامعتبر است"));
        } else {
            JsonObject user = userByPhone(str(body, "phone_number"));
            if (user == null || !str(user, "password").equals(str(body, "password")))
                throw new Reply(422, message("شماره تلفن یا رمز عبور اشتباه است"));
            if (!user.get("verified").getAsBoolean())
                throw new Reply(422, message("شماره تلفن تأیید نشده است"));
            userId = user.get("id").getAsLong();
        }
        JsonObject answer = message("انجام شد");
        answer.add("data", publicUser(items("users").get(userId)));
        answer.add("token", newToken(userId));
        return answer;
    }

    private static JsonObject verifyForget(JsonObject body) throws Reply {
        JsonObject user = need(userByPhone(str(body, "phone_number")), "کاربر پیدا نشد");
        checkOtp(user, firstNonEmpty(str(body, "otp"), str(body, "code")));
        String token = UUID.randomUUID().toString();
        user.addProperty("reset_token", token);
        JsonObject answer = message("انجام شد");
        answer.addProperty("token", token);
        return answer;
    }

    private static JsonObject changePassword(JsonObject body) throws Reply {
        JsonObject user = need(userByPhone(str(body, "phone_number")), "کاربر پیدا نشد");
        if (str(body, "token").isEmpty() || !str(body, "token").equals(str(user, "reset_token")))
            throw new Reply(422, message("توکن نامعتبر است"));
        user.remove("reset_token");
        user.addProperty("password", str(body, "password"));
        JsonObject answer = message("رمز عبور تغییر کرد");
        answer.add("data", publicUser(user));
        answer.add("token", newToken(user.get("id").getAsLong()));
        return answer;
    }

    private static JsonObject checkReference(String code) throws Reply {
        for (JsonObject user : items("users").values())
            if (str(user, "reference_link").endsWith("=" + code))
                return message("کد معرف پذیرفته شد");
        throw new Reply(422, message("کد معرف پیدا نشد"));
    }

    private static JsonObject checkPhone(String phone) {
        JsonObject answer = message("انجام شد");
        JsonObject user = userByPhone(phone == null ? "" : phone);
        if (user != null)
            answer.add("data", publicUser(user));
        answer.addProperty("token", UUID.randomUUID().toString());
        if (user == null)
            smsTokens.put(str(answer, "token"), phone);
        return answer;
    }

    private static JsonObject newToken(long userId) {
        JsonObject token = new JsonObject();
        String access = UUID.randomUUID().toString();
        String refresh = UUID.randomUUID().toString();
        tokens.put(access, userId);
        refreshTokens.put(refresh, userId);
        token.addProperty("token_type", "Bearer");
        token.addProperty("expires_in", 3600);
        token.addProperty("access_token", access);
        token.addProperty("refresh_token", refresh);
        return token;
    }

    /** The step-by-step help page that each user's help link points at. */
    private static final String HELP = "<!DOCTYPE html><html lang=\"fa\" dir=\"rtl\"><head><meta charset=\"utf-8\">"
            + "<title>راهنمای گام به گام</title></head><body><h1>راهنمای گام به گام</h1><ol>"
            + "<li>از منوی کناری پروژه خود را بسازید یا انتخاب کنید.</li>"
            + "<li>با دکمه افزودن، پرداخت‌ها، دریافت‌ها و کارکردها را ثبت کنید.</li>"
            + "<li>در بخش گزارش‌ها وضعیت مالی پروژه را ببینید و فایل هر گزارش را بگیرید.</li>"
            + "<li>از تنظیمات پروژه، همکاران خود را به پروژه دعوت کنید.</li></ol></body></html>";

    private static JsonObject publicUser(JsonObject user) {
        JsonObject copy = user.deepCopy();
        copy.remove("password");
        copy.remove("reset_token");
        copy.addProperty("step_by_step", url() + "/help"); // the help link the app keeps as its user's email
        for (JsonObject code : items("countryCodes").values())
            if (str(user, "country_code_id").equals(str(code, "id")))
                copy.add("country_code", code);
        return copy;
    }

    private static JsonObject userByPhone(String phone) {
        for (JsonObject user : items("users").values())
            if (str(user, "phone_number").equals(phone))
                return user;
        return null;
    }

    // ---- projects and their members -------------------------------------------------------------

    /** A project and its owner's membership (the ProjectUser record that sync/base and verify carry). */
    private static JsonObject newProject(JsonObject body, JsonObject user) {
        JsonObject project = store("projects", body, user.get("id").getAsLong());
        if (str(project, "name").isEmpty()) // sent without a name (sign-up): the app's default_project_name
            project.addProperty("name", "پروژه پیش‌فرض");
        project.addProperty("is_archived", false);
        project.addProperty("premium_state", FREE_PLAN);
        resolve(project, "state", "location/states");
        resolve(project, "city", "location/states/" + str(project, "state_id") + "/cities");
        if (str(project, "currency").isEmpty())
            project.add("currency", items("currencies").values().iterator().next().get("id"));
        resolve(project, "currency", "currencies");
        JsonObject member = new JsonObject();
        member.addProperty("is_owner", true);
        member.addProperty("state", 1);
        member.addProperty("added_date", now());
        member.addProperty("project_id", project.get("id").getAsLong());
        member.addProperty("user_id", user.get("id").getAsLong());
        member = store("projectUsers", member, null);
        member.add("project", project);
        member.add("user", publicUser(user));
        event("user:" + user.get("id").getAsLong(), "ProjectUser", "create", member);
        return member;
    }

    /** A new project copies the ticked collections (use_*) of the project it names (copy_project_id). */
    private static JsonObject copyProject(JsonObject body, JsonObject member) {
        String[][] ticked = {{"use_contacts", "contacts"}, {"use_tools", "tools"}, {"use_construction_phases", "constructionPhases"},
                {"use_construction_components", "constructionComponents"}, {"use_funds", "funds"}, {"use_bank_accounts", "bankAccounts"}};
        if (str(body, "copy_project_id").isEmpty())
            return member;
        for (String[] use : ticked) {
            String collection = "projects/" + str(member, "project_id") + "/" + use[1];
            if (str(body, use[0]).equals("true"))
                for (JsonObject record : records("projects/" + str(body, "copy_project_id") + "/" + use[1]))
                    changed(collection, "create", store(collection, record, record.has("creator_user_id") ? record.get("creator_user_id").getAsLong() : null));
        }
        return member;
    }

    private static List<JsonObject> projectsOf(long userId) {
        List<JsonObject> list = new ArrayList<>();
        for (JsonObject member : items("projectUsers").values())
            if (member.get("user_id").getAsLong() == userId)
                list.add(member);
        return list;
    }

    /** The owner invites a signed-up user by phone: a pending membership, and an invitation notification for the invitee. */
    private static JsonObject invite(long projectId, JsonObject body, JsonObject owner) throws Reply {
        JsonObject invitee = need(userByPhone(str(body, "phone_number")), "کاربر پیدا نشد");
        JsonObject project = need(items("projects").get(projectId), "پروژه پیدا نشد");
        JsonObject member = new JsonObject();
        member.addProperty("is_owner", false);
        member.addProperty("state", 2); // the app's AccountStatus.PENDING
        member.addProperty("added_date", now());
        member.addProperty("project_id", projectId);
        member.addProperty("user_id", invitee.get("id").getAsLong());
        member = store("projectUsers", member, null);
        member.add("project", project);
        member.add("user", publicUser(invitee));
        event("project:" + projectId, "ProjectUser", "create", member);
        JsonObject data = new JsonObject();
        data.addProperty("title", str(project, "name"));
        data.addProperty("message", (str(owner, "name") + " " + str(owner, "family")).trim() + " شما را به پروژه «" + str(project, "name") + "» دعوت کرده است");
        data.addProperty("project_user_id", member.get("id").getAsLong());
        notifyUser(invitee.get("id").getAsString(), "InviteProjectNotification", data);
        return ok(member);
    }

    /** Stores a notification of that type, carrying that data, for the user. */
    private static void notifyUser(String userId, String type, JsonObject data) {
        JsonObject notification = new JsonObject();
        notification.addProperty("type", "App\\Notifications\\" + type);
        notification.addProperty("created_time", now());
        notification.add("data", data);
        store("users/" + userId + "/notifications", notification, null);
    }

    /** Answers the invitation that the notification carries; the answered notification leaves the list. */
    private static JsonObject invitation(boolean accept, long notificationId, JsonObject user) throws Reply {
        JsonObject notification = need(items("users/" + str(user, "id") + "/notifications").remove(notificationId), "دعوت‌نامه پیدا نشد");
        JsonObject member = need(items("projectUsers").get(notification.getAsJsonObject("data").get("project_user_id").getAsLong()), "دعوت‌نامه پیدا نشد");
        if (accept) member.addProperty("state", 1);
        else items("projectUsers").remove(member.get("id").getAsLong()); // a declined invitation leaves no membership
        event("user:" + user.get("id").getAsLong(), "ProjectUser", accept ? "update" : "delete", member);
        // the inviter hears the answer
        JsonObject data = new JsonObject();
        data.addProperty("title", str(member.getAsJsonObject("project"), "name"));
        data.addProperty("message", "کاربر " + (str(user, "name") + " " + str(user, "family")).trim() + " دعوت شما به پروژه «" + str(member.getAsJsonObject("project"), "name") + (accept ? "» را پذیرفت" : "» را نپذیرفت"));
        notifyUser(str(member.getAsJsonObject("project"), "creator_user_id"), (accept ? "Accept" : "Reject") + "ProjectInvitationNotification", data);
        JsonObject answer = ok(member);
        answer.add("project", member);
        return answer;
    }

    // ---- sync -----------------------------------------------------------------------------------

    /** Page 0 gives the totals; pages 1..n the changes of the scope after last_sync_time. */
    private static JsonObject sync(JsonObject body, String scope, boolean base) {
        long since = str(body, "last_sync_time").isEmpty() ? 0 : Long.parseLong(str(body, "last_sync_time"));
        List<JsonObject> changes = new ArrayList<>();
        java.util.Set<String> members = new java.util.HashSet<>();
        // the app drops the user's (base) or the project's (detail) memberships before each sync, so each sync carries them all
        for (JsonObject member : items("projectUsers").values())
            if (str(member, base ? "user_id" : "project_id").equals(scope.substring(base ? 5 : 8))) {
                members.add(str(member, "id"));
                JsonObject e = new JsonObject();
                e.addProperty("record_model", "ProjectUser");
                e.addProperty("type", "update");
                e.add("data", member);
                changes.add(e);
            }
        for (JsonObject e : events) // a membership's older changes are not replayed over its present state above
            if (e.get("scope").getAsString().equals(scope) && e.get("time").getAsLong() > since
                    && !(str(e, "record_model").equals("ProjectUser") && members.contains(str(e.getAsJsonObject("data"), "id"))))
                changes.add(e);
        int page = body.has("page") ? body.get("page").getAsInt() : 0;
        JsonObject answer = message("انجام شد");
        if (page == 0) {
            answer.addProperty("total_page_count", (changes.size() + PAGE_SIZE - 1) / PAGE_SIZE);
            answer.addProperty("total_record_count", changes.size());
            answer.addProperty("max_time", String.valueOf(clock));
            answer.addProperty("garbage_danger", false);
            boolean overLimit = !base && usersOverLimit(scope.substring(8));
            answer.addProperty("user_limit_exceeded", overLimit);
            if (overLimit) // the app shows it as it drops the project
                answer.addProperty("message", "شمار کاربران این پروژه از حد طرح رایگان بیشتر است");
            if (base) {
                answer.addProperty("notification", unread(scope, "notifications"));
                answer.addProperty("feedback_responses", unread(scope, "feedbacks"));
                answer.addProperty("announcement", unread(scope, "announcements"));
                // nothing is ever paid here: an empty wallet; the plans on sale are premium/init's
                JsonObject premium = new JsonObject();
                premium.addProperty("wallet", 0);
                premium.addProperty("reference_charge_amount", 0);
                long owned = projectsOf(Long.parseLong(scope.substring(5))).stream().filter(m -> m.get("is_owner").getAsBoolean()).count();
                premium.addProperty("free_project_limit", FREE_PROJECTS);
                premium.addProperty("free_project_remain", Math.max(0, FREE_PROJECTS - owned));
                answer.add("premium", premium);
                JsonObject plans = new JsonObject();
                plans.add("prices", new JsonArray());
                records("premium/prices").forEach(plans.getAsJsonArray("prices")::add);
                answer.add("premium_init", plans);
            } else {
                answer.add("premium", freeLimits(scope.substring(8)));
            }
            return answer;
        }
        JsonArray data = new JsonArray();
        for (int i = (page - 1) * PAGE_SIZE; i < Math.min(changes.size(), page * PAGE_SIZE); i++) {
            JsonObject record = new JsonObject();
            record.add("record_model", changes.get(i).get("record_model"));
            record.add("type", changes.get(i).get("type"));
            record.add("data", changes.get(i).get("data"));
            data.add(record);
        }
        answer.add("data", data);
        return answer;
    }

    /** A project's free-plan limits (nothing is ever paid here) and what is left of them, counted from what it holds. */
    private static JsonObject freeLimits(String projectId) {
        String p = "projects/" + projectId + "/";
        int transactions = items(p + "payments").size() + items(p + "receives").size();
        int images = 0, users = 0;
        long volume = 0;
        for (Map.Entry<String, Map<Long, JsonObject>> entry : store.entrySet())
            if (entry.getKey().startsWith(p) && entry.getKey().endsWith("/images")) {
                images += entry.getValue().size();
                for (JsonObject image : entry.getValue().values())
                    volume += image.get("size").getAsLong();
            }
        for (JsonObject member : items("projectUsers").values())
            if (str(member, "project_id").equals(projectId))
                users++;
        JsonObject limits = new JsonObject();
        int[][] counts = {{FREE_TRANSACTIONS, transactions}, {FREE_ACTIVITIES, items(p + "activities").size()},
                {FREE_IMAGES, images}, {FREE_PDFS, items(p + "files").size()}, {FREE_USERS, users}};
        String[] names = {"transaction_count", "activity_count", "image_count", "pdf_count", "user_count"};
        for (int i = 0; i < names.length; i++) {
            limits.addProperty(names[i] + "_limit", counts[i][0]);
            limits.addProperty(names[i] + "_remain", Math.max(0, counts[i][0] - counts[i][1]));
        }
        limits.addProperty("volume_size_limit", FREE_VOLUME);
        // the images' sizes are bytes; the app reads both figures as whole gigabytes
        limits.addProperty("volume_size_remain", Math.max(0, FREE_VOLUME - Math.round((double) volume / GIGABYTE)));
        return limits;
    }

    /** A project on the free plan, or whose premium ran out, with more active members than the free plan allows. */
    private static boolean usersOverLimit(String projectId) {
        JsonObject project = items("projects").get(Long.parseLong(projectId));
        int plan = project == null ? FREE_PLAN : project.get("premium_state").getAsInt();
        long active = items("projectUsers").values().stream()
                .filter(m -> str(m, "project_id").equals(projectId) && str(m, "state").equals("1")).count();
        return (plan == FREE_PLAN || plan == EXPIRED_PLAN) && active > FREE_USERS;
    }

    /** The user's unread notifications or announcements, or the replies to their feedbacks that they have not read. */
    private static int unread(String scope, String collection) {
        int count = 0;
        for (JsonObject item : items("users/" + scope.substring(5) + "/" + collection).values())
            if (collection.equals("feedbacks") ? item.has("feedback_response") && item.get("feedback_response").isJsonObject()
                    && !str(item.getAsJsonObject("feedback_response"), "read_at").equals("true")
                    : !item.has("is_read") || !item.get("is_read").getAsBoolean())
                count++;
        return count;
    }

    private static void event(String scope, String model, String type, JsonObject data) {
        JsonObject e = new JsonObject();
        e.addProperty("scope", scope);
        e.addProperty("record_model", model);
        e.addProperty("type", type);
        e.add("data", data.deepCopy());
        e.addProperty("time", ++clock);
        events.add(e);
    }

    /** projects/{id}/defaultConstructionComponents|Phases: the chosen defaults become the project's own records. */
    private static JsonObject fromDefaults(String[] s, JsonObject body, long userId) {
        String kind = s[2].substring("default".length());
        String collection = "projects/" + s[1] + "/" + kind.substring(0, 1).toLowerCase() + kind.substring(1);
        String ids = kind.equals("ConstructionPhases") ? "construction_phase_ids" : "construction_component_ids";
        JsonArray data = new JsonArray();
        if (body.has(ids))
            for (JsonElement id : body.getAsJsonArray(ids)) {
                JsonObject chosen = id.isJsonNull() ? null : items(s[2]).get(id.getAsLong());
                if (chosen == null)
                    continue;
                JsonObject record = new JsonObject();
                record.add("name", chosen.get("name"));
                record.add("description", chosen.get("description"));
                record = store(collection, record, userId);
                changed(collection, "create", record);
                data.add(record);
            }
        JsonObject answer = message("انجام شد");
        answer.add("data", data);
        return answer;
    }

    // ---- premium (always unpaid), files, version ------------------------------------------------

    private static JsonObject premium(String[] s, JsonObject body, Map<String, String> query) throws Reply {
        String action = s.length > 3 ? s[3] : "";
        JsonObject project = need(items("projects").get(Long.parseLong(s[1])), "پروژه پیدا نشد");
        switch (action) {
            case "transactions":
                return list(new ArrayList<>(items("projects/" + s[1] + "/premium/transactions").values()), query);
            case "init": {
                JsonObject data = new JsonObject();
                data.addProperty("premium_state", project.get("premium_state").getAsInt());
                JsonObject group = new JsonObject();
                group.addProperty("title", "پروژه حرفه‌ای");
                group.addProperty("description", "");
                group.addProperty("select_user", true);
                group.addProperty("unlimited_project", false);
                JsonArray plans = new JsonArray();
                records("premium/prices").forEach(plans::add);
                group.add("plans", plans);
                JsonArray prices = new JsonArray();
                prices.add(group);
                data.add("prices", prices);
                for (String[] bound : new String[][]{{"user_count", "2", "20", "1"}, {"volume_size", "1", "50", "1"}}) {
                    data.addProperty(bound[0] + "_min", Long.parseLong(bound[1]));
                    data.addProperty(bound[0] + "_max", Long.parseLong(bound[2]));
                    data.addProperty(bound[0] + "_step", Long.parseLong(bound[3]));
                    data.addProperty("unlimited_" + bound[0] + "_min", Long.parseLong(bound[1]));
                    data.addProperty("unlimited_" + bound[0] + "_max", Long.parseLong(bound[2]));
                }
                data.addProperty("user_wallet", 0);
                data.addProperty("type", query.getOrDefault("type", ""));
                return ok(data);
            }
            case "calculatePrice":
                return ok(price(body));
            default:
                // a payment is recorded as started and stays unpaid: this stand-in takes no money
                JsonObject transaction = price(body);
                transaction.addProperty("type", body.get("type").getAsInt());
                transaction.addProperty("status", 0); // 0 = not paid
                transaction.add("price", items("premium/prices").get(body.get("price_id").getAsLong()));
                transaction.add("project", project);
                transaction.add("user_count", body.get("user_count"));
                transaction.add("volume_size", body.get("volume_size"));
                transaction.addProperty("payed_date", persianDate(0));
                store("projects/" + s[1] + "/premium/transactions", transaction, null);
                // After recording the unpaid transaction, this stub always answers 402. It never
                // gives a payment link or a paid state, so a premium purchase can't succeed
                // against it.
                throw new Reply(402, message("پرداخت در دسترس نیست"));
        }
    }

    /** The price of a plan for the chosen users and volume; no promo code is known here. */
    private static JsonObject price(JsonObject body) throws Reply {
        JsonObject plan = need(items("premium/prices").get(body.has("price_id") ? body.get("price_id").getAsLong() : 0L), "طرح پیدا نشد");
        if (!str(body, "promo_code").isEmpty())
            throw new Reply(422, message("کد تخفیف پیدا نشد"));
        long total = plan.get("constant_price").getAsLong() + plan.get("user_price").getAsLong() * body.get("user_count").getAsLong()
                + plan.get("volume_price").getAsLong() * body.get("volume_size").getAsLong();
        JsonObject data = new JsonObject();
        data.addProperty("total_amount", total);
        data.addProperty("payable_amount", total);
        data.addProperty("start_date", persianDate(0));
        data.addProperty("end_date", persianDate(plan.get("month_count").getAsInt()));
        return data;
    }

    /** A day as the app reads the server's premium dates: Persian calendar, yyyy/MM/dd. */
    private static String persianDate(int monthsFromNow) {
        java.util.Calendar day = java.util.Calendar.getInstance();
        day.add(java.util.Calendar.MONTH, monthsFromNow);
        return app.calendar2.PersianDateFormatter.formatDate(app.calendar2.PersianCalendarConverter.toPersian(day));
    }

    /** The reports whose files the app asks for, by the path after projects/{id}/: the title the app gives each and the collections it lists. */
    private static final String[][] REPORTS = {
            {"reports/cashFlow", "گردش وجه نقد", "payments receives transfers"},
            {"reports/accountReview", "مرور حساب‌ها", "payments receives transfers activities"},
            {"reports/balanceSheet", "گزارش مانده حساب‌ها", "payments receives transfers"},
            {"reports/fullCost", "قیمت تمام شده پروژه", "payments receives"},
            {"reports/chequeReview", "مرور چک‌ها", "payments receives"},
            {"reports/imprests", "گزارش‌های تنخواه", "imprests"},
            {"reports/profitAndLoss", "گزارش سود و زیان پروژه", "payments receives"},
            {"reports/noteReview", "مرور یادداشت‌ها", "notes"},
            {"reports/backup", "خروجی اکسل", "contacts payments receives transfers activities notes imprests funds bankAccounts tools"},
            {"payments/", "پرداخت", "payments"},
            {"receives/", "دریافت", "receives"}};
    /** The text of each report's file, served at /files/{id}. */
    private static final Map<Long, byte[]> reportFiles = new HashMap<>();

    private static JsonObject file(String projectId, String path, JsonObject body, Map<String, String> query) {
        String kind = path.substring(path.indexOf('/', 9) + 1);
        String[] report = {kind, kind, ""};
        for (String[] known : REPORTS)
            if (kind.startsWith(known[0]))
                report = known;
        JsonObject link = new JsonObject();
        link.addProperty("tag", report[1]);
        link.addProperty("type", firstNonEmpty(str(body, "file_type"), query.getOrDefault("file_type", "")));
        link.addProperty("status", 1);
        link.addProperty("expired_at", LocalDateTime.now().plusDays(7).format(DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss")));
        link.add("request", body);
        link = store("projects/" + projectId + "/files", link, null);
        link.addProperty("path", url() + "/files/" + link.get("id").getAsLong());
        reportFiles.put(link.get("id").getAsLong(), listing(projectId, kind, report, body).getBytes(StandardCharsets.UTF_8));
        return ok(link);
    }

    /** A report's file: its title, project and the search it was asked with, then one CSV row per record it lists (the cost report's receipts negated, as its screen lists them). */
    private static String listing(String projectId, String kind, String[] report, JsonObject body) {
        JsonObject project = items("projects").get(Long.parseLong(projectId));
        String search = str(body, "text_search");
        JsonArray contacts = body.get("contact_list") instanceof JsonArray ? body.getAsJsonArray("contact_list") : new JsonArray();
        String one = kind.endsWith("/export") ? kind.split("/")[1] : str(body, "imprest_id"); // a single record's file
        StringBuilder text = new StringBuilder(report[1] + "\nپروژه," + (project == null ? "" : str(project, "name")) + "\n");
        if (!search.isEmpty())
            text.append("جستجو,").append(search).append('\n');
        text.append("\nنوع,شناسه,تاریخ,مبلغ,شرح\n");
        for (String collection : report[2].split(" "))
            for (JsonObject record : items("projects/" + projectId + "/" + collection).values()) {
                String line = firstNonEmpty(str(record, "description"), firstNonEmpty(str(record, "text"), str(record, "name")));
                if ((!one.isEmpty() && !one.equals(str(record, "id"))) || !line.contains(search)
                        || (kind.equals("reports/chequeReview") && !(record.get("cheque") instanceof JsonObject))
                        || (kind.startsWith("reports/fullCost") && str(record, "is_unclassified").equals("false") // the cost review lists a receipt split into
                            && (!(record.get("turnover_details") instanceof JsonArray) || record.getAsJsonArray("turnover_details").size() == 0)) // phases/components or unclassified
                        || (contacts.size() > 0 && !contacts.contains(record.get("contact_id"))))
                    continue;
                text.append(String.join(",", collection, str(record, "id"), firstNonEmpty(str(record, "date"), str(record, "start_date")),
                        (kind.startsWith("reports/fullCost") && collection.equals("receives") ? "-" : "") + str(record, "amount"), "\"" + line.replace("\"", "\"\"") + "\"")).append('\n');
            }
        return text.toString();
    }

    /** The banks' SMS patterns changed after last_sync_time, as sync items; the meta's last_sync_time is the one to ask from next. */
    private static JsonObject patterns(Map<String, String> query) {
        String since = query.getOrDefault("last_sync_time", ""), latest = since;
        List<JsonObject> changes = new ArrayList<>();
        for (JsonObject pattern : items("banks/patterns").values())
            if (str(pattern, "updated_at").compareTo(since) > 0) {
                JsonObject change = new JsonObject();
                change.addProperty("type", "create");
                change.add("data", pattern);
                changes.add(change);
                latest = str(pattern, "updated_at").compareTo(latest) > 0 ? str(pattern, "updated_at") : latest;
            }
        JsonObject answer = list(changes, query);
        answer.getAsJsonObject("meta").addProperty("last_sync_time", latest);
        return answer;
    }

    private static JsonObject checkNewVersion(JsonObject body) {
        // the latest release of the server's list against the version the app sends
        List<JsonObject> releases = records("versions");
        JsonObject latest = releases.get(releases.size() - 1);
        boolean newer = str(body, "build_number").matches("\\d+")
                && latest.get("build_number").getAsInt() > Integer.parseInt(str(body, "build_number"));
        JsonObject answer = message(newer ? "نسخه جدید برنامه منتشر شده است" : "انجام شد");
        answer.addProperty("update_available", newer);
        answer.addProperty("force_update", latest.has("force_update") && latest.get("force_update").getAsBoolean());
        JsonObject links = new JsonObject();
        links.addProperty("link", str(latest, "link"));
        links.addProperty("cafebazaar_link", "");
        links.addProperty("googleplay_link", "");
        answer.add("links", links);
        answer.add("data", latest);
        return answer;
    }

    // ---- generic collections --------------------------------------------------------------------

    /**
     * GET/POST on a collection lists or adds; GET/PUT/POST/DELETE on collection/id reads, changes or
     * removes; collection/id/images adds an image to the record; collection/id/verb (read, unread,
     * score, states, ...) changes the record with the body.
     */
    private static JsonObject generic(String method, String[] s, JsonObject body, Map<String, String> query, long userId) throws Reply {
        int n = s.length;
        if (n <= 4 && n >= 3 && s[2].equals("receives") && body.has("amount")) { // a receipt not split into phases/components is unclassified,
            // unless its other subject is of the income kind (type 1, the app's FlowDirection.DARAMADI): that is income, not a cost reduction
            JsonObject subject = str(body, "other_subject_id").isEmpty() ? null : items(s[0] + "/" + s[1] + "/otherSubjects").get(body.get("other_subject_id").getAsLong());
            body.addProperty("is_unclassified", (subject == null || !str(subject, "type").equals("1"))
                    && (!body.has("turnover_details") || body.getAsJsonArray("turnover_details").size() == 0));
        }
        if (n >= 2 && isId(s[n - 1])) {
            String collection = String.join("/", java.util.Arrays.copyOf(s, n - 1));
            long id = Long.parseLong(s[n - 1]);
            JsonObject item = items(collection).get(id);
            if (method.equals("POST") && item == null && n >= 3) {
                // changeChequeStatus/{id}: a verb applied to the record of another collection
                item = find(String.join("/", java.util.Arrays.copyOf(s, n - 2)), id);
            }
            item = need(item, "پیدا نشد");
            switch (method) {
                case "GET": return ok(item);
                case "DELETE":
                    items(collection).remove(id);
                    changed(collection, "delete", item);
                    return message("حذف شد");
                default:
                    if (body.has("cheque") && body.get("cheque").isJsonObject() && item.has("cheque") && item.get("cheque").isJsonObject())
                        body.add("cheque", merge(item.getAsJsonObject("cheque"), body.getAsJsonObject("cheque"))); // the record's cheque keeps its id
                    JsonElement deleted = body.remove("deleted_image_ids"); // pictures removed in an edit leave the record and the project's count
                    if (deleted != null)
                        for (JsonElement gone : deleted.getAsJsonArray()) {
                            JsonObject image = items(collection + "/" + id + "/images").remove(gone.getAsLong());
                            imageFiles.remove(gone.getAsLong());
                            if (image != null)
                                item.getAsJsonArray("images").remove(image);
                        }
                    merge(item, body);
                    resolveLinks(collection, item);
                    changed(collection, "update", item);
                    return ok(item);
            }
        }
        if (n >= 3 && isId(s[n - 2]) && VERBS.contains(s[n - 1])) {
            String parent = String.join("/", java.util.Arrays.copyOf(s, n - 2));
            long id = Long.parseLong(s[n - 2]);
            JsonObject item = items(parent).get(id);
            if (item == null && s[n - 1].equals("images"))
                item = find(parent, id);
            item = need(item, "پیدا نشد");
            if (s[n - 1].equals("images") && method.equals("POST")) {
                JsonObject image = new JsonObject();
                image.addProperty("file_name", str(body, "file_name"));
                // This stub does not measure the stored file's size. It estimates the size from
                // the base64 text as three bytes per four characters, so a 400-character string
                // counts as 300 bytes. The padding characters are counted too.
                image.addProperty("size", str(body, "image").length() * 3 / 4);
                image = store(String.join("/", s), image, null);
                if (str(image, "file_name").isEmpty()) // a file sent without a name gets one
                    image.addProperty("file_name", "image_" + image.get("id").getAsLong() + ".jpg");
                imageFiles.put(image.get("id").getAsLong(), java.util.Base64.getDecoder().decode(str(body, "image")));
                if (!item.has("images"))
                    item.add("images", new JsonArray());
                item.getAsJsonArray("images").add(image);
                changed(parent, "update", item);
                return ok(image);
            }
            if (s[n - 1].equals("read") || s[n - 1].equals("unread"))
                item.addProperty("is_read", s[n - 1].equals("read"));
            if (parent.endsWith("/feedbacks") && item.has("feedback_response") && item.get("feedback_response").isJsonObject()) {
                // reading or scoring a feedback reads or scores its reply, where the app reads read_at and score
                JsonObject reply = item.getAsJsonObject("feedback_response");
                reply.addProperty("read_at", s[n - 1].equals("read") || str(reply, "read_at").equals("true"));
                merge(reply, body);
            }
            if (parent.endsWith("announcements"))
                item.addProperty("read_state", item.get("is_read").getAsBoolean());
            if (parent.endsWith("notifications")) {
                // a notification answers as itself, with its read_at flag
                item.addProperty("read_at", item.get("is_read").getAsBoolean());
                JsonObject answer = item.deepCopy();
                answer.addProperty("message", "ok");
                return answer;
            }
            merge(item, body);
            changed(parent, "update", item);
            JsonObject answer = ok(item);
            if (parent.endsWith("announcements")) // the app reads how many announcements are left unread
                answer.addProperty("announcement", unread("user:" + parent.split("/")[1], "announcements"));
            else
                answer.add(parent.substring(parent.lastIndexOf('/') + 1).replaceAll("s$", ""), item);
            return answer;
        }
        String collection = String.join("/", s);
        if (method.equals("POST") && n == 3 && s[2].equals("activities") && body.has("store_list"))
            return activities(collection, body, userId);
        if (method.equals("GET"))
            return list(new ArrayList<>(items(collection).values()), query);
        JsonObject item = store(collection, body, userId);
        resolveLinks(collection, item);
        if (collection.endsWith("/settings")) // a project's settings answer with their accounting software
            resolve(item, "accounting_software", "accountingSoftware");
        if (!item.has("images")) // a new record has no images yet; collection/id/images adds them
            item.add("images", new JsonArray());
        if (!item.has("accounting_codes")) // a record answers its accounting codes, none if it was sent none
            item.add("accounting_codes", new JsonArray());
        changed(collection, "create", item);
        return ok(item);
    }

    /** The work-log batch: store_list adds records, update_list changes them, delete_list removes them by id. */
    private static JsonObject activities(String collection, JsonObject body, long userId) throws Reply {
        JsonArray stored = new JsonArray(), updated = new JsonArray();
        for (JsonElement add : body.getAsJsonArray("store_list")) {
            JsonObject item = store(collection, add.getAsJsonObject(), userId);
            changed(collection, "create", item);
            stored.add(item);
        }
        for (JsonElement edit : body.getAsJsonArray("update_list")) {
            JsonObject item = need(items(collection).get(edit.getAsJsonObject().get("id").getAsLong()), "پیدا نشد");
            changed(collection, "update", merge(item, edit.getAsJsonObject()));
            updated.add(item);
        }
        for (JsonElement id : body.getAsJsonArray("delete_list")) {
            JsonObject item = items(collection).remove(id.getAsLong());
            if (item != null)
                changed(collection, "delete", item);
        }
        JsonObject data = new JsonObject();
        data.add("store_list", stored);
        data.add("update_list", updated);
        return ok(data);
    }

    /** A record of a project collection whose id sits under the project (changeChequeStatus, ...). */
    private static JsonObject find(String prefix, long id) {
        for (Map.Entry<String, Map<Long, JsonObject>> entry : store.entrySet())
            if (entry.getKey().startsWith(prefix) && entry.getValue().containsKey(id))
                return entry.getValue().get(id);
        return null;
    }

    private static void changed(String collection, String type, JsonObject item) {
        String[] s = collection.split("/");
        if (s.length == 3 && s[0].equals("projects") && MODELS.containsKey(s[2]))
            event("project:" + s[1], MODELS.get(s[2]), type, item);
        if (s.length == 5 && s[4].equals("wageRates")) { // a contact's rate was added, changed or deleted: the contact answers with its rates, and a sync hands it back with them
            String contacts = String.join("/", s[0], s[1], s[2]);
            JsonObject contact = items(contacts).get(Long.parseLong(s[3]));
            if (contact != null) {
                resolveLinks(contacts, contact);
                changed(contacts, "update", contact);
            }
        }
    }

    private static JsonObject store(String collection, JsonObject body, Long userId) {
        JsonObject item = body.deepCopy();
        long id = ++nextId;
        item.addProperty("id", id);
        String[] s = collection.split("/");
        if (s.length >= 2 && s[0].equals("projects"))
            item.addProperty("project_id", Long.parseLong(s[1]));
        if (s.length == 5 && s[0].equals("projects") && isId(s[3])) // contacts/{id}/wageRates: the owner's id
            item.addProperty(s[2].replaceAll("s$", "") + "_id", Long.parseLong(s[3]));
        if (userId != null)
            item.addProperty("creator_user_id", userId);
        item.addProperty("created_at", now());
        item.addProperty("updated_at", now());
        for (Map.Entry<String, JsonElement> field : item.entrySet())
            if (field.getValue().isJsonArray())
                for (JsonElement element : field.getValue().getAsJsonArray())
                    if (element.isJsonObject() && !element.getAsJsonObject().has("id"))
                        element.getAsJsonObject().addProperty("id", ++nextId);
        if (item.has("cheque") && item.get("cheque").isJsonObject()) // a payment's or receipt's cheque has its own id
            item.getAsJsonObject("cheque").addProperty("id", ++nextId);
        items(collection).put(id, item);
        return item;
    }

    private static JsonObject merge(JsonObject item, JsonObject body) {
        for (Map.Entry<String, JsonElement> field : body.entrySet())
            if (!field.getKey().equals("id"))
                item.add(field.getKey(), field.getValue().deepCopy());
        item.addProperty("updated_at", now());
        return item;
    }

    /** A bank account answers with its bank, a component with its unit, a contact with its wage rates (when created and when changed). */
    private static void resolveLinks(String collection, JsonObject item) {
        if (collection.endsWith("/contacts")) { // rates sent with the contact (no contact_id yet) are kept under it, in contacts/{id}/wageRates where PUT/DELETE find them
            String rates = collection + "/" + str(item, "id") + "/wageRates";
            for (JsonElement rate : item.has("wage_rates") ? item.getAsJsonArray("wage_rates") : new JsonArray())
                if (!rate.getAsJsonObject().has("contact_id"))
                    store(rates, rate.getAsJsonObject(), null);
            item.add("wage_rates", new JsonArray());
            items(rates).values().forEach(item.getAsJsonArray("wage_rates")::add);
        }
        if (collection.endsWith("/bankAccounts"))
            resolve(item, "bank", "banks");
        if (collection.endsWith("/constructionComponents"))
            resolve(item, "unit", "constructionComponentUnits");
    }

    /** Puts the object that body's NAME_id points at under NAME. */
    private static void resolve(JsonObject item, String name, String collection) {
        String id = item.has(name + "_id") ? str(item, name + "_id") : str(item, name);
        for (JsonObject target : items(collection).values())
            if (str(target, "id").equals(id))
                item.add(name, target);
    }

    private static Map<Long, JsonObject> items(String collection) {
        return store.computeIfAbsent(collection, k -> new LinkedHashMap<>());
    }

    private static JsonObject list(List<JsonObject> all, Map<String, String> query) {
        boolean paginate = !"false".equals(query.get("paginate"));
        int page = Integer.parseInt(query.getOrDefault("page", "1"));
        int last = paginate ? Math.max(1, (all.size() + PAGE_SIZE - 1) / PAGE_SIZE) : 1;
        JsonArray data = new JsonArray();
        int from = paginate ? (page - 1) * PAGE_SIZE : 0;
        int to = paginate ? Math.min(all.size(), page * PAGE_SIZE) : all.size();
        for (int i = from; i < to; i++)
            data.add(all.get(i));
        JsonObject meta = new JsonObject();
        meta.addProperty("current_page", page);
        meta.addProperty("last_page", last);
        meta.addProperty("total", all.size());
        JsonObject answer = message("انجام شد");
        answer.add("data", data);
        answer.add("meta", meta);
        return answer;
    }

    // ---- helpers --------------------------------------------------------------------------------

    private static JsonObject ok(JsonObject data) {
        JsonObject answer = message("انجام شد");
        answer.add("data", data);
        return answer;
    }

    private static JsonObject message(String text) {
        JsonObject answer = new JsonObject();
        answer.addProperty("message", text);
        return answer;
    }

    private static <T> T need(T value, String error) throws Reply {
        if (value == null)
            throw new Reply(404, message(error));
        return value;
    }

    private static String str(JsonObject o, String key) {
        JsonElement e = o.get(key);
        return e == null || e.isJsonNull() ? "" : e.isJsonPrimitive() ? e.getAsString() : e.toString();
    }

    private static String firstNonEmpty(String a, String b) {
        return a.isEmpty() ? b : a;
    }

    private static boolean isId(String segment) {
        return segment.matches("\\d+");
    }

    private static String now() {
        return LocalDateTime.now().format(DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss"));
    }

    private static Map<String, String> query(String raw) {
        Map<String, String> map = new HashMap<>();
        if (raw != null)
            for (String pair : raw.split("&")) {
                int i = pair.indexOf('=');
                if (i > 0)
                    map.put(URLDecoder.decode(pair.substring(0, i), StandardCharsets.UTF_8),
                            URLDecoder.decode(pair.substring(i + 1), StandardCharsets.UTF_8));
            }
        return map;
    }
}
