// Stand-in for the app's media and download hosts: the files that the seed data names under its
// mediaBase and downloadBase, and the ones the content part names after the seed's lessons, cards,
// packets, videos and books, answered to GET at this server's own address (/media/..., /download/...),
// which every answer of the server names in their place. A picture is one small PNG, audio and
// video are placeholder bytes (the players decode nothing), a lesson page's lyric is its English
// and Chinese line in the seed, and an app package or React Native bundle is the file of that path
// under downloads/ on the class path (stubs/data). Any other path answers 404.
package backend;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.sun.net.httpserver.HttpExchange;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.URLConnection;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;

class MediaPart {

    static final String MEDIA = "/media";
    static final String DOWNLOAD = "/download";

    private final BackendServer server;
    private final String mediaBase;
    private final String downloadBase;
    private final byte[] picture;
    /** Request path -> the file's bytes. */
    private final Map<String, byte[]> files = new HashMap<>();

    MediaPart(BackendServer server, Seed seed) {
        this.server = server;
        mediaBase = seed.mediaBase;
        downloadBase = seed.json.getString("downloadBase");
        picture = resource("/media/picture.png");
        name(seed.json);
        for (JSONObject lesson : seed.lessons.values()) {
            String base = "/courses/" + lesson.getIntValue("id") + "/";
            media(base + "cover.png");
            media(base + "lesson.mp3");
            JSONArray lyrics = lesson.getJSONArray("lyrics");
            for (int page = 1; page <= lesson.getIntValue("pages"); page++) {
                String name = base + lesson.getIntValue("id") + "-page-" + page;
                media(name + ".jpg");
                media(name + ".mp3");
                media(name + "-en.mp3");
                if (lyrics != null && page <= lyrics.size()) {
                    files.put(MEDIA + name + ".txt", String.join("\n",
                            lyrics.getJSONArray(page - 1).toJavaList(String.class)).getBytes(StandardCharsets.UTF_8));
                }
            }
        }
        for (JSONObject packet : seed.packets.values()) {
            media("/packets/" + packet.getIntValue("id") + "/cover.png");
            for (JSONObject card : Seed.list(packet, "cards")) {
                String pictures = "/cards/" + card.getIntValue("id");
                media(pictures + "-big.png");
                media(pictures + "-medium.png");
                media(pictures + "-small.png");
                for (JSONObject audio : Seed.list(card, "audios")) {
                    media(pictures + "-" + audio.getIntValue("level") + ".mp3");
                }
            }
        }
        for (JSONObject video : seed.videos.values()) {
            media("/videos/" + video.getIntValue("id") + ".png");
            media("/videos/" + video.getIntValue("id") + ".mp4");
        }
        for (JSONObject book : seed.pictureBooks.values()) {
            media("/shop/" + book.getIntValue("id") + "-small.png");
        }
    }

    /** An answer's text with the seed's media and download hosts made this server's address. */
    String local(String text) {
        String host = "http://" + server.getHost();
        return text.replace(mediaBase, host + MEDIA).replace(downloadBase, host + DOWNLOAD);
    }

    void serve(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath();
        byte[] body = "GET".equals(exchange.getRequestMethod()) ? files.get(path) : null;
        if (body == null) {
            body = ("No such file: " + path).getBytes(StandardCharsets.UTF_8);
            exchange.getResponseHeaders().set("Content-Type", "text/plain");
            exchange.sendResponseHeaders(404, body.length);
        } else {
            String type = URLConnection.guessContentTypeFromName(path);
            exchange.getResponseHeaders().set("Content-Type", type != null ? type : "application/octet-stream");
            exchange.sendResponseHeaders(200, body.length);
        }
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }

    /** Every address in the seed under its media or download host. */
    private void name(Object value) {
        if (value instanceof JSONObject) {
            ((JSONObject) value).values().forEach(this::name);
        } else if (value instanceof JSONArray) {
            ((JSONArray) value).forEach(this::name);
        } else if (value instanceof String && ((String) value).startsWith(mediaBase + "/")) {
            media(((String) value).substring(mediaBase.length()));
        } else if (value instanceof String && ((String) value).startsWith(downloadBase + "/")) {
            String path = ((String) value).substring(downloadBase.length());
            byte[] file = resource("/downloads" + path);
            if (file != null) {
                files.put(DOWNLOAD + path, file);
            }
        }
    }

    /** A picture, or placeholder bytes that name the file for audio and video. */
    private void media(String path) {
        boolean image = path.endsWith(".png") || path.endsWith(".jpg");
        files.put(MEDIA + path, image ? picture : ("placeholder media " + path).getBytes(StandardCharsets.UTF_8));
    }

    private static byte[] resource(String name) {
        try (InputStream in = MediaPart.class.getResourceAsStream(name)) {
            return in == null ? null : in.readAllBytes();
        } catch (IOException e) {
            throw new IllegalStateException("Cannot read " + name, e);
        }
    }
}
