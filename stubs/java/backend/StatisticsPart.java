// Stand-in for the app's backend server, statistics part: the /mitu/tongji/* paths about one
// baby's reading (learning time, quizzes, games, history, packets read, weekly info and report,
// the books the pen translated). The baby must be the signed-in user's (AccountPart); its records
// are the seed reader's of the same name (Seed). Every figure is summed from those records for the
// asked day, week, month, window or page; ranks compare the baby with the other seeded readers.
// Times are seconds since the epoch, days start at local midnight.
package backend;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.time.DayOfWeek;
import java.time.Instant;
import java.time.LocalDate;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

public class StatisticsPart {

    static final int DAY_PAGE = 7;
    static final int LIST_PAGE = 10;
    static final int BOOK_PAGE = 12;
    static final int TOP = 3;
    /** Quiz levels: below PASS is difficult (1), WELL and above a highlight (2). */
    static final int LEVEL_DIFFICULT = 1;
    static final int LEVEL_HIGHLIGHT = 2;
    static final int PASS = 60;
    static final int WELL = 80;
    static final int CATEGORY_ALL = 0;
    private static final DateTimeFormatter CREATED = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm");

    private final AccountPart account;
    private final ContentPart content;
    private final Seed seed;
    /** Baby id -> (book the pen recognised -> similar book chosen instead). */
    private final Map<Long, Map<Integer, Integer>> bookChoices = new HashMap<>();

    StatisticsPart(BackendServer server, AccountPart account, ContentPart content, Seed seed) {
        this.account = account;
        this.content = content;
        this.seed = seed;
        server.register("/mitu/tongji/duration", true, call -> dayDurations(call));
        server.register("/mitu/tongji/v2/duration", true, this::durationList);
        server.register("/mitu/tongji/period/duration", true, call -> periods(call, true));
        server.register("/mitu/tongji/quiz/period", true, call -> periods(call, false));
        server.register("/mitu/tongji/quiz", true, this::quizzesOfLevel);
        server.register("/mitu/tongji/quiz/statistic", true, this::quizDays);
        server.register("/mitu/tongji/history", true, this::history);
        server.register("/mitu/tongji/history/ability", true, this::abilities);
        server.register("/mitu/tongji/packets", true, this::packetsRead);
        server.register("/mitu/tongji/packets/lately", true, this::lessonsLately);
        server.register("/mitu/tongji/packets/detail", true, this::packetDetail);
        server.register("/mitu/tongji/packets/content", true, this::packetReads);
        server.register("/mitu/tongji/packets/quiz", true, this::packetQuizzes);
        server.register("/mitu/tongji/packets/games", true, this::packetGames);
        server.register("/mitu/tongji/week_info", true, this::weekly);
        server.register("/mitu/tongji/ipen_report", true, this::report);
        server.register("/mitu/tongji/pen3/user_books", true, this::books);
        server.register("/mitu/tongji/pen3/book_detail", true, this::bookDetail);
        server.register("/mitu/tongji/pen3/get_similar_books", true, this::similarBooks);
        server.register("/mitu/tongji/pen3/set_similar_book_priority", true, this::chooseSimilarBook);
    }

    private Seed.Reader reader(ApiCall call, String field) throws ApiError {
        return seed.reader(account.babyName(call, call.requireNumber(field)));
    }

    private static int pageSize(ApiCall call, String field, int fallback) throws ApiError {
        return call.number(field) > 0 ? (int) call.number(field) : fallback;
    }

    private static List<Seed.Event> between(List<Seed.Event> events, long from, long to) {
        List<Seed.Event> found = new ArrayList<>();
        for (Seed.Event event : events) {
            if (event.at >= from && event.at < to) {
                found.add(event);
            }
        }
        return found;
    }

    private static long seconds(List<Seed.Event> reads) {
        long sum = 0;
        for (Seed.Event read : reads) {
            sum += read.record.getLongValue("seconds");
        }
        return sum;
    }

