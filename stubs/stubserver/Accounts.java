/*
 * Part of the stand-in for the app's own backend (see BackendServer): accounts and people –
 * /register (SMS code, registration, login, one-tap and third-party login, binding, deletion),
 * /get_info and /set_info (own and other profiles, settings, greetings, prompts, auto-greetings),
 * /user (guard relation, pinning, verification requests, logout, feedback) and /friend (home
 * lists, rankings, follow/fans/visitors/blacklist, follow, block, reports, random greeting).
 */
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import stubserver.Store.User;
import stubserver.Web.Fail;
import stubserver.Web.Req;
import stubserver.Web.Routes;

import static stubserver.Web.AUTH;
import static stubserver.Web.OPEN;
import static stubserver.Web.fail;
import static stubserver.Web.flat;
import static stubserver.Web.msg;
import static stubserver.Web.o;
import static stubserver.Web.ok;
import static stubserver.Web.put;
import static stubserver.Web.str;

final class Accounts {
    static final int PAGE = 20;
    /** profile columns a user may set through /set_info/set_user_info.php */
    static final Set<String> EDITABLE = new HashSet<>(Arrays.asList("nickname", "sex", "birthday", "age", "memotext", "memosound",
            "memomemotime", "edu", "blood", "income", "house", "area", "city", "interest", "work", "height", "wc", "headpho",
            "midleheadpho", "smallheadpho", "videourl", "videoimg", "checkheadpho", "checkvideourl", "soundprice", "videoprice",
            "canvideo", "canvoice", "canxxoo", "married", "label", "likelabel", "ischarcharge", "isSystemHead"));
    static final Set<String> INTS = new HashSet<>(Arrays.asList("edu", "blood", "income", "house"));

    final Store s;
    /** WeChat sign-in: access tokens issued (token -> openid) and codes already exchanged */
    final Map<String, String> wxTokens = new java.util.HashMap<>();
    final Set<String> wxCodesSpent = new HashSet<>();

    Accounts(Store s) {
        this.s = s;
    }

    // ---- helpers ----------------------------------------------------------------------------

    static boolean md5(String v) {
        return v.matches("[0-9a-fA-F]{32}");
    }

    static void checkMobile(String m) {
        if (!m.matches("1\\d{10}")) throw fail("手机号码不正确");
    }

    /** Checks and spends the SMS code this server issued for the number. */
    static void useSms(String mobile, String code) {
        String issued = BackendServer.SMS_CODES.get(mobile);
        if (issued == null || !issued.equals(code)) throw fail("验证码错误");
        BackendServer.SMS_CODES.remove(mobile);
    }

    /** Logs u in: new IM usersig, online; the login data the client reads. */
    JsonObject login(User u, Req q) {
        if (u.destroyed) throw fail("该账号已注销");
        u.usersig = Store.hex(16);
        u.out = false;
        u.active = Store.now();
        if (!q.s("udid").isEmpty()) u.udid = q.s("udid");
        return o("userid", "" + u.id, "usernum", u.usernum, "nickname", u.s("nickname"), "usersig", u.usersig, "sex", u.s("sex"),
                "isfull", u.complete(), "headpho", u.s("headpho"), "mobile", u.mobile, "phone", u.mobile);
    }

    void invite(User u, String num) {
        if (num.isEmpty() || !u.inviter.isEmpty()) return;
        for (User x : s.users.values()) if (x.usernum.equals(num) && x != u) u.inviter = num;
    }

    void setField(User u, String k, String v) {
        if (INTS.contains(k)) u.p.addProperty(k, Web.toInt(v.replaceAll("\\D", ""), 0));
        else u.p.addProperty(k, v);
    }

    void checkPrice(User u, String type, String price) {
        for (JsonElement e : s.tiers(type)) {
            JsonObject t = e.getAsJsonObject();
            if (str(t, "price").equals(price)) {
                if (s.level(u.charm) < t.get("level").getAsInt()) throw fail("等级不足，不能设置该价格");
                return;
            }
        }
        throw fail("价格不在可选范围内");
    }

    /** Users other than me that I may see in lists: complete, not deleted, not blocked either way. */
    List<User> visible(User me) {
        List<User> l = new ArrayList<>();
        for (User u : s.users.values())
            if (u != me && !u.destroyed && u.complete() && !s.blocked(me, u) && !"1".equals(u.s("issystemuser"))) l.add(u);
        return l;
    }

    static String opposite(User me) {
        return "1".equals(me.s("sex")) ? "2" : "2".equals(me.s("sex")) ? "1" : "";
    }

    static double dist(User a, User b) {
        try {
            double dx = Double.parseDouble(a.lat) - Double.parseDouble(b.lat), dy = Double.parseDouble(a.lon) - Double.parseDouble(b.lon);
            return dx * dx + dy * dy;
        } catch (RuntimeException e) {
            return Double.MAX_VALUE;
        }
    }

