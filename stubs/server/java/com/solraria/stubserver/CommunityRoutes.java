// Stand-in for the app's server: the community (micro-community news, circle posts, questions
// and answers, comments and replies), likes, follows, collections, interactions, search, found.
package com.solraria.stubserver;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.solraria.api.ApiServer;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import static com.solraria.stubserver.BackendServer.*;

final class CommunityRoutes {

    private CommunityRoutes() {
    }

    static void register(BackendServer s) {
        Store db = s.db;
        // ---------------------------------------------------------------- news
        s.on("GET", ApiServer.NEWS, r -> {
            List<JSONObject> out = new ArrayList<>();
            for (JSONObject n : newest(db.where("news", n -> s(n.get("countryId")).isEmpty()), "sendTime")) {
                out.add(obj("id", toInt(n.get("id"), 0), "title", n.get("title"), "thumb", n.get("thumb"), "hits", s(n.get("hits")),
                        "sendTime", n.get("sendTime")));
            }
            return page(out, r);
        });
        s.on("GET", ApiServer.FOUNDINDEX, r -> {
            JSONObject f = db.settings.getJSONObject("found");
            JSONArray rows = new JSONArray();
            for (Object o : f.getJSONArray("rows")) {
                JSONObject row = (JSONObject) o;
                JSONArray list = new JSONArray();
                for (JSONObject n : newest(db.where("news", n -> eq(n.get("categoryId"), row.get("categoryId"))), "sendTime")) {
                    if (list.size() < 4) {
                        list.add(newsItem(s, n));
                    }
                }
                rows.add(obj("title", row.get("title"), "showStyle", s(row.get("showStyle")), "categoryId", s(row.get("categoryId")), "list", list));
            }
            return obj("bgImg", f.get("bgImg"), "rows", rows);
        });
        s.onId("GET", ApiServer.CASE, r -> {
            JSONObject me = r.userOrNull();
            JSONObject c = db.need("cases", r.tail, "该案例不存在");
            c.put("pageViews", toInt(c.get("pageViews"), 0) + 1);
            JSONObject v = pick(c, "title", "thumb", "pic", "patientName", "content", "categoryId");
            v.put("id", s(c.get("id")));
            v.put("pageViews", s(c.get("pageViews")));
            v.put("releaseUrl", s.url(c.get("releaseUrl")));
            v.put("commentCnt", String.valueOf(comments(s, c.get("id"))));
            v.put("liked", has(s, "zans", me, "7", c.get("id")) ? "1" : "0");
            v.put("likeCnt", String.valueOf(count(s, "zans", "7", c.get("id"))));
            v.put("isCollected", has(s, "collects", me, "7", c.get("id")) ? "1" : "0");
            JSONObject o = db.get("organs", c.get("organId"));
            v.put("organ", o == null ? obj("id", "", "name", "", "thumb", "", "address", "")
                    : obj("id", s(o.get("id")), "name", o.get("name"), "thumb", o.get("thumb"), "address", o.get("address")));
            JSONObject p = db.get("projects", c.get("projectId"));
            v.put("project", p == null ? obj("id", "", "name", "", "thumb", "", "earnestPrice", 0)
                    : obj("id", s(p.get("id")), "name", p.get("name"), "thumb", p.get("thumb"), "earnestPrice", p.get("earnestPrice")));
            v.put("images", arr(c.get("images")));
            return v;
        });
        s.on("POST", ApiServer.FOUNDNORMALNEWS, r -> foundList(s, r, "normal"));
        s.on("POST", ApiServer.FOUNDEXPERIENCE, r -> foundList(s, r, "experience"));

        // ---------------------------------------------------------------- circle (timeline) posts
        s.on("POST", ApiServer.TIMELINES, r -> {
            JSONObject me = r.userOrNull();
            List<JSONObject> out = new ArrayList<>();
            for (JSONObject t : newest(db.where("timelines", t -> true), "createTime")) {
                out.add(timeline(s, t, me));
            }
            return page(out, r);
        });
        s.onId("GET", ApiServer.TIMELINE, r -> {
            JSONObject me = r.userOrNull();
            JSONObject t = db.need("timelines", r.tail, "该动态已删除");
            JSONObject v = timeline(s, t, me);
            v.put("isCollected", has(s, "collects", me, "9", t.get("id")) ? "1" : "0");
            v.put("isAttention", has(s, "attentions", me, "99", t.get("authorId")) ? "1" : "0");
            v.put("thumb", first(t.get("images")));
            String c = s(t.get("content"));
            v.put("title", c.length() > 20 ? c.substring(0, 20) : c);
            v.put("releaseUrl", s.url("/h5/timeline?id=" + t.get("id")));
            return v;
        });
        s.on("POST", ApiServer.TIMELINESUBMITTIMELINE, r -> {
            JSONObject u = r.user();
            String content = r.str("content");
            JSONArray images = arr(r.p.get("images"));
            if (content.isEmpty() && images.isEmpty()) {
                throw fail("请输入内容");
            }
            JSONObject t = db.add("timelines", obj("authorId", u.get("id"), "content", content,
                    "tag", r.str("tag").replace("#", ""), "images", images, "type", r.str("type"), "createTime", now()));
            return new Reply("发布成功", obj("id", s(t.get("id"))));
        });
        s.onId("POST", ApiServer.TIMELINEDELETE, r -> {
            JSONObject u = r.user();
            JSONObject t = db.need("timelines", r.tail, "该动态已删除");
            own(t, "authorId", u);
            removeTarget(s, "timelines", "9", t);
            return new Reply("删除成功", null);
        });
        s.on("GET", ApiServer.TIMELINEQUERYTOPICDICT, r -> {
            JSONArray out = new JSONArray();
            for (JSONObject t : db.all("topics")) {
                out.add(s(t.get("name")));
            }
            return out;
        });

        // ---------------------------------------------------------------- questions and answers
        s.on("POST", ApiServer.QUESTIONLIST, r -> {
            String cat = r.qs("categoryId");
            JSONObject me = "1".equals(r.qs("onlySelf")) ? r.user() : null;
            List<JSONObject> out = new ArrayList<>();
            for (JSONObject q : newest(db.where("questions", q -> (cat.isEmpty() || eq(q.get("categoryId"), cat))
                    && (me == null || eq(q.get("authorId"), me.get("id")))), "sendTime")) {
                JSONObject a = author(s, q.get("authorId"));
                out.add(obj("id", s(q.get("id")), "authorId", s(q.get("authorId")), "title", q.get("title"), "content", q.get("content"),
                        "answerCnt", String.valueOf(db.count("answers", x -> eq(x.get("parentId"), q.get("id")))), "hits", s(q.get("hits")),
                        "images", arr(q.get("images")), "thumbs", first(q.get("images")), "avatar", a.get("avatar"),
                        "author", a.get("nickName"), "sendTime", q.get("sendTime"), "categoryId", s(q.get("categoryId"))));
            }
            return page(out, r);
        });
        s.onId("GET", ApiServer.QUESTIONDETAIL, r -> {
            JSONObject me = r.userOrNull();
            JSONObject q = db.need("questions", r.tail, "该问题已删除");
            q.put("hits", toInt(q.get("hits"), 0) + 1);
            JSONObject a = author(s, q.get("authorId"));
            return obj("id", s(q.get("id")), "authorId", s(q.get("authorId")), "title", q.get("title"), "content", q.get("content"),
                    "author", a.get("nickName"), "avatar", a.get("avatar"), "sendTime", q.get("sendTime"), "hits", s(q.get("hits")),
                    "isAttention", has(s, "attentions", me, "99", q.get("authorId")) ? "1" : "0", "images", arr(q.get("images")),
                    "isCollected", has(s, "collects", me, "4", q.get("id")) ? "1" : "0",
                    "answerCnt", String.valueOf(db.count("answers", x -> eq(x.get("parentId"), q.get("id")))));
        });
        s.on("POST", ApiServer.QAGROUND, r -> {
            JSONObject me = r.userOrNull();
            String parent = r.qs("parentId");
            List<JSONObject> out = new ArrayList<>();
            for (JSONObject a : newest(db.where("answers", a -> parent.isEmpty() || eq(a.get("parentId"), parent)), "sendTime")) {
                JSONObject u = author(s, a.get("authorId"));
                out.add(obj("id", s(a.get("id")), "parentId", s(a.get("parentId")), "authorId", s(a.get("authorId")),
                        "author", u.get("nickName"), "avatar", u.get("avatar"), "sendTime", a.get("sendTime"), "content", a.get("content"),
                        "images", arr(a.get("images")), "liked", has(s, "zans", me, "4", a.get("id")) ? "1" : "0",
                        "likeCnt", String.valueOf(count(s, "zans", "4", a.get("id"))), "commentCnt", String.valueOf(comments(s, a.get("id"))),
                        "isAttention", has(s, "attentions", me, "99", a.get("authorId")) ? "1" : "0"));
            }
            return page(out, r);
        });
        s.onId("GET", ApiServer.QAGROUND, r -> {
            JSONObject me = r.userOrNull();
            // a collected question (type 4) is opened here by its own id: it answers as its own post
            JSONObject a = db.get("answers", r.tail) == null && db.get("questions", r.tail) != null
                    ? db.get("questions", r.tail) : db.need("answers", r.tail, "该回答已删除");
            JSONObject q = a.containsKey("title") ? a : db.get("questions", a.get("parentId"));
            if (a == q) {
                a = obj("id", q.get("id"), "parentId", q.get("id"), "authorId", q.get("authorId"), "content", q.get("content"),
                        "images", q.get("images"), "sendTime", q.get("sendTime"));
            }
            JSONObject u = author(s, a.get("authorId"));
            return obj("id", s(a.get("id")), "parentId", s(a.get("parentId")), "releaseUrl", s.url("/h5/answer?id=" + a.get("id")),
                    "content", a.get("content"), "title", q == null ? "" : q.get("title"), "thumb", first(a.get("images")),
                    "authorId", toInt(a.get("authorId"), 0), "author", u.get("nickName"), "avatar", u.get("avatar"),
                    "liked", has(s, "zans", me, "4", a.get("id")) ? "1" : "0",
                    "isCollected", has(s, "collects", me, "4", a.get("parentId")) ? "1" : "0",
                    "isAttention", has(s, "attentions", me, "99", a.get("authorId")) ? "1" : "0",
                    "commentCnt", String.valueOf(comments(s, a.get("id"))), "likeCnt", String.valueOf(count(s, "zans", "4", a.get("id"))),
                    "sendTime", a.get("sendTime"), "images", arr(a.get("images")));
        });
        s.on("POST", ApiServer.SUBMITSUBMIT, r -> submitQuestion(s, r));
        s.on("POST", ApiServer.QAGROUNDSUBMITQUESTION, r -> submitQuestion(s, r));
        s.on("POST", ApiServer.QAGROUNDSUBMIT, r -> {
            r.need("parentId", "问题不存在");
            return submitQuestion(s, r);
        });
        s.onId("DELETE", ApiServer.QUESTIONDELETE, r -> {
            JSONObject u = r.user();
            JSONObject q = db.need("questions", r.tail, "该问题已删除");
            own(q, "authorId", u);
            for (JSONObject a : db.where("answers", a -> eq(a.get("parentId"), q.get("id")))) {
                removeTarget(s, "answers", "4", a);
            }
            removeTarget(s, "questions", "4", q);
            return new Reply("删除成功", null);
        });
        s.onId("POST", ApiServer.QUESTIONSQAGROUNDDELETE, r -> {
            JSONObject u = r.user();
            JSONObject a = db.need("answers", r.tail, "该回答已删除");
            JSONObject q = db.get("questions", a.get("parentId"));
            if (!eq(a.get("authorId"), u.get("id")) && (q == null || !eq(q.get("authorId"), u.get("id")))) {
                throw fail("只能删除自己的内容");
            }
            removeTarget(s, "answers", "4", a);
            return new Reply("删除成功", null);
        });
        s.on("GET", ApiServer.SEARCHTEXT, r -> {
            String key = r.str("keywords");
            JSONArray out = new JSONArray();
            if (key.isEmpty()) {
                return out;
            }
            for (JSONObject n : db.where("news", n -> s(n.get("countryId")).isEmpty() && s(n.get("title")).contains(key))) {
                out.add(obj("id", s(n.get("id")), "name", n.get("title"), "msgType", 1));
            }
            for (JSONObject q : db.where("questions", q -> s(q.get("title")).contains(key) || s(q.get("content")).contains(key))) {
                out.add(obj("id", s(q.get("id")), "name", q.get("title"), "msgType", 2));
            }
            for (JSONObject t : db.where("timelines", t -> s(t.get("content")).contains(key) || s(t.get("tag")).contains(key))) {
                out.add(obj("id", s(t.get("id")), "name", t.get("content"), "msgType", 3));
            }
            return out;
        });

        // ---------------------------------------------------------------- comments and replies
        s.on("POST", ApiServer.MICROPOSTCOMMENTS, r -> commentList(s, r, "2"));
        s.on("POST", ApiServer.USERSTIMELINECOMMENTS, r -> commentList(s, r, "5"));
        s.on("POST", ApiServer.USERSQAPOSTCOMMENTS, r -> commentList(s, r, "3"));
        s.on("POST", ApiServer.USERSCASECOMMENTS, r -> {
            JSONObject me = r.userOrNull();
            String toId = r.qs("toId");
            List<JSONObject> out = new ArrayList<>();
            for (JSONObject c : newest(db.where("comments", c -> eq(c.get("type"), "7") && eq(c.get("toId"), toId)), "createTime")) {
                out.add(commentView(s, c, me, true));
            }
            return page(out, r);
        });
        s.on("POST", ApiServer.USERSTIMELINESUBMITCOMMENT, r -> submitComment(s, r,
                "2".equals(r.str("type")) ? "news" : "7".equals(r.str("type")) ? "cases" : "timelines"));
        s.on("POST", ApiServer.USERSQASUBMITCOMMENT, r -> submitComment(s, r, "answers"));
        s.on("POST", ApiServer.USERSCOMMENTSREPAYS, r -> {
            JSONObject u = r.user();
            JSONObject c = db.need("comments", r.need("commentId", "评论不存在"), "该评论已删除");
            JSONObject to = db.get("users", r.str("fromUid"));
            if (to == null) {
                to = db.get("users", c.get("userId"));
            }
            JSONObject reply = db.add("replies", obj("commentId", c.get("id"), "userId", u.get("id"),
                    "fromUid", to == null ? "" : to.get("id"), "fromNickName", to == null ? r.str("fromNickName") : to.get("nickName"),
                    "content", r.need("content", "请输入回复内容"), "createTime", now()));
            AccountRoutes.award(s, u, "E_REPLY");
            return new Reply("回复成功", replyView(s, reply, u, false));
        });
        s.on("POST", ApiServer.USERSCOMMENTDELCOMMENT, r -> {
            JSONObject u = r.user();
            JSONObject c = db.need("comments", r.id("commentId"), "该评论已删除");
            own(c, "userId", u);
            removeComment(s, c);
            return new Reply("删除成功", null);
        });
        s.on("POST", ApiServer.USERSCOMMENTDELCOMMENTREPLY, r -> {
            JSONObject u = r.user();
            JSONObject x = db.need("replies", r.id("replyId"), "该回复已删除");
            own(x, "userId", u);
            db.remove("replies", o -> o == x);
            db.remove("zans", z -> eq(z.get("type"), "6") && eq(z.get("targetId"), x.get("id")));
            return new Reply("删除成功", null);
        });

        // ---------------------------------------------------------------- likes, follows, collections
        s.on("POST", ApiServer.USERSSUBMITZAN, r -> mark(s, r, "zans", true, "点赞成功"));
        s.on("POST", ApiServer.USERSDELETEZAN, r -> mark(s, r, "zans", false, "取消点赞"));
        s.on("POST", ApiServer.USERSSUBMITATTENTION, r -> mark(s, r, "attentions", true, "关注成功"));
        s.on("POST", ApiServer.USERSDELETEATTENTION, r -> mark(s, r, "attentions", false, "已取消关注"));
        s.on("POST", ApiServer.USERSCOLLECTS, r -> mark(s, r, "collects", true, "收藏成功"));
        s.on("POST", ApiServer.USERSDELETECOLLECT, r -> mark(s, r, "collects", false, "已取消收藏"));
        s.on("GET", ApiServer.USERSCOLLECTS, r -> {
            JSONObject u = r.user();
            String type = r.qs("type");
            List<JSONObject> out = new ArrayList<>();
            for (JSONObject c : newest(db.where("collects", c -> eq(c.get("userId"), u.get("id")) && eq(c.get("type"), type)), "createTime")) {
                JSONObject v = collectView(s, type, c.get("targetId"));
                if (v != null) {
                    out.add(v);
                }
            }
            return page(out, r);
        });
        s.on("POST", ApiServer.USERSATTENTIONLIST, r -> {
            JSONObject u = r.user();
            String type = r.qs("type");
            List<JSONObject> targets = new ArrayList<>();
            List<JSONObject> out = new ArrayList<>();
            for (JSONObject a : newest(db.where("attentions", a -> eq(a.get("userId"), u.get("id")) && eq(a.get("type"), type)), "createTime")) {
                Object id = a.get("targetId");
                if ("1".equals(type) && db.get("projects", id) != null) {
                    JSONObject p = db.get("projects", id);
                    JSONObject v = ShopRoutes.card(s, p);
                    v.put("commentInfo", obj("star", star(s, id)));
                    out.add(v);
                } else if ("2".equals(type) && db.get("organs", id) != null) {
                    targets.add(db.get("organs", id));
                } else if ("99".equals(type) && db.get("users", id) != null) {
                    JSONObject f = db.get("users", id);
                    out.add(obj("uid", s(f.get("id")), "nickName", f.get("nickName"), "avatar", s.url(f.get("avatar"))));
                }
            }
            if ("2".equals(type)) {
                out.addAll(ShopRoutes.organCards(s, targets, r));
            }
            return page(out, r);
        });
        s.on("POST", ApiServer.USERSMYINTERACTS, r -> {
            JSONObject u = r.user();
            String type = r.qs("type");
            List<JSONObject> out;
            if ("1".equals(type) || "2".equals(type)) {
                out = new ArrayList<>();
                for (JSONObject e : interactsTo(s, u)) {
                    if (type.equals(e.get("kind"))) {
                        e.remove("kind");
                        out.add(e);
                    }
                }
                u.put("msgReadTime", now());
            } else {
                out = myInteracts(s, u);
            }
            return page(newest(out, "createTime"), r);
        });
    }

