// Stand-in for the app's backend: a small HTTP server on 127.0.0.1 with in-memory data.
package com.prirero.stubs;

import com.fasterxml.jackson.databind.ObjectMapper;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Deque;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ConcurrentLinkedDeque;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Serves the paths the app names: documents stored under their path (nav docs, rows, blocks), the event node's
 * /api/v1/info, session renewal, analytics events (POST api/v1/eid/{eid}/analytics), live streams (state, questions, polls, reactions, watching) and the device status
 * log. Sessions are auth keys (X-Auth-Key) handed out per event; any other key is answered with 401.
 */
public final class BackendServer {
    private static final ObjectMapper JSON = new ObjectMapper();
    private static final Pattern EVENT_PATH = Pattern.compile("/api/v1/eid/([^/]+)/(.*)");

    private final HttpServer server;
    private final Map<String, String> documents = new ConcurrentHashMap<>();
    private final Map<String, Deque<Integer>> failures = new ConcurrentHashMap<>();
    private final Map<String, String> sessions = new ConcurrentHashMap<>();
    private final Map<String, Map<String, Object>> streams = new ConcurrentHashMap<>();
    private final Map<String, List<Object>> analytics = new ConcurrentHashMap<>();
    private final List<String> requests = new CopyOnWriteArrayList<>();
    private final Map<String, String> bodies = new ConcurrentHashMap<>();
    private volatile AccountBackend accounts = new AccountBackend();
    private SignalHub signals;

    private BackendServer(HttpServer server) {
        this.server = server;
    }

    public static BackendServer start() throws IOException {
        HttpServer http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        BackendServer backend = new BackendServer(http);
        http.createContext("/", backend::handle);
        http.start();
        backend.signals = new SignalHub(backend.sessions::get, backend.url());
        return backend;
    }

    /** Forgets the documents, failures, sessions, streams, analytics, requests and accounts stored so far. */
    public void reset() {
        documents.clear();
        failures.clear();
        sessions.clear();
        streams.clear();
        analytics.clear();
        requests.clear();
        bodies.clear();
        accounts = new AccountBackend();
    }

    public String url() {
        return "http://127.0.0.1:" + server.getAddress().getPort() + "/";
    }

    /** Stores a JSON document that GET and POST on path answer with. */
    public void putDocument(String path, String json) {
        documents.put(strip(path), json);
    }

    /** The next answers on path are the given HTTP status, count times. */
    public void failNext(String path, int status, int count) {
        Deque<Integer> queue = failures.computeIfAbsent(strip(path), k -> new ConcurrentLinkedDeque<>());
        for (int i = 0; i < count; i++) queue.add(status);
    }

    /** Opens a session for the event and returns its auth key. */
    public String openSession(String eid) {
        String token = UUID.randomUUID().toString();
        sessions.put(token, eid);
        return token;
    }

    public void putLiveStream(String eid, String id, Map<String, Object> stream) {
        Map<String, Object> state = new ConcurrentHashMap<>(stream);
        state.put("questions", new CopyOnWriteArrayList<>());
        state.put("reactions", new ConcurrentHashMap<>(Map.of("claps", 0)));
        state.put("watching", 0);
        streams.put(eid + "/" + id, state);
    }

    /** The live stream's state as the node holds it (questions, reactions, watching, poll votes). */
    public Map<String, Object> liveStream(String eid, String id) {
        return streams.get(eid + "/" + id);
    }

    /** The event node's signal socket, open to the holders of a session. */
    public SignalHub signals() {
        return signals;
    }

    public AccountBackend accounts() {
        return accounts;
    }

    /** The analytics events posted for the event, in order. */
    public List<Object> analyticsEvents(String eid) {
        return analytics.getOrDefault(eid, List.of());
    }

    /** The body of the last request of this method and path ("POST /forms/rsvp"). */
    public String body(String request) {
        return bodies.get(request);
    }

    public List<String> requests() {
        return Collections.unmodifiableList(requests);
    }

    private static String strip(String path) {
        String p = path.startsWith("/") ? path.substring(1) : path;
        int q = p.indexOf('?');
        return q < 0 ? p : p.substring(0, q);
    }

    private void handle(HttpExchange exchange) throws IOException {
        String path = strip(exchange.getRequestURI().getPath());
        String method = exchange.getRequestMethod();
        byte[] body = exchange.getRequestBody().readAllBytes();
        String request = method + " /" + path;
        bodies.put(request, new String(body, StandardCharsets.UTF_8));
        requests.add(request);
        Object[] account;
        try {
            Deque<Integer> failure = failures.get(path);
            Integer status = failure == null ? null : failure.poll();
            if (status != null) {
                send(exchange, status, "{\"error\":\"failure\"}");
                return;
            }
            Matcher event = EVENT_PATH.matcher("/" + path);
            if (path.equals("api/v1/info")) {
                send(exchange, 200, JSON.writeValueAsString(Map.of("status", "ok")));
            } else if (path.equals("log/app/status")) {
                send(exchange, 200, "{}");
            } else if (event.matches()) {
                handleEvent(exchange, event.group(1), event.group(2), method, body);
            } else if ((account = accounts.answer(path, exchange.getRequestURI().getRawQuery(), body)) != null) {
                send(exchange, (Integer) account[0], (String) account[1]);
            } else if (documents.containsKey(path)) {
                send(exchange, 200, documents.get(path));
            } else {
                send(exchange, 404, "{\"error\":\"not found\"}");
            }
        } catch (RuntimeException e) {
            send(exchange, 400, JSON.writeValueAsString(Map.of("error", String.valueOf(e.getMessage()))));
        }
    }

