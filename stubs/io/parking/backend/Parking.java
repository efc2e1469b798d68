// Stands in for the parking backend: the parking part of the in-memory server in Backend. Zones, spaces and rates
// come from seed.json; quotes are computed from a zone's rate and the duration; sessions, vehicles, cards and
// wallets are kept as the app writes them. Card tokenisation here is a plain stand-in (Luhn check, random token).
package io.parking.backend;

import static io.parking.backend.Backend.*;

import com.google.gson.*;
import java.time.*;
import java.time.format.DateTimeFormatter;
import java.time.temporal.ChronoUnit;
import java.util.*;

final class Parking {
    private static final DateTimeFormatter LOCAL = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss");
    private static final String[] FEES = {"parking_fee", "convenience_fee", "tax"};
    /** Request field -> card field, for the card bodies that carry plain card details. */
    private static final Map<String, String> CARD_FIELDS = Map.ofEntries(Map.entry("month", "month"), Map.entry("year", "year"),
        Map.entry("nickname", "nickname"), Map.entry("postal_code", "postal_code"), Map.entry("default", "default"),
        Map.entry("first_name", "first_name"), Map.entry("last_name", "last_name"), Map.entry("address", "addr1"),
        Map.entry("address2", "addr2"), Map.entry("city", "city"), Map.entry("stateabbreviation", "state"),
        Map.entry("bin", "bin"), Map.entry("tail", "tail"), Map.entry("cardtype", "type"));

    private final Backend b;
    private final Map<Long, Quote> quotes = new HashMap<>();

    /** A quote handed out and not yet used; session is set when it extends or validates that session. */
    record Quote(long id, long user, Long session, JsonObject zone, Long space, Long vehicle, long minutes,
                 double total, JsonArray items) {}

    Parking(Backend b) { this.b = b; }

    // --- zones, spaces, rates --------------------------------------------------------------------------------

    JsonObject zone(String key) {
        for (JsonElement e : b.seed.getAsJsonArray("zones")) {
            JsonObject z = e.getAsJsonObject();
            if (key.equals(s(z, "id")) || key.equals(s(z, "uuid"))) return z;
        }
        return null;
    }

    /** The zone as the app reads it: distance from the given point, occupancy including the sessions running now. */
    JsonObject zoneJson(JsonObject z, Double lat, Double lng) {
        JsonObject out = z.deepCopy(), occupancy = o(out, "occupancy"), at = o(z, "location");
        out.remove("rate");
        out.remove("spaces");
        if (lat != null && lng != null) {
            double m = meters(lat, lng, d(at, "lat"), d(at, "lng"));
            out.addProperty("distance", Math.round(m));
            out.addProperty("nearby", m <= 400);
        }
        double total = d(occupancy, "spaces_total");
        if (total > 0) {
            long used = (long) d(occupancy, "spaces_occupied") + b.accounts.values().stream().flatMap(a -> a.sessions.values().stream())
                .filter(s -> active(s) && l(o(s, "zone"), "id").equals(l(z, "id"))).count();
            double free = 1 - used / total;
            occupancy.addProperty("spaces_occupied", used);
            occupancy.addProperty("status", free > .5 ? "High" : free > .2 ? "Med" : "Low");
        }
        return out;
    }

    Object zones(Req r) {
        String number = r.q("number"), type = r.q("zone_type");
        Double lat = r.q("lat") == null ? null : Double.valueOf(r.q("lat")), lng = r.q("lng") == null ? null : Double.valueOf(r.q("lng"));
        double radius = r.q("distance") == null ? 5000 : Double.parseDouble(r.q("distance"));
        List<JsonObject> found = new ArrayList<>();
        for (JsonElement e : b.seed.getAsJsonArray("zones")) {
            JsonObject z = zoneJson(e.getAsJsonObject(), lat, lng);
            boolean match = number != null ? s(z, "number").toLowerCase().startsWith(number.toLowerCase())
                : (type == null || type.equals(s(z, "type"))) && (lat == null || d(z, "distance") <= radius);
            if (match) found.add(z);
        }
        found.sort(Comparator.comparingDouble(z -> d(z, "distance")));
        int from = Math.min(found.size(), r.q("offset") == null ? 0 : Integer.parseInt(r.q("offset")));
        int to = Math.min(found.size(), from + (r.q("limit") == null ? 50 : Integer.parseInt(r.q("limit"))));
        return found.subList(from, to);
    }

    /** Spaces are numbered within their zone; a space's id is zone id * 1000 + its place in the zone's list. */
    private JsonObject space(JsonObject z, int index) {
        return obj("id", l(z, "id") * 1000 + index + 1, "number", arr(z, "spaces").get(index).getAsString(), "zone_id", l(z, "id"),
            "policy_url", null, "is_open", b(z, "is_open"), "notifications", new JsonArray());
    }

