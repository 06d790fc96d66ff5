/*
 * Stand-in for the BreederWorks PHP backend, which can't be had here. A small HTTP server
 * (JDK httpserver + Gson) over the seed data in stubs/data/breederworks-seed.json, kept in memory:
 * it signs users in and out with bearer tokens, and filters, searches, pages, saves, deletes,
 * archives and counts the rows of its tables. Tests and the start run it in-process.
 */
package com.zentalix.breederworks.stubs;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.ToNumberPolicy;
import com.google.gson.reflect.TypeToken;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.UUID;

public final class StubServer {
    private static final Gson GSON = new GsonBuilder().serializeNulls()
            .setObjectToNumberStrategy(ToNumberPolicy.LONG_OR_DOUBLE).create();
    private static final String PROPERTY = "breederworks.stub.server";

    /** One request as the server saw it: method, path and headers (names lower-cased). */
    public static final class Seen {
        public final String method;
        public final String path;
        public final Map<String, String> headers;

        Seen(String method, String path, Map<String, String> headers) {
            this.method = method;
            this.path = path;
            this.headers = headers;
        }
    }

    private final HttpServer server;
    private final List<Seen> requests = Collections.synchronizedList(new ArrayList<>());
    private Map<String, Object> data;
    private final Map<String, Number> accessTokens = new HashMap<>();
    private final Map<String, Number> refreshTokens = new HashMap<>();
    private final Map<Number, Map<String, Object>> preferences = new HashMap<>();
    private List<Object> navigationAssociations = new ArrayList<>();

    private StubServer(int port) throws IOException {
        reset();
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        server.createContext("/", this::handle);
        server.start();
    }

    /**
     * Starts the server on the port, or returns the one this JVM already runs there.
     */
    public static synchronized StubServer ensureStarted(int port) throws IOException {
        Object running = System.getProperties().get(PROPERTY);
        if (running instanceof StubServer) return (StubServer) running;
        if (running != null) {
            // Started from another class loader: stop it and serve from this one
            try {
                running.getClass().getMethod("stop").invoke(running);
            } catch (ReflectiveOperationException e) {
                throw new IOException(e);
            }
        }
        StubServer started = new StubServer(port);
        System.getProperties().put(PROPERTY, started);
        return started;
    }

    public void stop() {
        server.stop(0);
        System.getProperties().remove(PROPERTY);
    }

