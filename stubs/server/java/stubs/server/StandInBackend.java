/*
 * Stand-in for the app's backend server (the REST API that com.velveria.carista.networking.ApiService
 * calls) and for the log server (log upload, beta eligibility, setting reports, version check), for
 * runs and tests on this machine. It listens on 127.0.0.1, keeps all its state in memory and answers
 * from that state. It "e-mails" codes by printing them to its log (standard output).
 */
package stubs.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.ByteBuffer;
import java.nio.charset.StandardCharsets;
import java.security.GeneralSecurityException;
import java.security.MessageDigest;
import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.HexFormat;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.TreeSet;
import java.util.UUID;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;

import stubs.server.Http.Part;
import stubs.server.Http.Reply;
import stubs.server.Http.Request;

public final class StandInBackend implements AutoCloseable {
    /** Paths of the log server's calls; the app's url_path_* strings are these without the first "/". */
    public static final String PATH_UPLOAD_LOG = "/api/v1/logs";
    public static final String PATH_REPORT_SETTING = "/api/v1/setting-reports";
    public static final String PATH_BETA_ELIGIBILITY = "/api/v1/beta-eligibility";
    public static final String PATH_VERSION_CHECK = "/api/v1/version/android";

    static final long CODE_LIFETIME_MS = 15 * 60_000L;
    static final long REFRESH_LIFETIME_MS = 30L * 24 * 3600_000L;
    static final long CONTACT_DETAILS_STALE_MS = 365L * 24 * 3600_000L;
    static final int HISTORY_PAGE_SIZE = 20;
    static final int MAX_UPLOAD = 5 * 1024 * 1024;

    // ---- state (guarded by this) ----
    static final class Account {
        final String uuid = UUID.randomUUID().toString();
        String email, firstName, lastName, avatarUrl;
        byte[] salt, hash; // null hash: an account made by an OAuth sign-in, without a password
        boolean verified;
        JsonObject contactDetails;
        long contactDetailsUpdatedAt;
        String totpKey;
        boolean totpActive;
        final Set<String> authenticatedDevices = new HashSet<>();
        Long acceptedTerms;
    }

    static final class Session {
        Account account;
        String deviceUid, deviceName, accessToken, refreshToken;
        long accessExpiresAt, refreshExpiresAt;
    }

    record Code(String code, long expiresAt) {}

    record OAuthIdentity(String email, String firstName, String lastName) {}

    static final class Vehicle {
        long id;
        Account owner;
        String name, protocol, chassisId, vin, libraryId, pictureUrl;
        long lastConnectedAt;
        final Map<String, JsonObject> settings = new LinkedHashMap<>(); // by client_uid
    }

    private final Map<String, Account> accounts = new HashMap<>(); // by lower-case e-mail
    private final Map<String, Session> sessionsByAccess = new HashMap<>();
    private final Map<String, Session> sessionsByRefresh = new HashMap<>();
    private final Map<String, Code> emailCodes = new HashMap<>();
    private final Map<String, Code> passwordCodes = new HashMap<>();
    private final Map<String, OAuthIdentity> oauthIdentities = new HashMap<>(); // "provider:token"
    private final Map<Long, Vehicle> vehicles = new LinkedHashMap<>();
    private final Map<String, byte[]> files = new HashMap<>(); // by path
    private final List<String> termsUrls = new ArrayList<>(); // version N = index N-1
    private final Set<String> deviceUids = new HashSet<>();
    private final Set<String> sfdActivatedDevices = new HashSet<>();
    private final Set<String> restrictedCountries = new TreeSet<>(List.of("BY", "CU", "IR", "KP", "RU", "SY"));
    private final Set<String> betaEligible = new HashSet<>(); // "protocol|chassis"
    private final List<Map<String, String>> uploadedLogs = new ArrayList<>();
    private final List<Map<String, String>> settingReports = new ArrayList<>();
    /** The web pages that the app opens in its web view (its url_* strings), by path: their titles. */
    private final Map<String, String> pages = new HashMap<>(Map.of("/help", "Help center", "/supported-vehicles", "Supported vehicles",
            "/buy-hardware", "Buy hardware", "/terms-of-use", "Terms of use", "/privacy-policy", "Privacy policy"));
    private final JsonObject versionInfo = new JsonObject();
    private long nextVehicleId = 1;
    private long accessLifetimeMs = 3600_000L;

    private final SecureRandom random = new SecureRandom();
    private final HttpServer server;
    private final ExecutorService executor = Executors.newCachedThreadPool();
    private final String baseUrl;

    /** Starts the server on 127.0.0.1:port; port 0 takes any free port (see {@link #getPort()}). */
    public StandInBackend(int port) throws IOException {
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        server.createContext("/", this::handle);
        server.setExecutor(executor);
        server.start();
        baseUrl = "http://127.0.0.1:" + getPort();
        termsUrls.add(baseUrl + "/terms/1");
        versionInfo.addProperty("prodVersion", 840099);
        versionInfo.addProperty("prodUrl", "market://details?id=com.velveria.carista");
        versionInfo.addProperty("betaVersion", 840099);
        versionInfo.addProperty("betaUpdateUrl", "market://details?id=com.velveria.carista");
        versionInfo.addProperty("betaInfoUrl", baseUrl + "/beta");
        versionInfo.addProperty("forceUpdateWhenOlderThan", 0);
        log("listening on " + baseUrl);
    }