    private long start(LocalDate day) {
        return seed.dayStart(day);
    }

    private long end(LocalDate day) {
        return seed.dayStart(day.plusDays(1));
    }

    /** A page of days, today first, back to the day of the oldest event; none without events. */
    private List<LocalDate> dayPage(List<Seed.Event> events, ApiCall call) throws ApiError {
        List<LocalDate> days = new ArrayList<>();
        if (events.isEmpty()) {
            return days;
        }
        LocalDate today = LocalDate.now(seed.zone);
        LocalDate first = seed.date(events.get(events.size() - 1).at);
        int size = pageSize(call, "page_size", DAY_PAGE);
        long from = Math.max(0, call.number("page_num")) * (long) size;
        for (long back = from; back < from + size && !today.minusDays(back).isBefore(first); back++) {
            days.add(today.minusDays(back));
        }
        return days;
    }

    private JSONObject dayDuration(Seed.Reader reader, LocalDate day) {
        JSONObject json = new JSONObject(true);
        json.put("day", start(day));
        json.put("duration", seconds(between(reader.reads, start(day), end(day))));
        return json;
    }

    // ---- learning time ----

    private JSONArray dayDurations(ApiCall call) throws ApiError {
        Seed.Reader reader = reader(call, "baby_id");
        JSONArray days = new JSONArray();
        for (LocalDate day : dayPage(reader.reads, call)) {
            days.add(dayDuration(reader, day));
        }
        return days;
    }

    private Object durationList(ApiCall call) throws ApiError {
        JSONArray days = dayDurations(call);
        long total = 0;
        for (Object day : days) {
            total += ((JSONObject) day).getLongValue("duration");
        }
        JSONObject json = new JSONObject(true);
        json.put("durations", days);
        json.put("total_online_time", total);
        return json;
    }

    /** Today, this week (from Monday) and this month: reading seconds, or quizzes taken. */
    private Object periods(ApiCall call, boolean time) throws ApiError {
        Seed.Reader reader = reader(call, "baby_id");
        LocalDate today = LocalDate.now(seed.zone);
        Map<String, LocalDate> periods = new LinkedHashMap<>();
        periods.put("day", today);
        periods.put("week", today.with(DayOfWeek.MONDAY));
        periods.put("month", today.withDayOfMonth(1));
        JSONArray list = new JSONArray();
        for (Map.Entry<String, LocalDate> period : periods.entrySet()) {
            JSONObject json = new JSONObject(true);
            json.put("period", period.getKey());
            if (time) {
                json.put("online_time", seconds(between(reader.reads, start(period.getValue()), end(today))));
            } else {
                json.put("count", between(reader.quizzes, start(period.getValue()), end(today)).size());
            }
            list.add(json);
        }
        return list;
    }

    // ---- quizzes ----

    private String voice(Seed.Reader reader, Seed.Event quiz) {
        return seed.mediaBase + "/voice/" + reader.name.toLowerCase(Locale.ROOT) + "/" + quiz.at + ".mp3";
    }

    private static int level(int score) {
        return score >= WELL ? LEVEL_HIGHLIGHT : score < PASS ? LEVEL_DIFFICULT : 0;
    }

    /** Highlights (level 2) or difficult words (level 1), newest first; level carries the score. */
    private Object quizzesOfLevel(ApiCall call) throws ApiError {
        Seed.Reader reader = reader(call, "baby_id");
        long level = call.number("level");
        if (level != LEVEL_HIGHLIGHT && level != LEVEL_DIFFICULT) {
            throw new ApiError(ApiError.BAD_FIELD, "level is 1 (difficult) or 2 (highlights)");
        }
        List<Seed.Event> quizzes = new ArrayList<>();
        for (Seed.Event quiz : reader.quizzes) {
            if (level(quiz.id("score")) == level) {
                quizzes.add(quiz);
            }
        }
        JSONArray list = new JSONArray();
        for (Seed.Event quiz : Seed.page(quizzes, (int) call.number("page_num"), pageSize(call, "page_size", LIST_PAGE))) {
            JSONObject json = new JSONObject(true);
            json.put("packet_id", quiz.id("packet"));
            json.put("voice", voice(reader, quiz));
            json.put("word", quiz.record.getString("word"));
            json.put("level", quiz.id("score"));
            json.put("type", level);
            list.add(json);
        }
        return list;
    }

