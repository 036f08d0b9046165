/*
 * Part of the stand-in for the app's own backend (see BackendServer): content and money –
 * /trends (posts, likes, comments, unlocks, feeds), /photo, /gift (catalogue, sending, received
 * gifts, guards, custom gifts), /pay (product lists; orders stay unpaid, as a billing stand-in must),
 * /call (pre-call check, tips, evaluations), /match, blind-date rooms and /livecase, /setting
 * (system parameters, menus, upgrade), /web_page, /article, /toutiao, /validate, file upload, and
 * the message/group relay (/im/*.php) that the Tencent IM stand-in uses.
 */
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import stubserver.Store.Trend;
import stubserver.Store.User;
import stubserver.Web.Fail;
import stubserver.Web.Raw;
import stubserver.Web.Req;
import stubserver.Web.Routes;

import static stubserver.Accounts.PAGE;
import static stubserver.Accounts.page;
import static stubserver.Web.AUTH;
import static stubserver.Web.OPEN;
import static stubserver.Web.OPTIONAL;
import static stubserver.Web.fail;
import static stubserver.Web.flat;
import static stubserver.Web.msg;
import static stubserver.Web.o;
import static stubserver.Web.ok;
import static stubserver.Web.put;
import static stubserver.Web.str;

final class Content {
    final Store s;

    Content(Store s) {
        this.s = s;
    }

    static boolean yes(String v) {
        return v.matches("(?i)1|y|yes|true");
    }

    Trend trend(String id) {
        Trend t = s.trends.get(id);
        if (t == null || s.users.get(t.uid).destroyed) throw fail("动态不存在或已删除");
        return t;
    }

    Store.Photo photo(String id) {
        Store.Photo p = s.photos.get(Web.toInt(id, -1));
        if (p == null) throw fail("照片不存在");
        return p;
    }

    static List<String> urls(String v) {
        List<String> l = new ArrayList<>();
        if (v.startsWith("[")) for (JsonElement e : new JsonParser().parse(v).getAsJsonArray()) l.add(e.getAsString());
        else for (String x : v.split(",")) if (!x.trim().isEmpty()) l.add(x.trim());
        return l;
    }

    JsonArray trends(User me, List<Trend> l) {
        JsonArray a = new JsonArray();
        for (Trend t : l) a.add(s.trend(me, t));
        return a;
    }

    /** Puts a server-made text message into the receiver's IM queue. */
    static void deliver(Store s, User from, User to, String text) {
        JsonObject m = o("msgid", Store.hex(8), "rand", Store.RND.nextInt(Integer.MAX_VALUE), "seq", ++s.seq, "timestamp", Store.now(),
                "sender", "" + from.id, "customstr", "", "elems", Arrays.asList(o("type", "Text", "text", text)),
                "from", "" + from.id, "to", "" + to.id, "convtype", "c2c");
        s.inbox.computeIfAbsent(to.id, k -> new ArrayList<>()).add(m);
    }

    /** Stores an uploaded file under a fresh name ending in its save-key's name; returns its URL on this server. */
    String store(Req q) throws Exception {
        if (q.files.isEmpty()) throw fail("没有收到文件");
        Web.Part p = q.files.containsKey("file") ? q.files.get("file") : q.files.containsKey("attachment") ? q.files.get("attachment") : q.files.values().iterator().next();
        String ext = p.filename.matches(".*\\.[A-Za-z0-9]{1,5}") ? p.filename.substring(p.filename.lastIndexOf('.')).toLowerCase() : "";
        String key = q.s("save-key"), keyName = key.substring(key.lastIndexOf('/') + 1).replaceAll("\\..*|[^A-Za-z0-9_-]", "");
        String name = Store.hex(12) + (keyName.isEmpty() ? "" : "_" + keyName) + ext; // UpYun keeps the save-key's name, which the app matches its results by
        Files.write(new File(s.fileDir, name).toPath(), p.bytes);
        return s.base + "/files/" + name;
    }

    JsonObject uploaded(String url) {
        return o("url", url, "midleurl", url, "smallurl", url, "thumburl", url, "update_status", "1");
    }

    // ---- blind-date rooms (getDenialList1: search / addlive / close) ----

    static Object rooms(Store s, Req q) {
        User me = q.user();
        String name = q.s("name"), num = q.s("num");
        switch (q.s("type")) {
            case "addlive": {
                if (name.isEmpty()) throw fail("房间名字不能为空！");
                String id = num.isEmpty() ? "" + me.id : num;
                Store.Room r = s.rooms.get(id);
                if (r != null && r.host != me.id) throw fail("房间号已被占用");
                if (r == null) s.rooms.put(id, r = new Store.Room());
                r.id = id;
                r.title = name;
                r.host = me.id;
                return roomList(s, Arrays.asList(r), "开播成功");
            }
            case "close": {
                Store.Room r = s.rooms.get(num.isEmpty() ? "" + me.id : num);
                if (r == null || r.host != me.id) throw fail("房间不存在");
                s.rooms.remove(r.id);
                return roomList(s, new ArrayList<>(), "房间已关闭");
            }
            default: {
                List<Store.Room> l = new ArrayList<>();
                for (Store.Room r : s.rooms.values()) if (name.isEmpty() || r.title.contains(name)) l.add(0, r);
                return roomList(s, page(l, Math.max(0, Web.toInt(num, 1) - 1) * PAGE, PAGE), ""); // the app counts pages from 1
            }
        }
    }

