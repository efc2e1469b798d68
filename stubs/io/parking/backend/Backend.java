// Stands in for the parking backend (the REST API behind the app's Retrofit services in io.parking.core.data):
// a small in-memory server on the loopback address, port 8089, where the base URLs in strings.xml point.
// This file: server, route table, shared helpers, sign-in (codes, PINs, tokens), user, terms, jurisdictions.
package io.parking.backend;

import static java.nio.charset.StandardCharsets.UTF_8;

import com.google.gson.*;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import java.io.*;
import java.net.*;
import java.security.SecureRandom;
import java.time.*;
import java.time.format.DateTimeFormatter;
import java.time.temporal.ChronoUnit;
import java.util.*;
import java.util.regex.*;

/**
 * An in-memory HTTP server that answers the app's REST calls. All state lives in maps on the
 * single running instance. Each request is matched against the route table in registration order
 * and passed to one handler, whose result is written back as JSON.
 */
public final class Backend {
    /** Seconds an issued bearer token stays valid. */
    static volatile long tokenSeconds = 3600;
    /**
     * serializeNulls keeps keys whose value is null, such as first_name on a new account, in the
     * JSON output instead of dropping them.
     */
    static final Gson GSON = new GsonBuilder().serializeNulls().create();
    /** First path segment of each base URL in strings.xml; a request is matched without it. */
    static final Set<String> BASES = Set.of("api", "uisvc", "secondary", "pricing", "assets");
    /**
     * Auth levels of a route: OPEN needs no token, CLIENT accepts any valid token including the
     * app's client token, and USER needs a token whose user still has an account.
     */
    static final int OPEN = 0, CLIENT = 1, USER = 2;
    /**
     * UI matches with or without the mobile-app-uisvc segment, so "/v1/parking/zones" and
     * "/v1/parking/mobile-app-uisvc/zones" reach the same handler.
     */
    static final String P = "/v1/parking", UI = "/v1/parking(?:/mobile-app-uisvc)?";
    /**
     * The one server of the JVM; start and stop read and write it under the class lock.
     */
    private static Backend running;

    /**
     * Parsed from seed.json; the handlers read documents, jurisdictions, accepted_card_types and
     * offers from it.
     */
    final JsonObject seed;
    /**
     * One pending code per destination; a new request for the same phone or email overwrites the
     * old code.
     */
    final Map<String, String> codes = new java.util.concurrent.ConcurrentHashMap<>();  // phone/email -> code sent
    final Map<String, String> confirmed = new HashMap<>();  // temporary token -> phone/email it confirmed
    /**
     * Both the access token and the id token of a sign-in map to the same Tok, so either works as
     * a bearer.
     */
    final Map<String, Tok> tokens = new HashMap<>(), refreshTokens = new HashMap<>();
    /**
     * Insertion order is creation order, which is also the order byDestination scans.
     */
    final Map<Long, Account> accounts = new LinkedHashMap<>();
    final Map<String, Account> paypalConnects = new HashMap<>();  // PayPal connect token -> account it connects
    private final List<Route> routes = new ArrayList<>();
    private final SecureRandom random = new SecureRandom();
    private final HttpServer server;
    /**
     * nextId pre-increments this, so the first id handed out is 1001. Accounts, PayPal ids and the
     * ids Parking asks for share one sequence.
     */
    private long lastId = 1000;

    /** A bearer token: its user (0 for the app's own client token) and when it expires (epoch seconds). */
    record Tok(long user, long expires, String access, String id) {}
    record Route(String method, Pattern path, int auth, Handler handler) {}
    /**
     * The returned object is serialized with GSON; null produces a 204 reply with no body.
     */
    interface Handler { Object handle(Req r); }

    /**
     * Thrown by handlers and helpers; exchange turns it into a JSON error body carrying this
     * status.
     */
    static final class Err extends RuntimeException {
        final int status;
        Err(int status, String message) { super(message); this.status = status; }
    }