    private void handleEvent(HttpExchange exchange, String eid, String rest, String method, byte[] body) throws IOException {
        if (rest.equals("renew-session")) {
            String token = token(exchange);
            if (token == null || !eid.equals(sessions.get(token))) {
                send(exchange, 401, "{\"error\":\"session expired\"}");
                return;
            }
            send(exchange, 200, JSON.writeValueAsString(Map.of("token", token, "eid", eid)));
            return;
        }
        if (rest.equals("analytics") && method.equals("POST")) {
            analytics.computeIfAbsent(eid, k -> new CopyOnWriteArrayList<>()).addAll((List<?>) readMap(body).get("events"));
            send(exchange, 200, "{}");
            return;
        }
        String[] parts = rest.split("/");
        boolean log = parts[0].equals("log");
        int base = log ? 1 : 0;
        if (parts.length <= base + 1 || !parts[base].equals("live-stream")) {
            send(exchange, 404, "{\"error\":\"not found\"}");
            return;
        }
        Map<String, Object> stream = streams.get(eid + "/" + parts[base + 1]);
        if (stream == null) {
            send(exchange, 404, "{\"error\":\"no live stream\"}");
            return;
        }
        String action = parts.length > base + 2 ? parts[base + 2] : "";
        @SuppressWarnings("unchecked")
        List<Object> questions = (List<Object>) stream.get("questions");
        switch (action) {
            case "":
                send(exchange, 200, JSON.writeValueAsString(stream));
                break;
            case "initial-state":
                Map<String, Object> state = new LinkedHashMap<>(stream);
                state.put("qna", state.remove("questions"));
                send(exchange, 200, JSON.writeValueAsString(state));
                break;
            case "questions":
                if (method.equals("POST")) {
                    Map<String, Object> question = new HashMap<>(readMap(body));
                    question.put("id", String.valueOf(questions.size() + 1));
                    question.put("status", "approved");
                    questions.add(question);
                    send(exchange, 200, JSON.writeValueAsString(question));
                } else {
                    send(exchange, 200, JSON.writeValueAsString(new ArrayList<>(questions)));
                }
                break;
            case "reactions":
                Map<String, Object> reactions = (Map<String, Object>) stream.get("reactions");
                if (method.equals("POST")) {
                    int claps = ((Number) readMap(body).getOrDefault("claps", 1)).intValue();
                    reactions.merge("claps", claps, (a, b) -> (Integer) a + (Integer) b);
                }
                send(exchange, 200, JSON.writeValueAsString(method.equals("POST") ? Map.of("reactions", reactions) : reactions));
                break;
            case "start-watching":
            case "stop-watching":
                stream.merge("watching", action.startsWith("start") ? 1 : -1, (a, b) -> Math.max(0, (Integer) a + (Integer) b));
                send(exchange, 200, JSON.writeValueAsString(Map.of("watching", stream.get("watching"), "reactions", stream.get("reactions"))));
                break;
            case "poll":
                Map<String, Object> vote = readMap(body);
                @SuppressWarnings("unchecked")
                Map<String, Object> polls = (Map<String, Object>) stream.computeIfAbsent("polls", k -> new ConcurrentHashMap<>());
                String pollId = parts.length > base + 3 ? parts[base + 3] : "";
                @SuppressWarnings("unchecked")
                Map<String, Object> counts = (Map<String, Object>) polls.computeIfAbsent(pollId, k -> new ConcurrentHashMap<>());
                for (Object answer : (List<Object>) vote.getOrDefault("answers", List.of())) {
                    counts.merge(String.valueOf(answer), 1, (a, b) -> (Integer) a + (Integer) b);
                }
                send(exchange, 200, JSON.writeValueAsString(Map.of("pollId", pollId, "results", counts)));
                break;
            default:
                send(exchange, 404, "{\"error\":\"not found\"}");
        }
    }

    private static String token(HttpExchange exchange) {
        return exchange.getRequestHeaders().getFirst("X-Auth-Key");
    }

    @SuppressWarnings("unchecked")
    private static Map<String, Object> readMap(byte[] body) throws IOException {
        return body.length == 0 ? Map.of() : JSON.readValue(body, Map.class);
    }

    private static void send(HttpExchange exchange, int status, String json) throws IOException {
        byte[] bytes = json.getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json");
        exchange.sendResponseHeaders(status, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }
}
