// Stand-in for the app's backend server, content part: the /sys/* paths the app's tasks name
// (privacy policy, app version, home page and pop-up config, cards, banners, commodities, tips,
// welfare, course books, the product video, upload grants, YouZan sign-in, splash ads) and the
// catalogue paths under /mitu/tongji (video home and pages, hot words, text search, the reading
// index). Everything comes from the seed data; the request's ids, pages, keywords and filters
// choose what of it is answered. Searches count towards the hot words, in memory.
package backend;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.security.SecureRandom;
import java.time.Instant;
import java.time.LocalDate;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

public class ContentPart {

    /** The search's resource type for videos, the only kind the seed holds. */
    static final int RESOURCE_VIDEO = 1;
    static final int SORT_NEWEST = 1;
    static final int SORT_MOST_PLAYED = 2;
    static final int HOT_WORDS = 10;
    static final long GRANT_LIFE_MILLIS = 60 * 60 * 1000;

    private final Seed seed;
    private final SecureRandom random = new SecureRandom();
    /** Hot word (lower case) -> times searched, starting from the seed's counts. */
    private final Map<String, Integer> hotWords = new LinkedHashMap<>();
    private final Map<Integer, String> youzanTokens = new HashMap<>();

    ContentPart(BackendServer server, Seed seed) {
        this.seed = seed;
        for (JSONObject word : Seed.list(seed.json, "hotWords")) {
            hotWords.put(word.getString("hotWord").toLowerCase(Locale.ROOT), word.getIntValue("count"));
        }
        server.register("/sys/queryPrivacyPolicy", false, call -> privacy());
        server.register("/sys/appInfo", false, this::appInfo);
        server.register("/sys/pageConfig", false, this::pageConfig);
        server.register("/sys/popConfig", false, this::popConfig);
        server.register("/sys/cards", false, this::cards);
        server.register("/sys/banners", false, call -> banners());
        server.register("/sys/commodities", false, call -> commodities());
        server.register("/sys/tips", false, call -> tipOfTheDay());
        server.register("/sys/loadInfo", false, call -> ads());
        server.register("/sys/aliyunAccessInfo", true, this::uploadGrant);
        server.register("/sys/youzanLoginInfo", true, this::youzanLogin);
        server.register("/sys/education/welfare", false, call -> welfare());
        server.register("/sys/education/bindVideo", false, call -> bindVideo());
        server.registerPrefix("/sys/education/bookDetail/", false, this::courseBook);
        server.register("/mitu/tongji/resource/videoHome", false, call -> videoHome());
        server.register("/mitu/tongji/resource/videoPage", false, this::videoPage);
        server.register("/mitu/tongji/search/hotSearchWord", false, call -> hotWords());
        server.register("/mitu/tongji/search/text", false, this::search);
        server.register("/mitu/tongji/ipen_index", false, call -> readingIndex());
    }

    // ---- app start ----

    /** The policy of the highest version. */
    private Object privacy() {
        JSONObject newest = null;
        for (JSONObject policy : Seed.list(seed.json, "privacy")) {
            if (newest == null || policy.getIntValue("version") > newest.getIntValue("version")) {
                newest = policy;
            }
        }
        return newest;
    }

    /** The newest version; forced when any version newer than the asker's is forced. */
    private Object appInfo(ApiCall call) throws ApiError {
        long current = call.number("versionCode");
        JSONObject newest = null;
        boolean forced = false;
        for (JSONObject version : Seed.list(seed.json, "appVersions")) {
            if (newest == null || version.getIntValue("versionCode") > newest.getIntValue("versionCode")) {
                newest = version;
            }
            forced |= version.getIntValue("versionCode") > current && version.getIntValue("isForce") == 1;
        }
        if (newest == null) {
            return null;
        }
        JSONObject json = (JSONObject) newest.clone();
        json.put("isForce", forced ? 1 : 0);
        return json;
    }