    JsonObject spaceById(Long id) {
        JsonObject z = id == null ? null : zone(String.valueOf(id / 1000));
        int index = id == null ? -1 : (int) (id % 1000) - 1;
        if (z == null || index < 0 || index >= arr(z, "spaces").size()) throw new Err(400, "Invalid space");
        return space(z, index);
    }

    Object spaces(Req r) {
        JsonObject z = need(zone(r.p(1)), 404, "Not found");
        int n = arr(z, "spaces").size(), from = Math.min(n, r.q("offset") == null ? 0 : Integer.parseInt(r.q("offset")));
        List<JsonObject> out = new ArrayList<>();
        for (int i = from; i < Math.min(n, from + (r.q("limit") == null ? 20 : Integer.parseInt(r.q("limit")))); i++) out.add(space(z, i));
        return out;
    }

    Object space(Req r) {
        JsonObject z = need(zone(r.p(1)), 404, "Not found");
        JsonArray spaces = arr(z, "spaces");
        for (int i = 0; i < spaces.size(); i++) if (spaces.get(i).getAsString().equalsIgnoreCase(r.p(2))) return space(z, i);
        throw new Err(404, "Not found");
    }

    /** Fees for a duration: billed in whole steps, free minutes off, capped at the maximum fare, then fee and tax. */
    static double[] price(JsonObject rate, long minutes) {
        long step = l(rate, "step"), billed = (minutes + step - 1) / step * step;
        double parking = r2(d(rate, "per_hour") * Math.max(0, billed - d(rate, "free_minutes")) / 60);
        if (d(rate, "max_fare") > 0) parking = Math.min(parking, d(rate, "max_fare"));
        double fee = parking > 0 ? d(rate, "convenience_fee") : 0, tax = r2(parking * d(rate, "tax_rate"));
        return new double[] {parking, fee, tax, r2(parking + fee + tax)};
    }

    /** The zone's rate from now (or, for a session, from its end) up to the longest stay still allowed. */
    Object rate(Req r) {
        String sessionId = r.q("internal_session_id") != null ? r.q("internal_session_id") : r.q("session_id");
        JsonObject session = sessionId == null ? null : need(r.user.sessions.get(Long.valueOf(sessionId)), 404, "Session Not Found");
        JsonObject z = need(zone(session != null ? s(o(session, "zone"), "id") : String.valueOf(r.q("zone_id"))), 404, "Not found");
        JsonObject rate = o(z, "rate");
        String tz = s(z, "timezone"), currency = s(rate, "currency");
        OffsetDateTime start = session != null ? time(session, "end_time") : now(tz);
        long step = l(rate, "step"), min = l(rate, "min_duration"), max = l(rate, "max_duration") - (session != null ? minutes(session) : 0);
        JsonArray increments = new JsonArray(), feeIncrements = new JsonArray(), shortcuts = new JsonArray();
        for (long m = min; m <= max; m += step) {
            double[] p = price(rate, m);
            JsonObject total = obj("amount", p[3], "currency_code", currency);
            increments.add(obj("increment", m, "free_minutes", l(rate, "free_minutes"), "total_fees", total,
                "fees", obj("parking_fee", p[0], "convenience_fee", p[1], "tax", p[2], "currency_code", currency)));
            feeIncrements.add(obj("increment", m, "total_fees", total));
        }
        for (JsonElement e : arr(rate, "shortcuts")) {
            long m = e.getAsLong();
            String label = m % 60 == 0 ? m / 60 + " hr" : m + " min";
            if (m <= max) shortcuts.add(obj("description", "Park for " + label, "label", label, "name", "shortcut_" + m,
                "duration", m, "parking_fee", price(rate, m)[3], "source", ""));
        }
        boolean open = b(z, "is_open") && max >= min;
        JsonObject block = obj("name", "standard", "label", String.format("$%.2f/hr", d(rate, "per_hour")), "increment", step,
            "type", open ? "variable" : "closed", "parking_fee", d(rate, "per_hour"), "default_duration", min,
            "start_time", start.format(LOCAL), "end_time", start.plusMinutes(Math.max(max, 0)).format(LOCAL));
        return obj("block_chains", List.of(obj("max_fare", rate.get("max_fare"), "blocks", List.of(block), "type", "standard")),
            "fee_increments", feeIncrements,
            "increments", obj("zone_id", s(z, "uuid"), "parkable_start", iso(start), "parkable_end", iso(start.plusMinutes(Math.max(max, 0))),
                "start_time", iso(start), "timezone", tz, "rates", increments),
            "currency", currency, "shortcuts", shortcuts, "timezone", tz, "is_open", open, "created_at", iso(now(tz)),
            "min_duration", min, "max_duration", Math.max(max, 0), "closed_reason_code", open ? null : "NO_ACTIVE_RATE_FOUND");
    }

