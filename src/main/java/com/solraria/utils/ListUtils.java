package com.solraria.utils;

import java.util.List;

public class ListUtils {

    /**
     * Joins the items with the separator, e.g. ["a","b"] and ',' give "a,b". Null or empty gives "".
     */
    public static String listToString2(List<String> list, char separator) {
        StringBuilder sb = new StringBuilder();
        if (list == null) {
            return "";
        }
        for (int i = 0; i < list.size(); i++) {
            if (i > 0) {
                sb.append(separator);
            }
            sb.append(list.get(i));
        }
        return sb.toString();
    }
}