    /**
     * Per-request input. query holds the URL query plus any form-encoded body fields, and path is
     * the matcher of the route that was chosen.
     */
    static final class Req {
        Matcher path;
        final Map<String, String> query = new HashMap<>();
        JsonObject body = new JsonObject();
        Account user;
        String p(int group) { return path.group(group); }
        /**
         * A group that is not a number throws NumberFormatException, which exchange reports as
         * 400.
         */
        long id(int group) { return Long.parseLong(path.group(group)); }
        String q(String key) { return query.get(key); }
        String s(String key) { return Backend.s(body, key); }
        Long l(String key) { return Backend.l(body, key); }
    }

    /**
     * Everything the server keeps for one user; deactivate drops all of it by removing the
     * account.
     */
    static final class Account {
        final long id;
        /**
         * Random secret created with the account. verify and createUser hand it out, and the
         * password grant of token() checks it.
         */
        final String password = secret();
        String pin;
        final JsonObject user;
        final Map<Long, JsonObject> vehicles = new LinkedHashMap<>(), cards = new LinkedHashMap<>(),
            wallets = new LinkedHashMap<>(), sessions = new LinkedHashMap<>();
        final Map<Long, JsonArray> walletTransactions = new HashMap<>();
        final Map<String, JsonObject> saved = new LinkedHashMap<>();
        final Set<String> accepted = new HashSet<>();
        final Map<String, JsonObject> pushSubscriptions = new LinkedHashMap<>();  // device id -> its subscription

        Account(long id, String pin, String phone, String email) {
            this.id = id;
            this.pin = pin;
            // This object is returned directly by GET /users, so it is the shape the app sees.
            // type is "phone" whenever a phone was given, else "email".
            user = obj("id", id, "phone", phone, "email", email, "locale", "en", "type", phone != null ? "phone" : "email",
                "has_pin", true, "first_name", null, "last_name", null, "is_verified", true,
                "user_settings", obj("sms_receipts_enabled", false, "sms_reminders_enabled", false),
                "gated", null, "paypal_id", null);
        }
    }

    /** Starts the server on the loopback address, port 8089, once per JVM; returns the running one. */
    public static Backend start() {
        return start(new InetSocketAddress(InetAddress.getLoopbackAddress(), 8089));
    }

    /** Starts the server on the host and port of a base URL (e.g. the app's base_url setting). */
    public static Backend start(String baseUrl) {
        URI uri = URI.create(baseUrl);
        // The URL needs an explicit port. Without one, getPort() gives -1, which InetSocketAddress
        // rejects.
        return start(new InetSocketAddress(uri.getHost(), uri.getPort()));
    }

    static synchronized Backend start(InetSocketAddress address) {
        // Once a server runs, later calls return it and ignore the address they were given.
        if (running == null) {
            try {
                running = new Backend(address);
            } catch (IOException e) {
                // A failure such as the port already being in use reaches the caller unchecked.
                throw new UncheckedIOException(e);
            }
        }
        return running;
    }

    public static synchronized void stop() {
        // stop(0) closes at once without waiting for exchanges in progress. Clearing running lets
        // a later start build a fresh instance with empty state.
        if (running != null) running.server.stop(0);
        running = null;
    }

    public InetSocketAddress address() { return server.getAddress(); }

    public static void main(String[] args) {
        Backend b = args.length > 0 ? start(args[0]) : start();
        System.out.println("Parking backend listening on http://" + b.address().getHostString() + ":" + b.address().getPort());
    }

    private Backend(InetSocketAddress address) throws IOException {
        // The seed is read and the routes are registered before the server starts, so no request
        // meets an empty route table or a missing seed.
        try (Reader in = new InputStreamReader(Backend.class.getResourceAsStream("/io/parking/backend/seed.json"), UTF_8)) {
            seed = JsonParser.parseReader(in).getAsJsonObject();
        }
        routes(new Parking(this));
        // A backlog of 0 leaves the queue length to the system default.
        server = HttpServer.create(address, 0);
        server.createContext("/", this::exchange);
        server.start();  // no executor: requests are handled one at a time, so the state needs no locks
    }

    private void on(String method, String path, int auth, Handler handler) {
        // Patterns are compiled once. dispatch uses matches(), so a pattern must cover the whole
        // path.
        routes.add(new Route(method, Pattern.compile(path), auth, handler));
    }