    /** Quizzes a day and their average score (-1 on a day without quizzes). */
    private Object quizDays(ApiCall call) throws ApiError {
        Seed.Reader reader = reader(call, "baby_id");
        JSONArray list = new JSONArray();
        for (LocalDate day : dayPage(reader.quizzes, call)) {
            List<Seed.Event> quizzes = between(reader.quizzes, start(day), end(day));
            int sum = 0;
            for (Seed.Event quiz : quizzes) {
                sum += quiz.id("score");
            }
            JSONObject json = new JSONObject(true);
            json.put("day", start(day));
            json.put("quiz_count", quizzes.size());
            json.put("avg_score", quizzes.isEmpty() ? -1 : Math.round((float) sum / quizzes.size()));
            list.add(json);
        }
        return list;
    }

    // ---- history and packets read ----

    private Object history(ApiCall call) throws ApiError {
        Seed.Reader reader = reader(call, "baby_id");
        JSONArray detail = new JSONArray();
        for (LocalDate day : dayPage(reader.reads, call)) {
            JSONObject json = new JSONObject(true);
            json.put("day", start(day));
            json.put("number", between(reader.reads, start(day), end(day)).size());
            detail.add(json);
        }
        JSONObject json = new JSONObject(true);
        json.put("total", reader.reads.size());
        json.put("detail", detail);
        return json;
    }

    /** Packet reads grouped by a key (the packet id or its ability), most read first. */
    private Map<Object, List<Seed.Event>> groups(List<Seed.Event> reads, String packetField) {
        Map<Object, List<Seed.Event>> groups = new LinkedHashMap<>();
        for (Seed.Event read : reads) {
            JSONObject packet = seed.packets.get(read.id("packet"));
            if (packet != null) {
                Object key = packetField == null ? packet.get("id") : packet.get(packetField);
                groups.computeIfAbsent(key, k -> new ArrayList<>()).add(read);
            }
        }
        List<Map.Entry<Object, List<Seed.Event>>> sorted = new ArrayList<>(groups.entrySet());
        sorted.sort((a, b) -> b.getValue().size() - a.getValue().size());
        Map<Object, List<Seed.Event>> result = new LinkedHashMap<>();
        for (Map.Entry<Object, List<Seed.Event>> entry : sorted) {
            result.put(entry.getKey(), entry.getValue());
        }
        return result;
    }

    private static int packetReadCount(Map<Object, List<Seed.Event>> groups) {
        int total = 0;
        for (List<Seed.Event> reads : groups.values()) {
            total += reads.size();
        }
        return total;
    }

    private Object abilities(ApiCall call) throws ApiError {
        Map<Object, List<Seed.Event>> groups = groups(reader(call, "baby_id").reads, "ability");
        int total = packetReadCount(groups);
        JSONArray list = new JSONArray();
        for (Map.Entry<Object, List<Seed.Event>> ability : groups.entrySet()) {
            JSONObject json = new JSONObject(true);
            json.put("name", ability.getKey());
            json.put("play_count", ability.getValue().size());
            json.put("percent", Math.round(100f * ability.getValue().size() / total));
            list.add(json);
        }
        return list;
    }