    // ------------------------------------------------------------------ detail pages and helpers

    /** GET apiwebview + "/api/v121/news/" + id */
    static Object newsDetail(BackendServer.Req r) {
        BackendServer s = r.srv;
        JSONObject me = r.userOrNull();
        JSONObject n = s.db.need("news", r.tail, "该资讯已删除");
        n.put("hits", toInt(n.get("hits"), 0) + 1);
        JSONObject a = author(s, n.get("authorId"));
        return obj("id", s(n.get("id")), "title", n.get("title"), "thumb", n.get("thumb"), "content", s(n.get("content")),
                "releaseUrl", s.url("/h5/news?id=" + n.get("id")), "authorId", toInt(n.get("authorId"), 0), "author", a.get("nickName"),
                "avatar", a.get("avatar"), "liked", has(s, "zans", me, "8", n.get("id")) ? "1" : "0",
                "isCollected", has(s, "collects", me, "8", n.get("id")) ? "1" : "0",
                "commentCnt", String.valueOf(comments(s, n.get("id"))), "likeCnt", String.valueOf(count(s, "zans", "8", n.get("id"))),
                "hits", s(n.get("hits")), "sendTime", n.get("sendTime"));
    }

    /** The web pages behind releaseUrl (news, answers, posts, cases, projects, invitations). */
    static String webPage(BackendServer s, String path, Map<String, String> q) {
        synchronized (s.db) {
            String table = path.endsWith("/news") ? "news" : path.endsWith("/answer") ? "answers" : path.endsWith("/timeline") ? "timelines"
                    : path.endsWith("/case") ? "cases" : path.endsWith("/project") ? "projects" : "";
            JSONObject o = table.isEmpty() ? null : s.db.get(table, q.get("id"));
            String title = o == null ? "" : s(o.get(o.containsKey("title") ? "title" : "name"));
            String body = o == null ? "" : s(o.get(o.containsKey("content") ? "content" : "intro"));
            return "<html><head><meta charset=\"utf-8\"><title>" + esc(title) + "</title></head><body><h3>" + esc(title)
                    + "</h3><p>" + esc(body) + "</p></body></html>";
        }
    }