    // --- quotes ------------------------------------------------------------------------------------------------

    /** A quote for parking in a zone (or extending a session) for a duration, or for validating a running session. */
    Object quote(Req r) {
        Long sessionId = r.l("session_id");
        JsonObject session = sessionId == null ? null : need(r.user.sessions.get(sessionId), 404, "Session Not Found");
        String code = r.s("validation_code");
        if (session != null && code == null && !active(session)) throw new Err(400, "Invalid Session");
        JsonObject z = need(zone(session != null ? s(o(session, "zone"), "id") : String.valueOf(r.l("zone_id"))), 400, "Bad Request");
        if (!b(z, "is_open")) throw new Err(400, "Closed");
        JsonObject rate = o(z, "rate");
        Long vehicle = session != null ? l(o(session, "vehicle"), "id") : r.l("vehicle_id");
        Long space = session != null ? l(o(session, "space"), "id") : r.l("space_id");
        if (vehicle != null && !r.user.vehicles.containsKey(vehicle) || vehicle == null && "lpn".equals(s(z, "type")))
            throw new Err(400, "Invalid Vehicle");
        if (space != null) spaceById(space);
        if (code != null) {  // validation of a running session: a discount on what it has cost so far
            if (session == null) throw new Err(400, "Arguments Missing");
            JsonArray items = new JsonArray();
            items.add(obj("type", "validation", "amount", -discount(code, fee(arr(session, "fees")))));
            return newQuote(r.user, z, sessionId, space, vehicle, time(session, "end_time"), 0, items);
        }
        long minutes = need(r.l("duration"), 400, "Arguments Missing");
        long used = session != null ? minutes(session) : 0;
        if (minutes < l(rate, "min_duration") || minutes + used > l(rate, "max_duration")) throw new Err(400, "Bad Request");
        double[] p = price(rate, minutes);
        JsonArray items = new JsonArray();
        for (int i = 0; i < FEES.length; i++) items.add(obj("type", FEES[i], "amount", p[i]));
        return newQuote(r.user, z, sessionId, space, vehicle, session != null ? time(session, "end_time") : now(s(z, "timezone")), minutes, items);
    }

    /** A validation code applied to a quote: the same quote again, with the code's discount off the parking fee. */
    Object validateQuote(Req r) {
        Quote q = quotes.get(r.id(1));
        if (q == null || q.user != r.user.id) throw new Err(404, "Not found");
        JsonArray items = q.items.deepCopy();
        items.add(obj("type", "validation", "amount", -discount(need(r.s("validation_code"), 400, "Arguments Missing"), fee(q.items))));
        quotes.remove(q.id);
        JsonObject session = q.session == null ? null : r.user.sessions.get(q.session);
        OffsetDateTime start = session != null ? time(session, "end_time") : now(s(q.zone, "timezone"));
        return newQuote(r.user, q.zone, q.session, q.space, q.vehicle, start, q.minutes, items);
    }

    private double discount(String code, double parkingFee) {
        JsonObject codes = b.seed.getAsJsonObject("validation_codes");
        if (!codes.has(code.toUpperCase())) throw new Err(400, "Invalid code");
        return r2(parkingFee * codes.get(code.toUpperCase()).getAsDouble() / 100);
    }

    /** The parking fee still to pay: the parking fee less any validation already applied. */
    private static double fee(JsonArray items) {
        double fee = 0;
        for (JsonElement e : items) if (List.of("parking_fee", "validation").contains(s(e.getAsJsonObject(), "type"))) fee += d(e.getAsJsonObject(), "amount");
        return Math.max(0, fee);
    }

    private JsonObject newQuote(Account a, JsonObject z, Long session, Long space, Long vehicle, OffsetDateTime start, long minutes, JsonArray items) {
        long id = b.nextId();
        double total = 0;
        for (JsonElement e : items) total += d(e.getAsJsonObject(), "amount");
        total = Math.max(0, r2(total));
        String end = iso(start.plusMinutes(minutes));
        JsonArray options = new JsonArray();
        options.add(option(z.get("payment_methods"), total, items, end, null, null, null, null));
        for (JsonObject w : a.wallets.values()) {
            double balance = d(w, "balance");
            options.add(option(List.of("wallet"), total, items, end, List.of(obj("type", "remaining_balance", "amount", r2(balance - total))),
                obj("id", l(w, "id")), null, obj("auto_recharge_enabled", b(w, "auto_recharge"),
                    "has_funding_source", o(w, "reload") != null || o(w, "card") != null, "recharge_required", balance < total)));
        }
        for (JsonElement e : b.seed.getAsJsonArray("offers")) {
            JsonObject offer = e.getAsJsonObject(), charge = o(offer, "initial_charge");
            if (a.wallets.values().stream().noneMatch(w -> l(o(w, "offer"), "id").equals(l(offer, "id")))) {
                options.add(option(List.of("offer"), total, items, end, List.of(obj("type", "charge_amount", "amount", d(charge, "fee")),
                    obj("type", "charge_value", "amount", d(charge, "value")), obj("type", "remaining_balance", "amount", r2(d(charge, "value") - total))),
                    null, obj("id", l(offer, "id"), "name", s(offer, "name"), "description", s(offer, "description"),
                        "initial_charge", charge, "payment_methods", offer.get("payment_methods")), null));
            }
        }
        quotes.put(id, new Quote(id, a.id, session, z, space, vehicle, minutes, total, items));
        return obj("id", id, "start_time", iso(start), "end_time", end, "zone_id", l(z, "id"), "timezone", s(z, "timezone"),
            "passport_merchant_of_record", false, "space_id", space, "vehicle_id", vehicle, "currency", s(o(z, "rate"), "currency"),
            "options", options);
    }

