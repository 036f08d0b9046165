/*
 * Part of the stand-in for the app's own backend (see BackendServer): the in-memory entities
 * (users, sessions, relations, visits, trends, photos, gifts, greetings, rooms, IM queues, orders),
 * the operator data read from data.json, and the JSON views of users and trends that several
 * endpoints share.
 */
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.security.SecureRandom;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import static stubserver.Web.o;
import static stubserver.Web.put;
import static stubserver.Web.str;

final class Store {
    static final SecureRandom RND = new SecureRandom();

    final JsonObject data;
    final String base;
    final File fileDir;

    Store(String base, File dataFile, File fileDir) throws IOException {
        this.base = base;
        this.fileDir = fileDir;
        String text = new String(Files.readAllBytes(dataFile.toPath()), StandardCharsets.UTF_8).replace("{base}", base);
        this.data = new JsonParser().parse(text).getAsJsonObject();
        JsonObject su = data.getAsJsonObject("system_user");
        if (su != null) {
            User u = newUser(su.get("userid").getAsInt());
            for (Map.Entry<String, JsonElement> e : su.entrySet()) if (!e.getKey().equals("userid")) u.p.add(e.getKey(), e.getValue());
            u.p.addProperty("smallheadpho", u.s("headpho"));
            u.p.addProperty("midleheadpho", u.s("headpho"));
        }
    }

    // ---- entities -----------------------------------------------------------------------------

    final class User {
        final int id;
        final String usernum;
        final long reg = now();
        String mobile = "", pwd = "", usersig = "", udid = "", wx = "", qq = "", wxName = "", qqName = "", inviter = "", lat = "", lon = "";
        final Set<String> tokens = new HashSet<>();
        /** profile columns under the client's key names */
        final JsonObject p = data.getAsJsonObject("user_defaults").deepCopy();
        final JsonObject cfg = o("not_disturb_enable", "0", "not_disturb_starttime", "23:00", "not_disturb_endtime", "08:00",
                "follow_disturb", "0", "voice_disturb", "0", "video_disturb", "0");
        final JsonObject cond = o("income", "", "edu", "", "age", "", "height", "", "is_yd", "");
        final JsonObject extra = new JsonObject(); // push token, payout binding, verification requests
        int money, earned, charm, plute, cards, face, signDays;
        long active;
        boolean out = true, destroyed, regAward, mobileAward, task31, levelShown;
        String signDay = "";

        User(int id) {
            this.id = id;
            this.usernum = String.valueOf(600000 + id);
        }

        String s(String k) {
            return str(p, k);
        }

        boolean accepts(String token) {
            return !token.isEmpty() && (token.equals(pwd) || tokens.contains(token) || token.equals(usersig));
        }

        boolean online() {
            return !out && !destroyed && now() - active < 600;
        }

        boolean complete() {
            return ("1".equals(s("sex")) || "2".equals(s("sex"))) && !s("nickname").isEmpty();
        }

        String head() {
            String h = s("smallheadpho");
            return h.isEmpty() ? s("headpho") : h;
        }

        String issueToken() {
            String t = hex(16);
            tokens.add(t);
            return t;
        }
    }

    static final class Trend {
        String id, title = "", label = "", position = "";
        int uid, price, status = 1;
        long time = now();
        boolean video;
        final List<String> urls = new ArrayList<>();
        final Set<Integer> likes = new HashSet<>(), unlocked = new HashSet<>();
        final List<Comment> comments = new ArrayList<>();
    }

    static final class Comment {
        int id, uid;
        String content;
        long time = now();
        final Set<Integer> praise = new HashSet<>();
    }

    static final class Photo {
        int id, uid;
        String url;
        boolean lock, cover;
        final Set<Integer> likes = new HashSet<>(), unlocked = new HashSet<>();
    }

    static final class GiftLog {
        int from, to, count, value;
        String giftid;
        long time = now();
    }

    static final class Greeting {
        int id;
        String text, status;
        boolean def;
    }

    static final class Room {
        String id, title;
        int host;
        final Set<Integer> mic = new HashSet<>(), kicked = new HashSet<>();
    }