    private static String esc(String t) {
        return t.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;");
    }

    private static JSONObject newsItem(BackendServer s, JSONObject n) {
        return obj("id", s(n.get("id")), "thumb", n.get("thumb"), "title", n.get("title"), "sendTime", n.get("sendTime"),
                "hits", s(n.get("hits")), "releaseUrl", s.url("/h5/news?id=" + n.get("id")));
    }

    private static Object foundList(BackendServer s, BackendServer.Req r, String kind) {
        String cat = r.qs("categoryId");
        JSONArray list = new JSONArray();
        for (JSONObject n : newest(s.db.where("news", n -> eq(n.get("kind"), kind) && (cat.isEmpty() || eq(n.get("categoryId"), cat))), "sendTime")) {
            list.add(newsItem(s, n));
        }
        return obj("list", list);
    }

    private static JSONObject timeline(BackendServer s, JSONObject t, JSONObject me) {
        JSONObject a = author(s, t.get("authorId"));
        return obj("id", s(t.get("id")), "authorId", s(t.get("authorId")), "author", a.get("nickName"), "avatar", a.get("avatar"),
                "content", s(t.get("content")), "tag", s(t.get("tag")), "images", arr(t.get("images")),
                "liked", has(s, "zans", me, "9", t.get("id")) ? "1" : "0", "likeCnt", String.valueOf(count(s, "zans", "9", t.get("id"))),
                "commentCnt", String.valueOf(comments(s, t.get("id"))), "createTime", t.get("createTime"));
    }