    /** The packets read, last read first, of one category (6, 7, 8) or all (0). */
    private Object packetsRead(ApiCall call) throws ApiError {
        Seed.Reader reader = reader(call, "baby_id");
        long category = call.number("category");
        Map<Integer, List<Seed.Event>> packets = new LinkedHashMap<>();
        for (Seed.Event read : reader.reads) {
            JSONObject packet = seed.packets.get(read.id("packet"));
            if (packet != null && (category == CATEGORY_ALL || packet.getIntValue("category") == category)) {
                packets.computeIfAbsent(read.id("packet"), k -> new ArrayList<>()).add(read);
            }
        }
        JSONArray list = new JSONArray();
        List<Integer> ids = Seed.page(new ArrayList<>(packets.keySet()), (int) call.number("page_num"),
                pageSize(call, "page_size", LIST_PAGE));
        for (Integer id : ids) {
            JSONObject packet = seed.packets.get(id);
            JSONObject json = new JSONObject(true);
            json.put("name", packet.getString("name"));
            json.put("desc", packet.getString("description"));
            json.put("play_count", packets.get(id).size());
            json.put("recent_study_time", packets.get(id).get(0).at);
            json.put("packet_id", id);
            json.put("is_preset", packet.getIntValue("preset"));
            json.put("icon_url", content.packetJson(packet).getString("picture"));
            json.put("category", packet.getIntValue("category"));
            list.add(json);
        }
        return list;
    }

    /** The course lessons read, last read first. */
    private Object lessonsLately(ApiCall call) throws ApiError {
        JSONArray list = new JSONArray();
        List<Integer> seen = new ArrayList<>();
        for (Seed.Event read : reader(call, "baby_id").reads) {
            JSONObject lesson = seed.lessons.get(read.id("lesson"));
            if (lesson != null && !seen.contains(read.id("lesson"))) {
                seen.add(read.id("lesson"));
                list.add(Seed.pick(content.lessonJson(lesson), "id", "name", "picture", "local_id", "description"));
            }
        }
        return list;
    }

    /** The events of one packet up to created_at (when given), newest first, a page of them. */
    private List<Seed.Event> ofPacket(List<Seed.Event> events, ApiCall call) throws ApiError {
        int packet = (int) call.requireNumber("packet_id");
        content.packet(packet);
        long until = call.number("created_at") > 0 ? call.number("created_at") : Long.MAX_VALUE;
        List<Seed.Event> found = new ArrayList<>();
        for (Seed.Event event : events) {
            if (event.id("packet") == packet && event.at <= until) {
                found.add(event);
            }
        }
        return found;
    }

    private Object packetDetail(ApiCall call) throws ApiError {
        Seed.Reader reader = reader(call, "baby_id");
        JSONObject packet = content.packet(call.requireNumber("packet_id"));
        List<Seed.Event> games = ofPacket(reader.games, call);
        List<Seed.Event> quizzes = ofPacket(reader.quizzes, call);
        int right = 0;
        for (Seed.Event game : games) {
            right += game.record.getBooleanValue("right") ? 1 : 0;
        }
        JSONObject json = new JSONObject(true);
        json.put("name", packet.getString("name"));
        json.put("age", packet.getString("age"));
        json.put("learn_ability", packet.getString("ability"));
        json.put("desc", packet.getString("description"));
        json.put("play_count", ofPacket(reader.reads, call).size());
        json.put("game_count", games.size());
        json.put("game_right_count", right);
        json.put("quiz", quizzes.isEmpty() ? null : quizzes.get(0).record.getString("word"));
        json.put("can_repeat", packet.getIntValue("canRepeat"));
        json.put("can_game", packet.getIntValue("canGame"));
        return json;
    }

    /** Each read of the packet and the share of its cards touched then. */
    private Object packetReads(ApiCall call) throws ApiError {
        Seed.Reader reader = reader(call, "baby_id");
        int cards = Math.max(1, Seed.list(content.packet(call.requireNumber("packet_id")), "cards").size());
        JSONArray list = new JSONArray();
        for (Seed.Event read : Seed.page(ofPacket(reader.reads, call), (int) call.number("page_num"),
                pageSize(call, "page_size", LIST_PAGE))) {
            JSONObject json = new JSONObject(true);
            json.put("start_at", read.at);
            json.put("end_at", read.at + read.record.getLongValue("seconds"));
            json.put("day", start(seed.date(read.at)));
            json.put("percent", Math.min(1f, (float) read.id("cards") / cards));
            json.put("packet_id", read.id("packet"));
            list.add(json);
        }
        return list;
    }

