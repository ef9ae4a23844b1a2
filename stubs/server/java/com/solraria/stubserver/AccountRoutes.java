// Stand-in for the app's server: accounts (sms codes, register, login, profile), uploads,
// feedback, footprints, versions and addresses.
package com.solraria.stubserver;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.solraria.api.ApiServer;

import java.security.SecureRandom;
import java.util.List;
import java.util.UUID;

import static com.solraria.stubserver.BackendServer.*;

final class AccountRoutes {

    private static final SecureRandom RANDOM = new SecureRandom();

    private AccountRoutes() {
    }

    static void register(BackendServer s) {
        Store db = s.db;
        s.on("POST", ApiServer.USERSSMSCODE, r -> {
            String mobile = mobile(r.str("mobile"));
            String code = String.format("%06d", RANDOM.nextInt(1000000));
            s.smsCodes.put(mobile, code);
            // the stand-in for the SMS gateway
            System.out.println("[sms] " + mobile + " code " + code);
            return new Reply("验证码已发送", null);
        });
        s.on("POST", ApiServer.USERSREGISTER, r -> {
            String mobile = mobile(r.str("mobile"));
            checkCode(s, mobile, r.str("code"));
            String password = r.str("password");
            String openId = r.str("openId");
            JSONObject u = db.find("users", o -> eq(o.get("mobile"), mobile));
            if ("3".equals(r.str("source")) && !openId.isEmpty()) {
                // binding the mobile of a WeChat account
                if (db.find("users", o -> eq(o.get("openId"), openId)) != null) {
                    throw fail("该微信已绑定手机号");
                }
                if (u == null) {
                    u = newUser(s, mobile, password);
                } else if (!s(u.get("openId")).isEmpty()) {
                    throw fail("该手机号已绑定其他微信");
                }
                u.put("openId", openId);
                award(s, u, "E_BIND_MOBILE");
                return new Reply("绑定成功", login(s, u));
            }
            if (u != null) {
                throw fail("该手机号已注册");
            }
            if (password.length() < 6) {
                throw fail("密码不能少于6位");
            }
            u = newUser(s, mobile, password);
            return new Reply("注册成功", login(s, u));
        });
        s.on("POST", ApiServer.USERSLOGIN, r -> {
            String account = r.str("account");
            if ("3".equals(r.str("source"))) {
                if (account.isEmpty()) {
                    throw fail("微信授权失败");
                }
                JSONObject u = db.find("users", o -> eq(o.get("openId"), account));
                if (u == null || s(u.get("mobile")).isEmpty()) {
                    throw new Fail("1000", "请先绑定手机号");
                }
                return new Reply("登录成功", login(s, u));
            }
            String mobile = mobile(account.isEmpty() ? r.str("mobile") : account);
            JSONObject u = db.find("users", o -> eq(o.get("mobile"), mobile));
            if (!r.str("code").isEmpty() || "1".equals(r.str("loginType"))) {
                checkCode(s, mobile, r.str("code"));
                if (u == null) {
                    // an sms login of a new mobile opens its account
                    u = newUser(s, mobile, "");
                }
                return new Reply("登录成功", login(s, u));
            }
            String password = r.need("password", "请输入密码");
            if (u == null || s(u.get("password")).isEmpty() || !eq(u.get("password"), password)) {
                throw fail("账号或密码错误");
            }
            return new Reply("登录成功", login(s, u));
        });
        s.on("POST", ApiServer.USERSRESETPASSWORD, r -> {
            String mobile = mobile(r.str("mobile"));
            checkCode(s, mobile, r.str("code"));
            JSONObject u = db.find("users", o -> eq(o.get("mobile"), mobile));
            if (u == null) {
                throw fail("该手机号未注册");
            }
            String password = r.need("password", "请输入新密码");
            if (password.length() < 6) {
                throw fail("密码不能少于6位");
            }
            u.put("password", password);
            // the old sessions end with the old password
            s.tokens.values().removeIf(id -> eq(id, u.get("id")));
            return new Reply("密码重置成功", null);
        });
        s.on("GET", ApiServer.USERSWECHATOPENID, r -> {
            // the stand-in for WeChat's code-to-openId exchange: known codes of the seed, else an
            // openId of its own for the code
            String code = r.need("code", "微信授权失败");
            JSONObject known = db.find("wechatCodes", o -> eq(o.get("code"), code));
            // Any code that the seed does not list still gets an openId, derived from the code's
            // UUID with the dashes removed and cut to 27 characters, so the same code always maps
            // to the same openId; WeChat's real exchange instead rejects a code it did not issue.
            return obj("openId", known != null ? s(known.get("openId"))
                    : "o" + UUID.nameUUIDFromBytes(code.getBytes(java.nio.charset.StandardCharsets.UTF_8)).toString().replace("-", "").substring(0, 27));
        });
        Handler notices = r -> {
            JSONObject u = r.user();
            return page(newest(db.where("notices", o -> s(o.get("userId")).isEmpty() || eq(o.get("userId"), u.get("id"))), "updateTime"), r);
        };
        s.on("GET", ApiServer.USERSNOTICES, notices);
        s.on("POST", ApiServer.USERSNOTICES, notices);
        s.on("GET", ApiServer.USERSCURRENT, r -> member(s, r.user()));
        s.on("POST", ApiServer.USERSCURRENT, r -> {
            JSONObject u = r.user();
            if (r.p.containsKey("mobile")) {
                String mobile = mobile(r.str("mobile"));
                checkCode(s, mobile, r.str("code"));
                if (db.find("users", o -> eq(o.get("mobile"), mobile) && o != u) != null) {
                    throw fail("该手机号已被占用");
                }
                u.put("mobile", mobile);
                return new Reply("手机号修改成功", member(s, u));
            }
            if (r.p.containsKey("avatar")) {
                u.put("avatar", r.need("avatar", "请上传头像"));
            }
            if (r.p.containsKey("nickName")) {
                u.put("nickName", r.need("nickName", "昵称不能为空"));
            }
            if (r.p.containsKey("sex")) {
                int sex = r.num("sex", -1);
                if (sex < 0 || sex > 2) {
                    throw fail("性别不正确");
                }
                u.put("sex", sex);
            }
            for (String k : new String[]{"birthday", "customWord"}) {
                if (r.p.containsKey(k)) {
                    u.put(k, r.str(k));
                }
            }
            if (!s(u.get("nickName")).isEmpty() && !s(u.get("birthday")).isEmpty()) {
                award(s, u, "E_EDITINFO");
            }
            return new Reply("修改成功", member(s, u));
        });
        s.on("GET", ApiServer.USERSHASNEWERMSG, r -> {
            JSONObject u = r.user();
            String since = s(u.get("msgReadTime"));
            int n = 0;
            for (JSONObject e : CommunityRoutes.interactsTo(s, u)) {
                if (s(e.get("createTime")).compareTo(since) > 0) {
                    n++;
                }
            }
            return String.valueOf(n);
        });
        s.on("POST", ApiServer.USERSUPLOADBATCHIMAGES, r -> {
            r.user();
            if (r.upload.isEmpty()) {
                throw fail("请选择图片");
            }
            JSONArray out = new JSONArray();
            for (String field : r.upload.keySet()) {
                String name = r.uploadNames.getOrDefault(field, field);
                String ext = name.contains(".") ? name.substring(name.lastIndexOf('.')).toLowerCase() : ".jpg";
                String path = "/files/" + UUID.randomUUID().toString().replace("-", "") + ext;
                s.files.put(path, r.upload.get(field));
                out.add(obj("url", s.url(path), "path", path));
            }
            return out;
        });
        s.on("POST", ApiServer.USERSSUBMITFEEDBACK, r -> {
            JSONObject u = r.userOrNull();
            db.add("feedback", obj("userId", u == null ? "" : u.get("id"), "title", r.str("title"),
                    "content", r.need("content", "请输入反馈内容"), "createTime", now()));
            return new Reply("提交成功，感谢您的反馈", null);
        });
        s.on("GET", ApiServer.USERSTRACE, r -> {
            JSONObject u = r.user();
            JSONArray out = new JSONArray();
            for (JSONObject t : newest(db.where("traces", o -> eq(o.get("userId"), u.get("id"))), "createTime")) {
                JSONObject p = db.get("projects", t.get("projectId"));
                if (p != null) {
                    out.add(obj("id", p.get("id"), "name", p.get("name"), "organName", ShopRoutes.organName(s, p),
                            "earnestPrice", p.get("earnestPrice"), "thumb", p.get("thumb"), "createTime", t.get("createTime")));
                }
            }
            return out;
        });
        s.on("GET", ApiServer.CMVERSIONS, r -> db.settings.getJSONObject("version"));

        // addresses
        s.on("POST", ApiServer.POSTUSERSADDRESSES, r -> {
            JSONObject u = r.user();
            JSONObject a = address(r, new JSONObject(true));
            a.put("userId", u.get("id"));
            db.add("addresses", a);
            defaultAddress(s, u, a);
            return new Reply("添加成功", a);
        });
        s.on("PUT", ApiServer.PUTUSERSADDRESSES, r -> {
            JSONObject u = r.user();
            JSONObject a = ownAddress(s, u, r.id("id"));
            address(r, a);
            defaultAddress(s, u, a);
            return new Reply("修改成功", a);
        });
        s.on("GET", ApiServer.USERSADDRESSES, r -> {
            JSONObject u = r.user();
            List<JSONObject> mine = db.where("addresses", o -> eq(o.get("userId"), u.get("id")));
            mine.sort((a, b) -> toInt(b.get("ifDefault"), 0) - toInt(a.get("ifDefault"), 0));
            JSONArray out = new JSONArray();
            for (JSONObject a : mine) {
                JSONObject v = pick(a, "addressName", "addressMobile", "province", "city", "area", "addressDetail", "ifDefault");
                v.put("id", s(a.get("id")));
                out.add(v);
            }
            return out;
        });
        s.onId("DELETE", ApiServer.DELETEUSERSADDRESSES, r -> {
            JSONObject u = r.user();
            JSONObject a = ownAddress(s, u, r.id("id"));
            db.remove("addresses", o -> o == a);
            return new Reply("删除成功", null);
        });
    }