    /** The cards of a page; each card's content goes as the JSON text its card bean parses. */
    private Object pageConfig(ApiCall call) throws ApiError {
        String pageId = String.valueOf(call.requireNumber("pageId"));
        JSONObject pages = seed.json.getJSONObject("pages");
        if (pages == null || !pages.containsKey(pageId)) {
            throw new ApiError(ApiError.NOT_FOUND, "No such page");
        }
        JSONArray cards = new JSONArray();
        for (JSONObject card : Seed.list(pages, pageId)) {
            JSONObject json = new JSONObject(true);
            json.put("type", card.getString("type"));
            json.put("content", JSON.toJSONString(card.get("content")));
            cards.add(json);
        }
        return cards;
    }

    /** The pop-up of that type, or none. */
    private Object popConfig(ApiCall call) throws ApiError {
        JSONObject pops = seed.json.getJSONObject("popConfigs");
        return pops == null ? null : pops.getJSONObject(String.valueOf(call.requireNumber("popType")));
    }

    private Object tipOfTheDay() {
        List<JSONObject> tips = Seed.list(seed.json, "tips");
        return tips.isEmpty() ? null : tips.get((int) (LocalDate.now(seed.zone).toEpochDay() % tips.size()));
    }

    /** Ads whose time has come and not passed, in their order. */
    private Object ads() {
        long now = System.currentTimeMillis();
        List<JSONObject> ads = new ArrayList<>();
        for (JSONObject ad : Seed.list(seed.json, "ads")) {
            long from = seed.millis(ad.getString("from"));
            long to = seed.millis(ad.getString("to"));
            if (from <= now && now < to) {
                JSONObject json = Seed.pick(ad, "title", "detail", "imgUrl", "action", "sort", "duration");
                json.put("effectiveAt", from);
                json.put("expireAt", to);
                ads.add(json);
            }
        }
        ads.sort(Comparator.comparingInt(ad -> ad.getIntValue("sort")));
        return ads;
    }

    // ---- shop, banners, welfare ----

    private Object banners() {
        List<JSONObject> banners = Seed.list(seed.json, "banners");
        banners.sort(Comparator.comparingInt(banner -> banner.getIntValue("position")));
        return banners;
    }

    private Object commodities() {
        JSONObject shop = seed.json.getJSONObject("commodities");
        JSONArray goods = new JSONArray();
        for (JSONObject item : Seed.list(shop, "list")) {
            JSONObject json = (JSONObject) item.clone();
            json.put("releaseAt", seed.millis((String) json.remove("released")));
            goods.add(json);
        }
        JSONObject json = new JSONObject(true);
        json.put("total", goods.size());
        json.put("commodities", goods);
        json.put("region", shop == null ? null : shop.getJSONObject("region"));
        return json;
    }

    private Object welfare() {
        JSONArray list = new JSONArray();
        for (JSONObject item : Seed.list(seed.json, "welfare")) {
            JSONObject json = Seed.pick(item, "id", "name", "description", "redirectType", "redirectUrl",
                    "bindHardware", "iconUrl");
            json.put("createAt", seed.millis(item.getString("created")));
            json.put("modifyAt", seed.millis(item.getString("modified")));
            list.add(json);
        }
        JSONObject json = new JSONObject(true);
        json.put("count", list.size());
        json.put("list", list);
        return json;
    }

    /** ProductIntroductResponse reads url and md5sum beside code and msg. */
    private Object bindVideo() {
        BackendServer.TopLevel fields = new BackendServer.TopLevel();
        fields.putAll(seed.json.getJSONObject("bindVideo"));
        return fields;
    }

    // ---- cards and courses ----

    JSONObject packet(long id) throws ApiError {
        JSONObject packet = seed.packets.get((int) id);
        if (packet == null) {
            throw new ApiError(ApiError.NOT_FOUND, "No such packet");
        }
        return packet;
    }

