// Part of the stand-in for the app's backend (local runs and tests): the in-memory state and the
// handlers of the act codes of the app's JSON API, its uploads and the commonservice calls.
package stub.backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.Set;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;
import java.util.regex.Pattern;

/**
 * Keeps all accounts, sessions, SMS codes, answers, reports, uploads and feedback in memory, and
 * answers each request with a JsonObject built by ok (code 0 with data) or error (a nonzero code
 * and a message). handle serves act 10101 first: it mints a token that is bound to no user; every
 * other act needs a known token, and the acts in NEEDS_USER also need that token to have been
 * bound to a user by login, register, WeChat login or phone binding. SMS codes are stored per
 * phone and purpose (1 register, 2 reset, 3 bind), and useCode consumes them, so each code works
 * once. Reports are created by the diary act 10305 and by answers of types 7 and 8, scored by the
 * catalog; the report list and ranking read them and page the results with offset and limit.
 * handle, upload and common are synchronized on the instance, so the shared maps and counters
 * change under one request at a time.
 */
final class Backend {
    /** Last SMS code sent to each phone number and not used yet, by any server in this JVM. */
    static final Map<String, String> LAST_SMS = new ConcurrentHashMap<>();

    /** The one package whose release the common service holds. */
    private static final String APP_PACKAGE = "com.talnotor.way";
    private static final Pattern PHONE = Pattern.compile("^1[3-9]\\d{9}$");
    private static final Set<Integer> NEEDS_USER = Set.of(10106, 10206, 10207, 10208, 10209,
            10302, 10303, 10305, 10306, 10307, 10308, 10310);
    private static final String[] PROFILE = {"sex", "education", "birthday", "nation", "height",
            "weight", "city", "area", "profession", "income"};
    private static final String[] REPORT_TITLES = {"", "3天膳食", "食物频率法入门", "食物频率法专业"};
    /** Survey parts listed by act 10310: question types 1-9 and 20 (exam reports, act 10303). */
    private static final Map<Integer, String> PARTS = new LinkedHashMap<>();

    static {
        String[] names = {"体检常规数据", "睡眠休息情况", "喝水、饮酒", "劳动、运动情况", "疾病情况", "餐饮情况",
                "食物频率法（入门）", "食物频率法（专业）", "APP使用调查"};
        for (int i = 0; i < names.length; i++) {
            PARTS.put(i + 1, names[i]);
        }
        PARTS.put(20, "体检报告");
    }

    static final class User {
        String id;
        String tel;
        String passwd;
        String openid;
        /** Kept in UserInfo's shape. */
        JsonObject info = new JsonObject();
        int open = 1;
        Map<Integer, JsonArray> answers = new HashMap<>();
        Map<String, String> examReports = new LinkedHashMap<>();
        JsonArray diary = new JsonArray();
    }

    static final class Report {
        int id;
        int type;
        String userId;
        long date;
        float point;
        JsonArray quotas;
    }

    static final class Upload {
        final String field;
        final String filename;
        final byte[] data;

        Upload(String field, String filename, byte[] data) {
            this.field = field;
            this.filename = filename;
            this.data = data;
        }
    }

    final Catalog catalog = new Catalog();
    /** Files kept by act 10105, by the name under /files/. */
    final Map<String, byte[]> files = new ConcurrentHashMap<>();
    /** Token -> id of the logged-in user, null while nobody is. */
    private final Map<String, String> sessions = new HashMap<>();
    private final Map<String, User> users = new LinkedHashMap<>();
    /** tel + "/" + type -> code. */
    private final Map<String, String> smsCodes = new HashMap<>();
    private final List<JsonObject> feedbacks = new ArrayList<>();
    private final List<JsonObject> commonFeedbacks = new ArrayList<>();
    private final List<JsonObject> exceptionReports = new ArrayList<>();
    private final List<Report> reports = new ArrayList<>();
    private final Random random = new Random();
    private final long started = System.currentTimeMillis();
    private int nextUser = 10001;
    private int nextReport = 1;
    private int nextFile = 1;