    static final class Group {
        String id, name, type;
        int owner;
        final Map<Integer, Long> members = new LinkedHashMap<>();
    }

    final Map<Integer, User> users = new LinkedHashMap<>();
    final Set<String> follows = new HashSet<>(), blocks = new HashSet<>(), friendHide = new HashSet<>(), msgTop = new HashSet<>(), greeted = new HashSet<>();
    final Map<String, String> memos = new HashMap<>();
    final Map<String, Integer> friendly = new HashMap<>();
    final Map<String, Long> visits = new LinkedHashMap<>();
    final Map<String, Trend> trends = new LinkedHashMap<>();
    final Map<Integer, Photo> photos = new LinkedHashMap<>();
    final List<GiftLog> giftLog = new ArrayList<>();
    final Map<Integer, List<JsonObject>> customGifts = new HashMap<>();
    final Map<Integer, List<Greeting>> greetings = new HashMap<>();
    final Map<Integer, Map<String, Integer>> callTags = new HashMap<>();
    final Map<Integer, List<JsonObject>> stories = new HashMap<>();
    final Map<String, Room> rooms = new LinkedHashMap<>();
    final Map<String, Integer> roomKicks = new HashMap<>(); // "<user>:<3 off the mic|4 out of the room>:<day>" -> kicks
    final Map<Integer, boolean[]> matchQueue = new LinkedHashMap<>();
    final Map<Integer, Integer> matched = new HashMap<>();
    final Map<String, JsonObject> orders = new LinkedHashMap<>();
    final Map<Integer, List<JsonObject>> inbox = new HashMap<>();
    final Map<String, Group> groups = new LinkedHashMap<>();
    final List<JsonObject> records = new ArrayList<>(); // reports, feedback, install events, verifications
    int nextUser = 10001, nextId = 1;
    long seq;

    User newUser(int id) {
        User u = new User(id);
        users.put(id, u);
        nextUser = Math.max(nextUser, id + 1);
        return u;
    }

    User newUser() {
        return newUser(nextUser);
    }

    User user(String id) {
        User u = users.get(Web.toInt(id, -1));
        if (u == null) throw Web.fail("用户不存在");
        return u;
    }

    User byMobile(String mobile) {
        for (User u : users.values()) if (!u.destroyed && !mobile.isEmpty() && mobile.equals(u.mobile)) return u;
        return null;
    }

    /** The caller named by X-API-UNIQUEID, if X-API-TOKEN is one of its credentials. */
    User auth(String uid, String token) {
        User u = users.get(Web.toInt(uid, -1));
        return u != null && !u.destroyed && u.accepts(token) ? u : null;
    }

    void record(String kind, User by, JsonObject what) {
        records.add(put(what, "kind", kind, "by", by == null ? "" : "" + by.id, "time", now()));
    }

    // ---- relations ----------------------------------------------------------------------------

    static String k(int a, int b) {
        return a + ":" + b;
    }

    static String pair(int a, int b) {
        return Math.min(a, b) + ":" + Math.max(a, b);
    }

    boolean follows(User a, User b) {
        return follows.contains(k(a.id, b.id));
    }

    boolean blocked(User a, User b) {
        return blocks.contains(k(a.id, b.id)) || blocks.contains(k(b.id, a.id));
    }

    int friendly(User a, User b) {
        Integer v = friendly.get(pair(a.id, b.id));
        return v == null ? 0 : v;
    }

    /** [title, next title, next value] of an intimacy value from the operator's table. */
    String[] friendTitle(int v) {
        String title = "", next = "", nextValue = "";
        for (JsonElement e : data.getAsJsonArray("friendly_titles")) {
            JsonObject t = e.getAsJsonObject();
            if (t.get("value").getAsInt() <= v) title = str(t, "title");
            else if (next.isEmpty()) {
                next = str(t, "title");
                nextValue = str(t, "value");
            }
        }
        return new String[]{title, next, nextValue};
    }