    static JsonObject roomList(Store s, List<Store.Room> rooms, String content) {
        JsonArray a = new JsonArray();
        for (Store.Room r : rooms) {
            User h = s.users.get(r.host);
            Store.Group g = s.groups.get(r.id);
            a.add(o("room_id", r.id, "title", r.title, "userid", "" + r.host, "nickname", h.s("nickname"), "headpho", h.head(),
                    "num", "" + (g == null ? 0 : g.members.size())));
        }
        return o("errno", 0, "content", content, "list", a, "data", o("content", content, "list", a));
    }

    // ---- routes -----------------------------------------------------------------------------

    void routes(Routes r) {
        trendRoutes(r);
        giftRoutes(r);
        payAndCallRoutes(r);
        settingRoutes(r);
        imRoutes(r);
    }

    void trendRoutes(Routes r) {
        r.on(AUTH, q -> {
            User me = q.user();
            List<String> urls = urls(q.s("urls"));
            if (q.s("title").isEmpty() && urls.isEmpty()) throw fail("请输入内容");
            String id = q.s("trendid");
            for (long n = Store.now(); id.isEmpty() || q.s("trendid").isEmpty() && s.trends.containsKey(id); n++) id = me.id + "" + n;
            Trend t = s.trends.get(id);
            if (t != null && t.uid != me.id) throw fail("动态编号冲突");
            if (t == null) s.trends.put(id, t = new Trend());
            t.id = id;
            t.uid = me.id;
            t.title = q.s("title");
            t.label = q.s("label");
            t.position = q.s("position", "viewmode");
            t.price = Math.max(0, q.i("price", 0));
            t.urls.clear();
            t.urls.addAll(urls);
            t.video = !urls.isEmpty() && urls.get(0).toLowerCase().matches(".*\\.(mp4|3gp|mov|avi)$");
            return ok(o("trendid", t.id, "dateline", "" + t.time));
        }, "/trends/add_trend.php");

        r.on(AUTH, q -> {
            User me = q.user(), u = s.user(q.s("userid").isEmpty() ? "" + me.id : q.s("userid"));
            if (s.blocked(me, u)) return ok(new JsonArray());
            return ok(trends(me, page(s.trendsOf(u), q.i("pagenum", 0) * PAGE, PAGE)));
        }, "/trends/get_trends_byuser.php");

        r.on(AUTH, q -> {
            Trend t = trend(q.s("trendid"));
            if (t.uid != q.user().id) throw fail("只能删除自己的动态");
            s.trends.remove(t.id);
            return msg("删除成功");
        }, "/trends/delete_trend.php");

        r.on(AUTH, q -> {
            Trend t = trend(q.s("trendid"));
            if ("N".equalsIgnoreCase(q.s("cmd"))) t.likes.remove(q.user().id);
            else t.likes.add(q.user().id);
            return msg("N".equalsIgnoreCase(q.s("cmd")) ? "已取消" : "点赞成功");
        }, "/trends/evaluation_trend.php");

        r.on(AUTH, q -> {
            User me = q.user();
            switch (q.s("type")) {
                case "comment": {
                    Trend t = trend(q.s("blogid"));
                    if (q.s("content").isEmpty()) throw fail("评论内容不能为空");
                    if (s.blocked(me, s.users.get(t.uid))) throw fail("对方已将你拉黑");
                    Store.Comment c = new Store.Comment();
                    c.id = s.nextId++;
                    c.uid = me.id;
                    c.content = q.s("content");
                    t.comments.add(c);
                    return msg("评论成功");
                }
                case "praise":
                    for (Trend t : s.trends.values())
                        for (Store.Comment c : t.comments)
                            if (("" + c.id).equals(q.s("id"))) {
                                if (!c.praise.remove(me.id)) c.praise.add(me.id);
                                return msg("操作成功");
                            }
                    throw fail("评论不存在");
                case "commentlist": {
                    Trend t = trend(q.s("blogid"));
                    List<Store.Comment> l = new ArrayList<>(t.comments);
                    java.util.Collections.reverse(l);
                    JsonArray a = new JsonArray();
                    for (Store.Comment c : page(l, Math.max(0, q.i("page", 1) - 1) * PAGE, PAGE)) { // the app counts comment pages from 1
                        User u = s.users.get(c.uid);
                        a.add(o("id", "" + c.id, "userid", "" + u.id, "nickname", u.s("nickname"), "headimg", u.head(), "age", Store.age(u),
                                "gender", u.s("sex"), "content", c.content, "dateline", "" + c.time, "praise", c.praise.size(), "haspraise", c.praise.contains(me.id)));
                    }
                    return ok(a);
                }
                default:
                    throw fail("不支持的类型");
            }
        }, "/trends/comment.php");

        r.on(AUTH, q -> {
            Trend t = trend(q.s("trendid"));
            User me = q.user();
            if (t.uid != me.id && t.price > 0 && !t.unlocked.contains(me.id)) {
                s.charge(me, s.users.get(t.uid), t.price);
                t.unlocked.add(me.id);
            }
            return put(msg("解锁成功"), "data", s.trend(me, t));
        }, "/trends/unlock_trend.php");

        r.on(AUTH, q -> {
            User me = q.user();
            String type = q.s("type"), label = q.s("label");
            List<Trend> l = new ArrayList<>();
            for (Trend t : s.trends.values()) {
                User u = s.users.get(t.uid);
                if (u.destroyed || s.blocked(me, u)) continue;
                if (!label.isEmpty() && !label.equals(t.label)) continue;
                if (type.contains("follow") && !s.follows(me, u)) continue;
                if (type.contains("video") && !t.video) continue;
                l.add(0, t);
            }
            if (type.contains("recomm")) l.sort((a, b) -> b.likes.size() + b.comments.size() - a.likes.size() - a.comments.size());
            return ok(trends(me, page(l, q.i("pagenum", 0) * PAGE, PAGE)));
        }, "/trends/get_trends_list.php");

        // ---- photos ----
        r.on(AUTH, q -> {
            List<String> urls = urls(q.s("urls", "url"));
            if (urls.isEmpty()) throw fail("请先上传照片");
            Store.Photo p = new Store.Photo();
            p.id = s.nextId++;
            p.uid = q.user().id;
            p.url = urls.get(0);
            p.lock = yes(q.s("islock"));
            p.cover = s.photosOf(q.user()).isEmpty();
            s.photos.put(p.id, p);
            return ok(s.photo(q.user(), p));
        }, "/photo/add_photo.php");

        r.on(AUTH, q -> {
            User me = q.user(), u = s.user(q.s("userid").isEmpty() ? "" + me.id : q.s("userid"));
            JsonArray a = new JsonArray();
            if (!s.blocked(me, u)) for (Store.Photo p : s.photosOf(u)) a.add(s.photo(me, p));
            return ok(a);
        }, "/photo/get_photo_list.php");

        r.on(AUTH, q -> {
            Store.Photo p = photo(q.s("photoid"));
            if ("N".equalsIgnoreCase(q.s("cmd"))) p.likes.remove(q.user().id);
            else p.likes.add(q.user().id);
            return msg("操作成功");
        }, "/photo/evaluation_photo.php");

        r.on(AUTH, q -> {
            int n = 0;
            for (String id : q.s("ids", "photoid").split(",")) {
                Store.Photo p = s.photos.get(Web.toInt(id, -1));
                if (p != null && p.uid == q.user().id) {
                    s.photos.remove(p.id);
                    n++;
                }
            }
            if (n == 0) throw fail("没有可删除的照片");
            return msg("删除成功");
        }, "/photo/delete_photo.php");

        r.on(AUTH, q -> {
            Store.Photo p = photo(q.s("photoid"));
            User me = q.user();
            if (p.lock && p.uid != me.id && !p.unlocked.contains(me.id)) {
                s.charge(me, s.users.get(p.uid), Web.toInt(str(s.data.getAsJsonObject("sysparam").getAsJsonObject("config"), "photo_price"), 0));
                p.unlocked.add(me.id);
            }
            return put(msg("解锁成功"), "data", s.photo(me, p));
        }, "/photo/unlock_photo.php");

        r.on(AUTH, q -> {
            Store.Photo p = photo(q.s("photoid"));
            if (p.uid != q.user().id) throw fail("只能设置自己的照片");
            boolean cover = !q.has("iscover") || yes(q.s("iscover"));
            if (cover) for (Store.Photo x : s.photosOf(q.user())) x.cover = false;
            p.cover = cover;
            return msg("设置成功");
        }, "/photo/cover_photo.php");
    }