    /** A packet's cards, a page at a time (pageNo from 0); audioType 0 takes every audio. */
    private Object cards(ApiCall call) throws ApiError {
        JSONObject packet = packet(call.requireNumber("packetId"));
        long audioType = call.number("audioType");
        int pageSize = call.number("pageSize") > 0 ? (int) call.number("pageSize") : 20;
        JSONObject levels = seed.json.getJSONObject("audioLevels");
        List<JSONObject> all = Seed.list(packet, "cards");
        JSONArray cards = new JSONArray();
        for (JSONObject card : Seed.page(all, (int) call.number("pageNo"), pageSize)) {
            String pictures = seed.mediaBase + "/cards/" + card.getIntValue("id");
            JSONObject json = Seed.pick(card, "id", "nameEn", "description");
            json.put("type", packet.getIntValue("category"));
            json.put("picUrlBig", pictures + "-big.png");
            json.put("picUrlMedium", pictures + "-medium.png");
            json.put("picUrlSmall", pictures + "-small.png");
            JSONArray audios = new JSONArray();
            for (JSONObject audio : Seed.list(card, "audios")) {
                int type = audio.containsKey("type") ? audio.getIntValue("type") : 100;
                if (audioType != 0 && audioType != type) {
                    continue;
                }
                JSONObject level = new JSONObject(true);
                level.put("id", audio.getIntValue("level"));
                level.put("name", levels == null ? null : levels.getString(audio.getString("level")));
                JSONObject audioJson = new JSONObject(true);
                audioJson.put("title", audio.getString("title"));
                audioJson.put("audioUrl", pictures + "-" + audio.getIntValue("level") + ".mp3");
                audioJson.put("level", level);
                audios.add(audioJson);
            }
            json.put("audios", audios);
            cards.add(json);
        }
        JSONObject json = new JSONObject(true);
        json.put("total", all.size());
        json.put("cards", cards);
        return json;
    }

    /** A course lesson as the player shows it: its pages, their audio and lyrics. */
    private Object courseBook(ApiCall call) throws ApiError {
        String id = call.path().substring("/sys/education/bookDetail/".length());
        JSONObject lesson;
        try {
            lesson = seed.lessons.get(Integer.parseInt(id));
        } catch (NumberFormatException e) {
            throw new ApiError(ApiError.BAD_FIELD, "Not a course id: " + id);
        }
        if (lesson == null) {
            throw new ApiError(ApiError.NOT_FOUND, "No such course");
        }
        JSONObject course = seed.courseOfLesson.get(lesson.getIntValue("id"));
        String base = seed.mediaBase + "/courses/" + lesson.getIntValue("id") + "/";
        JSONObject json = new JSONObject(true);
        json.put("bookId", lesson.getIntValue("id"));
        json.put("title", lesson.getString("name"));
        json.put("summary", lesson.getString("description"));
        json.put("publisher", course.getString("publisher"));
        json.put("iconUrl", base + "cover.png");
        json.put("coverColor", course.getString("coverColor"));
        json.put("shareUrl", seed.json.getString("siteBase") + "/share/lessons/" + lesson.getIntValue("id"));
        json.put("digUrl", course.getString("digUrl"));
        json.put("canSale", course.getIntValue("canSale"));
        json.put("tags", course.getJSONArray("tags"));
        json.put("baseUrl", base);
        json.put("audioUrl", "lesson.mp3");
        json.put("oneAudio", false);
        long pageMillis = lesson.getLongValue("pageMillis");
        JSONArray items = new JSONArray();
        for (int page = 1; page <= lesson.getIntValue("pages"); page++) {
            JSONObject timeline = new JSONObject(true);
            timeline.put("startTime", (page - 1) * pageMillis);
            timeline.put("duration", pageMillis);
            // the app keeps a download under its file name alone: each lesson names its own
            String name = lesson.getIntValue("id") + "-page-" + page;
            JSONObject image = new JSONObject(true);
            image.put("page", JSONArray.toJSONString(new String[]{name + ".jpg"}));
            image.put("audio", JSONArray.toJSONString(new String[]{name + ".mp3"}));
            image.put("audioEng", JSONArray.toJSONString(new String[]{name + "-en.mp3"}));
            image.put("timeline", timeline);
            image.put("timelineEng", timeline.clone());
            JSONObject item = new JSONObject(true);
            item.put("image", image);
            item.put("lyric", name + ".txt");
            items.add(item);
        }
        json.put("items", items);
        return json;
    }

    JSONObject lessonJson(JSONObject lesson) {
        JSONObject json = Seed.pick(lesson, "id", "local_id", "name", "description", "cloudStyleType", "lock");
        json.put("picture", seed.mediaBase + "/courses/" + lesson.getIntValue("id") + "/cover.png");
        return json;
    }

