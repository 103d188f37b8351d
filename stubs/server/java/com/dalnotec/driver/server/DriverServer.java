// A local stand-in for the app's backend: serves the driver API from in-memory state loaded from stubs/server/seed.json.
package com.dalnotec.driver.server;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.Reader;
import java.io.UncheckedIOException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.file.Files;
import java.time.Instant;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.LocalTime;
import java.time.ZoneId;
import java.time.format.DateTimeFormatter;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Random;
import java.util.UUID;
import java.util.function.Function;
import java.util.function.Predicate;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.stream.Collectors;

import static java.net.HttpURLConnection.HTTP_CONFLICT;
import static java.net.HttpURLConnection.HTTP_FORBIDDEN;
import static java.net.HttpURLConnection.HTTP_INTERNAL_ERROR;
import static java.net.HttpURLConnection.HTTP_NOT_FOUND;
import static java.net.HttpURLConnection.HTTP_OK;
import static java.net.HttpURLConnection.HTTP_UNAUTHORIZED;
import static java.nio.charset.StandardCharsets.ISO_8859_1;
import static java.nio.charset.StandardCharsets.UTF_8;

public class DriverServer {
    static final String PREFIX = "/api/web/driver/";
    static final String STEPS = " -11>-4 -4>1 1>2 2>5 5>6 -4>7 1>7 ";
    static final DateTimeFormatter DT = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm"),
            HM = DateTimeFormatter.ofPattern("HH:mm"), DMY = DateTimeFormatter.ofPattern("d-M-yyyy");
    static final ZoneId ZONE = ZoneId.systemDefault();
    static final Map<String, String> DRIVER_DOCS = docMap("1 license_front 2 licence_back 5 dbs_document_front "
            + "6 dbs_document_back 7 mot_file 8 v5_document 10 phvd_licence");
    static final Map<String, String> VEHICLE_DOCS = docMap("1 doc1_file 2 doc2_file 3 rental_agreement");

    static class Tariff {
        double flag_fall, per_km, per_min, per_wait_min, free_wait_min, min_fare, cancellation_fee, avg_speed_kmh;
        int initial_waiting_time_in_minutes;
    }

    static class Seed {
        int current_version, per_page, location_frequency_ms, offer_expiry_sec;
        Tariff tariff;
        JsonObject units, vehicle_lists, offer_defaults;
        List<JsonObject> drivers, passengers, notifications;
        List<Ride> rides;
    }

    static class Ride {
        int id, ride_status, booking_type = 1, payment_type = 1, passenger, days;
        Integer rating;
        String driver, offered_to, time, comment, source_address, destination_address;
        double source_lat, source_lng, dest_lat, dest_lng, distance, base_fare, waiting_fare, total_fare, cancellation_amount;
        long waiting_time, travel_time, at, arrived, started, ended;
    }

    static class Fail extends RuntimeException {
        final int code;

        Fail(int code, String message) {
            super(message);
            this.code = code;
        }
    }

    class Req {
        final String method, token;
        final String[] seg;
        final boolean multipart;
        final Map<String, String> p = new HashMap<>(), names = new HashMap<>();
        final Map<String, byte[]> files = new HashMap<>();

        Req(HttpExchange ex) throws IOException {
            method = ex.getRequestMethod();
            token = ex.getRequestHeaders().getFirst("Session-Token");
            seg = ex.getRequestURI().getPath().substring(PREFIX.length()).split("/", -1);
            form(ex.getRequestURI().getRawQuery());
            String type = ex.getRequestHeaders().getFirst("Content-Type");
            byte[] body = read(ex.getRequestBody());
            multipart = type != null && type.startsWith("multipart/");
            if (multipart) parts(new String(body, ISO_8859_1), type.replaceAll(".*boundary=\"?([^\";]+)\"?.*", "$1"));
            else form(new String(body, UTF_8));
        }