    JsonObject friendInfo(User me, User o) {
        int v = friendly(me, o);
        String[] t = friendTitle(v);
        return Web.o("otheruserid", "" + o.id, "friendly", "" + v, "friendtitle", t[0], "nexttitle", t[1], "nextvalue", t[2],
                "friendhide", friendHide.contains(k(me.id, o.id)) ? "1" : "0", "otherfriendhide", friendHide.contains(k(o.id, me.id)) ? "1" : "0",
                "otherfollow", follows(o, me) ? "Y" : "N", "otherfriendly", "" + v, "otherfriendtitle", t[0], "othernexttitle", t[1],
                "otherheadpho", o.s("headpho"), "othersmallheadpho", o.head(), "istop", msgTop.contains(k(me.id, o.id)) ? "1" : "0",
                "kickingvalue", "" + (v + 1), "friendly_tips", t[1].isEmpty() ? "" : "距离" + t[1] + "还差" + (Web.toInt(t[2], 0) - v),
                "friendly_link_one", "", "friendly_link_two", "");
    }

    // ---- views ------------------------------------------------------------------------------

    int level(int value) {
        int l = 0;
        JsonArray a = data.getAsJsonArray("levels");
        for (int i = 0; i < a.size(); i++) if (value >= a.get(i).getAsInt()) l = i;
        return l;
    }

    static String age(User u) {
        Matcher m = Pattern.compile("(\\d{4})-(\\d{1,2})-(\\d{1,2})").matcher(u.s("birthday"));
        if (!m.find()) return u.s("age");
        Calendar c = Calendar.getInstance();
        int age = c.get(Calendar.YEAR) - Integer.parseInt(m.group(1));
        if ((c.get(Calendar.MONTH) + 1) * 100 + c.get(Calendar.DAY_OF_MONTH) < Integer.parseInt(m.group(2)) * 100 + Integer.parseInt(m.group(3))) age--;
        return String.valueOf(Math.max(age, 0));
    }

    static String ago(long t) {
        long d = now() - t;
        return d < 300 ? "刚刚" : d < 3600 ? d / 60 + "分钟前" : d < 86400 ? d / 3600 + "小时前" : d / 86400 + "天前";
    }

    boolean vip(User u) {
        return false; // VIP comes only from paid orders, and the billing stand-in never completes one
    }

    /** One user as a list item: the union of the keys the list beans read. */
    JsonObject brief(User u) {
        return o("userid", "" + u.id, "usernum", u.usernum, "nickname", u.s("nickname"), "sex", u.s("sex"), "gender", u.s("sex"),
                "age", age(u), "birthday", u.s("birthday"), "smallheadpho", u.head(), "headpho", u.s("headpho"), "headimg", u.head(),
                "midleheadpho", u.s("midleheadpho"), "memotext", u.s("memotext"), "area", u.s("area"), "city", u.s("area"),
                "height", u.s("height"), "work", u.s("work"), "edu", u.p.get("edu"), "wc", u.s("wc"), "label", u.s("label"),
                "like_label", u.s("likelabel"), "online", u.online() ? "1" : "0", "active_time", ago(u.active == 0 ? u.reg : u.active),
                "verify", u.face == 1 ? "1" : u.s("verify"), "userlevel", "" + level(u.plute), "star_level", "" + level(u.charm),
                "level_url", "", "is_vip", vip(u) ? "1" : "0", "vip", vip(u) ? "1" : "0", "vipicon", "", "nymph", "0",
                "videourl", u.s("videourl"), "memosound", u.s("memosound"), "memomemotime", u.s("memomemotime"),
                "plutevalue", "" + u.plute, "charmvalue", "" + u.charm, "longitude", u.lon, "latitude", u.lat,
                "videoprice", u.s("videoprice"), "soundprice", u.s("soundprice"), "canvideo", u.s("canvideo"), "canvoice", u.s("canvoice"));
    }