    static <T> List<T> page(List<T> all, int from, int size) {
        from = Math.max(0, from);
        return from >= all.size() ? Collections.<T>emptyList() : all.subList(from, Math.min(all.size(), from + size));
    }

    JsonArray briefs(Iterable<User> us) {
        JsonArray a = new JsonArray();
        for (User u : us) a.add(s.brief(u));
        return a;
    }

    List<Store.Greeting> greetings(User u) {
        List<Store.Greeting> l = s.greetings.get(u.id);
        if (l == null) s.greetings.put(u.id, l = new ArrayList<>());
        return l;
    }

    // ---- routes -----------------------------------------------------------------------------

    void routes(Routes r) {
        r.on(OPEN, q -> {
            String mobile = q.s("mobile");
            checkMobile(mobile);
            StringBuilder code = new StringBuilder();
            for (int i = 0; i < 6; i++) code.append(Store.RND.nextInt(10));
            BackendServer.SMS_CODES.put(mobile, code.toString());
            System.out.println("[stubserver] SMS code for " + mobile + ": " + code);
            return msg("验证码已发送");
        }, "/register/sms_code.php");

        r.on(OPEN, q -> {
            String mobile = q.s("mobile"), code = q.s("code"), pwd = q.s("pwd");
            checkMobile(mobile);
            if (!md5(pwd)) throw fail("密码格式不正确");
            if (s.byMobile(mobile) != null) throw fail("该手机号已注册，请直接登录");
            useSms(mobile, code);
            User u = s.newUser();
            u.mobile = mobile;
            u.pwd = pwd.toLowerCase();
            if (q.s("sex").matches("[12]")) u.p.addProperty("sex", q.s("sex"));
            invite(u, q.s("invite_num"));
            return ok(login(u, q));
        }, "/register/mobile_register.php");

        r.on(OPEN, q -> {
            String mobile = q.s("mobile"), code = q.s("code"), pwd = q.s("pwd");
            User u = s.byMobile(mobile);
            if (u == null) throw fail("该手机号未注册");
            if (!md5(pwd)) throw fail("密码格式不正确");
            useSms(mobile, code);
            u.pwd = pwd.toLowerCase();
            u.tokens.clear();
            return msg("密码已重置");
        }, "/register/user_resetting.php");

        r.on(OPEN, q -> {
            User u = s.byMobile(q.s("mobile"));
            if (u == null || !u.accepts(q.s("pwd"))) throw fail("手机号或密码错误");
            return ok(login(u, q));
        }, "/register/user_login.php");

        r.on(OPEN, q -> {
            User found = null;
            for (User u : s.users.values()) if (!u.destroyed && !q.s("udid").isEmpty() && q.s("udid").equals(u.udid)) found = u;
            if (found == null) throw fail("该设备没有注册过账号");
            return ok(o("userid", "" + found.id, "usernum", found.usernum));
        }, "/register/whether_register.php");

        // carrier one-tap: the stand-in cannot ask the carrier, so the number must come with the request
        r.on(Web.OPTIONAL, q -> {
            String phone = "";
            for (String k : new String[]{"opToken", "token"}) if (phone.isEmpty() && q.s(k).matches("1\\d{10}")) phone = q.s(k);
            if (!phone.matches("1\\d{10}")) throw fail("一键登录失败，请使用其他方式登录");
            if (q.has("getMobile")) {
                User me = q.user();
                User other = s.byMobile(phone);
                if (other != null && other != me) throw fail("该手机号已绑定其他账号");
                me.mobile = phone;
                return flat(o("mobile", phone));
            }
            User u = s.byMobile(phone);
            if (u == null) {
                u = s.newUser();
                u.mobile = phone;
            }
            JsonObject d = login(u, q);
            d.addProperty("token", u.issueToken());
            return ok(d);
        }, "/register/mobtech.php");

        r.on(OPEN, q -> {
            String type = q.s("type"), openid = q.s("openid");
            if (!type.matches("wx|qq") || openid.isEmpty()) throw fail("第三方登录参数错误");
            User u = null;
            for (User x : s.users.values()) if (openid.equals("wx".equals(type) ? x.wx : x.qq)) u = x;
            if (u != null && u.destroyed)
                throw new Fail(612, "该账号已注销", o("message", "该账号已注销，如有疑问请联系客服", "gotourl", "in://sendmsg?userid=10000"));
            if (u == null) {
                u = s.newUser();
                if ("wx".equals(type)) u.wx = openid;
                else u.qq = openid;
                if ("wx".equals(type)) u.wxName = q.s("nickname");
                else u.qqName = q.s("nickname");
                u.p.addProperty("nickname", q.s("nickname"));
                for (String k : new String[]{"headpho", "midleheadpho", "smallheadpho"}) u.p.addProperty(k, q.s("headpho"));
                u.p.addProperty("area", q.s("area"));
                if (q.s("sex").matches("[12]")) u.p.addProperty("sex", q.s("sex"));
                invite(u, q.s("invite_num"));
            }
            if (!q.s("token").isEmpty()) u.tokens.add(q.s("token"));
            if (!q.s("pwd").isEmpty()) u.tokens.add(q.s("pwd"));
            JsonObject d = login(u, q);
            d.addProperty("haveuserinfo", u.complete() ? 1 : 0);
            return flat(d);
        }, "/register/third_party_register.php");

        r.on(AUTH, q -> {
            User u = q.user();
            String num = q.s("username", "usernum");
            if (!num.isEmpty() && !num.equals(u.usernum)) throw fail("账号信息不符");
            u.destroyed = true;
            u.out = true;
            u.tokens.clear();
            u.usersig = "";
            s.matchQueue.remove(u.id);
            return msg("账号已注销");
        }, "/register/destroy_user.php");

        r.on(AUTH, q -> {
            User u = q.user();
            String type = q.s("type"), openid = q.s("openid");
            if (!type.matches("wx|qq") || openid.isEmpty()) throw fail("绑定参数错误");
            for (User x : s.users.values())
                if (x != u && openid.equals("wx".equals(type) ? x.wx : x.qq)) throw fail("该账号已绑定其他用户");
            if ("wx".equals(type)) {
                u.wx = openid;
                u.wxName = q.s("nickname");
            } else {
                u.qq = openid;
                u.qqName = q.s("nickname");
            }
            if (!q.s("token").isEmpty()) u.tokens.add(q.s("token"));
            return msg("绑定成功");
        }, "/register/bind_user.php");

        // WeChat's sign-in API (/sns/*, reached through michat.server): the apps it knows are the operator's WeChat apps
        // (config wx_appid, wx_payappid and their secrets); the account signed in to WeChat on this machine is given by
        // the system properties signin.wechat.code (the code the WeChat SDK stand-in hands the app), signin.wechat.userID
        // (openid) and signin.wechat.nickname. A code is spent by its first use. Replies are WeChat's, not the envelope.
        r.on(OPEN, q -> {
            JsonObject c = s.data.getAsJsonObject("sysparam").getAsJsonObject("config");
            String app = q.s("appid"), secret = q.s("secret"), code = System.getProperty("signin.wechat.code", "");
            if (app.isEmpty() || !(app.equals(str(c, "wx_appid")) && secret.equals(str(c, "wx_appsecret"))
                    || app.equals(str(c, "wx_payappid")) && secret.equals(str(c, "wx_payappsecret"))))
                return o("errcode", 40013, "errmsg", "invalid appid");
            if (code.isEmpty() || !code.equals(q.s("code")) || !wxCodesSpent.add(code)) return o("errcode", 40029, "errmsg", "invalid code");
            String token = Store.hex(16), openid = System.getProperty("signin.wechat.userID", "");
            wxTokens.put(token, openid);
            return o("access_token", token, "expires_in", 7200, "refresh_token", Store.hex(16), "openid", openid, "scope", "snsapi_userinfo");
        }, "/sns/oauth2/access_token");

        r.on(OPEN, q -> {
            if (q.s("openid").isEmpty() || !q.s("openid").equals(wxTokens.get(q.s("access_token"))))
                return o("errcode", 40001, "errmsg", "invalid credential, access_token is invalid");
            return o("openid", q.s("openid"), "nickname", System.getProperty("signin.wechat.nickname", ""), "sex", 0,
                    "province", "", "city", "", "country", "", "headimgurl", "");
        }, "/sns/userinfo");

        r.on(AUTH, q -> {
            User u = q.user();
            if (!q.s("sex").matches("[12]")) throw fail("请选择性别");
            u.p.addProperty("sex", q.s("sex"));
            invite(u, q.s("invite_num"));
            return msg("设置成功");
        }, "/register/setinfo.php");

        r.on(AUTH, q -> {
            User u = q.user();
            if (u.regAward) throw fail("新人礼包已领取过了");
            u.regAward = true;
            u.money += s.data.get("reg_award").getAsInt();
            return msg("领取成功");
        }, "/register/award.php");

        // ---- /get_info ----
        r.on(AUTH, q -> {
            q.user().usersig = Store.hex(16);
            return ok(o("usersig", q.user().usersig));
        }, "/get_info/get_usersig.php");

        r.on(AUTH, q -> ok(s.self(q.user())), "/get_info/get_user_info_byself.php");

        r.on(AUTH, q -> {
            User me = q.user(), t = null;
            if (!q.s("userid").isEmpty()) t = s.user(q.s("userid"));
            else for (User x : s.users.values()) if (x.usernum.equals(q.s("usernum"))) t = x;
            if (t == null) throw fail("用户不存在");
            JsonObject d = s.other(me, t, !"N".equals(q.s("getphotoheader")), !"N".equals(q.s("gettrendheader")),
                    !"N".equals(q.s("gethonorheader")), !"N".equals(q.s("getgiftheader")));
            if (t.destroyed) throw new Fail(104, "该账号已注销", d);
            if (t != me) s.visits.put(Store.k(me.id, t.id), Store.now());
            return ok(d);
        }, "/get_info/get_user_info.php");

        r.on(AUTH, q -> flat(o("status", q.user().face)), "/get_info/status.php");

        r.on(AUTH, q -> {
            User a = s.user(q.s("fromuserid").isEmpty() ? "" + q.user().id : q.s("fromuserid")), b = s.user(q.s("userid"));
            JsonObject fi = s.friendInfo(a, b);
            JsonArray links = new JsonArray();
            links.add(o("button_name", "隐藏亲密关系", "button_type", "hide_friendly", "url", "hide_friendly"));
            links.add(o("button_name", "放弃守护", "button_type", "give_up", "url", "give_up"));
            return ok(o("friendly", str(fi, "friendly"), "img", b.s("headpho"), "names", a.s("nickname") + "&" + b.s("nickname"),
                    "nexttitle", str(fi, "nexttitle"), "relation", str(fi, "friendtitle"), "link", links));
        }, "/get_info/get_guard_info.php");

        r.on(AUTH, q -> ok(s.medals(s.user(q.s("userid").isEmpty() ? "" + q.user().id : q.s("userid")))), "/get_info/get_medals_byuser.php");

        r.on(AUTH, q -> {
            User u = q.user();
            String type = "sound".equals(q.s("type")) ? "sound" : "video";
            JsonArray prices = new JsonArray();
            for (JsonElement e : s.tiers(type)) {
                JsonObject t = e.getAsJsonObject();
                prices.add(o("price", str(t, "desc"), "num", str(t, "price"), "desc", str(t, "desc"), "is_checked", str(t, "price").equals(u.s(type + "price")) ? "1" : "0",
                        "can_checked", s.level(u.charm) >= t.get("level").getAsInt() ? "1" : "0"));
            }
            return ok(o("desc", "等级越高可设置的价格越高", "my_acd", "" + s.level(u.charm), "prices", prices));
        }, "/get_info/get_cdr_price.php");

        r.on(AUTH, this::sendTpis, "/get_info/send_tpis.php");
        r.on(AUTH, this::info, "/get_info/info.php");

        r.on(AUTH, q -> {
            User me = q.user();
            JsonObject auto = s.data.getAsJsonObject("auto_send");
            if ("sendmsg".equals(q.s("type"))) {
                User girl = s.user(q.s("girlid"));
                if (s.blocked(me, girl) || s.greeted.contains(Store.k(girl.id, me.id))) return msg("");
                s.greeted.add(Store.k(girl.id, me.id));
                Content.deliver(s, girl, me, s.pick(auto.getAsJsonArray("messages")));
                return msg("");
            }
            JsonArray list = new JsonArray();
            List<User> cand = new ArrayList<>();
            for (User u : visible(me))
                if (u.s("sex").equals(opposite(me)) && !s.greeted.contains(Store.k(u.id, me.id))) cand.add(u);
            Collections.shuffle(cand, Store.RND);
            for (User u : page(cand, 0, auto.get("count").getAsInt()))
                list.add(o("userid", "" + u.id, "nickname", u.s("nickname"), "message", s.pick(auto.getAsJsonArray("messages"))));
            return ok(o("interval", auto.get("interval").getAsInt(), "list", list));
        }, "/get_info/get_auto_send.php");

        r.on(AUTH, q -> {
            User u = q.user();
            JsonObject d = u.cfg.deepCopy();
            JsonArray rows = new JsonArray();
            for (JsonElement e : s.data.getAsJsonArray("setting_rows")) {
                JsonObject row = e.getAsJsonObject().deepCopy();
                int vip = row.remove("vip").getAsInt();
                rows.add(put(row, "value", "1".equals(str(u.cfg, str(row, "key"))) ? "1" : "0",
                        "viplevle", vip > 0 && !s.vip(u) ? "" + vip : "0")); // a level the user lacks blocks the switch
            }
            d.add("newlistparam", rows);
            return flat(d);
        }, "/get_info/get_user_config.php");

        r.on(AUTH, q -> {
            JsonArray list = new JsonArray();
            for (User u : visible(q.user()))
                if (u.online() && (!q.s("type").matches("[12]") || q.s("type").equals(u.s("sex"))))
                    list.add(o("userid", "" + u.id, "nickname", u.s("nickname"), "headpho", u.head(), "isJin", "0"));
            return put(ok(list), "list", list);
        }, "/get_info/get_online_user.php");

        // ---- /set_info ----
        r.on(AUTH, q -> {
            User u = q.user();
            String m = q.s("mobile");
            checkMobile(m);
            User other = s.byMobile(m);
            if (other != null && other != u) throw fail("该手机号已绑定其他账号");
            useSms(m, q.s("code"));
            u.mobile = m;
            if (!u.mobileAward) {
                u.mobileAward = true;
                u.money += s.data.get("bind_mobile_award").getAsInt();
            }
            return msg("绑定成功");
        }, "/set_info/set_mobile.php");

        r.on(AUTH, q -> {
            User u = q.user();
            for (String k : new String[]{"videoprice", "soundprice"})
                if (q.has(k) && q.has("num")) q.form.put(k, q.s("num")); // the price screen sends the shown text, its tier in num
            for (String k : new String[]{"videoprice", "soundprice"})
                if (q.has(k) && !q.s(k).equals(u.s(k))) checkPrice(u, k.substring(0, 5), q.s(k));
            if (q.has("sex") && !q.s("sex").matches("[012]")) throw fail("性别不正确");
            if (q.has("nickname") && q.s("nickname").isEmpty()) throw fail("昵称不能为空");
            for (Map.Entry<String, String> e : q.form.entrySet())
                if (EDITABLE.contains(e.getKey())) setField(u, e.getKey(), e.getValue().trim());
            if (q.has("area")) u.p.addProperty("city", q.s("area"));
            if (q.has("memosound")) u.p.addProperty("memosound_status", q.s("memosound").isEmpty() ? "0" : "1");
            invite(u, q.s("invite_num"));
            return put(msg("修改成功"), "item", s.brief(u));
        }, "/set_info/set_user_info.php");

        r.on(AUTH, q -> {
            for (String k : new String[]{"is_yd", "age", "height", "edu", "income"}) if (q.has(k)) q.user().cond.addProperty(k, q.s(k));
            return msg("保存成功");
        }, "/set_info/set_user_spouse.php");

        r.on(AUTH, q -> {
            if (!"delVoiceSign".equals(q.s("type"))) throw fail("不支持的操作");
            for (String k : new String[]{"memosound", "memomemotime"}) q.user().p.addProperty(k, "");
            q.user().p.addProperty("memosound_status", "0");
            return msg("语音签名已删除");
        }, "/set_info/set_data.php");

        r.on(AUTH, q -> {
            User me = q.user(), o = s.user(q.s("userid"));
            if ("0".equals(q.s("friendly"))) s.friendHide.add(Store.k(me.id, o.id));
            else s.friendHide.remove(Store.k(me.id, o.id));
            return ok(s.friendInfo(me, o));
        }, "/set_info/set_user_friendly.php", "/user/set_user_friendly.php");

        r.on(AUTH, q -> {
            q.user().extra.addProperty("message_token", q.s("message_token"));
            return msg("");
        }, "/set_info/set_user_token.php");

        r.on(AUTH, q -> {
            for (JsonElement e : s.data.getAsJsonArray("setting_rows"))
                if (q.has(str(e.getAsJsonObject(), "key")) && e.getAsJsonObject().get("vip").getAsInt() > 0 && !s.vip(q.user()))
                    throw fail("该功能需要开通VIP");
            for (Map.Entry<String, String> e : q.form.entrySet()) q.user().cfg.addProperty(e.getKey(), e.getValue());
            return msg("设置成功");
        }, "/set_info/set_user_config.php");

        r.on(AUTH, q -> {
            q.user().extra.add("exchange", o("openid", q.s("openid"), "token", q.s("token"), "nickname", q.s("nickname")));
            return msg("绑定成功");
        }, "/set_info/set_user_exchangeinfo.php");

        r.on(AUTH, q -> {
            User o = s.user(q.s("userid"));
            String name = q.s("memoname");
            if (name.isEmpty()) s.memos.remove(Store.k(q.user().id, o.id));
            else s.memos.put(Store.k(q.user().id, o.id), name);
            return msg(name.isEmpty() ? o.s("nickname") : name); // the name now shown for that user
        }, "/set_info/set_user_memo_name.php");

        // ---- /user ----
        r.on(AUTH, q -> {
            User me = q.user(), o = s.user(q.s("userid"));
            String mode = q.s("mode", "act");
            switch (mode) {
                case "invite_gift":
                    return msg("已邀请对方送礼");
                case "hide_friendly":
                    if (!s.friendHide.remove(Store.k(me.id, o.id))) s.friendHide.add(Store.k(me.id, o.id));
                    return msg("设置成功");
                case "give_up":
                case "relieve_friendly":
                    if (mode.equals("relieve_friendly")) s.charge(me, null, s.data.get("relieve_price").getAsInt());
                    s.friendly.remove(Store.pair(me.id, o.id));
                    return msg("已解除关系");
                default:
                    throw fail("不支持的操作");
            }
        }, "/user/handle_guard_relation.php");

        r.on(AUTH, q -> {
            User o = s.user(q.s("userid"));
            if ("1".equals(q.s("is_top"))) s.msgTop.add(Store.k(q.user().id, o.id));
            else s.msgTop.remove(Store.k(q.user().id, o.id));
            return msg("设置成功");
        }, "/user/set_msg_top.php");

        r.on(AUTH, q -> {
            if (q.s("front_img").isEmpty() || q.s("back_img").isEmpty()) throw fail("请上传身份证照片");
            s.record("matchmaker", q.user(), o("headimg", q.s("headimg"), "front_img", q.s("front_img"), "back_img", q.s("back_img")));
            q.user().p.addProperty("matchmaker_audit", "1");
            return msg("提交成功，请等待审核");
        }, "/user/identity.php");

        r.on(AUTH, q -> {
            if (q.s("true_name").isEmpty() || q.s("card_number").isEmpty()) throw fail("请填写姓名和身份证号");
            s.record("realname", q.user(), o("true_name", q.s("true_name"), "card_number", q.s("card_number"), "image", q.s("image")));
            q.user().extra.addProperty("realname", "pending");
            return msg("提交成功，请等待审核");
        }, "/user/upload_pic.php");

        r.on(AUTH, q -> {
            User u = q.user();
            u.out = true;
            u.tokens.clear();
            u.usersig = "";
            s.matchQueue.remove(u.id);
            return msg("已退出登录");
        }, "/user/signout.php");

        r.on(AUTH, q -> {
            if (q.s("memo").isEmpty()) throw fail("请填写反馈内容");
            s.record("feedback", q.user(), o("link", q.s("link"), "memo", q.s("memo")));
            return msg("感谢您的反馈");
        }, "/user/user_return.php");

        friends(r);
    }