    void giftRoutes(Routes r) {
        r.on(AUTH, q -> {
            User me = q.user();
            Map<String, JsonArray> cats = new LinkedHashMap<>();
            if ("custom".equals(q.s("mode"))) {
                User owner = q.s("userid").isEmpty() ? me : s.user(q.s("userid"));
                JsonArray a = new JsonArray();
                for (JsonObject g : s.customGifts.getOrDefault(owner.id, new ArrayList<>())) a.add(g);
                cats.put("专属", a);
            } else for (JsonElement e : s.data.getAsJsonArray("gifts"))
                cats.computeIfAbsent(str(e.getAsJsonObject(), "category"), k -> new JsonArray()).add(e);
            JsonObject all = new JsonObject();
            for (Map.Entry<String, JsonArray> e : cats.entrySet()) all.add(e.getKey(), e.getValue());
            return flat(o("money", "" + me.money, "allgifts", all));
        }, "/gift/get_gifts_list_bymode.php", "/gift/get_gifts_list.php");

        r.on(AUTH, q -> ok(s.medals(s.user(q.s("userid").isEmpty() ? "" + q.user().id : q.s("userid")))), "/gift/get_honor_list.php");

        r.on(AUTH, q -> {
            User u = s.user(q.s("userid").isEmpty() ? "" + q.user().id : q.s("userid"));
            boolean sent = "send".equals(q.s("type"));
            Map<String, int[]> m = new LinkedHashMap<>();
            for (Store.GiftLog g : s.giftLog)
                if ((sent ? g.from : g.to) == u.id && (!"custom".equals(q.s("mode")) || "专属".equals(str(s.gift(g.giftid), "category"))))
                    m.computeIfAbsent(g.giftid, k -> new int[1])[0] += g.count;
            JsonArray a = new JsonArray();
            for (Map.Entry<String, int[]> e : page(new ArrayList<>(m.entrySet()), q.i("pagenum", 0) * PAGE, PAGE))
                a.add(s.giftItem(e.getKey(), e.getValue()[0]));
            return ok(a);
        }, "/gift/get_gift_byuser.php");

        r.on(AUTH, q -> {
            User me = q.user(), to = s.user(q.s("userid"));
            if (to == me) throw fail("不能给自己送礼物");
            if (s.blocked(me, to)) throw fail("对方已将你拉黑");
            JsonObject g = s.gift(q.s("giftid"));
            if (g == null) throw fail("该礼物已下架");
            int count = Math.max(1, q.i("count", 1)), value = Web.toInt(str(g, "price"), 0) * count;
            s.charge(me, to, value);
            Store.GiftLog log = new Store.GiftLog();
            log.from = me.id;
            log.to = to.id;
            log.giftid = str(g, "id");
            log.count = count;
            log.value = value;
            s.giftLog.add(log);
            int f = s.friendly.merge(Store.pair(me.id, to.id), value, Integer::sum);
            return flat(o("money", "" + me.money, "friendly", "" + f, "friendlytitle", s.friendTitle(f)[0]));
        }, "/gift/send_gift.php");

        r.on(AUTH, q -> {
            User me = q.user();
            if ("getRoseNum".equals(q.s("act"))) return flat(o("rose_num", "" + me.money, "money", "" + me.money));
            User u = s.user(q.s("userid").isEmpty() ? "" + me.id : q.s("userid"));
            Map<Integer, Integer> tot = new LinkedHashMap<>();
            for (Store.GiftLog g : s.giftLog) if (g.to == u.id) tot.merge(g.from, g.value, Integer::sum);
            List<Map.Entry<Integer, Integer>> es = new ArrayList<>(tot.entrySet());
            es.sort((a, b) -> b.getValue() - a.getValue());
            JsonArray a = new JsonArray();
            for (Map.Entry<Integer, Integer> e : page(es, 0, 10)) {
                User f = s.users.get(e.getKey());
                a.add(o("userid", "" + f.id, "nickname", f.s("nickname"), "headpho", f.head(), "total", "" + e.getValue()));
            }
            return o("errno", 0, "content", "", "list", a, "data", a);
        }, "/gift/guard.php");

        // custom ("tailor") gifts: the paths are not visible in the app; these are the stand-in's
        r.on(AUTH, q -> {
            User me = q.user();
            String name = q.s("giftName", "name"), price = q.s("giftPrice", "price"), id = q.s("giftid", "id");
            if (name.isEmpty()) throw fail("礼物名称不能为空");
            if (Web.toInt(price, -1) < 1) throw fail("请设置礼物价格");
            List<JsonObject> l = s.customGifts.computeIfAbsent(me.id, k -> new ArrayList<>());
            JsonObject g = null;
            for (JsonObject x : l) if (str(x, "id").equals(id)) g = x;
            if (g == null) l.add(g = o("id", "" + (100000 + s.nextId++), "mark", "专属", "hint", "", "anim_type", "0", "defaultnum", "1", "category", "专属", "url", ""));
            String url = q.files.isEmpty() ? q.s("url", "image") : store(q);
            if (url.isEmpty() && "system".equals(q.s("giftmode")) && s.gift(id) != null) url = str(s.gift(id), "url"); // made from a shop gift's picture
            put(g, "name", name, "price", price, "mode", q.s("giftmode"));
            if (!url.isEmpty()) g.addProperty("url", url);
            return ok(g);
        }, "/gift/add_custom_gift.php");

        r.on(AUTH, q -> {
            Set<String> ids = new HashSet<>(Arrays.asList(q.s("ids", "id").split(",")));
            List<JsonObject> l = s.customGifts.getOrDefault(q.user().id, new ArrayList<>());
            if (!l.removeIf(g -> ids.contains(str(g, "id")))) throw fail("请选择要删除的礼物");
            return msg("删除成功");
        }, "/gift/delete_custom_gift.php");
    }

