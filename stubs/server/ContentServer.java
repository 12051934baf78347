// Stands in for the app's content server: remote config, news feeds, content by id, deep-link
// resolution, search, watch page and schedule, weather forecasts, widgets, location search,
// bookmarks and weather-alert registration. Every answer is computed from the JSON files in
// stubs/server/data and the request; bookmarks and alert registrations are kept in memory.
package stubs.server;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.awt.Color;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URI;
import java.net.URLDecoder;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.time.Duration;
import java.time.Instant;
import java.time.ZoneId;
import java.time.ZonedDateTime;
import java.time.format.DateTimeFormatter;
import java.time.temporal.ChronoUnit;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.stream.Collectors;
import javax.imageio.ImageIO;

/**
 * Handlers run on a thread pool, so bookmarks and registrations are concurrent maps. The parsed
 * data is shared by all requests: day() deep-copies a day before changing it, and config()
 * reparses its text each time.
 */
public final class ContentServer {
    /**
     * Matched against request paths; REL, the same without the leading slash, is joined to base
     * for links such as nextPage.
     */
    private static final String API = "/apps/mobile/v14/";
    private static final String REL = "apps/mobile/v14/";
    /**
     * No HTML escaping, so characters such as <, > and = reach the app as written rather than as
     * unicode escapes.
     */
    private static final Gson GSON = new GsonBuilder().disableHtmlEscaping().create();
    private static final String[] CARDINALS = {"N", "NE", "E", "SE", "S", "SW", "W", "NW"};

    private final HttpServer http;
    /**
     * Daemon threads, so handler threads alone never keep the JVM running.
     */
    private final ExecutorService pool = Executors.newCachedThreadPool(r -> {
        Thread t = new Thread(r, "content-server");
        t.setDaemon(true);
        return t;
    });
    private final String base;
    private final String scheme = System.getProperty("stubs.server.scheme", "localnews");
    private final String configText;
    private final JsonObject content;
    private final JsonObject weather;
    private final ZoneId zone;
    /**
     * Item dates count back from this fixed instant, so a story keeps the same published date on
     * every request while the server runs.
     */
    private final Instant started = Instant.now().truncatedTo(ChronoUnit.MINUTES);
    /**
     * User id to saved content (keyed by nid) and the time it was saved.
     */
    private final Map<String, Map<String, Instant>> bookmarks = new ConcurrentHashMap<>();
    /**
     * Device id to the subscription JSON last registered for it, with a registered time added.
     */
    private final Map<String, JsonObject> registrations = new ConcurrentHashMap<>();

    private ContentServer(int port) throws IOException {
        // Loopback only; port 0 lets the system pick a free port, and backlog 0 takes the system
        // default.
        http = HttpServer.create(new InetSocketAddress(InetAddress.getByName("127.0.0.1"), port), 0);
        // Read from the bound address so port 0 yields the real port; fill() uses base, so this
        // must come before the data files are read.
        base = "http://127.0.0.1:" + http.getAddress().getPort() + "/";
        Path dir = dataDir();
        // Kept as text and reparsed per request in config(), so the changes made there never
        // accumulate.
        configText = fill(Files.readString(dir.resolve("config.json")));
        content = JsonParser.parseString(fill(Files.readString(dir.resolve("content.json")))).getAsJsonObject();
        // weather.json gets no placeholder filling, unlike config.json and content.json.
        weather = JsonParser.parseString(Files.readString(dir.resolve("weather.json"))).getAsJsonObject();
        // Needs content parsed first; an unknown zone id makes start() throw.
        zone = ZoneId.of(station("timeZone"));
        // The executor has to be set before start().
        http.setExecutor(pool);
        http.createContext("/", this::handle);
        http.start();
    }

    /** Starts the server on 127.0.0.1 at the given port, or at a free one when port is 0. */
    public static ContentServer start(int port) throws IOException {
        return new ContentServer(port);
    }

    public int getPort() { return http.getAddress().getPort(); }

    public String baseUrl() { return base; }

    /**
     * Stops at once without waiting for exchanges in progress, then interrupts the handler
     * threads.
     */
    public void stop() {
        http.stop(0);
        pool.shutdownNow();
    }

    public static void main(String[] args) throws IOException {
        // With no argument a free port is used; the printed base URL is how callers find it.
        ContentServer server = start(args.length > 0 ? Integer.parseInt(args[0]) : 0);
        System.out.println(server.baseUrl());
    }

    /**
     * The stubs.server.data property wins; else stubs/server/data under the working directory,
     * else the same path one level up.
     */
    private static Path dataDir() {
        String prop = System.getProperty("stubs.server.data");
        if (prop != null) return Paths.get(prop);
        Path here = Paths.get("stubs/server/data").toAbsolutePath();
        return Files.isDirectory(here) ? here : Paths.get("../stubs/server/data").toAbsolutePath().normalize();
    }

    /**
     * Placeholders in the data: {base} becomes the server's base URL, {scheme} the app's URI
     * scheme (property stubs.server.scheme, default localnews).
     */
    private String fill(String text) { return text.replace("{base}", base).replace("{scheme}", scheme); }

    // ---- HTTP plumbing ----

    private record Reply(int status, String type, byte[] body) {}

    /**
     * Every request gets one reply: IllegalArgumentException (missing or bad parameters,
     * NumberFormatException included) becomes 400, any other failure 500 with the exception text.
     */
    private void handle(HttpExchange ex) throws IOException {
        Reply reply;
        try {
            String path = ex.getRequestURI().getPath();
            int api = path.indexOf(API);
            if (api > 0) path = path.substring(api);  // base URL joined to an absolute endpoint
            // Doubled slashes collapse and a trailing slash is dropped (except for the root), so
            // those variants route like the plain path.
            path = path.replaceAll("/{2,}", "/");
            if (path.length() > 1 && path.endsWith("/")) path = path.substring(0, path.length() - 1);
            // Query parameters win over body fields of the same name, since the body only fills
            // keys not yet present.
            Map<String, String> q = params(ex.getRequestURI().getRawQuery());
            String body = new String(ex.getRequestBody().readAllBytes(), StandardCharsets.UTF_8).trim();
            if (body.startsWith("{")) {
                // Nested values are kept as their JSON text; malformed JSON ends in a 500.
                JsonParser.parseString(body).getAsJsonObject().entrySet().forEach(e ->
                        q.putIfAbsent(e.getKey(), e.getValue().isJsonPrimitive() ? e.getValue().getAsString() : e.getValue().toString()));
                // The raw body, which alert registration parses; put, so it replaces any _body
                // query parameter.
                q.put("_body", body);
            } else if (!body.isEmpty()) {
                // A form-encoded body, parsed like a query string.
                params(body).forEach(q::putIfAbsent);
            }
            reply = route(ex, path, q);
        } catch (IllegalArgumentException e) {
            reply = error(400, e.getMessage());
        } catch (Exception e) {
            reply = error(500, String.valueOf(e));
        }
        ex.getResponseHeaders().set("Content-Type", reply.type());
        ex.getResponseHeaders().set("Cache-Control", "no-cache");
        // -1 tells HttpServer there is no body; 0 would mean a chunked one, so an empty reply must
        // use -1.
        ex.sendResponseHeaders(reply.status(), reply.body().length == 0 ? -1 : reply.body().length);
        ex.getResponseBody().write(reply.body());
        ex.close();
    }