    public int getPort() { return server.getAddress().getPort(); }

    /** "http://127.0.0.1:PORT" (no trailing slash), the value for the system property carista.api.url. */
    public String getBaseUrl() { return baseUrl; }

    /** Stops the server at once. */
    public void stop() {
        server.stop(0);
        executor.shutdownNow();
        log("stopped");
    }

    @Override public void close() { stop(); }

    /** Start command: java stubs.server.StandInBackend [port] (default 8080, 0 = any free port). Ctrl-C stops it. */
    public static void main(String[] args) throws IOException {
        StandInBackend backend = new StandInBackend(args.length > 0 ? Integer.parseInt(args[0]) : 8080);
        Runtime.getRuntime().addShutdownHook(new Thread(backend::stop));
        System.out.println("PORT=" + backend.getPort());
    }

    // ---- test hooks ----

    /** The last e-mail verification code issued for this address, or null. */
    public synchronized String lastEmailCode(String email) {
        Code c = emailCodes.get(key(email));
        return c == null ? null : c.code();
    }

    /** The last password code issued for this address, or null. */
    public synchronized String lastPasswordCode(String email) {
        Code c = passwordCodes.get(key(email));
        return c == null ? null : c.code();
    }

    /** Publishes a newer terms-and-conditions version and returns its number. */
    public synchronized long publishTermsVersion() {
        termsUrls.add(baseUrl + "/terms/" + (termsUrls.size() + 1));
        return termsUrls.size();
    }

    public synchronized long latestTermsVersion() { return termsUrls.size(); }

    /** The terms version this user accepted last, or null. */
    public synchronized Long acceptedTermsVersion(String email) {
        Account a = accounts.get(key(email));
        return a == null ? null : a.acceptedTerms;
    }

    /** Makes every access token issued so far expired (their refresh tokens stay valid). */
    public synchronized void expireAccessTokens() {
        for (Session s : sessionsByAccess.values()) s.accessExpiresAt = 0;
    }

    public synchronized void setAccessTokenLifetimeMillis(long millis) { accessLifetimeMs = millis; }

    /** Makes an OAuth access token of a provider ("google", "fb", "apple") known; email may be null. */
    public synchronized void addOAuthIdentity(String provider, String accessToken, String email, String firstName, String lastName) {
        oauthIdentities.put(provider.toLowerCase(Locale.ROOT) + ":" + accessToken, new OAuthIdentity(email, firstName, lastName));
    }

    /** Sets whether protected settings are activated (Pro and hardware) for a device. */
    public synchronized void setSfdActivated(String deviceUid, boolean activated) {
        if (activated) sfdActivatedDevices.add(deviceUid); else sfdActivatedDevices.remove(deviceUid);
    }

    /** Replaces the ISO codes of the restricted countries (default BY, CU, IR, KP, RU, SY). */
    public synchronized void setRestrictedCountries(Set<String> isoCodes) {
        restrictedCountries.clear();
        for (String c : isoCodes) restrictedCountries.add(c.toUpperCase(Locale.ROOT));
    }

    /** Marks a user's contact details as older than a year, so the SFD status reports them stale. */
    public synchronized void ageContactDetails(String email) {
        Account a = accounts.get(key(email));
        if (a != null) a.contactDetailsUpdatedAt -= CONTACT_DETAILS_STALE_MS + 1;
    }

    /** Sets beta eligibility for a protocol and chassis (null chassis: the whole protocol). */
    public synchronized void setBetaEligible(String protocol, String chassisId, boolean eligible) {
        String k = protocol + "|" + (chassisId == null ? "" : chassisId);
        if (eligible) betaEligible.add(k); else betaEligible.remove(k);
    }

    /** Sets one field of the version-check JSON (prodVersion, prodUrl, betaVersion, betaUpdateUrl, betaInfoUrl, forceUpdateWhenOlderThan). */
    public synchronized void setVersionField(String name, Object value) {
        if (value instanceof Number n) versionInfo.addProperty(name, n);
        else if (value == null) versionInfo.remove(name);
        else versionInfo.addProperty(name, value.toString());
    }

    public synchronized boolean accountExists(String email) { return accounts.containsKey(key(email)); }

    public synchronized boolean isEmailVerified(String email) {
        Account a = accounts.get(key(email));
        return a != null && a.verified;
    }

    /** The form fields of each uploaded log, in order (log_id N is entry N-1). */
    public synchronized List<Map<String, String>> uploadedLogs() { return new ArrayList<>(uploadedLogs); }

    public synchronized List<Map<String, String>> settingReports() { return new ArrayList<>(settingReports); }