    private static Object submitQuestion(BackendServer s, BackendServer.Req r) {
        JSONObject u = r.user();
        String parent = r.str("parentId");
        if (!parent.isEmpty()) {
            // an answer to a question
            s.db.need("questions", parent, "该问题已删除");
            JSONObject a = s.db.add("answers", obj("parentId", parent, "authorId", u.get("id"),
                    "content", r.need("content", "请输入回答内容"), "images", arr(r.p.get("images")), "sendTime", now()));
            return new Reply("回答成功", obj("id", s(a.get("id"))));
        }
        String title = r.need("title", "请输入问题标题");
        JSONObject q = s.db.add("questions", obj("authorId", u.get("id"), "title", title, "content", r.str("content"),
                "categoryId", r.str("categoryId"), "images", arr(r.p.get("images")), "hits", 0, "sendTime", now()));
        return new Reply("发布成功", obj("id", s(q.get("id"))));
    }

    /** The comments of one kind (type "2" news, "5" circle post, "3" answer) on one item. */
    private static Object commentList(BackendServer s, BackendServer.Req r, String type) {
        JSONObject me = r.userOrNull();
        String toId = r.qs("toId");
        List<JSONObject> out = new ArrayList<>();
        for (JSONObject c : newest(s.db.where("comments", c -> eq(c.get("type"), type) && eq(c.get("toId"), toId)), "createTime")) {
            out.add(commentView(s, c, me, false));
        }
        return page(out, r);
    }