    /**
     * A repeated key keeps its first value; a key without '=' maps to "". '+' decodes to a space,
     * and a malformed % escape throws IllegalArgumentException (400).
     */
    private static Map<String, String> params(String raw) {
        Map<String, String> map = new LinkedHashMap<>();
        if (raw == null || raw.isEmpty()) return map;
        for (String pair : raw.split("&")) {
            int eq = pair.indexOf('=');
            String key = URLDecoder.decode(eq < 0 ? pair : pair.substring(0, eq), StandardCharsets.UTF_8);
            map.putIfAbsent(key, eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8));
        }
        return map;
    }

    private static Reply json(JsonElement e) {
        return new Reply(200, "application/json; charset=utf-8", GSON.toJson(e).getBytes(StandardCharsets.UTF_8));
    }

    /**
     * Error body: code ("not_found" only for 404, else "error"), message, and data.status
     * repeating the HTTP status.
     */
    private static Reply error(int status, String message) {
        JsonObject o = obj("code", status == 404 ? "not_found" : "error", "message", message, "data", obj("status", status));
        return new Reply(status, "application/json; charset=utf-8", GSON.toJson(o).getBytes(StandardCharsets.UTF_8));
    }

    private Reply route(HttpExchange ex, String path, Map<String, String> q) throws IOException {
        if (path.startsWith(API)) {
            // p[0] names the endpoint; second is the next segment, "" when there is none.
            String[] p = path.substring(API.length()).split("/");
            String second = p.length > 1 ? p[1] : "";
            switch (p[0]) {
                case "config":
                    // -Dstubs.server.config.down=true (or the same system property set by a test): the config can't be had
                    if (Boolean.getBoolean("stubs.server.config.down")) return error(503, "config unavailable");
                    return json(config());
                case "deeplink": return deeplink(require(q, "u"));
                case "feeds": return feed(second, q);
                case "sections": return section(second, q);
                case "content": return content(second);
                case "search": return search(require(q, "q"), q);
                case "widget":
                    if (second.equals("news")) return feed("widget-news", q);
                    if (second.equals("weather")) return json(widgetWeather(dbl(require(q, "lat")), dbl(require(q, "lng"))));
                    break;
                case "weather":
                    // weather/forecast/LAT,LNG answers for the listed location nearest that point.
                    if (second.equals("forecast") && p.length == 3) {
                        String[] ll = p[2].split(",");
                        if (ll.length != 2) throw new IllegalArgumentException("expected lat,lng");
                        return json(forecast(nearest(dbl(ll[0]), dbl(ll[1]))));
                    }
                    if (second.equals("locations")) return json(locations(require(q, "q")));
                    break;
                case "watch":
                    if (p.length == 1) return json(watch());
                    if (second.equals("schedule") && p.length == 3) return schedule(p[2]);
                    break;
                case "bookmarks": return bookmarks(ex, p, q);
                case "alerts": return alerts(second, q);
                default: break;
            }
            return error(404, "no such endpoint: " + path);
        }
        // Outside the API: generated PNG images, video streams, otherwise HTML pages.
        if (path.startsWith("/images/") && path.endsWith(".png")) return image(path, q);
        if (path.startsWith("/video/")) {
            System.out.println("content-server: stream " + path);  // what the player asks for shows in the run's output
            return stream(path);
        }
        return page(path);
    }

    // ---- data access ----

    private static String str(JsonObject o, String key) {
        // A missing key and a JSON null both give null.
        JsonElement e = o.get(key);
        return e == null || e.isJsonNull() ? null : e.getAsString();
    }

    /**
     * A missing key gives 0.
     */
    private static int num(JsonObject o, String key) { return o.has(key) ? o.get(key).getAsInt() : 0; }

    /**
     * Non-numeric text becomes IllegalArgumentException so the caller gets a 400, not a 500.
     */
    private static double dbl(String s) {
        try {
            return Double.parseDouble(s.trim());
        } catch (NumberFormatException e) {
            throw new IllegalArgumentException("not a number: " + s);
        }
    }

    /**
     * A missing or blank parameter is a 400.
     */
    private static String require(Map<String, String> q, String key) {
        String v = q.get(key);
        if (v == null || v.isBlank()) throw new IllegalArgumentException("missing parameter " + key);
        return v;
    }

    /** Builds an object from key/value pairs, skipping null values. */
    private static JsonObject obj(Object... kv) {
        JsonObject o = new JsonObject();
        // Arguments alternate key, value; a null value leaves the key out, so optional fields are
        // absent rather than JSON null. Keys must be strings.
        for (int i = 0; i < kv.length; i += 2) {
            Object v = kv[i + 1];
            String k = (String) kv[i];
            if (v instanceof JsonElement e) o.add(k, e);
            else if (v instanceof Number n) o.addProperty(k, n);
            else if (v instanceof Boolean b) o.addProperty(k, b);
            else if (v != null) o.addProperty(k, v.toString());
        }
        return o;
    }

    private static JsonArray arr(List<? extends JsonElement> list) {
        JsonArray a = new JsonArray();
        list.forEach(a::add);
        return a;
    }

    /**
     * Every element of the array must be a JSON object.
     */
    private static List<JsonObject> list(JsonObject parent, String key) {
        List<JsonObject> list = new ArrayList<>();
        parent.getAsJsonArray(key).forEach(e -> list.add(e.getAsJsonObject()));
        return list;
    }

    private String station(String key) { return str(content.getAsJsonObject("station"), key); }

    /**
     * Ascending hoursAgo, so newest first; ties keep the data's order. A fresh list per call, so
     * callers may reorder or cut it.
     */
    private List<JsonObject> items() {
        List<JsonObject> list = list(content, "items");
        list.sort(Comparator.comparingDouble(o -> o.get("hoursAgo").getAsDouble()));
        return list;
    }

    /**
     * An absent "live" counts as not live.
     */
    private static boolean live(JsonObject r) { return r.has("live") && r.get("live").getAsBoolean(); }

    private static boolean is(JsonObject r, String kind) { return kind.equals(str(r, "kind")); }

    /** Newest first; kind "all" keeps every kind, otherwise one kind; live streams are left out. */
    private List<JsonObject> latest(String kind) {
        return items().stream().filter(r -> !live(r) && (kind.equals("all") || is(r, kind))).collect(Collectors.toList());
    }

    /**
     * An id, a nid or a slug all find the item; among duplicates the newest wins.
     */
    private JsonObject find(String id) {
        for (JsonObject r : items()) {
            if (id.equals(str(r, "id")) || id.equals(nid(r)) || id.equals(str(r, "slug"))) return r;
        }
        return null;
    }

    private JsonObject sectionData(String slug) {
        return list(content, "sections").stream().filter(e -> slug.equals(str(e, "slug"))).findFirst().orElse(null);
    }

    /**
     * The station's nidPrefix followed by the item id; bookmarks and image names use this key.
     */
    private String nid(JsonObject r) { return station("nidPrefix") + str(r, "id"); }

    /**
     * hoursAgo 1.5 gives the start instant minus 5400 seconds; fractions of a second are dropped.
     */
    private Instant date(JsonObject r) {
        return started.minusSeconds((long) (r.get("hoursAgo").getAsDouble() * 3600));
    }

    /**
     * news/SECTION/SLUG/ID/ with a trailing slash; deeplink() and page() match paths against this
     * shape.
     */
    private String webPath(JsonObject r) {
        return "news/" + str(r, "section") + "/" + str(r, "slug") + "/" + str(r, "id") + "/";
    }

    /**
     * Served by image(path, q) below; w and h set the size of the generated PNG.
     */
    private String image(String key, int w, int h) { return base + "images/" + key + ".png?w=" + w + "&h=" + h; }

    /**
     * Whole units, rounded down: 59 minutes gives "59 minutes ago", 119 minutes "1 hour ago", 47
     * hours "1 day ago". A time in the future reads "Just now".
     */
    private static String ago(Instant then) {
        long min = Duration.between(then, Instant.now()).toMinutes();
        if (min < 1) return "Just now";
        if (min < 60) return min + (min == 1 ? " minute ago" : " minutes ago");
        long h = min / 60;
        if (h < 24) return h + (h == 1 ? " hour ago" : " hours ago");
        return (h / 24) + (h / 24 == 1 ? " day ago" : " days ago");
    }

    /**
     * date carries a numeric offset such as -0500 (pattern Z) in the station's zone; string is
     * month name, day, year and 12-hour time.
     */
    private JsonObject postDate(Instant t) {
        ZonedDateTime z = t.atZone(zone);
        return obj("date", z.format(DateTimeFormatter.ofPattern("yyyy-MM-dd'T'HH:mm:ssZ")),
                "string", z.format(DateTimeFormatter.ofPattern("MMMM d, yyyy h:mm a", Locale.ENGLISH)));
    }

    // ---- news items in the shapes of network.model (Post, Video, Gallery, Section, ...) ----

    private JsonObject item(JsonObject r, String size, String state) {
        // One shape for every kind; link, lead video, video and gallery fields are added below
        // only when the data has them. A null state is left out of attributes.
        String id = str(r, "id"), nid = nid(r), slug = str(r, "section");
        JsonObject sec = sectionData(slug);
        Instant when = date(r);
        JsonObject o = obj("kind", str(r, "kind"), "id", num(r, "id"), "title", str(r, "title"), "summary", str(r, "summary"),
                "dateString", ago(when), "publishedDate", postDate(when), "updatedDate", postDate(when),
                "url", base + webPath(r), "path", "/" + webPath(r), "uri", scheme + "://content/" + id,
                "networkObjectID", nid, "syndicateID", nid, "localID", id, "contentSource", "local", "urlParams", "",
                "originatingMarket", station("callSign"), "nationalized", false,
                "eyebrow", obj("label", str(sec, "name"), "uri", scheme + "://term/" + slug, "link", base + "news/" + slug + "/"),
                "primaryCategory", obj("id", num(sec, "id"), "name", str(sec, "name"), "uri", scheme + "://term/" + slug, "slug", slug),
                "featuredImage", obj("small", image(nid, 320, 180), "large", image(nid, 1280, 720), "caption", str(r, "title"),
                        "credit", station("name")),
                "tags", r.get("tags"), "terms", arr(List.of(new JsonPrimitive(slug))),
                "attributes", obj("size", size, "state", state, "showEyebrow", true, "show_ad", false));
        JsonArray tags = r.getAsJsonArray("tags");
        if (tags != null && tags.size() > 0) {
            String tag = tags.get(0).getAsString();
            // abs after the modulo keeps the id in 0..9999 even for Integer.MIN_VALUE;
            // String.hashCode is fixed, so a tag always gets the same id.
            o.add("primaryTag", obj("id", Math.abs(tag.hashCode() % 10000), "name", tag, "uri", scheme + "://term/" + tag, "slug", tag));
        }
        // An item with its own link points elsewhere: url is replaced and the two link flags are
        // copied from the data.
        if (r.has("link")) {
            o.addProperty("url", str(r, "link"));
            o.getAsJsonObject("attributes").add("webLinkout", r.get("webLinkout"));
            o.getAsJsonObject("attributes").add("integratedWebView", r.get("integratedWebView"));
        }
        if (r.has("leadVideo")) {
            // An unknown lead video id leaves leadVideo out.
            JsonObject v = find(str(r, "leadVideo"));
            if (v != null) o.add("leadVideo", obj("uri", scheme + "://content/" + str(v, "id"), "url", base + webPath(v),
                    "duration", num(v, "length"), "liveStream", live(v)));
        }
        if (is(r, "video")) {
            // length is in milliseconds, as stream() and the bookmark duration read it.
            o.addProperty("length", num(r, "length"));
            o.addProperty("liveStream", live(r));
            o.addProperty("videoID", nid);
            o.addProperty("canonicalUrl", base + webPath(r));
            o.addProperty("show", station("name"));
            o.addProperty("genre", str(sec, "name"));
            o.addProperty("sensitivity", "none");
            for (String k : new String[] {"smil", "m3u8Url"}) if (r.has(k)) o.addProperty(k, str(r, k));
        }
        if (is(r, "gallery")) {
            List<JsonObject> slides = new ArrayList<>();
            JsonArray src = r.getAsJsonArray("slides");
            for (int i = 0; i < src.size(); i++) {
                JsonObject s = src.get(i).getAsJsonObject();
                // Slide ids are item id * 100 + position from 1: slide 3 of item 12 is 1203,
                // unique while a gallery has fewer than 100 slides. Image keys are NID-1, NID-2,
                // and so on.
                slides.add(obj("id", num(r, "id") * 100 + i + 1, "caption", str(s, "caption"), "type", "image",
                        "thumbnail_url", image(nid + "-" + (i + 1), 320, 180), "credit", str(s, "credit"),
                        "url", image(nid + "-" + (i + 1), 1280, 720)));
            }
            o.add("slides", arr(slides));
        }
        return o;
    }

    private JsonObject meta(String name, String slug, String uri, String url) {
        // path is the url's path; without a url neither is sent.
        return obj("name", name, "slug", slug, "taxonomy", "section", "section", slug, "uri", uri, "url", url,
                "path", url == null ? null : URI.create(url).getPath(), "networkObjectID", slug == null ? null : "section_" + slug);
    }

    private JsonObject response(String context, JsonObject data) {
        return obj("apiVersion", "v14", "context", context, "generated", Instant.now().toString(), "data", data);
    }

    /** A NewsFeed page: items are cut to the requested page; nextPage is relative to the base URL. */
    private JsonObject newsFeed(String context, String self, JsonObject meta, List<JsonObject> all, Map<String, String> q, int perPage) {
        // per_page and page come from the query, else the caller's default and 1; both are
        // truncated to whole numbers and kept at least 1.
        int per = Math.max(1, q.containsKey("per_page") ? (int) dbl(q.get("per_page")) : perPage);
        int page = Math.max(1, q.containsKey("page") ? (int) dbl(q.get("page")) : 1);
        // Ceiling division: 23 items at 10 per page give 3 pages, page 3 holding items 20 to 22. A
        // page past the end is empty with no nextPage; no items still make one page.
        int total = all.size(), pages = Math.max(1, (total + per - 1) / per);
        List<JsonObject> items = new ArrayList<>(all.subList(Math.min(total, (page - 1) * per), Math.min(total, page * per)));
        // nextPage carries per_page only when the request gave it, so the next page keeps the same
        // size.
        String next = page < pages ? self + (self.contains("?") ? "&" : "?") + "page=" + (page + 1)
                + (q.containsKey("per_page") ? "&per_page=" + per : "") : null;
        JsonObject pagination = obj("page", page, "per_page", per, "total", total, "total_pages", pages, "nextPage", next);
        meta.addProperty("context", context); // the feed's context (ad targeting) rides in its meta too
        JsonObject response = response(context, obj("meta", meta, "pagination", pagination, "items", arr(items)));
        // The same meta object sits both in data and at the top level of the response.
        response.add("meta", meta);
        return response;
    }

    private JsonObject header(String title, String state) { return obj("kind", "header", "title", title, "state", state); }

    /**
     * Feeds by name; the last argument to newsFeed is each feed's default page size.
     */
    private Reply feed(String name, Map<String, String> q) {
        String self = REL + "feeds/" + name;
        List<JsonObject> out = new ArrayList<>();
        switch (name) {
            case "top-news": return json(topNews());
            case "latest":
                latest("all").forEach(r -> out.add(item(r, "SMALL", "LATEST")));
                // The header goes in before the ads, so ad positions count it.
                out.add(0, header("Latest News", "LATEST"));
                addAds(out);
                return json(newsFeed(name, self, meta("Latest", "latest", scheme + "://tab/news?filter=latest", base), out, q, 11));
            case "video":
                items().stream().filter(r -> is(r, "video") && live(r)).forEach(r -> out.add(item(r, "LARGE", "LIVE_STREAM")));
                // out.isEmpty() is read per item: the first video is LARGE only when there is no
                // live stream.
                latest("video").forEach(r -> out.add(item(r, out.isEmpty() ? "LARGE" : "MEDIUM", "VIDEOS")));
                return json(newsFeed(name, self, meta("Video", "video", scheme + "://tab/video?filter=video", base + "news/video/"), out, q, 10));
            case "latest-video":
                latest("video").forEach(r -> out.add(item(r, "SMALL", "LATEST_VIDEO")));
                return json(newsFeed(name, self, meta("Latest Video", "latest-video", scheme + "://tab/video?filter=latest", base + "news/video/"), out, q, 10));
            case "widget-news":
                latest("post").forEach(r -> out.add(item(r, "SMALL", null)));
                // self is the widget path, so nextPage leads back to the widget endpoint.
                return json(newsFeed(name, REL + "widget/news", meta("Latest", "latest", scheme + "://tab/news?filter=latest", base), out, q, 5));
            case "breaking":
                // Only stories flagged breaking and under 24 hours old, followed by the live games
                // and newscast.
                latest("all").stream().filter(r -> r.has("breaking") && r.get("breaking").getAsBoolean() && r.get("hoursAgo").getAsDouble() < 24)
                        .forEach(r -> out.add(obj("kind", "breaking", "id", num(r, "id"), "title", str(r, "title"),
                                "link", base + webPath(r), "uri", base + webPath(r), "type", "BREAKING")));
                out.addAll(liveNow());
                return json(newsFeed(name, self, meta("Breaking", "breaking", null, null), out, q, 10));
            case "weather":
                // The weather screen places the feed by position: video, gallery, article, team.
                latest("video").stream().filter(r -> "weather".equals(str(r, "section"))).findFirst().ifPresent(r -> out.add(item(r, "LARGE", "VIDEOS")));
                latest("gallery").stream().filter(r -> "weather".equals(str(r, "section"))).findFirst().ifPresent(r -> out.add(item(r, "MEDIUM", null)));
                latest("post").stream().filter(r -> "weather".equals(str(r, "section"))).findFirst().ifPresent(r -> out.add(item(r, "MEDIUM", null)));
                out.add(team());
                return json(newsFeed(name, self, meta("Weather", "weather", scheme + "://term/weather", base + "news/weather/"), out, q, 10));
            default: return error(404, "no such feed: " + name);
        }
    }

    private JsonObject team() {
        JsonObject t = content.getAsJsonObject("team");
        List<JsonObject> authors = list(t, "authors").stream().map(a -> {
            // Image key from the name, lowercased with spaces as dashes: "A B" gives team-a-b.
            String key = "team-" + str(a, "name").toLowerCase(Locale.ROOT).replace(' ', '-');
            return obj("kind", "author", "id", num(a, "id"), "name", str(a, "name"), "title", str(a, "title"),
                    "authorImage", obj("small", image(key, 200, 200), "large", image(key, 600, 600)),
                    "url", base + "pages/contact/", "uri", scheme + "://term/weather", "networkObjectId", "author_" + num(a, "id"));
        }).collect(Collectors.toList());
        return obj("kind", "meetTheTeam", "name", str(t, "name"), "items", arr(authors));
    }

    /** Top story, three leads, one module per section with what is left, then a video carousel. */
    private JsonObject topNews() {
        // Videos and coverage stories stay out; coverage stories appear only in the coverage
        // blocks.
        List<JsonObject> stories = latest("all").stream().filter(r -> !is(r, "video") && !r.has("coverage")).collect(Collectors.toList());
        // The first story flagged top, else the newest, is moved to the front. An empty list
        // throws here, giving a 500.
        JsonObject top = stories.stream().filter(r -> r.has("top") && r.get("top").getAsBoolean()).findFirst().orElse(stories.get(0));
        stories.remove(top);
        stories.add(0, top);
        List<JsonObject> out = new ArrayList<>();
        String[] sizes = {"XLARGE", "LARGE", "MEDIUM", "MEDIUM"};
        // a lead story may carry its feed state (WAR_TOP: the breaking story that takes over the screen)
        for (int i = 0; i < Math.min(sizes.length, stories.size()); i++) out.add(item(stories.get(i), sizes[i], str(stories.get(i), "state")));
        out.addAll(coverage());
        // Stories past the four leads; each section shows at most three, in the data's section
        // order, and sections with none are skipped. Stories beyond three, or in no listed
        // section, are not shown.
        List<JsonObject> rest = stories.subList(Math.min(sizes.length, stories.size()), stories.size());
        for (JsonObject sec : list(content, "sections")) {
            String slug = str(sec, "slug");
            List<JsonObject> inSection = rest.stream().filter(r -> slug.equals(str(r, "section"))).limit(3)
                    .map(r -> item(r, "SMALL", null)).collect(Collectors.toList());
            if (inSection.isEmpty()) continue;
            out.add(obj("kind", "module", "id", num(sec, "id"), "name", str(sec, "name"), "slug", slug,
                    "uri", scheme + "://term/" + slug, "url", base + "news/" + slug + "/", "path", "/news/" + slug + "/",
                    "networkObjectID", "section_" + slug, "attributes", obj("size", "MEDIUM"), "items", arr(inSection)));
        }
        List<JsonObject> videos = latest("video").stream().map(r -> item(r, "MEDIUM", "VIDEOS")).collect(Collectors.toList());
        if (!videos.isEmpty()) out.add(obj("kind", "video-carousel", "name", "Latest Videos", "uri", scheme + "://tab/video", "items", arr(videos)));
        out.add(podcast());
        // Map.of() and a page size of out.size(): the whole screen is one page whatever the query.
        return newsFeed("top-news", REL + "feeds/top-news", meta("Top News", "top-news", scheme + "://tab/news?filter=top-news", base), out, Map.of(), out.size());
    }

    private Reply section(String slug, Map<String, String> q) {
        JsonObject sec = sectionData(slug);
        if (sec == null) return error(404, "no such section: " + slug);
        List<JsonObject> out = new ArrayList<>();
        // In the section by its section field or by a tag equal to the slug; the first match is
        // LARGE.
        latest("all").stream().filter(r -> slug.equals(str(r, "section")) || r.getAsJsonArray("tags").contains(new JsonPrimitive(slug)))
                .forEach(r -> out.add(item(r, out.isEmpty() ? "LARGE" : "MEDIUM", null)));
        return json(newsFeed(slug, REL + "sections/" + slug, meta(str(sec, "name"), slug, scheme + "://term/" + slug, base + "news/" + slug + "/"), out, q, 10));
    }

    /**
     * The id may be an id, a nid or a slug. A non-live video is followed by related videos; all on
     * one page.
     */
    private Reply content(String id) {
        JsonObject r = find(id);
        if (r == null) return error(404, "no such content: " + id);
        JsonObject sec = sectionData(str(r, "section"));
        JsonObject meta = meta(str(sec, "name"), str(sec, "slug"), scheme + "://content/" + str(r, "id"), base + webPath(r));
        List<JsonObject> items = new ArrayList<>(List.of(item(r, "LARGE", null)));
        if (is(r, "video") && !live(r)) items.addAll(related(r));
        return json(newsFeed("content", REL + "content/" + id, meta, items, Map.of(), items.size()));
    }

    /** Each story line of the data's coverage: its header (state CONTINUING), then its stories, newest first. */
    private List<JsonObject> coverage() {
        List<JsonObject> out = new ArrayList<>();
        // Story lines in the data's order; a line whose key no item names under coverage adds
        // nothing.
        content.getAsJsonObject("coverage").entrySet().forEach(e -> {
            JsonObject c = e.getValue().getAsJsonObject();
            List<JsonObject> stories = latest("all").stream().filter(r -> e.getKey().equals(str(r, "coverage"))).collect(Collectors.toList());
            if (stories.isEmpty()) return;
            out.add(obj("kind", "header", "state", "CONTINUING", "title", str(c, "title"), "tag", str(c, "tag"),
                    "uri", scheme + "://term/" + str(c, "section"), "url", base + "news/" + str(c, "section") + "/"));
            // First story LARGE, the rest SMALL.
            for (int i = 0; i < stories.size(); i++) out.add(item(stories.get(i), i == 0 ? "LARGE" : "SMALL", "CONTINUING"));
        });
        return out;
    }

    /** The podcast's episodes as a carousel. */
    private JsonObject podcast() {
        JsonObject p = content.getAsJsonObject("podcast");
        // Episodes go through item(), so each needs hoursAgo and a known section like a news item.
        List<JsonObject> episodes = list(p, "episodes").stream().map(e -> item(e, "MEDIUM", null)).collect(Collectors.toList());
        return obj("kind", "podcast-carousel", "title", str(p, "title"), "name", str(p, "title"), "items", arr(episodes));
    }

    /** An ad slot (advertisement) after every so many items of a feed. */
    private void addAds(List<JsonObject> out) {
        JsonObject ads = content.getAsJsonObject("ads");
        JsonObject attributes = obj("width", num(ads, "width"), "height", num(ads, "height"),
                "widthTablet", num(ads, "widthTablet"), "heightTablet", num(ads, "heightTablet"), "fluidAd", false);
        // An ad after every "every" entries, the loop bound growing as ads go in. every 3 with a
        // header and 7 items: H, 1, 2, ad, 3, 4, 5, ad, 6, 7.
        for (int i = num(ads, "every"); i < out.size(); i += num(ads, "every") + 1) {
            out.add(i, obj("kind", "advertisement", "attributes", attributes));
        }
    }

    /** The games on now (liveEvents, scores as they stand) and the live newscast (broadcast). */
    private List<JsonObject> liveNow() {
        List<JsonObject> games = list(content, "liveEvents").stream().map(g -> {
            JsonObject away = g.getAsJsonObject("awayTeam"), home = g.getAsJsonObject("homeTeam");
            return obj("kind", "liveEvent", "id", num(g, "id"), "title", str(away, "name") + " at " + str(home, "name"),
                    "league", str(g, "league"), "sport", str(g, "sport"), "url", str(g, "url"), "pid", "game-" + num(g, "id"),
                    "startTime", postDate(Instant.now().minusSeconds((long) (g.get("startHoursAgo").getAsDouble() * 3600))),
                    "awayTeam", obj("name", str(away, "name"), "score", num(away, "score"), "logo", image("team-" + str(away, "name").toLowerCase(Locale.ROOT).replace(' ', '-'), 96, 96)),
                    "homeTeam", obj("name", str(home, "name"), "score", num(home, "score"), "logo", image("team-" + str(home, "name").toLowerCase(Locale.ROOT).replace(' ', '-'), 96, 96)));
        }).collect(Collectors.toList());
        JsonObject b = content.getAsJsonObject("broadcast");
        // The broadcast's video must resolve through find().
        JsonObject v = find(str(b, "video"));
        // Always two entries: the games block, then the broadcast.
        return List.of(obj("kind", "liveEvents", "items", arr(games)),
                obj("kind", "broadcast", "id", num(b, "id"), "title", str(b, "title"), "uri", base + "watch/",
                        "link", scheme + "://content/" + str(v, "id"), "image", image(nid(v), 320, 180)));
    }

    /** Other videos (not live), those of the same section first, each newest first. */
    private List<JsonObject> related(JsonObject r) {
        List<JsonObject> out = new ArrayList<>();
        // Sorting on a boolean puts false (same section) first; the sort is stable, so each group
        // stays newest first. The video itself is excluded.
        latest("video").stream().filter(v -> !v.equals(r))
                .sorted(Comparator.comparing(v -> !str(v, "section").equals(str(r, "section"))))
                .forEach(v -> out.add(item(v, "MEDIUM", "RECOMMENDED_VIDEO")));
        if (!out.isEmpty()) out.add(0, header("More Videos", null));
        return out;
    }

    /** Every word of the query must appear in the title, summary, body, tags or section. */
    private Reply search(String query, Map<String, String> q) {
        // Split on whitespace after trimming; require() has already rejected a blank query.
        String[] words = query.toLowerCase(Locale.ROOT).trim().split("\\s+");
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject r : latest("all")) {
            // body and tags enter as their JSON text, so quotes and brackets are part of the
            // searched text.
            String text = (str(r, "title") + " " + str(r, "summary") + " " + r.get("body") + " " + r.get("tags") + " " + str(r, "section")).toLowerCase(Locale.ROOT);
            boolean all = true;
            for (String w : words) all &= text.contains(w);
            if (all) out.add(item(r, "SMALL", null));
        }
        // The query is encoded into self so nextPage repeats it.
        String self = REL + "search?q=" + URLEncoder.encode(query, StandardCharsets.UTF_8);
        return json(newsFeed("search", self, meta("Search: " + query, "search", scheme + "://search", null), out, q, 10));
    }

    private Reply deeplink(String u) {
        // A malformed URI throws IllegalArgumentException, answered with 400.
        URI uri = URI.create(u.trim());
        String url = u.trim(), target = null;
        // A URI in the app's own scheme is returned as the target unchanged, with no url.
        if (scheme.equalsIgnoreCase(uri.getScheme())) {
            target = url;
            url = null;
        } else {
            // Later checks override earlier ones: an item match, then news/SECTION, then the home
            // path and watch.
            String p = uri.getPath() == null ? "" : uri.getPath().replaceAll("^/+|/+$", "");
            String[] seg = p.split("/");
            for (JsonObject r : items()) {
                // The exact web path, or any news/X/Y/ID with a known id, so a different slug
                // still resolves.
                if (p.equals(webPath(r).replaceAll("/$", "")) || (seg.length == 4 && seg[0].equals("news") && seg[3].equals(str(r, "id")))) {
                    target = scheme + "://content/" + str(r, "id");
                }
            }
            if (seg.length == 2 && seg[0].equals("news") && sectionData(seg[1]) != null) target = scheme + "://term/" + seg[1];
            if (p.isEmpty()) target = scheme + "://tab/news";
            if (p.equals("watch")) target = scheme + "://tab/watch";
        }
        if (target == null) return error(404, "cannot resolve " + u);
        return json(response("deeplink", obj("uri", target, "url", url, "attributes", obj("webLinkout", false, "showEyebrow", true))));
    }

    // ---- watch ----

    private JsonObject watch() {
        JsonObject w = content.getAsJsonObject("watch");
        List<JsonObject> out = new ArrayList<>();
        JsonObject liveVideo = find(str(w, "liveVideo"));
        // Left out when the live video id is not in the data.
        if (liveVideo != null) out.add(item(liveVideo, "LARGE", "LIVE_STREAM"));
        out.add(header(str(w, "title"), null));
        out.add(obj("kind", "text", "text", str(w, "description")));
        out.add(obj("kind", "schedule", "uri", base + REL + "watch/schedule/" + str(w, "channel")));
        JsonObject on = w.getAsJsonObject("availableOn");
        List<JsonObject> subs = new ArrayList<>();
        // subs.size() is read before the add, so images are watch-0, watch-1, and so on.
        on.getAsJsonArray("items").forEach(e -> subs.add(obj("title", str(e.getAsJsonObject(), "title"),
                "url", str(e.getAsJsonObject(), "url"), "image", image("watch-" + subs.size(), 200, 112))));
        out.add(obj("kind", "fast-available-on", "title", str(on, "title"), "items", arr(subs)));
        return response("watch", obj("meta", meta(str(w, "title"), "watch", scheme + "://tab/watch", base + "watch/"), "items", arr(out)));
    }

    /** Programs repeat back to back from the start of the epoch; answers the next twelve hours. */
    private Reply schedule(String channel) {
        JsonObject w = content.getAsJsonObject("watch");
        if (!channel.equals(str(w, "channel"))) return error(404, "no such channel: " + channel);
        JsonArray programs = w.getAsJsonArray("programs");
        // cycle totals the program minutes; t starts at the last cycle boundary in epoch minutes.
        // Programs of 30 and 90 minutes at minute 1000 give t = 960: the first (960 to 990) is
        // skipped as over, the second (990 to 1080) listed. An empty program list divides by zero,
        // giving a 500.
        long cycle = 0;
        for (JsonElement p : programs) cycle += num(p.getAsJsonObject(), "minutes");
        long now = Instant.now().getEpochSecond() / 60, t = now - now % cycle;
        List<JsonObject> out = new ArrayList<>();
        for (int i = 0; t < now + 12 * 60; i++) {
            JsonObject p = programs.get(i % programs.size()).getAsJsonObject();
            long end = t + num(p, "minutes");
            // id is the start in epoch minutes; start, end and chapter_sid are epoch seconds;
            // chapter_pos counts listed items.
            if (end > now) out.add(obj("kind", "schedule-item", "id", t, "title", str(p, "title"), "start", t * 60, "end", end * 60,
                    "duration", num(p, "minutes") * 60, "chapter_sid", t * 60, "chapter_pos", out.size()));
            t = end;
        }
        return json(response("schedule", obj("items", arr(out))));
    }

    // ---- weather ----

    private JsonObject nearest(double lat, double lng) {
        // Squared distance in degrees, longitude scaled by cos(latitude) so it counts less away
        // from the equator. Longitudes are not wrapped at 180; ties go to the first listed.
        return list(weather, "locations").stream().min(Comparator.comparingDouble(l -> Math.pow(l.get("latitude").getAsDouble() - lat, 2)
                + Math.pow((l.get("longitude").getAsDouble() - lng) * Math.cos(Math.toRadians(lat)), 2))).orElseThrow();
    }

    /**
     * Rounded to the nearest degree: 50 F gives 10, 33 F gives 1.
     */
    private static long celsius(double f) { return Math.round((f - 32) * 5 / 9); }

    /**
     * N gives 0, E 90, NW 315; a name not in CARDINALS gives -45.
     */
    private static int angle(String cardinal) { return java.util.Arrays.asList(CARDINALS).indexOf(cardinal) * 45; }

    private String icon(String name, boolean dark) { return image("weather/" + (dark ? "dark" : "light") + "/" + name, 128, 128); }

    private static JsonObject time(ZonedDateTime t) {
        // hour is 1 to 12 without padding; the widget joins it with ampm.
        return obj("local_date", t.format(DateTimeFormatter.ofPattern("MM/dd/yyyy hh:mm:ss a", Locale.ENGLISH)),
                "date", t.format(DateTimeFormatter.ofPattern("yyyy-MM-dd'T'HH:mm:ssXXX")),
                "time", t.format(DateTimeFormatter.ofPattern("hh:mm:ss a", Locale.ENGLISH)), "hour", t.format(DateTimeFormatter.ofPattern("h")),
                "minute", t.format(DateTimeFormatter.ofPattern("mm")), "second", t.format(DateTimeFormatter.ofPattern("ss")),
                "ampm", t.format(DateTimeFormatter.ofPattern("a", Locale.ENGLISH)));
    }

    /** Day i of the ten-day outlook: the data days repeat, a degree warmer or cooler each round. */
    private JsonObject day(JsonObject loc, int i) {
        JsonArray days = loc.getAsJsonArray("days");
        // Copied so the shift never touches the shared data. With 7 data days, i 8 is day 1 a
        // degree warmer (even i), i 9 day 2 a degree cooler; i below 7 has no shift.
        JsonObject d = days.get(i % days.size()).getAsJsonObject().deepCopy();
        int shift = (i / days.size()) * (i % 2 == 0 ? 1 : -1);
        d.addProperty("hiF", num(d, "hiF") + shift);
        d.addProperty("loF", num(d, "loF") + shift);
        return d;
    }

    private JsonObject dayPart(JsonObject d, boolean night, String name) {
        // Night takes the low, day the high; at night Sunny turns into Clear.
        int temp = num(d, night ? "loF" : "hiF");
        String sky = night ? str(d, "sky").replace("Sunny", "Clear") : str(d, "sky");
        return obj("dayOrNight", night ? "N" : "D", "daypartName", name, "temperature", temp,
                "temperatureHeatIndex", String.valueOf(temp), "temperatureHeatIndexC", String.valueOf(celsius(temp)),
                "temperatureWindChill", String.valueOf(temp - num(d, "windSpeed") / 3), "temperatureWindChillC", String.valueOf(celsius(temp - num(d, "windSpeed") / 3)),
                "mappedIcon", str(d, "icon"), "iconCode", num(d, "iconCode"), "precipType", str(d, "precipType"), "precipChance", num(d, "precip"),
                "windSpeed", String.valueOf(num(d, "windSpeed")), "windDirection", angle(str(d, "windDir")), "windDirectionCardinal", str(d, "windDir"),
                "windPhrase", "Winds " + str(d, "windDir") + " at " + num(d, "windSpeed") + " mph.", "narrative", str(d, night ? "night" : "day"),
                "wxPhraseShort", sky, "wxPhraseLong", sky, "relativeHumidity", num(d, "humidity"),
                "uvIndex", night ? "0" : "4", "uvDescription", night ? "Low" : "Moderate", "cloudCover", num(d, "precip"));
    }

    private JsonObject observation(JsonObject loc, JsonObject d, ZonedDateTime t, int tempF, JsonObject now, boolean daily) {
        // Night is before 7:00 or from 19:00 local; daily entries are always day. Given current
        // conditions (now), wind, icon, sky, humidity, UV and dew point come from them instead of
        // the day.
        boolean night = !daily && (t.getHour() < 7 || t.getHour() >= 19);
        String sky = night ? str(d, "sky").replace("Sunny", "Clear") : str(d, "sky");
        int wind = now != null ? num(now, "windSpeed") : num(d, "windSpeed");
        String dir = now != null ? str(now, "windDir") : str(d, "windDir");
        // Feels-like drops below the air temperature only under 50 F, by a third of the wind
        // speed.
        int feels = tempF < 50 ? tempF - wind / 3 : tempF;
        String iconName = now != null ? str(now, "icon") : str(d, "icon");
        String weekday = t.format(DateTimeFormatter.ofPattern("EEEE", Locale.ENGLISH));
        return obj("tempF", String.valueOf(tempF), "tempC", String.valueOf(celsius(tempF)),
                "feelsLikeF", String.valueOf(feels), "feelsLike_c", String.valueOf(celsius(feels)),
                "hiTempF", String.valueOf(num(d, "hiF")), "hiTempC", String.valueOf(celsius(num(d, "hiF"))),
                "loTempF", String.valueOf(num(d, "loF")), "loTempC", String.valueOf(celsius(num(d, "loF"))),
                "mappedIcon", iconName, "icon", icon(iconName, false), "iconCode", String.valueOf(now != null ? num(now, "iconCode") : num(d, "iconCode")),
                "iconCodeDay", String.valueOf(num(d, "iconCode")), "iconCodeNight", String.valueOf(num(d, "iconCode")),
                "sky", now != null ? str(now, "sky") : sky, "phrase", now != null ? str(now, "sky") : sky, "phraseDay", str(d, "sky"),
                "precip", String.valueOf(num(d, "precip")), "precipNight", String.valueOf(num(d, "precip")), "precipType", str(d, "precipType"),
                "precipQty", "0", "humidity", String.valueOf(now != null ? num(now, "humidity") : num(d, "humidity")),
                "windSpeed", String.valueOf(wind), "windDir", dir, "windAngle", String.valueOf(angle(dir)),
                "windGust", wind + 6, "visibility", 10.0, "uvIndex", night ? 0 : now != null ? num(now, "uvIndex") : 4,
                "dewPoint", now != null ? num(now, "dewPoint") : num(d, "loF") - 4, "pressure", 30.1, "cloudCover", num(d, "precip"),
                "sunrise", str(loc, "sunrise"), "sunset", str(loc, "sunset"), "moonrise", str(loc, "moonrise"), "moonset", str(loc, "moonset"),
                "moonPhase", str(loc, "moonPhase"), "dayOfWk", weekday, "dayOrNight", night ? "N" : "D", "time", time(t),
                "narrative", str(d, night ? "night" : "day"),
                "daypart", obj("day", dayPart(d, false, weekday), "night", dayPart(d, true, weekday + " night")));
    }

    /** Between the day's low and high: coolest at 4 am, warmest at 4 pm. */
    private static int temp(JsonObject d, ZonedDateTime t) {
        // shape is 0 at 4:00, 1 at 16:00 and 0.5 at 10:00 and 22:00; a low of 40 and high of 60 at
        // 10:00 give 50.
        double shape = (1 - Math.cos(2 * Math.PI * (t.getHour() + t.getMinute() / 60.0 - 4) / 24)) / 2;
        return (int) Math.round(num(d, "loF") + (num(d, "hiF") - num(d, "loF")) * shape);
    }

    private JsonObject forecast(JsonObject loc) {
        // Times are in the station's zone, whatever the location.
        ZonedDateTime now = ZonedDateTime.now(zone).truncatedTo(ChronoUnit.MINUTES);
        JsonObject today = day(loc, 0);
        JsonObject current = observation(loc, today, now, temp(today, now), loc.getAsJsonObject("current"), false);
        List<JsonObject> hourly = new ArrayList<>(), daily = new ArrayList<>();
        // The next 24 whole hours; the day index follows the calendar date, so hours after
        // midnight use the next data day.
        for (int h = 1; h <= 24; h++) {
            ZonedDateTime t = now.truncatedTo(ChronoUnit.HOURS).plusHours(h);
            JsonObject d = day(loc, (int) ChronoUnit.DAYS.between(now.toLocalDate(), t.toLocalDate()));
            hourly.add(observation(loc, d, t, temp(d, t), null, false));
        }
        for (int i = 0; i < 10; i++) {
            JsonObject d = day(loc, i);
            // Ten days, each stamped 7:00 local and given the day's high.
            daily.add(observation(loc, d, now.toLocalDate().plusDays(i).atTime(7, 0).atZone(zone), num(d, "hiF"), null, true));
        }
        long general = 0, school = 0;
        for (JsonElement a : loc.getAsJsonArray("alerts")) {
            // School alerts are counted apart; every other type is general, and the severe summary
            // repeats the general count.
            if ("school".equals(str(a.getAsJsonObject(), "type"))) school++; else general++;
        }
        JsonArray alerts = loc.getAsJsonArray("alerts");
        return obj("apiVersion", "v14", "context", "forecast", "generated", Instant.now().toString(),
                "cityInfo", obj("city", str(loc, "city"), "state", str(loc, "state"), "prefZipCode", str(loc, "postalCode"),
                        "cityName", str(loc, "city") + ", " + str(loc, "state"), "placeId", str(loc, "placeId"),
                        "latitude", loc.get("latitude"), "longitude", loc.get("longitude")),
                "currentObservation", current, "hourlyObservations", arr(hourly), "dailyForecasts", arr(daily),
                "alertsCount", obj("generalWeatherAlertsSummary", obj("count", general), "schoolAlertSummary", obj("count", school),
                        "severeWeatherAlertSummary", obj("count", general, "title", alerts.size() > 0 ? str(alerts.get(0).getAsJsonObject(), "title") : null,
                                "link", base + "news/weather/", "source", "Alder Falls News", "timeStampLocal", now.toString()),
                        "trafficAlertSummary", obj("count", 0), "metadata", obj("dateGenerated", now.toString())),
                "links", obj("weather_alerts", base + "news/weather/", "school_closings", base + "news/community/"));
    }

    private JsonObject widgetWeather(double lat, double lng) {
        JsonObject loc = nearest(lat, lng);
        JsonObject f = forecast(loc);
        // observation is the same object as currentObservation.
        f.add("observation", f.get("currentObservation"));
        List<JsonObject> hours = new ArrayList<>();
        JsonArray hourly = f.getAsJsonArray("hourlyObservations");
        // The first six hourly entries, starting at the next whole hour, labelled like "3 PM".
        for (int i = 0; i < 6; i++) {
            JsonObject o = hourly.get(i).getAsJsonObject();
            hours.add(obj("tempF", str(o, "tempF"), "tempC", str(o, "tempC"), "time", str(o.getAsJsonObject("time"), "hour") + " "
                    + str(o.getAsJsonObject("time"), "ampm"), "icon", str(o, "icon")));
        }
        f.add("hourly", arr(hours));
        // A count here, unlike the alert objects in the data.
        f.addProperty("alerts", loc.getAsJsonArray("alerts").size());
        return f;
    }

    private JsonObject locations(String query) {
        // Case-insensitive substring of "city, state postal code".
        String needle = query.toLowerCase(Locale.ROOT).trim();
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject l : list(weather, "locations")) {
            String text = (str(l, "city") + ", " + str(l, "state") + " " + str(l, "postalCode")).toLowerCase(Locale.ROOT);
            if (text.contains(needle)) out.add(obj("placeId", str(l, "placeId"), "locId", str(l, "locId"), "locale", str(l, "city"),
                    "state", str(l, "state"), "postalCode", str(l, "postalCode"), "countryCode", str(l, "countryCode"),
                    "latitude", l.get("latitude"), "longitude", l.get("longitude")));
        }
        return response("locations", obj("items", arr(out)));
    }

    private JsonObject config() {
        // Parsed fresh from the text each time, so the edits below never stack up across requests.
        JsonObject c = JsonParser.parseString(configText).getAsJsonObject();
        c.remove("_about");
        // The default location is the first weather location in the data.
        JsonObject first = list(weather, "locations").get(0);
        c.getAsJsonObject("configurations").getAsJsonObject("weather").add("defaultLocation", obj("dma", num(first, "dma"),
                "latitude", first.get("latitude"), "longitude", first.get("longitude"), "name", str(first, "city"), "postalCode", str(first, "postalCode")));
        // -Dstubs.server.roadblock=true (or the same system property set by a test): the roadblock is on (the config's modal)
        if (Boolean.getBoolean("stubs.server.roadblock")) c.getAsJsonObject("featureFlags").add("roadblock", obj("android", true));
        c.addProperty("apiVersion", "v14");
        c.addProperty("generated", Instant.now().toString());
        return c;
    }

    // ---- bookmarks, per user (customerId query, else the x-auth-token header: a JWT's subject, or the token) ----

    private Reply bookmarks(HttpExchange ex, String[] p, Map<String, String> q) {
        // A customerId parameter wins over the token header; neither gives 401.
        String user = q.containsKey("customerId") ? q.get("customerId") : tokenSubject(ex.getRequestHeaders().getFirst("x-auth-token"));
        if (user == null || user.isBlank()) return error(401, "no user token");
        // The user's map is created on first use, even by a plain listing.
        Map<String, Instant> saved = bookmarks.computeIfAbsent(user, k -> new ConcurrentHashMap<>());
        if (p.length > 1) {
            // The content id is the path's third segment, else noid, id, then bookmarkId.
            String id = p.length > 2 ? p[2] : q.getOrDefault("noid", q.getOrDefault("id", q.get("bookmarkId")));
            if (id == null) throw new IllegalArgumentException("missing parameter noid");
            JsonObject r = find(id);
            if (r == null) return error(404, "no such content: " + id);
            // Saved under the nid, so id, slug and nid name the same bookmark; adding again keeps
            // the first save time. Removing an absent one is no error.
            if (p[1].equals("add")) saved.putIfAbsent(nid(r), Instant.now());
            else if (p[1].equals("remove")) saved.remove(nid(r));
            else return error(404, "no such endpoint: " + p[1]);
        }
        // Most recently saved first.
        List<Map.Entry<String, Instant>> all = saved.entrySet().stream()
                .sorted(Map.Entry.<String, Instant>comparingByValue().reversed()).collect(Collectors.toList());
        int per = q.containsKey("per_page") ? Math.max(1, (int) dbl(q.get("per_page"))) : 20;
        int page = q.containsKey("page") ? Math.max(1, (int) dbl(q.get("page"))) : 1, pages = Math.max(1, (all.size() + per - 1) / per);
        List<JsonObject> items = new ArrayList<>();
        int posts = 0, videos = 0;
        // Totals count every bookmark; only items on the requested page are built.
        for (int i = 0; i < all.size(); i++) {
            JsonObject r = find(all.get(i).getKey());
            if (is(r, "video")) videos++; else posts++;
            if (i < (page - 1) * per || i >= page * per) continue;
            JsonObject sec = sectionData(str(r, "section"));
            int len = num(r, "length");
            // length in milliseconds: 125000 gives "2:05".
            items.add(obj("noid", nid(r), "title", str(r, "title"), "link", base + webPath(r), "type", str(r, "kind"),
                    "thumbnail", image(nid(r), 320, 180), "excerpt", str(r, "summary"),
                    "publish_date", date(r).toString(), "publish_human", ago(date(r)),
                    "bookmarked_date", all.get(i).getValue().toString(), "bookmarked_human", ago(all.get(i).getValue()),
                    "has_lede_video", is(r, "video") || r.has("leadVideo"), "video_duration", is(r, "video") ? (len / 60000) + ":" + String.format("%02d", len / 1000 % 60) : null,
                    "media_details", obj("alt", str(r, "title"), "title", str(r, "title"), "url", image(nid(r), 1280, 720)),
                    "eyebrow", obj("link", base + "news/" + str(r, "section") + "/", "sponsored", false, "label", str(sec, "name")),
                    "byline", new JsonArray()));
        }
        JsonArray noids = new JsonArray();
        all.forEach(e -> noids.add(e.getKey()));
        // next carries no per_page, so following it falls back to 20 per page.
        JsonObject meta = obj("generated", Instant.now().toString(), "total_bookmarks", all.size(), "total_posts", posts, "total_videos", videos,
                "pagination", obj("page", page, "per_page", per, "total_pages", pages,
                        "next", page < pages ? REL + "bookmarks?page=" + (page + 1) : null));
        return json(obj("meta", meta, "data", obj("noids", noids, "items", arr(items))));
    }

    /** The "sub" claim of a JWT-form token (the signed-in user's id), else the token itself. */
    private static String tokenSubject(String token) {
        // Fewer than two dot-separated parts: the token is the user id, and no token gives null.
        // Otherwise the second part is read as base64url JSON; no sub claim, or any decoding
        // failure, falls back to the token.
        String[] parts = token == null ? new String[0] : token.split("\\.");
        if (parts.length < 2) return token;
        try {
            JsonObject claims = JsonParser.parseString(new String(java.util.Base64.getUrlDecoder().decode(parts[1]), StandardCharsets.UTF_8)).getAsJsonObject();
            return claims.has("sub") ? claims.get("sub").getAsString() : token;
        } catch (RuntimeException e) {
            return token;
        }
    }

    // ---- weather alert registration (the TwcSubscription JSON posted by TwcAlertsWorker) ----

    private Reply alerts(String action, Map<String, String> q) {
        // deviceId (query or JSON body field), else address when deviceId is missing or blank.
        String device = q.getOrDefault("deviceId", "").isBlank() ? q.get("address") : q.get("deviceId");
        switch (action) {
            case "register": {
                if (device == null || device.isBlank() || !q.containsKey("_body")) throw new IllegalArgumentException("expected a subscription with a deviceId");
                JsonObject sub = JsonParser.parseString(q.get("_body")).getAsJsonObject();
                sub.addProperty("registered", Instant.now().toString());
                // A device keeps one registration; registering again replaces it.
                registrations.put(device, sub);
                int locs = 0;
                // locations totals the locs of every push setting.
                for (JsonElement s : sub.has("pushSettings") ? sub.getAsJsonArray("pushSettings") : new JsonArray()) {
                    locs += s.getAsJsonObject().has("locs") ? s.getAsJsonObject().getAsJsonArray("locs").size() : 0;
                }
                return json(obj("status", "registered", "deviceId", device, "siteCode", str(sub, "siteCode"), "locations", locs));
            }
            case "unregister":
                if (device == null || device.isBlank()) throw new IllegalArgumentException("missing deviceId");
                return json(obj("status", "unregistered", "deviceId", device, "removed", registrations.remove(device) != null));
            case "registrations":
                // With a device, that one registration or 404; without, all of them.
                if (device != null) return registrations.containsKey(device) ? json(registrations.get(device)) : error(404, "not registered: " + device);
                return json(obj("data", obj("items", arr(new ArrayList<>(registrations.values())))));
            default: return error(404, "no such endpoint: " + action);
        }
    }

    // ---- video streams: the SMIL document and HLS playlists the data names ----

    private static final int SEGMENT = 6, RATE = 8000;

    /** /video/ID/NAME.smil names the video's playlist; NAME.m3u8 lists its segments (a live one a moving window); segN.aac is audio. */
    private Reply stream(String path) {
        String[] seg = path.split("/");
        // /video/ID/NAME splits into four parts, the first empty.
        JsonObject r = seg.length == 4 ? find(seg[2]) : null;
        if (r == null || !is(r, "video")) return error(404, "no such stream: " + path);
        String dir = base + "video/" + seg[2] + "/", name = seg[3];
        if (name.endsWith(".smil")) {
            String smil = "<smil xmlns=\"http://www.w3.org/2005/SMIL21/Language\"><body><seq><video src=\"" + dir + name.replace(".smil", ".m3u8")
                    + "\" title=\"" + esc(str(r, "title")) + "\" type=\"application/x-mpegURL\"/></seq></body></smil>";
            return new Reply(200, "application/smil+xml", smil.getBytes(StandardCharsets.UTF_8));
        }
        if (name.endsWith(".m3u8")) {
            // Segments of SEGMENT seconds, counted by ceiling division: 20000 ms gives 4 segments
            // of 6, 6, 6 and 2 seconds.
            long first = 0, count = (num(r, "length") / 1000 + SEGMENT - 1) / SEGMENT;
            // A live stream is a four-segment window numbered by epoch seconds / 6, so it moves on
            // every 6 seconds; without ENDLIST players keep reloading the playlist.
            if (live(r)) {
                count = 4;
                first = Instant.now().getEpochSecond() / SEGMENT - count;
            }
            StringBuilder m = new StringBuilder("#EXTM3U\n#EXT-X-VERSION:3\n#EXT-X-TARGETDURATION:" + SEGMENT + "\n#EXT-X-MEDIA-SEQUENCE:" + first + "\n");
            for (long i = first; i < first + count; i++) m.append("#EXTINF:").append(seconds(r, i)).append(".0,\nseg").append(i).append(".aac\n");
            if (!live(r)) m.append("#EXT-X-ENDLIST\n");
            return new Reply(200, "application/vnd.apple.mpegurl", m.toString().getBytes(StandardCharsets.UTF_8));
        }
        if (name.matches("seg\\d+\\.aac")) {
            // ADTS frames of AAC-LC, mono, 8 kHz, each 1024 samples of silence
            byte[] frame = {(byte) 0xFF, (byte) 0xF1, 0x6C, 0x40, 0x01, (byte) 0xBF, (byte) 0xFC, 0x21, 0x10, 0x04, 0x60, (byte) 0x8C, 0x1C};
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            // Frames = seconds * RATE / 1024, rounded down: a 6-second segment gets 46 frames. A
            // segment number past the end gives no frames and an empty 200.
            for (long i = seconds(r, Long.parseLong(name.replaceAll("\\D", ""))) * RATE / 1024; i > 0; i--) out.write(frame, 0, frame.length);
            return new Reply(200, "audio/aac", out.toByteArray());
        }
        return error(404, "no such stream: " + path);
    }

    /** Length of segment i: the live stream's are all whole, a video's last one holds what is left. */
    private static long seconds(JsonObject r, long i) { return live(r) ? SEGMENT : Math.min(SEGMENT, num(r, "length") / 1000 - i * SEGMENT); }

    // ---- images and web pages ----

    /** A solid placeholder whose colour follows the image name. */
    private static Reply image(String path, Map<String, String> q) throws IOException {
        // w and h are clamped to 1..2048; without them 640x360, or 128x128 for weather icons.
        boolean icon = path.startsWith("/images/weather/");
        int w = Math.min(2048, Math.max(1, q.containsKey("w") ? (int) dbl(q.get("w")) : icon ? 128 : 640));
        int h = Math.min(2048, Math.max(1, q.containsKey("h") ? (int) dbl(q.get("h")) : icon ? 128 : 360));
        BufferedImage img = new BufferedImage(w, h, BufferedImage.TYPE_INT_RGB);
        // Hue from the path hash (floorMod keeps it in 0..359 for negative hashes); the query is
        // not part of it, so an image has one colour at every size.
        int rgb = Color.HSBtoRGB((Math.floorMod(path.hashCode(), 360)) / 360f, 0.35f, 0.8f);
        for (int y = 0; y < h; y++) for (int x = 0; x < w; x++) img.setRGB(x, y, rgb);
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        ImageIO.write(img, "png", out);
        return new Reply(200, "image/png", out.toByteArray());
    }

    private static String esc(String s) {
        // & is replaced first so the entities added after it are not escaped again.
        return s.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;").replace("\"", "&quot;");
    }

    private Reply page(String path) {
        // Pages: /, news/SECTION (news/video for videos), news/SECTION/SLUG/ID, pages/NAME,
        // account and watch; anything else is a 404 page.
        String[] seg = path.replaceAll("^/+", "").split("/");
        String title = null;
        StringBuilder body = new StringBuilder();
        List<JsonObject> list = null;
        if (path.equals("/")) {
            title = station("name");
            list = latest("all");
        } else if (seg[0].equals("news") && seg.length == 2) {
            JsonObject sec = sectionData(seg[1]);
            boolean video = seg[1].equals("video");
            if (sec != null || video) {
                title = video ? "Video" : str(sec, "name");
                list = latest(video ? "video" : "all").stream().filter(r -> video || seg[1].equals(str(r, "section"))).collect(Collectors.toList());
            }
        } else if (seg[0].equals("news") && seg.length == 4) {
            JsonObject r = find(seg[3]);
            // The id finds the story and the slug must match; the section segment is not checked.
            if (r != null && seg[2].equals(str(r, "slug"))) {
                title = str(r, "title");
                body.append("<p><em>").append(esc(ago(date(r)))).append("</em></p><p><strong>").append(esc(str(r, "summary"))).append("</strong></p>");
                r.getAsJsonArray("body").forEach(e -> body.append("<p>").append(esc(e.getAsString())).append("</p>"));
            }
        } else if (seg[0].equals("pages") && seg.length == 2 && content.getAsJsonObject("pages").has(seg[1])) {
            JsonObject pg = content.getAsJsonObject("pages").getAsJsonObject(seg[1]);
            title = str(pg, "title");
            pg.getAsJsonArray("body").forEach(e -> body.append("<p>").append(esc(e.getAsString())).append("</p>"));
        } else if (seg[0].equals("account") && seg.length == 1) {
            // The signed-in user's dashboard: its in-app links (manage profile, sign out) and the saved
            // stories, which its script lists with the token the app puts in the URL's fragment.
            title = "Your account";
            body.append("<p><a href=\"inapp://manageProfile\">Manage profile</a></p><p><a href=\"inapp://logOut\">Sign out</a></p>")
                    .append("<h2>Saved stories</h2><ul id=\"saved\"></ul><script>")
                    .append("var token = new URLSearchParams(location.hash.substring(1)).get('unifiedToken');")
                    .append("fetch('/").append(REL).append("bookmarks', {headers: {'x-auth-token': token}}).then(function (r) { return r.json(); })")
                    .append(".then(function (b) { b.data.items.forEach(function (i) { var a = document.createElement('a'); a.href = i.link;")
                    .append(" a.textContent = i.title; var li = document.createElement('li'); li.appendChild(a); document.getElementById('saved').appendChild(li); }); });")
                    .append("</script>");
        } else if (seg[0].equals("watch") && seg.length == 1) {
            title = str(content.getAsJsonObject("watch"), "title");
            body.append("<p>").append(esc(str(content.getAsJsonObject("watch"), "description"))).append("</p>");
        }
        if (title == null) return new Reply(404, "text/html; charset=utf-8", "<html><body><h1>Not found</h1></body></html>".getBytes(StandardCharsets.UTF_8));
        if (list != null) {
            body.append("<ul>");
            list.forEach(r -> body.append("<li><a href=\"").append(base).append(webPath(r)).append("\">").append(esc(str(r, "title"))).append("</a></li>"));
            body.append("</ul>");
        }
        String html = "<!DOCTYPE html><html><head><meta charset=\"utf-8\"><meta name=\"viewport\" content=\"width=device-width\"><title>"
                + esc(title) + "</title></head><body><h1>" + esc(title) + "</h1>" + body + "</body></html>";
        return new Reply(200, "text/html; charset=utf-8", html.getBytes(StandardCharsets.UTF_8));
    }
}
