// Stand-in for the app's server: the shop (home, channels, categories, projects, organs, cases,
// search, overseas), orders and payment, coupons, points, sign-in, the integral mall, red bags.
package com.solraria.stubserver;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.solraria.api.ApiServer;

import java.awt.image.BufferedImage;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.*;

import static com.solraria.stubserver.BackendServer.*;

final class ShopRoutes {

    private ShopRoutes() {
    }

    static void register(BackendServer s) {
        Store db = s.db;
        // vouchers of the seed's paid orders
        for (JSONObject o : db.where("orders", o -> !s(o.get("receiveCode")).isEmpty() && s(o.get("qrcode")).isEmpty())) {
            o.put("qrcode", "data:image/png;base64," + Base64.getEncoder().encodeToString(voucher(s(o.get("receiveCode")))));
        }
        // ---------------------------------------------------------------- home and shop
        s.on("POST", ApiServer.HOME, r -> {
            JSONObject home = db.settings.getJSONObject("home");
            JSONObject o = obj();
            o.putAll(home);
            JSONArray cases = new JSONArray();
            for (JSONObject c : db.where("cases", c -> eq(c.get("home"), 1))) {
                cases.add(obj("id", c.get("id"), "pic", c.get("pic"), "thumb", c.get("thumb"), "title", c.get("title"),
                        "releaseUrl", s.url(c.get("releaseUrl"))));
            }
            o.put("cases", cases);
            JSONArray hot = new JSONArray();
            for (JSONObject p : top(domestic(db), "saledCnt", 6)) {
                hot.add(obj("id", s(p.get("id")), "pics", p.get("pics"), "name", p.get("name"), "organName", organName(s, p),
                        "earnestPrice", p.get("earnestPrice")));
            }
            o.put("hotProjects", hot);
            return o;
        });
        s.on("POST", ApiServer.SHOPEXHOME, r -> {
            JSONObject shop = db.settings.getJSONObject("shopex");
            JSONArray cats = new JSONArray();
            for (JSONObject c : db.where("categories", c -> eq(c.get("shop"), 1))) {
                cats.add(obj("id", toInt(c.get("id"), 0), "name", c.get("name"), "icon", c.get("icon")));
            }
            JSONArray organs = new JSONArray();
            List<JSONObject> list = db.where("organs", o -> s(o.get("countryId")).isEmpty());
            list.sort((a, b) -> Double.compare(toDouble(b.get("score")), toDouble(a.get("score"))));
            for (JSONObject o : list.subList(0, Math.min(6, list.size()))) {
                JSONArray ps = new JSONArray();
                for (JSONObject p : projectsOf(db, o.get("id"), 3)) {
                    ps.add(obj("id", s(p.get("id")), "name", p.get("name"), "thumb", p.get("thumb"), "earnestPrice", p.get("earnestPrice")));
                }
                organs.add(obj("id", s(o.get("id")), "name", o.get("name"), "intro", o.get("intro"), "thumb", o.get("thumb"), "projects", ps));
            }
            return obj("adv", shop.get("adv"), "categories", cats, "organs", organs,
                    "timeLineJsonObject", obj("timelineTags", shop.get("timelineTags")));
        });
        s.onId("GET", ApiServer.CHANNEL, r -> {
            JSONObject ch = db.get("channels", r.tail);
            JSONArray level3 = new JSONArray();
            for (JSONObject c : db.where("categories", c -> eq(c.get("parentId"), r.tail))) {
                level3.add(obj("id", s(c.get("id")), "name", c.get("name"), "backgroundImage", c.get("backgroundImage")));
            }
            return obj("id", r.tail, "topBanner", ch == null ? new JSONArray() : ch.get("topBanner"), "categoryLevel3", level3,
                    "advertisement", ch == null ? new JSONArray() : ch.get("advertisement"));
        });
        s.on("GET", ApiServer.CATEGORIESTREE, r -> {
            String id = r.str("categoryId");
            List<JSONObject> kids = id.isEmpty() || "0".equals(id)
                    ? db.where("categories", c -> eq(c.get("parentId"), 0) && !eq(c.get("id"), 0))
                    : db.where("categories", c -> eq(c.get("parentId"), id));
            if (kids.isEmpty() && db.get("categories", id) != null) {
                kids = List.of(db.get("categories", id));
            }
            JSONArray out = new JSONArray();
            for (JSONObject c : kids) {
                out.add(tree(db, c, 2));
            }
            return out;
        });
        s.on("POST", ApiServer.FEATUREDPROJECT, r -> {
            String cat = r.qs("categoryId");
            List<JSONObject> list = cat.isEmpty() ? domestic(db) : db.where("projects", inCategory(db, cat));
            sort(list, r);
            List<JSONObject> out = new ArrayList<>();
            for (JSONObject p : list) {
                out.add(card(s, p));
            }
            return page(out, r);
        });
        s.on("GET", ApiServer.ORGANS, r -> page(organCards(s, db.where("organs", o -> s(o.get("countryId")).isEmpty()), r), r));
        s.on("GET", ApiServer.QUERYORGANSBYCATEGORYIDUSINGGET, r -> {
            String cat = r.need("categoryId", "请选择分类");
            Set<String> ids = new HashSet<>();
            for (JSONObject p : db.where("projects", inCategory(db, cat))) {
                ids.add(s(p.get("organId")));
            }
            return page(organCards(s, db.where("organs", o -> ids.contains(s(o.get("id")))), r), r);
        });
        s.onId("GET", ApiServer.ORGAN, r -> organDetail(s, db.need("organs", r.tail, "机构不存在"), r.userOrNull()));
        s.on("GET", ApiServer.ORGANITEMS, r -> {
            String cat = r.qs("categoryId"), country = r.qs("countryId");
            List<JSONObject> out = new ArrayList<>();
            for (JSONObject p : db.all("projects")) {
                if ((cat.isEmpty() || inCategory(db, cat).test(p)) && (country.isEmpty() || eq(p.get("countryId"), country))) {
                    JSONObject c = card(s, p);
                    JSONObject o = db.get("organs", p.get("organId"));
                    c.put("dist", o == null ? -1 : distance(r, o));
                    out.add(c);
                }
            }
            return page(out, r);
        });
        s.onId("GET", ApiServer.ORGANITEMS, r -> projectDetail(s, db.need("projects", r.tail, "项目不存在"), r.userOrNull()));
        s.on("GET", ApiServer.ORGANSCASES, r -> {
            String cat = r.qs("categoryId"), type = r.qs("caseType");
            List<JSONObject> out = new ArrayList<>();
            for (JSONObject c : db.all("cases")) {
                if ((cat.isEmpty() || inCategory(db, cat).test(c)) && (type.isEmpty() || eq(c.get("caseType"), type))) {
                    out.add(obj("id", toInt(c.get("id"), 0), "thumb", c.get("thumb"), "title", c.get("title"),
                            "patientName", c.get("patientName"), "pageViews", s(c.get("pageViews")), "releaseUrl", s.url(c.get("releaseUrl"))));
                }
            }
            return page(out, r);
        });
        s.on("POST", ApiServer.USERSORGANCOMMENTS, r -> {
            String organId = r.qs("organId");
            List<JSONObject> out = new ArrayList<>();
            for (JSONObject c : newest(db.where("comments", c -> eq(c.get("type"), "order") && eq(c.get("organId"), organId)), "createTime")) {
                JSONObject u = db.get("users", c.get("userId"));
                out.add(obj("id", c.get("id"), "nickName", u == null ? "" : u.get("nickName"), "avatar", u == null ? "" : s.url(u.get("avatar")),
                        "content", c.get("content"), "label", s(c.get("label")), "star", c.get("star"), "createTime", c.get("createTime")));
            }
            return page(out, r);
        });

        // ---------------------------------------------------------------- search
        s.on("GET", ApiServer.ORGANQUERYPROJECTNAME, r -> {
            String key = r.str("name");
            JSONArray out = new JSONArray();
            for (JSONObject o : db.all("organs")) {
                List<JSONObject> ps = db.where("projects", p -> eq(p.get("organId"), o.get("id")));
                boolean organHit = s(o.get("name")).contains(key);
                if (!organHit) {
                    ps.removeIf(p -> !s(p.get("name")).contains(key));
                }
                if (organHit || !ps.isEmpty()) {
                    JSONArray projects = new JSONArray();
                    for (JSONObject p : ps) {
                        projects.add(obj("id", s(p.get("id")), "name", p.get("name"), "price", p.get("earnestPrice")));
                    }
                    out.add(obj("id", s(o.get("id")), "name", o.get("name"), "thumb", o.get("thumb"), "address", o.get("address"),
                            "score", toDouble(o.get("score")), "contactTel", s(o.get("contactTel")), "serveNum", s(o.get("serveNum")),
                            "doctorCnt", String.valueOf(db.count("doctors", d -> eq(d.get("organId"), o.get("id")))), "projects", projects));
                }
            }
            return out;
        });
        s.on("GET", ApiServer.SEARCHPOPULARORGANANDPROJECT, r -> {
            JSONArray cats = new JSONArray();
            Set<String> seen = new HashSet<>();
            for (JSONObject p : top(domestic(db), "saledCnt", 50)) {
                JSONObject c = db.get("categories", p.get("categoryId"));
                if (c != null && seen.add(s(c.get("id"))) && cats.size() < 8) {
                    cats.add(obj("id", s(c.get("id")), "name", c.get("name")));
                }
            }
            JSONArray organs = new JSONArray();
            for (JSONObject o : top(db.where("organs", o -> true), "score", 6)) {
                organs.add(obj("id", s(o.get("id")), "name", o.get("name")));
            }
            return obj("categoryList", cats, "organList", organs);
        });
        s.on("GET", ApiServer.MINIAPPQUICKSEARCH, r -> {
            String key = r.str("keywords"), country = r.str("countryId");
            JSONArray out = new JSONArray();
            if (key.isEmpty()) {
                return out;
            }
            for (JSONObject p : db.all("projects")) {
                if (s(p.get("name")).contains(key) && (country.isEmpty() || eq(p.get("countryId"), country))) {
                    out.add(obj("id", s(p.get("id")), "name", p.get("name"), "type", "1"));
                }
            }
            for (JSONObject o : db.all("organs")) {
                if (s(o.get("name")).contains(key) && (country.isEmpty() || eq(o.get("countryId"), country))) {
                    out.add(obj("id", s(o.get("id")), "name", o.get("name"), "type", "2"));
                }
            }
            return out;
        });

        // ---------------------------------------------------------------- overseas
        s.on("GET", ApiServer.FOREIGNITEMQUERYCATEGORYBANNERBYCOUNTRYID, r ->
                list(db.where("foreignBanners", b -> eq(b.get("countryId"), r.str("countryId"))), "icon", "url", "id"));
        s.on("GET", ApiServer.FOREIGNITEMQUERYCATEGORYCOUNTRYID, r -> {
            JSONArray out = new JSONArray();
            for (JSONObject c : db.where("categories", c -> eq(c.get("countryId"), r.str("countryId")))) {
                out.add(obj("id", s(c.get("id")), "name", c.get("name"), "icon", c.get("icon")));
            }
            return out;
        });
        s.on("GET", ApiServer.FOREIGNHOME, r -> {
            String country = r.str("countryId");
            JSONArray ball = new JSONArray();
            for (JSONObject c : db.where("categories", c -> eq(c.get("countryId"), country))) {
                ball.add(obj("id", s(c.get("id")), "title", c.get("name")));
            }
            for (JSONObject p : db.where("projects", p -> eq(p.get("countryId"), country))) {
                ball.add(obj("id", s(p.get("id")), "title", p.get("name")));
            }
            List<JSONObject> organs = new ArrayList<>();
            for (JSONObject o : db.where("organs", o -> eq(o.get("countryId"), country))) {
                organs.add(obj("id", toInt(o.get("id"), 0), "name", o.get("name"), "thumb", o.get("thumb"), "intro", o.get("intro"),
                        "score", toDouble(o.get("score"))));
            }
            return obj("ballData", ball, "organs", page(organs, r));
        });
        s.on("POST", ApiServer.CASESHOME, r -> {
            String country = r.qs("countryId");
            Set<String> used = new HashSet<>();
            for (JSONObject c : db.where("cases", c -> eq(c.get("countryId"), country))) {
                used.add(s(c.get("categoryId")));
            }
            JSONArray cats = new JSONArray();
            for (JSONObject c : db.all("categories")) {
                if (used.contains(s(c.get("id")))) {
                    cats.add(obj("id", s(c.get("id")), "name", c.get("name")));
                }
            }
            return obj("sliders", list(db.where("caseSliders", b -> eq(b.get("countryId"), country)), "icon", "url"), "categories", cats);
        });
        s.on("POST", ApiServer.CASESLIST, r -> {
            String country = r.qs("countryId"), cat = r.qs("categoryId");
            List<JSONObject> out = new ArrayList<>();
            for (JSONObject c : db.all("cases")) {
                if ((country.isEmpty() || eq(c.get("countryId"), country)) && (cat.isEmpty() || inCategory(db, cat).test(c))) {
                    out.add(obj("id", s(c.get("id")), "thumb", c.get("thumb"), "title", c.get("title"),
                            "patientName", c.get("patientName"), "releaseUrl", s.url(c.get("releaseUrl"))));
                }
            }
            return page(out, r);
        });

        // ---------------------------------------------------------------- orders
        s.on("POST", ApiServer.ORDERSCONFIRMMAKEORDER, r -> confirmOrder(s, r));
        s.on("POST", ApiServer.ORDERSUNIFYORDER, r -> unifyOrder(s, r));
        s.on("POST", ApiServer.ORDERSUSERSORDERS, r -> {
            JSONObject u = r.user();
            expire(s);
            List<String> status = Arrays.asList(r.qs("status").split(","));
            List<JSONObject> out = new ArrayList<>();
            for (JSONObject o : newest(db.where("orders", o -> eq(o.get("userId"), u.get("id"))
                    && (r.qs("status").isEmpty() || status.contains(s(o.get("status"))))), "placeTime")) {
                JSONObject v = pick(o, "organizationName", "projectName", "earnestPrice", "quantity", "projectThumbnail",
                        "projectId", "commentTime", "realPrice", "orderNo", "placeTime");
                v.put("id", s(o.get("id")));
                v.put("status", s(o.get("status")));
                out.add(v);
            }
            return page(out, r);
        });
        s.on("GET", ApiServer.GETORDERSUSERSORDERS, r -> {
            JSONObject o = ownOrder(s, r.user(), r.id("orderId", "id"));
            expire(s);
            JSONObject v = pick(o, "projectPics", "projectName", "projectId", "projectPrice", "earnestPrice", "quantity",
                    "organizationName", "organizationAdress", "organizationId", "customDefineDate", "orderNo", "placeTime", "payTime",
                    "totalPrice", "couponPrice", "realPrice", "receiveCode", "remark", "qrcode", "contactUs", "expiredTime",
                    "refundDeadline", "commentTime", "refundReason", "refundTime", "approvalRemark", "payType");
            v.put("id", s(o.get("id")));
            v.put("status", s(o.get("status")));
            return v;
        });
        s.on("PUT", ApiServer.PUTORDERSORDERS, r -> {
            JSONObject o = ownOrder(s, r.user(), r.id("orderId", "id"));
            expire(s);
            String status = s(o.get("status"));
            if ("0".equals(status)) {
                o.put("status", "3");
                o.put("cancelTime", now());
                releaseCoupon(s, o);
                return new Reply("订单已取消", null);
            }
            if ("1".equals(status)) {
                o.put("status", "4");
                o.put("refundReason", r.need("note", "请选择退款原因"));
                o.put("refundTime", now());
                o.put("refundDeadline", time(System.currentTimeMillis() + 3L * 24 * 3600 * 1000));
                return new Reply("退款申请已提交", null);
            }
            throw fail("当前订单状态不可操作");
        });
        s.on("POST", ApiServer.ORDERSCANCELREFUND, r -> {
            JSONObject o = ownOrder(s, r.user(), r.id("orderId"));
            if (!eq(o.get("status"), "4")) {
                throw fail("该订单不在退款中");
            }
            o.put("status", "1");
            o.put("refundDeadline", "");
            return new Reply("已撤销退款申请", null);
        });
        s.onId("DELETE", ApiServer.DELETEORDERSORDERS, r -> {
            JSONObject o = ownOrder(s, r.user(), r.id("orderId"));
            expire(s);
            if (!Arrays.asList("2", "3", "5", "6").contains(s(o.get("status")))) {
                throw fail("该订单不可删除");
            }
            db.remove("orders", x -> x == o);
            return new Reply("删除成功", null);
        });
        s.on("POST", ApiServer.USERSORDERSUBMITCOMMENT, r -> {
            JSONObject u = r.user();
            String orderNo = r.need("orderNo", "订单不存在");
            JSONObject o = db.find("orders", x -> eq(x.get("orderNo"), orderNo) && eq(x.get("userId"), u.get("id")));
            if (o == null) {
                throw fail("订单不存在");
            }
            if (!eq(o.get("status"), "1") && !eq(o.get("status"), "2")) {
                throw fail("该订单暂不能评价");
            }
            if (!s(o.get("commentTime")).isEmpty()) {
                throw fail("该订单已评价");
            }
            int star = r.num("starLevel", 5);
            db.add("comments", obj("type", "order", "toId", o.get("projectId"), "organId", o.get("organizationId"),
                    "userId", u.get("id"), "content", r.need("content", "请输入评价内容"), "label", r.str("label"),
                    "pics", r.str("pics"), "star", Math.max(1, Math.min(5, star)), "orderNo", orderNo, "createTime", now()));
            o.put("commentTime", now());
            return new Reply("评价成功", null);
        });
        s.on("POST", ApiServer.USERSORDERCOMMENTS, r -> {
            JSONObject me = r.userOrNull();
            String toId = r.qs("toId");
            List<JSONObject> out = new ArrayList<>();
            for (JSONObject c : newest(db.where("comments", c -> eq(c.get("type"), "order") && eq(c.get("toId"), toId)), "createTime")) {
                out.add(CommunityRoutes.commentView(s, c, me, true));
            }
            return page(out, r);
        });

        // ---------------------------------------------------------------- coupons
        s.on("POST", ApiServer.ITEMSCOUPONS, r -> {
            JSONObject u = r.user();
            JSONObject p = db.need("projects", r.need("projectId", "项目不存在"), "项目不存在");
            double total = toDouble(p.get("earnestPrice")) * Math.max(1, r.num("quantity", 1));
            JSONArray out = new JSONArray();
            for (JSONObject uc : db.where("userCoupons", c -> eq(c.get("userId"), u.get("id")) && eq(c.get("status"), "0"))) {
                JSONObject c = db.get("coupons", uc.get("couponId"));
                if (c != null && applies(s, c, p, total)) {
                    out.add(obj("cardNo", s(uc.get("cardNo")), "couponName", c.get("couponName"), "price", toDouble(c.get("price")),
                            "minPrice", toDouble(c.get("minPrice")), "endTime", c.get("endTime")));
                }
            }
            return out;
        });
        s.on("POST", ApiServer.USERSCOUPONS, r -> {
            JSONObject u = r.user();
            String status = r.qs("status");
            List<JSONObject> out = new ArrayList<>();
            for (JSONObject uc : db.where("userCoupons", c -> eq(c.get("userId"), u.get("id")))) {
                JSONObject c = db.get("coupons", uc.get("couponId"));
                if (c == null) {
                    continue;
                }
                String st = eq(uc.get("status"), "0") && s(c.get("endTime")).compareTo(now()) < 0 ? "2" : s(uc.get("status"));
                if (status.isEmpty() || status.equals(st)) {
                    out.add(obj("cardNo", s(uc.get("cardNo")), "couponName", c.get("couponName"), "price", toDouble(c.get("price")),
                            "startTime", s(c.get("startTime")).substring(0, 10), "endTime", s(c.get("endTime")).substring(0, 10),
                            "apply", toInt(c.get("apply"), 0), "status", st));
                }
            }
            return page(out, r);
        });
        s.on("POST", ApiServer.COUPONDELIVERYCOUPON, r -> {
            JSONObject u = r.user();
            String code = r.need("couponNo", "请输入兑换码");
            JSONObject c = db.find("coupons", x -> eq(x.get("code"), code));
            if (c == null || s(c.get("endTime")).compareTo(now()) < 0) {
                throw fail("兑换码无效");
            }
            if (db.find("userCoupons", x -> eq(x.get("userId"), u.get("id")) && eq(x.get("couponId"), c.get("id"))) != null) {
                throw fail("您已兑换过该优惠券");
            }
            giveCoupon(s, u, c);
            return new Reply("兑换成功", null);
        });

        // ---------------------------------------------------------------- points, sign-in, missions, integral mall
        s.on("GET", ApiServer.USERSMYPOINTS, r -> {
            JSONObject u = r.user();
            int points = toInt(u.get("points"), 0), growth = toInt(u.get("growth"), 0);
            List<JSONObject> levels = db.all("levels");
            String current = "", next = "";
            int need = 0;
            for (JSONObject l : levels) {
                if (growth >= l.getIntValue("value")) {
                    current = l.getString("name");
                } else {
                    next = l.getString("name");
                    need = l.getIntValue("value");
                    break;
                }
            }
            if (next.isEmpty()) {
                next = current;
                need = growth;
            }
            return obj("avatar", s.url(u.get("avatar")), "nickName", u.get("nickName"), "points", points,
                    "currentLevel", current, "nextLevel", next, "needValue", growth, "levelUpHaveNeedValue", Math.max(0, need - growth));
        });
        s.on("GET", ApiServer.EVERYDAYSIGNINFO, r -> {
            JSONObject u = r.user();
            List<JSONObject> signs = db.where("signs", o -> eq(o.get("userId"), u.get("id")));
            Set<String> days = new HashSet<>();
            for (JSONObject o : signs) {
                days.add(s(o.get("day")));
            }
            long day = 24L * 3600 * 1000;
            long t = System.currentTimeMillis();
            if (!days.contains(today())) {
                t -= day;
            }
            int continuous = 0;
            while (days.contains(time(t).substring(0, 10))) {
                continuous++;
                t -= day;
            }
            return obj("totalSignCount", days.size(), "continuousDay", continuous, "todayCheckIn", days.contains(today()) ? 1 : 0,
                    "points", toInt(u.get("points"), 0));
        });
        s.on("POST", ApiServer.EVERYDAYSIGNSUBMIT, r -> {
            JSONObject u = r.user();
            if (db.find("signs", o -> eq(o.get("userId"), u.get("id")) && eq(o.get("day"), today())) != null) {
                throw fail("今天已经签到过了");
            }
            db.add("signs", obj("userId", u.get("id"), "day", today(), "createTime", now()));
            AccountRoutes.award(s, u, "E_DAY_SIGN");
            return new Reply("签到成功", obj("points", toInt(u.get("points"), 0)));
        });
        s.on("GET", ApiServer.ACTIVITIESMISSIONINFO, r -> {
            JSONObject u = r.user();
            JSONArray out = new JSONArray();
            for (JSONObject m : db.all("missions")) {
                out.add(obj("title", m.get("title"), "points", toInt(m.get("points"), 0),
                        "status", AccountRoutes.missionDone(s, u, m) ? 1 : 0, "eventKey", s(m.get("eventKey"))));
            }
            return out;
        });
        s.on("POST", ApiServer.INTEGRALPRODUCTLIST, r -> {
            List<JSONObject> out = new ArrayList<>();
            for (JSONObject p : db.all("integralProducts")) {
                out.add(obj("id", toInt(p.get("id"), 0), "name", p.get("name"), "cost", s(p.get("cost")), "thumbUrl", p.get("thumbUrl")));
            }
            return page(out, r);
        });
        s.on("GET", ApiServer.INTEGRALPRODUCTDETAIL, r -> {
            JSONObject p = db.need("integralProducts", r.id("productId", "id"), "商品不存在");
            return pick(p, "id", "name", "thumbUrl", "cost", "saledCnt", "intro", "stock");
        });
        s.on("POST", ApiServer.INTEGRALPRODUCTEXCHANGE, r -> exchange(s, r));
        s.on("GET", ApiServer.INTEGRALPRODUCTORDEREXCHANGELIST, r -> {
            JSONObject u = r.user();
            return page(newest(db.where("exchanges", o -> eq(o.get("userId"), u.get("id"))), "createTime"), r);
        });

        // ---------------------------------------------------------------- red bag campaign
        s.on("GET", ApiServer.REDBAGGRADIENTACTIVITYUSERVO2, r -> {
            JSONObject c = db.settings.getJSONObject("redbag");
            JSONObject u = r.userOrNull();
            return obj("isOpen", toInt(c.get("isOpen"), 0), "close", toInt(c.get("close"), 0),
                    "views", u == null ? 0 : db.count("redbagViews", o -> eq(o.get("userId"), u.get("id"))));
        });
        s.on("GET", ApiServer.REDBAGVIEW15S, r -> {
            JSONObject u = r.user();
            String key = r.need("eventKey", "活动不存在");
            db.add("redbagViews", obj("userId", u.get("id"), "eventKey", key, "createTime", now()));
            return new Reply("浏览任务已完成", null);
        });
    }