    /**
     * Routes are tried in the order registered here. The first one whose pattern and method both
     * match wins.
     */
    private void routes(Parking p) {
        on("POST", "/token", OPEN, this::token);
        on("POST", P + "/authcodes/request", CLIENT, this::requestCode);
        on("POST", P + "/authcodes/confirm", CLIENT, this::confirm);
        on("POST", P + "/authcodes/verify", CLIENT, this::verify);
        on("POST", P + "/users", CLIENT, this::createUser);
        on("POST", P + "/users/reset", CLIENT, this::resetPin);
        // Returns the stored user object itself, including any fields changed by updateUser, gated
        // or PayPal.
        on("GET", P + "/users", USER, r -> r.user.user);
        on("PUT", P + "/users", USER, this::updateUser);
        on("DELETE", P + "/users", USER, this::deactivate);
        on("POST", P + "/mobile-app-uisvc/push-notifications/subscriptions", USER, this::subscribe);
        on("GET", P + "/mobile-app-uisvc/push-notifications/subscriptions", USER, r -> new ArrayList<>(r.user.pushSubscriptions.values()));
        on("POST", P + "/users/gated-user", USER, r -> gated(r, false));
        on("PUT", P + "/users/gated-user", USER, r -> gated(r, true));
        on("DELETE", P + "/users/gated-user", USER, r -> { r.user.user.add("gated", JsonNull.INSTANCE); return null; });
        // PayPal is connected when its page sends the browser back with the approval, not when the token is asked for.
        on("POST", P + "/users/payments/paypal", USER, r -> { String t = secret(); paypalConnects.put(t, r.user); return obj("token", t); });
        on("GET", "/paypal/connect", OPEN, r -> {
            // The token counts only when paypal_success is "1", and remove makes it single-use. A
            // missing token becomes the text "null", which is never a key because secret() yields
            // 32 hex characters.
            Account a = "1".equals(r.q("paypal_success")) ? paypalConnects.remove(String.valueOf(r.q("token"))) : null;
            if (a != null) a.user.addProperty("paypal_id", nextId());
            return obj("connected", a != null);
        });
        on("DELETE", P + "/users/payments/paypal", USER, r -> { r.user.user.add("paypal_id", JsonNull.INSTANCE); return null; });
        on("POST", P + "/users/payments/auth_token", USER, this::pciToken);
        on("GET", P + "/documents", OPEN, r -> seed.get("documents"));
        on("GET", P + "/users/acceptance", USER, this::unaccepted);
        on("POST", P + "/users/acceptance", USER, this::accept);
        on("GET", P + "/jurisdictions", CLIENT, r -> seed.get("jurisdictions"));
        on("GET", UI + "/(?:map-)?zones", USER, p::zones);
        // Replies 404 when p.zone gives null for the path segment.
        on("GET", UI + "/zones/([^/]+)", USER, r -> p.zoneJson(need(p.zone(r.p(1)), 404, "Not found"), null, null));
        on("GET", UI + "/zones/([^/]+)/spaces", USER, p::spaces);
        on("GET", UI + "/zones/([^/]+)/spaces/([^/]+)", USER, p::space);
        on("GET", UI + "/rates", USER, p::rate);
        on("POST", P + "/quotes", USER, p::quote);
        on("POST", P + "/quotes/(\\d+)", USER, p::validateQuote);
        // confirmEvStarts runs before the list is read. reversed then puts the last-inserted
        // session first.
        on("GET", P + "/sessions/v2", USER, r -> { p.confirmEvStarts(r.user); return reversed(r.user.sessions.values()); });
        on("GET", P + "/sessions/(\\d+)", USER, p::session);
        on("POST", P + "/sessions", USER, p::startSession);
        on("PUT", P + "/sessions/(\\d+)", USER, p::extendSession);
        on("DELETE", P + "/sessions/(\\d+)", USER, p::stopSession);
        on("PUT", P + "/sessions/(\\d+)/validation", USER, p::validateSession);
        // The result of p.session is discarded, so any error it throws becomes the reply;
        // otherwise the reply is 204 with no body.
        on("POST", P + "/sessions/(\\d+)/email", USER, r -> { p.session(r); return null; });
        // Replies 404 for every id.
        on("GET", P + "/mobile-app-uisvc/sessions/open-sessions/([^/]+)", USER, r -> { throw new Err(404, "Not found"); });
        on("GET", P + "/mobile-app-uisvc/lorvotor", USER, r -> new ArrayList<>(r.user.saved.values()));
        on("POST", P + "/mobile-app-uisvc/lorvotor", USER, p::saveQuickPark);
        on("DELETE", P + "/mobile-app-uisvc/lorvotor/([^/]+)", USER,
            r -> { need(r.user.saved.remove(r.p(1)), 404, "Not found"); return obj("status", "deleted"); });
        on("POST", P + "/mobile-app-uisvc/ocpi/flo/commands/START_SESSION", USER, p::startEvSession);
        on("POST", P + "/gates/([^/]+)/entries", CLIENT, p::gateEntry);  // the gate's reader, not the app
        on("GET", P + "/vehicles", USER, r -> new ArrayList<>(r.user.vehicles.values()));
        on("POST", P + "/vehicles", USER, p::addVehicle);
        on("GET", P + "/vehicles/(\\d+)", USER, p::vehicle);
        on("PUT", P + "/vehicles/(\\d+)", USER, p::updateVehicle);
        // p.vehicle runs first, so if it throws, nothing is removed. The reply is the removed
        // vehicle.
        on("DELETE", P + "/vehicles/(\\d+)", USER, r -> { p.vehicle(r); return r.user.vehicles.remove(r.id(1)); });
        on("GET", P + "/cards", USER, r -> new ArrayList<>(r.user.cards.values()));
        on("POST", P + "/cards", USER, p::addCardNonPci);
        on("POST", "/v1/cards/([^/]+)", USER, p::addCard);
        on("GET", P + "/cards/(\\d+)", USER, p::card);
        on("PUT", P + "/cards/(\\d+)", USER, p::updateCard);
        on("DELETE", P + "/cards/(\\d+)", USER, r -> { p.card(r); return r.user.cards.remove(r.id(1)); });
        on("GET", P + "/mobile-app-uisvc/operatorcardtypes", USER, r -> obj("acceptedcardtypes", seed.get("accepted_card_types")));
        on("POST", "/payments/payment-tokens", USER, p::cardPaymentToken);
        on("POST", "/v1/payments/tokens", USER, p::paymentToken);
        on("GET", P + "/wallets", USER, r -> new ArrayList<>(r.user.wallets.values()));
        on("POST", P + "/wallets", USER, p::createWallet);
        on("GET", P + "/wallets/offers", USER, r -> seed.get("offers"));
        on("GET", P + "/wallets/(\\d+)", USER, p::wallet);
        on("PUT", P + "/wallets/(\\d+)", USER, p::updateWallet);
        on("PUT", P + "/wallets/(\\d+)/reload", USER, p::reloadWallet);
        // A wallet with no transaction list gives null, which is a 204 reply.
        on("GET", P + "/wallets/(\\d+)/transactions", USER, r -> { p.wallet(r); return r.user.walletTransactions.get(r.id(1)); });
    }

