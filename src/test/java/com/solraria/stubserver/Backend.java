package com.solraria.stubserver;

import java.io.IOException;
import java.io.UncheckedIOException;
import java.net.ServerSocket;
import java.util.ArrayList;
import java.util.List;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

/**
 * The one backend replacement of this JVM, on a free port of this machine; ApiServer's base URL
 * setting (system property solraria.api.base) points at it before the app reads it.
 */
public final class Backend {

    private static BackendServer server;

    private Backend() {
    }

    public static synchronized BackendServer get() {
        if (server == null) {
            int port;
            try (ServerSocket s = new ServerSocket(0)) {
                port = s.getLocalPort();
            } catch (IOException e) {
                throw new UncheckedIOException(e);
            }
            System.setProperty("solraria.api.base", "http://localhost:" + port);
            server = BackendServer.start(port);
        }
        return server;
    }

    /**
     * A test's own data beside the seed: organs that each offer a project of the category (overseas
     * organs of no listed country, so the shop's organ lists stay as seeded). The returned call
     * takes them away again.
     */
    public static Runnable addOrgans(String categoryId, int count) {
        Store db = get().db;
        List<JSONObject> added = new ArrayList<>();
        synchronized (db) {
            for (int i = 0; i < count; i++) {
                JSONObject organ = db.add("organs", BackendServer.obj("name", "测试机构" + i, "countryId", "0", "score", 0));
                added.add(organ);
                added.add(db.add("projects", BackendServer.obj("name", "测试项目" + i, "organId", organ.get("id"), "categoryId", categoryId)));
            }
        }
        return () -> {
            synchronized (db) {
                db.remove("organs", added::contains);
                db.remove("projects", added::contains);
            }
        };
    }

    /**
     * Projects of the category that one seeded organ offers, so the category's organ list stays
     * one page. The returned call takes them away again.
     */
    public static Runnable addProjects(String categoryId, String organId, int count) {
        Store db = get().db;
        List<JSONObject> added = new ArrayList<>();
        synchronized (db) {
            for (int i = 0; i < count; i++) {
                added.add(db.add("projects", BackendServer.obj("name", "测试项目" + i, "organId", organId, "categoryId", categoryId)));
            }
        }
        return () -> {
            synchronized (db) {
                db.remove("projects", added::contains);
            }
        };
    }

    /** A row of the test's own in the table beside the seed; the returned call takes it away again. */
    public static Runnable add(String table, Object... fields) {
        Store db = get().db;
        JSONObject row;
        synchronized (db) {
            row = db.add(table, BackendServer.obj(fields));
        }
        return () -> {
            synchronized (db) {
                db.remove(table, r -> r == row);
            }
        };
    }

    /** The shop home's limited-time buys cut to the first count; the returned call puts them back. */
    public static Runnable keepLimitTimeBuys(int count) {
        Store db = get().db;
        synchronized (db) {
            JSONObject adv = db.settings.getJSONObject("shopex").getJSONObject("adv");
            JSONArray all = adv.getJSONArray("limitTimeBuy");
            adv.put("limitTimeBuy", new JSONArray(all.subList(0, count)));
            return () -> {
                synchronized (db) {
                    adv.put("limitTimeBuy", all);
                }
            };
        }
    }
}