    /** Exchange of points for a product of the integral mall. */
    static Object exchange(BackendServer s, BackendServer.Req r) {
        JSONObject u = r.user();
        JSONObject p = s.db.need("integralProducts", r.id("productId", "id"), "商品不存在");
        JSONObject address = AccountRoutes.ownAddress(s, u, r.need("addressId", "请选择收货地址"));
        int cost = toInt(p.get("cost"), 0), points = toInt(u.get("points"), 0);
        if (points < cost) {
            throw fail("积分不足");
        }
        if (toInt(p.get("stock"), 1) <= 0) {
            throw fail("商品已兑完");
        }
        u.put("points", points - cost);
        p.put("stock", toInt(p.get("stock"), 1) - 1);
        p.put("saledCnt", toInt(p.get("saledCnt"), 0) + 1);
        JSONObject e = s.db.add("exchanges", obj("userId", u.get("id"), "productId", p.get("id"), "commodityName", p.get("name"),
                "thumbImg", p.get("thumbUrl"), "cost", cost, "addressId", address.get("id"), "orderNo", "JF" + System.currentTimeMillis(), "createTime", now()));
        s.db.add("pointsLog", obj("userId", u.get("id"), "eventKey", "EXCHANGE", "points", -cost, "title", "兑换" + p.get("name"),
                "createTime", now()));
        return new Reply("兑换成功", e);
    }