    private Object packetQuizzes(ApiCall call) throws ApiError {
        Seed.Reader reader = reader(call, "baby_id");
        JSONArray list = new JSONArray();
        for (Seed.Event quiz : Seed.page(ofPacket(reader.quizzes, call), (int) call.number("page_num"),
                pageSize(call, "page_size", LIST_PAGE))) {
            JSONObject json = new JSONObject(true);
            json.put("word", quiz.record.getString("word"));
            json.put("voice", voice(reader, quiz));
            json.put("score", quiz.id("score"));
            json.put("packet_id", quiz.id("packet"));
            json.put("level", String.valueOf(level(quiz.id("score"))));
            list.add(json);
        }
        return list;
    }

    private String questionName(Seed.Event game) {
        for (JSONObject question : Seed.list(seed.packets.get(game.id("packet")), "questions")) {
            if (question.getIntValue("id") == game.id("question")) {
                return question.getString("name");
            }
        }
        return null;
    }

    private Object packetGames(ApiCall call) throws ApiError {
        Seed.Reader reader = reader(call, "baby_id");
        JSONArray list = new JSONArray();
        for (Seed.Event game : Seed.page(ofPacket(reader.games, call), (int) call.number("page_num"),
                pageSize(call, "page_size", LIST_PAGE))) {
            JSONObject json = new JSONObject(true);
            json.put("name", questionName(game));
            json.put("answer", game.record.getBooleanValue("right") ? 1 : 0);
            json.put("play_time", game.at);
            list.add(json);
        }
        return list;
    }

    // ---- weekly info and report ----

    private static long[] window(ApiCall call, String startField, String endField) throws ApiError {
        long start = call.requireNumber(startField);
        long end = call.requireNumber(endField);
        if (end <= start) {
            throw new ApiError(ApiError.BAD_FIELD, endField + " is not after " + startField);
        }
        return new long[]{start, end};
    }

    private List<Seed.Reader> others(Seed.Reader reader) {
        List<Seed.Reader> others = new ArrayList<>(seed.readers.values());
        others.removeIf(other -> other.name.equalsIgnoreCase(reader.name));
        return others;
    }

    /** The share of the other readers who read for less time in the window. */
    private float perform(Seed.Reader reader, long[] window) {
        long mine = seconds(between(reader.reads, window[0], window[1]));
        List<Seed.Reader> others = others(reader);
        int below = 0;
        for (Seed.Reader other : others) {
            below += seconds(between(other.reads, window[0], window[1])) < mine ? 1 : 0;
        }
        return others.isEmpty() ? 0 : (float) below / others.size();
    }

    private String levelName(float perform) {
        for (JSONObject level : Seed.list(seed.json, "levels")) {
            if (perform >= level.getFloatValue("from")) {
                return level.getString("name");
            }
        }
        return null;
    }

    /** Game questions answered wrong at least once, the least often right first. */
    private List<JSONObject> difficultQuestions(List<Seed.Event> games) {
        Map<Integer, JSONObject> questions = new LinkedHashMap<>();
        for (Seed.Event game : games) {
            JSONObject json = questions.computeIfAbsent(game.id("question"), id -> {
                JSONObject question = new JSONObject(true);
                question.put("questionId", id);
                question.put("name", questionName(game));
                question.put("packet_id", game.id("packet"));
                return question;
            });
            json.put("answer_count", json.getIntValue("answer_count") + 1);
            json.put("answer_right", json.getIntValue("answer_right") + (game.record.getBooleanValue("right") ? 1 : 0));
        }
        List<JSONObject> difficult = new ArrayList<>();
        for (JSONObject question : questions.values()) {
            question.put("accuracy", 100 * question.getIntValue("answer_right") / question.getIntValue("answer_count"));
            if (question.getIntValue("accuracy") < 100) {
                difficult.add(question);
            }
        }
        difficult.sort((a, b) -> a.getIntValue("accuracy") - b.getIntValue("accuracy"));
        return difficult.subList(0, Math.min(TOP, difficult.size()));
    }