    // ------------------------------------------------------------------ helpers

    static String mobile(String m) {
        String t = m.replace(" ", "");
        if (!t.matches("1\\d{10}")) {
            throw fail(t.isEmpty() ? "请输入手机号" : "手机号格式不正确");
        }
        return t;
    }

    static void checkCode(BackendServer s, String mobile, String code) {
        if (code.isEmpty()) {
            throw fail("请输入验证码");
        }
        if (!code.equals(s.smsCodes.get(mobile))) {
            throw fail("验证码错误");
        }
    }

    static JSONObject newUser(BackendServer s, String mobile, String password) {
        JSONObject u = obj("mobile", mobile, "password", password, "openId", "",
                "nickName", "用户" + mobile.substring(mobile.length() - 4), "avatar", s.url("/img/avatar.png"),
                "sex", 2, "birthday", "", "customWord", "", "vipStatus", -1, "points", 0, "growth", 0, "balance", 0,
                "redbagAmount", 0, "inviterId", "", "createTime", now());
        s.db.add("users", u);
        u.put("recordCode", "R" + u.get("id"));
        award(s, u, "E_REG");
        return u;
    }

    /** A new access token for the user: the LoginInfo the app saves. */
    static JSONObject login(BackendServer s, JSONObject u) {
        String token = UUID.randomUUID().toString().replace("-", "");
        s.tokens.put(token, u.get("id"));
        return obj("id", s(u.get("id")), "accessToken", token, "tokenType", "Bearer",
                "refreshToken", UUID.randomUUID().toString().replace("-", ""), "expiresIn", 7 * 24 * 3600,
                "mobile", s(u.get("mobile")), "nickName", s(u.get("nickName")), "avatar", s(u.get("avatar")));
    }

