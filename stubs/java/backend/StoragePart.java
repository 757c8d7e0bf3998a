// Stand-in for the cloud object storage (Aliyun OSS) that the app uploads pictures to with the
// grant of /sys/aliyunAccessInfo: objects of the seed's upload bucket, kept in memory. The app
// reaches it path-style (http://host/bucket/object) when its host setting points at this server.
package backend;

import com.sun.net.httpserver.HttpExchange;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

class StoragePart {

    private final BackendServer server;
    private final String bucket;
    private final Map<String, byte[]> objects = new ConcurrentHashMap<>();

    StoragePart(BackendServer server, String bucket) {
        this.server = server;
        this.bucket = bucket;
    }

    String prefix() {
        return "/" + bucket + "/";
    }

    /** The stored object, or null. */
    byte[] object(String key) {
        return objects.get(key);
    }

    void serve(HttpExchange exchange) throws IOException {
        String key = exchange.getRequestURI().getPath().substring(prefix().length());
        String method = exchange.getRequestMethod();
        byte[] body = null;
        int status;
        if ("PUT".equals(method)) {
            // Only a request signed with a grant's key (the SDK's "OSS keyId:signature") is taken.
            String authorization = exchange.getRequestHeaders().getFirst("Authorization");
            if (authorization == null || !authorization.startsWith("OSS STS.")) {
                status = 403;
            } else {
                byte[] data = readAll(exchange.getRequestBody());
                objects.put(key, data);
                exchange.getResponseHeaders().set("ETag", "\"" + md5(data) + "\"");
                server.log("stored " + bucket + "/" + key + " (" + data.length + " bytes)");
                status = 200;
            }
        } else if ("GET".equals(method) && objects.containsKey(key)) {
            body = objects.get(key);
            status = 200;
        } else {
            // Every other method, and a missing object, gets a bare 404 with no body; OSS answers
            // a missing object with an XML error body and also takes methods such as DELETE.
            status = 404;
        }
        exchange.getResponseHeaders().set("x-oss-request-id", Long.toHexString(System.nanoTime()));
        exchange.sendResponseHeaders(status, body == null ? -1 : body.length);
        if (body != null) {
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(body);
            }
        }
        exchange.close();
    }

    private static byte[] readAll(InputStream in) throws IOException {
        return in.readAllBytes();
    }

    private static String md5(byte[] data) {
        try {
            StringBuilder hex = new StringBuilder();
            for (byte b : MessageDigest.getInstance("MD5").digest(data)) {
                hex.append(String.format("%02X", b));
            }
            return hex.toString();
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }
}