    /**
     * Err keeps its own status. Parse and state errors become 400: Long.parseLong("abc"), or
     * getAsJsonObject on a JSON array. Any other RuntimeException becomes 500 after its stack
     * trace is printed. An IOException from reading the body leaves this method.
     */
    private void exchange(HttpExchange ex) throws IOException {
        int status = 200;
        Object out;
        try {
            out = dispatch(ex);
        } catch (Err e) {
            status = e.status;
            out = obj("status", status, "error", e.getMessage(), "message", e.getMessage());
        } catch (NumberFormatException | IllegalStateException | UnsupportedOperationException | JsonParseException e) {
            status = 400;
            out = obj("status", status, "error", "Bad Request", "message", String.valueOf(e.getMessage()));
        } catch (RuntimeException e) {
            e.printStackTrace();
            status = 500;
            out = obj("status", status, "error", "Internal Server Error", "message", String.valueOf(e));
        }
        byte[] bytes = out == null ? new byte[0] : GSON.toJson(out).getBytes(UTF_8);
        ex.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        // A length of -1 tells HttpServer that no body follows, so the 204 reply carries no
        // content.
        ex.sendResponseHeaders(out == null ? 204 : status, out == null ? -1 : bytes.length);
        try (OutputStream body = ex.getResponseBody()) {
            body.write(bytes);
        }
    }