    private static Object submitComment(BackendServer s, BackendServer.Req r, String table) {
        JSONObject u = r.user();
        String toId = r.need("toId", "评论对象不存在");
        s.db.need(table, toId, "该内容已删除");
        String type = "answers".equals(table) ? "3" : "news".equals(table) ? "2" : "cases".equals(table) ? "7" : "5";
        JSONObject c = s.db.add("comments", obj("type", type, "toId", toId, "userId", u.get("id"),
                "content", r.need("content", "请输入评论内容"), "createTime", now()));
        AccountRoutes.award(s, u, "E_REPLY");
        return new Reply("评论成功", commentView(s, c, u, false));
    }

    /** A comment with its replies; order reviews (QuestionsAndAnswersDetailsInfo) use int ids. */
    static JSONObject commentView(BackendServer s, JSONObject c, JSONObject me, boolean ints) {
        JSONObject a = author(s, c.get("userId"));
        JSONArray replies = new JSONArray();
        for (JSONObject x : s.db.where("replies", x -> eq(x.get("commentId"), c.get("id")))) {
            replies.add(replyView(s, x, me, ints));
        }
        int likes = count(s, "zans", "5", c.get("id"));
        boolean liked = has(s, "zans", me, "5", c.get("id"));
        JSONArray pics = new JSONArray();
        for (Object p : arr(c.get("pics"))) {
            pics.add(s.url(p));
        }
        return obj("id", ints ? toInt(c.get("id"), 0) : s(c.get("id")), "userId", ints ? toInt(c.get("userId"), 0) : s(c.get("userId")),
                "nickName", a.get("nickName"), "avatar", a.get("avatar"), "content", s(c.get("content")), "createTime", c.get("createTime"),
                "likeNum", ints ? likes : String.valueOf(likes), "isLike", ints ? (liked ? 1 : 0) : (liked ? "1" : "0"),
                "pics", String.join(",", pics.toJavaList(String.class)), "label", s(c.get("label")), "star", toInt(c.get("star"), 0),
                "replyNum", replies.size(), "replyList", replies);
    }