    void payAndCallRoutes(Routes r) {
        JsonObject pay = s.data.getAsJsonObject("pay"), vip = s.data.getAsJsonObject("vip"), sys = s.data.getAsJsonObject("sysparam");
        String wxPay = str(sys.getAsJsonObject("config"), "wx_payappid");

        r.on(AUTH, q -> {
            JsonObject d = pay.deepCopy();
            d.remove("mode_info");
            put(d, "money", "" + q.user().money, "modes", str(sys, "paymodes"), "wx_payappid", wxPay, "wxpay", pay.get("products"));
            if (q.path.contains("new")) // the new pay page reads each product's modes as a list of {type, icon, text}
                for (JsonElement e : d.getAsJsonArray("products")) {
                    JsonObject p = e.getAsJsonObject();
                    JsonArray modes = new JsonArray();
                    for (String m : str(p, "modes").split(","))
                        if (str(sys, "paymodes").contains(m) && pay.getAsJsonObject("mode_info").has(m)) {
                            JsonObject info = pay.getAsJsonObject("mode_info").getAsJsonObject(m);
                            modes.add(o("type", m, "icon", str(info, "icon"), "text", str(info, "text")));
                        }
                    p.add("modes", modes);
                }
            return ok(d);
        }, "/pay/get_pay_list.php", "/pay/get_new_pay_list.php");

        r.on(AUTH, q -> {
            JsonObject d = vip.deepCopy();
            put(d, "modes", str(sys, "paymodes"), "wx_payappid", wxPay);
            for (JsonElement e : d.getAsJsonArray("products"))
                for (JsonElement x : e.getAsJsonObject().getAsJsonArray("prices")) {
                    JsonObject p = x.getAsJsonObject();
                    int days = p.get("days").getAsInt(), price = Web.toInt(str(p, "price"), 0);
                    put(p, "name", str(p, "title"), "money", str(p, "price"),
                            "avg", days > 0 ? String.format(java.util.Locale.ROOT, "%.1f元/天", price / (double) days) : str(p, "title"));
                }
            JsonObject card = d.getAsJsonObject("card");
            put(card, "card_text", str(card, "card_text").replace("{num}", "" + q.user().cards),
                    "expire", "", "status", q.user().cards > 0 ? "1" : "0", "num", q.user().cards);
            return ok(d);
        }, "/pay/get_vip_pay_list.php", "/pay/get_vip_list.php");

        // orders are created and stay unpaid: the cashier page never completes a payment
        Web.H order = q -> {
            String pid = q.s("productid"), priceid = q.s("priceid"), amount = null, title = null;
            boolean isVip = q.path.contains("vip");
            for (JsonElement e : (isVip ? vip : pay).getAsJsonArray("products")) {
                JsonObject p = e.getAsJsonObject();
                if (!str(p, "productid").equals(pid)) continue;
                if (!isVip) {
                    amount = str(p, "money");
                    title = str(p, "title1");
                } else for (JsonElement x : p.getAsJsonArray("prices"))
                    if (str(x.getAsJsonObject(), "priceid").equals(priceid)) {
                        amount = str(x.getAsJsonObject(), "price");
                        title = str(p, "name") + " " + str(x.getAsJsonObject(), "title");
                    }
            }
            if (amount == null) throw fail("商品不存在");
            if (!str(sys, "paymodes").contains(q.s("payType"))) throw fail("不支持的支付方式");
            String id = "o" + Store.hex(8);
            s.orders.put(id, o("orderid", id, "userid", "" + q.user().id, "productid", pid, "priceid", priceid, "paytype", q.s("payType"),
                    "amount", amount, "title", title, "status", "unpaid", "time", Store.now()));
            if ("wxpay".equals(q.s("payType")) && !wxPay.isEmpty()) // the operator's WeChat Pay app: the parameters its SDK takes
                return ok(o("appid", wxPay, "partnerid", "stub", "prepayid", id, "noncestr", Store.hex(8), "timestamp", "" + Store.now(),
                        "package", "Sign=WXPay", "sign", Store.hex(16)));
            return ok(s.base + "/web_page/pay.php?orderid=" + id);
        };
        r.on(AUTH, order, "/pay/get_order_info.php", "/pay/get_vip_order_info.php");

        Web.H check = q -> {
            User me = q.user(), to = s.user(q.s("to_userid"));
            boolean video = "Y".equalsIgnoreCase(q.s("isvideo"));
            String kind = video ? "video" : "voice";
            if (to == me) throw fail("不能呼叫自己");
            if (to.destroyed) throw fail("对方账号已注销");
            if (s.blocked(me, to)) throw fail("你们之间存在拉黑关系，无法通话");
            if (!"1".equals(to.s(video ? "canvideo" : "canvoice"))) throw fail("对方已关闭" + (video ? "视频" : "语音") + "接听");
            if ("1".equals(str(to.cfg, kind + "_disturb"))) throw fail("对方开启了免打扰");
            Store.countCall(to, "calls_in");
            JsonObject noButton = o("buttonname", "", "gotourl", "");
            if (video && yes(q.s("usecard")) && me.cards > 0)
                return o("errno", 0, "content", "使用视频卡", "calltime", s.data.get("card_seconds").getAsInt(), "is_video_chat", 1, "data", noButton);
            int price = Web.toInt(to.s(video ? "videoprice" : "soundprice"), 0);
            int seconds = price <= 0 ? 3600 : me.money / price * 60;
            if (seconds < 60)
                return o("errno", 502, "content", "余额不足一分钟，请充值", "calltime", seconds, "is_video_chat", video ? 1 : 0,
                        "data", o("buttonname", "去充值", "gotourl", "in://payment"));
            return o("errno", 0, "content", "", "calltime", seconds, "is_video_chat", video ? 1 : 0, "data", noButton);
        };
        // a refusal carries no "data": the client shows "content" only when there is no button object
        r.on(AUTH, q -> {
            try {
                return check.run(q);
            } catch (Fail f) {
                throw new Fail(f.errno, f.getMessage(), null);
            }
        }, "/call/user_check_call.php");

        r.on(AUTH, q -> ok(s.data.get("call_tips")), "/call/call_notice.php");

        r.on(AUTH, q -> {
            User u = s.user(q.s("userid").isEmpty() ? "" + q.user().id : q.s("userid"));
            if (!"getlist".equals(q.s("act"))) {
                String tags = q.s("tag");
                if (tags.isEmpty() || u == q.user()) throw fail("请选择评价");
                Store.countCall(u, "calls_rated");
                for (String t : tags.split(",")) if (!t.trim().isEmpty()) s.callTags.computeIfAbsent(u.id, k -> new LinkedHashMap<>()).merge(t.trim(), 1, Integer::sum);
                return msg("评价成功");
            }
            JsonArray a = new JsonArray();
            for (Map.Entry<String, Integer> e : s.callTags.getOrDefault(u.id, new LinkedHashMap<>()).entrySet())
                a.add(o("tag", e.getKey(), "num", e.getValue()));
            return o("errno", 0, "content", "", "list", a, "data", a);
        }, "/call/comment.php");

        r.on(AUTH, q -> ok(uploaded(store(q))), "/call/upload_callvoice.php", "/file/askphoto.php");
        r.on(OPTIONAL, q -> ok(uploaded(store(q))), "/file/upload.php");

        // ---- random match ----
        r.on(AUTH, q -> {
            User me = q.user();
            boolean sound = yes(q.s("canSound", "cansound", "sound")), video = yes(q.s("canVideo", "canvideo", "video"));
            if (!sound && !video) throw fail("请至少选择一种匹配方式");
            s.matched.remove(me.id);
            for (Map.Entry<Integer, boolean[]> e : s.matchQueue.entrySet()) {
                User o = s.users.get(e.getKey());
                boolean[] m = e.getValue();
                if (o == me || !o.online() || s.blocked(me, o) || !(sound && m[0] || video && m[1])) continue;
                if (!Accounts.opposite(me).isEmpty() && !Accounts.opposite(me).equals(o.s("sex"))) continue;
                s.matchQueue.remove(o.id);
                s.matchQueue.remove(me.id);
                s.matched.put(me.id, o.id);
                s.matched.put(o.id, me.id);
                return put(ok(put(s.brief(o), "calltype", video && m[1] ? "video" : "sound")), "content", "匹配成功");
            }
            s.matchQueue.put(me.id, new boolean[]{sound, video});
            return msg("正在为你匹配，请稍候");
        }, "/match/start_match.php");

        r.on(AUTH, q -> {
            s.matchQueue.remove(q.user().id);
            Integer o = s.matched.remove(q.user().id);
            if (o != null) s.matched.remove(o);
            return msg("已停止匹配");
        }, "/match/stop_match.php");

        r.on(AUTH, q -> {
            User me = q.user();
            JsonArray a = new JsonArray();
            Integer m = s.matched.get(me.id);
            if (m != null) a.add(put(s.brief(s.users.get(m)), "matched", "1"));
            else for (User u : new Accounts(s).visible(me))
                if (u.online() && (Accounts.opposite(me).isEmpty() || Accounts.opposite(me).equals(u.s("sex"))) && a.size() < PAGE)
                    a.add(put(s.brief(u), "matched", "0", "waiting", s.matchQueue.containsKey(u.id) ? "1" : "0"));
            return ok(a);
        }, "/match/get_match_user.php");

        // ---- blind-date room counters and mic state ----
        // liveinfo counts, for the asking user, today's kicks off the mic (num of total) and out of rooms
        // (kick_num of kick_total); mic_state type is 1 on the mic, 2 off it, 3 kicked off it, 4 kicked out.
        r.on(AUTH, q -> {
            User u = s.user(q.s("userid").isEmpty() ? "" + q.user().id : q.s("userid"));
            int total = s.data.get("room_kick_total").getAsInt();
            return flat(o("num", s.roomKicks.getOrDefault(u.id + ":3:" + Store.today(), 0), "total", total,
                    "kick_num", s.roomKicks.getOrDefault(u.id + ":4:" + Store.today(), 0), "kick_total", total));
        }, "/livecase/liveinfo.php");

        r.on(AUTH, q -> {
            User me = q.user();
            Store.Room room = s.rooms.get(q.s("room"));
            if (room == null) throw fail("房间不存在");
            User u = s.user(q.s("userid").isEmpty() ? "" + me.id : q.s("userid"));
            if (u != me && room.host != me.id) throw fail("只有红娘可以操作");
            String st = q.s("type");
            if (st.equals("1") && room.kicked.contains(u.id)) throw fail("你已被请出房间");
            if (st.equals("1")) room.mic.add(u.id);
            else room.mic.remove(u.id);
            if (st.equals("3") || st.equals("4")) s.roomKicks.merge(u.id + ":" + st + ":" + Store.today(), 1, Integer::sum);
            if (st.equals("4")) {
                room.kicked.add(u.id);
                Store.Group g = s.groups.get(room.id);
                if (g != null) g.members.remove(u.id);
            }
            return msg("操作成功");
        }, "/livecase/mic_state.php");
    }