    /** The current TOTP code (RFC 6238: HMAC-SHA1, 30 s steps, 6 digits) for a base32 key. */
    public static String totp(String base32Key, long epochMillis) {
        return totpAt(base32Decode(base32Key), Math.floorDiv(epochMillis / 1000, 30));
    }

    // ---- dispatch ----

    private void handle(HttpExchange exchange) throws IOException {
        Reply reply;
        try {
            Request r = new Request(exchange);
            synchronized (this) {
                reply = route(r);
            }
            log(r.method + " " + r.path + " -> " + reply.code());
        } catch (RuntimeException e) {
            log("error: " + e);
            reply = error(500, "server_error");
        }
        Http.send(exchange, reply);
    }

    private Reply route(Request r) {
        String route = r.method + " " + r.path;
        switch (route) {
            case "POST /api/register": return register(r.jsonObject());
            case "POST /api/login": return login(r.jsonObject());
            case "POST /api/login/oauth": return loginOAuth(r.jsonObject());
            case "POST /api/refresh/token": return refresh(r.jsonObject());
            case "GET /api/device/uuid": {
                String uuid = UUID.randomUUID().toString();
                deviceUids.add(uuid);
                return json(200, "uuid", uuid);
            }
            case "POST /api/email/code", "POST /api/email/code/resend": return sendEmailCode(str(r.jsonObject(), "email"));
            case "POST /api/email/code/verify": return verifyEmailCode(r.jsonObject());
            case "POST /api/password/code/resend", "POST /api/password/change": return sendPasswordCode(str(r.jsonObject(), "email"));
            case "POST /api/password/code/validate": {
                JsonObject b = r.jsonObject();
                return matches(passwordCodes, str(b, "email"), str(b, "code")) ? Reply.empty(200) : error(422, "invalid_code");
            }
            case "POST /api/password/reset": return resetPassword(r.jsonObject());
            case "GET /api/phone-codes": return phoneCodes();
            case "GET " + PATH_VERSION_CHECK: return Reply.json(200, versionInfo.deepCopy());
            case "POST " + PATH_UPLOAD_LOG: return uploadLog(r.form());
            case "POST " + PATH_REPORT_SETTING: return reportSetting(r.form());
            case "GET " + PATH_BETA_ELIGIBILITY: return betaEligibility(r.query);
            default: break;
        }
        if (r.method.equals("GET") && r.path.startsWith("/files/")) {
            byte[] data = files.get(r.path);
            return data == null ? error(404, "not_found") : new Reply(200, "image/png", data);
        }
        if (r.method.equals("GET") && pages.containsKey(r.path)) {
            return new Reply(200, "text/html; charset=utf-8", ("<html><body><h1>" + pages.get(r.path) + "</h1></body></html>").getBytes(StandardCharsets.UTF_8));
        }
        if (r.method.equals("GET") && r.path.startsWith("/terms/")) {
            int version = parseInt(r.path.substring(7), -1);
            if (version < 1 || version > termsUrls.size()) return error(404, "not_found");
            return new Reply(200, "text/html; charset=utf-8",
                    ("<html><body><h1>Terms and conditions, version " + version + "</h1></body></html>").getBytes(StandardCharsets.UTF_8));
        }
        Session s = null;
        boolean authenticated = switch (route) {
            case "DELETE /api/user", "GET /api/user", "POST /api/user/profile",
                    "GET /api/terms/status", "POST /api/terms/accept", "POST /api/2fa/key", "POST /api/2fa/validate",
                    "GET /api/sfd/status", "GET /api/vehicles", "PUT /api/vehicles", "POST /api/vehicles/picture",
                    "POST /api/vehicles/settings", "GET /api/vehicles/history" -> true;
            default -> false;
        };
        if (!authenticated) return error(404, "not_found");
        s = session(r.authorization);
        if (s == null) return error(401, "unauthenticated");
        Account a = s.account;
        switch (route) {
            case "DELETE /api/user": return deleteAccount(a);
            case "GET /api/user": return Reply.json(200, profile(a));
            case "POST /api/user/profile": return updateProfile(a, r.multipart());
            case "GET /api/terms/status": {
                long latest = termsUrls.size();
                String accepted = a.acceptedTerms == null ? "0" : a.acceptedTerms == latest ? "2" : "1";
                JsonObject o = json("accepted", accepted, "latest_url", termsUrls.get((int) latest - 1));
                o.addProperty("latest_version", latest);
                return Reply.json(200, o);
            }
            case "POST /api/terms/accept": {
                JsonObject b = r.jsonObject();
                if (!b.has("version") || b.get("version").getAsLong() != termsUrls.size()) return error(400, "terms_version_not_latest");
                a.acceptedTerms = b.get("version").getAsLong();
                return Reply.empty(200);
            }
            case "POST /api/2fa/key": {
                if (a.totpActive) return error(400, "2fa_already_active");
                byte[] key = new byte[20];
                random.nextBytes(key);
                a.totpKey = base32Encode(key);
                return json(200, "security_key", a.totpKey);
            }
            case "POST /api/2fa/validate": return validate2fa(s, r.jsonObject());
            case "GET /api/sfd/status": return sfdStatus(s, r.query.get("device_uid"));
            case "GET /api/vehicles": {
                JsonArray list = new JsonArray();
                for (Vehicle v : vehicles.values()) if (v.owner == a) list.add(vehicleJson(v));
                return Reply.json(200, list);
            }
            case "PUT /api/vehicles": return updateVehicle(a, r.jsonObject());
            case "POST /api/vehicles/picture": return uploadVehiclePicture(a, r.multipart());
            case "POST /api/vehicles/settings": return uploadSettings(a, r.json());
            case "GET /api/vehicles/history": return history(a, r.query);
            default: return error(404, "not_found");
        }
    }

