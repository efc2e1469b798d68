/*
 * JUnit tests of the Backend over real HTTP, with one server on a free loopback port serving the
 * whole class. call prefixes paths with /api unless they start with /uisvc, stores the reply's
 * status in the status field, reads the error body for failures and wraps a non-object reply under
 * list. signIn walks the phone sign-in through to tokens, reading the sent code from
 * backend.codes. The tests cover the parking flow from vehicle to stopped session, and the sign-in
 * and token errors.
 */
package io.parking.backend;

import static io.parking.backend.Backend.d;
import static io.parking.backend.Backend.l;
import static io.parking.backend.Backend.o;
import static io.parking.backend.Backend.obj;
import static io.parking.backend.Backend.s;
import static io.parking.backend.Backend.time;
import static java.nio.charset.StandardCharsets.UTF_8;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.time.Duration;
import java.time.OffsetDateTime;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;

public class BackendTest {
    private static Backend backend;
    private static String host;
    /**
     * Set by every call, so an assertion on it refers to the latest call.
     */
    private int status;

    @BeforeClass
    public static void startServer() {
        // Port 0 lets the system pick a free port, and the bound address then builds host.
        backend = Backend.start(new java.net.InetSocketAddress(java.net.InetAddress.getLoopbackAddress(), 0));
        host = "http://" + backend.address().getHostString() + ":" + backend.address().getPort();
    }

    @AfterClass
    public static void stopServer() {
        Backend.stop();
    }

    /** Calls the server under the app's /api/ base URL; a String body is sent as a form. */
    private JsonObject call(String method, String path, String token, Object body) throws IOException {
        HttpURLConnection c = (HttpURLConnection) new URL(host + (path.startsWith("/uisvc") ? "" : "/api") + path).openConnection();
        c.setRequestMethod(method);
        if (token != null) c.setRequestProperty("Authorization", "Bearer " + token);
        if (body != null) {
            c.setDoOutput(true);
            c.setRequestProperty("Content-Type", body instanceof String ? "application/x-www-form-urlencoded" : "application/json");
            try (OutputStream out = c.getOutputStream()) {
                out.write(body.toString().getBytes(UTF_8));
            }
        }
        status = c.getResponseCode();
        // A status of 400 or above reads the error stream, which may be null and then counts as an
        // empty body.
        InputStream in = status < 400 ? c.getInputStream() : c.getErrorStream();
        String text = in == null ? "" : new String(in.readAllBytes(), UTF_8);
        JsonElement json = text.isEmpty() ? new JsonObject() : JsonParser.parseString(text);
        // An array reply, such as the zone lookup, is wrapped under the key list, so every call
        // returns an object.
        return json.isJsonObject() ? json.getAsJsonObject() : obj("list", json);
    }

    private String clientToken() throws IOException {
        return s(call("POST", "/token", null, "grant_type=client_credentials&client_id=app&client_secret=app"), "access_token");
    }

    /** A new phone user signs in as the app does: code sent, code confirmed, account created, tokens issued. */
    private JsonObject signIn(String phone) throws IOException {
        String client = clientToken();
        call("POST", "/v1/parking/authcodes/request", client, obj("phone", phone));
        assertEquals(204, status);
        JsonObject confirmed = call("POST", "/v1/parking/authcodes/confirm", client, obj("phone", phone, "code", backend.codes.get(phone)));
        assertFalse(confirmed.get("user_exists").getAsBoolean());
        JsonObject user = call("POST", "/v1/parking/users", client, obj("phone", phone, "token", s(confirmed, "token"), "pin", "2580"));
        JsonObject tokens = call("POST", "/token", null, "grant_type=password&username=" + l(user, "user_id") + "&password=" + s(user, "password"));
        assertEquals(200, status);
        return tokens;
    }

    private static long minutes(OffsetDateTime from, OffsetDateTime to) { return Duration.between(from, to).toMinutes(); }