    synchronized JsonObject handle(JsonObject req, String base) {
        int act = integer(req, "act", -1);
        if (act == 10101) {
            String token = UUID.randomUUID().toString().replace("-", "");
            sessions.put(token, null);
            JsonObject data = new JsonObject();
            data.addProperty("collect_device", 0);
            data.addProperty("token", token);
            JsonArray address = new JsonArray();
            address.add(base);
            data.add("api_address", address);
            return ok(data);
        }
        String token = string(req, "token");
        if (token == null || !sessions.containsKey(token)) {
            return error(2, "令牌无效，请重新获取");
        }
        User user = sessions.get(token) == null ? null : users.get(sessions.get(token));
        if (NEEDS_USER.contains(act) && user == null) {
            return error(10003, "请先登录");
        }
        switch (act) {
            case 10102:
                return sms(req);
            case 10103:
            case 10104:
            case 10108:
                return ok(null);
            case 10106: {
                JsonObject data = new JsonObject();
                data.addProperty("public", user.open);
                return ok(data);
            }
            case 10107:
                return feedback(req, user);
            case 10201:
                return login(req, token);
            case 10202:
                sessions.put(token, null);
                return ok(null);
            case 10203:
                return register(req, token);
            case 10204:
                return resetPassword(req);
            case 10205:
                return wxLogin(req, token, base);
            case 10206:
                for (String key : PROFILE) {
                    if (req.has(key) && !req.get(key).isJsonNull()) {
                        user.info.add(key, req.get(key));
                    }
                }
                return ok(user.info);
            case 10207:
                return ok(user.info);
            case 10208: {
                String avatar = string(req, "avatar");
                if (empty(avatar)) {
                    return error(1, "头像地址不能为空");
                }
                user.info.addProperty("avatar", avatar);
                return ok(null);
            }
            case 10209: {
                int open = integer(req, "public", -1);
                if (open != 0 && open != 1) {
                    return error(1, "参数错误");
                }
                user.open = open;
                return ok(null);
            }
            case 10210:
                return bindPhone(req, token);
            case 10301: {
                String filter = string(req, "filter");
                return ok(list("list", catalog.questions(integer(req, "type", 0), filter == null ? "" : filter, base)));
            }
            case 10302:
                return answers(req, user);
            case 10303:
                return examReports(req, user);
            case 10304: {
                JsonArray sets = catalog.foodSets(integer(req, "type", 0), base);
                return sets == null ? error(1, "食物类型不存在") : ok(list("list", sets));
            }
            case 10305: {
                JsonArray days = array(req, "list");
                if (days == null || days.size() == 0) {
                    return error(1, "没有可提交的膳食记录");
                }
                user.diary.addAll(days);
                JsonObject data = new JsonObject();
                data.addProperty("id", report(user, 1, catalog.diaryIntake(days)).id);
                return ok(data);
            }
            case 10306:
                return reportList(req, user);
            case 10307:
                for (Report r : reports) {
                    if (r.id == integer(req, "id", 0) && r.userId.equals(user.id)) {
                        JsonObject data = new JsonObject();
                        data.addProperty("type", r.type);
                        data.addProperty("point", r.point);
                        data.add("list", r.quotas);
                        return ok(data);
                    }
                }
                return error(7, "报告不存在");
            case 10308:
                return ranking(req, user);
            case 10309: {
                JsonObject food = catalog.find(integer(req, "id", 0), string(req, "name"));
                return food == null ? error(7, "未找到该食物") : ok(catalog.detail(food, base));
            }
            case 10310: {
                JsonArray list = new JsonArray();
                for (Map.Entry<Integer, String> part : PARTS.entrySet()) {
                    boolean done = part.getKey() == 20 ? !user.examReports.isEmpty() : user.answers.containsKey(part.getKey());
                    JsonObject state = new JsonObject();
                    state.addProperty("id", part.getKey());
                    state.addProperty("title", part.getValue());
                    state.addProperty("complete", done ? 1 : 0);
                    list.add(state);
                }
                return ok(list("list", list));
            }
            case 10311:
                return ok(list("list", catalog.complete(string(req, "keyword"), base)));
            default:
                return error(1, "未知的操作：" + act);
        }
    }