    JSONObject packetJson(JSONObject packet) {
        JSONObject json = Seed.pick(packet, "id", "name", "description");
        json.put("picture", seed.mediaBase + "/packets/" + packet.getIntValue("id") + "/cover.png");
        json.put("card_color", packet.getString("cardColor"));
        json.put("display_type", packet.getIntValue("displayType"));
        json.put("background_color", packet.getString("backgroundColor"));
        return json;
    }

    /** The courses with their lessons and every reading packet. */
    private Object readingIndex() {
        JSONArray courses = new JSONArray();
        for (JSONObject course : Seed.list(seed.json, "courses")) {
            JSONObject json = Seed.pick(course, "id", "name", "picture");
            JSONArray lessons = new JSONArray();
            for (JSONObject lesson : Seed.list(course, "lessons")) {
                lessons.add(lessonJson(lesson));
            }
            json.put("detail", lessons);
            courses.add(json);
        }
        JSONArray packets = new JSONArray();
        for (JSONObject packet : seed.packets.values()) {
            packets.add(packetJson(packet));
        }
        JSONObject courseBean = new JSONObject(true);
        courseBean.put("title", seed.json.getString("coursesTitle"));
        courseBean.put("list", courses);
        JSONObject packetBean = new JSONObject(true);
        packetBean.put("title", seed.json.getString("packetsTitle"));
        packetBean.put("list", packets);
        JSONObject json = new JSONObject(true);
        json.put("courses", courseBean);
        json.put("packets", packetBean);
        return json;
    }

    // ---- videos ----

    private Object videoHome() {
        JSONArray types = new JSONArray();
        for (JSONObject type : Seed.list(seed.json, "videoTypes")) {
            JSONObject json = new JSONObject(true);
            json.put("videoTypeId", type.getIntValue("id"));
            json.put("videoType", type.getString("name"));
            json.put("isPage", true);
            types.add(json);
        }
        return types;
    }

    private JSONObject videoJson(JSONObject video) {
        String media = seed.mediaBase + "/videos/" + video.getIntValue("id");
        JSONObject json = Seed.pick(video, "id", "title", "size", "albumId", "albumTitle", "description",
                "duration", "playCount");
        json.put("picUrl", media + ".png");
        json.put("resourceUrl", media + ".mp4");
        JSONArray books = new JSONArray();
        for (Object id : video.getJSONArray("pictureBooks")) {
            JSONObject book = seed.pictureBooks.get(((Number) id).intValue());
            if (book != null) {
                JSONObject bookJson = Seed.pick(book, "title", "currentPrice", "shoppingUrl");
                bookJson.put("picUrl", seed.mediaBase + "/shop/" + book.getIntValue("id") + "-small.png");
                books.add(bookJson);
            }
        }
        json.put("pictureBooks", books);
        return json;
    }

    /** A category's videos, newest (highest id) or most played first, pages from 1. */
    private Object videoPage(ApiCall call) throws ApiError {
        long type = call.requireNumber("videoTypeId");
        boolean known = false;
        for (JSONObject videoType : Seed.list(seed.json, "videoTypes")) {
            known |= videoType.getIntValue("id") == type;
        }
        if (!known) {
            throw new ApiError(ApiError.NOT_FOUND, "No such video category");
        }
        long sort = call.number("sortType");
        List<JSONObject> videos = new ArrayList<>();
        for (JSONObject video : seed.videos.values()) {
            if (video.getIntValue("type") == type) {
                videos.add(video);
            }
        }
        videos.sort(sort == SORT_MOST_PLAYED
                ? Comparator.comparingLong((JSONObject video) -> video.getLongValue("playCount")).reversed()
                : Comparator.comparingInt((JSONObject video) -> video.getIntValue("id")).reversed());
        JSONObject json = new JSONObject(true);
        json.put("total", videos.size());
        json.put("videos", videoPageOf(videos, call));
        return json;
    }

    private JSONArray videoPageOf(List<JSONObject> videos, ApiCall call) throws ApiError {
        int pageSize = call.number("pageSize") > 0 ? (int) call.number("pageSize") : 10;
        JSONArray page = new JSONArray();
        for (JSONObject video : Seed.page(videos, (int) call.number("pageNow") - 1, pageSize)) {
            page.add(videoJson(video));
        }
        return page;
    }

