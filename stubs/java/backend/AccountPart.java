// Stand-in for the app's backend server, account part: every /user/* path the app's tasks name.
// Users sign in with a phone and the SMS code this server makes (and prints to its log); their
// babies, devices, Wi-Fi QR codes, messages and feedback live in memory. A pen "reads" a QR code
// through penReadsQrCode, the one step that on a real pen happens outside the app.
package backend;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.miot.api.MiotManager;
import com.miot.common.abstractdevice.AbstractDevice;

import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class AccountPart {

    /** Type of the babies made through this app; the app lists babies of types "4". */
    static final int BABY_TYPE = 4;
    static final int DEVICE_MI = 4;
    static final int DEVICE_THIRD_PARTY = 8;
    static final long TOKEN_LIFE_MILLIS = 30L * 24 * 60 * 60 * 1000;
    static final long CODE_LIFE_MILLIS = 5 * 60 * 1000;
    /** The firmware a third-party pen can upgrade to. */
    static final int FIRMWARE_CODE = 10234;
    static final String FIRMWARE_VERSION = "1.2.0";
    static final String FIRMWARE_URL = "http://ota.ipen.example/pen/firmware-1.2.0.bin";
    private static final String[] OTA_STEPS = {"START", "DOWNLOADING", "COMPLETE"};

    static final class User {
        int id;
        String mobile, xiaomiId, weixinId, nickname, headImg;
        int sex;
        int newMsgCount;
    }

    static final class Session {
        long tokenId;
        String token;
        long expireAt;
        User user;
    }

    private static final class SmsCode {
        String code;
        long expireAt;
    }

    private static final class Baby {
        long id;
        User owner;
        String nickname, headImg;
        int sex;
        long birthday;
    }

    private static final class Device {
        String deviceId, mac, nickname;
        int type;
        User owner;
        long babyId;
        int softwareCode = 10233;
        String softwareVer = "1.0.0";
        String otaStatus = "";
        boolean childlock, light = true;
    }

    private static final class QrCode {
        String code, ssid;
        User owner;
        String boundDeviceId;
    }

    private static final class OtaJob {
        Device device;
        int step;
    }

    private static final class Message {
        long id;
        User owner;
        int type;
        String title, content;
        long createAt;
    }

    private static final class Relation {
        User user, other;
        String mobile;
    }

    private final BackendServer server;
    private final SecureRandom random = new SecureRandom();
    private int nextUserId = 10001;
    private long nextTokenId = 1, nextBabyId = 1, nextMessageId = 1;
    private final Map<Integer, User> users = new LinkedHashMap<>();
    private final Map<Long, Session> sessions = new HashMap<>();
    private final Map<String, SmsCode> smsCodes = new HashMap<>();
    private final Map<String, Relation> relations = new HashMap<>();
    private final Map<Long, Baby> babies = new LinkedHashMap<>();
    private final Map<String, Device> devices = new LinkedHashMap<>();
    private final Map<String, QrCode> qrCodes = new HashMap<>();
    private final Map<String, OtaJob> otaJobs = new HashMap<>();
    private final Map<Long, Message> messages = new LinkedHashMap<>();
    private final List<JSONObject> feedback = new ArrayList<>();

    AccountPart(BackendServer server) {
        this.server = server;
        server.register("/user/smsCode", false, this::smsCode);
        server.register("/user/authToken", false, this::authToken);
        server.register("/user/mobileVerify", false, this::mobileVerify);
        server.register("/user/refreshToken", true, this::refreshToken);
        server.register("/user/userDetail", true, call -> userJson(user(call)));
        server.register("/user/updateUserDetail", true, this::updateUserDetail);
        server.register("/user/initUserRelation", true, this::initUserRelation);
        server.register("/user/createUserRelation", true, this::createUserRelation);
        server.register("/user/xmOff", true, this::cancelAccount);
        server.register("/user/baby", true, this::createBaby);
        server.register("/user/modifyBabyInfo", true, this::modifyBaby);
        server.register("/user/deleteBaby", true, this::deleteBaby);
        server.register("/user/userDeviceAndBabyV3", true, this::devicesAndBabies);
        server.register("/user/userDeviceAndBaby", true, this::devicesAndBabies);
        server.register("/user/deviceBindBaby", true, this::bindBaby);
        server.register("/user/unbindDevice", true, this::unbindDevice);
        server.register("/user/deviceProp", true, call -> propJson(device(call)));
        server.register("/user/deviceInfo", true, this::deviceInfo);
        server.register("/user/deviceCmd", true, this::deviceCmd);
        server.register("/user/otaProgress", true, this::otaProgress);
        server.register("/user/wifiQrCode2", true, this::wifiQrCode);
        server.register("/user/wifiQrCodeBound", true, this::wifiQrCodeBound);
        server.register("/user/messageInfo", true, this::messageInfo);
        server.register("/user/modifyMsgStatistics", true, this::modifyMsgStatistics);
        server.register("/user/deleteMessage", true, this::deleteMessage);
        server.register("/user/feedback", true, this::feedback);
    }

    /** The session of a signed request's tokenId; unknown or expired ones are refused. */
    Session session(String tokenId) throws ApiError {
        Session session;
        try {
            session = sessions.get(Long.parseLong(tokenId));
        } catch (NumberFormatException e) {
            session = null;
        }
        if (session == null) {
            throw new ApiError(ApiError.TOKEN_INVALID, "Your sign-in is not valid");
        }
        if (session.expireAt < System.currentTimeMillis()) {
            throw new ApiError(ApiError.TOKEN_EXPIRED, "Your sign-in has expired");
        }
        return session;
    }

    private static User user(ApiCall call) {
        return call.<Session>account().user;
    }

    // ---- sign-in ----

    private Object smsCode(ApiCall call) throws ApiError {
        String mobile = mobile(call);
        SmsCode sms = new SmsCode();
        sms.code = String.format("%06d", random.nextInt(1000000));
        sms.expireAt = System.currentTimeMillis() + CODE_LIFE_MILLIS;
        smsCodes.put(mobile, sms);
        server.log("SMS code for " + mobile + ": " + sms.code);
        return null;
    }

    private static String mobile(ApiCall call) throws ApiError {
        String mobile = call.requireText("mobile");
        if (!mobile.matches("\\d{11}")) {
            throw new ApiError(ApiError.BAD_FIELD, "A phone number has 11 digits");
        }
        return mobile;
    }

    /** Takes the SMS code sent to the phone; each code works once. */
    private void checkSmsCode(ApiCall call, String mobile) throws ApiError {
        if (call.number("isSmsCode") != 1) {
            throw new ApiError(ApiError.SIGN_IN_UNAVAILABLE, "This sign-in method is not available");
        }
        String code = call.requireText("authCode");
        SmsCode sms = smsCodes.get(mobile);
        if (sms == null || !sms.code.equals(code) || sms.expireAt < System.currentTimeMillis()) {
            throw new ApiError(ApiError.WRONG_CODE, "The verification code is wrong or has expired");
        }
        smsCodes.remove(mobile);
    }

    private Object authToken(ApiCall call) throws ApiError {
        String mobile = call.number("isSmsCode") == 1 ? mobile(call) : null;
        checkSmsCode(call, mobile);
        User user = userByMobile(mobile);
        if (user == null) {
            user = new User();
            user.id = nextUserId++;
            user.mobile = mobile;
            user.nickname = "User " + mobile.substring(7);
            users.put(user.id, user);
            addMessage(user, 1, "Welcome", "Your account is ready. Bind a pen to start reading.");
        }
        Session session = new Session();
        session.tokenId = nextTokenId++;
        session.user = user;
        renew(session);
        sessions.put(session.tokenId, session);
        return tokenJson(session);
    }

    private void renew(Session session) {
        byte[] bytes = new byte[16];
        random.nextBytes(bytes);
        StringBuilder token = new StringBuilder();
        for (byte b : bytes) {
            token.append(String.format("%02x", b));
        }
        session.token = token.toString();
        session.expireAt = System.currentTimeMillis() + TOKEN_LIFE_MILLIS;
    }

    private static JSONObject tokenJson(Session session) {
        JSONObject json = new JSONObject(true);
        json.put("jqdToken", session.token);
        json.put("jqdTokenId", session.tokenId);
        json.put("jqdUID", session.user.id);
        json.put("jqdExpireAt", session.expireAt);
        return json;
    }

    /** Keeps the token id and gives a new token. */
    private Object refreshToken(ApiCall call) {
        Session session = call.account();
        renew(session);
        return tokenJson(session);
    }

    private Object mobileVerify(ApiCall call) throws ApiError {
        if (userByMobile(mobile(call)) == null) {
            throw new ApiError(ApiError.NO_ACCOUNT, "No account has this phone number");
        }
        return null;
    }

    private User userByMobile(String mobile) {
        for (User user : users.values()) {
            if (mobile != null && mobile.equals(user.mobile)) {
                return user;
            }
        }
        return null;
    }

    // ---- the user ----

    private static JSONObject userJson(User user) {
        JSONObject json = new JSONObject(true);
        json.put("id", user.id);
        json.put("userId", String.valueOf(user.id));
        json.put("nickname", user.nickname);
        json.put("headImg", user.headImg);
        json.put("sex", user.sex);
        json.put("mobile", user.mobile);
        json.put("xiaomiId", user.xiaomiId);
        json.put("weixinId", user.weixinId);
        return json;
    }

    private Object updateUserDetail(ApiCall call) throws ApiError {
        User user = user(call);
        String nickname = call.text("nickname");
        String headImg = call.text("headImg");
        if (nickname == null && headImg == null) {
            throw new ApiError(ApiError.MISSING_FIELD, "Missing field: nickname or headImg");
        }
        if (nickname != null) {
            if (nickname.isEmpty()) {
                throw new ApiError(ApiError.BAD_FIELD, "The nickname is empty");
            }
            user.nickname = nickname;
        }
        if (headImg != null) {
            user.headImg = headImg;
        }
        return null;
    }

    /**
     * Joins a phone to the user. Status 0: joined now. 1: another account has the phone; the
     * answer's sign confirms moving it (createUserRelation). 2: that account is also joined to an
     * outside account, so it cannot be moved here.
     */
    private Object initUserRelation(ApiCall call) throws ApiError {
        User user = user(call);
        String mobile = call.number("isSmsCode") == 1 ? mobile(call) : null;
        checkSmsCode(call, mobile);
        User other = userByMobile(mobile);
        JSONObject json = new JSONObject(true);
        json.put("mobile", mobile);
        json.put("xiaomiId", user.xiaomiId);
        if (other == null || other == user) {
            user.mobile = mobile;
            json.put("status", 0);
        } else if (other.xiaomiId != null || other.weixinId != null) {
            json.put("status", 2);
        } else {
            Relation relation = new Relation();
            relation.user = user;
            relation.other = other;
            relation.mobile = mobile;
            String sign = Long.toHexString(random.nextLong());
            relations.put(sign, relation);
            json.put("status", 1);
            json.put("sign", sign);
        }
        return json;
    }

    private Object createUserRelation(ApiCall call) throws ApiError {
        String sign = call.text("sign");
        if (sign == null || sign.isEmpty()) {
            sign = call.requireText("userRelationSign");
        }
        Relation relation = relations.get(sign);
        if (relation == null || relation.user != user(call)) {
            throw new ApiError(ApiError.BAD_FIELD, "No such relation to confirm");
        }
        relations.remove(sign);
        relation.other.mobile = null;
        relation.user.mobile = relation.mobile;
        return null;
    }

    private Object cancelAccount(ApiCall call) {
        User user = user(call);
        users.remove(user.id);
        sessions.values().removeIf(session -> session.user == user);
        babies.values().removeIf(baby -> baby.owner == user);
        devices.values().removeIf(device -> device.owner == user);
        qrCodes.values().removeIf(qr -> qr.owner == user);
        messages.values().removeIf(message -> message.owner == user);
        relations.values().removeIf(relation -> relation.user == user || relation.other == user);
        server.log("account " + user.id + " cancelled");
        return null;
    }

    // ---- babies ----

    private Baby baby(ApiCall call, String field) throws ApiError {
        Baby baby = babies.get(call.requireNumber(field));
        if (baby == null || baby.owner != user(call)) {
            throw new ApiError(ApiError.NOT_FOUND, "No such baby");
        }
        return baby;
    }

    /** The nickname of the signed-in user's baby of that id; seeded reading records go by it. */
    String babyName(ApiCall call, long babyId) throws ApiError {
        Baby baby = babies.get(babyId);
        if (baby == null || baby.owner != user(call)) {
            throw new ApiError(ApiError.NOT_FOUND, "No such baby");
        }
        return baby.nickname;
    }

    private Object createBaby(ApiCall call) throws ApiError {
        Baby baby = new Baby();
        baby.nickname = call.requireText("nickName");
        baby.owner = user(call);
        baby.sex = (int) call.number("sex");
        baby.birthday = call.number("birthday");
        String deviceId = call.text("deviceId");
        Device device = deviceId == null || deviceId.isEmpty() ? null : devices.get(deviceId);
        if (device != null && device.owner != baby.owner) {
            throw new ApiError(ApiError.NOT_FOUND, "No such device");
        }
        baby.id = nextBabyId++;
        babies.put(baby.id, baby);
        if (device != null) {
            device.babyId = baby.id;
        }
        JSONObject json = new JSONObject();
        json.put("id", baby.id);
        return json;
    }

    private Object modifyBaby(ApiCall call) throws ApiError {
        Baby baby = baby(call, "babyId");
        String nickname = call.text("nickName");
        if (nickname != null && !nickname.isEmpty()) {
            baby.nickname = nickname;
        }
        if (call.text("headImg") != null) {
            baby.headImg = call.text("headImg");
        }
        baby.sex = (int) call.number("sex");
        if (call.number("birthday") > 0) {
            baby.birthday = call.number("birthday");
        }
        return null;
    }

    private Object deleteBaby(ApiCall call) throws ApiError {
        Baby baby = baby(call, "babyId");
        babies.remove(baby.id);
        for (Device device : devices.values()) {
            if (device.babyId == baby.id) {
                device.babyId = 0;
            }
        }
        return null;
    }

    // ---- devices ----

    private Device device(ApiCall call) throws ApiError {
        Device device = devices.get(call.requireText("deviceId"));
        if (device == null || device.owner != user(call)) {
            throw new ApiError(ApiError.NOT_FOUND, "No such device");
        }
        return device;
    }

    /** Devices and babies of the user, of the comma-separated types asked for (all if none). */
    private Object devicesAndBabies(ApiCall call) {
        User user = user(call);
        List<String> deviceTypes = types(call.text("deviceTypes"));
        List<String> babyTypes = types(call.text("babyTypes"));
        if (deviceTypes == null || deviceTypes.contains(String.valueOf(DEVICE_MI))) {
            // the Mi pens the device cloud has bound to the account, the new ones with no baby yet
            for (AbstractDevice pen : MiotManager.getDeviceManager().ownedDevices()) {
                devices.computeIfAbsent(pen.getDeviceId(), id -> miPen(id, user));
            }
        }
        JSONArray deviceList = new JSONArray();
        for (Device device : devices.values()) {
            if (device.owner == user && (deviceTypes == null || deviceTypes.contains(String.valueOf(device.type)))) {
                JSONObject json = new JSONObject(true);
                json.put("deviceType", device.type);
                json.put("deviceId", device.deviceId);
                json.put("nickname", device.nickname);
                json.put("babyId", device.babyId);
                json.put("mac", device.mac);
                deviceList.add(json);
            }
        }
        JSONArray babyList = new JSONArray();
        for (Baby baby : babies.values()) {
            if (baby.owner == user && (babyTypes == null || babyTypes.contains(String.valueOf(BABY_TYPE)))) {
                JSONObject json = new JSONObject(true);
                json.put("id", baby.id);
                json.put("nickname", baby.nickname);
                json.put("sex", baby.sex);
                json.put("birthday", baby.birthday);
                json.put("headImg", baby.headImg);
                for (Device device : devices.values()) {
                    if (device.babyId == baby.id) {
                        json.put("deviceId", device.deviceId);
                    }
                }
                babyList.add(json);
            }
        }
        JSONObject json = new JSONObject(true);
        json.put("devices", deviceList);
        json.put("babies", babyList);
        return json;
    }

    private static List<String> types(String list) {
        return list == null || list.isEmpty() ? null : Arrays.asList(list.replace(" ", "").split(","));
    }

    /** A Mi pen (type 4) is known from the device cloud, so binding makes its record here. */
    private Object bindBaby(ApiCall call) throws ApiError {
        String deviceId = call.requireText("deviceId");
        Baby baby = baby(call, "babyId");
        Device device = devices.get(deviceId);
        if (device == null && call.number("deviceType") == DEVICE_MI) {
            device = miPen(deviceId, user(call));
            devices.put(deviceId, device);
        }
        if (device == null || device.owner != user(call)) {
            throw new ApiError(ApiError.NOT_FOUND, "No such device");
        }
        device.babyId = baby.id;
        return null;
    }

    private static Device miPen(String deviceId, User owner) {
        Device device = new Device();
        device.deviceId = deviceId;
        device.type = DEVICE_MI;
        device.nickname = "Mi pen";
        device.owner = owner;
        return device;
    }

    private Object unbindDevice(ApiCall call) throws ApiError {
        Device device = device(call);
        devices.remove(device.deviceId);
        return null;
    }

    private static JSONObject propJson(Device device) {
        JSONObject json = new JSONObject(true);
        json.put("isOnline", true);
        json.put("battery", 80);
        // in KB, as the device details read them: 8 GB, of which 1 GB is used
        json.put("totalStorage", 8L << 20);
        json.put("usedStorage", 1L << 20);
        json.put("softwareCode", device.softwareCode);
        json.put("softwareVer", device.softwareVer);
        json.put("otaStatus", device.otaStatus);
        json.put("mac", device.mac);
        JSONArray ota = new JSONArray();
        if (device.softwareCode < FIRMWARE_CODE) {
            JSONObject firmware = new JSONObject(true);
            firmware.put("otaVersion", FIRMWARE_VERSION);
            firmware.put("description", "Faster page recognition");
            firmware.put("isForce", 0);
            firmware.put("versionCode", FIRMWARE_CODE);
            firmware.put("packUrl", FIRMWARE_URL);
            ota.add(firmware);
        }
        json.put("otaVersion", ota);
        json.put("childlock", device.childlock);
        json.put("light", device.light);
        json.put("recharging", false);
        return json;
    }

    /** The record of a device as the text the device cloud keeps (a device status). */
    private Object deviceInfo(ApiCall call) throws ApiError {
        Device device = device(call);
        JSONObject status = new JSONObject(true);
        status.put("online", false);
        status.put("sw_version", device.softwareVer);
        status.put("light", device.light ? 1 : 0);
        JSONObject json = new JSONObject();
        json.put("deviceInfo", status.toJSONString());
        return json;
    }

    /** set_childlock and set_light take "1"/"0"; set_ota starts an upgrade to the offered firmware. */
    private Object deviceCmd(ApiCall call) throws ApiError {
        Device device = device(call);
        String type = call.requireText("type");
        String value = call.requireText("value");
        JSONObject json = new JSONObject();
        switch (type) {
            case "set_childlock":
            case "set_light":
                if (!value.equals("1") && !value.equals("0")) {
                    throw new ApiError(ApiError.BAD_FIELD, type + " takes 1 or 0");
                }
                if (type.equals("set_childlock")) {
                    device.childlock = value.equals("1");
                } else {
                    device.light = value.equals("1");
                }
                json.put("result", type + ":" + value);
                return json;
            case "set_ota":
                if (device.softwareCode >= FIRMWARE_CODE || !FIRMWARE_URL.equals(value)
                        || call.number("versionCode") != FIRMWARE_CODE) {
                    throw new ApiError(ApiError.BAD_FIELD, "No such firmware for this device");
                }
                OtaJob job = new OtaJob();
                job.device = device;
                String code = "ota-" + Long.toHexString(random.nextLong() & Long.MAX_VALUE);
                otaJobs.put(code, job);
                device.otaStatus = OTA_STEPS[0];
                json.put("result", code);
                return json;
            default:
                throw new ApiError(ApiError.BAD_FIELD, "Unknown command: " + type);
        }
    }

    /** Each query finds the upgrade one step further, until COMPLETE puts the new firmware on. */
    private Object otaProgress(ApiCall call) throws ApiError {
        OtaJob job = otaJobs.get(call.requireText("code"));
        if (job == null || job.device.owner != user(call)) {
            throw new ApiError(ApiError.NOT_FOUND, "No such upgrade");
        }
        String state = OTA_STEPS[Math.min(job.step++, OTA_STEPS.length - 1)];
        job.device.otaStatus = state;
        if ("COMPLETE".equals(state)) {
            job.device.softwareCode = FIRMWARE_CODE;
            job.device.softwareVer = FIRMWARE_VERSION;
        }
        JSONObject json = new JSONObject();
        json.put("value", state);
        return json;
    }

    // ---- Wi-Fi QR codes ----

    private Object wifiQrCode(ApiCall call) throws ApiError {
        QrCode qr = new QrCode();
        qr.ssid = call.requireText("ssid");
        qr.owner = user(call);
        qr.code = Long.toString(random.nextLong() & Long.MAX_VALUE, 36);
        qrCodes.put(qr.code, qr);
        JSONObject json = new JSONObject(true);
        json.put("code", qr.code);
        json.put("qrCode", "WIFI:S:" + qr.ssid + ";P:" + (call.text("password") == null ? "" : call.text("password"))
                + ";C:" + qr.code + ";;");
        return json;
    }

    private Object wifiQrCodeBound(ApiCall call) throws ApiError {
        QrCode qr = qrCodes.get(call.requireText("code"));
        if (qr == null || qr.owner != user(call)) {
            throw new ApiError(ApiError.NOT_FOUND, "No such QR code");
        }
        JSONObject json = new JSONObject(true);
        json.put("bound", qr.boundDeviceId != null);
        json.put("boundDeviceId", qr.boundDeviceId);
        return json;
    }

    /**
     * A third-party pen has read a Wi-Fi QR code (the text of QrCodeWifiBean.qrCode) and joined
     * the network: it is bound to the user who asked for the code. Returns the pen's device id.
     */
    public String penReadsQrCode(String qrText, String mac) {
        synchronized (server) {
            int start = qrText.indexOf(";C:");
            QrCode qr = start < 0 ? null : qrCodes.get(qrText.substring(start + 3, qrText.indexOf(';', start + 3)));
            if (qr == null || qr.boundDeviceId != null) {
                throw new IllegalArgumentException("Not a QR code waiting for a pen: " + qrText);
            }
            Device device = new Device();
            device.type = DEVICE_THIRD_PARTY;
            device.mac = mac;
            device.deviceId = "pen-" + mac.replace(":", "").toLowerCase();
            device.nickname = "Reading pen";
            device.owner = qr.owner;
            devices.put(device.deviceId, device);
            qr.boundDeviceId = device.deviceId;
            addMessage(qr.owner, 3, "Pen bound", "The pen " + mac + " is on " + qr.ssid + ".");
            server.log("pen " + device.deviceId + " bound to user " + qr.owner.id);
            return device.deviceId;
        }
    }

    // ---- messages and feedback ----

    /** type 1: system messages; 3: messages about the user's pens and babies. */
    private void addMessage(User user, int type, String title, String desc) {
        Message message = new Message();
        message.id = nextMessageId++;
        message.owner = user;
        message.type = type;
        message.title = title;
        JSONObject content = new JSONObject(true);
        content.put("title", title);
        content.put("desc", desc);
        JSONObject action = new JSONObject(true);
        action.put("type", "native");
        action.put("content", "week_no_study_report");
        content.put("action", action);
        message.content = content.toJSONString();
        message.createAt = System.currentTimeMillis();
        messages.put(message.id, message);
        user.newMsgCount++;
    }

    /** Newest first; a beginId gives the messages older than that one. */
    private Object messageInfo(ApiCall call) throws ApiError {
        User user = user(call);
        int type = (int) call.number("type");
        long beginId = call.number("beginId");
        int pageNo = (int) call.number("pageNo");
        int pageSize = call.number("pageSize") > 0 ? (int) call.number("pageSize") : 20;
        List<Message> list = new ArrayList<>();
        for (Message message : messages.values()) {
            if (message.owner == user && message.type == type) {
                list.add(0, message);
            }
        }
        JSONArray page = new JSONArray();
        int skip = pageNo * pageSize;
        for (Message message : list) {
            if (beginId > 0 && message.id >= beginId) {
                continue;
            }
            if (skip-- > 0) {
                continue;
            }
            if (page.size() == pageSize) {
                break;
            }
            JSONObject json = new JSONObject(true);
            json.put("id", message.id);
            json.put("type", message.type);
            json.put("title", message.title);
            json.put("content", message.content);
            json.put("createAt", message.createAt);
            json.put("toMiUid", String.valueOf(user.id));
            page.add(json);
        }
        JSONObject json = new JSONObject(true);
        json.put("total", list.size());
        json.put("messages", page);
        return json;
    }

    private Object modifyMsgStatistics(ApiCall call) throws ApiError {
        long count = call.number("newMsgCount");
        if (count < 0) {
            throw new ApiError(ApiError.BAD_FIELD, "newMsgCount cannot be negative");
        }
        user(call).newMsgCount = (int) count;
        return null;
    }

    private Object deleteMessage(ApiCall call) throws ApiError {
        Message message = messages.get(call.requireNumber("id"));
        if (message == null || message.owner != user(call)) {
            throw new ApiError(ApiError.NOT_FOUND, "No such message");
        }
        messages.remove(message.id);
        return null;
    }

    private Object feedback(ApiCall call) throws ApiError {
        JSONObject entry = new JSONObject(true);
        entry.put("user", user(call).id);
        entry.put("content", call.requireText("content"));
        entry.put("picUrls", call.text("picUrls"));
        entry.put("appVersion", call.text("appVersion"));
        entry.put("mobileType", call.text("mobileType"));
        feedback.add(entry);
        server.log("feedback from user " + user(call).id + ": " + entry.getString("content"));
        return null;
    }
}
