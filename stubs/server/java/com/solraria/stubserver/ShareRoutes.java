// Stand-in for the app's server: the cloud shopkeeper (certification, promotion statistics computed
// from the users each shopkeeper invited and the orders they brought), wallet and withdrawals.
package com.solraria.stubserver;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.solraria.api.ApiServer;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Function;

import static com.solraria.stubserver.BackendServer.*;

final class ShareRoutes {

    private ShareRoutes() {
    }

    static void register(BackendServer s) {
        Store db = s.db;
        s.on("POST", ApiServer.USERSAPPLYIDCARDCERTIFICATE, r -> {
            JSONObject u = r.user();
            int status = toInt(u.get("vipStatus"), -1);
            if (status == 0) {
                throw fail("认证审核中，请耐心等待");
            }
            if (status == 2) {
                throw fail("您已完成认证");
            }
            String realName = r.need("realName", "请输入真实姓名");
            String idcard = r.need("idcardNo", "请输入身份证号").toUpperCase();
            if (!idcard.matches("\\d{17}[\\dX]")) {
                throw fail("身份证号格式不正确");
            }
            String account = r.need("bankCardNo", "请输入支付宝账号");
            String mobile = AccountRoutes.mobile(r.str("mobile"));
            AccountRoutes.checkCode(s, mobile, r.str("code"));
            u.put("realName", realName);
            u.put("idcardNo", idcard);
            u.put("vipStatus", 0);
            u.put("applyTime", now());
            bindAccount(s, u, "0", account, realName);
            AccountRoutes.award(s, u, "E_IDCARD");
            return new Reply("提交成功，请等待审核", obj("status", 0));
        });
        s.on("GET", ApiServer.SHAREMYHOME, r -> {
            JSONObject u = r.user();
            List<JSONObject> orders = rebateOrders(s, u);
            List<JSONObject> invitees = invitees(s, u);
            String today = today(), yesterday = time(System.currentTimeMillis() - 24L * 3600 * 1000).substring(0, 10);
            String month = today.substring(0, 7);
            double todayRebate = 0, wait = 0, ok = 0, all = 0, total = 0, normal = 0, cloud = 0;
            int normalCnt = 0, cloudCnt = 0;
            for (JSONObject o : orders) {
                double rebate = rebate(s, o), price = toDouble(o.get("realPrice"));
                all += rebate;
                total += price;
                if (eq(o.get("status"), "2")) {
                    ok += rebate;
                } else {
                    wait += rebate;
                }
                if (s(o.get("payTime")).startsWith(today)) {
                    todayRebate += rebate;
                }
                JSONObject buyer = db.get("users", o.get("userId"));
                if (buyer != null && toInt(buyer.get("vipStatus"), -1) == 2) {
                    cloud += price;
                    cloudCnt++;
                } else {
                    normal += price;
                    normalCnt++;
                }
            }
            int cloudUsers = 0, todayUsers = 0, yesterdayUsers = 0, monthUsers = 0;
            for (JSONObject i : invitees) {
                cloudUsers += toInt(i.get("vipStatus"), -1) == 2 ? 1 : 0;
                todayUsers += s(i.get("createTime")).startsWith(today) ? 1 : 0;
                yesterdayUsers += s(i.get("createTime")).startsWith(yesterday) ? 1 : 0;
                monthUsers += s(i.get("createTime")).startsWith(month) ? 1 : 0;
            }
            JSONObject o = obj("canPickMoney", canPick(s, u), "todayRebate", money(todayRebate), "waitRebate", money(wait),
                    "totalRebate", money(ok), "totalYujiRebate", money(all), "totalOrderPrice", money(total),
                    "totalNormalOrderPrice", money(normal), "totalCloudUserOrderPrice", money(cloud),
                    "totalFlowOrderCnt", orders.size(), "totalNormalUserCnt", invitees.size() - cloudUsers,
                    "totalNormalOrderCnt", normalCnt, "totalCloudUserCnt", cloudUsers, "totalCloudUserOrderCnt", cloudCnt,
                    "yesterdayUserCnt", yesterdayUsers, "todayUserCnt", todayUsers, "monthUserCnt", monthUsers);
            o.put("recentDayIncome", money(todayRebate));
            o.put("recentDayCnt", String.valueOf(todayUsers));
            o.put("recentMonthCnt", String.valueOf(monthUsers));
            return o;
        });
        s.on("GET", ApiServer.SHAREMYSTATS, r -> {
            JSONObject u = r.user();
            int len = "month".equals(r.qs("q")) ? 7 : 10;
            List<JSONObject> out = new ArrayList<>();
            for (Map.Entry<String, List<JSONObject>> e : group(rebateOrders(s, u), o -> s(o.get("payTime")), len).entrySet()) {
                JSONObject sum = sums(s, e.getValue());
                sum.put("createTime", e.getKey());
                sum.put("userId", toInt(u.get("id"), 0));
                out.add(sum);
            }
            return page(out, r);
        });
        s.on("GET", ApiServer.SHAREMYINVITEUSERDAYSTATS, r -> inviteStats(s, r.user(), 10));
        s.on("GET", ApiServer.SHAREMYINVITEUSERMONTHSTATS, r -> inviteStats(s, r.user(), 7));
        s.on("GET", ApiServer.SHARECONSUMERMANAGE, r -> {
            JSONObject u = r.user();
            JSONArray cloud = new JSONArray(), general = new JSONArray();
            List<JSONObject> orders = rebateOrders(s, u);
            for (JSONObject i : invitees(s, u)) {
                List<JSONObject> theirs = new ArrayList<>();
                for (JSONObject o : orders) {
                    if (eq(o.get("userId"), i.get("id"))) {
                        theirs.add(o);
                    }
                }
                boolean vip = toInt(i.get("vipStatus"), -1) == 2;
                String m = s(i.get("mobile"));
                JSONObject c = sums(s, theirs);
                c.putAll(obj("consumerId", toInt(i.get("id"), 0), "consumerUsername", m.length() == 11 ? m.substring(0, 3) + "****" + m.substring(7) : m,
                        "vip", vip ? 1 : 0, "realName", s(i.get("realName")), "avatar", s.url(i.get("avatar")), "nickName", s(i.get("nickName"))));
                (vip ? cloud : general).add(c);
            }
            return obj("cloudVip", cloud, "generalUser", general);
        });
        s.on("GET", ApiServer.SHAREMYPROMOTIONFLOW, r -> {
            JSONObject u = r.user();
            JSONArray out = new JSONArray();
            for (Map.Entry<String, List<JSONObject>> e : group(rebateOrders(s, u), o -> s(o.get("projectName")), 0).entrySet()) {
                JSONObject sum = sums(s, e.getValue());
                sum.put("title", e.getKey());
                out.add(sum);
            }
            return out;
        });
        s.on("POST", ApiServer.SHAREPROJECTREPO, r -> {
            JSONObject u = r.user();
            List<JSONObject> out = new ArrayList<>();
            for (JSONObject p : db.where("projects", p -> toDouble(p.get("awardPercent")) > 0)) {
                String share = s.url("/h5/project?id=" + p.get("id") + "&im=" + s(u.get("recordCode")));
                out.add(obj("id", s(p.get("id")), "name", p.get("name"), "organName", ShopRoutes.organName(s, p),
                        "price", s(p.get("earnestPrice")), "awardPercent", s(p.get("awardPercent")), "thumb", p.get("thumb"),
                        "shareObj", obj("icon", p.get("thumb"), "releaseUrl", share, "title", p.get("name"), "content", s(p.get("intro")))));
            }
            return page(out, r);
        });

        s.on("GET", ApiServer.SHAREACCOUNTTURNOVER, r -> page(turnover(s, r.user()), r));
        s.on("POST", ApiServer.USERSWITHDRAWAL, r -> withdraw(s, r));

        // ---------------------------------------------------------------- wallet
        s.on("POST", ApiServer.USERSWALLET, r -> {
            JSONObject u = r.user();
            JSONArray channels = new JSONArray();
            for (JSONObject c : db.where("pickMoneyChannels", c -> eq(c.get("userId"), u.get("id")))) {
                channels.add(pick(c, "id", "finance", "receiptNumber", "receiptUser"));
            }
            double can = canPick(s, u);
            return obj("redbagAmount", money(toDouble(u.get("redbagAmount"))), "balance", can, "canPickMoney", can,
                    "pickMoneyChannels", channels);
        });
        s.on("POST", ApiServer.USERSWITHDRAWALACCOUNT, r -> {
            JSONObject u = r.user();
            bindAccount(s, u, r.str("finance").isEmpty() ? "0" : r.str("finance"), r.need("receiptNumber", "请输入支付宝账号"),
                    r.need("receiptUser", "请输入真实姓名"));
            return new Reply("绑定成功", null);
        });
    }