    private static JSONObject replyView(BackendServer s, JSONObject x, JSONObject me, boolean ints) {
        JSONObject a = author(s, x.get("userId"));
        int likes = count(s, "zans", "6", x.get("id"));
        boolean liked = has(s, "zans", me, "6", x.get("id"));
        return obj("id", ints ? toInt(x.get("id"), 0) : s(x.get("id")), "userId", ints ? toInt(x.get("userId"), 0) : s(x.get("userId")),
                "nickName", a.get("nickName"), "avatar", a.get("avatar"), "fromNickName", s(x.get("fromNickName")),
                "fromUid", s(x.get("fromUid")), "content", s(x.get("content")), "createTime", x.get("createTime"),
                "likeNum", String.valueOf(likes), "isLike", liked ? "1" : "0");
    }

    private static void removeComment(BackendServer s, JSONObject c) {
        for (JSONObject x : s.db.where("replies", x -> eq(x.get("commentId"), c.get("id")))) {
            s.db.remove("zans", z -> eq(z.get("type"), "6") && eq(z.get("targetId"), x.get("id")));
        }
        s.db.remove("replies", x -> eq(x.get("commentId"), c.get("id")));
        s.db.remove("zans", z -> eq(z.get("type"), "5") && eq(z.get("targetId"), c.get("id")));
        s.db.remove("comments", x -> x == c);
    }

    /** Removes a post/answer/question with its comments, likes and collections. */
    private static void removeTarget(BackendServer s, String table, String type, JSONObject o) {
        for (JSONObject c : s.db.where("comments", c -> !eq(c.get("type"), "order") && eq(c.get("toId"), o.get("id")))) {
            removeComment(s, c);
        }
        s.db.remove("zans", z -> eq(z.get("type"), type) && eq(z.get("targetId"), o.get("id")));
        s.db.remove("collects", z -> eq(z.get("type"), type) && eq(z.get("targetId"), o.get("id")));
        s.db.remove(table, x -> x == o);
    }

    private static void own(JSONObject o, String key, JSONObject u) {
        if (!eq(o.get(key), u.get("id"))) {
            throw fail("只能删除自己的内容");
        }
    }