    private static JsonObject option(Object methods, double total, JsonArray items, String end, Object walletItems,
                                     JsonObject wallet, JsonObject offer, JsonObject attributes) {
        return obj("payment_methods", methods, "total", total, "items", items, "adjustments", 0, "end_time", end,
            "wallet_items", walletItems, "wallet", wallet, "offer", offer, "wallet_attributes", attributes);
    }

    /** The quote named in the body, if it is this user's, unused and for the given session (null: a new one). */
    private Quote usableQuote(Req r, Long session) {
        Quote q = quotes.get(r.l("quote_id"));
        if (q == null || q.user != r.user.id || !Objects.equals(q.session, session)) throw new Err(400, "Invalid quote");
        return q;
    }

    // --- sessions ----------------------------------------------------------------------------------------------

    static boolean active(JsonObject s) { return s(s, "end_time") == null || time(s, "end_time").isAfter(OffsetDateTime.now()); }

    static long minutes(JsonObject s) { return Duration.between(time(s, "start_time"), time(s, "end_time")).toMinutes(); }

    JsonObject session(Req r) { return need(r.user.sessions.get(r.id(1)), 404, "Session Not Found"); }

    Object startSession(Req r) {
        Quote q = usableQuote(r, null);
        OffsetDateTime start = now(s(q.zone, "timezone")), end = start.plusMinutes(q.minutes);
        JsonObject vehicle = q.vehicle == null ? null : r.user.vehicles.get(q.vehicle);
        JsonObject s = obj("id", b.nextId(), "platform_session_id", UUID.randomUUID().toString(), "card", null, "wallet", null,
            "third_party", null, "currency", s(o(q.zone, "rate"), "currency"), "start_time", iso(start), "end_time", iso(end),
            "initial_purchased_end_time", iso(end), "purchased_end_time", iso(end), "fees", new JsonArray(), "total", 0,
            "transactions", new JsonArray(), "user_id", r.user.id, "zone", zoneJson(q.zone, null, null),
            "space", q.space == null ? null : spaceById(q.space), "vehicle", vehicle, "metadata", null, "entryexittype", null);
        pay(r.user, s, o(r.body, "payment"), q.total);
        add(s, q, "initial", start, end);
        quotes.remove(q.id);
        if (vehicle != null) vehicle.addProperty("last_used", iso(start));
        r.user.sessions.put(l(s, "id"), s);
        return s;
    }

    Object extendSession(Req r) {
        JsonObject s = session(r);
        if (!active(s)) throw new Err(400, "Invalid Session");
        if (!b(o(o(s, "zone"), "settings"), "extend_session_enabled")) throw new Err(400, "Extensions are not allowed in this zone");
        Quote q = usableQuote(r, r.id(1));
        if (q.minutes == 0) throw new Err(400, "Invalid quote");
        OffsetDateTime from = time(s, "end_time"), to = from.plusMinutes(q.minutes);
        JsonObject payment = o(r.body, "payment");
        pay(r.user, s, o(s, "wallet") != null ? obj("type", "wallet", "id", l(o(s, "wallet"), "id")) : payment, q.total);
        s.addProperty("end_time", iso(to));
        s.addProperty("purchased_end_time", iso(to));
        add(s, q, "extension", from, to);
        quotes.remove(q.id);
        return s;
    }

    Object stopSession(Req r) {
        JsonObject s = session(r);
        if (!active(s)) throw new Err(400, "Invalid Session");
        if (!b(o(o(s, "zone"), "settings"), "stop_parking_enabled")) throw new Err(400, "Stopping is not allowed in this zone");
        OffsetDateTime now = OffsetDateTime.now(time(s, "end_time").getOffset());
        s.addProperty("end_time", iso(now));
        arr(s, "transactions").add(obj("quote_id", 0, "fees", new JsonArray(), "type", "early_exit", "start_time", iso(now), "end_time", iso(now), "total", 0));
        return obj("session", s, "canceled", false);
    }