    private Object weekly(ApiCall call) throws ApiError {
        Seed.Reader reader = reader(call, "baby_id");
        long[] window = window(call, "start", "end");
        List<Seed.Event> reads = between(reader.reads, window[0], window[1]);
        List<Seed.Event> quizzes = between(reader.quizzes, window[0], window[1]);
        Map<Object, List<Seed.Event>> packets = groups(reads, null);
        int packetReads = packetReadCount(packets);
        JSONArray favorites = new JSONArray();
        for (Map.Entry<Object, List<Seed.Event>> packet : packets.entrySet()) {
            if (favorites.size() < TOP) {
                JSONObject json = new JSONObject(true);
                json.put("play_count", packet.getValue().size());
                json.put("packet_id", packet.getKey());
                json.put("percent", (float) packet.getValue().size() / packetReads);
                json.put("name", seed.packets.get(packet.getKey()).getString("name"));
                favorites.add(json);
            }
        }
        JSONArray difficultQuizzes = new JSONArray();
        for (Seed.Event quiz : quizzes) {
            if (level(quiz.id("score")) == LEVEL_DIFFICULT && difficultQuizzes.size() < TOP) {
                JSONObject json = new JSONObject(true);
                json.put("packet_id", quiz.id("packet"));
                json.put("word", quiz.record.getString("word"));
                json.put("voice", voice(reader, quiz));
                json.put("score", quiz.id("score"));
                json.put("level", LEVEL_DIFFICULT);
                difficultQuizzes.add(json);
            }
        }
        float perform = perform(reader, window);
        JSONObject json = new JSONObject(true);
        json.put("content_count", packets.size());
        json.put("online_time", seconds(reads));
        json.put("quiz_count", quizzes.size());
        json.put("game_count", between(reader.games, window[0], window[1]).size());
        json.put("perform", perform);
        json.put("level", levelName(perform));
        json.put("favorite_packet", favorites);
        json.put("diffcult_question", difficultQuestions(between(reader.games, window[0], window[1])));
        json.put("quiz_diffcult", difficultQuizzes);
        return json;
    }

    private Object report(ApiCall call) throws ApiError {
        Seed.Reader reader = reader(call, "babyId");
        long[] window = window(call, "start_at", "end_at");
        List<Seed.Reader> others = others(reader);
        JSONArray durations = new JSONArray();
        JSONArray averages = new JSONArray();
        for (LocalDate day = seed.date(window[0]); !day.isAfter(seed.date(window[1] - 1)); day = day.plusDays(1)) {
            durations.add(dayDuration(reader, day));
            long sum = 0;
            for (Seed.Reader other : others) {
                sum += seconds(between(other.reads, start(day), end(day)));
            }
            JSONObject average = new JSONObject(true);
            average.put("day", start(day));
            average.put("duration", others.isEmpty() ? 0 : sum / others.size());
            averages.add(average);
        }
        int otherReads = 0;
        for (Seed.Reader other : others) {
            otherReads += between(other.reads, window[0], window[1]).size();
        }
        List<String> favors = new ArrayList<>();
        for (Object ability : groups(between(reader.reads, window[0], window[1]), "ability").keySet()) {
            if (favors.size() < TOP) {
                favors.add(String.valueOf(ability));
            }
        }
        float perform = perform(reader, window);
        JSONObject json = new JSONObject(true);
        json.put("read_count", between(reader.reads, window[0], window[1]).size());
        json.put("avg_read_count", others.isEmpty() ? 0 : otherReads / others.size());
        json.put("perform", perform);
        json.put("level", levelName(perform));
        json.put("durations", durations);
        json.put("avg_durations", averages);
        json.put("diffcult_question", difficultQuestions(between(reader.games, window[0], window[1])));
        json.put("read_favor", favors);
        return json;
    }

