// Stand-in for the app's server: its in-memory store, one list of JSON objects per collection,
// seeded at start from seed.json (on the class path; "{base}" becomes the server's own base URL).
package com.solraria.stubserver;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.alibaba.fastjson.parser.Feature;

import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Predicate;

final class Store {

    private final Map<String, List<JSONObject>> tables = new HashMap<>();
    /** single objects of the seed (home page layout, version, campaign switches...) */
    final JSONObject settings = new JSONObject(true);
    private long seq = 10000;

    static Store load(String base) throws IOException {
        String text;
        try (InputStream in = Store.class.getClassLoader().getResourceAsStream("seed.json")) {
            if (in == null) {
                throw new IOException("seed.json is not on the class path (stubs/server/data)");
            }
            text = new String(in.readAllBytes(), StandardCharsets.UTF_8);
        }
        // pictures of the seed are served by the server itself
        Store st = new Store();
        JSONObject seed = JSON.parseObject(text.replace("{base}", base), Feature.OrderedField);
        st.seed(seed);
        return st;
    }

    private void seed(JSONObject seed) {
        for (Map.Entry<String, Object> e : seed.entrySet()) {
            if (e.getValue() instanceof JSONArray && !"settings".equals(e.getKey())) {
                List<JSONObject> l = all(e.getKey());
                for (Object o : (JSONArray) e.getValue()) {
                    if (o instanceof JSONObject) {
                        l.add((JSONObject) o);
                        seq = Math.max(seq, BackendServer.toInt(((JSONObject) o).get("id"), 0));
                    }
                }
            } else if (e.getValue() instanceof JSONObject) {
                settings.put(e.getKey(), e.getValue());
            }
        }
    }

    long nextId() {
        return ++seq;
    }

    /** The live list of a collection. */
    List<JSONObject> all(String table) {
        return tables.computeIfAbsent(table, k -> new ArrayList<>());
    }

    List<JSONObject> where(String table, Predicate<JSONObject> p) {
        List<JSONObject> l = new ArrayList<>();
        for (JSONObject o : all(table)) {
            if (p.test(o)) {
                l.add(o);
            }
        }
        return l;
    }

    JSONObject find(String table, Predicate<JSONObject> p) {
        for (JSONObject o : all(table)) {
            if (p.test(o)) {
                return o;
            }
        }
        return null;
    }

    int count(String table, Predicate<JSONObject> p) {
        return where(table, p).size();
    }

    JSONObject get(String table, Object id) {
        return id == null ? null : find(table, o -> BackendServer.eq(o.get("id"), id));
    }

    /** The object, or a "400" answer with msg. */
    JSONObject need(String table, Object id, String msg) {
        JSONObject o = get(table, id);
        if (o == null) {
            throw BackendServer.fail(msg);
        }
        return o;
    }

    JSONObject add(String table, JSONObject o) {
        if (!o.containsKey("id")) {
            o.put("id", nextId());
        }
        all(table).add(o);
        return o;
    }

    boolean remove(String table, Predicate<JSONObject> p) {
        return all(table).removeIf(p);
    }
}