    // ---- /get_info/send_tpis.php and /get_info/info.php ----

    Object sendTpis(Req q) {
        User u = q.user();
        List<Store.Greeting> gl = greetings(u);
        switch (q.s("type")) {
            case "course":
                return flat(o("course", s.course(u)));
            case "savetext": {
                String text = q.s("text");
                if (text.isEmpty()) throw fail("招呼语不能为空");
                Store.Greeting g = new Store.Greeting();
                g.id = s.nextId++;
                g.text = text;
                g.status = "2";
                for (JsonElement w : s.data.getAsJsonArray("greeting_review_words")) if (text.contains(w.getAsString())) g.status = "3";
                g.def = gl.isEmpty() && "2".equals(g.status);
                gl.add(g);
                return msg("2".equals(g.status) ? "保存成功" : "招呼语审核未通过");
            }
            case "deltext": {
                Set<String> ids = new HashSet<>(Arrays.asList(q.s("ids").split(",")));
                if (ids.isEmpty() || q.s("ids").isEmpty()) throw fail("请选择要删除的招呼语");
                // the greetings screen names the greeting by its text
                gl.removeIf(g -> ids.contains("" + g.id) || g.text.equals(q.s("ids")));
                return msg("删除成功");
            }
            case "default": {
                Store.Greeting pick = null;
                for (Store.Greeting g : gl) if (("" + g.id).equals(q.s("id"))) pick = g;
                if (pick == null || !"2".equals(pick.status)) throw fail("不允许设置审核未通过招呼语");
                for (Store.Greeting g : gl) g.def = g == pick;
                return msg("设置成功");
            }
            case "greetings": {
                User t = s.user(q.s("userid"));
                Store.Greeting def = null;
                for (Store.Greeting g : gl) if (g.def) def = g;
                if (def == null) throw new Fail(100, "您还没有设置招呼语");
                if (s.blocked(u, t)) throw fail("对方已将你拉黑");
                if (!s.greeted.add(Store.k(u.id, t.id))) throw fail("已经打过招呼了");
                return flat(o("text", def.text));
            }
            case "textList": {
                JsonArray list = new JsonArray();
                for (Store.Greeting g : gl)
                    list.add(o("id", "" + g.id, "content", g.text, "default", g.def ? "1" : "0", "status", g.status));
                return put(ok(list), "list", list);
            }
            default:
                throw fail("不支持的类型");
        }
    }

