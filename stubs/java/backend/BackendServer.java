// Stand-in for the app's backend server (the host of HttpConfig/RuntimeConfig): a small HTTP
// server on a loopback port with its state in memory. Every path a task names is one entry in a
// registry of path -> handler; the account part (/user/*), the content part (/sys/*, catalogue) and
// the statistics part (a baby's reading) register themselves here, the last two from the seed data
// (Seed). It checks each request the way the app signs it (SignatureUtils) and answers
// {"code": 0, "msg": "ok", "data": ...} or {"code": error, "msg": why}. The media part (MediaPart)
// serves the files that the answers name.
package backend;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.alibaba.fastjson.serializer.SerializerFeature;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;

public class BackendServer {

    /** Answers one path; the returned object becomes "data". */
    public interface Handler {
        Object handle(ApiCall call) throws ApiError;
    }

    /** An answer whose fields go beside "code" and "msg" rather than into "data". */
    public static class TopLevel extends JSONObject {
        public TopLevel() {
            super(true);
        }
    }

    /** The key the app signs with while nobody is signed in (SignatureUtils). */
    private static final String ANONYMOUS_SIGN_KEY = "YOUR_SIGN_KEY";

    private static final class Route {
        final boolean needsUser;
        final Handler handler;

        Route(boolean needsUser, Handler handler) {
            this.needsUser = needsUser;
            this.handler = handler;
        }
    }

    private final Map<String, Route> routes = new HashMap<>();
    private final Map<String, Route> prefixRoutes = new LinkedHashMap<>();
    private final List<String> log = Collections.synchronizedList(new ArrayList<String>());
    private final AccountPart account;
    private final StoragePart storage;
    private final MediaPart media;
    private HttpServer http;

    /** Serves the seed data named by -Dbackend.seed, else the one on the class path. */
    public BackendServer() {
        this(Seed.load());
    }

    BackendServer(Seed seed) {
        account = new AccountPart(this);
        ContentPart content = new ContentPart(this, seed);
        new StatisticsPart(this, account, content, seed);
        storage = new StoragePart(this, seed.json.getJSONObject("upload").getString("bucket"));
        media = new MediaPart(this, seed);
    }

    /** Starts on a free loopback port. */
    public BackendServer start() throws IOException {
        return start(0);
    }

    public BackendServer start(int port) throws IOException {
        http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        http.createContext("/", this::serve);
        http.createContext(storage.prefix(), storage::serve);
        http.createContext(MediaPart.MEDIA + "/", media::serve);
        http.createContext(MediaPart.DOWNLOAD + "/", media::serve);
        http.start();
        log("listening on http://" + getHost());
        return this;
    }

    public void stop() {
        if (http != null) {
            http.stop(0);
            http = null;
        }
    }

    /** "127.0.0.1:port": the value for the app's "debug_http_host" setting. */
    public String getHost() {
        InetSocketAddress address = http.getAddress();
        return address.getAddress().getHostAddress() + ":" + address.getPort();
    }

    public AccountPart account() {
        return account;
    }

    /** An object uploaded to the storage bucket, or null. */
    public byte[] storedObject(String key) {
        return storage.object(key);
    }

    public void register(String path, boolean needsUser, Handler handler) {
        routes.put(path, new Route(needsUser, handler));
    }

    /** For paths that end with an id, e.g. "/sys/education/bookDetail/". */
    public void registerPrefix(String prefix, boolean needsUser, Handler handler) {
        prefixRoutes.put(prefix, new Route(needsUser, handler));
    }

    public void log(String line) {
        log.add(line);
        System.out.println("[backend] " + line);
    }

    public List<String> logLines() {
        synchronized (log) {
            return new ArrayList<>(log);
        }
    }

    private void serve(HttpExchange exchange) throws IOException {
        try {
            String path = exchange.getRequestURI().getPath();
            Route route = routes.get(path);
            for (Map.Entry<String, Route> prefix : prefixRoutes.entrySet()) {
                if (route == null && path.startsWith(prefix.getKey())) {
                    route = prefix.getValue();
                }
            }
            if (route == null) {
                send(exchange, 404, "text/plain", "No such path: " + path);
                return;
            }
            String form = "POST".equals(exchange.getRequestMethod())
                    ? read(exchange.getRequestBody()) : exchange.getRequestURI().getRawQuery();
            Map<String, String> params = parseForm(form);
            JSONObject answer;
            synchronized (this) {
                answer = answer(route, exchange, path, params);
            }
            send(exchange, 200, "application/json; charset=utf-8",
                    media.local(JSON.toJSONString(answer, SerializerFeature.WriteMapNullValue,
                            SerializerFeature.DisableCircularReferenceDetect)));
        } catch (RuntimeException e) {
            log("failure on " + exchange.getRequestURI() + ": " + e);
            send(exchange, 500, "text/plain", "Server failure: " + e);
        }
    }