    // ---- accounts and sessions ----

    private Reply register(JsonObject b) {
        String email = str(b, "email").trim(), password = str(b, "password");
        String emailError = null, passwordError = null;
        if (!email.matches("[^@\\s]+@[^@\\s]+\\.[^@\\s]+")) emailError = "The e-mail address is not valid.";
        else if (accounts.containsKey(key(email))) emailError = "The e-mail address is already taken.";
        if (!validPassword(password)) passwordError = "The password must have 8 to 64 characters.";
        else if (!password.equals(str(b, "password_confirmation"))) passwordError = "The passwords do not match.";
        if (emailError != null || passwordError != null) {
            JsonObject o = json("error_key", "invalid_credentials");
            if (emailError != null) o.addProperty("email_error", emailError);
            if (passwordError != null) o.addProperty("password_error", passwordError);
            return Reply.json(422, o);
        }
        Account a = new Account();
        a.email = email;
        a.firstName = str(b, "first_name").trim();
        a.lastName = str(b, "last_name").trim();
        setPassword(a, password);
        accounts.put(key(email), a);
        issueCode(emailCodes, email, "e-mail verification");
        return Reply.empty(201);
    }

    private Reply login(JsonObject b) {
        Account a = accounts.get(key(str(b, "email")));
        if (a == null || a.hash == null || !MessageDigest.isEqual(a.hash, hash(a.salt, str(b, "password")))) {
            return error(422, "invalid_credentials");
        }
        if (!a.verified) return error(421, "email_not_verified");
        Session s = newSession(a, str(b, "device_uid"), str(b, "device_name"));
        return Reply.json(200, tokens(s));
    }

    private Reply loginOAuth(JsonObject b) {
        String provider = str(b, "provider").toLowerCase(Locale.ROOT);
        OAuthIdentity id = oauthIdentities.get(provider + ":" + str(b, "access_token"));
        if (id == null) return error(422, "invalid_oauth_token");
        if (id.email() == null || id.email().isEmpty()) return error(466, "missing_email");
        Account a = accounts.get(key(id.email()));
        boolean created = a == null;
        if (created) {
            a = new Account();
            a.email = id.email();
            a.firstName = id.firstName() == null ? "" : id.firstName();
            a.lastName = id.lastName() == null ? "" : id.lastName();
            accounts.put(key(a.email), a);
        }
        a.verified = true; // the provider vouches for the address
        JsonObject o = tokens(newSession(a, str(b, "device_uid"), str(b, "device_name")));
        o.addProperty("email", a.email);
        o.addProperty("first_name", a.firstName);
        o.addProperty("last_name", a.lastName);
        return Reply.json(created ? 201 : 200, o);
    }

    private Reply refresh(JsonObject b) {
        Session s = sessionsByRefresh.get(str(b, "refresh_token"));
        if (s == null || s.refreshExpiresAt < System.currentTimeMillis()) return error(400, "invalid_refresh_token");
        sessionsByAccess.remove(s.accessToken);
        sessionsByRefresh.remove(s.refreshToken);
        if (!str(b, "device_uid").isEmpty()) s.deviceUid = str(b, "device_uid");
        if (!str(b, "device_name").isEmpty()) s.deviceName = str(b, "device_name");
        issueTokens(s);
        JsonObject o = tokens(s);
        o.remove("external_uuid");
        return Reply.json(200, o);
    }

    private Session newSession(Account a, String deviceUid, String deviceName) {
        Session s = new Session();
        s.account = a;
        s.deviceUid = deviceUid;
        s.deviceName = deviceName;
        issueTokens(s);
        return s;
    }

    private void issueTokens(Session s) {
        s.accessToken = token();
        s.refreshToken = token();
        s.accessExpiresAt = System.currentTimeMillis() + accessLifetimeMs;
        s.refreshExpiresAt = System.currentTimeMillis() + REFRESH_LIFETIME_MS;
        sessionsByAccess.put(s.accessToken, s);
        sessionsByRefresh.put(s.refreshToken, s);
    }

    private JsonObject tokens(Session s) {
        return json("token_type", "Bearer", "expires_in", Long.toString(accessLifetimeMs / 1000),
                "access_token", s.accessToken, "refresh_token", s.refreshToken, "external_uuid", s.account.uuid);
    }