    Object info(Req q) {
        JsonObject d = s.data;
        switch (q.s("type")) {
            case "getprompt": {
                JsonElement p = d.getAsJsonObject("prompts").get(q.s("prompt"));
                User u = q.user();
                // a prompt pops up once per user
                if (p == null || u.extra.has("prompt_" + q.s("prompt"))) return o("errno", 0, "content", "");
                u.extra.addProperty("prompt_" + q.s("prompt"), Store.now());
                return o("errno", 0, "content", "", "data", p);
            }
            case "bloglabel":
                return flat(o("label", d.get("blog_labels")));
            case "getSysLabel":
                return flat(o("label", d.get("sys_labels")));
            case "regdefault": {
                JsonObject n = d.getAsJsonObject("nicknames");
                String nick;
                int tries = 0;
                do nick = s.pick(n.getAsJsonArray("first")) + s.pick(n.getAsJsonArray("last")) + (tries++ > 5 ? Store.RND.nextInt(100) : "");
                while (nickTaken(nick));
                String sex = q.s("sex").isEmpty() ? q.user().s("sex") : q.s("sex");
                JsonObject heads = d.getAsJsonObject("default_heads");
                return flat(o("nickname", nick, "headimg", str(heads, heads.has(sex) ? sex : "0")));
            }
            default:
                throw fail("不支持的类型");
        }
    }