    private Object dispatch(HttpExchange ex) throws IOException {
        // Trailing slashes are stripped, so "/api/v1/parking/users/" becomes
        // "/api/v1/parking/users".
        String path = ex.getRequestURI().getPath().replaceAll("/+$", "");
        String[] parts = path.split("/", 3);
        // The split gives "", the first segment and the rest. A first segment in BASES is removed:
        // "/api/v1/parking/users" becomes "/v1/parking/users".
        if (parts.length > 1 && BASES.contains(parts[1])) path = path.substring(parts[1].length() + 1);
        Req r = new Req();
        Route route = null;
        boolean known = false;
        for (Route c : routes) {
            Matcher m = c.path.matcher(path);
            if (!m.matches()) continue;
            // known records that the path exists under some method, so a wrong method gets 405
            // instead of 404.
            known = true;
            if (c.method.equals(ex.getRequestMethod())) {
                route = c;
                r.path = m;
                break;
            }
        }
        if (route == null) throw new Err(known ? 405 : 404, known ? "Method Not Allowed" : "Not found");
        // Query and body are read only after a route is found, so 404 and 405 replies never parse
        // input.
        form(ex.getRequestURI().getRawQuery(), r.query);
        String body = new String(ex.getRequestBody().readAllBytes(), UTF_8);
        String type = String.valueOf(ex.getRequestHeaders().getFirst("Content-Type"));
        // Form fields are merged into query and replace same-named URL parameters; such a request
        // keeps an empty JSON body. Any other non-blank body must be a JSON object, or the parse
        // error becomes 400.
        if (type.startsWith("application/x-www-form-urlencoded")) form(body, r.query);
        else if (!body.isBlank()) r.body = JsonParser.parseString(body).getAsJsonObject();
        // Authorization runs after the body is parsed, so a protected route given a malformed body
        // answers 400 before it would answer 401.
        if (route.auth != OPEN) r.user = authorize(ex.getRequestHeaders().getFirst("Authorization"), route.auth);
        return route.handler.handle(r);
    }

    /** The account a bearer token stands for; 401 when it is missing, unknown or expired. */
    private Account authorize(String header, int level) {
        // The "Bearer " prefix is stripped case-insensitively. A header without it is looked up
        // whole.
        Tok t = header == null ? null : tokens.get(header.replaceFirst("(?i)^Bearer\\s+", ""));
        if (t == null) throw new Err(401, "Unauthorized");
        // A token is valid up to the second before its expires value.
        if (Instant.now().getEpochSecond() >= t.expires) throw new Err(401, "Token expired");
        Account a = accounts.get(t.user);
        // The client token has user 0, which has no account. CLIENT routes accept it and leave
        // r.user null, while USER routes reject it.
        if (a == null && level == USER) throw new Err(401, "Unauthorized");
        return a;
    }

    // --- sign-in -------------------------------------------------------------------------------------------

    private Object token(Req r) {
        // grant_type comes from query, which also holds the form-encoded body. A missing value
        // becomes "null" and falls to the default branch.
        switch (String.valueOf(r.q("grant_type"))) {
            case "client_credentials":
                // The client token gets no id or refresh token, so those fields are JSON null in
                // the reply.
                return issue(0, false);
            case "password": {
                // username must be the numeric account id. Anything else, including a missing
                // value read as "null", throws NumberFormatException and the reply is 400.
                Account a = accounts.get(Long.valueOf(String.valueOf(r.q("username"))));
                if (a == null || !a.password.equals(r.q("password"))) throw new Err(400, "invalid_grant");
                return issue(a.id, true);
            }
            case "refresh_token": {
                // A refresh token is used up even when the account is gone. Removing the old
                // access and id tokens makes the earlier pair stop working.
                Tok t = refreshTokens.remove(String.valueOf(r.q("refresh_token")));
                if (t == null || !accounts.containsKey(t.user)) throw new Err(400, "invalid_grant");
                tokens.remove(t.access);
                tokens.remove(t.id);
                return issue(t.user, true);
            }
            default:
                throw new Err(400, "unsupported_grant_type");
        }
    }