    private JsonObject sms(JsonObject req) {
        String tel = string(req, "tel");
        int type = integer(req, "type", 0);
        if (tel == null || !PHONE.matcher(tel).matches()) {
            return error(1, "手机号码格式不正确");
        }
        if (type < 1 || type > 3) {
            return error(1, "验证码类型错误");
        }
        if (type == 1 && byTel(tel) != null) {
            return error(5, "该手机号已注册，请直接登录");
        }
        if (type == 2 && byTel(tel) == null) {
            return error(6, "该手机号未注册");
        }
        String code = String.format("%06d", random.nextInt(1000000));
        smsCodes.put(tel + "/" + type, code);
        LAST_SMS.put(tel, code);
        System.out.println("[backend stand-in] SMS to " + tel + " (type " + type + "): " + code);
        return ok(null);
    }

    /** True, and the code is used up, when it is the last one sent to tel for that type. */
    private boolean useCode(String tel, int type, String code) {
        if (code != null && code.equals(smsCodes.get(tel + "/" + type))) {
            smsCodes.remove(tel + "/" + type);
            LAST_SMS.remove(tel, code);
            return true;
        }
        return false;
    }

    private JsonObject register(JsonObject req, String token) {
        String tel = string(req, "tel");
        String passwd = string(req, "passwd");
        if (tel == null || !PHONE.matcher(tel).matches()) {
            return error(1, "手机号码格式不正确");
        }
        if (empty(passwd)) {
            return error(1, "密码不能为空");
        }
        if (byTel(tel) != null) {
            return error(5, "该手机号已注册，请直接登录");
        }
        if (!useCode(tel, 1, string(req, "sms_validation"))) {
            return error(3, "验证码错误或已失效");
        }
        User user = newUser(tel);
        user.passwd = passwd;
        sessions.put(token, user.id);
        return ok(userData(user));
    }

    private JsonObject login(JsonObject req, String token) {
        User user = byTel(string(req, "tel"));
        if (user == null) {
            return error(6, "该手机号未注册");
        }
        if (user.passwd == null || !user.passwd.equals(string(req, "passwd"))) {
            return error(4, "密码错误");
        }
        sessions.put(token, user.id);
        return ok(userData(user));
    }

    private JsonObject resetPassword(JsonObject req) {
        String tel = string(req, "tel");
        String passwd = string(req, "passwd");
        User user = byTel(tel);
        if (user == null) {
            return error(6, "该手机号未注册");
        }
        if (empty(passwd)) {
            return error(1, "密码不能为空");
        }
        if (!useCode(tel, 2, string(req, "sms_validation"))) {
            return error(3, "验证码错误或已失效");
        }
        user.passwd = passwd;
        return ok(null);
    }

    /**
     * Stands in for the exchange of a WeChat code for an openid: the same code always gives the
     * same WeChat user.
     */
    private JsonObject wxLogin(JsonObject req, String token, String base) {
        String code = string(req, "code");
        if (empty(code)) {
            return error(1, "微信授权码不能为空");
        }
        String openid = "o" + UUID.nameUUIDFromBytes(code.getBytes()).toString().replace("-", "");
        for (User user : users.values()) {
            if (openid.equals(user.openid)) {
                sessions.put(token, user.id);
                return ok(userData(user));
            }
        }
        JsonObject third = new JsonObject();
        third.addProperty("openid", openid);
        third.addProperty("nickname", "微信用户" + openid.substring(1, 5));
        third.addProperty("headimgurl", base + "img/wx_" + openid.substring(1, 9) + ".png");
        JsonObject data = new JsonObject();
        data.addProperty("thirdinfo", third.toString());
        return ok(data);
    }