    /** Back to the seed data; every session and token is forgotten. */
    public synchronized void reset() {
        try (InputStream in = StubServer.class.getResourceAsStream("/breederworks-seed.json")) {
            data = GSON.fromJson(new InputStreamReader(in, StandardCharsets.UTF_8),
                    new TypeToken<Map<String, Object>>() {}.getType());
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
        accessTokens.clear();
        refreshTokens.clear();
        preferences.clear();
        navigationAssociations = new ArrayList<>();
        requests.clear();
    }

    public List<Seen> requests() {
        return new ArrayList<>(requests);
    }

    /** The rows the server holds for a table, for checks made beside the app. */
    public synchronized List<Map<String, Object>> rows(String table) {
        return new ArrayList<>(rowsOf(table));
    }

    private void handle(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath().replaceFirst("^/+", "");
        Map<String, String> headers = new HashMap<>();
        exchange.getRequestHeaders().forEach((k, v) -> headers.put(k.toLowerCase(Locale.ROOT), v.get(0)));
        requests.add(new Seen(exchange.getRequestMethod(), path, headers));
        String body = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
        Map<String, String> query = parseQuery(exchange.getRequestURI().getRawQuery());
        Map<String, Object> json = body.isEmpty() ? new HashMap<>()
                : GSON.fromJson(body, new TypeToken<Map<String, Object>>() {}.getType());
        int status = 200;
        Object reply;
        synchronized (this) {
            if (path.equals("auth/login.php")) {
                reply = login(json);
            } else {
                String token = headers.getOrDefault("authorization", "").replaceFirst("^Bearer ", "");
                Number userId = accessTokens.get(token);
                if (userId == null) {
                    status = 401;
                    reply = fail("Unauthorized");
                } else {
                    reply = route(path, json, query, userId);
                    if (reply == null) {
                        status = 404;
                        reply = fail("Not found: " + path);
                    }
                }
            }
        }
        byte[] out = GSON.toJson(reply).getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json");
        exchange.sendResponseHeaders(status, out.length);
        try (OutputStream os = exchange.getResponseBody()) {
            os.write(out);
        }
    }

    private Object route(String path, Map<String, Object> json, Map<String, String> query, Number userId) {
        Map<String, Object> user = userById(userId);
        switch (path) {
            case "auth/logout.php":
                Number owner = refreshTokens.remove(String.valueOf(json.get("refresh_token")));
                if (owner != null) accessTokens.values().removeIf(id -> same(id, owner));
                return ok(null);
            case "auth/session.php":
                Map<String, Object> session = new LinkedHashMap<>();
                session.put("success", true);
                session.put("data", sessionData(user));
                return session;
            case "auth/change-password.php":
                if (!String.valueOf(json.get("current_password")).equals(user.get("password"))) {
                    return fail("Current password is wrong");
                }
                user.put("password", json.get("new_password"));
                return ok(null);
            case "user/navigation/items/fetch.php":
                List<Object> items = new ArrayList<>();
                for (Object item : list(data.get("navigation"))) {
                    Map<?, ?> nav = (Map<?, ?>) item;
                    if (!query.containsKey("status") || query.get("status").equals(nav.get("NavigationStatus"))) items.add(nav);
                }
                return ok(items);
            case "user/navigation/fetch.php":
                return ok(navigationAssociations);
            case "user/navigation/save.php":
                navigationAssociations = list(json.get("navigation_ids"));
                return ok(null);
            case "user/profile/fetch.php":
                return ok(userData(user));
            case "user/profile/save.php":
                user.put("name", json.get("name"));
                user.put("email", json.get("email"));
                return ok(userData(user));
            case "user/preferences/fetch.php":
                Map<String, Object> prefs = preferences.computeIfAbsent(userId, id -> new LinkedHashMap<>());
                if (query.get("key") == null) return ok(prefs);
                Map<String, Object> one = new LinkedHashMap<>();
                if (prefs.containsKey(query.get("key"))) one.put(query.get("key"), prefs.get(query.get("key")));
                return ok(one);
            case "user/preferences/save.php":
                preferences.computeIfAbsent(userId, id -> new LinkedHashMap<>()).put(String.valueOf(json.get("key")), json.get("value"));
                return ok(null);
            case "system/versions.php":
                List<Object> versions = new ArrayList<>();
                List<String> wanted = List.of(query.getOrDefault("status", "active").split(","));
                for (Object v : list(data.get("versions"))) {
                    if (wanted.contains(String.valueOf(((Map<?, ?>) v).get("VersionStatus")))) versions.add(v);
                }
                return ok(versions);
            default:
        }
        if (path.endsWith("/dashboard/counts.php")) return ok(counts(path.substring(0, path.indexOf('/'))));
        int slash = path.lastIndexOf('/');
        if (slash < 0) return null;
        String base = path.substring(0, slash);
        switch (path.substring(slash + 1)) {
            case "fetch.php": return fetch(base, json);
            case "save.php": return save(base, json);
            case "delete.php": return delete(base, json);
            case "archive.php": return archive(base, json);
            default: return null;
        }
    }

    private Object login(Map<String, Object> json) {
        Object email = json.get("email");
        Object password = json.get("password");
        if (email == null || password == null || email.toString().isEmpty() || password.toString().isEmpty()) {
            return fail("Email and password are required");
        }
        for (Object u : list(data.get("users"))) {
            @SuppressWarnings("unchecked") Map<String, Object> user = (Map<String, Object>) u;
            if (email.toString().equalsIgnoreCase(String.valueOf(user.get("email"))) && password.equals(user.get("password"))) {
                String access = UUID.randomUUID().toString();
                String refresh = UUID.randomUUID().toString();
                Number id = (Number) user.get("userId");
                accessTokens.put(access, id);
                refreshTokens.put(refresh, id);
                Map<String, Object> login = sessionData(user);
                login.put("access_token", access);
                login.put("refresh_token", refresh);
                login.put("expires_in", 3600);
                Map<String, Object> reply = ok(login);
                reply.put("message", "Login successful");
                return reply;
            }
        }
        return fail("Invalid email or password");
    }

    private Map<String, Object> sessionData(Map<String, Object> user) {
        Map<String, Object> session = new LinkedHashMap<>();
        session.put("user_id", user.get("userId"));
        session.put("breeder_id", user.get("breederId"));
        session.put("user_data", userData(user));
        return session;
    }

    private Map<String, Object> userData(Map<String, Object> user) {
        Map<String, Object> copy = new LinkedHashMap<>(user);
        copy.remove("password");
        return copy;
    }

    private Map<String, Object> userById(Number id) {
        for (Object u : list(data.get("users"))) {
            @SuppressWarnings("unchecked") Map<String, Object> user = (Map<String, Object>) u;
            if (same(user.get("userId"), id)) return user;
        }
        throw new IllegalStateException("token of unknown user " + id);
    }

    // ---- tables -------------------------------------------------------------------------------

    @SuppressWarnings("unchecked")
    private Map<String, Object> tables() {
        return (Map<String, Object>) data.get("tables");
    }

    /** The table a request means: the one it names if the server has it, else its path's. */
    private String tableFor(String base, Object named) {
        if (named != null && tables().containsKey(named.toString())) return named.toString();
        Object routed = ((Map<?, ?>) data.get("routes")).get(base);
        return routed == null ? null : routed.toString();
    }

    @SuppressWarnings("unchecked")
    private List<Map<String, Object>> rowsOf(String table) {
        Map<String, Object> t = (Map<String, Object>) tables().get(table);
        return t == null ? new ArrayList<>() : (List<Map<String, Object>>) t.get("rows");
    }

    private String keyOf(String table) {
        return String.valueOf(((Map<?, ?>) tables().get(table)).get("key"));
    }

    /** The first column of the table whose name ends in "Status", or null. */
    private String statusColumn(String table) {
        for (Map<String, Object> row : rowsOf(table)) {
            for (String column : row.keySet()) if (column.endsWith("Status")) return column;
        }
        return null;
    }

    private Object fetch(String base, Map<String, Object> json) {
        String table = tableFor(base, json.get("table"));
        if (table == null) return fail("Unknown table " + json.get("table"));
        List<Map<String, Object>> matching = new ArrayList<>();
        String search = json.get("search") == null ? null : json.get("search").toString().toLowerCase(Locale.ROOT);
        String statusColumn = statusColumn(table);
        List<Object> filters = list(json.get("filters"));
        for (Map<String, Object> row : rowsOf(table)) {
            if (json.get("id") != null && !same(row.get(keyOf(table)), json.get("id"))) continue;
            if (!passesFilters(statusColumn, row, filters)) continue;
            if (search != null && !matchesSearch(row, search)) continue;
            matching.add(row);
        }
        int perPage = json.get("per_page") == null ? 50 : ((Number) json.get("per_page")).intValue();
        int page = json.get("page") == null ? 1 : Math.max(1, ((Number) json.get("page")).intValue());
        int from = Math.min(matching.size(), (page - 1) * perPage);
        int to = Math.min(matching.size(), from + perPage);
        Map<String, Object> pagination = new LinkedHashMap<>();
        pagination.put("page", page);
        pagination.put("per_page", perPage);
        pagination.put("total", matching.size());
        pagination.put("total_pages", Math.max(1, (matching.size() + perPage - 1) / perPage));
        Map<String, Object> reply = ok(new ArrayList<>(matching.subList(from, to)));
        reply.put("pagination", pagination);
        return reply;
    }

    /**
     * "=" compares one value, "IN" a list. A status filter on a column the rows lack applies to
     * the table's own status column, and to nothing where the table has none.
     */
    private boolean passesFilters(String statusColumn, Map<String, Object> row, List<Object> filters) {
        for (Object f : filters) {
            Map<?, ?> filter = (Map<?, ?>) f;
            String field = String.valueOf(filter.get("field"));
            if (!row.containsKey(field) && field.endsWith("Status")) {
                if (statusColumn == null) continue;
                field = statusColumn;
            }
            Object value = row.get(field);
            Object wanted = filter.get("value");
            boolean pass = "IN".equalsIgnoreCase(String.valueOf(filter.get("operator")))
                    ? list(wanted).stream().anyMatch(w -> same(value, w))
                    : same(value, wanted);
            if (!pass) return false;
        }
        return true;
    }

    private boolean matchesSearch(Map<String, Object> row, String search) {
        for (Object value : row.values()) {
            if (value != null && text(value).toLowerCase(Locale.ROOT).contains(search)) return true;
        }
        return false;
    }

    private Object save(String base, Map<String, Object> json) {
        String table = tableFor(base, json.get("table"));
        if (table == null) return fail("Unknown table " + json.get("table"));
        @SuppressWarnings("unchecked") Map<String, Object> values = (Map<String, Object>) json.get("data");
        String key = keyOf(table);
        if (json.get("id") == null) {
            long next = 1;
            for (Map<String, Object> row : rowsOf(table)) next = Math.max(next, ((Number) row.get(key)).longValue() + 1);
            Map<String, Object> row = new LinkedHashMap<>();
            row.put(key, next);
            String status = statusColumn(table);
            if (status != null) row.put(status, "active");
            row.putAll(values);
            rowsOf(table).add(row);
            return ok(row);
        }
        Map<String, Object> row = find(table, json.get("id"));
        if (row == null) return fail("Record not found");
        row.putAll(values);
        return ok(row);
    }

    private Object delete(String base, Map<String, Object> json) {
        String table = tableFor(base, json.get("table"));
        Map<String, Object> row = table == null ? null : find(table, json.get("id"));
        if (row == null) return fail("Record not found");
        rowsOf(table).remove(row);
        return ok(null);
    }

    private Object archive(String base, Map<String, Object> json) {
        String table = tableFor(base, null);
        Map<String, Object> row = table == null ? null : find(table, json.get("id"));
        if (row == null) return fail("Record not found");
        row.put("Archived", 1);
        row.put("ArchiveNote", json.get("archive_note"));
        String status = statusColumn(table);
        if (status != null) row.put(status, "archived");
        return ok(null);
    }

    private Map<String, Object> find(String table, Object id) {
        for (Map<String, Object> row : rowsOf(table)) if (same(row.get(keyOf(table)), id)) return row;
        return null;
    }

    /** A module's counts over all of its tables' rows. */
    private Map<String, Object> counts(String module) {
        int total = 0, active = 0, pending = 0, completed = 0, archived = 0;
        for (String table : tables().keySet()) {
            if (!table.toLowerCase(Locale.ROOT).startsWith("tbl" + module)) continue;
            String statusColumn = statusColumn(table);
            for (Map<String, Object> row : rowsOf(table)) {
                total++;
                String status = statusColumn == null ? "" : String.valueOf(row.get(statusColumn));
                if (status.equals("active")) active++;
                if (status.equals("pending")) pending++;
                if (status.equals("completed")) completed++;
                if (row.get("Archived") != null) archived++;
            }
        }
        Map<String, Object> counts = new LinkedHashMap<>();
        counts.put("total", total);
        counts.put("active", active);
        counts.put("pending", pending);
        counts.put("completed", completed);
        counts.put("archived", archived);
        return counts;
    }

    // ---- helpers ------------------------------------------------------------------------------

    private static Map<String, Object> ok(Object payload) {
        Map<String, Object> reply = new LinkedHashMap<>();
        reply.put("success", true);
        reply.put("data", payload);
        reply.put("message", null);
        return reply;
    }

    private static Map<String, Object> fail(String message) {
        Map<String, Object> reply = new LinkedHashMap<>();
        reply.put("success", false);
        reply.put("data", null);
        reply.put("message", message);
        return reply;
    }

    @SuppressWarnings("unchecked")
    private static List<Object> list(Object value) {
        if (value instanceof List) return (List<Object>) value;
        return value == null ? new ArrayList<>() : new ArrayList<>(List.of(value));
    }

    /** Whole numbers print without ".0", so 3, 3L and 3.0 read the same. */
    private static String text(Object value) {
        if (value instanceof Number && ((Number) value).doubleValue() == Math.rint(((Number) value).doubleValue())) {
            return String.valueOf(((Number) value).longValue());
        }
        return String.valueOf(value);
    }

    private static boolean same(Object a, Object b) {
        return a != null && b != null && text(a).equals(text(b));
    }

    private static Map<String, String> parseQuery(String raw) {
        Map<String, String> query = new HashMap<>();
        if (raw == null) return query;
        for (String pair : raw.split("&")) {
            int eq = pair.indexOf('=');
            if (eq > 0) {
                query.put(URLDecoder.decode(pair.substring(0, eq), StandardCharsets.UTF_8),
                        URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8));
            }
        }
        return query;
    }
}