    Object validateSession(Req r) {
        JsonObject s = session(r);
        Quote q = usableQuote(r, r.id(1));
        if (q.minutes != 0) throw new Err(400, "Invalid quote");
        OffsetDateTime end = time(s, "end_time");
        add(s, q, "validation", end, end);
        quotes.remove(q.id);
        return s;
    }

    /** Adds a quote's fees to a session and records the transaction. */
    private static void add(JsonObject s, Quote q, String type, OffsetDateTime from, OffsetDateTime to) {
        JsonArray fees = arr(s, "fees");
        for (JsonElement e : q.items) {
            JsonObject item = e.getAsJsonObject(), same = null;
            for (JsonElement f : fees) if (s(f.getAsJsonObject(), "type").equals(s(item, "type"))) same = f.getAsJsonObject();
            if (same == null) fees.add(item.deepCopy());
            else same.addProperty("amount", r2(d(same, "amount") + d(item, "amount")));
        }
        s.addProperty("total", r2(Math.max(0, d(s, "total") + (type.equals("validation") ? sum(q.items) : q.total))));
        arr(s, "transactions").add(obj("quote_id", q.id, "fees", q.items, "type", type, "start_time", iso(from), "end_time", iso(to),
            "total", type.equals("validation") ? sum(q.items) : q.total));
    }

    private static double sum(JsonArray items) {
        double t = 0;
        for (JsonElement e : items) t += d(e.getAsJsonObject(), "amount");
        return r2(t);
    }

    /** Charges a session: a wallet is debited (a new one bought from an offer first), other methods are noted. */
    private void pay(Account a, JsonObject s, JsonObject payment, double amount) {
        String type = s(payment, "type");
        if (type == null || amount <= 0 || type.equals("validation")) return;
        if (type.equals("offer")) {
            JsonObject offer = need(offer(l(payment, "id")), 400, "Invalid offer");
            JsonObject w = newWallet(a, offer, payment, d(o(offer, "initial_charge"), "fee"), 0);
            payment = obj("type", "wallet", "id", l(w, "id"));
            type = "wallet";
        }
        if (type.equals("wallet")) {
            JsonObject w = need(a.wallets.get(l(payment, "id")), 400, "Invalid wallet");
            for (int i = 0; i < 5 && d(w, "balance") < amount && b(w, "auto_recharge") && d(w, "recharge_amount") > 0; i++) credit(a, w, d(w, "recharge_amount"));
            if (d(w, "balance") < amount) throw new Err(400, "Insufficient wallet balance");
            transaction(a, w, -amount);
            s.add("wallet", w);
        } else if (type.equals("paypal") || type.equals("googlepay")) {
            s.addProperty("third_party", type);
        } else if (l(payment, "id") != null) {  // a card; without an id the session's card is charged again
            s.add("card", charged(need(a.cards.get(l(payment, "id")), 400, "Invalid card")));
        }
    }

    /** The processor declines a saved card whose expiry month has passed since it was saved. */
    private static JsonObject charged(JsonObject card) {
        Long month = l(card, "month"), year = l(card, "year");
        if (month != null && year != null && month >= 1 && month <= 12
            && java.time.YearMonth.of(2000 + year.intValue() % 100, month.intValue()).isBefore(java.time.YearMonth.now()))
            throw new Err(400, "Card declined");
        return card;
    }

    Object saveQuickPark(Req r) {
        JsonObject z = need(zone(String.valueOf(r.s("zone_id"))), 400, "Bad Request");
        String id = UUID.randomUUID().toString(), vehicle = r.s("vehicle_id"), space = r.s("space_id");  // the app sends an absent id as "null"
        JsonObject saved = obj("id", id, "duration", r.l("duration"), "session_id", r.s("session_id"), "created_date", iso(OffsetDateTime.now()),
            "zone", zoneJson(z, null, null), "vehicle", vehicle == null || vehicle.equals("null") ? null : r.user.vehicles.get(Long.valueOf(vehicle)),
            "space", space == null || space.equals("null") ? null : spaceById(Long.valueOf(space)));
        r.user.saved.put(id, saved);
        return saved;
    }

    // --- vehicles ----------------------------------------------------------------------------------------------

    JsonObject vehicle(Req r) { return need(r.user.vehicles.get(r.id(1)), 404, "Not found"); }

    /** "US-NC" -> country US, subdivision US-NC, named from the seeded jurisdictions. */
    private JsonObject jurisdiction(String code) {
        String cc = code.split("-")[0], name = code;
        for (JsonElement e : b.seed.getAsJsonArray("jurisdictions")) {
            JsonObject country = e.getAsJsonObject();
            if (!cc.equals(s(country, "alpha_2_code"))) continue;
            name = s(country, "short_name");
            for (JsonElement sub : arr(country, "subdivisions")) if (code.equals(s(sub.getAsJsonObject(), "code"))) name = s(sub.getAsJsonObject(), "name");
        }
        return obj("cc", cc, "subdivision", code.contains("-") ? code : null, "name", name);
    }