        void form(String s) throws IOException {
            if (s == null || s.isEmpty()) return;
            for (String kv : s.split("&")) {
                String[] a = kv.split("=", 2);
                p.put(URLDecoder.decode(a[0], "UTF-8"), a.length > 1 ? URLDecoder.decode(a[1], "UTF-8") : "");
            }
        }

        void parts(String body, String boundary) {
            for (String part : body.split(Pattern.quote("--" + boundary))) {
                int h = part.indexOf("\r\n\r\n");
                if (h < 0) continue;
                String head = part.substring(0, h), content = part.substring(h + 4, part.length() - 2);
                Matcher name = Pattern.compile("name=\"([^\"]*)\"").matcher(head),
                        file = Pattern.compile("filename=\"([^\"]*)\"").matcher(head);
                if (!name.find()) continue;
                if (file.find()) {
                    names.put(name.group(1), file.group(1));
                    files.put(name.group(1), content.getBytes(ISO_8859_1));
                } else p.put(name.group(1), new String(content.getBytes(ISO_8859_1), UTF_8));
            }
        }

        String seg(int i) {
            return i < seg.length ? seg[i] : "";
        }

        String need(String key) {
            String v = p.get(key);
            if (v == null) throw new Fail(422, key + " is required");
            return v;
        }
    }

    final Gson gson = new GsonBuilder().serializeNulls().create();
    final Seed seed;
    final HttpServer http;
    final Map<String, JsonObject> drivers = new LinkedHashMap<>();
    final Map<Integer, JsonObject> passengers = new HashMap<>();
    final Map<String, String> sessions = new HashMap<>(), otps = new HashMap<>(), lastOtps = new HashMap<>();
    final Map<String, double[]> locations = new HashMap<>();
    final Map<String, byte[]> files = new HashMap<>();
    final Random random = new Random();
    int nextId = 1, uploads;