    void settingRoutes(Routes r) {
        JsonObject sys = s.data.getAsJsonObject("sysparam"), up = s.data.getAsJsonObject("upgrade");
        r.on(OPTIONAL, q -> {
            JsonObject j = o("errno", 0, "content", "");
            for (Map.Entry<String, JsonElement> e : sys.deepCopy().entrySet()) j.add(e.getKey(), e.getValue());
            j.add("course", s.course(q.me));
            if (newer(up, clientVersion(q))) j.add("upgrade", up.deepCopy());
            j.add("data", new JsonObject());
            return j;
        }, "/setting/get_init_param.php");

        r.on(OPTIONAL, q -> {
            if (!newer(up, clientVersion(q))) throw fail("已是最新版本");
            return flat(up.deepCopy());
        }, "/setting/get_upgrade_info.php");

        r.on(AUTH, q -> flat(o("menu", sys.get("hallmenu"))), "/setting/get_hall_param.php");
        r.on(AUTH, q -> flat(o("menu", sys.get("messagemenu"))), "/setting/get_message_param.php");

        r.on(AUTH, q -> {
            User u = q.user();
            JsonObject d = s.data.getAsJsonObject("menu").deepCopy();
            int follows = 0, lvl = s.level(u.charm);
            for (String f : s.follows) if (f.startsWith(u.id + ":")) follows++;
            put(d, "usernum", u.usernum, "nickname", u.s("nickname"), "headpho", u.s("headpho"), "new_headpho", u.s("checkheadpho"),
                    "headpho_status", "1", "verify", u.face == 1 ? "1" : u.s("verify"), "is_vip", s.vip(u) ? "1" : "0",
                    "star_level", "" + lvl, "level_url", "", "follow_num", "" + follows,
                    "rechargemoney", "" + u.money, "rechargemoneydesc", "余额：" + u.money + "花朵", "earnedmoney", "" + u.earned,
                    "earnedmoneydesc", "收益：" + u.earned, "vipInfo", o("red", "0", "yellow", "0", "blue", "0", "purple", "0"));
            // a red dot on the visitor entry until the newest visit has been seen ("red,<time>")
            long visited = 0;
            for (Map.Entry<String, Long> e : s.visits.entrySet()) if (e.getKey().endsWith(":" + u.id)) visited = Math.max(visited, e.getValue());
            for (String list : new String[]{"boxmenu", "linemenu", "linetwo"})
                for (JsonElement e : d.getAsJsonArray(list)) {
                    JsonObject m = e.getAsJsonObject();
                    if (visited > 0 && "in://visitorrecord".equals(str(m, "url"))) m.addProperty("hint", "red," + visited);
                }
            int shown = u.extra.has("shown_level") ? u.extra.get("shown_level").getAsInt() : 0;
            if (lvl > shown) d.add("uplevel", o("image_url", s.base + "/static/level" + lvl + ".png", "url", "in://myself",
                    "btnText", "恭喜升到" + lvl + "级", "btnStartColor", "#ff7a7a", "btnEndColor", "#ff4a4a", "btnAnimalDurtion", "1000", "dismiss", "1"));
            return ok(d);
        }, "/setting/get_menu_param.php");

        r.on(AUTH, q -> {
            q.user().extra.addProperty("shown_level", s.level(q.user().charm));
            return msg("");
        }, "/setting/set_is_show_up_level.php");

        // ---- /web_page ----
        r.on(AUTH, q -> {
            User u = q.user();
            if (Store.today().equals(u.signDay)) throw fail("今天已经签到过了");
            String yesterday = new java.text.SimpleDateFormat("yyyy-MM-dd").format(new java.util.Date(System.currentTimeMillis() - 86400000L));
            u.signDays = yesterday.equals(u.signDay) ? u.signDays + 1 : 1;
            u.signDay = Store.today();
            JsonArray awards = s.data.getAsJsonArray("sign_awards");
            int award = awards.get((u.signDays - 1) % awards.size()).getAsInt();
            u.money += award;
            return put(msg("签到成功，获得" + award + "花朵"), "data", o("award", award, "days", u.signDays));
        }, "/web_page/sign.php");

        r.on(AUTH, q -> {
            User u = q.user();
            if (!"receive".equals(q.s("active")) || !"31".equals(q.s("id"))) throw fail("任务不存在");
            if (u.task31) throw fail("您已经领取过了");
            u.task31 = true;
            u.cards += s.data.get("task31_cards").getAsInt();
            return msg("恭喜您领取一张免费视频卡，快去和喜欢的人视频吧");
        }, "/web_page/user_task.php");

        r.on(OPTIONAL, q -> {
            JsonObject pages = s.data.getAsJsonObject("pages");
            String type = q.s("type") + ("destroy".equals(q.s("type")) && "2".equals(q.s("step")) ? "2" : "");
            if ("share".equals(type)) {
                User u = s.user(q.s("userid"));
                return Raw.html(u.s("nickname"), "<h3>" + esc(u.s("nickname")) + "</h3><p>" + esc(u.s("memotext")) + "</p>");
            }
            if ("trend".equals(type)) {
                Trend t = trend(q.s("trendid"));
                return Raw.html("动态", "<p>" + esc(t.title) + "</p>");
            }
            if ("exchange".equals(type) && q.me != null) { // cash-out page: the WeChat account payouts go to
                JsonObject x = q.me.extra.getAsJsonObject("exchange");
                return Raw.html(type, str(pages, type) + "<p>提现微信：" + (x == null ? "未绑定" : esc(str(x, "nickname"))) + "</p>");
            }
            if (!pages.has(type)) return new Raw(404, "text/plain; charset=utf-8", "no such page".getBytes("UTF-8"));
            return Raw.html(type, str(pages, type));
        }, "/web_page/h5.php");

        r.on(OPEN, q -> {
            JsonObject ord = s.orders.get(q.s("orderid"));
            if (ord == null) return new Raw(404, "text/plain; charset=utf-8", "no such order".getBytes("UTF-8"));
            return Raw.html("收银台", "<h3>" + esc(str(ord, "title")) + "</h3><p>金额：¥" + esc(str(ord, "amount"))
                    + "</p><p>订单号：" + esc(str(ord, "orderid")) + "</p><p>状态：未支付（本服务器不接入支付渠道）</p>");
        }, "/web_page/pay.php");

        r.on(AUTH, q -> {
            User u = q.user();
            JsonArray labels = s.data.getAsJsonArray("story_labels");
            if ("getTitle".equals(q.s("type"))) return o("errno", 0, "content", "", "list", labels, "label", labels, "data", labels);
            List<JsonObject> l = s.stories.computeIfAbsent(u.id, k -> new ArrayList<>());
            if (!q.s("content").isEmpty()) {
                JsonObject st = o("id", q.s("id").isEmpty() ? "" + s.nextId++ : q.s("id"), "image", q.s("image"), "content", q.s("content"), "dateline", "" + Store.now(), "status", "0");
                l.removeIf(x -> str(x, "id").equals(str(st, "id")));
                l.add(st);
                return msg("发布成功");
            }
            if (!q.s("id").isEmpty()) {
                if (!l.removeIf(x -> str(x, "id").equals(q.s("id")))) throw fail("故事不存在");
                return msg("删除成功");
            }
            JsonArray a = new JsonArray();
            for (JsonObject x : l) a.add(x);
            return o("errno", 0, "content", "", "list", a, "data", a);
        }, "/article/story.php");

        r.on(OPTIONAL, q -> {
            s.record("install", q.me, o("op2", q.s("op2"), "udid", q.s("udid"), "imei", q.s("imei"), "ua", q.header("X-API-UA")));
            return msg("");
        }, "/toutiao/api.php");

        r.on(AUTH, q -> {
            User u = q.user();
            int st = q.i("status", 0);
            if (st < 1 || st > 3) throw fail("认证状态不正确");
            u.face = st;
            if (st == 1) {
                u.p.addProperty("verify", "1");
                for (String k : new String[]{"headpho", "smallheadpho", "midleheadpho"}) if (!q.s(k).isEmpty()) u.p.addProperty(k, q.s(k));
            }
            s.record("face", u, o("session_id", q.s("session_id"), "avatar_url", q.s("avatar_url"), "status", st));
            return msg(st == 1 ? "认证成功" : st == 3 ? "已提交审核" : "认证失败");
        }, "/validate/avatar_auth_result.php");
    }