    /** The own full profile (PersonalInfo). */
    JsonObject self(User u) {
        JsonObject j = u.p.deepCopy();
        JsonArray vt = tiers("video"), st = tiers("sound");
        return put(j, "userid", "" + u.id, "usernum", u.usernum, "usersig", u.usersig, "mobile", u.mobile, "age", age(u),
                "rechargemoney", "" + u.money, "rechargemoneydesc", "余额：" + u.money + "花朵", "earnedmoney", "" + u.earned,
                "earnedmoneydesc", "收益：" + u.earned, "charmvalue", "" + u.charm, "plutevalue", "" + u.plute,
                "star_level", "" + level(u.charm), "userlevel", "" + level(u.plute), "card_num", u.cards,
                "bind_qq_nickname", u.qqName, "bind_wx_nickname", u.wxName,
                "bind_mobile_award", u.mobileAward ? "" : "" + data.get("bind_mobile_award").getAsInt(),
                "invite_num", u.inviter, "condition", u.cond.deepCopy(), "img", o("video", u.s("videoimg"), "voice", u.s("memosound")),
                "verify", u.face == 1 ? "1" : u.s("verify"), "assess", "", "pricedesc", "通话价格（花朵/分钟）",
                "minvideoprice", str(vt.get(0).getAsJsonObject(), "price"), "maxvideoprice", str(vt.get(vt.size() - 1).getAsJsonObject(), "price"),
                "minsoundprice", str(st.get(0).getAsJsonObject(), "price"), "maxsoundprice", str(st.get(st.size() - 1).getAsJsonObject(), "price"),
                "udid", u.udid, "imei", "", "mac", "", "imsi", "", "pwd", "");
    }

    JsonArray tiers(String type) {
        return data.getAsJsonObject("price_tiers").getAsJsonArray("sound".equals(type) ? "sound" : "video");
    }

    /** Another user's profile as seen by me (OtherUserInfoReqParam); flags pick the sub-lists. */
    JsonObject other(User me, User t, boolean photos, boolean trendList, boolean honors, boolean gifts) {
        JsonObject j = brief(t);
        int f = friendly(me, t);
        String[] ft = friendTitle(f);
        List<Photo> ph = photosOf(t);
        List<Trend> tr = trendsOf(t);
        Map<String, int[]> g = giftsReceived(t);
        JsonArray medals = medals(t);
        int owned = 0;
        for (JsonElement m : medals) if ("1".equals(str(m.getAsJsonObject(), "is_own"))) owned++;
        JsonObject sys = data.getAsJsonObject("sysparam").getAsJsonObject("config");
        put(j, "guardian_gift", "", "issystemuser", str(t.p, "issystemuser").isEmpty() ? "0" : t.s("issystemuser"), "assess", "",
                "responseRate", responseRate(t), "is_msg_top", msgTop.contains(Store.k(me.id, t.id)) ? "1" : "0",
                "friendly", "" + f, "friendtitle", ft[0], "nexttitle", ft[1], "nextvalue", ft[2], "pricedesc", "花朵/分钟",
                "photoscount", "" + ph.size(), "trendscount", "" + tr.size(), "giftscount", "" + g.size(),
                "medalscount", "" + medals.size(), "medalsusercount", "" + owned,
                "isfollow", follows(me, t) ? "Y" : "N", "isfriend", follows(me, t) && follows(t, me) ? "Y" : "N",
                "isgreeting", greeted.contains(Store.k(me.id, t.id)) ? "Y" : "N", "is_greet", greeted.contains(Store.k(me.id, t.id)) ? "1" : "0",
                "isblack", blocks.contains(Store.k(me.id, t.id)) ? "Y" : "N", "canxxoo", t.s("canxxoo"), "married", t.s("married"),
                "house", t.p.get("house"), "blood", t.p.get("blood"), "income", t.p.get("income"), "interest", t.s("interest"),
                "status", t.destroyed ? "-1" : t.s("status"), "isexclusivegift", customGifts.containsKey(t.id) ? "1" : "0",
                "likelabel", t.s("likelabel"), "msgvoiceupload", "1", "msgvideoupload", "1", "videoimg", t.s("videoimg"),
                "memoname", memos.containsKey(Store.k(me.id, t.id)) ? memos.get(Store.k(me.id, t.id)) : "",
                "warning_notice", new JsonArray(), "condition", t.cond.deepCopy(),
                "share", o("title", t.s("nickname") + "的主页", "body", t.s("memotext"), "imgurl", t.s("headpho"),
                        "url", base + "/web_page/h5.php?type=share&userid=" + t.id, "qq_shareappid", str(sys, "qq_appid"),
                        "qq_shareapp_key", str(sys, "qq_appsecret"), "wx_shareappid", str(sys, "wx_appid"), "wx_shareapp_key", str(sys, "wx_appsecret")),
                "friendlys", friendInfo(me, t), "guard_info", new JsonObject(),
                "vip_info", o("red", "0", "yellow", "0", "blue", "0", "purple", "0"),
                "call", o("cardtime", data.get("card_seconds").getAsInt(), "cardnum", me.cards, "usecard", me.cards > 0 ? 1 : 0));
        JsonArray pa = new JsonArray(), ta = new JsonArray(), ga = new JsonArray();
        if (photos) for (Photo p : ph) pa.add(photo(me, p));
        if (trendList) for (Trend x : tr) for (String url : x.urls) {
            boolean locked = x.price > 0 && x.uid != me.id && !x.unlocked.contains(me.id);
            ta.add(o("url", url, "converurl", url, "islock", locked ? "1" : "0", "isvideo", x.video ? "1" : "0", "trendid", x.id));
        }
        if (gifts) for (Map.Entry<String, int[]> e : g.entrySet()) ga.add(giftItem(e.getKey(), e.getValue()[0]));
        j.add("photos", pa);
        j.add("trends", ta);
        j.add("gifts", ga);
        j.add("medals", honors ? medals : new JsonArray());
        return j;
    }