    private JsonObject bindPhone(JsonObject req, String token) {
        String tel = string(req, "tel");
        if (tel == null || !PHONE.matcher(tel).matches()) {
            return error(1, "手机号码格式不正确");
        }
        JsonObject third;
        try {
            third = JsonParser.parseString(string(req, "user")).getAsJsonObject();
        } catch (RuntimeException e) {
            third = null;
        }
        String openid = third == null ? null : string(third, "openid");
        if (empty(openid)) {
            return error(1, "缺少微信用户信息，请重新授权");
        }
        if (!useCode(tel, 3, string(req, "sms_validation"))) {
            return error(3, "验证码错误或已失效");
        }
        User user = byTel(tel);
        if (user != null && user.openid != null && !user.openid.equals(openid)) {
            return error(8, "该手机号已绑定其他微信账号");
        }
        if (user == null) {
            user = newUser(tel);
            if (!empty(string(third, "nickname"))) {
                user.info.addProperty("nickname", string(third, "nickname"));
            }
        }
        if (!user.info.has("avatar") && !empty(string(third, "headimgurl"))) {
            user.info.addProperty("avatar", string(third, "headimgurl"));
        }
        user.openid = openid;
        sessions.put(token, user.id);
        return ok(userData(user));
    }

    private JsonObject feedback(JsonObject req, User user) {
        String content = string(req, "feedback");
        if (empty(content)) {
            return error(1, "反馈内容不能为空");
        }
        JsonObject kept = new JsonObject();
        kept.addProperty("user", user == null ? null : user.id);
        kept.addProperty("feedback", content);
        kept.addProperty("contact", string(req, "contact"));
        feedbacks.add(kept);
        return ok(null);
    }

    private JsonObject answers(JsonObject req, User user) {
        int type = integer(req, "type", 0);
        JsonArray list = array(req, "list");
        if (type < 1 || type > 9) {
            return error(1, "问卷类型不存在");
        }
        if (list == null || list.size() == 0) {
            return error(1, "答案不能为空");
        }
        for (JsonElement e : list) {
            JsonObject answer = e.getAsJsonObject();
            int id = integer(answer, "id", 0);
            if (type == 8 && id == 0) {
                // a food category answered "none" on FoodTypeFragment
                continue;
            }
            JsonObject q = catalog.question(type, id);
            JsonObject o = q == null ? null : Catalog.option(q, integer(answer, "answer_id", 0));
            if (o == null) {
                return error(1, "答案与问卷不符（第" + id + "题）");
            }
            if (o.get("option").getAsString().contains("[@@]")) {
                JsonArray filling = array(answer, "filling");
                boolean filled = filling != null && filling.size() > 0;
                for (int i = 0; filled && i < filling.size(); i++) {
                    filled = !filling.get(i).isJsonNull() && !filling.get(i).getAsString().trim().isEmpty();
                }
                if (!filled) {
                    return error(1, "请填写第" + id + "题的空白处");
                }
            }
        }
        user.answers.put(type, list);
        if (type == 7 || type == 8) {
            report(user, type == 7 ? 2 : 3, catalog.frequencyIntake(type, list));
        }
        return ok(null);
    }

    private JsonObject examReports(JsonObject req, User user) {
        JsonArray list = array(req, "list");
        if (list == null || list.size() == 0) {
            return error(1, "没有可提交的体检报告");
        }
        for (JsonElement e : list) {
            if (empty(string(e.getAsJsonObject(), "image"))) {
                return error(1, "体检报告图片不能为空");
            }
        }
        for (JsonElement e : list) {
            user.examReports.put(string(e.getAsJsonObject(), "image"), string(e.getAsJsonObject(), "remark"));
        }
        return ok(null);
    }