    // ---- books the pen translated ----

    /** The baby's books, last read first, each as the edition chosen for it: shown id -> read. */
    private Map<Integer, Seed.Event> shownBooks(ApiCall call, long babyId) throws ApiError {
        Seed.Reader reader = seed.reader(account.babyName(call, babyId));
        Map<Integer, Integer> choices = bookChoices.getOrDefault(babyId, new HashMap<Integer, Integer>());
        Map<Integer, Seed.Event> shown = new LinkedHashMap<>();
        for (Seed.Event read : reader.books) {
            shown.putIfAbsent(choices.getOrDefault(read.id("book"), read.id("book")), read);
        }
        return shown;
    }

    private JSONObject bookJson(int id, String... fields) {
        JSONObject book = seed.books.get(id);
        JSONObject json = Seed.pick(book, fields);
        json.put("coverImage", seed.mediaBase + "/books/" + id + ".png");
        json.put("thumbnailUrl", seed.mediaBase + "/books/" + id + "-small.png");
        return json;
    }

    private Object books(ApiCall call) throws ApiError {
        long babyId = call.requireNumber("babyId");
        Map<Integer, Seed.Event> shown = shownBooks(call, babyId);
        JSONArray books = new JSONArray();
        for (Integer id : Seed.page(new ArrayList<>(shown.keySet()), (int) call.number("pageNow"), BOOK_PAGE)) {
            JSONObject json = bookJson(id, "id", "name", "author", "resourceType", "bookCategory");
            json.put("babyId", babyId);
            books.add(json);
        }
        JSONObject json = new JSONObject(true);
        json.put("books", books);
        json.put("total_count", shown.size());
        return json;
    }

    private Seed.Event shownBook(ApiCall call) throws ApiError {
        Seed.Event read = shownBooks(call, call.requireNumber("babyId")).get((int) call.requireNumber("bookId"));
        if (read == null) {
            throw new ApiError(ApiError.NOT_FOUND, "No such book");
        }
        return read;
    }

    private Object bookDetail(ApiCall call) throws ApiError {
        Seed.Event read = shownBook(call);
        int id = (int) call.requireNumber("bookId");
        JSONObject json = bookJson(id, "name", "author", "publisher", "isbn", "description", "resourceType",
                "bookCategory");
        json.put("bookId", id);
        json.put("baseBookId", read.id("book"));
        json.put("state", id == read.id("book") ? 0 : 1);
        json.put("createdTime", CREATED.format(Instant.ofEpochSecond(read.at).atZone(seed.zone)));
        return json;
    }

    /** The editions the shown book may be switched to: the one read and those similar to it. */
    private List<Integer> similarIds(ApiCall call) throws ApiError {
        int read = shownBook(call).id("book");
        List<Integer> ids = new ArrayList<>();
        ids.add(read);
        for (Object id : seed.books.get(read).getJSONArray("similar")) {
            ids.add(((Number) id).intValue());
        }
        ids.remove(Integer.valueOf((int) call.requireNumber("bookId")));
        return ids;
    }

    private Object similarBooks(ApiCall call) throws ApiError {
        JSONArray list = new JSONArray();
        for (int id : similarIds(call)) {
            JSONObject json = bookJson(id, "name", "author", "publisher", "isbn", "description");
            json.put("bookId", id);
            list.add(json);
        }
        return list;
    }

    private Object chooseSimilarBook(ApiCall call) throws ApiError {
        int similar = (int) call.requireNumber("similarBookId");
        if (!similarIds(call).contains(similar)) {
            throw new ApiError(ApiError.BAD_FIELD, "Not a similar book of this one");
        }
        long babyId = call.requireNumber("babyId");
        int read = shownBook(call).id("book");
        Map<Integer, Integer> choices = bookChoices.computeIfAbsent(babyId, id -> new HashMap<>());
        if (similar == read) {
            choices.remove(read);
        } else {
            choices.put(read, similar);
        }
        return null;
    }
}