    /** The MemberInfo of GET USERSCURRENT. */
    static JSONObject member(BackendServer s, JSONObject u) {
        Store db = s.db;
        Object id = u.get("id");
        JSONObject m = pick(u, "id", "avatar", "nickName", "mobile", "openId", "sex", "birthday", "customWord",
                "recordCode", "realName", "points");
        m.put("id", toInt(id, 0));
        m.put("sex", toInt(u.get("sex"), 2));
        m.put("avatar", s.url(u.get("avatar")));
        m.put("shareUrl", s.url("/h5/invite?recordCode=" + s(u.get("recordCode"))));
        m.put("shareObj", obj("icon", s.url("/img/share.png"), "title", s(u.get("nickName")) + "邀请您加入",
                "content", "健康好项目，云店主推荐", "releaseUrl", m.get("shareUrl")));
        int qa = db.count("questions", o -> eq(o.get("authorId"), id)) + db.count("answers", o -> eq(o.get("authorId"), id));
        int zan = 0;
        for (JSONObject z : db.all("zans")) {
            if (eq(CommunityRoutes.ownerOf(s, z.get("type"), z.get("targetId")), id)) {
                zan++;
            }
        }
        m.put("interectCounter", obj("qa", String.valueOf(qa),
                "watch", String.valueOf(db.count("attentions", o -> eq(o.get("userId"), id))),
                "zan", String.valueOf(zan), "score", s(u.get("points"))));
        JSONArray vips = new JSONArray();
        if (toInt(u.get("vipStatus"), -1) >= 0) {
            vips.add(obj("status", toInt(u.get("vipStatus"), -1), "realName", s(u.get("realName"))));
        }
        m.put("vips", vips);
        List<JSONObject> paid = newest(db.where("orders", o -> eq(o.get("userId"), id) && eq(o.get("status"), "1")), "payTime");
        m.put("lastOrderInfo", paid.isEmpty() ? null
                : obj("id", s(paid.get(0).get("id")), "projectThumbnail", paid.get(0).get("projectThumbnail"),
                "expiredTime", paid.get(0).get("expiredTime"), "projectName", paid.get(0).get("projectName")));
        return m;
    }