    /** Like / follow / collect (add or remove) of {id, type}. */
    private static Object mark(BackendServer s, BackendServer.Req r, String table, boolean add, String msg) {
        JSONObject u = r.user();
        String id = r.need("id", "缺少id");
        String type = r.need("type", "缺少类型");
        if (targetOf(s, table, type, id) == null) {
            throw fail("该内容不存在");
        }
        if ("99".equals(type) && eq(id, u.get("id"))) {
            throw fail("不能关注自己");
        }
        boolean has = has(s, table, u, type, id);
        if (add) {
            if (has) {
                throw fail("zans".equals(table) ? "已经点过赞了" : "attentions".equals(table) ? "已经关注过了" : "已经收藏过了");
            }
            s.db.add(table, obj("userId", u.get("id"), "type", type, "targetId", id, "createTime", now()));
        } else {
            if (!has) {
                throw fail("zans".equals(table) ? "尚未点赞" : "attentions".equals(table) ? "尚未关注" : "尚未收藏");
            }
            s.db.remove(table, o -> eq(o.get("userId"), u.get("id")) && eq(o.get("type"), type) && eq(o.get("targetId"), id));
        }
        return new Reply(msg, obj("count", count(s, table, type, id)));
    }

    private static JSONObject targetOf(BackendServer s, String table, String type, Object id) {
        switch (type) {
            case "1":
                return s.db.get("projects", id);
            case "2":
                return s.db.get("organs", id);
            case "4":
                return "collects".equals(table) ? s.db.get("questions", id) : s.db.get("answers", id);
            case "5":
                return s.db.get("comments", id);
            case "6":
                return s.db.get("replies", id);
            case "7":
                return s.db.get("cases", id);
            case "8":
                return s.db.get("news", id);
            case "9":
                return s.db.get("timelines", id);
            case "99":
                return s.db.get("users", id);
            default:
                return null;
        }
    }

    /** The user who wrote a liked thing (zan types 4, 5, 6, 8, 9). */
    static Object ownerOf(BackendServer s, Object type, Object id) {
        JSONObject t = targetOf(s, "zans", s(type), id);
        if (t == null) {
            return null;
        }
        return t.containsKey("authorId") ? t.get("authorId") : t.get("userId");
    }

    static boolean has(BackendServer s, String table, JSONObject me, String type, Object id) {
        return me != null && s.db.find(table, o -> eq(o.get("userId"), me.get("id")) && eq(o.get("type"), type)
                && eq(o.get("targetId"), id)) != null;
    }

    static int count(BackendServer s, String table, String type, Object id) {
        return s.db.count(table, o -> eq(o.get("type"), type) && eq(o.get("targetId"), id));
    }

    private static int comments(BackendServer s, Object toId) {
        return s.db.count("comments", c -> !eq(c.get("type"), "order") && eq(c.get("toId"), toId));
    }

    private static int star(BackendServer s, Object projectId) {
        List<JSONObject> l = s.db.where("comments", c -> eq(c.get("type"), "order") && eq(c.get("toId"), projectId));
        int sum = 0;
        for (JSONObject c : l) {
            sum += toInt(c.get("star"), 5);
        }
        return l.isEmpty() ? 5 : Math.round((float) sum / l.size());
    }

    /** {nickName, avatar} of a user (the platform's editor when there is none). */
    static JSONObject author(BackendServer s, Object id) {
        JSONObject u = s.db.get("users", id);
        return u == null ? obj("nickName", "小编", "avatar", s.url("/img/avatar.png"))
                : obj("nickName", s(u.get("nickName")), "avatar", s.url(u.get("avatar")));
    }

    private static JSONObject collectView(BackendServer s, String type, Object id) {
        Store db = s.db;
        switch (type) {
            case "1": {
                JSONObject p = db.get("projects", id);
                return p == null ? null : obj("id", toInt(id, 0), "name", p.get("name"), "organName", ShopRoutes.organName(s, p),
                        "earnestPrice", p.get("earnestPrice"), "thumb", p.get("thumb"));
            }
            case "2": {
                JSONObject o = db.get("organs", id);
                return o == null ? null : obj("id", toInt(id, 0), "name", o.get("name"), "address", o.get("address"), "thumb", o.get("thumb"),
                        "nationals", o.getJSONObject("nationals") == null ? obj("zh", "中国") : o.get("nationals"));
            }
            case "4": {
                JSONObject q = db.get("questions", id);
                return q == null ? null : obj("id", toInt(id, 0), "title", q.get("title"), "content", s(q.get("content")),
                        "thumb", String.join(",", arr(q.get("images")).toJavaList(String.class)));
            }
            case "8": {
                JSONObject n = db.get("news", id);
                return n == null ? null : obj("id", toInt(id, 0), "title", n.get("title"), "hits", s(n.get("hits")), "thumb", s(n.get("thumb")));
            }
            case "9": {
                JSONObject t = db.get("timelines", id);
                return t == null ? null : obj("id", toInt(id, 0), "content", s(t.get("content")),
                        "thumb", String.join(",", arr(t.get("images")).toJavaList(String.class)));
            }
            default:
                return null;
        }
    }