    /** The session of a valid "Bearer <access token>" header, or null. */
    private Session session(String authorization) {
        if (authorization == null || !authorization.startsWith("Bearer ")) return null;
        Session s = sessionsByAccess.get(authorization.substring(7).trim());
        return s == null || s.accessExpiresAt < System.currentTimeMillis() ? null : s;
    }

    private void endSession(Session s) {
        sessionsByAccess.remove(s.accessToken);
        sessionsByRefresh.remove(s.refreshToken);
    }

    private Reply deleteAccount(Account a) {
        accounts.remove(key(a.email));
        emailCodes.remove(key(a.email));
        passwordCodes.remove(key(a.email));
        for (Session s : new ArrayList<>(sessionsByAccess.values())) if (s.account == a) endSession(s);
        vehicles.values().removeIf(v -> {
            if (v.owner == a && v.pictureUrl != null) files.remove(v.pictureUrl.substring(baseUrl.length()));
            return v.owner == a;
        });
        if (a.avatarUrl != null) files.remove(a.avatarUrl.substring(baseUrl.length()));
        return Reply.empty(200);
    }

    // ---- codes ----

    private Reply sendEmailCode(String email) {
        Account a = accounts.get(key(email));
        if (a == null) return error(404, "user_not_found");
        if (a.verified) return error(409, "email_already_verified");
        issueCode(emailCodes, email, "e-mail verification");
        return Reply.empty(200);
    }

    private Reply verifyEmailCode(JsonObject b) {
        Account a = accounts.get(key(str(b, "email")));
        if (a == null) return error(404, "user_not_found");
        if (!matches(emailCodes, a.email, str(b, "code"))) return error(422, "invalid_code");
        emailCodes.remove(key(a.email));
        a.verified = true;
        return Reply.empty(200);
    }

    private Reply sendPasswordCode(String email) {
        if (!accounts.containsKey(key(email))) return error(404, "user_not_found");
        issueCode(passwordCodes, email, "password reset");
        return Reply.empty(200);
    }

    private Reply resetPassword(JsonObject b) {
        Account a = accounts.get(key(str(b, "email")));
        if (a == null) return error(404, "user_not_found");
        if (!matches(passwordCodes, a.email, str(b, "code"))) return error(422, "invalid_code");
        String password = str(b, "password");
        if (!validPassword(password) || !password.equals(str(b, "password_confirmation"))) {
            return json(422, "error_key", "invalid_password", "password_error", "The password must have 8 to 64 characters and match its confirmation.");
        }
        passwordCodes.remove(key(a.email));
        setPassword(a, password);
        a.verified = true; // the code reached the address
        for (Session s : new ArrayList<>(sessionsByAccess.values())) if (s.account == a) endSession(s);
        return Reply.empty(200);
    }

    private void issueCode(Map<String, Code> codes, String email, String purpose) {
        String code = String.format("%05d", random.nextInt(100_000)); // the app's code screen takes five digits
        codes.put(key(email), new Code(code, System.currentTimeMillis() + CODE_LIFETIME_MS));
        log("e-mail to " + email.trim() + ": your " + purpose + " code is " + code);
    }

    private static boolean matches(Map<String, Code> codes, String email, String code) {
        Code c = codes.get(key(email));
        return c != null && c.expiresAt() >= System.currentTimeMillis() && c.code().equals(code.trim());
    }

    // ---- profile ----

    private JsonObject profile(Account a) {
        JsonObject o = json("first_name", a.firstName, "last_name", a.lastName, "external_uuid", a.uuid);
        if (a.avatarUrl != null) o.addProperty("avatar_url", a.avatarUrl);
        if (a.contactDetails != null) o.add("contact_details", a.contactDetails.deepCopy());
        return o;
    }

    private static final String[] CONTACT_FIELDS = {"formatted_address", "country_iso_code", "place_id", "phone_code", "phone_number"};

