// Stands in for the identity (sign-in and profile) service that identityServicesUrl names, which
// can't be had: accounts are held in memory; it serves sign-up (api/profile/*/register), password
// sign-in (api/profile/email/session), one-time-code sign-in (api/otp/init, api/otp/validate; the
// code is printed to its log), profile read/update/delete (api/profile), password reset
// (api/password/reset; the reset code and the e-mail's reset link are printed too), session
// validation and sign-out, the OAuth2 paths (the PKCE authorization-code grant that turns a session
// into an access token, refresh and revoke) and an empty GraphQL answer. Answers carry the
// service's envelope: a "result" with code/message/description and an "idm_tx_ref".
package stubs.identity;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.security.SecureRandom;
import java.util.Base64;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.Executors;

public final class IdentityServer {
    private static final Gson GSON = new Gson();
    private static final SecureRandom RANDOM = new SecureRandom();

    /** Profile fields a client may set on sign-up or update. */
    private static final String[] FIELDS = {"gender", "birthYear", "birthMonth", "birthDay", "givenName", "sn",
        "telephoneNumber", "postalAddress", "address2", "city", "serviceZip", "stateProvince"};

    private static final class Account {
        final String id = UUID.randomUUID().toString();
        int rev = 1;
        String email;
        String password;
        final JsonObject fields = new JsonObject();
    }

    private final HttpServer http;
    private final Map<String, Account> accounts = new ConcurrentHashMap<>();
    /** Session and OAuth tokens to the account email they belong to. */
    private final Map<String, String> tokens = new ConcurrentHashMap<>();
    private final Map<String, String> oneTimeCodes = new ConcurrentHashMap<>();
    private final Map<String, String> resetCodes = new ConcurrentHashMap<>();
    /** Authorization codes to {account email, PKCE S256 code challenge}; each is used once. */
    private final Map<String, String[]> authorizationCodes = new ConcurrentHashMap<>();

    private IdentityServer(int port) throws IOException {
        http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        http.setExecutor(Executors.newCachedThreadPool(r -> {
            Thread t = new Thread(r, "identity-server");
            t.setDaemon(true);
            return t;
        }));
        http.createContext("/", this::handle);
        http.start();
    }

    /** Starts on the given port of 127.0.0.1 (0 = a free one). */
    public static IdentityServer start(int port) throws IOException {
        return new IdentityServer(port);
    }

    public String url() {
        return "http://127.0.0.1:" + http.getAddress().getPort() + "/";
    }

    public void stop() {
        http.stop(0);
    }