    Object addVehicle(Req r) {
        String lpn = need(r.s("lpn"), 400, "License plate required").toUpperCase().replaceAll("[^A-Z0-9]", "");
        JsonObject v = obj("id", b.nextId(), "jurisdiction", jurisdiction(need(r.s("jurisdiction"), 400, "Jurisdiction required")),
            "last_used", "", "lpn", lpn, "nickname", r.s("nickname"), "expires_at", r.s("expires_at"));
        r.user.vehicles.put(l(v, "id"), v);
        return v;
    }

    Object updateVehicle(Req r) {
        JsonObject v = vehicle(r);
        if (r.s("jurisdiction") != null) v.add("jurisdiction", jurisdiction(r.s("jurisdiction")));
        if (r.s("lpn") != null) v.addProperty("lpn", r.s("lpn").toUpperCase().replaceAll("[^A-Z0-9]", ""));
        for (String k : List.of("nickname", "expires_at")) if (r.body.has(k)) v.add(k, r.body.get(k));
        return v;
    }

    // --- cards and payment tokens -----------------------------------------------------------------------------

    JsonObject card(Req r) { return need(r.user.cards.get(r.id(1)), 404, "Not found"); }

    static boolean luhn(String n) {
        if (!n.matches("\\d{12,19}")) return false;
        int sum = 0;
        for (int i = 0; i < n.length(); i++) {
            int d = n.charAt(n.length() - 1 - i) - '0';
            if (i % 2 == 1 && (d *= 2) > 9) d -= 9;
            sum += d;
        }
        return sum % 10 == 0;
    }

    static String brand(String n) {
        return n.matches("3[47].*") ? "amex" : n.startsWith("4") ? "visa" : n.matches("(5[1-5]|2[2-7]).*") ? "mastercard"
            : n.matches("(6011|65).*") ? "discover" : n.matches("35.*") ? "jcb" : n.matches("3[0689].*") ? "diners" : "other";
    }

    private static String number(Req r, String key) {
        String n = String.valueOf(r.s(key)).replaceAll("[ -]", "");
        if (!luhn(n)) throw new Err(400, "Invalid card number");
        return n;
    }

    /** Copies the plain card fields of a body onto a card; a default card makes the others non-default. */
    private JsonObject fill(Account a, JsonObject card, JsonObject body) {
        CARD_FIELDS.forEach((in, out) -> {
            JsonElement e = body.get(in);
            if (e == null || e.isJsonNull()) return;
            card.add(out, out.equals("month") || out.equals("year") ? new JsonPrimitive(e.getAsInt())
                : out.equals("type") ? new JsonPrimitive(e.getAsString().toLowerCase()) : e);
        });
        if (a.cards.isEmpty() || a.cards.size() == 1 && a.cards.containsValue(card)) card.addProperty("default", true);
        if (b(card, "default")) for (JsonObject c : a.cards.values()) if (c != card) c.addProperty("default", false);
        a.cards.put(l(card, "id"), card);
        return card;
    }

    private JsonObject newCard() {
        return obj("id", b.nextId(), "month", 0, "year", 0, "nickname", null, "bin", null, "tail", "", "type", "other", "postal_code", null,
            "default", false, "first_name", null, "last_name", null, "addr1", null, "addr2", null, "city", null, "state", null);
    }

    /** A card added with its full number (the PCI service): only brand, first six and last four digits are kept. */
    Object addCard(Req r) {
        String n = number(r, "number");
        notExpired(r);
        JsonObject card = newCard();
        card.addProperty("bin", n.substring(0, 6));
        card.addProperty("tail", n.substring(n.length() - 4));
        card.addProperty("type", brand(n));
        return fill(r.user, card, r.body);
    }

    /** A processor declines a card whose expiry month (two-digit year) has passed, or that has no security code. */
    private static void notExpired(Req r) {
        Long month = r.l("month"), year = r.l("year");
        java.time.YearMonth now = java.time.YearMonth.now();
        if (month == null || year == null || month < 1 || month > 12) throw new Err(400, "Invalid expiry");
        if (java.time.YearMonth.of(2000 + year.intValue() % 100, month.intValue()).isBefore(now)) throw new Err(400, "Card expired");
        if (r.l("cvv") == null) throw new Err(400, "Security code missing");
    }

    Object addCardNonPci(Req r) {
        need(r.s("tail"), 400, "Card details missing");
        return fill(r.user, newCard(), r.body);
    }

    Object updateCard(Req r) {
        JsonObject card = card(r);
        for (String k : List.of("bin", "tail", "cardtype")) r.body.remove(k);
        return fill(r.user, card, r.body);
    }