    boolean nickTaken(String n) {
        for (User u : s.users.values()) if (n.equals(u.s("nickname"))) return true;
        return false;
    }

    // ---- /friend ----

    void friends(Routes r) {
        r.on(AUTH, q -> {
            User me = q.user();
            if (!q.s("latitude").isEmpty() && !"null".equals(q.s("latitude"))) {
                me.lat = q.s("latitude");
                me.lon = q.s("longitude");
            }
            String tab = q.s("tab").isEmpty() ? "online" : q.s("tab");
            List<User> l = new ArrayList<>();
            for (User u : visible(me)) {
                if (tab.contains("online") && !u.online()) continue;
                if (tab.contains("near") && u.lat.isEmpty()) continue;
                if (tab.contains("recomm") && !opposite(me).isEmpty() && !opposite(me).equals(u.s("sex"))) continue;
                l.add(u);
            }
            Comparator<User> c;
            if (tab.contains("near")) c = Comparator.comparingDouble(u -> dist(me, u));
            else if (tab.contains("new")) c = (a, b) -> Long.compare(b.reg, a.reg);
            else if (tab.contains("online")) c = (a, b) -> Long.compare(b.active, a.active);
            else c = (a, b) -> a.online() != b.online() ? (a.online() ? -1 : 1) : b.charm - a.charm;
            l.sort(c);
            int from = (int) Math.min(Integer.MAX_VALUE, Math.max(0, Long.parseLong("0" + q.s("lasttime").replaceAll("\\D", ""))));
            List<User> pg = page(l, from, PAGE);
            return put(ok(briefs(pg)), "lasttime", from + pg.size());
        }, "/friend/get_home_list.php");

        r.on(AUTH, q -> {
            long since = "day".equals(q.s("timetype")) ? Store.now() - 86400 : "week".equals(q.s("timetype")) ? Store.now() - 7 * 86400
                    : "month".equals(q.s("timetype")) ? Store.now() - 30 * 86400 : 0;
            String type = q.s("datatype");
            Map<String, Integer> sum = new java.util.HashMap<>();
            for (Store.GiftLog g : s.giftLog) {
                if (g.time < since) continue;
                String key = "plute".equals(type) ? "" + g.from : "love".equals(type) ? g.from + ":" + g.to : "" + g.to;
                sum.merge(key, g.value, Integer::sum);
            }
            List<Map.Entry<String, Integer>> es = new ArrayList<>(sum.entrySet());
            es.sort((a, b) -> b.getValue() - a.getValue());
            JsonArray a = new JsonArray();
            for (Map.Entry<String, Integer> e : page(es, q.i("pagenum", 0) * PAGE, PAGE)) {
                String[] ids = e.getKey().split(":");
                User u = s.user(ids[ids.length - 1]), f = s.user(ids[0]);
                a.add(put(s.brief(u), "num", "" + e.getValue(), "from_userid", "" + f.id, "from_nickname", f.s("nickname"),
                        "from_headpho", f.head(), "headpho", u.head(), "hide", s.friendHide.contains(Store.k(u.id, f.id)) ? "1" : "0"));
            }
            return ok(a);
        }, "/friend/get_ranking_list.php");

        r.on(AUTH, q -> {
            User me = q.user();
            String type = q.s("type");
            List<User> l = new ArrayList<>();
            for (User u : s.users.values()) {
                if (u == me || u.destroyed) continue;
                boolean iFollow = s.follows(me, u), fan = s.follows(u, me);
                if (type.contains("fan") ? fan : type.contains("friend") ? iFollow && fan : iFollow) l.add(u);
            }
            int from = q.i("lasttime", q.i("pagenum", 0));
            JsonArray a = new JsonArray();
            for (User u : page(l, from, PAGE))
                a.add(put(s.brief(u), "friendtitle", s.friendTitle(s.friendly(me, u))[0], "goldcoin", "" + s.friendly(me, u)));
            return put(ok(a), "lasttime", from + a.size());
        }, "/friend/get_follow_list.php");

        r.on(AUTH, q -> {
            User me = q.user();
            List<String[]> l = new ArrayList<>();
            boolean mine = q.s("type").contains("my") || "2".equals(q.s("type"));
            for (Map.Entry<String, Long> e : s.visits.entrySet()) {
                String[] ab = e.getKey().split(":");
                if (ab[mine ? 0 : 1].equals("" + me.id)) l.add(new String[]{ab[mine ? 1 : 0], "" + e.getValue()});
            }
            l.sort((a, b) -> b[1].compareTo(a[1]));
            int from = q.i("lasttime", 0) > 0 ? q.i("lasttime", 0) : q.i("pagenum", 0) * PAGE;
            JsonArray a = new JsonArray();
            for (String[] v : page(l, from, PAGE)) a.add(put(s.brief(s.user(v[0])), "dateline", v[1]));
            return o("errno", 0, "content", "", "data", a, "config", o("isvip", s.vip(me) ? "Y" : "N", "total", "" + l.size()), "lasttime", from + a.size());
        }, "/friend/get_access_list.php");

        r.on(AUTH, q -> {
            User me = q.user(), o = s.user(q.s("userid"));
            if (o == me) throw fail("不能关注自己");
            if (s.blocked(me, o)) throw fail("你们之间存在拉黑关系，无法关注");
            s.follows.add(Store.k(me.id, o.id));
            return msg("关注成功");
        }, "/friend/follow_user.php");

        r.on(AUTH, q -> {
            s.follows.remove(Store.k(q.user().id, s.user(q.s("userid")).id));
            return msg("已取消关注");
        }, "/friend/cancel_followuser.php");

        r.on(AUTH, q -> {
            int o = s.user(q.s("userid")).id;
            s.follows.remove(Store.k(q.user().id, o));
            s.blocks.remove(Store.k(q.user().id, o));
            return msg("删除成功");
        }, "/friend/delete_followeruser.php");

        r.on(AUTH, q -> {
            User me = q.user(), o = s.user(q.s("userid"));
            if (o == me) throw fail("不能拉黑自己");
            s.blocks.add(Store.k(me.id, o.id));
            s.follows.remove(Store.k(me.id, o.id));
            return msg("已加入黑名单");
        }, "/friend/denial_user.php");

        r.on(AUTH, q -> {
            s.blocks.remove(Store.k(q.user().id, s.user(q.s("userid")).id));
            return msg("已移出黑名单");
        }, "/friend/revert_denial.php");

        r.on(AUTH, q -> {
            String who = q.s("reporteduserid");
            s.user(who);
            if (q.s("content", "typecontent").isEmpty()) throw fail("请填写举报内容");
            JsonObject rec = new JsonObject();
            for (Map.Entry<String, String> e : q.form.entrySet()) rec.addProperty(e.getKey(), e.getValue());
            s.record("report", q.user(), rec);
            return msg("举报成功，我们会尽快处理");
        }, "/friend/accusation_data.php");

        r.on(AUTH, q -> {
            if (q.s("type").matches("search|addlive|close")) return Content.rooms(s, q);
            User me = q.user();
            List<User> l = new ArrayList<>();
            for (User u : s.users.values()) if (s.blocks.contains(Store.k(me.id, u.id))) l.add(u);
            return put(ok(briefs(page(l, q.i("pagenum", 0) * PAGE, PAGE))), "lasttime", 0);
        }, "/friend/get_denial_list.php");

        r.on(AUTH, q -> {
            User me = q.user();
            JsonObject rs = s.data.getAsJsonObject("randsend");
            List<User> cand = new ArrayList<>();
            for (User u : visible(me)) if (opposite(me).isEmpty() || opposite(me).equals(u.s("sex"))) cand.add(u);
            cand.sort((a, b) -> Boolean.compare(b.online(), a.online()));
            JsonArray a = new JsonArray();
            for (User u : page(cand, 0, rs.get("count").getAsInt()))
                a.add(o("userid", "" + u.id, "nickname", u.s("nickname"), "smallheadpho", u.head()));
            return o("errno", 0, "content", "", "data", a, "ofter_hello_msg", rs.get("ofter_hello_msg"), "willmsg", str(rs, "willmsg"));
        }, "/friend/get_randsend_users.php");

        r.on(AUTH, q -> {
            User me = q.user(), o = s.user(q.s("userid"));
            if (s.friendly(me, o) == 0) throw fail("你们还没有亲密关系");
            s.charge(me, null, s.data.get("relieve_price").getAsInt());
            s.friendly.remove(Store.pair(me.id, o.id));
            return msg("已解除亲密关系");
        }, "/friend/relieve_user_friendly.php");
    }

}