    private Report report(User user, int type, double[] daily) {
        JsonObject assessed = catalog.assess(daily);
        Report report = new Report();
        report.id = nextReport++;
        report.type = type;
        report.userId = user.id;
        report.date = System.currentTimeMillis();
        report.point = assessed.get("point").getAsFloat();
        report.quotas = assessed.getAsJsonArray("list");
        reports.add(report);
        return report;
    }

    /** The caller's reports, newest first, from item offset on. */
    private JsonObject reportList(JsonObject req, User user) {
        List<Report> mine = new ArrayList<>();
        for (int i = reports.size() - 1; i >= 0; i--) {
            if (reports.get(i).userId.equals(user.id)) {
                mine.add(reports.get(i));
            }
        }
        JsonArray list = new JsonArray();
        for (Report r : page(mine, req)) {
            JsonObject o = new JsonObject();
            o.addProperty("id", r.id);
            o.addProperty("type", r.type);
            o.addProperty("title", REPORT_TITLES[r.type]);
            o.addProperty("date", r.date);
            o.addProperty("point", r.point);
            list.add(o);
        }
        JsonObject data = list("list", list);
        data.addProperty("count", mine.size());
        return ok(data);
    }

    /** Users ranked by their best report of the type; users who are not public show anonymously. */
    private JsonObject ranking(JsonObject req, User user) {
        int type = integer(req, "type", 0);
        if (type < 1 || type > 3) {
            return error(1, "排行类型不存在");
        }
        Map<String, Report> best = new LinkedHashMap<>();
        for (Report r : reports) {
            if (r.type == type && (!best.containsKey(r.userId) || best.get(r.userId).point < r.point)) {
                best.put(r.userId, r);
            }
        }
        List<Report> ranked = new ArrayList<>(best.values());
        ranked.sort((a, b) -> a.point != b.point ? Float.compare(b.point, a.point) : Long.compare(a.date, b.date));
        JsonObject data = new JsonObject();
        data.addProperty("point", best.containsKey(user.id) ? best.get(user.id).point : 0);
        data.addProperty("rank", ranked.indexOf(best.get(user.id)) + 1);
        data.addProperty("avatar", string(user.info, "avatar"));
        JsonArray list = new JsonArray();
        for (Report r : page(ranked, req)) {
            User u = users.get(r.userId);
            JsonObject o = new JsonObject();
            o.addProperty("id", u.id);
            o.addProperty("nickname", u.open == 1 ? string(u.info, "nickname") : "匿名用户");
            o.addProperty("avatar", u.open == 1 ? string(u.info, "avatar") : null);
            o.addProperty("point", r.point);
            o.addProperty("rank", ranked.indexOf(r) + 1);
            list.add(o);
        }
        data.add("list", list);
        return ok(data);
    }

    private static <T> List<T> page(List<T> all, JsonObject req) {
        int offset = Math.max(0, integer(req, "offset", 0));
        int limit = integer(req, "limit", 20);
        limit = limit <= 0 ? 20 : limit;
        return offset >= all.size() ? new ArrayList<>() : all.subList(offset, Math.min(all.size(), offset + limit));
    }

    /** Act 10105: keeps every file part and answers in GetFileUplaodRespone's shape. */
    synchronized JsonObject upload(Map<String, String> fields, List<Upload> uploads, String base) {
        if (fields.get("token") == null || !sessions.containsKey(fields.get("token"))) {
            return error(2, "令牌无效，请重新获取");
        }
        if (!"10105".equals(fields.get("act"))) {
            return error(1, "未知的操作：" + fields.get("act"));
        }
        if (uploads.isEmpty()) {
            return error(1, "没有上传的文件");
        }
        JsonArray list = new JsonArray();
        for (Upload upload : uploads) {
            String name = (nextFile++) + "_" + upload.filename.replaceAll("[^A-Za-z0-9._-]", "_");
            files.put(name, upload.data);
            JsonObject info = new JsonObject();
            info.addProperty("image_name", upload.field);
            info.addProperty("image_url", base + "files/" + name);
            list.add(info);
        }
        JsonObject data = list("list", list);
        data.addProperty("result", 0);
        return ok(data);
    }

