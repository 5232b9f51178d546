/*
 * StubServer: a stand-in for kidibot's real API server (which cannot be had here), used by the
 * tests and by the start command. It answers the app's POST /api/api.php/ calls from an in-memory
 * state (users, sessions, reads and questions, finished quizzes, likes, uploaded avatars) that is
 * seeded afresh from stubs/resources/stub-seed.json on every start(). It also serves the images it
 * hands out: GET /img/<name>.png (a generated solid-colour PNG) and GET /avatars/<file>.
 * Its JSON follows what the app's models expect (models/, method names in ApiConstants).
 * A test can make it fail an API method with an HTTP error status, or hold its answers back.
 */
package com.mivevik.kidibot.stubs;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import java.awt.Color;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.UncheckedIOException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import javax.imageio.ImageIO;

public class StubServer {

    private static final String API_PATH = "/api/api.php";
    private static final String SEED_RESOURCE = "/stub-seed.json";
    private static final int IMAGE_SIZE = 48;

    private final HttpServer http;
    private final ExecutorService executor;
    private final String host;
    private final StubApi api; // guarded by itself
    private final Gson gson = new Gson();
    private final Map<String, Integer> failures = new ConcurrentHashMap<>();
    private volatile CountDownLatch held;

    private StubServer(HttpServer http, ExecutorService executor, JsonObject seed) {
        this.http = http;
        this.executor = executor;
        this.host = "http://127.0.0.1:" + http.getAddress().getPort();
        this.api = new StubApi(seed, host);
    }

    /** Starts a server on a free port of 127.0.0.1, with a fresh state from the seed file. */
    public static StubServer start() {
        try {
            HttpServer http = HttpServer.create(new InetSocketAddress(InetAddress.getByName("127.0.0.1"), 0), 0);
            ExecutorService executor = Executors.newCachedThreadPool();
            final StubServer server = new StubServer(http, executor, loadSeed());
            http.createContext("/", new HttpHandler() {
                public void handle(HttpExchange exchange) throws IOException {
                    server.handle(exchange);
                }
            });
            http.setExecutor(executor);
            http.start();
            return server;
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    /** The base URL the app's Retrofit uses, e.g. "http://127.0.0.1:4567/api/api.php/". */
    public String baseUrl() {
        return host + API_PATH + "/";
    }

    public void stop() {
        http.stop(0);
        executor.shutdownNow();
    }

    /** From now on, calls of this API method get this HTTP status and no JSON, as from a failing server. */
    public void fail(String apiMethod, int status) {
        failures.put(apiMethod, status);
    }

    /** Keeps the API's answers back until release(), so that they reach the app late. */
    public void hold() {
        held = new CountDownLatch(1);
    }

    public void release() {
        CountDownLatch latch = held;
        held = null;
        latch.countDown();
    }

    // ---- HTTP ----

    private void handle(HttpExchange ex) throws IOException {
        try {
            String path = ex.getRequestURI().getPath();
            String method = ex.getRequestMethod();
            if (path.equals(API_PATH) || path.equals(API_PATH + "/")) {
                if ("POST".equals(method)) {
                    String body = new String(readAll(ex.getRequestBody()), StandardCharsets.UTF_8);
                    CountDownLatch latch = held;
                    if (latch != null) {
                        latch.await();
                    }
                    Integer failure = failures.get(apiMethod(body));
                    if (failure != null) {
                        sendText(ex, failure, "Eroare pe server.");
                    } else {
                        send(ex, 200, "application/json; charset=utf-8", answer(body).getBytes(StandardCharsets.UTF_8));
                    }
                } else {
                    sendText(ex, 405, "Foloseste POST.");
                }
            } else if ("GET".equals(method) && path.matches("/img/[A-Za-z0-9_.-]+\\.png")) {
                String name = path.substring("/img/".length(), path.length() - ".png".length());
                send(ex, 200, "image/png", png(name));
            } else if ("GET".equals(method) && path.startsWith("/avatars/")) {
                byte[] bytes;
                synchronized (api) {
                    bytes = api.avatar(path.substring("/avatars/".length()));
                }
                if (bytes != null) {
                    send(ex, 200, "image/jpeg", bytes);
                } else {
                    sendText(ex, 404, "Nu exista.");
                }
            } else {
                sendText(ex, 404, "Nu exista.");
            }
        } catch (RuntimeException e) {
            sendText(ex, 500, "Eroare: " + e);
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        } finally {
            ex.close();
        }
    }

    /** The JSON envelope answering one request body. */
    private String answer(String body) {
        JsonObject answer = new JsonObject();
        try {
            JsonElement request = new JsonParser().parse(body);
            if (!request.isJsonObject()) {
                throw new StubApi.Refusal("Cerere invalida.");
            }
            JsonElement response;
            synchronized (api) {
                response = api.call(request.getAsJsonObject());
            }
            answer.addProperty("error", false);
            answer.addProperty("message", "");
            answer.add("response", response);
        } catch (StubApi.Refusal e) {
            refusal(answer, e.getMessage());
        } catch (JsonParseException e) {
            refusal(answer, "Cerere invalida.");
        } catch (RuntimeException e) {
            refusal(answer, "Eroare pe server: " + e);
        }
        return gson.toJson(answer);
    }

    /** The "method" of a request body, or "" when it has none. */
    private static String apiMethod(String body) {
        try {
            JsonElement request = new JsonParser().parse(body);
            return request.isJsonObject() && request.getAsJsonObject().has("method")
                    ? request.getAsJsonObject().get("method").getAsString() : "";
        } catch (RuntimeException e) {
            return "";
        }
    }

    /** A refusal has no "response": the app's typed models then read just the error and message. */
    private static void refusal(JsonObject answer, String message) {
        answer.addProperty("error", true);
        answer.addProperty("message", message);
    }

    private static void send(HttpExchange ex, int status, String type, byte[] bytes) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(status, bytes.length);
        OutputStream out = ex.getResponseBody();
        out.write(bytes);
        out.close();
    }

    private static void sendText(HttpExchange ex, int status, String text) throws IOException {
        send(ex, status, "text/plain; charset=utf-8", text.getBytes(StandardCharsets.UTF_8));
    }

    /** A solid-colour PNG whose colour comes from the name. */
    static byte[] png(String name) {
        float hue = (name.hashCode() & 0xffff) / 65536f;
        int rgb = Color.HSBtoRGB(hue, 0.55f, 0.9f);
        BufferedImage image = new BufferedImage(IMAGE_SIZE, IMAGE_SIZE, BufferedImage.TYPE_INT_RGB);
        for (int y = 0; y < IMAGE_SIZE; y++) {
            for (int x = 0; x < IMAGE_SIZE; x++) {
                image.setRGB(x, y, rgb);
            }
        }
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        try {
            ImageIO.write(image, "png", out);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
        return out.toByteArray();
    }

    // ---- seed ----

    /** The seed from the classpath (stubs/resources is a test resource folder). */
    private static JsonObject loadSeed() throws IOException {
        InputStream in = StubServer.class.getResourceAsStream(SEED_RESOURCE);
        if (in == null) {
            throw new IllegalStateException("Missing " + SEED_RESOURCE + " on the classpath");
        }
        try {
            return new JsonParser().parse(new InputStreamReader(in, StandardCharsets.UTF_8)).getAsJsonObject();
        } finally {
            in.close();
        }
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[8192];
        int n;
        while ((n = in.read(buffer)) != -1) {
            out.write(buffer, 0, n);
        }
        return out.toByteArray();
    }
}