    private Reply updateProfile(Account a, Map<String, Part> parts) {
        String firstName = field(parts, "first_name").trim(), lastName = field(parts, "last_name").trim();
        JsonObject errors = new JsonObject();
        if (firstName.isEmpty()) errors.addProperty("error_first_name", "The first name is required.");
        else if (firstName.length() > 256) errors.addProperty("error_first_name", "The first name is too long.");
        if (lastName.length() > 256) errors.addProperty("error_last_name", "The last name is too long.");
        Part avatar = parts.get("avatar");
        if (avatar != null && (avatar.data().length > MAX_UPLOAD || !isImage(avatar.data()))) {
            errors.addProperty("error_avatar", "The avatar must be a PNG or JPEG image of at most 5 MB.");
        }
        JsonObject contact = null;
        boolean restricted = false;
        if (parts.keySet().stream().anyMatch(k -> k.startsWith("contact_details["))) {
            contact = new JsonObject();
            for (String f : CONTACT_FIELDS) {
                String v = field(parts, "contact_details[" + f + "]").trim();
                if (v.isEmpty()) errors.addProperty("error_contact_details", "The field " + f + " is required.");
                contact.addProperty(f, v);
            }
            String country = contact.get("country_iso_code").getAsString().toUpperCase(Locale.ROOT);
            contact.addProperty("country_iso_code", country);
            if (!country.matches("[A-Z]{2}")) errors.addProperty("error_contact_details_country", "The country code is not valid.");
            else if (restrictedCountries.contains(country)) restricted = true;
        }
        if (errors.size() > 0) {
            errors.addProperty("error_key", "validation_failed");
            return Reply.json(422, errors);
        }
        if (restricted) {
            return json(451, "error_key", "restricted_country", "error_contact_details_country", "The service is not available in this country.");
        }
        a.firstName = firstName;
        a.lastName = lastName;
        if (avatar != null) {
            if (a.avatarUrl != null) files.remove(a.avatarUrl.substring(baseUrl.length()));
            a.avatarUrl = storeFile("avatars/" + a.uuid, avatar.data());
        }
        if (contact != null) {
            a.contactDetails = contact;
            a.contactDetailsUpdatedAt = System.currentTimeMillis();
        }
        return Reply.empty(200);
    }

    private Reply phoneCodes() {
        // Country calling codes (ITU-T E.164 assignments) of the countries the app lists.
        String table = "US1 CA1 RU7 KZ7 EG20 ZA27 GR30 NL31 BE32 FR33 ES34 PT351 LU352 IE353 IS354 AL355 MT356 CY357 "
                + "FI358 BG359 HU36 LT370 LV371 EE372 MD373 AM374 BY375 UA380 RS381 ME382 HR385 SI386 BA387 MK389 "
                + "IT39 RO40 CH41 CZ420 SK421 LI423 AT43 GB44 DK45 SE46 NO47 PL48 DE49 MX52 AR54 BR55 CL56 CO57 "
                + "MY60 AU61 ID62 PH63 NZ64 SG65 TH66 JP81 KR82 VN84 CN86 TR90 IN91 PK92 IL972 AE971 SA966 QA974";
        Set<Integer> codes = new TreeSet<>();
        for (String entry : table.split(" ")) codes.add(Integer.parseInt(entry.substring(2)));
        JsonArray list = new JsonArray();
        for (int c : codes) list.add("+" + c);
        return Reply.json(200, list);
    }

    // ---- two-factor authentication and protected settings ----

    private Reply validate2fa(Session s, JsonObject b) {
        if (!str(b, "device_uid").equals(s.deviceUid)) {
            endSession(s);
            return error(406, "device_session_ended");
        }
        Account a = s.account;
        if (a.totpKey == null) return error(400, "2fa_not_requested");
        byte[] key = base32Decode(a.totpKey);
        long step = Math.floorDiv(System.currentTimeMillis() / 1000, 30);
        String code = str(b, "code").trim();
        for (long d = -1; d <= 1; d++) {
            if (totpAt(key, step + d).equals(code)) {
                a.totpActive = true;
                a.authenticatedDevices.add(s.deviceUid);
                return Reply.empty(200);
            }
        }
        return error(400, "invalid_code");
    }

    private Reply sfdStatus(Session s, String deviceUid) {
        if (deviceUid == null || !deviceUid.equals(s.deviceUid)) {
            endSession(s);
            return error(406, "device_session_ended");
        }
        Account a = s.account;
        String twoFa = !a.totpActive ? "missing" : a.authenticatedDevices.contains(deviceUid) ? "authenticated" : "unauthenticated";
        String contact = a.contactDetails == null ? "missing"
                : System.currentTimeMillis() - a.contactDetailsUpdatedAt > CONTACT_DETAILS_STALE_MS ? "stale" : "ok";
        JsonObject o = json("2fa_status", twoFa, "contact_details_ready", contact);
        o.addProperty("activated", sfdActivatedDevices.contains(deviceUid));
        o.addProperty("is_restricted_country", a.contactDetails != null
                && restrictedCountries.contains(a.contactDetails.get("country_iso_code").getAsString()));
        return Reply.json(200, o);
    }

    static String totpAt(byte[] key, long step) {
        try {
            Mac mac = Mac.getInstance("HmacSHA1");
            mac.init(new SecretKeySpec(key, "HmacSHA1"));
            byte[] h = mac.doFinal(ByteBuffer.allocate(8).putLong(step).array());
            int offset = h[h.length - 1] & 0x0f;
            int binary = ((h[offset] & 0x7f) << 24) | ((h[offset + 1] & 0xff) << 16) | ((h[offset + 2] & 0xff) << 8) | (h[offset + 3] & 0xff);
            return String.format("%06d", binary % 1_000_000);
        } catch (GeneralSecurityException e) {
            throw new IllegalStateException(e);
        }
    }

    private static final String BASE32 = "ABCDEFGHIJKLMNOPQRSTUVWXYZ234567";