    private Object hotWords() {
        List<Map.Entry<String, Integer>> words = new ArrayList<>(hotWords.entrySet());
        words.sort((a, b) -> b.getValue() - a.getValue());
        JSONArray list = new JSONArray();
        for (Map.Entry<String, Integer> word : words.subList(0, Math.min(HOT_WORDS, words.size()))) {
            JSONObject json = new JSONObject(true);
            json.put("hotWord", word.getKey());
            json.put("count", word.getValue());
            list.add(json);
        }
        return list;
    }

    /**
     * Videos whose title, album or description holds every word of the keyword (any case), most
     * played first, pages from 1. The keyword counts as one more search of that hot word.
     */
    private Object search(ApiCall call) throws ApiError {
        String keyword = call.requireText("keyWord").toLowerCase(Locale.ROOT).replaceAll("\\s+", " ");
        hotWords.merge(keyword, 1, Integer::sum);
        List<JSONObject> found = new ArrayList<>();
        if (call.number("resourceType") == RESOURCE_VIDEO) {
            for (JSONObject video : seed.videos.values()) {
                String text = (video.getString("title") + " " + video.getString("albumTitle") + " "
                        + video.getString("description")).toLowerCase(Locale.ROOT);
                boolean all = true;
                for (String word : keyword.split(" ")) {
                    all &= text.contains(word);
                }
                if (all) {
                    found.add(video);
                }
            }
        }
        found.sort(Comparator.comparingLong((JSONObject video) -> video.getLongValue("playCount")).reversed());
        JSONObject json = new JSONObject(true);
        json.put("total", found.size());
        json.put("items", videoPageOf(found, call));
        return json;
    }

    // ---- the signed-in user's grants ----

    /** Where and with what the app may put one upload (type 2: a head picture, 3: feedback). */
    private Object uploadGrant(ApiCall call) throws ApiError {
        JSONObject upload = seed.json.getJSONObject("upload");
        String folder = upload.getJSONObject("folders").getString(String.valueOf(call.number("type")));
        if (folder == null) {
            throw new ApiError(ApiError.BAD_FIELD, "No such upload type");
        }
        int userId = call.<AccountPart.Session>account().user.id;
        JSONObject credentials = new JSONObject(true);
        // The keys here are random hex made on the spot rather than ones issued by Alibaba Cloud
        // STS for an AssumeRole call, so a real OSS bucket would not accept them.
        credentials.put("accessKeyId", "STS." + secret(8));
        credentials.put("accessKeySecret", secret(16));
        credentials.put("securityToken", secret(32));
        credentials.put("expiration", Instant.ofEpochMilli(System.currentTimeMillis() + GRANT_LIFE_MILLIS).toString());
        JSONObject role = new JSONObject(true);
        role.put("requestId", secret(8));
        role.put("credentials", credentials);
        JSONObject user = new JSONObject(true);
        user.put("assumedRoleId", "ipen-upload:" + userId);
        user.put("arn", "acs:ram::ipen:role/upload/" + userId);
        JSONObject json = new JSONObject(true);
        json.put("bucket", upload.getString("bucket"));
        json.put("fileName", folder + "/" + userId + "/" + System.currentTimeMillis() + ".jpg");
        json.put("region", upload.getString("region"));
        json.put("assumeRoleInfo", role);
        json.put("assumedRoleUser", user);
        return json;
    }

    /** One shop token per user, kept for the life of the server. */
    private Object youzanLogin(ApiCall call) {
        int userId = call.<AccountPart.Session>account().user.id;
        // The token is random hex made and kept by this server rather than one issued by YouZan,
        // so the shop's own service would not recognise it.
        String token = youzanTokens.computeIfAbsent(userId, id -> secret(16));
        JSONObject json = new JSONObject(true);
        json.put("access_token", token);
        json.put("cookie_key", seed.json.getJSONObject("youzan").getString("cookieKey"));
        json.put("cookie_value", userId + "-" + token);
        return json;
    }

    private String secret(int bytes) {
        StringBuilder text = new StringBuilder();
        for (int i = 0; i < bytes; i++) {
            text.append(String.format("%02x", random.nextInt(256)));
        }
        return text.toString();
    }
}