    // ------------------------------------------------------------------ orders and payment

    private static Object confirmOrder(BackendServer s, BackendServer.Req r) {
        Store db = s.db;
        JSONObject u = r.user();
        JSONObject p = db.need("projects", r.need("projectId", "请选择项目"), "项目不存在");
        int qty = r.num("quantity", 1);
        if (qty < 1) {
            throw fail("购买数量不正确");
        }
        JSONObject organ = db.get("organs", p.get("organId"));
        double price = toDouble(p.get("earnestPrice"));
        double total = money(price * qty);
        double couponPrice = 0;
        JSONObject card = null;
        for (Object cardNo : arr(r.p.get("couponMenberIdList"))) {
            if (s(cardNo).isEmpty()) {
                continue;
            }
            card = db.find("userCoupons", c -> eq(c.get("cardNo"), cardNo) && eq(c.get("userId"), u.get("id")) && eq(c.get("status"), "0"));
            JSONObject c = card == null ? null : db.get("coupons", card.get("couponId"));
            if (c == null || !applies(s, c, p, total)) {
                throw fail("优惠券不可用");
            }
            couponPrice = Math.min(total, toDouble(c.get("price")));
            break;
        }
        long id = db.nextId();
        String shareUserId = s(u.get("inviterId"));
        String im = r.str("im");
        JSONObject sharer = im.isEmpty() ? null : db.find("users", x -> eq(x.get("recordCode"), im) && x != u);
        if (sharer != null) {
            shareUserId = s(sharer.get("id"));
        }
        JSONObject o = obj("id", String.valueOf(id), "orderNo", "SY" + now().replaceAll("\\D", "") + id, "userId", u.get("id"),
                "status", "0", "projectId", s(p.get("id")), "projectName", p.get("name"), "projectThumbnail", p.get("thumb"),
                "projectPics", p.get("pics"), "projectPrice", price, "earnestPrice", price, "quantity", String.valueOf(qty),
                "organizationId", organ == null ? "" : s(organ.get("id")), "organizationName", organ == null ? "" : organ.get("name"),
                "organizationAdress", organ == null ? "" : organ.get("address"), "contactUs", organ == null ? "" : s(organ.get("contactTel")),
                "customDefineDate", r.str("customDefineDate"), "remark", r.str("note"), "platform", r.str("platform"),
                "tradeType", r.str("tradeType"), "orderType", r.str("orderType"), "placeTime", now(), "payTime", "",
                "totalPrice", total, "couponPrice", money(couponPrice), "realPrice", money(total - couponPrice),
                "cardNo", card == null ? "" : card.get("cardNo"), "receiveCode", "", "qrcode", "", "commentTime", "",
                "expiredTime", time(System.currentTimeMillis() + 30L * 60 * 1000), "refundDeadline", "", "shareUserId", shareUserId);
        db.add("orders", o);
        if (card != null) {
            card.put("status", "1");
            card.put("orderId", o.get("id"));
        }
        return new Reply("下单成功", pick(o, "id", "orderNo", "totalPrice", "couponPrice", "realPrice", "expiredTime"));
    }