    Object cardPaymentToken(Req r) {
        String n = number(r, "card_number"), at = Instant.now().truncatedTo(ChronoUnit.SECONDS).toString();
        return obj("card_type", brand(n), "created_at", at, "token", "tok_" + secret(), "payment_originator", "customer",
            "payment_type", "card", "card_verification", obj("transaction_id", secret(), "verified", at));
    }

    Object paymentToken(Req r) {
        need(r.body.get("payload"), 400, "Payment data missing");
        return obj("token", "tok_" + secret(), "created_at", Instant.now().truncatedTo(ChronoUnit.SECONDS).toString());
    }

    // --- wallets -----------------------------------------------------------------------------------------------

    JsonObject wallet(Req r) { return need(r.user.wallets.get(r.id(1)), 404, "Not found"); }

    private JsonObject offer(Long id) {
        for (JsonElement e : b.seed.getAsJsonArray("offers")) if (l(e.getAsJsonObject(), "id").equals(id)) return e.getAsJsonObject();
        return null;
    }

    /** The card a payment body names, directly or as the funding card of a new wallet. */
    private static JsonObject fundingCard(Account a, JsonObject payment) {
        JsonObject card = o(payment, "card");
        Long id = card != null ? l(card, "id") : l(payment, "id");
        return id == null ? null : a.cards.get(id);
    }

    Object createWallet(Req r) {
        JsonObject offer = need(offer(r.l("offer_id")), 400, "Invalid offer");
        long owned = r.user.wallets.values().stream().filter(w -> l(o(w, "offer"), "id").equals(l(offer, "id"))).count();
        if (owned >= l(offer, "max_ownable")) throw new Err(409, "Offer already owned");
        return newWallet(r.user, offer, o(r.body, "payment"), d(r.body, "initial_amount"), d(r.body, "recharge_amount"));
    }

    private JsonObject newWallet(Account a, JsonObject offer, JsonObject payment, double initial, double recharge) {
        JsonObject card = fundingCard(a, payment);
        Long paypal = "paypal".equals(s(payment, "type")) || o(payment, "paypal") != null ? l(a.user, "paypal_id") : null;
        JsonObject w = obj("id", b.nextId(), "auto_recharge", recharge > 0 || b(offer, "force_auto_recharge"), "balance", 0, "card", card,
            "reload", card, "paypal_id", paypal, "reload_paypal_id", paypal, "offer", offer, "recharge_amount", recharge,
            "third_party", o(payment, "third_party") != null ? "googlepay" : null);
        a.wallets.put(l(w, "id"), w);
        a.walletTransactions.put(l(w, "id"), new JsonArray());
        credit(a, w, initial);
        return w;
    }

    /** Loads a wallet: paying a charge option's fee adds its value (any other amount adds itself). */
    private static void credit(Account a, JsonObject w, double fee) {
        double value = fee;
        for (JsonElement e : arr(o(w, "offer"), "charge_options")) if (d(e.getAsJsonObject(), "fee") == fee) value = d(e.getAsJsonObject(), "value");
        transaction(a, w, value);
    }

    private static void transaction(Account a, JsonObject w, double amount) {
        double balance = r2(d(w, "balance") + amount);
        JsonObject card = o(w, "reload");
        w.addProperty("balance", balance);
        a.walletTransactions.get(l(w, "id")).add(obj("id", a.walletTransactions.get(l(w, "id")).size() + 1, "amount", r2(Math.abs(amount)),
            "new_balance", balance, "type", amount >= 0 ? "credit" : "debit", "date", iso(OffsetDateTime.now()),
            "payment_method", amount >= 0 && card != null ? obj("id", l(card, "id"), "type", s(card, "type")) : null));
    }

    Object updateWallet(Req r) {
        JsonObject w = wallet(r), payment = o(r.body, "payment"), card = fundingCard(r.user, payment);
        boolean auto = b(r.body, "auto_recharge");
        Double amount = r.body.has("recharge_amount") && !r.body.get("recharge_amount").isJsonNull() ? d(r.body, "recharge_amount") : null;
        if (auto && !offeredReload(w, amount)) throw new Err(400, "Reload amount not offered");
        w.addProperty("auto_recharge", auto);
        if (amount != null) w.addProperty("recharge_amount", amount);
        if (card != null) w.add("card", card);  // auto-reload keeps its own card (PUT .../reload)
        return w;
    }

    /** Auto-reload loads one of the wallet offer's charge options: its value must be one of theirs. */
    private static boolean offeredReload(JsonObject w, Double amount) {
        if (amount == null) return false;
        for (JsonElement e : arr(o(w, "offer"), "charge_options")) if (d(e.getAsJsonObject(), "value") == amount) return true;
        return false;
    }