    private JsonObject issue(long user, boolean full) {
        // A full sign-in issues three separate secrets: access, id and refresh. The id token is
        // registered as a bearer as well.
        String access = secret(), id = full ? secret() : null, refresh = full ? secret() : null;
        // tokenSeconds is read at issue time, so changing it affects only tokens issued
        // afterwards.
        Tok t = new Tok(user, Instant.now().getEpochSecond() + tokenSeconds, access, id);
        tokens.put(access, t);
        if (full) {
            tokens.put(id, t);
            refreshTokens.put(refresh, t);
        }
        return obj("access_token", access, "refresh_token", refresh, "id_token", id, "token_type", "Bearer",
            "expires_in", tokenSeconds, "scope", "MOBILE_PARKING");
    }

    private String destination(Req r) {
        // When both are given, phone wins over email.
        return need(r.s("phone") != null ? r.s("phone") : r.s("email"), 400, "Phone or email required");
    }

    Account byDestination(String to) {
        // Linear scan; the first account in creation order whose phone or email equals the
        // destination is returned.
        for (Account a : accounts.values()) if (to.equals(s(a.user, "phone")) || to.equals(s(a.user, "email"))) return a;
        return null;
    }

    /** Sends a sign-in code: here it is printed, as the text message or email would carry it. */
    private Object requestCode(Req r) {
        // Zero-padded to six digits: 4711 prints as "004711".
        String to = destination(r), code = String.format("%06d", random.nextInt(1_000_000));
        codes.put(to, code);
        System.out.println("Sign-in code for " + to + (b(r.body, "use_voice") ? " (voice call)" : "") + ": " + code);
        return null;
    }

    private Object confirm(Req r) {
        String to = destination(r);
        // A wrong code leaves the stored code in place for another try. A correct one is removed,
        // so each code works once.
        if (r.s("code") == null || !r.s("code").equals(codes.get(to))) throw new Err(400, "Invalid code");
        codes.remove(to);
        String temporary = secret();
        confirmed.put(temporary, to);
        // The temporary token records that this destination proved it owns the code. verify,
        // createUser and resetPin look it up.
        return obj("user_exists", byDestination(to) != null, "token", temporary);
    }

    private Object verify(Req r) {
        String to = destination(r);
        Account a = byDestination(to);
        if (a == null) throw new Err(422, "Failed to retrieve account information for parker");
        // The token is optional here. Without one, only the PIN is checked.
        if (r.s("token") != null && !to.equals(confirmed.get(r.s("token")))) throw new Err(400, "Invalid token");
        // A missing pin compares against null and fails as Invalid PIN.
        if (!a.pin.equals(r.s("pin"))) throw new Err(400, "Invalid PIN");
        return obj("user_id", a.id, "password", a.password);
    }

    private Object createUser(Req r) {
        String to = destination(r);
        // A missing token looks up the null key, finds nothing and gives 403.
        if (!to.equals(confirmed.get(r.s("token")))) throw new Err(403, "Code not confirmed");
        if (byDestination(to) != null) throw new Err(409, "User already exists");
        Account a = new Account(nextId(), strongPin(r.s("pin")), r.s("phone"), r.s("email"));
        accounts.put(a.id, a);
        return obj("user_id", a.id, "password", a.password);
    }

    private Object resetPin(Req r) {
        String to = confirmed.get(r.s("token"));
        Account a = to == null ? null : byDestination(to);
        if (a == null) throw new Err(409, "Cannot reset PIN");
        a.pin = strongPin(r.s("pin"));
        return null;
    }

    private static String strongPin(String pin) {
        // Rejects null, fewer than four characters, and a single repeated character: "1111" has
        // one distinct character and fails, while "1112" passes.
        if (pin == null || pin.length() < 4 || pin.chars().distinct().count() == 1) throw new Err(400, "PIN is too weak");
        return pin;
    }

