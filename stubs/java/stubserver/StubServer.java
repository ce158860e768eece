// A plain stand-in for the shop's server, which cannot be had, for tests and runs: an HTTP server
// on 127.0.0.1 that answers the app's calls from the JSON files of a data folder and keeps what
// the app sent.
// Data folder: constructor argument, else system property "stubserver.data", else "stubs/data".
// POST (and any method but GET) to <path> reads <dir>/<path>.json, e.g. api/prod/list ->
// <dir>/api/prod/list.json. A file whose JSON is an object with a "header" key is sent as it is
// (a whole envelope, e.g. a business error); any other JSON is the body of
// {"header":{"errcode":"0000","errmsg":"成功"},"body":...}. No file: that envelope with "body":null.
// GET <path> (fetchUrl, h5 pages) sends the file <dir>/<path> as it is, or 404.
// Run alone: java stubserver.StubServer [port [dataDir]]
package stubserver;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLConnection;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

public class StubServer {

    /** One call the app made. path has no leading '/' and no query. */
    public static final class Request {
        public final String method;
        public final String path;
        public final String query;
        /** First value of each header; names compare ignoring case. */
        public final Map<String, String> headers;
        public final String body;

        Request(String method, String path, String query, Map<String, String> headers, String body) {
            this.method = method;
            this.path = path;
            this.query = query;
            this.headers = headers;
            this.body = body;
        }

        public String header(String name) {
            return headers.get(name);
        }

        /** The body parsed as JSON (the app's request bodies are JSON objects). */
        public JsonObject json() {
            return JsonParser.parseString(body).getAsJsonObject();
        }
    }

    private final File dataDir;
    private final List<Request> requests = Collections.synchronizedList(new ArrayList<>());
    private HttpServer server;

    public StubServer() {
        this(new File(System.getProperty("stubserver.data", "stubs/data")));
    }

    public StubServer(File dataDir) {
        this.dataDir = dataDir;
    }

    /** Starts on a free port. */
    public StubServer start() throws IOException {
        return start(0);
    }

    public StubServer start(int port) throws IOException {
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.createContext("/", this::handle);
        server.start();
        return this;
    }

    public void stop() {
        if (server != null) server.stop(0);
        server = null;
    }

    /** e.g. http://127.0.0.1:41234/ (ends with '/', as Retrofit wants). */
    public String baseUrl() {
        return "http://127.0.0.1:" + server.getAddress().getPort() + "/";
    }

    public File dataDir() {
        return dataDir;
    }

    /** A copy of every call so far, oldest first. */
    public List<Request> requests() {
        synchronized (requests) {
            return new ArrayList<>(requests);
        }
    }

    /** The latest call to path (e.g. "api/prod/list"), or null. */
    public Request lastRequest(String path) {
        List<Request> all = requests();
        for (int i = all.size() - 1; i >= 0; i--) {
            if (all.get(i).path.equals(path)) return all.get(i);
        }
        return null;
    }

    public void clearRequests() {
        requests.clear();
    }

    private void handle(HttpExchange ex) throws IOException {
        String path = ex.getRequestURI().getPath().replaceFirst("^/+", "");
        Map<String, String> headers = new TreeMap<>(String.CASE_INSENSITIVE_ORDER);
        ex.getRequestHeaders().forEach((k, v) -> headers.put(k, v.isEmpty() ? "" : v.get(0)));
        String body = new String(ex.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
        String method = ex.getRequestMethod();
        requests.add(new Request(method, path, ex.getRequestURI().getQuery(), headers, body));
        try {
            if (method.equals("GET")) {
                File f = new File(dataDir, path);
                if (!f.isFile()) {
                    send(ex, 404, "text/plain", new byte[0]);
                } else {
                    String type = URLConnection.guessContentTypeFromName(f.getName());
                    send(ex, 200, type == null ? "application/octet-stream" : type, Files.readAllBytes(f.toPath()));
                }
            } else {
                send(ex, 200, "application/json; charset=utf-8", answer(path).getBytes(StandardCharsets.UTF_8));
            }
        } finally {
            ex.close();
        }
    }

    private String answer(String path) throws IOException {
        File f = new File(dataDir, path + ".json");
        JsonElement data = null;
        if (f.isFile()) {
            data = JsonParser.parseString(new String(Files.readAllBytes(f.toPath()), StandardCharsets.UTF_8));
            if (data.isJsonObject() && data.getAsJsonObject().has("header")) return data.toString();
        }
        return "{\"header\":{\"errcode\":\"0000\",\"errmsg\":\"成功\"},\"body\":" + data + "}";
    }

    private static void send(HttpExchange ex, int code, String type, byte[] bytes) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(code, bytes.length == 0 ? -1 : bytes.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(bytes);
        }
    }

    public static void main(String[] args) throws IOException {
        StubServer s = args.length > 1 ? new StubServer(new File(args[1])) : new StubServer();
        s.start(args.length > 0 ? Integer.parseInt(args[0]) : 0);
        System.out.println(s.baseUrl());
    }
}