    /** The operator's task course with each task's status for u ("1" done); "done" names the check. */
    JsonObject course(User u) {
        JsonObject c = data.getAsJsonObject("sysparam").getAsJsonObject("course").deepCopy();
        for (JsonElement e : c.getAsJsonArray("list")) {
            JsonObject t = e.getAsJsonObject();
            String check = str(t, "done");
            boolean done = u != null && ("profile".equals(check) ? !u.s("headpho").isEmpty() && !u.s("memosound").isEmpty()
                    : "trend".equals(check) ? !trendsOf(u).isEmpty() : "verify".equals(check) && u.face == 1);
            t.remove("done");
            t.addProperty("status", done ? "1" : "0");
        }
        return c;
    }

    /** Counts one more of u's calls ("calls_in": calls placed to u, "calls_rated": calls to u rated after they were held). */
    static void countCall(User u, String what) {
        u.extra.addProperty(what, (u.extra.has(what) ? u.extra.get(what).getAsInt() : 0) + 1);
    }

    /** The share of calls to u that were held (rated afterwards), as a fraction "0.00".."1.00"; "" before any call. */
    static String responseRate(User u) {
        int in = u.extra.has("calls_in") ? u.extra.get("calls_in").getAsInt() : 0;
        int held = u.extra.has("calls_rated") ? u.extra.get("calls_rated").getAsInt() : 0;
        return in == 0 ? "" : String.format(java.util.Locale.ROOT, "%.2f", Math.min(1.0, held / (double) in));
    }

    JsonArray medals(User u) {
        JsonArray a = new JsonArray();
        for (JsonElement e : data.getAsJsonArray("medals")) {
            JsonObject m = e.getAsJsonObject();
            a.add(o("name", str(m, "name"), "image", str(m, "image"), "image_owner", str(m, "image_owner"),
                    "is_own", u.charm >= m.get("charm").getAsInt() ? "1" : "0"));
        }
        return a;
    }

    JsonObject photo(User me, Photo p) {
        boolean locked = p.lock && p.uid != me.id && !p.unlocked.contains(me.id);
        return o("id", "" + p.id, "photoid", "" + p.id, "url", p.url, "converurl", p.url, "islock", locked ? "1" : "0",
                "iscover", p.cover ? "1" : "0", "likes", p.likes.size(), "isevaluation", p.likes.contains(me.id) ? "Y" : "N");
    }

    List<Photo> photosOf(User u) {
        List<Photo> l = new ArrayList<>();
        for (Photo p : photos.values()) if (p.uid == u.id) l.add(p);
        return l;
    }

    List<Trend> trendsOf(User u) {
        List<Trend> l = new ArrayList<>();
        for (Trend t : trends.values()) if (t.uid == u.id) l.add(0, t);
        return l;
    }