    private Object pciToken(Req r) {
        String token = secret();
        long expires = Instant.now().getEpochSecond() + tokenSeconds;
        // The PCI token is stored as an ordinary access token for this user, so it also works as a
        // bearer until it expires.
        tokens.put(token, new Tok(r.user.id, expires, token, null));
        return obj("token", token, "expires_at", expires, "account_key", "acct-" + r.user.id);
    }

    // --- user and terms --------------------------------------------------------------------------------------

    private Object updateUser(Req r) {
        // Validation runs before any change, so an invalid phone leaves the stored user untouched.
        checkContact(r.body);
        JsonObject user = r.user.user, out = new JsonObject();
        for (String k : List.of("first_name", "last_name", "phone", "email", "locale", "user_settings")) {
            // Only these six keys can change; an absent or JSON null value keeps the stored one.
            // The reply echoes all six after the update.
            if (r.body.has(k) && !r.body.get(k).isJsonNull()) user.add(k, r.body.get(k));
            out.add(k, user.get(k));
        }
        return out;
    }

    // Account (profile): a phone number in E.164 form (8 to 15 digits) and an e-mail address with a domain,
    // where they are given (an empty one is none).
    private static void checkContact(JsonObject body) {
        JsonElement phone = body.get("phone"), email = body.get("email");
        // "+14155550100" passes: one digit from 1 to 9, then ten more. "004155550100" fails for
        // lacking the plus. A value that is an object or array throws on getAsString and gives
        // 400.
        if (phone != null && !phone.isJsonNull() && !phone.getAsString().isEmpty() && !phone.getAsString().matches("\\+[1-9][0-9]{7,14}"))
            throw new Err(400, "Invalid phone number");
        if (email != null && !email.isJsonNull() && !email.getAsString().isEmpty() && !email.getAsString().matches("[^@\\s]+@[^@\\s]+\\.[^@\\s]+"))
            throw new Err(400, "Invalid e-mail");
    }

    private Object deactivate(Req r) {
        // Removing the account drops its vehicles, cards, wallets and sessions with it. The next
        // two lines remove every access, id and refresh token of the user.
        accounts.remove(r.user.id);
        tokens.values().removeIf(t -> t.user == r.user.id);
        refreshTokens.values().removeIf(t -> t.user == r.user.id);
        return null;
    }

    private Object gated(Req r, boolean update) {
        JsonObject old = o(r.user.user, "gated");
        // POST always enrolls afresh. PUT needs an existing enrollment.
        if (update && old == null) throw new Err(404, "Not enrolled");
        // PUT keeps the old token unless rotate_user_token is true; POST always creates a new one.
        JsonObject token = update && !b(r.body, "rotate_user_token") ? o(old, "token")
            : obj("user_token", secret(), "created_at", iso(OffsetDateTime.now()));
        // Vehicles are replaced on every call, by the body's value or an empty array.
        JsonObject gated = obj("token", token, "vehicles", r.body.has("vehicles") ? r.body.get("vehicles") : new JsonArray());
        r.user.user.add("gated", gated);
        return gated;
    }

    /** Push messages: a device's registration token, kept per device (a new token replaces the device's old one). */
    private Object subscribe(Req r) {
        // A missing device_id or registration_token gives 400.
        String device = need(r.s("device_id"), 400, "Arguments Missing"), token = need(r.s("registration_token"), 400, "Arguments Missing");
        r.user.pushSubscriptions.put(device, obj("user_id", r.s("user_id"), "application_id", r.s("application_id"),
            "device_id", device, "registration_token", token));
        return null;
    }

    private Object unaccepted(Req r) {
        JsonArray out = new JsonArray();
        // Lists the seed documents whose id this user has not accepted yet, in seed order.
        for (JsonElement d : seed.getAsJsonArray("documents")) if (!r.user.accepted.contains(s(d.getAsJsonObject(), "id"))) out.add(d);
        return out;
    }

    private Object accept(Req r) {
        List<String> ids = new ArrayList<>();
        for (JsonElement d : seed.getAsJsonArray("documents")) ids.add(s(d.getAsJsonObject(), "id"));
        JsonArray out = new JsonArray();
        for (JsonElement id : arr(r.body, "documentIds")) {
            // Only ids that exist in the seed count. add returns false for ids already accepted,
            // so the reply lists only new ones: with seed a and b, accepted {a} and body [a, b,
            // x], the reply is [b].
            if (ids.contains(id.getAsString()) && r.user.accepted.add(id.getAsString())) out.add(id);
        }
        return out;
    }