    /** A withdrawal to the bound account: type "2" of the welfare balance, else of the shopkeeper's settled rebates. */
    static Object withdraw(BackendServer s, BackendServer.Req r) {
        JSONObject u = r.user();
        double amount = money(toDouble(r.need("amount", "请输入提现金额")));
        if (amount <= 0) {
            throw fail("提现金额不正确");
        }
        boolean welfare = "2".equals(r.str("type"));
        if (amount > (welfare ? money(toDouble(u.get("redbagAmount"))) : canPick(s, u))) {
            throw fail("可提现金额不足");
        }
        String number = r.str("receiptNumber");
        JSONObject c = s.db.find("pickMoneyChannels", x -> eq(x.get("userId"), u.get("id"))
                && (number.isEmpty() || eq(x.get("receiptNumber"), number)));
        if (c == null) {
            throw fail("请先绑定支付宝账号");
        }
        JSONObject w = s.db.add("withdrawals", obj("userId", u.get("id"), "amount", amount, "receiptNumber", c.get("receiptNumber"),
                "receiptUser", c.get("receiptUser"), "type", r.str("type"), "status", "0", "createTime", now()));
        if (welfare) {
            u.put("redbagAmount", money(toDouble(u.get("redbagAmount")) - amount));
        }
        return new Reply("提现申请已提交", w);
    }