    Object reloadWallet(Req r) {
        JsonObject w = wallet(r);
        if (r.l("card_id") != null) {
            w.add("reload", need(r.user.cards.get(r.l("card_id")), 400, "Invalid card"));
            w.add("reload_paypal_id", null);
        } else if ("paypal".equals(s(o(r.body, "payment"), "type"))) {
            w.add("reload", null);
            w.add("reload_paypal_id", r.user.user.get("paypal_id"));
        }
        return w;
    }

    // --- EV charging --------------------------------------------------------------------------------------------

    /** Seconds a charging station takes to confirm a started charge; the EV session is listed from then on. */
    static long evConfirmSeconds = 2;
    private final List<Object[]> evStarts = new ArrayList<>();  // {account, session, confirmed at}

    /** OCPI START_SESSION: the zone's station takes the command for an available EVSE; it is charging from now on. */
    Object startEvSession(Req r) {
        JsonObject z = need(zone(String.valueOf(r.s("zone_id"))), 404, "Zone not found"), location = null;
        for (JsonElement e : arr(z, "entities")) {
            JsonObject l = o(e.getAsJsonObject(), "cpo_location");
            if (l != null && String.valueOf(r.s("location_id")).equals(s(l, "id"))) location = l;
        }
        need(location, 404, "Location not found");
        JsonObject evse = null;
        for (JsonElement e : arr(location, "evses")) if (String.valueOf(r.s("evse_uid")).equals(s(e.getAsJsonObject(), "uid"))) evse = e.getAsJsonObject();
        need(evse, 404, "EVSE not found");
        if (!"AVAILABLE".equalsIgnoreCase(s(evse, "status"))) throw new Err(409, "EVSE is not available");
        evse.addProperty("status", "CHARGING");
        OffsetDateTime start = now(s(z, "timezone"));
        JsonObject session = obj("id", b.nextId(), "platform_session_id", UUID.randomUUID().toString(), "card", null, "wallet", null,
            "third_party", null, "currency", s(o(z, "rate"), "currency"), "start_time", iso(start), "end_time", null,
            "initial_purchased_end_time", null, "purchased_end_time", null, "fees", new JsonArray(), "total", 0,
            "transactions", new JsonArray(), "user_id", r.user.id, "zone", zoneJson(z, null, null),
            "space", null, "vehicle", null, "metadata", null, "entryexittype", "ocpi_ev");
        evStarts.add(new Object[] {r.user, session, Instant.now().plusSeconds(evConfirmSeconds)});
        return obj("result", "ACCEPTED", "timeout", evConfirmSeconds);
    }

    /** Adds to the user's sessions the charges their stations have confirmed by now. */
    void confirmEvStarts(Account user) {
        for (Iterator<Object[]> i = evStarts.iterator(); i.hasNext(); ) {
            Object[] start = i.next();
            if (start[0] != user || Instant.now().isBefore((Instant) start[2])) continue;
            JsonObject session = (JsonObject) start[1];
            user.sessions.put(l(session, "id"), session);
            i.remove();
        }
    }

    // --- gated parking: the gate's reader -------------------------------------------------------------------------

    /** The gate of a gated zone reads a user's QR code (the user token of their gated enrolment) and opens a
     *  session there for that user: it has no end time until they leave; the app reads it as entry/exit type "qrgated". */
    Object gateEntry(Req r) {
        JsonObject z = need(zone(r.p(1)), 404, "Zone not found");
        if (!b(z, "is_gated")) throw new Err(400, "Not a gated zone");
        String token = need(r.s("user_token"), 400, "Arguments Missing");
        Account user = null;
        for (Account a : b.accounts.values()) if (token.equals(s(o(o(a.user, "gated"), "token"), "user_token"))) user = a;
        need(user, 404, "Unknown user token");
        OffsetDateTime start = now(s(z, "timezone"));
        JsonObject session = obj("id", b.nextId(), "platform_session_id", UUID.randomUUID().toString(), "card", null, "wallet", null,
            "third_party", null, "currency", s(o(z, "rate"), "currency"), "start_time", iso(start), "end_time", null,
            "initial_purchased_end_time", null, "purchased_end_time", null, "fees", new JsonArray(), "total", 0,
            "transactions", new JsonArray(), "user_id", user.id, "zone", zoneJson(z, null, null),
            "space", null, "vehicle", null, "metadata", obj("user_token", token), "entryexittype", "qrgated");
        user.sessions.put(l(session, "id"), session);
        return session;
    }

    static double meters(double lat1, double lng1, double lat2, double lng2) {
        double p = Math.PI / 180, a = Math.pow(Math.sin((lat2 - lat1) * p / 2), 2)
            + Math.cos(lat1 * p) * Math.cos(lat2 * p) * Math.pow(Math.sin((lng2 - lng1) * p / 2), 2);
        return 12_742_000 * Math.asin(Math.sqrt(a));
    }
}