    /** giftid -> {count, value} received by u */
    Map<String, int[]> giftsReceived(User u) {
        Map<String, int[]> m = new LinkedHashMap<>();
        for (GiftLog g : giftLog) {
            if (g.to != u.id) continue;
            int[] c = m.get(g.giftid);
            if (c == null) m.put(g.giftid, c = new int[2]);
            c[0] += g.count;
            c[1] += g.value;
        }
        return m;
    }

    JsonObject gift(String id) {
        for (JsonElement e : data.getAsJsonArray("gifts")) if (str(e.getAsJsonObject(), "id").equals(id)) return e.getAsJsonObject();
        for (List<JsonObject> l : customGifts.values()) for (JsonObject g : l) if (str(g, "id").equals(id)) return g;
        return null;
    }

    JsonObject giftItem(String id, int num) {
        JsonObject g = gift(id);
        return o("id", id, "name", str(g, "name"), "url", str(g, "url"), "num", "" + num, "price", str(g, "price"), "mark", str(g, "mark"));
    }

    JsonObject trend(User me, Trend t) {
        User u = users.get(t.uid);
        boolean locked = t.price > 0 && t.uid != me.id && !t.unlocked.contains(me.id);
        JsonArray pics = new JsonArray();
        if (t.video) pics.add(o("url", t.urls.get(0), "converurl", t.urls.get(t.urls.size() - 1), "isvideo", "1")); // the app posts [video, cover]
        else for (String url : t.urls) pics.add(o("url", url, "converurl", url, "isvideo", "0"));
        return o("trendid", t.id, "userid", "" + t.uid, "nickname", u.s("nickname"), "smallheadpho", u.head(), "headpho", u.s("headpho"),
                "age", age(u), "gender", u.s("sex"), "sex", u.s("sex"), "title", t.title, "label", t.label,
                "dateline", "" + t.time, "position", t.position, "status", "" + t.status, "reason", "",
                "islock", locked ? "1" : "0", "isvideo", t.video ? "1" : "0", "unlocktick", "" + t.price,
                "evaluationok", "" + t.likes.size(), "evaluationnum", "" + t.likes.size(), "commentnum", "" + t.comments.size(),
                "isfollow", follows(me, u) ? "Y" : "N", "isfriend", follows(me, u) && follows(u, me) ? "Y" : "N", "is_up", t.likes.contains(me.id) ? "1" : "0",
                "pictures", pics, "share", o("title", u.s("nickname") + "的动态", "body", t.title, "imgurl", t.urls.isEmpty() ? u.s("headpho") : t.urls.get(0),
                        "url", base + "/web_page/h5.php?type=trend&trendid=" + t.id));
    }

    // ---- util -------------------------------------------------------------------------------

    static long now() {
        return System.currentTimeMillis() / 1000;
    }

    static String hex(int bytes) {
        byte[] b = new byte[bytes];
        RND.nextBytes(b);
        StringBuilder s = new StringBuilder();
        for (byte x : b) s.append(String.format("%02x", x));
        return s.toString();
    }

    static String today() {
        return new SimpleDateFormat("yyyy-MM-dd").format(new Date());
    }

    String pick(JsonArray a) {
        return a.size() == 0 ? "" : a.get(RND.nextInt(a.size())).getAsString();
    }

    /** The recharge link the client opens on errno 502. */
    JsonObject rechargeLink() {
        try {
            return o("gotourl", java.net.URLEncoder.encode("in://payment", "UTF-8"), "message", "花朵余额不足，请充值");
        } catch (java.io.UnsupportedEncodingException e) {
            throw new IllegalStateException(e);
        }
    }

    /** Moves money from payer to payee, or fails with errno 502 and the recharge link. */
    void charge(User payer, User payee, int amount) {
        if (amount <= 0) return;
        if (payer.money < amount) throw new Web.Fail(502, "花朵余额不足", rechargeLink());
        payer.money -= amount;
        payer.plute += amount;
        if (payee != null) {
            payee.earned += amount;
            payee.charm += amount;
        }
    }
}