    public static DriverServer start(int port) {
        try {
            return new DriverServer(port);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    DriverServer(int port) throws IOException {
        try (Reader in = new InputStreamReader(new FileInputStream("stubs/server/seed.json"), UTF_8)) {
            seed = gson.fromJson(in, Seed.class);
        }
        File[] stored = new File("stubs/server/files").listFiles();
        if (stored != null) for (File f : stored) files.put(f.getName(), Files.readAllBytes(f.toPath()));
        for (JsonObject d : seed.drivers) drivers.put(str(d, "id"), d);
        for (JsonObject p : seed.passengers) passengers.put(p.get("id").getAsInt(), p);
        for (JsonObject n : seed.notifications)
            n.addProperty("created_at", fmt(when(n.get("days").getAsInt(), str(n, "time")), DT));
        seed.notifications.sort(Comparator.comparing((JsonObject n) -> str(n, "created_at")).reversed());
        long now = System.currentTimeMillis();
        for (Ride r : seed.rides) {
            nextId = Math.max(nextId, r.id + 1);
            r.at = when(r.days, r.time);
            if (r.ride_status >= 6) {
                long took = (r.waiting_time + r.travel_time) * 60000;
                if (r.days == 0) r.at = Math.max(ms(LocalDate.now()), Math.min(r.at, now - took));
                r.arrived = r.at;
                if (r.ride_status == 7) continue;
                r.started = r.at + r.waiting_time * 60000;
                r.ended = r.at + took;
                price(r);
            }
        }
        http = HttpServer.create(new InetSocketAddress(InetAddress.getByName("127.0.0.1"), port), 0);
        http.createContext("/", this::handle);
        http.start();
    }

    public String baseUrl() {
        return "http://127.0.0.1:" + http.getAddress().getPort() + PREFIX;
    }

    public void stop() {
        http.stop(0);
    }

    public synchronized String lastOtp(String mobile) {
        return lastOtps.get(mobile.trim());
    }

    public synchronized int offer(String mobile) {
        return offer(Collections.singletonMap("mobile", mobile));
    }

    /** {lat, lng, bearing} of the driver's last reported fix, or null. */
    public synchronized double[] lastLocation(String mobile) {
        JsonObject d = byMobile(mobile);
        return d == null ? null : locations.get(str(d, "id"));
    }

    void handle(HttpExchange ex) throws IOException {
        int code = HTTP_OK;
        String type = "application/json; charset=UTF-8";
        byte[] out;
        String path = ex.getRequestURI().getPath();
        try {
            if (!path.startsWith(PREFIX)) throw new Fail(HTTP_NOT_FOUND, "Not found");
            if (path.startsWith(PREFIX + "uploads/")) {
                String name = path.substring(PREFIX.length() + 8);
                synchronized (this) {
                    out = files.get(name);
                }
                if (out == null) throw new Fail(HTTP_NOT_FOUND, "No such file");
                type = name.endsWith(".png") ? "image/png" : "image/jpeg";
            } else {
                Req q = new Req(ex);
                synchronized (this) {
                    out = gson.toJson(route(q)).getBytes(UTF_8);
                }
            }
        } catch (RuntimeException e) {
            code = e instanceof Fail ? ((Fail) e).code : HTTP_INTERNAL_ERROR;
            JsonObject o = new JsonObject();
            o.addProperty("_status", code);
            o.addProperty("message", String.valueOf(e.getMessage()));
            out = gson.toJson(o).getBytes(UTF_8);
        }
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(code, out.length);
        ex.getResponseBody().write(out);
        ex.close();
    }

    JsonObject route(Req q) {
        switch (q.method + " " + q.seg(0)) {
            case "POST sessions": {
                JsonObject d = byMobile(q.need("DriverLoginForm[mobile]"));
                if (d == null || !str(d, "password").equals(q.need("DriverLoginForm[password]")))
                    throw new Fail(HTTP_UNAUTHORIZED, "Invalid mobile number or password");
                String token = UUID.randomUUID().toString().replace("-", "");
                sessions.put(token, str(d, "id"));
                JsonObject o = new JsonObject();
                o.addProperty("id", str(d, "id"));
                o.addProperty("access_token", token);
                o.addProperty("mobile", str(d, "mobile"));
                o.add("units", seed.units);
                return ok("Login successful", o);
            }
            case "DELETE sessions": {
                String id = q.token == null ? null : sessions.remove(q.token);
                if (id == null) throw new Fail(HTTP_UNAUTHORIZED, "Not logged in");
                drivers.get(id).addProperty("online_status", 2);
                return ok("Logged out", null);
            }
            case "DELETE passwords": {
                JsonObject d = byMobile(q.seg(1));
                if (d == null) throw new Fail(HTTP_NOT_FOUND, "No driver is registered with this mobile number");
                String otp;
                do otp = String.format("%06d", random.nextInt(1000000)); while (otps.containsKey(otp));
                otps.put(otp, str(d, "id"));
                lastOtps.put(str(d, "mobile"), otp);
                System.out.println("DriverServer: OTP for " + str(d, "mobile") + " is " + otp);
                return ok("OTP sent", null);
            }
            case "POST passwords": {
                String password = q.need("password"), id = otps.remove(q.need("otp"));
                if (id == null) throw new Fail(422, "Invalid OTP");
                drivers.get(id).addProperty("password", password);
                return ok("Password changed", null);
            }
            case "PUT passwords": {
                JsonObject d = me(q);
                if (!str(d, "mobile").equals(q.seg(1).trim())) throw new Fail(422, "Wrong mobile number");
                if (!str(d, "password").equals(q.need("old"))) throw new Fail(422, "Current password is wrong");
                d.addProperty("password", q.need("new"));
                return ok("Password changed", null);
            }
            case "GET users":
                return ok("OK", profile(me(q)));
            case "POST users": {
                JsonObject d = me(q);
                if (q.multipart) d.addProperty("picture", keep(q, "DriverForm[picture]"));
                else {
                    d.addProperty("address_line_1", q.need("DriverForm[address_line_1]"));
                    d.addProperty("address_line_2", q.need("DriverForm[address_line_2]"));
                }
                return ok("Profile updated", null);
            }
            case "POST driver-document-uploads":
            case "POST vehicle-document-uploads": {
                JsonObject d = me(q);
                boolean driver = q.seg(0).startsWith("driver");
                String form = driver ? "DriverDocumentUploadForm" : "VehicleDocumentUploadForm";
                String field = (driver ? DRIVER_DOCS : VEHICLE_DOCS).get(q.need(form + "[file_type]").trim());
                if (field == null) throw new Fail(422, "Unknown document type");
                d.getAsJsonObject(driver ? "driver_docs" : "vehicle_docs").addProperty(field, keep(q, form + "[file]"));
                return ok("File uploaded", null);
            }
            case "GET statuses": {
                JsonObject d = me(q);
                Ride r = current(str(d, "id"));
                JsonObject o = r == null ? new JsonObject() : ride(r);
                if (r == null) {
                    o.add("id", JsonNull.INSTANCE);
                    o.addProperty("ride_status", 0);
                    o.add("passenger", new JsonObject());
                }
                o.add("online_status", d.get("online_status"));
                return ok("OK", o);
            }
            case "POST statuses": {
                JsonObject d = me(q);
                String s = q.need("DriverStatusForm[status]");
                if (!s.equals("1") && !s.equals("2")) throw new Fail(422, "Unknown status");
                if (s.equals("2") && current(str(d, "id")) != null) throw new Fail(422, "Finish the current ride before going offline");
                d.addProperty("online_status", Integer.parseInt(s));
                return ok(s.equals("1") ? "You are online" : "You are offline", null);
            }
            case "POST locations": {
                JsonObject d = me(q);
                locations.put(str(d, "id"), new double[]{num(q.need("lat")), num(q.need("lng")), num(q.need("bearing"))});
                JsonObject o = new JsonObject();
                o.addProperty("frequency", String.valueOf(seed.location_frequency_ms));
                return ok("OK", o);
            }
            case "GET new-trips": {
                Ride r = offered(str(me(q), "id"), null);
                if (r == null) return ok("No new trip", null);
                JsonObject o = ride(r), app = new JsonObject();
                o.addProperty("payment_type", label(r));
                app.addProperty("ride_request_expiry_in_sec", seed.offer_expiry_sec);
                o.add("app_values", app);
                return ok("OK", o);
            }
            case "POST ride-requests": {
                String me = str(me(q), "id");
                Ride r = offered(me, q.need("id"));
                if (r != null) {
                    if (current(me) != null) throw new Fail(HTTP_CONFLICT, "Finish your current ride first");
                    r.driver = me;
                    r.offered_to = null;
                    r.ride_status = -4;
                } else if ((r = mine(me, q.p.get("id"))) != null && r.ride_status == -9) r.ride_status = -11;
                else throw new Fail(HTTP_CONFLICT, "This ride is no longer available");
                return ok("Ride accepted", ride(r));
            }
            case "PATCH ride-requests": {
                Ride r = offered(str(me(q), "id"), q.seg(1));
                if (r == null) throw new Fail(422, "No such offer");
                r.offered_to = null;
                return ok("Offer missed", null);
            }
            case "DELETE ride-requests": {
                String me = str(me(q), "id");
                Ride r = offered(me, q.seg(1));
                if (r != null) r.offered_to = null;
                else if ((r = mine(me, q.seg(1))) != null && (r.ride_status == -9 || r.ride_status == -11)) {
                    r.driver = null;
                    r.ride_status = -9;
                } else throw new Fail(422, "No such ride to decline");
                r.comment = q.p.get("comment");
                return ok("Ride declined", null);
            }
            case "POST ride-statuses": {
                String me = str(me(q), "id");
                Ride r = mine(me, q.need("RideStatusForm[ride_id]"));
                if (r == null) throw new Fail(HTTP_NOT_FOUND, "Ride not found");
                int from = r.ride_status, to = (int) num(q.need("RideStatusForm[status]"));
                long now = System.currentTimeMillis();
                if (to != from) {
                    if (!STEPS.contains(" " + from + ">" + to + " ") || (to == -4 && current(me) != null))
                        throw new Fail(422, "The ride cannot go from status " + from + " to " + to);
                    r.ride_status = to;
                    if (to == -4) r.at = now;
                    if (to == 1) r.arrived = now;
                    if (to == 2) {
                        r.started = now;
                        r.waiting_time = Math.round((now - r.arrived) / 60000.0);
                    }
                    if (to == 5) {
                        r.ended = now;
                        r.travel_time = Math.round((now - r.started) / 60000.0);
                        r.distance = num(q.need("RideStatusForm[distance]"));
                        price(r);
                    }
                    if (to == 7) {
                        r.comment = q.p.get("RideStatusForm[comment]");
                        r.cancellation_amount = from == 1 ? seed.tariff.cancellation_fee : 0;
                    }
                }
                return ok("Ride status updated", ride(r));
            }
            case "POST passenger-ratings": {
                Ride r = mine(str(me(q), "id"), q.need("PassengerRating[ride_requests_id]"));
                int rating = (int) num(q.need("PassengerRating[rating]"));
                if (r == null || rating < 1 || rating > 5) throw new Fail(422, "Cannot rate this ride");
                r.rating = rating;
                return ok("Thank you for rating", null);
            }
            case "GET future-trips": {
                JsonArray a = new JsonArray();
                for (Ride r : rides(str(me(q), "id"), x -> x.ride_status == -9 || x.ride_status == -11, false)) {
                    JsonObject o = ride(r);
                    o.addProperty("payment_type", label(r));
                    o.addProperty("trip_start", r.ride_status == -11);
                    o.addProperty("trip_reject", true);
                    a.add(o);
                }
                return ok("OK", a);
            }
            case "GET trips": {
                List<Ride> l = rides(str(me(q), "id"), x -> x.ride_status == 6 || x.ride_status == 7, true);
                JsonObject o = ok("OK", page(l, q.p.get("page"), this::history));
                o.addProperty("_base_image_url", baseUrl() + "uploads/");
                return o;
            }
            case "GET earnings": {
                String me = str(me(q), "id"), type = q.need("type");
                LocalDate today = LocalDate.now(), a, b;
                if (type.equals("today")) b = (a = today).plusDays(1);
                else if (type.equals("month")) b = (a = today.withDayOfMonth(1)).plusMonths(1);
                else if (type.equals("custom")) {
                    a = date(q.need("start_date"));
                    b = date(q.need("end_date")).plusDays(1);
                } else throw new Fail(422, "Unknown earnings type");
                long from = ms(a), to = ms(b);
                List<Ride> l = rides(me, x -> x.at >= from && x.at < to
                        && (x.ride_status == 6 || x.ride_status == 7 && x.cancellation_amount > 0), true);
                double sum = 0;
                for (Ride r : l) sum += earned(r);
                JsonObject common = new JsonObject();
                common.addProperty("total_earnings", f2(sum));
                common.addProperty("trips", String.valueOf(l.size()));
                JsonObject o = ok("OK", page(l, q.p.get("page"), this::earning));
                o.add("common_data", common);
                return o;
            }
            case "GET notifications": {
                String me = str(me(q), "id");
                JsonArray items = new JsonArray();
                for (JsonObject n : seed.notifications) {
                    if (n.has("driver") && !str(n, "driver").equals(me)) continue;
                    JsonObject o = new JsonObject();
                    for (String k : new String[]{"id", "title", "message", "created_at"}) o.add(k, n.get(k));
                    items.add(o);
                }
                JsonObject o = new JsonObject();
                o.add("items", items);
                return ok("OK", o);
            }
            case "GET apps": {
                JsonObject o = new JsonObject();
                o.addProperty("uptodate_version", String.valueOf(num(q.seg(2)) >= seed.current_version));
                return ok("OK", o);
            }
            case "POST offers": {
                JsonObject o = new JsonObject();
                o.addProperty("id", String.valueOf(offer(q.p)));
                return ok("Offer created", o);
            }
            case "GET vehicle-lists":
                return ok("OK", seed.vehicle_lists);
            default:
                throw new Fail(HTTP_NOT_FOUND, "Not found");
        }
    }

    int offer(Map<String, String> p) {
        JsonObject d = byMobile(p.get("mobile"));
        if (d == null) throw new Fail(HTTP_NOT_FOUND, "No driver is registered with this mobile number");
        Ride r = new Ride();
        r.id = nextId++;
        r.offered_to = str(d, "id");
        r.passenger = seed.passengers.get(r.id % seed.passengers.size()).get("id").getAsInt();
        r.source_address = opt(p, "source_address");
        r.source_lat = num(opt(p, "source_lat"));
        r.source_lng = num(opt(p, "source_lng"));
        r.destination_address = opt(p, "destination_address");
        r.dest_lat = num(opt(p, "dest_lat"));
        r.dest_lng = num(opt(p, "dest_lng"));
        r.booking_type = (int) num(opt(p, "booking_type"));
        r.payment_type = opt(p, "payment_type").equalsIgnoreCase("Card") ? 2 : 1;
        r.at = p.containsKey("preferred_ride_time")
                ? LocalDateTime.parse(p.get("preferred_ride_time"), DT).atZone(ZONE).toInstant().toEpochMilli()
                : System.currentTimeMillis();
        seed.rides.add(r);
        return r.id;
    }

    String opt(Map<String, String> p, String key) {
        return p.containsKey(key) ? p.get(key) : str(seed.offer_defaults, key);
    }

    JsonObject me(Req q) {
        String id = q.token == null ? null : sessions.get(q.token);
        if (id == null) throw new Fail(HTTP_FORBIDDEN, "Your session has expired, please log in again");
        return drivers.get(id);
    }

    JsonObject byMobile(String mobile) {
        for (JsonObject d : drivers.values()) if (mobile != null && str(d, "mobile").equals(mobile.trim())) return d;
        return null;
    }

    Ride find(String id) {
        for (Ride r : seed.rides) if (String.valueOf(r.id).equals(id)) return r;
        return null;
    }

    Ride mine(String driver, String id) {
        Ride r = find(id);
        return r != null && driver.equals(r.driver) ? r : null;
    }

    /** The offer standing before the driver: the given one, or the newest when id is null. */
    Ride offered(String driver, String id) {
        Ride found = null;
        for (Ride r : seed.rides)
            if (r.ride_status == 0 && driver.equals(r.offered_to) && (id == null || String.valueOf(r.id).equals(id))) found = r;
        return found;
    }

    Ride current(String driver) {
        List<Ride> l = rides(driver, x -> x.ride_status == -4 || x.ride_status == 1 || x.ride_status == 2 || x.ride_status == 5, false);
        return l.isEmpty() ? null : l.get(0);
    }

    List<Ride> rides(String driver, Predicate<Ride> which, boolean newestFirst) {
        List<Ride> l = seed.rides.stream().filter(r -> driver.equals(r.driver) && which.test(r))
                .sorted(Comparator.comparingLong((Ride r) -> r.at)).collect(Collectors.toList());
        if (newestFirst) Collections.reverse(l);
        return l;
    }

    double fare(double km, double minutes) {
        Tariff t = seed.tariff;
        return Math.max(t.min_fare, t.flag_fall + t.per_km * km + t.per_min * minutes);
    }

    void price(Ride r) {
        r.base_fare = Math.round(fare(r.distance, r.travel_time) * 100) / 100.0;
        r.waiting_fare = Math.round(seed.tariff.per_wait_min * Math.max(0, r.waiting_time - seed.tariff.free_wait_min) * 100) / 100.0;
        r.total_fare = r.base_fare + r.waiting_fare;
    }

    double earned(Ride r) {
        return r.ride_status == 6 ? r.total_fare : r.cancellation_amount;
    }

    JsonObject ride(Ride r) {
        JsonObject o = new JsonObject(), p = new JsonObject();
        o.addProperty("id", String.valueOf(r.id));
        o.addProperty("reference_number", String.format("R-%06d", r.id));
        o.addProperty("ride_status", r.ride_status);
        o.addProperty("booking_type", r.booking_type);
        o.addProperty("payment_type", r.payment_type);
        o.addProperty("preferred_ride_time", fmt(r.at, DT));
        o.addProperty("ride_date_time", fmt(r.at, DT));
        o.addProperty("source_address", r.source_address);
        o.addProperty("source_lat", String.valueOf(r.source_lat));
        o.addProperty("source_lng", String.valueOf(r.source_lng));
        o.addProperty("destination_address", r.destination_address);
        o.addProperty("dest_lat", String.valueOf(r.dest_lat));
        o.addProperty("dest_lng", String.valueOf(r.dest_lng));
        double km = km(r.source_lat, r.source_lng, r.dest_lat, r.dest_lng);
        long minutes = Math.round(km / seed.tariff.avg_speed_kmh * 60);
        o.addProperty("estimate_distance", String.format(Locale.US, "%.1f", km));
        o.addProperty("estimate_time", String.valueOf(minutes));
        o.addProperty("estimate_fare", f2(fare(km, minutes)));
        o.addProperty("initial_waiting_time_in_minutes", String.valueOf(seed.tariff.initial_waiting_time_in_minutes));
        o.addProperty("waiting_time", String.valueOf(r.waiting_time));
        o.addProperty("waiting_fare", f2(r.waiting_fare));
        o.addProperty("total_distance", f2(r.distance));
        o.addProperty("total_time", String.valueOf(r.travel_time));
        o.addProperty("base_fare", f2(r.base_fare));
        o.addProperty("total_fare", f2(r.total_fare));
        for (Map.Entry<String, JsonElement> e : passengers.get(r.passenger).entrySet()) p.add(e.getKey(), e.getValue());
        p.addProperty("picture", baseUrl() + "uploads/" + str(p, "picture"));
        o.add("passenger", p);
        return o;
    }

    JsonObject history(Ride r) {
        JsonObject o = new JsonObject(), p = passengers.get(r.passenger);
        o.addProperty("id", String.valueOf(r.id));
        o.addProperty("reference_number", String.format("R-%06d", r.id));
        o.addProperty("ride_date_time", fmt(r.at, DT));
        o.addProperty("passenger_name", str(p, "name"));
        o.addProperty("rating", r.rating != null ? String.valueOf(r.rating) : str(p, "rating"));
        o.addProperty("ride_status", String.valueOf(r.ride_status));
        o.addProperty("travel_time", String.valueOf(r.travel_time));
        o.addProperty("picture", str(p, "picture"));
        o.addProperty("source_address", r.source_address);
        o.addProperty("destination_address", r.destination_address);
        o.addProperty("initial_waiting_time", String.valueOf(r.waiting_time));
        o.addProperty("waiting_fare", f2(r.waiting_fare));
        o.addProperty("start_time", fmt(r.started, HM));
        o.addProperty("end_time", fmt(r.ended, HM));
        o.addProperty("total_fare", f2(r.total_fare));
        o.addProperty("distance", f2(r.distance));
        o.addProperty("trip_fare", f2(r.base_fare));
        o.addProperty("payment_type", String.valueOf(r.payment_type));
        o.addProperty("cancellation_amount", f2(r.cancellation_amount));
        return o;
    }

    JsonObject earning(Ride r) {
        JsonObject o = new JsonObject();
        o.addProperty("id", String.valueOf(r.id));
        o.addProperty("earning_type", r.ride_status == 6 ? "Ride" : "Cancellation");
        o.addProperty("reference_number", String.format("R-%06d", r.id));
        o.addProperty("ride_date_time", fmt(r.at, DT));
        o.addProperty("source_address", r.source_address);
        o.addProperty("destination_address", r.destination_address);
        o.addProperty("amount", f2(earned(r)));
        return o;
    }

    JsonObject page(List<Ride> l, String page, Function<Ride, JsonObject> item) {
        int n = page == null ? 1 : (int) num(page), per = seed.per_page;
        JsonArray items = new JsonArray();
        for (int i = Math.max(0, (n - 1) * per); i < Math.min(l.size(), n * per); i++) items.add(item.apply(l.get(i)));
        JsonObject meta = new JsonObject(), o = new JsonObject();
        meta.addProperty("totalCount", l.size());
        meta.addProperty("pageCount", Math.max(1, (l.size() + per - 1) / per));
        meta.addProperty("currentPage", n);
        meta.addProperty("perPage", per);
        o.add("_meta", meta);
        o.add("items", items);
        return o;
    }

    JsonObject profile(JsonObject d) {
        JsonObject o = new JsonObject();
        for (Map.Entry<String, JsonElement> e : d.entrySet()) if (!e.getKey().equals("password")) o.add(e.getKey(), e.getValue());
        o.addProperty("picture", baseUrl() + "uploads/" + str(d, "picture") + "?v=1");
        for (String k : new String[]{"driver_docs", "vehicle_docs"}) {
            JsonObject docs = new JsonObject();
            for (Map.Entry<String, JsonElement> e : d.getAsJsonObject(k).entrySet())
                docs.add(e.getKey(), e.getKey().contains("exp") || e.getValue().isJsonNull() ? e.getValue()
                        : new JsonPrimitive(baseUrl() + "uploads/" + e.getValue().getAsString()));
            o.add(k, docs);
        }
        return o;
    }

    String keep(Req q, String part) {
        byte[] b = q.files.get(part);
        if (b == null) throw new Fail(422, part + " is required");
        String name = q.names.get(part), file = "upload" + (++uploads) + (name.contains(".") ? name.substring(name.lastIndexOf('.')) : "");
        files.put(file, b);
        return file;
    }

    static JsonObject ok(String message, JsonElement data) {
        JsonObject o = new JsonObject();
        o.addProperty("_status", HTTP_OK);
        o.addProperty("message", message);
        o.add("data", data);
        return o;
    }

    static String label(Ride r) {
        return r.payment_type == 2 ? "Card" : "Cash";
    }

    static String str(JsonObject o, String key) {
        return o.get(key).getAsString();
    }

    static double num(String s) {
        try {
            return Double.parseDouble(s.trim());
        } catch (NumberFormatException e) {
            throw new Fail(422, "Not a number: " + s);
        }
    }

    static LocalDate date(String s) {
        try {
            return LocalDate.parse(s.trim(), DMY);
        } catch (RuntimeException e) {
            throw new Fail(422, "Not a date: " + s);
        }
    }

    static String f2(double v) {
        return String.format(Locale.US, "%.2f", v);
    }

    static long ms(LocalDate d) {
        return d.atStartOfDay(ZONE).toInstant().toEpochMilli();
    }

    static long when(int days, String time) {
        return LocalDate.now().plusDays(days).atTime(LocalTime.parse(time)).atZone(ZONE).toInstant().toEpochMilli();
    }

    static String fmt(long t, DateTimeFormatter f) {
        return t == 0 ? null : f.format(Instant.ofEpochMilli(t).atZone(ZONE));
    }

    static double km(double lat1, double lng1, double lat2, double lng2) {
        double dLat = Math.toRadians(lat2 - lat1), dLng = Math.toRadians(lng2 - lng1);
        double a = Math.pow(Math.sin(dLat / 2), 2)
                + Math.cos(Math.toRadians(lat1)) * Math.cos(Math.toRadians(lat2)) * Math.pow(Math.sin(dLng / 2), 2);
        return 6371 * 2 * Math.atan2(Math.sqrt(a), Math.sqrt(1 - a));
    }

    static Map<String, String> docMap(String pairs) {
        String[] a = pairs.split(" ");
        Map<String, String> m = new HashMap<>();
        for (int i = 0; i < a.length; i += 2) m.put(a[i], a[i + 1]);
        return m;
    }

    static byte[] read(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        for (int n; (n = in.read(buf)) > 0; ) out.write(buf, 0, n);
        return out.toByteArray();
    }
}