    /** commonservice (ServiceRequest in, ServiceResponse out): data travels as JSON text. */
    synchronized JsonObject common(JsonObject req, String base) {
        JsonObject data = null;
        try {
            String text = string(req, "data");
            if (!empty(text)) {
                data = JsonParser.parseString(text).getAsJsonObject();
            }
        } catch (RuntimeException e) {
            return commonReply(2, null);
        }
        switch (integer(req, "act", -1)) {
            case 1000101: {
                // the release held for the caller's package; another package is a wrong value
                if (!APP_PACKAGE.equals(string(req, "package_name"))) {
                    return commonReply(3, null);
                }
                JsonObject version = new JsonObject();
                version.addProperty("name", "1.0");
                version.addProperty("code", 1);
                version.addProperty("download_url", "");
                version.addProperty("description", "膳食日记、健康与食物频率问卷、体检报告");
                version.addProperty("icon", base + "img/icon.png");
                version.addProperty("release_date", (int) (started / 1000));
                version.addProperty("force_update", 0);
                return commonReply(0, version);
            }
            case 1000102:
                if (data == null || empty(string(data, "content"))) {
                    return commonReply(3, null);
                }
                commonFeedbacks.add(data);
                return commonReply(0, data);
            case 1000103:
                if (data == null || array(data, "exceptions") == null || array(data, "exceptions").size() == 0) {
                    return commonReply(3, null);
                }
                exceptionReports.add(data);
                return commonReply(0, data);
            default:
                return commonReply(1, null);
        }
    }

    private static JsonObject commonReply(int code, JsonObject data) {
        JsonObject reply = new JsonObject();
        reply.addProperty("code", code);
        reply.addProperty("data", data == null ? null : data.toString());
        return reply;
    }

    private User newUser(String tel) {
        User user = new User();
        user.id = String.valueOf(nextUser++);
        user.tel = tel;
        user.info.addProperty("id", user.id);
        user.info.addProperty("username", tel);
        user.info.addProperty("nickname", "用户" + tel.substring(7));
        user.info.addProperty("tel", tel);
        users.put(user.id, user);
        return user;
    }

    private User byTel(String tel) {
        for (User user : users.values()) {
            if (user.tel.equals(tel)) {
                return user;
            }
        }
        return null;
    }

    private static JsonObject userData(User user) {
        JsonObject data = new JsonObject();
        data.add("user", user.info);
        return data;
    }

    private static JsonObject list(String key, JsonArray list) {
        JsonObject data = new JsonObject();
        data.add(key, list);
        return data;
    }

    static JsonObject ok(JsonElement data) {
        JsonObject reply = new JsonObject();
        reply.addProperty("code", 0);
        reply.addProperty("error_message", "");
        reply.add("data", data);
        return reply;
    }

    static JsonObject error(int code, String message) {
        JsonObject reply = new JsonObject();
        reply.addProperty("code", code);
        reply.addProperty("error_message", message);
        return reply;
    }

    private static boolean empty(String s) {
        return s == null || s.trim().isEmpty();
    }

    static String string(JsonObject o, String key) {
        JsonElement e = o == null ? null : o.get(key);
        return e == null || !e.isJsonPrimitive() ? null : e.getAsString();
    }

    static int integer(JsonObject o, String key, int fallback) {
        double d = number(o.get(key));
        return Double.isNaN(d) ? fallback : (int) d;
    }

    /** A number sent as a number or as text; NaN when it is neither. */
    static double number(JsonElement e) {
        try {
            return e != null && e.isJsonPrimitive() ? Double.parseDouble(e.getAsString().trim()) : Double.NaN;
        } catch (NumberFormatException ex) {
            return Double.NaN;
        }
    }

    private static JsonArray array(JsonObject o, String key) {
        JsonElement e = o.get(key);
        return e != null && e.isJsonArray() ? e.getAsJsonArray() : null;
    }
}