    private JSONObject answer(Route route, HttpExchange exchange, String path, Map<String, String> params) {
        JSONObject answer = new JSONObject(true);
        try {
            String tokenId = params.get("tokenId");
            AccountPart.Session session = null;
            String key = ANONYMOUS_SIGN_KEY;
            if (tokenId != null) {
                session = account.session(tokenId);
                key = session.token;
            } else if (route.needsUser) {
                throw new ApiError(ApiError.TOKEN_INVALID, "Please sign in");
            }
            String expected = sign(exchange.getRequestHeaders().getFirst("Accept"),
                    exchange.getRequestMethod(), exchange.getRequestHeaders().getFirst("Host"),
                    path, params, key);
            if (!expected.equals(exchange.getRequestHeaders().getFirst("Signature"))) {
                throw new ApiError(session != null ? ApiError.TOKEN_INVALID : ApiError.BAD_SIGNATURE,
                        "The request's signature does not match");
            }
            String data = params.get("data");
            JSONObject fields;
            try {
                fields = data == null || data.isEmpty() ? new JSONObject() : JSON.parseObject(data);
            } catch (RuntimeException e) {
                throw new ApiError(ApiError.BAD_FIELD, "data is not a JSON object");
            }
            Object result = route.handler.handle(new ApiCall(path, fields, session));
            answer.put("code", 0);
            answer.put("msg", "ok");
            if (result instanceof TopLevel) {
                answer.putAll((TopLevel) result);
            } else {
                answer.put("data", result);
            }
        } catch (ApiError e) {
            answer.put("code", e.getCode());
            answer.put("msg", e.getMessage());
        }
        return answer;
    }

    /**
     * What the app's SignatureUtils computes: HMAC-SHA1 (Base64) of Accept, method, host, path
     * and the parameters sorted as "name=value" pairs, the JSON "data" put in after sorting.
     */
    static String sign(String accept, String method, String host, String path,
                       Map<String, String> params, String key) {
        List<String> pairs = new ArrayList<>();
        for (Map.Entry<String, String> param : params.entrySet()) {
            if (!"data".equals(param.getKey())) {
                pairs.add(param.getKey() + "=" + param.getValue());
            }
        }
        String data = params.get("data");
        boolean hasData = data != null && !data.isEmpty();
        if (hasData) {
            pairs.add("data=*_**");
        }
        Collections.sort(pairs);
        String content = String.join("&", pairs);
        if (hasData) {
            content = content.replace("*_**", data);
        }
        String text = accept + "\n" + method + "\n" + host + "\n" + path + "\n" + content;
        try {
            Mac mac = Mac.getInstance("HmacSHA1");
            mac.init(new SecretKeySpec(key.getBytes(StandardCharsets.UTF_8), "HmacSHA1"));
            return Base64.getEncoder().encodeToString(mac.doFinal(text.getBytes(StandardCharsets.UTF_8)));
        } catch (Exception e) {
            return "";
        }
    }

    private static Map<String, String> parseForm(String form) {
        Map<String, String> params = new LinkedHashMap<>();
        if (form == null || form.isEmpty()) {
            return params;
        }
        for (String pair : form.split("&")) {
            int split = pair.indexOf('=');
            String name = split < 0 ? pair : pair.substring(0, split);
            String value = split < 0 ? "" : pair.substring(split + 1);
            params.put(URLDecoder.decode(name, StandardCharsets.UTF_8),
                    URLDecoder.decode(value, StandardCharsets.UTF_8));
        }
        return params;
    }

    private static String read(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[4096];
        for (int n; (n = in.read(buffer)) > 0; ) {
            out.write(buffer, 0, n);
        }
        return out.toString(StandardCharsets.UTF_8.name());
    }

    private static void send(HttpExchange exchange, int status, String type, String body) throws IOException {
        byte[] bytes = body.getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(status, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }

    /** Runs the server alone: java backend.BackendServer [port]. */
    public static void main(String[] args) throws IOException {
        BackendServer server = new BackendServer().start(args.length > 0 ? Integer.parseInt(args[0]) : 0);
        System.out.println("Set the app's debug_http_host to " + server.getHost());
    }
}