    static String base32Encode(byte[] data) {
        StringBuilder sb = new StringBuilder();
        int buffer = 0, bits = 0;
        for (byte b : data) {
            buffer = (buffer << 8) | (b & 0xff);
            bits += 8;
            while (bits >= 5) { sb.append(BASE32.charAt((buffer >> (bits - 5)) & 31)); bits -= 5; }
        }
        if (bits > 0) sb.append(BASE32.charAt((buffer << (5 - bits)) & 31));
        return sb.toString();
    }

    static byte[] base32Decode(String text) {
        java.io.ByteArrayOutputStream out = new java.io.ByteArrayOutputStream();
        int buffer = 0, bits = 0;
        for (char c : text.toUpperCase(Locale.ROOT).replace("=", "").replace(" ", "").toCharArray()) {
            int v = BASE32.indexOf(c);
            if (v < 0) throw new IllegalArgumentException("not base32: " + c);
            buffer = (buffer << 5) | v;
            bits += 5;
            if (bits >= 8) { out.write((buffer >> (bits - 8)) & 0xff); bits -= 8; }
        }
        return out.toByteArray();
    }

    // ---- vehicles ----

    private JsonObject vehicleJson(Vehicle v) {
        JsonObject o = json("name", v.name, "protocol", v.protocol, "chassis_id", v.chassisId, "vin", v.vin,
                "library_id", v.libraryId, "picture_url", v.pictureUrl);
        o.addProperty("id", v.id);
        o.addProperty("last_connected_at", v.lastConnectedAt);
        return o;
    }

    private Vehicle ownedVehicle(Account a, String id) {
        Vehicle v;
        try { v = vehicles.get(Long.parseLong(id.trim())); } catch (RuntimeException e) { v = null; }
        return v != null && v.owner == a ? v : null;
    }

    private Reply updateVehicle(Account a, JsonObject b) {
        Vehicle v;
        if (b.has("id") && !b.get("id").isJsonNull()) {
            v = ownedVehicle(a, b.get("id").getAsString());
            if (v == null) return error(404, "vehicle_not_found");
        } else {
            v = new Vehicle();
            v.id = nextVehicleId++;
            v.owner = a;
            vehicles.put(v.id, v);
        }
        v.name = strOrNull(b, "name");
        v.protocol = strOrNull(b, "protocol");
        v.chassisId = strOrNull(b, "chassis_id");
        v.vin = strOrNull(b, "vin");
        v.libraryId = strOrNull(b, "library_id");
        // The app sends 0 when it makes the car current (VehicleInfoRepository.setCurrentVehicle): the server records the save's time (seconds).
        long sent = b.has("last_connected_at") && !b.get("last_connected_at").isJsonNull() ? b.get("last_connected_at").getAsLong() : 0;
        v.lastConnectedAt = sent != 0 ? sent : System.currentTimeMillis() / 1000;
        return Reply.json(200, vehicleJson(v));
    }

    private Reply uploadVehiclePicture(Account a, Map<String, Part> parts) {
        Vehicle v = ownedVehicle(a, field(parts, "id").trim());
        if (v == null) return error(404, "vehicle_not_found");
        Part picture = parts.get("picture");
        if (picture == null || picture.data().length > MAX_UPLOAD || !isImage(picture.data())) return error(422, "invalid_picture");
        if (v.pictureUrl != null) files.remove(v.pictureUrl.substring(baseUrl.length()));
        v.pictureUrl = storeFile("vehicles/" + v.id, picture.data());
        return json(200, "picture_url", v.pictureUrl);
    }

    private Reply uploadSettings(Account a, JsonElement body) {
        if (body == null || !body.isJsonArray()) return error(400, "invalid_body");
        JsonArray failed = new JsonArray();
        for (JsonElement e : body.getAsJsonArray()) {
            JsonObject o = e.isJsonObject() ? e.getAsJsonObject() : new JsonObject();
            String uid = str(o, "client_uid");
            Vehicle v = o.has("vehicle_id") && !o.get("vehicle_id").isJsonNull() ? ownedVehicle(a, o.get("vehicle_id").getAsString()) : null;
            if (uid.isEmpty() || v == null || !o.has("timestamp") || !o.has("state")) {
                if (!uid.isEmpty()) failed.add(uid);
                continue;
            }
            v.settings.putIfAbsent(uid, o.deepCopy()); // an upload repeated after a lost reply is kept once
        }
        if (failed.size() > 0) {
            JsonObject o = json("error_key", "invalid_settings");
            o.add("failed_uuids", failed);
            return Reply.json(422, o);
        }
        return Reply.empty(200);
    }