    private void handle(HttpExchange ex) throws IOException {
        String path = ex.getRequestURI().getPath().replaceAll("/+", "/");
        String method = ex.getRequestMethod();
        String body = new String(ex.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
        JsonObject answer;
        try {
            answer = route(ex, path, method, body);
        } catch (RuntimeException e) {
            answer = error(400, "Bad Request", String.valueOf(e.getMessage()));
        }
        if (answer == null) {
            answer = error(404, "Not Found", "No such endpoint: " + method + " " + path);
        }
        int code = answer.has("result") ? answer.getAsJsonObject("result").get("code").getAsInt() : 200;
        byte[] bytes = GSON.toJson(answer).getBytes(StandardCharsets.UTF_8);
        ex.getResponseHeaders().add("Content-Type", "application/json");
        // Errors travel in the envelope's result.code with HTTP 200 (the SDK's client takes only 2xx
        // and its authorize redirect, 302, and reads each answer's result code).
        ex.sendResponseHeaders(code == 302 ? 302 : 200, bytes.length);
        ex.getResponseBody().write(bytes);
        ex.close();
    }

    private JsonObject route(HttpExchange ex, String path, String method, String body) {
        switch (path) {
            case "/api/profile/email/register":
            case "/api/profile/google/register":
            case "/api/profile/apple/register":
                return register(json(body), header(ex, "password"));
            case "/api/profile/email/session": {
                Account account = accounts.get(lower(header(ex, "username")));
                if (account == null) return error(401, "Unauthorized", "Account does not exist");
                if (account.password == null || !account.password.equals(header(ex, "password"))) {
                    return error(401, "Unauthorized", "Authentication Failed");
                }
                return session(account);
            }
            case "/api/otp/init": {
                String email = lower(header(ex, "username"));
                if (!accounts.containsKey(email)) return error(401, "Unauthorized", "Account does not exist");
                String code = String.format("%06d", RANDOM.nextInt(1_000_000));
                oneTimeCodes.put(email, code);
                System.out.println("[identity-server] one-time code for " + email + ": " + code);
                JsonObject out = ok();
                JsonObject context = new JsonObject();
                context.addProperty("authId", UUID.randomUUID().toString());
                out.add("authcontext", context);
                return out;
            }
            case "/api/otp/validate": {
                String email = lower(header(ex, "username"));
                String code = oneTimeCodes.get(email);
                if (code == null || !code.equals(header(ex, "code"))) {
                    JsonObject out = error(401, "Unauthorized", "Authentication Failed");
                    if (code != null) {
                        // The code stays valid, so the client may try again in the same context.
                        JsonObject context = new JsonObject();
                        context.addProperty("authId", UUID.randomUUID().toString());
                        out.add("authcontext", context);
                    }
                    return out;
                }
                oneTimeCodes.remove(email);
                return session(accounts.get(email));
            }
            case "/api/session/validate": {
                return bearerAccount(ex) == null ? error(401, "Unauthorized", "Unauthorized") : ok();
            }
            case "/api/sessions/logout": {
                String token = bearer(ex);
                if (token != null) tokens.remove(token);
                return ok();
            }
            case "/api/profile": {
                Account account = bearerAccount(ex);
                if (account == null) return error(401, "Unauthorized", "Unauthorized");
                if (method.equals("DELETE")) {
                    accounts.remove(account.email);
                    tokens.values().removeIf(account.email::equals);
                    return ok();
                }
                if (method.equals("PATCH")) {
                    JsonObject changes = json(body);
                    if (changes.has("password")) {
                        if (account.password != null && !account.password.equals(str(changes, "currentPassword"))) {
                            return error(401, "Unauthorized", "Authentication Failed");
                        }
                        account.password = str(changes, "password");
                    }
                    copyFields(changes, account);
                    account.rev++;
                }
                JsonObject out = ok();
                out.add("profile", profile(account));
                return out;
            }
            case "/api/password/reset":
                return passwordReset(ex, json(body));
            case "/api/oauth2/authorize": {
                // The session token comes as the csrf form value and the fr_token header; the code
                // goes back to the client in the Location of a 302 to its redirect_uri.
                Map<String, String> form = form(body);
                String session = form.get("csrf") != null ? form.get("csrf") : header(ex, "fr_token");
                String email = session == null ? null : tokens.get(session);
                if (email == null || !accounts.containsKey(email)) return error(401, "Unauthorized", "Invalid session");
                if (!"code".equals(form.get("response_type")) || !"S256".equals(form.get("code_challenge_method"))
                        || form.get("code_challenge") == null || form.get("redirect_uri") == null) {
                    return error(400, "Bad Request", "invalid_request");
                }
                String code = UUID.randomUUID().toString();
                authorizationCodes.put(code, new String[]{email, form.get("code_challenge")});
                String state = form.get("state");
                ex.getResponseHeaders().add("Location", form.get("redirect_uri") + "?code=" + code
                    + (state == null ? "" : "&state=" + URLEncoder.encode(state, StandardCharsets.UTF_8)));
                return envelope(302, "Found", "");
            }
            case "/api/oauth2/access_token": {
                Map<String, String> form = form(body);
                String refresh = form.get("refresh_token");
                // For any grant other than authorization_code, an unknown or absent refresh token
                // leaves owner null and still gets an access token below, where an OAuth2 token
                // endpoint answers invalid_grant.
                String owner = refresh == null ? null : tokens.get(refresh);
                if ("authorization_code".equals(form.get("grant_type"))) {
                    // Only the code and its verifier are checked: the redirect_uri and client_id
                    // are not compared with those sent to authorize, which an OAuth2 server
                    // requires.
                    String[] grant = form.get("code") == null ? null : authorizationCodes.remove(form.get("code"));
                    if (grant == null || !grant[1].equals(s256(form.get("code_verifier")))) {
                        return error(400, "Bad Request", "invalid_grant");
                    }
                    owner = grant[0];
                    refresh = jwt(owner, 30L * 24 * 3600);
                    tokens.put(refresh, owner);
                }
                String token = jwt(owner, 3600);
                if (owner != null) tokens.put(token, owner);
                JsonObject out = new JsonObject();
                out.addProperty("access_token", token);
                out.addProperty("refresh_token", refresh != null ? refresh : UUID.randomUUID().toString());
                out.addProperty("token_type", "Bearer");
                out.addProperty("expires_in", 3600);
                return out;
            }
            case "/api/oauth2/token/revoke": {
                Map<String, String> form = form(body);
                if (form.get("token") != null) tokens.remove(form.get("token"));
                return ok();
            }
            case "/api/graphql": {
                JsonObject out = new JsonObject();
                out.add("data", new JsonObject());
                return out;
            }
            default:
                if (path.startsWith("/api/webauthn")) {
                    return error(501, "Not Implemented", "Passkeys are not offered by this service");
                }
                return null;
        }
    }

    private JsonObject register(JsonObject request, String passwordHeader) {
        String email = lower(request.has("mail") ? str(request, "mail") : str(request, "email"));
        if (email == null || !email.matches("[^@\\s]+@[^@\\s]+\\.[^@\\s]+")) {
            return error(400, "Bad Request", "Registration failed because email address format is invalid");
        }
        if (accounts.containsKey(email)) {
            return error(409, "Conflict", "Registration failed because attributes for account creation already exist");
        }
        Account account = new Account();
        account.email = email;
        account.password = str(request, "password") != null ? str(request, "password") : passwordHeader;
        JsonElement data = request.get("firstPartyRegistrationData");
        copyFields(data != null && data.isJsonObject() ? data.getAsJsonObject() : request, account);
        accounts.put(email, account);
        JsonObject out = ok();
        out.add("profile", profile(account));
        return out;
    }

    private JsonObject passwordReset(HttpExchange ex, JsonObject request) {
        Account byToken = bearerAccount(ex);
        if (byToken != null && request.has("password")) {
            byToken.password = str(request, "password");
            tokens.remove(bearer(ex));
            return session(byToken);
        }
        String email = lower(str(request, "email"));
        Account account = email == null ? null : accounts.get(email);
        if (account == null) return error(401, "Unauthorized", "Account does not exist");
        JsonObject out = ok();
        JsonObject reset = new JsonObject();
        if (request.has("resetCode")) {
            if (!String.valueOf(resetCodes.get(email)).equals(str(request, "resetCode"))) {
                return error(401, "Unauthorized", "Authentication Failed");
            }
            resetCodes.remove(email);
            String token = UUID.randomUUID().toString();
            tokens.put(token, email);
            reset.addProperty("tag", "create-new-password");
            reset.addProperty("type", "token");
            reset.addProperty("token", token);
        } else {
            String code = String.format("%06d", RANDOM.nextInt(1_000_000));
            resetCodes.put(email, code);
            System.out.println("[identity-server] password reset code for " + email + ": " + code);
            // The e-mail's link opens the app's new-password screen; its code authorizes the new password.
            String token = UUID.randomUUID().toString();
            tokens.put(token, email);
            System.out.println("[identity-server] password reset link for " + email + ": " + url()
                + "reset-password?idm_dl=create-new-password&token=" + token + "&code=" + code);
            reset.addProperty("tag", "reset-code-sent");
            reset.addProperty("type", "code");
            reset.addProperty("token", "");
        }
        out.add("passwordreset", reset);
        return out;
    }

    private JsonObject session(Account account) {
        String token = UUID.randomUUID().toString();
        tokens.put(token, account.email);
        JsonObject out = ok();
        out.add("profile", profile(account));
        JsonObject session = new JsonObject();
        session.addProperty("token", token);
        out.add("session", session);
        return out;
    }

    private JsonObject profile(Account account) {
        JsonObject p = new JsonObject();
        p.addProperty("_id", account.id);
        p.addProperty("_rev", String.valueOf(account.rev));
        p.addProperty("userName", account.email);
        p.addProperty("mail", account.email);
        p.addProperty("episodeCount", 0);
        p.addProperty("emailVerified", true);
        for (Map.Entry<String, JsonElement> e : account.fields.entrySet()) p.add(e.getKey(), e.getValue());
        return p;
    }

    private static void copyFields(JsonObject from, Account to) {
        for (String f : FIELDS) {
            if (from.has(f)) to.fields.add(f, from.get(f));
        }
    }

    private Account bearerAccount(HttpExchange ex) {
        String token = bearer(ex);
        String email = token == null ? null : tokens.get(token);
        return email == null ? null : accounts.get(email);
    }

    private static String bearer(HttpExchange ex) {
        String auth = header(ex, "Authorization");
        if (auth == null) auth = header(ex, "access_token");
        if (auth == null) return null;
        return auth.startsWith("Bearer ") ? auth.substring(7) : auth;
    }

    private static String header(HttpExchange ex, String name) {
        return ex.getRequestHeaders().getFirst(name);
    }

    private static JsonObject ok() {
        return envelope(200, "OK", "");
    }

    private static JsonObject error(int code, String message, String description) {
        return envelope(code, message, description);
    }

    private static JsonObject envelope(int code, String message, String description) {
        JsonObject result = new JsonObject();
        result.addProperty("code", code);
        result.addProperty("message", message);
        result.addProperty("description", description);
        JsonObject out = new JsonObject();
        out.add("result", result);
        out.addProperty("idm_tx_ref", UUID.randomUUID().toString());
        return out;
    }

    private static JsonObject json(String body) {
        if (body == null || body.isBlank()) return new JsonObject();
        return JsonParser.parseString(body).getAsJsonObject();
    }

    private static Map<String, String> form(String body) {
        Map<String, String> out = new LinkedHashMap<>();
        if (body == null || body.isBlank()) return out;
        for (String pair : body.split("&")) {
            int eq = pair.indexOf('=');
            if (eq < 0) continue;
            out.put(URLDecoder.decode(pair.substring(0, eq), StandardCharsets.UTF_8),
                URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8));
        }
        return out;
    }