    private static Object unifyOrder(BackendServer s, BackendServer.Req r) {
        JSONObject o = ownOrder(s, r.user(), r.id("orderId"));
        expire(s);
        if (!eq(o.get("status"), "0")) {
            throw fail(eq(o.get("status"), "3") ? "订单已取消" : "订单已支付");
        }
        String payType = r.str("payType");
        String nonce = UUID.randomUUID().toString().replace("-", "");
        String stamp = String.valueOf(System.currentTimeMillis() / 1000);
        JSONObject pay = s.db.settings.getJSONObject("pay");
        o.put("payType", payType);
        if ("2".equals(payType)) {
            String prepayId = "wx" + now().replaceAll("\\D", "") + nonce.substring(0, 12);
            o.put("prepayId", prepayId);
            String partner = s(pay.get("partnerId"));
            String sign = md5("appid=" + ApiServer.APP_ID + "&noncestr=" + nonce + "&package=Sign=WXPay&partnerid=" + partner
                    + "&prepayid=" + prepayId + "&timestamp=" + stamp + "&key=" + pay.get("key")).toUpperCase();
            return obj("appid", ApiServer.APP_ID, "partnerid", partner, "prepayid", prepayId, "package", "Sign=WXPay",
                    "noncestr", nonce, "timestamp", stamp, "sign", sign);
        }
        if ("1".equals(payType)) {
            String biz = JSON.toJSONString(obj("out_trade_no", o.get("orderNo"), "total_amount", String.format("%.2f", toDouble(o.get("realPrice"))),
                    "subject", o.get("projectName"), "product_code", "QUICK_MSECURITY_PAY"));
            String params = "app_id=" + pay.get("alipayAppId") + "&biz_content=" + biz + "&charset=utf-8&method=alipay.trade.app.pay"
                    + "&sign_type=RSA2&timestamp=" + now() + "&version=1.0";
            StringBuilder enc = new StringBuilder();
            for (String kv : params.split("&")) {
                int i = kv.indexOf('=');
                enc.append(enc.length() == 0 ? "" : "&").append(kv, 0, i + 1)
                        .append(URLEncoder.encode(kv.substring(i + 1), StandardCharsets.UTF_8));
            }
            o.put("alipayOrder", enc.toString());
            // The appended sign is Base64 of an MD5 hex digest over the unencoded parameters plus
            // the key. The parameters declare sign_type RSA2, but Alipay's RSA2 means a
            // SHA256withRSA signature made with the merchant's private key.
            return enc + "&sign=" + URLEncoder.encode(Base64.getEncoder().encodeToString(
                    md5(params + pay.get("key")).getBytes(StandardCharsets.UTF_8)), StandardCharsets.UTF_8);
        }
        throw fail("请选择支付方式");
    }