    private Reply history(Account a, Map<String, String> query) {
        Vehicle v = ownedVehicle(a, query.getOrDefault("vehicle_id", ""));
        if (v == null) return error(404, "vehicle_not_found");
        int page = parseInt(query.getOrDefault("page", "0"), -1);
        if (page < 0) return error(400, "invalid_page");
        List<JsonObject> all = new ArrayList<>(v.settings.values());
        all.sort((x, y) -> Long.compare(x.get("timestamp").getAsLong(), y.get("timestamp").getAsLong()));
        // Page 0 holds the newest entries; each page is in time order.
        int end = Math.max(0, all.size() - page * HISTORY_PAGE_SIZE), start = Math.max(0, end - HISTORY_PAGE_SIZE);
        JsonArray items = new JsonArray();
        for (JsonObject s : all.subList(start, end)) {
            JsonObject item = s.deepCopy();
            item.remove("client_uid");
            item.remove("vehicle_id");
            items.add(item);
        }
        // "total" is what a page holds: the app asks for the next page while the last one came full.
        JsonObject o = json("total", Integer.toString(HISTORY_PAGE_SIZE));
        o.add("items", items);
        return Reply.json(200, o);
    }

    // ---- log server ----

    private Reply uploadLog(Map<String, String> form) {
        JsonObject errors = new JsonObject();
        for (String f : new String[]{"log", "app_package", "app_version", "app_client_uid"}) {
            if (!form.containsKey(f)) errors.addProperty(f, "required");
        }
        if (errors.size() > 0) {
            JsonObject o = new JsonObject();
            o.add("errors", errors);
            return Reply.json(422, o);
        }
        uploadedLogs.add(Collections.unmodifiableMap(new HashMap<>(form)));
        JsonObject o = new JsonObject();
        o.addProperty("log_id", uploadedLogs.size());
        return Reply.json(201, o);
    }

    private Reply reportSetting(Map<String, String> form) {
        if (form.getOrDefault("setting_gist", "").isEmpty() || !form.containsKey("did_it_work")) {
            JsonObject o = new JsonObject();
            o.add("errors", json("setting_gist", "required", "did_it_work", "required"));
            return Reply.json(422, o);
        }
        settingReports.add(Collections.unmodifiableMap(new HashMap<>(form)));
        return Reply.empty(200);
    }

    private Reply betaEligibility(Map<String, String> query) {
        String protocol = query.get("vehicle_protocol");
        if (protocol == null || protocol.isEmpty()) return error(400, "vehicle_protocol_required");
        String chassis = query.getOrDefault("chassis_id", "");
        boolean eligible = betaEligible.contains(protocol + "|") || betaEligible.contains(protocol + "|" + chassis);
        return Reply.empty(eligible ? 202 : 200);
    }

    // ---- helpers ----

    private String storeFile(String folder, byte[] data) {
        String path = "/files/" + folder + "/" + token().substring(0, 16) + ".png";
        files.put(path, data.clone());
        return baseUrl + path;
    }

    private static boolean isImage(byte[] d) {
        boolean png = d.length > 8 && (d[0] & 0xff) == 0x89 && d[1] == 'P' && d[2] == 'N' && d[3] == 'G';
        boolean jpeg = d.length > 3 && (d[0] & 0xff) == 0xff && (d[1] & 0xff) == 0xd8;
        return png || jpeg;
    }

    private void setPassword(Account a, String password) {
        a.salt = new byte[16];
        random.nextBytes(a.salt);
        a.hash = hash(a.salt, password);
    }

    private static byte[] hash(byte[] salt, String password) {
        try {
            MessageDigest sha = MessageDigest.getInstance("SHA-256");
            sha.update(salt);
            return sha.digest(password.getBytes(StandardCharsets.UTF_8));
        } catch (GeneralSecurityException e) {
            throw new IllegalStateException(e);
        }
    }

    private static boolean validPassword(String p) {
        return p.trim().length() >= 8 && p.trim().length() <= 64;
    }

    private String token() {
        byte[] b = new byte[32];
        random.nextBytes(b);
        return HexFormat.of().formatHex(b);
    }

    private static String key(String email) { return email == null ? "" : email.trim().toLowerCase(Locale.ROOT); }

    private static String str(JsonObject o, String name) {
        String s = strOrNull(o, name);
        return s == null ? "" : s;
    }

    private static String strOrNull(JsonObject o, String name) {
        JsonElement e = o.get(name);
        return e == null || e.isJsonNull() ? null : e.isJsonPrimitive() ? e.getAsString() : e.toString();
    }

    private static String field(Map<String, Part> parts, String name) {
        Part p = parts.get(name);
        return p == null ? "" : p.text();
    }

    private static int parseInt(String s, int fallback) {
        try { return Integer.parseInt(s.trim()); } catch (RuntimeException e) { return fallback; }
    }

    /** A JSON object from name/value pairs; null values are left out. */
    private static JsonObject json(String... pairs) {
        JsonObject o = new JsonObject();
        for (int i = 0; i + 1 < pairs.length; i += 2) {
            if (pairs[i + 1] != null) o.addProperty(pairs[i], pairs[i + 1]);
        }
        return o;
    }

    private static Reply json(int code, String... pairs) { return Reply.json(code, json(pairs)); }

    /** An error body as the app's ApiCall parses it: {"error_key": key}. */
    private static Reply error(int code, String key) { return json(code, "error_key", key); }

    private static void log(String message) {
        System.out.println("[stand-in backend] " + message);
    }
}