    /** Account turnover: settled rebates (in) and withdrawals (out), newest first (AccountTurnoverInfo). */
    static List<JSONObject> turnover(BackendServer s, JSONObject u) {
        List<JSONObject> out = new ArrayList<>();
        for (JSONObject o : rebateOrders(s, u)) {
            if (eq(o.get("status"), "2")) {
                out.add(obj("title", "推广返利", "memo", s(o.get("projectName")), "createTime", o.get("payTime"),
                        "balance", money(rebate(s, o)), "status", "1"));
            }
        }
        for (JSONObject w : s.db.where("withdrawals", w -> eq(w.get("userId"), u.get("id")) && !eq(w.get("type"), "2"))) {
            out.add(obj("title", "提现", "memo", "支付宝 " + s(w.get("receiptNumber")), "createTime", w.get("createTime"),
                    "balance", -toDouble(w.get("amount")), "status", s(w.get("status"))));
        }
        return newest(out, "createTime");
    }

    // ------------------------------------------------------------------ helpers

    private static void bindAccount(BackendServer s, JSONObject u, String finance, String number, String name) {
        JSONObject c = s.db.find("pickMoneyChannels", x -> eq(x.get("userId"), u.get("id")) && eq(x.get("finance"), finance));
        if (c == null) {
            c = s.db.add("pickMoneyChannels", obj("userId", u.get("id"), "finance", finance));
        }
        c.put("receiptNumber", number);
        c.put("receiptUser", name);
    }

    private static List<JSONObject> invitees(BackendServer s, JSONObject u) {
        return newest(s.db.where("users", x -> eq(x.get("inviterId"), u.get("id"))), "createTime");
    }

    /** Paid orders the shopkeeper brought (refunded ones earn nothing). */
    static List<JSONObject> rebateOrders(BackendServer s, JSONObject u) {
        return newest(s.db.where("orders", o -> eq(o.get("shareUserId"), u.get("id"))
                && (eq(o.get("status"), "1") || eq(o.get("status"), "2") || eq(o.get("status"), "4"))), "payTime");
    }

    static double rebate(BackendServer s, JSONObject o) {
        JSONObject p = s.db.get("projects", o.get("projectId"));
        return money(toDouble(o.get("realPrice")) * (p == null ? 0 : toDouble(p.get("awardPercent"))) / 100);
    }

    /** Settled rebates less what was withdrawn. */
    static double canPick(BackendServer s, JSONObject u) {
        double sum = 0;
        for (JSONObject o : rebateOrders(s, u)) {
            if (eq(o.get("status"), "2")) {
                sum += rebate(s, o);
            }
        }
        for (JSONObject w : s.db.where("withdrawals", w -> eq(w.get("userId"), u.get("id")) && !eq(w.get("status"), "2")
                && !eq(w.get("type"), "2"))) {
            sum -= toDouble(w.get("amount"));
        }
        return money(sum);
    }

    private static JSONObject sums(BackendServer s, List<JSONObject> orders) {
        double amount = 0, rebate = 0, ok = 0;
        for (JSONObject o : orders) {
            double r = rebate(s, o);
            amount += toDouble(o.get("realPrice"));
            rebate += r;
            ok += eq(o.get("status"), "2") ? r : 0;
        }
        return obj("cnt", orders.size(), "totalAmount", money(amount), "totalRebate", money(rebate), "rebateOk", money(ok));
    }

    /** Groups by a key (its first len characters when len > 0), keeping the order of the list. */
    private static Map<String, List<JSONObject>> group(List<JSONObject> l, Function<JSONObject, String> key, int len) {
        Map<String, List<JSONObject>> m = new LinkedHashMap<>();
        for (JSONObject o : l) {
            String k = key.apply(o);
            k = len > 0 && k.length() >= len ? k.substring(0, len) : k;
            m.computeIfAbsent(k, x -> new ArrayList<>()).add(o);
        }
        return m;
    }

    private static JSONArray inviteStats(BackendServer s, JSONObject u, int len) {
        JSONArray out = new JSONArray();
        for (Map.Entry<String, List<JSONObject>> e : group(invitees(s, u), o -> s(o.get("createTime")), len).entrySet()) {
            out.add(obj("dt", e.getKey(), "cnt", String.valueOf(e.getValue().size())));
        }
        return out;
    }
}