    // --- helpers ---------------------------------------------------------------------------------------------

    long nextId() { return ++lastId; }

    /**
     * A random UUID without dashes: 32 hex characters.
     */
    static String secret() { return UUID.randomUUID().toString().replace("-", ""); }

    static <T> T need(T value, int status, String message) {
        if (value == null) throw new Err(status, message);
        return value;
    }

    /**
     * Returns a reversed copy and leaves the source collection unchanged.
     */
    static <T> List<T> reversed(Collection<T> values) {
        List<T> out = new ArrayList<>(values);
        Collections.reverse(out);
        return out;
    }

    /** A JSON object from key, value pairs; values go through Gson (null stays as JSON null). */
    static JsonObject obj(Object... kv) {
        JsonObject o = new JsonObject();
        // Keys sit at even positions and values at odd ones. A JsonElement value is added as is;
        // any other value, null included, goes through GSON.toJsonTree.
        for (int i = 0; i < kv.length; i += 2) o.add((String) kv[i], kv[i + 1] instanceof JsonElement e ? e : GSON.toJsonTree(kv[i + 1]));
        return o;
    }

    private static JsonElement get(JsonObject o, String k) {
        // An absent key and a JSON null both give null, so the accessors below treat them alike.
        JsonElement e = o == null ? null : o.get(k);
        return e == null || e.isJsonNull() ? null : e;
    }

    static String s(JsonObject o, String k) { JsonElement e = get(o, k); return e == null ? null : e.getAsString(); }
    static Long l(JsonObject o, String k) { JsonElement e = get(o, k); return e == null ? null : e.getAsLong(); }
    /**
     * A missing value gives 0 from d and false from b.
     */
    static double d(JsonObject o, String k) { JsonElement e = get(o, k); return e == null ? 0 : e.getAsDouble(); }
    static boolean b(JsonObject o, String k) { JsonElement e = get(o, k); return e != null && e.getAsBoolean(); }
    /**
     * o gives null for a value that is not an object. arr gives an empty array for a missing value
     * or one that is not an array.
     */
    static JsonObject o(JsonObject o, String k) { JsonElement e = get(o, k); return e != null && e.isJsonObject() ? e.getAsJsonObject() : null; }
    static JsonArray arr(JsonObject o, String k) { JsonElement e = get(o, k); return e != null && e.isJsonArray() ? e.getAsJsonArray() : new JsonArray(); }

    /**
     * Rounds to two decimals: 3.14159 becomes 314.159, Math.round gives 314, and the result is
     * 3.14.
     */
    static double r2(double v) { return Math.round(v * 100) / 100.0; }

    /**
     * Drops fractions of a second before formatting, so the text ends with whole seconds and the
     * offset.
     */
    static String iso(OffsetDateTime t) { return t.truncatedTo(ChronoUnit.SECONDS).format(DateTimeFormatter.ISO_OFFSET_DATE_TIME); }
    /**
     * A missing or malformed value throws, and exchange reports that as 500.
     */
    static OffsetDateTime time(JsonObject o, String k) { return OffsetDateTime.parse(s(o, k)); }
    /**
     * zone is a region id such as "Europe/Paris"; an unknown id throws.
     */
    static OffsetDateTime now(String zone) { return OffsetDateTime.now(ZoneId.of(zone)).truncatedTo(ChronoUnit.SECONDS); }

    private static void form(String s, Map<String, String> into) {
        // A pair without "=" gets an empty value: "a=1&b" gives a → "1" and b → "". A later
        // duplicate key overwrites an earlier one, and URLDecoder turns "+" into a space.
        if (s == null || s.isEmpty()) return;
        for (String kv : s.split("&")) {
            int i = kv.indexOf('=');
            into.put(URLDecoder.decode(i < 0 ? kv : kv.substring(0, i), UTF_8), i < 0 ? "" : URLDecoder.decode(kv.substring(i + 1), UTF_8));
        }
    }
}