    /** Points and growth of a mission: one-time missions once, daily missions once a day. */
    static boolean award(BackendServer s, JSONObject u, String eventKey) {
        JSONObject mission = s.db.find("missions", o -> eq(o.get("eventKey"), eventKey));
        if (mission == null || missionDone(s, u, mission)) {
            return false;
        }
        int pts = toInt(mission.get("points"), 0);
        u.put("points", toInt(u.get("points"), 0) + pts);
        // growth rises by a tenth of each award, as the task rows say, and spending never lowers it
        u.put("growth", toInt(u.get("growth"), 0) + pts / 10);
        s.db.add("pointsLog", obj("userId", u.get("id"), "eventKey", eventKey, "points", pts,
                "title", mission.get("title"), "createTime", now()));
        return true;
    }

    static boolean missionDone(BackendServer s, JSONObject u, JSONObject mission) {
        boolean daily = "1".equals(s(mission.get("daily")));
        String today = today();
        return s.db.find("pointsLog", o -> eq(o.get("userId"), u.get("id")) && eq(o.get("eventKey"), mission.get("eventKey"))
                && (!daily || s(o.get("createTime")).startsWith(today))) != null;
    }

    private static JSONObject address(BackendServer.Req r, JSONObject a) {
        a.put("addressName", r.need("addressName", "请输入收货人"));
        a.put("addressMobile", mobile(r.str("addressMobile")));
        a.put("province", r.need("province", "请选择所在地区"));
        a.put("city", r.str("city"));
        a.put("area", r.str("area"));
        a.put("addressDetail", r.need("addressDetail", "请输入详细地址"));
        a.put("ifDefault", r.num("ifDefault", 0) == 1 ? 1 : 0);
        return a;
    }

    private static void defaultAddress(BackendServer s, JSONObject u, JSONObject a) {
        List<JSONObject> mine = s.db.where("addresses", o -> eq(o.get("userId"), u.get("id")));
        if (toInt(a.get("ifDefault"), 0) == 1) {
            for (JSONObject o : mine) {
                if (o != a) {
                    o.put("ifDefault", 0);
                }
            }
        } else if (mine.size() == 1) {
            a.put("ifDefault", 1);
        }
    }

    static JSONObject ownAddress(BackendServer s, JSONObject u, String id) {
        JSONObject a = s.db.get("addresses", id);
        if (a == null || !eq(a.get("userId"), u.get("id"))) {
            throw fail("地址不存在");
        }
        return a;
    }
}