    private static JSONObject event(BackendServer s, String kind, String type, Object fromUser, String content, Object images,
                                    Object time, String fromNickName) {
        JSONObject a = author(s, fromUser);
        return obj("kind", kind, "type", type, "nickName", a.get("nickName"), "avatar", a.get("avatar"), "content", content,
                "fromNickName", fromNickName, "targetImg", String.join(",", arr(images).toJavaList(String.class)), "createTime", time);
    }

    /** What others did to the user's things: "1" comments/answers/replies, "2" likes (LikeInfo). */
    static List<JSONObject> interactsTo(BackendServer s, JSONObject u) {
        Store db = s.db;
        Object me = u.get("id");
        List<JSONObject> out = new ArrayList<>();
        for (JSONObject c : db.all("comments")) {
            if (eq(c.get("userId"), me) || eq(c.get("type"), "order")) {
                continue;
            }
            JSONObject t = eq(c.get("type"), "5") ? db.get("timelines", c.get("toId")) : eq(c.get("type"), "3") ? db.get("answers", c.get("toId")) : null;
            if (t != null && eq(t.get("authorId"), me)) {
                out.add(event(s, "1", s(c.get("type")), c.get("userId"), s(c.get("content")), t.get("images"), c.get("createTime"), ""));
            }
        }
        for (JSONObject a : db.all("answers")) {
            JSONObject q = db.get("questions", a.get("parentId"));
            if (q != null && eq(q.get("authorId"), me) && !eq(a.get("authorId"), me)) {
                out.add(event(s, "1", "6", a.get("authorId"), s(a.get("content")), q.get("images"), a.get("sendTime"), ""));
            }
        }
        for (JSONObject x : db.all("replies")) {
            if (eq(x.get("fromUid"), me) && !eq(x.get("userId"), me)) {
                out.add(event(s, "1", "8", x.get("userId"), s(x.get("content")), "", x.get("createTime"), s(u.get("nickName"))));
            }
        }
        for (JSONObject z : db.all("zans")) {
            if (eq(z.get("userId"), me)) {
                continue;
            }
            JSONObject t = targetOf(s, "zans", s(z.get("type")), z.get("targetId"));
            if (t != null && eq(ownerOf(s, z.get("type"), z.get("targetId")), me)) {
                out.add(event(s, "2", s(z.get("type")), z.get("userId"), s(t.get(t.containsKey("content") ? "content" : "title")),
                        t.get("images"), z.get("createTime"), ""));
            }
        }
        return out;
    }

    /** The user's own likes and comments (LikeInteractionInfo). */
    private static List<JSONObject> myInteracts(BackendServer s, JSONObject u) {
        Store db = s.db;
        List<JSONObject> out = new ArrayList<>();
        JSONObject a = author(s, u.get("id"));
        for (JSONObject z : db.where("zans", z -> eq(z.get("userId"), u.get("id")))) {
            JSONObject t = targetOf(s, "zans", s(z.get("type")), z.get("targetId"));
            if (t != null) {
                out.add(myEvent(s, a, 2, s(z.get("type")), t, z.get("createTime"), s(t.get(t.containsKey("content") ? "content" : "title"))));
            }
        }
        for (JSONObject c : db.where("comments", c -> eq(c.get("userId"), u.get("id")) && !eq(c.get("type"), "order"))) {
            String type = eq(c.get("type"), "3") ? "4" : eq(c.get("type"), "2") ? "8" : eq(c.get("type"), "7") ? "7" : "9";
            JSONObject t = targetOf(s, "zans", type, c.get("toId"));
            if (t != null) {
                out.add(myEvent(s, a, 1, type, t, c.get("createTime"), s(c.get("content"))));
            }
        }
        return out;
    }

    private static JSONObject myEvent(BackendServer s, JSONObject me, int eventType, String type, JSONObject t, Object time, String content) {
        // answers open their question
        Object toId = "4".equals(type) ? t.get("parentId") : t.get("id");
        return obj("eventType", eventType, "type", toInt(type, 0), "toId", s(toId), "nickName", me.get("nickName"),
                "avatar", me.get("avatar"), "content", content, "targetImg", String.join(",", arr(t.get("images")).toJavaList(String.class)),
                "createTime", time);
    }
}