    @Test
    public void parkFromQuoteToStop() throws IOException {
        String token = s(signIn("+19195550123"), "id_token");
        JsonObject vehicle = call("POST", "/v1/parking/vehicles/", token, obj("jurisdiction", "US-NC", "lpn", "abc 1234", "nickname", "Car"));
        // The plate is upper-cased with its space removed, and the jurisdiction code comes back
        // with its full name.
        assertEquals("ABC1234", s(vehicle, "lpn"));
        assertEquals("North Carolina", s(o(vehicle, "jurisdiction"), "name"));

        JsonObject zone = call("GET", "/uisvc/v1/parking/mobile-app-uisvc/zones?number=4103&lat=35.78&lng=-78.64", token, null)
            .getAsJsonArray("list").get(0).getAsJsonObject();
        // The rate is read from the third seeded zone, which the price check takes to be zone
        // 4103's.
        JsonObject rate = o(backend.seed.getAsJsonArray("zones").get(2).getAsJsonObject(), "rate");
        assertEquals(4103L, (long) l(zone, "id"));
        JsonObject quote = call("POST", "/v1/parking/quotes", token, obj("zone_id", 4103, "vehicle_id", l(vehicle, "id"), "duration", 90));
        double parking = d(rate, "per_hour") * 1.5;
        double total = d(quote.getAsJsonArray("options").get(0).getAsJsonObject(), "total");
        // 90 minutes is 1.5 hours of the hourly rate, plus the convenience fee, plus tax on the
        // parking part only. At 2.00 an hour, a 0.35 fee and 7% tax, that is 3.00 + 0.35 + 0.21 =
        // 3.56.
        assertEquals(parking + d(rate, "convenience_fee") + parking * d(rate, "tax_rate"), total, 0.001);
        assertEquals(90, minutes(time(quote, "start_time"), time(quote, "end_time")));

        JsonObject session = call("POST", "/v1/parking/sessions", token, obj("quote_id", l(quote, "id"), "payment", obj("type", "googlepay", "token", "t")));
        assertEquals(200, status);
        OffsetDateTime start = time(session, "start_time");
        // The session starts when bought, within 5 s of the test's clock, and keeps the quote's 90
        // minutes.
        assertTrue(Math.abs(Duration.between(start, OffsetDateTime.now()).getSeconds()) < 5);
        assertEquals(90, minutes(start, time(session, "end_time")));

        String path = "/v1/parking/sessions/" + l(session, "id");
        // A quote against a running session starts at its current end, and applying it by PUT adds
        // its 30 minutes and its total.
        JsonObject more = call("POST", "/v1/parking/quotes", token, obj("session_id", l(session, "id"), "duration", 30));
        assertEquals(time(session, "end_time"), time(more, "start_time"));
        session = call("PUT", path, token, obj("quote_id", l(more, "id")));
        assertEquals(120, minutes(start, time(session, "end_time")));
        assertEquals(total + d(more.getAsJsonArray("options").get(0).getAsJsonObject(), "total"), d(session, "total"), 0.001);

        // Stopping returns the session under session, with end_time at the stop moment and
        // purchased_end_time still at the bought 120 minutes.
        JsonObject stopped = o(call("DELETE", path, token, null), "session");
        OffsetDateTime end = time(stopped, "end_time");
        assertTrue(!end.isBefore(start) && !end.isAfter(OffsetDateTime.now()));
        assertEquals(120, minutes(start, time(stopped, "purchased_end_time")));
        // A second stop of the same session is refused with 400.
        call("DELETE", path, token, null);
        assertEquals(400, status);
    }

    @Test
    public void signInErrors() throws IOException {
        String client = clientToken(), phone = "+19195550188";
        call("POST", "/v1/parking/authcodes/request", client, obj("phone", phone));
        // Picks whichever of two codes differs from the sent one, so the confirm is sure to fail.
        String wrong = backend.codes.get(phone).equals("000000") ? "111111" : "000000";
        assertEquals("Invalid code", s(call("POST", "/v1/parking/authcodes/confirm", client, obj("phone", phone, "code", wrong)), "message"));
        assertEquals(400, status);

        call("GET", "/v1/parking/vehicles", null, null);
        assertEquals(401, status);
        call("GET", "/v1/parking/vehicles", "not-a-token", null);
        assertEquals(401, status);
        // A client-credentials token is refused just like a missing or malformed one, because
        // these endpoints need a user token.
        call("GET", "/v1/parking/vehicles", client, null);
        assertEquals(401, status);

        JsonObject first = signIn("+19195550199");
        // A PIN other than the one set at account creation is refused.
        call("POST", "/v1/parking/authcodes/verify", client, obj("phone", "+19195550199", "pin", "1357"));
        assertEquals(400, status);
        JsonObject expired;
        // With a token lifetime of 0, the refresh issues tokens that are already expired.
        // tokenSeconds is static, so finally puts 3600 back for the other tests.
        Backend.tokenSeconds = 0;
        try {
            expired = call("POST", "/token", null, "grant_type=refresh_token&refresh_token=" + s(first, "refresh_token"));
        } finally {
            Backend.tokenSeconds = 3600;
        }
        assertEquals("Token expired", s(call("GET", "/v1/parking/users", s(expired, "id_token"), null), "message"));
        assertEquals(401, status);
        // After the refresh, the first sign-in's id_token is refused too.
        call("GET", "/v1/parking/users", s(first, "id_token"), null);
        assertEquals(401, status);
        // The expired set's refresh token still yields working tokens.
        JsonObject fresh = call("POST", "/token", null, "grant_type=refresh_token&refresh_token=" + s(expired, "refresh_token"));
        assertEquals("+19195550199", s(call("GET", "/v1/parking/users", s(fresh, "id_token"), null), "phone"));
        assertEquals(200, status);
    }
}