    /**
     * An OAuth token in JWT form (unsigned): the client reads its expiry ("exp", seconds) from it; its
     * subject is the account's id (the profile's _id), which the content server keys a user's bookmarks by.
     */
    private String jwt(String email, long seconds) {
        Base64.Encoder b64 = Base64.getUrlEncoder().withoutPadding();
        JsonObject claims = new JsonObject();
        Account account = email == null ? null : accounts.get(email);
        claims.addProperty("sub", account != null ? account.id : email);
        claims.addProperty("email", email);
        claims.addProperty("jti", UUID.randomUUID().toString());
        claims.addProperty("exp", System.currentTimeMillis() / 1000 + seconds);
        return b64.encodeToString("{\"alg\":\"none\",\"typ\":\"JWT\"}".getBytes(StandardCharsets.UTF_8)) + "."
            + b64.encodeToString(GSON.toJson(claims).getBytes(StandardCharsets.UTF_8)) + ".";
    }

    /** The PKCE S256 challenge of a code verifier: base64url of its SHA-256, without padding. */
    private static String s256(String verifier) {
        if (verifier == null) return null;
        try {
            byte[] digest = MessageDigest.getInstance("SHA-256").digest(verifier.getBytes(StandardCharsets.US_ASCII));
            return Base64.getUrlEncoder().withoutPadding().encodeToString(digest);
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }

    private static String str(JsonObject o, String key) {
        JsonElement e = o.get(key);
        return e == null || e.isJsonNull() ? null : e.getAsString();
    }

    private static String lower(String s) {
        return s == null ? null : s.trim().toLowerCase();
    }
}