    static String esc(String v) {
        return v.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;");
    }

    static String clientVersion(Req q) {
        java.util.regex.Matcher m = java.util.regex.Pattern.compile("Ver/(\\S+)").matcher(q.header("X-API-UA") + " " + q.header("User-Agent"));
        return m.find() ? m.group(1) : q.s("version");
    }

    /** True if the operator's upgrade offers a version above the client's. */
    static boolean newer(JsonObject up, String client) {
        if (str(up, "url").isEmpty() || client.isEmpty()) return false;
        String[] a = str(up, "versionName").split("\\."), b = client.split("\\.");
        for (int i = 0; i < Math.max(a.length, b.length); i++) {
            int x = i < a.length ? Web.toInt(a[i].replaceAll("\\D", ""), 0) : 0, y = i < b.length ? Web.toInt(b[i].replaceAll("\\D", ""), 0) : 0;
            if (x != y) return x > y;
        }
        return false;
    }

    // ---- IM relay: used by the Tencent IM stand-in ----

    void imRoutes(Routes r) {
        r.on(AUTH, q -> {
            User me = q.user();
            String conv = q.s("convtype");
            JsonObject m;
            try {
                m = new JsonParser().parse(q.s("msg")).getAsJsonObject();
            } catch (RuntimeException e) {
                throw fail("消息格式错误");
            }
            if (!m.has("seq") || m.get("seq").getAsLong() == 0) m.addProperty("seq", ++s.seq);
            else s.seq = Math.max(s.seq, m.get("seq").getAsLong());
            if (!m.has("timestamp") || m.get("timestamp").getAsLong() == 0) m.addProperty("timestamp", Store.now());
            if (str(m, "msgid").isEmpty()) m.addProperty("msgid", Store.hex(8));
            put(m, "sender", "" + me.id, "from", "" + me.id, "to", q.s("to"), "convtype", conv);
            List<Integer> to = new ArrayList<>();
            if ("group".equals(conv)) {
                Store.Group g = s.groups.get(q.s("to"));
                if (g == null) throw new Fail(10010, "群组不存在");
                if (!g.members.containsKey(me.id)) throw new Fail(10007, "不在群组中");
                for (Integer id : g.members.keySet()) if (id != me.id) to.add(id);
            } else if ("c2c".equals(conv)) {
                User t = s.user(q.s("to"));
                if (s.blocks.contains(Store.k(t.id, me.id))) throw new Fail(20007, "对方已将你拉黑");
                to.add(t.id);
            } else throw fail("会话类型错误");
            for (Integer id : to) s.inbox.computeIfAbsent(id, k -> new ArrayList<>()).add(m.deepCopy());
            return ok(o("msgid", str(m, "msgid"), "seq", m.get("seq"), "timestamp", m.get("timestamp")));
        }, "/im/send.php");

        r.on(AUTH, q -> {
            List<JsonObject> l = s.inbox.remove(q.user().id);
            JsonArray a = new JsonArray();
            if (l != null) for (JsonObject m : l) a.add(m);
            return ok(a);
        }, "/im/fetch.php");

        r.on(AUTH, q -> {
            String id = q.s("groupid").isEmpty() ? "g" + Store.hex(6) : q.s("groupid");
            Store.Group g = s.groups.get(id);
            if (g != null && g.owner != q.user().id) throw new Fail(10021, "群组ID已被使用");
            if (g == null) s.groups.put(id, g = new Store.Group());
            g.id = id;
            g.name = q.s("name");
            g.type = q.s("type");
            g.owner = q.user().id;
            g.members.putIfAbsent(g.owner, Store.now());
            return ok(o("groupid", id));
        }, "/im/group_create.php");

        r.on(AUTH, q -> {
            Store.Group g = group(q);
            User me = q.user();
            Store.Room room = s.rooms.get(g.id);
            if (room != null && room.kicked.contains(me.id)) throw new Fail(10007, "你已被请出房间");
            g.members.putIfAbsent(me.id, Store.now());
            return ok(o("groupid", g.id));
        }, "/im/group_join.php");

        r.on(AUTH, q -> {
            Store.Group g = group(q);
            if (g.owner == q.user().id) throw new Fail(10009, "群主不能退出群组");
            g.members.remove(q.user().id);
            return ok(o("groupid", g.id));
        }, "/im/group_quit.php");

        r.on(AUTH, q -> {
            Store.Group g = group(q);
            if (g.owner != q.user().id) throw new Fail(10004, "只有群主可以解散群组");
            s.groups.remove(g.id);
            return ok(o("groupid", g.id));
        }, "/im/group_delete.php");

        r.on(AUTH, q -> {
            Store.Group g = group(q);
            JsonArray a = new JsonArray();
            for (Map.Entry<Integer, Long> e : g.members.entrySet()) {
                User u = s.users.get(e.getKey());
                a.add(o("user", "" + u.id, "namecard", u.s("nickname"), "role", u.id == g.owner ? "Owner" : "Member", "jointime", e.getValue()));
            }
            return ok(a);
        }, "/im/group_members.php");
    }

    Store.Group group(Req q) {
        Store.Group g = s.groups.get(q.s("groupid"));
        if (g == null) throw new Fail(10010, "群组不存在");
        return g;
    }
}