    /** The payment arrived (the billing service's notice): only a test calls this. */
    static void pay(BackendServer s, String orderId) {
        JSONObject o = s.db.get("orders", orderId);
        if (o == null || !eq(o.get("status"), "0")) {
            throw new IllegalArgumentException("no unpaid order " + orderId);
        }
        o.put("status", "1");
        o.put("payTime", now());
        String code = String.format("%08d", Math.abs((orderId + o.get("orderNo")).hashCode()) % 100000000);
        o.put("receiveCode", code);
        o.put("qrcode", "data:image/png;base64," + Base64.getEncoder().encodeToString(voucher(code)));
        o.put("expiredTime", time(System.currentTimeMillis() + 90L * 24 * 3600 * 1000));
        JSONObject p = s.db.get("projects", o.get("projectId"));
        if (p != null) {
            p.put("saledCnt", toInt(p.get("saledCnt"), 0) + toInt(o.get("quantity"), 1));
        }
        JSONObject u = s.db.get("users", o.get("userId"));
        if (u != null) {
            AccountRoutes.award(s, u, "E_FIRST_PAY");
            AccountRoutes.award(s, u, "E_EVERY_PAY");
        }
    }

    /** The voucher picture: the receive code's digits as a bar pattern with finder squares. */
    private static byte[] voucher(String code) {
        int n = 25, cell = 8;
        BufferedImage img = new BufferedImage(n * cell, n * cell, BufferedImage.TYPE_INT_RGB);
        byte[] bits;
        try {
            bits = MessageDigest.getInstance("SHA-256").digest(code.getBytes(StandardCharsets.UTF_8));
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
        for (int x = 0; x < n; x++) {
            for (int y = 0; y < n; y++) {
                boolean finder = (x < 7 && y < 7) || (x >= n - 7 && y < 7) || (x < 7 && y >= n - 7);
                boolean dark = finder ? (Math.max(Math.abs(x % (n - 7) - 3), Math.abs(y % (n - 7) - 3)) != 2)
                        : ((bits[(x * n + y) % bits.length] >> ((x + y) % 8)) & 1) == 1;
                for (int i = 0; i < cell; i++) {
                    for (int j = 0; j < cell; j++) {
                        img.setRGB(x * cell + i, y * cell + j, dark ? 0x000000 : 0xFFFFFF);
                    }
                }
            }
        }
        try {
            return png(img);
        } catch (java.io.IOException e) {
            throw new IllegalStateException(e);
        }
    }

    /** Unpaid orders past their payment deadline are cancelled. */
    static void expire(BackendServer s) {
        for (JSONObject o : s.db.where("orders", o -> eq(o.get("status"), "0") && s(o.get("expiredTime")).compareTo(now()) < 0)) {
            o.put("status", "3");
            o.put("cancelTime", now());
            releaseCoupon(s, o);
        }
    }

    private static void releaseCoupon(BackendServer s, JSONObject o) {
        JSONObject card = s.db.find("userCoupons", c -> eq(c.get("orderId"), o.get("id")));
        if (card != null) {
            card.put("status", "0");
            card.put("orderId", "");
        }
    }

    static JSONObject ownOrder(BackendServer s, JSONObject u, String id) {
        JSONObject o = s.db.get("orders", id);
        if (o == null || !eq(o.get("userId"), u.get("id"))) {
            throw fail("订单不存在");
        }
        return o;
    }

    static void giveCoupon(BackendServer s, JSONObject u, JSONObject c) {
        JSONObject uc = obj("userId", u.get("id"), "couponId", c.get("id"), "status", "0", "createTime", now());
        s.db.add("userCoupons", uc);
        uc.put("cardNo", "CP" + uc.get("id"));
    }

    /** Coupon scope: apply 0 everything, 1 a category, 2 a project, 3 an organ; minPrice and validity. */
    static boolean applies(BackendServer s, JSONObject c, JSONObject p, double total) {
        int apply = toInt(c.get("apply"), 0);
        boolean scope = apply == 0 || (apply == 1 && inCategory(s.db, s(c.get("applyId"))).test(p))
                || (apply == 2 && eq(c.get("applyId"), p.get("id"))) || (apply == 3 && eq(c.get("applyId"), p.get("organId")));
        String now = now();
        return scope && total >= toDouble(c.get("minPrice")) && s(c.get("startTime")).compareTo(now) <= 0
                && s(c.get("endTime")).compareTo(now) >= 0;
    }

    private static String md5(String text) {
        try {
            StringBuilder b = new StringBuilder();
            for (byte x : MessageDigest.getInstance("MD5").digest(text.getBytes(StandardCharsets.UTF_8))) {
                b.append(String.format("%02x", x));
            }
            return b.toString();
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    // ------------------------------------------------------------------ views

    static String organName(BackendServer s, JSONObject p) {
        JSONObject o = s.db.get("organs", p.get("organId"));
        return o == null ? "" : s(o.get("name"));
    }

    private static List<JSONObject> domestic(Store db) {
        return db.where("projects", p -> s(p.get("countryId")).isEmpty());
    }

    private static List<JSONObject> projectsOf(Store db, Object organId, int max) {
        List<JSONObject> l = db.where("projects", p -> eq(p.get("organId"), organId));
        return l.subList(0, Math.min(max, l.size()));
    }

    static List<JSONObject> top(List<JSONObject> l, String key, int max) {
        l.sort((a, b) -> Double.compare(toDouble(b.get(key)), toDouble(a.get(key))));
        return l.subList(0, Math.min(max, l.size()));
    }

    /** Sort by "descs"/"ascs" when asked (e.g. saledCnt). */
    private static void sort(List<JSONObject> l, BackendServer.Req r) {
        String desc = r.str("descs"), asc = r.str("ascs");
        String key = desc.isEmpty() ? asc : desc;
        if (key.isEmpty()) {
            return;
        }
        Comparator<JSONObject> c = (a, b) -> {
            Object x = a.get(key), y = b.get(key);
            boolean num = !s(x).isEmpty() && s(x).matches("-?[\\d.]+") && s(y).matches("-?[\\d.]+");
            return num ? Double.compare(toDouble(x), toDouble(y)) : s(x).compareTo(s(y));
        };
        l.sort(desc.isEmpty() ? c : c.reversed());
    }

    /** Objects whose categoryId is the category or one of its descendants. */
    static java.util.function.Predicate<JSONObject> inCategory(Store db, String cat) {
        Set<String> ids = new HashSet<>();
        ids.add(cat);
        boolean grew = true;
        while (grew) {
            grew = false;
            for (JSONObject c : db.all("categories")) {
                if (ids.contains(s(c.get("parentId"))) && !eq(c.get("id"), c.get("parentId")) && ids.add(s(c.get("id")))) {
                    grew = true;
                }
            }
        }
        return o -> ids.contains(s(o.get("categoryId")));
    }

    private static JSONObject tree(Store db, JSONObject c, int depth) {
        JSONArray kids = new JSONArray();
        if (depth > 0) {
            for (JSONObject k : db.where("categories", x -> eq(x.get("parentId"), c.get("id")))) {
                kids.add(tree(db, k, depth - 1));
            }
        }
        return obj("id", s(c.get("id")), "name", c.get("name"), "icon", s(c.get("icon")), "childCategoryDTO", kids);
    }

    static JSONArray list(List<JSONObject> l, String... keys) {
        JSONArray a = new JSONArray();
        for (JSONObject o : l) {
            a.add(pick(o, keys));
        }
        return a;
    }

    /** A project card (featured lists, category lists). */
    static JSONObject card(BackendServer s, JSONObject p) {
        JSONObject o = s.db.get("organs", p.get("organId"));
        return obj("id", toInt(p.get("id"), 0), "name", p.get("name"), "thumb", p.get("thumb"), "pics", p.get("pics"),
                "organName", o == null ? "" : o.get("name"), "organIcon", o == null ? "" : o.get("thumb"),
                "earnestPrice", p.get("earnestPrice"), "price", p.get("earnestPrice"), "lineatePrice", p.get("lineatePrice"),
                "saledCnt", s(p.get("saledCnt")));
    }

    static List<JSONObject> organCards(BackendServer s, List<JSONObject> organs, BackendServer.Req r) {
        List<JSONObject> out = new ArrayList<>();
        for (JSONObject o : organs) {
            JSONArray ps = new JSONArray();
            for (JSONObject p : projectsOf(s.db, o.get("id"), 3)) {
                ps.add(obj("id", s(p.get("id")), "name", p.get("name"), "price", p.get("earnestPrice"), "thumb", p.get("thumb")));
            }
            double d = distance(r, o);
            out.add(obj("id", toInt(o.get("id"), 0), "name", o.get("name"), "thumb", o.get("thumb"), "intro", o.get("intro"),
                    "score", toDouble(o.get("score")), "km", d < 0 ? "" : String.format("%.1f", d), "dist", d, "projects", ps));
        }
        if (!r.str("latitude").isEmpty()) {
            out.sort(Comparator.comparingDouble(o -> o.getDoubleValue("dist")));
        } else {
            out.sort((a, b) -> Double.compare(b.getDoubleValue("score"), a.getDoubleValue("score")));
        }
        return out;
    }

    /** km between the caller's position (latitude/longitude parameters) and the organ; -1 unknown. */
    static double distance(BackendServer.Req r, JSONObject o) {
        String la = r.str("latitude"), lo = r.str("longitude");
        if (la.isEmpty() || lo.isEmpty() || s(o.get("lat")).isEmpty()) {
            return -1;
        }
        double lat1 = Math.toRadians(toDouble(la)), lat2 = Math.toRadians(toDouble(o.get("lat")));
        double dl = Math.toRadians(toDouble(o.get("lng")) - toDouble(lo));
        double a = Math.pow(Math.sin((lat2 - lat1) / 2), 2) + Math.cos(lat1) * Math.cos(lat2) * Math.pow(Math.sin(dl / 2), 2);
        return Math.round(6371 * 2 * Math.asin(Math.sqrt(a)) * 10) / 10.0;
    }

    /** Rich text: "" or a JSON-array string of {img, text}. */
    private static String rich(Object v) {
        if (v == null || s(v).isEmpty()) {
            return "";
        }
        JSONArray out = new JSONArray();
        for (Object e : arr(v)) {
            JSONObject x = e instanceof JSONObject ? (JSONObject) e : obj("text", s(e));
            out.add(obj("img", s(x.get("img")), "text", s(x.get("text"))));
        }
        return out.toJSONString();
    }

    private static JSONArray pics(Object images) {
        JSONArray out = new JSONArray();
        for (Object i : arr(images)) {
            out.add(obj("pic", s(i)));
        }
        return out;
    }

    private static JSONObject organDetail(BackendServer s, JSONObject o, JSONObject me) {
        Store db = s.db;
        JSONObject d = pick(o, "id", "name", "thumb", "intro", "address", "contactTel", "lat", "lng", "aptitude",
                "locationImg", "nature", "establishTime", "specialProject", "glory", "serveNum", "nationals");
        d.put("id", s(o.get("id")));
        d.put("score", s(o.get("score")));
        d.put("lat", s(o.get("lat")).isEmpty() ? "0" : s(o.get("lat")));
        d.put("lng", s(o.get("lng")).isEmpty() ? "0" : s(o.get("lng")));
        d.put("feature", rich(o.get("feature")));
        d.put("images", pics(o.get("images")));
        d.put("isCollect", CommunityRoutes.has(s, "collects", me, "2", o.get("id")) ? 1 : 0);
        d.put("isAttention", CommunityRoutes.has(s, "attentions", me, "2", o.get("id")) ? 1 : 0);
        JSONArray doctors = new JSONArray();
        for (JSONObject x : db.where("doctors", x -> eq(x.get("organId"), o.get("id")))) {
            doctors.add(obj("id", x.get("id"), "name", x.get("name"), "pic", x.get("pic"), "intro", s(x.get("intro"))));
        }
        JSONArray projects = new JSONArray();
        for (JSONObject p : db.where("projects", x -> eq(x.get("organId"), o.get("id")))) {
            projects.add(obj("id", s(p.get("id")), "name", p.get("name"), "thumb", p.get("thumb"),
                    "earnestPrice", p.get("earnestPrice"), "saledCnt", s(p.get("saledCnt"))));
        }
        JSONArray cases = new JSONArray();
        for (JSONObject c : db.where("cases", x -> eq(x.get("organId"), o.get("id")))) {
            cases.add(obj("id", s(c.get("id")), "thumb", c.get("thumb"), "title", c.get("title"), "patientName", c.get("patientName"),
                    "releaseUrl", s.url(c.get("releaseUrl"))));
        }
        d.put("doctors", doctors);
        d.put("projects", projects);
        d.put("cases", cases);
        d.put("doctorCnt", String.valueOf(doctors.size()));
        d.put("casesCnt", String.valueOf(cases.size()));
        return d;
    }

    private static JSONObject projectDetail(BackendServer s, JSONObject p, JSONObject me) {
        Store db = s.db;
        if (me != null) {
            db.remove("traces", t -> eq(t.get("userId"), me.get("id")) && eq(t.get("projectId"), p.get("id")));
            db.add("traces", obj("userId", me.get("id"), "projectId", p.get("id"), "createTime", now()));
        }
        JSONObject d = pick(p, "name", "pics", "earnestPrice", "lineatePrice", "intro", "organType", "categoryId", "countryId");
        d.put("id", s(p.get("id")));
        d.put("saledCnt", s(p.get("saledCnt")));
        d.put("images", pics(p.get("images")));
        for (String k : new String[]{"detail", "suitable", "content", "flow", "travelRecommend", "announcements"}) {
            d.put(k, rich(p.get(k)));
        }
        d.put("isCollect", CommunityRoutes.has(s, "collects", me, "1", p.get("id")) ? 1 : 0);
        d.put("isAttention", CommunityRoutes.has(s, "attentions", me, "1", p.get("id")) ? 1 : 0);
        JSONObject o = db.get("organs", p.get("organId"));
        d.put("organ", o == null ? obj("id", "", "name", "", "intro", "", "address", "", "contactTel", "", "lat", "0", "lng", "0", "locationImg", "")
                : obj("id", s(o.get("id")), "name", o.get("name"), "intro", o.get("intro"), "address", o.get("address"),
                "contactTel", s(o.get("contactTel")), "lat", s(o.get("lat")).isEmpty() ? "0" : s(o.get("lat")),
                "lng", s(o.get("lng")).isEmpty() ? "0" : s(o.get("lng")), "locationImg", s(o.get("locationImg")), "thumb", o.get("thumb")));
        List<JSONObject> comments = newest(db.where("comments", c -> eq(c.get("type"), "order") && eq(c.get("toId"), p.get("id"))), "createTime");
        JSONArray list = new JSONArray();
        Set<String> labels = new LinkedHashSet<>();
        int stars = 0, good = 0;
        for (JSONObject c : comments) {
            JSONObject u = db.get("users", c.get("userId"));
            if (list.size() < 3) {
                list.add(obj("nickName", u == null ? "" : u.get("nickName"), "avatar", u == null ? "" : s.url(u.get("avatar")),
                        "content", c.get("content"), "label", s(c.get("label"))));
            }
            if (!s(c.get("label")).isEmpty()) {
                labels.add(s(c.get("label")));
            }
            stars += toInt(c.get("star"), 5);
            good += toInt(c.get("star"), 5) >= 4 ? 1 : 0;
        }
        d.put("commentInfo", obj("list", list, "labels", new JSONArray(new ArrayList<>(labels)),
                "star", comments.isEmpty() ? 5 : Math.round((float) stars / comments.size()),
                "commentCnt", String.valueOf(comments.size()),
                "prefectRate", comments.isEmpty() ? "100%" : (good * 100 / comments.size()) + "%"));
        JSONArray cases = new JSONArray();
        for (JSONObject c : db.where("cases", c -> eq(c.get("projectId"), p.get("id")) || (s(c.get("projectId")).isEmpty()
                && eq(c.get("organId"), p.get("organId"))))) {
            cases.add(obj("id", toInt(c.get("id"), 0), "pic", c.get("pic"), "title", c.get("title")));
        }
        d.put("cases", cases);
        d.put("shareObj", obj("icon", p.get("thumb"), "releaseUrl", s.url("/h5/project?id=" + p.get("id")), "title", p.get("name"),
                "content", s(p.get("intro"))));
        return d;
    }
}
