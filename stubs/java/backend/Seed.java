// Stand-in for the app's backend server: the seed data it serves, read from one JSON file
// (backend-seed.json on the class path, from stubs/data, or the file that -Dbackend.seed names).
// Content is kept as it stands. Reading records belong to readers by name; each record's time is
// worked out here, once: "daysAgo" days before today, at the local clock time "at".
package backend;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.alibaba.fastjson.parser.Feature;

import java.io.ByteArrayOutputStream;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.time.Instant;
import java.time.LocalDate;
import java.time.LocalTime;
import java.time.ZoneId;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

final class Seed {

    static final String RESOURCE = "/backend-seed.json";
    static final String FILE_PROPERTY = "backend.seed";
    static final long DAY_SECONDS = 24 * 60 * 60;

    /** One record of a reader: a read, a quiz, a game answer or a translated book. */
    static final class Event {
        /** Seconds since the epoch. */
        final long at;
        final JSONObject record;

        Event(long at, JSONObject record) {
            this.at = at;
            this.record = record;
        }

        int id(String name) {
            return record.getIntValue(name);
        }
    }

    /** A seeded baby's records, each list newest first. */
    static final class Reader {
        final String name;
        final List<Event> reads = new ArrayList<>();
        final List<Event> quizzes = new ArrayList<>();
        final List<Event> games = new ArrayList<>();
        final List<Event> books = new ArrayList<>();

        Reader(String name) {
            this.name = name;
        }
    }

    final JSONObject json;
    final String mediaBase;
    final ZoneId zone = ZoneId.systemDefault();
    final Map<Integer, JSONObject> packets = new LinkedHashMap<>();
    final Map<Integer, JSONObject> lessons = new LinkedHashMap<>();
    final Map<Integer, JSONObject> courseOfLesson = new HashMap<>();
    final Map<Integer, JSONObject> books = new LinkedHashMap<>();
    final Map<Integer, JSONObject> videos = new LinkedHashMap<>();
    final Map<Integer, JSONObject> pictureBooks = new LinkedHashMap<>();
    final Map<String, Reader> readers = new LinkedHashMap<>();

    Seed(String text) {
        json = JSON.parseObject(text, Feature.OrderedField);
        mediaBase = json.getString("mediaBase");
        index(packets, "packets");
        index(books, "books");
        index(videos, "videos");
        index(pictureBooks, "pictureBooks");
        for (JSONObject course : list(json, "courses")) {
            for (JSONObject lesson : list(course, "lessons")) {
                lessons.put(lesson.getIntValue("id"), lesson);
                courseOfLesson.put(lesson.getIntValue("id"), course);
            }
        }
        LocalDate today = LocalDate.now(zone);
        JSONObject seeded = json.getJSONObject("readers");
        for (String name : seeded == null ? Collections.<String>emptySet() : seeded.keySet()) {
            JSONObject records = seeded.getJSONObject(name);
            Reader reader = new Reader(name);
            fill(reader.reads, list(records, "reads"), today);
            fill(reader.quizzes, list(records, "quizzes"), today);
            fill(reader.games, list(records, "games"), today);
            fill(reader.books, list(records, "books"), today);
            readers.put(name.toLowerCase(Locale.ROOT), reader);
        }
    }

    /** The seed named by -Dbackend.seed, else the one on the class path. */
    static Seed load() {
        String file = System.getProperty(FILE_PROPERTY);
        try (InputStream in = file != null ? new FileInputStream(file) : Seed.class.getResourceAsStream(RESOURCE)) {
            if (in == null) {
                throw new IllegalStateException("No seed data: " + RESOURCE + " is not on the class path");
            }
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[8192];
            for (int n; (n = in.read(buffer)) > 0; ) {
                out.write(buffer, 0, n);
            }
            return new Seed(out.toString(StandardCharsets.UTF_8.name()));
        } catch (IOException e) {
            throw new IllegalStateException("Cannot read the seed data " + (file != null ? file : RESOURCE), e);
        }
    }

    private void index(Map<Integer, JSONObject> map, String name) {
        for (JSONObject item : list(json, name)) {
            map.put(item.getIntValue("id"), item);
        }
    }

    /** A record of today whose clock time has not come yet counts as made now. */
    private void fill(List<Event> events, List<JSONObject> records, LocalDate today) {
        long now = System.currentTimeMillis() / 1000;
        for (JSONObject record : records) {
            LocalTime time = LocalTime.parse(record.getString("at"));
            long at = today.minusDays(record.getIntValue("daysAgo")).atTime(time).atZone(zone).toEpochSecond();
            events.add(new Event(Math.min(at, now), record));
        }
        events.sort((a, b) -> Long.compare(b.at, a.at));
    }

    /** The records of the baby with that nickname; a baby no reader is named for has none. */
    Reader reader(String nickname) {
        Reader reader = nickname == null ? null : readers.get(nickname.trim().toLowerCase(Locale.ROOT));
        return reader != null ? reader : new Reader(nickname);
    }

    static List<JSONObject> list(JSONObject from, String name) {
        JSONArray array = from == null ? null : from.getJSONArray(name);
        List<JSONObject> items = new ArrayList<>();
        for (int i = 0; array != null && i < array.size(); i++) {
            items.add(array.getJSONObject(i));
        }
        return items;
    }

    /** A new object with the named fields of another, in that order. */
    static JSONObject pick(JSONObject from, String... names) {
        JSONObject json = new JSONObject(true);
        for (String name : names) {
            json.put(name, from.get(name));
        }
        return json;
    }

    long dayStart(LocalDate date) {
        return date.atStartOfDay(zone).toEpochSecond();
    }

    LocalDate date(long seconds) {
        return Instant.ofEpochSecond(seconds).atZone(zone).toLocalDate();
    }

    /** A "yyyy-MM-dd" date of the seed as milliseconds since the epoch (local midnight). */
    long millis(String date) {
        return dayStart(LocalDate.parse(date)) * 1000;
    }

    static <T> List<T> page(List<T> all, int index, int size) {
        int from = Math.max(0, index) * size;
        return from >= all.size() ? new ArrayList<T>() : new ArrayList<>(all.subList(from, Math.min(all.size(), from + size)));
    }
}
